/*
 * Covers what happens from launch up to the first real screen, each test starting at the splash
 * against the test server. It checks the quote and welcome screen, the maintenance and update
 * dialogs that hold the app on the splash, and a stale session that signs out. It also covers the
 * welcome video and policy links, the onboarding tour, the offline screen that waits for a
 * network, and a deep link opening a tab. Server state is set through the store before launch, and
 * device state through Robolectric shadows and shared preferences.
 */
package com.telleren.pyar.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.view.View;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.VideoView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.SplashActivity;
import com.telleren.pyar.ui.common.activities.NoInternetActivity;
import com.telleren.pyar.ui.menu.abouthelp.activities.PrivacyPolicyHelpActivity;
import com.telleren.pyar.ui.onboarding.activities.OnBoardingActivity;
import com.telleren.pyar.ui.menu.abouthelp.activities.TermsCondiHelpActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.ui.registrationsignin.activities.SignInAndRegistrationActivity;
import com.telleren.pyar.ui.search.fragments.SearchResultFragment;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import pyarserver.Member;

/** Launch, version check, the welcome screen, the offline screen and deep links. */
public class StartTest extends AppTestBase {

    @Test
    public void launchShowsQuoteThenWelcome() {
        SplashActivity splash = host.launch(SplashActivity.class);
        assertNotNull(splash.findViewById(R.id.splash_image_iv));
        // The quote must have more than one character, not just be present.
        assertTrue(((TextView) splash.findViewById(R.id.tv_quote)).getText().length() > 1);
        HomeActivity home = host.waitForTop(HomeActivity.class);
        // The welcome screen shows the policy and terms acceptance message.
        assertShows(home, home.getString(R.string.pp_tc_accept_msg));
    }

    @Test
    public void maintenanceKeepsTheAppOnTheSplash() {
        store.maintenance = true;
        SplashActivity splash = host.launch(SplashActivity.class);
        host.waitFor("maintenance dialog", () -> dialog() != null);
        assertEquals("Under maintenance", ((TextView) dialog().findViewById(R.id.dialog_heading_tv)).getText().toString());
        // Thirty steps give queued work time to move on; the splash still being on top shows it
        // did not.
        for (int i = 0; i < 30; i++) {
            host.step();
        }
        assertTrue(host.top() == splash);
    }

    @Test
    public void updateAnswersFollowTheAppVersion() {
        // an older app than the latest: an optional update, declined
        store.latestVersion = "2.4.0";
        host.launch(SplashActivity.class);
        host.waitFor("update dialog", () -> dialog() != null);
        Dialog update = dialog();
        assertEquals("Update available", ((TextView) update.findViewById(R.id.dialog_heading_tv)).getText().toString());
        // Declining the optional update lets the app continue to the welcome screen.
        update.findViewById(R.id.cancel_toolbar_tv).performClick();
        host.waitForTop(HomeActivity.class);

        // below the minimum: the update is mandatory and the app stays
        store.minimumVersion = "2.4.0";
        SplashActivity splash = host.launch(SplashActivity.class);
        // Requires a dialog other than the declined one, so the old dialog cannot satisfy the
        // wait.
        host.waitFor("mandatory update dialog", () -> dialog() != null && dialog() != update);
        assertEquals("Update required", ((TextView) dialog().findViewById(R.id.dialog_heading_tv)).getText().toString());
        for (int i = 0; i < 30; i++) {
            host.step();
        }
        assertTrue(host.top() == splash);
    }

