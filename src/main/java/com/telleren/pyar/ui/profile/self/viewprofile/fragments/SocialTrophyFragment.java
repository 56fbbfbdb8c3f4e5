/*
 * Shows a trophy card for linking a social account in one of two states, chosen from a boolean
 * argument: complete, with the button hidden, or incomplete, with a button that starts a Facebook
 * login. A successful login triggers a server call through SelfProfileServices. When the server
 * answers "true", the fragment tells the static TrophySelectionListener, records the new state in
 * its arguments and switches to the complete view. Login results arrive through onActivityResult,
 * which hands them to the CallbackManager created for the incomplete view.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.self.SelfProfileServices;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.TrophySelectionListener;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.util.Arrays;

public class SocialTrophyFragment extends BaseFragment {

    @BindView(R.id.btn_trophy_done)
    Button mBtnFBSocialTrophy;
    @BindView(R.id.activity_trophy_image_iv)
    ImageView mIVTrophy;
    @BindView(R.id.activity_trophy_tv)
    TextView mTVAboutTrophy;
    @BindView(R.id.trophy_dialog_lb)
    LoginButton mFacebookLoginButton;

    /**
     * Argument key for the verified flag: newInstance writes it, onCreate reads it, and the server
     * success path rewrites it.
     */
    private static final String SOCIAL_ACCOUNT_VERIFIED_PARAM = "SocAccVrfd";
    /**
     * Starts from the argument and becomes true only after the server confirms the update.
     */
    private boolean mIsTrophyCompleted;
    /**
     * Static, so every instance shares the listener passed to the most recent newInstance call;
     * onDetach of the instance made by that call sets it back to null.
     */
    private static TrophySelectionListener trophySelectionListener;
    /**
     * Holds the instance the last newInstance call built, so that an older instance detaching
     * leaves a newer instance's listener in place.
     */
    private static SocialTrophyFragment sListenerOwner;

    /**
     * Created only when the incomplete view is shown, and it collects the login result that
     * onActivityResult forwards.
     */
    private CallbackManager callbackManager;

    /**
     * The flag goes into the arguments bundle, which Android keeps when the fragment is recreated,
     * while the listener goes only into the static fields, not the bundle.
     */
    public static SocialTrophyFragment newInstance(boolean mIsSocialVerified, TrophySelectionListener listener) {
        SocialTrophyFragment socialTrophyFragment = new SocialTrophyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SOCIAL_ACCOUNT_VERIFIED_PARAM,mIsSocialVerified);
        socialTrophyFragment.setArguments(bundle);
        trophySelectionListener = listener;
        sListenerOwner = socialTrophyFragment;
        return socialTrophyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the flag stays false, so the incomplete view with its login button is
        // shown.
        if(getArguments()!=null){
            mIsTrophyCompleted = getArguments().getBoolean(SOCIAL_ACCOUNT_VERIFIED_PARAM,false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trophy_dialog_layout,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before either show method, since both write to the bound views.
        ButterKnife.bind(this,view);

        if(mIsTrophyCompleted)
            showCompleteTrophy();
        else
            showIncompleteTrophy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(sListenerOwner == this){
            trophySelectionListener = null;
            sListenerOwner = null;
        }
    }

    private void showCompleteTrophy(){
        mIVTrophy.setImageResource(R.drawable.social_media_connected);
        mTVAboutTrophy.setText(R.string.profile_social_trophy_complete_info);
        mBtnFBSocialTrophy.setVisibility(View.GONE);
    }

    private void showIncompleteTrophy(){
        mIVTrophy.setImageResource(R.drawable.social_media_unverified);
        mTVAboutTrophy.setText(R.string.profile_social_trophy_info);
        mBtnFBSocialTrophy.setText(R.string.connect_fb);
        // The fragment itself is the click listener, and the click arrives in onDebouncedClick.
        mBtnFBSocialTrophy.setOnClickListener(this);
        mBtnFBSocialTrophy.setVisibility(View.VISIBLE);

        // A new CallbackManager is made each time this view is shown, and initiateFacebookLogin
        // registers its callback against it.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void onDebouncedClick(View v) {
        if(v.getId()==R.id.btn_trophy_done){
            initiateFacebookLogin();
        }
    }

    private void initiateFacebookLogin() {
        // Passing the fragment makes the login activity's result come back to this fragment's
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(ConstantVariables.FACEBOOK_PERMISSIONS));
        // Only a successful login reaches the server, while cancel and error leave the view
        // unchanged and show no message.
        mFacebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                updateMemberSocialAccountTrophy();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets the Facebook SDK match the request code and fire the callback registered
        // in initiateFacebookLogin.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateMemberSocialAccountTrophy(){
        // The progress dialog shown here is closed in both the success and the error callback
        // below.
        DialogUtilities.showProgressDialogActivity(getActivity(),getResources().getString(R.string.please_wait),false);
        SessionManager sessionManager = new SessionManager(getActivity());

        SelfProfileServices selfProfileServices = new SelfProfileServices(getActivity());
        // The member id from the session tells the server whose trophy to update.
        selfProfileServices.updateSocialTrophyAsSeen(new OnStringResponseListener() {
            @Override
            public void onSuccess(String responseString) {
                DialogUtilities.cancelProgressDialogActivity(getActivity());
                // Any body other than exactly "true", such as "false", closes the dialog but
                // leaves the view and the flag unchanged.
                if(responseString.equals("true")){
                    // The listener is null once the fragment made by the latest newInstance has
                    // detached.
                    if(trophySelectionListener!=null)
                        trophySelectionListener.onClick(true);

                    mIsTrophyCompleted = true;
                    // Writing the flag back to the arguments means a recreated fragment reads true
                    // in onCreate and opens on the complete view.
                    if(getArguments()!=null)
                        getArguments().putBoolean(SOCIAL_ACCOUNT_VERIFIED_PARAM,true);
                    showCompleteTrophy();
                }
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(getActivity());
                // Shows the server's error text and keeps the incomplete view, so the user can
                // press the button again.
                DialogUtilities.showAPIErrorAlert(getActivity(),errorMessage);
            }
        },sessionManager.getMemberId());
    }
}
