/*
 * SocialTrophyFragment calls this with true after the server confirms the social account.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.interfaces;

public interface TrophySelectionListener {
    void onClick(boolean isSocialAccount);
}
