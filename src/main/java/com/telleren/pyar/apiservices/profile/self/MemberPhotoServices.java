package com.telleren.pyar.apiservices.profile.self;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.GetAllPicsByUUIDModel;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.models.common.SuccessPhotoUploadInfo;
import com.telleren.pyar.models.common.SuccessResponseModel;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.profile.LikesCmntsCntModel;
import com.telleren.pyar.models.profile.other.PicCommentsModel;
import com.telleren.pyar.models.profile.self.PicLikesModel;
import com.telleren.pyar.net.HttpClient;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONObject;

//This Class created for Upload, Delete Photos from Server
public class MemberPhotoServices {
    /**
     * Each instance builds its own HttpClient from the Context given to the constructor, and every
     * request below goes through it.
     */
    private final HttpClient httpClient;

    /**
     * This is Constructor.
     */
    public MemberPhotoServices(Context context) {
        httpClient = new HttpClient(context);
    }

    /**
     * This method will fetch all photos of member.
     *
     * @param listener This is callback variable.
     * @param memberId this is member id.
     */
    public void getMemberAllPhotos(OnListModelResponseListener listener, String memberId) {
        // Path values are joined as-is with no encoding. A memberId containing "/" adds path
        // segments, and a null one becomes the text "null".
        String endPoint = "/api/mbrphotos/getallimgs/" + memberId;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        // The reply is parsed as a list of MemberPhotoModel and delivered through the list
        // listener.
        httpClient.initiateGetRequest(listener, bundle, MemberPhotoModel.class);
    }

    /**
     * This method will upload profile photo to member.
     *
     * @param listener  This is callback variable.
     * @param photoBody This is body of photo.
     * @param memberId  this is member id.
     */
    public void uploadMemberProfilePhoto(OnModelResponseListener listener, List<MultipartBody.Part> photoBody, String memberId) {
        String endPoint = "/api/mbrphotos/savepp/" + memberId;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiateMultiPartPostRequest(listener, photoBody, bundle, SuccessPhotoUploadInfo.class);
    }

    /**
     * This method will upload single photo to server.
     *
     * @param listener  This is callback variable.
     * @param photoBody This is body of photo.
     * @param memberId  this is member id.
     * @param picIndex  index of the photo.
     */
    public void uploadMemberGalleryPhoto(OnModelResponseListener listener, List<MultipartBody.Part> photoBody, String memberId, int picIndex)
    {
        // Example: memberId "42" and picIndex 3 give BASE_URL + "/api/mbrphotos/savegp/42/3".
        // picIndex is sent as given, with no range check here.
        String endPoint = "/api/mbrphotos/savegp/" + memberId + "/" + picIndex;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiateMultiPartPostRequest(listener, photoBody, bundle, SuccessPhotoUploadInfo.class);
    }

    /**
     * This method will upload single photo to server and replace old photo.
     *
     * @param listener  This is callback variable.
     * @param photoBody This is body of photo.
     * @param memberId  this is member id.
     * @param picIndex  index of the photo.
     */
    public void replaceGalleryPhoto(OnModelResponseListener listener, List<MultipartBody.Part> photoBody, String memberId, int picIndex) {
        // This uses the same member/index path shape as savegp with only the route name changed,
        // so callers pass the slot index the same way.
        String endPoint = "/api/mbrphotos/replacegp/" + memberId + "/" + picIndex;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiateMultiPartPostRequest(listener, photoBody, bundle, SuccessPhotoUploadInfo.class);
    }

    /**
     * This method will delete member profile photo.
     *
     * @param listener This is callback variable.
     * @param request  build body and send to server.
     */
    public void deleteMemberProfilePhoto(OnModelResponseListener listener, JSONObject request) {
        String endPoint = "/api/mbrphotos/delpp";
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiatePostRequest(listener, request, bundle, SuccessPhotoUploadInfo.class);
    }

    /*This method will delete member profile photo. If it was a Fb picture*/
    public void deleteMemberProfilePhotoFromFacebook(OnStringResponseListener listener, String memberId) {
        // memberId in the path is the only input. The request is posted with a null body, and the
        // reply comes back as a raw string.
        String endPoint = "/api/mbrphotos/prflimgd/" + memberId;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiatePostRequest(listener, null, bundle);
    }

    /*This method will delete member gallery photo.*/
    public void deleteMemberGalleryPhoto(OnModelResponseListener listener, JSONObject request) {
        String endPoint = "/api/mbrphotos/delgp";
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiatePostRequest(listener, request, bundle, SuccessPhotoUploadInfo.class);
    }

    /*This method will swap member photo.*/
    public void swapMemberPhoto(OnModelResponseListener listener, List<MultipartBody.Part> photoBody, String memberId, int picIndex) {
        // The photo parts are posted with the target index in the path, in the same
        // member-then-index order as the gallery uploads.
        String endPoint = "/api/mbrphotos/picswap/" + memberId + "/" + picIndex;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiateMultiPartPostRequest(listener, photoBody, bundle, SuccessPhotoUploadInfo.class);
    }

