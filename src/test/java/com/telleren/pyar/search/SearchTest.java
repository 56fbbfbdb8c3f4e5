/*
 * Tests the Search tab end to end: which members each result tab lists and in what order, the
 * basic and advanced filters, the location chooser, paging, the premium prompts and the trial
 * banner. Each test seeds the store with a searcher and some women at fixed coordinates. It opens
 * the Search tab through openSearch, which sets the main field. The helpers page, adapter and
 * names then read results from the fragments under SearchResultFragment. Sliders are moved with
 * synthetic touch events whose x positions are derived from each bar's padding and thumb size. A
 * geocoder shadow supplies the country of a GPS fix.
 */
package com.telleren.pyar.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.constants.customRangeSeekbar.RangeSeekBar;
import com.telleren.pyar.constants.customseekbar.IndicatorSeekBar;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.common.activities.LocationChooserActivity;
import com.telleren.pyar.ui.common.adapter.MemberTileAdapter;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.search.advancedsearch.AdvancedBasicFilterActivity;
import com.telleren.pyar.ui.search.basicsearch.BasicSearchActivity;
import com.telleren.pyar.ui.search.fragments.SearchResultFragment;
import com.telleren.pyar.ui.search.fragments.ChildFragments.SDistanceFragment;
import com.telleren.pyar.ui.search.fragments.ChildFragments.SLastOnlineFragment;
import com.telleren.pyar.ui.search.fragments.ChildFragments.SNewestFragement;
import com.telleren.pyar.ui.search.fragments.ChildFragments.SPyarPercentFragment;
import com.telleren.pyar.ui.search.fragments.ChildFragments.STrophiesFragment;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import pyarserver.Member;
import pyarserver.Store;

/** The Search tab: result tabs, basic and advanced filters, and the location chooser. */
public class SearchTest extends AppTestBase {
    /**
     * The order matches the result tabs' positions 0 to 4, so index i can be passed to tab(i, ...)
     * together with its page class.
     */
    private static final List<Class<? extends Fragment>> SEARCH_PAGES = List.of(SLastOnlineFragment.class,
            SPyarPercentFragment.class, SDistanceFragment.class, SNewestFragement.class, STrophiesFragment.class);
    /**
     * This holds the device's default zone as it was when the class loaded. One test changes the
     * default zone.
     */
    private static final TimeZone UTC = TimeZone.getDefault();
    private MainActivity main;

    @After
    public void deviceZone() {
        // The default zone is put back after every test, because
        // trialBannerCountsTheDaysLeftUntilClosedInAnyTab changes it and later tests would
        // otherwise read dates in that zone.
        TimeZone.setDefault(UTC);
    }

    /** A fresh process: the app's shared state starts empty. */
    @Test
    public void resultTabsSortTheMembersTheSearcherMaySee() {
        Member me = searcher("Arjun", 1, 1);
        Member priya = woman("Priya", 19.20, 72.97);
        priya.trophies.add("mobile");
        priya.trophies.add("social");
        Member meera = woman("Meera", 19.15, 72.95);
        meera.online = true;
        Member kavya = woman("Kavya", 19.30, 73.00);
        kavya.profile.put("hobbies", "7");
        Member isha = woman("Isha", 19.08, 72.88);
        Member diya = woman("Diya", 19.25, 72.99);
        priya.lastOnline = Store.now().minusDays(3);
        kavya.lastOnline = Store.now().minusDays(2);
        isha.lastOnline = Store.now().minusHours(1);
        diya.lastOnline = Store.now().minusMinutes(5);
        // Each of the next four members is left out in a different way: one is hidden, one has
        // blocked the searcher, one is a man while the search is for women, and one has no photo.
        // None of them appears in the asserted lists.
        woman("Hidden", 19.1, 72.9).hidden = true;
        Store.add(store.blocks, woman("Blocked", 19.1, 72.9).id, me.id);
        store.addPhoto(member("Rahul", true), 2, 21, new byte[]{1});
        woman("NoPhoto", 19.1, 72.9).photos.clear();

        openSearch(me);
        // The last-online order puts the member who is online (Meera) first, then the others by
        // the most recent lastOnline: 5 minutes, 1 hour, 2 days, 3 days.
        assertEquals(List.of("Meera", "Diya", "Isha", "Kavya", "Priya"), names(SLastOnlineFragment.class));
        // Kavya shares hobby "7" with the searcher's "3,7", which puts her first by match
        // percentage.
        assertEquals("Kavya", tab(1, SPyarPercentFragment.class).get(0));
        assertEquals(List.of("Isha", "Meera", "Priya", "Diya", "Kavya"), tab(2, SDistanceFragment.class));
        // The newest-first order is the reverse of the order in which woman() created them.
        assertEquals(List.of("Diya", "Isha", "Kavya", "Meera", "Priya"), tab(3, SNewestFragement.class));
        // Priya is the only one with trophies, two of them, so she leads that tab.
        assertEquals("Priya", tab(4, STrophiesFragment.class).get(0));
    }

