/*
 * Each constructor calls the shared Roboto helper right after super, because the helper reads the
 * typeface set while super handled the attributes to decide between bold and regular.
 */
package com.telleren.pyar.constants.roboto;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button drawn in Roboto from assets/fonts/roboto/, chosen as in CustomTextView.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        super(context);
        CustomTextView.applyRobotoFont(this);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomTextView.applyRobotoFont(this);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CustomTextView.applyRobotoFont(this);
    }
}
