package com.studio.cookie.applock.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.studio.cookie.applock.service.LocalMonitorService;
import com.studio.cookie.library.adapter.AppListAdapter;
import com.studio.cookie.library.d.AppListProvider;

/**
 * The launchable apps in groups; a tap locks or unlocks an app and tells the running monitor.
 */
public class AppListFragment extends Fragment implements AdapterView.OnItemClickListener, AppListAdapter.OnLockChangeListener {

    private AppListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        adapter = new AppListAdapter(activity, new AppListProvider(activity).getAppGroups());
        adapter.setOnLockChangeListener(this);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.toggleLock(view, position);
    }

    /**
     * MonitorHandler locks a package whose state is false (command 1) and lets one whose state is
     * true through (command 2).
     */
    @Override
    public void onLockChanged(String packageName, boolean lock) {
        Intent intent = new Intent(getActivity(), LocalMonitorService.class);
        intent.putExtra("KEY_COMMAND", lock ? 1 : 2);
        intent.putExtra("KEY_PACKAGE_NAME", packageName);
        getActivity().startService(intent);
    }
}
