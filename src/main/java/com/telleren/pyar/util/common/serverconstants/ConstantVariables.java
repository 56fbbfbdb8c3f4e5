/*
 * Declares shared named constants and nested enums: string keys, numeric and string status codes,
 * length and size limits, date-pattern strings and enum tags that other code reads by name.
 * Nothing here holds state or runs logic. Every field in an interface is implicitly public static
 * final, and every nested enum is implicitly public and static. Fields set from primitive or
 * string literals are compile-time constants, which javac copies into each class that reads them,
 * so a changed value reaches only code that is recompiled. Several groups hold the same result
 * code twice, once as bare digits and once wrapped in literal double-quote characters, so text can
 * be matched with or without its quotes.
 */
package com.telleren.pyar.util.common.serverconstants;

/**
 * As an interface with only constants it has no instances. A class that implements it sees every
 * name below unqualified; other code writes ConstantVariables.NAME or
 * ConstantVariables.EnumName.CONSTANT.
 */
public interface ConstantVariables {

    /**
     * The identifiers are lower case, so name() returns exactly version or appEvent. Renaming one
     * changes that text. Reordering changes ordinal() and the order of values().
     */
    enum VersionInfoKeys {
        version,
        appEvent,
    }

    //Billing Constants
    int BILLING_VERSION = 3;
    int BILLING_PURCHASE_HISTORY_KEY = 6;

    //Exception variables
    byte JSON_INVALID = 3;
    //Internet variables
    int TYPE_NOT_CONNECTED = 0;
    /**
     * TYPE_NOT_CONNECTED is 0, so an int field left at its default value of 0 already equals the
     * not-connected value.
     */
    int TYPE_WIFI = 1;
    int TYPE_MOBILE = 2;
    String NETWORK_STATE_CHANGE = "networkChange";
    enum NetwWorkConstants{
        NO_NETWORK,
    }


    /**
     * This code is a String, so it is compared with equals. == holds only for interned literals
     * like this one, not for text built at run time.
     */
    String FORGOT_PASSWORD_ACCOUNT_SUSPENDED = "2";

    //Tab Index variables
    int DASHBOARD_TYPE_NEW_JOINED_INFO = 0;
    /**
     * These ints skip 3 and 4 (0, 1, 2, 5, 6). They do not match the TAB_INDEX ordinals of the
     * same names: DASHBOARD_TYPE_SENT_FLIRT is 5 here but has ordinal 3 in TAB_INDEX.
     */
    int DASHBOARD_TYPE_FAVORITES = 1;
    int DASHBOARD_TYPE_PREMIUM_VIEWS = 2;
    int DASHBOARD_TYPE_SENT_FLIRT = 5;
    int DASHBOARD_TYPE_RCVD_FLIRT = 6;

    //Bundle Keys
    String FORGOT_PWD_OTP_ID = "otpId";
    String FORGOT_PWD_MEM_ID = "memberId";
    String SIGNIN_KEY_ID = "id";
    String SIGNIN_REF_ID = "refId";

    //Forgot Password
    final String FORGOT_PASSWORD_UNREGISTERED_EMAIL = "1";
    final String FORGOT_PASSWORD_INVALID_LOGIN = "3";
    final String FORGOT_PASSWORD_OTP_FAIL = "4";

    /**
     * Both hold the digit 1. TYPE_ONE is the bare text (length 1). TYPE_TWO wraps it in literal
     * double-quote characters (length 3), so text that still carries its JSON quotes matches only
     * TYPE_TWO.
     */
    final String FORGOT_PASSWORD_INVALID_SUCCESS_ID_TYPE_ONE = "1";
    final String FORGOT_PASSWORD_INVALID_SUCCESS_ID_TYPE_TWO = "\"1\"";


    //General variables
    byte MSG_TYPE_NORMAL = 1;
    /**
     * The message-kind bytes use 1 and 4. They are a separate scale from the JSON_ bytes beside
     * them, even though MSG_TYPE_NORMAL and JSON_OBJECT are both 1.
     */
    byte MSG_TYPE_LIKE_ADD = 4;
    byte JSON_OBJECT = 1;
    byte JSON_ARRAY = 2;
    int EMPTY_ADD_MORE = 500;
    String LIKS_CNT ="LikesCnt";

    //Send Flirt Constants
    int FLIRT_SENT = 0;
    int FLIRT_RECEIVED = 1;

    int DISPLAY_NOTICATION_MSGS_SIZE = 7;

    // Notifications channel Ids
    int MSG_NOTIFICATION_ID = 100;
    String MESSAGES_CHANNEL = "Message notifications";
    String COMMON_CHANNEL = "Pyar updates";
    int COMMON_NOTIFICATION_ID = 1000;

    /**
     * The message update codes 1, 2, 100 and 101 are all distinct, so one int can carry any of
     * them without ambiguity.
     */
    int MESSAGE_UNREAD_STATUS_UPDATED = 1;
    int MESSAGE_UPDATED = 2;
    int NEW_MESSAGE_SEARCH = 101;
    int MESSAGE_DATA_UPDATED = 100;
    String MESSAGE_UPDATE_TYPE = "updateType";
    String UPDATED_VALUES_IN_MESSAGES = "updatedVaule";
    String PASSING_REPLY_MSG_DATA = "PassingReplyMsgData";

    //Bottom navigation variables
    int TAB_ALERTS = 0;
    int TAB_PROFILE = 1;
    int TAB_NEW_JOINED = 2;
    int TAB_CHAT = 3;
    int TAB_SEARCH = 4;

    enum BottomNavigationTabs {
        ALERTS,
        PROFILE,
        DASHBOARD,
        MESSAGES,
        SEARCH,
        FAVORITE
    }

    //Others user
    int PROFILE_HIDE = 3;

    //App Version Update - Dialog Types
    int UNDER_MAINTENENCE = 3;
    int MANDATORY_UPDATE_AVAILABLE = 2;
    int VERSION_UPDATE_AVAILABLE = 1;

    //Policy update types
    int UPDATE_PRIVACY_POLICY = 1;
    int UPDATE_TERMS_OF_USE = 2;

    /**
     * KEY_CODE_MESSAGE 502, SERVER_ERROR 10 and INVALID_EMAIL 9 are distinct from each other and
     * from ACCOUNT_DISABLED 8 and PASSWORD_MISMATCH 5 further down.
     */
    int KEY_CODE_MESSAGE = 502;
    int SERVER_ERROR = 10;
    int INVALID_EMAIL = 9;

    //Splash variables
    int SPLASH_TIME_OUT =3000;   //3000
    int SPLASH_ANIM_TIME_OUT =3000;   //3000

    /**
     * These are text-length caps: 1000 for the description and 50 for the title.
     * CHAT_MESSAGE_MAX_VALUE is also 1000 but is a separate constant, so changing one does not
     * move the other.
     */
    int CONTACT_US_DESC_QUES_TEXT_COUNT = 1000;
    int CONTACT_US_TITLE_EXCEED_TEXT_COUNT = 50;

    //Chat room - Min, max char count variables
    int CHAT_MESSAGE_MAX_VALUE = 1000;

    //Menu Search variable
    int SEARCH_CHAR_COUNT_MAX_VALUE = 75;

    //Current Date format variables
    String DATE_FORMAT = "MMMM dd, yyyy";
    String TIME_FORMAT = "hh:mm aa";
    String DATE_FORMAT_MM_DD_YYYY = "MM/dd/yyyy";
    String DATE_FORMAT_MM_dash_DD_dash_YYYY = "MM-dd-yyyy";

