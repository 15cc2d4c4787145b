/*
 * Binder that RemoteMonitorService returns from onBind; onProgress is empty.
 */
package com.studio.cookie.applock.service;

import com.studio.cookie.applock.IProgressBind;

public class RemoteMonitorBinder extends IProgressBind.ProgressBindStub {
	@Override
	public void onProgress() {}
}
