/*
 * Helpers for the member's own profile screen that turn the server's profile model into rows for
 * the basic-info, more-questions, match-preference and trophy lists, and write the member's edits
 * back. A tap reaches either clickAndUpdateView or one of the clickable spans built by
 * bindPreferenceTxt. Single-choice answers are picked in a dialog and applied at once, while
 * multi-select, hobby, trait and location answers go to chooser activities and are applied by
 * updateMultipleSelectedItems once a caller hands their result over. An applied edit changes the
 * caller's model objects in place, patches the matching row with updateListValues, and sends a
 * JSON body from a preapreJsonObject overload through callCommonUpdateApi, which passes any
 * returned trophy data to OnTrophyUpdateListener. Row positions depend on the order in which the
 * list builders add rows, SessionManager and the Singleton supply member settings and drop-down
 * data, and handlers that start activities cast the Context to Activity.
 */
package com.telleren.pyar.util.profile.self;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.menu.AccountServices;
import com.telleren.pyar.apiservices.profile.self.SelfProfileServices;
import com.telleren.pyar.constants.FlowLayout;
import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.constants.spannableSupports.ClickableSpan;
import com.telleren.pyar.constants.spannableSupports.CustomTypefaceSpan;
import com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel.AreaOfWorkModel;
import com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel.EthnicityModel;
import com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel.ReligionModel;
import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;
import com.telleren.pyar.models.common.AllDDLDModels.DDLModel;
import com.telleren.pyar.models.common.CitiesByCountriesModel;
import com.telleren.pyar.models.common.IconInfoModel;
import com.telleren.pyar.models.common.IdValueModel;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.models.common.MemberProfileResponseModel;
import com.telleren.pyar.models.common.SuccessResponseModel;
import com.telleren.pyar.models.common.ValTxtModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnAllDDLDataModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnMinMaxSelectedListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.profile.self.AboutLikes;
import com.telleren.pyar.models.profile.self.NewProfileInfoModel;
import com.telleren.pyar.models.profile.self.PicLikesModel;
import com.telleren.pyar.ui.common.activities.LocationChooserActivity;
import com.telleren.pyar.ui.common.interfaces.OnItemSelectedListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.common.interfaces.OnSCTextItemSelectorListeners;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.BottomSheetActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.NewHobbiesVsTraitsActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.ProfileMultiSelectActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.ProfileDescribeLikesAdapter;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.ProfileNewItemAdapter;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.OnClickedBundleListener;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.ProfileItemSelected;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import io.reactivex.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields and only static methods, so all state lives in the objects callers pass in,
 * in SessionManager, or in the Singleton.
 */
public class ProfileViewUtility {


