/*
 * Robolectric tests for LocalMonitorService and what it drives. The monitor thread is advanced by
 * idling its looper, the foreground app is faked with UsageStatsManager entries whose times keep
 * rising, and each started LockActivity is read back from the application shadow. Before every
 * test Notes is locked in ToggleStore and RemoteMonitorService is made unbindable. The tests cover
 * locking on each return to the front, the numeric commands, pattern unlocking until the screen
 * goes off, the lock screen's wrong-pattern and back handling, the boot receiver, and the new-app
 * alert shown by AlarmService.
 */
package com.studio.cookie.applock;

import static com.studio.cookie.applock.TestSupport.app;
import static com.studio.cookie.applock.TestSupport.draw;
import static com.studio.cookie.applock.TestSupport.installApp;
import static com.studio.cookie.applock.TestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.studio.cookie.applock.activity.LockActivity;
import com.studio.cookie.applock.foreground.UsageStatsDetector;
import com.studio.cookie.applock.service.AlarmService;
import com.studio.cookie.applock.service.LocalMonitorService;
import com.studio.cookie.applock.service.RemoteMonitorService;
import com.studio.cookie.library.b.Md5Util;
import com.studio.cookie.library.d.SecuritySettings;
import com.studio.cookie.library.d.ToggleStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Jobs 10-12: the monitor, the lock screen, the start after a reboot and the new-app alert.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    /**
     * NOTES is locked in setUp; MAPS starts unlocked.
     */
    private static final String NOTES = "com.example.notes";
    private static final String MAPS = "com.example.maps";

    private LocalMonitorService service;
    /**
     * Time of the fake usage entries. Each bringToFront raises it by 1000, so every new entry is
     * later than all earlier ones.
     */
    private long time;

    @Before
    public void setUp() {
        // The detector keeps the first manager it is given, which belongs to an earlier test's app.
        UsageStatsDetector.usageStatsManager = null;
        installApp(NOTES, "Notes");
        installApp(MAPS, "Maps");
        new ToggleStore(app()).setEnabled(NOTES, true);
        // Makes binding to RemoteMonitorService fail, so the local service is exercised on its
        // own.
        shadowOf(app()).declareComponentUnbindable(new ComponentName(app(), RemoteMonitorService.class));
    }

    private Intent startMonitor() {
        // Only create() is run, so no start command reaches the service until command() sends one;
        // the poll gives the thread its first look.
        service = Robolectric.buildService(LocalMonitorService.class).create().get();
        return poll();
    }

    private void bringToFront(String packageName) {
        time += 1000;
        UsageStatsManager manager = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
        // Entries are added rather than replaced, so apps brought forward earlier stay in the
        // stats with older times.
        shadowOf(manager).addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(1).setLastTimeStamp(time).setLastTimeUsed(time).build());
    }

    /**
     * Lets the monitor thread take its next look at the foreground app; returns what it started.
     */
    private Intent poll() {
        // Only the looper of the thread named MonitorThread is advanced, by 200 ms of its clock,
        // running whatever monitor work falls due in that span; the main looper is left alone.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("MonitorThread")) {
                shadowOf(looper).idleFor(Duration.ofMillis(200));
            }
        }
        // Null means nothing was started, which is how the tests assert that an app was let
        // through.
        return shadowOf(app()).getNextStartedActivity();
    }

    private void command(int command, String packageName) {
        Intent intent = new Intent(app(), LocalMonitorService.class).putExtra("KEY_COMMAND", command);
        // Passes the same two extras that AppListFragment sends, straight to onStartCommand with
        // startId 2.
        service.onStartCommand(intent.putExtra("KEY_PACKAGE_NAME", packageName), 0, 2);
    }

    @Test
    public void theMonitorLocksALockedAppEachTimeItComesToTheFront() {
        bringToFront(MAPS);
        startMonitor();
        // Maps is unlocked, so the first look starts nothing.
        assertNull(poll());
        bringToFront(NOTES);
        Intent lock = poll();
        assertEquals(LockActivity.class.getName(), startedClass(lock));
        assertEquals(NOTES, lock.getStringExtra("PACKAGE_NAME"));
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Staying on Notes does not start a second lock screen; only leaving for Maps and coming
        // back does.
        assertNull(poll());
        bringToFront(MAPS);
        assertNull(poll());
        bringToFront(NOTES);
        assertEquals(NOTES, poll().getStringExtra("PACKAGE_NAME"));
    }

    @Test
    public void commandsTurnTheLockOffAndOnAndLockAnApp() {
        startMonitor();
        // Command 4 turns locking off, so Notes passes. Command 3 turns it back on, and command 1
        // with MAPS locks Maps, which then gets a lock screen.
        command(4, null);
        bringToFront(NOTES);
        assertNull(poll());
        command(3, null);
        command(1, MAPS);
        bringToFront(MAPS);
        assertEquals(MAPS, poll().getStringExtra("PACKAGE_NAME"));
    }

    @Test
    public void theRightPatternLetsTheLockedAppThroughTillTheScreenGoesOff() {
        // Stored as an MD5 of the pattern string, the way SetPatternFragment saves it; drawing
        // dots 0, 1, 2, 5 must match it.
        new SecuritySettings(app()).putString("KEY_SETTING_PATTERN", Md5Util.md5("0125"));
        bringToFront(NOTES);
        Intent lock = startMonitor();
        LockActivity activity = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        draw(activity.findViewById(R.id.pattern_view), 0, 1, 2, 5);
        assertTrue(activity.isFinishing());
        // The right pattern sends command 2 for the package, the same command the app list sends
        // when a tap unlocks an app.
        Intent command = shadowOf(app()).getNextStartedService();
        assertEquals(LocalMonitorService.class.getName(), startedClass(command));
        assertEquals(2, command.getIntExtra("KEY_COMMAND", 0));
        assertEquals(NOTES, command.getStringExtra("KEY_PACKAGE_NAME"));

        // Robolectric's startService only records the intent, so the test hands the command to the
        // service itself.
        service.onStartCommand(command, 0, 2);
        bringToFront(MAPS);
        poll();
        bringToFront(NOTES);
        // After command 2, Notes comes back to the front without a lock screen.
        assertNull(poll());

        PowerManager power = (PowerManager) app().getSystemService(Context.POWER_SERVICE);
        // One look with the screen off, followed by turning it on, ends the pass, so the next look
        // locks Notes again.
        shadowOf(power).setIsInteractive(false);
        poll();
        shadowOf(power).setIsInteractive(true);
        assertEquals(NOTES, poll().getStringExtra("PACKAGE_NAME"));
    }

    @Test
    public void aWrongPatternStaysAndBackGoesHome() {
        new SecuritySettings(app()).putString("KEY_SETTING_PATTERN", Md5Util.md5("0125"));
        Intent lock = new Intent(app(), LockActivity.class).putExtra("PACKAGE_NAME", NOTES);
        LockActivity activity = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        // The drawing 0, 1, 2, 4 differs from the stored 0125 only in its last dot.
        draw(activity.findViewById(R.id.pattern_view), 0, 1, 2, 4);
        TextView tips = (TextView) activity.findViewById(R.id.pattern_tips);
        assertEquals(activity.getString(R.string.pattern_tips_fail), tips.getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app()).getNextStartedService());

        // Back on the lock screen starts the home screen rather than returning to the locked app.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aLockScreenWithoutAPackageCloses() {
        // Built without an intent, so PACKAGE_NAME is absent and the activity must finish itself.
        assertTrue(Robolectric.buildActivity(LockActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aRebootStartsBothMonitors() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot broadcast is delivered on the main looper, so that looper is idled before the
        // started services are read. The two services are compared as a set so their order does
        // not matter.
        shadowOf(Looper.getMainLooper()).idle();
        HashSet<String> started = new HashSet<>(Arrays.asList(startedClass(shadowOf(app()).getNextStartedService()),
                startedClass(shadowOf(app()).getNextStartedService())));
        assertEquals(new HashSet<>(Arrays.asList(LocalMonitorService.class.getName(), RemoteMonitorService.class.getName())), started);
    }

    /**
     * Hands PACKAGE_ADDED for the package to the receiver that the manifest registers (Robolectric keeps
     * the filter's action but not its data scheme, so sendBroadcast would not reach it), then runs
     * the service it starts; returns the alert shown.
     */
    private Dialog alertForNewApp(String packageName) {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        // Each matching receiver is called directly on the test thread.
        for (BroadcastReceiver receiver : shadowOf(app()).getReceiversForIntent(added)) {
            receiver.onReceive(app(), added);
        }
        Intent alarm = shadowOf(app()).getNextStartedService();
        assertEquals(AlarmService.class.getName(), startedClass(alarm));
        // The recorded intent is replayed into a built AlarmService, which is what shows the
        // dialog.
        Robolectric.buildService(AlarmService.class, alarm).create().startCommand(0, 1);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theNewAppAlertLocksTheAppOnOk() {
        Dialog dialog = alertForNewApp(MAPS);
        TextView content = (TextView) dialog.findViewById(R.id.dialog_content);
        // The content is the format string filled with the app's label, here "Maps".
        assertEquals(app().getString(R.string.install_app_dialog_content, "Maps"), content.getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(new ToggleStore(app()).getEnabledKeys().contains(MAPS));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theNewAppAlertNamesAnAppWithAStyledLabel() {
        // A bold span makes the label a SpannableString instead of a plain String; the alert must
        // still show its text "Styled".
        SpannableString label = new SpannableString("Styled");
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), 0);
        installApp("com.example.styled", label);
        TextView content = (TextView) alertForNewApp("com.example.styled").findViewById(R.id.dialog_content);
        assertEquals(app().getString(R.string.install_app_dialog_content, "Styled"), content.getText().toString());
    }

    @Test
    public void theNewAppAlertLeavesTheAppOnCancelAndIsNotShownForAnUnknownAppOrWithItsSwitchOff() {
        Dialog dialog = alertForNewApp(MAPS);
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(new ToggleStore(app()).getEnabledKeys().contains(MAPS));
        assertFalse(dialog.isShowing());

        // Clears the latest dialog, so the null results below show that no new alert was made.
        ShadowDialog.reset();
        // An uninstalled package gives no alert, and neither does a known package once
        // KEY_SETTING_NEWAPP is false.
        assertNull(alertForNewApp("com.example.unknown"));
        new SecuritySettings(app()).putBoolean("KEY_SETTING_NEWAPP", false);
        assertNull(alertForNewApp(MAPS));
    }
}
