/*
 * Holds the relative endpoint paths the app sends server requests to, grouped by feature between
 * banner comments. Every member is a String constant; as interface fields they are implicitly
 * public, static and final, so callers read them by name and cannot reassign them. Nothing here
 * builds a full address, so each path must be joined to a base by the caller. Paths ending in a
 * slash are shaped for a value to be appended straight after them, while the rest are complete as
 * written.
 */
package com.telleren.pyar.util.common.serverconstants;

/**
 * These are compile-time constants, so the compiler copies each value into every class that reads
 * it; editing a path here takes effect in a caller only once that caller is rebuilt.
 */
public interface ApiUrlConstants {
    /****************** Common     ***************************/
    String APIURL_CMN_SEND_APP_IDENTITY = "/api/registersignin/mau/";
    /**
     * Unlike the other common paths, this one and the next carry no /api prefix, so the base they
     * are joined to alone decides the full route.
     */
    String APIURL_CMN_INSTA_PHOTOS = "/v1/users/self/media/recent";
    String APIURL_CMN_INSTA_ACCESS_TOKEN = "/oauth/access_token";
    /**
     * The by-name lookup has no trailing slash but the by-value lookup below has one, so only the
     * latter takes a value appended directly.
     */
    String APIURL_CMN_POST_TIME_ZONE = "/api/utils/gtzbyname";
    String APIURL_CMN_TIME_ZONE_VAL = "/api/utils/gtzbyval/";
    String APIURL_CMN_FEED_BACK_MSG = "/api/dashboard/hlpusimprv/";
    String APIURL_CMN_FACEBOOK_BLUR_IMG = "/api/mbrphotos/prfblrImg/";
    /**
     * This path carries an android segment, as do the in-app purchase paths and the push device
     * add path further down.
     */
    String APIURL_CMN_VERSION_CHECK = "/api/utils/android/vc";
    String APIURL_CMN_REGISTER_SIGNIN_UPDATES = "/api/registersignin/usndma";
    String APIURL_CMN_GET_ALL_DROP_DOWN_DATA = "/api/profile/getalldrpdwndata";
    String APIURL_POST_APP_ERROR_LOGS = "/api/utils/svapperrpopa";
    /****************** Common(End)   ***************************/

    /*********************** Sign in *************************/
    String APIURL_SIGNIN_VS_REG_NEW_SIGNIN = "/api/registersignin/signin_New";
    String APIURL_SIGNIN_VS_REG_USER_REGISTERATION = "/api/registersignin/regact";
    /**
     * Both one-time-code paths here end in a slash, unlike the sign-in and registration paths
     * around them.
     */
    String APIURL_SIGNIN_VS_REG_REGISTR_VRFY_OTP = "/api/registersignin/regotpvrfy/";
    String APIURL_SIGNIN_VS_REG_REGISTR_RESEND_OTP_CODE = "/api/registersignin/regotprs/";
    String APIURL_SIGNIN_VS_REG_USER_FILLING_DETAILS = "/api/registersignin/pcemlreg";
    String APIURL_SIGNIN_VS_REG_SOCAIL_REG = "/api/registersignin/pcsocreg";
    /**
     * Although listed under sign in, this path lives under /api/profile/v2; it shares the phvc
     * suffix with the resend and check paths in the verification section.
     */
    String APIURL_SIGNIN_VS_REG_SND_OTP_VERFY_MOBILE_TROPHY = "/api/profile/v2/sndphvc";
    String APIURL_SIGNIN_VS_REG_UDT_HIDE_PROFILE = "/api/registersignin/rmprflhd/";
    /**
     * The two acceptance paths sit under registersignin, while the paths that read the policy
     * texts sit under /api/policies further down.
     */
    String APIURL_PLCY_UDT_TERMS_CONDS = "/api/registersignin/tcacpt/";
    String APIURL_PLCY_UDT_PRIVACY_POLICY = "/api/registersignin/ppacpt/";
    /****************** Sign in(End) ***************************/

