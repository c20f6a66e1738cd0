package com.cydetix.finger.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

	/**
	 * Opens MainActivity on screen off, screen on and boot completion. NEW_TASK is needed because
	 * a receiver context is not an activity.
	 */
	public class lockScreenReeiver extends BroadcastReceiver {

		/**
		 * Last screen state seen. It stays true until the first screen-off.
		 */
		public static boolean wasScreenOn = true;;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				wasScreenOn = false;
				 Intent intent11 = new Intent(context, MainActivity.class);
				 intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 context.startActivity(intent11);

				
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				wasScreenOn = true;
			     Intent intent11 = new Intent(context, MainActivity.class);
	                intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                context.startActivity(intent11);
				
			} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			     Intent intent11 = new Intent(context, MainActivity.class);
	             intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	             context.startActivity(intent11);
			}

		}

	
}
