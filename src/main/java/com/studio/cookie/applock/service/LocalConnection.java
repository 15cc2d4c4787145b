/*
 * ServiceConnection that RemoteMonitorService uses for LocalMonitorService. Each time the binding
 * connects, it starts that service again and binds once more with itself as the callback, which
 * keeps the local service running.
 */
package com.studio.cookie.applock.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class LocalConnection implements ServiceConnection {
	
	private Context context;
	
	public LocalConnection(Context context){
		this.context = context;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// keep the local service started and bound
		Intent intent = new Intent(context, LocalMonitorService.class);
		context.startService(intent);
		context.bindService(intent, this, Context.BIND_IMPORTANT);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {}

}
