/*
 * A started service whose only work is to keep a screen on/off receiver registered between
 * onCreate and onDestroy.
 */
package com.cydetix.finger.scanner;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a lockScreenReeiver registered for screen off and on while it runs; only a receiver
 * registered at run time gets those broadcasts.
 */
public class MyService extends Service {

	lockScreenReeiver mReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only ever started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new lockScreenReeiver();
		registerReceiver(mReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// This undoes the registration made in onCreate; after a stop, screen broadcasts no longer
		// open the lock screen.
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}
}
