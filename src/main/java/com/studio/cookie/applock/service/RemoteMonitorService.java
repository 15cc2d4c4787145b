/*
 * On creation, makes a RemoteMonitorBinder for its own clients and binds LocalMonitorService
 * through a LocalConnection. That connection restarts and rebinds the local service every time the
 * binding connects.
 */
package com.studio.cookie.applock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Binds {@code LocalMonitorService}, so that the two services keep each other running.
 */
public class RemoteMonitorService extends Service {

	private LocalConnection localConnection;
	private RemoteMonitorBinder binder;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		localConnection = new LocalConnection(this);
		binder = new RemoteMonitorBinder();
		Intent intent = new Intent(this, LocalMonitorService.class);
		bindService(intent, localConnection, Service.BIND_IMPORTANT);
	}

}
