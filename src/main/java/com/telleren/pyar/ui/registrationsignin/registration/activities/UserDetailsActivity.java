/*
 * Collects the last registration details (own gender, gender of interest, date of birth and
 * location) and sends them to the server to finish creating the member account. Each input path
 * writes into shared fields and then calls validateUserDetailsPage, which turns the Next button on
 * only when every value is present. The input paths are the radio groups, the date picker, the
 * location chooser result, and Facebook data read from the Singleton. A time zone id is requested
 * from the server in the background and stays at 1 until a reply arrives. When the server returns
 * a valid session, it is stored, and the screen moves on to the profile picture step. For login
 * types 2 or 3 with an existing picture, that picture is first downloaded, blurred and uploaded.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.apiservices.registrationsignin.SignInRegisterServices;
import com.telleren.pyar.models.common.CitiesByCountriesModel;
import com.telleren.pyar.models.common.TimeZoneModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.registrationsignin.registration.FBRegistrationModel;
import com.telleren.pyar.models.registrationsignin.signin.UserSessionDetailsModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.activities.LocationChooserActivity;
import com.telleren.pyar.ui.common.interfaces.OnDialogStatusListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.registrationsignin.activities.SignInAndRegistrationActivity;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.ImagePickerUtility;
import com.telleren.pyar.util.common.PushNotificationUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.registrationsignin.SignInRegisterUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is registered as the change listener for both radio groups. Every other click is
 * handled in onDebouncedClick, which the base class calls after setOnClickListener(this).
 */
