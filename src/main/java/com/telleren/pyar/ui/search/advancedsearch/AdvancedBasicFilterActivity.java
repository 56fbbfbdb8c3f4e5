/*
 * Edits the search filter shared through Singleton.searchViewModel: name, gender, online-only, age
 * range, radius, and one of three location modes. onCreate binds the views, then getRadiusData
 * gets the radius options, from cache or from the server. Once they are loaded,
 * bindBasicSearchDetailsData fills every control from the model and picks the starting location
 * mode. Clicks, permission results and activity results update pending fields: locationType, the
 * radius pair, and the location fields written by setLocationInfo. Only searchClick copies them
 * into the model and returns RESULT_OK. The current-location path runs from enableCurrentLocation
 * through GPS polling in getCurrentLatLong to a server lookup of the country id.
 */
package com.telleren.pyar.ui.search.advancedsearch;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.constants.GPSTracker;
import com.telleren.pyar.constants.customRangeSeekbar.RangeSeekBar;
import com.telleren.pyar.constants.customseekbar.IndicatorSeekBar;
import com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel.RadiusModel;
import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;
import com.telleren.pyar.models.common.CitiesByCountriesModel;
import com.telleren.pyar.models.common.LatLongModel;
import com.telleren.pyar.models.common.interfaces.OnAllDDLDataModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.search.SearchViewModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.activities.LocationChooserActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.search.SearchUtility;

import java.util.List;

/**
 * The activity itself is registered as the click listener for its views, and onDebouncedClick
 * handles those clicks by view id.
 */
