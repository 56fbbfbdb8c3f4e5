/*
 * Builds a four-option bottom sheet in setupDialog and sends the result to a host Listener that
 * onAttach resolves. Each option row passes its request id and its own TextView and ImageView. It
 * then sets isAnyButtonClicked, closes the dialog and re-enables itself after 800 ms. A
 * BottomSheetCallback turns a hide gesture into the -1 report. onDetach uses isAnyButtonClicked to
 * finish the host activity when the sheet closes with no row tapped, except during a configuration
 * change.
 */
package com.telleren.pyar.ui.common.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.util.common.serverconstants.RequestCodeTypes;

/**
 * Bottom sheet that offers camera, gallery, Facebook and Instagram. It reports the choice to the
 * host through Listener with the RequestCodeTypes *_IMAGE_ACCESS_REQUEST ids (1 to 4), or -1 when
 * the sheet is swiped away.
 */
public class ImagePickerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set in onAttach. It stays null when the host does not implement Listener; taps and hides
     * then still close the sheet but report nothing.
     */
    private Listener mListener;
    /**
     * Set by any of the four rows and never cleared in this class. onDetach reads it through
     * isForceFinishNeed.
     */
    private boolean isAnyButtonClicked;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated without a parent. setContentView places it inside the dialog's bottom sheet
        // container, whose behavior is looked up at the end of this method.
        View contentView = View.inflate(getContext(), R.layout.more_options_fragment, null);
        dialog.setContentView(contentView);

        // These views go to the listener so the host can change the tapped row's label or icon.
        ImageView ivCameraIv = contentView.findViewById(R.id.mof_camera_iv);
        TextView tvCameraTv = contentView.findViewById(R.id.mof_camera_tv);
        ImageView ivGalleryIv = contentView.findViewById(R.id.mof_gallery_iv);
        TextView tvGalleryTv = contentView.findViewById(R.id.mof_gallery_tv);
        ImageView ivFacebookIv = contentView.findViewById(R.id.mof_facebook_iv);
        TextView tvFacebookTv = contentView.findViewById(R.id.mof_facebook_tv);
        ImageView ivInstagramIv = contentView.findViewById(R.id.mof_instagram_iv);
        TextView tvInstagramTv = contentView.findViewById(R.id.mof_instagram_tv);

        LinearLayout mofCamera = contentView.findViewById(R.id.mof_camera);
        mofCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabling the row blocks a second tap while the dialog is closing.
                v.setEnabled(false);
                // This must be set before dismiss: dismissing removes the fragment, and the
                // onDetach that follows would otherwise finish the host activity.
                isAnyButtonClicked = true;
                if (mListener != null) {
                    mListener.onButtonClicked(RequestCodeTypes.CAMERA_IMAGE_ACCESS_REQUEST, tvCameraTv, ivCameraIv);
                }
                getDialog().dismiss();
                // The Handler binds to the looper of the click thread, so the row is re-enabled on
                // the UI thread 800 ms later, even though the sheet is already closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 800);
            }
        });

        // Same sequence as the camera row, reporting GALLERY_IMAGE_ACCESS_REQUEST.
        LinearLayout mofGallery = contentView.findViewById(R.id.mof_gallery);
        mofGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.setEnabled(false);
                isAnyButtonClicked = true;
                if (mListener != null) {
                    mListener.onButtonClicked(RequestCodeTypes.GALLERY_IMAGE_ACCESS_REQUEST, tvGalleryTv, ivGalleryIv);
                }
                getDialog().dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 800);
            }
        });

        // Same sequence as the camera row, reporting FACEBOOK_IMAGE_ACCESS_REQUEST.
        LinearLayout mofFacebook = contentView.findViewById(R.id.mof_facebook);
        mofFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.setEnabled(false);
                isAnyButtonClicked = true;
                if (mListener != null) {
                    mListener.onButtonClicked(RequestCodeTypes.FACEBOOK_IMAGE_ACCESS_REQUEST, tvFacebookTv, ivFacebookIv);
                }
                getDialog().dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 800);
            }
        });

        // Same sequence as the camera row, reporting INSTAGRAM_IMAGE_ACCESS_REQUEST.
        LinearLayout mofInstagram = contentView.findViewById(R.id.mof_instagram);
        mofInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.setEnabled(false);
                isAnyButtonClicked = true;
                if (mListener != null) {
                    mListener.onButtonClicked(RequestCodeTypes.INSTAGRAM_IMAGE_ACCESS_REQUEST, tvInstagramTv, ivInstagramIv);
                }
                getDialog().dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 800);
            }
        });

        /**
         * Registers the hide callback on the bottom sheet behavior.
         * This method need to be called after we inflate view in dialog
         */
        View parent = (View) contentView.getParent();
        // The cast throws ClassCastException if the container's parent is not a CoordinatorLayout.
        // Only a BottomSheetBehavior gets the hide callback.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is intentionally not saved.
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        try {
            if (activity != null) {
                // The activity is preferred over the given context. A ClassCastException from
                // either cast is caught and only logged, which leaves mListener unset.
                mListener = (Listener) activity;
            } else {
                mListener = (Listener) context;
            }
        } catch (Exception e) {
            Log.d("More_Opt_Dialg_onAtach:", e.getMessage());
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The isChangingConfigurations check keeps a rotation from finishing the host. Example:
        // swiping the sheet away reports -1, leaves isAnyButtonClicked false and finishes the
        // activity; tapping Gallery sets it true and the activity stays.
        if (isForceFinishNeed() && getActivity() != null && !getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }

    /**
     * The host activity is finished when the sheet is closed without any button having been clicked.
     *
     * @return if true then activity finish after onDetach
     */
    private boolean isForceFinishNeed() {
        return !isAnyButtonClicked;
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only the fully hidden state triggers the report. Dragging and settling states, and
            // onSlide, are ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                if (mListener != null) {
                    mListener.onButtonClicked(-1, null, null);
                }

                // The isShowing check avoids dismissing a dialog that is no longer shown.
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    public interface Listener {

        /**
         * @param buttonId : Which button id clicked
         * @param tvTextTv : In Text view, which name you want to change
         * @param ivImageIv : In Image view, which icon you want to change
         */
        void onButtonClicked(int buttonId, TextView tvTextTv, ImageView ivImageIv);
    }
}
