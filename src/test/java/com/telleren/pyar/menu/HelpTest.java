/*
 * Drives the side menu's help, referral and share screens under Robolectric, using the host, store
 * and helpers inherited from MenuTestBase. Each test signs a member in, clicks a menu entry, then
 * waits on the host until the expected activity, row or stored record appears. Checks cover what
 * the screens show, what the store received (tickets, invitations) and which outgoing intent was
 * requested. The tapRow and openHelp helpers wrap the wait-then-click sequence, so a click only
 * lands on a row the list has already bound.
 */
package com.telleren.pyar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.menu.abouthelp.activities.AboutAndHelpActivity;
import com.telleren.pyar.ui.menu.abouthelp.activities.AboutUsActivity;
import com.telleren.pyar.ui.menu.abouthelp.activities.FAQsActivity;
import com.telleren.pyar.ui.menu.abouthelp.activities.PrivacyPolicyHelpActivity;
import com.telleren.pyar.ui.menu.abouthelp.activities.TermsCondiHelpActivity;
import com.telleren.pyar.ui.menu.referafriend.activities.ReferAFriendActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import pyarserver.Member;
import pyarserver.Store;

/** Refer a friend, about and help, and sharing the app, from the side menu. */
public class HelpTest extends MenuTestBase {

    /** Waits for a row with the text in the list and taps it. */
    private void tapRow(Activity activity, int listId, String text) {
        // The row is looked up again after the wait rather than kept, and the click goes to its
        // rl_layout child rather than the row view itself; the closing step lets the click's work
        // run before the caller waits for the next screen.
        RecyclerView list = activity.findViewById(listId);
        host.waitFor("row " + text, () -> row(list, text) != null);
        row(list, text).findViewById(R.id.rl_layout).performClick();
        host.step();
    }

    private AboutAndHelpActivity openHelp() {
        // The second argument to member is false here, as for every member these help tests sign
        // in.
        MainActivity main = startSignedIn(member("Ann", false));
        main.findViewById(R.id.about_or_help_ll).performClick();
        return host.waitForTop(AboutAndHelpActivity.class);
    }

    @Test
    public void faqCategoriesSearchAndAnswers() {
        AboutAndHelpActivity help = openHelp();
        tapRow(help, R.id.about_recyclerview, "FAQs");
        FAQsActivity categories = host.waitForTop(FAQsActivity.class);
        // FAQsActivity serves three levels (categories, a category's questions, one answer), so
        // each level is waited for by the same class after its tap.
        tapRow(categories, R.id.help_faqs_rv, "Premium membership");
        FAQsActivity questions = host.waitForTop(FAQsActivity.class);
        tapRow(questions, R.id.help_faqs_rv, "How do I get the free trial?");
        FAQsActivity answer = host.waitForTop(FAQsActivity.class);
        // On the answer screen the header shows the category's name, and the answer is handed to
        // the WebView as data, so the check reads the shadow's last loaded data rather than any
        // view text.
        assertEquals("Premium membership", ((TextView) answer.findViewById(R.id.tv_header_name)).getText().toString());
        assertTrue(shadowOf((WebView) answer.findViewById(R.id.sub_faq_cat_answer)).getLastLoadData().data.contains("Verify your mobile number"));
        // Two back presses leave the answer and question levels, so the categories instance held
        // above is on screen again for the search.
        answer.onBackPressed();
        host.waitForTop(FAQsActivity.class).onBackPressed();

        host.waitForTop(FAQsActivity.class);
        // The search field is only used after search_rl is clicked; the query "unblock" must still
        // list the block question, so the search matches more than the row's own title.
        categories.findViewById(R.id.search_rl).performClick();
        ((EditText) categories.findViewById(R.id.ed_focused_faqs_search)).setText("unblock");
        tapRow(categories, R.id.help_faqs_rv, "How do I block a member?");
        host.waitForTop(FAQsActivity.class).onBackPressed();
        host.waitForTop(FAQsActivity.class);
        ((EditText) categories.findViewById(R.id.ed_focused_faqs_search)).setText("refund");
        TextView none = categories.findViewById(R.id.faq_no_results);
        host.waitFor("no results", none::isShown);
        assertEquals("No results for  'refund'", none.getText().toString());
    }

