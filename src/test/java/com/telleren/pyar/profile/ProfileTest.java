/*
 * Robolectric tests of the profile screens against the in-process server store. Each test creates
 * members and fills their profile map, trophies and photos. It then opens another member's
 * UserProfileNewActivity through otherProfile, or the own profile in MainActivity through
 * ownProfile, and taps through likes, reminders, answer lists, preference dialogs and choosers.
 * Outcomes are checked twice: in the store's records (views, descriptionLikes, reminders, the
 * member's profile keys) and in the views. Answers are stored as ids, which the screens turn into
 * names, so hobbies "1,8" show as Cricket and Music.
 */
package com.telleren.pyar.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.common.activities.LocationChooserActivity;
import com.telleren.pyar.ui.common.activities.TrophyDialogActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.NewHobbiesVsTraitsActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.ProfileMultiSelectActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.SelfDescribeActivity;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import pyarserver.Member;
import pyarserver.Store;

/** Another member's profile, and the own profile with its answers, preferences and trophies. */
public class ProfileTest extends ProfileTestBase {

    @Test
    public void viewingAMemberShowsTheProfileAndRecordsAView() {
        Member me = member("Ravi", true);
        Member her = member("Asha", false);
        her.profile.put("abtDesc", "I love long walks.");
        // Hobbies are stored as ids, "1,8", and shown by name in that order, "Cricket, Music".
        her.profile.put("hobbies", "1,8");
        her.trophies.add("social");
        UserProfileNewActivity profile = otherProfile(me, her);
        assertShows(profile, "Asha, 31");
        // Email verified is earned without being added here; the added social trophy shows as
        // Social account connected.
        assertEquals(Arrays.asList("Email verified", "Social account connected"), earnedTrophies(profile));
        assertShows(profile, "I love long walks.");
        assertEquals("Cricket, Music", ((TextView) profile.findViewById(R.id.tv_hobbies_content)).getText().toString());
        // Opening the profile without invisible browsing records a view from the viewer to the
        // member.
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
        // The like names the liked field by its profile key.
        assertEquals("abtDesc", store.descriptionLikes.get(0).what);
        host.waitFor("Liked", () -> "Liked".equals(((TextView) profile.findViewById(R.id.tv_desc_liked)).getText().toString()));
    }

    @Test
    public void memberRemindsAnotherToFillHobbies() {
        Member me = member("Ravi", true);
        Member her = member("Asha", false);
        UserProfileNewActivity profile = otherProfile(me, her);
        profile.findViewById(R.id.tv_hobbies_reminder).performClick();
        clickDialog(R.id.ok_tv_dialog);
        host.waitFor("reminder stored", () -> !store.reminders.isEmpty());
        // The reminder records who sent it and which field it asks for; the link's text then
        // changes to the reminder_sent string.
        assertEquals(me.id, store.reminders.get(0).from);
        assertEquals("hobbies", store.reminders.get(0).what);
        host.waitFor(app.getString(R.string.reminder_sent), () -> app.getString(R.string.reminder_sent).equals(((TextView) profile.findViewById(R.id.tv_hobbies_reminder)).getText().toString()));
    }

    /** A basic member whose free trial is still open is offered the trial for description likes. */
    @Test
    public void basicMemberIsOfferedTheTrialForPremiumLikes() {
        Member me = member("Ravi", true);
        Member her = member("Asha", false);
        her.profile.put("abtDesc", "I love long walks.");
        UserProfileNewActivity profile = otherProfile(me, her);
        profile.findViewById(R.id.ll_describe_liked).performClick();
        // For a basic member the like opens an offer instead of a confirmation; accepting it leads
        // to UnlockTrialActivity and stores no like.
        clickDialog(R.id.btn_accept_premium);
        host.waitForTop(UnlockTrialActivity.class);
        assertTrue(store.descriptionLikes.isEmpty());
    }

