/*
 * Shows menu rows from an IconItem array, each row an icon and a label taken from the item's
 * resource ids. Positions and item ids are plain array indices, so the array order is the order
 * the rows appear in and the position a click handler receives.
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
import com.studio.cookie.library.c.IconItem;

/**
 * Menu rows backed by a fixed IconItem array; positions index the array directly.
 */
public class MenuAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Every method reads this array directly, and getCount is its length.
	 */
	private IconItem[] items;
	
	public MenuAdapter(Context context, IconItem[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int pos) {
		return items[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View root = LayoutInflater.from(this.context).inflate(LibraryResources.layout.layout_item_menu, null);
		IconItem item = (IconItem) getItem(pos);
		ImageView icon = (ImageView) root.findViewById(LibraryResources.id.menu_icon);
		TextView label = (TextView) root.findViewById(LibraryResources.id.menu_label);
		// iconRes and labelRes are resource ids, so setImageResource and setText(int) resolve them
		// against the row's context.
		icon.setImageResource(item.iconRes);
		label.setText(item.labelRes);
		return root;
	}

}