public class AdvancedBasicFilterActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_cross_image)
    public ImageView mIVCross;
    @BindView(R.id.tv_header_name)
    public TextView mTVSearchHeader;
    @BindView(R.id.tv_cancel_search)
    public TextView mTVCancelSearch;
    @BindView(R.id.iv_menu)
    public ImageView mIVSearchMenu;
    @BindView(R.id.ed_search_name)
    public EditText mETSearchName;
    @BindView(R.id.btn_basic_search)
    public Button mBTNBasicSearch;
    /**
     * Holds the same object as Singleton.searchViewModel, not a copy. So the null defaults filled
     * in by bindBasicSearchDetailsData change the shared model even if the user closes the screen
     * without searching.
     */
    public SearchViewModel mSearchViewModel;
    @BindView(R.id.tv_men)
    public TextView mTVMen;
    @BindView(R.id.tv_women)
    public TextView mTVWomen;
    @BindView(R.id.rl_online_matches)
    public RelativeLayout mRLOnlinematches;
    @BindView(R.id.sw_online_matches)
    public Switch mSWOnlineMatches;
    @BindView(R.id.tv_age_range)
    public TextView mTVAgeRange;
    /**
     * Built in code in bindBasicSearchDetailsData rather than bound from the layout, so it stays
     * null until the radius data has arrived and the screen has been bound.
     */
    private RangeSeekBar<Integer> ageRangeSeekBar;
    @BindView(R.id.range_seek_bar_place_holer)
    public LinearLayout mRangeSeekBarHolder;
    @BindView(R.id.indicator_seekbar)
    public IndicatorSeekBar mISBRadius;
    @BindView(R.id.tv_where_I_live)
    public TextView mTVWhereILive;
    @BindView(R.id.tv_current_location)
    public TextView mTvCurrentLocation;
    @BindView(R.id.tv_another_location)
    public TextView mTVAnotherLocation;
    @BindView(R.id.ll_another_location_result_layout)
    public LinearLayout mLLAnotherLocationResult;
    @BindView(R.id.tv_another_location_selected)
    public TextView mTVAnotherLocationSelected;
    @BindView(R.id.iv_another_loc_selected_cancel)
    public ImageView mIVAnotherLocSelCancel;
    @BindView(R.id.tv_distance)
    public TextView mTVDistance;
    @BindView(R.id.empty_layout)
    public View mVEmptyLayout;

    private Singleton mSingleton;
    private SessionManager mSessionManager;
    private Context mContext;
    private List<RadiusModel> mLstRadiusList;
    /**
     * True means Male and false means Female, matching how setGender sets it and how
     * bindBasicSearchDetailsData reads the model's gender.
     */
    private boolean gender;
    /**
     * locRad is the rdId of the selected radius option; locRadDis is the distance that
     * Utilities.getRadiusDistance derives from that option for the member's unit type.
     */
    private int locRad;
    private int locRadDis;
    private int locationType = 1;
    /**
     * Pending location, written only through setLocationInfo and copied into the model by
     * searchClick; city, state and country name stay null except in mode 3.
     */
    private int countryId;
    private double latitude;
    private double longitude;
    private String cityName;
    private String stateName;
    private String countryName;
    /**
     * Replaced on every location attempt; the previous tracker is stopped first so only one is
     * active, and onDestroy stops the last one.
     */
    private GPSTracker gpsTracker;
    /**
     * Counts polling attempts in getCurrentLatLong while GPS has no fix; reset to 0 on a fix or
     * when polling gives up.
     */
    private int repeator = 0;
    private Tracker mGATracker;

    private CommonServices mCommonServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advnced_basic_filter);
        mContext = this;
        mSingleton = Singleton.getInstance();

        // Without a shared model there is nothing to edit, so the screen closes at once; views are
        // bound only in this branch.
        if (mSingleton.searchViewModel != null) {
            ButterKnife.bind(this);
            mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
            PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_advance_search));
            mSearchViewModel = mSingleton.searchViewModel;

            mCommonServices = new CommonServices(mContext);
            // mSessionManager must exist before getRadiusData, because binding reads the member's
            // gender preference and unit type from it.
            mSessionManager = new SessionManager(mContext);
            mIVCross.setOnClickListener(this);
            mTVMen.setOnClickListener(this);
            mTVWomen.setOnClickListener(this);
            mRLOnlinematches.setOnClickListener(this);
            mTVWhereILive.setOnClickListener(this);
            mTvCurrentLocation.setOnClickListener(this);
            mTVAnotherLocation.setOnClickListener(this);
            mIVAnotherLocSelCancel.setOnClickListener(this);
            mBTNBasicSearch.setOnClickListener(this);

            mIVCross.setVisibility(View.VISIBLE);
            mTVCancelSearch.setVisibility(View.GONE);
            mIVSearchMenu.setVisibility(View.GONE);
            mTVSearchHeader.setVisibility(View.VISIBLE);
            mTVSearchHeader.setText("Search");

            // May bind synchronously from cached data or later from a callback; until binding
            // finishes the empty layout stays visible.
            getRadiusData();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cross_image:
                onBackPressed();
                break;
            case R.id.tv_men:
                setGender(ConstantVariables.GenderType.Male);
                break;
            case R.id.tv_women:
                setGender(ConstantVariables.GenderType.Female);
                break;
            case R.id.rl_online_matches:
                mSWOnlineMatches.setChecked(!mSWOnlineMatches.isChecked());
                break;
            case R.id.tv_where_I_live:
                // Both this and the cancel icon below reset to the member's own location from the
                // MyLoc getters, whereas the failure fallbacks elsewhere use the model's stored
                // location from getCountryId, getLatitude and getLongitude.
                enableMyLocation(mSearchViewModel.getMyLocCountryId(), mSearchViewModel.getMyLoclatitude(), mSearchViewModel.getMyLocLongitude());
                break;
            case R.id.tv_current_location:
                enableCurrentLocation();
                break;
            case R.id.tv_another_location:
                Intent locationChooserIntent = new Intent(mContext, LocationChooserActivity.class);
                // The choice comes back through onActivityResult with result code 1 and is read
                // from Singleton.getLocationChooserModel, not from the intent.
                startActivityForResult(locationChooserIntent, RequestCodeTypes.REQUEST_CODE_LOCATON_SELECT);
                break;
            case R.id.iv_another_loc_selected_cancel:
                enableMyLocation(mSearchViewModel.getMyLocCountryId(), mSearchViewModel.getMyLoclatitude(), mSearchViewModel.getMyLocLongitude());
                break;
            case R.id.btn_basic_search:
                searchClick();
                break;
        }
    }

    /**
     * Only the fine-location entry decides the outcome and the loop stops at it; a coarse-location
     * result on its own is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];

            if (permission.equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    // Denial closes any open progress dialog and hands off to the app settings
                    // redirect; a grant retries enableCurrentLocation, which now passes the
                    // permission check.
                    Utilities.checkAndRedirectUserToAppSettingsPage(this, permissions[0], mContext.getResources().getString(R.string.require_location_access_permissions));
                } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    enableCurrentLocation();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any progress dialog is closed first, whatever request returned, so a dialog left by an
        // earlier step cannot outlive the round trip.
        DialogUtilities.cancelProgressDialogActivity(mContext);
        // A successful advanced-filter screen is passed straight through as RESULT_OK, closing
        // this screen too so the caller sees one result.
        if (requestCode == RequestCodeTypes.REQUEST_CODE_ADVANCED_ADVANCED_FILTER) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                onBackPressed();
            }
        } else if (requestCode == RequestCodeTypes.REQUEST_CODE_LOCATON_SELECT) {
            // The location chooser signals a selection with 1, which differs from RESULT_OK (-1).
            if (resultCode == 1) {
                enableAnotherLocation(Singleton.getLocationChooserModel());
            }
        } else if (requestCode == RequestCodeTypes.REQUEST_CURRENT_LOCATION) {
            // Return from the system location settings: a fresh tracker is made and checked again.
            // If location is still off the same alert is shown, so the user can loop through
            // settings until they decline.
            if (gpsTracker != null)
                gpsTracker.stopUsingGPS();
            gpsTracker = new GPSTracker(mContext);
            if (gpsTracker.canGetLocation()) {
                getCurrentLatLong();
            } else {
                gpsTracker.showSettingsAlert(new OnOkCancelDialogListener() {
                    @Override
                    public void onOkCancelClick(boolean output) {
                        if (output) {
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), RequestCodeTypes.REQUEST_CURRENT_LOCATION);
                        }
                    }
                });
            }
        }
    }

    /**
     * Highlights mode 2 before any fix exists, so the UI shows current location while polling
     * runs. A latitude or longitude of exactly 0 counts as no fix.
     */
    private void getCurrentLatLong() {
        locationType = 2;
        SearchUtility.setLocationBackgroundColor(mContext, locationType, mTVWhereILive, mTvCurrentLocation, mTVAnotherLocation, mLLAnotherLocationResult);
        if (gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude() != 0) {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.get_cur_loc), false);
            repeator = 0;
            locationType = 2;
            SearchUtility.setLocationBackgroundColor(mContext, locationType, mTVWhereILive, mTvCurrentLocation, mTVAnotherLocation, mLLAnotherLocationResult);
            final LatLongModel latLongModel = new LatLongModel();
            latLongModel.setLatitude(gpsTracker.getLatitude());
            latLongModel.setLongitude(gpsTracker.getLongitude());
            // The device coordinates are turned into a country short name, and the server then
            // maps that name to a country id. An empty name or a failed call falls back to the
            // model's stored location.
            String countryShortName = Utilities.getCountryShortNameByLatLong(mContext, latLongModel.getLatitude(), latLongModel.getLongitude());
            if (!Utilities.isStringNullOrEmpty(countryShortName)) {

                mCommonServices.getCountryIdByName(new OnStringResponseListener() {
                    @Override
                    public void onSuccess(String responseText) {
                        if (responseText != null) {
                            // City, state and country name stay null in current-location mode;
                            // only the id and the device coordinates are kept.
                            setLocationInfo(Integer.parseInt(responseText), latLongModel.getLatitude(), latLongModel.getLongitude(), null, null, null);
                        } else {
                            enableMyLocation(mSearchViewModel.getCountryId(), mSearchViewModel.getLatitude(), mSearchViewModel.getLongitude());
                        }
                        // The progress dialog is closed on every outcome of the lookup: success,
                        // null response and error.
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                    }

                    @Override
                    public void onError(String message) {
                        enableMyLocation(mSearchViewModel.getCountryId(), mSearchViewModel.getLatitude(), mSearchViewModel.getLongitude());
                        DialogUtilities.cancelProgressDialogActivity(mContext);
                    }
                }, countryShortName);
            } else {
                enableMyLocation(mSearchViewModel.getCountryId(), mSearchViewModel.getLatitude(), mSearchViewModel.getLongitude());
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }
        } else {
            // No fix yet: retry a few times, recreating the tracker once midway, then fall back to the member's location
            if (repeator <= 5) {
                // repeator goes from 0 up to 6, so there are six retries 600 ms apart, about 3.6 s
                // in all, before the seventh call gives up. It is reset after a successful
                // fix.
                repeator++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On the third retry the tracker is rebuilt once, after stopping the old
                        // one, before polling continues with the new instance.
                        if (repeator == 3) {
                            if (gpsTracker != null)
                                gpsTracker.stopUsingGPS();
                            gpsTracker = new GPSTracker(mContext);
                        }
                        getCurrentLatLong();
                    }
                }, 600);
            } else {
                // After the retries are used up, the user is alerted and the mode reverts to 1
                // with the model's stored location, so a search still has coordinates.
                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), "We are unable to fetch Data.!");
                locationType = 1;
                repeator = 0;
                SearchUtility.setLocationBackgroundColor(mContext, locationType, mTVWhereILive, mTvCurrentLocation, mTVAnotherLocation, mLLAnotherLocationResult);
                enableMyLocation(mSearchViewModel.getCountryId(), mSearchViewModel.getLatitude(), mSearchViewModel.getLongitude());
            }

        }
    }

    /**
     * Uses the cached radius list when it is non-empty; otherwise fetches all dropdown data and
     * caches it in the Singleton. If the fetch returns null nothing is bound, and the empty layout
     * stays on screen.
     */
    private void getRadiusData() {
        if (mSingleton.getAllDDLDataModel().getAboutmeData().getRadius() != null && mSingleton.getAllDDLDataModel().getAboutmeData().getRadius().size() > 0) {
            mLstRadiusList = mSingleton.getAllDDLDataModel().getAboutmeData().getRadius();
            bindBasicSearchDetailsData();
        } else {
            Utilities.getAllDDLDataModel(mContext, new OnAllDDLDataModelResponseListener() {
                @Override
                public void onAllDDLDataModelResponseListener(AllDDLDataModel allDDLDataModel) {
                    if (allDDLDataModel != null) {
                        mSingleton.setAllDDLDataModel(allDDLDataModel);
                        mLstRadiusList = mSingleton.getAllDDLDataModel().getAboutmeData().getRadius();
                        bindBasicSearchDetailsData();
                    }
                }
            });
        }
    }

    /**
     * Collects every control and pending field into the shared model. Profile picture filtering is
     * always set to true. The result is RESULT_OK, and the screen closes.
     */
    private void searchClick() {
        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_advance_search_button), mContext.getResources().getString(R.string.fa_event_item_id_advance_search_button), mContext.getResources().getString(R.string.fa_search_content_tabs));
        mSearchViewModel.setFirstName(mETSearchName.getText().toString().trim());
        mSearchViewModel.setProfilePicUpld(true);
        mSearchViewModel.setOnline(mSWOnlineMatches.isChecked());
        mSearchViewModel.setGender(gender);
        mSearchViewModel.setMinAge(ageRangeSeekBar.getSelectedMinValue());
        mSearchViewModel.setMaxAge(ageRangeSeekBar.getSelectedMaxValue());
        // Radius id and location type are narrowed to byte for the model; both come from small
        // values here, the option rdId and 1 to 3.
        mSearchViewModel.setLocRadius((byte) locRad);
        mSearchViewModel.setLocDistance(locRadDis);
        mSearchViewModel.setLocType((byte) locationType);
        mSearchViewModel.setCountryId(countryId);
        mSearchViewModel.setLatitude(latitude);
        mSearchViewModel.setLongitude(longitude);
        mSearchViewModel.setCityName(cityName);
        mSearchViewModel.setStateName(stateName);
        mSearchViewModel.setCountryName(countryName);
        // Reassigns the same object already held by the Singleton, so the caller reads the edits
        // there after RESULT_OK.
        mSingleton.searchViewModel = mSearchViewModel;
        setResult(RESULT_OK);
        onBackPressed();
    }

    /**
     * Fills the controls from the model, first writing defaults into it for null fields: online
     * false, profile picture true, gender from the member's preference.
     */
    private void bindBasicSearchDetailsData() {
        if (mSearchViewModel != null) {
            mETSearchName.setText(mSearchViewModel.getFirstName());
            mETSearchName.setSelection(mETSearchName.getText().length());

            if (mSearchViewModel.getOnline() == null) {
                mSearchViewModel.setOnline(false);
            }
            if (mSearchViewModel.getProfilePicUpld() == null) {
                mSearchViewModel.setProfilePicUpld(true);
            }
            if (mSearchViewModel.getGender() == null) {
                mSearchViewModel.setGender(mSessionManager.getMemberGenderPref());
            }

            mSWOnlineMatches.setChecked(mSearchViewModel.getOnline());
            // A stored true shows Male and false shows Female, which also resets the gender field
            // through setGender.
            setGender(mSearchViewModel.getGender() ? ConstantVariables.GenderType.Male : ConstantVariables.GenderType.Female);

            ageRangeSeekBar = new RangeSeekBar<>(mContext);
            ageRangeSeekBar.setRangeValues(ConstantVariables.MIN_AGE, ConstantVariables.MAX_AGE);
            ageRangeSeekBar.setSelectedMinValue(mSearchViewModel.getMinAge());
            ageRangeSeekBar.setSelectedMaxValue(mSearchViewModel.getMaxAge());
            ageRangeSeekBar.setSeekbarType(RangeSeekBar.seekBarType.NO_TEXT);
            // The label shows the stored range, for example 25-40, before the user touches the
            // bar; the listener below keeps it in step afterwards.
            mTVAgeRange.setText(mSearchViewModel.getMinAge() + "-" + mSearchViewModel.getMaxAge());
            ageRangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
                    // Only positive values are written back to the bar; the label is updated with
                    // whatever values arrived.
                    if (minValue > 0) {
                        ageRangeSeekBar.setSelectedMinValue(minValue);
                    }
                    if (maxValue > 0) {
                        ageRangeSeekBar.setSelectedMaxValue(maxValue);
                    }
                    mTVAgeRange.setText(minValue + "-" + maxValue);
                }
            });
            mRangeSeekBarHolder.addView(ageRangeSeekBar);

            bindRadiusIndicatorSeekBar();

            // Restores the last mode. Mode 2 immediately starts the permission and GPS flow when
            // the screen opens; mode 3 falls back to mode 1 if the chooser model is null.
            switch (mSearchViewModel.getLocType()) {
                case 1:
                    enableMyLocation(mSearchViewModel.getCountryId(), mSearchViewModel.getLatitude(), mSearchViewModel.getLongitude());
                    break;
                case 2:
                    enableCurrentLocation();
                    break;
                case 3:
                    enableAnotherLocation(Singleton.getLocationChooserModel());
                    break;
                default:
                    enableMyLocation(mSearchViewModel.getCountryId(), mSearchViewModel.getLatitude(), mSearchViewModel.getLongitude());
                    break;
            }

            // Hiding the empty layout is the last step, so it disappears only after every control
            // is bound.
            mVEmptyLayout.setVisibility(View.GONE);
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gpsTracker != null)
            gpsTracker.stopUsingGPS();
    }

    /**
     * Every close path ends here. finish() is called without super, and the transition is
     * suppressed, so any result set just before is the one delivered.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Seek bar positions 0 to size-1 map directly to indices of the radius list, and the tick
     * labels come from the same list.
     */
    private void bindRadiusIndicatorSeekBar() {
        if (mLstRadiusList != null && mLstRadiusList.size() > 0) {

            mISBRadius.setMin(0);
            mISBRadius.setMax(mLstRadiusList.size() - 1);
            mISBRadius.setTextArray(Utilities.getRadiusValues(mLstRadiusList));
            // A missing stored radius defaults to id 5; an id not found in the list selects the
            // last entry, for example index 3 of a four-item list.
            byte radId = (mSearchViewModel == null || mSearchViewModel.getLocRadius() == null ? 5 : mSearchViewModel.getLocRadius());
            Integer index = Utilities.getRadiusIndexById(mLstRadiusList, radId);
            if (index == null) {
                index = mLstRadiusList.size() - 1;
            }
            mISBRadius.setProgress(index);
            // The initial radius values are computed the same way as in the listener, so a search
            // made without moving the bar still sends a valid radius.
            locRad = mLstRadiusList.get(index).getRdId();
            locRadDis = Utilities.getRadiusDistance(mSessionManager.getMemberUnitType(), mLstRadiusList.get(index).getRadius());
            mTVDistance.setText(mLstRadiusList.get(index).getDisplayTxt() + " " + (Utilities.MilesOrKms(mSessionManager.getMemberUnitType())).toLowerCase());
            mISBRadius.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                    // progress is used as a list index; the bar's range set above keeps it inside
                    // the list.
                    locRad = mLstRadiusList.get(progress).getRdId();
                    locRadDis = Utilities.getRadiusDistance(mSessionManager.getMemberUnitType(), mLstRadiusList.get(progress).getRadius());
                    mTVDistance.setText(mLstRadiusList.get(progress).getDisplayTxt() + " " + (Utilities.MilesOrKms(mSessionManager.getMemberUnitType())).toLowerCase());
                }

                @Override
                public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnSection, String textBelowTick, boolean fromUserTouch) {
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnSection) {
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                }

                @Override
                public void onEnabled(IndicatorSeekBar indicatorSeekBar) {
                }

                @Override
                public void onDisabled(IndicatorSeekBar indicatorSeekBar) {
                }
            });
        }
    }

    /**
     * Styles the selected side white on its selected drawable and the other side plain, then
     * records true for Male and false for Female; any other type changes nothing.
     */
    private void setGender(ConstantVariables.GenderType genderType) {
        if (genderType.equals(ConstantVariables.GenderType.Female)) {
            mTVWomen.setBackgroundResource(R.drawable.lifestyle_rectangle_border_right_selected);
            mTVWomen.setTextColor(mContext.getResources().getColor(R.color.white));
            mTVMen.setBackgroundResource(R.drawable.lifestyle_rectange_border_left);
            mTVMen.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            gender = false;
        } else if (genderType.equals(ConstantVariables.GenderType.Male)) {
            mTVMen.setBackgroundResource(R.drawable.lifestyle_rectange_border_left_selected);
            mTVMen.setTextColor(mContext.getResources().getColor(R.color.white));
            mTVWomen.setBackgroundResource(R.drawable.lifestyle_rectangle_border_right);
            mTVWomen.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            gender = true;
        }
    }

    /**
     * Mode 1 keeps only the id and coordinates passed in; city, state and country name are cleared
     * to null.
     */
    private void enableMyLocation(int countryId, double latitude, double longitude) {
        locationType = 1;
        SearchUtility.setLocationBackgroundColor(mContext, locationType, mTVWhereILive, mTvCurrentLocation, mTVAnotherLocation, mLLAnotherLocationResult);
        setLocationInfo(countryId, latitude, longitude, null, null, null);
    }

    private void enableCurrentLocation() {
        // The permission request is made only when both fine and coarse location are missing;
        // holding either one goes straight to the GPS check.
        if (ActivityCompat.checkSelfPermission(mContext, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            // The old tracker is stopped before a new one is made, so repeated taps never leave
            // two trackers running.
            if (gpsTracker != null)
                gpsTracker.stopUsingGPS();
            gpsTracker = new GPSTracker(mContext);
            if (gpsTracker.canGetLocation()) {
                getCurrentLatLong();
            } else {
                // With location services off, the alert's OK opens the system location settings;
                // the return is handled under REQUEST_CURRENT_LOCATION in onActivityResult.
                gpsTracker.showSettingsAlert(new OnOkCancelDialogListener() {
                    @Override
                    public void onOkCancelClick(boolean output) {
                        if (output) {
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), RequestCodeTypes.REQUEST_CURRENT_LOCATION);
                        }
                    }
                });
            }
        }
    }

    /**
     * A null selection falls back to the model's stored location in mode 1; otherwise mode 3 shows
     * the formatted place name and keeps the chooser's full location.
     */
    private void enableAnotherLocation(CitiesByCountriesModel citiesByCountries) {
        if (citiesByCountries != null) {
            locationType = 3;
            SearchUtility.setLocationBackgroundColor(mContext, locationType, mTVWhereILive, mTvCurrentLocation, mTVAnotherLocation, mLLAnotherLocationResult);
            String locationText = Utilities.getLocationText(citiesByCountries.getCityName(), citiesByCountries.getStateName(), citiesByCountries.getCountryName(), mSessionManager.getMemberCountryName());
            mTVAnotherLocationSelected.setText(locationText);
            mLLAnotherLocationResult.setVisibility(View.VISIBLE);
            // The chooser's latitude and longitude are converted to double through their string
            // form before being stored.
            setLocationInfo(citiesByCountries.getCountryId(), Double.parseDouble(String.valueOf(citiesByCountries.getLat())), Double.parseDouble(String.valueOf(citiesByCountries.getLong())), citiesByCountries.getCityName(), citiesByCountries.getStateName(), citiesByCountries.getCountryName());
        } else {
            enableMyLocation(mSearchViewModel.getCountryId(), mSearchViewModel.getLatitude(), mSearchViewModel.getLongitude());
        }
    }

    /**
     * Writes only the pending fields; nothing reaches the shared model until searchClick copies
     * them.
     */
    private void setLocationInfo(int countryId, Double lat, Double lon, String city, String state, String countryName) {
        this.countryId = countryId;
        this.latitude = lat;
        this.longitude = lon;
        this.cityName = city;
        this.stateName = state;
        this.countryName = countryName;
    }
}