public class UserDetailsActivity extends BaseAppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.user_details_layout)
    LinearLayout mLLDetailsParentLayout;
    @BindView(R.id.loc_close_iv)
    ImageView mIVLocationAddOrClose;
    @BindView(R.id.tv_head)
    TextView mTVHeadName;
    @BindView(R.id.user_self_gender_rg)
    RadioGroup mRGUserSelfGender;
    @BindView(R.id.user_interested_in_rdg)
    RadioGroup mRGUserInterestedInGender;
    @BindView(R.id.user_gender_woman_rbtn)
    RadioButton mRBtnUserFemale;
    @BindView(R.id.user_gender_man_rbtn)
    RadioButton mRBtnUserMale;
    @BindView(R.id.user_interested_in_men_rbtn)
    RadioButton mRBtnInterestedInMen;
    @BindView(R.id.user_interested_in_women_rbtn)
    RadioButton mRBtnInterestedInWomen;
    @BindView(R.id.user_date_of_birth_et)
    EditText mETUserDateOfBirth;
    @BindView(R.id.user_details_next_ll)
    LinearLayout mLLUserDetailsNext;
    @BindView(R.id.user_match_iv)
    ImageView mIVUserMatch;
    @BindView(R.id.select_location_tv)
    TextView mTVSelectLocation;
    @BindView(R.id.user_location_ll)
    LinearLayout mLLUserLocation;
    @BindView(R.id.ll_gender)
    LinearLayout mLLUserGender;
    @BindView(R.id.ll_birthday)
    LinearLayout mLLBirthday;

    /* For Gender section */
    private RadioButton mRBUsrSelfGenSelection;
    /**
     * These fields, with the one above, hold the checked button of each radio group. They stay
     * null until a choice is made, only onCheckedChanged assigns them, and validateUserDetailsPage
     * and bindUserMatch test them rather than the Boolean flags.
     */
    private RadioButton mRBUsrIntrstdInGenSelection;
    /* Boolean variable to store user gender selection value (Male=true, Female=false) */
    private Boolean mGender = null;
    /* Boolean variable to store user gender preference value (Male=true, Female=false) */
    private Boolean mGenderPref = null;

    /**
     * The country and city ids are null until a location is chosen, and bindLocation(null) clears
     * them again. mTimeZoneId starts at 1 in initializeView and is replaced by the server value if
     * the time zone request succeeds.
     */
    private Integer mCountryId = null, mCityId = null, mTimeZoneId = null;

    private Context mContext;
    private SessionManager mSessionManager;
    private SignInRegisterServices mSRServices;
    private CommonServices mCommonServices;
    private Singleton mSingleton;
    /**
     * This is the blurred profile picture written in the app's files directory. It is set only on
     * the Facebook picture path and is deleted by navigateToProfilePicAdd after the next screen
     * starts.
     */
    private File blurFile = null;

    private Tracker mGATracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        ButterKnife.bind(this);

        /* Google Analytics Implementation **/
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        // This reports the page as an analytics screen view, using the tracker from the
        // application object.
        PyarAnalyticsUtility.sendAnalyticsScreenName(UserDetailsActivity.this, mGATracker, getResources().getString(R.string.fa_register_user_details_page));

        Utilities.setEditTextDrawableBounds(this, mETUserDateOfBirth, R.drawable.datepicker_img_background, 0, 0, R.dimen._18sdp, R.dimen._17sdp, ConstantVariables.DrawablePosition.DRAWABLE_RIGHT);

        // initializeView must run before getTimeZone, because it creates mCommonServices, which
        // getTimeZone uses to send its request.
        initializeView();

        getTimeZone();
    }

    /**
     * Method to handle clicks on the different view items
     */
    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.user_date_of_birth_et:
                // The dialog is seeded with the current text of the field. The chosen date is
                // accepted only if it lies between today minus MAX_AGE years and today minus
                // MIN_AGE years. A date exactly on either limit is neither before nor after it, so
                // it passes.
                Utilities.showDOBCalenderDialog(UserDetailsActivity.this, mETUserDateOfBirth.getText().toString().trim(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        Calendar oldPersonCalendar = Calendar.getInstance();
                        Calendar youngPersonCalendar = Calendar.getInstance();

                        Calendar selectedCalendar = Calendar.getInstance();

                        int oldPersonYear = oldPersonCalendar.get(Calendar.YEAR);
                        int oldPersonMonth = oldPersonCalendar.get(Calendar.MONTH);
                        int oldPersonDay = oldPersonCalendar.get(Calendar.DATE);
                        // The earliest allowed birth date is the same day and month, MAX_AGE years
                        // ago. Any date before it triggers the too-old alert.
                        oldPersonCalendar.set(oldPersonYear - ConstantVariables.MAX_AGE, oldPersonMonth, oldPersonDay);

                        int youngPersonYear = youngPersonCalendar.get(Calendar.YEAR);
                        int youngPersonMonth = youngPersonCalendar.get(Calendar.MONTH);
                        int youngPersonDay = youngPersonCalendar.get(Calendar.DATE);
                        // The latest allowed birth date is the same day and month, MIN_AGE years
                        // ago. Any date after it triggers the too-young alert.
                        youngPersonCalendar.set(youngPersonYear - ConstantVariables.MIN_AGE, youngPersonMonth, youngPersonDay);

                        // month is used here as a 1-based month. One is subtracted for Calendar,
                        // whose months start at 0, while getAPIDateFormat receives it unchanged.
                        selectedCalendar.set(year, month - 1, dayOfMonth);
                        if (selectedCalendar.before(oldPersonCalendar)) {
                            DialogUtilities.showAlert(mContext, getString(R.string.oops_heading), getString(R.string.age_max_validation), new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean isOkClicked) {
                                    // Pressing OK calls performClick on the field, which routes
                                    // back through onDebouncedClick and reopens the picker, so the
                                    // user can choose again.
                                    if (isOkClicked)
                                        mETUserDateOfBirth.performClick();
                                }
                            });
                        } else if (selectedCalendar.after(youngPersonCalendar)) {
                            DialogUtilities.showAlert(mContext, getString(R.string.oops_heading), getString(R.string.age_min_validation), new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean isOkClicked) {
                                    if (isOkClicked)
                                        mETUserDateOfBirth.performClick();
                                }
                            });
                        } else {
                            // Only an in-range date reaches the field. Validation then re-checks
                            // whether Next can be turned on.
                            mETUserDateOfBirth.setText(DateTimeUtilities.getAPIDateFormat(month, dayOfMonth, year));
                            validateUserDetailsPage();
                        }
                    }
                });
                break;

            case R.id.user_location_ll:
                // The whole location row opens the chooser only while the location is incomplete.
                // Once a location is set, tapping the row does nothing, and it can be cleared only
                // through the close icon.
                if (mCountryId == null || mCityId == null) {
                    startActivityForResult(new Intent(UserDetailsActivity.this, LocationChooserActivity.class), RequestCodeTypes.REQUEST_CODE_LOCATON_SELECT);
                }
                break;

            case R.id.loc_close_iv:
                // The icon doubles as add and clear. bindLocation shows a plus when both ids are
                // null, and then the tap opens the chooser. Otherwise the tap clears the location
                // and disables Next again.
                if (mCountryId == null && mCityId == null) {
                    startActivityForResult(new Intent(UserDetailsActivity.this, LocationChooserActivity.class), RequestCodeTypes.REQUEST_CODE_LOCATON_SELECT);
                } else {
                    bindLocation(null);
                    validateUserDetailsPage();
                }
                break;

            case R.id.user_details_next_ll:
                PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker, getResources().getString(R.string.fa_event_item_id_reg_details_next_click), getResources().getString(R.string.fa_event_item_id_reg_details_next_click), getResources().getString(R.string.fa_event_content_registration));
                // The button is only enabled when validateUserDetailsPage found all values
                // present, so registerMember relies on that check.
                registerMember();
                break;
        }
    }

    /**
     * Method to handle selection changes of the self and interested in gender groups
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.user_self_gender_rg:
                // The checked button is stored before bindGender runs, so bindUserMatch and
                // validation see the new selection.
                mRBUsrSelfGenSelection = (RadioButton) group.findViewById(checkedId);
                // Picking a gender also checks the opposite interested-in option. That check fires
                // this listener again for the other group, so the preference field gets filled as
                // well.
                bindGender(checkedId);
                validateUserDetailsPage();
                break;

            case R.id.user_interested_in_rdg:
                mRBUsrIntrstdInGenSelection = (RadioButton) group.findViewById(checkedId);
                bindInterestedInGender(checkedId);
                validateUserDetailsPage();
                break;
        }
    }


    /**
     * Method to get the location selected in location chooser activity
     *
     * @param requestCode integer value to identify what is the intention for the activity results
     * @param resultCode  integer value to identify whether the activity results contains some data or not
     * @param data        intent object contains the data received after finishing the activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser signals a pick with result code 1. The picked city is read from a static on
        // Singleton rather than from the returned intent.
        if (requestCode == RequestCodeTypes.REQUEST_CODE_LOCATON_SELECT && resultCode == 1) {
            bindLocation(Singleton.getLocationChooserModel());
            validateUserDetailsPage();
        }
    }

    /**
     * Method to initialize view related processing
     */
    private void initializeView() {
        mContext = this;

        mSessionManager = new SessionManager(mContext);
        mSRServices = new SignInRegisterServices(mContext);
        mCommonServices = new CommonServices(mContext);
        // A default time zone id is set so the form can be completed even if the time zone request
        // fails or never returns.
        mTimeZoneId = 1;

        // Next starts disabled. Only validateUserDetailsPage turns it on.
        mLLUserDetailsNext.setEnabled(false);
        mSingleton = Singleton.getInstance();

        mRGUserSelfGender.setOnClickListener(this);
        mRGUserInterestedInGender.setOnClickListener(this);

        // clearCheck runs before the change listeners are registered, so clearing the groups does
        // not fire onCheckedChanged with an id of -1.
        mRGUserSelfGender.clearCheck();
        mRGUserInterestedInGender.clearCheck();

        /* Register onCheckedChangeListeners for Self and Interested in gender */
        mRGUserSelfGender.setOnCheckedChangeListener(this);
        mRGUserInterestedInGender.setOnCheckedChangeListener(this);

        mETUserDateOfBirth.setOnClickListener(this);
        mLLUserLocation.setOnClickListener(this);
        mIVLocationAddOrClose.setOnClickListener(this);
        mLLUserDetailsNext.setOnClickListener(this);
        mETUserDateOfBirth.setLongClickable(false);

        // Facebook data is used only when the Singleton holds a Facebook response. Without one,
        // every field is left for the user to fill.
        if (mSingleton.getFbUserResponseModel() != null) {
            fbRegistrationModel = mSingleton.getFbUserResponseModel();
            facebookGenderBirthday();

            // A location lookup is attempted only when Facebook supplied both latitude and
            // longitude, and only when a country short name could be resolved from them.
            if (fbRegistrationModel.getLocation() != null && fbRegistrationModel.getLocation().getLocationDetails() != null && fbRegistrationModel.getLocation().getLocationDetails().getLatitude() != null && fbRegistrationModel.getLocation().getLocationDetails().getLongitude() != null) {
                String shortCountryName = Utilities.getCountryShortNameByLatLong(this, fbRegistrationModel.getLocation().getLocationDetails().getLatitude(), fbRegistrationModel.getLocation().getLocationDetails().getLongitude());
                if (!Utilities.isStringNullOrEmpty(shortCountryName)) {
                    getLocatiobIdInFb(shortCountryName, fbRegistrationModel.getLocation().getLocationDetails().getLatitude(), fbRegistrationModel.getLocation().getLocationDetails().getLongitude());
                }
            }
        }
    }

    /**
     * The Facebook profile taken from the Singleton. It is null unless the user came through
     * Facebook.
     */
    private FBRegistrationModel fbRegistrationModel;

    private void facebookGenderBirthday() {
        boolean isGenderCollected = false, isBirthdayCollected = false;
        // Only "male" or "female", in any letter case, counts as a collected gender. Any other
        // value leaves the gender section visible for the user.
        if (fbRegistrationModel.getGender() != null && (fbRegistrationModel.getGender().equalsIgnoreCase("male") || fbRegistrationModel.getGender().equalsIgnoreCase("female"))) {
            isGenderCollected = true;
            if (fbRegistrationModel.getGender().equalsIgnoreCase("male"))
                bindGender(R.id.user_gender_man_rbtn);
            else
                bindGender(R.id.user_gender_woman_rbtn);

            // When the gender is already known, its section is hidden. The details block's top
            // margin is set to _120sdp, with _14sdp on each side.
            mLLUserGender.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLLDetailsParentLayout.getLayoutParams();
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen._14sdp), (int) mContext.getResources().getDimension(R.dimen._120sdp), (int) mContext.getResources().getDimension(R.dimen._14sdp), 0);
            mLLDetailsParentLayout.setLayoutParams(layoutParams);
        }

        // A Facebook birthday is used only if it is exactly 10 characters and parses as
        // MM/dd/yyyy. A string such as "12/31" fails the length test, so the birthday section
        // stays visible.
        if (fbRegistrationModel.getBirthday() != null && fbRegistrationModel.getBirthday().trim().length() == 10 && DateTimeUtilities.isValidDate(fbRegistrationModel.getBirthday(), "MM/dd/yyyy")) {
            isBirthdayCollected = true;
            mETUserDateOfBirth.setText(fbRegistrationModel.getBirthday());
            mLLBirthday.setVisibility(View.GONE);
        }

        // When both gender and birthday came from Facebook, only the location is left to ask for,
        // so the heading changes to the location text.
        if (isGenderCollected && isBirthdayCollected) {
            mTVHeadName.setText(mContext.getResources().getString(R.string.fb_location));
        }
    }

    /**
     * Method to check whether the user has filled all the details to enable next button
     */
    private void validateUserDetailsPage() {
        // All six values must be present. The location ids come from bindLocation, and the DOB
        // field must be non-blank after trimming.
        if (mRBUsrSelfGenSelection != null && mRBUsrIntrstdInGenSelection != null
                && mETUserDateOfBirth.getText().toString().trim().length() > 0
                && mCountryId != null && mCityId != null
                && mTimeZoneId != null) {
            mLLUserDetailsNext.setEnabled(true);
            mLLUserDetailsNext.setBackgroundColor(getResources().getColor(R.color.reg_sel_edittext_color));
        } else {
            mLLUserDetailsNext.setEnabled(false);
            mLLUserDetailsNext.setBackgroundColor(getResources().getColor(R.color.next_background_color));
        }
    }

    /**
     * Method to set the selected gender details and variables accordingly
     *
     * @param genderId is the id of item that should have been selected
     */
    private void bindGender(int genderId) {
        // An id that matches neither button leaves the state unchanged, but bindUserMatch still
        // runs.
        switch (genderId) {
            case R.id.user_gender_man_rbtn:
                mRBtnUserMale.setChecked(true);
                mGender = true;
                mRBtnUserMale.setTextColor(getResources().getColor(R.color.reg_sel_edittext_color));
                mRBtnUserFemale.setTextColor(getResources().getColor(R.color.details_grey_color));
                /* Show the Interested in women option as by default selected if the gender is Male */
                bindInterestedInGender(R.id.user_interested_in_women_rbtn);
                break;
            case R.id.user_gender_woman_rbtn:
                mRBtnUserFemale.setChecked(true);
                mGender = false;
                mRBtnUserFemale.setTextColor(getResources().getColor(R.color.reg_sel_edittext_color));
                mRBtnUserMale.setTextColor(getResources().getColor(R.color.details_grey_color));
                /* Show the Interested in men option as by default selected if the gender is Female */
                bindInterestedInGender(R.id.user_interested_in_men_rbtn);
                break;
        }
        bindUserMatch();
    }

    /**
     * Method to set the Interested In gender details and variables accordingly
     *
     * @param interestedInId is the id of item that should have been selected
     */
    private void bindInterestedInGender(int interestedInId) {
        switch (interestedInId) {
            case R.id.user_interested_in_men_rbtn:
                mRBtnInterestedInMen.setChecked(true);
                mGenderPref = true;
                mRBtnInterestedInMen.setTextColor(getResources().getColor(R.color.reg_sel_edittext_color));
                mRBtnInterestedInWomen.setTextColor(getResources().getColor(R.color.details_grey_color));
                break;
            case R.id.user_interested_in_women_rbtn:
                mRBtnInterestedInWomen.setChecked(true);
                mGenderPref = false;
                mRBtnInterestedInWomen.setTextColor(getResources().getColor(R.color.reg_sel_edittext_color));
                mRBtnInterestedInMen.setTextColor(getResources().getColor(R.color.details_grey_color));
                break;
        }
        bindUserMatch();
    }

    /**
     * Method to set the user match image according to selected gender and interested in details
     */
    private void bindUserMatch() {
        if (mRBUsrSelfGenSelection != null && mRBUsrIntrstdInGenSelection != null) {
            // The image follows the gender flags: male with men, male with women, female with men,
            // or female with women. For example, mGender false with mGenderPref true shows
            // woman_interested_in_men.
            if (mGender && mGenderPref) {
                mIVUserMatch.setImageResource(R.drawable.man_interested_in_men);
            } else if (mGender) {
                mIVUserMatch.setImageResource(R.drawable.man_interested_in_woman);
            } else if (mGenderPref) {
                mIVUserMatch.setImageResource(R.drawable.woman_interested_in_men);
            } else {
                mIVUserMatch.setImageResource(R.drawable.woman_interested_in_women);
            }
        }
    }

    /**
     * Method to set the seleected city and country names for display purpose
     *
     * @param model get the selected country, state and city details for location chooser
     */
    private void bindLocation(CitiesByCountriesModel model) {
        // A null model resets the row to its prompt text with the add icon and clears both ids.
        // This is how the close icon removes a location.
        if (model == null) {
            mTVSelectLocation.setText(getResources().getString(R.string.user_locs));
            mTVSelectLocation.setTextColor(getResources().getColor(R.color.reg_sel_edittext_color));
            mIVLocationAddOrClose.setImageResource(R.drawable.search_small_red_plus);
            mCountryId = null;
            mCityId = null;
        } else {
            // The chosen location is shown as "city, state" in grey, with a close icon so it can
            // be cleared.
            mTVSelectLocation.setText(model.getCityName() + ", " + model.getStateName());
            mTVSelectLocation.setTextColor(Color.GRAY);
            mIVLocationAddOrClose.setImageResource(R.drawable.large_grey_x);

            mCountryId = model.getCountryId();
            mCityId = model.getCityId();
        }
    }

    /**
     * Method to get the location details from the Facebook collected latitude and longitude
     *
     * @param countryCode short name of the country
     * @param latitude    latitude value of the selected location
     * @param longitude   longitude value of the selected location
     */
    private void getLocatiobIdInFb(String countryCode, double latitude, double longitude) {
        // The request body holds the country short name and the Facebook coordinates, under the
        // keys the location service reads.
        JSONObject latLongJsonObject = new JSONObject();
        try {
            latLongJsonObject.put("countryCode", countryCode);
            latLongJsonObject.put("latitude", latitude);
            latLongJsonObject.put("longitute", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog is dismissed in both callbacks. An error only dismisses it, leaving
        // the location for the user to pick.
        DialogUtilities.showProgressDialogActivity(UserDetailsActivity.this, mContext.getResources().getString(R.string.please_wait), false);
        CommonServices mCommonServices = new CommonServices(mContext);
        mCommonServices.getLocationByLatLongCountryShortName(new OnListModelResponseListener() {
            @Override
            public void onSuccess(List<Model> list) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // Only the first returned city is used. An empty or null list leaves the location
                // unset.
                if (list != null && list.size() > 0) {
                    bindLocation((CitiesByCountriesModel) list.get(0));
                    validateUserDetailsPage();
                }
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }
        }, latLongJsonObject);
    }

    /**
     * Method to register the member to the server using respective server API
     */
    private void registerMember() {
        // A member id from the earlier registration step is required. Without it, the user is sent
        // back to the sign-in and registration screen.
        if (mSingleton != null && !Utilities.isStringNullOrEmpty(mSingleton.getSuccessId())) {
            JSONObject registerJsonObject = new JSONObject();
            try {
                // Double quotes are stripped from the stored success id before it is sent as
                // memberId.
                registerJsonObject.put(ConstantVariables.FinalRegistrationInputJsonkeys.memberId.name(), mSingleton.getSuccessId().replaceAll("\"", ""));
                registerJsonObject.put(ConstantVariables.FinalRegistrationInputJsonkeys.gender.name(), mGender);
                registerJsonObject.put(ConstantVariables.FinalRegistrationInputJsonkeys.genderPref.name(), mGenderPref);
                registerJsonObject.put(ConstantVariables.FinalRegistrationInputJsonkeys.dob.name(), mETUserDateOfBirth.getText().toString().trim());
                registerJsonObject.put(ConstantVariables.FinalRegistrationInputJsonkeys.countryId.name(), mCountryId);
                registerJsonObject.put(ConstantVariables.FinalRegistrationInputJsonkeys.cityId.name(), mCityId);
                registerJsonObject.put(ConstantVariables.FinalRegistrationInputJsonkeys.timezone.name(), mTimeZoneId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Next is disabled while the request runs so it cannot be submitted twice. Both
            // callbacks turn it back on.
            mLLUserDetailsNext.setEnabled(false);
            DialogUtilities.showProgressDialogActivity(UserDetailsActivity.this, mContext.getResources().getString(R.string.please_wait), false);
            mSRServices.finalRegistrationResponse(new OnStringResponseListener() {
                @Override
                public void onSuccess(String userId) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    mLLUserDetailsNext.setEnabled(true);
                    // The server reports failures as small numeric codes, bare or wrapped in
                    // quotes, so both forms are compared. Codes 1 and 4 show the unable-to-process
                    // message, 2 and 3 the generic error, and 5 the already-registered message.
                    if (userId.equals("1") || userId.equals("\"1\"") || userId.equals("4") || userId.equals("\"4\"")) {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                    } else if (userId.equals("2") || userId.equals("\"2\"") || userId.equals("3") || userId.equals("\"3\"")) {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.something_went_wrong));
                    } else if (userId.equals("5") || userId.equals("\"5\"")) {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.email_already_register));
                    } else if (SignInRegisterUtility.validSessionInfo(userId)) {
                        UserSessionDetailsModel userSessionDetailsModel = new Gson().fromJson(userId, UserSessionDetailsModel.class);
                        // If the session cannot be stored, nothing more happens. The user stays on
                        // this page with Next enabled again.
                        if (mSessionManager.createMemberSession(userSessionDetailsModel)) {
                            /* After storing the user details into shared preference and global variables, navigating to the
                              profile pic page with finishing the present activity */
                            mSingleton.setMemberRegister(true);
                            mSessionManager.setPushNotificationDataUpdated(false);
                            /* Firebase analytics for Sign_up event */
                            PyarAnalyticsUtility.sendFirebaseLogEvent_SignUp(mContext, mSessionManager.getMemberLoginType());
                            /* Sending push notification details to the server*/
                            PushNotificationUtilities.checkPushNotificationData(getApplicationContext(), mSessionManager);
                            /* Starting the SignalR connection*/
                            ((PyarApplication) getApplicationContext()).startSignalRConnection();

                            // Only login types 2 and 3 with an existing profile picture take the
                            // download-and-blur path. Every other session goes straight to the
                            // picture screen.
                            if (userSessionDetailsModel.getProfilePicExists() && userSessionDetailsModel.getProfilePicExists() && (userSessionDetailsModel.getLoginType() == 2 || userSessionDetailsModel.getLoginType() == 3)) {
                                // profile pic is available
                                new DownloadUserProfilePic().execute(ServerUtilities.BASE_IMAGE_URL + userSessionDetailsModel.getProfilePic());
                            } else {
                                navigateToProfilePicAdd();
                            }
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    mLLUserDetailsNext.setEnabled(true);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
                }
            }, registerJsonObject);
        } else { // member id is not available, send user back to the registration page
            DialogUtilities.showSingleButtonAlertDialog(this, new OnDialogStatusListener() {
                @Override
                public void onOkSelected(boolean isSelected) {
                    Intent intent = new Intent(UserDetailsActivity.this, SignInAndRegistrationActivity.class);
                    // This clears the task so the sign-in screen becomes the only activity, and
                    // this page is finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.unable_to_process_request));
        }
    }

    /**
     * Method to navigate to AddUserProfilePicActivity after member registration.
     */
    private void navigateToProfilePicAdd() {
        Intent intent = new Intent(UserDetailsActivity.this, AddUserProfilePicActivity.class);
        // The profile picture screen starts on a cleared task. It receives the displayed location
        // text and the DOB string as extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("KEY_MEMBER_LOC", mTVSelectLocation.getText().toString().trim());
        intent.putExtra("KEY_MEMBER_DOB", mETUserDateOfBirth.getText().toString().trim());
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
        // deleteFile works on the app's files directory, which is where storeBitmapIntoFile
        // created the blurred file, so its name is enough.
        if (blurFile != null && blurFile.exists())
            deleteFile(blurFile.getName());
    }

    /**
     * Method to store the blur bitmap into the file to upload it to the server
     *
     * @param bitmap to be blurred
     */
    private void storeBitmapIntoFile(Bitmap bitmap) {
        try {
            Bitmap bitmapToProcess = bitmap;
            // The picture is blurred with radius 25 and encoded as PNG. PNG is lossless, so the
            // quality argument of 100 has no effect.
            bitmapToProcess = ImagePickerUtility.createBlurImage(mContext, bitmapToProcess, 25.0F);
            ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
            bitmapToProcess.compress(Bitmap.CompressFormat.PNG, 100, bAOS);

            // The file name comes from the current time in milliseconds. If a file with that name
            // already exists, createNewFile returns false, and the upload is skipped in favour of
            // navigating on.
            blurFile = new File(getFilesDir(), System.currentTimeMillis() + ".png");
            try {
                if (blurFile.createNewFile()) {
                    FileOutputStream fOS = new FileOutputStream(blurFile);
                    fOS.write(bAOS.toByteArray());
                    fOS.close();
                    // Every branch below ends in navigateToProfilePicAdd, either directly, after
                    // the upload callbacks, or after the out-of-memory alert is closed. A failed
                    // blur never leaves the user stuck here.
                    postBlurFileToServer(blurFile);
                } else {
                    navigateToProfilePicAdd();
                }
            } catch (IOException e) {
                e.printStackTrace();
                navigateToProfilePicAdd();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_save_image), new OnOkCancelDialogListener() {
                    @Override
                    public void onOkCancelClick(boolean isOkClicked) {
                        navigateToProfilePicAdd();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            navigateToProfilePicAdd();
        }
    }

    /**
     * Method to upload the blur file to the server
     *
     * @param fileToBeSent contains the blur file to be uploaded.
     */
    private void postBlurFileToServer(File fileToBeSent) {
        // send image to server
        DialogUtilities.showProgressDialogActivity(UserDetailsActivity.this, mContext.getResources().getString(R.string.please_wait), false);
        List<MultipartBody.Part> filePathsList = new ArrayList<>();
        // The PNG is sent as a single multipart part named blurResponseBlob, with the member id
        // from the session.
        filePathsList.add(MultipartBody.Part.createFormData("blurResponseBlob", fileToBeSent.getName(), RequestBody.create(MediaType.parse("image/png"), fileToBeSent)));
        mCommonServices.sendFbBlurImage(new OnStringResponseListener() {
            @Override
            public void onSuccess(String responseMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // Success and error both move on to the picture screen, so a failed upload does
                // not block registration.
                navigateToProfilePicAdd();
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                navigateToProfilePicAdd();
            }
        }, filePathsList, mSessionManager.getMemberId());
    }

    /**
     * AsyncTask to download the user profile pic from the server for implementing in the blur effect
     */
    public class DownloadUserProfilePic extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogUtilities.showProgressDialogActivity(UserDetailsActivity.this, mContext.getResources().getString(R.string.loading), false);
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            Bitmap profilepicbitmap = null;
            try {
                // Any failure to open or decode the URL is caught and leaves the result null.
                profilepicbitmap = BitmapFactory.decodeStream(new URL(url[0]).openStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return profilepicbitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A bitmap with no known config cannot be copied, so it is skipped. The mutable copy
            // is what gets blurred and stored.
            if (result != null && result.getConfig() != null)
                storeBitmapIntoFile(result.copy(result.getConfig(), true));
            else
                navigateToProfilePicAdd();
            DialogUtilities.cancelProgressDialogActivity(mContext);
        }
    }

    /**
     * Method to Get Time Zone by using System
     */
    private void getTimeZone() {
        JSONObject timeZone = new JSONObject();
        try {
            // The device's default time zone id is sent as "zone". The server maps it to its own
            // numeric time zone id.
            timeZone.put("zone", TimeZone.getDefault().getID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // "zone" is missing only if the put above threw. In that case no request is made and
        // mTimeZoneId stays at its default of 1.
        if (timeZone.has("zone")) {
            mCommonServices.getTimeZone(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model model) {
                    if (model != null) {
                        TimeZoneModel timeZoneModel = (TimeZoneModel) model;
                        // The server id replaces the default. Because validation is not re-run
                        // here, the Next button's state waits for the next input change.
                        mTimeZoneId = timeZoneModel.getVal();
                    }
                }

                // Errors are ignored, so registration proceeds with the default time zone id of 1.
                @Override
                public void onError(String errorMessage) {
                }
            }, timeZone);
        }
    }

    /**
     * Back navigation is disabled on this page
     */
    @Override
    public void onBackPressed() {
    }
}
