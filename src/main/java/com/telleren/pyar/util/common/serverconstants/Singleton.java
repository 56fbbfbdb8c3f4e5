/*
 * Holds app-wide state that screens share through one object reached by getInstance, plus several
 * static fields that callers read and write on the class directly. Most members are plain get/set
 * pairs over one field each. One screen stores a value, such as captured bitmaps, ids, lookup
 * data, account info or search models, and a later screen reads the same reference back. No method
 * here clears or resets these values, so each keeps its last setting until a setter replaces it.
 */
package com.telleren.pyar.util.common.serverconstants;

import android.graphics.Bitmap;

import com.telleren.pyar.models.alerts.AlertNmTypeModel;
import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;
import com.telleren.pyar.models.common.CitiesByCountriesModel;
import com.telleren.pyar.models.common.PushNotificationPayload;
import com.telleren.pyar.models.common.PyarLocalAlerts.PyarLocalAlertsInfo;
import com.telleren.pyar.models.menu.acoount.AccountInfoModel;
import com.telleren.pyar.models.messages.clientReceiveEvents.MemberMsgCountModel;
import com.telleren.pyar.models.profile.self.PicLikesModel;
import com.telleren.pyar.models.registrationsignin.registration.FBRegistrationModel;
import com.telleren.pyar.models.search.MemberSrchSrcModel;
import com.telleren.pyar.models.search.SearchSourceModel;
import com.telleren.pyar.models.search.SearchViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Singleton {
    public ConstantVariables.TAB_INDEX currentTabIndex;
    public ConstantVariables.BottomNavigationTabs currentNavigationTabs;
    /**
     * Public flags with no accessors, starting false; any code holding the instance can set or
     * clear them.
     */
    public boolean flirtChanged = false;
    public boolean favoritesChanged = false;

    /**
     * Created eagerly when the class is initialised, so getInstance normally finds it already set;
     * volatile makes any reassignment visible to other threads.
     */
    private volatile static Singleton _singleton=new Singleton();
    public static boolean noInternetErrorPopUpVisible = false;

    /**
     * Static maps keyed by a string, each mapping to a list of notification payloads; they start
     * empty and this class adds no entries, so a lookup for an unseen key returns null.
     */
    public static HashMap<String, List<PushNotificationPayload>> hashMapMessageNotifications=new HashMap<>();
    public static HashMap<String, List<PushNotificationPayload>> hashMapCmntNotifications=new HashMap<>();

    private Bitmap originalBitmap;
    private Bitmap selfiBitmap;
    private Bitmap cropperBitmap;
    private String otpId;
    private String successId;
    /**
     * Static, unlike most model fields, so it is read and set through the static accessors below
     * without an instance; it stays null until setLocationChooserModel is called.
     */
    private static CitiesByCountriesModel locationChooserModel = null;
    public static List<AlertNmTypeModel> alertNmTypeModelData = new ArrayList<>();

    private AllDDLDataModel allDDLDataModel=null;
    private AccountInfoModel accountInfoModel;
    private boolean isMemberRegister=false;
    private boolean isMemberSessionChecked=false;
    private PyarLocalAlertsInfo pyarLocalAlertsInfo;
    /**
     * Boxed Boolean starting at null, which gives a third, unset state; unboxing it into a boolean
     * before it is set throws NullPointerException.
     */
    public static Boolean isLaststatus=null;
    /**
     * These start as empty lists so their getters return a non-null list unless a setter has
     * passed null.
     */
    private List<PicLikesModel> lstAboutDesc1=new ArrayList<>();
    private List<PicLikesModel> lstAboutDesc2=new ArrayList<>();
    private List<PicLikesModel> lstAboutDesc3=new ArrayList<>();
    public boolean showFavouritesTab = false;
    public int dashboardTabIndex = 0;
    public int searchTabIndex = 0;

    public ConstantVariables.TAB_INDEX isFromOnActivityResult;

    public boolean searchDialogue = false;
    public boolean hasRadiusData = false;
    public MemberSrchSrcModel mMemberSrchSrcModel;
    public SearchSourceModel mSearchSourceModel;
    public SearchViewModel searchViewModel;
    public static boolean isPaymentProcessing = false;
    public static boolean isNoInternetPageVisible = false;
    private FBRegistrationModel fbRegistrationModel = null;

    /**
     * Starts with a fresh model rather than null, so getMemberMsgCountModel can be used before any
     * setter call.
     */
    private MemberMsgCountModel memberMsgCountModel=new MemberMsgCountModel();

    /**
     * Takes the class lock, creates an instance only if the field is null, and returns it; because
     * the field is filled at class load, the usual path returns that same object on every call.
     */
    public static Singleton getInstance(){
        synchronized(Singleton.class){
            if(_singleton==null){
                _singleton= new Singleton();
            }
        }
        return _singleton;
    }

    public static CitiesByCountriesModel getLocationChooserModel() {
        return locationChooserModel;
    }

    public static void setLocationChooserModel(CitiesByCountriesModel locationChooserModel) {
        Singleton.locationChooserModel = locationChooserModel;
    }

    public MemberMsgCountModel getMemberMsgCountModel() {
        return memberMsgCountModel;
    }

    public void setMemberMsgCountModel(MemberMsgCountModel memberMsgCountModel) {
        this.memberMsgCountModel = memberMsgCountModel;
    }


    //Getter Setter
    public String getOtpId() {
        return otpId;
    }
    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }
    public String getSuccessId() {
        return successId;
    }
    public void setSuccessId(String successId) {
        this.successId = successId;
    }
    /**
     * Pairs with getFbUserResponseModel despite the differing names; both use the
     * fbRegistrationModel field.
     */
    public void setFbUserJsonResponseModel(FBRegistrationModel fbRegistrationModel) {
        this.fbRegistrationModel = fbRegistrationModel;
    }
    public FBRegistrationModel getFbUserResponseModel() {
        return fbRegistrationModel;
    }

    public Bitmap getOriginalImageBitmap() {
        return originalBitmap;
    }
    /**
     * Stores the reference only and does not copy the bitmap, so recycling it elsewhere affects
     * every later reader.
     */
    public void setOriginalImageBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public Bitmap getSelfiBitmap() {
        return selfiBitmap;
    }
    public void setSelfiBitmap(Bitmap selfiBitmap) {
        this.selfiBitmap = selfiBitmap;
    }

    public AllDDLDataModel getAllDDLDataModel() {
        return allDDLDataModel;
    }

    public void setAllDDLDataModel(AllDDLDataModel allDDLDataModel) {
        this.allDDLDataModel = allDDLDataModel;
    }


    public Bitmap getCropperBitmap() {
        return cropperBitmap;
    }

    public void setCropperBitmap(Bitmap cropperBitmap) {
        this.cropperBitmap = cropperBitmap;
    }

    public AccountInfoModel getAccountInfoModel() {
        return accountInfoModel;
    }

    public void setAccountInfoModel(AccountInfoModel accountInfoModel) {
        this.accountInfoModel = accountInfoModel;
    }
    public boolean isMemberRegister() {
        return isMemberRegister;
    }

    public void setMemberRegister(boolean memberRegister) {
        isMemberRegister = memberRegister;
    }

    public boolean isMemberSessionChecked() {
        return isMemberSessionChecked;
    }

    public void setMemberSessionChecked(boolean memberSessionChecked) {
        isMemberSessionChecked = memberSessionChecked;
    }

    public PyarLocalAlertsInfo getPyarLocalAlertsInfo() {
        return pyarLocalAlertsInfo;
    }

    public void setPyarLocalAlertsInfo(PyarLocalAlertsInfo pyarLocalAlertsInfo) {
        this.pyarLocalAlertsInfo = pyarLocalAlertsInfo;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes what every other caller sees.
     */
    public List<PicLikesModel> getLstAboutDesc1() {
        return lstAboutDesc1;
    }

    public void setLstAboutDesc1(List<PicLikesModel> lstAboutDesc1) {
        this.lstAboutDesc1 = lstAboutDesc1;
    }

    public List<PicLikesModel> getLstAboutDesc2() {
        return lstAboutDesc2;
    }

    public void setLstAboutDesc2(List<PicLikesModel> lstAboutDesc2) {
        this.lstAboutDesc2 = lstAboutDesc2;
    }

    public List<PicLikesModel> getLstAboutDesc3() {
        return lstAboutDesc3;
    }

    public void setLstAboutDesc3(List<PicLikesModel> lstAboutDesc3) {
        this.lstAboutDesc3 = lstAboutDesc3;
    }
}