    @Test
    public void helpTicketAboutUsPrivacyAndTerms() {
        AboutAndHelpActivity help = openHelp();
        help.findViewById(R.id.llv_category_questions).performClick();
        // Choosing a ticket category opens an AlertDialog; the step lets its list lay out before
        // its texts are read.
        android.support.v7.app.AlertDialog categories = (android.support.v7.app.AlertDialog) dialog();
        host.step();
        View categoryList = categories.getWindow().getDecorView();
        List<String> shown = texts(categoryList);
        // Advertising and Business inquiry must not be offered as categories in this dialog.
        assertFalse(shown.toString(), shown.contains("Advertising") || shown.contains("Business inquiry"));
        RecyclerView list = findList(categoryList);
        // Clicking the Billing row and then the positive button sets the category; the submitted
        // ticket carries it as mtcId "2".
        row(list, "Billing").performClick();
        categories.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.step();
        ((EditText) help.findViewById(R.id.ed_about_title)).setText("Charged twice");
        ((EditText) help.findViewById(R.id.ed_desc_Input)).setText("My card shows two charges this month.");
        tap(help.findViewById(R.id.back_submit_tv));
        // The submit is confirmed by the store holding exactly one ticket, not by any screen
        // change.
        host.waitFor("ticket", () -> store.tickets.size() == 1);
        assertEquals("2", store.tickets.get(0).get("mtcId").getAsString());
        assertEquals("Charged twice", store.tickets.get(0).get("title").getAsString());

        tapRow(help, R.id.about_recyclerview, "About us");
        host.waitForTop(AboutUsActivity.class).finish();
        host.waitForTop(AboutAndHelpActivity.class);
        tapRow(help, R.id.about_recyclerview, "Privacy policy");
        PrivacyPolicyHelpActivity privacy = host.waitForTop(PrivacyPolicyHelpActivity.class);
        // An empty version text means the policy has not loaded yet, so the test waits for it
        // before leaving the screen.
        host.waitFor("policy", () -> ((TextView) privacy.findViewById(R.id.privacy_policy_Version_tv)).getText().length() > 0);
        privacy.finish();
        host.waitForTop(AboutAndHelpActivity.class);
        tapRow(help, R.id.about_recyclerview, "Terms of use");
        host.waitForTop(TermsCondiHelpActivity.class);
    }

    @Test
    public void referFriends() {
        Member ann = member("Ann", false);
        MainActivity main = startSignedIn(ann);
        main.findViewById(R.id.refer_a_friend_ll).performClick();
        ReferAFriendActivity refer = host.waitForTop(ReferAFriendActivity.class);
        type(refer, R.id.first_friend_email_et, "dina@example.org");
        type(refer, R.id.second_friend_email_et, "emil@example.org");
        // Send stays disabled until both addresses have passed their checks, so the test waits for
        // it before tapping.
        host.waitFor("send", () -> refer.findViewById(R.id.send_invite_btn).isEnabled());
        tap(refer.findViewById(R.id.send_invite_btn));
        EditText first = refer.findViewById(R.id.first_friend_email_et);
        // An emptied first field is taken as the sign that the invitations went out; the store
        // then holds one per address.
        host.waitFor("sent", () -> first.getText().length() == 0);
        assertEquals(2, store.invitations.size());
        assertTrue(Store.has(store.invitations, ann.id, "dina@example.org"));
    }

    @Test
    public void referralAddressesAreChecked() {
        Member ann = member("Ann", false);
        // Bob's true flag marks him as registered in this setup, which is what makes his address
        // fail below.
        member("Bob", true);
        // An invitation to dina from member "100999" already exists, so the second address is
        // refused with the already-invited message.
        Store.add(store.invitations, "100999", "dina@example.org");
        MainActivity main = startSignedIn(ann);
        main.findViewById(R.id.refer_a_friend_ll).performClick();
        ReferAFriendActivity refer = host.waitForTop(ReferAFriendActivity.class);
        type(refer, R.id.first_friend_email_et, "bob@example.com");
        type(refer, R.id.second_friend_email_et, "dina@example.org");
        // "emil@example" has no dot after the @, so it fails the format check; the fourth and
        // fifth fields repeat one address, and only the later field shows the duplicate error.
        type(refer, R.id.third_friend_email_et, "emil@example");
        type(refer, R.id.fourth_friend_email_et, "finn@example.org");
        type(refer, R.id.fifth_friend_email_et, "finn@example.org");
        // The wait is on the second field's error, the already-invited check, before all errors
        // are read together.
        host.waitFor("checks", () -> text(refer, R.id.error_second_fnd_email_tv).length() > 0);
        assertEquals("This email address is already registered.", text(refer, R.id.error_first_fnd_email_tv));
        assertEquals("You have already invited this email address.", text(refer, R.id.error_second_fnd_email_tv));
        assertEquals("Please enter a valid email address", text(refer, R.id.error_third_fnd_email_tv));
        assertEquals("Email already Entered", text(refer, R.id.error_fifth_fnd_email_tv));
        assertFalse(refer.findViewById(R.id.send_invite_btn).isEnabled());
        // emptied fields no longer hold sending back
        for (int field : new int[]{R.id.first_friend_email_et, R.id.second_friend_email_et, R.id.third_friend_email_et, R.id.fifth_friend_email_et})
            type(refer, field, "");
        assertTrue(refer.findViewById(R.id.send_invite_btn).isEnabled());
    }

    @Test
    public void shareTheApp() {
        MainActivity main = startSignedIn(member("Ann", false));
        main.findViewById(R.id.share_ll).performClick();
        host.step();
        // Sharing goes out as a chooser; the real SEND intent sits inside it under EXTRA_INTENT
        // and carries the app's Play Store link as its text.
        ShadowActivity.IntentForResult chooser = host.externalRequest(Intent.ACTION_CHOOSER);
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.telleren.pyar", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
