/*
 * Carries a Facebook sign-up through the place step to the photos screen, then checks the photo,
 * selfie and free-trial screens against the server store and the session. The before-hook gives
 * the device a camera app, mounted storage and the needed permissions. Helpers answer the app's
 * camera and gallery requests through the host by writing picture bytes and returning a result,
 * and picture builds the JPEGs with or without a face-shaped oval. toFreeTrial builds on toPhotos,
 * so each test starts at its own screen. The after-hook clears the Facebook account property that
 * toPhotos sets.
 */
package com.telleren.pyar.signin;

import static com.telleren.pyar.signin.RegistrationTest.chooseCity;
import static com.telleren.pyar.signin.SignInTest.dialogShows;
import static com.telleren.pyar.signin.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.constants.imagezoomandcrop.ImageCropActivity;
import com.telleren.pyar.ui.SplashActivity;
import com.telleren.pyar.ui.common.activities.ImagePickerActivity;
import com.telleren.pyar.ui.common.activities.TrophyDialogActivity;
import com.telleren.pyar.ui.onboarding.activities.OnBoardingActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.AddUserProfilePicActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.FreeTrialPremiumActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.FreeTrialPremiumOtpCodeActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.SelfiePreviewActivity;
import com.telleren.pyar.ui.registrationsignin.registration.activities.UserDetailsActivity;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.ZoneOffset;

import pyarserver.Member;
import pyarserver.Store;

/** The photo, selfie and free-trial steps at the end of registration. */
public class RegistrationPhotosTest extends AppTestBase {

    /** The device: a camera and its app, mounted storage, and the camera and storage permissions granted. */
    @Before
    public void device() {
        // Both permissions are granted up front so the app's permission checks pass with no
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        packages.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // An implicit intent only resolves to activities whose filter declares the default
        // category, so without it the capture request would find no camera app.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, capture);
        // The external storage state then reads as mounted when the app checks it before writing
        // picture files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void signOutOfFacebook() {
        System.clearProperty("facebook.account");
    }

    @Test
    public void addProfileAndGalleryPhotos() throws Exception {
        AddUserProfilePicActivity photos = toPhotos();
        View next = photos.findViewById(R.id.ll_Next);
        addProfilePhotoWithCamera(photos);
        // The profile photo alone leaves Next disabled, so both the profile slot and a gallery
        // slot must be filled.
        assertFalse("a gallery photo is needed too", next.isEnabled());
        addGalleryPhoto(photos);
        host.waitFor("Next enabled", next::isEnabled);

        Member fay = store.bySocialId("fb-100");
        Member.Photo profile = fay.profilePhoto();
        // The profile photo is expected at order 21, and the first gallery photo, of type 1, at
        // order 1.
        assertEquals(21, profile.order);
        Member.Photo gallery = fay.photos.stream().filter(p -> p.type == 1).findFirst().get();
        assertEquals(1, gallery.order);
        // The camera picture is 480 pixels square before cropping, and the stored profile bytes
        // must still decode to at least 400 by 400.
        Bitmap stored = BitmapFactory.decodeByteArray(store.photoBytes(profile.path), 0, store.photoBytes(profile.path).length);
        assertTrue(stored.getWidth() >= 400 && stored.getHeight() >= 400);
        assertEquals(profile.path, new SessionManager(app).getMemberProfilePic());
        // shown back from the server in their slots
        host.waitFor("photos shown", () -> photos.findViewById(R.id.iv_del_user_Ppic).getVisibility() == View.VISIBLE
                && photos.findViewById(R.id.iv_del_PicOne).getVisibility() == View.VISIBLE);

        // Next then sends an image capture request, which opens the selfie camera.
        next.performClick();
        host.waitFor("selfie camera", () -> host.externalRequest(MediaStore.ACTION_IMAGE_CAPTURE) != null);
    }

    @Test
    public void selfiePassingFaceCheckIsUploaded() throws Exception {
        AddUserProfilePicActivity photos = toPhotos();
        addProfilePhotoWithCamera(photos);
        addGalleryPhoto(photos);
        photos.findViewById(R.id.ll_Next).performClick();

        // A 480-pixel picture with no face goes first, and the face check must reject it.
        takePicture(picture(false, 480));
        // no face: the camera opens again
        takePicture(picture(true, 480));
        SelfiePreviewActivity preview = host.waitForTop(SelfiePreviewActivity.class);
        preview.findViewById(R.id.imgok).performClick();
        host.waitForTop(FreeTrialPremiumActivity.class);
        Member fay = store.bySocialId("fb-100");
        // After OK on the preview, the stored selfie has selfieStatus 1 and bytes that decode as
        // an image.
        assertEquals(1, fay.selfieStatus);
        assertNotNull(BitmapFactory.decodeByteArray(fay.selfie, 0, fay.selfie.length));
    }

