/*
 * Date-picker dialog driven by three date strings in its arguments: SELECT_DATE sets the shown
 * date, and START_DATE and END_DATE set the minimum and maximum. The caller must set the
 * arguments, and a listener through setDataSetListener, before the dialog is created. OK reports
 * the picked date to that listener and Cancel just dismisses. onDetach drops the listener, so a
 * detached fragment reports nothing.
 */
package com.telleren.pyar.constants;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.Utilities;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogFragment extends DialogFragment {

    private DatePickerDialog.OnDateSetListener onDateSetListener;
    public void setDataSetListener(DatePickerDialog.OnDateSetListener onDateSetListener){
        this.onDateSetListener = onDateSetListener;
    }



    @Override
    public void onDetach() {
        onDateSetListener = null;
        super.onDetach();
    }

    /**
     * True only on Samsung devices running API 21 or 22, where the dialog is built with a Holo
     * light theme instead.
     */
    private boolean isPickerBrokenDevice(){
        return  (Build.MANUFACTURER.equalsIgnoreCase("samsung") && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        if(isPickerBrokenDevice()){
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        // Starts at the current time and is replaced only when SELECT_DATE parses to a non-null
        // Date; a null start or end date leaves that bound unset.
        Calendar calendar = Calendar.getInstance();
        Bundle bArgs = this.getArguments();
        Date selectedDate = DateTimeUtilities.getDateFromDateString(bArgs.getString("SELECT_DATE"));
        Date startDate = DateTimeUtilities.getDateFromDateString(bArgs.getString("START_DATE"));
        Date endDate = DateTimeUtilities.getDateFromDateString(bArgs.getString("END_DATE"));

        if(selectedDate != null){
            calendar = Utilities.convertToCalendar(selectedDate);
        }

        Calendar startDateCalendar = null;
        Calendar endDateCalendar = null;

        if(startDate != null){
            startDateCalendar = Utilities.convertToCalendar(startDate);
        }

        if(endDate != null){
            endDateCalendar = Utilities.convertToCalendar(endDate);
        }


        // The dialog's own listener is null, so the only report comes from the custom OK button
        // below; the month is passed 0-based, as Calendar stores it.
        final DatePickerDialog picker = new DatePickerDialog(
                context,
                null,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));


        if(startDateCalendar != null){
            picker.getDatePicker().setMinDate(startDateCalendar.getTimeInMillis());
        }
        if(endDateCalendar != null){
            picker.getDatePicker().setMaxDate(endDateCalendar.getTimeInMillis());
        }

        picker.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = picker.getDatePicker();
                if(onDateSetListener != null){
                    // Adds 1 to the 0-based picker month, so the listener gets March as 3 rather
                    // than 2, unlike the usual OnDateSetListener.
                    onDateSetListener.onDateSet(datePicker,datePicker.getYear(),datePicker.getMonth()+1,datePicker.getDayOfMonth());
                }
            }
        });

        picker.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses without calling the listener.
                getDialog().dismiss();
            }
        });
        return picker;
    }
}