    //Date picker keys
    String DATE_PICKER_FRAGMENT_TAG = "DATE_PICKER";
    String DATE_PICKER_MAX_DATE = "END_DATE";
    String DATE_PICKER_MIN_DATE = "START_DATE";
    String DATE_PICKER_SELECT_DATE = "SELECT_DATE";

    //Time zone
    int TIME_ZONE_ID_DEFAULT = 1;
    String TIME_ZONE_KEY_API = "zone";

    //Default variables
    String MALE_DF_AVATAR = "/pcmbr/89302952/p/1034a0eb.jpg";
    String FEMALE_DF_AVATAR = "/pcmbr/4abca166/p/16d3c9a1.jpg";

    //Search View Types
    int TYPE_TRAIL_TROPHY = 5;
    int TYPE_PROFILE_COMPLETION = 4;
    int TYPE_MOBILE_TROPHY = 3;
    int TYPE_PROFILE_PIC = 2;
    int TYPE_GALLERY_PIC = 1;
    /**
     * BLOCK_NOT_OCCURRED 0 is a string on the same scale as SELF_BLOCKED 2, OTHERS_BLOCKED 3 and
     * BOTH_BLOCKED 4 further down. No constant holds 1.
     */
    String BLOCK_NOT_OCCURRED = "0";

    //Default Selection
    int defaultSelectedPosition = -1;

    //API Time Format
    String API_DATE_STRING_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    //PS constants
    String ORDER_ID = "orderId";
    /**
     * PURCHASE_TOKEN and INAPP_PURCHASE_TOKEN below hold the same text, purchaseToken, so they
     * name the same field.
     */
    String PRODUCT_ID = "productId";
    String PURCHASE_TIME = "purchaseTime";
    String PURCHASE_STATE = "purchaseState";
    String PURCHASE_TOKEN = "purchaseToken";
    String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    String ITEM_ID_LIST = "ITEM_ID_LIST";
    String ITEM_TYPE = "subs";
    String INAPP_DEVELOPERPAYLOAD = "developerPayload";
    String INAPP_PURCHASE_TOKEN = "purchaseToken";
    String IN_APP_IOS = "INAPPIOS";
    String IN_APP_ANDROID = "INAPPANRD";

    //Free Trial
    String FREE_TRIAL_KEY_COUNTRY_CODE = "countryCode";
    String FREE_TRIAL_KEY_OTP_ID = "otpId";
    String FREE_TRIAL_KEY_MOBILE_NUMBER = "mobileNumber";
    /**
     * These codes are strings 0, -1 and -2, with the minus sign included. A number must be turned
     * into text in that exact form before equals can match it. The TROPHY_MOBILE_ codes further
     * down reuse the same three values.
     */
    String FREE_TRIAL_MOBILE_NUMBER_USED = "0";
    String FREE_TRIAL_SMS_SEND_FAIL = "-1";
    String FREE_TRIAL_SMS_INVALID_OTP_ID = "-2";

    //Premium membership
    int PREMIUM_MEMBER_SHIP = 5001;
    String TYPE_GENDER = "GenderType";



    enum AlertDialogTypes {
        APP_UPDATE,
        APP_UPDATE_MANDATORY,
        APP_MAINTENANCE
    }

    /**
     * There are eight keys, and each equals the text its name() returns. Renaming one changes that
     * text for every caller that relies on name().
     */
    enum PushNotificationPayLoadKeys {
        body,
        acme_id,
        acme_type,
        acme_pp,
        sound,
        tag,
        title,
        acme_custobj
    }

    /**
     * There are seventeen keys. Mixed case such as OSVersion and IMEINo is kept because name()
     * reproduces the identifier exactly.
     */
    enum PushNotificationAPIKeys {
        UUID,
        OSVersion,
        appVersion,
        deviceModel,
        IMEINo,
        notifyPermision,
        memberId,
        handleId,
        tags,
        regId,
        memFlirtId,
        memViewId,
        memPFRId,
        fn,
        pp,
        gender,
        sId
    }

    enum DrawablePosition {
        DRAWABLE_LEFT,
        DRAWABLE_RIGHT,
        DRAWABLE_TOP,
        DRAWABLE_BOTTOM
    }

    /**
     * valueOf is case-sensitive. It throws IllegalArgumentException for any text that matches none
     * of these five names, for example img430blog in all lower case.
     */
    enum MemberPhotoImageKeyNames{
        originalImgBlob,
        img430Blog,
        img200Blog,
        img100Blog,
        blurResponseBlob
    }

    enum ProfilePageDEscriptionKeys{
        QUSTION,
        TEXT,
        VALUE
    }

    enum TabsEmptyData{
        Match,
        FaV,
        Views,
        FSend,
        FReceive,
        Search
    }

    /**
     * There are eighteen constants. UnlockPremium and GoPremium take ordinals 0 and 1. After them
     * come pairs in which each VerifyMobile entry precedes its GoPremium partner, taking ordinals
     * 2-3, 4-5 and so on up to 16-17.
     */
    enum MemberShipDialogTypes {
        UnlockPremium,
        GoPremium,
        NewMsgVerifyMobile,
        NewMsgMemberGoPremium,
        AlertsVerifyMobile,
        AlertsGoPremium,
        ChatConversationVerfyMobile,
        ChatConversationGoPremium,
        FlirtVerifyMobile,
        FlirtGoPremium,
        SearchVerifyMobile,
        SearchGoPremium,
        PicsCmntsLiksVerifyMobile,
        PicsCmntsLiksGoPremium,
        BioLiksVerifyMobile,
        BioLiksGoPremium,
        InvisibleBrowseVerifyMobile,
        InvisibleBrowseGoPremium,

    }

    enum BgColorType{
        WHITE,
        GREY
    }

    /**
     * The trailing comma after READ_MESSAGE is legal Java and adds no constant. There are six
     * values, ordinals 0 to 5.
     */
    enum MessageActionType {
        ACTIVE_NOW,
        RECENT_MSG,
        MESSAGE_ADD,
        MESSAGE_REMOVE,
        DELETE_MESSAGE,
        READ_MESSAGE,
    }

    enum MessageSearchResultType {
        ON_SEARCH_RESULT_EMPTY_STATE,
        ON_SEARCH_RESULT_DATA_STATE
    }

    enum premiumViewType{
        BASIC,
        TRIAL,
        PREMIUM_RECURRING,
        PREMIUM_NON_RECURRING,
        PREMIUM_PURCHASED,
        PREMIUM_GRACE_PERIOD
    }

    /**
     * This enum has only two cases, while the string block codes elsewhere also include
     * BOTH_BLOCKED.
     */
    enum BlockTypes {
        SELF_BLOCK,
        OTHERS_BLOCK
    }
    enum SearchResultType {
        BASIC_SEARCH,
        ADVANCED_SRCH,
        HOBBY_SRCH
    }

    /**
     * There are thirteen keys. long_ has a trailing underscore because long is a reserved word, so
     * name() yields long_, not long.
     */
    enum BasicSearchAPIKeys {
        memberId,
        firstName,
        isProfilePicUpld,
        isOnline,
        gender,
        genderPref,
        minAge,
        maxAge,
        locRadius,
        locRadiusDistance,
        countryId,
        lat,
        long_
    }