    @Test
    public void freeTrialByMobileCode() throws Exception {
        FreeTrialPremiumActivity trial = toFreeTrial();
        // The country code field must read +91 before the number is typed, and the number is typed
        // without it.
        host.waitFor("country code", () -> ((TextView) trial.findViewById(R.id.country_code_et)).getText().toString().equals("+91"));
        type(trial, R.id.free_trail_premium_phone_num_et, "9876543210");
        trial.findViewById(R.id.free_trail_prem_send_code_ll).performClick();
        FreeTrialPremiumOtpCodeActivity enter = host.waitForTop(FreeTrialPremiumOtpCodeActivity.class);
        Member fay = store.bySocialId("fb-100");
        Store.Otp code = store.otps.values().stream().filter(o -> o.purpose.equals("trial")).findFirst().get();
        // Picks a code that must differ from the issued one: 222222 if the issued code is 111111,
        // otherwise 111111.
        enterCode(enter, code.code.equals("111111") ? "222222" : "111111");
        host.waitFor("wrong code", () -> SignInTest.shows(enter, R.id.free_trail_otp_entry_error_tv, "Wrong code"));
        // A wrong code shows the error and leaves sId at 1.
        assertEquals(1, fay.sId);

        // The issued code raises sId and trialMember to 2 and stores the mobile as country code, a
        // space and the number. Expiry lands 30 days after today's UTC date, and the session
        // copies the subscription id and the expiry in Store.iso form.
        enterCode(enter, code.code);
        host.waitForTop(TrophyDialogActivity.class).findViewById(R.id.activity_trophy_button_close_bt).performClick();
        host.waitForTop(OnBoardingActivity.class);
        assertEquals(2, fay.sId);
        assertEquals(2, fay.trialMember);
        assertEquals("+91 9876543210", fay.mobile);
        assertEquals(LocalDate.now(ZoneOffset.UTC).plusDays(30), fay.subscriptionExpiry.toLocalDate());
        SessionManager session = new SessionManager(app);
        assertEquals(2, session.getMemberSubscriptionId());
        assertEquals(Store.iso(fay.subscriptionExpiry), session.getMemberSubscriptionExpireDate());
    }