    /*********************** Forgot password *************************/
    String APIURL_SIGNIN_VS_REG_FORGOT_PASS = "/api/registersignin/frgtpd";
    /**
     * In this flow only the resend path ends in a slash; request, verify and reset are complete
     * strings.
     */
    String APIURL_SIGNIN_VS_REG_FORGOT_PASS_VRFY_OTP = "/api/registersignin/frgtpwdotpvrfy";
    String APIURL_SIGNIN_VS_REG_FORGOT_PASS_RESEND_OTP = "/api/registersignin/rsndresetpwdotp/";
    String APIURL_SIGNIN_VS_REG_FORGOT_RESET_PASS = "/api/registersignin/fprstpwd";
    /*********************** Forgot password (End) *************************/

    /*********************** Verification Module **********************/
    String APIURL_PRFL_RE_SND_MBIL_TRPHY_OTP = "/api/profile/v2/resndtphvc";
    /**
     * The check paths use the v2_1 prefix while send and resend use v2, so a version change must
     * be made per path, not once for the section.
     */
    String APIURL_PRFL_VRFY_MBIL_TRPHY_OTP_CODE = "/api/profile/v2_1/chktphvc/";

    String APIURL_SIGNIN_VS_REG_RESEND_FRRE_TRAIL_OTP_CODE = "/api/profile/v2/resndphvc";
    String APIURL_PRFL_SND_MBIL_TRPHY_OTP = "/api/profile/v2/sndtphvc";
    /**
     * Ends in a slash, unlike the send and resend paths beside it.
     */
    String APIURL_PRFL_UDT_SOCIAL_TRPHY = "/api/profile/v2/soctroph/";

    String APIURL_SIGNIN_VS_REG_VERFY_FREE_TRAIL_OTP_CODE = "/api/profile/v2_1/chkphvc/";
    /*********************** Verification Module (End)**********************/

    /*********************** Dashboard *************************/
    String APIURL_DB_NEW_JOINED_INFO = "/api/dashboard/new";
    String APIURL_DB_RECEIVED_FLIRTS_INFO = "/api/dashboard/flirtby";
    String APIURL_DB_SENTED_FLIRTS_INFO = "/api/dashboard/flirt";
    String APIURL_DB_FAVORITES_INFO = "/api/dashboard/fav";
    String APIURL_DB_PREMIUM_VIEWS_INFO = "/api/dashboard/pv";
    /*********************** Dashboard (End) *************************/

    /*********************** Search *************************/
    String APIURL_SRCH_GET_BASIC_SRCH_RSULTS = "/api/search/srch_basic/";
    String APIURL_SRCH_GET_BASIC_INFO = "/api/search/bsdata/";
    String APIURL_SRCH_GET_ADVANCE_SRCH_RSULTS = "/api/search/srch_adv/";
    /*********************** Search (End) *************************/

    /*********************** Member Actions *************************/
    String APIURL_MBRAC_ADD_MEMBER_FAVORITES = "/api/actions/adfav/";
    String APIURL_MBRAC_ADD_MEMBER_FLIRTS = "/api/actions/adflrt/";
    String APIURL_MBRAC_ADD_MEMBER_BLOCK = "/api/actions/adblk/";
    String APIURL_MBRAC_ADD_MEMBER_HIDE = "/api/actions/adhd/";

    String APIURL_MBRAC_REMOVE_MEMBER_FAVORTIES = "/api/actions/rmfav/";
    String APIURL_MBRAC_REMOVE_MEMBER_BLOCK = "/api/actions/rmblk/";
    String APIURL_MBRAC_REMOVE_MEMBER_HIDE = "/api/actions/rmhd/";

    /**
     * Reporting a member is served under /api/profile, not /api/actions, and takes no trailing
     * slash.
     */
    String APIURL_MBRAC_POST_REPORT_ON_MEMBER = "/api/profile/rptmbr";

    /**
     * Both check paths end in a slash, like the add and remove paths above.
     */
    String APIURL_MBRAC_GET_BLOCK_CHECK = "/api/actions/blkchkb/";
    String APIURL_MBRAC_GET_CHECK_MEMBER_HIDE = "/api/actions/hdchk/";
    /*********************** Member Actions (End) *************************/

