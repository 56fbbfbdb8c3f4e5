package com.telleren.pyar.dashboard;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleren.pyar.AppTestBase;
import com.telleren.pyar.R;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.dashboard.fragments.DashboardFragment;
import com.telleren.pyar.ui.dashboard.fragments.NewJoinedFragment;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import pyarserver.Member;
import pyarserver.Store;

/** What the Matches tab's tests share: members as the lists need them, and reading the tab's screens. */
abstract class MatchesTestBase extends AppTestBase {
    private Canvas screen;
    /** A profile photo and a description: the minimum the server asks before the lists open. */
    protected Member filled(Member m) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        store.addPhoto(m, 2, 21, out.toByteArray());
        m.profile.put("abtDesc", "I like long walks and good books.");
        return m;
    }

    /** A member in the free trial. */
    protected Member premium(Member m) {
        m.sId = 2;
        m.trialMember = 2;
        m.subscriptionStart = Store.now();
        m.subscriptionExpiry = Store.now().plusDays(30);
        return m;
    }

    protected void openDashboardTab(MainActivity main, int index) {
        host.waitFor("dashboard", () -> shown(main) instanceof DashboardFragment);
        ((TabLayout) main.findViewById(R.id.dashboard_tabLayout)).getTabAt(index).select();
        host.step();
    }

    /** The new-members pager once the server's list is in it (the list's first and last pages are blank slides). */
    protected ViewPager newMembers(MainActivity main, int members) {
        ViewPager pager = waitForPage(main, NewJoinedFragment.class).getView().findViewById(R.id.vPager);
        host.waitFor(members + " new members", () -> pager.getAdapter().getCount() == members + 2);
        return pager;
    }

    /** A view of the dialog now showing, once one with that view shows. */
    protected View dialogView(int id) {
        host.waitFor("a dialog with " + app.getResources().getResourceEntryName(id), () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    protected String dialogText(int id) {
        return ((TextView) dialogView(id)).getText().toString();
    }

    /** The bottom tab's screen now shown. */
    protected static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** A page of the dashboard (or of its flirts page), once it is the one shown. */
    protected <T extends Fragment> T waitForPage(MainActivity main, Class<T> cls) {
        host.waitFor(cls.getSimpleName(), () -> find(main.getSupportFragmentManager(), cls) != null
                && find(main.getSupportFragmentManager(), cls).getUserVisibleHint());
        return find(main.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return cls.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    protected static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_membertile);
    }

    /** The names on the tiles of a list, top down, each tile as the list's adapter binds it. */
    protected List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = tile(list, i).findViewById(R.id.tv_match_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /** The tile at a position, scrolled into view. */
    protected View tile(RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.step();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The tile of the member a list shows. */
    protected View tile(RecyclerView list, String name) {
        int position = names(list).indexOf(name);
        assertTrue(name + " not in " + names(list), position >= 0);
        return tile(list, position);
    }

    /** The page the pager shows (the one at its scroll position), once it stopped scrolling. */
    protected View page(ViewPager pager) {
        host.waitFor("the pager to settle", () -> {
            draw(pager);
            return pageAt(pager) != null;
        });
        return pageAt(pager);
    }

    private static View pageAt(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Draws the screen the view is on, as Android does each frame: scrolls and slides move on drawing. */
    protected void draw(View view) {
        if (screen == null) {
            screen = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        }
        view.getRootView().draw(screen);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
