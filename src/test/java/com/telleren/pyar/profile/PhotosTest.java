package com.telleren.pyar.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.profile.othersProfile.activities.EditCommentActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.BottomSheetActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.activities.ImageFullScreenActivity;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import pyarserver.Member;

/** Photos: another member's, with likes and comments, and the member's own, with the picker and crop. */
public class PhotosTest extends AppTestBase {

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

    /** Clicks a view of the latest dialog. */
    void clickDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        host.step();
    }

    /** Clicks a view of the bottom sheet the BottomSheetActivity shows. */
    void clickSheet(int id) {
        BottomSheetActivity sheet = host.waitForTop(BottomSheetActivity.class);
        host.waitFor("sheet", () -> !sheet.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment f = (DialogFragment) sheet.getSupportFragmentManager().getFragments().get(0);
        f.getDialog().findViewById(id).performClick();
        host.step();
    }

    /** Opens the member's photo full screen from their profile. */
    private ImageFullScreenActivity othersPhotos(Member viewer, Member m) {
        startSignedIn(viewer);
        Intent intent = new Intent(app, UserProfileNewActivity.class);
        intent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(), m.id);
        host.top().startActivity(intent);
        UserProfileNewActivity profile = host.waitForTop(UserProfileNewActivity.class);
        host.waitFor("profile", () -> profile.findViewById(R.id.tv_white_screen).getVisibility() == View.GONE);
        profile.findViewById(R.id.iv_photo).performClick();
        return host.waitForTop(ImageFullScreenActivity.class);
    }

    @Test
    public void premiumMemberLikesCommentsEditsAndDeletesOnAPhoto() {
        Member me = ProfileTest.premium(member("Ravi", true));
        Member her = member("Asha", false);
        Member.Photo photo = store.addPhoto(her, 2, 21, png(picture(400, 400, true)));
        ImageFullScreenActivity full = othersPhotos(me, her);
        full.findViewById(R.id.iv_add_like).performClick();
        clickDialog(R.id.ok_tv_dialog);
        host.waitFor("like", () -> !store.photoLikes.isEmpty());
        assertEquals(photo.mpId, store.photoLikes.get(0).mpId);

        full.findViewById(R.id.iv_add_comment).performClick();
        ((EditText) full.findViewById(R.id.edit_text_message)).setText("Lovely smile");
        full.findViewById(R.id.iv_send).performClick();
        RecyclerView comments = full.findViewById(R.id.rec_comments);
        host.waitFor("comment listed", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertEquals("Lovely smile", store.comments.get(0).text);

        comments.findViewById(R.id.iv_comment_more).performClick();
        clickSheet(R.id.ll_edit);
        EditCommentActivity edit = host.waitForTop(EditCommentActivity.class);
        ((EditText) edit.findViewById(R.id.et_edit_comment_send)).setText("Lovely smile!");
        edit.findViewById(R.id.tv_edit_comment_send).performClick();
        host.waitForTop(ImageFullScreenActivity.class);
        assertEquals("Lovely smile!", store.comments.get(0).text);
        assertTrue(texts(comments).contains("Lovely smile!"));

        comments.findViewById(R.id.iv_comment_more).performClick();
        clickSheet(R.id.ll_delete_comment);
        clickDialog(R.id.ok_tv_dialog);
        host.waitFor("comment deleted", () -> store.comments.isEmpty());
    }
}
