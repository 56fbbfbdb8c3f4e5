/*
 * Builds the request bodies, display rows and click handling for the screen that shows another
 * member's profile, all through static methods that keep no state of their own. The three JSON
 * builders make the bodies sent to the server, and the two "about" builders plus the trophy
 * builder turn per-attribute profile models into IconInfoModel lists for ProfileNewItemAdapter.
 * The text binders style the hobbies line and the name/age/height header with spans. Like handling
 * runs from the click listener set in bindAboutDescribeContent: a premium check, then an optional
 * first-time confirmation dialog, then callCommonApiLikedServices, which shows the liked state at
 * once and undoes it on failure. Non-premium members go to showPremiumInfoPopUp instead.
 * SessionManager holds the shared state: subscription id, trial flag, unit type and the
 * first-time-like flag.
 */
package com.telleren.pyar.util.profile.otherprofile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.profile.other.OtherProfileServices;
import com.telleren.pyar.constants.spannableSupports.CustomTypefaceSpan;
import com.telleren.pyar.models.common.IconInfoModel;
import com.telleren.pyar.models.common.SuccessResponseModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.profile.other.NewUserProfileInfoModel;
import com.telleren.pyar.models.profile.self.TrophiesInfoModel;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.ProfileNewItemAdapter;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type User profile view utility.
 */
public class UserProfileViewUtility {


    /**
     * Gets profile info.
     *
     * @param memberId     the member id
     * @param viewedById   the viewed by id
     * @param mIsHiddenBrowsing the is hidden browsing flag
     */
    public static JSONObject getProfileInfo(String memberId, String viewedById, boolean mIsHiddenBrowsing) {

        // The body always has three keys: the viewed member, the viewer and the hidden-browsing
        // flag. On JSONException the stack trace is printed and null is returned, so callers get
        // either the complete object or null.
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("memberId", memberId);
            paramsObject.put("viewedBy", viewedById);
            // The flag is stored as a JSON boolean, not a string, under the server's short key.
            paramsObject.put("memInvBrsng", mIsHiddenBrowsing);
            return paramsObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * @param viewedById
     * @param memberId
     * @return
     */
    public static JSONObject getReminderInfo(String viewedById, String memberId) {
        // Same pattern as getProfileInfo but without the hidden-browsing flag; JSON key order has
        // no effect on the body.
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("viewedBy", viewedById);
            paramsObject.put("memberId", memberId);
            return paramsObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param likedById
     * @param memberId
     * @return
     */
    public static JSONObject getDesLikesInfo(String likedById, String memberId) {
        // callCommonApiLikedServices uses this body with the session member as the liker and the
        // viewed profile id as the member being liked.
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("likedBy", likedById);
            paramsObject.put("memberId", memberId);
            return paramsObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param mContext
     * @param prProfileInformationModel
     * @param basicProfileArray
     * @return
     */
    @SuppressLint("ResourceType")
    public static List<IconInfoModel> getAboutHimHer(Context mContext, @NonNull NewUserProfileInfoModel.ProfileInformationModel prProfileInformationModel, TypedArray basicProfileArray) {
        // Rows are added in a fixed order, and each row uses its own fixed index into
        // basicProfileArray, so the icon array must list its icons in this same order. A hidden
        // attribute is skipped without shifting later indices. For example, with religion hidden,
        // ethnicity uses icon 0 and relationship status still uses icon 2. The method neither
        // obtains nor recycles the TypedArray, so the caller keeps ownership of it.
        List<IconInfoModel> basicProfileItems = new ArrayList<>();

        //ETHNICITY
        if (prProfileInformationModel.getPrEthnicityModel() != null)
            if (prProfileInformationModel.getPrEthnicityModel().getStatus() != null)
                if (prProfileInformationModel.getPrEthnicityModel().getStatus()) {
                    // A row is added only when the model exists and its Boolean status is non-null
                    // and true. The separate null check avoids an unboxing NullPointerException.
                    // getResourceId returns -1 if the array has no entry at that index.
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(0, -1), mContext.getResources().getString(R.string.Ethnicity_), prProfileInformationModel.getPrEthnicityModel().getTxt(), prProfileInformationModel.getPrEthnicityModel().getColor()));

                }
        //RELIGION
        if (prProfileInformationModel.getPrReligionModel() != null)
            if (prProfileInformationModel.getPrReligionModel().getStatus() != null)
                if (prProfileInformationModel.getPrReligionModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(1, -1), mContext.getResources().getString(R.string.religion_), prProfileInformationModel.getPrReligionModel().getTxt(), prProfileInformationModel.getPrReligionModel().getColor()));
                }

