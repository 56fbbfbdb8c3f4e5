/*
 * Builds a default member search from cached profile data and runs it against the search services.
 * loadSearchData starts two independent fetches into the shared Singleton: the radius lookup list
 * and the member's basic info. Each callback calls bindBasicInfoModel, which acts only once both
 * are present, so whichever arrives last fills the view model and calls the subclass's
 * searchClick. getMemberSearchResults then rebuilds the request from the Singleton's view model
 * and sends it as a basic or advanced search depending on the member's subscription id. Subclasses
 * supply searchClick and bindSearchResultMemberTileAdapter to show the results.
 */
package com.telleren.pyar.ui.search.fragments.ChildFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.search.SearchServices;
import com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel.RadiusModel;
import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnAllDDLDataModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.search.MemberSrchSrcModel;
import com.telleren.pyar.models.search.SearchSourceModel;
import com.telleren.pyar.models.search.SearchViewModel;
import com.telleren.pyar.ui.BaseFragment;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.search.advancedsearch.AdvancedBasicFilterActivity;
import com.telleren.pyar.ui.search.basicsearch.BasicSearchActivity;
import com.telleren.pyar.ui.search.interfaces.OnSuccessListener;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.search.SearchUtility;

import pl.droidsonroids.gif.GifImageView;

public abstract class CommonBasicSearchFragment extends BaseFragment {

    /**
     * Set in onAttach; the services, dialogs and resource lookups below all depend on it, so no
     * method here should run before the fragment is attached.
     */
    private Context mContext;

    private SessionManager mSessionManager;

    /**
     * Created fresh in each onCreate and published to the Singleton once bindBasicInfoModel fills
     * it.
     */
    public SearchViewModel searchViewModel;

    private Singleton mSingleton;

    private SearchServices mSearchServices;