    /*********************** Member Profile *************************/
    String APIURL_PRFL_UDT_BI_HEIGHT = "/profile/height";
    String APIURL_PRFL_UDT_BI_CHILDRNCNT = "/profile/childrencnt";
    String APIURL_PRFL_UDT_BI_CHILDRN = "/profile/children";
    String APIURL_PRFL_UDT_BI_RELIGION = "/profile/religion";
    String APIURL_PRFL_UDT_BI_ETHINICITY = "/profile/ethnicity";
    String APIURL_PRFL_UDT_BI_RSSTATUS = "/profile/rsstatus";
    String APIURL_PRFL_UDT_BI_BUILD = "/profile/build";
    String APIURL_PRFL_UDT_MQ_FAMILY_LANG = "/profile/familylang";
    String APIURL_PRFL_UDT_MQ_HOME_TOWN = "/profile/hometown";
    String APIURL_PRFL_UDT_MQ_EDUCATION = "/profile/education";
    String APIURL_PRFL_UDT_MQ_AREA_OF_WORK = "/profile/areaofwork";
    String APIURL_PRFL_UDT_MQ_IDL_RSHIP = "/profile/idlrship";
    String APIURL_PRFL_UDT_MQ_LANG = "/profile/lang";
    String APIURL_PRFL_UDT_MQ_DRINK = "/profile/drink";
    String APIURL_PRFL_UDT_MQ_SMOKE = "/profile/smoke";
    String APIURL_PRFL_UDT_MQ_PETS_PREF = "/profile/pets";
    String APIURL_PRFL_UDT_MQ_PETS_CNT = "/profile/petscnt";
    /**
     * The three description paths share the abtdesc stem with suffixes 1 and 2; the like and
     * fill-reminder paths below reuse the same stems.
     */
    String APIURL_PRFL_UDT_DESC_TXT = "/profile/abtdesc";
    String APIURL_PRFL_UDT_DESC_ONE_TXT = "/profile/abtdesc1";
    String APIURL_PRFL_UDT_DESC_TWO_TXT = "/profile/abtdesc2";

    /**
     * The location, radius and age preference paths share the member-profile prefix rather than
     * the account one.
     */
    String APIURL_PRFL_UDT_MPINFO_TXT_LOCATION_PREF = "/profile/locationpref";
    String APIURL_PRFL_UDT_MPINFO_TXT_LOC_RADIUS_PREF = "/profile/locationradiuspref";
    String APIURL_PRFL_UDT_MPINFO_TXT_MINMAX_AGE = "/profile/agepref";

    /**
     * Each match preference path ends in pref, including the traits one, whose stem is pt.
     */
    String APIURL_PRFL_UDT_MP_BUILD_PREF = "/profile/buildpref";
    String APIURL_PRFL_UDT_MP_HOME_TOWN_PREF = "/profile/hometownpref";
    String APIURL_PRFL_UDT_MP_FAMLY_LANG_PREF = "/profile/familylangpref";
    String APIURL_PRFL_UDT_MP_LANG_PREF = "/profile/langpref";
    String APIURL_PRFL_UDT_MP_RELIGION_PREF = "/profile/religionpref";
    String APIURL_PRFL_UDT_MP_DIET_PREF = "/profile/dietpref";
    String APIURL_PRFL_UDT_MP_ETNICITY_PREF = "/profile/ethnicitypref";
    String APIURL_PRFL_UDT_MP_RS_STATUS_PREF = "/profile/rsstatuspref";
    String APIURL_PRFL_UDT_MP_CHILD_PREF = "/profile/childrenpref";
    String APIURL_PRFL_UDT_MP_CHILD_CNT_PREF = "/profile/childrencntpref";
    String APIURL_PRFL_UDT_MP_HEIGHT_PREF = "/profile/heightpref";
    String APIURL_PRFL_UDT_MP_HAIR_COLOR_PREF="/profile/haircolorpref";
    String APIURL_PRFL_UDT_MP_HOBBIES_PREF="/profile/hobbiespref";
    String APIURL_PRFL_UDT_MP_EYE_COLOR_PREF="/profile/eyecolorpref";
    String APIURL_PRFL_UDT_MP_TRAITS_PREF="/profile/ptpref";

    /**
     * Hobbies and traits are written here; each matching remove path below is the same stem
     * followed by rs.
     */
    String APIURL_PRFL_UDT_MY_HOBBIES = "/profile/hobbies";
    String APIURL_PRFL_UDT_MY_TRAITS = "/profile/pt";