    /**
     * These name() texts differ from the similar string constants: the enum's KEY_IMAGE_ID yields
     * KEY_IMAGE_ID, while the String KEY_IMAGE_ID holds ImageId. The two are not interchangeable.
     */
    enum BottomSheetPassingKeys {
        KEY_FAV_STATUS,
        KEY_IMAGE_ID,
        KEY_MEMBER,
        KEY_BY_MEMBER,
        KEY_FIRST_NAME,
        KEY_GENDER,
        KEY_COMMENT_ID,
        KEY_CMNT_MSG,
        KEY_LIKED_PN_DATA,
        KEY_LIKES_CNT_UPDT,
        KEY_MIN_AGE,
        KEY_MAX_AGE,
        KEY_MILES_Val,
        KEY_MILES_TXT
    }

    /**
     * The enum tab index.
     */
    enum TAB_INDEX {
        DASHBOARD_TYPE_NEW_JOINED_INFO,
        DASHBOARD_TYPE_FAVORITES,
        DASHBOARD_TYPE_PREMIUM_VIEWS,
        DASHBOARD_TYPE_SENT_FLIRT,
        DASHBOARD_TYPE_RCVD_FLIRT,
        SEARCH_TYPE_ONLINE,
        SEARCH_TYPE_PYAR_PERCENT,
        SEARCH_TYPE_DISTANCE,
        SEARCH_TYPE_NEWEST,
        SEARCH_TYPE_TROPHIES,
        NO_TAB_INDEX
    }

    /**
     * The enum validate type.
     */
    enum VALIDATE_TYPE{
        ON_TEXT_CHANGED,
        ON_BLUR
    }

    /**
     * The enum deep link type.
     */
    enum Deplink_Type{
        dl_alerts,
        dl_profile,
        dl_matches,
        dl_messages,
        dl_search,
        dl_membership
    }

    //Request  type
    int NOTIFICATION_TYPE_SELF_PROFILE_3 = 3;
    int NOTIFICATION_TYPE_SELF_PROFILE_4 = 4;
    int NOTIFICATION_TYPE_SELF_PROFILE_5 = 5;
    int NOTIFICATION_TYPE_SELF_PROFILE_6 = 6;
    int NOTIFICATION_TYPE_SELF_PROFILE_7 = 7;
    int NOTIFICATION_TYPE_SELF_PROFILE_8 = 8;
    int NOTIFICATION_TYPE_SELF_PROFILE_9 = 9;
    int NOTIFICATION_TYPE_SELF_PROFILE_10 = 10;
    int NOTIFICATION_TYPE_MEMBERSHIP_12 = 12;
    int NOTIFICATION_TYPE_SELF_PROFILE_13 = 13;
    int NOTIFICATION_TYPE_MEMBERSHIP_15 = 15;
    int NOTIFICATION_TYPE_MEMBERSHIP_16 = 16;
    int NOTIFICATION_TYPE_SELF_PROFILE_17 = 17;
    int NOTIFICATION_TYPE_SELF_PROFILE_18 = 18;
    int NOTIFICATION_TYPE_SELF_PROFILE_20 = 20;
    int NOTIFICATION_TYPE_OTHERS_PROFILE_51 = 51;
    int NOTIFICATION_TYPE_SELF_PROFILE_52 = 52;
    int NOTIFICATION_TYPE_OTHERS_PROFILE_53 = 53;
    int NOTIFICATION_TYPE_OTHERS_PROFILE_54 = 54;
    int NOTIFICATION_TYPE_SELF_PROFILE_55 = 55;
    int NOTIFICATION_TYPE_SELF_PROFILE_56 = 56;
    int NOTIFICATION_TYPE_SELF_PROFILE_57 = 57;
    int NOTIFICATION_TYPE_SELF_PROFILE_58 = 58;
    int NOTIFICATION_TYPE_SELF_PROFILE_59 = 59;
    int NOTIFICATION_TYPE_SELF_PROFILE_60 = 60;
    int NOTIFICATION_TYPE_OTHERS_PROFILE_61 = 61;
    int NOTIFICATION_TYPE_DASH_BOARD = 62;
    int NOTIFICATION_TYPE_PREMIUM_POP_63 = 63;
    int NOTIFICATION_TYPE_SELF_PROFILE_66 = 66;

    //OTP resend timer
    int OTP_RESEND_TIMER = 30000;
    int OTP_RESEND_SEC = 1000;

    //Receivers args
    String CAME_FOR = "came_for";

    enum AlertDialogBundleKeys{
        TITLE,
        BODY,
        OK_TEXT,
        CANCEL_TEXT,
        DIALOG_TYPE
    }

    enum LoggerNames{
        /**
         * These five names are an enum of their own, with ordinals 0 to 4. They are not the
         * platform's log priority ints.
         */
        VERBOSE,
        DEBUG,
        INFO,
        ERROR,
        ASSERT
    }

    //Min max age selection
    int MIN_AGE = 18;
    int MAX_AGE = 99;

    //Reports
    int REPORT_REASON_TEXT_EXCEED_TEXT = 250;

    //Min, max exceed text count
    int COMMENT_MESSAGE_MAX_VALUE = 200;

    enum ProfilePageValuesKeys{
        Description_One,
        Description_Two,
        Description_Three,
        ON_Register,
        ON_ProfileUpdate,
        ON_Selfi,
        Hobbies_Reminder,
        Personality_Reminder,
        About_One_Reminder,
        About_Two_Reminder,
        About_Match_Fields_Reminder,
        About_More_Fields_Reminder,
        About_Description_Reminder,
        MEMBER_HEIGHT,
        MemberId
    }

    enum ticketViewType{
        SHOWCANCLE,
        HIDECANCLE,
        ENABLECANCLE,
        RESETCANCLE
    }
    //Others Profile profile pic Request Type
    int PROFILE_PROFILE_PICTURE = 21;

    /**
     * OnItemClick.FEED_BACK_MSG and RatingDetails.FEED_BACK_MSG share a name but belong to
     * different enum types. They are never equal, and == between them does not compile.
     */
    enum OnItemClick{
        PassMsgSelected,
        PasstmId,
        PassAleartSelected,
        OnSearchUpdated,
        signOut,
        viewType,
        FULLRATED,
        FEED_BACK_MSG
    }

    /**
     * The push type codes are digit strings compared with equals. Counting 42 to 44 here and 23 to
     * 41 and 45 below, every value from 1 to 45 appears exactly once.
     */
    String PN_TYPE_FLIRT = "1";
    String PN_TYPE_SELFIE_APPROVED = "42";
    String PN_TYPE_SELFIE_DECLINED ="43";
    String PN_TYPE_MBR_NW_MATCH_CAME_ONLINE = "44";
    String PN_TYPE_MESSAGE = "2";
    String PN_TYPE_PROFILE_VIEW_PREMIUM = "3";
    String PN_TYPE_PROFILE_VIEW_BASIC = "4";
    String PN_TYPE_PROFILE_FILL_REMINDER = "5";
    String PN_TYPE_PROFILE_PHOTO_ADDED = "6";
    String PN_TYPE_GALLERY_PHOTO_ADDED = "7";
    String PN_TYPE_PROFILE_COMPLETE = "8";
    String PN_TYPE_UPLOAD_PHOTO = "9";
    String PN_TYPE_EMAIL_MEMBER_TROPHIES = "10";
    String PN_TYPE_SOCIAL_MEMBER_TROPHIES = "11";
    String PN_TYPE_FILL_MATCH_PREFERENCE = "12";
    String PN_TYPE_RECOMMENDED_MATCHES = "13";
    String PN_TYPE_TRAIL_EXPIRING = "14";
    String PN_TYPE_TRAIL_EXPIRED = "15";
    String PN_TYPE_PURCHASE_PREMIUM_REMINDER = "16";
    String PN_TYPE_MEMBER_IN_ACTIVE = "17";
    String PN_TYPE_MEMBER_MOBILE_VERIFY = "18";
    String PN_TYPE_PROFILE_PHOTO_REJECTED = "19";
    String PN_TYPE_GALLERY_PHOTO_REJECTED = "20";
    String PN_TYPE_MEMBER_WARNING = "21";
    String PN_TYPE_COVER_PHOTO_REJECTED = "22";