    @Test
    public void memberSeesWhoLikedADescriptionAndOpensTheirProfile() {
        Member me = premium(member("Ravi", true));
        me.profile.put("abtDesc", "Cricket and chai.");
        Member asha = member("Asha", false);
        Store.add(store.descriptionLikes, asha.id, me.id);
        // Store.add creates the like between the two ids; the field it refers to is set
        // afterwards.
        store.descriptionLikes.get(0).what = "abtDesc";
        MainActivity main = ownProfile(me);
        // One stored like shows as "1 Like"; tapping the count opens the likers in a bottom sheet.
        assertEquals("1 Like", ((TextView) main.findViewById(R.id.tv_describe_likes_cnt)).getText().toString());
        main.findViewById(R.id.ll_describe_likes_view).performClick();
        RecyclerView likers = sheet().findViewById(R.id.rec_likes);
        waitForText(likers, "Asha");
        likers.getChildAt(0).performClick();
        assertShows(loaded(host.waitForTop(UserProfileNewActivity.class)), "Asha, 31");
    }

    @Test
    public void ownProfileShowsAnswersTrophiesAndCompletion() {
        Member m = member("Asha", false);
        photo(m, 2, 21);
        m.profile.put("abtDesc", "I love long walks.");
        m.profile.put("hobbies", "1,8");
        // Religion "3" shows as Hindu in the basics list.
        m.profile.put("religion", "3");
        m.trophies.add("mobile");
        MainActivity main = ownProfile(m);
        assertShows(main, "I love long walks.");
        waitForText(main.findViewById(R.id.rv_basics), "Hindu");
        assertTrue(texts(main.findViewById(R.id.fl_hobbies)).containsAll(Arrays.asList("Cricket", "Music")));
        // With a profile photo and a description, Profile complete is earned along with the two
        // verified trophies.
        assertEquals(Arrays.asList("Email verified", "Mobile verified", "Profile complete"), earnedTrophies(main));
    }

    @Test
    public void memberWritesADescription() {
        Member m = member("Asha", false);
        MainActivity main = ownProfile(m);
        main.findViewById(R.id.ll_write_desribe).performClick();
        SelfDescribeActivity describe = host.waitForTop(SelfDescribeActivity.class);
        assertShows(describe, "How would you describe yourself?");
        ((EditText) describe.findViewById(R.id.ethnicity_question)).setText("Reader, runner, cook.");
        describe.findViewById(R.id.tv_done).performClick();
        host.waitForTop(MainActivity.class);
        // Done stores the text under abtDesc and returns to the profile, which shows it at once.
        assertEquals("Reader, runner, cook.", m.profile.get("abtDesc"));
        assertEquals("Reader, runner, cook.", ((TextView) main.findViewById(R.id.tv_describe_content)).getText().toString());
    }

    @Test
    public void memberPicksAndRemovesHobbies() {
        Member m = member("Asha", false);
        MainActivity main = ownProfile(m);
        main.findViewById(R.id.tv_add_hobbies).performClick();
        NewHobbiesVsTraitsActivity picker = host.waitForTop(NewHobbiesVsTraitsActivity.class);
        // Cricket and Music are picked by their labels in the picker window and stored as "1,8".
        withText(picker.getWindow().getDecorView(), "Cricket").performClick();
        withText(picker.getWindow().getDecorView(), "Music").performClick();
        picker.findViewById(R.id.tv_done).performClick();
        host.waitFor("hobbies stored", () -> "1,8".equals(m.profile.get("hobbies")));
        View hobbies = main.findViewById(R.id.fl_hobbies);
        host.waitFor("chips", () -> texts(hobbies).containsAll(Arrays.asList("Cricket", "Music")));
        ((View) withText(hobbies, "Cricket").getParent()).performClick();
        // Tapping the chip's container, not its label, removes the hobby: "1,8" becomes "8", and
        // only Music and the Add More chip are left.
        host.waitFor("hobby removed", () -> "8".equals(m.profile.get("hobbies")));
        assertEquals(Arrays.asList("Music", "Add More"), texts(hobbies));
    }

    @Test
    public void memberAnswersBasicsAndMoreAboutMeFromTheServersLists() {
        Member m = member("Asha", false);
        MainActivity main = ownProfile(m);
        ((RecyclerView) main.findViewById(R.id.rv_basics)).getChildAt(1).performClick();
        // Row 1 of the basics list is the religion question and row 0 of the more-about-me list is
        // smoking, as the stored keys show; choosing Hindu stores "3" and Socially stores "2".
        choose("Hindu");
        host.waitFor("religion stored", () -> "3".equals(m.profile.get("religion")));
        waitForText(main.findViewById(R.id.rv_basics), "Hindu");
        ((RecyclerView) main.findViewById(R.id.rv_more_questions)).getChildAt(0).performClick();
        choose("Socially");
        host.waitFor("smoking stored", () -> "2".equals(m.profile.get("smoke")));
    }