    @Test
    public void signedInMemberGoesToMainAndAStaleSessionSignsOut() {
        Member asha = member("Asha", false);
        // The test continues only with a signed-in start.
        assertNotNull(startSignedIn(asha));

        // a day later the server no longer knows the session: the refresh signs the member out
        app.getSharedPreferences("PyarSessionPreferences", Context.MODE_PRIVATE).edit()
                .putString("sludt", "2020-01-01T00:00:00").commit();
        // With its sessions cleared, the server no longer knows the member's session on the next
        // launch.
        store.sessions.clear();
        host.launch(SplashActivity.class);
        host.waitForTop(HomeActivity.class);
        // The refresh on launch signs out on the device as well as showing the welcome screen.
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void welcomeLinksOpenPolicyTextsAndEmailEntry() {
        host.launch(SplashActivity.class);
        HomeActivity home = host.waitForTop(HomeActivity.class);
        VideoView video = home.findViewById(R.id.home_bg_vv);
        // The video is set from a resource by its numeric id; the next line checks which resource
        // that id names.
        assertEquals("android.resource://com.telleren.pyar/2131623936", shadowOf(video).getVideoURIString());
        assertEquals("pyar_video", app.getResources().getResourceEntryName(2131623936));
        // the video starts at 0: the still image stays without holding the screen, and goes once it moves
        int[] position = {0}, polls = {0};
        MediaPlayer player = new MediaPlayer() {
            @Override
            public boolean isPlaying() {
                return true;
            }

            @Override
            public int getCurrentPosition() {
                // After 1000 polls it reports 40, so a screen that kept polling would end rather
                // than hang the test.
                return ++polls[0] > 1000 ? 40 : position[0];
            }
        };
        // Calls the video view's prepared listener by hand, as the player is never really
        // prepared.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        // Fewer than ten polls shows the screen does not spin on the player while the position
        // stays 0.
        assertTrue("the screen waits on the player", polls[0] < 10);
        assertEquals(View.VISIBLE, home.mIVVideoStillImage.getVisibility());
        // Once the position moves, the next step must hide the still image.
        position[0] = 40;
        host.step();
        assertEquals(View.INVISIBLE, home.mIVVideoStillImage.getVisibility());

        TextView links = home.findViewById(R.id.tv_pp_tc_msg);
        // The acceptance message holds two clickable spans: the first opens the privacy policy,
        // the second the terms.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        PrivacyPolicyHelpActivity privacy = host.waitForTop(PrivacyPolicyHelpActivity.class);
        // Waits for the WebView to receive its loaded text before checking it.
        host.waitFor("policy text", () -> shadowOf(privacy.mWVPrivacyPolicy).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(privacy.mWVPrivacyPolicy).getLastLoadDataWithBaseURL().data.contains("Privacy policy"));
        // Finishing the policy screen returns to the welcome screen for the next link.
        privacy.finish();
        host.waitForTop(HomeActivity.class);

        spans[1].onClick(links);
        TermsCondiHelpActivity terms = host.waitForTop(TermsCondiHelpActivity.class);
        host.waitFor("terms text", () -> shadowOf(terms.mWVPrivacyPolicy).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(terms.mWVPrivacyPolicy).getLastLoadDataWithBaseURL().data.contains("Terms of use"));
        terms.finish();

        // The third path from the welcome screen leads to the email sign-in form.
        host.waitForTop(HomeActivity.class).findViewById(R.id.signin_email_ll).performClick();
        host.waitForTop(SignInAndRegistrationActivity.class);
    }

    @Test
    public void onboardingTourAfterSignInEndsOnMain() {
        member("Asha", false);
        host.launch(SplashActivity.class);
        host.waitForTop(HomeActivity.class).findViewById(R.id.signin_email_ll).performClick();
        SignInAndRegistrationActivity signIn = host.waitForTop(SignInAndRegistrationActivity.class);
        ((TextView) signIn.findViewById(R.id.signin_email_et)).setText("asha@example.com");
        ((TextView) signIn.findViewById(R.id.signin_password_et)).setText("secret123");
        signIn.findViewById(R.id.signin_next_ll).performClick();
        OnBoardingActivity tour = host.waitForTop(OnBoardingActivity.class);
        View next = tour.findViewById(R.id.img_right_arrow);
        View gotIt = tour.findViewById(R.id.tv_ok_gotit);
        // Five clicks move through pages one to five, and Got it stays hidden on each of them.
        for (int page = 1; page < 6; page++) {
            assertEquals(View.GONE, gotIt.getVisibility());
            next.performClick();
            host.step();
        }
        // After the fifth click the last page shows Got it.
        assertEquals(View.VISIBLE, gotIt.getVisibility());
        gotIt.performClick();
        host.waitForTop(MainActivity.class);
        // Finishing the tour clears the first-launch flag.
        assertFalse(new SessionManager(app).isFirstTimeLaunch());
    }

    @Test
    public void offlineScreenWaitsForTheNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports Wi-Fi as disconnected before launch, so the splash goes to the offline screen.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        host.launch(SplashActivity.class);
        NoInternetActivity offline = host.waitForTop(NoInternetActivity.class);
        // Back without a network keeps the offline screen on top.
        offline.onBackPressed();
        host.step();
        assertTrue(host.top() == offline);

        // With a connection restored and a refresh started, back now leads on to the welcome
        // screen.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ((SwipeRefreshLayout) offline.findViewById(R.id.srl_refresh)).setRefreshing(true);
        offline.onBackPressed();
        host.waitForTop(HomeActivity.class);
    }

    @Test
    public void deepLinkOpensItsTab() {
        Member asha = member("Asha", false);
        // Finishing the signed-in screen leaves the link to start the app again.
        startSignedIn(asha).finish();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/dl_search"));
        // Resolving shows the app declares an intent filter for this link.
        assertNotNull(link.resolveActivity(app.getPackageManager()));
        // as the browser sends it
        link.putExtra("com.android.browser.application_id", "com.android.chrome");
        host.launch(link);
        MainActivity main = host.waitForTop(MainActivity.class);
        // The path of the link picks the search tab in the main screen's frame.
        host.waitFor("search tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.simpleFrameLayout) instanceof SearchResultFragment);
    }
}
