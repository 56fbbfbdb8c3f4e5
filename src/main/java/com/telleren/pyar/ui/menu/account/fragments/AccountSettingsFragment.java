/*
 * Shows and edits the signed-in member's account settings: time zone, units, name, email,
 * password, birthday, residence, gender, gender preference and a paid-plan cancel option. onCreate
 * takes the account model from Singleton. onViewCreated binds the views, registers the rows and
 * fills them from that model, and onDebouncedClick routes each row click to a picker, a dialog or
 * another screen. Most edits call a service asynchronously behind a progress dialog, and only a
 * reply of "true" writes the new value into the shared model, the row text and SessionManager, so
 * the three stay in step. Results from the name screen and the location chooser return through
 * onActivityResult.
 */
package com.telleren.pyar.ui.menu.account.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.apiservices.menu.AccountServices;
import com.telleren.pyar.apiservices.menu.MemberShipServices;
import com.telleren.pyar.models.common.CitiesByCountriesModel;
import com.telleren.pyar.models.common.TimeZoneModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.menu.acoount.AccountInfoModel;
import com.telleren.pyar.models.menu.acoount.CancelPlanInfoModel;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.common.activities.LocationChooserActivity;
import com.telleren.pyar.ui.common.interfaces.OnDialogStatusListener;
import com.telleren.pyar.ui.common.interfaces.OnItemSelectedListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.common.interfaces.OnSCTextItemSelectorListeners;
import com.telleren.pyar.ui.menu.account.activities.ChangeEmailActivity;
import com.telleren.pyar.ui.menu.account.activities.ChangeNameActivity;
import com.telleren.pyar.ui.menu.account.activities.ChangePasswordActivity;
import com.telleren.pyar.ui.menu.membership.activities.MemberShipSuccessActivity;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.menu.AccountUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Extending BaseFragment lets the fragment itself be passed as each row's click listener, with
 * clicks arriving in onDebouncedClick.
 */
public class AccountSettingsFragment extends BaseFragment {

    /**
     * Row that starts the cancel flow in cancelSubscriptionClick. Its listener is set in
     * onViewCreated.
     */
    @BindView(R.id.llv_cancel_plan)
    LinearLayout mLLCancelPlan;
    /**
     * Shown or hidden by bindCancelSubscription, and hidden again after a successful cancel in
     * cancelBrainTreeSubscription.
     */
    @BindView(R.id.llv_membership)
    LinearLayout mLLPremiumMemberShipView;
    /**
     * Opens the time zone picker built in timeZoneClick. The selected text is written by
     * bindTimeZone.
     */
    @BindView(R.id.rlv_timezone_section)
    RelativeLayout mRLTimeZone;
    @BindView(R.id.rlv_units_section)
    RelativeLayout mRLUnits;
    @BindView(R.id.tv_timezone_selected_item)
    TextView mTVTimeZoneSelected;
    @BindView(R.id.tv_units_selected_item)
    TextView mTVUnitsSelected;
    @BindView(R.id.llv_change_name)
    LinearLayout mLLChangeName;
    @BindView(R.id.tv_change_name_text)
    TextView mTVChangeName;
    @BindView(R.id.llv_change_email)
    LinearLayout mLLChangeEmail;
    @BindView(R.id.llv_change_password)
    LinearLayout mLLChangePassword;
    /**
     * The email and password rows are shown or hidden together with these two borders, based on
     * the login type read in bindAccountSettingsData.
     */
    @BindView(R.id.view_email_border)
    View mViewEmailBorder;
    @BindView(R.id.view_password_border)
    View mViewPasswordBorder;
    @BindView(R.id.rlv_dob_section)
    RelativeLayout mRLDob;
    /**
     * Holds the birthday in API format. The picker opens from this text, so it must stay in that
     * format.
     */
    @BindView(R.id.tv_dob_selected_item)
    TextView mTVDobSelected;
    @BindView(R.id.rlv_residency_section)
    RelativeLayout mRLResidency;
    @BindView(R.id.tv_residency_selected_item)
    TextView mTVResidencySelected;
    @BindView(R.id.rlv_gender_section)
    RelativeLayout mRLGender;
    @BindView(R.id.tv_gender_selected_item)
    TextView mTVGenderSelected;
    @BindView(R.id.rlv_gender_pref_section)
    RelativeLayout mRLGenderPref;
    @BindView(R.id.tv_gender_pref_selected_item)
    TextView mTVGenderPrefSelected;

