/*
 * Shows a trophy screen whose image and text depend on one boolean flag. When the flag is false,
 * the screen adds an upload button that reports a click to a listener. newInstance puts the flag
 * in the argument bundle, and onCreate reads it back. onViewCreated binds the views through
 * ButterKnife, stores the activity as mContext, and picks one of two display states. The listener
 * lives in static fields, so its lifetime follows newInstance and onDetach rather than the view.
 * onDestroyView releases the bound views.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.TrophySelectionListener;

public class SelfiePicTrophyFragment extends BaseFragment {

    /**
     * This is the bundle key written by newInstance and read by onCreate. Both sides must use this
     * same constant.
     */
    private static final String PROFILE_PIC_PARAM = "PROFILE_PIC_UPLOADED";
    @BindView(R.id.activity_trophy_image_iv)
    ImageView mIVTrophy;
    @BindView(R.id.activity_trophy_header_tv)
    TextView mTVTrophyHeader;
    @BindView(R.id.activity_trophy_tv)
    TextView mTVAboutTrophy;
    @BindView(R.id.btn_trophy_done)
    Button mBtnUploadPhoto;
    private Context mContext;
    /**
     * Defaults to false when the fragment has no arguments or the key is missing. In that case
     * onViewCreated shows the upload state.
     */
    private boolean mIsTrophyCompleted;
    private Unbinder mUnbinder;
    /**
     * Static, so one listener is shared by every instance. Each newInstance call replaces it, and
     * onDetach of the instance made by that call sets it to null.
     */
    private static TrophySelectionListener trophySelectionListener;
    /**
     * Records which instance set the shared listener. onDetach compares it with this by identity,
     * so an older instance detaching leaves a newer instance's listener in place.
     */
    private static SelfiePicTrophyFragment sListenerOwner;

    public SelfiePicTrophyFragment() {

    }

    /**
     * The flag goes into the arguments. The listener is stored statically and replaces any earlier
     * one, so clicks from an older live instance also reach the newest listener.
     */
    public static SelfiePicTrophyFragment newInstance(boolean isPrifilePicUploaded, TrophySelectionListener listener) {
        SelfiePicTrophyFragment fragment = new SelfiePicTrophyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PROFILE_PIC_PARAM, isPrifilePicUploaded);
        fragment.setArguments(bundle);
        trophySelectionListener = listener;
        sListenerOwner = fragment;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment is built with the public no-argument
        // constructor instead of newInstance. mIsTrophyCompleted then stays false.
        if (getArguments() != null) {
            mIsTrophyCompleted = getArguments().getBoolean(PROFILE_PIC_PARAM, false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trophy_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // mContext must be set before showUploadSelfie runs, because that method reads a color
        // through it.
        mContext = getActivity();

        if (mIsTrophyCompleted) {
            showApprovedSelfie();
        } else {
            showUploadSelfie();
        }
    }

    /**
     * Only the image and text change in this state. The button keeps whatever visibility and label
     * the layout gives it, and no click listener is attached to it here.
     */
    private void showApprovedSelfie() {
        mIVTrophy.setImageResource(R.drawable.profile_photo_uploaded);
        mTVAboutTrophy.setText(R.string.pro_selfie_trophy_uploaded);
    }

    private void showUploadSelfie() {
        mIVTrophy.setImageResource(R.drawable.profile_photo_not_uploaded);
        mTVAboutTrophy.setText(R.string.pro_selfie_trophy_not_uploaded);
        mBtnUploadPhoto.setVisibility(View.VISIBLE);
        mBtnUploadPhoto.setText(R.string.UPLOAD_PHOTO);
        mBtnUploadPhoto.setBackgroundColor(ContextCompat.getColor(mContext, R.color.facebook_bg_color));
        // The fragment itself becomes the click listener, and onDebouncedClick receives the event.
        // This works only after the views are bound, which onViewCreated does first.
        mBtnUploadPhoto.setOnClickListener(this);
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.btn_trophy_done:
                // The listener is null once the owning instance has detached, or if newInstance
                // was given null. The click is then dropped.
                if (trophySelectionListener!=null){
                    trophySelectionListener.onClick(true);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is assigned in onViewCreated, which runs before this for any view that was
        // created. Unbinding sets every bound view field to null.
        mUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the shared listener when the fragment made by the latest newInstance detaches,
        // so that later clicks are ignored.
        if (sListenerOwner == this) {
            trophySelectionListener = null;
            sListenerOwner = null;
        }
    }
}
