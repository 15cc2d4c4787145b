/*
 * Robolectric tests for the apps screen. Setup installs three fake apps, builds AppsActivity,
 * pulls out its app list and drawer, and checks that launching started LocalMonitorService. The
 * tests cover the two-group listing, taps that flip a row's lock both in ToggleStore and in the
 * row's images while sending command 1 and then 2 to the monitor, AppCategory sorting and
 * AppListAdapter row counting, a LockButtonWidget built in code, and the drawer's menu button and
 * five menu items.
 */
package com.studio.cookie.applock;

import static com.studio.cookie.applock.TestSupport.app;
import static com.studio.cookie.applock.TestSupport.installApp;
import static com.studio.cookie.applock.TestSupport.settle;
import static com.studio.cookie.applock.TestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.studio.cookie.applock.activity.AboutActivity;
import com.studio.cookie.applock.activity.AppsActivity;
import com.studio.cookie.applock.activity.ResetPasswordActivity;
import com.studio.cookie.applock.activity.SettingActivity;
import com.studio.cookie.applock.service.LocalMonitorService;
import com.studio.cookie.library.adapter.AppListAdapter;
import com.studio.cookie.library.c.AppCategory;
import com.studio.cookie.library.c.AppItem;
import com.studio.cookie.library.d.ToggleStore;
import com.studio.cookie.library.widget.LockButtonWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Jobs 4, 5 and 9: the apps screen, its list and lock toggles, and its drawer menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    private AppsActivity activity;
    private ListView appList;
    private DrawerLayout drawer;

    @Before
    public void start() {
        installApp("com.whatsapp", "WhatsApp");
        installApp("com.example.notes", "Notes");
        installApp("com.example.maps", "Maps");
        activity = Robolectric.buildActivity(AppsActivity.class).setup().get();
        // The app list is taken as the first child of apps_contain, so anything placed ahead of it
        // in that container would break every test.
        appList = (ListView) ((ViewGroup) activity.findViewById(R.id.apps_contain)).getChildAt(0);
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        ShadowApplication shadowApp = shadowOf(app());
        // The monitor start on launch is checked once and then cleared, so tap() can read the next
        // started service as the command its own tap sent.
        assertEquals(LocalMonitorService.class.getName(), startedClass(shadowApp.getNextStartedService()));
        shadowApp.clearStartedServices();
    }

    /**
     * Finds the row holding a package, skipping group-title rows whose items are Strings. An
     * unlisted package fails the test instead of returning an index.
     */
    private int positionOf(String packageName) {
        for (int pos = 0; pos < appList.getCount(); pos++) {
            Object item = appList.getItemAtPosition(pos);
            if (item instanceof AppItem && ((AppItem) item).packageName.equals(packageName)) {
                return pos;
            }
        }
        throw new AssertionError(packageName + " not listed");
    }

    @Test
    public void listsTheLaunchableAppsInTwoGroups() {
        // Expected order: the recommended title, then com.whatsapp as the only recommended app
        // among those installed, then the installed title. The other two apps may come in any
        // order, which is why they are gathered into a set.
        assertEquals(app().getString(R.string.library_recommend_apps), appList.getItemAtPosition(0));
        assertEquals("com.whatsapp", ((AppItem) appList.getItemAtPosition(1)).packageName);
        assertEquals(app().getString(R.string.library_installed_apps), appList.getItemAtPosition(2));
        Set<String> installed = new HashSet<>();
        for (int pos = 3; pos < appList.getCount(); pos++) {
            installed.add(((AppItem) appList.getItemAtPosition(pos)).packageName);
        }
        assertTrue(installed.contains("com.example.notes") && installed.contains("com.example.maps"));
        // All five rows must exist as child views, because tap() reads rows with getChildAt.
        assertTrue(appList.getChildCount() >= 5);
    }

    private Intent tap(String packageName) {
        int pos = positionOf(packageName);
        // getChildAt counts from the first visible row, so the list position is shifted by
        // getFirstVisiblePosition.
        View row = appList.getChildAt(pos - appList.getFirstVisiblePosition());
        appList.performItemClick(row, pos, pos);
        View lock = row.findViewById(R.id.lock_image);
        // The expected images follow from the stored state after the click: a locked package shows
        // lock_image and an unlocked one shows unlock_image.
        boolean locked = new ToggleStore(app()).getEnabledKeys().contains(packageName);
        assertEquals(locked, lock.getVisibility() == View.VISIBLE);
        assertEquals(!locked, row.findViewById(R.id.unlock_image).getVisibility() == View.VISIBLE);
        // Each tap must start LocalMonitorService naming the tapped package. The caller checks
        // KEY_COMMAND.
        Intent command = shadowOf(app()).getNextStartedService();
        assertEquals(LocalMonitorService.class.getName(), startedClass(command));
        assertEquals(packageName, command.getStringExtra("KEY_PACKAGE_NAME"));
        return command;
    }

    @Test
    public void aTapLocksAnAppAndTheNextUnlocksIt() {
        // Notes starts unlocked, so the first tap locks it and sends 1 and the second tap unlocks
        // it and sends 2, matching lock ? 1 : 2 in AppListFragment.onLockChanged.
        assertEquals(1, tap("com.example.notes").getIntExtra("KEY_COMMAND", 0));
        assertTrue(new ToggleStore(app()).getEnabledKeys().contains("com.example.notes"));
        assertEquals(2, tap("com.example.notes").getIntExtra("KEY_COMMAND", 0));
        assertFalse(new ToggleStore(app()).getEnabledKeys().contains("com.example.notes"));
    }

    @Test
    public void lockedAppsComeFirstInTheirGroupAndAnEmptyGroupTakesNoRow() {
        AppCategory group = new AppCategory("Apps");
        for (int i = 0; i < 40; i++) {
            AppItem item = new AppItem();
            item.packageName = "com.example.app" + i;
            // i % 3 == 1 selects 1, 4, ..., 37, which is 13 of the 40 apps, so after sortApps
            // exactly positions 0 to 12 must be selected.
            item.selected = i % 3 == 1;
            group.addApp(item);
        }
        group.sortApps();
        for (int i = 0; i < 40; i++) {
            assertEquals(i < 13, group.getApp(i).selected);
        }
        AppListAdapter adapter = new AppListAdapter(activity, new AppCategory[] {new AppCategory("Empty"), group});
        // The empty group adds no title row, so the count is one title plus 40 apps = 41. The
        // title sits at 0 with view type 2, and group index 39 sits at position 40 with view type
        // 1.
        assertEquals(41, adapter.getCount());
        assertEquals("Apps", adapter.getItem(0));
        assertEquals(2, adapter.getItemViewType(0));
        assertSame(group.getApp(39), adapter.getItem(40));
        assertEquals(1, adapter.getItemViewType(40));
    }

    @Test
    public void aLockButtonMadeInCodeTurns() {
        // A button made from a context alone has no layout attributes, yet its lock and unlock
        // images must still be found and switched.
        LockButtonWidget button = new LockButtonWidget(activity);
        button.setUnlock(true);
        assertEquals(View.VISIBLE, button.findViewById(R.id.unlock_image).getVisibility());
        button.setLock(false);
        assertEquals(View.VISIBLE, button.findViewById(R.id.lock_image).getVisibility());
    }

    @Test
    public void theMenuButtonOpensTheDrawer() {
        activity.findViewById(R.id.menu_button).performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void eachMenuItemOpensItsScreenAndClosesTheDrawer() {
        ListView menu = (ListView) activity.findViewById(R.id.menu_list);
        // One slot per menu item in menu order: settings, reset password, this app's store page,
        // share chooser, about.
        Intent[] started = new Intent[5];
        for (int pos = 0; pos < 5; pos++) {
            // The drawer is reopened before every click because each item is expected to close it.
            drawer.openDrawer(Gravity.START);
            settle(activity);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            menu.performItemClick(menu.getChildAt(pos), pos, pos);
            settle(activity);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            started[pos] = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SettingActivity.class.getName(), startedClass(started[0]));
        assertEquals(ResetPasswordActivity.class.getName(), startedClass(started[1]));
        // The store item opens this app's own market page, the same URI that AppHelper.openStore
        // builds from a package name.
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), started[2].getData());
        assertEquals(Intent.ACTION_CHOOSER, started[3].getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, so the shared text is read from the
        // inner intent while the title is read from the chooser itself.
        Intent share = started[3].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app().getString(R.string.menu_share_content), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app().getString(R.string.menu_share_title), started[3].getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(AboutActivity.class.getName(), startedClass(started[4]));
    }
}
