/*
 * Robolectric tests of the photo screens against the in-process server store. Each test sets up
 * members and photos in the store, then opens ImageFullScreenActivity from another member's
 * profile or from the own profile's slider. From there it drives likes, comments and the More
 * sheet, or takes the picker's camera, gallery, Instagram or Facebook source through to the crop.
 * Results are checked both in the store (photoLikes, comments, the member's photos) and on screen.
 * The private helpers give the full-screen photo two host steps to settle before any test reads or
 * taps in it.
 */
package com.telleren.pyar.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.SelfProfileNewFragment;
import com.telleren.pyar.ui.common.activities.FaceBookLoginActivity;
import com.telleren.pyar.ui.common.activities.InstagramLoginActivity;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.EditCommentActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.ImageFullScreenActivity;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import pyarserver.Member;
import pyarserver.Store;

/** Photos: another member's, with likes and comments, and the member's own, with the picker and crop. */
public class PhotosTest extends ProfileTestBase {

    /** The full-screen photo once it has settled on its page (it resets its comments 250 ms after). */
    private ImageFullScreenActivity fullScreen() {
        ImageFullScreenActivity full = host.waitForTop(ImageFullScreenActivity.class);
        // Two host steps after it comes on top give the delayed comment reset time to run, so a
        // comment list read afterwards is not cleared under the test.
        host.step();
        host.step();
        return full;
    }

    /** Opens the member's photo full screen from their profile. */
    private ImageFullScreenActivity othersPhotos(Member viewer, Member m) {
        otherProfile(viewer, m).findViewById(R.id.iv_photo).performClick();
        return fullScreen();
    }

