/*
 * Launches the app as a launcher would and checks the pattern screen MainActivity shows: enrolling
 * a new pattern when none is stored, checking a drawing against the stored one otherwise, and
 * which screen it opens next. start() fetches the launch intent from the package manager, so the
 * manifest's launcher entry is tested too, and keeps the built activity in main; tips(), draw()
 * and the checks on started intents all read that field, so start() must run first. Patterns are
 * stored under KEY_SETTING_PATTERN as the MD5 of the dots' digits, so drawing 0, 4, 8, 5 matches
 * md5("0485").
 */
package com.studio.cookie.applock;

import static com.studio.cookie.applock.TestSupport.app;
import static com.studio.cookie.applock.TestSupport.draw;
import static com.studio.cookie.applock.TestSupport.setUsageAccess;
import static com.studio.cookie.applock.TestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.studio.cookie.applock.activity.AppsActivity;
import com.studio.cookie.applock.activity.MainActivity;
import com.studio.cookie.applock.activity.PermissionActivity;
import com.studio.cookie.library.b.Md5Util;
import com.studio.cookie.library.d.SecuritySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 1-3: the launcher asks for a new pattern or the stored one, then moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity main;

    /**
     * Starts the app as a launcher does: with the MAIN/LAUNCHER intent that the manifest gives.
     */
    private void start() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), startedClass(launch));
        // setup() takes the activity through to visible, so the pattern view has a size before
        // draw() sends touches.
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private String tips() {
        return ((TextView) main.findViewById(R.id.pattern_tips)).getText().toString();
    }

    private void draw(int... dots) {
        TestSupport.draw(main.findViewById(R.id.pattern_view), dots);
    }

    private String storedPattern() {
        return new SecuritySettings(app()).getString("KEY_SETTING_PATTERN");
    }

    @Test
    public void firstStartStoresAPatternDrawnTwice() {
        // Usage access is granted so that an accepted pattern leads to AppsActivity rather than
        // the permission screen.
        setUsageAccess(true);
        start();
        // With nothing stored, a 3-dot drawing gives the 4-dot tip, while the 5-dot drawing 0, 1,
        // 2, 5, 8 is taken as the first of two.
        draw(0, 1, 2);
        assertEquals(main.getString(R.string.pattern_tips_4dot), tips());
        draw(0, 1, 2, 5, 8);
        assertEquals(main.getString(R.string.pattern_tips_again), tips());
        // A second drawing that differs is refused and nothing is stored, so storedPattern() is
        // still null.
        draw(0, 3, 6, 7, 8);
        assertEquals(main.getString(R.string.pattern_tips_not_match), tips());
        assertNull(storedPattern());

        // After the mismatch enrolment starts over, so the pattern is drawn twice again before
        // md5("01258") is stored, AppsActivity is started and the screen finishes.
        draw(0, 1, 2, 5, 8);
        draw(0, 1, 2, 5, 8);
        assertEquals(Md5Util.md5("01258"), storedPattern());
        assertEquals(AppsActivity.class.getName(), startedClass(shadowOf(main).getNextStartedActivity()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterStartOpensTheAppsOnlyForTheStoredPattern() {
        setUsageAccess(true);
        new SecuritySettings(app()).putString("KEY_SETTING_PATTERN", Md5Util.md5("0485"));
        start();
        // Against a stored pattern a short drawing gives the fail tip, not the 4-dot one: 048 and
        // 0487 both differ from 0485.
        draw(0, 4, 8);
        assertEquals(main.getString(R.string.pattern_tips_fail), tips());
        draw(0, 4, 8, 7);
        assertEquals(main.getString(R.string.pattern_tips_fail), tips());
        // A wrong drawing starts nothing, keeps the screen open and leaves the stored hash as it
        // was.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertEquals(Md5Util.md5("0485"), storedPattern());

        draw(0, 4, 8, 5);
        assertEquals(AppsActivity.class.getName(), startedClass(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void withoutUsageAccessThePermissionScreenAsksForIt() {
        // Without usage access even the right pattern leads to PermissionActivity, which is then
        // built from the very intent MainActivity started.
        setUsageAccess(false);
        new SecuritySettings(app()).putString("KEY_SETTING_PATTERN", Md5Util.md5("0485"));
        start();
        draw(0, 4, 8, 5);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), startedClass(next));

        Activity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        permission.findViewById(R.id.permission_button).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(permission).getNextStartedActivity().getAction());

        // Access is granted before the check; after the settings screen, the next activity the
        // permission screen started must be AppsActivity.
        setUsageAccess(true);
        assertEquals(AppsActivity.class.getName(), startedClass(shadowOf(permission).getNextStartedActivity()));
    }
}
