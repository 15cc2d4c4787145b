/*
 * Starts both RemoteMonitorService and LocalMonitorService whenever its broadcast arrives. Each
 * service's onCreate then binds it to the other, so the pair keeps itself running.
 */
package com.studio.cookie.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.studio.cookie.applock.service.LocalMonitorService;
import com.studio.cookie.applock.service.RemoteMonitorService;

public class RebootReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent remoteIntent = new Intent(context, RemoteMonitorService.class);
		Intent lockIntent = new Intent(context, LocalMonitorService.class);
		context.startService(remoteIntent);
		context.startService(lockIntent);
	}
}
