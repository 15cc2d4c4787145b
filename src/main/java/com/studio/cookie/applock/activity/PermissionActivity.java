/*
 * Asks for usage access before the app list can be used. The button hands off to
 * UsageAccessHelper.requestUsageAccess. When any result comes back, the permission is checked
 * again through SecuritySettings. Only if access is now granted does the activity open
 * AppsActivity and finish; otherwise it stays here, so the user can try again.
 */
package com.studio.cookie.applock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.studio.cookie.applock.R;
import com.studio.cookie.library.b.UsageAccessHelper;
import com.studio.cookie.library.d.SecuritySettings;

public class PermissionActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SecuritySettings settings = new SecuritySettings(this);

        if (settings.hasUsageAccess()) {
            startActivity(new Intent(this, AppsActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        UsageAccessHelper.requestUsageAccess(this, AppsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        Button permissonButton = (Button) findViewById(R.id.permission_button);
        permissonButton.setOnClickListener(this);
    }
}
