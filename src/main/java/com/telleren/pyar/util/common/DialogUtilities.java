/*
 * Builds and shows the app's popups on top of an Activity: a shared loading spinner, one- and
 * two-button alerts, a range picker, list pickers, a two-stage star rating, member-action
 * confirmations, self-closing success notices, an actions bottom sheet and premium prompts. Most
 * methods cast or take an Activity, return early when it is finishing, put a layout into a Dialog,
 * fill its views from arguments or string resources, and wire taps that close the dialog and
 * report the choice to a listener. Shared static state is limited to loaderDialog and count, used
 * by the progress methods, rating, used by the rating popup, and
 * Singleton.noInternetErrorPopUpVisible, used by the API error alerts.
 */
package com.telleren.pyar.util.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.R;
import com.telleren.pyar.models.common.AllDDLDModels.DDLModel;
import com.telleren.pyar.models.common.interfaces.OnMinMaxSelectedListener;
import com.telleren.pyar.ui.common.adapter.SingleChoiceTextAdapter;
import com.telleren.pyar.ui.common.interfaces.OnDialogStatusListener;
import com.telleren.pyar.ui.common.interfaces.OnItemClickListener;
import com.telleren.pyar.ui.common.interfaces.OnItemSelectedListener;
import com.telleren.pyar.ui.common.interfaces.OnMemberMoreActionDialogListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.common.interfaces.OnSCTextItemSelectorListeners;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

/**
 * Helpers for showing alert dialogs.
 */
public class DialogUtilities {

    /**
     * Starts at -1 and goes up by one each time showProgressDialogActivity gets through its try
     * block without an exception.
     */
    private static int count = -1;
    /**
     * The single loading spinner that all callers share. It keeps the Context it was built with
     * until a later show call replaces it. cancelProgressDialogActivity closes whatever instance
     * is stored here, whichever screen created it.
     */
    private static Dialog loaderDialog;

    /**
     * This method is used to show progress dialog when called from acitivy
     *
     * @param currentActivityContext : Context of current activity from which dialog is
     *                               being called
     */
    public static void showProgressDialogActivity(final Context currentActivityContext, final
    String loadingMessage, final boolean isCancellable) {
        // Any failure is caught and printed, including a ClassCastException when the Context is
        // not an Activity or a window error on show, so this method never throws to its caller.
        try {
            // A new dialog is built when none exists yet, or when the stored one is hidden and the
            // given Activity is non-null and not finishing, which ties the spinner to the current
            // screen. Otherwise the stored instance is reused. Example: a second call while the
            // spinner is up goes to the else branch, and show() is simply called again on the
            // visible dialog.
            if (loaderDialog == null || (!loaderDialog.isShowing() && currentActivityContext !=
                    null
                    &&
                    !((Activity) currentActivityContext).isFinishing())) {
                loaderDialog = new Dialog(currentActivityContext);
                // The no-title feature has to be requested before setContentView, because a
                // window's features cannot change once content has been added. The other dialogs
                // in this class follow the same order.
                loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loaderDialog.setContentView(R.layout.custom_loader);
                // The transparent window background and the cleared dim flag leave only the
                // spinner layout visible, and the screen behind it is not darkened.
                loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics
                        .Color.TRANSPARENT));
                loaderDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // When isCancellable is true, back press closes the spinner and no callback fires.
                loaderDialog.setCancelable(isCancellable);
                loaderDialog.show();
            } else {
                // This branch runs when the stored spinner is already showing, or when it is
                // hidden but the new Context is null or finishing. In the hidden case the old
                // dialog, still bound to its earlier Context, is shown again.
                if (loaderDialog != null) {
                    loaderDialog.show();
                }
            }
            // The counter rises on both branches, whether the spinner was rebuilt or reused.
            ++count;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to cancel progress dialog when called from activity
     *
     * @param currentActivity : Calling Activity
     */
    public static void cancelProgressDialogActivity(final Context currentActivity) {
        try {
            // Dismisses the shared spinner no matter which screen opened it. A hidden or
            // never-built spinner is left alone, and the instance stays stored so the next show
            // call can reuse it.
            if (loaderDialog != null && loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-button alert on the custom_dialog layout. The cancel label is hidden, so OK is the only
     * button. Tapping OK closes the dialog first and then reports true to the listener, which must
     * be non-null because it is called without a check. Back press cannot close the dialog.
     */
    public static void showAlert(final Context context, String heading, String message,
                                 final OnOkCancelDialogListener okCancelDialogListener) {
        // The cast needs an Activity, and any other Context type throws ClassCastException here. A
        // finishing Activity gets no dialog, and its listener is never called.
        if (!((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                    .TRANSPARENT));
            // Because the dialog is not cancelable, back press and outside taps leave it open, and
            // the button is the only way to close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog);
            // custom_dialog is shared by several alerts in this class. ok_tv and cancel_toolbar_tv
            // are its two tappable labels, and dialog_heading_tv and dialog_message_tv hold the
            // texts.
            TextView txtViewDialogTitle = dialog.findViewById(R.id.dialog_heading_tv);
            TextView txtViewDialogMessage = dialog.findViewById(R.id.dialog_message_tv);
            TextView txtOKBtn = dialog.findViewById(R.id.ok_tv);
            TextView txtCancel = dialog.findViewById(R.id.cancel_toolbar_tv);
            txtCancel.setVisibility(View.GONE);
            txtViewDialogTitle.setText(heading);
            txtViewDialogMessage.setText(message);
            txtOKBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss runs before the callback, so the dialog is already closing when the
                    // listener reacts.
                    dialog.dismiss();
                    okCancelDialogListener.onOkCancelClick(true);
                }
            });
            dialog.show();
        }
    }

    /**
     * Same layout as the listener version but with no callback. A null or empty heading hides the
     * title view instead of leaving a blank line.
     */
    public static void showAlert(final Context context, String heading, String message) {
        if (!((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                    .TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog);
            TextView txtViewDialogTitle = dialog.findViewById(R.id.dialog_heading_tv);
            TextView txtViewDialogMessage = dialog.findViewById(R.id.dialog_message_tv);
            TextView txtViewDialogButton = dialog.findViewById(R.id.ok_tv);
            TextView txtViewCancel = dialog.findViewById(R.id.cancel_toolbar_tv);
            txtViewCancel.setVisibility(View.GONE);
            if (Utilities.isStringNullOrEmpty(heading)) {
                txtViewDialogTitle.setVisibility(View.GONE);
            } else {
                txtViewDialogTitle.setText(heading);
            }
            txtViewDialogMessage.setText(message);
            txtViewDialogButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            // The finishing check is repeated right before show. A BadTokenException, which is
            // thrown when the Activity's window token is no longer valid, is caught and printed so
            // a late call does not crash.
            try {
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }
            } catch (WindowManager.BadTokenException badTokenException) {
                badTokenException.printStackTrace();
            }
        }
    }

