package com.telleren.pyar.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pyarserver.Member;
import pyarserver.Store;

/** Another member's profile, and the own profile with its answers, preferences and trophies. */
public class ProfileTest extends ProfileTestBase {

    @Test
    public void viewingAMemberShowsTheProfileAndRecordsAView() {
        Member me = member("Ravi", true);
        Member her = member("Asha", false);
        her.profile.put("abtDesc", "I love long walks.");
        her.profile.put("hobbies", "1,8");
        UserProfileNewActivity profile = otherProfile(me, her);
        assertShows(profile, "Asha, 31");
        assertShows(profile, "I love long walks.");
        assertEquals("Cricket, Music", ((TextView) profile.findViewById(R.id.tv_hobbies_content)).getText().toString());
        assertTrue(Store.has(store.views, me.id, her.id));
    }

    @Test
    public void premiumMemberLikesADescription() {
        Member me = premium(member("Ravi", true));
        Member her = member("Asha", false);
        her.profile.put("abtDesc", "I love long walks.");
        UserProfileNewActivity profile = otherProfile(me, her);
        profile.findViewById(R.id.ll_describe_liked).performClick();
        clickDialog(R.id.ok_tv_dialog);
        host.waitFor("like stored", () -> !store.descriptionLikes.isEmpty());
        assertEquals("abtDesc", store.descriptionLikes.get(0).what);
        assertEquals("Liked", ((TextView) profile.findViewById(R.id.tv_desc_liked)).getText().toString());
    }

    @Test
    public void memberRemindsAnotherToFillHobbies() {
        Member me = member("Ravi", true);
        Member her = member("Asha", false);
        UserProfileNewActivity profile = otherProfile(me, her);
        profile.findViewById(R.id.tv_hobbies_reminder).performClick();
        clickDialog(R.id.ok_tv_dialog);
        host.waitFor("reminder stored", () -> !store.reminders.isEmpty());
        assertEquals(me.id, store.reminders.get(0).from);
        assertEquals("hobbies", store.reminders.get(0).what);
        assertEquals(app.getString(R.string.reminder_sent), ((TextView) profile.findViewById(R.id.tv_hobbies_reminder)).getText().toString());
    }

    /** Premium features of another profile: a basic member gets the unlock offer, and the server refuses the like too. */
    @Test
    public void basicMemberIsOfferedTheTrialForPremiumLikes() {
        Member me = member("Ravi", true);
        Member her = member("Asha", false);
        her.profile.put("abtDesc", "I love long walks.");
        UserProfileNewActivity profile = otherProfile(me, her);
        profile.findViewById(R.id.ll_describe_liked).performClick();
        clickDialog(R.id.btn_accept_premium);
        host.waitForTop(UnlockTrialActivity.class);
        assertTrue(store.descriptionLikes.isEmpty());
    }
}
