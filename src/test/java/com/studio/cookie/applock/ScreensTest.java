/*
 * Drives the settings, reset-password and about screens with Robolectric and checks what each
 * leaves behind: values in SecuritySettings, commands sent to LocalMonitorService, tips shown
 * under the pattern view and the intents started. Each test builds its screen with setup(), so the
 * screen is visible and laid out before TestSupport.draw sends touches. Stored values are read
 * back through a fresh SecuritySettings on the same application context. The text helper reads a
 * TextView's current text by view id.
 */
package com.studio.cookie.applock;

import static com.studio.cookie.applock.TestSupport.app;
import static com.studio.cookie.applock.TestSupport.draw;
import static com.studio.cookie.applock.TestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.studio.cookie.applock.activity.AboutActivity;
import com.studio.cookie.applock.activity.ResetPasswordActivity;
import com.studio.cookie.applock.activity.SettingActivity;
import com.studio.cookie.applock.service.LocalMonitorService;
import com.studio.cookie.library.b.Md5Util;
import com.studio.cookie.library.d.SecuritySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 6-8: the settings, reset-password and about screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsFlipSaveAndShowTheTwoSwitches() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.setting_view);
        assertEquals(2, list.getChildCount());
        SecuritySettings settings = new SecuritySettings(app());
        // Both switches start enabled; each click flips one, and two rounds turn each switch off
        // and then back on.
        boolean[] expected = {true, true};
        String[] keys = {"KEY_SETTING_SWIFT", "KEY_SETTING_NEWAPP"};
        // The command carried by each round's single service start: 4 after the first round, when
        // both switches are off, and 3 after the second, when both are on again.
        int[] commands = {4, 3};
        for (int round = 0; round < 2; round++) {
            for (int pos = 0; pos < 2; pos++) {
                View icon = list.getChildAt(pos).findViewById(R.id.setting_icon);
                assertEquals(expected[pos], icon.isEnabled());
                list.performItemClick(list.getChildAt(pos), pos, pos);
                // Runs what the click posted to the main looper, so the stored value and the icon
                // are checked after the screen has handled the click.
                shadowOf(Looper.getMainLooper()).idle();
                expected[pos] = !expected[pos];
                // The default passed is the opposite of the expected value, so a missing key fails
                // the check instead of passing by falling back to the default.
                assertEquals(expected[pos], settings.getBoolean(keys[pos], !expected[pos]));
                // The row is fetched again instead of reusing icon, so the check still holds if
                // the list rebuilt its rows after the change.
                assertEquals(expected[pos], list.getChildAt(pos).findViewById(R.id.setting_icon).isEnabled());
            }
            Intent command = shadowOf(activity).getNextStartedService();
            assertEquals(LocalMonitorService.class.getName(), startedClass(command));
            assertEquals(commands[round], command.getIntExtra("KEY_COMMAND", 0));
            // Each round of two clicks must queue exactly one service start; getNextStartedService
            // takes intents off the queue, so null here means no second start was sent.
            assertEquals(null, shadowOf(activity).getNextStartedService());
        }
    }

    @Test
    public void resetPasswordReplacesThePatternDrawnTwice() {
        SecuritySettings settings = new SecuritySettings(app());
        // A pattern is stored first; the screen takes a new one without asking for this one, and
        // leaves it untouched until two drawings agree.
        settings.putString("KEY_SETTING_PATTERN", Md5Util.md5("0123"));
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        View widget = activity.findViewById(R.id.pattern_view);
        assertEquals(activity.getString(R.string.menu_password_label), text(activity, R.id.bar_title));
        // Dots 6, 7 and 8 are the bottom row; three dots are too few, so the 4-dot tip shows and
        // nothing is kept.
        draw(widget, 6, 7, 8);
        assertEquals(activity.getString(R.string.pattern_tips_4dot), text(activity, R.id.pattern_tips));
        draw(widget, 6, 7, 8, 5);
        assertEquals(activity.getString(R.string.pattern_tips_again), text(activity, R.id.pattern_tips));
        // A second drawing that differs (6784 after 6785) is refused, the stored hash stays
        // md5("0123") and the screen stays open.
        draw(widget, 6, 7, 8, 4);
        assertEquals(activity.getString(R.string.pattern_tips_not_match), text(activity, R.id.pattern_tips));
        assertEquals(Md5Util.md5("0123"), settings.getString("KEY_SETTING_PATTERN"));
        assertFalse(activity.isFinishing());

        // After a mismatch the next drawing counts as a first one again, so 6785 is drawn twice;
        // its digits are hashed into the stored value and the screen finishes.
        draw(widget, 6, 7, 8, 5);
        draw(widget, 6, 7, 8, 5);
        assertEquals(Md5Util.md5("6785"), settings.getString("KEY_SETTING_PATTERN"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndRatesTheApp() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", text(activity, R.id.version_name));
        assertEquals(activity.getString(R.string.menu_about_label), text(activity, R.id.bar_title));
        // The rate button must start a VIEW intent on the market details page built from the app's
        // own package name.
        activity.findViewById(R.id.pingjia_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), store.getData());
    }
}
