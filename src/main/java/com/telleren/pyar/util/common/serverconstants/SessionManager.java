/*
 * Wraps one SharedPreferences file behind typed getters and setters. Each reads a fixed key with a
 * default, so a missing value reads as 0, false or "", or as null for the two time zone and app
 * version names. createMemberSession writes the whole server session in one commit, turning null
 * fields from the model into 0 or false. removeMemberSession clears the member keys by walking
 * MEMBER_SESSION_KEYS. Both return the commit result, while single-value setters use apply and
 * return nothing. A new member key must be added to MEMBER_SESSION_KEYS, or its value survives
 * logout and is read by the next member.
 */
package com.telleren.pyar.util.common.serverconstants;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleren.pyar.models.registrationsignin.registration.FreeTrailPremiumSubscription;
import com.telleren.pyar.models.registrationsignin.signin.UserSessionDetailsModel;
import com.telleren.pyar.util.common.DateTimeUtilities;

/**
 * Keeps the logged-in member's session and the app's own flags in one private SharedPreferences
 * file. Member values come from the server's session object (createMemberSession) and are cleared
 * by removeMemberSession. Device values (UUID, FCM token, push and app version state), first-time
 * hints, the rating popup state, the pending purchase and SUI are kept across logout.
 */
public class SessionManager {

    /**
     * File name given to getSharedPreferences. Changing it makes every install start from an empty
     * store: isLoggedIn reads false, and the device UUID and first-time flags are back at their
     * defaults.
     */
    private static final String PREF_NAME = "PyarSessionPreferences";

    //Member session keys
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    /**
     * These strings are the keys on disk. Renaming one leaves the saved value behind, and its
     * getter then returns the default.
     */
    private static final String KEY_MEMBER_ID = "memberId";
    private static final String KEY_FIRST_NAME = "firstName";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_GENDER_PREF = "genderPref";
    private static final String KEY_PROFILE_PIC = "profilePic";
    private static final String KEY_PROFILE_PIC_EXISTS = "profilePicExists";
    private static final String KEY_COUNTRY_ID = "countryId";
    private static final String KEY_COUNTRY_NAME = "countryName";
    private static final String KEY_SUBSCRIPTION_ID = "sId";
    private static final String KEY_TRIAL_MEMBER = "trialMember";
    private static final String KEY_SUBSCRIPTION_START_DATE = "dateTimeSubscrbSt";
    private static final String KEY_SUBSCRIPTION_EXPIRE_DATE = "dateTimeSubscrbExp";
    private static final String KEY_TIME_ZONE_ID = "timeZoneId";
    private static final String KEY_TIME_ZONE_VAL = "timeZoneVal";
    private static final String KEY_UNIT_TYPE = "units";
    private static final String KEY_INVISIBLE_BROWSE = "invisibleBrowsing";
    private static final String KEY_LOGIN_TYPE = "loginType";
    private static final String KEY_FT_POPUPS = "ftPOP";
    private static final String KEY_SESSION_ID = "ssnId";
    private static final String KEY_SESSION_SVT = "svt";
    private static final String KEY_SESSION_UPDATE_TIME = "sludt";
    private static final String KEY_TRIAL_DAYS = "trialDays";
    private static final String KEY_MESSAGE_MAX_COUNT = "msgMaxCnt";
    private static final String KEY_TRIAL_EXPIRE_ALERT_DAYS = "trialExpAlrtDays";
    private static final String KEY_PYAR_LOCAL_ALERTS_INFO = "pyarLocalAlertsInfo";

