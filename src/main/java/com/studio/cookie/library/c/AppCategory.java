/*
 * A named list of app items that can sort itself with its own comparator, putting selected items
 * first.
 */
package com.studio.cookie.library.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AppCategory implements Comparator<AppItem> {

    private String name;
    private ArrayList<AppItem> apps;

    public AppCategory(String name) {
        this.name = name;
        apps = new ArrayList<>();
    }

    /**
     * Returns null instead of throwing for any index outside 0 to size minus one.
     */
    public AppItem getApp(int index) {
        if (index < getSize() && index >= 0)
            return apps.get(index);
        return null;
    }

    public String getName() {
        return name;
    }

    public void addApp(AppItem app) {
        apps.add(app);
    }

    public int getSize() {
        return apps.size();
    }

    public void sortApps() {
        // Collections.sort is stable, so the original order within each part is kept.
        Collections.sort(apps, this);
    }

    @Override
    public int compare(AppItem item, AppItem item2) {
        // Selected apps first; each part keeps its order.
        return Boolean.compare(item2.selected, item.selected);
    }
}
