/*
 * Turns a click on a span inside styled text into a preference-item selection callback, packing
 * the span's position into a Bundle under the key "Selected". It also draws the span without an
 * underline.
 */
package com.telleren.pyar.constants.spannableSupports;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.view.View;

import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.ProfileItemSelected;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

/**
 * This class is to receive call back of click performed in SpannableString
 */

public class ClickableSpan extends android.text.style.ClickableSpan {
    private ProfileItemSelected profileItemSelected;
    private int selectedPosition;

    public ClickableSpan(int position, ProfileItemSelected itemSelection) {
        this.selectedPosition = position;
        this.profileItemSelected = itemSelection;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A position of -1 or a null listener makes the click do nothing, so a span can be
        // attached without being wired to any item.
        if (selectedPosition != -1 && profileItemSelected != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("Selected", selectedPosition);
            profileItemSelected.onProfileItemSelected(ConstantVariables.SelectionTypes.PREFERRENCE_ITEM_CLICK, bundle);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // This clears the underline that the base ClickableSpan style would otherwise draw.
        ds.setUnderlineText(false);
        // As an ARGB color int, -1 is 0xFFFFFFFF, so the span's background is painted opaque
        // white.
        ds.bgColor = -1;
    }
}