    String APIURL_PRFL_REM_MY_TRAITS = "/profile/ptrs";
    String APIURL_PRFL_REM_MY_HOBBIES = "/profile/hobbiesrs";

    /**
     * These paths for other members' pictures pair with the self variants in the pictures section:
     * gmpcother with gmpcself, and gmpcmntother with gmpcmntself.
     */
    String APIURL_MBR_PICS_OTHRS_PIC_CMNTS_LIKS_CNT = "/api/mbrphotos/gmpcother/";
    String APIURL_MBR_PICS_OTHRS_PIC_CMNTS = "/api/mbrphotos/gmpcmntother/";

    /**
     * These read the policy texts; the acceptance updates are the PLCY_UDT paths in the sign-in
     * section.
     */
    String APIURL_PLCY_PRIVACY_POLICY = "/api/policies/pp";
    String APIURL_PLCY_PRIVACY_TERMS_CONDS = "/api/policies/tc";

    /*********************** Member Profile (End) *************************/

    /*********************** Member Pictures *************************/
    String APIURL_MBR_PICS_GET_ALL_IMGS = "/api/mbrphotos/getallimgs/";
    String APIURL_MBR_PICS_CHCK_PIC_UUID_GET_ALL = "/api/mbrphotos/getimgbyuida";
    String APIURL_MBR_PICS_DLET_GLRY_PIC = "/api/mbrphotos/delgp";
    String APIURL_MBR_PICS_DLET_PRFL_PIC = "/api/mbrphotos/delpp";
    String APIURL_MBR_PICS_SAVE_PRFL_PIC = "/api/mbrphotos/savepp/";
    String APIURL_MBR_PICS_SAVE_GLRY_PIC = "/api/mbrphotos/savegp/";
    String APIURL_MBR_PICS_REPLACE_GLRY_PIC = "/api/mbrphotos/replacegp/";
    String APIURL_MBR_PICS_SWAP_PRFL_PIC = "/api/mbrphotos/picswap/";

    /**
     * Ends in a slash like the save paths above.
     */
    String APIURL_MBR_PICS_SELFIE_PIC = "/api/mbrphotos/selfieimg/";

    String APIURL_MBR_PICS_SELF_PRFL_PIC_CMNTS = "/api/mbrphotos/gmpcmntself/";
    String APIURL_MBR_PICS_SELF_PIC_CMNTS_LIKS_CNT = "/api/mbrphotos/gmpcself/";
    /**
     * Only the likes fetch ends in a slash; add, edit and delete for likes and comments are
     * complete strings.
     */
    String APIURL_MBR_PICS_SELF_PRFL_PIC_LIKES = "/api/mbrphotos/gmplike/";
    String APIURL_MBR_PICS_ADD_PIC_LIKE = "/api/mbrphotos/addlike";
    String APIURL_MBR_PICS_ADD_PIC_CMNT = "/api/mbrphotos/addcomment";
    String APIURL_MBR_PICS_EDIT_PIC_CMNT = "/api/mbrphotos/editcomment";
    String APIURL_MBR_PICS_DLET_PIC_CMNT = "/api/mbrphotos/delcomment";
    /**
     * Sits under mbrphotos but, unlike the two delete paths above, ends in a slash.
     */
    String APIURL_MBR_PICS_DLET_PRFL_PIC_FROM_FACEBOOK = "/api/mbrphotos/prflimgd/";

    /*********************** Member Pictures (End)  *************************/

    /*********************** Account Settings *************************/
    String APIURL_ACNT_UDT_MBR_GENDER_PREF = "/api/account/genderpref/";
    /**
     * Holds the same string as APIURL_ACNT_UDT_MBR_UDT_GENDER below; each is its own constant, so
     * changing one leaves the other as it is.
     */
    String APIURL_ACNT_UDT_MBR_GENDER = "/api/account/gender/";
    String APIURL_ACNT_UDT_MBR_LOCATION = "/api/account/lctn/";
    String APIURL_ACNT_UDT_MBR_UDT_GENDER = "/api/account/gender/";
    String APIURL_ACNT_UDT_MBR_UNITS = "/api/account/unts/";
    String APIURL_ACNT_UDT_MBR_TIMEZONE = "/api/account/tmzn/";
    String APIURL_ACNT_UDT_MBR_DOB = "/api/account/dob/";
    String APIURL_ACNT_MBR_PRFL_HIDE = "/api/account/ptmphd/";
    String APIURL_ACNT_MBR_BLOCK_CNT = "/api/account/blkcnt/";
    String APIURL_ACNT_MBR_BLOCK_INFO = "/api/account/block/";
    String APIURL_UDT_INIVISBLE_BROWSING = "/api/account/invbrwng/";

