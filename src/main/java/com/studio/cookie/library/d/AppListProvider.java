/*
 * Builds the app lists for display. It queries every launcher activity and marks each app as
 * selected if its package name is an enabled key in ToggleStore. Each app then goes into one of
 * two categories, depending on whether its package name is in a fixed list. The results are the
 * recommended group first, then the installed group, with each group sorted so that selected apps
 * lead. Both category names come from string resources, so a Context with resources is needed.
 */
package com.studio.cookie.library.d;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.studio.cookie.library.LibraryResources;
import com.studio.cookie.library.b.StringArrayUtil;
import com.studio.cookie.library.c.AppCategory;
import com.studio.cookie.library.c.AppItem;

import java.util.ArrayList;
import java.util.List;

public class AppListProvider {

    private Context context;
    /**
     * getAppGroups passes this list to StringArrayUtil.contains, and a true result puts the app in
     * the recommended group rather than the installed one.
     */
    private static String[] excludedPackages = {"com.jb.gosms", "com.qzone", "com.qvod.player",
            "com.viber.voip", "kik.android", "com.tencent.mm", "com.whatsapp", "com.tencent.mtt",
            "com.tencent.mobileqq", "jp.naver.line.android", "com.instagram.android", "com.facebook.orca",
            "com.facebook.katana",
            "com.android.mms", "com.android.settings", "com.android.vending", "com.sec.android.gallery3d",
            "com.android.gallery3d", "com.android.contacts", "com.cooliris.media", "com.android.phone",
            "com.facebook.lite", "com.google.android.youtube", "com.skype.raider",
            "com.snapchat.android", "com.vkontakte.android", "com.google.android.gm",
            "jp.co.yahoo.android.ymail", "com.twitter.android",
            "com.google.android.apps.photos", "com.google.android.talk",
            "com.amazon.mShop.android.shopping", "com.tencent.qqlite", "com.android.email",
            "com.android.gallery"};

    public AppListProvider(Context context) {
        this.context = context;
    }

    private ArrayList<AppItem> loadLaunchableApps() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pkgMgr = context.getPackageManager();
        // Matches activities with the MAIN action and LAUNCHER category, using the MATCH_ALL flag.
        List<ResolveInfo> apps = pkgMgr.queryIntentActivities(intent,
                PackageManager.MATCH_ALL);
        ArrayList<AppItem> installedApps = new ArrayList<>();
        int size = apps.size();
        // Creates one item per resolved activity, not per package. A package with two launcher
        // activities gives two items with the same package name and their own labels. The selected
        // flag is left at its default here.
        for (int i = 0; i < size; i++) {
            ResolveInfo info = apps.get(i);
            AppItem appItem = new AppItem();
            appItem.packageName = info.activityInfo.packageName;
            appItem.label = info.loadLabel(pkgMgr).toString();
            installedApps.add(appItem);
        }

        return installedApps;
    }

    public AppCategory[] getAppGroups() {
        ArrayList<AppCategory> appGroups = new ArrayList<>();
        AppCategory recommendedGroup = new AppCategory(context.getResources().getString(LibraryResources.string.library_recommend_apps));
        AppCategory installedGroup = new AppCategory(context.getResources().getString(LibraryResources.string.library_installed_apps));
        ToggleStore store = new ToggleStore(context);
        // The enabled keys are treated as package names. contains on this list is a linear scan
        // for each app.
        ArrayList<String> packageNames = store.getEnabledKeys();
        ArrayList<AppItem> launchableApps = loadLaunchableApps();
        int size = launchableApps.size();
        for (int i = 0; i < size; i++) {
            AppItem appItem = launchableApps.get(i);
            // Both branches assign the flag, so the result depends only on the stored keys, never
            // on an earlier value.
            if (packageNames.contains(appItem.packageName))
                appItem.selected = true;
            else {
                appItem.selected = false;
            }
            if (StringArrayUtil.contains(appItem.packageName, excludedPackages))
                recommendedGroup.addApp(appItem);
            else
                installedGroup.addApp(appItem);
        }

        // Empty groups are left out, so the array holds zero, one or two categories. For example,
        // with three apps where only one is in the list, the result is the recommended group
        // holding one app, then the installed group holding two.
        if (recommendedGroup.getSize() > 0) {
            recommendedGroup.sortApps();
            appGroups.add(recommendedGroup);
        }
        if (installedGroup.getSize() > 0) {
            installedGroup.sortApps();
            appGroups.add(installedGroup);
        }
        return appGroups.toArray(new AppCategory[appGroups.size()]);
    }

}
