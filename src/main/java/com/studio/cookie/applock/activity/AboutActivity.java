/*
 * An About screen that shows the installed version name, sets its shared bar fragment's title, and
 * wires its single button to open the store page for this app's own package. All setup happens in
 * onCreate. onClick reacts only to that button's id, so any other view using this listener does
 * nothing.
 */
package com.studio.cookie.applock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.studio.cookie.applock.R;
import com.studio.cookie.applock.fragment.BarFragment;
import com.studio.cookie.library.util.AppHelper;
import com.studio.cookie.library.b.AppVersion;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pingjia_button:
                AppHelper.openStore(this, getPackageName());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        String versionName = AppVersion.getVersionName(this);
        TextView versionView = (TextView) findViewById(R.id.version_name);
        versionView.setText(versionName);
        // The bar fragment has to be declared in activity_about. If it is missing,
        // findFragmentById returns null and setTitle throws.
        BarFragment barFragment = (BarFragment) getFragmentManager().findFragmentById(R.id.about_bar);
        barFragment.setTitle(getString(R.string.menu_about_label));
        Button evaluateButton = (Button) findViewById(R.id.pingjia_button);
        evaluateButton.setOnClickListener(this);
    }
}