    /**
     * Premium and basic variants of one event take separate codes: 23 to 25 against 26 to 28, and
     * 36 to 38 against 39 to 41.
     */
    String PN_TYPE_NEW_COMMENT_ADD_PREMIUM = "23";
    String PN_TYPE_UPDATED_COMMENT_ADD_PREMIUM = "24";
    String PN_TYPE_LIKED_ADD_PREMIUM = "25";
    String PN_TYPE_NEW_COMMENT_ADD_BASIC = "26";
    String PN_TYPE_UPDATED_COMMENT_ADD_BASIC = "27";
    String PN_TYPE_LIKED_ADD_BASIC = "28";
    String PN_TYPE_PROFILE_FILL_REMINDER_ABTDESC = "29";
    String PN_TYPE_PROFILE_FILL_REMINDER_ABTDESC1 = "30";
    String PN_TYPE_PROFILE_FILL_REMINDER_ABTDESC2 = "31";
    String PN_TYPE_PROFILE_FILL_REMINDER_PT="32";
    String PN_TYPE_PROFILE_FILL_REMINDER_HOBBIES="33";
    String PN_TYPE_PROFILE_FILL_REMINDER_ABTFIELDS="34";
    String PN_TYPE_PROFILE_FILL_REMINDER_ABTFIELDSMORE="35";
    String PN_TYPE_ADD_ABOUTDESC_PREMIUM="36";
    String PN_TYPE_ADD_ABOUTDESC1_PREMIUM="37";
    String PN_TYPE_ADD_ABOUTDESC2_PREMIUM="38";
    String PN_TYPE_ADD_ABOUTDESC_BASIC="39";
    String PN_TYPE_ADD_ABOUTDESC1_BASIC="40";
    String PN_TYPE_ADD_ABOUTDESC2_BASIC="41";
    String PN_TYPE_BIO_DECLINED="45";

    /**
     * These are four snake-case text keys. They are separate from the FAQsTypes enum below.
     */
    String Sub_Faq_Question = "sub_faq_question";
    String Sub_Faq_tittle = "sub_faq_title";
    String Sub_Faq_Answer = "sub_faq_answer";
    String Sub_Faq_Id = "sub_faq_id";

    enum FAQsTypes{
        HELP_FAQ,
        ABOUT_US,
        PRIVACY_POLICY,
        TERMS_OF_USE,
        SUB_FAQ,
        SUB_FAQ_WITH_ANSWER
    }

    enum RatingDetails{
        RATED_VALUE,
        FEED_BACK_MSG
    }

    enum MatchProfilePageKeys{
        MEMBER_ID,
        MEMBER_FIRST_NAME,
        MEMBER_GENDER
    }

    /**
     * Here TYPE_ONE is the quoted form and TYPE_TWO the bare digit, the reverse of the
     * FORGOT_PASSWORD pair above. 7 matches SOCIAL_OOPS_FACEBOOK_ONLY and 6 matches
     * SOCIAL_OOPS_LINKED_ONLY further down.
     */
    String OTHER_USER_LOGIN_WITH_FB_TYPE_ONE = "\"7\"";
    String OTHER_USER_LOGIN_WITH_FB_TYPE_TWO = "7";

    String OTHER_USER_LOGIN_WITH_LINKED_IN_TYPE_ONE = "\"6\"";
    String OTHER_USER_LOGIN_WITH_LINKED_IN_TYPE_TWO = "6";

    int ERROR_FACEBOOK_LOGIN = 6;
    int ERROR_LINKED_LOGIN = 7;

    int ACCOUNT_DISABLED = 8;


    //Member Photo Tile types
    int PROFILE_100 = 100;
    int PROFILE_200 = 200;
    int PROFILE_640 = 640;

    int NAVIGATION_DRAWER_TIME_OUT = 255 ;

    //First Name change minimum days
    int FIRST_NAME_CHANGE_MIN_DAYS = 90 ;

    /**
     * The report reasons run 1 to 4. No reason uses 0, so a zero int matches none of them.
     */
    int REPORTING_REASON_SPAM = 1;
    int REPORTING_REASON_INAPPROPRIATE = 2;
    int REPORTING_REASON_ABUSE_OR_THREATS = 3;
    int REPORTING_REASON_OTHERS = 4;


    enum MemberReportAPIKeys{
        reportedBy,
        reportedOn,
        refType,
        refId,
        rptReasonType,
        rptReason
    }

    enum SessionUpdateKeys{
        vk,
        mId,
        ssnId,
        svt,
        sludt
    }

    //Chat Hubs
    String CHAT_SERVER_HUB_NAME = "chathub";
    /**
     * Method names are matched as exact, case-sensitive text.
     * CHAT_SERVER_METHOD_UPDATE_MEMBER_STATUS_TEXT and CHAT_CLIENT_METHOD_UPDATE_STATUS_TEXT both
     * hold updateStatusText.
     */
    String CHAT_SERVER_METHOD_SEND_MESSAGE = "sendMsg";
    String CHAT_SERVER_METHOD_SEND_TYPE_REQUEST = "sendTypingRequest";
    String CHAT_SERVER_METHOD_UPDATE_MEMBER_STATUS_TEXT = "updateStatusText";
    String CHAT_SERVER_METHOD_UPDATE_MEMBER_ONLINE_STATUS  = "updateMemberOnlineStatus";
    String CHAT_SERVER_METHOD_SEND_MEMBER_NOTIFICATION ="sendMemberNotifications";
    String CHAT_SERVER_METHOD_SEND_MEMBER_NETWORK_NOTIFICATION ="sendMemberNWNotifications";
    String CHAT_SERVER_METHOD_SEND_MEMBER_BLOCK_NOTIFICATION= "sendMemberBlockNotification";
    String CHAT_SERVER_METHOD_SEND_SEEN_STATUS = "sendSeenStatus";


    //Chat client Methods
    String CHAT_CLIENT_METHOD_RECEIVE_MESSAGE = "receiveMsg";
    String CHAT_CLIENT_METHOD_DISPLAY_ERROR_MESSAGE = "displayMsg";
    String CHAT_CLIENT_METHOD_UPDATE_ONLINE_STATUS = "updateOnlieStatus";
    String CHAT_CLIENT_METHOD_UPDATE_SELF_ONLINE_STATUS = "updateSelfOnlieStatus";
    String CHAT_CLIENT_METHOD_UPDATE_STATUS_TEXT = "updateStatusText";
    String CHAT_CLIENT_METHOD_RECEIVE_TYPE_REQUEST = "receiveTypingRequest";
    String CHAT_CLIENT_METHOD_RECEIVE_NOTIFICATION = "receiveNotifications";
    String CHAT_CLIENT_METHOD_RECEIVE_BLOCK_NOTIFICATION = "receiveMemberBlockNotification";
    String CHAT_CLIENT_METHOD_RECEIVE_SELF_BLOCK_NOTIFICATION = "receiveSelfMemberBlockNotification";
    String CHAT_CLIENT_METHOD_RECEIVE_SEEN_STATUS = "recSeenStatus";

