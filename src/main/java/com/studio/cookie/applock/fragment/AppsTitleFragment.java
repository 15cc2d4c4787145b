/*
 * Inflates the apps screen's title bar. A tap on its menu button becomes the action
 * "message_menu_button_click", which MenuFragment passes to the listener that has been set, or
 * drops when none is set.
 */
package com.studio.cookie.applock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.studio.cookie.applock.R;

/**
 * The apps screen's title bar; its menu button asks for the drawer.
 */
public class AppsTitleFragment extends MenuFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_apps_title, container, false);
        root.findViewById(R.id.menu_button).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        // The listener receives only this string, so the receiving side must compare against this
        // exact text.
        sendMenuAction("message_menu_button_click");
    }
}
