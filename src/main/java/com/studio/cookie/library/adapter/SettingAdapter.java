/*
 * Backs a list built from a SettingItem array. getItemViewType maps getItemId 1 to type 1 and
 * every other id to type 0. getView builds rows only for type 1, filling the two texts from the
 * item and setting the icon's enabled state from isChecked.
 */
package com.studio.cookie.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.studio.cookie.library.LibraryResources;
import com.studio.cookie.library.c.SettingItem;

public class SettingAdapter extends BaseAdapter {
	
	private Context context;
	private SettingItem[] settings;
	
	public SettingAdapter(Context context, SettingItem[] settings){
		this.context = context;
		this.settings = settings;
	}

	@Override
	public int getCount() {
		return settings.length;
	}

	@Override
	public Object getItem(int pos) {
		return settings[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	@Override
	public int getItemViewType(int pos) {
		// Indexes settings directly through getItem, so pos must be within the array.
		SettingItem item = (SettingItem) getItem(pos);
		int itemId = item.getItemId();
		int type = 0;
		switch (itemId) {
			case 1:
				type = 1;
				break;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public View getView(int pos, View toggleView, ViewGroup parent) {
		View v = null;
		int type = getItemViewType(pos);
		ViewHolder holder;
		switch (type) {			
			case 1:
				// A new row is inflated and tagged with its ViewHolder. A recycled row supplies
				// its holder from the tag, so the views aren't looked up again.
				if (toggleView == null) {
					holder = new ViewHolder();

					v = LayoutInflater.from(context).inflate(LibraryResources.layout.layout_item_setting1, null);

					holder.icon = (ImageView) v.findViewById(LibraryResources.id.setting_icon);
					holder.title = (TextView) v.findViewById(LibraryResources.id.setting_label);
					holder.label = (TextView) v.findViewById(LibraryResources.id.setting_title);

					v.setTag(holder);
				} else {
					v = toggleView;
					holder = (ViewHolder) toggleView.getTag();
				}
				SettingItem item = (SettingItem) getItem(pos);

				holder.title.setText(item.getTitle());
				holder.label.setText(item.getLabel());
				// The icon's enabled state shows whether the setting is checked.
				holder.icon.setEnabled(item.isChecked());
				
				break;
			default:
				break;
		}
		return v;
	}
	
	private class ViewHolder {
		TextView title;
		TextView label;
		ImageView icon;
	}
}
