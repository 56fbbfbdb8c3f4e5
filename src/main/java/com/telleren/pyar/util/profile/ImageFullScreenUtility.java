/*
 * Prepares the photo list for a member's full-screen photo view and builds the JSON request bodies
 * and Android Bundles that view's actions send. getProfileAndGalleryPhotos resets each photo's
 * like and comment state and keeps only pic types 1 and 2. It puts a type-2 entry at the front,
 * adding one from getDefaultProfilePhotoModel when none exists, and then sorts the list.
 * getIndexOfImageById, getGalleryPicsCount and isProfilePicExist query the list that results,
 * while updateCuntsOnViews and bindViewTexts turn counts into label text. The bundle builders pair
 * the session member's details under FM_ keys with the target member's details under TM_ keys.
 */
package com.telleren.pyar.util.profile;

import android.os.Bundle;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.models.profile.other.NewUserProfileInfoModel;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageFullScreenUtility {

    /**
     * Each JSON builder here catches a JSONException, prints it and returns the object with
     * whatever keys it already holds. This one sends the photo id under "mpid" in lower case,
     * while updateCmnt and deletePic use "mpId".
     */
    public static JSONObject otherProfileComment(int photoId,String memeberId,String byMemberId,String mComment) {
        JSONObject parent = new JSONObject();
        try {
            parent.put("mpid", photoId);
            parent.put("memberId", memeberId);
            parent.put("byMemberId", byMemberId);
            parent.put("comment", mComment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    public static JSONObject otherProfileLike(int photoId,String memeberId,String byMemberId) {
        JSONObject parent = new JSONObject();
        try {
            parent.put("mpid", photoId);
            parent.put("memberId", memeberId);
            parent.put("byMemberId", byMemberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * Matches position against each photo's mpId, not against a list index, and handles only the
     * first match because of the outer break. The label is rewritten only when the model's stored
     * count differs from cnt, and the model's own count is left unchanged. If no photo matches,
     * textView is untouched.
     */
    public static void updateCuntsOnViews(TextView textView, int position, int cnt, List<MemberPhotoModel> memberPhotoModels, ConstantVariables.LikeComments comments) {
        for (MemberPhotoModel photoModel : memberPhotoModels) {
            if (photoModel.getMpId() != position) {
                continue;
            }
            // Both comment cases compare against getCommentsCnt and the likes case against
            // getLikesCnt. Any LikeComments value not listed leaves the text as it is.
            switch (comments) {
                case OTHRS_CMNTS_CNT_VIEW:
                    if (photoModel.getCommentsCnt() != cnt) {
                        textView.setText(bindViewTexts(cnt, ConstantVariables.LikeComments.OTHRS_CMNTS_CNT_VIEW));
                    }
                    break;
                case SELF_CMNTS_CNT_VIEW:
                    if (photoModel.getCommentsCnt() != cnt) {
                        textView.setText(bindViewTexts(cnt, ConstantVariables.LikeComments.SELF_CMNTS_CNT_VIEW));
                    }
                    break;
                case SELF_LIKES_CNT_VIEW:
                    if (photoModel.getLikesCnt() != cnt) {
                        textView.setText(bindViewTexts(cnt, ConstantVariables.LikeComments.SELF_LIKES_CNT_VIEW));
                    }
                    break;
            }
            break;
        }
    }

    /**
     * For SELF_CMNTS_CNT_VIEW, 0 gives an empty string, 1 gives "View 1 Comment" and 5 gives "View
     * 5 Comments". For SELF_LIKES_CNT_VIEW, 3 gives "3 Likes". OTHRS_CMNTS_CNT_VIEW uses cnt only
     * to choose the plural, so 0 gives "View My Comments". Unlisted values return "".
     */
    public static String bindViewTexts(int cnt,ConstantVariables.LikeComments comments) {
        String txtShow = "";
        switch (comments) {
            case OTHRS_CMNTS_CNT_VIEW:
                txtShow= cnt == 1 ? "View My Comment" : "View My Comments";
                break;
            case SELF_CMNTS_CNT_VIEW:
                txtShow= (cnt==0) ? "" : (cnt==1) ? "View 1 Comment" : "View " + cnt + " Comments";
                break;
            case SELF_LIKES_CNT_VIEW:
                txtShow= (cnt ==0) ? "" : (cnt==1) ? "1 Like" : cnt + " Likes";
                break;
        }
        return txtShow;
    }

    /**
     * The target member's id, name and gender come straight from the arguments. The sender's six
     * values are read from the session at call time.
     */
    public static Bundle getBlockGenerateBundle(SessionManager sessionManager,String ofName,String ofMember,boolean ofGender){
        Bundle getBlockGenerate=new Bundle();
        getBlockGenerate.putString(ConstantVariables.MemberActionKeys.FM_ID.name(),sessionManager.getMemberId());
        getBlockGenerate.putString(ConstantVariables.MemberActionKeys.FM_FIRST_NAME.name(),sessionManager.getMemberFirstName());
        getBlockGenerate.putBoolean(ConstantVariables.MemberActionKeys.FM_GENDER.name(),sessionManager.getMemberGender());
        getBlockGenerate.putString(ConstantVariables.MemberActionKeys.FM_PROFILE_PIC.name(),sessionManager.getMemberProfilePic());
        getBlockGenerate.putInt(ConstantVariables.MemberActionKeys.FM_SID.name(),sessionManager.getMemberSubscriptionId());
        getBlockGenerate.putInt(ConstantVariables.MemberActionKeys.FM_TRAIL_TYPE.name(),sessionManager.getMemberTrail());
        getBlockGenerate.putString(ConstantVariables.MemberActionKeys.TM_ID.name(),ofMember);
        getBlockGenerate.putString(ConstantVariables.MemberActionKeys.TM_FIRST_NAME.name(),ofName);
        getBlockGenerate.putBoolean(ConstantVariables.MemberActionKeys.TM_GENDER.name(),ofGender);
        return getBlockGenerate;
    }

    /**
     * Same sender keys as getBlockGenerateBundle, but the target's details are read from the
     * passed bottom-sheet bundle. An absent key yields null for a string and false for gender, by
     * Bundle's defaults.
     */
    public static Bundle getMemberActionBundle(SessionManager sessionManager, ConstantVariables.ActionSelectedIdentity actionSelected,Bundle bundle){
        Bundle getMemberActionBundle=new Bundle();
        getMemberActionBundle.putString(ConstantVariables.MemberActionKeys.FM_ID.name(),sessionManager.getMemberId());
        getMemberActionBundle.putString(ConstantVariables.MemberActionKeys.FM_FIRST_NAME.name(),sessionManager.getMemberFirstName());
        getMemberActionBundle.putBoolean(ConstantVariables.MemberActionKeys.FM_GENDER.name(),sessionManager.getMemberGender());
        getMemberActionBundle.putString(ConstantVariables.MemberActionKeys.FM_PROFILE_PIC.name(),sessionManager.getMemberProfilePic());
        getMemberActionBundle.putInt(ConstantVariables.MemberActionKeys.FM_SID.name(),sessionManager.getMemberSubscriptionId());
        getMemberActionBundle.putInt(ConstantVariables.MemberActionKeys.FM_TRAIL_TYPE.name(),sessionManager.getMemberTrail());
        getMemberActionBundle.putString(ConstantVariables.MemberActionKeys.TM_ID.name(),bundle.getString(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name()));
        getMemberActionBundle.putString(ConstantVariables.MemberActionKeys.TM_FIRST_NAME.name(),bundle.getString(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name()));
        getMemberActionBundle.putBoolean(ConstantVariables.MemberActionKeys.TM_GENDER.name(),bundle.getBoolean(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name()));
        // The favourite keys are added only for AS_Update_Favourite and only when the incoming
        // bundle has a favourite status. For example, a stored true becomes TM_FAVOURITE_STATUS 0,
        // and SHOW_DIALOG is set to true.
        if(actionSelected.equals(ConstantVariables.ActionSelectedIdentity.AS_Update_Favourite)&& bundle.containsKey(ConstantVariables.BottomSheetPassingKeys.KEY_FAV_STATUS.name())){
            getMemberActionBundle.putBoolean(ConstantVariables.MemberActionKeys.SHOW_DIALOG.name(),true);
            // The requested favourite status is the opposite of the current one
            getMemberActionBundle.putInt(ConstantVariables.MemberActionKeys.TM_FAVOURITE_STATUS.name(),(!bundle.getBoolean(ConstantVariables.BottomSheetPassingKeys.KEY_FAV_STATUS.name())) ? 1 : 0);
        }
        return getMemberActionBundle;
    }

    /**
     * A linear scan that returns the index of the first photo with this mpId. A miss also returns
     * 0, so it cannot be told apart from a match on the first photo.
     */
    public static int getIndexOfImageById(int mpId,List<MemberPhotoModel> sourceList){
        int counter = 0;
        for (; counter < sourceList.size(); counter++) {
            if (sourceList.get(counter).getMpId() == mpId)
            {
                return counter;
            }
        }
        return 0;
    }
    public static List<MemberPhotoModel> getProfileAndGalleryPhotos(List<MemberPhotoModel> memberPhotoModelList, SessionManager sessionManager, NewUserProfileInfoModel.ProfileInformationModel profileInformationModel){
        List<MemberPhotoModel> memberPhotoModels=new ArrayList<>();
        // A null input list still produces a one-item list holding the default profile photo.
        if(memberPhotoModelList!=null) {
            for (MemberPhotoModel memberPhotoModel : memberPhotoModelList) {
                memberPhotoModel.setPicPath(memberPhotoModel.getPicPath());
                // These resets change the caller's own model objects, not copies, so their likes,
                // comments and loaded state are lost for every other holder.
                memberPhotoModel.setLiked(false);
                memberPhotoModel.setLikesCnt(0);
                memberPhotoModel.setCommentsCnt(0);
                memberPhotoModel.setLoaded(false);
                switch (memberPhotoModel.getPicType()) {
                    case 1:
                        memberPhotoModels.add(memberPhotoModel);
                        break;
                    case 2:
                        // Order 21 matches the default profile photo's order. Insertion at index 0
                        // keeps a type-2 photo at the front before sorting, which is what the
                        // check below relies on.
                        memberPhotoModel.setPicOrder((byte) 21);
                        memberPhotoModels.add(0, memberPhotoModel);
                        break;
                    default:
                        break;
                }
            }
        }
        // Only index 0 is inspected, which is enough because every type-2 photo was inserted
        // there. The default model is built before the session flag below is cleared, so it still
        // reads the flag's old value.
        if(memberPhotoModels.size()==0 ||memberPhotoModels.get(0).getPicType()!=2){
            memberPhotoModels.add(0,getDefaultProfilePhotoModel(sessionManager,profileInformationModel));
            if(profileInformationModel==null){
                sessionManager.setMemberProfilePicExist(false);
            }
        }
        // Higher pic type comes first, then ascending pic order within a type. For example, [type
        // 1 order 3, type 2 order 21, type 1 order 1] sorts to [type 2/21, type 1/1, type 1/3].
        Collections.sort(memberPhotoModels, new Comparator<MemberPhotoModel>() {
            @Override
            public int compare(MemberPhotoModel photoModel1, MemberPhotoModel photoModel2) {
                if (photoModel1.getPicType() < photoModel2.getPicType()) {
                    return 1;
                } else if (photoModel1.getPicType() > photoModel2.getPicType()) {
                    return -1;
                } else {
                    if (photoModel1.getPicOrder() > photoModel2.getPicOrder()) {
                        return 1;
                    } else if (photoModel1.getPicOrder() < photoModel2.getPicOrder()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }

            }
        });
        return memberPhotoModels;

    }

    /**
     * Builds a type-2 entry with mpId 0 and order 21, already marked as loaded. Its pic path is
     * either an image path or a drawable resource id written as a decimal string, so the code that
     * reads picPath must handle both forms.
     */
    public static MemberPhotoModel getDefaultProfilePhotoModel(SessionManager sessionManager, NewUserProfileInfoModel.ProfileInformationModel profileInformationModel){
        MemberPhotoModel memberPhotoModels=new MemberPhotoModel();
        memberPhotoModels.setMpId(0);
        memberPhotoModels.setPicType((byte) 2);
        memberPhotoModels.setPicOrder((byte) 21);
        memberPhotoModels.setPicCreateDT("");
        memberPhotoModels.setLikesCnt(0);
        memberPhotoModels.setCommentsCnt(0);
        memberPhotoModels.setLiked(false);
        memberPhotoModels.setLoaded(true);
        if(profileInformationModel==null) {
            // With no profile info, the session picture is used only when the exists flag is set
            // and the stored path is non-empty. Otherwise a placeholder is chosen, with gender
            // true selecting the male one.
            if (sessionManager.getMemberProfilePicExist() && !Utilities.isStringNullOrEmpty(sessionManager.getMemberProfilePic())) {
                memberPhotoModels.setPicPath(sessionManager.getMemberProfilePic());
            } else {
                int defaultPic = sessionManager.getMemberGender() ? R.drawable.pso_default_male : R.drawable.pso_default_female;
                memberPhotoModels.setPicPath(String.valueOf(defaultPic));
            }
        }else{
            if(!Utilities.isStringNullOrEmpty(profileInformationModel.getProfile_pic())) {
                // Strips a "/tnb/" segment, so ".../tnb/a.jpg" becomes ".../a.jpg". Every
                // occurrence is replaced, not just the first.
                memberPhotoModels.setPicPath(profileInformationModel.getProfile_pic().replace("/tnb/","/"));
            } else {
                // An unknown gender falls back to the male placeholder
                boolean defaultPic = true;
                if (profileInformationModel.getGender() != null && !profileInformationModel.getGender()) {
                    defaultPic = false;
                }
                memberPhotoModels.setPicPath(String.valueOf(defaultPic ? R.drawable.pso_default_male : R.drawable.pso_default_female));
            }
        }
        return memberPhotoModels;
    }

    /**
     * Body for editing an existing comment. It identifies the comment by its id and also sends the
     * photo id under "mpId".
     */
    public static JSONObject updateCmnt(String cmntId,int mpid,String meberId,String byMemerId,String mCommnt) {
        JSONObject parent = new JSONObject();
        try {
            parent.put("commentId", cmntId);
            parent.put("mpId", mpid);
            parent.put("memberId", meberId);
            parent.put("byMemberId", byMemerId);
            parent.put("comment", mCommnt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * Deleting a comment sends only the comment id and the member id.
     */
    public static JSONObject deleteCmntJson(String cmntId,String memeberId) {
        JSONObject parent = new JSONObject();
        try {
            parent.put("commentId", cmntId);
            parent.put("memberId", memeberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * Counts type-1 photos but stops at two, so the result is only 0, 1 or 2. For example, a list
     * with three gallery photos returns 2.
     */
    public static int getGalleryPicsCount(List<MemberPhotoModel> sourceList){
        int count = 0;
        for (int i = 0; i < sourceList.size(); i++) {
            if (sourceList.get(i).getPicType() == 1) {
                ++count;
                if (count == 2) {
                    return count;
                }

            }
        }
        return count;
    }

    /**
     * The body carries only the member id. The image itself is not part of this JSON.
     */
    public static JSONObject saveUploadMemberProfilePhoto( String memberId) {
        JSONObject parent = new JSONObject();
        try {
            parent.put("memberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * Identifies the photo to remove by member id and mpId.
     */
    public static JSONObject deletePic( String memberId,int mpId) {
        JSONObject parent = new JSONObject();
        try {
            parent.put("memberId", memberId);
            parent.put("mpId", mpId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * gOrder is sent as "photoOrder", the position the new gallery photo should take.
     */
    public static JSONObject saveUploadMemberGalleryPhoto( String memberId,int gOrder) {
        JSONObject parent = new JSONObject();
        try {
            parent.put("memberId", memberId);
            parent.put("photoOrder",gOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * A null list returns false. Otherwise the method returns true at the first photo of pic type
     * 2.
     */
    public static boolean isProfilePicExist(List<MemberPhotoModel> sourceList){
        if(sourceList!=null){
            for(int i=0;i<sourceList.size();i++){
                if(sourceList.get(i).getPicType()==2){
                    return true;
                }
            }
        }
        return false;
    }
}
