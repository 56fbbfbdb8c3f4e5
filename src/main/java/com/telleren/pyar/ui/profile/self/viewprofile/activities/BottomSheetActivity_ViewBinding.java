/*
 * Connects BottomSheetActivity's mRLImagePickerBody field to the rl_image_picker_body view and
 * clears the field again on unbind.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;

public class BottomSheetActivity_ViewBinding implements Unbinder {
  private BottomSheetActivity target;

  @UiThread
  public BottomSheetActivity_ViewBinding(BottomSheetActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetActivity_ViewBinding(BottomSheetActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the layout lacks this view or the view is not a
    // RelativeLayout.
    target.mRLImagePickerBody = Utils.findRequiredViewAsType(source, R.id.rl_image_picker_body, "field 'mRLImagePickerBody'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLImagePickerBody = null;
  }
}