    @Test
    public void memberSetsMatchPreferences() {
        Member m = member("Asha", false);
        MainActivity main = ownProfile(m);
        TextView sentence = main.findViewById(R.id.tv_your_preferred_item);
        // For a new member the sentence reads as below. Its clickable spans are used by index: 1
        // opens the age range, 2 the radius and 3 the match location.
        assertEquals("men age 26-36 within 10 miles of Mumbai, Maharashtra", sentence.getText().toString());
        ClickableSpan[] parts = ((Spanned) sentence.getText()).getSpans(0, sentence.length(), ClickableSpan.class);
        parts[1].onClick(sentence);
        pickRange(28, 35);
        host.waitFor("ages stored", () -> "28,35".equals(m.profile.get("pref.age")));
        parts[2].onClick(sentence);
        choose("50");
        // Choosing 50 stores "3" under pref.locRadius while the sentence shows 50 miles.
        host.waitFor("radius stored", () -> "3".equals(m.profile.get("pref.locRadius")));
        host.waitFor("men age 28-35 within 50 miles of Mumbai, Maharashtra", () -> "men age 28-35 within 50 miles of Mumbai, Maharashtra".equals(sentence.getText().toString()));

        clickRow(main.findViewById(R.id.rv_your_preferred), "Which religions do you prefer?");
        ProfileMultiSelectActivity religions = host.waitForTop(ProfileMultiSelectActivity.class);
        clickRow(religions.findViewById(R.id.rv_multi_select), "Hindu");
        clickRow(religions.findViewById(R.id.rv_multi_select), "Sikh");
        religions.findViewById(R.id.tv_done).performClick();
        // Hindu and Sikh are stored as "3,7" and listed back as "Hindu, Sikh".
        host.waitFor("religions stored", () -> "3,7".equals(m.profile.get("pref.religion")));
        waitForText(main.findViewById(R.id.rv_your_preferred), "Hindu, Sikh");
    }

    @Test
    public void memberChoosesTheMatchLocationAndHomeTown() {
        Member m = member("Asha", false);
        MainActivity main = ownProfile(m);
        TextView sentence = main.findViewById(R.id.tv_your_preferred_item);
        ((Spanned) sentence.getText()).getSpans(0, sentence.length(), ClickableSpan.class)[3].onClick(sentence);
        chooseCity("United Kingdom", "Lon", "London, England");
        // London is stored as "301", and the sentence gains the country name, United Kingdom.
        host.waitFor("match location stored", () -> "301".equals(m.profile.get("pref.loc")));
        host.waitFor("men age 26-36 within 10 miles of London, England, United Kingdom", () -> "men age 26-36 within 10 miles of London, England, United Kingdom".equals(sentence.getText().toString()));

        ((RecyclerView) main.findViewById(R.id.rv_more_questions)).getChildAt(5).performClick();
        // Row 5 of the more-about-me list is the home town; Pune is stored as "1,102".
        chooseCity("India", "Pun", "Pune, Maharashtra");
        host.waitFor("home town stored", () -> "1,102".equals(m.profile.get("growUpLoc")));
        waitForText(main.findViewById(R.id.rv_more_questions), "Pune");
    }

    /** In the place chooser: picks the country, types the city's first letters and picks the city. */
    private void chooseCity(String country, String letters, String city) {
        LocationChooserActivity chooser = host.waitForTop(LocationChooserActivity.class);
        clickRow(chooser.findViewById(R.id.countries_cities_items_rv), country);
        chooser.findViewById(R.id.back_submit_tv).performClick();
        // After the country is submitted the chooser shows cities; a host step lets it switch
        // before the letters are typed to narrow the list.
        host.step();
        ((EditText) chooser.findViewById(R.id.area_city_et)).setText(letters);
        clickRow(chooser.findViewById(R.id.countries_cities_items_rv), city);
        chooser.findViewById(R.id.back_submit_tv).performClick();
        host.waitForTop(MainActivity.class);
    }

    /** Sets the two pickers of the open min/max dialog as a member would scroll them, then Done. */
    private void pickRange(int min, int max) {
        // The wait checks for the min picker, not just any dialog, so a dialog shown earlier is
        // not taken for the range dialog.
        host.waitFor("pickers", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.numberPicker_min) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        scroll(dialog.findViewById(R.id.numberPicker_min), min);
        scroll(dialog.findViewById(R.id.numberPicker_max), max);
        dialog.findViewById(R.id.tv_done).performClick();
        host.step();
    }

