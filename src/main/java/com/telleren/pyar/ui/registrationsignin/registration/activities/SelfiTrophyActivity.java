package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.util.common.ImagePickerUtility;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.io.File;

/**
 * The selfie step of registration: the camera screen keeps only a shot with exactly one face, the
 * preview screen uploads it. Leaving the camera skips the step to the free trial offer.
 */
public class SelfiTrophyActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
        if (savedInstanceState == null) {
            openCamera();
        }
    }

    private void openCamera() {
        startActivityForResult(new Intent(this, SelfieCameraDefaultCamActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("ImgLst")) {
                File file = (File) data.getSerializableExtra("ImgLst");
                Singleton.getInstance().setSelfiBitmap(ImagePickerUtility.getBitmapFromFilePath(this, file.getAbsolutePath()));
                startActivityForResult(new Intent(this, SelfiePreviewActivity.class)
                        .putExtra(ConstantVariables.ProfilePageDEscriptionKeys.VALUE.name(),
                                ConstantVariables.ProfilePageValuesKeys.ON_Selfi.name()), 2);
            } else {
                startActivity(new Intent(this, FreeTrialPremiumActivity.class));
                finish();
            }
        } else if (requestCode == 2) {
            // back from the preview (retry or cancel): take the selfie again
            openCamera();
        }
    }

    @Override
    public void onDebouncedClick(View view) {

    }
}
