/*
 * Robolectric tests of the three ways the lock screen comes up without a tap: the running
 * service's screen receiver, boot completed, and StartLockScreen. afterBroadcast sends an action,
 * idles the main looper so receivers get it, and returns the next started activity, or null if
 * none was started.
 */
package com.cydetix.finger.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private Intent afterBroadcast(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		return Start.nextActivity();
	}

	private static void assertOpensTheLockScreen(Intent intent) {
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// Receivers start the screen from outside an activity, so the intent must carry the
		// new-task flag.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void runningServiceOpensTheLockScreenOnScreenOffAndOnUntilStopped() {
		ThumbPreference settings = Start.settings();
		Start.click(settings, "key1");
		// Takes the lock screen that Enable itself opened off the queue, so afterBroadcast sees
		// only activities that the receiver starts.
		Start.nextActivity();
		// The service is built from the exact intent that the settings screen started, then
		// created and started with flags 0 and start id 1.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class,
				shadowOf(settings).getNextStartedService()).create().startCommand(0, 1);
		assertOpensTheLockScreen(afterBroadcast(Intent.ACTION_SCREEN_OFF));
		assertOpensTheLockScreen(afterBroadcast(Intent.ACTION_SCREEN_ON));

		service.destroy();
		// After destroy the receiver is unregistered, so neither broadcast starts anything.
		assertNull(afterBroadcast(Intent.ACTION_SCREEN_OFF));
		assertNull(afterBroadcast(Intent.ACTION_SCREEN_ON));
	}

	@Test
	public void bootCompletedOpensTheLockScreen() {
		// No service is created in this test, so MyService's receiver plays no part in the answer
		// to boot completed.
		assertOpensTheLockScreen(afterBroadcast(Intent.ACTION_BOOT_COMPLETED));
	}

	@Test
	public void startLockScreenStartsTheServiceAndCloses() {
		StartLockScreen start = Robolectric.buildActivity(StartLockScreen.class).create().get();
		assertEquals(MyService.class.getName(), shadowOf(start).getNextStartedService().getComponent().getClassName());
		// StartLockScreen only starts the service and finishes in onCreate, without waiting to be
		// resumed.
		assertTrue(start.isFinishing());
	}
}
