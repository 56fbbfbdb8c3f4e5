/*
 * Shows a trophy image and its description, choosing one of two image and text pairs by whether
 * the member's profile is complete. newInstance stores that flag in the argument bundle, onCreate
 * reads it back into mIsProfileCompleted, and onViewCreated binds the views, hides the layout's
 * done button and applies the matching pair. Carrying the flag in arguments rather than a
 * constructor lets it survive the framework recreating the fragment.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseFragment;

/**
 * The fragment used to show the profile completion trophy image and its description
 */

public class ProfileCompletionTrophyFragment extends BaseFragment {

    /**
     * Bundle key written by newInstance and read by onCreate; both must use the same key.
     */
    private static final String PROFILE_COMPLETED_PARAM = "PROFILE_COMPLETED";

    @BindView(R.id.activity_trophy_image_iv)
    ImageView mIVTrophy;

    @BindView(R.id.activity_trophy_tv)
    TextView mTVAboutTrophy;

    @BindView(R.id.btn_trophy_done)
    Button mBtnFBSocialTrophy;

    private boolean mIsProfileCompleted;

    /**
     * Use this factory rather than the constructor, otherwise no arguments exist and the
     * incomplete trophy is always shown.
     */
    public static ProfileCompletionTrophyFragment newInstance(boolean isProfileCompleted) {
        ProfileCompletionTrophyFragment fragment = new ProfileCompletionTrophyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PROFILE_COMPLETED_PARAM, isProfileCompleted);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no value under the key, the flag stays false and the incomplete
        // trophy appears.
        if (null != getArguments()) {
            mIsProfileCompleted = getArguments().getBoolean(PROFILE_COMPLETED_PARAM, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_trophy_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound fields are null until this call, so it must come before any use of them below.
        ButterKnife.bind(this, view);
        // The inflated layout includes a done button that this screen does not use, so it is
        // hidden on every display.
        mBtnFBSocialTrophy.setVisibility(View.GONE);
        if (mIsProfileCompleted) {
            showCompleteTrophy();
        } else {
            showIncompleteTrophy();
        }
    }

    /**
     * No click listeners are registered here, so there is nothing to dispatch.
     */
    @Override
    public void onDebouncedClick(View v) {

    }

    private void showCompleteTrophy() {
        mIVTrophy.setImageResource(R.drawable.profile_completed);
        mTVAboutTrophy.setText(R.string.profile_complete_info);

    }

    private void showIncompleteTrophy() {
        mIVTrophy.setImageResource(R.drawable.profile_incomplete);
        mTVAboutTrophy.setText(R.string.profile_incomplete_info);
    }
}