        //REALATIONSHIP STATUS
        if (prProfileInformationModel.getPrRsStatusModel() != null)
            if (prProfileInformationModel.getPrRsStatusModel().getStatus() != null)
                if (prProfileInformationModel.getPrRsStatusModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(2, -1), mContext.getResources().getString(R.string.relationship_status_), prProfileInformationModel.getPrRsStatusModel().getTxt(), prProfileInformationModel.getPrRsStatusModel().getColor()));
                }

        //Number of children
        if (prProfileInformationModel.getPrChildrenCountModel() != null)
            if (prProfileInformationModel.getPrChildrenCountModel().getStatus() != null)
                if (prProfileInformationModel.getPrChildrenCountModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(3, -1), mContext.getResources().getString(R.string.no_children_), prProfileInformationModel.getPrChildrenCountModel().getTxt(), prProfileInformationModel.getPrChildrenCountModel().getColor()));
                }
        //Future Childen
        if (prProfileInformationModel.getPrChildrenModel() != null)
            if (prProfileInformationModel.getPrChildrenModel().getStatus() != null)
                if (prProfileInformationModel.getPrChildrenModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(4, -1), mContext.getResources().getString(R.string.future_children_), prProfileInformationModel.getPrChildrenModel().getTxt(), prProfileInformationModel.getPrChildrenModel().getColor()));

                }
        //Body Build
        if (prProfileInformationModel.getPrBuildModel() != null)
            if (prProfileInformationModel.getPrBuildModel().getStatus() != null)
                if (prProfileInformationModel.getPrBuildModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(5, -1), mContext.getResources().getString(R.string.build_), prProfileInformationModel.getPrBuildModel().getTxt(), prProfileInformationModel.getPrBuildModel().getColor()));
                }
        //Height
        if (prProfileInformationModel.getPrHeightModel() != null)
            if (prProfileInformationModel.getPrHeightModel().getStatus() != null)
                if (prProfileInformationModel.getPrHeightModel().getStatus()) {
                    // Height is not shown raw. Its text is reformatted for the member's stored
                    // unit type, read through a new SessionManager built from the context.
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(6, -1), mContext.getResources().getString(R.string.Height_), Utilities.getHeightFormated(new SessionManager(mContext).getMemberUnitType(), prProfileInformationModel.getPrHeightModel().getTxt()), prProfileInformationModel.getPrHeightModel().getColor()));
                }

        // The result is never null; if no attribute is visible, the list is empty.
        return basicProfileItems;
    }

    /**
     * @param mContext
     * @param prProfileInformationModel
     * @param basicProfileArray
     * @return
     */
    @SuppressLint("ResourceType")
    public static List<IconInfoModel> getMoreAboutHimHer(Context mContext, @NonNull NewUserProfileInfoModel.ProfileInformationModel prProfileInformationModel, TypedArray basicProfileArray) {
        // Same gating as getAboutHimHer, but for eight lifestyle attributes that use icon indices
        // 0 to 7, so the array passed in must hold at least eight icons.
        List<IconInfoModel> basicProfileItems = new ArrayList<>();

        //SMOKE HABITS
        if (prProfileInformationModel.getPrSmokeModel() != null)
            if (prProfileInformationModel.getPrSmokeModel().getStatus() != null)
                if (prProfileInformationModel.getPrSmokeModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(0, -1), mContext.getResources().getString(R.string.smoking_habits_), prProfileInformationModel.getPrSmokeModel().getTxt(), prProfileInformationModel.getPrSmokeModel().getColor()));
                }
        //DRINK HABITS
        if (prProfileInformationModel.getPrDrinkModel() != null)
            if (prProfileInformationModel.getPrDrinkModel().getStatus() != null)
                if (prProfileInformationModel.getPrDrinkModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(1, -1), mContext.getResources().getString(R.string.drinking_habits_), prProfileInformationModel.getPrDrinkModel().getTxt(), prProfileInformationModel.getPrDrinkModel().getColor()));
                }
        //IDEAL RELATIONSHIP
        if (prProfileInformationModel.getPrIdealRelationshipModel() != null)
            if (prProfileInformationModel.getPrIdealRelationshipModel().getStatus() != null)
                if (prProfileInformationModel.getPrIdealRelationshipModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(2, -1), mContext.getResources().getString(R.string.ideal_relationships_), prProfileInformationModel.getPrIdealRelationshipModel().getTxt(), prProfileInformationModel.getPrIdealRelationshipModel().getColor()));
                }
        //INDUSTRY
        if (prProfileInformationModel.getPrAreaOfWorkModel() != null)
            if (prProfileInformationModel.getPrAreaOfWorkModel().getStatus() != null)
                if (prProfileInformationModel.getPrAreaOfWorkModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(3, -1), mContext.getResources().getString(R.string.field_), prProfileInformationModel.getPrAreaOfWorkModel().getTxt(), prProfileInformationModel.getPrAreaOfWorkModel().getColor()));
                }
        //EDUCATION
        if (prProfileInformationModel.getPrHighestDegreeModel() != null)
            if (prProfileInformationModel.getPrHighestDegreeModel().getStatus() != null)
                if (prProfileInformationModel.getPrHighestDegreeModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(4, -1), mContext.getResources().getString(R.string.education_), prProfileInformationModel.getPrHighestDegreeModel().getTxt(), prProfileInformationModel.getPrHighestDegreeModel().getColor()));
                }
        //GROW UP LOCATION
        if (prProfileInformationModel.getPrGrowUpLocModel() != null)
            if (prProfileInformationModel.getPrGrowUpLocModel().getStatus() != null)
                if (prProfileInformationModel.getPrGrowUpLocModel().getStatus()) {
                    // The hometown text is assembled from the selected city, state and country,
                    // together with the viewing member's own country name. When status is true,
                    // getSelected() must therefore return a non-null location.
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(5, -1), mContext.getResources().getString(R.string.home_town_), Utilities.getLocationText(prProfileInformationModel.getPrGrowUpLocModel().getSelected().getCityName(),
                            prProfileInformationModel.getPrGrowUpLocModel().getSelected().getStateName(),
                            prProfileInformationModel.getPrGrowUpLocModel().getSelected().getCountryName(),
                            new SessionManager(mContext).getMemberCountryName()), prProfileInformationModel.getPrGrowUpLocModel().getColor()));
                }
        //Number of PETs
        if (prProfileInformationModel.getPrPetsCountModel() != null)
            if (prProfileInformationModel.getPrPetsCountModel().getStatus() != null)
                if (prProfileInformationModel.getPrPetsCountModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(6, -1), mContext.getResources().getString(R.string.number_of_pets_), prProfileInformationModel.getPrPetsCountModel().getTxt(), prProfileInformationModel.getPrPetsCountModel().getColor()));
                }

        //Future PETs
        if (prProfileInformationModel.getPrPetsModel() != null)
            if (prProfileInformationModel.getPrPetsModel().getStatus() != null)
                if (prProfileInformationModel.getPrPetsModel().getStatus()) {
                    basicProfileItems.add(new IconInfoModel(basicProfileArray.getResourceId(7, -1), mContext.getResources().getString(R.string.future_pets_), prProfileInformationModel.getPrPetsModel().getTxt(), prProfileInformationModel.getPrPetsModel().getColor()));
                }

        // As with the basic list, this returns an empty list rather than null when nothing is
        // visible.
        return basicProfileItems;
    }

    /**
     *
     * @param mContext
     * @param mRVTrophies
     * @param mTrophiesInfoModel
     */
    public static void bindTrophies(Context mContext, RecyclerView mRVTrophies, TrophiesInfoModel mTrophiesInfoModel) {
        // The list is built first, then shown in a horizontal, non-reversed row. The adapter is
        // told it shows trophies on another member's profile, and it gets null as its last
        // argument.
        List<IconInfoModel> basicProfileItems = getNewTrophiesIconInfoModelList(mContext, mTrophiesInfoModel);
        mRVTrophies.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRVTrophies.setAdapter(new ProfileNewItemAdapter(mContext, basicProfileItems, ConstantVariables.ProfileItemType.TROPHIES, ConstantVariables.ProfileItemType.OTHERS_PROFILE, null));
    }

    /**
     * Gets trophies icon info model list.
     *
     * @param mContext           the m context
     * @param mTrophiesInfoModel the trophiesInfoModel
     * @return the trophies icon info model list
     */
    @SuppressLint("ResourceType")
    private static List<IconInfoModel> getNewTrophiesIconInfoModelList(Context mContext, TrophiesInfoModel mTrophiesInfoModel) {
        // Unlike the about lists, every trophy whose model is present is added, earned or not.
        // Status only chooses between the selected and unselected icon at the same index (email 0
        // to profile fill 4), and it is also passed into the row.
        List<IconInfoModel> basicProfileItems = new ArrayList<>();
        // Both arrays are obtained here and recycled just before returning, so neither may be used
        // after the recycle calls.
        TypedArray topPhotoArray = mContext.getResources().obtainTypedArray(R.array.trophies_selected);
        TypedArray topPhotoUnselectedArray = mContext.getResources().obtainTypedArray(R.array.trophies_unselected_others);

        // EMAIL
        if (mTrophiesInfoModel.getEmail() != null)
            basicProfileItems.add(new IconInfoModel(mTrophiesInfoModel.getEmail().getTxt(),
                    mTrophiesInfoModel.getEmail().getStatus() ?
                            topPhotoArray.getResourceId(0, -1) :
                            topPhotoUnselectedArray.getResourceId(0, -1), mTrophiesInfoModel.getEmail().getStatus()));

        // SOCIAL
        if (mTrophiesInfoModel.getSocial() != null)
            basicProfileItems.add(new IconInfoModel(mTrophiesInfoModel.getSocial().getTxt(),
                    mTrophiesInfoModel.getSocial().getStatus() ?
                            topPhotoArray.getResourceId(1, -1) :
                            topPhotoUnselectedArray.getResourceId(1, -1), mTrophiesInfoModel.getSocial()
                    .getStatus()));
        // PHOTO
        if (mTrophiesInfoModel.getPhoto() != null)
            basicProfileItems.add(new IconInfoModel(mTrophiesInfoModel.getPhoto().getTxt(),
                    mTrophiesInfoModel.getPhoto().getStatus() ?
                            topPhotoArray.getResourceId(2, -1) :
                            topPhotoUnselectedArray.getResourceId(2, -1), mTrophiesInfoModel.getPhoto().getStatus()));
        // MOBILE
        if (mTrophiesInfoModel.getMobile() != null)
            basicProfileItems.add(new IconInfoModel(mTrophiesInfoModel.getMobile().getTxt(),
                    mTrophiesInfoModel.getMobile().getStatus() ?
                            topPhotoArray.getResourceId(3, -1) :
                            topPhotoUnselectedArray.getResourceId(3, -1), mTrophiesInfoModel.getMobile().getStatus()));
        // PROFILE FILL
        if (mTrophiesInfoModel.getProfileFill() != null)
            basicProfileItems.add(new IconInfoModel(mTrophiesInfoModel.getProfileFill().getTxt(),
                    mTrophiesInfoModel.getProfileFill().getStatus() ?
                            topPhotoArray.getResourceId(4, -1) :
                            topPhotoUnselectedArray.getResourceId(4, -1), mTrophiesInfoModel.getProfileFill().getStatus()));

        // Recycling is safe here because each resource id was already copied into an IconInfoModel
        // above.
        topPhotoArray.recycle();
        topPhotoUnselectedArray.recycle();
        return basicProfileItems;
    }

    /**
     * @param tvAdditionalValue
     * @param list
     */
    public static void bindHobbiesAndTraits(TextView tvAdditionalValue, List<NewUserProfileInfoModel.IdValueModel> list) {
        // Text is appended to whatever the TextView already holds and is not cleared first, so
        // calling this twice repeats the items. The list must not be null. For [Reading colored
        // #FF0000, Music with no color], the result is "Reading, Music", with Reading red and
        // Music in the #454545 fallback.
        for (int i = 0; i < list.size(); i++) {
            SpannableString word = new SpannableString(list.get(i).getTxt());
            // A null or empty color falls back to #454545. Any other value goes to
            // Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
            // Each span covers only its own word.
            word.setSpan(new ForegroundColorSpan(Color.parseColor(Utilities.isStringNullOrEmpty(list.get(i).getColor()) ? "#454545" : list.get(i).getColor())), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAdditionalValue.append(word);
            // The ", " separator goes only between items, never after the last one.
            if (i != list.size() - 1)
                tvAdditionalValue.append(", ");
            // The base text color applies to the unspanned separators. Setting it on every pass
            // has the same effect as setting it once.
            tvAdditionalValue.setTextColor(Color.parseColor("#454545"));
        }
        // The view is made visible even when the list is empty, in which case it shows only the
        // text it already had.
        tvAdditionalValue.setVisibility(View.VISIBLE);

    }


    /**
     * @param mContext
     * @param tvName
     * @param name
     * @param age
     * @param HeightModel
     */
    public static void bindNameAgeHeight(Context mContext, SessionManager mSessionManager, TextView tvName, String name, Integer age, NewUserProfileInfoModel.IdValueModel HeightModel) {
        // Both typefaces are loaded from app assets on every call: Medium for the name and Regular
        // for the rest.
        Typeface myNormalTypeface = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/roboto/Roboto-Medium.ttf");
        Typeface myTypefaceLight = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/roboto/Roboto-Regular.ttf");
        // For name "Sam", age 28 and a visible height that formats as 5'4", the text is "Sam, 28,
        // Height 5'4"". When the height status is false, it is just "Sam, 28". HeightModel must
        // not be null, and a null age prints as "null".
        String nameAgeHeight = name + ", " + age + (HeightModel.getStatus() ? ", Height " + Utilities.getHeightFormated(mSessionManager.getMemberUnitType(), HeightModel.getTxt()) : "");
        SpannableStringBuilder mSsBuilder = new SpannableStringBuilder(nameAgeHeight);
        // The Medium span runs from 0 to name.length()+1, so it covers the name and its comma; for
        // "Sam" that is 0 to 4, "Sam,". The Regular span covers the rest from index 4, " 28,
        // Height ...". With EXCLUSIVE_INCLUSIVE, text inserted at a span's end takes that span's
        // style.
        mSsBuilder.setSpan(new CustomTypefaceSpan("", myNormalTypeface), 0, name.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mSsBuilder.setSpan(new CustomTypefaceSpan("", myTypefaceLight), name.length() + 1, nameAgeHeight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvName.setText(mSsBuilder);
    }

    /**
     * @param context
     * @param mGATracker
     * @param mSessionManager
     * @param mOPId
     * @param tvDescription
     * @param llLikedView
     * @param mTVLikeStatus
     * @param mIVLikeStatus
     * @param tvReminderStatus
     * @param llReminderView
     * @param prAboutDescModel
     */
    public static void bindAboutDescribeContent(final Context context, final Tracker mGATracker, final SessionManager mSessionManager, final String mOPId, TextView tvDescription, final LinearLayout llLikedView, final TextView mTVLikeStatus, final ImageView mIVLikeStatus, TextView tvReminderStatus, LinearLayout llReminderView, final NewUserProfileInfoModel.AboutDescriptionModel prAboutDescModel, final ConstantVariables.ProfilePageValuesKeys descriptionType, final String firstName, final Boolean gender) {
        // A description is shown with its like state only when its status is true and its text is
        // non-empty. Otherwise the reminder row is shown instead. The method never hides the other
        // row, so its starting visibility comes from the layout.
        if (prAboutDescModel.getStatus() && !Utilities.isStringNullOrEmpty(prAboutDescModel.getTxt())) {
            tvDescription.setText(prAboutDescModel.getTxt());
            mTVLikeStatus.setText(prAboutDescModel.getLike() ? "Liked" : "Like");
            mIVLikeStatus.setImageResource(prAboutDescModel.getLike() ? R.drawable.other_liked : R.drawable.other_like);
            llLikedView.setVisibility(View.VISIBLE);

        } else {
            // When reminders are disabled, the row reads as already sent and uses the disabled
            // color. When enabled, it offers to send a reminder in the question color.
            tvReminderStatus.setTextColor(ContextCompat.getColor(context, !prAboutDescModel.getEnableReminder() ? R.color.color_disable : R.color.profile_quesn));
            tvReminderStatus.setText(!prAboutDescModel.getEnableReminder() ? R.string.reminder_sent : R.string.send_reminder);
            llReminderView.setVisibility(View.VISIBLE);
        }
        // The listener is attached in both branches, but the like row is only made visible in the
        // description branch above.
        llLikedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The clicked view is disabled at once and re-enabled 800 ms later, so repeated
                // taps within that window are ignored. This delay is fixed and does not wait for
                // the network call.
                view.setEnabled(false);
                // subscription id 2 is a premium member
                if (mSessionManager.getMemberSubscriptionId() == 2) {
                    // For premium members a description that is already liked does nothing. The
                    // confirmation dialog appears only while the first-time flag is set.
                    // callCommonApiLikedServices clears that flag, so later likes call the service
                    // directly, and cancelling the dialog changes nothing.
                    if (!prAboutDescModel.getLike()) {
                        if (mSessionManager.getFirstTimeBioLike()) {
                            DialogUtilities.showOKCancelDialog(context, new OnOkCancelDialogListener() {
                                @Override
                                public void onOkCancelClick(boolean result) {
                                    if (result) {
                                        callCommonApiLikedServices(context, mSessionManager, mOPId, descriptionType, llLikedView, mIVLikeStatus, mTVLikeStatus);
                                    }
                                }
                            }, ConstantVariables.MemberActionDialogTypes.Like_About_Desc, firstName, gender);
                        } else {
                            callCommonApiLikedServices(context, mSessionManager, mOPId, descriptionType, llLikedView, mIVLikeStatus, mTVLikeStatus);
                        }
                    }
                } else {
                    // Members who are not premium always get the upsell popup, whether or not the
                    // description is already liked.
                    showPremiumInfoPopUp(context, mGATracker, mSessionManager);
                }

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 800);

            }
        });
    }

    /**
     * @param context
     * @param mGATracker
     * @param mSessionManager
     */
    private static void showPremiumInfoPopUp(final Context context, final Tracker mGATracker, SessionManager mSessionManager) {
        // dialogTypes is final because the dialog listener reads it later. A trial value of 1
        // picks the unlock-trial dialog and analytics event; any other value picks go-premium. The
        // event is logged before the dialog opens, and the same item-id string fills both of its
        // first two text arguments.
        final ConstantVariables.MemberShipDialogTypes dialogTypes;
        if (mSessionManager.getMemberTrail() == 1) {
            //  Unlock Trial
            PyarAnalyticsUtility.sendFirebaseLogEvent(context, mGATracker, context.getResources().getString(R.string.fa_event_item_id_on_bio_ques_add_like_unlock_trial_click), context.getResources().getString(R.string.fa_event_item_id_on_bio_ques_add_like_unlock_trial_click), context.getResources().getString(R.string.fa_event_content_premium_trial_features));
            dialogTypes = ConstantVariables.MemberShipDialogTypes.BioLiksVerifyMobile;
        } else {

            // Go Premium
            PyarAnalyticsUtility.sendFirebaseLogEvent(context, mGATracker, context.getResources().getString(R.string.fa_event_item_id_on_bio_ques_add_like_go_premium_click), context.getResources().getString(R.string.fa_event_item_id_on_bio_ques_add_like_go_premium_click), context.getResources().getString(R.string.fa_event_content_premium_trial_features));
            dialogTypes = ConstantVariables.MemberShipDialogTypes.BioLiksGoPremium;
        }
        DialogUtilities.showPremiumDialog(context, dialogTypes, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean result) {
                if (result) {
                    // Only the two types assigned above can reach this switch. Each one starts its
                    // own screen from the given context.
                    switch (dialogTypes) {

                        case BioLiksVerifyMobile:
                            context.startActivity(new Intent(context, UnlockTrialActivity.class));
                            break;
                        case BioLiksGoPremium:
                            context.startActivity(new Intent(context, MembershipActivity.class));
                            break;
                    }
                } else {
                    // Choosing cancel only logs the skip event; it opens nothing.
                    PyarAnalyticsUtility.sendFirebaseLogEvent(context, mGATracker, context.getResources().getString(R.string.fa_event_item_id_on_bio_ques_add_like_skip_click), context.getResources().getString(R.string.fa_event_item_id_on_bio_ques_add_like_skip_click), context.getResources().getString(R.string.fa_event_content_premium_trial_features));
                }
            }
        });
    }

    /**
     * @param context
     * @param mSessionManager
     * @param mOPId
     * @param descriptionType
     * @param llLikedView
     * @param mIVLikeStatus
     * @param mTVLikeStatus
     */
    private static void callCommonApiLikedServices(final Context context, SessionManager mSessionManager, String mOPId, ConstantVariables.ProfilePageValuesKeys descriptionType, final LinearLayout llLikedView, final ImageView mIVLikeStatus, final TextView mTVLikeStatus) {
        // The first-time flag is cleared before the request goes out, so the confirmation dialog
        // stays off even if this like later fails.
        mSessionManager.setFirstTimeBioLike(false);
        // The UI shows "Liked" before the server answers. The error paths below put back "Like"
        // and make the view clickable again.
        mIVLikeStatus.setImageResource(R.drawable.pso_bio_liked);
        mTVLikeStatus.setText("Liked");
        // The liker is the logged-in member from the session, and the liked member is the profile
        // being viewed.
        JSONObject mParams = getDesLikesInfo(mSessionManager.getMemberId(), mOPId);
        String apiMethod = "";
        // Each of the three description types maps to its own like endpoint path.
        switch (descriptionType) {
            case Description_One:
                apiMethod = "/profile/abtdesclike";
                break;
            case Description_Two:
                apiMethod = "/profile/abtdesc1like";
                break;
            case Description_Three:
                apiMethod = "/profile/abtdesc2like";
                break;
        }
        // The request body and endpoint path go to the shared service, and its result comes back
        // through this listener.
        new OtherProfileServices(context).commonApiServices((new OnModelResponseListener() {
            @Override
            public void onSuccess(Model responseModel) {
                // A null response leaves the liked state shown. A true status makes the row
                // unclickable so it cannot be liked again. A false status shows the server
                // message, and only a positive answer to that dialog restores the "Like" state and
                // clickability.
                if (responseModel != null) {
                    SuccessResponseModel mSuccessResponseModel = (SuccessResponseModel) responseModel;
                    if (mSuccessResponseModel.getStatus()) {
                        llLikedView.setClickable(false);
                    } else {
                        DialogUtilities.showAPIErrorAlert(context, mSuccessResponseModel.getResMsg(), new OnOkCancelDialogListener() {
                            @Override
                            public void onOkCancelClick(boolean result) {
                                if (result) {
                                    llLikedView.setClickable(true);
                                    mIVLikeStatus.setImageResource(R.drawable.pso_bio_like);
                                    mTVLikeStatus.setText("Like");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Any transport or processing error always undoes the liked state, closes the
                // progress dialog and shows a generic alert, without using errorMessage.
                llLikedView.setClickable(true);
                mIVLikeStatus.setImageResource(R.drawable.pso_bio_like);
                mTVLikeStatus.setText("Like");
                DialogUtilities.cancelProgressDialogActivity(context);
                DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading), context.getResources().getString(R.string.unable_to_process_request));
            }

        }), mParams, apiMethod);
    }
}