    /**
     * The account info path ends in a slash; the name, password, email and delete paths after it
     * do not.
     */
    String APIURL_ACNT_ACNT_INFO = "/api/account/accinfo/";
    String APIURL_ACNT_CHNG_NAME ="/api/account/changename";
    String APIURL_ACNT_CHNG_PASS ="/api/account/changepassword";
    String APIURL_ACNT_CHNG_EMAIL ="/api/account/changeemail";
    String APIURL_ACNT_DLT_MBR_ACNT ="/api/account/delmbracc";
    /**
     * The three email preference paths all end in a slash.
     */
    String APIURL_ACNT_UDT_MBR_PROMOTIONAL_EMAILS = "/api/account/emlpyrprmtn/";
    String APIURL_ACNT_UDT_MBR_PYAR_TIPS_NOTIFCATION = "/api/account/emlpyrtips/";
    String APIURL_ACNT_UDT_MBR_FLIRT_ME_NOTFICATION = "/api/account/emlflirtme/";

    /*********************** Account Settings (End) *************************/

    /*********************** Help & Contact *************************/
    String APIURL_ABUT_HLP_FAQ_CAT = "/api/helpcontact/faqcat";
    /**
     * Of the help paths, only the selected-category lookup ends in a slash.
     */
    String APIURL_ABUT_HLP_FAQ_SLCT_CAT = "/api/helpcontact/catfaq/";
    String APIURL_ABUT_HLP_FAQ_SRCH = "/api/helpcontact/faqSrch";
    String APIURL_ABUT_HLP_MEMBER_CAT_INFO = "/api/helpcontact/memberTktcat";
    String APIURL_ABUT_HLP_MEMBER_SLCT_CAT = "/api/helpcontact/memberTkt";
    /*********************** Help & Contact (End) *************************/

    /*********************** Membership Module *************************/
    String APIURL_MBR_PAYMENTS = "/api/inapp/android/prchse";
    String APIURL_MBR_SHIP_INFO="/api/inapp/android/gpi/";
    /*********************** Membership Module (End) *************************/

    /*********************** Gcm Module *************************/
    String APIURL_PN_ADD_USER_PUSH_DEVICE_INFO = "/api/pnhr/android/deviceaddupdate";
    String APIURL_PN_REMOVE_USER_PUSH_DEVICE_INFO = "/api/pnhr/deviceremove";
    /*********************** Gcm Module (End)*************************/

    /*********************** Country Code Module *************************/
    String APIURL_CMN_COUNTRY_ID_BY_NAME = "/api/utils/getcntrybysn/";
    String APIURL_CMN_CITY_BY_COUNTRY_ID_CITY_NAME = "/api/utils/gci/";
    String APIURL_CMN_CITY_BY_LAT_LONG = "/api/utils/ctbyltln";
    String APIURL_CMN_CITY_BY_COUNTRY_ID_CITY_ID = "/api/utils/gcbyId/";
    String APIURL_CMN_COUNTRY_CODE_COUNTRY_ID = "/api/utils/countrycode/";
    String APIURL_CMN_COUNTRYS_LST = "/api/utils/countries";
    /*********************** Country Code Module (End)*************************/

    /*********************** Alert Module (Start)*************************/
    String APIURL_ALRT_NOTIFICATION_TYPES = "/api/notification/nmTypes";
    String APIURL_ALRT_MEMBER_ALERTS = "/api/notification/ntfction";

    /*********************** Alert Module (End)*************************/