    String CHAT_OBSERVABLE_NEXT = "Next";
    String CHAT_UPDATE_MESSAGE_NOTIFICATION_COUNT = "updateMsgsNtfnCount";
    String CHAT_UPDATE_ALERT_NOTIFICATION_COUNT = "updateAlertNtfnCount";
    String CHAT_SERVICE_READY = "chatServiceReady";

    enum badgeCountActions {
        ADD,
        REMOVE
    }

    /**
     * The gallery slots run 1 to 8 without gaps. PROFILE_PROFILE_PICTURE 21 lies outside that
     * range.
     */
    int PROFILE_GALLERY_PICTURE_1 = 1;
    int PROFILE_GALLERY_PICTURE_2 = 2;
    int PROFILE_GALLERY_PICTURE_3 = 3;
    int PROFILE_GALLERY_PICTURE_4 = 4;
    int PROFILE_GALLERY_PICTURE_5 = 5;
    int PROFILE_GALLERY_PICTURE_6 = 6;
    int PROFILE_GALLERY_PICTURE_7 = 7;
    int PROFILE_GALLERY_PICTURE_8 = 8;

    //Screen type
    int TYPE_FULL_SCREEN = 1;
    int TYPE_FIT_SCREEN = 2;
    int TYPE_FIT_START = 3;

    //Pyar Trail Dialog types
    enum PyarTrailPopUpType{
        ChatConv,
        Search
    }
    //Block status types
    String BOTH_BLOCKED = "4";
    String OTHERS_BLOCKED = "3";
    String SELF_BLOCKED = "2";

    enum ScreenType{
        FULL_SCREEN,
        NORMAL_SCREEN
    }

    /**
     * The enum action selected identity.
     */
    enum ActionSelectedIdentity{
        AS_SELF_Delete_Photo,
        AS_SELF_Make_Profile_Photo,
        AS_Block_User,
        AS_Report_Comment,
        AS_Edit_Comment,
        AS_Delete_Comment,
        AS_Update_Favourite,
        AS_OTHERS_Edit_Delete_Comment,
        AS_SELF_Report_Delete_Block_Comment,
        AS_Update_Comment,
        AS_NAVIGATE_OSPROF,
        AS_FIRST_TIME_LIKE,
        AS_DISMISS_LIKS_BT,
        AS_REPLACE_PHOTO_BT,
        AS_REPLACE_GALLERY_BT,
        AS_AGE_RETURN,
        AS_MILES_RETURN,
        AS_ADD_MORE,
        AS_REMOVE
    }

    String ACCOUNT_CLOSE = "account_close";
    int ACCOUNT_SETTINGS = 0;
    int ACCOUNT_PRIVACY = 1;
    int ACCOUNT_NOTIFICATIONS = 2;
    enum LikeComments{
        SELF_LIKES_CNT_VIEW,
        SELF_CMNTS_CNT_VIEW,
        OTHRS_CMNTS_CNT_VIEW,
    }


    //Min Max Height type
    enum MinMaxHeightType{
        Min_height,
        Max_height,
    }

    /**
     * The enum bottom sheet identity.
     */
    enum BottomSheetIdentity{
        BS_Edit_Delete_Photo,
        BS_Make_ProfilePic_Delete_Photo,
        BS_Likes_View,
        BS_SELF_Report_Delete_Block_Comment,
        BS_OTHERS_Edit_Delete_Comment,
        Make_ProfilePic_Delete_Photo,
        BS_ADD_ProfilePic_Photo,
        BS_Likes_View_Self
    }

    /**
     * Dialog Types for Time Out Screen
     */
    enum TimeoutDialog{
        Report_User,
        Report_Photo,
        Flirt,
        Block,
        Hide,
        InvitationSent,
        TicketSubmit,
        ReminderSent
    }
    //Selection states
    String SELECTED = "Selected";
    String UNSELECTED = "UnSelected";
    String SELECTED_ITEMS = "SelectedItems";
    String DETAILS_LIST = "DETAILS_LIST";
    /**
     * Male has ordinal 0 and Female 1. GENDER and TYPE_GENDER are string keys, not values of this
     * enum.
     */
    enum GenderType{
        Male, Female
    }

    int ACTION_TYPE_UPLOAD_NEW_PROFILE_PIC =1;
    int ACTTION_TYPE_EDIT_PROFILE_PIC =2;
    String ACTION_TYPE ="action_type";

    //Popup requests
    enum alertActionTypes{
        view,
        edit_checked,
        edit_unchecked
    }

    /**
     * The enum Default DropDowns type.
     */
    enum DefaultDropDownsType{
        PrefLanguage,
        MYPersonality,
        MyHobbies,
        SingleHobbieUpdate,
        SingleTraitUpdate,
        BIEthnicity,
        BIReligion,
        BIRelationShipStatus,
        BINumChildren,
        BIFutureChildren,
        BIBuild,
        BIHeight,
        MPInfoTxtLocation,
        MPInfoLocRadius,
        MQEyeColor,
        MQHairColor,
        MQDiet,
        MQSmoke,
        MQDrink,
        MQIdealRelationShip,
        MQField,
        MQEducation,
        MQHometown,
        MQLanguage,
        MQFamilyLang,
        MQNumPets,
        MQFuturePets,
        MQReligious,
        MQTraditional,
        MPEthnicity,
        MPReligion,
        MPField,
        MPRelationShip,
        MPEducation,
        MPHomeTown,
        MPEyeColor,
        MPHairColor,
        MPMinMaxHeight,
        MPBuild,
        MPDiet,
        MPSmoke,
        MPDrink,
        MPIdealRelationShip,
        MPNUmChildren,
        MPFutureChild,
        MPNumPets,
        MPFuturePets,
        MPLanguage,
        MPFamilyLanguage,
        MPReligious,
        MPTraditional,
        MPPersonality,
        MPHobbies,
        MPUpdateMinMaxAge,
        Distance
    }

    /**
     * Custom seek bar data types
     */
    enum CustomSeekBarData{
        Smoking,
        Drinking,
        Children,
        Pets,
        Religious,
        Cultural
    }

    enum SelectionTypes{
        VIEW_PIC,
        PREFERRENCE_ITEM_CLICK
    }

    enum ProfileItemType{
        SELF_PROFILE,
        OTHERS_PROFILE,
        BASIC_INFO,
        MORE_QUESTS,
        MATCH_PREFERE,
        TROPHIES,
        ABOUTHIMHER,
        MOREABOUTHIMHER
    }
    String IS_APP_BACK_GROUND = "isAppBackground";

    /**
     * MemberActionTypes and MemberActionResponseTypes reuse names such as FAVOURITE_ADD, but their
     * constants are never equal. Calling valueOf on the other type throws IllegalArgumentException
     * for a name only one side has, such as BLOCK_CHECK.
     */
    enum MemberActionTypes{
        PROFILE_PIC,
        FAVOURITE,
        FAVOURITE_ADD,
        FAVOURITE_REMOVE,
        FLIRT,
        MESSAGE,
        MORE_OPTIONS,
        BLOCK_CHECK,
        BLOCK_REMOVE,
        BLUR_TILE_CLICK,
        REPORT_MEMBER_CLICK,
        HIDE_CLICK,
        BLOCK_CLICK,
        TRIAL_EXPIRE_VIEW_REMOVED,
        UN_HIDE
    }

    enum MemberActionResponseTypes{
        FAVOURITE_ADD,
        FAVOURITE_REMOVE,
        FLIRT,
        FLIRT_PUSH_NOTIFICATION,
        MESSAGE,
        REPORT_MEMBER,
        REPORT_PHOTO,
        BLOCK_ADD,
        BLOCK_REMOVE,
        BLOCK_STATUS,
        HIDE,
        UN_HIDE,
        HIDE_STATUS,
        ADVNC_SEARCH,
        REPORT_MEMBER_CLICK,
        HIDE_CLICK,
        BLOCK_CLICK,
        PROFILE_SELECT,
        UN_HIDE_CLICK
    }