    //Device and app keys, kept on logout
    private static final String KEY_SUI = "sui";
    /**
     * These keys, like KEY_SUI above them, are not in MEMBER_SESSION_KEYS, so removeMemberSession
     * leaves their values in place for the next member.
     */
    private static final String KEY_DEVICE_UUID = "deviceUUID";
    private static final String KEY_FCM_REFRESH_TOKEN = "fcmRefreshToken";
    private static final String KEY_PUSH_NOTIFICATION_DATA_UPDATED = "pushNotificationDataUpdated";
    private static final String KEY_DEVICE_NOTIFICATION_STATUS = "deviceNotificationStatus";
    private static final String KEY_APP_VERSION_NAME = "appVersionName";
    private static final String KEY_MEMBER_TRANSACTIONS_INFO = "memberTransactionsInfo";
    private static final String KEY_FIRST_TIME_ADD_FAV = "firstTimeAddFav";
    private static final String KEY_FIRST_TIME_REMOVE_FAV = "firstTimeRemoveFav";
    private static final String KEY_FIRST_TIME_BIO_LIKE = "firstTimeBioLike";
    private static final String KEY_FIRST_TIME_LIKE = "firstTimeLike";
    private static final String KEY_FIRST_TIME_REMINDER = "firstTimeReminder";
    private static final String KEY_FIRST_TIME_LAUNCH = "firstTimeLaunch";
    private static final String KEY_RATING_POPUP_VIEWED = "ratingPopupViewed";
    /**
     * Together with KEY_RATING_POPUP_VIEWED, this key lets the rating popup state outlive logout
     * and a change of member.
     */
    private static final String KEY_RATING_POPUP_START_DATE = "ratingPopupStartDate";

    /**
     * The keys removeMemberSession clears.
     */
    private static final String[] MEMBER_SESSION_KEYS = {KEY_IS_LOGGED_IN, KEY_MEMBER_ID, KEY_FIRST_NAME,
            KEY_GENDER, KEY_GENDER_PREF, KEY_PROFILE_PIC, KEY_PROFILE_PIC_EXISTS, KEY_COUNTRY_ID,
            KEY_COUNTRY_NAME, KEY_SUBSCRIPTION_ID, KEY_TRIAL_MEMBER, KEY_SUBSCRIPTION_START_DATE,
            KEY_SUBSCRIPTION_EXPIRE_DATE, KEY_TIME_ZONE_ID, KEY_TIME_ZONE_VAL, KEY_UNIT_TYPE,
            KEY_INVISIBLE_BROWSE, KEY_LOGIN_TYPE, KEY_FT_POPUPS, KEY_SESSION_ID, KEY_SESSION_SVT,
            KEY_SESSION_UPDATE_TIME, KEY_TRIAL_DAYS, KEY_MESSAGE_MAX_COUNT, KEY_TRIAL_EXPIRE_ALERT_DAYS,
            KEY_PYAR_LOCAL_ALERTS_INFO};

    /**
     * Shared by every method. Each setter opens its own Editor, so two setters called in a row are
     * two separate writes rather than one.
     */
    private final SharedPreferences mPreferences;

