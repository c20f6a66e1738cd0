/*
 * Starts MyService and closes itself straight away. finish() only marks the activity to end, so
 * the window flags and keyguard disabling below still run.
 */
package com.cydetix.finger.scanner;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

public class StartLockScreen extends Activity {

	KeyguardManager.KeyguardLock k1;
	
	@Override
	public void onAttachedToWindow() {
	   
	  // Unlike MainActivity, this sets the keyguard dialog window type on every Android version.
	  this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
	  super.onAttachedToWindow();
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startService(new Intent(this, MyService.class));
		finish();

		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                 | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		 KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		  k1= km.newKeyguardLock("IN");
		  k1.disableKeyguard();

	}

}