    /**
     * Mirrors the last setUserVisibleHint value. onCreate reads it to log the tab view when the
     * hint arrived before the fragment was created.
     */
    private boolean mIsVisibleToUser;
    private AccountServices mAccountServices;
    /**
     * Taken from Singleton in onCreate. Successful updates write into this object, and most
     * handlers check it for null because Singleton may hold none.
     */
    private AccountInfoModel mAccountInfoModel;
    /**
     * Host context saved in onAttach. onCreate and the failure paths cast it to Activity, so the
     * host must be an Activity.
     */
    private Context mContext;
    /**
     * Each bind method writes the shown value back into the session, so other screens reading
     * SessionManager see what this screen last bound.
     */
    private SessionManager mSessionManager;
    private Tracker mGATracker;
    /**
     * Time zone names, built on the first time zone click and reused after that. Their order must
     * match getTimeZones(), because a picked index is looked up in that list.
     */
    private List<String> lstTimeZone;
    /**
     * Request code for the location chooser. onActivityResult recognises the chooser's reply by
     * result code 1, not by this value.
     */
    private static final int LOCATION_REQUEST_IN_ACCOUNT = 10;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so mContext is already set when onCreate casts it.
        mContext = context;
    }

    /**
     * Takes no arguments. All state comes from Singleton and SessionManager in onCreate.
     */
    public static AccountSettingsFragment newInstance() {
        return new AccountSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the shared Tracker instance.
        PyarApplication application = (PyarApplication)((Activity)mContext).getApplication();
        // The tracker is shared through the application object and is needed by every analytics
        // call below.
        mGATracker = application.getDefaultTracker();
        // If setUserVisibleHint ran before onCreate, its own logging was skipped because getView()
        // was null and the tracker unset. This check logs the tab view instead.
        if (mIsVisibleToUser) {
            PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_account_setting_tab_click), mContext.getResources().getString(R.string.fa_event_item_id_account_setting_tab_click), mContext.getResources().getString(R.string.fa_event_content_account));
        }

        //get the account model
        mAccountInfoModel = Singleton.getInstance().getAccountInfoModel();
        // One service instance handles every account update request made from this screen.
        mAccountServices = new AccountServices(mContext);

        //get the session info
        mSessionManager = new SessionManager(mContext);
        // Starts empty so timeZoneClick knows it must build the list.
        lstTimeZone = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound later, in onViewCreated, not here.
        return inflater.inflate(R.layout.fragment_account_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife fills the @BindView fields. Every use of those views must come after this
        // call.
        ButterKnife.bind(this, view);
        mRLTimeZone.setOnClickListener(this);
        mRLUnits.setOnClickListener(this);
        mLLCancelPlan.setOnClickListener(this);
        mLLChangeEmail.setOnClickListener(this);
        mLLChangePassword.setOnClickListener(this);
        mLLChangeName.setOnClickListener(this);
        mRLDob.setOnClickListener(this);
        mRLResidency.setOnClickListener(this);
        mRLGender.setOnClickListener(this);
        mRLGenderPref.setOnClickListener(this);
        // Rows are filled only after binding and after the listeners are set. With no account
        // model, nothing is filled.
        bindAccountSettingsData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is checked first, so a cancelled name screen leaves the stored date and the
        // row colour unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // ACCOUNT_CHANGE_NAME_REQ_CODE is the request code changeNameClick starts the change
            // name screen with.
            if (requestCode == RequestCodeTypes.ACCOUNT_CHANGE_NAME_REQ_CODE) {
                // The returned date is the new name change date. Storing it lets the
                // FIRST_NAME_CHANGE_MIN_DAYS colouring and the check in changeNameClick use it
                // without refetching.
                if (data != null && data.hasExtra("FIRST_NAME_CHANGE_DATE")) {
                    //set change name date in local model
                    mAccountInfoModel.setfNameAltrDt(data.getStringExtra("FIRST_NAME_CHANGE_DATE"));
                    //bind the change name model
                    bindChangeName(mAccountInfoModel.getfNameAltrDt());
                }
            }
        }

        // result code 1 is returned by the location chooser
        if (resultCode == 1 && Singleton.getLocationChooserModel() != null) {
            // The chooser's values are copied into finals before the request, so the callback
            // applies exactly the location that was sent.
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
            final int countryId = Singleton.getLocationChooserModel().getCountryId();
            final String countryName = Singleton.getLocationChooserModel().getCountryName();
            final int cityId = Singleton.getLocationChooserModel().getCityId();
            final String cityName = Singleton.getLocationChooserModel().getCityName();
            final Integer stateId = Singleton.getLocationChooserModel().getStateId();
            // The request carries member id, country id and city id. The state id is kept only in
            // the local model on success.
            mAccountServices.updateMemberLocation(new OnStringResponseListener() {

                @Override
                public void onSuccess(String response) {
                    // Only the exact string "true" counts as success. Any other reply, including
                    // null or empty, shows the unable-to-update alert.
                    if (!Utilities.isStringNullOrEmpty(response) && response.equals("true")) {
                        // If the model is gone, the host activity is finished with no transition
                        // animation instead of updating the row.
                        if (mAccountInfoModel != null) {
                            String locationText = cityName + ", " + countryName;
                            // Text longer than 27 characters keeps its first 27 and gains "...".
                            // For example, a 30-character "city, country" text is shown as 27
                            // characters plus the dots, 30 in all.
                            if (locationText.length() > 27){
                                locationText = locationText.substring(0, 27) + "...";
                            }
                            mTVResidencySelected.setText(locationText);
                            // The model gets the city id, city name, country id and state id. The
                            // session keeps the country id and country name.
                            mAccountInfoModel.setCityId(cityId);
                            mAccountInfoModel.setCity(cityName);
                            mAccountInfoModel.setCountryId(countryId);
                            mAccountInfoModel.setStateId(stateId);

                            mSessionManager.setMemberCountryId(countryId);
                            mSessionManager.setMemberCountryName(countryName);
                        } else {
                            ((Activity) mContext).finish();
                            ((Activity) mContext).overridePendingTransition(0, 0);
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_update));
                    }
                    // On success the progress dialog is closed after any alert. onError closes it
                    // before showing the error.
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }

                @Override
                public void onError(String errorMessage) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
                }
            }, mSessionManager.getMemberId(), countryId, cityId);
        }
    }

    private void bindAccountSettingsData() {
        // Without a model, no row is filled and no session value is written.
        if (mAccountInfoModel != null) {
            // Each bind call also copies its value into SessionManager, so opening this screen
            // refreshes those session entries.
            bindTimeZone(mAccountInfoModel.getTimeZone());
            bindUnitType(mAccountInfoModel.getUnits());
            bindChangeName(mAccountInfoModel.getfNameAltrDt());

            //check the member type (Social/General)
            if (mSessionManager.getMemberLoginType() != 1) {
                // Login type 1 shows the email and password rows and their borders. Any other type
                // hides all four views.
                mLLChangeEmail.setVisibility(View.GONE);
                mViewEmailBorder.setVisibility(View.GONE);
                mLLChangePassword.setVisibility(View.GONE);
                mViewPasswordBorder.setVisibility(View.GONE);
            } else {
                mLLChangeEmail.setVisibility(View.VISIBLE);
                mViewEmailBorder.setVisibility(View.VISIBLE);
                mLLChangePassword.setVisibility(View.VISIBLE);
                mViewPasswordBorder.setVisibility(View.VISIBLE);
            }

            //setting dob
            mTVDobSelected.setText(DateTimeUtilities.getAPIDateFormat(mAccountInfoModel.getDob()));

            //setting subscription plan
            bindCancelSubscription(mAccountInfoModel.getCancelPlanInfoModel());

            //setting the location
            bindLocation(mAccountInfoModel.getCountryId(), mAccountInfoModel.getCityId());

            //setting gender
            bindGender(mAccountInfoModel.getGender());

            //setting gender preference
            bindGenderPref(mAccountInfoModel.getGenderPref());
        }
    }

    /**
     * Looks up the id in the model's time zone list. If nothing matches, the row text and the
     * session keep their old values.
     */
    private void bindTimeZone(int timeZone) {
        //look up the timezone model and show it
        TimeZoneModel timeZoneModel = AccountUtility.getTimeZoneModelByTimeZoneId(mAccountInfoModel.getTimeZones(), timeZone);
        if (timeZoneModel != null) {
            mTVTimeZoneSelected.setText(timeZoneModel.getTxt());
            // The session receives both the model's numeric value and its zone field, stored
            // separately.
            mSessionManager.setMemberTimeZoneId(timeZoneModel.getVal());
            mSessionManager.setMemberTimeZoneVal(timeZoneModel.getZone());
        }
    }

    /**
     * Unit type 1 selects the first entry of settings_units_arrray. Any other value, such as 0 or
     * 2, selects the second. The raw value is saved to the session either way.
     */
    private void bindUnitType(int unitType) {
        if (unitType == 1) {
            mTVUnitsSelected.setText(mContext.getResources().getStringArray(R.array.settings_units_arrray)[0]);
        } else {
            mTVUnitsSelected.setText(mContext.getResources().getStringArray(R.array.settings_units_arrray)[1]);
        }
        //save unit session
        mSessionManager.setMemberUnitType(unitType);
    }

    /**
     * The name row is coloured as locked while the last change is at most
     * FIRST_NAME_CHANGE_MIN_DAYS (90) days old: 30 days ago gives 30 and the locked colour, 91
     * gives the normal one. A null difference counts as not locked.
     */
    private void bindChangeName(String fNameAltrDt) {
        //checking if its a cross 90d limit or not
        Long days = DateTimeUtilities.getDaysDifference(fNameAltrDt, DateTimeUtilities.getAPIDateFormat(new Date()));
        // The stored change date and today's date, both in API format, give the day count this
        // colour depends on.
        mTVChangeName.setTextColor(mContext.getResources().getColor((days != null && days <= ConstantVariables.FIRST_NAME_CHANGE_MIN_DAYS) ? R.color.slected_account_txt : R.color.toolbar_btn_txt_color));
    }

    /**
     * The premium view shows only when the cancel-plan model exists, has a non-empty validation
     * key and has recurringPay true. A null recurringPay counts as false. Each time the view is
     * shown, the cancel-page screen name goes to analytics.
     */
    private void bindCancelSubscription(CancelPlanInfoModel cancelPlanInfoModel) {
        if (cancelPlanInfoModel != null && !Utilities.isStringNullOrEmpty(cancelPlanInfoModel.getValidationKey()) && cancelPlanInfoModel.getRecurringPay() != null && cancelPlanInfoModel.getRecurringPay()) {
            PyarAnalyticsUtility.sendAnalyticsScreenName(getActivity(), mGATracker, mContext.getResources().getString(R.string.fa_subscription_cancel_page));
            mLLPremiumMemberShipView.setVisibility(View.VISIBLE);
        } else {
            mLLPremiumMemberShipView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the residence text asynchronously. A null id clears the text and sends no request.
     * Otherwise getCityInfoById fetches the names and the callback fills the row. A null model or
     * an error also clears it.
     */
    private void bindLocation(final Integer countryId, Integer cityId) {
        if (cityId == null || countryId == null) {
            mTVResidencySelected.setText("");
            return;
        }
        CommonServices commonServices = new CommonServices(mContext);
        commonServices.getCityInfoById(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model model) {
                if (model != null) {
                    CitiesByCountriesModel citiesModel = (CitiesByCountriesModel) model;
                    // getLocationText receives the session's country name as read before this
                    // callback updates it. The result is then cut to 27 characters plus "..." as
                    // in onActivityResult.
                    String locationText = Utilities.getLocationText(citiesModel.getCityName(), citiesModel.getStateName(), citiesModel.getCountryName(), mSessionManager.getMemberCountryName());
                    if (locationText.length() > 27){
                        locationText = locationText.substring(0, 27) + "...";
                    }
                    mTVResidencySelected.setText(locationText);
                    //setting to session
                    mSessionManager.setMemberCountryId(citiesModel.getCountryId());
                    mSessionManager.setMemberCountryName(citiesModel.getCountryName());
                } else {
                    mTVResidencySelected.setText("");
                }
            }

            @Override
            public void onError(String error) {
                mTVResidencySelected.setText("");
            }
        }, countryId, cityId);
    }

    private void bindGender(boolean isMale) {
        // true shows user_male and false shows user_female. The same flag is saved to the session.
        mTVGenderSelected.setText(isMale ? R.string.user_male : R.string.user_female);
        //setting to session
        mSessionManager.setMemberGender(isMale);
    }

    private void bindGenderPref(boolean isMale) {
        // Same mapping as bindGender, applied to the preference and saved under its own session
        // key.
        mTVGenderPrefSelected.setText(isMale ? R.string.user_male : R.string.user_female);
        //setting to session
        mSessionManager.setMemberGenderPref(isMale);
    }

    @Override
    public void onDebouncedClick(View v) {
        // Receives clicks from the rows registered in onViewCreated. Cancel plan, change name,
        // email and password clicks log a Firebase event before acting.
        switch (v.getId()) {
            case R.id.llv_cancel_plan:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_account_cancel_plan), mContext.getResources().getString(R.string.fa_event_item_id_account_cancel_plan), mContext.getResources().getString(R.string.fa_sidenav_account_page));
                cancelSubscriptionClick();
                break;
            case R.id.rlv_timezone_section:
                timeZoneClick();
                break;
            case R.id.rlv_units_section:
                unitsClick();
                break;
            case R.id.llv_change_name:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_account_change_name), mContext.getResources().getString(R.string.fa_event_item_id_account_change_name), mContext.getResources().getString(R.string.fa_sidenav_account_page));
                changeNameClick();
                break;
            case R.id.llv_change_email:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_account_change_email), mContext.getResources().getString(R.string.fa_event_item_id_account_change_email), mContext.getResources().getString(R.string.fa_sidenav_account_page));
                Intent changeEmailActivity = new Intent(mContext, ChangeEmailActivity.class);
                startActivity(changeEmailActivity);
                break;
            case R.id.llv_change_password:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_account_change_password), mContext.getResources().getString(R.string.fa_event_item_id_account_change_password), mContext.getResources().getString(R.string.fa_sidenav_account_page));
                Intent changePasswordActivity = new Intent(mContext, ChangePasswordActivity.class);
                startActivity(changePasswordActivity);
                break;
            case R.id.rlv_dob_section:
                //showing the calendar
                Utilities.showDOBCalenderDialog(getActivity(), mTVDobSelected.getText().toString().trim(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int year, int month, int day) {

                        // Without a loaded model and a stored birthday the pick is dropped
                        // silently.
                        if (mAccountInfoModel == null || mAccountInfoModel.getDob() == null) {
                            return;
                        }

                        //checking if its a new assignment or not
                        final String dobSelected = DateTimeUtilities.getAPIDateFormat(month, day, year);
                        // Both dates go through the API format, so picking the stored date again
                        // sends nothing.
                        String loginDOB = DateTimeUtilities.getAPIDateFormat(mAccountInfoModel.getDob());

                        if (Objects.equals(loginDOB, dobSelected)) {
                            return;
                        }

                        // All four calendars come from getInstance, so they share the current time
                        // of day and differ only in the date fields set below.
                        Calendar current = Calendar.getInstance();

                        Calendar min = Calendar.getInstance();
                        Calendar max = Calendar.getInstance();
                        Calendar selected = Calendar.getInstance();

                        // Allowed birthdays run from MAX_AGE (99) years ago to MIN_AGE (18) years
                        // ago on today's month and day. If the current year is Y, a date in Y-100
                        // is too old and one in Y-17 is too young.
                        min.set(current.get(Calendar.YEAR) - ConstantVariables.MAX_AGE, current.get(Calendar.MONTH), current.get(Calendar.DATE));
                        max.set(current.get(Calendar.YEAR) - ConstantVariables.MIN_AGE, current.get(Calendar.MONTH), current.get(Calendar.DATE));
                        // Calendar months count from zero, hence month - 1.
                        selected.set(year, month - 1, day);

                        // Before the lower bound means older than MAX_AGE. Pressing OK calls
                        // performClick to reopen the picker.
                        if (selected.before(min)) {
                            DialogUtilities.showAlert(mContext, getString(R.string.oops_heading), getString(R.string.age_max_validation), new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean isOkClicked) {
                                    if (isOkClicked) {
                                        // performClick runs the rlv_dob_section case again, so the
                                        // picker reopens from the unchanged row text.
                                        mRLDob.performClick();
                                    }
                                }
                            });

                        } else if (selected.after(max)) {

                            // After the upper bound means younger than MIN_AGE. OK reopens the
                            // picker the same way.
                            DialogUtilities.showAlert(mContext, getString(R.string.oops_heading), getString(R.string.age_min_validation), new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean isOkClicked) {
                                    if (isOkClicked) {
                                        mRLDob.performClick();
                                    }
                                }
                            });
                        } else {

                            // A date inside the range is sent with the same API-format string that
                            // was compared above.
                            updateMemberDOB(dobSelected);
                        }

                    }
                });
                break;
            case R.id.rlv_residency_section:
                //starting the location chooser activity
                Intent locationChooserIntent = new Intent(mContext, LocationChooserActivity.class);
                // The chooser receives came_from set to residence. Its reply is handled in
                // onActivityResult, which matches it by result code 1.
                locationChooserIntent.putExtra("came_from", "residence");
                startActivityForResult(locationChooserIntent, LOCATION_REQUEST_IN_ACCOUNT);
                break;
            case R.id.rlv_gender_section:
                // The confirm dialog needs the current gender, so a missing model shows an alert
                // instead.
                if (mAccountInfoModel == null) {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
                    break;
                }
                // The dialog gets the current gender. OK only sends a change request, and the
                // model and row stay as they are. sendMemberGenderChangeRequest reports the
                // outcome from the server's reply code.
                DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
                    @Override
                    public void onOkCancelClick(boolean isOkClicked) {
                        if (isOkClicked) {
                            sendMemberGenderChangeRequest();
                        }
                    }
                }, ConstantVariables.MemberActionDialogTypes.Change_Gender_Req, "", mAccountInfoModel.getGender());
                break;
            case R.id.rlv_gender_pref_section:
                genderPrefClick();
                break;
        }
    }

    private void timeZoneClick() {
        // Builds the list once, when it is empty and the model has time zones. Later clicks reuse
        // it.
        if (lstTimeZone.size() == 0 && mAccountInfoModel != null && mAccountInfoModel.getTimeZones() != null) {
            //binding the lst
            lstTimeZone = AccountUtility.getTimeZoneNames(mAccountInfoModel.getTimeZones());
        }

        // If the list is still empty, an alert replaces the picker. Passing -1 opens the picker
        // with no row preselected.
        if (lstTimeZone.size() > 0) {
            //show the timezone list
            DialogUtilities.showSingleChoiceTextDialog(mContext, mContext.getResources().getString(R.string.TimeZone),
                    lstTimeZone, -1, new OnSCTextItemSelectorListeners() {
                        @Override
                        public void onItemsSelected(int selectedIndex, String selectedItem) {
                            //get TimezoneModel by index
                            TimeZoneModel timeZoneModel = mAccountInfoModel.getTimeZones().get(selectedIndex);
                            // The index chosen in the names list picks the model at the same
                            // position, and its value is the id sent to the server. A request goes
                            // out only when that id differs from the current one.
                            int selectedTimeZVal = timeZoneModel.getVal();

                            //update only if the selection changed
                            if (mAccountInfoModel.getTimeZone() != selectedTimeZVal) {
                                updateMemberTimeZone(selectedTimeZVal);
                            }
                        }

                        @Override
                        public void onCancelClicked(boolean isCancel) {
                        }
                    });
        } else {
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.timezone_error_alert));
        }
    }

    private void updateMemberTimeZone(final int timeZoneSelected) {
        // On "true", the model's id is updated and bindTimeZone refreshes the row and session. Any
        // other reply shows an alert, and the dialog closes in both cases.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.updating), false);
        mAccountServices.updateMemberTimeZone(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (!Utilities.isStringNullOrEmpty(response) && response.equals("true")) {
                    if (mAccountInfoModel != null) {
                        mAccountInfoModel.setTimeZone(timeZoneSelected);
                        bindTimeZone(timeZoneSelected);
                    } else {
                        ((Activity) mContext).finish();
                        ((Activity) mContext).overridePendingTransition(0, 0);
                    }
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_update));
                }

                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
            }
        }, mSessionManager.getMemberId(), timeZoneSelected);
    }

    private void unitsClick() {
        // The preselected index below is read from the model, so a missing model shows an alert
        // and stops.
        if (mAccountInfoModel == null) {
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
            return;
        }
        //show the units list
        DialogUtilities.showSingleChoiceRadioDialog(mContext, mContext.getResources().getString(R.string.Units), null, null, mContext.getResources().getStringArray(R.array.settings_units_arrray), mAccountInfoModel.getUnits() == 1 ? 0 : 1, new OnItemSelectedListener() {
            @Override
            public void onOkCancelClicked(boolean isOk, int selectedIndex, String selectedItem) {
                //update if its ok and only there is a change in selection
                if (isOk) {
                    // The chosen text is mapped back to a unit id by AccountUtility. A request
                    // goes out only when that id differs from the model's units.
                    int selectedUnitType = AccountUtility.getUnitTypeIdByUnitTypes(mContext.getResources().getStringArray(R.array.settings_units_arrray), selectedItem);
                    if (mAccountInfoModel.getUnits() != selectedUnitType) {
                        updateMemberUnitType(selectedUnitType);
                    }
                }
            }
        });
    }

    private void updateMemberUnitType(final int unitTypeSelected) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
        mAccountServices.updateMemberUnit(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (!Utilities.isStringNullOrEmpty(response) && response.equals("true")) {
                    if (mAccountInfoModel != null) {
                        // setUnits takes a byte, so the id is narrowed. bindUnitType then updates
                        // the text and the session.
                        mAccountInfoModel.setUnits((byte) unitTypeSelected);
                        bindUnitType(unitTypeSelected);
                    } else {
                        ((Activity) mContext).finish();
                        ((Activity) mContext).overridePendingTransition(0, 0);
                    }
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_update));
                }

                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
            }
        }, mSessionManager.getMemberId(), unitTypeSelected);
    }

    /**
     * No stored change date means the name was never changed, so the change screen opens at once.
     * Within FIRST_NAME_CHANGE_MIN_DAYS (90) days the alert shows the days left: a change 30 days
     * ago shows 60. A null difference lets the change through.
     */
    private void changeNameClick() {
        //check if its 90th day
        if (mAccountInfoModel != null) {
            if (Utilities.isStringNullOrEmpty(mAccountInfoModel.getfNameAltrDt())) {
                Intent changeNameIntent = new Intent(mContext, ChangeNameActivity.class);
                startActivityForResult(changeNameIntent, RequestCodeTypes.ACCOUNT_CHANGE_NAME_REQ_CODE);
            } else {
                //getting the date difference
                Long days = DateTimeUtilities.getDaysDifference(mAccountInfoModel.getfNameAltrDt(), DateTimeUtilities.getAPIDateFormat(new Date()));
                if (days != null && days <= ConstantVariables.FIRST_NAME_CHANGE_MIN_DAYS) {
                    // The ##days## placeholder is replaced with FIRST_NAME_CHANGE_MIN_DAYS minus
                    // the elapsed days, the days left to wait.
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.change_name_days_warning).replace("##days##", String.valueOf(ConstantVariables.FIRST_NAME_CHANGE_MIN_DAYS - days)));
                } else {
                    //start the activity to change name
                    Intent changeNameIntent = new Intent(mContext, ChangeNameActivity.class);
                    startActivityForResult(changeNameIntent, RequestCodeTypes.ACCOUNT_CHANGE_NAME_REQ_CODE);
                }
            }
        } else {
            // Without a model, the screen backs out with no animation, or shows an alert when it
            // is no longer attached to an activity.
            if (getActivity() != null) {
                getActivity().onBackPressed();
                getActivity().overridePendingTransition(0, 0);
            } else {
                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
            }
        }

    }

    private void cancelSubscriptionClick() {

        // The model, its cancel-plan info and its short name are read without null checks, so all
        // three must be set when the row is clicked. The short name is matched ignoring case.
        // INAPPANRD and INAPPIOS each get an alert with cancel_subs_android or cancel_subs_ios
        // text and a close button, and the button does nothing.
        if (mAccountInfoModel.getCancelPlanInfoModel().getPgShortName().equalsIgnoreCase("INAPPANRD")) {
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.to_cancel_your_subscription),
                    mContext.getResources().getString(R.string.cancel_subs_android),
                    mContext.getResources().getString(R.string.close),
                    "", new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean value) {
                        }
                    });
        } else if (mAccountInfoModel.getCancelPlanInfoModel().getPgShortName().equalsIgnoreCase("INAPPIOS")) {
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.to_cancel_your_subscription),
                    mContext.getResources().getString(R.string.cancel_subs_ios),
                    mContext.getResources().getString(R.string.close),
                    "", new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean value) {
                        }
                    });
        } else {
            // Any other short name asks for confirmation, and only OK calls
            // cancelBrainTreeSubscription.
            DialogUtilities.showOKCancelDialog(mContext, new OnOkCancelDialogListener() {
                @Override
                public void onOkCancelClick(boolean okClicked) {
                    //if ok is clicked, cancel the subscription
                    if (okClicked) {
                        //cancel to braintree
                        cancelBrainTreeSubscription(mContext);
                    }
                }
            }, ConstantVariables.MemberActionDialogTypes.MemberShip_Cancel_Premium, mContext.getResources().getString(R.string.cancel_premium_content), false);
        }
    }

    private void cancelBrainTreeSubscription(final Context mContext) {
        // The parameter mContext hides the field of the same name. The only caller passes the
        // field, so both refer to the same context. Nothing happens without cancel-plan info. The
        // request sends the member id and the validation key.
        if (mAccountInfoModel.getCancelPlanInfoModel() != null) {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
            MemberShipServices membershipServices = new MemberShipServices(mContext);
            membershipServices.cancelSubscription(mSessionManager.getMemberId(), mAccountInfoModel.getCancelPlanInfoModel().getValidationKey(), new OnStringResponseListener() {
                @Override
                public void onSuccess(String response) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    // Here "true" is matched ignoring case, while the other update replies use
                    // equals.
                    if (!Utilities.isStringNullOrEmpty(response) && response.equalsIgnoreCase("true")) {

                        //hiding the cancel plan section
                        mLLPremiumMemberShipView.setVisibility(View.GONE);
                        //marking as cancel for user
                        mAccountInfoModel.getCancelPlanInfoModel().setRecurringPay(false);

                        // The success screen is started first, then the confirmation alert is
                        // shown with the app name as its heading.
                        Intent activityIntent = new Intent(mContext, MemberShipSuccessActivity.class);
                        startActivity(activityIntent);

                        DialogUtilities.showAlert(mContext,
                                mContext.getResources().getString(R.string.app_name),
                                mContext.getResources().getString(R.string.cancel_subs_success));
                    } else {
                        //alert the error
                        DialogUtilities.showAlert(mContext,
                                mContext.getResources().getString(R.string.oops_heading),
                                mContext.getResources().getString(R.string.cancel_subs_failure));
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
                }
            });
        }
    }

    private void updateMemberDOB(final String dobSelected) {
        // An empty date sends no request. The body comes from getMemberDOBJsonObject with member
        // id and date, and the member id is also passed on its own.
        if (!Utilities.isStringNullOrEmpty(dobSelected)) {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
            mAccountServices.updateMemberDOB(new OnStringResponseListener() {

                @Override
                public void onSuccess(String response) {
                    if (!Utilities.isStringNullOrEmpty(response) && response.equals("true")) {
                        if (mAccountInfoModel != null) {
                            // The model and the row receive the same API-format string, so the
                            // next picker comparison sees it as the stored date.
                            mAccountInfoModel.setDob(dobSelected);
                            mTVDobSelected.setText(dobSelected);
                        } else {
                            ((Activity) mContext).finish();
                            ((Activity) mContext).overridePendingTransition(0, 0);
                        }
                    } else {
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.birthday_update_failure));
                    }

                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }

                @Override
                public void onError(String errorMessage) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
                }
            }, AccountUtility.getMemberDOBJsonObject(mSessionManager.getMemberId(), dobSelected), mSessionManager.getMemberId());
        }
    }

    private void sendMemberGenderChangeRequest() {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
        // Sends only the member id. The reply is a status code, not a new gender value.
        mAccountServices.changeGenderRequest(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                if(!Utilities.isStringNullOrEmpty(response)){
                    // Quotes are removed and the text is lowercased before matching, so a quoted
                    // "3" still shows the pending text. Codes 1, 3 and 4 show messages with no
                    // title, 2 shows the experience issues alert, and any other non-empty reply
                    // shows nothing.
                    switch (response.replace("\"","").toLowerCase()){
                        case "1": //Request Sent
                            DialogUtilities.showAlert(mContext,null,mContext.getResources().getString(R.string.change_gender_req_sent));
                            break;
                        case "2":
                            DialogUtilities.showAlert(mContext,mContext.getResources().getString(R.string.oops_heading),mContext.getResources().getString(R.string.experience_issues));
                            break;
                        case "3": //Request Pending
                            DialogUtilities.showAlert(mContext, null, mContext.getResources().getString(R.string.change_gender_req_pending));
                            break;
                        case "4": //Request Processed
                            DialogUtilities.showAlert(mContext, null, mContext.getResources().getString(R.string.change_gender_req_processed));
                            break;
                        default:
                            break;
                    }
                }else{
                    // An empty reply is the only case that shows unable_to_update here.
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_update));
                }
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
            }
        }, mSessionManager.getMemberId());
    }

    private void genderPrefClick() {
        if (mAccountInfoModel != null) {
            // Index 0 is male (true) and index 1 is female (false), matching bindGenderPref.
            String[] genderPref = new String[]{mContext.getResources().getString(R.string.user_male), mContext.getResources().getString(R.string.user_female)};
            int selectedIndex = 0;
            // A false preference preselects index 1, female.
            if (!mAccountInfoModel.getGenderPref() || mAccountInfoModel.getGenderPref() == null) {
                selectedIndex = 1;
            }
            //show gender pref
            DialogUtilities.showSingleChoiceRadioDialog(mContext,
                    mContext.getResources().getString(R.string.gender_preference),
                    null, null, genderPref, selectedIndex, new OnItemSelectedListener() {
                        @Override
                        public void onOkCancelClicked(boolean isOk, int selectedIndex, String selectedItem) {
                            if (isOk) {
                                // This selectedIndex is the dialog's choice, not the outer
                                // preselection. Index 0 maps to true, and only a value different
                                // from the model's sends an update.
                                final boolean modifierPref = (selectedIndex == 0);
                                //update the pref
                                if (modifierPref != mAccountInfoModel.getGenderPref()) {
                                    updateMemberGenderPref(modifierPref);
                                }
                            }
                        }
                    });
        } else {
            // Without a model, a single-button dialog explains the issue, and its OK backs out of
            // the screen with no animation.
            DialogUtilities.showSingleButtonAlertDialog(getActivity(), new OnDialogStatusListener() {
                @Override
                public void onOkSelected(boolean isOkSelected) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                        getActivity().overridePendingTransition(0, 0);
                    }
                }
            }, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.experience_issues));
        }
    }

    private void updateMemberGenderPref(final boolean modifierPref) {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
        // On "true", the model is updated and bindGenderPref refreshes the row and session. Other
        // replies alert, and the progress dialog closes either way.
        mAccountServices.updateMemberGenderPref(new OnStringResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (!Utilities.isStringNullOrEmpty(response) && response.equals("true")) {
                    if (mAccountInfoModel != null) {

                        mAccountInfoModel.setGenderPref(modifierPref);

                        //bind gender preference
                        bindGenderPref(modifierPref);
                    } else {
                        ((Activity) mContext).finish();
                        ((Activity) mContext).overridePendingTransition(0, 0);
                    }
                } else {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_update));
                }

                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String errorMessage) {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
            }
        }, mSessionManager.getMemberId(), modifierPref);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even before creation, so onCreate can log the tab view itself if it was already
        // visible.
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {
            // fragment is visible and have been created, so log here.
            if (mGATracker != null) {
                PyarAnalyticsUtility.sendFirebaseLogEvent(getActivity(), mGATracker, getActivity().getResources().getString(R.string.fa_event_item_id_account_setting_tab_click), getActivity().getResources().getString(R.string.fa_event_item_id_account_setting_tab_click), getActivity().getResources().getString(R.string.fa_event_content_account));
            }
        }
    }
}