    /*This method will upload single_file photo.*/
    public void uploadSingleFilePhoto(OnStringResponseListener listener, MultipartBody.Part photoBody, String memberId) {
        // This takes one Part rather than a list and uses the single-file request. The reply
        // arrives as a raw string, not a parsed model.
        String endPoint = "/api/mbrphotos/selfieimg/" + memberId;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiateSingleFileMultiPartPostRequest(listener, photoBody, bundle);
    }

    /**
     * The comment text travels in the JSON request body, and nothing is added to the path.
     */
    public void addOtherProfileCommentPhoto(OnStringResponseListener listener, JSONObject request) {
        String endPoint = "/api/mbrphotos/addcomment";
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiatePostRequest(listener, request, bundle);
    }

    public void addOtherProfileLikePhoto(OnModelResponseListener listener, JSONObject request) {
        String endPoint = "/api/mbrphotos/addlike";
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiatePostRequest(listener, request, bundle, SuccessResponseModel.class);
    }

    /**
     * This method will fetch all members self comments on picture.
     *
     * @param listener  This is callback variable.
     * @param memberID  this is member id.
     * @param offSet    this is offset value.
     * @param pageLimit this is pagination limit.
     * @param filterId  this is filter id of likes and comments filter.
     */
    public void getSelfPicComments(OnListModelResponseListener listener, String memberID, int offSet, int pageLimit, int filterId) {
        // Segment order is member, offset, page size, then filter. All three numbers are ints, so
        // swapped arguments still compile but request a different page. Example: "42", offSet 20,
        // pageLimit 10 and filterId 0 give ".../gmpcmntself/42/20/10/0".
        String endPoint = "/api/mbrphotos/gmpcmntself/" + memberID + "/" + offSet + "/" + pageLimit + "/" + filterId;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiateGetRequest(listener, bundle, PicCommentsModel.class);
    }

    public void getPicLikes(OnListModelResponseListener listener, String memberID, int offSet, int pageLimit, int filterID) {
        // This uses the same member/offset/limit/filter order as gmpcmntself, with replies parsed
        // as PicLikesModel.
        String endPoint = "/api/mbrphotos/gmplike/" + memberID + "/" + offSet + "/" + pageLimit + "/" + filterID;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiateGetRequest(listener, bundle, PicLikesModel.class);
    }

    public void getOthersPicComments(OnListModelResponseListener listener, String memberID, String mbrId, int offSet, int pageLimit, int filterId) {
        // Two string ids go into the path, memberID first and then mbrId. Passing them reversed
        // still compiles but sends a different request.
        String endPoint = "/api/mbrphotos/gmpcmntother/" + memberID + "/" + mbrId + "/" + offSet + "/" + pageLimit + "/" + filterId;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiateGetRequest(listener, bundle, PicCommentsModel.class);
    }

    public void getSelfLikCmntCnts(OnListModelResponseListener listener, String memberID) {
        String endPoint = "/api/mbrphotos/gmpcself/" + memberID;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiateGetRequest(listener, bundle, LikesCmntsCntModel.class);
    }

    /*This method will fetch other members picture comments count and likes count.*/
    public void getOthrsLikCmntCnts(OnListModelResponseListener listener, String memberID, String pictureId) {
        // pictureId is placed after memberID without encoding, like the other path values.
        String endPoint = "/api/mbrphotos/gmpcother/" + memberID + "/" + pictureId;
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPathParamsBundle(finalEndPoint, null);
        httpClient.initiateGetRequest(listener, bundle, LikesCmntsCntModel.class);
    }

    public void deleteCmnt(OnStringResponseListener listener, JSONObject request) {
        String endPoint = "/api/mbrphotos/delcomment";
        String finalEndPoint = ServerUtilities.BASE_URL + endPoint;
        // The comment and UUID endpoints build their bundle with getPostBundle instead of the
        // getPathParamsBundle(url, null) used above.
        Bundle bundle = Utilities.getPostBundle(finalEndPoint);
        httpClient.initiatePostRequest(listener, request, bundle);
    }

    public void updateCmnt(OnStringResponseListener listener, JSONObject request) {
        String endPoint = "/api/mbrphotos/editcomment";
        String END_POINT = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPostBundle(END_POINT);
        httpClient.initiatePostRequest(listener, request, bundle);
    }

    public void checkPicUUID(OnModelResponseListener listener, JSONObject request) {
        String endPoint = "/api/mbrphotos/getimgbyuida";
        String END_POINT = ServerUtilities.BASE_URL + endPoint;
        Bundle bundle = Utilities.getPostBundle(END_POINT);
        // The reply is parsed as GetAllPicsByUUIDModel. Everything the server needs comes from the
        // JSON body.
        httpClient.initiatePostRequest(listener, request, bundle, GetAllPicsByUUIDModel.class);
    }
}
