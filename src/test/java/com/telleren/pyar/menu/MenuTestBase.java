package com.telleren.pyar.menu;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;

/** What the side menu's tests do on its screens: tap, type, pick rows, answer dialogs. */
abstract class MenuTestBase extends AppTestBase {

    /** A tap: it reaches only an enabled view. */
    static void tap(View view) {
        assertTrue("enabled", view.isEnabled());
        view.performClick();
    }

    /** Types into a field as the member does: into it, the text, out of it. */
    void type(Activity activity, int id, String text) {
        EditText field = shown(activity, id);
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        host.step();
    }

    /** Waits for a view of the activity to be shown. */
    <T extends View> T shown(Activity activity, int id) {
        host.waitFor("view " + activity.getResources().getResourceEntryName(id),
                () -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        return activity.findViewById(id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the view to show the text. */
    void shows(Activity activity, int id, String text) {
        host.waitFor(text, () -> text.equals(text(activity, id)));
    }

    /** Taps OK on the confirm dialog (custom_search_flirt_dialog) and lets the server answer. */
    void confirm() {
        dialog().findViewById(R.id.ok_tv_dialog).performClick();
        host.step();
    }

    /** The message of the alert (custom_dialog) once it shows. */
    String alertMessage() {
        host.waitFor("an alert", () -> dialog() != null && dialog().findViewById(R.id.dialog_message_tv) != null);
        return ((TextView) dialog().findViewById(R.id.dialog_message_tv)).getText().toString();
    }

    /** The row of a list with a text that holds the text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first list in a view tree (a dialog's), or null. */
    static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