    /** The photo of the own profile's slider (the dashboard's pager uses the same id), once the photos have loaded. */
    private View photoPage(MainActivity main) {
        // Optional.get throws if no SelfProfileNewFragment is attached, so callers must have the
        // own profile open.
        View profile = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelfProfileNewFragment).findFirst().get().getView();
        // The photo view is searched inside the slider, not the whole fragment, and is waited for
        // because it exists only after the photos arrive.
        host.waitFor("own photos", () -> profile.findViewById(R.id.cvp_sp_image_slider).findViewById(R.id.iv_photo) != null);
        return profile.findViewById(R.id.cvp_sp_image_slider).findViewById(R.id.iv_photo);
    }

    /** Opens the own photo full screen from the profile, at the photo in that slot of the pager. */
    private ImageFullScreenActivity ownPhotos(Member m, int page) {
        photoPage(ownProfile(m)).performClick();
        ImageFullScreenActivity full = fullScreen();
        ((ViewPager) full.findViewById(R.id.image_full_screen_vip)).setCurrentItem(page, false);
        // setCurrentItem with smooth scrolling off jumps straight to the page; these two steps
        // then let the new page settle, like the first one.
        host.step();
        host.step();
        return full;
    }

    @Test
    public void premiumMemberLikesCommentsEditsAndDeletesOnAPhoto() {
        Member me = premium(member("Ravi", true));
        Member her = member("Asha", false);
        Member.Photo photo = photo(her, 2, 21);
        ImageFullScreenActivity full = othersPhotos(me, her);
        // Liking asks for confirmation first; the like stored afterwards refers to the opened
        // photo's mpId.
        full.findViewById(R.id.iv_add_like).performClick();
        clickDialog(R.id.ok_tv_dialog);
        host.waitFor("like", () -> !store.photoLikes.isEmpty());
        assertEquals(photo.mpId, store.photoLikes.get(0).mpId);

        full.findViewById(R.id.iv_add_comment).performClick();
        ((EditText) full.findViewById(R.id.edit_text_message)).setText("Lovely smile");
        full.findViewById(R.id.iv_send).performClick();
        RecyclerView comments = full.findViewById(R.id.rec_comments);
        // The test waits for one comment row, then checks the text the store received.
        host.waitFor("comment listed", () -> comments.getChildCount() == 1);
        assertEquals("Lovely smile", store.comments.get(0).text);

        comments.findViewById(R.id.iv_comment_more).performClick();
        clickSheet(R.id.ll_edit);
        // The edit screen opens from the comment's More sheet; by the time the photo is back on
        // top the store already holds the new text, while the list is waited on separately.
        EditCommentActivity edit = host.waitForTop(EditCommentActivity.class);
        ((EditText) edit.findViewById(R.id.et_edit_comment_send)).setText("Lovely smile!");
        edit.findViewById(R.id.tv_edit_comment_send).performClick();
        host.waitForTop(ImageFullScreenActivity.class);
        assertEquals("Lovely smile!", store.comments.get(0).text);
        waitForText(comments, "Lovely smile!");

        comments.findViewById(R.id.iv_comment_more).performClick();
        clickSheet(R.id.ll_delete_comment);
        clickDialog(R.id.ok_tv_dialog);
        host.waitFor("comment deleted", () -> store.comments.isEmpty());
    }

    @Test
    public void ownerSeesCommentsAndLikesOnAPhotoDeletesACommentAndOpensALiker() {
        Member me = premium(member("Ravi", true));
        Member.Photo mine = photo(me, 2, 21);
        Member asha = member("Asha", false);
        // A like and a comment from Asha are put straight into the store, so the owner's screen
        // has to load them from the server.
        store.photoLikes.add(new Store.PhotoLike(mine.mpId, me.id, asha.id));
        store.comments.add(new Store.Comment(100, mine.mpId, me.id, asha.id, "Nice!"));
        photoPage(ownProfile(me)).performClick();
        ImageFullScreenActivity full = fullScreen();
        // A likes label starting with "1" means the seeded like was counted.
        host.waitFor("counts", () -> ((TextView) full.findViewById(R.id.tv_likes)).getText().toString().startsWith("1"));

        full.findViewById(R.id.tv_comments).performClick();
        RecyclerView comments = full.findViewById(R.id.rec_comments);
        host.waitFor("comments", () -> comments.getChildCount() == 1);
        assertTrue(texts(comments).containsAll(Arrays.asList("Asha", "Nice!")));
        comments.findViewById(R.id.iv_comment_more).performClick();
        // The owner's sheet offers ll_cbd_delete_comment, a different item from the
        // ll_delete_comment that the commenter used in the test above.
        clickSheet(R.id.ll_cbd_delete_comment);
        clickDialog(R.id.ok_tv_dialog);
        host.waitFor("comment deleted", () -> store.comments.isEmpty());

        full.findViewById(R.id.tv_likes).performClick();
        // The likers list opens in a bottom sheet; tapping its first row opens that member's
        // profile.
        RecyclerView likers = sheet().findViewById(R.id.rec_likes);
        waitForText(likers, "Asha");
        likers.getChildAt(0).performClick();
        UserProfileNewActivity profile = loaded(host.waitForTop(UserProfileNewActivity.class));
        assertShows(profile, "Asha, 31");
    }

    @Test
    public void memberAddsAProfilePhotoFromTheCameraAndCropsIt() throws Exception {
        Member m = member("Asha", false);
        cameraDevice();
        MainActivity main = ownProfile(m);
        main.findViewById(R.id.iv_profile_pic).performClick();
        pickFrom(R.id.mof_camera);
        ShadowActivity.IntentForResult camera = external(MediaStore.ACTION_IMAGE_CAPTURE);
        // The test writes the picture to the output Uri the app put into the camera intent, then
        // answers RESULT_OK with an empty intent, since the result is already in that file.
        takePicture(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture(600, 800, true));
        host.answer(camera, Activity.RESULT_OK, new Intent());
        crop();
        host.waitFor("profile photo stored", () -> m.profilePhoto() != null);
        host.waitForTop(MainActivity.class);
    }

    @Test
    public void memberPicksAnInstagramPhotoForTheGallery() {
        Member m = member("Asha", false);
        photo(m, 2, 21);
        MainActivity main = ownProfile(m);
        main.findViewById(R.id.iv_pic_one).performClick();
        pickFrom(R.id.mof_instagram);
        InstagramLoginActivity instagram = host.waitForTop(InstagramLoginActivity.class);
        WebView page = instagram.findViewById(R.id.instag_login_wv);
        // Handing the WebViewClient the redirect URL with a code parameter ends the login as the
        // redirect would, after which the media grid fills.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ServerUtilities.REDIRECT_URL + "?code=ig-4711");
        RecyclerView media = instagram.findViewById(R.id.instag_login_rv);
        host.waitFor("media", () -> media.getChildCount() == 1);
        media.getChildAt(0).findViewById(R.id.root_grid_cv).performClick();
        // Submit is clicked only after it turns enabled, following the face check on the picked
        // picture.
        host.waitFor("face found", () -> instagram.findViewById(R.id.back_submit_tv).isEnabled());
        instagram.findViewById(R.id.back_submit_tv).performClick();
        crop();
        // The new gallery photo is looked for as a type 1 photo at order 1.
        host.waitFor("gallery photo stored", () -> m.photos.stream().anyMatch(p -> p.type == 1 && p.order == 1));
    }

    @Test
    public void memberPicksAFacebookAlbumPhotoForTheProfile() throws Exception {
        File shot = new File(app.getCacheDir(), "holiday.png");
        Files.write(shot.toPath(), png(picture(500, 500, true)));
        String url = Uri.fromFile(shot).toString();
        // The account JSON in the "facebook.account" property lists one album with one 500 by 500
        // photo, each pointing at the file written above, so the album list and the photo grid are
        // each waited on to show a single item.
        System.setProperty("facebook.account", "{\"id\": \"fb-9\", \"name\": \"Asha Rao\", \"albums\": [{\"id\": \"al-1\", "
                + "\"name\": \"Holidays\", \"count\": 1, \"picture\": {\"data\": {\"url\": \"" + url + "\"}}, "
                + "\"photos\": [{\"images\": [{\"source\": \"" + url + "\", \"width\": 500, \"height\": 500}]}]}]}");
        Member m = member("Asha", false);
        MainActivity main = ownProfile(m);
        main.findViewById(R.id.iv_profile_pic).performClick();
        pickFrom(R.id.mof_facebook);
        FaceBookLoginActivity facebook = host.waitForTop(FaceBookLoginActivity.class);
        RecyclerView albums = facebook.findViewById(R.id.fb_login_rv);
        host.waitFor("albums", () -> albums.getChildCount() == 1);
        albums.getChildAt(0).findViewById(R.id.fb_album_name_cv).performClick();
        RecyclerView photos = facebook.findViewById(R.id.fb_login_grid);
        host.waitFor("photos", () -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.root_grid_cv).performClick();
        facebook.findViewById(R.id.back_submit_tv).performClick();
        crop();
        host.waitFor("profile photo stored", () -> m.profilePhoto() != null);
    }

    @Test
    public void memberDeletesAGalleryPhotoAndMakesAnotherTheProfilePhoto() {
        Member m = member("Asha", false);
        Member.Photo profile = photo(m, 2, 21);
        Member.Photo first = photo(m, 1, 1);
        Member.Photo second = photo(m, 1, 2);
        // The permission is granted up front; the steps below click through without answering a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Page 2 holds the first gallery photo: deleting it from there removes first from the
        // member's photos, and the pager is waited on until it reports four pages.
        ImageFullScreenActivity full = ownPhotos(m, 2);
        full.findViewById(R.id.iv_more).performClick();
        clickSheet(R.id.ll_cbd_delete_photo);
        clickDialog(R.id.ok_tv_dialog);
        ViewPager pager = full.findViewById(R.id.image_full_screen_vip);
        host.waitFor("photo gone from the pager", () -> pager.getAdapter().getCount() == 4);
        assertTrue(!m.photos.contains(first));

        full.findViewById(R.id.iv_more).performClick();
        // Making the shown photo the profile photo also goes through the crop.
        clickSheet(R.id.ll_cbd_profile_photo);
        clickDialog(R.id.ok_tv_dialog);
        crop();
        host.waitForTop(MainActivity.class);
        // After the switch, the former profile photo is the member's only type 1 photo, at order
        // 2, the slot the second photo held; the second photo's record is gone and a profile photo
        // is set.
        assertEquals(Arrays.asList(profile), m.photos.stream().filter(p -> p.type == 1).collect(Collectors.toList()));
        assertEquals(2, profile.order);
        assertTrue(m.profilePhoto() != null && !m.photos.contains(second));
    }

    @Test
    public void memberReplacesAGalleryPhoto() throws Exception {
        Member m = member("Asha", false);
        photo(m, 2, 21);
        Member.Photo old = photo(m, 1, 1);
        cameraDevice();
        ImageFullScreenActivity full = ownPhotos(m, 2);
        full.findViewById(R.id.iv_more).performClick();
        clickSheet(R.id.ll_cbd_replace_photo);
        pickFrom(R.id.mof_camera);
        ShadowActivity.IntentForResult camera = external(MediaStore.ACTION_IMAGE_CAPTURE);
        takePicture(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture(640, 480, true));
        host.answer(camera, Activity.RESULT_OK, new Intent());
        crop();
        // Replacing swaps the old record for a new type 1 photo at order 1, leaving two photos:
        // the profile photo and the new one.
        host.waitFor("replaced", () -> !m.photos.contains(old) && m.photos.stream().anyMatch(p -> p.type == 1 && p.order == 1));
        assertEquals(2, m.photos.size());
    }

    /** The picker takes pictures of at least 400x400 with a face: a small gallery pick and a faceless camera shot are refused. */
    @Test
    public void pickerRefusesSmallPicturesAndPicturesWithoutAFace() throws Exception {
        Member m = member("Asha", false);
        cameraDevice();
        MainActivity main = ownProfile(m);
        main.findViewById(R.id.iv_pic_one).performClick();
        pickFrom(R.id.mof_gallery);
        Uri small = Uri.parse("content://media/external/images/media/31");
        // The Uri is given width and height hints of 399 by 600, one pixel short of the 400
        // minimum in width, so the chooser result is refused with the too-small dialog.
        ShadowBitmapFactory.provideWidthAndHeightHints(small, 399, 600);
        host.answer(external(Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(small));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.photo_too_small)));
        assertEquals("OK", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv)).getText().toString());
        clickDialog(R.id.ok_tv);
        // After OK the picker is used again, this time with a 600 by 600 camera shot drawn without
        // a face, which is refused with a toast; neither pick adds a photo.
        pickFrom(R.id.mof_camera);
        ShadowActivity.IntentForResult camera = external(MediaStore.ACTION_IMAGE_CAPTURE);
        takePicture(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture(600, 600, false));
        host.answer(camera, Activity.RESULT_OK, new Intent());
        assertEquals(app.getString(R.string.face_not_detected_error), ShadowToast.getTextOfLatestToast());
        host.waitForTop(MainActivity.class);
        assertTrue(m.photos.isEmpty());
    }

    /** An ended trial is basic again: liking a photo offers premium (not the trial), and nothing is liked. */
    @Test
    public void memberWhoseTrialEndedIsOfferedPremiumForPhotoLikes() {
        Member me = member("Ravi", true);
        // With the trial ended, btn_accept_premium leads to MembershipActivity, whereas in
        // ProfileTest's open-trial case the same button reaches UnlockTrialActivity.
        me.trialMember = 2;
        Member her = member("Asha", false);
        photo(her, 2, 21);
        ImageFullScreenActivity full = othersPhotos(me, her);
        full.findViewById(R.id.iv_add_like).performClick();
        clickDialog(R.id.btn_accept_premium);
        host.waitForTop(MembershipActivity.class);
        assertTrue(store.photoLikes.isEmpty());
    }
}
