/*
 * Covers the own-profile trophy flows and the first-time trophy pop-ups, each run against the
 * in-memory store. Each test builds a member, opens the own profile through ProfileTestBase, and
 * drives the screens by clicks and typed text. It then checks both what the profile draws and what
 * was stored on the member. The social test leaves a system property set, which the base class
 * clears after every test.
 */
package com.telleren.pyar.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.common.activities.TrophyDialogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import pyarserver.Member;

/** Trophies earned from the own profile, and the first-time trophy pop-ups. */
public class TrophiesTest extends ProfileTestBase {

    /** Opens the dialog of the trophy at that place of the trophy row (email, social, photo, mobile, profile fill). */
    private TrophyDialogActivity openTrophy(MainActivity main, int position) {
        ((RecyclerView) main.findViewById(R.id.rv_trophies)).getChildAt(position).findViewById(R.id.inflator_image_info_iv).performClick();
        // The click starts TrophyDialogActivity, so this waits for it to reach the top of the
        // activity stack before returning it.
        return host.waitForTop(TrophyDialogActivity.class);
    }

    @Test
    public void mobileTrophyWithTheCodeFromTheLogGivesTheFreeTrial() {
        Member m = member("Asha", false);
        MainActivity main = ownProfile(m);
        TrophyDialogActivity trophy = openTrophy(main, 3);
        EditText countryCode = trophy.findViewById(R.id.et_trophy_country_code);
        // The dialog fills the country code on its own, so typing the number before "+91" appears
        // could race with that fill.
        host.waitFor("the country's code", () -> countryCode.getText().toString().equals("+91"));
        ((EditText) trophy.findViewById(R.id.et_trophy_mobile_no)).setText("9876543210");
        trophy.findViewById(R.id.btn_trophy_done).performClick();
        host.waitFor("code asked for", () -> trophy.findViewById(R.id.ll_trophy_dialog_otp).getVisibility() == View.VISIBLE);
        // Only one number was sent for checking, so the store holds a single code, and the first
        // value is taken.
        String code = store.otps.values().iterator().next().code;
        int[] digits = {R.id.et_mobile_trophy_degit_1, R.id.et_mobile_trophy_degit_2, R.id.et_mobile_trophy_degit_3,
                R.id.et_mobile_trophy_degit_4, R.id.et_mobile_trophy_degit_5, R.id.et_mobile_trophy_degit_6};
        // Each of the six boxes takes one character. Nothing is clicked afterwards, so filling the
        // boxes alone must lead to the check.
        for (int i = 0; i < 6; i++) {
            ((EditText) trophy.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        host.waitFor("trophy shown", () -> earnedTrophies(main).contains("Mobile verified"));
        assertTrue(m.trophies.contains("mobile"));
        assertEquals("+91 9876543210", m.mobile);
        // An sId of 2 is the value premium() sets, so earning the trophy moved the member onto the
        // trial.
        assertEquals(2, m.sId);
    }

    @Test
    public void socialTrophyThroughFacebook() {
        // The account returned by the Facebook sign-in is read from this property. The base
        // class's @After method clears it.
        System.setProperty("facebook.account", "{\"id\": \"fb-77\", \"name\": \"Asha Rao\", \"first_name\": \"Asha\"}");
        Member m = member("Asha", false);
        MainActivity main = ownProfile(m);
        TrophyDialogActivity trophy = openTrophy(main, 1);
        host.waitFor("connect button", () -> trophy.findViewById(R.id.btn_trophy_done) != null);
        trophy.findViewById(R.id.btn_trophy_done).performClick();
        // The connect button is hidden once the trophy is earned, which is the sign to close the
        // dialog.
        host.waitFor("trophy earned", () -> trophy.findViewById(R.id.btn_trophy_done).getVisibility() == View.GONE);
        trophy.findViewById(R.id.activity_trophy_button_close_bt).performClick();
        host.waitFor("trophy shown", () -> earnedTrophies(main).contains("Social account connected"));
        assertTrue(m.trophies.contains("social"));
    }

    @Test
    public void selfieFromTheProfileIsKeptForChecking() throws Exception {
        Member m = member("Asha", false);
        // The permissions, camera and camera app are set up before the profile opens, so the
        // selfie tap finds them in place.
        cameraDevice();
        MainActivity main = ownProfile(m);
        main.findViewById(R.id.ll_take_selfie).performClick();
        ShadowActivity.IntentForResult request = external(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture intent names the output file, and the picture is written there with a face,
        // as a camera app would do.
        takePicture(request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture(480, 640, true));
        // The result carries an empty intent because the picture already sits in the output file.
        host.answer(request, Activity.RESULT_OK, new Intent());
        clickDialog(R.id.tv_close);
        host.waitFor("selfie stored", () -> m.selfie != null);
        assertEquals(1, m.selfieStatus);
        assertEquals(View.GONE, main.findViewById(R.id.view_empty_selfie).getVisibility());
    }

    @Test
    public void firstTimePopupsShowOnce() {
        Member m = member("Asha", false);
        // Two pop-ups are queued. Once both have been seen, the app empties the list, and that is
        // what "once" rests on.
        m.ftPopups = "email_trophy,profileFill";
        MainActivity main = ownProfile(m);
        TrophyDialogActivity popups = host.waitForTop(TrophyDialogActivity.class);
        host.waitFor("popups seen", () -> m.ftPopups.isEmpty());
        popups.findViewById(R.id.activity_trophy_button_close_bt).performClick();
        host.waitForTop(MainActivity.class);
    }
}
