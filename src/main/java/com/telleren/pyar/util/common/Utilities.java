package com.telleren.pyar.util.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.constants.DatePickerDialogFragment;
import com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel.AreaOfWorkModel;
import com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel.EthnicityModel;
import com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel.RadiusModel;
import com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel.ReligionModel;
import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;
import com.telleren.pyar.models.common.AllDDLDModels.DDLModel;
import com.telleren.pyar.models.common.PyarLocalAlerts.LocalAlertInfoModel;
import com.telleren.pyar.models.common.PyarLocalAlerts.PyarLocalAlertsInfo;
import com.telleren.pyar.models.common.PyarLocalAlerts.TrailExpireAlertModel;
import com.telleren.pyar.models.common.ValTxtModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnAllDDLDataModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.search.interfaces.OnSuccessListener;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Static helpers shared by the screens and services: request bundles, text checks, keyboard and
 * view helpers, unit and location text, the drop-down data fetch and the trial-expire banners.
 */
public class Utilities {

    /**
     * Unit type 2 is kilometres; any other value is miles. Search distances go to the server in
     * miles.
     */
    private static final int UNIT_TYPE_KMS = 2;
    private static final double KMS_PER_MILE = 1.609344;

    //----------------------------------------------------------------------------------------------
    //region :: Requests
    //----------------------------------------------------------------------------------------------