    /**
     * Shared by the basic and advanced request paths, so at most one search request from this
     * fragment is in flight at a time.
     */
    public boolean isLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mSessionManager = new SessionManager(mContext);
        mSingleton = Singleton.getInstance();
        mSearchServices = new SearchServices(mContext);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchViewModel = new SearchViewModel();
    }

    /**
     * The loading branch runs only when the radius flag is unset and no member model is cached; if
     * either is already present, the listener is told success at once. In the loading branch the
     * listener is never called, and completion is signalled through searchClick instead.
     */
    public void loadSearchData(OnSuccessListener listener) {
        if (!mSingleton.hasRadiusData && mSingleton.mMemberSrchSrcModel == null) {
            // Radius data already held in the cached lookup model only needs the flag set, with no
            // request.
            if (mSingleton.getAllDDLDataModel() != null && mSingleton.getAllDDLDataModel().getAboutmeData() != null
                    && mSingleton.getAllDDLDataModel().getAboutmeData().getRadius() != null) {
                mSingleton.hasRadiusData = true;
            } else
                Utilities.getAllDDLDataModel(mContext, new OnAllDDLDataModelResponseListener() {
                    @Override
                    public void onAllDDLDataModelResponseListener(AllDDLDataModel responseModel) {
                        if (responseModel != null) {
                            mSingleton.setAllDDLDataModel(responseModel);
                            mSingleton.hasRadiusData = true;
                            bindBasicInfoModel();
                        }
                    }
                });
            // Both requests are started before the bind attempt below, which does nothing until
            // both results are in the Singleton.
            getMemberBasicInfo();
            bindBasicInfoModel();
        } else if (listener != null)
            listener.onSuccess(true);
    }

    /**
     * Guard clause: returns silently unless the radius list and the member model are both cached,
     * which lets either async callback call it safely.
     */
    private void bindBasicInfoModel() {
        if (mSingleton.hasRadiusData && mSingleton.mMemberSrchSrcModel != null) {
            MemberSrchSrcModel mMemberSrchSrcModel = mSingleton.mMemberSrchSrcModel;
            int age = Utilities.getAge(mMemberSrchSrcModel.getDob());
            // Looks up the radius entry whose id is 5 in the cached list to seed the radius and
            // distance fields.
            RadiusModel locRadiusModel = getLocRadiusDistance(5);
            searchViewModel.setFirstName("");
            searchViewModel.setProfilePicUpld(true);
            searchViewModel.setOnline(false);
            // The member's gender preference becomes the searched gender, and the member's own
            // gender becomes the searched preference.
            searchViewModel.setGender(mMemberSrchSrcModel.getGenderPref());
            searchViewModel.setGenderPref(mMemberSrchSrcModel.getGender());
            searchViewModel.setMinAge(Utilities.calculateMinAge(age));
            searchViewModel.setMaxAge(Utilities.calculateMaxAge(age));
            // The radius id is narrowed to a byte, so only ids from -128 to 127 keep their value.
            searchViewModel.setLocRadius((byte) locRadiusModel.getRdId());
            // The raw radius is converted for the member's unit setting before it is stored as the
            // distance.
            searchViewModel.setLocDistance(
                    Utilities.getRadiusDistance(mSessionManager.getMemberUnitType(), locRadiusModel.getRadius()));
            searchViewModel.setLocType((byte) 1);
            searchViewModel.setCountryId(mMemberSrchSrcModel.getCountryId());
            searchViewModel.setCityId(mMemberSrchSrcModel.getCityId());
            searchViewModel.setLatitude(mMemberSrchSrcModel.getLat());
            searchViewModel.setLongitude(mMemberSrchSrcModel.get_long());
            // Only subscription id 2 also copies the location into the my-location fields; the
            // same id picks the advanced result type below.
            if (mSessionManager.getMemberSubscriptionId() == 2) {
                searchViewModel.setMyLocCountryId(mMemberSrchSrcModel.getCountryId());
                searchViewModel.setMyLocCityId(mMemberSrchSrcModel.getCityId());
                searchViewModel.setMyLoclatitude(mMemberSrchSrcModel.getLat());
                searchViewModel.setMyLocLongitude(mMemberSrchSrcModel.get_long());
            }
            // Publishing to the Singleton is what lets getMemberSearchResults and moveToFilters
            // see this search later.
            mSingleton.searchViewModel = searchViewModel;
            mSingleton.mSearchSourceModel = new SearchSourceModel(
                    SearchUtility.getBasicSearchJSONObject(mSessionManager.getMemberId(),
                            searchViewModel.getFirstName(), searchViewModel.getProfilePicUpld(),
                            searchViewModel.getOnline(), searchViewModel.getGender(),
                            searchViewModel.getGenderPref(), searchViewModel.getMinAge(),
                            searchViewModel.getMaxAge(), searchViewModel.getLocRadius(),
                            searchViewModel.getLocDistance(), searchViewModel.getCountryId(),
                            searchViewModel.getLatitude(), searchViewModel.getLongitude()),
                    mSessionManager.getMemberSubscriptionId() == 2 ? ConstantVariables.SearchResultType.ADVANCED_SRCH : ConstantVariables.SearchResultType.BASIC_SEARCH);
            // Hands control to the subclass, which is expected to start the actual results
            // request.
            searchClick();
        }
    }

    /**
     * Linear scan of the cached radius list that returns the first entry with the given id, or
     * null if none matches; for example, with ids [3, 5, 7] and rdId 5 it breaks at index 1.
     */
    private RadiusModel getLocRadiusDistance(int rdId) {
        RadiusModel localRadiusModel = null;
        for (int i = 0; i < mSingleton.getAllDDLDataModel().getAboutmeData().getRadius().size(); i++) {
            if (rdId == mSingleton.getAllDDLDataModel().getAboutmeData().getRadius().get(i).getRdId()) {
                localRadiusModel = mSingleton.getAllDDLDataModel().getAboutmeData().getRadius().get(i);
                break;
            }
        }
        return localRadiusModel;
    }

    /**
     * Skipped when the member model is already cached. Otherwise it shows a blocking progress
     * dialog that is dismissed in both callbacks before the result is handled.
     */
    private void getMemberBasicInfo() {
        if (mSingleton.mMemberSrchSrcModel == null) {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
            mSearchServices.getMemberBasicInfo(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model response) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    if (response != null) {
                        // The response is cast without a type check, so the service must return a
                        // MemberSrchSrcModel here.
                        mSingleton.mMemberSrchSrcModel = (MemberSrchSrcModel) response;
                        bindBasicInfoModel();
                    } else {
                        DialogUtilities.singleButtonAlertDialog(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_get_data));
                    }
                }

                @Override
                public void onError(String error) {
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.singleButtonAlertDialog(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
                }
            }, mSessionManager.getMemberId());
        }
    }


    /**
     * Nothing happens, and the listener is not called, when the Singleton has no view model or it
     * fails validation. The request body is rebuilt from the Singleton's view model on every call,
     * so edits made by the filter screens take effect.
     */
    public void getMemberSearchResults(final GifImageView gifImageView, final int showloader, final int pageIndex, final int sortIndex, final OnModelResponseListener onModelResponseListener) {
        if (mSingleton.searchViewModel != null && SearchUtility.checkValidation(mSingleton.searchViewModel)) {
            mSingleton.mSearchSourceModel = new SearchSourceModel(
                    SearchUtility.getBasicSearchJSONObject(mSessionManager.getMemberId(),
                            mSingleton.searchViewModel.getFirstName(), mSingleton.searchViewModel.getProfilePicUpld(),
                            mSingleton.searchViewModel.getOnline(), mSingleton.searchViewModel.getGender(),
                            mSingleton.searchViewModel.getGenderPref(), mSingleton.searchViewModel.getMinAge(),
                            mSingleton.searchViewModel.getMaxAge(), mSingleton.searchViewModel.getLocRadius(),
                            mSingleton.searchViewModel.getLocDistance(), mSingleton.searchViewModel.getCountryId(),
                            mSingleton.searchViewModel.getLatitude(), mSingleton.searchViewModel.getLongitude()),
                    mSessionManager.getMemberSubscriptionId() == 2 ? ConstantVariables.SearchResultType.ADVANCED_SRCH : ConstantVariables.SearchResultType.BASIC_SEARCH);
            // Dispatches on the result type just computed from the subscription id; any other type
            // sends no request.
            switch (mSingleton.mSearchSourceModel.getSearchResultType()) {
                case BASIC_SEARCH:
                    getMemberBasicSearchResponseData(gifImageView, mSingleton.mSearchSourceModel, showloader, pageIndex, sortIndex, onModelResponseListener);
                    break;
                case ADVANCED_SRCH:
                    getMemberAdvancedSearchResponseData(gifImageView, mSingleton.mSearchSourceModel, showloader, pageIndex, sortIndex, onModelResponseListener);
                    break;
            }
        }
    }

    /**
     * Drops the call with no callback if a request is already loading. The loader GIF is shown
     * only when showloader is 1, but it is hidden on every outcome.
     */
    private void getMemberBasicSearchResponseData(final GifImageView gifImageView, SearchSourceModel response, int showloader, int pageIndex, int sortIndex, final OnModelResponseListener onModelResponseListener) {
        if (!isLoading) {
            isLoading = true;
            if (showloader == 1)
                gifImageView.setVisibility(View.VISIBLE);
            mSearchServices.getBasicSearchResponseData(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model response) {
                    // The flag is cleared before the adapter and listener run, so they can start
                    // the next page request.
                    isLoading = false;
                    bindSearchResultMemberTileAdapter();
                    if (onModelResponseListener != null)
                        onModelResponseListener.onSuccess(response);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    gifImageView.setVisibility(View.GONE);
                }

                @Override
                public void onError(String error) {
                    isLoading = false;
                    if (onModelResponseListener != null)
                        onModelResponseListener.onError(error);
                    // The Singleton-wide searchDialogue flag keeps one error alert at a time
                    // across fragments; it is cleared only when the user confirms, which also
                    // opens the filter screen.
                    if (mSingleton != null && !mSingleton.searchDialogue) {
                        mSingleton.searchDialogue = true;
                        DialogUtilities.showAPIErrorAlert(mContext, error, new OnOkCancelDialogListener() {
                            @Override
                            public void onOkCancelClick(boolean IsOk) {
                                if (IsOk) {
                                    moveToFilters();
                                    mSingleton.searchDialogue = false;
                                }
                            }
                        });
                    }
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    gifImageView.setVisibility(View.GONE);
                }
            }, response.getJsonObject(), showloader, 50, pageIndex, sortIndex);
        }
    }

    /**
     * Same flow as the basic path but calls the advanced search endpoint, with the same
     * single-request guard and error-dialog handling.
     */
    private void getMemberAdvancedSearchResponseData(final GifImageView gifImageView, SearchSourceModel response, int showloader, int pageIndex, int sortIndex, final OnModelResponseListener onModelResponseListener) {
        if (!isLoading) {
            isLoading = true;
            if (showloader == 1)
                gifImageView.setVisibility(View.VISIBLE);
            mSearchServices.getAdvancedSearchResponseData(new OnModelResponseListener() {
                @Override
                public void onSuccess(Model response) {
                    isLoading = false;
                    bindSearchResultMemberTileAdapter();
                    if (onModelResponseListener != null)
                        onModelResponseListener.onSuccess(response);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    gifImageView.setVisibility(View.GONE);
                }

                @Override
                public void onError(String error) {
                    isLoading = false;
                    if (onModelResponseListener != null)
                        onModelResponseListener.onError(error);
                    if (mSingleton != null && !mSingleton.searchDialogue) {
                        mSingleton.searchDialogue = true;
                        DialogUtilities.showAPIErrorAlert(mContext, error, new OnOkCancelDialogListener() {
                            @Override
                            public void onOkCancelClick(boolean IsOk) {
                                if (IsOk) {
                                    moveToFilters();
                                    mSingleton.searchDialogue = false;
                                }
                            }
                        });
                    }
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    gifImageView.setVisibility(View.GONE);
                }
            }, response.getJsonObject(), showloader, 50, pageIndex, sortIndex);
        }
    }

    /**
     * Called by bindBasicInfoModel once the default search has been stored in the Singleton.
     */
    public abstract void searchClick();

    /**
     * Called after each successful search response, before the caller's listener.
     */
    public abstract void bindSearchResultMemberTileAdapter();

    @Override
    public void onDebouncedClick(View v) {

    }

    /**
     * Opens the advanced filter screen for subscription id 2 and the basic one otherwise, only
     * when an activity is attached and the stored search is valid.
     */
    public void moveToFilters() {
        Intent intent = null;
        if (getActivity() != null && mSingleton.searchViewModel != null && SearchUtility.checkValidation(mSingleton.searchViewModel)) {
            // Records which tab launched the filter screen in the Singleton before starting it.
            mSingleton.isFromOnActivityResult = mSingleton.currentTabIndex;
            if (mSessionManager.getMemberSubscriptionId() == 2) {
                intent = new Intent(mContext, AdvancedBasicFilterActivity.class);
                // Started through the host activity, so the result is delivered to the activity's
                // onActivityResult under this request code, not to this fragment.
                getActivity().startActivityForResult(intent, RequestCodeTypes.REQUEST_CODE_ADVANCED_SEARCH);
            } else {
                intent = new Intent(mContext, BasicSearchActivity.class);
                getActivity().startActivityForResult(intent, RequestCodeTypes.REQUEST_CODE_BASIC_SEARCH);
            }
        }
    }
}
