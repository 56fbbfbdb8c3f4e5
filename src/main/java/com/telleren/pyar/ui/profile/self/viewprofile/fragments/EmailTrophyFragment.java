/*
 * Shows the email-verification trophy: it inflates the shared trophy layout, binds its image and
 * text views with ButterKnife, and fills them with the email-verified drawable and its info
 * string. Clicks are not handled.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseFragment;

public class EmailTrophyFragment extends BaseFragment {


    @BindView(R.id.activity_trophy_image_iv)
    ImageView mIVTrophy;
    @BindView(R.id.activity_trophy_tv)
    TextView mTVAboutTrophy;

    public static EmailTrophyFragment newInstance() {
        return new EmailTrophyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.fragment_trophy_dialog_layout, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the setters below, because it is what assigns mIVTrophy and
        // mTVAboutTrophy.
        ButterKnife.bind(this, view);
        mIVTrophy.setImageResource(R.drawable.email_verified);
        mTVAboutTrophy.setText(R.string.profile_email_verification_info);
    }

    @Override
    public void onDebouncedClick(View v) {

    }

}
