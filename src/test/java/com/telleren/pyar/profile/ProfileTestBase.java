package com.telleren.pyar.profile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.constants.imagezoomandcrop.ImageCropActivity;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.common.activities.ImagePickerActivity;
import com.telleren.pyar.ui.common.fragments.ImagePickerBottomSheetDialogFragment;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.BottomSheetActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.BottomSheetFragment;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import org.junit.After;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import pyarserver.Member;
import pyarserver.Store;

/** What the profile and photo tests share: a premium member, the two profile screens, dialogs, pictures. */
abstract class ProfileTestBase extends AppTestBase {

    /** The Facebook account a test signs in with is the test's own. */
    @After
    public void forgetFacebookAccount() {
        System.clearProperty("facebook.account");
    }

    /** A member on the free trial (premium). */
    static Member premium(Member m) {
        m.sId = 2;
        m.trialMember = 2;
        m.subscriptionStart = Store.now();
        m.subscriptionExpiry = Store.now().plusDays(30);
        return m;
    }

    /** Opens the Profile tab of a signed-in member and waits for the profile to load. */
    MainActivity ownProfile(Member m) {
        MainActivity main = startSignedIn(m);
        host.waitFor("the first tab", () -> main.mTLPyarTabs.getSelectedTabPosition() == 2);
        main.mTLPyarTabs.getTabAt(1).select();
        host.waitFor("own profile", () -> ((TextView) main.findViewById(R.id.tv_sp_match_name_age_hight)).getText().length() > 0);
        return main;
    }

    /** Signs the viewer in and opens the member's profile as a tile would. */
    UserProfileNewActivity otherProfile(Member viewer, Member m) {
        startSignedIn(viewer);
        Intent intent = new Intent(app, UserProfileNewActivity.class);
        intent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(), m.id);
        host.top().startActivity(intent);
        return loaded(host.waitForTop(UserProfileNewActivity.class));
    }

    UserProfileNewActivity loaded(UserProfileNewActivity profile) {
        host.waitFor("profile", () -> profile.findViewById(R.id.tv_white_screen).getVisibility() == View.GONE);
        return profile;
    }

    /** The names of the trophies the profile shows as earned (drawn in black). */
    List<String> earnedTrophies(Activity a) {
        List<String> out = new ArrayList<>();
        RecyclerView trophies = a.findViewById(R.id.rv_trophies);
        for (int i = 0; i < trophies.getChildCount(); i++) {
            TextView name = trophies.getChildAt(i).findViewById(R.id.inflator_image_info_tv);
            if (name.getCurrentTextColor() == app.getResources().getColor(R.color.black)) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /** The first view under root that shows the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row of a list (a RecyclerView's item) that shows the text, once it is shown. */
    void clickRow(View root, String text) {
        host.waitFor("a row with " + text, () -> withText(root, text) != null);
        View v = withText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Picks an option of a single-choice list dialog and confirms it. */
    void choose(String option) {
        host.waitFor("a list with " + option, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        clickRow(dialog.getWindow().getDecorView(), option);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.step();
    }

    /** Clicks a source (camera, gallery, Facebook, Instagram) on the picker's sheet. */
    void pickFrom(int source) {
        ImagePickerActivity picker = host.waitForTop(ImagePickerActivity.class);
        host.waitFor("picker sheet", () -> picker.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ImagePickerBottomSheetDialogFragment));
        picker.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ImagePickerBottomSheetDialogFragment)
                .map(f -> ((ImagePickerBottomSheetDialogFragment) f).getDialog()).findFirst().get().findViewById(source).performClick();
        host.step();
    }

    /** Accepts the crop as the crop screen shows it. */
    void crop() {
        ImageCropActivity crop = host.waitForTop(ImageCropActivity.class);
        crop.findViewById(R.id.btn_done).performClick();
        host.step();
        host.step();
        host.step();
    }

    /** Waits until a text under the view contains the text. */
    void waitForText(View root, String text) {
        host.waitFor(text + " shown", () -> texts(root).stream().anyMatch(t -> t.contains(text)));
    }

    /** Clicks a view of the latest dialog. */
    void clickDialog(int id) {
        host.waitFor("a dialog with " + app.getResources().getResourceEntryName(id), () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        host.step();
    }

    /** The dialog of the bottom sheet that BottomSheetActivity shows. */
    Dialog sheet() {
        BottomSheetActivity sheet = host.waitForTop(BottomSheetActivity.class);
        host.waitFor("sheet", () -> sheet.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BottomSheetFragment));
        return sheet.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BottomSheetFragment)
                .map(f -> ((BottomSheetFragment) f).getDialog()).findFirst().get();
    }

    /** Clicks a view of the bottom sheet. */
    void clickSheet(int id) {
        sheet().findViewById(id).performClick();
        host.step();
    }

    /**
     * A picture as a camera would take it: a skin-toned oval (a face, by the face detector's rule)
     * on a plain background, or only the background.
     */
    static Bitmap picture(int width, int height, boolean face) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double dx = (x - width / 2.0) / (width / 4.0);
                double dy = (y - height / 2.0) / (height / 3.0);
                pixels[y * width + x] = face && dx * dx + dy * dy <= 1 ? Color.rgb(224, 172, 138) : Color.rgb(40, 60, 160);
            }
        }
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.setPixels(pixels, 0, width, 0, 0, width, height);
        return b;
    }

    static byte[] png(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A device with a front camera, a camera app, external storage, and the camera and storage permissions granted. */
    void cameraDevice() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The request the app made of another app (camera, gallery), once it is made. */
    ShadowActivity.IntentForResult external(String action) {
        host.waitFor(action + " asked", () -> host.externalRequest(action) != null);
        return host.externalRequest(action);
    }

    /**
     * Writes the picture where a camera app writes it: the file behind the EXTRA_OUTPUT address
     * (the app's file provider maps "external_root" to external storage, "internal_files" to its
     * files directory).
     */
    void takePicture(Uri output, Bitmap picture) throws IOException {
        List<String> path = output.getPathSegments();
        File root = path.get(0).equals("external_root") ? Environment.getExternalStorageDirectory() : app.getFilesDir();
        try (OutputStream out = new FileOutputStream(new File(root, String.join("/", path.subList(1, path.size()))))) {
            out.write(png(picture));
        }
    }

    /** A stored photo of the member, as an earlier upload left it. */
    Member.Photo photo(Member m, int type, int order) {
        return store.addPhoto(m, type, order, png(picture(400, 400, true)));
    }
}