    enum MemberActionKeys{
        FM_ID,
        FM_FIRST_NAME,
        FM_GENDER,
        FM_PROFILE_PIC,
        FM_SID,
        FM_TRAIL_TYPE,
        TM_ID,
        TM_FIRST_NAME,
        TM_GENDER,
        TM_HIDE_STATUS,
        TM_FLIRT_STATUS,
        TM_FAVOURITE_STATUS,
        SHOW_DIALOG,
        MEMBER_REPORT_TYPE
    }

    enum ProfileMessageType{
        PROFILE,
        MESSAGE
    }

    /**
     * The login types run 1 to 3, and 0 matches none of them.
     */
    int LOGIN_TYPE_EMAIL_REGISTER = 1;
    int LOGIN_TYPE_FACEBOOK_EMAIL = 2;
    int LOGIN_TYPE_FACEBOOK_MOBILE = 3;

    /**
     * The length limits are: email up to 75, password 8 to 30, first name 2 to 30.
     * PASSWORD_MISMATCH 5 is a code, not a length.
     */
    int EMAIL_MAX_LENGTH = 75;
    int PASSWORD_MISMATCH = 5;
    int PASSWORD_MAX_LENGTH = 30;
    int PASSWORD_MIN_LENGTH = 8;
    int REG_FIRST_NAME_MAX_LENGTH = 30;
    int REG_FIRST_NAME_MIN_LENGTH = 2;

    /**
     * This enum starts with the same two names as PushNotificationActionTypes, at ordinals 0 and 1
     * in both. The two types still stay distinct.
     */
    enum PushNotificationResponseTypes{
        ADD_UPDATE_DEVICE_INFO,
        REMOVE_DEVICE_INFO,
        FLIRT,
        PROFILE_VIEW,
        PROFILE_FILL_REMINDER,
        PROFILE_PHOTO_ADD,
        GALLERY_PHOTO_ADD
    }

    enum PushNotificationActionTypes{
        ADD_UPDATE_DEVICE_INFO,
        REMOVE_DEVICE_INFO
    }

    enum MatchProfileDataKeys
    {
        MEMBER_ID,
        FAVOURITE,
        FLIRT,
        BLOCK
    }

    /**
     * There are twenty-eight constants, with ordinals 0 to 27.
     */
    enum MemberActionDialogTypes{
        Mbr_Flirt_Dialog,
        Mbr_Fav_Dialog,
        Mbr_Fav_Remove_Dialog,
        Mbr_Report_Dialog,
        Mbr_Report_Photo_Dialog,
        Mbr_Block_Dialog,
        Mbr_Hide_Dialog,
        Mbr_Hide_Alerts,
        Msgs_Delete,
        Change_Gender_Req,
        MemberShip_Cancel_Premium,
        Member_Change_Email,
        Member_Name_Change,
        Member_Change_password,
        Member_Hide_Dialog,
        Member_Unblock_Dialog,
        Member_Account_Delete_Dialog,
        Member_Message_Unblock,
        Member_Profile_block,
        SetProfilePic,
        ShowDeletePopup,
        Delete_self_othrs_Comment,
        Delete_other_self_Comment,
        Profile_no_longer_exist,
        Like_Image,
        Mbr_Report_Commont_Dialog,
        Member_Reminder_Dialogue,
        Like_About_Desc
    }

    String MEMBER_NAME_CHANGE_DATE = "FIRST_NAME_CHANGE_DATE";

    /**
     * Each referral result 0 to 4 comes as a bare digit (ONE) and a quoted digit (TWO).
     * REFER_FRND_INVALID_MEMBERID is the four-letter text null, not a Java null reference, so it
     * matches only that text.
     */
    String REFER_FRND_SUCESS_ONE = "4";
    String REFER_FRND_SUCESS_TWO = "\"4\"";

    String REFER_FRND_EMAIL_ALREADY_INVITED_TWO = "\"3\"";
    String REFER_FRND_EMAIL_ALREADY_INVITED_ONE = "3";

    String REFER_FRND_EMAIL_ALREADY_REG_TWO = "\"2\"";
    String REFER_FRND_EMAIL_ALREADY_REG_ONE = "2";

    String REFER_FRND_EMAIL_OPT_OUT_TWO = "\"1\"";
    String REFER_FRND_EMAIL_OPT_OUT_ONE = "1";

    String REFER_FRND_INVALID_EMAIL_TWO = "\"0\"";
    String REFER_FRND_INVALID_EMAIL_ONE = "0";

    String REFER_FRND_INVALID_MEMBERID = "null";


    /**
     * The OTP results use 1 to 5, each in bare (ONE) and quoted (TWO) form. In the resend groups
     * below, EMAIL_FAIL and EMAIL_NOT_FOUND both hold 2, so those two cannot be told apart by
     * value alone.
     */
    String REG_OTP_EXPIRED_ONE = "3";
    String REG_OTP_EXPIRED_TWO = "\"3\"";
    String REG_OTP_INVALID_ID_ONE = "1";
    String REG_OTP_INVALID_ID_TWO_ = "\"1\"";
    String REG_OTP_INVALID_OTPID_ONE = "2";
    String REG_OTP_INVALID_OTPID_TWO = "\"2\"";
    String REG_OTP_NOT_FOUND_ONE = "5";
    String REG_OTP_NOT_FOUND_TWO = "\"5\"";
    String REG_OTP_WORNG_ONE = "4";
    String REG_OTP_WORNG_TWO = "\"4\"";

    String REG_OTP_RESEND_OTP_EMAIL_FAIL_ONE = "2";
    String REG_OTP_RESEND_OTP_EMAIL_FAIL_TWO = "\"2\"";

    String REG_OTP_RESEND_OTP_EMAIL_INVALID_ID_ONE = "1";
    String REG_OTP_RESEND_OTP_EMAIL_INVALID_ID_TWO = "\"1\"";

    String REG_OTP_RESEND_OTP_EMAIL_NOT_FOUND_ONE = "2";
    String REG_OTP_RESEND_OTP_EMAIL_NOT_FOUND_TWO = "\"2\"";

    /**
     * The link results run 1 to 5, bare then quoted. The same digits carry different names in each
     * group.
     */
    String REG_USER_DETAILS_LINK_EXPIRE_ONE = "2";
    String REG_USER_DETAILS_LINK_EXPIRE_TWO = "\"2\"";
    String REG_USER_DETAILS_INVALID_ID_ONE = "1";
    String REG_USER_DETAILS_INVALID_ID_TWO_ = "\"1\"";
    String REG_USER_DETAILS_NOT_FOUND_ONE = "4";
    String REG_USER_DETAILS_NOT_FOUND_TWO = "\"4\"";
    String REG_USER_DETAILS_REGISTERED_ONE = "5";
    String REG_USER_DETAILS_REGISTERED_TWO = "\"5\"";
    String REG_USER_DETAILS_NOT_RECENT_LINK_ONE = "3";
    String REG_USER_DETAILS_NOT_RECENT_LINK_TWO = "\"3\"";

    /**
     * These ints run 0 to 3, starting at zero unlike most code groups here.
     */
    int REG_ERROR_TYPE_INVALID_REQUEST = 0;
    int REG_ERROR_TYPE_INVALID_EMAIL = 1;
    int REG_ERROR_TYPE_EMAIL_EXIST = 2;
    int REG_ERROR_TYPE_SENDING_FAILD = 3;