    private static void scroll(NumberPicker picker, int value) {
        // NumberPicker.setValue does not call the value-change listener, so scroll calls the
        // listener the shadow captured, with the old value and what the picker now holds, as a
        // member's scroll would.
        int old = picker.getValue();
        picker.setValue(value);
        // picker.getValue() is passed instead of value because the picker may adjust a value
        // outside its range.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
    }

    /** The profile is complete with a profile photo and a description: writing the description earns the trophy. */
    @Test
    public void describingYourselfCompletesAProfileWithAPhoto() {
        Member m = member("Asha", false);
        photo(m, 2, 21);
        MainActivity main = ownProfile(m);
        // Before the description only Email verified is earned, although the profile photo is
        // present.
        assertEquals(Arrays.asList("Email verified"), earnedTrophies(main));
        main.findViewById(R.id.ll_write_desribe).performClick();
        SelfDescribeActivity describe = host.waitForTop(SelfDescribeActivity.class);
        ((EditText) describe.findViewById(R.id.ethnicity_question)).setText("Reader, runner, cook.");
        describe.findViewById(R.id.tv_done).performClick();
        // Saving the description opens the trophy dialog with the profile_complete_info text;
        // closing it returns to the profile, which now lists Profile complete.
        TrophyDialogActivity complete = host.waitForTop(TrophyDialogActivity.class);
        assertShows(complete, app.getString(R.string.profile_complete_info));
        complete.findViewById(R.id.activity_trophy_button_close_bt).performClick();
        host.waitForTop(MainActivity.class);
        assertEquals(Arrays.asList("Email verified", "Profile complete"), earnedTrophies(main));
    }

    /** The age pickers run 18 to 99 and keep the minimum at most the maximum, whichever is moved. */
    @Test
    public void agePickersKeepTheMinimumAtMostTheMaximum() {
        Member m = member("Asha", false);
        MainActivity main = ownProfile(m);
        TextView sentence = main.findViewById(R.id.tv_your_preferred_item);
        ((Spanned) sentence.getText()).getSpans(0, sentence.length(), ClickableSpan.class)[1].onClick(sentence);
        host.waitFor("pickers", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.numberPicker_min) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker min = dialog.findViewById(R.id.numberPicker_min);
        NumberPicker max = dialog.findViewById(R.id.numberPicker_max);
        assertEquals(Arrays.asList(18, 99, 18, 99), Arrays.asList(min.getMinValue(), min.getMaxValue(), max.getMinValue(), max.getMaxValue()));
        // The range starts at 26 to 36, as the default sentence shows: moving min to 40 pushes max
        // up to 40, then moving max to 30 pulls min down to 30, so "30,30" is stored.
        scroll(min, 40);
        assertEquals(40, max.getValue());
        scroll(max, 30);
        assertEquals(30, min.getValue());
        dialog.findViewById(R.id.tv_done).performClick();
        host.waitFor("ages stored", () -> "30,30".equals(m.profile.get("pref.age")));
    }

    /** Browsing invisibly leaves no view; a member who blocked the viewer is not shown (and not viewed). */
    @Test
    public void profileViewsRespectInvisibleBrowsingAndBlocks() {
        Member me = premium(member("Ravi", true));
        me.invisibleBrowsing = true;
        Member her = member("Asha", false);
        // With invisibleBrowsing on, opening and leaving the profile records no view.
        otherProfile(me, her).onBackPressed();
        host.waitForTop(MainActivity.class);
        assertTrue(store.views.isEmpty());

        me.invisibleBrowsing = false;
        // Her block of the viewer is added to the store, and the profile is started directly by
        // intent with her id under MEMBER_ID.
        Store.add(store.blocks, her.id, me.id);
        Intent intent = new Intent(app, UserProfileNewActivity.class);
        intent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(), her.id);
        host.top().startActivity(intent);
        host.waitForTop(UserProfileNewActivity.class);
        // The blocked viewer gets a dialog instead of the profile; OK returns to MainActivity, and
        // still no view is recorded.
        clickDialog(R.id.ok_tv);
        host.waitForTop(MainActivity.class);
        assertTrue(store.views.isEmpty());
    }
}
