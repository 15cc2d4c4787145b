/*
 * Shows a system-alert dialog after a package is installed, offering to mark that package enabled
 * in ToggleStore. onStartCommand reads the package name and checks the KEY_SETTING_NEWAPP setting,
 * which defaults to true, then resolves the app label and builds the dialog. onClick serves both
 * buttons: it writes to ToggleStore only for OK and dismisses the dialog in every case. The two
 * methods share the latest package through pendingPackage.
 */
package com.studio.cookie.applock.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.studio.cookie.applock.R;
import com.studio.cookie.library.b.Analytics;
import com.studio.cookie.library.d.SecuritySettings;
import com.studio.cookie.library.d.ToggleStore;

public class AlarmService extends Service implements View.OnClickListener {

	/**
	 * Extra key that AppChangeReceiver uses to pass the installed package's name.
	 */
	public static String EXTRA_PACKAGE_NAME = "KEY_PACKAGENAME";

	private AlertDialog dialog;
	/**
	 * Package named in the latest start command. onClick writes this one, so a second install
	 * before a click replaces the first.
	 */
	private String pendingPackage;

	public AlarmService() {
		Analytics.trackEvent("-----33------", "+++++++++++++++++");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_ok:
				// Stays null until a start command has carried a package name while the alert
				// setting was on.
				if (pendingPackage != null) {
					ToggleStore store = new ToggleStore(this);
					store.setEnabled(pendingPackage, true);
				}
				break;

		}
		// Runs for OK, for cancel and for any other clicked view. dialog is already set here,
		// since the buttons only get this listener in onStartCommand.
		dialog.dismiss();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// a sticky restart delivers no intent
		String pkgName = intent != null ? intent.getStringExtra(EXTRA_PACKAGE_NAME) : null;
		SecuritySettings security = new SecuritySettings(this);
		boolean alert = security.getBoolean("KEY_SETTING_NEWAPP", true);
		if (alert && pkgName != null) {
			pendingPackage = pkgName;

			// Stays null if the package can't be found, for example when it was removed again
			// before this ran. In that case no dialog is shown.
			String label = null;
			try {
				PackageManager pm = getApplicationContext().getPackageManager();
				ApplicationInfo info = pm.getApplicationInfo(pendingPackage, 0);
				label = pm.getApplicationLabel(info).toString();
			} catch (PackageManager.NameNotFoundException e) {}

			if (label != null) {
				try {
					// The string resource is a format string, and the app label fills its
					// placeholder.
					String content = String.format(getResources().getString(R.string.install_app_dialog_content), label);

					LayoutInflater inflater = LayoutInflater.from(this);
					View root = inflater.inflate(R.layout.dialog_notice, null);
					TextView dialogContent = (TextView) root.findViewById(R.id.dialog_content);
					Button ok = (Button) root.findViewById(R.id.dialog_ok);
					Button cancel = (Button) root.findViewById(R.id.dialog_cancel);

					ok.setOnClickListener(this);
					cancel.setOnClickListener(this);

					dialogContent.setText(content);

					// Only the newest install is pending, so an older dialog closes.
					if (dialog != null) {
						dialog.dismiss();
					}
					dialog = new AlertDialog.Builder(this).create();
					// A Service has no activity window of its own, so TYPE_SYSTEM_ALERT is what
					// lets this dialog appear above other apps.
					dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					dialog.show();
					// Called after show, so the inflated layout replaces the content that the
					// AlertDialog installs when it is shown.
					dialog.setContentView(root);
				} catch (Exception e) {}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