    @Test
    public void basicFiltersChooseGenderAndAge() {
        Member me = searcher("Arjun", 1, 2);
        woman("Priya", 19.1, 72.9);
        Member rahul = member("Rahul", true);
        store.addPhoto(rahul, 2, 21, new byte[]{1});
        rahul.genderPref = true;
        rahul.dob = LocalDate.now().minusYears(40);
        openSearch(me);
        assertEquals(List.of("Priya"), names(SLastOnlineFragment.class));

        BasicSearchActivity filters = openFilters(BasicSearchActivity.class);
        filters.mTVMen.performClick();
        // 35 and 45 map to x positions through drag's 18 to 99 scale. The press at 35 moves the
        // thumb that sits there, which leaves the asserted range at 25 to 45.
        drag((RangeSeekBar<?>) filters.mRangeSeekBarHolder.getChildAt(0), 35, 45);
        assertEquals("25-45", filters.mTVAgeRange.getText().toString());
        filters.mBTNBasicSearch.performClick();
        host.waitForTop(MainActivity.class);
        // Rahul now appears because Men was chosen and his genderPref and age of 40 fit the new
        // filters, while Priya drops out.
        host.waitFor("the new results", () -> names(SLastOnlineFragment.class).equals(List.of("Rahul")));

        // a filter of premium: a member whose trial has ended is offered premium
        openFilters(BasicSearchActivity.class).mETSearchName.performClick();
        // The tap on the name field shows this pop-up at once, so the latest dialog is read
        // without waiting.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Search your way", ((TextView) popup.findViewById(R.id.tv_verify_mobile)).getText().toString());
        popup.findViewById(R.id.btn_accept_premium).performClick();
        host.waitForTop(MembershipActivity.class);
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void advancedFiltersNarrowByNameOnlineAgeRadiusAndGpsFix() {
        Member me = searcher("Arjun", 2, 2);
        woman("Priya", 19.08, 72.88).online = true;
        woman("Prisha", 19.08, 72.88);
        woman("Meera", 19.08, 72.88).online = true;
        woman("Priyanka", 18.52, 73.86).online = true;
        Member priti = woman("Priti", 19.08, 72.88);
        priti.online = true;
        priti.dob = LocalDate.now().minusYears(42);
        Member emma = woman("Emma", 51.51, -0.13);
        emma.online = true;
        emma.countryId = 3;
        emma.cityId = 301;
        openSearch(me);

        AdvancedBasicFilterActivity filters = openFilters(AdvancedBasicFilterActivity.class);
        filters.mETSearchName.setText("pri");
        filters.mRLOnlinematches.performClick();
        drag((RangeSeekBar<?>) filters.mRangeSeekBarHolder.getChildAt(0), 35, 45);
        // x = 0 is left of the track's start, so the radius goes to its first step, which is
        // asserted as 10 miles.
        touch(filters.mISBRadius, 0, 0);
        assertEquals("10 miles", filters.mTVDistance.getText().toString());
        filters.mBTNBasicSearch.performClick();
        // "pri" matches four names. Prisha is not online. Priyanka is outside the 10-mile radius.
        // Priti, at 42, is inside 25 to 45. That leaves Priya and Priti in either order, so the
        // lists are compared as sets.
        host.waitFor("the narrowed results", () -> new HashSet<>(names(SLastOnlineFragment.class)).equals(Set.of("Priya", "Priti")));

        // the device is in London now
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5074);
        fix.setLongitude(-0.1278);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The shadow geocoder answers every position with this country code, so the fix resolves
        // to "GB".
        DeviceGeocoder.countryCode = "GB";
        filters = openFilters(AdvancedBasicFilterActivity.class);
        filters.mETSearchName.setText("");
        filters.mTvCurrentLocation.performClick();
        // The tap on the current location opens a dialog while the fix is resolved, and the test
        // waits until it has closed.
        host.waitFor("the fix's country", () -> dialog() == null);
        filters.mBTNBasicSearch.performClick();
        host.waitFor("the members near the fix", () -> names(SLastOnlineFragment.class).equals(List.of("Emma")));
        // After the search, no location listener may stay registered on the shadow
        // LocationManager.
        assertTrue("no fix request stays open", shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void chooseAnotherLocationByCountryThenCity() {
        Member me = searcher("Arjun", 2, 2);
        woman("Priya", 19.08, 72.88);
        Member emma = woman("Emma", 0, 0);
        emma.countryId = 3;
        emma.cityId = 301;
        openSearch(me);
        AdvancedBasicFilterActivity filters = openFilters(AdvancedBasicFilterActivity.class);
        filters.mTVAnotherLocation.performClick();
        LocationChooserActivity chooser = host.waitForTop(LocationChooserActivity.class);
        RecyclerView rows = chooser.findViewById(R.id.countries_cities_items_rv);
        host.waitFor("the countries", () -> rowTexts(rows).contains("United Kingdom"));
        // The countries list must be loaded first, because row() looks only at the rows already
        // laid out.
        row(rows, "United Kingdom").performClick();
        chooser.findViewById(R.id.back_submit_tv).performClick();
        host.step();
        EditText city = chooser.findViewById(R.id.area_city_et);
        // Back on the city step returns to the countries, the chosen one kept
        chooser.findViewById(R.id.back_cancel_tv).performClick();
        // The city field is hidden again and the country list is back, with the earlier choice
        // still listed.
        host.waitFor("the countries again", () -> !city.isShown() && rowTexts(rows).contains("United Kingdom"));
        chooser.findViewById(R.id.back_submit_tv).performClick();
        host.step();
        city.setText("Le");
        host.step();
        // After two letters the list stays hidden. After three ("Lon") it shows the single
        // matching city.
        assertEquals(View.GONE, rows.getVisibility());
        city.setText("Lon");
        host.waitFor("the cities", () -> rows.getVisibility() == View.VISIBLE && rowTexts(rows).equals(List.of("London, England")));
        row(rows, "London, England").performClick();
        chooser.findViewById(R.id.back_submit_tv).performClick();
        host.waitForTop(AdvancedBasicFilterActivity.class);
        // The chosen city and its country are joined into the label shown on the filters screen.
        assertEquals("London, England, United Kingdom", filters.mTVAnotherLocationSelected.getText().toString());
        filters.mBTNBasicSearch.performClick();
        host.waitFor("the members there", () -> names(SLastOnlineFragment.class).equals(List.of("Emma")));

        // back home: "Where I live" searches the member's own place, not the last one searched
        filters = openFilters(AdvancedBasicFilterActivity.class);
        // This takes the search back to the searcher's own place rather than London, so only
        // Priya, at her home coordinates, is listed.
        filters.mTVWhereILive.performClick();
        filters.mBTNBasicSearch.performClick();
        host.waitFor("the members at home", () -> names(SLastOnlineFragment.class).equals(List.of("Priya")));
    }

    @Test
    public void ageAndRadiusStayWithinTheirBounds() {
        Member me = searcher("Arjun", 2, 2);
        // At 20 the searcher's default range reads 18-25, so Asha (18) and Bina (25) are listed,
        // Chitra (26) and Devi (99) are not, and Esha is too far away.
        me.dob = LocalDate.now().minusYears(20);
        woman("Asha", 19.1, 72.9).dob = LocalDate.now().minusYears(18);
        woman("Bina", 19.1, 72.9).dob = LocalDate.now().minusYears(25);
        woman("Chitra", 19.1, 72.9).dob = LocalDate.now().minusYears(26);
        woman("Devi", 18.52, 73.86).dob = LocalDate.now().minusYears(99);
        woman("Esha", 51.51, -0.13).dob = LocalDate.now().minusYears(20);
        openSearch(me);
        assertEquals(Set.of("Asha", "Bina"), new HashSet<>(names(SLastOnlineFragment.class)));

        AdvancedBasicFilterActivity filters = openFilters(AdvancedBasicFilterActivity.class);
        assertEquals("18-25", filters.mTVAgeRange.getText().toString());
        RangeSeekBar<?> ages = (RangeSeekBar<?>) filters.mRangeSeekBarHolder.getChildAt(0);
        // 150 maps past the right end of the track, and the upper thumb stops at 99.
        drag(ages, 25, 150);
        assertEquals("18-99", filters.mTVAgeRange.getText().toString());
        // A touch 100 pixels past the bar's width moves the radius to its last step, asserted as
        // 500 miles.
        touch(filters.mISBRadius, filters.mISBRadius.getWidth() + 100, filters.mISBRadius.getWidth() + 100);
        assertEquals("500 miles", filters.mTVDistance.getText().toString());
        filters.mBTNBasicSearch.performClick();
        // Devi now fits both age and radius. Esha, at the London coordinates, still falls outside
        // 500 miles.
        host.waitFor("the widened results", () -> new HashSet<>(names(SLastOnlineFragment.class)).equals(Set.of("Asha", "Bina", "Chitra", "Devi")));
    }

    @Test
    public void resultsPageOnAsTheListScrolls() {
        Member me = searcher("Arjun", 1, 1);
        // 53 members give a first page of 50 and a second page of 3.
        for (int i = 0; i < 53; i++) {
            woman("W" + i, 19.1, 72.9);
        }
        openSearch(me);
        assertEquals(50, adapter(SLastOnlineFragment.class).getItemCount());
        RecyclerView list = page(SLastOnlineFragment.class).getView().findViewById(R.id.rv_membertile);
        // Scrolling to the last item of the first page triggers the next page.
        list.scrollToPosition(49);
        host.waitFor("page 2", () -> names(SLastOnlineFragment.class).size() == 53);
        // The set size confirms that the second page added 3 new members and did not repeat any
        // from the first.
        assertEquals(53, new HashSet<>(names(SLastOnlineFragment.class)).size());
    }

    @Test
    public void filtersOfPremiumOfferTheTrialToABasicMember() {
        openSearch(searcher("Arjun", 1, 1));
        BasicSearchActivity filters = openFilters(BasicSearchActivity.class);
        // Each control is a premium filter for this basic member, and each one must show the trial
        // prompt on its own.
        for (View premium : new View[]{filters.mETSearchName, filters.mRLOnlineMatches, filters.mTVWhereILive,
                filters.mTvCurrentLocation, filters.mTVAnotherLocation, filters.mISBRadius}) {
            // The radius bar reacts to touches, not clicks. Touching it at the x of its current
            // step reaches the bar without picking another value.
            if (premium == filters.mISBRadius) {
                float x = radiusX(filters.mISBRadius, filters.mISBRadius.getProgress());
                touch(premium, x, x);
            } else {
                premium.performClick();
                host.step();
            }
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            assertEquals("Unlock a free trial", ((TextView) popup.findViewById(R.id.tv_verify_mobile)).getText().toString());
            // Cancelling closes the prompt, so the next control starts from a clean screen.
            popup.findViewById(R.id.btn_cancel_premium).performClick();
        }
        // None of the cancelled prompts left the filters screen.
        assertEquals(filters, host.top());
        // The last prompt shown is used again, this time to accept.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept_premium).performClick();
        host.waitForTop(UnlockTrialActivity.class);
    }

    @Test
    public void trialBannerCountsTheDaysLeftUntilClosedInAnyTab() {
        Member me = searcher("Arjun", 2, 2);
        me.subscriptionExpiry = Store.now().plusDays(3);
        woman("Priya", 19.1, 72.9);
        // the device keeps a zone whose date is not the UTC date now
        TimeZone.setDefault(TimeZone.getTimeZone(Store.now().getHour() >= 12 ? "Pacific/Kiritimati" : "Etc/GMT+12"));
        openSearch(me);
        List<View> banners = new ArrayList<>();
        banners.add(page(SLastOnlineFragment.class).getView().findViewById(R.id.ll_trail_expire_view));
        // Each page is created only when its tab is tapped, so its banner can be looked up only
        // after the tap.
        for (int i = 1; i < 5; i++) {
            tab(i, SEARCH_PAGES.get(i));
            banners.add(page(SEARCH_PAGES.get(i)).getView().findViewById(R.id.ll_trail_expire_view));
        }
        for (View banner : banners) {
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals("Your free trial ends in 3 days", ((TextView) banner.findViewById(R.id.tv_trail_expire_header)).getText().toString());
        }
        tab(0, SLastOnlineFragment.class);
        // Clearing the banner on one page must hide it on all five pages, which the next loop
        // checks.
        banners.get(0).findViewById(R.id.iv_clear).performClick();
        host.step();
        for (int i = 0; i < 5; i++) {
            assertEquals(SEARCH_PAGES.get(i).getSimpleName(), View.GONE, banners.get(i).getVisibility());
        }
    }

    @Test
    public void premiumSearchIsRefusedOnceTheTrialHasEnded() {
        Member me = searcher("Arjun", 2, 2);
        woman("Priya", 19.1, 72.9);
        main = startSignedIn(me);
        // The expiry is set in the past only after sign-in, so the app learns that the trial has
        // ended when Search is opened.
        me.subscriptionExpiry = Store.now().minusMinutes(1);
        host.step();
        ((View) ((TabLayout) main.findViewById(R.id.bottom_tabs)).getTabAt(4).getCustomView().getParent()).performClick();
        host.waitFor("the refusal", () -> dialog() != null && dialog().findViewById(R.id.dialog_message_tv) != null);
        assertEquals("Advanced search is for premium members. Your premium membership has ended.",
                ((TextView) dialog().findViewById(R.id.dialog_message_tv)).getText().toString());
        // The sId, changed from 2 back to 1, shows that the member's record was updated as well.
        assertEquals(1, me.sId);
    }

    @Test
    public void tilesShowTheDistanceInTheMembersUnitAndTheMatch() {
        Member me = searcher("Arjun", 1, 1);
        me.units = 2;
        Member kavya = woman("Kavya", 19.1760, 72.8777);
        kavya.profile.put("hobbies", "7");
        woman("Priya", 0, 0);
        openSearch(me);
        tab(2, SDistanceFragment.class);
        // Priya, at 0,0, shows a place name instead of a distance. She has no shared hobby (80%),
        // while Kavya shares hobby "7" (100%) and is shown in kilometres because of me.units.
        assertEquals(List.of("Priya", ", 30", "Mumbai, Maharashtra", "80%"), tileTexts(SDistanceFragment.class, 0));
        assertEquals(List.of("Kavya", ", 30", "11 kms away", "100%"), tileTexts(SDistanceFragment.class, 1));
    }

    // ---- fixtures

    /** The device's geocoder: the country of a position, as the platform's geocoding service answers it. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * The value is read on every call, so a test sets it before the app geocodes.
         */
        public static String countryCode;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Whatever maxResults is, exactly one address comes back, carrying the given
            // coordinates and the country code set above.
            Address address = new Address(Locale.getDefault());
            address.setCountryCode(countryCode);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return List.of(address);
        }
    }

