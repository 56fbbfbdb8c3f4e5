package com.telleren.pyar.ui.menu.account.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.menu.account.fragments.AccountNotificationsFragment;
import com.telleren.pyar.ui.menu.account.fragments.AccountPrivacyFragment;
import com.telleren.pyar.ui.menu.account.fragments.AccountSettingsFragment;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

/**
 * Description: Simply a Adapter to manage all three Account Tabs.
 */

public class AccountAdapter extends FragmentPagerAdapter {

    /**
     * Public constructor
     *
     * @param fm fragment manager used by the pager
     */
    public AccountAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * ACCOUNT_PRIVACY (1) gives privacy and ACCOUNT_NOTIFICATIONS (2) gives notifications.
     * ACCOUNT_SETTINGS (0), and any other value, falls back to settings. Each call builds a fresh
     * fragment instance.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case ConstantVariables.ACCOUNT_PRIVACY:
                fragment = AccountPrivacyFragment.newInstance();
                break;
            case ConstantVariables.ACCOUNT_NOTIFICATIONS:
                fragment = AccountNotificationsFragment.newInstance();
                break;
            default:
                fragment = AccountSettingsFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Keep this in step with the cases in getItem. A higher count without a new case would
        // show extra settings tabs.
        return 3;
    }
}