    /**
     * Texts come from string resources chosen by dialogueType. Only SelfieVerifying relabels the
     * close button; SelfieUploaded keeps the layout's label. Any other enum value leaves all
     * layout texts as they are. Closing always reports true to the listener, which must be
     * non-null.
     */
    public static void showSelfiAlert(final Context context,
                                      ConstantVariables.SelfieTrophyDialogueType dialogueType,
                                      final OnOkCancelDialogListener okCancelDialogListener) {
        if (!((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                    .TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.selfi_submitted_popup);
            TextView mTVSelfiHead = dialog.findViewById(R.id.tv_head_selfi_verify);
            TextView mTVSelfiBody = dialog.findViewById(R.id.tv_body_selfi_verify);
            TextView mTVClose = dialog.findViewById(R.id.tv_close);
            switch (dialogueType) {
                case SelfieVerifying:
                    mTVClose.setText(context.getResources().getString(R.string.ok));
                    mTVSelfiHead.setText(context.getResources().getString(R.string
                            .pro_selfie_verification_pending));
                    mTVSelfiBody.setText(context.getResources().getString(R.string
                            .pro_selfie_ver_pending_content));
                    break;
                case SelfieUploaded:
                    mTVSelfiHead.setText(context.getResources().getString(R.string
                            .selfie_Submitted));
                    mTVSelfiBody.setText(context.getResources().getString(R.string
                            .selfie_submitted));
                    break;
            }
            // The close label is the only way out, since the dialog is not cancelable. It closes
            // the dialog before reporting.
            mTVClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    okCancelDialogListener.onOkCancelClick(true);
                }
            });
            try {
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }
            } catch (WindowManager.BadTokenException badTokenException) {
                badTokenException.printStackTrace();
            }
        }
    }

    /**
     * Two-wheel range picker. For MPUpdateMinMaxAge the wheels hold raw ages from MIN_AGE to
     * MAX_AGE, so minSelected and maxSelected are ages. For MPMinMaxHeight the wheels hold indexes
     * 0 to size-1, labelled with each DDLModel's text, so the selections are indexes into minList
     * and maxList. Done reports both wheel values as they stand, and Cancel closes without a
     * callback.
     */
    public static void showCommonNumberPickerAlert(final Context context,
                                                   final ConstantVariables.DefaultDropDownsType dropDownsType,
                                                   int minSelected, int maxSelected,
                                                   List<DDLModel> minList, List<DDLModel> maxList,
                                                   final OnMinMaxSelectedListener
                                                           onMinMaxSelectedListener) {
        if (!((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                    .TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.number_picker_dialog);
            TextView mTVCancel = dialog.findViewById(R.id.tv_cancel);
            TextView mTVDone = dialog.findViewById(R.id.tv_done);
            final NumberPicker npMinSelection = dialog.findViewById(R.id.numberPicker_min);
            final NumberPicker npMaxSelection = dialog.findViewById(R.id.numberPicker_max);
            TextView mTVTitle = dialog.findViewById(R.id.title_tv);
            // Other dropdown types skip this switch, so their wheels keep NumberPicker's default
            // range and the layout's default title.
            switch (dropDownsType) {
                case MPUpdateMinMaxAge:
                    mTVTitle.setText(context.getResources().getString(R.string.select_age_range));
                    npMinSelection.setMinValue(ConstantVariables.MIN_AGE);
                    npMinSelection.setMaxValue(ConstantVariables.MAX_AGE);
                    npMaxSelection.setMinValue(ConstantVariables.MIN_AGE);
                    npMaxSelection.setMaxValue(ConstantVariables.MAX_AGE);
                    break;
                case MPMinMaxHeight:
                    mTVTitle.setText(context.getResources().getString(R.string.select_height_range));
                    // Each wheel gets its own label array, so minList and maxList may differ in
                    // length. Element i of an array is the label shown for wheel value i.
                    String[] arrMinItems = new String[minList.size()];
                    for (int i = 0; i < minList.size(); i++) {
                        arrMinItems[i] = minList.get(i).getTxt();
                    }
                    String[] arrMaxItems = new String[maxList.size()];
                    for (int i = 0; i < maxList.size(); i++) {
                        arrMaxItems[i] = maxList.get(i).getTxt();
                    }
                    // The range is set before the labels because NumberPicker needs the displayed
                    // array to cover every value from min to max. Example: three heights give the
                    // range 0 to 2 with labels at indexes 0, 1 and 2.
                    npMinSelection.setMinValue(0);
                    npMinSelection.setMaxValue(arrMinItems.length - 1);
                    npMinSelection.setDisplayedValues(arrMinItems);

                    npMaxSelection.setMinValue(0);
                    npMaxSelection.setMaxValue(arrMaxItems.length - 1);
                    npMaxSelection.setDisplayedValues(arrMaxItems);
                    break;
            }
            // Wrapping is turned off on the min wheel, so scrolling past either end stops there
            // instead of jumping to the other end. The max wheel only gets this setting inside the
            // min wheel's change listener.
            npMinSelection.setWrapSelectorWheel(false);
            // The preselected values are applied after the ranges are set, so they are placed
            // within those ranges.
            npMinSelection.setValue(minSelected);
            npMaxSelection.setValue(maxSelected);
            // The divider colour is changed through reflection in setDividerColor, because the
            // framework keeps it in a private field.
            setDividerColor(npMinSelection, context.getResources().getColor(R.color.colorAccent));
            setDividerColor(npMaxSelection, context.getResources().getColor(R.color.colorAccent));
            // These two listeners keep min no greater than max. Raising min above max pushes max
            // up to match, and lowering max below min pulls min down to match. Example: with min
            // 25 and max 30, turning min to 32 sets max to 32; turning max to 20 then sets min to
            // 20.
            npMinSelection.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int i, int newVal) {
                    if (newVal > npMaxSelection.getValue()) {
                        npMaxSelection.setValue(newVal);
                    }
                    npMaxSelection.setWrapSelectorWheel(false);
                }
            });
            // This mirrors the min listener, and it also turns off wrapping on the min wheel.
            npMaxSelection.setOnValueChangedListener(
                    new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker numberPicker, int i, int newVal) {
                            if (newVal < npMinSelection.getValue()) {
                                npMinSelection.setValue(newVal);
                            }
                            npMinSelection.setWrapSelectorWheel(false);
                        }
                    });
            // Cancel closes the dialog without calling onMinMaxSelectedListener, so the caller
            // keeps its earlier range.
            mTVCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Values are read at tap time, so they include any adjustment made by the listeners
            // above. A null listener just closes the dialog. The callback runs before dismiss, and
            // it receives dropDownsType so one listener can serve both age and height.
            mTVDone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMinMaxSelectedListener != null) {
                        onMinMaxSelectedListener.onMinMaxAgeSelected(dropDownsType, npMinSelection
                                .getValue(), npMaxSelection.getValue());
                    }
                    dialog.dismiss();
                }
            });
            try {
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }
            } catch (WindowManager.BadTokenException badTokenException) {
                badTokenException.printStackTrace();
            }
        }
    }

    /**
     * Scans the fields that NumberPicker itself declares for the one named mSelectionDivider,
     * makes it accessible and replaces it with a solid ColorDrawable of the given colour. If no
     * field has that name, the loop ends and nothing changes. An error while setting the field is
     * printed and ignored. The break stops at the first match.
     */
    private static void setDividerColor(NumberPicker picker, int color) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException | Resources.NotFoundException |
                        IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Two-button alert. OK reports true and cancel reports false, each after closing the dialog,
     * and the listener must be non-null. A null or empty cancel title hides the cancel label,
     * which leaves OK as the only way out because back press is disabled. The OK title is always
     * applied, even when it is empty.
     */
    public static void showAlert(final Context context, String heading, String message,
                                 String okButtonTitle, String cancelButtonTitle,
                                 final OnOkCancelDialogListener okCancelDialogListener) {
        if (!((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                    .TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog);
            TextView txtViewDialogTitle = dialog.findViewById(R.id.dialog_heading_tv);
            TextView txtViewDialogMessage = dialog.findViewById(R.id.dialog_message_tv);
            TextView txtOKBtn = dialog.findViewById(R.id.ok_tv);
            TextView txtCancel = dialog.findViewById(R.id.cancel_toolbar_tv);
            txtViewDialogTitle.setText(heading);
            txtViewDialogMessage.setText(message);
            txtOKBtn.setText(okButtonTitle);
            txtCancel.setText(cancelButtonTitle);
            // Only visibility depends on the cancel title. The text and colour are still set on
            // the label, and they only show if it stays visible.
            if (Utilities.isStringNullOrEmpty(cancelButtonTitle)) {
                txtCancel.setVisibility(View.GONE);
            }
            // Cancel always gets the popup_cancel_text_color colour, whatever title was passed in.
            txtCancel.setTextColor(ContextCompat.getColor(context, R.color
                    .popup_cancel_text_color));
            txtCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    okCancelDialogListener.onOkCancelClick(false);
                }
            });
            txtOKBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    okCancelDialogListener.onOkCancelClick(true);
                }
            });
            dialog.show();
        }
    }

    /**
     * Two-button alert built from a Bundle whose keys are the names of AlertDialogBundleKeys
     * constants. Each text replaces the layout default only when it is present and non-empty.
     * Example: a Bundle holding only BODY keeps the default title and button labels. A null
     * Bundle, like a finishing Activity, shows nothing and never calls the listener.
     */
    public static void showAlert(final Context context, Bundle bundle,
                                 final OnOkCancelDialogListener okCancelDialogListener) {
        // The Bundle check comes after the cast, so a non-Activity Context still throws even when
        // the Bundle is null.
        if (!((Activity) context).isFinishing() && bundle != null) {
            ConstantVariables.AlertDialogTypes dialogTypes = null;
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                    .TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog);
            TextView txtViewDialogTitle = dialog.findViewById(R.id.dialog_heading_tv);
            TextView txtViewDialogMessage = dialog.findViewById(R.id.dialog_message_tv);
            TextView txtOKBtn = dialog.findViewById(R.id.ok_tv);
            TextView txtCancel = dialog.findViewById(R.id.cancel_toolbar_tv);
            // A missing key returns null from getString, and isStringNullOrEmpty treats null the
            // same as empty text.
            if (!Utilities.isStringNullOrEmpty(bundle.getString(ConstantVariables
                    .AlertDialogBundleKeys.TITLE.name()))) {
                txtViewDialogTitle.setText(bundle.getString(ConstantVariables
                        .AlertDialogBundleKeys.TITLE.name()));
            }
            if (!Utilities.isStringNullOrEmpty(bundle.getString(ConstantVariables
                    .AlertDialogBundleKeys.BODY.name()))) {
                txtViewDialogMessage.setText(bundle.getString(ConstantVariables
                        .AlertDialogBundleKeys.BODY.name()));
            }
            if (!Utilities.isStringNullOrEmpty(bundle.getString(ConstantVariables
                    .AlertDialogBundleKeys.OK_TEXT.name()))) {
                txtOKBtn.setText(bundle.getString(ConstantVariables
                        .AlertDialogBundleKeys.OK_TEXT.name()));
            }
            if (!Utilities.isStringNullOrEmpty(bundle.getString(ConstantVariables
                    .AlertDialogBundleKeys.CANCEL_TEXT.name()))) {
                txtCancel.setText(bundle.getString(ConstantVariables
                        .AlertDialogBundleKeys.CANCEL_TEXT.name()));
            }
            // DIALOG_TYPE must hold the exact name of an AlertDialogTypes constant. For any other
            // non-empty text, Enum.valueOf throws IllegalArgumentException, and nothing here
            // catches it.
            if (!Utilities.isStringNullOrEmpty(bundle.getString(ConstantVariables
                    .AlertDialogBundleKeys.DIALOG_TYPE.name()))) {
                dialogTypes = ConstantVariables.AlertDialogTypes.valueOf(bundle.getString
                        (ConstantVariables.AlertDialogBundleKeys.DIALOG_TYPE.name()));
            }
            // APP_UPDATE recolours both buttons. APP_UPDATE_MANDATORY and APP_MAINTENANCE recolour
            // OK and hide cancel, so with back press disabled the user can only confirm. Any other
            // type, or no type at all, keeps the layout colours.
            if (dialogTypes != null) {
                switch (dialogTypes) {
                    case APP_UPDATE:
                        txtOKBtn.setTextColor(ContextCompat.getColor(context, R.color
                                .reg_pink_line));
                        txtCancel.setTextColor(ContextCompat.getColor(context, R.color
                                .reg_pink_line));
                        break;
                    case APP_UPDATE_MANDATORY:
                    case APP_MAINTENANCE:
                        txtOKBtn.setTextColor(ContextCompat.getColor(context, R.color
                                .reg_pink_line));
                        txtCancel.setVisibility(View.GONE);
                        break;
                }
            }
            // The cancel handler is attached even when the label is hidden. A hidden view receives
            // no taps, so in that case only OK can report.
            txtCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    okCancelDialogListener.onOkCancelClick(false);
                }
            });
            // OK reports true after the dialog closes, for every dialog type.
            txtOKBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    okCancelDialogListener.onOkCancelClick(true);
                }
            });
            dialog.show();
        }
    }

    /**
     * Like the plain showAlert, but the window uses the DialogAnimation style for entry and exit.
     * An empty heading is not hidden here, and there is no BadTokenException guard around show.
     */
    public static void singleButtonAlertDialog(final Context context, final String heading,
                                               final String message) {
        // A finishing Activity gets no dialog, and the call has no other effect.
        if (!((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                    .TRANSPARENT));
            // The animation style is written into the window's attributes before the dialog is
            // shown, so it applies from the first appearance.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.setContentView(R.layout.custom_dialog);
            TextView txtOKBtn = dialog.findViewById(R.id.ok_tv);
            TextView txtCancel = dialog.findViewById(R.id.cancel_toolbar_tv);
            TextView txtViewDialogMessage = dialog.findViewById(R.id.dialog_message_tv);
            TextView txtViewDialogTitle = dialog.findViewById(R.id.dialog_heading_tv);
            txtViewDialogMessage.setText(message);
            txtViewDialogTitle.setText(heading);
            txtCancel.setVisibility(View.GONE);
            txtOKBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Maps an error code to one of two alerts. A code equal to the name of NO_NETWORK gives the
     * no-internet message. Any other code, including null or empty, gives the generic
     * experience_issues message with no callback.
     */
    public static void showAPIErrorAlert(Context context, String errorCode) {
        if (!Utilities.isStringNullOrEmpty(errorCode) && errorCode.equals(ConstantVariables
                .NetwWorkConstants.NO_NETWORK.name())) {
            // The shared Singleton flag stops repeated no-internet failures from stacking alerts.
            // It is set before the alert is shown and cleared only when OK is tapped, so failures
            // that arrive while the alert is open are dropped without a message.
            if (!Singleton.noInternetErrorPopUpVisible) {
                Singleton.noInternetErrorPopUpVisible = true;
                showAlert(context, context.getResources().getString(R.string.oops_heading),
                        context.getResources().getString(R.string.no_internet), new
                                OnOkCancelDialogListener() {
                            @Override
                            public void onOkCancelClick(boolean isOkClicked) {
                                Singleton.noInternetErrorPopUpVisible = false;
                            }
                        });
            }
        } else {
            // The generic alert has no guard flag, so every non-network error opens its own
            // dialog.
            showAlert(context, context.getResources().getString(R.string.oops_heading),
                    context.getResources().getString(R.string.experience_issues));
        }
    }

    /**
     * Same routing as the two-argument version, but the tap is also forwarded to the caller, whose
     * listener must be non-null. In the no-internet case the shared flag is cleared before
     * forwarding. If the alert is skipped because one is already open, this caller's listener is
     * never called.
     */
    public static void showAPIErrorAlert(Context context, String errorCode,
                                         final OnOkCancelDialogListener
                                                 onOkCancelDialogListener) {
        if (!Utilities.isStringNullOrEmpty(errorCode) && errorCode.equals(ConstantVariables
                .NetwWorkConstants.NO_NETWORK.name())) {
            if (!Singleton.noInternetErrorPopUpVisible) {
                Singleton.noInternetErrorPopUpVisible = true;
                showAlert(context, context.getResources().getString(R.string.oops_heading),
                        context.getResources().getString(R.string.no_internet), new
                                OnOkCancelDialogListener() {
                            @Override
                            public void onOkCancelClick(boolean isOkClicked) {
                                Singleton.noInternetErrorPopUpVisible = false;
                                onOkCancelDialogListener.onOkCancelClick(isOkClicked);
                            }
                        });
            }
        } else {
            showAlert(context, context.getResources().getString(R.string.oops_heading),
                    context.getResources().getString(R.string.experience_issues), new
                            OnOkCancelDialogListener() {
                        @Override
                        public void onOkCancelClick(boolean isOkClicked) {
                            // The generic alert comes from the one-button showAlert, whose OK
                            // always reports true, so the caller hears about each OK tap.
                            if (isOkClicked) {
                                onOkCancelDialogListener.onOkCancelClick(isOkClicked);
                            }
                        }
                    });
        }
    }

    /**
     * Support-library AlertDialog whose body is a RecyclerView list driven by
     * SingleChoiceTextAdapter. The chosen row is held in the adapter's static selectedPosition
     * field. OK reads that field back to report the index and the matching text from lstText. The
     * item callback here only redraws the list so the new choice is marked.
     */
    public static void showSingleChoiceTextDialog(final Context context, String title,
                                                  List<String> lstText, int selectedPosition,
                                                  final OnSCTextItemSelectorListeners
                                                          onSCTextItemSelectorListeners) {
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final RecyclerView singleRecyclerView = new RecyclerView(context);
            singleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            selectedPosition = (selectedPosition < 0 && selectedPosition >
                    lstText.size()) ? 0 : selectedPosition;
            final List<String> finalLstText = lstText;
            singleRecyclerView.setAdapter(new SingleChoiceTextAdapter(context, lstText,
                    selectedPosition, new SingleChoiceTextAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    // A full data refresh redraws every row, so the old selection mark is cleared
                    // and the new one is drawn.
                    singleRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }));
            builder.setView(singleRecyclerView);
            // Html.fromHtml renders the button labels in bold. AlertDialog closes itself after a
            // button press, so OK with no valid selection still closes the dialog, only without a
            // callback.
            builder.setPositiveButton(Html.fromHtml("<b>OK</b>"), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {

                    // The value is read from the adapter's static field, not from the local
                    // selectedPosition, so it reflects the last tap. A negative value gives no
                    // callback.
                    if (SingleChoiceTextAdapter.selectedPosition >= 0) {
                        onSCTextItemSelectorListeners.onItemsSelected(SingleChoiceTextAdapter
                                .selectedPosition, finalLstText.get(SingleChoiceTextAdapter
                                .selectedPosition));
                        dialog.dismiss();
                    }
                }
            });
            builder.setNegativeButton(Html.fromHtml("<b>CANCEL</b>"), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    // Cancel reports true to onCancelClicked and then closes the dialog.
                    onSCTextItemSelectorListeners.onCancelClicked(true);
                    dialog.dismiss();
                }
            });
            // The title view is inflated with no parent, so the layout params on the root of
            // title_layout are not applied before the view becomes the dialog's custom title.
            TextView txtTitle = (TextView) LayoutInflater.from(context).inflate(R.layout
                    .title_layout, null);
            txtTitle.setText(title);
            builder.setCustomTitle(txtTitle);
            if (!((Activity) context).isFinishing()) {
                // builder.show() builds and shows a new dialog, so each call to this method opens
                // its own instance.
                builder.show();
            }
        }
    }

    /**
     * Uses custom_profile_hide_dialog with the cancel label hidden, so in practice only OK
     * reports, and it reports true. The listener must be non-null. The dialog is not cancelable,
     * so OK is the only way to close it.
     */
    public static void showSingleButtonAlertDialog(Activity activity, OnDialogStatusListener
            listener, String header, String subHeader) {
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                    .TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_profile_hide_dialog);
            final TextView txtOKBtn = (TextView) dialog.findViewById(R.id.ok_tv);
            final TextView txtCancel = (TextView) dialog.findViewById(R.id.cancel_toolbar_tv);
            TextView txtViewDialogTitle = (TextView) dialog.findViewById(R.id.dialog_heading_tv);
            TextView txtViewDialogMessage = (TextView) dialog.findViewById(R.id.dialog_message_tv);
            txtViewDialogTitle.setText(header);
            txtViewDialogMessage.setText(subHeader);
            txtCancel.setVisibility(View.GONE);
            txtOKBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    listener.onOkSelected(true);
                }
            });
            // This handler would report false, but the label it belongs to is hidden above and
            // cannot be tapped.
            txtCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    listener.onOkSelected(false);
                }
            });
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Framework AlertDialog with a radio list. position is a one-element array so the anonymous
     * click listeners can change the choice that OK reads later. Empty button texts fall back to
     * the ok and cancel strings, and an empty title leaves the dialog untitled. Example: options
     * A, B, C with selectedPosition 1; tapping C sets position to 2, and OK reports true, 2, C. OK
     * with no tap reports the preselected index 1.
     */
    public static void showSingleChoiceRadioDialog(final Context context, String title,
                                                   String btnPostive, String btnNegative,
                                                   String[] lst_options, int selectedPosition,
                                                   final OnItemSelectedListener
                                                           onItemSelectedListener) {
        if (!((Activity) context).isFinishing()) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            final int[] position = {selectedPosition};
            if (!Utilities.isStringNullOrEmpty(title)) {
                builder.setTitle(title);
            }
            // Defaults are taken from string resources, so the button labels follow the app's
            // language when the caller passes nothing.
            if (Utilities.isStringNullOrEmpty(btnPostive)) {
                btnPostive = context.getResources().getString(R.string.ok);
            }
            if (Utilities.isStringNullOrEmpty(btnNegative)) {
                btnNegative = context.getResources().getString(R.string.cancel);
            }
            // The OK listener reads the options through this final reference.
            final String[] finalLstOptions = lst_options;
            builder.setSingleChoiceItems(lst_options, selectedPosition, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    // A radio tap only records the index. Single-choice rows do not close the
                    // dialog, and nothing is reported until a button is pressed.
                    position[0] = which;
                }
            });
            builder.setPositiveButton(btnPostive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // The index is checked against both ends of the array before the lookup. If
                    // it is out of range, no callback fires, but AlertDialog still closes.
                    if (position[0] >= 0 && position[0] < finalLstOptions.length) {
                        onItemSelectedListener.onOkCancelClicked(true, position[0],
                                finalLstOptions[position[0]]);
                    }
                }
            });
            builder.setNegativeButton(btnNegative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Negative reports false with -1 and an empty string, so a listener can
                    // recognise cancel without reading the index.
                    onItemSelectedListener.onOkCancelClicked(false, -1, "");
                }
            });
            if (!((Activity) context).isFinishing()) {
                builder.show();
            }
        }
    }

    /**
     * The parameter order puts message before heading. Unlike the alerts above, this dialog is
     * cancelable, so back press also closes it. No callback fires either way.
     */
    public static void showMatchPreferenceInfoDialog(Context context, String message,
                                                     String heading) {
        if (!((Activity) context).isFinishing()) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                    .TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.custom_dialog);
            TextView txtViewDialogTitle = dialog.findViewById(R.id.dialog_heading_tv);
            TextView txtViewDialogMessage = dialog.findViewById(R.id.dialog_message_tv);
            TextView txtOKBtn = dialog.findViewById(R.id.ok_tv);
            // The OK text is reset from resources with all-caps turned off, which overrides
            // whatever the layout sets.
            txtOKBtn.setText(R.string.ok);
            txtOKBtn.setAllCaps(false);
            TextView txtCancel = dialog.findViewById(R.id.cancel_toolbar_tv);
            txtCancel.setVisibility(View.GONE);
            txtViewDialogTitle.setText(heading);
            txtViewDialogMessage.setText(message);
            txtOKBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Two-stage rating popup. In stage one, tapping a star sets the static rating and redraws the
     * stars. OK with no star does nothing. Four or five stars report FULLRATED with the rating and
     * close the popup. One to three stars swap the stars for a feedback box and retitle the popup.
     * In stage two, OK needs non-blank feedback and then reports FEED_BACK_MSG. Cancel logs an
     * event and closes without a callback.
     */
    public static void showRating(final Context context, final Tracker mGATracker, final
    OnItemClickListener onItemClickListener) {
        if (!((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                    .TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.custom_rate_dialogue);
            TextView mTVTitle = dialog.findViewById(R.id.tv_title);
            // The star row's visibility is one half of the stage test used by the OK handler.
            RelativeLayout mRLRating = dialog.findViewById(R.id.rl_rating);
            final ImageView mIVRating1 = dialog.findViewById(R.id.iv_rate1);
            final ImageView mIVRating2 = dialog.findViewById(R.id.iv_rate2);
            final ImageView mIVRating3 = dialog.findViewById(R.id.iv_rate3);
            final ImageView mIVRating4 = dialog.findViewById(R.id.iv_rate4);
            final ImageView mIVRating5 = dialog.findViewById(R.id.iv_rate5);
            final TextView mTVSubHeading = dialog.findViewById(R.id.tv_subheading);
            final EditText mETFeedBack = dialog.findViewById(R.id.et_feed_back);
            TextView mTVCancel = (TextView) dialog.findViewById(R.id.cancel_tv_dialog);
            final TextView mTVOk = (TextView) dialog.findViewById(R.id.ok_tv_dialog);
            // The feedback box starts hidden. Its visibility, together with the star row's, is how
            // the OK handler tells which stage the popup is in.
            mETFeedBack.setVisibility(View.GONE);
            // rating is static, so it is reset here so that a star count from an earlier popup is
            // not carried over. Two rating popups open at the same time would share it.
            rating = 0;
            mTVCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs an analytics event through PyarAnalyticsUtility using three resource
                    // strings, then closes the popup without informing onItemClickListener.
                    PyarAnalyticsUtility.sendFirebaseLogEvent(context, mGATracker, context
                                    .getResources().getString(R.string
                                    .fa_event_id_chat_content_rating_popup_rate_now),
                            context.getResources().getString(R.string
                                    .fa_event_id_chat_content_rating_popup_rate_now), context
                                    .getResources().getString(R.string
                                    .fa_event_id_chat_content_rating_popup));
                    dialog.dismiss();
                }
            });
            // Each star sets the count to its own position and redraws all five stars, so tapping
            // a lower star after a higher one lowers the rating.
            mIVRating1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    rating = 1;
                    setRatingImages(context, mIVRating1, mIVRating2, mIVRating3, mIVRating4,
                            mIVRating5, rating);
                }
            });
            mIVRating2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    rating = 2;
                    setRatingImages(context, mIVRating1, mIVRating2, mIVRating3, mIVRating4,
                            mIVRating5, rating);
                }
            });
            mIVRating3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    rating = 3;
                    setRatingImages(context, mIVRating1, mIVRating2, mIVRating3, mIVRating4,
                            mIVRating5, rating);
                }
            });
            mIVRating4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    rating = 4;
                    setRatingImages(context, mIVRating1, mIVRating2, mIVRating3, mIVRating4,
                            mIVRating5, rating);
                }
            });
            mIVRating5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    rating = 5;
                    setRatingImages(context, mIVRating1, mIVRating2, mIVRating3, mIVRating4,
                            mIVRating5, rating);
                }
            });
            mTVOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The submit event is logged on every OK tap, including taps that change
                    // nothing because no star is chosen or the feedback is blank.
                    PyarAnalyticsUtility.sendFirebaseLogEvent(context, mGATracker, context
                                    .getResources().getString(R.string
                                    .fa_event_id_chat_content_rating_submit), context
                                    .getResources().getString(R.string
                                    .fa_event_id_chat_content_rating_submit), context
                                    .getResources().getString(R.string
                                    .fa_event_id_chat_content_rating_popup));
                    // Stage one is recognised by the star row being visible while the feedback box
                    // is hidden. Any other combination is treated as the feedback stage.
                    if (mRLRating.getVisibility() == View.VISIBLE && mETFeedBack.getVisibility()
                            == View.GONE) {
                        if (rating != 0) {
                            // Example: a rating of 3 keeps the popup open and switches it to the
                            // feedback stage. A rating of 4 sends a bundle with RATED_VALUE 4.0
                            // and closes the popup.
                            if (rating < 4) {
                                mRLRating.setVisibility(View.GONE);
                                mTVSubHeading.setVisibility(View.GONE);
                                mETFeedBack.setVisibility(View.VISIBLE);
                                mTVTitle.setText(context.getResources().getString(R.string
                                        .how_we_can_improve));
                            } else {
                                // The int rating is widened to a float for RATED_VALUE, and both
                                // result bundles use that same key.
                                final Bundle mBundle = new Bundle();
                                mBundle.putFloat(ConstantVariables.RatingDetails.RATED_VALUE.name(), rating);
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(ConstantVariables.OnItemClick.FULLRATED, mBundle);
                                }
                                dialog.dismiss();
                            }
                        }
                    } else {
                        // Blank or whitespace-only feedback leaves the popup open. Example: after
                        // a two-star choice, typing "  slow app " and tapping OK sends RATED_VALUE
                        // 2.0 and FEED_BACK_MSG "slow app".
                        if (mETFeedBack.getText().toString().trim().length() > 0) {
                            final Bundle mBundle = new Bundle();
                            mBundle.putFloat(ConstantVariables.RatingDetails.RATED_VALUE.name(), rating);
                            mBundle.putString(ConstantVariables.RatingDetails.FEED_BACK_MSG.name(), mETFeedBack
                                    .getText().toString().trim());
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(ConstantVariables.OnItemClick.FEED_BACK_MSG, mBundle);
                            }
                            dialog.dismiss();
                        }
                    }
                }
            });
            // Keeps the feedback near 200 characters. Once the trimmed text is longer than 200,
            // the last character of the untrimmed text is removed, wherever the caret is. Example:
            // typing a 201st letter deletes it again. Leading and trailing spaces are not counted,
            // so the untrimmed text can be somewhat longer.
            mETFeedBack.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mETFeedBack.getText().toString().trim().length() > 200) {
                        mETFeedBack.getText().delete(mETFeedBack.getText().length() - 1,
                                mETFeedBack.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The finishing state is checked once more just before show, because the wiring above
            // runs after the first check.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Fills the first rating stars and empties the rest. Example: 3 gives filled, filled, filled,
     * empty, empty. A value of 0 or -1 returns at once without touching the icons, and values
     * outside 1 to 5 fall through the switch, which also leaves the icons unchanged.
     */
    private static void setRatingImages(Context context, ImageView rating1, ImageView rating2,
                                        ImageView rating3,
                                        ImageView rating4, ImageView rating5, int rating) {
        if (rating == 0 || rating == -1) {
            return;
        }
        // Every case sets all five icons, so the previous state of the stars never shows through
        // after a redraw.
        switch (rating) {
            case 1:
                rating1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_empty));
                rating3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_empty));
                rating4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_empty));
                rating5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_empty));
                break;
            case 2:
                rating1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_empty));
                rating4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_empty));
                rating5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_empty));
                break;
            case 3:
                rating1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_empty));
                rating5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_empty));
                break;
            case 4:
                rating1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_empty));
                break;
            case 5:
                rating1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                rating5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                        .ic_stars_filled));
                break;
        }
    }

    /**
     * For Rating View
     */
    private static int rating;

    /**
     * Confirmation popup for member actions on custom_search_flirt_dialog. dialogTypes chooses the
     * texts and which rows and buttons are visible. name is spliced into several texts, and isMale
     * picks pronoun words. Both buttons report to the listener first and then cancel the dialog:
     * OK reports true and cancel reports false. Types with no case keep the layout defaults. The
     * listener must be non-null.
     */
    public static void showOKCancelDialog(Context context,
                                          final OnOkCancelDialogListener
                                                  mOnOkCancelDialogListener,
                                          ConstantVariables.MemberActionDialogTypes dialogTypes, String name, boolean
                                                  isMale) {
        if (!((Activity) context).isFinishing()) {
            // Back press is disabled, so only the two labels close this popup.
            final Dialog selectionsDialog = new Dialog(context);
            selectionsDialog.setCancelable(false);
            selectionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            selectionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics
                    .Color.TRANSPARENT));
            // The content view has to be set before the findViewById calls below, because the
            // views only exist once the layout has been added.
            selectionsDialog.setContentView(R.layout.custom_search_flirt_dialog);
            TextView txtCancel = (TextView) selectionsDialog.findViewById(R.id.cancel_tv_dialog);
            TextView txtOk = (TextView) selectionsDialog.findViewById(R.id.ok_tv_dialog);
            LinearLayout llTitleAndSubHeading = (LinearLayout) selectionsDialog.findViewById(R.id
                    .ll_one_title_one_subHeading);
            TextView txtViewTitle = (TextView) selectionsDialog.findViewById(R.id
                    .tv_head_one_title_one_subHeading);
            TextView txtViewSubHeading = (TextView) selectionsDialog.findViewById(R.id.tv_subheading);
            LinearLayout llOneTitle = (LinearLayout) selectionsDialog.findViewById(R.id
                    .ll_one_title);
            TextView txtViewOnlyTitle = (TextView) selectionsDialog.findViewById(R.id.tv_one_title);
            // The standalone title text starts hidden. The title that most cases show is
            // txtViewTitle inside llTitleAndSubHeading.
            txtViewOnlyTitle.setVisibility(View.GONE);
            // These defaults are the words used when isMale is false, and the branch below
            // replaces all five. Each case picks the ones it needs.
            String heOrShe = "she", male_female = "Female", female_male = "Male", hisOrHer =
                    "her", themHimHer = "her";
            if (isMale) {
                heOrShe = "he";
                male_female = "Male";
                female_male = "Female";
                hisOrHer = "him";
                themHimHer = "his";
            }
            // Each case changes only the views it needs, so anything it leaves alone keeps the
            // layout's default text, colour and visibility.
            switch (dialogTypes) {
                case Mbr_Fav_Remove_Dialog:
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string.hold_on));
                    txtViewSubHeading.setText("Are you sure you want to remove " + name + " from" +
                            " your favorites?");
                    txtOk.setText(context.getResources().getString(R.string.remove_favourite));
                    txtCancel.setTextColor(context.getResources().getColor(R.color
                            .popup_cancel_text_color));
                    break;
                case Mbr_Fav_Dialog:
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText("You added " + name + " to your Favorites!");
                    // The sub-heading is built from isMale and hisOrHer alone. name appears only
                    // in the title for this type.
                    txtViewSubHeading.setText((isMale ? "He" : "She") + " doesn't  know you favorited " + hisOrHer + ". Send " + hisOrHer + " a message to let " + hisOrHer + " know. Or " + "you can go to Matches - Favorites to view all of your favorites.");
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    txtCancel.setVisibility(View.GONE);
                    txtCancel.setTextColor(context.getResources().getColor(R.color
                            .popup_cancel_text_color));
                    break;
                case Mbr_Flirt_Dialog:
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtCancel.setTextColor(context.getResources().getColor(R.color
                            .popup_cancel_text_color));
                    txtOk.setText(context.getResources().getString(R.string.flirt));
                    txtViewTitle.setText("You're about to send " + name + " a flirt!");
                    txtViewSubHeading.setText("Sending a flirt will let " + hisOrHer + " know " +
                            "you're interested in starting a conversation.");
                    txtCancel.setTextColor(context.getResources().getColor(R.color
                            .popup_cancel_text_color));
                    break;
                case Mbr_Report_Dialog:
                    // The three report cases make both llOneTitle and llTitleAndSubHeading
                    // visible, write the question into txtViewTitle and hide the sub-heading. The
                    // popup then shows a single line built from a resource string, plus name for a
                    // user report.
                    llOneTitle.setVisibility(View.VISIBLE);
                    txtViewSubHeading.setVisibility(View.GONE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .are_you_sure_you_want_to_report) + " " + name + "?");
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtCancel.setTextColor(context.getResources().getColor(R.color
                            .popup_cancel_text_color));
                    break;
                case Mbr_Report_Commont_Dialog:
                    llOneTitle.setVisibility(View.VISIBLE);
                    txtViewSubHeading.setVisibility(View.GONE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .are_you_sure_you_want_to_report_comment));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtCancel.setTextColor(context.getResources().getColor(R.color
                            .popup_cancel_text_color));
                    break;
                case Mbr_Report_Photo_Dialog:
                    llOneTitle.setVisibility(View.VISIBLE);
                    txtViewSubHeading.setVisibility(View.GONE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .are_you_sure_you_want_to_report_photo));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtCancel.setTextColor(context.getResources().getColor(R.color
                            .popup_cancel_text_color));
                    break;
                case Mbr_Block_Dialog:
                    llOneTitle.setVisibility(View.VISIBLE);
                    // The title joins the are_you_sure_you_want_to_block text, a space, name and
                    // the question_mark_symbol resource.
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .are_you_sure_you_want_to_block) +
                            " " + name + context.getResources().getString(R.string
                            .question_mark_symbol));
                    txtViewTitle.setVisibility(View.VISIBLE);
                    txtViewSubHeading.setText(" You will never see " + hisOrHer + " again.");
                    txtOk.setText(context.getResources().getString(R.string.block));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtCancel.setTextColor(context.getResources().getColor(R.color
                            .popup_cancel_text_color));
                    break;
                case Mbr_Hide_Dialog:
                    llOneTitle.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .are_you_sure_you_want_to_hide) +
                            " " + name + "?");
                    txtViewTitle.setVisibility(View.VISIBLE);
                    // This sub-heading joins themHimHer and heOrShe into a fixed English sentence
                    // written in code rather than taken from a string resource.
                    txtViewSubHeading.setText("Yow will no longer see " + themHimHer + " profile or" +
                            " updates," + " but " + heOrShe + " can still see yours. You can always " +
                            "click unhide " + "on " + themHimHer + " profile if you change your mind.");
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtOk.setText(context.getResources().getString(R.string.hide));
                    txtCancel.setTextColor(context.getResources().getColor(R.color
                            .popup_cancel_text_color));
                    break;
                // Mbr_Hide_Alerts hides the title and puts the question in the sub-heading. The
                // button texts and colours stay at the layout defaults.
                case Mbr_Hide_Alerts:
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setVisibility(View.GONE);
                    txtViewSubHeading.setText(context.getResources().getString(R.string.are_you_sure) + " " + name + "?");
                    break;
                case Msgs_Delete:
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setVisibility(View.GONE);
                    txtViewSubHeading.setText(context.getResources().getString(R.string.are_you_delete));
                    txtCancel.setTextColor(context.getResources().getColor(R.color
                            .popup_cancel_text_color));
                    break;
                // Example: isMale true gives a title that ends in "Male to Female?", and false
                // gives "Female to Male?", after the change_gender_req resource text.
                case Change_Gender_Req:
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .change_gender_req) + male_female + " to " + female_male + "?");
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .change_gender_req_body));
                    txtOk.setText(context.getResources().getString(R.string.Send_Request));
                    break;
                case MemberShip_Cancel_Premium:
                    // The cancel label is renamed to the close string, while tapping it still
                    // reports false.
                    txtCancel.setText(context.getResources().getString(R.string.close));
                    txtOk.setText(context.getResources().getString(R.string.cancel_plan));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .cancel_premium_header));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .cancel_premium_content));
                    break;
                case Member_Hide_Dialog:
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string.hold_on));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .profile_disable));
                    break;
                case Member_Account_Delete_Dialog:
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .Delete_Account_AletHeader));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .Delete_Account_alert));
                    break;
                case Member_Profile_block:
                    txtCancel.setText(context.getResources().getString(R.string.close));
                    txtOk.setText(context.getResources().getString(R.string.unblock));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string.oops_heading));
                    txtViewSubHeading.setText(name);
                    break;
                case Member_Name_Change:
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    // Resource texts in this block carry markers such as ##name## and ##NAME##.
                    // String.replace swaps every occurrence for the given name, and the marker's
                    // case must match the one in the resource text.
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .are_you_sure_chng_name).replace("##name##", name));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .change_name_90days_warning_mgs));
                    break;
                case Member_Change_Email:
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .confirm_change_email));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .have_login_back));
                    break;
                case Member_Change_password:
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .confirm_change_password));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .have_login_back));
                    break;
                case Member_Unblock_Dialog:
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .unblock_name).replace("##NAME##", name));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .unblock_content).replace("##NAME##", name));
                    break;
                case Member_Message_Unblock:
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    txtOk.setText(context.getResources().getString(R.string.unblock));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .unblock_name_messge).replace("##NAME##", name));
                    // ##SHE/HE## is filled from the he or she string resource, chosen by isMale,
                    // rather than from the heOrShe local.
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .unblock_content_message).replace("##SHE/HE##", context.getResources().getString(isMale ? R.string.he : R.string.she)));
                    break;
                case Member_Reminder_Dialogue:
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    txtOk.setText(context.getResources().getString(R.string.send));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .send_remdr_head));
                    // getString with arguments fills the format specifiers in the resource text
                    // with name and themHimHer, in that order.
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .profile_remainder_to_send_text, name, themHimHer));
                    break;
                case Delete_self_othrs_Comment:
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .hold_on));
                    // Two markers are filled: ##NAME## gets the name followed by 's, and
                    // ##HE/SHE## gets the lowercase heOrShe chosen above.
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .delete_self_othrs_comment).replace("##NAME##", name + "'s").replace("##HE/SHE##", heOrShe));
                    break;
                case Delete_other_self_Comment:
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .hold_on));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .delete_others_self_comment).replace("##NAME##", name));
                    break;
                case Like_Image:
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .hold_on));
                    // This case uses a capitalised He or She for ##HE/SHE##, unlike the
                    // comment-deletion case, which uses the lowercase heOrShe.
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .likes_test).replace("##NAME##", name + "'s").replace("##HE/SHE##", isMale ? "He" : "She"));
                    break;
                case SetProfilePic:
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .set_as_profile_photo));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .image_swap_message));
                    break;
                case ShowDeletePopup:
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .hold_on));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .delete_photo_confirm_msg));
                    break;
                // Cancel is hidden, so OK, reporting true, is the only way out of this popup.
                case Profile_no_longer_exist:
                    txtCancel.setVisibility(View.GONE);
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .oops_heading));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .profile_no_longer_exist));
                    break;
                case Like_About_Desc:
                    txtCancel.setText(context.getResources().getString(R.string.cancel));
                    txtOk.setText(context.getResources().getString(R.string.ok));
                    llTitleAndSubHeading.setVisibility(View.VISIBLE);
                    txtViewTitle.setText(context.getResources().getString(R.string
                            .hold_on));
                    txtViewSubHeading.setText(context.getResources().getString(R.string
                            .likes_about_desc).replace("##NAME##", name + "'s").replace("##HE/SHE##", isMale ? "He" : "She"));
                    break;
                default:
                    break;
            }
            // The listener is called before cancel, so the callback runs while the dialog is still
            // on screen. cancel then closes the dialog and fires any cancel listener set on it.
            txtCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnOkCancelDialogListener.onOkCancelClick(false);
                    selectionsDialog.cancel();
                }
            });
            txtOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnOkCancelDialogListener.onOkCancelClick(true);
                    selectionsDialog.cancel();
                }
            });
            if (!((Activity) context).isFinishing()) {
                selectionsDialog.show();
            }
        }
    }

    /**
     * Timed notice confirming an action. timeoutDialog picks the icon and the message. Back press
     * can close it early; otherwise it closes itself after
     * DIALOG_AUTO_DISMISS_TIMEOUT_MILLI_SECONDS. Enum values with no case show the layout's
     * default icon and text.
     */
    public static void showMemberActionSuccessDialog(final Context context, ConstantVariables.TimeoutDialog
            timeoutDialog) {
        if (!((Activity) context).isFinishing()) {
            final Dialog selectionsDialog = new Dialog(context);
            selectionsDialog.setCancelable(true);
            selectionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            selectionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics
                    .Color.TRANSPARENT));
            selectionsDialog.setContentView(R.layout.custom_success_hidden_dialog);
            ImageView imgHidden = (ImageView) selectionsDialog.findViewById(R.id.hidden_dilog_image);
            TextView txtHidden = (TextView) selectionsDialog.findViewById(R.id.hidden_dilog_text);
            // Report_User and Report_Photo share one icon, and InvitationSent, TicketSubmit and
            // ReminderSent share another. Only the message tells these apart.
            switch (timeoutDialog) {
                case Flirt:
                    imgHidden.setImageResource(R.drawable.ic_popup_flirted);
                    txtHidden.setText(context.getResources().getString(R.string.flirt_sent));
                    break;
                case Hide:
                    imgHidden.setImageResource(R.drawable.ic_hide_blue);
                    txtHidden.setText(context.getResources().getString(R.string.user_hidden));
                    break;
                case Block:
                    imgHidden.setImageResource(R.drawable.ic_popup_blocked);
                    txtHidden.setText(context.getResources().getString(R.string.user_blocked));
                    break;
                case Report_User:
                    imgHidden.setImageResource(R.drawable.ic_popup_reported);
                    txtHidden.setText(context.getResources().getString(R.string.user_reported));
                    break;
                case Report_Photo:
                    imgHidden.setImageResource(R.drawable.ic_popup_reported);
                    txtHidden.setText(context.getResources().getString(R.string.user_photo_reported));
                    break;
                case InvitationSent:
                    imgHidden.setImageResource(R.drawable.ic_response_sent);
                    txtHidden.setText(context.getResources().getString(R.string.invite_sent));
                    break;
                case TicketSubmit:
                    imgHidden.setImageResource(R.drawable.ic_response_sent);
                    txtHidden.setText(context.getResources().getString(R.string.question_sent));
                    break;
                case ReminderSent:
                    imgHidden.setImageResource(R.drawable.ic_response_sent);
                    txtHidden.setText(context.getResources().getString(R.string.reminder_sent));
                    break;
            }
            // Close the confirmation automatically after a short delay
            new Handler().postDelayed(new Runnable() {
                // The no-argument Handler binds to the calling thread's Looper, so this method
                // must run on a thread that has one, normally the main thread.
                @Override
                public void run() {
                    // The delayed task stays queued even if the user closed the dialog earlier.
                    // The check only skips the cancel when the Activity is finishing, and
                    // cancelling an already closed dialog changes nothing on screen.
                    if (!((Activity) context).isFinishing()) {
                        selectionsDialog.cancel();
                    }
                }
            }, ConstantVariables.DIALOG_AUTO_DISMISS_TIMEOUT_MILLI_SECONDS);

            // The dialog is shown after the timer is posted, so the delay counts from the moment
            // this method runs.
            if (!((Activity) context).isFinishing()) {
                selectionsDialog.show();
            }
        }
    }

    /**
     * Bottom sheet of member actions. Report, block and hide each report true on their own
     * listener method and then cancel the sheet. The caller supplies the text of the hide row
     * through hidden. The method is package-private. Back press or a tap outside closes the sheet
     * with no callback.
     */
    static void showSearchMoreDialog(Activity activity, final OnMemberMoreActionDialogListener
            mOnMemberMoreActionDialogListener, String hidden) {
        if (!activity.isFinishing()) {
            // The view is inflated with no parent and passed to setContentView, so the row lookups
            // below go through contentView rather than the dialog.
            View contentView = activity.getLayoutInflater().inflate(R.layout.custom_search_more_dialog,
                    null);
            final BottomSheetDialog dialog = new BottomSheetDialog(activity);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(contentView);
            // Both settings are turned on, so outside taps and back press each close the sheet
            // without reporting.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            LinearLayout llBrhPhoto = (LinearLayout) contentView.findViewById(R.id.ll_rbh_photo);
            LinearLayout llReport = (LinearLayout) contentView.findViewById(R.id.ll_report);
            LinearLayout llBlock = (LinearLayout) contentView.findViewById(R.id.ll_block);
            LinearLayout llHide = (LinearLayout) contentView.findViewById(R.id.ll_hide);
            TextView txtViewHide = (TextView) contentView.findViewById(R.id.tv_hide);
            txtViewHide.setText(hidden);
            // The photo row is made visible here but gets no click handler in this method.
            llBrhPhoto.setVisibility(View.VISIBLE);
            llReport.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before the sheet is cancelled, so it runs while the
                    // sheet is still on screen.
                    mOnMemberMoreActionDialogListener.onReportSelected(true);
                    dialog.cancel();
                }
            });
            llBlock.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnMemberMoreActionDialogListener.onBlockSelected(true);
                    dialog.cancel();
                }
            });
            llHide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnMemberMoreActionDialogListener.onHideSelected(true);
                    dialog.cancel();
                }
            });

            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Upsell popup whose title, body and main button text are chosen by mMembershipDialogType,
     * using either go-premium or verify-mobile strings. btnCancel, found by the accept id, reports
     * true. btnOk, found by the cancel id, reports false. Both report before dismissing, and the
     * listener must be non-null. Enum values with no case keep the layout texts.
     */
    public static void showPremiumDialog(Context context, ConstantVariables.MemberShipDialogTypes mMembershipDialogType,
                                         final OnOkCancelDialogListener onOkCancelDialogListener) {
        if (!((Activity) context).isFinishing()) {
            // Cancelable, so back press closes the popup without calling onOkCancelDialogListener.
            final Dialog premiumDialog = new Dialog(context);
            premiumDialog.setCancelable(true);
            premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            premiumDialog.setContentView(R.layout.custom_premium_dialog);
            // show is called before the texts are set, and the views then update in place while
            // the popup is visible. There is no second finishing check before show here.
            premiumDialog.show();
            TextView tvTitle = (TextView) premiumDialog.findViewById(R.id.tv_verify_mobile);
            TextView tvContent = (TextView) premiumDialog.findViewById(R.id.tv_setup);
            Button btnCancel = (Button) premiumDialog.findViewById(R.id.btn_accept_premium);
            Button btnOk = (Button) premiumDialog.findViewById(R.id.btn_cancel_premium);
            // Each verify-mobile type pairs the trail_header title with an unlock_premium button.
            // Each go-premium type pairs its own header with a go_premium button, except
            // InvisibleBrowseGoPremium, which uses invisible_head_basic.
            switch (mMembershipDialogType) {
                case FlirtGoPremium:
                    tvTitle.setText(context.getResources().getString(R.string.premium_header4));
                    tvContent.setText(context.getResources().getString(R.string.premium_title4));
                    btnCancel.setText(context.getResources().getString(R.string.go_premium));
                    break;
                case FlirtVerifyMobile:
                    tvTitle.setText(context.getResources().getString(R.string.trail_header));
                    tvContent.setText(context.getResources().getString(R.string.trial_title4));
                    btnCancel.setText(context.getResources().getString(R.string.unlock_premium));
                    break;
                case ChatConversationGoPremium:
                    tvTitle.setText(context.getResources().getString(R.string.premium_header3));
                    tvContent.setText(context.getResources().getString(R.string.premium_title3));
                    btnCancel.setText(context.getResources().getString(R.string.go_premium));
                    break;
                case ChatConversationVerfyMobile:
                    tvTitle.setText(context.getResources().getString(R.string.trail_header));
                    tvContent.setText(context.getResources().getString(R.string.trial_title2));
                    btnCancel.setText(context.getResources().getString(R.string.unlock_premium));
                    break;
                case NewMsgMemberGoPremium:
                    tvTitle.setText(context.getResources().getString(R.string.premium_header2));
                    tvContent.setText(context.getResources().getString(R.string.premium_title2));
                    btnCancel.setText(context.getResources().getString(R.string.go_premium));
                    break;
                case NewMsgVerifyMobile:
                    tvTitle.setText(context.getResources().getString(R.string.trail_header));
                    tvContent.setText(context.getResources().getString(R.string.trail_title3));
                    btnCancel.setText(context.getResources().getString(R.string.unlock_premium));
                    break;
                case AlertsGoPremium:
                    tvTitle.setText(context.getResources().getString(R.string.premium_header1));
                    tvContent.setText(context.getResources().getString(R.string.premium_title1));
                    btnCancel.setText(context.getResources().getString(R.string.go_premium));
                    break;
                case AlertsVerifyMobile:
                    tvTitle.setText(context.getResources().getString(R.string.trail_header));
                    tvContent.setText(context.getResources().getString(R.string.trail_title1));
                    btnCancel.setText(context.getResources().getString(R.string.unlock_premium));
                    break;
                case SearchVerifyMobile:
                    tvTitle.setText(context.getResources().getString(R.string.trail_header));
                    tvContent.setText(context.getResources().getString(R.string.trial_title5));
                    btnCancel.setText(context.getResources().getString(R.string.unlock_premium));
                    break;
                case SearchGoPremium:
                    tvTitle.setText(context.getResources().getString(R.string.premium_header5));
                    tvContent.setText(context.getResources().getString(R.string.premium_title5));
                    btnCancel.setText(context.getResources().getString(R.string.go_premium));
                    break;
                case PicsCmntsLiksVerifyMobile:
                    tvTitle.setText(context.getResources().getString(R.string.trail_header));
                    tvContent.setText(context.getResources().getString(R.string.picsCmntsLiksTrail));
                    btnCancel.setText(context.getResources().getString(R.string.unlock_premium));
                    break;
                case PicsCmntsLiksGoPremium:
                    tvTitle.setText(context.getResources().getString(R.string.picsCmntsLiksPremiumHeader));
                    tvContent.setText(context.getResources().getString(R.string.picsCmntsLiksPremium));
                    btnCancel.setText(context.getResources().getString(R.string.go_premium));
                    break;
                case BioLiksVerifyMobile:
                    tvTitle.setText(context.getResources().getString(R.string.trail_header));
                    tvContent.setText(context.getResources().getString(R.string.bioLksTrial));
                    btnCancel.setText(context.getResources().getString(R.string.unlock_premium));
                    break;
                case BioLiksGoPremium:
                    tvTitle.setText(context.getResources().getString(R.string.picsCmntsLiksPremiumHeader));
                    tvContent.setText(context.getResources().getString(R.string.bioLksPremium));
                    btnCancel.setText(context.getResources().getString(R.string.go_premium));
                    break;
                case InvisibleBrowseVerifyMobile:
                    tvTitle.setText(context.getResources().getString(R.string.trail_header));
                    tvContent.setText(context.getResources().getString(R.string.invisible_browse_content));
                    btnCancel.setText(context.getResources().getString(R.string.unlock_premium));
                    break;
                case InvisibleBrowseGoPremium:
                    tvTitle.setText(context.getResources().getString(R.string.invisible_head_basic));
                    tvContent.setText(context.getResources().getString(R.string.invisible_browse_content));
                    btnCancel.setText(context.getResources().getString(R.string.go_premium));
                    break;
            }

            // Example: for SearchGoPremium the main button shows the go_premium text and tapping
            // it reports true, while the other button reports false.
            btnOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOkCancelDialogListener.onOkCancelClick(false);
                    premiumDialog.dismiss();
                }
            });

            btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOkCancelDialogListener.onOkCancelClick(true);
                    premiumDialog.dismiss();
                }
            });
        }
    }


}