    /**
     * Only the rows the RecyclerView currently has laid out are read, not every item in its
     * adapter.
     */
    private static List<String> rowTexts(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.country_lists)).getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView rows, String text) {
        // The index comes from rowTexts, so the text must already be shown. Otherwise the index is
        // -1.
        return rows.getChildAt(rowTexts(rows).indexOf(text));
    }

    /**
     * Which filters screen opens depends on the member, as with BasicSearchActivity for sId 1 and
     * AdvancedBasicFilterActivity for sId 2 in these tests. The caller names the expected class.
     */
    private <T extends Activity> T openFilters(Class<T> cls) {
        searchResult().getView().findViewById(R.id.iv_filter).performClick();
        return host.waitForTop(cls);
    }

    /** A member who searches, with a profile photo and a description, so the lists open; sId 2 is a running trial. */
    private Member searcher(String name, int sId, int trialMember) {
        // A date of birth 30 years back matches woman()'s default age, so the default filters
        // include the seeded women.
        Member m = member(name, true);
        m.dob = LocalDate.now().minusYears(30);
        store.addPhoto(m, 2, 21, new byte[]{1});
        m.profile.put("abtDesc", "Hello");
        // Hobbies "3,7" are what the match percentages in the result-tab and tile tests are
        // measured against.
        m.profile.put("hobbies", "3,7");
        m.sId = sId;
        m.trialMember = trialMember;
        // Only a trial member gets subscription dates, running 10 days back and 20 days ahead.
        if (sId == 2) {
            m.subscriptionStart = Store.now().minusDays(10);
            m.subscriptionExpiry = Store.now().plusDays(20);
        }
        return m;
    }

    /** A woman interested in men, with a profile photo, at a GPS fix. */
    private Member woman(String name, double lat, double lng) {
        Member m = member(name, false);
        m.dob = LocalDate.now().minusYears(30);
        store.addPhoto(m, 2, 21, new byte[]{1});
        m.lat = lat;
        m.lng = lng;
        return m;
    }

    /** Drags a thumb of a range bar from one value to another, as a finger would. */
    private void drag(RangeSeekBar<?> bar, int from, int to) {
        // The track starts at the padding plus the 11dp thumb and ends the same distance from the
        // right edge. An age v sits at left + (v - 18) / 81 × width, so 18 maps to the start and
        // 99 to the end.
        float thumb = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, bar.getResources().getDisplayMetrics());
        float left = bar.getPaddingLeft() + thumb;
        float width = bar.getWidth() - bar.getPaddingRight() - thumb - left;
        touch(bar, left + (from - 18) / 81f * width, left + (to - 18) / 81f * width);
    }

    /** Where a step of the radius bar is. */
    private float radiusX(IndicatorSeekBar bar, int step) {
        // The same track measure with a 9dp thumb. The steps are spread evenly over the radius
        // values loaded into Singleton, so with n values step s lies s/(n-1) of the way along.
        float thumb = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, bar.getResources().getDisplayMetrics());
        float left = bar.getPaddingLeft() + thumb;
        float width = bar.getWidth() - bar.getPaddingRight() - thumb - left;
        int steps = Singleton.getInstance().getAllDDLDataModel().getAboutmeData().getRadius().size() - 1;
        return left + step * width / steps;
    }

    private void touch(View view, float fromX, float toX) {
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are sent at mid-height, 50 ms apart. A move to the same x still makes
        // a press at that point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        // The step lets the view's posted updates, such as label changes, run before the caller
        // asserts.
        host.step();
    }

    private void openSearch(Member m) {
        main = startSignedIn(m);
        // The step lets the main screen settle after sign-in before the tab is tapped.
        host.step();
        ((View) ((TabLayout) main.findViewById(R.id.bottom_tabs)).getTabAt(4).getCustomView().getParent()).performClick();
        // The Search tab's first page exists once its adapter is attached. adapter() returns null
        // until then.
        host.waitFor("search results", () -> adapter(SLastOnlineFragment.class) != null);
    }

    /** Taps a result tab and answers the names it lists. */
    private List<String> tab(int position, Class<? extends Fragment> page) {
        TabLayout tabs = searchResult().getView().findViewById(R.id.search_tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        host.waitFor(page.getSimpleName() + " results", () -> adapter(page) != null);
        return names(page);
    }

    private List<String> tileTexts(Class<? extends Fragment> page, int position) {
        RecyclerView list = page(page).getView().findViewById(R.id.rv_membertile);
        list.scrollToPosition(position);
        // scrollToPosition only asks for the scroll. The holder exists once the item has been laid
        // out and bound.
        host.waitFor("tile " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View tile = list.findViewHolderForAdapterPosition(position).itemView;
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.tv_match_name, R.id.tv_match_age, R.id.tv_match_location, R.id.tv_user_matches_percentage}) {
            out.add(((TextView) tile.findViewById(id)).getText().toString());
        }
        return out;
    }

    private List<String> names(Class<? extends Fragment> page) {
        MemberTileAdapter adapter = adapter(page);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(adapter.getItem(i).getFn());
        }
        return out;
    }

    private MemberTileAdapter adapter(Class<? extends Fragment> page) {
        View view = page(page).getView();
        // Null until the fragment's view has been created, which lets callers poll it through
        // host.waitFor.
        return view == null ? null : (MemberTileAdapter) ((RecyclerView) view.findViewById(R.id.rv_membertile)).getAdapter();
    }

    private <T extends Fragment> T page(Class<T> cls) {
        for (Fragment f : searchResult().getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Reaching this point means the page has not been added to the result fragment's child
        // manager.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private SearchResultFragment searchResult() {
        // main must already be set by openSearch or startSignedIn before any lookup through here.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchResultFragment) {
                return (SearchResultFragment) f;
            }
        }
        throw new AssertionError("the Search tab is not open");
    }
}