    /*********************** Chat Module *************************/
    String APIURL_MSG_MBR_RECENT_MSGS = "/api/msg/gmrmc";
    /**
     * Within chat, the active users, conversation info, chat settings read and message count paths
     * end in a slash; all others are complete strings.
     */
    String APIURL_MSG_MBR_ACTIVE_USERS = "/api/msg/gmac/";
    String APIURL_MSG_CONVERSATION_HEAD = "/api/msg/gmch";
    String APIURL_MSG_CONVERSATION_INFO = "/api/msg/gmiById/";
    String APIURL_MSG_CONVERSATION_HISTORY = "/api/msg/gmm";
    String APIURL_MSG_PN_SEND_MSG = "/api/msg/smm";
    String APIURL_MSG_CHAT_SETTINGS = "/api/msg/gmcs/";
    String APIURL_MSG_NEW_MBR_SEARCH = "/api/msg/mnwsrch";
    String APIURL_MSG_UDT_MARK_AS_READ = "/api/msg/mchrs";
    String APIURL_MSG_MBR_RECENT_MSGS_BY_SEARCH = "/api/msg/grmhs";
    String APIURL_MSG_DLT_MSG = "/api/msg/mchdm";
    String APIURL_MSG_UDT_CHAT_SETTINGS = "/api/msg/umcs";
    String APIURL_MSG_CONV_MSG_READ_STATUS = "/api/msg/mchureu";
    String APIURL_MSG_SIGNALR_CHAT_LOGIN = "/api/msg/umcld";
    String APIURL_MSG_CONV_UDT_BI_DIRECTIONAL = "/api/msg/mchbd";
    String APIURL_MSG_MBR_NOTIFICATIONS_CNT = "/api/msg/gmmc/";
    /**
     * Listed with chat but served under /api/ntfn rather than /api/msg.
     */
    String APIURL_MSG_UDT_NOTIFICATIONS_CNT = "/api/ntfn/umnv/";
    String APIURL_MSG_SIGNALR_BASE_URL = "/api/msg/mscurl";
    /******************************Chat Module (End)*************************/

    /*********************** Shared Profile Module Profile *************************/
    String APIURL_OTHRS_PRL_INFO = "/profile/mpio";
    String APIURL_OTHRS_PRL_ABOUT_DES_FILL_RMNDR = "/profile/pfrabtdesc";
    String APIURL_OTHRS_PRL_ABOUT_DES_ONE_FILL_RMNDR = "/profile/pfrabtdesc1";
    String APIURL_OTHRS_PRL_ABOUT_DES_TWO_FILL_RMNDR = "/profile/pfrabtdesc2";
    String APIURL_OTHRS_PRL_HOBBIES_FILL_RMNDR = "/profile/pfrhobbies";
    String APIURL_OTHRS_PRL_TRAITS_FILL_RMNDR = "/profile/pfrpt";
    String APIURL_OTHRS_PRL_ABOUT_MATCH_FILL_RMNDR = "/profile/pfrabtmatchfields";
    String APIURL_OTHRS_PRL_MORE_ABOUT_MATCH_FILL_RMNDR = "/profile/pfrabtmatchfieldsm";
    /**
     * The like paths add a like suffix to the same three description stems.
     */
    String APIURL_OTHRS_PRL_ABOUT_DESC_LIKE = "/profile/abtdesclike";
    String APIURL_OTHRS_PRL_ABOUT_DESC_ONE_LIKE = "/profile/abtdesc1like";
    String APIURL_OTHRS_PRL_ABOUT_DESC_TWO_LIKE = "/profile/abtdesc2like";
    /*********************** Shared Profile Module Profile (End) *************************/


    /*********************** Refer to Friend Module *************************/
    String APIURL_REFER_FRND_EMAIL_CHECK = "/api/dashboard/frdrefc/";
    String APIURL_REFER_FRND_INVITE_EMAIL = "/api/dashboard/frdrefm/";
    /*********************** Refer to Friend Module (End) *************************/


    /*********************** Profile Module *************************/
    String APIURL_PRFL_PROFILE_Info = "/profile/mpis";

    /**
     * Follows the member-profile shape: /profile prefix, no trailing slash.
     */
    String APIURL_PRFL_FT_POP_SHOW="/profile/ftpopshow";


    /*********************** Profile Module (End) *************************/

}
