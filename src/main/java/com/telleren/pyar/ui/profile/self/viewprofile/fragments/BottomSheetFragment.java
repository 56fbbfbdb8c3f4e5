/*
 * Shows one of several bottom-sheet menus, chosen by a BottomSheetIdentity, and reports the user's
 * choice to the host activity through OnClickedBundleListener. The caller must call setData, and
 * bindPicLikes for the likes views, before the dialog is set up, because setupDialog switches on
 * bottomSheetIdentity to pick the layout and the binder method. onSaveInstanceState and onCreate
 * carry the identity and passingBundle across fragment recreation. Each menu row forwards an
 * ActionSelectedIdentity with passingBundle and then dismisses the sheet. The likes views instead
 * host a RecyclerView whose adapter sends favourite toggles to MemberActionUtility and end-of-list
 * events to the host's OnBottomReachedListener, and closing the sheet can report the adapter's
 * item count back to the host.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.telleren.pyar.R;
import com.telleren.pyar.models.profile.self.PicLikesModel;
import com.telleren.pyar.ui.common.interfaces.OnBottomReachedListener;
import com.telleren.pyar.ui.common.interfaces.OnMemberActionResponseListener;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.CommonLikesViewAdapter;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.OnClickedBundleListener;
import com.telleren.pyar.util.common.MemberActionUtility;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.ActionSelectedIdentity;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.BottomSheetIdentity;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.BottomSheetPassingKeys;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables.LikeComments;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.profile.ImageFullScreenUtility;
import com.telleren.pyar.util.profile.self.ProfileViewUtility;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Host callback for chosen actions, taken by casting the activity (or the context when there
     * is no activity) in onAttach; it stays null if that cast fails, which is why most click
     * handlers check it first.
     */
    private OnClickedBundleListener mListener;
    /**
     * Host callback for loading more likes, set in onAttach the same way and null when the host
     * does not implement OnBottomReachedListener.
     */
    private OnBottomReachedListener mOnBottomReachedListener;
    /**
     * Decides which layout and binder setupDialog uses; set by setData or restored from saved
     * state in onCreate.
     */
    private BottomSheetIdentity bottomSheetIdentity;
    /**
     * Handed back to the host with each menu action, and also read for display keys such as
     * LikesCnt, isLastPage, KEY_FIRST_NAME and BottomAccessDeleteRequest.
     */
    private Bundle passingBundle;
    /**
     * Created only in bindLikesList, so it is null for every menu-style sheet; updateLikes and the
     * hide callback check for that.
     */
    CommonLikesViewAdapter commonLikesViewAdapter;

    Context context;

    /**
     * While this is false, isForceFinishNeed returns true and onDetach finishes the host activity.
     */
    private boolean isAnyButtonClicked;
    /**
     * Data shown by the likes adapter; empty until bindPicLikes replaces it.
     */
    private List<PicLikesModel> picLikesModelsList = new ArrayList<>();

    private SessionManager mSessionManager;

    /**
     * Each cast sits in its own try block, so a host that implements only one of the two
     * interfaces still gets that one wired; a failed cast is only logged.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mSessionManager = new SessionManager(context);
        FragmentActivity activity = getActivity();
        try {
            if (activity != null) {
                mListener = (OnClickedBundleListener) activity;
            } else {

                mListener = (OnClickedBundleListener) context;
            }
        } catch (Exception err) {
            Log.d("More_Opt_Dialg_onAtach:", err.getMessage());
        }
        try {
            if (activity != null) {
                mOnBottomReachedListener = (OnBottomReachedListener) activity;
            } else {
                mOnBottomReachedListener = (OnBottomReachedListener) context;
            }
        } catch (Exception err) {
            Log.d("More_Opt_Dialg_onAtach:", err.getMessage());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when setData has not already supplied an identity, so a fresh setData wins
        // over saved state; the key check skips state saved while no identity was set.
        if (savedInstanceState != null && bottomSheetIdentity == null && savedInstanceState.containsKey("bs_identity")) {
            // valueOf pairs with the name() written in onSaveInstanceState, so renaming an enum
            // constant breaks restoring older saved state.
            bottomSheetIdentity = BottomSheetIdentity.valueOf(savedInstanceState.getString("bs_identity"));
            passingBundle = savedInstanceState.getBundle("bs_passing_bundle");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written when no identity was set, matching the containsKey check in onCreate.
        if (bottomSheetIdentity != null) {
            outState.putString("bs_identity", bottomSheetIdentity.name());
            outState.putBundle("bs_passing_bundle", passingBundle);
        }
    }

    /**
     * Must run before the dialog is built: setupDialog switches on the identity, and the binder
     * methods read passingBundle without a null check.
     */
    public void setData(BottomSheetIdentity bottomSheetIdentity, Bundle passingBundle) {
        this.bottomSheetIdentity = bottomSheetIdentity;
        this.passingBundle = passingBundle;
    }

    /**
     * Keeps the caller's list itself as the adapter data; its size also decides the sheet height
     * for the likes views, so it should be set before setupDialog.
     */
    public void bindPicLikes(List<PicLikesModel> picLikesModelsList) {
        this.picLikesModelsList = new ArrayList<>();
        this.picLikesModelsList = picLikesModelsList;
    }

    /**
     * Inflates and binds the content for the current identity, then finds the BottomSheetBehavior
     * on the content's parent and gives it the hide callback and a fixed peek height.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = null;
        // Screen height minus the _200sdp dimension, used as the fixed sheet height for longer
        // likes lists; for example a 1920 px screen with that dimension resolving to 400 px gives
        // 1520 px.
        int maxHeight = (getActivity().getResources().getDisplayMetrics().heightPixels) - (int) context.getResources().getDimension(R.dimen._200sdp);
        switch (bottomSheetIdentity) {
            case BS_SELF_Report_Delete_Block_Comment:
                view = View.inflate(getContext(), R.layout.common_bottomsheet_dailogue, null);
                dialog.setContentView(view);
                bindReportDeleteView(view);
                break;
            case BS_OTHERS_Edit_Delete_Comment:
                view = View.inflate(getContext(), R.layout.common_bottomsheet_dailogue, null);
                dialog.setContentView(view);
                bindEditDeleteCommentView(view);
                break;
            case BS_Likes_View:
            case BS_Likes_View_Self:
                view = View.inflate(getContext(), R.layout.comment_bottomsheet_like, null);
                int height2 = maxHeight;
                // Fewer than five likes makes the sheet wrap its content instead of taking
                // maxHeight, so 3 likes gives WRAP_CONTENT and 12 likes gives the full maxHeight.
                if (picLikesModelsList.size() < 5) {
                    height2 = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height2));
                bindLikesList(view);
                break;
            case BS_Edit_Delete_Photo:
                view = View.inflate(getContext(), R.layout.common_bottomsheet_dailogue, null);
                dialog.setContentView(view);
                bindEditDeleteView(view);
                break;
            case BS_ADD_ProfilePic_Photo:
                view = View.inflate(getContext(), R.layout.common_bottomsheet_dailogue, null);
                dialog.setContentView(view);
                bindAddPick(view);
                break;
            case BS_Make_ProfilePic_Delete_Photo:
                view = View.inflate(getContext(), R.layout.common_bottomsheet_dailogue, null);
                dialog.setContentView(view);
                bindMakeProfilePicView(view);
                break;
        }

        // setContentView places the view inside the bottom-sheet container, whose
        // CoordinatorLayout params carry the BottomSheetBehavior; this step needs one of the
        // switch cases above to have set view.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // Every identity gets the same _400sdp peek height, and the callback dismisses the
        // fragment once the sheet is dragged to hidden.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            ((BottomSheetBehavior) behavior).setPeekHeight((int) context.getResources().getDimension(R.dimen._400sdp));
        }
    }

    /**
     * Reveals the add-picture group in the shared menu layout; tapping it reports
     * AS_REPLACE_PHOTO_BT with passingBundle and closes the sheet.
     */
    private void bindAddPick(View view) {
        LinearLayout llAddPic = view.findViewById(R.id.ll_add_pic);


        llAddPic.setVisibility(View.VISIBLE);

        llAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onClikedBundleListener(ActionSelectedIdentity.AS_REPLACE_PHOTO_BT, passingBundle);
                dismiss();
            }
        });
    }

    /**
     * Sets up the likes header, the close arrow and the list; the adapter created here is the one
     * later used by updateLikes and by the hide callback.
     */
    private void bindLikesList(View view) {
        TextView tvLikes = view.findViewById(R.id.tv_cbd_like);
        ImageView ivDownArrow = view.findViewById(R.id.iv_down_arrow);
        // The arrow closes the sheet and sends the adapter's current item count under
        // KEY_LIKES_CNT_UPDT, so the host can refresh its like count; the debouncing listener
        // ignores rapid repeat taps.
        ivDownArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt(BottomSheetPassingKeys.KEY_LIKES_CNT_UPDT.name(), commonLikesViewAdapter.getItemCount());
                mListener.onClikedBundleListener(ActionSelectedIdentity.AS_DISMISS_LIKS_BT, bundle);
            }
        });

        // A LikesCnt value from the caller takes precedence over the number of entries loaded into
        // the list.
        if (passingBundle.containsKey("LikesCnt"))
            tvLikes.setText(ImageFullScreenUtility.bindViewTexts(passingBundle.getInt("LikesCnt", -1), LikeComments.SELF_LIKES_CNT_VIEW));
        else
            tvLikes.setText(ImageFullScreenUtility.bindViewTexts(picLikesModelsList.size(), LikeComments.SELF_LIKES_CNT_VIEW));
        RecyclerView recLikes = view.findViewById(R.id.rec_likes);
        recLikes.setLayoutManager(new LinearLayoutManager(context));

        // Adapter callbacks: AS_Update_Favourite toggles the member's favourite state through
        // MemberActionUtility, AS_NAVIGATE_OSPROF is forwarded to the host and closes the sheet,
        // and other identities are ignored.
        commonLikesViewAdapter = new CommonLikesViewAdapter(context, picLikesModelsList, new OnClickedBundleListener() {
            @Override
            public void onClikedBundleListener(ActionSelectedIdentity actionSelectedIdentity, Bundle bundle) {
                switch (actionSelectedIdentity) {
                    case AS_Update_Favourite:
                        // With no member id there is nothing to toggle, so the sheet just closes.
                        if (bundle == null || !bundle.containsKey(BottomSheetPassingKeys.KEY_MEMBER.name())) {
                            dismiss();
                            return;
                        }
                        final String memberId = bundle.getString(BottomSheetPassingKeys.KEY_MEMBER.name());
                        MemberActionUtility.initiateMemberAction(ConstantVariables.MemberActionTypes.FAVOURITE, new OnMemberActionResponseListener() {
                            @Override
                            public void onMemberActionResponseReceived(ConstantVariables.MemberActionResponseTypes memberActionResponseTypes, String data) {
                                // Only a response of "true" changes anything; the response type
                                // says whether the member was added or removed, so the adapter row
                                // gets 1 or 0 and ProfileViewUtility records the same change for
                                // this sheet identity.
                                if (data.equalsIgnoreCase("true")) {
                                    switch (memberActionResponseTypes) {
                                        case FAVOURITE_ADD:
                                            commonLikesViewAdapter.updateFav(memberId, 1);
                                            ProfileViewUtility.updateFavValues(bottomSheetIdentity, memberId, true);
                                            break;
                                        case FAVOURITE_REMOVE:
                                            commonLikesViewAdapter.updateFav(memberId, 0);
                                            ProfileViewUtility.updateFavValues(bottomSheetIdentity, memberId, false);
                                            break;
                                    }
                                }
                            }
                        }, getActivity(), ImageFullScreenUtility.getMemberActionBundle(mSessionManager, actionSelectedIdentity, bundle));
                        break;
                    case AS_NAVIGATE_OSPROF:
                        if (mListener != null)
                            mListener.onClikedBundleListener(actionSelectedIdentity, bundle);
                        dismiss();
                        break;
                }
            }

        }, new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {

                // For BS_Likes_View_Self, requests for more are passed on only while isLastPage in
                // passingBundle is false (a missing key reads as false); the other likes view
                // forwards whenever the host listener exists.
                if (bottomSheetIdentity == BottomSheetIdentity.BS_Likes_View_Self) {

                    if (!passingBundle.getBoolean("isLastPage") && mOnBottomReachedListener != null)
                        mOnBottomReachedListener.onBottomReached(position);


                } else if (mOnBottomReachedListener != null) {

                    mOnBottomReachedListener.onBottomReached(position);
                }


            }
        });
        recLikes.setAdapter(commonLikesViewAdapter);
        // Nested scrolling lets the list's scrolling cooperate with the bottom sheet's drag
        // handling.
        recLikes.setNestedScrollingEnabled(true);
    }

    /**
     * Reveals the edit/delete comment group; edit reports AS_Edit_Comment and delete reports
     * AS_Delete_Comment, both with passingBundle, before closing.
     */
    private void bindEditDeleteCommentView(View view) {
        LinearLayout llEditDeleteComment = view.findViewById(R.id.ll_edt_delete_comment);
        LinearLayout llEdit = view.findViewById(R.id.ll_edit);
        LinearLayout llDeleteComment = view.findViewById(R.id.ll_delete_comment);

        llEditDeleteComment.setVisibility(View.VISIBLE);

        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onClikedBundleListener(ActionSelectedIdentity.AS_Edit_Comment, passingBundle);
                dismiss();
            }
        });

        llDeleteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onClikedBundleListener(ActionSelectedIdentity.AS_Delete_Comment, passingBundle);
                dismiss();
            }
        });
    }

    /**
     * Reveals the edit/delete photo group, but only the replace row gets a listener here; it
     * reports AS_REPLACE_PHOTO_BT.
     */
    private void bindEditDeleteView(View view) {
        LinearLayout llEditDeletePhoto = view.findViewById(R.id.ll_edit_delete_photo);
        LinearLayout llReplacePhoto = view.findViewById(R.id.ll_replace_photo);


        llEditDeletePhoto.setVisibility(View.VISIBLE);

        llReplacePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onClikedBundleListener(ActionSelectedIdentity.AS_REPLACE_PHOTO_BT, passingBundle);
                dismiss();
            }
        });
    }

    /**
     * Reveals the delete and block rows; delete reports AS_Delete_Comment and block reports
     * AS_Block_User, both with passingBundle.
     */
    private void bindReportDeleteView(View view) {
        LinearLayout llDeleteBlockComment = view.findViewById(R.id.ll_delete_block_comment);
        LinearLayout llCbdDeleteComment = view.findViewById(R.id.ll_cbd_delete_comment);
        LinearLayout llCbdBlock = view.findViewById(R.id.ll_cbd_block);
        TextView tvCbdBlock = view.findViewById(R.id.tv_cbd_block);

        // Without KEY_FIRST_NAME the block label keeps the layout's own text.
        if (passingBundle.containsKey(BottomSheetPassingKeys.KEY_FIRST_NAME.name())) {
            // The first name is put into HTML so that only it is bold, for example "Block
            // <b>name</b>".
            tvCbdBlock.setText(Html.fromHtml("Block <b>" + passingBundle.getString(BottomSheetPassingKeys.KEY_FIRST_NAME.name()) + "</b>"));
        }


        llDeleteBlockComment.setVisibility(View.VISIBLE);

        llCbdDeleteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onClikedBundleListener(ActionSelectedIdentity.AS_Delete_Comment, passingBundle);
                dismiss();
            }
        });
        llCbdBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                if (mListener != null)
                    mListener.onClikedBundleListener(ActionSelectedIdentity.AS_Block_User, passingBundle);
                dismiss();
            }
        });
    }

    /**
     * The make-profile-photo row always shows; the presence of the BottomAccessDeleteRequest key,
     * whatever its value, picks which one of the delete row or the replace-from-gallery row is
     * shown.
     */
    private void bindMakeProfilePicView(View view) {
        LinearLayout llCbdProfilePhoto = view.findViewById(R.id.ll_cbd_profile_photo);
        LinearLayout llMakeprofileDeletePhoto = view.findViewById(R.id.ll_makeprofile_delete_photo);
        LinearLayout llCbdDeletePhoto = view.findViewById(R.id.ll_cbd_delete_photo);
        LinearLayout llCbdReplacePhoto = view.findViewById(R.id.ll_cbd_replace_photo);


        llMakeprofileDeletePhoto.setVisibility(View.VISIBLE);
        llCbdProfilePhoto.setVisibility(View.VISIBLE);

        if (passingBundle.containsKey("BottomAccessDeleteRequest")) {
            llCbdReplacePhoto.setVisibility(View.GONE);
            llCbdDeletePhoto.setVisibility(View.VISIBLE);
        } else {
            llCbdDeletePhoto.setVisibility(View.GONE);
            llCbdReplacePhoto.setVisibility(View.VISIBLE);
        }

        llCbdProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onClikedBundleListener(ActionSelectedIdentity.AS_SELF_Make_Profile_Photo, passingBundle);
                dismiss();
            }
        });
        llCbdDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onClikedBundleListener(ActionSelectedIdentity.AS_SELF_Delete_Photo, passingBundle);
                dismiss();
            }
        });
        llCbdReplacePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onClikedBundleListener(ActionSelectedIdentity.AS_REPLACE_GALLERY_BT, passingBundle);
                dismiss();
            }
        });
    }


    /**
     * Dragging the sheet to hidden dismisses the fragment; for BS_Likes_View it also reports the
     * adapter's item count the way the down arrow does, unless there is no adapter or it is empty,
     * while BS_Likes_View_Self sends nothing here.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {

                dismiss();

                if (bottomSheetIdentity == BottomSheetIdentity.BS_Likes_View) {
                    if (commonLikesViewAdapter == null || commonLikesViewAdapter.getItemCount() == 0)
                        return;
                    Bundle bundle = new Bundle();
                    bundle.putInt(BottomSheetPassingKeys.KEY_LIKES_CNT_UPDT.name(), commonLikesViewAdapter.getItemCount());
                    mListener.onClikedBundleListener(ActionSelectedIdentity.AS_DISMISS_LIKS_BT, bundle);
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Finishes the host activity on detach whenever isForceFinishNeed reports true.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (isForceFinishNeed() && getActivity() != null)
            getActivity().finish();
    }

    private boolean isForceFinishNeed() {
        return !isAnyButtonClicked;
    }

    /**
     * Called by the host after more likes arrive; does nothing before bindLikesList has created
     * the adapter.
     */
    public void updateLikes() {
        if (commonLikesViewAdapter != null)
            commonLikesViewAdapter.addMoreLikes();
    }
}
