/*
 * Shows the premium trial trophy in the shared trophy layout: the crown image and the tv_hurray
 * text are made visible, and the info text gets the trial length from SessionManager. onAttach
 * must create the SessionManager before onViewCreated reads it, and ButterKnife binding must come
 * before any view setup.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

public class FreeTrailSubTrophyFragment extends BaseFragment {
    @BindView(R.id.iv_unlock_mobile_trophy)
    ImageView mIVTrophy;
    @BindView(R.id.tv_hurray)
    TextView mTVunlockTrophy;
    @BindView(R.id.activity_trophy_tv)
    TextView mTVAboutTrophy;

    private SessionManager mSessionManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mSessionManager = new SessionManager(context);
    }

    public static FreeTrailSubTrophyFragment newInstance() {
        FreeTrailSubTrophyFragment subTrophyFragment = new FreeTrailSubTrophyFragment();
        Bundle bundle = new Bundle();
        subTrophyFragment.setArguments(bundle);
        return subTrophyFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.fragment_trophy_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mIVTrophy.setImageResource(R.drawable.ic_premium_crown);
        mIVTrophy.setVisibility(View.VISIBLE);
        mTVunlockTrophy.setVisibility(View.VISIBLE);
        String about = getResources().getString(R.string.profile_mobile_trophy_complete_trail_info);
        // The ##days## placeholder becomes the stored trial days followed by "-days", and a stored
        // value of 0 is shown as 2, so 0 gives "2-days" and 7 gives "7-days".
        about = about.replace("##days##", mSessionManager.getTrialDays() == 0 ? "2" + "-days" : mSessionManager.getTrialDays() + "-days");
        // fromHtml lets the string resource carry markup such as bold text.
        mTVAboutTrophy.setText(Html.fromHtml(about));
    }

    @Override
    public void onDebouncedClick(View v) {

    }

}