    /**
     * Builds the body {memberId, countryCode, mobileNo} from three strings. The key for the number
     * is mobileNo, not the parameter's name.
     */
    public static JSONObject getMemberForMobileTrophyJSONObject(String memberId,String countryCode,String mobileNumber){

        // The object is filled in place and handed back, so a failed put returns null instead of a
        // partial body.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("mobileNo", mobileNumber);
            return jsonObject;
        } catch (JSONException e) {
            // Callers get null rather than an exception when a put fails, so they must check the
            // result before sending it.
            return null;
        }

    }

    /*
     * Getting Basic information Data and Bind to model
     *
     *
     * **/
    @SuppressLint("ResourceType")
    public static List<IconInfoModel> getBasicInfoModelList(Context mContext, @NonNull NewProfileInfoModel.ProfileInformationModel mProfileSelfInfo, TypedArray imageResourceid) {


        // Rows are added in a fixed order: ethnicity, religion, relationship status, children
        // count, future children, build, height. Their icons come from indexes 0 to 6 of
        // imageResourceid. A field whose model or status is null adds no row. The row indexes
        // match the BASIC_INFO positions 0 to 6 in clickAndUpdateView only when all seven rows are
        // present.
        List<IconInfoModel> lstItem = new ArrayList<>();

        // Every block follows the same rule. A row counts as filled only when status is true and
        // the text is non-empty. A filled row carries the model's id, question, label, text,
        // typed-array icon and status. Any other row gets id 0, the add-item icon and status
        // false, but still carries the question and the raw text.
        if (mProfileSelfInfo.getPrEthnicityModel() != null && mProfileSelfInfo.getPrEthnicityModel().getStatus() != null) {
            if (mProfileSelfInfo.getPrEthnicityModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrEthnicityModel().getTxt()))) {
                // TypedArray.getResourceId returns the -1 default when the array holds no resource
                // at index 0, so the array must list the icons in this method's row order.
                lstItem.add(new IconInfoModel(mProfileSelfInfo.getPrEthnicityModel().getId(), mProfileSelfInfo.getPrEthnicityModel().getQstn(), mContext.getResources().getString(R.string.Ethnicity_), mProfileSelfInfo.getPrEthnicityModel().getTxt(), imageResourceid.getResourceId(0, -1), mProfileSelfInfo.getPrEthnicityModel().getStatus()));
            } else {
                // Id 0 and R.drawable.ic_add_item together mark an unanswered row. A status of
                // true with empty text also ends up here, so such a row is shown as unanswered.
                lstItem.add(new IconInfoModel(0, mProfileSelfInfo.getPrEthnicityModel().getQstn(), mContext.getResources().getString(R.string.Ethnicity_), mProfileSelfInfo.getPrEthnicityModel().getTxt(), R.drawable.ic_add_item, false));
            }
        }

        // Religion uses icon index 1 and follows the same filled or empty rule as ethnicity.
        if (mProfileSelfInfo.getPrReligionModel() != null && mProfileSelfInfo.getPrReligionModel().getStatus() != null) {
            if (mProfileSelfInfo.getPrReligionModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrReligionModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileSelfInfo.getPrReligionModel().getId(), mProfileSelfInfo.getPrReligionModel().getQstn(), mContext.getResources().getString(R.string.religion_), mProfileSelfInfo.getPrReligionModel().getTxt(), imageResourceid.getResourceId(1, -1), mProfileSelfInfo.getPrReligionModel().getStatus()));
            } else {
                lstItem.add(new IconInfoModel(0, mProfileSelfInfo.getPrReligionModel().getQstn(), mContext.getResources().getString(R.string.religion_), mProfileSelfInfo.getPrReligionModel().getTxt(), R.drawable.ic_add_item, false));
            }

        }

        // Relationship status uses icon index 2.
        if (mProfileSelfInfo.getPrRsStatusModel() != null && mProfileSelfInfo.getPrRsStatusModel().getStatus() != null) {
            if (mProfileSelfInfo.getPrRsStatusModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrRsStatusModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileSelfInfo.getPrRsStatusModel().getId(), mProfileSelfInfo.getPrRsStatusModel().getQstn(), mContext.getResources().getString(R.string.relationship_status_), mProfileSelfInfo.getPrRsStatusModel().getTxt(), imageResourceid.getResourceId(2, -1), mProfileSelfInfo.getPrRsStatusModel().getStatus()));
            } else {
                lstItem.add(new IconInfoModel(0, mProfileSelfInfo.getPrRsStatusModel().getQstn(), mContext.getResources().getString(R.string.relationship_status_), mProfileSelfInfo.getPrRsStatusModel().getTxt(), R.drawable.ic_add_item, false));
            }

        }

        // Children count and future children are separate fields with icon indexes 3 and 4.
        // clickAndUpdateView opens different drop-down lists for them: number of children and
        // children preference.
        if (mProfileSelfInfo.getPrChildrenCountModel() != null && mProfileSelfInfo.getPrChildrenCountModel().getStatus() != null) {
            if (mProfileSelfInfo.getPrChildrenCountModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrChildrenCountModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileSelfInfo.getPrChildrenCountModel().getId(), mProfileSelfInfo.getPrChildrenCountModel().getQstn(), mContext.getResources().getString(R.string.no_children_), mProfileSelfInfo.getPrChildrenCountModel().getTxt(), imageResourceid.getResourceId(3, -1), mProfileSelfInfo.getPrChildrenCountModel().getStatus()));
            } else {
                lstItem.add(new IconInfoModel(0, mProfileSelfInfo.getPrChildrenCountModel().getQstn(), mContext.getResources().getString(R.string.no_children_), mProfileSelfInfo.getPrChildrenCountModel().getTxt(), R.drawable.ic_add_item, false));
            }
        }
        if (mProfileSelfInfo.getPrChildrenModel() != null && mProfileSelfInfo.getPrChildrenModel().getStatus() != null) {
            if (mProfileSelfInfo.getPrChildrenModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrChildrenModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileSelfInfo.getPrChildrenModel().getId(), mProfileSelfInfo.getPrChildrenModel().getQstn(), mContext.getResources().getString(R.string.future_children_), mProfileSelfInfo.getPrChildrenModel().getTxt(), imageResourceid.getResourceId(4, -1), mProfileSelfInfo.getPrChildrenModel().getStatus()));
            } else {
                lstItem.add(new IconInfoModel(0, mProfileSelfInfo.getPrChildrenModel().getQstn(), mContext.getResources().getString(R.string.future_children_), mProfileSelfInfo.getPrChildrenModel().getTxt(), R.drawable.ic_add_item, false));
            }

        }

        // Build uses icon index 5.
        if (mProfileSelfInfo.getPrBuildModel() != null && mProfileSelfInfo.getPrBuildModel().getStatus() != null) {
            if (mProfileSelfInfo.getPrBuildModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileSelfInfo.getPrBuildModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileSelfInfo.getPrBuildModel().getId(), mProfileSelfInfo.getPrBuildModel().getQstn(), mContext.getResources().getString(R.string.build_), mProfileSelfInfo.getPrBuildModel().getTxt(), imageResourceid.getResourceId(5, -1), mProfileSelfInfo.getPrBuildModel().getStatus()));
            } else {
                lstItem.add(new IconInfoModel(0, mProfileSelfInfo.getPrBuildModel().getQstn(), mContext.getResources().getString(R.string.build_), mProfileSelfInfo.getPrBuildModel().getTxt(), R.drawable.ic_add_item, false));
            }
        }
        // For height, the emptiness test runs on the text after Utilities.getHeightFormated has
        // applied the member's unit type, not on the raw text. If formatting yields an empty
        // string, the row is treated as unanswered even when raw text exists.
        if (mProfileSelfInfo.getPrHeightModel() != null && mProfileSelfInfo.getPrHeightModel().getStatus() != null) {
            if (mProfileSelfInfo.getPrHeightModel().getStatus() && (!Utilities.isStringNullOrEmpty(Utilities.getHeightFormated(new SessionManager(mContext).getMemberUnitType(), mProfileSelfInfo.getPrHeightModel().getTxt())))) {
                // The filled height row shows the formatted string. A new SessionManager is built
                // here to read the unit type, one more than the test above built.
                lstItem.add(new IconInfoModel(mProfileSelfInfo.getPrHeightModel().getId(), mProfileSelfInfo.getPrHeightModel().getQstn(), mContext.getResources().getString(R.string.Height_), Utilities.getHeightFormated(new SessionManager(mContext).getMemberUnitType(), mProfileSelfInfo.getPrHeightModel().getTxt()), imageResourceid.getResourceId(6, -1), mProfileSelfInfo.getPrHeightModel().getStatus()));
            } else {
                // The unanswered height row keeps the raw, unformatted text.
                lstItem.add(new IconInfoModel(0, mProfileSelfInfo.getPrHeightModel().getQstn(), mContext.getResources().getString(R.string.Height_), mProfileSelfInfo.getPrHeightModel().getTxt(), R.drawable.ic_add_item, false));
            }
        }

        return lstItem;
    }

    /*
     *Get More Qustions Information
     * Bind and Return object
     *
     * **/
    @SuppressLint("ResourceType")
    public static List<IconInfoModel> getMoreQuesionsInfo(Context mContext, @NonNull NewProfileInfoModel.ProfileInformationModel mProfileQuetInfo, TypedArray imageResourceid) {

        // Eight rows are added in order: smoking, drinking, ideal relationship, area of work,
        // education, home town, pets count and future pets. Their icons come from indexes 0 to 7,
        // which are the MORE_QUESTS positions that clickAndUpdateView switches on. As in
        // getBasicInfoModelList, a null model or status skips the row and shifts every later
        // position.
        List<IconInfoModel> lstItem = new ArrayList<>();

        // A filled row needs status true and non-empty text. Otherwise it becomes an add-item row
        // with id 0 and status false.
        if (mProfileQuetInfo.getPrSmokeModel() != null && mProfileQuetInfo.getPrSmokeModel().getStatus() != null) {
            if (mProfileQuetInfo.getPrSmokeModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileQuetInfo.getPrSmokeModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileQuetInfo.getPrSmokeModel().getId(), mProfileQuetInfo.getPrSmokeModel().getQstn(), mContext.getResources().getString(R.string.smoking_habits_), mProfileQuetInfo.getPrSmokeModel().getTxt(), imageResourceid.getResourceId(0, -1), mProfileQuetInfo.getPrSmokeModel().getStatus()));
            } else {
                // The unanswered smoking row uses the smoke_ label, while a filled one uses
                // smoking_habits_. The drinking rows do the same with drink_ and drinking_habits_.
                lstItem.add(new IconInfoModel(0, mProfileQuetInfo.getPrSmokeModel().getQstn(), mContext.getResources().getString(R.string.smoke_), mProfileQuetInfo.getPrSmokeModel().getTxt(), R.drawable.ic_add_item, false));
            }
        }


        if (mProfileQuetInfo.getPrDrinkModel() != null && mProfileQuetInfo.getPrDrinkModel().getStatus() != null) {
            if (mProfileQuetInfo.getPrDrinkModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileQuetInfo.getPrDrinkModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileQuetInfo.getPrDrinkModel().getId(), mProfileQuetInfo.getPrDrinkModel().getQstn(), mContext.getResources().getString(R.string.drinking_habits_), mProfileQuetInfo.getPrDrinkModel().getTxt(), imageResourceid.getResourceId(1, -1), mProfileQuetInfo.getPrDrinkModel().getStatus()));
            } else {
                lstItem.add(new IconInfoModel(0, mProfileQuetInfo.getPrDrinkModel().getQstn(), mContext.getResources().getString(R.string.drink_), mProfileQuetInfo.getPrDrinkModel().getTxt(), R.drawable.ic_add_item, false));
            }

        }


        if (mProfileQuetInfo.getPrIdealRelationshipModel() != null && mProfileQuetInfo.getPrIdealRelationshipModel().getStatus() != null) {
            if (mProfileQuetInfo.getPrIdealRelationshipModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileQuetInfo.getPrIdealRelationshipModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileQuetInfo.getPrIdealRelationshipModel().getId(), mProfileQuetInfo.getPrIdealRelationshipModel().getQstn(), mContext.getResources().getString(R.string.ideal_relationships_), mProfileQuetInfo.getPrIdealRelationshipModel().getTxt(), imageResourceid.getResourceId(2, -1), mProfileQuetInfo.getPrIdealRelationshipModel().getStatus()));
            } else {
                lstItem.add(new IconInfoModel(0, mProfileQuetInfo.getPrIdealRelationshipModel().getQstn(), mContext.getResources().getString(R.string.ideal_relationships_), mProfileQuetInfo.getPrIdealRelationshipModel().getTxt(), R.drawable.ic_add_item, false));
            }

        }
        if (mProfileQuetInfo.getPrAreaOfWorkModel() != null && mProfileQuetInfo.getPrAreaOfWorkModel().getStatus() != null) {
            if (mProfileQuetInfo.getPrAreaOfWorkModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileQuetInfo.getPrAreaOfWorkModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileQuetInfo.getPrAreaOfWorkModel().getId(), mProfileQuetInfo.getPrAreaOfWorkModel().getQstn(), mContext.getResources().getString(R.string.field_), mProfileQuetInfo.getPrAreaOfWorkModel().getTxt(), imageResourceid.getResourceId(3, -1), mProfileQuetInfo.getPrAreaOfWorkModel().getStatus()));
            } else {
                lstItem.add(new IconInfoModel(0, mProfileQuetInfo.getPrAreaOfWorkModel().getQstn(), mContext.getResources().getString(R.string.field_), mProfileQuetInfo.getPrAreaOfWorkModel().getTxt(), R.drawable.ic_add_item, false));
            }
        }

        if (mProfileQuetInfo.getPrHighestDegreeModel() != null && mProfileQuetInfo.getPrHighestDegreeModel().getStatus() != null) {
            if (mProfileQuetInfo.getPrHighestDegreeModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileQuetInfo.getPrHighestDegreeModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileQuetInfo.getPrHighestDegreeModel().getId(), mProfileQuetInfo.getPrHighestDegreeModel().getQstn(), mContext.getResources().getString(R.string.education_), mProfileQuetInfo.getPrHighestDegreeModel().getTxt(), imageResourceid.getResourceId(4, -1), mProfileQuetInfo.getPrHighestDegreeModel().getStatus()));
            } else {
                lstItem.add(new IconInfoModel(0, mProfileQuetInfo.getPrHighestDegreeModel().getQstn(), mContext.getResources().getString(R.string.education_), mProfileQuetInfo.getPrHighestDegreeModel().getTxt(), R.drawable.ic_add_item, false));
            }
        }

        // Home town has no text field of its own to test. Its text is composed by
        // Utilities.getLocationText from the selected city, state and country names plus the
        // member's own country name. Thanks to short-circuit evaluation getSelected() is read only
        // when status is true, and it must then be non-null.
        if (mProfileQuetInfo.getPrGrowUpLocModel() != null && mProfileQuetInfo.getPrGrowUpLocModel().getStatus() != null) {
            if (mProfileQuetInfo.getPrGrowUpLocModel().getStatus() && (!Utilities.isStringNullOrEmpty(Utilities.getLocationText(mProfileQuetInfo.getPrGrowUpLocModel().getSelected().getCityName(),
                    mProfileQuetInfo.getPrGrowUpLocModel().getSelected().getStateName(), mProfileQuetInfo.getPrGrowUpLocModel().getSelected().getCountryName(), (new SessionManager(mContext)).getMemberCountryName())))) {
                // This row uses the String-id constructor with "-1" instead of a numeric id. In
                // clickAndUpdateView case 5 the row's id is not read; the location chooser is
                // opened instead.
                lstItem.add(new IconInfoModel("-1", mProfileQuetInfo.getPrGrowUpLocModel().getQstn(), mContext.getResources().getString(R.string.home_town_), Utilities.getLocationText(mProfileQuetInfo.getPrGrowUpLocModel().getSelected().getCityName(),
                        mProfileQuetInfo.getPrGrowUpLocModel().getSelected().getStateName(), mProfileQuetInfo.getPrGrowUpLocModel().getSelected().getCountryName(), (new SessionManager(mContext)).getMemberCountryName()), imageResourceid.getResourceId(5, -1), mProfileQuetInfo.getPrGrowUpLocModel().getStatus()));
            } else {
                // The unanswered home town row shows the model's raw text, not a composed
                // location.
                lstItem.add(new IconInfoModel("-1", mProfileQuetInfo.getPrGrowUpLocModel().getQstn(), mContext.getResources().getString(R.string.home_town_), mProfileQuetInfo.getPrGrowUpLocModel().getTxt(), R.drawable.ic_add_item, false));
            }

        }

        // Pets count uses icon index 6 and future pets uses index 7.
        if (mProfileQuetInfo.getPrPetsCountModel() != null && mProfileQuetInfo.getPrPetsCountModel().getStatus() != null) {
            if (mProfileQuetInfo.getPrPetsCountModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileQuetInfo.getPrPetsCountModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileQuetInfo.getPrPetsCountModel().getId(), mProfileQuetInfo.getPrPetsCountModel().getQstn(), mContext.getResources().getString(R.string.number_of_pets_), mProfileQuetInfo.getPrPetsCountModel().getTxt(), imageResourceid.getResourceId(6, -1), mProfileQuetInfo.getPrPetsCountModel().getStatus()));
            } else {
                lstItem.add(new IconInfoModel(0, mProfileQuetInfo.getPrPetsCountModel().getQstn(), mContext.getResources().getString(R.string.number_of_pets_), mProfileQuetInfo.getPrPetsCountModel().getTxt(), R.drawable.ic_add_item, false));
            }
        }

        if (mProfileQuetInfo.getPrPetsModel() != null && mProfileQuetInfo.getPrPetsModel().getStatus() != null) {
            if (mProfileQuetInfo.getPrPetsModel().getStatus() && (!Utilities.isStringNullOrEmpty(mProfileQuetInfo.getPrPetsModel().getTxt()))) {
                lstItem.add(new IconInfoModel(mProfileQuetInfo.getPrPetsModel().getId(), mProfileQuetInfo.getPrPetsModel().getQstn(), mContext.getResources().getString(R.string.future_pets_), mProfileQuetInfo.getPrPetsModel().getTxt(), imageResourceid.getResourceId(7, -1), mProfileQuetInfo.getPrPetsModel().getStatus()));
            } else {
                lstItem.add(new IconInfoModel(0, mProfileQuetInfo.getPrPetsModel().getQstn(), mContext.getResources().getString(R.string.future_pets_), mProfileQuetInfo.getPrPetsModel().getTxt(), R.drawable.ic_add_item, false));
            }
        }


        return lstItem;
    }


    /*
     * Binding Match Preference Data
     * Matching Information
     *
     * **/
    @SuppressLint("ResourceType")
    public static List<IconInfoModel> getMatachPreferenceInfo(Context mContext, @NonNull NewProfileInfoModel.MatchPreferenceInfoModel mProfileMpInfo, TypedArray imageResourceid) {

        // Nine rows are added in order: ethnicity, religion, relationship status, children count,
        // future children, build, height, hobbies and personality, with icons 0 to 8. These are
        // the MATCH_PREFERE positions in clickAndUpdateView. Unlike the other two builders, a row
        // counts as filled as soon as status is true, with no emptiness test on its text.
        List<IconInfoModel> lstItems = new ArrayList<>();

        // Ethnicity, religion, relationship status, build, hobbies and personality are
        // multi-select. A filled row carries the joined selected ids as a string and the joined
        // selected texts.
        if (mProfileMpInfo.getMpEthnicityModel() != null && mProfileMpInfo.getMpEthnicityModel().getStatus() != null) {
            if (mProfileMpInfo.getMpEthnicityModel().getStatus()) {
                // getSelectedIds joins ids with "," and getSelectedValues joins texts with ", ".
                // For example, selected entries (3,"A") and (7,"B") give the id string "3,7" and
                // the text "A, B". Both loop over getSelected(), so it must be non-null whenever
                // status is true.
                lstItems.add(new IconInfoModel(getSelectedIds(mProfileMpInfo.getMpEthnicityModel().getSelected()), mProfileMpInfo.getMpEthnicityModel().getQstn(), mContext.getResources().getString(R.string.Ethnicity_), getSelectedValues(mProfileMpInfo.getMpEthnicityModel().getSelected()), imageResourceid.getResourceId(0, -1), mProfileMpInfo.getMpEthnicityModel().getStatus()));
            } else {
                // This empty row passes a literal false. The other empty rows pass getStatus(),
                // which in their else branch is already false because status is non-null and not
                // true.
                lstItems.add(new IconInfoModel("-1", mProfileMpInfo.getMpEthnicityModel().getQstn(), mContext.getResources().getString(R.string.Ethnicity_), mProfileMpInfo.getMpEthnicityModel().getTxt(),
                        R.drawable.ic_add_item, false));
            }
        }


        if (mProfileMpInfo.getMpReligionModel() != null && mProfileMpInfo.getMpReligionModel().getStatus() != null) {
            if (mProfileMpInfo.getMpReligionModel().getStatus()) {
                lstItems.add(new IconInfoModel(getSelectedIds(mProfileMpInfo.getMpReligionModel().getSelected()), mProfileMpInfo.getMpReligionModel().getQstn(), mContext.getResources().getString(R.string.religion_), getSelectedValues(mProfileMpInfo.getMpReligionModel().getSelected()), imageResourceid.getResourceId(1, -1), mProfileMpInfo.getMpReligionModel().getStatus()));
            } else {
                // Religion's empty row uses "-1" as its selected-ids string, like the other
                // multi-select preferences.
                lstItems.add(new IconInfoModel("-1", mProfileMpInfo.getMpReligionModel().getQstn(), mContext.getResources().getString(R.string.religion_), mProfileMpInfo.getMpReligionModel().getTxt(),
                        R.drawable.ic_add_item, mProfileMpInfo.getMpReligionModel().getStatus()));
            }

        }
        if (mProfileMpInfo.getMpRsStatusModel() != null && mProfileMpInfo.getMpRsStatusModel().getStatus() != null) {
            if (mProfileMpInfo.getMpRsStatusModel().getStatus()) {
                lstItems.add(new IconInfoModel(getSelectedIds(mProfileMpInfo.getMpRsStatusModel().getSelected()), mProfileMpInfo.getMpRsStatusModel().getQstn(), mContext.getResources().getString(R.string.relationship_status_), getSelectedValues(mProfileMpInfo.getMpRsStatusModel().getSelected()), imageResourceid.getResourceId(2, -1), mProfileMpInfo.getMpRsStatusModel().getStatus()));
            } else {
                lstItems.add(new IconInfoModel("-1", mProfileMpInfo.getMpRsStatusModel().getQstn(), mContext.getResources().getString(R.string.relationship_status_), mProfileMpInfo.getMpRsStatusModel().getTxt(),
                        R.drawable.ic_add_item, mProfileMpInfo.getMpRsStatusModel().getStatus()));

            }
        }
        // Children count and future children are single-choice in the preferences as well. They
        // use the int-id constructor with the model's own id and text, and id 0 for an empty row.
        if (mProfileMpInfo.getMpChildrenCountModel() != null && mProfileMpInfo.getMpChildrenCountModel().getStatus() != null) {
            if (mProfileMpInfo.getMpChildrenCountModel().getStatus()) {
                lstItems.add(new IconInfoModel(mProfileMpInfo.getMpChildrenCountModel().getId(), mProfileMpInfo.getMpChildrenCountModel().getQstn(), mContext.getResources().getString(R.string.no_children_), mProfileMpInfo.getMpChildrenCountModel().getTxt(), imageResourceid.getResourceId(3, -1), mProfileMpInfo.getMpChildrenCountModel().getStatus()));
            } else {
                lstItems.add(new IconInfoModel(0, mProfileMpInfo.getMpChildrenCountModel().getQstn(), mContext.getResources().getString(R.string.no_children_), mProfileMpInfo.getMpChildrenCountModel().getTxt(),
                        R.drawable.ic_add_item, mProfileMpInfo.getMpChildrenCountModel().getStatus()));
            }
        }

        if (mProfileMpInfo.getMpChildrenModel() != null && mProfileMpInfo.getMpChildrenModel().getStatus() != null) {
            if (mProfileMpInfo.getMpChildrenModel().getStatus()) {
                lstItems.add(new IconInfoModel(mProfileMpInfo.getMpChildrenModel().getId(), mProfileMpInfo.getMpChildrenModel().getQstn(), mContext.getResources().getString(R.string.future_children_), mProfileMpInfo.getMpChildrenModel().getTxt(), imageResourceid.getResourceId(4, -1), mProfileMpInfo.getMpChildrenModel().getStatus()));
            } else {
                lstItems.add(new IconInfoModel(0, mProfileMpInfo.getMpChildrenModel().getQstn(), mContext.getResources().getString(R.string.future_children_), mProfileMpInfo.getMpChildrenModel().getTxt(),
                        R.drawable.ic_add_item, mProfileMpInfo.getMpChildrenModel().getStatus()));

            }
        }


        if (mProfileMpInfo.getMpBuildModel() != null && mProfileMpInfo.getMpBuildModel().getStatus() != null) {
            if (mProfileMpInfo.getMpBuildModel().getStatus()) {
                lstItems.add(new IconInfoModel(getSelectedIds(mProfileMpInfo.getMpBuildModel().getSelected()), mProfileMpInfo.getMpBuildModel().getQstn(), mContext.getResources().getString(R.string.build_), getSelectedValues(mProfileMpInfo.getMpBuildModel().getSelected()), imageResourceid.getResourceId(5, -1), mProfileMpInfo.getMpBuildModel().getStatus()));
            } else {
                lstItems.add(new IconInfoModel("-1", mProfileMpInfo.getMpBuildModel().getQstn(), mContext.getResources().getString(R.string.build_), mProfileMpInfo.getMpBuildModel().getTxt(),
                        R.drawable.ic_add_item, mProfileMpInfo.getMpBuildModel().getStatus()));

            }
        }

        // Height is stored as a min and a max model rather than a selected list.
        if (mProfileMpInfo.getMpHeightModel() != null && mProfileMpInfo.getMpHeightModel().getStatus() != null) {
            if (mProfileMpInfo.getMpHeightModel().getStatus()) {
                SessionManager mSessionManager = new SessionManager(mContext);
                // The id string is "minId,maxId". For example, min id 5 and max id 12 give "5,12",
                // which clickAndUpdateView case 6 splits and turns back into picker indexes 4 and
                // 11. The text is the two formatted heights joined by "-" with no spaces.
                lstItems.add(new IconInfoModel(mProfileMpInfo.getMpHeightModel().getMinHeight().getId() + "," + mProfileMpInfo.getMpHeightModel().getMaxHeight().getId(),
                        mProfileMpInfo.getMpHeightModel().getQstn(), mContext.getResources().getString(R.string.Height_), Utilities.getHeightFormated(mSessionManager.getMemberUnitType(), mProfileMpInfo.getMpHeightModel().getMinHeight().getTxt()) + "-" +
                        Utilities.getHeightFormated(mSessionManager.getMemberUnitType(), mProfileMpInfo.getMpHeightModel().getMaxHeight().getTxt()), imageResourceid.getResourceId(6, -1), mProfileMpInfo.getMpHeightModel().getStatus()));
            } else {
                // The empty height row joins the raw min and max texts with " - ". It reads
                // getMinHeight() and getMaxHeight() even though status is false, so both must be
                // non-null here.
                lstItems.add(new IconInfoModel("-1", mProfileMpInfo.getMpHeightModel().getQstn(), mContext.getResources().getString(R.string.Height_), mProfileMpInfo.getMpHeightModel().getMinHeight().getTxt() + " - " +
                        mProfileMpInfo.getMpHeightModel().getMaxHeight().getTxt(), R.drawable.ic_add_item, mProfileMpInfo.getMpHeightModel().getStatus()));

            }


        }


        // Hobbies use icon index 7 and personality uses index 8. Both are multi-select rows that
        // open NewHobbiesVsTraitsActivity in clickAndUpdateView.
        if (mProfileMpInfo.getMpHobbiesModel() != null && mProfileMpInfo.getMpHobbiesModel().getStatus() != null) {
            if (mProfileMpInfo.getMpHobbiesModel().getStatus()) {


                lstItems.add(new IconInfoModel(getSelectedIds(mProfileMpInfo.getMpHobbiesModel().getSelected()), mProfileMpInfo.getMpHobbiesModel().getQstn(),
                        mContext.getResources().getString(R.string.hobbies_), getSelectedValues(mProfileMpInfo.getMpHobbiesModel().getSelected()), imageResourceid.getResourceId(7, -1), mProfileMpInfo.getMpHobbiesModel().getStatus()));

            } else {
                lstItems.add(new IconInfoModel("-1", mProfileMpInfo.getMpHobbiesModel().getQstn(), mContext.getResources().getString(R.string.hobbies_), mProfileMpInfo.getMpHobbiesModel().getTxt(), R.drawable.ic_add_item, mProfileMpInfo.getMpHobbiesModel().getStatus()));

            }
        }
        if (mProfileMpInfo.getMpPersonalityTratisModel() != null && mProfileMpInfo.getMpPersonalityTratisModel().getStatus() != null) {
            if (mProfileMpInfo.getMpPersonalityTratisModel().getStatus()) {
                lstItems.add(new IconInfoModel(getSelectedIds(mProfileMpInfo.getMpPersonalityTratisModel().getSelected()), mProfileMpInfo.getMpPersonalityTratisModel().getQstn(),
                        mContext.getResources().getString(R.string.personlaiyt_), getSelectedValues(mProfileMpInfo.getMpPersonalityTratisModel().getSelected()), imageResourceid.getResourceId(8, -1), mProfileMpInfo.getMpPersonalityTratisModel().getStatus()));

            } else {
                lstItems.add(new IconInfoModel("-1", mProfileMpInfo.getMpPersonalityTratisModel().getQstn(), mContext.getResources().getString(R.string.personlaiyt_), mProfileMpInfo.getMpPersonalityTratisModel().getTxt(), R.drawable.ic_add_item, mProfileMpInfo.getMpPersonalityTratisModel().getStatus()));

            }
        }


        return lstItems;
    }

    /*
     *Getting Prepared MultibartBody Part from ProfileMember List
     *
     * */
    public static List<MultipartBody.Part> getMemberProfilePicImageData(List<File> lstFiles) {

        // Only a list of exactly five files is accepted; null or any other size returns null. The
        // order is fixed: file 0 goes under originalImgBlob, 1 under img430Blog, 2 under
        // img200Blog, 3 under img100Blog and 4 under blurResponseBlob.
        if (lstFiles != null && lstFiles.size() == 5) {
            List<MultipartBody.Part> lstMultipartFiles = new ArrayList<>();

            // Each part uses the form field name from the enum constant, the file's own name as
            // filename, and an image/png body made from the File. OkHttp reads a file body when
            // the request is written, so the files must still exist then.
            lstMultipartFiles.add(MultipartBody.Part.createFormData(ConstantVariables.MemberPhotoImageKeyNames.originalImgBlob.name(), lstFiles.get(0).getName(), RequestBody.create(MediaType.parse("image/png"), lstFiles.get(0))));
            lstMultipartFiles.add(MultipartBody.Part.createFormData(ConstantVariables.MemberPhotoImageKeyNames.img430Blog.name(), lstFiles.get(1).getName(), RequestBody.create(MediaType.parse("image/png"), lstFiles.get(1))));
            lstMultipartFiles.add(MultipartBody.Part.createFormData(ConstantVariables.MemberPhotoImageKeyNames.img200Blog.name(), lstFiles.get(2).getName(), RequestBody.create(MediaType.parse("image/png"), lstFiles.get(2))));
            lstMultipartFiles.add(MultipartBody.Part.createFormData(ConstantVariables.MemberPhotoImageKeyNames.img100Blog.name(), lstFiles.get(3).getName(), RequestBody.create(MediaType.parse("image/png"), lstFiles.get(3))));
            // The fifth part is the only one that differs from the gallery upload below, which
            // stops after the first three keys.
            lstMultipartFiles.add(MultipartBody.Part.createFormData(ConstantVariables.MemberPhotoImageKeyNames.blurResponseBlob.name(), lstFiles.get(4).getName(), RequestBody.create(MediaType.parse("image/png"), lstFiles.get(4))));

            return lstMultipartFiles;
        }
        return null;
    }
    /*
     *Getting Prepared MultibartBody Part from Gallery List
     *
     * */
    public static List<MultipartBody.Part> getMemberGalleryPicImageData(List<File> lstFiles) {

        // Gallery uploads need exactly three files, sent under the first three of the
        // profile-photo keys in the same order. Any other count, or null, returns null.
        if (lstFiles != null && lstFiles.size() == 3) {
            List<MultipartBody.Part> lstMultipartFiles = new ArrayList<>();

            lstMultipartFiles.add(MultipartBody.Part.createFormData(ConstantVariables.MemberPhotoImageKeyNames.originalImgBlob.name(), lstFiles.get(0).getName(), RequestBody.create(MediaType.parse("image/png"), lstFiles.get(0))));
            lstMultipartFiles.add(MultipartBody.Part.createFormData(ConstantVariables.MemberPhotoImageKeyNames.img430Blog.name(), lstFiles.get(1).getName(), RequestBody.create(MediaType.parse("image/png"), lstFiles.get(1))));
            lstMultipartFiles.add(MultipartBody.Part.createFormData(ConstantVariables.MemberPhotoImageKeyNames.img200Blog.name(), lstFiles.get(2).getName(), RequestBody.create(MediaType.parse("image/png"), lstFiles.get(2))));
            return lstMultipartFiles;
        }
        return null;
    }


    /**
     * Copies first name, gender, gender preference, profile picture path and a picture-exists flag
     * into the session. Nothing is written unless the profile model, the session and
     * getPrInfoModel() are all non-null.
     */
    public static void updateMemberSessionInfo(NewProfileInfoModel mProfileModelInfo, SessionManager mSessionManager) {

        if (mProfileModelInfo != null && mSessionManager != null && mProfileModelInfo.getPrInfoModel() != null) {
            mSessionManager.setMemberFirstName(mProfileModelInfo.getPrInfoModel().getFirstName());
            mSessionManager.setMemberGender(mProfileModelInfo.getPrInfoModel().getGender());
            // The gender preference is read from getMpInfoModel(), which has no null check here,
            // so it must be set whenever getPrInfoModel() is.
            mSessionManager.setMemberGenderPref(mProfileModelInfo.getMpInfoModel().getGenderPref());
            mSessionManager.setMemberProfilePic(mProfileModelInfo.getPrInfoModel().getProfile_pic());
            // The flag comes from scanning the photo list with the same rule used by
            // updateMemberPhotoInfo.
            mSessionManager.setMemberProfilePicExist(isProfilePicExists(mProfileModelInfo.getPrInfoModel().getPrMemberPhotosModel()));
        }
    }

    /**
     * Finds the first photo with pic type 2 and a non-zero mpId, stores its path, sets the exists
     * flag and broadcasts the change. If no photo matches, or the list is null or empty, the
     * session is left as it was; the exists flag is not cleared.
     */
    public static void updateMemberPhotoInfo(SessionManager mSessionManager, List<MemberPhotoModel> lstProfilePics, SignalRService mSignalRService) {

        if (lstProfilePics != null && lstProfilePics.size() > 0) {
            for (MemberPhotoModel picModel : lstProfilePics) {
                // getMpId() is unboxed with intValue(), so a null mpId throws here. A pic type
                // other than 2 is skipped whatever its mpId.
                if (picModel.getPicType() == 2 && picModel.getMpId().intValue() != 0) {
                    mSessionManager.setMemberProfilePic(picModel.getPicPath());
                    mSessionManager.setMemberProfilePicExist(true);
                    Bundle bundle = new Bundle();
                    // The bundle has a single string extra, SB_ACTION set to PROFILE_PIC_UPDATE.
                    // It is only sent when a SignalRService was passed in.
                    bundle.putString("SB_ACTION", "PROFILE_PIC_UPDATE");
                    if (mSignalRService != null)
                        mSignalRService.SelfBroadcast(bundle);
                    // The break limits the method to at most one session write and one broadcast,
                    // even when several photos match.
                    break;
                }

            }
        }
    }

    /*
     * Check Profile Pic Exists or Not
     *
     * **/
    private static boolean isProfilePicExists(List<MemberPhotoModel> lstPhotoModels) {

        // Returns true at the first photo with pic type 2 and a non-zero mpId, and false for a
        // null or empty list. As above, a null mpId on a type-2 photo throws.
        if (lstPhotoModels != null && lstPhotoModels.size() > 0) {
            for (MemberPhotoModel profileModel : lstPhotoModels) {
                if (profileModel.getPicType() == 2 && profileModel.getMpId().intValue() != 0) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Returns true at the first photo with pic type 1. Unlike isProfilePicExists, mpId is not
     * checked, so an entry with mpId 0 still counts.
     */
    public static boolean isGalleryImageExist(List<MemberPhotoModel> lstPhotoModels) {

        if (lstPhotoModels != null && lstPhotoModels.size() > 0) {
            for (MemberPhotoModel profileModel : lstPhotoModels) {
                // The first match ends the scan, so the order of the list does not affect the
                // result.
                if (profileModel.getPicType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /*Set Pic position as per Clicked Item*/
    public static int picPostion(int intPosition, List<MemberPhotoModel> lstPhotoModels) {

        // Maps a pic order value to the list index of the first photo with that order. For
        // example, orders [3, 1, 2] with intPosition 1 give index 1. Returns -1 when nothing
        // matches or the list is null or empty.
        if (lstPhotoModels != null && lstPhotoModels.size() > 0) {
            for (int i = 0; i < lstPhotoModels.size(); i++) {
                if (lstPhotoModels.get(i).getPicOrder() == intPosition) return i;
            }
        }
        return -1;

    }

    /**
     * Loads a small thumbnail of the photo into the given view. The first attempt asks for a 100
     * by 100 pixel bitmap, and a failed load triggers one plain retry of the same URL.
     */
    public static void setPicture(final Context mContext, MemberPhotoModel photoModel, final ImageView ivPhoto1) {

        // getDimension returns a float pixel size, and the cast truncates it. The same value pads
        // all four sides.
        final int i = (int) mContext.getResources().getDimension(R.dimen._1sdp);
        ivPhoto1.setPadding(i, i, i, i);
        // The path segments "/p/tnb/" and "/p/tn/" are both rewritten to "/p/tns/" before the base
        // URL is prefixed. For example, "/a/p/tn/x.png" becomes "/a/p/tns/x.png". A path with
        // neither segment is used unchanged, and a null path throws.
        final String imgURL = ServerUtilities.BASE_IMAGE_URL + photoModel.getPicPath().replace("/p/tnb/", "/p/tns/").replace("/p/tn/", "/p/tns/");

        // Glide is started with the application context, so the request is not tied to the
        // lifecycle of the screen that owns the view.
        GlideApp.with(mContext.getApplicationContext())
                .asBitmap()
                .load(imgURL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ObjectKey(imgURL))
                .override(100, 100)
                .placeholder(R.drawable.ic_place_image_loader)
                .into(new SimpleTarget<Bitmap>() {
                    // The bitmap is set on the view by hand, because this target only receives the
                    // decoded image and does not bind to the view itself.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        ivPhoto1.setImageBitmap(resource);
                    }

                    // On failure a second request is made for the same URL without the size
                    // override, placeholder or signature, and Glide loads it straight into the
                    // view.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Calling super first keeps SimpleTarget's default failure handling before
                        // the retry starts.
                        super.onLoadFailed(errorDrawable);

                        // The retry has no failure handler of its own, so a second failure leaves
                        // whatever the view already shows.
                        GlideApp.with(mContext.getApplicationContext())
                                .asBitmap()
                                .load(imgURL)
                                .into(ivPhoto1);
                    }
                });
    }

    /**
     * Marks a photo as selected by replacing its background with the imagehighlight drawable.
     * resetPreivousBackGround undoes this on the previously selected view.
     */
    public static void setSelectedBackGround(Context mContext, ImageView mImageView) {
        mImageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.imagehighlight));
    }

    public static void resetPreivousBackGround(ImageView mImageView) {
        // Colour 0 is fully transparent, which removes the highlight drawable set by
        // setSelectedBackGround.
        mImageView.setBackgroundColor(0);
    }


    /**
     * Draws the preference sentence with bindPreferenceTxt and handles taps on its four parts:
     * gender, age range, radius and location. Edits to gender, age and radius change
     * mProfileMpModel and then call this method again, which rebuilds the sentence and a new
     * handler from the updated model.
     */
    public static void bindUpdatePrefenceValues(final Context mContext, final Singleton mSingleton, final SessionManager mSessionManager,
                                                final AllDDLDataModel allDDLDataModel, final NewProfileInfoModel.MatchPreferenceInfoModel mProfileMpModel, final TextView mTVYourPreferredItem, final OnTrophyUpdateListener onTrophyUpdateListener) {

        // Min age, max age and the radius text are read once when the sentence is built. The age
        // picker is seeded from these values, so the sentence has to be rebuilt after every change
        // for later taps to see the new values.
        final int minAge = mProfileMpModel.getAgeinfoModel().getMinAge();
        final int maxAge = mProfileMpModel.getAgeinfoModel().getMaxAge();
        final String locRadius = mProfileMpModel.getLocRadius().getTxt();

        // The location text comes from the preference location's city, state and country names
        // plus the member's own country name.
        final String location = Utilities.getLocationText(mProfileMpModel.getLocationInfoModel().getCityName(),
                mProfileMpModel.getLocationInfoModel().getStateName(), mProfileMpModel.getLocationInfoModel().getCountryName(),
                mSessionManager.getMemberCountryName());


        // The switch below expects the numbers 1 to 4 that bindPreferenceTxt gives its gender,
        // age, radius and location spans.
        bindPreferenceTxt(mContext, mSessionManager, mProfileMpModel.getGenderPref(), minAge, maxAge, locRadius, location, mTVYourPreferredItem, new ProfileItemSelected() {
            @Override
            public void onProfileItemSelected(ConstantVariables.SelectionTypes selectedIdentity, Bundle mBundle) {
                // A tap is ignored unless the identity, the bundle and its "Selected" key are all
                // present and the identity is PREFERRENCE_ITEM_CLICK.
                if (selectedIdentity != null && mBundle != null && mBundle.containsKey("Selected")) {
                    if (selectedIdentity == ConstantVariables.SelectionTypes.PREFERRENCE_ITEM_CLICK) {
                        switch (mBundle.getInt("Selected", -1)) {

                            // Gender preference is changed through a radio dialog. genderPrefClick
                            // updates the session and the server itself, and reports back here
                            // only when the choice differs from the stored one.
                            case 1:
                                /*Gender Pref*/

                                genderPrefClick(mContext, mSessionManager, new OnStringResponseListener() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // Only the exact string "true" counts as success. Any
                                        // other result shows the unable-to-update alert.
                                        if (!Utilities.isStringNullOrEmpty(result) && result.equals("true")) {

                                            // The stored preference is flipped rather than set
                                            // from a value, because the callback reports only that
                                            // the choice changed, not what was chosen.
                                            mProfileMpModel.setGenderPref(!mProfileMpModel.getGenderPref());
                                            // The recursive call redraws the sentence so the
                                            // gender word matches the flipped value.
                                            bindUpdatePrefenceValues(mContext, mSingleton, mSessionManager, allDDLDataModel, mProfileMpModel, mTVYourPreferredItem, onTrophyUpdateListener);

                                        } else {
                                            // The alert uses the generic heading and message
                                            // strings; nothing in the model or session is changed
                                            // on this path.
                                            DialogUtilities.showAlert(mContext,
                                                    mContext.getResources().getString(R.string.oops_heading),
                                                    mContext.getResources().getString(R.string.unable_to_update));
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        // Any progress dialog is cancelled before the error alert,
                                        // so the alert is not left underneath it.
                                        DialogUtilities.cancelProgressDialogActivity(mContext);
                                        DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
                                    }
                                });


                                break;
                            // Age range is picked with a number picker seeded with the values read
                            // when the sentence was built. No lists are passed, so the picker
                            // works on plain numbers.
                            case 2:


                                /*Min and Max Age Pref */
                                DialogUtilities.showCommonNumberPickerAlert(mContext,
                                        ConstantVariables.DefaultDropDownsType.MPUpdateMinMaxAge,
                                        minAge, maxAge, null,
                                        null, new OnMinMaxSelectedListener() {
                                            @Override
                                            public void onMinMaxAgeSelected(ConstantVariables.DefaultDropDownsType defaultDropDownsType,
                                                                            int selectedMinAge, int selectedMaxAge) {

                                                // The result is used only when the picker reports
                                                // the MPUpdateMinMaxAge type it was opened with.
                                                if (defaultDropDownsType == ConstantVariables.DefaultDropDownsType.MPUpdateMinMaxAge) {
                                                    // The model is updated and the sentence redrawn
                                                    // before the request goes out, so the screen shows
                                                    // the new range even if the request later fails.
                                                    mProfileMpModel.getAgeinfoModel().setMinAge(selectedMinAge);
                                                    mProfileMpModel.getAgeinfoModel().setMaxAge(selectedMaxAge);
                                                    bindUpdatePrefenceValues(mContext, mSingleton, mSessionManager, allDDLDataModel, mProfileMpModel, mTVYourPreferredItem, onTrophyUpdateListener);
                                                    // The four-argument preapreJsonObject sends the ages
                                                    // as strings under minAge and maxage. For example,
                                                    // 25 and 35 become "25" and "35". false means no
                                                    // progress dialog for this update.
                                                    callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPUpdateMinMaxAge,
                                                            mSessionManager.getMemberId(), String.valueOf(selectedMinAge), String.valueOf(selectedMaxAge)),
                                                            "/profile/agepref", onTrophyUpdateListener, false);

                                                }
                                            }
                                        });
                                break;
                            // Radius is picked in a single-choice dialog filled from the drop-down
                            // data that checkAllDDLData returns at the moment of the tap.
                            case 3:
                                // The preselected index is the current radius id minus 1, which
                                // assumes radius ids run from 1 in list order. For example, id 3
                                // preselects index 2.
                                showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.MPInfoLocRadius, checkAllDDLData(mContext, mSingleton),
                                        mProfileMpModel.getLocRadius().getId() - 1, new OnSCTextItemSelectorListeners() {
                                            @Override
                                            public void onItemsSelected(int position, String selected) {
                                                // The new id and display text are taken from the
                                                // same position in the Singleton's radius list, so
                                                // the dialog's order must match that list.
                                                mProfileMpModel.getLocRadius().setId(mSingleton.getAllDDLDataModel().getAboutmeData().getRadius().get(position).getRdId());
                                                mProfileMpModel.getLocRadius().setTxt(mSingleton.getAllDDLDataModel().getAboutmeData().getRadius().get(position).getDisplayTxt());
                                                // This redraw passes checkAllDDLData's result
                                                // instead of the allDDLDataModel parameter, so the
                                                // next handler is built with the Singleton's current
                                                // data.
                                                bindUpdatePrefenceValues(mContext, mSingleton, mSessionManager, checkAllDDLData(mContext, mSingleton), mProfileMpModel, mTVYourPreferredItem, onTrophyUpdateListener);
                                                // The body sends the radius id and a distance
                                                // converted by Utilities.getRadiusDistance for the
                                                // member's unit type, under locRadius and
                                                // locRadiusDistance.
                                                callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.Distance, mSessionManager.getMemberId(),
                                                        String.valueOf(checkAllDDLData(mContext, mSingleton).getAboutmeData().getRadius().get(position).getRdId()), String.valueOf(Utilities.getRadiusDistance(mSessionManager.getMemberUnitType(), checkAllDDLData(mContext, mSingleton).getAboutmeData().getRadius().get(position).getRadius()))),
                                                        "/profile/locationradiuspref", onTrophyUpdateListener, false);


                                            }

                                            @Override
                                            public void onCancelClicked(boolean isCancelClicked) {

                                            }
                                        });
                                break;
                            // Location is not changed here. LocationChooserActivity is started for
                            // a result with the MPInfoTxtLocation type, and the answer comes back
                            // through REQUEST_CODE_LOCATON_SELECT.
                            case 4:
                                Intent mIntent = new Intent(mContext, LocationChooserActivity.class);
                                mIntent.putExtra("subs", ConstantVariables.DefaultDropDownsType.MPInfoTxtLocation);
                                // Selected is -1 here, whereas the home-town chooser in
                                // clickAndUpdateView passes its row position.
                                mIntent.putExtra("Selected", -1);
                                ((Activity) mContext).startActivityForResult(mIntent, RequestCodeTypes.REQUEST_CODE_LOCATON_SELECT);

                                break;
                        }
                    }
                }

            }
        });

    }

    /**
     * Treats the drop-down data as missing when the model or any one of its five sections is null,
     * and then asks Utilities.getAllDDLDataModel to load it.
     */
    private static AllDDLDataModel checkAllDDLData(Context mContext, final Singleton mSingleton) {
        if (mSingleton.getAllDDLDataModel() == null
                || mSingleton.getAllDDLDataModel().getPtData() == null
                || mSingleton.getAllDDLDataModel().getLifeStyleData() == null
                || mSingleton.getAllDDLDataModel().getHbyData() == null
                || mSingleton.getAllDDLDataModel().getAppearanceData() == null
                || mSingleton.getAllDDLDataModel().getAboutmeData() == null) {

            // The loaded model replaces the Singleton's copy only when it is non-null, so a failed
            // load keeps whatever was there before.
            Utilities.getAllDDLDataModel(mContext, new OnAllDDLDataModelResponseListener() {
                @Override
                public void onAllDDLDataModelResponseListener(AllDDLDataModel allDDLDataModel) {
                    if (allDDLDataModel != null)
                        mSingleton.setAllDDLDataModel(allDDLDataModel);
                }
            });

        }
        // Whatever the Singleton holds at this moment is returned. If the listener above has not
        // run yet, this can be null or the incomplete model that triggered the load.
        return mSingleton.getAllDDLDataModel();
    }

    /*
     * Binding Lables Look Like Text. And Adding ClickHandler
     *
     * **/
    private static void bindPreferenceTxt(final Context mContext, SessionManager mSessionManager, boolean genderPref, final int minAge, final int maxAge, String locRadius, String location, TextView mTVYourPreferredItem, final ProfileItemSelected profileItemSelected) {

        // The sentence is built from six pieces in order: the gender word, " age ", the age range,
        // " within ", the radius followed directly by the unit word, and then the location. Any
        // spacing between the radius, the unit and the location must come from those strings
        // themselves.
        String genderPrefText = genderPref ? mContext.getResources().getString(R.string.men) : mContext.getResources().getString(R.string.women);
        // For example, ages 25 and 35 give "25-35", with no spaces.
        String ageRange = minAge + "-" + maxAge;
        // The unit word comes from Utilities.MilesOrKmsSelfProfile for the member's unit type and
        // is lower-cased before display.
        String miles = Utilities.MilesOrKmsSelfProfile(mSessionManager.getMemberUnitType()).toLowerCase();


        SpannableString spangenderPrefText = new SpannableString(genderPrefText);
        // The clickable pieces share one style: profile_quesn colour, a ClickableSpan numbered 1
        // to 4 for the handler in bindUpdatePrefenceValues, and a RelativeSizeSpan. The linking
        // words use self_profile_common_header colour and cannot be tapped.
        spangenderPrefText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.profile_quesn)), 0, genderPrefText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spangenderPrefText.setSpan(new ClickableSpan(1, profileItemSelected), 0, genderPrefText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A RelativeSizeSpan of 1f keeps the text at its normal size.
        spangenderPrefText.setSpan(new RelativeSizeSpan(1f), 0, genderPrefText.length(), 0);

        // setText clears the previous content, so each redraw from bindUpdatePrefenceValues
        // replaces the old sentence instead of adding to it.
        mTVYourPreferredItem.setText(spangenderPrefText);

        /*Bind Gender Pref and Age Text*/
        String strAgeText = " age ";
        // " age " keeps its surrounding spaces so that it separates the gender word from the age
        // range.
        SpannableString strGenderAndAgeText = new SpannableString(strAgeText);
        strGenderAndAgeText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.self_profile_common_header)), 0, strAgeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTVYourPreferredItem.append(strGenderAndAgeText);

        /*Bind Age Range Text*/
        SpannableString spanAgeRangeText = new SpannableString(ageRange);
        spanAgeRangeText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.profile_quesn)), 0, ageRange.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanAgeRangeText.setSpan(new ClickableSpan(2, profileItemSelected), 0, ageRange.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanAgeRangeText.setSpan(new RelativeSizeSpan(1f), 0, ageRange.length(), 0);
        mTVYourPreferredItem.append(spanAgeRangeText);

        /*Bind Within Text*/
        strAgeText = " within ";
        SpannableString strWithinText = new SpannableString(strAgeText);
        strWithinText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.self_profile_common_header)), 0, strAgeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTVYourPreferredItem.append(strWithinText);

        /*Bind Within LocationRadius*/
        SpannableString spanLocRadius = new SpannableString(String.valueOf(locRadius));
        spanLocRadius.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.profile_quesn)), 0, String.valueOf(locRadius).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanLocRadius.setSpan(new ClickableSpan(3, profileItemSelected), 0, String.valueOf(locRadius).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanLocRadius.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(locRadius).length(), 0);
        mTVYourPreferredItem.append(spanLocRadius);

        /*Bind Miles or KMS Text*/
        SpannableString spanMilesAndKMSText = new SpannableString(miles);
        // The unit word is coloured but not clickable, so a tap on it does not open the radius
        // dialog.
        spanMilesAndKMSText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.self_profile_common_header)), 0, miles.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTVYourPreferredItem.append(spanMilesAndKMSText);

        /*Bind Location Text*/
        strAgeText = location;
        // The location is span number 4, which opens the location chooser.
        SpannableString strLocationText = new SpannableString(strAgeText);
        strLocationText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.profile_quesn)), 0, strAgeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strLocationText.setSpan(new ClickableSpan(4, profileItemSelected), 0, strAgeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strLocationText.setSpan(new RelativeSizeSpan(1f), 0, strAgeText.length(), 0);
        mTVYourPreferredItem.append(strLocationText);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // none of the four parts could be tapped.
        mTVYourPreferredItem.setLinksClickable(true);
        mTVYourPreferredItem.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /*
     * Gender Pref Click To Update
     *
     * */
    private static void genderPrefClick(final Context mContext, final SessionManager mSessionManager, final OnStringResponseListener onStringResponseListener) {

        // The options are the male and female strings. A stored preference of true preselects
        // index 0 and false preselects index 1, so choosing index 0 means true.
        DialogUtilities.showSingleChoiceRadioDialog(mContext, mContext.getResources().getString(R.string.gender_preference), null, null,
                new String[]{mContext.getResources().getString(R.string.user_male), mContext.getResources().getString(R.string.user_female)}, !mSessionManager.getMemberGenderPref() ? 1 : 0, new OnItemSelectedListener() {
                    @Override
                    public void onOkCancelClicked(boolean isOkClicked, int selectedId, String selectedValue) {
                        // Cancelling the dialog does nothing: the session, the server and the
                        // callback are all left alone.
                        if (isOkClicked) {

                            boolean selectedGenderPref = false;
                            if (selectedId == 0) {
                                selectedGenderPref = true;
                            }
                            // Choosing the value already stored in the session also does nothing,
                            // so no request is made when nothing changed.
                            if (selectedGenderPref != mSessionManager.getMemberGenderPref()) {
                                // With a null listener the choice is dropped entirely, and the
                                // session and server are not updated either.
                                if (onStringResponseListener != null) {
                                    // The session is updated before the callback, so a dialog
                                    // opened again at once preselects the new choice even while
                                    // the request is still running.
                                    mSessionManager.setMemberGenderPref(selectedGenderPref);
                                    onStringResponseListener.onSuccess("true");
                                    // The server update is started after the caller has already
                                    // redrawn from its flipped model.
                                    updateMemberGenderPref(mContext, mSessionManager, selectedGenderPref);
                                }
                            }
                        }
                    }
                });
    }

    /*
     * Update Member Gender Pref
     *
     * */
    private static void updateMemberGenderPref(final Context mContext, final SessionManager mSessionManager, boolean selectedGenderPref) {

        // The session value is written again here. This repeats the write in genderPrefClick, but
        // it also makes this method complete when used on its own.
        mSessionManager.setMemberGenderPref(selectedGenderPref);
        AccountServices mAccServices = new AccountServices(mContext);
        // A success result is ignored. On error the session keeps the new value, and only an alert
        // is shown.
        mAccServices.updateMemberGenderPref(new OnStringResponseListener() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(String errorMessage) {
                // Any progress dialog is cancelled first so the error alert is visible.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, errorMessage);
            }
        }, mSessionManager.getMemberId(), selectedGenderPref);
    }

    /**
     * Builds {memberId}. Returns null instead of throwing when the put fails.
     */
    public static JSONObject getProfileInfo(String strMemberId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", strMemberId);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the trophies as a horizontal list and opens a popup for a tapped trophy that is not
     * yet earned. Rows come from getNewTrophiesIconInfoModelList in the order email, social,
     * photo, mobile, profile fill.
     */
    public static void bindTrophies(final Context mContext, RecyclerView mRVTrophies, NewProfileInfoModel.TrophiesInfoModel mTrophiesInfoModel, final TrophieClickListener trophieClickListener) {

        // A trophy whose model is null adds no row, which shifts later positions away from the
        // click switch below.
        List<IconInfoModel> lstTrophyModel = getNewTrophiesIconInfoModelList(mContext, mTrophiesInfoModel);

        // A final alias lets the anonymous click listener read the trophies model.
        final NewProfileInfoModel.TrophiesInfoModel finalMTrophiesInfoModel = mTrophiesInfoModel;

        // The list is laid out horizontally and in normal order.
        mRVTrophies.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRVTrophies.setAdapter(new ProfileNewItemAdapter(mContext, lstTrophyModel, ConstantVariables.ProfileItemType.TROPHIES,
                ConstantVariables.ProfileItemType.SELF_PROFILE, new ProfileNewItemAdapter.OnProfileItemClickListener() {
            @Override
            public void onItemClick(final int position, final IconInfoModel model) {
                // A new list is made for every click, so the listener receives exactly one popup
                // type name.
                List<String> lstTrophyInfo = new ArrayList<>();

                // With a null listener every tap is ignored.
                if (trophieClickListener != null)
                {
                    // Position 0, the email trophy, has no case and does nothing; positions 1 to 4
                    // are social, photo, mobile and profile fill.
                    switch (position)
                    {
                        case 1:
                            // The popup opens only for a trophy whose status is false, so the
                            // status passed to the listener on this path is always false.
                            if (!finalMTrophiesInfoModel.getSocial().getStatus())
                            {
                                lstTrophyInfo.add(ConstantVariables.FtPopUpViewTypes.social_trophy.name());
                                trophieClickListener.OnTrophieItemClickListener(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.SOCIAL_ACCOUNT_TROPHY, lstTrophyInfo, finalMTrophiesInfoModel.getSocial().getStatus());
                            }
                            break;
                        case 2:
                            if (!finalMTrophiesInfoModel.getPhoto().getStatus())
                            {
                                lstTrophyInfo.add(ConstantVariables.FtPopUpViewTypes.photo_trophy.name());
                                trophieClickListener.OnTrophieItemClickListener(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.SELFIE_PIC_TROPHY, lstTrophyInfo, finalMTrophiesInfoModel.getPhoto().getStatus());
                            }
                            break;
                        case 3:
                            if (!finalMTrophiesInfoModel.getMobile().getStatus())
                            {
                                lstTrophyInfo.add(ConstantVariables.FtPopUpViewTypes.mobile_trophy.name());
                                trophieClickListener.OnTrophieItemClickListener(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.MOBILE_NUMBER_TROPHY, lstTrophyInfo, finalMTrophiesInfoModel.getMobile().getStatus());
                            }
                            break;
                        case 4:
                            if (!finalMTrophiesInfoModel.getProfileFill().getStatus())
                            {
                                lstTrophyInfo.add(ConstantVariables.FtPopUpViewTypes.profileFill.name());
                                trophieClickListener.OnTrophieItemClickListener(ConstantVariables.TROPHY_DIALOG_REQUEST_TYPES.PROFILE_COMPLETE_TROPHY, lstTrophyInfo,  finalMTrophiesInfoModel.getProfileFill().getStatus());
                            }
                            break;
                        // Any position beyond 4 is ignored.
                        default:
                            break;
                    }
                }
            }
        }));
        // The list does not take part in nested scrolling, so it scrolls as part of its parent.
        mRVTrophies.setNestedScrollingEnabled(false);

    }

    @SuppressLint("ResourceType")
    private static List<IconInfoModel> getNewTrophiesIconInfoModelList(Context mContext, NewProfileInfoModel.TrophiesInfoModel mTrophiesInfoModel) {

        // Each trophy's icon comes from one of two typed arrays, chosen by its status, at the same
        // index.
        List<IconInfoModel> lstTrophyModel = new ArrayList<>();


        // Both typed arrays must be released with recycle(), which happens at the end of the
        // method.
        TypedArray selectedResourceId = mContext.getResources().obtainTypedArray(R.array.trophies_selected);
        TypedArray unselectedResourceId = mContext.getResources().obtainTypedArray(R.array.trophies_unselected);

        // Index 0 is email, 1 social, 2 photo, 3 mobile and 4 profile fill. getStatus() is
        // unboxed, so a present trophy needs a non-null status.
        if (mTrophiesInfoModel.getEmail() != null) {
            lstTrophyModel.add(new IconInfoModel(mTrophiesInfoModel.getEmail().getTxt(), mTrophiesInfoModel.getEmail().getStatus() ? selectedResourceId.getResourceId(0, -1) : unselectedResourceId.getResourceId(0, -1),
                    mTrophiesInfoModel.getEmail().getStatus()));
        }
        if (mTrophiesInfoModel.getSocial() != null) {
            lstTrophyModel.add(new IconInfoModel(mTrophiesInfoModel.getSocial().getTxt(), mTrophiesInfoModel.getSocial().getStatus() ? selectedResourceId.getResourceId(1, -1) : unselectedResourceId.getResourceId(1, -1),
                    mTrophiesInfoModel.getSocial().getStatus()));
        }
        if (mTrophiesInfoModel.getPhoto() != null) {
            lstTrophyModel.add(new IconInfoModel(mTrophiesInfoModel.getPhoto().getTxt(), mTrophiesInfoModel.getPhoto().getStatus() ? selectedResourceId.getResourceId(2, -1) : unselectedResourceId.getResourceId(2, -1),
                    mTrophiesInfoModel.getPhoto().getStatus()));
        }
        if (mTrophiesInfoModel.getMobile() != null) {
            lstTrophyModel.add(new IconInfoModel(mTrophiesInfoModel.getMobile().getTxt(), mTrophiesInfoModel.getMobile().getStatus() ? selectedResourceId.getResourceId(3, -1) : unselectedResourceId.getResourceId(3, -1),
                    mTrophiesInfoModel.getMobile().getStatus()));
        }
        if (mTrophiesInfoModel.getProfileFill() != null) {
            lstTrophyModel.add(new IconInfoModel(mTrophiesInfoModel.getProfileFill().getTxt(), mTrophiesInfoModel.getProfileFill().getStatus() ? selectedResourceId.getResourceId(4, -1) : unselectedResourceId.getResourceId(4, -1),
                    mTrophiesInfoModel.getProfileFill().getStatus()));
        }
        // The arrays are recycled only after every getResourceId call, because a recycled
        // TypedArray must not be read.
        selectedResourceId.recycle();
        unselectedResourceId.recycle();
        return lstTrophyModel;
    }

    private static FlowLayout addSegmentFlowSegment(Context mContext, int maxSel, List<IdValueModel> lstSelectedHobbies, OnClickedBundleListener onClickedBundleListener) {

        // The chips are built from a copy of the caller's list. Unless it already holds exactly
        // maxSel entries, the "Add More" entry (id 500) is appended to that copy only, so the list
        // the profile model holds keeps just the selected entries.
        List<IdValueModel> lstChips = new ArrayList<>(lstSelectedHobbies);
        if (lstChips.size() != maxSel) {
            lstChips.add(bindaddMore());
        }

        // A new FlowLayout is built on every call. Chips are added in list order, so the Add More
        // chip, when present, comes last. For example, with maxSel 5, three selected items give
        // four chips and five selected items give five.
        FlowLayout mFlowLayout = new FlowLayout(mContext);
        for (int i = 0; i < lstChips.size(); i++) {
            mFlowLayout.addView(buildLabel(mContext, lstChips.get(i), onClickedBundleListener));
        }
        return mFlowLayout;
    }

    private static LinearLayout buildLabel(final Context mContext, final IdValueModel model, final OnClickedBundleListener onClickedBundleListener) {

        // Inflating with a null parent means the root layout parameters from the XML are not
        // applied. The FlowLayout sets how the chip is placed.
        LinearLayout llSingleItemLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.profile_flow_layout_design, null);
        // The inner container is the part that takes clicks; it is made visible for every chip.
        final LinearLayout lLCloseItem = (LinearLayout) llSingleItemLayout.findViewById(R.id.ll_self_flow_item);
        lLCloseItem.setVisibility(View.VISIBLE);
        ImageView iVCloseItem = (ImageView) llSingleItemLayout.findViewById(R.id.iv_item);

        final TextView tvRemoveItem = (TextView) llSingleItemLayout.findViewById(R.id.tv_add_remove_hobbies);
        // Only the Add More chip is restyled, with profile_quesn colour, Roboto Medium and the
        // pso_add_item icon. Other chips keep the layout's look.
        if (model.getId() == ConstantVariables.EMPTY_ADD_MORE) {
            tvRemoveItem.setTextColor(ContextCompat.getColor(mContext, R.color.profile_quesn));
            tvRemoveItem.setTypeface(Utilities.getTypeFace(mContext, "fonts/roboto/Roboto-Medium.ttf"));
            iVCloseItem.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pso_add_item));
        }
        tvRemoveItem.setText(model.getTxt());
        // Both views take the item's id as their view id. The click handler reads the id back from
        // the tapped view, so this id is how a removal names its item.
        tvRemoveItem.setId(model.getId());
        lLCloseItem.setId(model.getId());
        // The listener is on the container, so the id it reads is the one set on lLCloseItem.
        lLCloseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The chip stays unclickable for 800 ms after a tap, so a fast second tap cannot
                // send two add or remove events.
                view.setClickable(false);
                // With no listener the tap still disables and re-enables the chip, but nothing
                // else happens.
                if (onClickedBundleListener != null) {

                    Bundle mBundle = new Bundle();
                    // The bundle carries the tapped id under "Selected", which
                    // bindHobbiesVsPersonalityTrais reads to pick the item to remove.
                    mBundle.putInt("Selected", view.getId());

                    // The Add More id maps to AS_ADD_MORE; any other id maps to AS_REMOVE.
                    if (view.getId() == ConstantVariables.EMPTY_ADD_MORE) {
                        onClickedBundleListener.onClikedBundleListener(ConstantVariables.ActionSelectedIdentity.AS_ADD_MORE, mBundle);
                    } else {
                        onClickedBundleListener.onClikedBundleListener(ConstantVariables.ActionSelectedIdentity.AS_REMOVE, mBundle);

                    }


                }
                // new Handler() uses the looper of the thread running the click, which is the main
                // thread, so the re-enable also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                }, 800);
            }
        });

        return llSingleItemLayout;
    }

    /**
     * The Add More entry has status false and the fixed English text "Add More"; its text is not
     * read from resources.
     */
    private static IdValueModel bindaddMore() {
        IdValueModel mIdValueModel = new IdValueModel();
        mIdValueModel.setId(ConstantVariables.EMPTY_ADD_MORE);
        mIdValueModel.setStatus(false);
        mIdValueModel.setTxt("Add More");
        return mIdValueModel;
    }

    /**
     * Joins the ids with "," and no spaces; for example, ids 4, 9 and 12 give "4,9,12". An empty
     * list gives an empty string. This string is passed as SelectedItems to the chooser
     * activities.
     */
    public static String getSelectedIds(List<IdValueModel> lstIdValues) {
        StringBuilder sbIds = new StringBuilder();
        for (int i = 0; i < lstIdValues.size(); i++) {
            sbIds.append(lstIdValues.get(i).getId());
            // The comma is skipped after the last item, so the string has no trailing separator.
            if (i != lstIdValues.size() - 1) {
                sbIds.append(",");
            }
        }
        return sbIds.toString().trim();
    }

    /**
     * Returns the index of the first entry whose val equals the given id, or -1. For example, vals
     * [1, 2, 5] with id 5 give 2. The result is used as the preselected index for single-choice
     * dialogs.
     */
    private static int getItemPosition(int val, List<DDLModel> lstValues) {

        for (int i = 0; i < lstValues.size(); i++) {
            if (lstValues.get(i).getVal() == val) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Joins the selected texts with ", ". For example, "A" and "B" give "A, B". An empty list
     * gives an empty string.
     */
    private static String getSelectedValues(List<IdValueModel> lstSelectedIdVals) {
        StringBuilder sbValues = new StringBuilder();
        for (int i = 0; i < lstSelectedIdVals.size(); i++) {

            sbValues.append(lstSelectedIdVals.get(i).getTxt());
            if (i != lstSelectedIdVals.size() - 1) {
                sbValues.append(", ");
            }

        }
        // trim only removes leading and trailing whitespace from the whole result, not the
        // separators.
        return sbValues.toString().trim();
    }

    /**
     * Same joining as getSelectedValues, but over ValTxtModel entries from a chooser result.
     */
    private static String getSelectedValueTxt(List<ValTxtModel> lstValTxtModel) {

        StringBuilder sbText = new StringBuilder();
        for (int i = 0; i < lstValTxtModel.size(); i++) {
            sbText.append(lstValTxtModel.get(i).getTxt());

            if (i != lstValTxtModel.size() - 1) {
                sbText.append(", ");
            }

        }
        return sbText.toString().trim();

    }

    /**
     * Joins the chosen vals with "," and no spaces; for example, vals 3 and 7 give "3,7". The
     * result is sent as multiVal and stored as the row's selected ids.
     */
    public static String getSelectedIdVals(List<ValTxtModel> lstValTxtModel) {

        StringBuilder sbText = new StringBuilder();
        for (int i = 0; i < lstValTxtModel.size(); i++) {
            sbText.append(lstValTxtModel.get(i).getVal());

            if (i != lstValTxtModel.size() - 1) {
                sbText.append(",");
            }

        }
        return sbText.toString().trim();

    }

    /*Show single choice dialog for the given drop down type.*/
    private static void showCommonDialog(final Context mContext, ConstantVariables.DefaultDropDownsType defaultDropDownsType, AllDDLDataModel mAllDdlDataModel, int selectedId, OnSCTextItemSelectorListeners mItemSelectedListener) {

        // The dialog's options are built by Utilities.CreateModelValTxtModel for the type. Callers
        // use the position the listener returns to index their own drop-down list, so both must
        // keep the same order. selectedId is a list index, not an id; the lookup helpers give -1
        // when the current id is not in the list.
        DialogUtilities.showSingleChoiceTextDialog(mContext, getDropDownHeader(mContext, defaultDropDownsType), Utilities.getStringFromValueTextModel(Utilities.CreateModelValTxtModel(mAllDdlDataModel, defaultDropDownsType)), selectedId, mItemSelectedListener);
    }

    /*Getting drop down header text for the given drop down type.*/
    private static String getDropDownHeader(Context context, ConstantVariables.DefaultDropDownsType defaultDropDownsType) {

        // A type with no case below returns this initial empty header.
        String hederTxt = "";

        // Own-profile and preference variants of the same question share one header string.
        switch (defaultDropDownsType) {
            case BIEthnicity:

                hederTxt = context.getResources().getString(R.string.select_ethnicty);
                break;

            case BIReligion:

                hederTxt = context.getResources().getString(R.string.select_religion);
                break;
            case MQField:

                hederTxt = context.getResources().getString(R.string.select_area_work);
                break;

            case BIRelationShipStatus:
                hederTxt = context.getResources().getString(R.string.select_relationship_status);
                break;
            case MQEducation:

                hederTxt = context.getResources().getString(R.string.select_highest_degree);

                break;
            case MQLanguage:
                hederTxt = context.getResources().getString(R.string.select_language);
                break;
            case PrefLanguage:
                hederTxt = context.getResources().getString(R.string.select_pref_language);
                break;
            case MQFamilyLang:
                hederTxt = context.getResources().getString(R.string.select_family_language);
                break;
            case MQEyeColor:
                hederTxt = context.getResources().getString(R.string.select_EyeColor);
                break;

            case MQHairColor:

                hederTxt = context.getResources().getString(R.string.select_HairColor);

                break;
            case BIHeight:
                hederTxt = context.getResources().getString(R.string.select_Height);
                break;

            case BIBuild:
                hederTxt = context.getResources().getString(R.string.select_Build);
                break;

            case MPField:
                hederTxt = context.getResources().getString(R.string.select_field);
                break;
            case MPEducation:
                hederTxt = context.getResources().getString(R.string.select_highest_degree);
                break;
            // The own-profile and preference variants fall through to the same string, so changing
            // one header changes both.
            case MQSmoke:
            case MPSmoke:
                hederTxt = context.getResources().getString(R.string.select_smoke);
                break;
            case MQDrink:
            case MPDrink:
                hederTxt = context.getResources().getString(R.string.select_drink);
                break;

            case MQIdealRelationShip:
            case MPIdealRelationShip:
                hederTxt = context.getResources().getString(R.string.select_ideal_relationship_status);
                break;
            case MPNUmChildren:
            case BINumChildren:
                hederTxt = context.getResources().getString(R.string.select_nochild);
                break;
            case MPFutureChild:
            case BIFutureChildren:
                hederTxt = context.getResources().getString(R.string.select_future_child);
                break;
            case MPNumPets:
            case MQNumPets:
                hederTxt = context.getResources().getString(R.string.select_pets);
                break;
            case MPFuturePets:
            case MQFuturePets:
                hederTxt = context.getResources().getString(R.string.select_future_pets);
                break;
            case MPReligious:
            case MQReligious:
                hederTxt = context.getResources().getString(R.string.religious_are_you);
                break;
            case MPTraditional:
            case MQTraditional:
                hederTxt = context.getResources().getString(R.string.traditional_are_you);
                break;

            case MQDiet:
                hederTxt = context.getResources().getString(R.string.select_Diet);
                break;
            // The radius header is the only one with a suffix: the unit text from
            // Utilities.GetUnitText in parentheses after the select-distance text.
            case MPInfoLocRadius:
                SessionManager mSessionManager = new SessionManager(context);
                // This last case needs no break because nothing follows it.
                hederTxt = context.getResources().getString(R.string.select_distance) + " (" + Utilities.GetUnitText(mSessionManager.getMemberUnitType()) + ")";

        }
        // A type handled by none of the cases, for example MPInfoTxtLocation, reaches this point
        // with the initial value unchanged.
        return hederTxt;
    }


    /*
     * Click item and Update ListView.
     *
     * */
    public static void clickAndUpdateView(final Context mContext, final List<IconInfoModel> lstIconInfoModel, final TextView mTVName, final int position, final AllDDLDataModel allDDLDataModel,
                                          final SessionManager mSessionManager, final IconInfoModel iconModel, final ProfileNewItemAdapter commonBaseAdapter, final ConstantVariables.ProfileItemType mProfileItemType,
                                          final NewProfileInfoModel.ProfileInformationModel mProfileSelfInfo, final NewProfileInfoModel.MatchPreferenceInfoModel mProfileMpInfo, final OnTrophyUpdateListener onTrophyUpdateListener) {

        // The list type and row position pick the field. Positions follow the order of the three
        // list builders above. Single-choice fields open showCommonDialog with the current value's
        // index. On a pick they update the model, send the change, patch the row and refresh it.
        // Multi-select, hobby, trait and location fields start an activity for a result instead;
        // updateMultipleSelectedItems has the matching cases for applying those results.
        switch (mProfileItemType) {

            // Basic info positions 0 to 6 are ethnicity, religion, relationship status, children
            // count, future children, build and height.
            case BASIC_INFO:

                switch (position) {

                    // Ethnicity entries are EthnicityModel rather than DDLModel, so getEthnicityId
                    // finds the index by ethnicity id. An empty row's id of 0 usually gives -1,
                    // meaning no preselected option.
                    case 0:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.BIEthnicity, allDDLDataModel,
                                getEthnicityId(iconModel.getId(), allDDLDataModel.getAboutmeData().getEthnicity()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {

                                        // The chosen position indexes the same ethnicity list the
                                        // dialog was built from.
                                        mProfileSelfInfo.getPrEthnicityModel().setId(allDDLDataModel.getAboutmeData().getEthnicity().get(selectedPosition).getEthnicityId());
                                        // Status is set to true on every pick, so the row counts
                                        // as answered from now on.
                                        mProfileSelfInfo.getPrEthnicityModel().setStatus(true);
                                        mProfileSelfInfo.getPrEthnicityModel().setTxt(allDDLDataModel.getAboutmeData().getEthnicity().get(selectedPosition).getEthnicityName());
                                        // true shows a progress dialog until the call answers. In
                                        // this method only the basic-info cases pass true; the
                                        // other lists update without one.
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.BIEthnicity, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrEthnicityModel().getId())), "/profile/ethnicity", onTrophyUpdateListener, true);
                                        // The row's icon is replaced by a fixed pso_ drawable, not
                                        // the typed-array icon the builder used. The row name
                                        // takes the chosen text.
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrEthnicityModel().getId(),
                                                mProfileSelfInfo.getPrEthnicityModel().getStatus(), mProfileSelfInfo.getPrEthnicityModel().getTxt(), R.drawable.pso_ethnicity);
                                        // Only the changed position is redrawn.
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });


                        break;


                    // Religion follows the ethnicity pattern but matches by religion id through
                    // getReligionId.
                    case 1:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.BIReligion, allDDLDataModel,
                                getReligionId(iconModel.getId(), allDDLDataModel.getAboutmeData().getReligion()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {

                                        mProfileSelfInfo.getPrReligionModel().setId(allDDLDataModel.getAboutmeData().getReligion().get(selectedPosition).getReligionId());
                                        mProfileSelfInfo.getPrReligionModel().setStatus(true);
                                        mProfileSelfInfo.getPrReligionModel().setTxt(allDDLDataModel.getAboutmeData().getReligion().get(selectedPosition).getReligionName());
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.BIReligion, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrReligionModel().getId())), "/profile/religion", onTrophyUpdateListener, true);
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrReligionModel().getId(),
                                                mProfileSelfInfo.getPrReligionModel().getStatus(), mProfileSelfInfo.getPrReligionModel().getTxt(), R.drawable.pso_religion);
                                        commonBaseAdapter.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });
                        break;

                    case 2:
                        // Relationship status, children, build and height use DDLModel lists, so
                        // getItemPosition matches the row id against each entry's val.
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.BIRelationShipStatus, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getAboutmeData().getRsStatus()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {

                                        mProfileSelfInfo.getPrRsStatusModel().setId(allDDLDataModel.getAboutmeData().getRsStatus().get(selectedPosition).getVal());
                                        mProfileSelfInfo.getPrRsStatusModel().setStatus(true);
                                        mProfileSelfInfo.getPrRsStatusModel().setTxt(allDDLDataModel.getAboutmeData().getRsStatus().get(selectedPosition).getTxt());
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.BIRelationShipStatus, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrRsStatusModel().getId())), "/profile/rsstatus", onTrophyUpdateListener, true);

                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrRsStatusModel().getId(),
                                                mProfileSelfInfo.getPrRsStatusModel().getStatus(), mProfileSelfInfo.getPrRsStatusModel().getTxt(), R.drawable.pso_rl_status);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });

                        break;

                    // Children count and future children draw from two different lists in the
                    // lifestyle data: number of children and children preference.
                    case 3:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.BINumChildren,
                                allDDLDataModel, getItemPosition(iconModel.getId(), allDDLDataModel.getLifeStyleData().getNumOfChildren()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {
                                        mProfileSelfInfo.getPrChildrenCountModel().setId(allDDLDataModel.getLifeStyleData().getNumOfChildren().get(selectedPosition).getVal());
                                        mProfileSelfInfo.getPrChildrenCountModel().setTxt(allDDLDataModel.getLifeStyleData().getNumOfChildren().get(selectedPosition).getTxt());
                                        mProfileSelfInfo.getPrChildrenCountModel().setStatus(true);
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.BINumChildren, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrChildrenCountModel().getId())), "/profile/childrencnt", onTrophyUpdateListener, true);
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrChildrenCountModel().getId(), mProfileSelfInfo.getPrChildrenCountModel().getStatus(),
                                                mProfileSelfInfo.getPrChildrenCountModel().getTxt(), R.drawable.pso_no_child);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });

                        break;
                    case 4:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.BIFutureChildren, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getLifeStyleData().getChildrenPref()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {

                                        mProfileSelfInfo.getPrChildrenModel().setId(allDDLDataModel.getLifeStyleData().getChildrenPref().get(selectedPosition).getVal());
                                        mProfileSelfInfo.getPrChildrenModel().setTxt(allDDLDataModel.getLifeStyleData().getChildrenPref().get(selectedPosition).getTxt());
                                        mProfileSelfInfo.getPrChildrenModel().setStatus(true);
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.BIFutureChildren, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrChildrenModel().getId())), "/profile/children", onTrophyUpdateListener, true);
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrChildrenModel().getId(), mProfileSelfInfo.getPrChildrenModel().getStatus(),
                                                mProfileSelfInfo.getPrChildrenModel().getTxt(), R.drawable.pso_future_child);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {
                                    }
                                });
                        break;
                    case 5:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.BIBuild, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getAppearanceData().getBuild()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {


                                        mProfileSelfInfo.getPrBuildModel().setId(allDDLDataModel.getAppearanceData().getBuild().get(selectedPosition).getVal());
                                        mProfileSelfInfo.getPrBuildModel().setStatus(true);
                                        mProfileSelfInfo.getPrBuildModel().setTxt(allDDLDataModel.getAppearanceData().getBuild().get(selectedPosition).getTxt());
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.BIBuild, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrBuildModel().getId())), "/profile/build", onTrophyUpdateListener, true);
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrBuildModel().getId(),
                                                mProfileSelfInfo.getPrBuildModel().getStatus(), mProfileSelfInfo.getPrBuildModel().getTxt(), R.drawable.pso_build);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });

                        break;

                    // Height shows a formatted value in both the row and the name header, so this
                    // case does extra work after the row update.
                    case 6:

                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.BIHeight, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getAppearanceData().getHeight()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {


                                        mProfileSelfInfo.getPrHeightModel().setId(allDDLDataModel.getAppearanceData().getHeight().get(selectedPosition).getVal());
                                        mProfileSelfInfo.getPrHeightModel().setStatus(true);
                                        mProfileSelfInfo.getPrHeightModel().setTxt(allDDLDataModel.getAppearanceData().getHeight().get(selectedPosition).getTxt());
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.BIHeight, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrHeightModel().getId())), "/profile/height", onTrophyUpdateListener, true);
                                        // The row text is formatted by Utilities.getHeightFormated
                                        // for the member's unit type, while the model keeps the
                                        // raw text from the list.
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrHeightModel().getId(),
                                                mProfileSelfInfo.getPrHeightModel().getStatus(), Utilities.getHeightFormated(mSessionManager.getMemberUnitType(), mProfileSelfInfo.getPrHeightModel().getTxt()), R.drawable.pso_height);
                                        commonBaseAdapter.notifyItemChanged(position);

                                        //Update name, age and height text
                                        bindNameAgeHeight(mContext, mSessionManager, mTVName, mProfileSelfInfo.getFirstName(), mProfileSelfInfo.getAge(), mProfileSelfInfo.getPrHeightModel());
                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });
                        break;

                    default:
                        break;

                }


                break;

            // More-questions positions 0 to 7 are smoking, drinking, ideal relationship, area of
            // work, education, home town, pets count and future pets. All updates here pass false,
            // so no progress dialog is shown.
            case MORE_QUESTS:

                switch (position) {

                    case 0:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.MQSmoke, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getLifeStyleData().getSmoke()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {


                                        mProfileSelfInfo.getPrSmokeModel().setId(allDDLDataModel.getLifeStyleData().getSmoke().get(selectedPosition).getVal());
                                        mProfileSelfInfo.getPrSmokeModel().setTxt(allDDLDataModel.getLifeStyleData().getSmoke().get(selectedPosition).getTxt());
                                        mProfileSelfInfo.getPrSmokeModel().setStatus(true);
                                        // Smoking is sent under the key smoke to "/profile/smoke".
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MQSmoke, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrSmokeModel().getId())), "/profile/smoke", onTrophyUpdateListener, false);
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrSmokeModel().getId(),
                                                mProfileSelfInfo.getPrSmokeModel().getStatus(), mProfileSelfInfo.getPrSmokeModel().getTxt(), R.drawable.pso_smoke);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });

                        break;
                    case 1:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.MQDrink, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getLifeStyleData().getDrink()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {


                                        mProfileSelfInfo.getPrDrinkModel().setId(allDDLDataModel.getLifeStyleData().getDrink().get(selectedPosition).getVal());
                                        mProfileSelfInfo.getPrDrinkModel().setTxt(allDDLDataModel.getLifeStyleData().getDrink().get(selectedPosition).getTxt());
                                        mProfileSelfInfo.getPrDrinkModel().setStatus(true);
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MQDrink, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrDrinkModel().getId())), "/profile/drink", onTrophyUpdateListener, false);
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrDrinkModel().getId(),
                                                mProfileSelfInfo.getPrDrinkModel().getStatus(), mProfileSelfInfo.getPrDrinkModel().getTxt(), R.drawable.pso_drink);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });

                        break;
                    case 2:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.MQIdealRelationShip, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getLifeStyleData().getIdealRelationShip()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {

                                        mProfileSelfInfo.getPrIdealRelationshipModel().setId(allDDLDataModel.getLifeStyleData().getIdealRelationShip().get(selectedPosition).getVal());
                                        mProfileSelfInfo.getPrIdealRelationshipModel().setTxt(allDDLDataModel.getLifeStyleData().getIdealRelationShip().get(selectedPosition).getTxt());
                                        mProfileSelfInfo.getPrIdealRelationshipModel().setStatus(true);
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MQIdealRelationShip, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrIdealRelationshipModel().getId())), "/profile/idlrship", onTrophyUpdateListener, false);
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrIdealRelationshipModel().getId(),
                                                mProfileSelfInfo.getPrIdealRelationshipModel().getStatus(), mProfileSelfInfo.getPrIdealRelationshipModel().getTxt(), R.drawable.pso_ideal_relation);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });

                        break;
                    case 3:
                        // Area of work entries are AreaOfWorkModel, so getAreaWrkId matches by
                        // awId and the pick stores awId and awName.
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.MQField, allDDLDataModel,
                                getAreaWrkId(iconModel.getId(), allDDLDataModel.getAboutmeData().getAreaOfWork()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {


                                        mProfileSelfInfo.getPrAreaOfWorkModel().setId(allDDLDataModel.getAboutmeData().getAreaOfWork().get(selectedPosition).getAwId());
                                        mProfileSelfInfo.getPrAreaOfWorkModel().setStatus(true);
                                        mProfileSelfInfo.getPrAreaOfWorkModel().setTxt(allDDLDataModel.getAboutmeData().getAreaOfWork().get(selectedPosition).getAwName());
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MQField, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrAreaOfWorkModel().getId())), "/profile/areaofwork", onTrophyUpdateListener, false);
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrAreaOfWorkModel().getId(),
                                                mProfileSelfInfo.getPrAreaOfWorkModel().getStatus(), mProfileSelfInfo.getPrAreaOfWorkModel().getTxt(), R.drawable.pso_field);
                                        commonBaseAdapter.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });
                        break;
                    case 4:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.MQEducation, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getAboutmeData().getDegree()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {


                                        mProfileSelfInfo.getPrHighestDegreeModel().setId(allDDLDataModel.getAboutmeData().getDegree().get(selectedPosition).getVal());
                                        mProfileSelfInfo.getPrHighestDegreeModel().setStatus(true);
                                        mProfileSelfInfo.getPrHighestDegreeModel().setTxt(allDDLDataModel.getAboutmeData().getDegree().get(selectedPosition).getTxt());
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MQEducation, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrHighestDegreeModel().getId())), "/profile/education", onTrophyUpdateListener, false);
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrHighestDegreeModel().getId(),
                                                mProfileSelfInfo.getPrHighestDegreeModel().getStatus(), mProfileSelfInfo.getPrHighestDegreeModel().getTxt(), R.drawable.pso_educ);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });

                        break;

                    // Home town is chosen in LocationChooserActivity. The result has to be applied
                    // later, through updateMultipleSelectedItems with MQHometown.
                    case 5:
                        Intent mIntent = new Intent(mContext, LocationChooserActivity.class);
                        mIntent.putExtra("subs", ConstantVariables.DefaultDropDownsType.MQHometown);
                        // The row position is passed as Selected so the result can be matched to
                        // this row.
                        mIntent.putExtra("Selected", position);
                        ((Activity) mContext).startActivityForResult(mIntent, RequestCodeTypes.REQUEST_CODE_LOCATON_SELECT);
                        break;
                    case 6:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.MQNumPets, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getLifeStyleData().getNumOfPets()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {


                                        mProfileSelfInfo.getPrPetsCountModel().setId(allDDLDataModel.getLifeStyleData().getNumOfPets().get(selectedPosition).getVal());
                                        mProfileSelfInfo.getPrPetsCountModel().setTxt(allDDLDataModel.getLifeStyleData().getNumOfPets().get(selectedPosition).getTxt());
                                        mProfileSelfInfo.getPrPetsCountModel().setStatus(true);
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MQNumPets, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrPetsCountModel().getId())), "/profile/petscnt", onTrophyUpdateListener, false);
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrPetsCountModel().getId(),
                                                mProfileSelfInfo.getPrPetsCountModel().getStatus(), mProfileSelfInfo.getPrPetsCountModel().getTxt(), R.drawable.pso_no_pets);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });

                        break;
                    case 7:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.MQFuturePets, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getLifeStyleData().getPetPref()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {

                                        mProfileSelfInfo.getPrPetsModel().setId(allDDLDataModel.getLifeStyleData().getPetPref().get(selectedPosition).getVal());
                                        mProfileSelfInfo.getPrPetsModel().setTxt(allDDLDataModel.getLifeStyleData().getPetPref().get(selectedPosition).getTxt());
                                        mProfileSelfInfo.getPrPetsModel().setStatus(true);
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MQFuturePets, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileSelfInfo.getPrPetsModel().getId())), "/profile/pets", onTrophyUpdateListener, false);
                                        updateListValues(lstIconInfoModel, position, mProfileSelfInfo.getPrPetsModel().getId(), mProfileSelfInfo.getPrPetsModel().getStatus(),
                                                mProfileSelfInfo.getPrPetsModel().getTxt(), R.drawable.pso_future_pets);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });

                        break;

                    default:
                        break;
                }
                break;
            // Match-preference positions 0 to 8 follow getMatachPreferenceInfo. Positions 0, 1, 2
            // and 5 start ProfileMultiSelectActivity, 7 and 8 start NewHobbiesVsTraitsActivity, 3
            // and 4 open single-choice dialogs, and 6 opens the height picker.
            case MATCH_PREFERE:


                switch (position) {
                    case 0:
                        Intent mIntent1 = new Intent(mContext, ProfileMultiSelectActivity.class);
                        // SelectedItems is the row's current selected-ids string, for example
                        // "3,7", so the chooser can open with those items ticked.
                        mIntent1.putExtra("SelectedItems", iconModel.getSelectedIds());
                        mIntent1.putExtra("Selected", position);
                        mIntent1.putExtra("subs", ConstantVariables.DefaultDropDownsType.MPEthnicity);
                        ((Activity) mContext).startActivityForResult(mIntent1, RequestCodeTypes.REQUEST_CODE_MUTIPLE_SELECTION);

                        break;

                    case 1:
                        Intent mIntent2 = new Intent(mContext, ProfileMultiSelectActivity.class);
                        mIntent2.putExtra("SelectedItems", iconModel.getSelectedIds());
                        mIntent2.putExtra("Selected", position);
                        mIntent2.putExtra("subs", ConstantVariables.DefaultDropDownsType.MPReligion);
                        ((Activity) mContext).startActivityForResult(mIntent2, RequestCodeTypes.REQUEST_CODE_MUTIPLE_SELECTION);
                        break;
                    case 2:
                        Intent mIntent3 = new Intent(mContext, ProfileMultiSelectActivity.class);
                        mIntent3.putExtra("SelectedItems", iconModel.getSelectedIds());
                        mIntent3.putExtra("Selected", position);
                        mIntent3.putExtra("subs", ConstantVariables.DefaultDropDownsType.MPRelationShip);
                        ((Activity) mContext).startActivityForResult(mIntent3, RequestCodeTypes.REQUEST_CODE_MUTIPLE_SELECTION);

                        break;
                    // Children count and future children are single-choice in the preferences too,
                    // and write to the match-preference models.
                    case 3:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.MPNUmChildren, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getLifeStyleData().getNumOfChildren()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {
                                        mProfileMpInfo.getMpChildrenCountModel().setId(allDDLDataModel.getLifeStyleData().getNumOfChildren().get(selectedPosition).getVal());
                                        mProfileMpInfo.getMpChildrenCountModel().setTxt(allDDLDataModel.getLifeStyleData().getNumOfChildren().get(selectedPosition).getTxt());
                                        mProfileMpInfo.getMpChildrenCountModel().setStatus(true);
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPNUmChildren, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileMpInfo.getMpChildrenCountModel().getId())), "/profile/childrencntpref", onTrophyUpdateListener, false);
                                        updateListValues(lstIconInfoModel, position, mProfileMpInfo.getMpChildrenCountModel().getId(), mProfileMpInfo.getMpChildrenCountModel().getStatus(),
                                                mProfileMpInfo.getMpChildrenCountModel().getTxt(), R.drawable.pso_no_child);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });


                        break;
                    case 4:
                        showCommonDialog(mContext, ConstantVariables.DefaultDropDownsType.MPFutureChild, allDDLDataModel,
                                getItemPosition(iconModel.getId(), allDDLDataModel.getLifeStyleData().getChildrenPref()), new OnSCTextItemSelectorListeners() {
                                    @Override
                                    public void onItemsSelected(int selectedPosition, String selected) {
                                        mProfileMpInfo.getMpChildrenModel().setId(allDDLDataModel.getLifeStyleData().getChildrenPref().get(selectedPosition).getVal());
                                        mProfileMpInfo.getMpChildrenModel().setTxt(allDDLDataModel.getLifeStyleData().getChildrenPref().get(selectedPosition).getTxt());
                                        mProfileMpInfo.getMpChildrenModel().setStatus(true);
                                        callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPFutureChild, mSessionManager.getMemberId(),
                                                String.valueOf(mProfileMpInfo.getMpChildrenModel().getId())), "/profile/childrenpref", onTrophyUpdateListener, false);
                                        updateListValues(lstIconInfoModel, position, mProfileMpInfo.getMpChildrenModel().getId(), mProfileMpInfo.getMpChildrenModel().getStatus(),
                                                mProfileMpInfo.getMpChildrenModel().getTxt(), R.drawable.pso_future_child);
                                        commonBaseAdapter.notifyItemChanged(position);

                                    }

                                    @Override
                                    public void onCancelClicked(boolean isCancelClicked) {

                                    }
                                });

                        break;
                    case 5:
                        Intent mIntent6 = new Intent(mContext, ProfileMultiSelectActivity.class);
                        mIntent6.putExtra("SelectedItems", iconModel.getSelectedIds());
                        mIntent6.putExtra("Selected", position);
                        mIntent6.putExtra("subs", ConstantVariables.DefaultDropDownsType.MPBuild);
                        ((Activity) mContext).startActivityForResult(mIntent6, RequestCodeTypes.REQUEST_CODE_MUTIPLE_SELECTION);

                        break;

                    case 6:
                        // Two separate copies of the Singleton's height list feed the min and max
                        // pickers, so the picker cannot change the shared list.
                        final List<DDLModel> mNewListMinHeightModel = getMinMaxHeights(ConstantVariables.MinMaxHeightType.Min_height);
                        final List<DDLModel> mNewListMaxHeightModel = getMinMaxHeights(ConstantVariables.MinMaxHeightType.Max_height);


                        // Default picker indexes are 0 and 1, used when the row still holds "-1".
                        int defMinHeight = 0, defMaxHeight = 1;

                        // A filled row holds "minId,maxId". Each id minus 1 becomes a picker
                        // index, so "5,12" opens at indexes 4 and 11. This assumes height ids run
                        // from 1 in list order.
                        if (!iconModel.getSelectedIds().equals("-1")) {
                            String[] selectedIDS = iconModel.getSelectedIds().split(",");

                            defMinHeight = Integer.parseInt(selectedIDS[0]) - 1;
                            defMaxHeight = Integer.parseInt(selectedIDS[1]) - 1;

                        }

                        /*Max and Min Height Pref*/
                        DialogUtilities.showCommonNumberPickerAlert(mContext, ConstantVariables.DefaultDropDownsType.MPMinMaxHeight,
                                defMinHeight, defMaxHeight, mNewListMinHeightModel,
                                mNewListMaxHeightModel, new OnMinMaxSelectedListener() {
                                    // The picker reports indexes, which are converted back to ids
                                    // below.
                                    @Override
                                    public void onMinMaxAgeSelected(ConstantVariables.DefaultDropDownsType defaultDropDownsType, int minValue, int maxValue) {

                                        // Only a result of the MPMinMaxHeight type opened here is
                                        // applied.
                                        if (defaultDropDownsType == ConstantVariables.DefaultDropDownsType.MPMinMaxHeight) {
                                            // Index plus 1 is the height id. For example, index 4
                                            // looks up val 5. When no entry has that val,
                                            // getSelectedHeightModel returns a model with no
                                            // fields set.
                                            mProfileMpInfo.getMpHeightModel().setMinHeight(getSelectedHeightModel(minValue + 1, mNewListMinHeightModel));
                                            mProfileMpInfo.getMpHeightModel().setMaxHeight(getSelectedHeightModel(maxValue + 1, mNewListMaxHeightModel));
                                            mProfileMpInfo.getMpHeightModel().setStatus(true);
                                            // The row's selected ids become "minId,maxId" again,
                                            // and its text shows the two formatted heights joined
                                            // by " - ".
                                            updateListValues(lstIconInfoModel, position, mProfileMpInfo.getMpHeightModel().getMinHeight().getId() + "," + mProfileMpInfo.getMpHeightModel().getMaxHeight().getId(),
                                                    true, Utilities.getHeightFormated(mSessionManager.getMemberUnitType(), mProfileMpInfo.getMpHeightModel().getMinHeight().getTxt()) + " - " + Utilities.getHeightFormated(mSessionManager.getMemberUnitType(), mProfileMpInfo.getMpHeightModel().getMaxHeight().getTxt()), R.drawable.pso_height);
                                            // The four-argument overload sends both ids as strings
                                            // under minHeight and maxHeight.
                                            callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPMinMaxHeight, mSessionManager.getMemberId(),
                                                    String.valueOf(mProfileMpInfo.getMpHeightModel().getMinHeight().getId()), String.valueOf(mProfileMpInfo.getMpHeightModel().getMaxHeight().getId())), "/profile/heightpref", onTrophyUpdateListener, false);
                                            commonBaseAdapter.notifyItemChanged(position);
                                        }
                                    }
                                });

                        break;
                    // Hobbies and personality start NewHobbiesVsTraitsActivity with their own
                    // request code, REQUEST_CODE_HOBBIES_PERSONALITY_TRAITS, not the multi-select
                    // one.
                    case 7:
                        Intent mIntent8 = new Intent(mContext, NewHobbiesVsTraitsActivity.class);
                        mIntent8.putExtra("SelectedItems", iconModel.getSelectedIds());
                        mIntent8.putExtra("Selected", position);
                        mIntent8.putExtra("subs", ConstantVariables.DefaultDropDownsType.MPHobbies);
                        ((Activity) mContext).startActivityForResult(mIntent8, RequestCodeTypes.REQUEST_CODE_HOBBIES_PERSONALITY_TRAITS);
                        break;

                    case 8:
                        Intent mIntent9 = new Intent(mContext, NewHobbiesVsTraitsActivity.class);
                        mIntent9.putExtra("SelectedItems", iconModel.getSelectedIds());
                        mIntent9.putExtra("Selected", position);
                        mIntent9.putExtra("subs", ConstantVariables.DefaultDropDownsType.MPPersonality);
                        ((Activity) mContext).startActivityForResult(mIntent9, RequestCodeTypes.REQUEST_CODE_HOBBIES_PERSONALITY_TRAITS);
                        break;

                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first entry whose val equals value, copied into an IdValueModel with status
     * true. When nothing matches, the new model is returned without any setter called.
     */
    private static IdValueModel getSelectedHeightModel(int value, List<DDLModel> ddlModels) {

        IdValueModel idValueModel = new IdValueModel();

        // The loop stops at the first match, so duplicate vals resolve to the earliest entry.
        for (int i = 0; i < ddlModels.size(); i++) {
            if (ddlModels.get(i).getVal() == value) {
                idValueModel.setStatus(true);
                idValueModel.setTxt(ddlModels.get(i).getTxt());
                idValueModel.setId(ddlModels.get(i).getVal());
                break;
            }
        }
        return idValueModel;
    }


    /*
     *Binding Height MinMaxPref from Model
     *
     * */
    private static List<DDLModel> getMinMaxHeights(ConstantVariables.MinMaxHeightType minMaxHeightType) {

        // Both height types copy the same height list from the Singleton. Any other type gives an
        // empty list. The Singleton's drop-down data and its appearance section must be loaded.
        Singleton mSingleton = Singleton.getInstance();
        List<DDLModel> lstDDLModel = new ArrayList<>();
        if (minMaxHeightType == ConstantVariables.MinMaxHeightType.Min_height) {
            lstDDLModel.addAll(mSingleton.getAllDDLDataModel().getAppearanceData().getHeight());
        } else if (minMaxHeightType == ConstantVariables.MinMaxHeightType.Max_height) {
            lstDDLModel.addAll(mSingleton.getAllDDLDataModel().getAppearanceData().getHeight());
        }
        // A fresh ArrayList is returned, so callers can change it without touching the Singleton's
        // list.
        return lstDDLModel;
    }

    /**
     * Returns the list index of the area of work whose awId matches, or -1. For example, awIds
     * [10, 20] with 20 give 1.
     */
    private static Integer getAreaWrkId(int areawrkIds, List<AreaOfWorkModel> lstAreaWorkModel) {
        for (int i = 0; i < lstAreaWorkModel.size(); i++) {
            if (lstAreaWorkModel.get(i).getAwId() == areawrkIds) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the list index of the religion with the given id, or -1 when none matches.
     */
    private static Integer getReligionId(int religionId, List<ReligionModel> religionModels) {

        for (int i = 0; i < religionModels.size(); i++) {
            if (religionModels.get(i).getReligionId() == religionId) {
                return i;

            }
        }
        return -1;
    }

    /**
     * Returns the list index of the ethnicity with the given id, or -1 when none matches.
     */
    private static Integer getEthnicityId(int ethinicityId, List<EthnicityModel> ethnicityModels) {

        for (int i = 0; i < ethnicityModels.size(); i++) {
            if (ethnicityModels.get(i).getEthnicityId() == ethinicityId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Every body starts with memberId. The two values go under keys chosen by the type: age gives
     * minAge and maxage, height gives minHeight and maxHeight, and Distance gives locRadius and
     * locRadiusDistance. Any other type sends memberId only.
     */
    private static JSONObject preapreJsonObject(ConstantVariables.DefaultDropDownsType defaultDropDownsType, String strMemId, String minHeight, String maxHeight) {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("memberId", strMemId);
            // The parameters named minHeight and maxHeight carry the ages or the radius values for
            // the other two types.
            switch (defaultDropDownsType) {
                // The max key is "maxage" in lower case, while the min key is "minAge".
                case MPUpdateMinMaxAge:
                    jsonObject.put("minAge", minHeight);
                    jsonObject.put("maxage", maxHeight);
                    break;
                case MPMinMaxHeight:
                    jsonObject.put("minHeight", minHeight);
                    jsonObject.put("maxHeight", maxHeight);
                    break;
                case Distance:
                    jsonObject.put("locRadius", minHeight);
                    jsonObject.put("locRadiusDistance", maxHeight);
                    break;


            }
        } catch (JSONException e) {
            // After a failed put the partly filled object is still returned, unlike the helpers
            // that return null.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Puts memberId and one value under a key chosen by the type. For example, MPEthnicity with
     * "3,7" gives {memberId, multiVal:"3,7"}. A type with no case sends memberId only.
     */
    public static JSONObject preapreJsonObject(ConstantVariables.DefaultDropDownsType defaultDropDownsType, String strMemId, String action) {

        JSONObject jsonObject = new JSONObject();
        try {


            jsonObject.put("memberId", strMemId);

            // Own-profile and preference variants do not always share keys. MQNumPets uses petsCnt
            // while MPNumPets uses pets, and MQFuturePets uses pets while MPFuturePets uses
            // petsCnt.
            switch (defaultDropDownsType) {
                case BIEthnicity:

                    // The key is spelled "ethinicityId" in the body.
                    jsonObject.put("ethinicityId", action);


                    break;
                case BIReligion:

                    jsonObject.put("religionId", action);


                    break;
                case MQField:

                    jsonObject.put("areaWork", action);
                    break;

                case BIRelationShipStatus:
                    jsonObject.put("rShipStatus", action);


                    break;
                case MQEducation:

                    jsonObject.put("highestEdu", action);
                    break;
                // Every multi-select type, own or preference, sends its comma-joined ids under the
                // single key multiVal. The endpoint path is what tells the fields apart.
                case MQLanguage:
                case MQFamilyLang:
                case MPEthnicity:
                case MPReligion:
                case MPRelationShip:
                case MPEyeColor:
                case MPHairColor:
                case MPBuild:
                case MPDiet:
                case MPLanguage:
                case MPFamilyLanguage:
                case MyHobbies:
                case MYPersonality:
                case MPHobbies:
                case MPPersonality:
                    jsonObject.put("multiVal", action);
                    break;

                case MQEyeColor:
                    jsonObject.put("eyeColor", action);
                    break;

                case MQHairColor:
                    jsonObject.put("hairColor", action);
                    break;
                case BIHeight:
                    jsonObject.put("height", action);
                    break;

                case BIBuild:
                    jsonObject.put("build", action);
                    break;

                case MPField:
                    jsonObject.put("awId", action);
                    break;
                case MPEducation:
                    jsonObject.put("highestDegree", action);
                    break;
                case MQSmoke:
                    jsonObject.put("smoke", action);
                    break;
                case MPSmoke:
                    jsonObject.put("smoke", action);
                    break;
                case MQDrink:
                    jsonObject.put("drink", action);
                    break;
                case MPDrink:
                    jsonObject.put("drink", action);
                    break;


                case MQIdealRelationShip:
                    jsonObject.put("idealRelationship", action);
                    break;
                case MPIdealRelationShip:
                    jsonObject.put("idealRelationship", action);
                    break;
                case MPNUmChildren:
                    jsonObject.put("childrenCnt", action);
                    break;
                case BINumChildren:
                    jsonObject.put("childrenCnt", action);
                    break;
                case MPFutureChild:
                    jsonObject.put("children", action);
                    break;
                case BIFutureChildren:
                    jsonObject.put("children", action);
                    break;
                case MPNumPets:
                    jsonObject.put("pets", action);
                    break;
                case MQNumPets:
                    jsonObject.put("petsCnt", action);
                    break;
                case MPFuturePets:
                    jsonObject.put("petsCnt", action);
                    break;
                case MQFuturePets:
                    jsonObject.put("pets", action);
                    break;
                case MPReligious:
                    jsonObject.put("religious", action);
                    break;
                case MQReligious:
                    jsonObject.put("religious", action);
                    break;
                case MPTraditional:
                    jsonObject.put("traditional", action);
                    break;
                case MQTraditional:
                    jsonObject.put("traditional", action);
                    break;

                case MQDiet:
                    jsonObject.put("diet", action);
                    break;
                // With a single value only minHeight is sent. The height preference update in
                // clickAndUpdateView uses the two-value overload instead.
                case MPMinMaxHeight:
                    jsonObject.put("minHeight", action);
                    break;
                // A string home town goes under htCountry alone. updateMultipleSelectedItems uses
                // the CitiesByCountriesModel overload, which also sends the city.
                case MQHometown:
                    jsonObject.put("htCountry", action);
                    break;

                // Removing one hobby or trait sends the item's id under "val".
                case SingleTraitUpdate:
                case SingleHobbieUpdate:
                    jsonObject.put("val", action);
                    break;
            }
        } catch (JSONException e) {
            // On a failed put the object is still returned with memberId and any keys added before
            // the failure.
            e.printStackTrace();
        }

        return jsonObject;
    }


    /*Hit Server and Update and Response.*/
    public static void callCommonUpdateApi(final Context context, JSONObject jsonObject, String url, final OnTrophyUpdateListener onTrophyUpdateListener, final boolean isMobileUpdate) {

        // isMobileUpdate only controls the progress dialog. It is shown before the call and
        // cancelled in both callbacks.
        if (isMobileUpdate) {
            DialogUtilities.showProgressDialogActivity(context, context.getResources().getString(R.string.loading), false);
        }
        // A new service object is made for every update.
        SelfProfileServices mService = new SelfProfileServices(context);
        //Call the APi
        mService.commonApiServices(new OnModelResponseListener() {
            @Override
            public void onSuccess(Model model) {

                if (isMobileUpdate)
                    DialogUtilities.cancelProgressDialogActivity(context);

                // A null model on success is ignored without any message.
                if (model != null) {
                    // The cast assumes the service returns a SuccessResponseModel; any other type
                    // would throw here.
                    SuccessResponseModel successResponseModel = (SuccessResponseModel) model;
                    // The listener is called only when the status is true and both the
                    // member-profile response and the listener are non-null. A false status
                    // produces no alert.
                    if (successResponseModel.getStatus() &&
                            successResponseModel.getMemberProfileResponseModel() != null
                            && onTrophyUpdateListener != null) {
                        onTrophyUpdateListener.onTrophyUpdateListener(successResponseModel.getMemberProfileResponseModel());
                    }
                }
            }

            @Override
            public void onError(String errorResponse) {

                if (isMobileUpdate)
                    DialogUtilities.cancelProgressDialogActivity(context);

                // Errors always show an alert, whether or not a progress dialog was shown.
                DialogUtilities.showAPIErrorAlert(context, errorResponse);
            }
        }, jsonObject, url);
    }

    /**
     * Writes id, status, icon and display text into the row at position. The parameter named smoke
     * receives the icon resource. Java picks between the two overloads by the id's type: an
     * Integer or int such as -1 reaches setId here, and a String reaches setSelectedIds below.
     */
    private static void updateListValues(List<IconInfoModel> lstIconInfoModel, int position, Integer id, Boolean status, String txt, int smoke) {

        lstIconInfoModel.get(position).setId(id);
        lstIconInfoModel.get(position).setStatus(status);
        lstIconInfoModel.get(position).setImage(smoke);
        lstIconInfoModel.get(position).setName(txt);
    }

    /**
     * This overload is used for multi-select rows, where the id is a comma-joined string such as
     * "3,7".
     */
    private static void updateListValues(List<IconInfoModel> lstIconInfoModel, int position, String id, Boolean status, String txt, int smoke) {

        lstIconInfoModel.get(position).setSelectedIds(id);
        lstIconInfoModel.get(position).setStatus(status);
        lstIconInfoModel.get(position).setImage(smoke);
        lstIconInfoModel.get(position).setName(txt);
    }

    /**
     * Applies a chooser result to the model and the row at position. For multi-select types it
     * replaces the selected list, sets status to whether anything was chosen, sends the ids, sets
     * the row to the ids and joined texts, and refreshes the row. Home-town types read the place
     * from Singleton.getLocationChooserModel() instead of lstValTxtMode. A type with no case does
     * nothing.
     */
    public static void updateMultipleSelectedItems(Context context, SessionManager mSessionManager, List<IconInfoModel> lstIconInfoModel, ConstantVariables.DefaultDropDownsType defaultDropDownsType, List<ValTxtModel> lstValTxtMode, int position, ProfileNewItemAdapter commonBaseAdapter, NewProfileInfoModel mProfileModelInfo, OnTrophyUpdateListener onTrophyUpdateListener) {

        switch (defaultDropDownsType) {

            /*More Questions*/
            case MQLanguage:

                // Nothing happens when the field's model is null: no request, and the row is not
                // changed.
                if (mProfileModelInfo.getPrInfoModel().getPrLanguageModel() != null) {
                    // The chosen list is copied into new IdValueModel entries, so the model does
                    // not hold the chooser's ValTxtModel objects.
                    mProfileModelInfo.getPrInfoModel().getPrLanguageModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    // An empty choice clears the field. Status becomes false, the request sends an
                    // empty multiVal, and the row text becomes empty.
                    mProfileModelInfo.getPrInfoModel().getPrLanguageModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    // Each multi-select field has its own endpoint, while the body key is multiVal
                    // for all of them.
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MQLanguage, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/lang", onTrophyUpdateListener, false);
                    // The row's selected ids use the same comma string that is sent, so a later
                    // tap opens the chooser with those items ticked.
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_languages);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;

            case MQFamilyLang:
                if (mProfileModelInfo.getPrInfoModel().getPrFamilyLanguageModel() != null) {
                    mProfileModelInfo.getPrInfoModel().getPrFamilyLanguageModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getPrInfoModel().getPrFamilyLanguageModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MQFamilyLang, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/familylang", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_family_lang);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;
            case MQHometown:

                // The place comes from the Singleton's chooser model. If it is null, nothing
                // changes.
                if (Singleton.getLocationChooserModel() != null && mProfileModelInfo.getPrInfoModel().getPrGrowUpLocModel() != null) {
                    mProfileModelInfo.getPrInfoModel().getPrGrowUpLocModel().setStatus(true);
                    // bindLocationObject copies the ids and names but not the state id.
                    mProfileModelInfo.getPrInfoModel().getPrGrowUpLocModel().setSelected(bindLocationObject(Singleton.getLocationChooserModel()));

                    // This body sends htCountry and htCity taken from the chooser model.
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MQHometown, mSessionManager.getMemberId(),
                            Singleton.getLocationChooserModel()), "/profile/hometown", onTrophyUpdateListener, false);

                    // The row uses the Integer overload with -1, and its text is composed by
                    // Utilities.getLocationText, as in getMoreQuesionsInfo.
                    updateListValues(lstIconInfoModel, position, -1,
                            true, Utilities.getLocationText(mProfileModelInfo.getPrInfoModel().getPrGrowUpLocModel().getSelected().getCityName(),
                                    mProfileModelInfo.getPrInfoModel().getPrGrowUpLocModel().getSelected().getStateName(),
                                    mProfileModelInfo.getPrInfoModel().getPrGrowUpLocModel().getSelected().getCountryName(),
                                    mSessionManager.getMemberCountryName()), R.drawable.pso_hometown);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;


            /*Match Preference Informations*/
            case MPEthnicity:

                // Match-preference cases follow the same pattern on getMpInfoModel(), each with
                // its own endpoint.
                if (mProfileModelInfo.getMpInfoModel().getMpEthnicityModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpEthnicityModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getMpInfoModel().getMpEthnicityModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPEthnicity, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/ethnicitypref", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_ethnicity);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;
            case MPReligion:

                if (mProfileModelInfo.getMpInfoModel().getMpReligionModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpReligionModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getMpInfoModel().getMpReligionModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPReligion, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/religionpref", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_religion);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;
            case MPRelationShip:

                if (mProfileModelInfo.getMpInfoModel().getMpRsStatusModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpRsStatusModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getMpInfoModel().getMpRsStatusModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPRelationShip, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/rsstatuspref", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_rl_status);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;

            case MPLanguage:

                if (mProfileModelInfo.getMpInfoModel().getMpLanguageModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpLanguageModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getMpInfoModel().getMpLanguageModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPLanguage, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/langpref", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_languages);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;
            case MPFamilyLanguage:

                if (mProfileModelInfo.getMpInfoModel().getMpFamilyLanguageModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpFamilyLanguageModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getMpInfoModel().getMpFamilyLanguageModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPFamilyLanguage, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/familylangpref", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_family_lang);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;
            case MPHomeTown:

                // The preference home town also reads the Singleton's chooser model. Its body
                // sends country, state and city ids with the Id-suffixed keys.
                if (Singleton.getLocationChooserModel() != null && mProfileModelInfo.getMpInfoModel().getMpGrowUpLocModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpGrowUpLocModel().setStatus(true);
                    mProfileModelInfo.getMpInfoModel().getMpGrowUpLocModel().setSelected(bindLocationObject(Singleton.getLocationChooserModel()));
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPHomeTown, mSessionManager.getMemberId(),
                            Singleton.getLocationChooserModel()), "/profile/hometownpref", onTrophyUpdateListener, false);
                    // The row text joins the city, country and state names with "," in that order,
                    // without Utilities.getLocationText.
                    updateListValues(lstIconInfoModel, position, -1,
                            true, mProfileModelInfo.getMpInfoModel().getMpGrowUpLocModel().getSelected().getCityName() + "," +
                                    mProfileModelInfo.getMpInfoModel().getMpGrowUpLocModel().getSelected().getCountryName() + "," +
                                    mProfileModelInfo.getMpInfoModel().getMpGrowUpLocModel().getSelected().getStateName(), R.drawable.pso_hometown);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;
            case MPEyeColor:

                if (mProfileModelInfo.getMpInfoModel().getMpEyeColorModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpEyeColorModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getMpInfoModel().getMpEyeColorModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPEyeColor, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/eyecolorpref", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_eyecolor);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;
            case MPHairColor:

                if (mProfileModelInfo.getMpInfoModel().getMpHairColorModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpHairColorModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getMpInfoModel().getMpHairColorModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPHairColor, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/haircolorpref", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", mProfileModelInfo.getPrInfoModel().getGender() ? R.drawable.pso_m_hair_color : R.drawable.pso_f_hair_color);
                    commonBaseAdapter.notifyItemChanged(position);
                }

                break;
            case MPBuild:

                if (mProfileModelInfo.getMpInfoModel().getMpBuildModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpBuildModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getMpInfoModel().getMpBuildModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPBuild, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/buildpref", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_build);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;
            case MPDiet:

                if (mProfileModelInfo.getMpInfoModel().getMpDietModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpDietModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getMpInfoModel().getMpDietModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPDiet, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/dietpref", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_diet);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;
            case MPMinMaxHeight:

                // Height from a chooser is applied to the model and the row, but this case sends
                // no request.
                if (mProfileModelInfo.getMpInfoModel().getMpHeightModel() != null) {
                    // Entry 0 becomes the min height and entry 1 the max. bindMinMaxHeight returns
                    // null for an entry that is missing.
                    mProfileModelInfo.getMpInfoModel().getMpHeightModel().setMinHeight(bindMinMaxHeight(lstValTxtMode, 0));
                    mProfileModelInfo.getMpInfoModel().getMpHeightModel().setMaxHeight(bindMinMaxHeight(lstValTxtMode, 1));
                    mProfileModelInfo.getMpInfoModel().getMpHeightModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    // With at least one entry, the row id is the min id minus 1, otherwise -1. The
                    // text "min-max" needs two entries; for example, ("A", id 5) and ("B", id 12)
                    // give id 4 and text "A-B". With one entry the text stays empty.
                    updateListValues(lstIconInfoModel, position, lstValTxtMode.size() > 0 ? mProfileModelInfo.getMpInfoModel().getMpHeightModel().getMinHeight().getId() - 1 : -1,
                            lstValTxtMode.size() > 0 ? true : false, lstValTxtMode.size() > 1 ? mProfileModelInfo.getMpInfoModel().getMpHeightModel().getMinHeight().getTxt() + "-" +
                                    mProfileModelInfo.getMpInfoModel().getMpHeightModel().getMaxHeight().getTxt() : "", R.drawable.pso_family_lang);
                    commonBaseAdapter.notifyItemChanged(position);
                }

                break;

            // Hobbies and personality preferences send their comma-joined ids to their own
            // endpoints as multiVal.
            case MPHobbies:

                if (mProfileModelInfo.getMpInfoModel().getMpHobbiesModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpHobbiesModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getMpInfoModel().getMpHobbiesModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPHobbies, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/hobbiespref", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_hobbies);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;
            case MPPersonality:

                if (mProfileModelInfo.getMpInfoModel().getMpPersonalityTratisModel() != null) {
                    mProfileModelInfo.getMpInfoModel().getMpPersonalityTratisModel().setSelected(bindUpdatedIdvalueLst(lstValTxtMode));
                    mProfileModelInfo.getMpInfoModel().getMpPersonalityTratisModel().setStatus(lstValTxtMode.size() > 0 ? true : false);
                    callCommonUpdateApi(context, preapreJsonObject(ConstantVariables.DefaultDropDownsType.MPPersonality, mSessionManager.getMemberId(),
                            getSelectedIdVals(lstValTxtMode)), "/profile/ptpref", onTrophyUpdateListener, false);
                    updateListValues(lstIconInfoModel, position, getSelectedIdVals(lstValTxtMode),
                            lstValTxtMode.size() > 0 ? true : false,
                            lstValTxtMode.size() > 0 ? getSelectedValueTxt(lstValTxtMode) : "", R.drawable.pso_personality);
                    commonBaseAdapter.notifyItemChanged(position);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Copies city id and name, country id and name, and state name from the chooser model. The
     * state id is not copied.
     */
    private static NewProfileInfoModel.LocationModel bindLocationObject(CitiesByCountriesModel citiesByCountriesModel) {


        NewProfileInfoModel.LocationModel locationModel = new NewProfileInfoModel.LocationModel();
        locationModel.setCityId(citiesByCountriesModel.getCityId());
        locationModel.setCityName(citiesByCountriesModel.getCityName());
        locationModel.setCountryName(citiesByCountriesModel.getCountryName());
        locationModel.setCountryId(citiesByCountriesModel.getCountryId());
        locationModel.setStateName(citiesByCountriesModel.getStateName());
        return locationModel;

    }


    /**
     * Returns a new IdValueModel with the text and val of the entry at position, or null when the
     * list is too short. Status is left unset.
     */
    private static IdValueModel bindMinMaxHeight(List<ValTxtModel> lstValTxtMode, int position) {

        if (lstValTxtMode.size() > position) {
            IdValueModel idValueModel = new IdValueModel();
            idValueModel.setTxt(lstValTxtMode.get(position).getTxt());
            idValueModel.setId(lstValTxtMode.get(position).getVal());
            return idValueModel;
        }
        return null;


    }

    /**
     * Converts each chosen ValTxtModel into an IdValueModel in the same order, with val becoming
     * id. An empty input gives an empty new list.
     */
    public static List<IdValueModel> bindUpdatedIdvalueLst(List<ValTxtModel> lstValTxtModel) {

        List<IdValueModel> lstIdValueModel = new ArrayList<>();
        for (int i = 0; i < lstValTxtModel.size(); i++) {
            IdValueModel singleObject = new IdValueModel();
            singleObject.setTxt(lstValTxtModel.get(i).getTxt());
            singleObject.setId(lstValTxtModel.get(i).getVal());
            lstIdValueModel.add(singleObject);
        }
        return lstIdValueModel;

    }

    /**
     * Builds the chip layout for a hobby or trait list and adds it to flowLayout; existing
     * children of flowLayout are kept. Add More starts the chooser with the current ids. Removal
     * sends a request for MyHobbies or MYPersonality, deletes the item from the model's selected
     * list and calls onOkCancelClick(true) so the caller can rebuild the chips.
     */
    public static void bindHobbiesVsPersonalityTrais(final Context mContext, final SessionManager mSessionManager, final ConstantVariables.DefaultDropDownsType defaultDropDownsType,
                                                     FlowLayout flowLayout, final NewProfileInfoModel.IdValuesMultiModel prPersonalityTraitsModel, final OnOkCancelDialogListener onkOkCancelDialogListener, final OnTrophyUpdateListener onTrophyUpdateListener) {

        // Chips are built from a copy of the selected list, so removing from the model below does
        // not change the chips already on screen.
        FlowLayout mFlowLayout = addSegmentFlowSegment(mContext, prPersonalityTraitsModel.getMaxSel(), prPersonalityTraitsModel.getSelected(), new OnClickedBundleListener() {
            @Override
            public void onClikedBundleListener(ConstantVariables.ActionSelectedIdentity actionType, Bundle arguments) {

                switch (actionType) {
                    // Add More starts NewHobbiesVsTraitsActivity with Selected -1 and the current
                    // ids, so the chooser opens with the existing picks ticked.
                    case AS_ADD_MORE:
                        Intent mIntent7 = new Intent(mContext, NewHobbiesVsTraitsActivity.class);
                        mIntent7.putExtra("subs", defaultDropDownsType);
                        mIntent7.putExtra("Selected", -1);
                        mIntent7.putExtra("SelectedItems", ProfileViewUtility.getSelectedIds(prPersonalityTraitsModel.getSelected()));
                        ((Activity) mContext).startActivityForResult(mIntent7, RequestCodeTypes.REQUEST_CODE_HOBBIES_PERSONALITY_TRAITS);
                        break;
                    // Remove uses the id that buildLabel put under "Selected".
                    case AS_REMOVE:
                        // A progress dialog is shown only when the list holds 2 or 3 entries. This
                        // count covers the selected entries only, not the "Add More" chip.
                        boolean isMobileUpdate = (prPersonalityTraitsModel.getSelected().size() == 3 || prPersonalityTraitsModel.getSelected().size() == 2) ? true : false;

                        // buildLabel always puts "Selected", so this check only guards against
                        // bundles built elsewhere.
                        if (arguments.containsKey("Selected")) {
                            // Only MyHobbies and MYPersonality send a request. For other types the
                            // item is still removed locally, with no request.
                            switch (defaultDropDownsType) {
                                case MyHobbies:
                                    callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.SingleHobbieUpdate, mSessionManager.getMemberId(),
                                            String.valueOf(arguments.getInt("Selected"))), "/profile/hobbiesrs", onTrophyUpdateListener, isMobileUpdate);
                                    break;
                                case MYPersonality:
                                    callCommonUpdateApi(mContext, preapreJsonObject(ConstantVariables.DefaultDropDownsType.SingleTraitUpdate, mSessionManager.getMemberId(),
                                            String.valueOf(arguments.getInt("Selected"))), "/profile/ptrs", onTrophyUpdateListener, isMobileUpdate);
                                    break;
                            }

                            // The first entry with the matching id is removed. For example, ids
                            // [4, 9, 12] with Selected 9 leave [4, 12]. This happens right after
                            // the request call, without waiting for its answer.
                            for (int i = 0; i < prPersonalityTraitsModel.getSelected().size(); i++) {
                                if (prPersonalityTraitsModel.getSelected().get(i).getId() == arguments.getInt("Selected")) {
                                    prPersonalityTraitsModel.getSelected().remove(i);
                                    break;
                                }
                            }

                            // The caller is told with true after every removal. A null listener is
                            // skipped.
                            if (onkOkCancelDialogListener != null) {
                                onkOkCancelDialogListener.onOkCancelClick(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The new chip layout is added as a child, so any previous layout in flowLayout stays in
        // place.
        flowLayout.addView(mFlowLayout);
    }

    /**
     * Home town and location updates are sent as ids taken from the chooser model. The own home
     * town sends country and city. The preference home town adds the state and uses "Id" suffixed
     * keys. The match location (MPInfoTxtLocation) also sends the coordinates, under "latitude" and
     * "longitute" exactly as spelled.
     */
    public static JSONObject preapreJsonObject(ConstantVariables.DefaultDropDownsType defaultDropDownsType, String strMemId, CitiesByCountriesModel lstValTxtMode) {


        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("memberId", strMemId);
            // A type without a case, for example MQField, sends memberId only.
            switch (defaultDropDownsType) {

                case MQHometown:

                    jsonObject.put("htCountry", lstValTxtMode.getCountryId());
                    jsonObject.put("htCity", lstValTxtMode.getCityId());

                    break;


                case MPHomeTown:
                    jsonObject.put("htCountryId", lstValTxtMode.getCountryId());
                    jsonObject.put("htStateId", lstValTxtMode.getStateId());
                    jsonObject.put("htCityId", lstValTxtMode.getCityId());

                    break;

                case MPInfoTxtLocation:
                    jsonObject.put("countryId", lstValTxtMode.getCountryId());
                    jsonObject.put("stateId", lstValTxtMode.getStateId());
                    jsonObject.put("cityId", lstValTxtMode.getCityId());
                    jsonObject.put("latitude", lstValTxtMode.getLat());
                    jsonObject.put("longitute", lstValTxtMode.getLong());

                    break;

                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /*On View Name Binding*/
    public static void bindNameAgeHeight(Context context, SessionManager mSessionManager, TextView mTVname, String Name, Integer Age, IdValueModel prHeightModel) {


        // Both typefaces are loaded from assets on each call: Medium for the name and Regular for
        // the rest.
        Typeface boldTypeFace = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/roboto/Roboto-Medium.ttf");
        Typeface regularTypeFace = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/roboto/Roboto-Regular.ttf");

        // Builds "Name, Age", plus ", Height " and the formatted height when the height status is
        // true. For example, "Ann" and 30 without height give "Ann, 30". getStatus() is unboxed,
        // so the height model needs a non-null status.
        String strText = Name + ", " +
                Age +
                (prHeightModel.getStatus() ? ", Height " + Utilities.getHeightFormated(mSessionManager.getMemberUnitType(), prHeightModel.getTxt()) : "");

        SpannableStringBuilder spannableString = new SpannableStringBuilder(strText);
        // The bold span covers the name and the comma after it. For "Ann, 30" that is indexes 0 to
        // 4, "Ann,".
        spannableString.setSpan(new CustomTypefaceSpan("", boldTypeFace), 0, Name.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // set bold

        // The regular span starts where the bold one ends, so every character has exactly one
        // typeface.
        spannableString.setSpan(new CustomTypefaceSpan("", regularTypeFace), Name.length() + 1, strText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // set regular


        mTVname.setText(spannableString);


    }

    /**
     * Shows the likes count and a strip of liker photos. Taps on the strip or on the likes
     * container open the likes sheet when the count is above 0 and the subscription id is 2;
     * otherwise the showPremiumInfoPopUp dialog is shown.
     */
    public static void bindLikesContent(final Context mContext, final Tracker mGATracker, LinearLayout mLLAddLikes, TextView mTVLikesCount, RecyclerView mRVPicAboutLikes,
                                        final NewProfileInfoModel.AboutDescriptionModel prAboutDescModel, final ConstantVariables.ProfilePageValuesKeys likesType, final SessionManager mSessionManager, int screenSize) {
        // Old child views are removed before the list is rebound.
        mRVPicAboutLikes.removeAllViews();

        // With a null count the text and colour are left as they were.
        if (prAboutDescModel.getAboutLikes().getLikesCnt() != null) {
            mTVLikesCount.setText(bindViewTexts(prAboutDescModel.getAboutLikes().getLikesCnt()));
            // The count is greyed when it is 0 or the subscription id is 1; otherwise it uses
            // profile_quesn.
            if ((prAboutDescModel.getAboutLikes().getLikesCnt() == 0) || (mSessionManager.getMemberSubscriptionId() == 1))
                mTVLikesCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_disable));
            else
                mTVLikesCount.setTextColor(ContextCompat.getColor(mContext, R.color.profile_quesn));
        }

        // With no photos the strip is hidden, but the container below is still shown and
        // clickable.
        if (prAboutDescModel.getAboutLikes().getPpics() != null && prAboutDescModel.getAboutLikes().getPpics().size() > 0) {

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            // With reverse layout and stack from end together, the first photo sits at the end
            // edge and later photos run toward the start.
            mLayoutManager.setReverseLayout(true);
            mLayoutManager.setStackFromEnd(true);
            mRVPicAboutLikes.setLayoutManager(mLayoutManager);
            // Up to four photos use a span count of 4. With more, the count is how many 30sdp
            // icons fit in the screen width, less 12sdp padding and the count text's width plus
            // 10sdp.
            int spanCount = 4;
            if (prAboutDescModel.getAboutLikes().getPpics().size() > 4) {
                int sizeIcon = (int) mContext.getResources().getDimension(R.dimen._30sdp);
                // A text width of 0 means the view has not been measured yet, so 150 pixels is
                // used in its place.
                int tVWidth = mTVLikesCount.getWidth() == 0 ? 150 : mTVLikesCount.getWidth();
                tVWidth = tVWidth + (int) mContext.getResources().getDimension(R.dimen._10sdp);
                int padding = (int) mContext.getResources().getDimension(R.dimen._12sdp);
                // Integer division rounds down. For example, screen 1080, padding 36, text 150
                // plus 30 and icon 90 give (1080 - 36 - 180) / 90 = 9.
                spanCount = ((screenSize - padding) - tVWidth) / sizeIcon;
            }

            // A tap in the strip follows the same gate as the container, without the analytics
            // event and without disabling a view.
            ProfileDescribeLikesAdapter profileNewItemAdapter = new ProfileDescribeLikesAdapter(mContext, prAboutDescModel.getAboutLikes().getPpics(), spanCount, new OnOkCancelDialogListener() {
                @Override
                public void onOkCancelClick(boolean isOkClicked) {

                    // getLikesCnt() is unboxed here, so the count must be non-null when the strip
                    // is tapped.
                    if (prAboutDescModel.getAboutLikes().getLikesCnt() > 0) {

                        if (checkMemberShipStatus(mSessionManager))
                            navigateToLikesBottomSheet(null, mContext, mSessionManager.getMemberId(), likesType, prAboutDescModel.getAboutLikes().getLikesCnt());
                        else
                            showPremiumInfoPopUp(mContext, mGATracker, mSessionManager);
                    }
                }
            });

            mRVPicAboutLikes.setAdapter(profileNewItemAdapter);
            mRVPicAboutLikes.setVisibility(View.VISIBLE);
            // A full refresh follows setting the adapter so the strip draws with the new data.
            profileNewItemAdapter.notifyDataSetChanged();
            mRVPicAboutLikes.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            mRVPicAboutLikes.setVisibility(View.GONE);
        }
        // The container's listener is replaced on every bind, so only the latest model is used.
        mLLAddLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no likes the tap does nothing, not even the analytics event.
                if (prAboutDescModel.getAboutLikes().getLikesCnt() > 0) {

                    // The analytics event is sent before the membership check, so it is logged
                    // whichever branch follows.
                    PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_sp_view_mode_page_bio_likes),
                            mContext.getResources().getString(R.string.fa_sp_view_mode_page_bio_likes), mContext.getResources().getString(R.string.fa_sp_view_mode_page));

                    if (checkMemberShipStatus(mSessionManager))
                        navigateToLikesBottomSheet(view, mContext, mSessionManager.getMemberId(), likesType, prAboutDescModel.getAboutLikes().getLikesCnt());
                    else
                        showPremiumInfoPopUp(mContext, mGATracker, mSessionManager);
                }
            }
        });
        // The container is shown whether or not there are photos.
        mLLAddLikes.setVisibility(View.VISIBLE);

    }

    /**
     * Only a subscription id of exactly 2 passes; any other value, including 1, leads to the
     * popup.
     */
    private static boolean checkMemberShipStatus(SessionManager mSessionManager) {
        return mSessionManager.getMemberSubscriptionId() == 2;
    }

    private static void showPremiumInfoPopUp(final Context mContext, final Tracker mGATracker, SessionManager mSessionManager) {

        // A trial value of 1 picks the trial dialog, and any other value picks the membership
        // dialog. Each sends its own analytics event first.
        int memberTrial = mSessionManager.getMemberTrail();
        final ConstantVariables.MemberShipDialogTypes memberShipDialogTypes;
        // The dialog type is fixed before the dialog opens, so the OK handler starts the activity
        // that matches the dialog shown.
        if (memberTrial == 1) {

            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_on_bio_ques_view_like_unlock_trial_click),
                    mContext.getResources().getString(R.string.fa_event_item_id_on_bio_ques_view_like_unlock_trial_click), mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
            memberShipDialogTypes = ConstantVariables.MemberShipDialogTypes.BioLiksVerifyMobile;
        } else {
            PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_on_bio_ques_view_like_go_premium_click),
                    mContext.getResources().getString(R.string.fa_event_item_id_on_bio_ques_view_like_go_premium_click), mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
            memberShipDialogTypes = ConstantVariables.MemberShipDialogTypes.BioLiksGoPremium;
        }

        DialogUtilities.showPremiumDialog(mContext, memberShipDialogTypes, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isOkClicked) {

                // OK starts UnlockTrialActivity for the trial dialog or MembershipActivity for the
                // membership dialog.
                if (isOkClicked) {
                    switch (memberShipDialogTypes) {

                        case BioLiksVerifyMobile:
                            mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
                            break;
                        case BioLiksGoPremium:
                            mContext.startActivity(new Intent(mContext, MembershipActivity.class));
                            break;
                    }

                } else {
                    // Cancel only logs the skip event.
                    PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, mContext.getResources().getString(R.string.fa_event_item_id_on_bio_ques_view_like_skip_click),
                            mContext.getResources().getString(R.string.fa_event_item_id_on_bio_ques_view_like_skip_click), mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));

                }
            }
        });
    }

    private static void navigateToLikesBottomSheet(final View view, final Context mContext, final String strMemberId, final ConstantVariables.ProfilePageValuesKeys likesType, final int likesCnt) {

        // The tapped view is disabled for 800 ms so a double tap cannot open two sheets. The strip
        // passes null, so nothing is disabled for it.
        if (view != null)
            view.setEnabled(false);

        // The sheet gets the BS_Likes_View_Self identity, the likes count, the likes type under
        // Selected, and the member id under the MemberId key name.
        Intent mIntentLikes = new Intent(mContext, BottomSheetActivity.class);
        mIntentLikes.putExtra("BottomAccessRequest", ConstantVariables.BottomSheetIdentity.BS_Likes_View_Self);
        mIntentLikes.putExtra("LikesCnt", likesCnt);
        mIntentLikes.putExtra("Selected", likesType);
        // The Context must be an Activity, because the sheet is started for a result with
        // REQUEST_CODE_BOTTOM_SHEET.
        mIntentLikes.putExtra(ConstantVariables.ProfilePageValuesKeys.MemberId.name(), strMemberId);
        ((Activity) mContext).startActivityForResult(mIntentLikes, RequestCodeTypes.REQUEST_CODE_BOTTOM_SHEET);

        // The view is enabled again after 800 ms whether or not the sheet is still open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view != null)
                    view.setEnabled(true);
            }
        }, 800);


    }

    private static String bindViewTexts(int likesCnt) {

        // Exactly 1 gives "1 Like", and any other count gives "N Likes". For example, 0 gives "0
        // Likes" and 12 gives "12 Likes".
        return (likesCnt == 1) ? likesCnt + " Like" : likesCnt + " Likes";
    }


    /**
     * Builds the likes paging body {memberId, pgNo, pgSize}. Returns null if a put fails.
     */
    public static JSONObject getLikesInfo(String memberId, int pgNo, int pgSize) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("pgNo", pgNo);
            jsonObject.put("pgSize", pgSize);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static JSONObject ftPopUpUpdate(String memberId, List<String> lstSelected) {


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            // The popup type names are wrapped in a JSONArray. For example, the list from a social
            // trophy tap gives ftPOPType ["social_trophy"].
            jsonObject.put("ftPOPType", new JSONArray(lstSelected));
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds " * " with only the asterisk, index 1 up to 2, coloured colorPrimary; the spaces keep
     * the default colour.
     */
    public static SpannableString spanable(Context mContext) {
        //Render the string
        SpannableString spanableString = new SpannableString(" * ");
        spanableString.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                1,
                2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableString;
    }

    /**
     * Same wording as bindViewTexts, but it tolerates a null model, likes object or count, and
     * falls back to "0 Likes" in those cases.
     */
    public static String likesCount(NewProfileInfoModel.AboutDescriptionModel prAboutDescModel) {

        String likes = "0 Likes";

        if (prAboutDescModel != null && prAboutDescModel.getAboutLikes() != null && prAboutDescModel.getAboutLikes().getLikesCnt() != null) {

            if (prAboutDescModel.getAboutLikes().getLikesCnt() == 0)
                likes = "0 Likes";
            else if (prAboutDescModel.getAboutLikes().getLikesCnt() == 1)
                likes = "1 Like";
            else
                likes = prAboutDescModel.getAboutLikes().getLikesCnt() + " Likes";
        }
        return likes;

    }

    /**
     * Returns an AboutLikes with count 0 and an empty photo list, ready for bindLikesContent to
     * show an empty state.
     */
    public static AboutLikes updateLikesCnt() {

        AboutLikes aboutLikes = new AboutLikes();
        aboutLikes.setLikesCnt(0);
        aboutLikes.setPpics(new ArrayList<>());
        return aboutLikes;
    }

    /**
     * Marks or unmarks a liker as favourite in the likes lists held by the Singleton. Only
     * BS_Likes_View_Self is handled; other identities do nothing.
     */
    public static void updateFavValues(ConstantVariables.BottomSheetIdentity bottomSheetIdentity, String likedBy, boolean isFav) {

        Singleton mSingleton = Singleton.getInstance();
        switch (bottomSheetIdentity) {

            // All three about-description lists are checked, because the same liker can appear in
            // more than one; null or empty lists are skipped.
            case BS_Likes_View_Self:
                if (mSingleton.getLstAboutDesc1() != null && mSingleton.getLstAboutDesc1().size() > 0)
                    updateFavResults(mSingleton.getLstAboutDesc1(), likedBy, isFav);

                if (mSingleton.getLstAboutDesc2() != null && mSingleton.getLstAboutDesc2().size() > 0)
                    updateFavResults(mSingleton.getLstAboutDesc2(), likedBy, isFav);

                if (mSingleton.getLstAboutDesc3() != null && mSingleton.getLstAboutDesc3().size() > 0)
                    updateFavResults(mSingleton.getLstAboutDesc3(), likedBy, isFav);
                break;

        }

    }

    /**
     * Sets fav to 1 or 0 on the first entry whose likedBy equals strLikeBy, then stops.
     * Objects.equals also treats two nulls as a match.
     */
    private static void updateFavResults(List<PicLikesModel> lstAboutDesc, String strLikeBy, boolean isFav) {

        for (int i = 0; i < lstAboutDesc.size(); i++) {

            if (Objects.equals(lstAboutDesc.get(i).getLikedBy(), strLikeBy)) {
                // The flag is stored as a byte, 1 for favourite and 0 otherwise.
                lstAboutDesc.get(i).setFav((byte) (isFav ? 1 : 0));
                break;
            }
        }

    }

    /**
     * Returns the index of the first photo whose mpId equals mpId, or -1.
     */
    public static int getPicAddedPosition(List<MemberPhotoModel> lstProfilePic, Integer mpId) {

        for (int i = 0; i < lstProfilePic.size(); i++) {

            // Objects.equals compares the Integer values, whereas == on two Integers would compare
            // references and could miss equal ids outside the small cached range.
            if (Objects.equals(lstProfilePic.get(i).getMpId(), mpId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a member-profile response locally that marks the profile-fill trophy as changed, sets
     * whether it is earned, and carries the message. It has the same type callCommonUpdateApi
     * passes to OnTrophyUpdateListener.
     */
    public static MemberProfileResponseModel updateValues(boolean isComplete, String profileFillMsg) {

        //Updating Trophy Value
        MemberProfileResponseModel mMemberProfileResponseModel = new MemberProfileResponseModel();
        // The changed flag is always true, so a listener that checks it will react to this locally
        // built value.
        mMemberProfileResponseModel.setTrophy_profilefill_Changed(true);
        mMemberProfileResponseModel.setTrophy_profilefill_enable(isComplete);
        mMemberProfileResponseModel.setProfileMinFillFields_Txt(profileFillMsg);
        return mMemberProfileResponseModel;
    }

}