    @Test
    public void freeTrialSkippedStaysBasic() throws Exception {
        FreeTrialPremiumActivity trial = toFreeTrial();
        // Skipping asks for confirmation in a Stay basic dialog. Its OK goes on to onboarding with
        // sId, trialMember and the session's subscription id all left at 1.
        trial.findViewById(R.id.premium_skip_basic_ll).performClick();
        host.waitFor("stay basic", () -> dialogShows("Stay basic"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        host.waitForTop(OnBoardingActivity.class);
        Member fay = store.bySocialId("fb-100");
        assertEquals(1, fay.sId);
        assertEquals(1, fay.trialMember);
        assertEquals(1, new SessionManager(app).getMemberSubscriptionId());
    }

    // ---- registration up to the photos screen, and the device's camera and gallery

    /** Signs up with Facebook (birthday and gender given) and picks the place: the photos screen. */
    private AddUserProfilePicActivity toPhotos() throws JSONException {
        // The account has gender and birthday but no location, so the details screen needs the
        // place picked by hand before Next.
        System.setProperty("facebook.account", FacebookTest.account("fb-100", "Fay", "fay@example.com")
                .put("gender", "female").put("birthday", "04/12/1996").toString());
        host.launch(SplashActivity.class);
        host.waitForTop(HomeActivity.class).findViewById(R.id.fb_layout_rl).performClick();
        UserDetailsActivity details = host.waitForTop(UserDetailsActivity.class);
        chooseCity(host, details, "India", "Mum", "Mumbai, Maharashtra");
        details.findViewById(R.id.user_details_next_ll).performClick();
        return host.waitForTop(AddUserProfilePicActivity.class);
    }

    /** Photos added, the selfie camera left without a picture: the free trial offer. */
    private FreeTrialPremiumActivity toFreeTrial() throws Exception {
        AddUserProfilePicActivity photos = toPhotos();
        addProfilePhotoWithCamera(photos);
        addGalleryPhoto(photos);
        photos.findViewById(R.id.ll_Next).performClick();
        // Cancelling the selfie camera with no result data skips the selfie and must land on the
        // free-trial offer.
        host.waitFor("selfie camera", () -> host.externalRequest(MediaStore.ACTION_IMAGE_CAPTURE) != null);
        host.answer(host.externalRequest(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_CANCELED, null);
        return host.waitForTop(FreeTrialPremiumActivity.class);
    }

    private static void enterCode(Activity enter, String code) {
        // One field per digit, filled in order, so the code needs at least six characters or
        // substring throws. For 123456 the first field gets 1 and the sixth gets 6.
        int[] ids = {R.id.ed_premium_first_digit, R.id.ed_premium_second_digit, R.id.ed_premium_third_dgit,
                R.id.ed_premium_fourth_digit, R.id.ed_premium_fifth_digit, R.id.ed_premium_sixth_digit};
        for (int i = 0; i < ids.length; i++) {
            type(enter, ids[i], code.substring(i, i + 1));
        }
    }

    private void addProfilePhotoWithCamera(AddUserProfilePicActivity photos) throws IOException {
        // The avatar opens the picker. Its camera choice is answered with a 480-pixel face
        // picture, and then the crop is accepted.
        photos.findViewById(R.id.iv_user_avtar).performClick();
        pickerSheet().findViewById(R.id.mof_camera).performClick();
        takePicture(picture(true, 480));
        crop();
        // Waits until the server store holds the profile photo, then until the photos screen is
        // back on top, so the next step starts from that screen.
        host.waitFor("profile photo stored", () -> store.bySocialId("fb-100").profilePhoto() != null);
        host.waitForTop(AddUserProfilePicActivity.class);
    }

    /**
     * The gallery's picture (100x100) is too small and is refused; the sheet comes back and a
     * camera picture goes to the gallery slot. (Robolectric's media store reads every picked
     * picture as 100x100 blank pixels, so no gallery picture could pass here.)
     */
    private void addGalleryPhoto(AddUserProfilePicActivity photos) throws IOException {
        photos.findViewById(R.id.iv_PicOne).performClick();
        pickerSheet().findViewById(R.id.mof_gallery).performClick();
        // The gallery request goes out as a chooser intent, and that pending request is what gets
        // answered.
        host.waitFor("gallery asked", () -> host.externalRequest(Intent.ACTION_CHOOSER) != null);
        // the gallery answers with the media store's address of the picked picture
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The 100-pixel bytes are registered so the content resolver returns them when the app
        // opens the picked URI.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture(true, 100)));
        host.answer(host.externalRequest(Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(picked));
        host.waitFor("too small", () -> dialogShows("at least 400 x 400"));
        // Dismissing the size alert brings the picker sheet back, where the camera picture fills
        // the gallery slot instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        pickerSheet().findViewById(R.id.mof_camera).performClick();
        takePicture(picture(true, 480));
        crop();
        // A stored photo of type 1 shows the gallery slot was filled.
        host.waitFor("gallery photo stored", () -> store.bySocialId("fb-100").photos.stream().anyMatch(p -> p.type == 1));
        host.waitForTop(AddUserProfilePicActivity.class);
    }

    /** The picker's sheet of sources (camera, gallery, Facebook, Instagram). */
    private Dialog pickerSheet() {
        host.waitForTop(ImagePickerActivity.class);
        // The sheet is recognised by holding the camera option, so other dialogs such as the size
        // alert are not taken for it.
        host.waitFor("picker sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mof_camera) != null);
        return ShadowDialog.getLatestDialog();
    }

    private void crop() {
        ImageCropActivity crop = host.waitForTop(ImageCropActivity.class);
        crop.findViewById(R.id.btn_done).performClick();
    }

    /** Answers the camera as the camera app does: the picture written to the file it was given. */
    private void takePicture(byte[] jpeg) throws IOException {
        // EXTRA_OUTPUT names where the app expects the picture, and the bytes are written there
        // through the content resolver. The OK result carries no intent, so the app can find the
        // picture only in that file.
        host.waitFor("camera asked", () -> host.externalRequest(MediaStore.ACTION_IMAGE_CAPTURE) != null);
        ShadowActivity.IntentForResult request = host.externalRequest(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(jpeg);
        }
        host.answer(request, Activity.RESULT_OK, null);
    }

    /** A square JPEG: a skin-coloured oval (a face to the detector) on a blue wall, or the wall alone. */
    static byte[] picture(boolean face, int size) {
        // Each pixel is tested against an oval centred at size/2, using integer division, with
        // half-width 0.23 and half-height 0.31 of the size. For 480 the centre is 240, 240 and the
        // oval reaches about 110 pixels sideways and 149 up and down. Inside the oval a pixel
        // takes the face colour; elsewhere, and everywhere when face is false, it takes the wall
        // colour.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                double dx = (x - size / 2) / (size * 0.23);
                double dy = (y - size / 2) / (size * 0.31);
                pixels[y * size + x] = face && dx * dx + dy * dy <= 1 ? 0xFFE0AC8C : 0xFF3050A0;
            }
        }
        // The pixel array becomes an ARGB_8888 bitmap, compressed to JPEG at quality 90 in memory.
        // These bytes are what the camera and gallery answers hand to the app.
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
