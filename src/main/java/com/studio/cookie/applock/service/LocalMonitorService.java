package com.studio.cookie.applock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.studio.cookie.applock.foreground.MonitorHandler;

/**
 * Binds {@code RemoteMonitorService} and runs the {@code MonitorHandler}, which receives lock commands.
 */
public class LocalMonitorService extends Service {

	private RemoteConnection remoteConnection;
	private LocalMonitorBinder binder;
	private MonitorHandler lockHandler;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (binder == null) {
			binder = new LocalMonitorBinder();
		}
		remoteConnection = new RemoteConnection(this);
		Intent bindIntent = new Intent(this, RemoteMonitorService.class);
		bindService(bindIntent, remoteConnection, Service.BIND_IMPORTANT);

		lockHandler = new MonitorHandler(this);
		// Message 1 is queued as soon as the handler exists; MonitorHandler decides what it does.
		lockHandler.sendEmptyMessage(1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// KEY_COMMAND: 1 locks and 2 unlocks the package in KEY_PACKAGE_NAME, 3 and 4 turn swift
		// on and off, and 0 or unknown does nothing.
		if (intent != null) {
			int command = intent.getIntExtra("KEY_COMMAND", 0);

			String pkg = null;
			if (command != 0) {
				pkg = intent.getStringExtra("KEY_PACKAGE_NAME");
			}

			switch (command) {
				case 1:
					lockHandler.setAppUnlocked(pkg, false);
					break;
				case 2:
					lockHandler.setAppUnlocked(pkg, true);
					break;
				case 3:
					lockHandler.setSwiftEnabled(true);
					break;
				case 4:
					lockHandler.setSwiftEnabled(false);
					break;
			}
		}
		// START_STICKY makes the system recreate the service after it is killed, with a null
		// intent.
		return START_STICKY;
	}
}