    String REG_SOCIAL_LOGIN = "lgn";
    String REG_SOCIAL_REGISTER = "reg";

    //Registration input keys
    String REGISTER_USER_EMAIL_ID = "eml";
    /**
     * SocialSignInAndRegistrationJsonKeys later produces the same fn and eml text through name().
     */
    String REGISTER_USER_FIRST_NAME = "fn";
    String REGISTER_USER_PASSWORD = "pwd";

    int SIGN_REGISTERED_USER_ERR_TYPE_TWO = 2;

    /**
     * In this pair TYPE_ONE is quoted and TYPE_TWO bare. The digit 8 equals ACCOUNT_DISABLED.
     */
    String SIGNIN_ACCOUNT_DISABLE_TYPE_TWO = "8";
    String SIGNIN_ACCOUNT_DISABLE_TYPE_ONE = "\"8\"";

    enum chatMemberStatus{
        login_logout,
        appear_online_offline
    }

    /**
     * SETTINGS_TYPE 1 and 2 follow the same order as chatMemberStatus ordinals 0 and 1, one
     * higher.
     */
    int SETTINGS_TYPE_LOGIN_LOGOUT = 1;
    int SETTINGS_TYPE_APPEAR_ONLINE_OFFLINE = 2;

    String SIGNIN_MODULE = "SignIn Module";
    String REGISTRATION_MODULE = "Registration Module";

    String ISUPDATED = "isUpdated";
    String tmId = "tmId";
    String viewType = "viewType";
    /**
     * firstName holds firstname with a lower-case n, unlike KEY_FIRST_NAME's FirstName. String
     * keys are case-sensitive, so the two never match.
     */
    String firstName = "firstname";
    /**
     * The deep-link codes 110 to 115 lie above the push codes 1 to 45, so the two sets do not
     * overlap.
     */
    String DL_TYPE_ALERT  = "110";
    String DL_TYPE_SELF_PROFILE = "111";
    String DL_TYPE_MATACH ="112";
    String DL_TYPE_MESSAGES ="113";
    String DL_TYPE_SEARCH ="114";
    String DL_TYPE_GOPRIUM="115";
    int minimumInterval = 800;

    String EMAIL_ID = "EMAIL_ID";
    String SIGN_OUT = "signout";


    /**
     * These are relative paths with no leading slash, matched exactly, case included.
     */
    String FONT_STYLE_LIGHT = "fonts/roboto/Roboto-Light.ttf";
    String FONT_STYLE_REGULAR = "fonts/roboto/Roboto-Regular.ttf";
    String FONT_STYLE_MEDIUM = "fonts/roboto/Roboto-Medium.ttf";
    String FONT_STYLE_BOLD = "fonts/roboto/Roboto-Bold.ttf";
    String FONT_STYLE_SEMI_BOLD = "fonts/roboto/RobotoCondensed-Bold.ttf";

    float IMAGE_BLUR_RADIUS = 25.0f;

    /**
     * Upload width and height each range from 400 to 1920. IMAGE_MAX_SIZE repeats 1920 as an
     * independent constant.
     */
    int IMAGE_UPLOAD_MAX_WIDTH = 1920;
    int IMAGE_UPLOAD_MAX_HEIGHT = 1920;
    int IMAGE_MAX_SIZE = 1920;
    int IMAGE_UPLOAD_MIN_WIDTH = 400;
    int IMAGE_UPLOAD_MIN_HEIGHT = 400;

    /**
     * IMAGE_FILE_LIST and KEY_IMAGE_LIST both hold ImgLst, so they address one entry. KEY_MEMBER's
     * MemberId differs in case from FORGOT_PWD_MEM_ID's memberId.
     */
    String IMAGE_FILE_LIST = "ImgLst";
    String KEY_IMAGE_ID = "ImageId";
    String KEY_SELECTED_ID = "SelectedPicId";
    String KEY_IMAGE_LIST = "ImgLst";
    String KEY_IMAGE_URL_PATH = "imageURLPath";
    String KEY_FIRST_NAME = "FirstName";
    String KEY_MEMBER = "MemberId";
    /**
     * This pattern has a short weekday, an abbreviated month name, a 24-hour HH and a zone name
     * (zzz).
     */
    String LOCALALERTSINFO_DATEFORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";
    /**
     * The slider codes are 1 and 2 for the user's own images and 3 for another profile.
     */
    String OTHER_PROFILE_IMAGE_SLIDER = "3";
    String KEY_IMAGE_SLIDER = "ImageSlider";
    String SELE_PROFILE_IMAGE_SLIDER = "1";
    String SELE_PROFILE_GALLERY_IMAGE_SLIDER = "2";
    String DEEP_LINK_NOTIFICATION= "DeepLinkNotification";
    String NOTIFICATION_REPLY= "NotificationReply";
    String PUSH_NOTIFICATION= "PushNotifications";
    String PUSH_NOTIFY_CUSTOM_OBJECT = "acme_custom_object";
    String PUSH_NOTIFY_TYPE = "NotificationType";
    String isLastPage= "isLastPage";

    //handling MP last opened page
    String MP_LAST_OPENED_PAGE = "MP_LAST_PAGE_INDEX";


    //Asset Files
    String PYAR_VIDEO_PATH = "android.resource://com.telleren.pyar/2131623936";


    /**
     * Yes is 1 and no is 0, so a zero default reads as not flirted and not favourited.
     */
    int FLIRTED = 1;
    int NOT_FLIRT = 0;
    int FAVOURITED= 1;
    int NOT_FAVOURITE = 0;

    String MEMBER_DOB_KEY = "KEY_MEMBER_DOB";
    String MEMBER_LOCATION_KEY = "KEY_MEMBER_LOC";
    String MEMBER_BLOCK_COUNT = "MEMBER_BLOCK_COUNT";
    String MEM_NAME = "mem_name";
    String MEM_ID = "mem_id";
    String MEM_PHOTO_ID ="photoId";
    String UPDATED_TXT = "updated_txt";

    //SELFIE APPROVE STATUS
    int SELFIE_WAITING_APPROVAL = 0;
    int SELFIE_APPROVED = 1;
    int SELFIE_DECLIENED = 2;
    /**
     * 9 stands apart from the review states 0, 1 and 2.
     */
    int SELFIE_NOT_UPLOAD = 9;

    //FACEBOOK PACKAGE DETAILS
    String[] FACEBOOK_PERMISSIONS = {"email", "public_profile","user_photos","user_gender","user_birthday"};

    //Member types
    int BASIC_USER = 1;
    int PREMIUM_USER = 2;
    int PREMIUM_PURCHASE_MEMBER = 3;

    int DIALOG_AUTO_DISMISS_TIMEOUT_MILLI_SECONDS = 1500;

    String CAME_FROM = "came_from";
    String CAME_FROM_RESET_EMAIL = "ResetEmail";
    String CAME_FROM_RESET_PASSWORD = "ResetPassword";
    String CAME_FROM_DELETE_ACCOUNT = "DeleteAccount";
    String CAME_FROM_LOGOUT = "LogOut";
    String CAME_FROM_MEMBER_HIDE = "MemberHide";

    //Bundle keys
    String KEY_TROPHY_TYPE = "trophyDialogType";
    String KEY_TROPHY_STATUS = "trophyStatus";
    String KEY_READ_MESSAGE = "ReadMessage";
    String KEY_REPLY_RECEIVER = "ReplyReceiver";
    String KEY_SIGNALR_SERVICE_DATA = "chat_data";
    String KEY_PHOTO_DELETED_AND_UPDATED = "photoDeletedAndUPdated";
    String KEY_PHOTO_CHANGED = "photoChanged";
    String KEY_TROPHY_DATA = "trophies";

