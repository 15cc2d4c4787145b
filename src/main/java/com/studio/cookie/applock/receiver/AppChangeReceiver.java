/*
 * Reacts to package broadcasts: when a package is added, it starts AlarmService with that
 * package's name in EXTRA_PACKAGE_NAME. Broadcasts with any other action are only passed to
 * Analytics.trackEvent.
 */
package com.studio.cookie.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.studio.cookie.applock.service.AlarmService;
import com.studio.cookie.library.b.Analytics;

public class AppChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// For a package URI, the scheme-specific part is the package name, e.g.
		// package:com.example.app gives com.example.app.
		Analytics.trackEvent("onReceive", "------------" + intent.getData().getSchemeSpecificPart());
		
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			Intent launch = new Intent(context, AlarmService.class);
			String pkgName = intent.getData().getSchemeSpecificPart();		
			launch.putExtra(AlarmService.EXTRA_PACKAGE_NAME, pkgName);
			context.startService(launch);			
		}

	}
}
