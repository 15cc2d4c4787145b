/*
 * A polling loop on a dedicated background thread that launches LockActivity when a locked app
 * comes to the front. For a message with what 1, the handler gets the top package and calls
 * shouldLock, but only while the screen is on and the keyguard is not showing. If the screen is
 * off or locked, it reloads the settings instead, which relocks every app. lockStates maps each
 * enabled package to whether it is currently unlocked.
 */
package com.studio.cookie.applock.foreground;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;

import com.studio.cookie.applock.activity.LockActivity;
import com.studio.cookie.library.b.Analytics;
import com.studio.cookie.library.d.SecuritySettings;
import com.studio.cookie.library.d.ToggleStore;

import java.util.ArrayList;
import java.util.HashMap;

public class MonitorHandler extends Handler {

    /**
     * One looper thread, started when the class loads, is shared by every instance.
     */
    private static HandlerThread monitorThread;

    static {
        monitorThread = new HandlerThread("MonitorThread");
        monitorThread.start();
    }

    private Context context;
    private KeyguardManager keyguardManager;
    private PowerManager powerManager;
    private static ForegroundAppResolver foregroundDetector;
    /**
     * Static, so each constructor call or loadSettings replaces the map for all instances. Every
     * entry starts as false, meaning locked.
     */
    private static HashMap<String, Boolean> lockStates;
    private boolean swiftEnabled;
    private String lastPackage = "";

    public MonitorHandler(Context context) {
        super(monitorThread.getLooper());
        this.context = context;
        foregroundDetector = new ForegroundAppResolver(context);
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        loadSettings();
    }

    public void loadSettings() {
        ToggleStore toggleStore = new ToggleStore(context);
        ArrayList<String> lockApps = toggleStore.getEnabledKeys();
        lockStates = new HashMap<>();
        for (int i = 0, size = lockApps.size(); i < size; i++) {
            String packageName = lockApps.get(i);
            lockStates.put(packageName, false);
        }
        SecuritySettings settings = new SecuritySettings(context);
        swiftEnabled = settings.getBoolean("KEY_SETTING_SWIFT", true);
        lastPackage = "";
    }

    public void setAppUnlocked(String packageName, boolean unlocked) {
        if (packageName != null) {
            lockStates.put(packageName, unlocked);
        }
    }

    public void setSwiftEnabled(boolean enabled) {
        swiftEnabled = enabled;
    }

    public boolean shouldLock(String packageName) {
        Analytics.trackEvent("---------couldLock------", "---" + packageName + "----" + swiftEnabled);
        // This fires only when the foreground package changes. For example, if locked app A is
        // opened, the first poll returns true and stores A; later polls while A stays on top
        // return false. After switching to B and back to A, the check runs again. lastPackage is
        // updated even for packages that are not locked.
        if (swiftEnabled && packageName != null && !lastPackage.equals(packageName)) {
            lastPackage = packageName;
            if (lockStates.containsKey(packageName)) {
                return !lockStates.get(packageName);
            }
        }
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String packageName = foregroundDetector.getForegroundPackage();
                // Resetting lastPackage in loadSettings means the app on top when the screen wakes
                // is checked again.
                if (!keyguardManager.inKeyguardRestrictedInputMode() && powerManager.isScreenOn()) {
                    if (shouldLock(packageName)) {

                        Intent intent = new Intent(context, LockActivity.class);
                        intent.putExtra("PACKAGE_NAME", packageName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(intent);
                    }
                } else {
                    loadSettings();
                }
                break;
        }
        // Every handled message posts the next poll, so one initial send keeps the loop running.
        // Each extra send starts another chain.
        sendEmptyMessageDelayed(1, 200);
    }


}
