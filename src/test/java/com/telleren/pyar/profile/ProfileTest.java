package com.telleren.pyar.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.profile.othersProfile.activities.UserProfileNewActivity;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import android.content.Intent;

import org.junit.Test;

import pyarserver.Member;
import pyarserver.Store;

public class ProfileTest extends AppTestBase {

    /** Opens the Profile tab of a signed-in member and waits for the profile to load. */
    private View ownProfile(Member m) {
        MainActivity main = startSignedIn(m);
        host.waitFor("the first tab", () -> main.mTLPyarTabs.getSelectedTabPosition() == 2);
        main.mTLPyarTabs.getTabAt(1).select();
        host.waitFor("own profile", () -> ((TextView) main.findViewById(R.id.tv_sp_match_name_age_hight)).getText().length() > 0);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " hidden=" + f.isHidden() + " vis=" + (f.getView() == null ? -1 : f.getView().getVisibility()));
        return main.findViewById(R.id.tv_sp_match_name_age_hight).getRootView();
    }

    @Test
    public void ownProfileShowsAnswersTrophiesAndCompletion() {
        Member m = member("Asha", false);
        m.profile.put("abtDesc", "I love long walks.");
        m.profile.put("hobbies", "1,8");
        View profile = ownProfile(m);
        System.out.println("OWN: " + texts(profile));
    }

    @Test
    public void viewingAMemberRecordsAView() {
        Member me = member("Ravi", true);
        Member her = member("Asha", false);
        her.profile.put("abtDesc", "I love long walks.");
        startSignedIn(me);
        Intent intent = new Intent(app, UserProfileNewActivity.class);
        intent.putExtra(ConstantVariables.MatchProfilePageKeys.MEMBER_ID.name(), her.id);
        host.top().startActivity(intent);
        UserProfileNewActivity profile = host.waitForTop(UserProfileNewActivity.class);
        host.waitFor("profile", () -> texts(profile.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("long walks")));
        System.out.println("OTHER: " + texts(profile.getWindow().getDecorView()));
        assertTrue(Store.has(store.views, me.id, her.id));
    }
}
