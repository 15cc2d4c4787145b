package com.studio.cookie.applock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * What the tests share: drawing patterns with touch events, installing apps and letting a
 * screen's animations run.
 */
public final class TestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Draws the dots (0-8, row by row) on a laid-out pattern view: down on the first, a move over
     * each further one, up on the last.
     */
    public static void draw(View widget, int... dots) {
        assertTrue("pattern view not laid out", widget.getWidth() > 0);
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = (dot % 3 + 0.5f) * widget.getWidth() / 3;
            float y = (dot / 3 + 0.5f) * widget.getHeight() / 3;
            long now = SystemClock.uptimeMillis();
            widget.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    public static void setUsageAccess(boolean granted) {
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * Installs a package with the given label and a launcher activity.
     */
    public static void installApp(String packageName, CharSequence label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /**
     * Draws the window between frames, so that animations such as the drawer's run to their end.
     */
    public static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 60; frame++) {
            decor.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    public static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
