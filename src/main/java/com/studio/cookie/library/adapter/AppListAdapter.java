/*
 * Feeds a list of apps grouped into categories, with a header row before the apps of each
 * non-empty category and no rows for empty ones. getCount, getItem and getItemViewType all walk
 * the categories array in the same way to map a flat position to a header or an app. toggleLock
 * flips an app row's selected flag and updates its lock widget. It then saves the new state in
 * ToggleStore and notifies the OnLockChangeListener, if one is set.
 */
package com.studio.cookie.library.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.studio.cookie.library.LibraryResources;
import com.studio.cookie.library.c.AppCategory;
import com.studio.cookie.library.c.AppItem;
import com.studio.cookie.library.d.ToggleStore;
import com.studio.cookie.library.widget.LockButtonWidget;

public class AppListAdapter extends BaseAdapter {

	private Context context;
	private AppCategory[] categories;
	private OnLockChangeListener listener;

	public AppListAdapter(Context context, AppCategory[] categories) {
		this.context = context;
		this.categories = categories;
	}

	/**
	 * Returns null when the package isn't installed, and getView then leaves the row's icon as it
	 * was.
	 */
	private Drawable loadIcon(String packageStr) {
		Drawable drawable = null;
		try {
			drawable = this.context.getPackageManager().getApplicationIcon(packageStr);
		} catch (PackageManager.NameNotFoundException e) {}
		return drawable;
	}

	/**
	 * toggle must be an app row built by getView, since its tag holds the ViewHolder. Header
	 * positions (type 2) are ignored.
	 */
	public void toggleLock(View toggle, int pos) {
		switch (this.getItemViewType(pos)) {
			case 1:
				AppItem item = (AppItem) getItem(pos);
				ViewHolder holder = (ViewHolder) toggle.getTag();
				if (!item.selected) {
					item.selected = true;
					// Passes true here, whereas getView passes false when it binds a row.
					holder.lock.setLock(true);
				} else {
					item.selected = false;
					holder.lock.setUnlock(true);
				}
				String pkg = item.packageName;
				ToggleStore store = new ToggleStore(this.context);
				store.setEnabled(pkg, item.selected);
				if (listener != null) {
					listener.onLockChanged(pkg, item.selected);
				}
				break;
		}
	}

	public void setOnLockChangeListener(OnLockChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Counts one header for each non-empty category plus that category's apps. For example, sizes
	 * 3, 0 and 2 give 4 + 0 + 3 = 7 rows.
	 */
	public int getCount() {
		int count = 0;
		for (AppCategory category : categories) {
			int listSize = category.getSize();
			if (listSize > 0) {
				count += listSize;
				++count;
			}
		}
		return count;
	}

	// each category with apps takes one header position followed by its apps
	@Override
	public Object getItem(int pos) {
		// pos equal to getCount() passes this check but matches no category, so the method returns
		// null for it.
		if (categories != null && pos <= getCount() && pos >= 0) {
			int stage = 0;
			for (AppCategory category : categories) {
				int gap = pos - stage;
				int categoryLength = category.getSize();
				if (categoryLength == 0) {
					continue;
				}
				// Example with sizes 3, 0 and 2 at pos 5. For the first category, gap 5 is not
				// below 4, so stage becomes 4. The empty category is skipped. For the last
				// category, gap 1 is below 3, so the result is that category's app 0.
				if (gap < categoryLength + 1) {
					return gap == 0 ? category.getName() : category.getApp(gap - 1);
				}
				stage += categoryLength + 1;
			}
		}
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getViewTypeCount() {
		// Three types: 0 for an out-of-range position, 1 for an app row and 2 for a header.
		return 3;
	}

	@Override
	public int getItemViewType(int pos) {
		if (categories != null && pos <= getCount() && pos >= 0) {
			int stage = 0;
			for (AppCategory category : categories) {
				int gap = pos - stage;
				int categoryLength = category.getSize();
				if (categoryLength == 0) {
					continue;
				}
				// Only a header position gives gap 0. Any in-range position that matches no header
				// falls through to type 1, an app.
				if (gap == 0) {
					return 2;
				}
				stage += categoryLength + 1;
			}
			return 1;
		}
		return 0;
	}

	@Override
	public View getView(int pos, View toggle, ViewGroup parent) {
		int type = getItemViewType(pos);
		switch (type) {
			case 2:
				// A recycled view is reused as it is. Because getViewTypeCount separates the
				// types, the list only passes back a view of the same type.
				if (toggle == null) {
					toggle = LayoutInflater.from(context).inflate(LibraryResources.layout.layout_item_apps_category, null);
				}
				TextView txt = (TextView) toggle.findViewById(LibraryResources.id.category_title);
				txt.setText((String) getItem(pos));
				break;

			case 1:
				ViewHolder holder;
				if (toggle == null) {
					toggle = LayoutInflater.from(context).inflate(LibraryResources.layout.layout_item_apps_items, null);
					holder = new ViewHolder();
					holder.icon = (ImageView) toggle.findViewById(LibraryResources.id.item_app_icon);
					holder.label = (TextView) toggle.findViewById(LibraryResources.id.item_app_label);
					holder.lock = (LockButtonWidget) toggle.findViewById(LibraryResources.id.item_lock_icon);
					toggle.setTag(holder);
				} else {
					holder = (ViewHolder) toggle.getTag();
				}
				AppItem item = (AppItem) getItem(pos);
				// The lock widget is set from the stored flag every time a row is bound, since a
				// recycled row still shows the previous app's state.
				if (item.selected) {
					holder.lock.setLock(false);
				} else {
					holder.lock.setUnlock(false);
				}
				holder.label.setText(item.label);
				Drawable drawable = loadIcon(item.packageName);
				if (drawable != null) {
					holder.icon.setImageDrawable(drawable);
				}
				break;
		}
		return toggle;
	}

	private class ViewHolder {
		LockButtonWidget lock;
		TextView label;
		ImageView icon;
	}

	/**
	 * Called by toggleLock with the package name and its new selected state.
	 */
	public static interface OnLockChangeListener {
		public void onLockChanged(String packageName, boolean lock);
	}
}