    /**
     * The Bundle HttpClient reads: the full URL under "path".
     */
    public static Bundle getPostBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("path", url);
        return bundle;
    }

    /**
     * Like getPostBundle, plus the map under "params" when one is given. HttpClient sends those
     * entries as query parameters on a GET or as form fields on a POST.
     */
    public static Bundle getPathParamsBundle(String url, Map<String, String> params) {
        Bundle bundle = getPostBundle(url);
        if (params != null) {
            // Copied into a HashMap because the Bundle needs a Serializable value.
            bundle.putSerializable("params", new HashMap<>(params));
        }
        return bundle;
    }

    /**
     * True when the active network is connected, whatever its type.
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Fetches the profile drop-down data (/api/profile/getalldrpdwndata), caches a non-null result
     * in the Singleton and hands it to the listener. An error gives the listener null.
     */
    public static void getAllDDLDataModel(Context context, final OnAllDDLDataModelResponseListener listener) {
        new CommonServices(context).getDefaultDropDownsData(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model model) {
                AllDDLDataModel allDDLDataModel = (AllDDLDataModel) model;
                if (allDDLDataModel != null) {
                    Singleton.getInstance().setAllDDLDataModel(allDDLDataModel);
                }
                listener.onAllDDLDataModelResponseListener(allDDLDataModel);
            }

            @Override
            public void onError(String message) {
                listener.onAllDDLDataModelResponseListener(null);
            }
        });
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :: Text checks
    //----------------------------------------------------------------------------------------------

    public static boolean isStringNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * True only for one or more ASCII digits, so null, "" and "-1" are not numbers.
     */
    public static boolean isNumber(String value) {
        return !isStringNullOrEmpty(value) && value.matches("[0-9]+");
    }

    public static boolean isValidEmailId(String email) {
        return !isStringNullOrEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * PASSWORD_MIN_LENGTH to PASSWORD_MAX_LENGTH characters.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= ConstantVariables.PASSWORD_MIN_LENGTH
                && password.length() <= ConstantVariables.PASSWORD_MAX_LENGTH;
    }

    /**
     * The country code and the number must both be digits only, and the number must have at least
     * MIN_MOBILE_NO_DIGITS_COUNT digits.
     */
    public static boolean isValidMobile(String countryCode, TextView mobileNumberView) {
        String mobileNumber = mobileNumberView.getText().toString().trim();
        return isNumber(countryCode) && isNumber(mobileNumber)
                && mobileNumber.length() >= ConstantVariables.MIN_MOBILE_NO_DIGITS_COUNT;
    }

    /**
     * ConstantVariables.JSON_OBJECT (1), JSON_ARRAY (2) or JSON_INVALID (3) for anything else,
     * including null, "" and bare values such as "true" or "\"1\"".
     */
    public static byte getJSONType(String text) {
        if (isStringNullOrEmpty(text)) {
            return ConstantVariables.JSON_INVALID;
        }
        try {
            Object value = new JSONTokener(text).nextValue();
            if (value instanceof JSONObject) {
                return ConstantVariables.JSON_OBJECT;
            } else if (value instanceof JSONArray) {
                return ConstantVariables.JSON_ARRAY;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ConstantVariables.JSON_INVALID;
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :: Device and app
    //----------------------------------------------------------------------------------------------

    /**
     * The ANDROID_ID of this device and app signing key.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean getDeviceNotificationStatus(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * The installed versionName, read through the application instance; null if it cannot be read.
     */
    public static String getAppVersionName() {
        try {
            Context context = PyarApplication.getInstance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True unless one of this app's processes is running in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.pkgList != null) {
                    for (String packageName : process.pkgList) {
                        if (packageName.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * The member's time zone id, or the device's while none is stored.
     */
    public static String getSessionTimeZone(SessionManager sessionManager) {
        String timeZone = sessionManager.getMemberTimeZoneVal();
        return isStringNullOrEmpty(timeZone) ? TimeZone.getDefault().getID() : timeZone;
    }

    /**
     * The ISO 3166 two-letter country code of the place at the given position, found with the
     * platform Geocoder; null when it cannot be found.
     */
    public static String getCountryShortNameByLatLong(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getCountryCode();
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The text of assets/quotes.json, a JSON array of {quote, author}; null if it cannot be read.
     */
    public static String loadJSONFromAsset(Context context) {
        try (InputStream inputStream = context.getAssets().open("quotes.json")) {
            byte[] buffer = new byte[inputStream.available()];
            int read = inputStream.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), Charset.forName("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int RandomNumgen(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * If the permission was refused with "don't ask again", offers to open the app's settings page
     * with the given message; otherwise only shows the message.
     */
    public static void checkAndRedirectUserToAppSettingsPage(final Activity activity, String permission, String message) {
        String heading = activity.getResources().getString(R.string.oops_heading);
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            DialogUtilities.showAlert(activity, heading, message);
        } else {
            DialogUtilities.showAlert(activity, heading, message, activity.getResources().getString(R.string.ok),
                    activity.getResources().getString(R.string.cancel), new OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isOkClick) {
                            if (isOkClick) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                            }
                        }
                    });
        }
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :: Views and keyboard
    //----------------------------------------------------------------------------------------------

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The keyboard counts as visible when it takes more than 150 dp off the window's visible
     * height.
     */
    public static boolean isKeyboardVisible(Context context, View view) {
        View rootView = view.getRootView();
        Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        return rootView.getHeight() - visibleFrame.bottom > dpToPx(context, 150);
    }

    /**
     * A null view (no focused view) does nothing.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opens the side menu of MainActivity, or closes it when open. context must be MainActivity.
     */
    public static void showHideNavigationMenu(Context context) {
        DrawerLayout drawerLayout = ((MainActivity) context).mDLSideNavigation;
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * A font from the app's assets, for example "fonts/roboto/Roboto-Medium.ttf".
     */
    public static Typeface getTypeFace(Context context, String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    /**
     * Puts the drawable on the given side of the EditText, with bounds from left/top to the two
     * dimension resources.
     */
    public static void setEditTextDrawableBounds(Context context, EditText editText, int drawableResId, int left, int top,
                                                 int widthDimenResId, int heightDimenResId,
                                                 ConstantVariables.DrawablePosition drawablePosition) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(left, top, context.getResources().getDimensionPixelSize(widthDimenResId),
                context.getResources().getDimensionPixelSize(heightDimenResId));
        switch (drawablePosition) {
            case DRAWABLE_LEFT:
                editText.setCompoundDrawables(drawable, null, null, null);
                break;
            case DRAWABLE_RIGHT:
                editText.setCompoundDrawables(null, null, drawable, null);
                break;
            case DRAWABLE_TOP:
                editText.setCompoundDrawables(null, drawable, null, null);
                break;
            case DRAWABLE_BOTTOM:
                editText.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }

    /**
     * Switches the field between hidden (dots) and plain text, keeping the cursor at the end.
     */
    public static void showHideEditTextTransformation(EditText editText) {
        togglePasswordTransformation(editText);
    }

    /**
     * As above, and tints the eye icon with the selected colour while the text is shown.
     */
    public static void showHideEditTextTransformation(EditText editText, ImageView eyeIcon) {
        boolean isShown = togglePasswordTransformation(editText);
        eyeIcon.setColorFilter(ContextCompat.getColor(editText.getContext(),
                isShown ? R.color.reg_sel_edittext_color : R.color.reg_unsel_edittext_color));
    }

    /**
     * The account screens' variant: the eye icon uses the account section colours.
     */
    public static void showAccountSectionHideEditTextTransformation(EditText editText, ImageView eyeIcon) {
        boolean isShown = togglePasswordTransformation(editText);
        eyeIcon.setColorFilter(ContextCompat.getColor(editText.getContext(),
                isShown ? R.color.slected_account_txt : R.color.grey));
    }

    /**
     * Returns true when the text is shown after the switch.
     */
    private static boolean togglePasswordTransformation(EditText editText) {
        boolean isHidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(isHidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
        return isHidden;
    }

    public static void bindLinearRecyclerView(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean isVertical) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the date-of-birth picker on the given "MM/dd/yyyy" date (today when it does not
     * parse), limited to birthdays from 99 to 18 years ago. The listener gets a 1-based month, as
     * DatePickerDialogFragment sends it.
     */
    public static void showDOBCalenderDialog(Activity activity, String selectedDate, DatePickerDialog.OnDateSetListener onDateSetListener) {
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -ConstantVariables.MAX_AGE);
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, -ConstantVariables.MIN_AGE);

        Bundle arguments = new Bundle();
        arguments.putString(ConstantVariables.DATE_PICKER_SELECT_DATE, selectedDate);
        arguments.putString(ConstantVariables.DATE_PICKER_MIN_DATE, DateTimeUtilities.getAPIDateFormat(minDate));
        arguments.putString(ConstantVariables.DATE_PICKER_MAX_DATE, DateTimeUtilities.getAPIDateFormat(maxDate));

        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
        datePickerDialogFragment.setArguments(arguments);
        datePickerDialogFragment.setDataSetListener(onDateSetListener);
        datePickerDialogFragment.show(activity.getFragmentManager(), ConstantVariables.DATE_PICKER_FRAGMENT_TAG);
    }

    public static Calendar convertToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :: Display text
    //----------------------------------------------------------------------------------------------

    /**
     * Seconds as two digits, so 5 gives "05"; callers put "0:" in front.
     */
    public static String getOTPTimerFormat(long seconds) {
        return String.format("%02d", seconds);
    }

    /**
     * "1 day", "3 days", "1 week", "2 weeks": whole weeks are named as weeks.
     */
    public static String getWeeksDays(int days) {
        if (days >= 7 && days % 7 == 0) {
            int weeks = days / 7;
            return weeks + (weeks == 1 ? " week" : " weeks");
        }
        return days + (days == 1 ? " day" : " days");
    }

    public static String calculatePyarPercent(int pyarPercent) {
        return pyarPercent + "%";
    }

    /**
     * trophies is a comma-separated list with one entry per earned trophy, for example "1,3,4";
     * empty entries and "0" are not counted.
     */
    public static int calculateTrophies(String trophies) {
        int count = 0;
        if (!isStringNullOrEmpty(trophies)) {
            for (String trophy : trophies.split(",")) {
                String value = trophy.trim();
                if (!value.isEmpty() && !value.equals("0")) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Age in whole years from a "yyyy-MM-dd'T'HH:mm:ss" date of birth; 0 when it does not parse.
     */
    public static int getAge(String dob) {
        return (int) DateTimeUtilities.getAgeFromDOB(dob, ConstantVariables.API_DATE_STRING_PATTERN);
    }

    /**
     * Default search range: five years either side of the member's age, kept within MIN_AGE to
     * MAX_AGE.
     */
    public static int calculateMinAge(int age) {
        return Math.max(ConstantVariables.MIN_AGE, Math.min(age, ConstantVariables.MAX_AGE) - 5);
    }

    public static int calculateMaxAge(int age) {
        return Math.min(ConstantVariables.MAX_AGE, Math.max(age, ConstantVariables.MIN_AGE) + 5);
    }

    /**
     * Height texts come as imperial with metric in brackets, for example 5' 7" (170 cm). Miles
     * members get the part before the bracket, kilometre members the part inside it. Other text
     * is returned as it is, and null gives "".
     */
    public static String getHeightFormated(int unitType, String heightText) {
        if (isStringNullOrEmpty(heightText)) {
            return "";
        }
        int open = heightText.indexOf('(');
        int close = heightText.lastIndexOf(')');
        if (open < 0 || close < open) {
            return heightText;
        }
        return unitType == UNIT_TYPE_KMS ? heightText.substring(open + 1, close).trim()
                : heightText.substring(0, open).trim();
    }

    /**
     * "Miles" or "Kms"; callers lower-case it after a distance.
     */
    public static String MilesOrKms(int unitType) {
        return unitType == UNIT_TYPE_KMS ? "Kms" : "Miles";
    }

    /**
     * The unit between the radius and the place in the match preference sentence, for example
     * " Miles of ".
     */
    public static String MilesOrKmsSelfProfile(int unitType) {
        return " " + MilesOrKms(unitType) + " of ";
    }

    /**
     * The unit name for the distance picker title.
     */
    public static String GetUnitText(int unitType) {
        return unitType == UNIT_TYPE_KMS ? "Kilometers" : "Miles";
    }

    /**
     * A radius from the drop-down list, shown in the member's unit, converted to miles for the
     * search request.
     */
    public static int getRadiusDistance(int unitType, int radius) {
        return unitType == UNIT_TYPE_KMS ? (int) Math.round(radius / KMS_PER_MILE) : radius;
    }

    /**
     * The seek bar labels: each radius entry's display text.
     */
    public static String[] getRadiusValues(List<RadiusModel> radiusModels) {
        String[] values = new String[radiusModels.size()];
        for (int i = 0; i < radiusModels.size(); i++) {
            values[i] = radiusModels.get(i).getDisplayTxt();
        }
        return values;
    }

    /**
     * The list position of the entry with that rdId, or null when there is none.
     */
    public static Integer getRadiusIndexById(List<RadiusModel> radiusModels, int radiusId) {
        for (int i = 0; i < radiusModels.size(); i++) {
            if (radiusModels.get(i).getRdId() == radiusId) {
                return i;
            }
        }
        return null;
    }

    /**
     * "City, State", with the country added when it is not the member's own country. Empty parts
     * are left out, so nothing known gives "".
     */
    public static String getLocationText(String city, String state, String country, String memberCountryName) {
        List<String> parts = new ArrayList<>();
        if (!isStringNullOrEmpty(city)) {
            parts.add(city);
        }
        if (!isStringNullOrEmpty(state)) {
            parts.add(state);
        }
        if (!isStringNullOrEmpty(country) && !country.equalsIgnoreCase(memberCountryName)) {
            parts.add(country);
        }
        return TextUtils.join(", ", parts);
    }

    /**
     * "12 miles away" when the rounded distance is above 0, else the place as getLocationText
     * gives it.
     */
    public static String getMemberLocationOrDistanceText(int unitType, Double distance, String city, String state,
                                                         String country, String memberCountryName) {
        long roundedDistance = distance != null ? Math.round(distance) : 0;
        if (roundedDistance > 0) {
            return roundedDistance + " " + MilesOrKms(unitType).toLowerCase() + " away";
        }
        return getLocationText(city, state, country, memberCountryName);
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :: Drop-down lists
    //----------------------------------------------------------------------------------------------

    /**
     * The drop-down list behind a profile field as val/txt pairs in the server's order, all
     * unselected. A null model, or a type with no list here, gives an empty list.
     */
    public static List<ValTxtModel> CreateModelValTxtModel(AllDDLDataModel allDDLDataModel,
                                                           ConstantVariables.DefaultDropDownsType dropDownsType) {
        List<ValTxtModel> valTxtModels = new ArrayList<>();
        if (allDDLDataModel == null || dropDownsType == null) {
            return valTxtModels;
        }
        switch (dropDownsType) {
            case BIEthnicity:
            case MPEthnicity:
                for (EthnicityModel model : allDDLDataModel.getAboutmeData().getEthnicity()) {
                    valTxtModels.add(createValTxtModel(model.getEthnicityId(), model.getEthnicityName()));
                }
                break;
            case BIReligion:
            case MPReligion:
                for (ReligionModel model : allDDLDataModel.getAboutmeData().getReligion()) {
                    valTxtModels.add(createValTxtModel(model.getReligionId(), model.getReligionName()));
                }
                break;
            case MQField:
                for (AreaOfWorkModel model : allDDLDataModel.getAboutmeData().getAreaOfWork()) {
                    valTxtModels.add(createValTxtModel(model.getAwId(), model.getAwName()));
                }
                break;
            case MPInfoLocRadius:
                for (RadiusModel model : allDDLDataModel.getAboutmeData().getRadius()) {
                    valTxtModels.add(createValTxtModel(model.getRdId(), model.getDisplayTxt()));
                }
                break;
            case BIRelationShipStatus:
            case MPRelationShip:
                addDDLModels(valTxtModels, allDDLDataModel.getAboutmeData().getRsStatus());
                break;
            case MQEducation:
                addDDLModels(valTxtModels, allDDLDataModel.getAboutmeData().getDegree());
                break;
            case BIBuild:
            case MPBuild:
                addDDLModels(valTxtModels, allDDLDataModel.getAppearanceData().getBuild());
                break;
            case BIHeight:
                addDDLModels(valTxtModels, allDDLDataModel.getAppearanceData().getHeight());
                break;
            case BINumChildren:
            case MPNUmChildren:
                addDDLModels(valTxtModels, allDDLDataModel.getLifeStyleData().getNumOfChildren());
                break;
            case BIFutureChildren:
            case MPFutureChild:
                addDDLModels(valTxtModels, allDDLDataModel.getLifeStyleData().getChildrenPref());
                break;
            case MQSmoke:
                addDDLModels(valTxtModels, allDDLDataModel.getLifeStyleData().getSmoke());
                break;
            case MQDrink:
                addDDLModels(valTxtModels, allDDLDataModel.getLifeStyleData().getDrink());
                break;
            case MQIdealRelationShip:
                addDDLModels(valTxtModels, allDDLDataModel.getLifeStyleData().getIdealRelationShip());
                break;
            case MQNumPets:
                addDDLModels(valTxtModels, allDDLDataModel.getLifeStyleData().getNumOfPets());
                break;
            case MQFuturePets:
                addDDLModels(valTxtModels, allDDLDataModel.getLifeStyleData().getPetPref());
                break;
            default:
                break;
        }
        return valTxtModels;
    }

    private static void addDDLModels(List<ValTxtModel> valTxtModels, List<DDLModel> ddlModels) {
        for (DDLModel model : ddlModels) {
            valTxtModels.add(createValTxtModel(model.getVal(), model.getTxt()));
        }
    }

    private static ValTxtModel createValTxtModel(Integer val, String txt) {
        ValTxtModel valTxtModel = new ValTxtModel();
        valTxtModel.setVal(val);
        valTxtModel.setTxt(txt);
        valTxtModel.setSelected(false);
        return valTxtModel;
    }

    /**
     * The texts of the list, in order.
     */
    public static List<String> getStringFromValueTextModel(List<ValTxtModel> valTxtModels) {
        List<String> texts = new ArrayList<>();
        for (ValTxtModel valTxtModel : valTxtModels) {
            texts.add(valTxtModel.getTxt());
        }
        return texts;
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :: Members
    //----------------------------------------------------------------------------------------------

    /**
     * The block status after one side blocks or unblocks. Statuses are ConstantVariables'
     * BLOCK_NOT_OCCURRED "0", SELF_BLOCKED "2", OTHERS_BLOCKED "3" and BOTH_BLOCKED "4"; any other
     * current value counts as "0".
     */
    public static String getMemberBlockStatus(ConstantVariables.BlockTypes blockType, String currentStatus, boolean isBlocked) {
        boolean selfBlocked = ConstantVariables.SELF_BLOCKED.equals(currentStatus) || ConstantVariables.BOTH_BLOCKED.equals(currentStatus);
        boolean othersBlocked = ConstantVariables.OTHERS_BLOCKED.equals(currentStatus) || ConstantVariables.BOTH_BLOCKED.equals(currentStatus);
        if (blockType == ConstantVariables.BlockTypes.SELF_BLOCK) {
            selfBlocked = isBlocked;
        } else {
            othersBlocked = isBlocked;
        }
        if (selfBlocked && othersBlocked) {
            return ConstantVariables.BOTH_BLOCKED;
        } else if (selfBlocked) {
            return ConstantVariables.SELF_BLOCKED;
        } else if (othersBlocked) {
            return ConstantVariables.OTHERS_BLOCKED;
        }
        return ConstantVariables.BLOCK_NOT_OCCURRED;
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :: Trial-expire banners
    //----------------------------------------------------------------------------------------------

    /**
     * Works out the trial-expire banners for the search and chat screens and stores them in the
     * session (and in the given Singleton, if any; MainActivity reads the session otherwise). A
     * banner shows while a premium trial (subscription 2, trial 2) is running and ends within the
     * session's alert days. One the member closed stays hidden for the rest of that day.
     */
    public static void createTrialExpireAlertModel(SessionManager sessionManager, Singleton singleton) {
        PyarLocalAlertsInfo pyarLocalAlertsInfo = readPyarLocalAlertsInfo(sessionManager);

        String expireDate = sessionManager.getMemberSubscriptionExpireDate();
        boolean isTrialRunning = sessionManager.isLoggedIn()
                && sessionManager.getMemberSubscriptionId() == ConstantVariables.PREMIUM_USER
                && sessionManager.getMemberTrail() == ConstantVariables.TRIAL_USED_MEMBER
                && Boolean.TRUE.equals(DateTimeUtilities.isStartDateTimeLessEndDataTime(DateTimeUtilities.getCurrentTime(), expireDate));
        int trialDaysRemains = isTrialRunning ? (int) DateTimeUtilities.getDateDiff_TrialDays(expireDate) : 0;
        boolean showAlert = isTrialRunning && trialDaysRemains <= sessionManager.getTrialExpireAlertDays();

        TrailExpireAlertModel trailExpireAlertModel = pyarLocalAlertsInfo.getTrialExpireAlertsModel();
        updateLocalAlertInfo(trailExpireAlertModel.getSearchLocalAlertInfoModel(), showAlert, trialDaysRemains);
        updateLocalAlertInfo(trailExpireAlertModel.getChatConverLocalAlertInfoModel(), showAlert, trialDaysRemains);

        savePyarLocalAlertsInfo(sessionManager, singleton, pyarLocalAlertsInfo);
    }

    /**
     * Hides the search or chat banner after the member closed it, and stores the closing time.
     */
    public static void saveTrialExpiredAlertClose(SessionManager sessionManager, Singleton singleton,
                                                  ConstantVariables.PyarTrailPopUpType popUpType) {
        PyarLocalAlertsInfo pyarLocalAlertsInfo = singleton.getPyarLocalAlertsInfo() != null
                ? singleton.getPyarLocalAlertsInfo() : readPyarLocalAlertsInfo(sessionManager);
        TrailExpireAlertModel trailExpireAlertModel = pyarLocalAlertsInfo.getTrialExpireAlertsModel();
        LocalAlertInfoModel localAlertInfoModel = popUpType == ConstantVariables.PyarTrailPopUpType.Search
                ? trailExpireAlertModel.getSearchLocalAlertInfoModel() : trailExpireAlertModel.getChatConverLocalAlertInfoModel();
        localAlertInfoModel.setDisplayStatus(false);
        localAlertInfoModel.setMsgClosedOnDate(new Date());
        savePyarLocalAlertsInfo(sessionManager, singleton, pyarLocalAlertsInfo);
    }

    /**
     * Fills and shows a search screen's trial-expire banner. Its close icon saves the close,
     * hides the banner and reports true to the listener, which tells the other search tabs.
     */
    public static void bindTrailExpireViews(final Context context, final Tracker tracker, final SessionManager sessionManager,
                                            final Singleton singleton, TextView headerView, TextView contentView,
                                            ImageView closeView, final LinearLayout trailExpireLayout,
                                            final OnSuccessListener onSuccessListener) {
        Integer trialDaysRemains = singleton.getPyarLocalAlertsInfo().getTrialExpireAlertsModel()
                .getSearchLocalAlertInfoModel().getTrialDaysRemains();
        headerView.setText(context.getResources().getString(R.string.trial_expire_heading)
                .replace("##days##", getWeeksDays(trialDaysRemains != null ? trialDaysRemains : 0)));

        // The same text as the chat banner: "##Get Premium##" becomes a link to the membership
        // screen.
        String contentText = context.getResources().getString(R.string.trail_expire_chat_conv_content)
                .replace("##Get Premium##", "Get Premium");
        SpannableString spannableContent = new SpannableString(contentText);
        int startIndex = contentText.indexOf("Get Premium");
        if (startIndex >= 0) {
            int endIndex = startIndex + "Get Premium".length();
            spannableContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.button_pressed)),
                    startIndex, endIndex, 0);
            spannableContent.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    context.startActivity(new Intent(context, MembershipActivity.class));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    textPaint.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableContent.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableContent);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PyarAnalyticsUtility.sendFirebaseLogEvent(context, tracker, "search_trial_expire_close",
                        "search_trial_expire_close", context.getResources().getString(R.string.fa_search_content_tabs));
                saveTrialExpiredAlertClose(sessionManager, singleton, ConstantVariables.PyarTrailPopUpType.Search);
                trailExpireLayout.setVisibility(View.GONE);
                onSuccessListener.onSuccess(true);
            }
        });
        trailExpireLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The stored alert state, or a new one when nothing (or nothing readable) is stored.
     */
    private static PyarLocalAlertsInfo readPyarLocalAlertsInfo(SessionManager sessionManager) {
        PyarLocalAlertsInfo pyarLocalAlertsInfo = null;
        if (!isStringNullOrEmpty(sessionManager.getKeyPyarLocalAlertsInfo())) {
            try {
                pyarLocalAlertsInfo = new Gson().fromJson(sessionManager.getKeyPyarLocalAlertsInfo(), PyarLocalAlertsInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (pyarLocalAlertsInfo == null || pyarLocalAlertsInfo.getTrialExpireAlertsModel() == null) {
            pyarLocalAlertsInfo = new PyarLocalAlertsInfo();
        }
        return pyarLocalAlertsInfo;
    }

    /**
     * Written with a default Gson, the same one MainActivity reads it with.
     */
    private static void savePyarLocalAlertsInfo(SessionManager sessionManager, Singleton singleton, PyarLocalAlertsInfo pyarLocalAlertsInfo) {
        sessionManager.setKeyPyarLocalAlertsInfo(new Gson().toJson(pyarLocalAlertsInfo));
        if (singleton != null) {
            singleton.setPyarLocalAlertsInfo(pyarLocalAlertsInfo);
        }
    }

    private static void updateLocalAlertInfo(LocalAlertInfoModel localAlertInfoModel, boolean showAlert, int trialDaysRemains) {
        localAlertInfoModel.setTrialDaysRemains(trialDaysRemains);
        String today = DateTimeUtilities.GetFormattedDateString(new Date(), ConstantVariables.DATE_FORMAT_MM_DD_YYYY);
        String closedOn = DateTimeUtilities.GetFormattedDateString(localAlertInfoModel.getMsgClosedOnDate(), ConstantVariables.DATE_FORMAT_MM_DD_YYYY);
        localAlertInfoModel.setDisplayStatus(showAlert && !Objects.equals(today, closedOn));
    }
    //endregion
}