    public SessionManager(Context context) {
        // MODE_PRIVATE limits the file to this app. Any Context reaches the same named file, so
        // separate SessionManager instances read each other's writes.
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    //----------------------------------------------------------------------------------------------
    //region :: Session lifecycle
    //----------------------------------------------------------------------------------------------

    /**
     * Stores the server's session object and marks the member as logged in. The session update
     * time (sludt) is set to now. A changed time zone id drops the stored zone name, so
     * MainActivity fetches it again. Returns false for a null model or a failed write.
     */
    public boolean createMemberSession(UserSessionDetailsModel model) {
        // A null model returns before an Editor is opened, so the previous session's values stay
        // as they were.
        if (model == null) {
            return false;
        }
        // One Editor gathers every put, so commit writes the whole session at once instead of
        // value by value.
        SharedPreferences.Editor editor = mPreferences.edit();
        // A null time zone from the model becomes 0 here. That 0 is both compared and stored.
        int timeZoneId = intValue(model.getTimeZone());
        // Reads the value still on disk, because puts on an uncommitted Editor are not visible to
        // reads. Example: stored 5 and model 7 drops the zone name; model 5 keeps it. With nothing
        // stored, the read gives ConstantVariables.TIME_ZONE_ID_DEFAULT.
        if (timeZoneId != getMemberTimeZoneId()) {
            editor.remove(KEY_TIME_ZONE_VAL);
        }
        // Written in the same commit as the ids below, so isLoggedIn turns true only together with
        // them.
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        // Passing a null String to putString removes the key, so a null id, name, picture or date
        // from the model later reads back as "".
        editor.putString(KEY_MEMBER_ID, model.getMId());
        editor.putString(KEY_FIRST_NAME, model.getFirstName());
        // Null Boolean fields from the model are stored as false through booleanValue, instead of
        // throwing on unboxing.
        editor.putBoolean(KEY_GENDER, booleanValue(model.getGender()));
        editor.putBoolean(KEY_GENDER_PREF, booleanValue(model.getGenderPref()));
        editor.putString(KEY_PROFILE_PIC, model.getProfilePic());
        editor.putBoolean(KEY_PROFILE_PIC_EXISTS, booleanValue(model.getProfilePicExists()));
        // Integer fields pass through intValue, so a null country id is stored as 0 and reads the
        // same as one never stored.
        editor.putInt(KEY_COUNTRY_ID, intValue(model.getCountryId()));
        editor.putString(KEY_COUNTRY_NAME, model.getCountry());
        editor.putInt(KEY_SUBSCRIPTION_ID, intValue(model.getSId()));
        editor.putInt(KEY_TRIAL_MEMBER, intValue(model.getTrialMember()));
        editor.putString(KEY_SUBSCRIPTION_START_DATE, model.getDateTimeSubscrbSt());
        editor.putString(KEY_SUBSCRIPTION_EXPIRE_DATE, model.getDateTimeSubscrbExp());
        editor.putInt(KEY_TIME_ZONE_ID, timeZoneId);
        // A null units value is stored as 0, not as 1. getMemberUnitType returns 1 only when the
        // key is absent.
        editor.putInt(KEY_UNIT_TYPE, intValue(model.getUnits()));
        editor.putBoolean(KEY_INVISIBLE_BROWSE, booleanValue(model.getInvisibleBrowsing()));
        editor.putInt(KEY_LOGIN_TYPE, intValue(model.getLoginType()));
        editor.putString(KEY_FT_POPUPS, model.getFtPOP());
        editor.putString(KEY_SESSION_ID, model.getSsnId());
        editor.putString(KEY_SESSION_SVT, model.getSvt());
        // Same clock and format that PyarApplication compares this value against.
        editor.putString(KEY_SESSION_UPDATE_TIME, DateTimeUtilities.getAPIDateFormat(System.currentTimeMillis()));
        editor.putInt(KEY_TRIAL_DAYS, intValue(model.getTrialDays()));
        editor.putInt(KEY_MESSAGE_MAX_COUNT, intValue(model.getMsgMaxCount()));
        // trialExpAlrtDays arrives as text. parseInt trims it and falls back to 0: " 3 " gives 3,
        // while "3d" and null give 0.
        editor.putInt(KEY_TRIAL_EXPIRE_ALERT_DAYS, parseInt(model.getTrialExpAlrtDays()));
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded. That result is the method's return value.
        return editor.commit();
    }

    /**
     * Clears the member's session values and keeps the device and app values listed in the class
     * comment. Returns false only when the write fails.
     */
    public boolean removeMemberSession() {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (String key : MEMBER_SESSION_KEYS) {
            // Removing a key that is not stored does nothing, so calling this while already logged
            // out still succeeds.
            editor.remove(key);
        }
        // Device, push, purchase and first-time values are untouched, because none of their keys
        // are in the array.
        return editor.commit();
    }

    public boolean isLoggedIn() {
        // False on a fresh install and after removeMemberSession, since the key is then absent.
        return mPreferences.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    /**
     * Stores the subscription values returned after a free trial is unlocked.
     */
    public boolean updateFreeTrailPremium(FreeTrailPremiumSubscription subscription) {
        // A null subscription returns false without writing anything.
        if (subscription == null) {
            return false;
        }
        // Only these five keys change; the member id, session id, svt and the other
        // createMemberSession values stay. A null date from the subscription removes that key, so
        // its getter then returns "".
        return mPreferences.edit()
                .putInt(KEY_SUBSCRIPTION_ID, intValue(subscription.getsId()))
                .putInt(KEY_TRIAL_MEMBER, intValue(subscription.getTrialMember()))
                .putString(KEY_SUBSCRIPTION_START_DATE, subscription.getDateTimeSubscrbSt())
                .putString(KEY_SUBSCRIPTION_EXPIRE_DATE, subscription.getDateTimeSubscrbExp())
                .putString(KEY_FT_POPUPS, subscription.getFtPOP())
                .commit();
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :: Values from the server's session object
    //----------------------------------------------------------------------------------------------

    public String getMemberId() {
        // Returns "" after logout, because removeMemberSession removes this key.
        return mPreferences.getString(KEY_MEMBER_ID, "");
    }

    /**
     * The svt request header value; "" when logged out.
     */
    public String getSessionSVT() {
        return mPreferences.getString(KEY_SESSION_SVT, "");
    }

    public String getMemberSessionId() {
        // "" before the first createMemberSession and after logout.
        return mPreferences.getString(KEY_SESSION_ID, "");
    }

    public String getSessionUpdateTime() {
        // Written by createMemberSession in the API date format from the current time; "" when no
        // session is stored.
        return mPreferences.getString(KEY_SESSION_UPDATE_TIME, "");
    }

    /**
     * Session update interval in hours, from the version check; 0 turns the update off.
     */
    public int getSUI() {
        return mPreferences.getInt(KEY_SUI, 0);
    }

    public void setSUI(int sui) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value. SUI is not a member key and survives logout.
        mPreferences.edit().putInt(KEY_SUI, sui).apply();
    }

    public String getMemberFirstName() {
        return mPreferences.getString(KEY_FIRST_NAME, "");
    }

    public void setMemberFirstName(String firstName) {
        // The single-value setters change only the local copy. The next createMemberSession
        // overwrites them with the server's values.
        mPreferences.edit().putString(KEY_FIRST_NAME, firstName).apply();
    }

    /**
     * True is male.
     */
    public boolean getMemberGender() {
        return mPreferences.getBoolean(KEY_GENDER, false);
    }

    public void setMemberGender(boolean gender) {
        mPreferences.edit().putBoolean(KEY_GENDER, gender).apply();
    }

    public boolean getMemberGenderPref() {
        return mPreferences.getBoolean(KEY_GENDER_PREF, false);
    }

    public void setMemberGenderPref(boolean genderPref) {
        mPreferences.edit().putBoolean(KEY_GENDER_PREF, genderPref).apply();
    }

    /**
     * The picture path relative to ServerUtilities.BASE_IMAGE_URL.
     */
    public String getMemberProfilePic() {
        return mPreferences.getString(KEY_PROFILE_PIC, "");
    }

    public void setMemberProfilePic(String profilePic) {
        mPreferences.edit().putString(KEY_PROFILE_PIC, profilePic).apply();
    }

    public boolean getMemberProfilePicExist() {
        return mPreferences.getBoolean(KEY_PROFILE_PIC_EXISTS, false);
    }

    public void setMemberProfilePicExist(boolean profilePicExist) {
        mPreferences.edit().putBoolean(KEY_PROFILE_PIC_EXISTS, profilePicExist).apply();
    }

    public Integer getMemberCountryId() {
        // Reads 0 both when nothing is stored and when the server sent a null country id.
        return mPreferences.getInt(KEY_COUNTRY_ID, 0);
    }

    public void setMemberCountryId(int countryId) {
        mPreferences.edit().putInt(KEY_COUNTRY_ID, countryId).apply();
    }

    public String getMemberCountryName() {
        return mPreferences.getString(KEY_COUNTRY_NAME, "");
    }

    public void setMemberCountryName(String countryName) {
        mPreferences.edit().putString(KEY_COUNTRY_NAME, countryName).apply();
    }

    /**
     * 1 basic, 2 premium (ConstantVariables.BASIC_USER, PREMIUM_USER).
     */
    public int getMemberSubscriptionId() {
        // Reads 0 after logout or when the server sent no sId, a value outside the two listed.
        return mPreferences.getInt(KEY_SUBSCRIPTION_ID, 0);
    }

    public void setMemberSubscriptionId(int subscriptionId) {
        mPreferences.edit().putInt(KEY_SUBSCRIPTION_ID, subscriptionId).apply();
    }

    /**
     * The trialMember value: 1 eligible for the trial, 2 trial used (TRIAL_ELIGIBLE_MEMBER,
     * TRIAL_USED_MEMBER).
     */
    public int getMemberTrail() {
        // Reads 0 after logout or when the model's trialMember was null, neither of the two listed
        // values.
        return mPreferences.getInt(KEY_TRIAL_MEMBER, 0);
    }

    public void setMemberTrail(int trail) {
        mPreferences.edit().putInt(KEY_TRIAL_MEMBER, trail).apply();
    }

    public String getMemberSubscriptionStartDate() {
        // The date text is stored as the server sent it, without parsing; "" when absent.
        return mPreferences.getString(KEY_SUBSCRIPTION_START_DATE, "");
    }

    public void setMemberSubscriptionStartDate(String startDate) {
        mPreferences.edit().putString(KEY_SUBSCRIPTION_START_DATE, startDate).apply();
    }

    public String getMemberSubscriptionExpireDate() {
        // Like the start date, kept as raw server text; "" after logout or when the server sent
        // null.
        return mPreferences.getString(KEY_SUBSCRIPTION_EXPIRE_DATE, "");
    }

    public void setMemberSubscriptionExpireDate(String expireDate) {
        mPreferences.edit().putString(KEY_SUBSCRIPTION_EXPIRE_DATE, expireDate).apply();
    }

    /**
     * The server's time zone value (val), as sent in the session object.
     */
    public int getMemberTimeZoneId() {
        // Defaults to ConstantVariables.TIME_ZONE_ID_DEFAULT rather than 0, and
        // createMemberSession compares against this default on a first login.
        return mPreferences.getInt(KEY_TIME_ZONE_ID, ConstantVariables.TIME_ZONE_ID_DEFAULT);
    }

    public void setMemberTimeZoneId(int timeZoneId) {
        // Changing the id here does not drop the stored zone name. Only createMemberSession
        // removes it when the id differs.
        mPreferences.edit().putInt(KEY_TIME_ZONE_ID, timeZoneId).apply();
    }

    /**
     * The time zone id (zone) for that value, for example "America/New_York". Null until it is
     * fetched.
     */
    public String getMemberTimeZoneVal() {
        // Defaults to null rather than "", so a missing name can be told apart.
        // createMemberSession removes it whenever the time zone id changes.
        return mPreferences.getString(KEY_TIME_ZONE_VAL, null);
    }

    public void setMemberTimeZoneVal(String timeZoneVal) {
        mPreferences.edit().putString(KEY_TIME_ZONE_VAL, timeZoneVal).apply();
    }

    /**
     * 1 miles, 2 kilometres.
     */
    public int getMemberUnitType() {
        // 1 only when the key is absent. A null units value from the server is stored as 0.
        return mPreferences.getInt(KEY_UNIT_TYPE, 1);
    }

    public void setMemberUnitType(int unitType) {
        mPreferences.edit().putInt(KEY_UNIT_TYPE, unitType).apply();
    }

    public boolean getMemberInvisibleBrowse() {
        return mPreferences.getBoolean(KEY_INVISIBLE_BROWSE, false);
    }

    public void setMemberInvisibleBrowse(boolean invisibleBrowse) {
        mPreferences.edit().putBoolean(KEY_INVISIBLE_BROWSE, invisibleBrowse).apply();
    }

    /**
     * 1 email, 2 Facebook with email, 3 Facebook without email.
     */
    public int getMemberLoginType() {
        // 0 after logout, which matches none of the three login types.
        return mPreferences.getInt(KEY_LOGIN_TYPE, 0);
    }

    public int getMemberMessageMaxCount() {
        return mPreferences.getInt(KEY_MESSAGE_MAX_COUNT, 0);
    }

    public int getTrialDays() {
        return mPreferences.getInt(KEY_TRIAL_DAYS, 0);
    }

    /**
     * How many days before the trial ends the trial-expire banners start to show.
     */
    public int getTrialExpireAlertDays() {
        // Stored by createMemberSession after parsing the server's text; 0 when that text was
        // missing or not a number.
        return mPreferences.getInt(KEY_TRIAL_EXPIRE_ALERT_DAYS, 0);
    }

    public void setMemberFTPopups(String ftPopups) {
        mPreferences.edit().putString(KEY_FT_POPUPS, ftPopups).apply();
    }

    /**
     * The trial-expire alert state as JSON (PyarLocalAlertsInfo); "" when none is stored.
     */
    public String getKeyPyarLocalAlertsInfo() {
        return mPreferences.getString(KEY_PYAR_LOCAL_ALERTS_INFO, "");
    }

    public void setKeyPyarLocalAlertsInfo(String pyarLocalAlertsInfo) {
        // This is a member key, so it is cleared at logout, unlike the pending purchase info.
        mPreferences.edit().putString(KEY_PYAR_LOCAL_ALERTS_INFO, pyarLocalAlertsInfo).apply();
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :: Device and push notifications
    //----------------------------------------------------------------------------------------------

    public String getDeviceUUID() {
        // "" until setDeviceUUID stores a value. The key is kept across logout.
        return mPreferences.getString(KEY_DEVICE_UUID, "");
    }

    public void setDeviceUUID(String deviceUUID) {
        mPreferences.edit().putString(KEY_DEVICE_UUID, deviceUUID).apply();
    }

    public String getFCMRefreshToken() {
        // "" until a token is stored. Like the UUID, it is kept across logout.
        return mPreferences.getString(KEY_FCM_REFRESH_TOKEN, "");
    }

    public void setFCMRefreshToken(String fcmRefreshToken) {
        mPreferences.edit().putString(KEY_FCM_REFRESH_TOKEN, fcmRefreshToken).apply();
    }

    public boolean getPushNotificationDataUpdated() {
        // False until setPushNotificationDataUpdated(true) is called. It is not reset by
        // removeMemberSession.
        return mPreferences.getBoolean(KEY_PUSH_NOTIFICATION_DATA_UPDATED, false);
    }

    public void setPushNotificationDataUpdated(boolean updated) {
        mPreferences.edit().putBoolean(KEY_PUSH_NOTIFICATION_DATA_UPDATED, updated).apply();
    }

    public void setDeviceNotificationStatus(boolean notificationStatus) {
        mPreferences.edit().putBoolean(KEY_DEVICE_NOTIFICATION_STATUS, notificationStatus).apply();
    }

    /**
     * The app version whose device data was last sent; null before the first send.
     */
    public String getAppVersionName() {
        return mPreferences.getString(KEY_APP_VERSION_NAME, null);
    }

    public void setAppVersionName(String appVersionName) {
        // A null name removes the key, so getAppVersionName returns null again.
        mPreferences.edit().putString(KEY_APP_VERSION_NAME, appVersionName).apply();
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :: Purchases
    //----------------------------------------------------------------------------------------------

    /**
     * The purchase not yet confirmed by the server, as JSON (PurchaseOpenCartModel); "" when none.
     */
    public String getMemberTransactionsInfo() {
        return mPreferences.getString(KEY_MEMBER_TRANSACTIONS_INFO, "");
    }

    public void setMemberTransactionsInfo(String transactionsInfo) {
        // Kept across logout, so a purchase the server has not confirmed stays stored even after
        // the member logs out.
        mPreferences.edit().putString(KEY_MEMBER_TRANSACTIONS_INFO, transactionsInfo).apply();
    }

    public void removeMemberPendingTransactionsInfo() {
        // Removes the key, after which getMemberTransactionsInfo returns "", the same as never
        // having stored a purchase.
        mPreferences.edit().remove(KEY_MEMBER_TRANSACTIONS_INFO).apply();
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region :: Local UI flags
    //----------------------------------------------------------------------------------------------

    /**
     * True once the first add-favourite hint has been shown.
     */
    public boolean getKeyFirstTimeAddFav() {
        // Defaults to false and is set to true once shown. This is the reverse of the like,
        // reminder and launch flags below.
        return mPreferences.getBoolean(KEY_FIRST_TIME_ADD_FAV, false);
    }

    public void setKeyFirstTimeAddFav(boolean shown) {
        mPreferences.edit().putBoolean(KEY_FIRST_TIME_ADD_FAV, shown).apply();
    }

    /**
     * True once the first remove-favourite hint has been shown.
     */
    public boolean getKeyFirstTimeRemoveFav() {
        // Same sense as the add-favourite flag: false until the hint has been shown.
        return mPreferences.getBoolean(KEY_FIRST_TIME_REMOVE_FAV, false);
    }

    public void setKeyFirstTimeRemoveFav(boolean shown) {
        mPreferences.edit().putBoolean(KEY_FIRST_TIME_REMOVE_FAV, shown).apply();
    }

    /**
     * True until the first bio like has been made.
     */
    public boolean getFirstTimeBioLike() {
        // Defaults to true and is set to false once done. A stored false therefore means the
        // action has already happened.
        return mPreferences.getBoolean(KEY_FIRST_TIME_BIO_LIKE, true);
    }

    public void setFirstTimeBioLike(boolean firstTime) {
        mPreferences.edit().putBoolean(KEY_FIRST_TIME_BIO_LIKE, firstTime).apply();
    }

    /**
     * True until the first photo like has been made.
     */
    public boolean isFirstTimeLike() {
        // Same reversed sense as the bio flag: true on a fresh install, false once the first like
        // has been made.
        return mPreferences.getBoolean(KEY_FIRST_TIME_LIKE, true);
    }

    public void setFirstTimeLike(boolean firstTime) {
        mPreferences.edit().putBoolean(KEY_FIRST_TIME_LIKE, firstTime).apply();
    }

    /**
     * True until the first profile-fill reminder has been sent.
     */
    public boolean isFirstTimeRemonder() {
        // Read through this method and written through setFirstTimeReminder, both using the same
        // key.
        return mPreferences.getBoolean(KEY_FIRST_TIME_REMINDER, true);
    }

    public void setFirstTimeReminder(boolean firstTime) {
        mPreferences.edit().putBoolean(KEY_FIRST_TIME_REMINDER, firstTime).apply();
    }

    /**
     * True until onboarding has been shown.
     */
    public boolean isFirstTimeLaunch() {
        // Kept across logout, so a later member on the same device does not see onboarding again.
        return mPreferences.getBoolean(KEY_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean firstTime) {
        mPreferences.edit().putBoolean(KEY_FIRST_TIME_LAUNCH, firstTime).apply();
    }

    public boolean isRatingPopupViewed() {
        // False until setIsRatingPopupViewed(true) is called; not cleared at logout.
        return mPreferences.getBoolean(KEY_RATING_POPUP_VIEWED, false);
    }

    public void setIsRatingPopupViewed(boolean viewed) {
        mPreferences.edit().putBoolean(KEY_RATING_POPUP_VIEWED, viewed).apply();
    }

    public String getRatingPopupStartDate() {
        // "" until a start date is stored. The text is kept as the caller wrote it, without
        // parsing.
        return mPreferences.getString(KEY_RATING_POPUP_START_DATE, "");
    }

    public void setRatingPopupStartDate(String startDate) {
        mPreferences.edit().putString(KEY_RATING_POPUP_START_DATE, startDate).apply();
    }
    //endregion

    private static int intValue(Integer value) {
        // Unboxing a null Integer would throw a NullPointerException, so null maps to 0 first.
        return value != null ? value : 0;
    }

    private static boolean booleanValue(Boolean value) {
        // Null and false both give false, which avoids unboxing a null Boolean.
        return value != null && value;
    }

    /**
     * Text that is not a whole number gives 0.
     */
    private static int parseInt(String value) {
        try {
            // The trim lets padded text parse, and a leading sign is accepted, so "-2" gives -2.
            // Text beyond the int range, such as "99999999999", throws NumberFormatException and
            // also gives 0.
            return value != null ? Integer.parseInt(value.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