    String KEY_IMAGES_DATA = "IMAGES_DATA";

    int MIN_MOBILE_NO_DIGITS_COUNT = 6;

    String TROPHY_MOBILE_NUMBER_USED = "0";
    String TROPHY_MOBILE_SMS_SEND_FAIL = "-1";
    String TROPHY_MOBILE_SMS_INVALID_OTP_ID = "-2";

    //Default Images
    String IMAGE_DIRECTORY = "/Pyar SelfiImages";

    String GENDER = "gender";

    /**
     * The wording itself is the value, so any text compared against it must match exactly.
     */
    String DELETE_ACCOUNT_REASON_SERVICES_WERE_UNSATISFACTORY = "Services were unsatisfactory";
    String DELETE_ACCOUNT_REASON_FOUND_MY_MATCH_ELSE_WHERE = "Found my match elsewhere";
    String DELETE_ACCOUNT_REASON_FOUND_MY_MATCH_ON_PYAR = "Found my match on matchapp.example";
    String DELETE_ACCOUNT_REASON_OTHER = "Other";

    //Common
    String TEMP_CAMERA_FILE_NAME = "temp_camera_photo.jpg";

    //Page sizes
    int COMMON_PG_SIZE = 50;
    int COMMON_PG_SIZE_20 = 20;

    //FirstTimePopups
    int TYPE_EMAIL = 0;
    int TYPE_SOCIAL = 1;
    int TYPE_SELFIE_TROPHY = 2;

    /**
     * The label stops at 99, while BADGE_COUNT_MAX is 100, one above the largest count the label
     * writes out.
     */
    String BADGE_COUNT_MAX_TEXT= "99+";
    int BADGE_COUNT_MAX = 100;

    /**
     * The TRAIL_ and TRIAL_ pairs hold equal values: 2 for used and 1 for eligible. The location
     * choices are 1 for my location, 2 for current and 3 for another. FIRST_PAGE counts pages from
     * 1.
     */
    int TRAIL_MEMBERSHIP_USED = 2;
    int TRAIL_MEMBERSHIP_ELIGIBLE = 1 ;
    int TRIAL_USED_MEMBER = 2;
    int TRIAL_ELIGIBLE_MEMBER = 1 ;
    int CURRENT_LOCATION = 2;
    int ANOTHER_LOCATION = 3;
    int MY_LOCATION = 1;
    int FIRST_PAGE = 1;
    String PHOTO_ACCESS_REQUEST_KEY = "PhotoAccessRequesT";
    String BOTTOM_ACCESS_REQUEST_KEY = "BottomAccessRequest";
    String BOTTOM_ACCESS_DELETE_KEY = "BottomAccessDeleteRequest";
    String BOTTOM_ACCESS_RANGE_KEY = "BottomRangeAccessRequest";

    enum InstagramImageAccessInputKeys{
        client_id,
        access_token
    }

    enum InstagramAccessTokenInputKeys {
        client_id,
        client_secret,
        grant_type,
        redirect_uri,
        code
    }

    enum InstagramPhotosJsonKeys{
        data,
        images
    }

    enum FacebookAlbumsServerJsonKeys {
        fields,
        images,
        photos,
        data
    }

    enum PhotoAccessRequestTypes {
        GALLERY,
        PROFILE_PIC
    }

    enum FreeTrailPremMobileNum {
        memberId,
        countryCode,
        mobileNo
    }

    enum FinalRegistrationInputJsonkeys{
        memberId,
        gender,
        genderPref,
        dob,
        countryId,
        cityId,
        timezone
    }

    /**
     * There are nineteen keys. The trailing comma after ssnId adds no constant.
     */
    enum UserSessionJsonKeys{
        mId,
        firstName,
        gender,
        genderPref,
        profilePic,
        profilePicBlr,
        profilePicExists,
        countryId,
        country,
        sId,
        trialMember,
        dateTimeSubscrbSt,
        dateTimeSubscrbExp,
        timeZone,
        units,
        invisibleBrowsing,
        loginType,
        ftPOP,
        ssnId,
    }

    enum RegisterEnterCodeJsonKeys{
        id,
        otpCode
    }

    enum SocialSignInAndRegistrationJsonKeys {
        fn,
        socId,
        eml,
        lgnType
    }

    String SELF_BRODCAST = "selfBradcast";
    String SELF_BRODCAST_ACTION ="SB_ACTION";
    String SELF_BROADCAST_SEARCH_TRIAL_EXPIRE_VIEW_STATUS = "SB_Search_TrialView_status";
    String SELF_BROADCAST_MEMBER_ACTION_UPDATED = "SB_MEMBER_ACTION_UPDATED";
    String SELF_ACTTION_PROFILE_PIC_UPDATE  = "PROFILE_PIC_UPDATE";
    String  SELF_BROADCAST_PROFILE_FILL = "SB_Profile_fill";
    String  SELF_BRAODCAST_MSGS_UPDATED = "SB_Msgs_Updated";

    enum SelfieTrophyDialogueType{
        SelfieUploaded,
        SelfieVerifying
    }

    enum FtPopUpViewTypes{
        email_trophy,
        social_trophy,
        photo_trophy,
        mobile_trophy,
        profileFill
    }

    enum TROPHY_DIALOG_REQUEST_TYPES {
        FIRST_TIME_TROPHY,
        SOCIAL_ACCOUNT_TROPHY,
        SELFIE_PIC_TROPHY,
        PROFILE_PIC_TROPHY,
        MOBILE_NUMBER_TROPHY,
        PROFILE_COMPLETE_TROPHY,
        FREE_TRAIL_TROPHY,
        MOBILE_TRAIL_TROPHY
    }

    enum FinalMemberResponse{
        Member_Tile_Empty

    }

    enum signInInputJsonKeys{
        email,
        pwd
    }

    /**
     * These ints are 1, 3, 4, 6 and 7, with gaps at 2 and 5. 6 and 7 agree with the LINKED_IN and
     * FB string codes earlier.
     */
    int SOCIAL_OOPS_EMAIL_REQUIRED = 1;
    int SOCIAL_OOPS_INVALID_LOGIN_TYPE = 3;
    int SOCIAL_OOPS_EMAIL_LINK_OTP_SEND_FAILED = 4;
    int SOCIAL_OOPS_LINKED_ONLY = 6;
    int SOCIAL_OOPS_FACEBOOK_ONLY = 7;


    //Member_Search Predrefences
    int SEARCH_TYPE_LAST_ONLINE = 0;
    int SEARCH_TYPE_PYAR_PERECENT = 1;
    int SEARCH_TYPE_DISTANCE = 2;
    int SEARCH_TYPE_NEWEST = 3;
    int SEARCH_TYPE_TROPIES = 4;

    //SortBy Preference
    int SORTBY_NEWEST =1;
    int SORTBY_PYAR_PERCENT =2;
    int SORTBY_LAST_ONLINE = 4;
    int SORTBY_DISTANCE =5;
    int SORTBY_TROPYES = 6;
    /**
     * SORT_ORDER_DES is 0 and SORT_ORDER_ASC is 1. SORT_BY_DESC is a separate boolean, false.
     */
    int SORT_ORDER_DES = 0;
    int SORT_ORDER_ASC = 1;

    int SORT_BY_DATE = 1;
    boolean SORT_BY_DESC = false;


}
