/*
 * Brings the lock activity to the front when the screen turns off, when it turns on, and when the
 * device finishes booting. It records the screen state in a static flag.
 */
package com.cydetix.finger.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

	public class lockScreenReeiver extends BroadcastReceiver {

		/**
		 * Static, so the latest screen state is visible to other classes; the boot broadcast
		 * leaves it unchanged.
		 */
		public static boolean wasScreenOn = true;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				wasScreenOn = false;
				 Intent lockIntent = new Intent(context, MainActivity.class);
				 // A receiver's context is not an activity, so starting an activity from it
				 // requires FLAG_ACTIVITY_NEW_TASK.
				 lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 context.startActivity(lockIntent);

				
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				wasScreenOn = true;
			     Intent lockIntent = new Intent(context, MainActivity.class);
	                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                context.startActivity(lockIntent);
				
			} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			     Intent lockIntent = new Intent(context, MainActivity.class);
	             lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	             context.startActivity(lockIntent);
			}

		}

	
}
