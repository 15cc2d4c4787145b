/*
 * A settings list whose rows toggle boolean preferences. A tap finds the row by its label text and
 * writes the inverted checked state to the matching SecuritySettings key. It then flips the row
 * and refreshes the adapter. The swift row also notifies LocalMonitorService at once.
 */
package com.studio.cookie.applock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.studio.cookie.applock.R;
import com.studio.cookie.applock.fragment.BarFragment;
import com.studio.cookie.applock.service.LocalMonitorService;
import com.studio.cookie.library.adapter.SettingAdapter;
import com.studio.cookie.library.c.SettingItem;
import com.studio.cookie.library.d.SecuritySettings;
import com.studio.cookie.library.d.SettingsProvider;

public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView settingList;
    private SettingAdapter settingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        settingList = (ListView) findViewById(R.id.setting_view);
        SettingsProvider provider = new SettingsProvider(this);
        settingAdapter = new SettingAdapter(this, provider.getSettingItems());
        settingList.setAdapter(settingAdapter);
        settingList.setOnItemClickListener(this);
        BarFragment barFragment = (BarFragment) getFragmentManager().findFragmentById(R.id.setting_bar);
        barFragment.setTitle(getString(R.string.menu_setting_label));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingItem item = (SettingItem) settingAdapter.getItem(position);
        SecuritySettings settings = new SecuritySettings(this);
        boolean checked = item.isChecked();
        String label = item.getLabel();
        // Rows are matched by their displayed label. A row with any other label is flipped on
        // screen, but nothing is saved.
        if (label.equals(getString(R.string.setting_title_swift))) {
            settings.putBoolean("KEY_SETTING_SWIFT", !checked);
            Intent intent = new Intent(this, LocalMonitorService.class);
            // checked holds the state before the tap. For example, if swift was on, the tap stores
            // KEY_SETTING_SWIFT as false and sends command 4; if it was off, it stores true and
            // sends command 3.
            if (checked) {
                intent.putExtra("KEY_COMMAND", 4);
            } else {
                intent.putExtra("KEY_COMMAND", 3);
            }
            startService(intent);
        } else if (label.equals(getString(R.string.setting_title_shake))) {
            settings.putBoolean("KEY_SETTING_SHAKE", !checked);
        } else if (label.equals(getString(R.string.setting_title_notice))) {
            settings.putBoolean("KEY_SETTING_NOTICE", !checked);
        } else if (label.equals(getString(R.string.setting_title_newapp))) {
            settings.putBoolean("KEY_SETTING_NEWAPP", !checked);
        }
        item.setChecked(!checked);
        settingAdapter.notifyDataSetChanged();

    }
}
