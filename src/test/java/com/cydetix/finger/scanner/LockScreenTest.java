/*
 * Robolectric tests that open the lock screen the way the Enable entry does. They check what it
 * shows and how it reacts to a held thumb, a phone call, a kill extra and keys. Every MediaPlayer
 * the app creates is captured by a create listener, so sounds are counted by raw resource id. scan
 * advances the main looper one task at a time until enough beeps have played. setUp clears the
 * static picks of BackGround and ThumbPreference, so one test's choices cannot reach another.
 */
package com.cydetix.finger.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final List<ShadowMediaPlayer> played = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void setUp() {
		BackGround.selectBackground = false;
		ThumbPreference.blinksel = false;
		// Every source reports a 100 ms length and no preparation delay, so the app's players can
		// prepare and play under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Collects the shadow of each player as it is built; played(int) later counts them by
		// source.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
	}

	private int played(int sound) {
		int count = 0;
		for (ShadowMediaPlayer player : played) {
			// Each captured player built from the given raw resource counts once, whatever its
			// state.
			count += player.getSourceResId() == sound ? 1 : 0;
		}
		return count;
	}

	/** Holds the thumb until the rod has beeped for this many passes, then lets go. */
	private void scan(MainActivity lock, int passes) {
		View thumb = lock.findViewById(R.id.thumb_img);
		thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(View.VISIBLE, lock.findViewById(R.id.rod).getVisibility());
		assertNotNull(lock.findViewById(R.id.lock).getAnimation());
		// The loop stops once passes + 1 beeps have been created. It also stops after 100000
		// tasks, so a screen that never beeps ends the loop instead of hanging.
		for (int task = 0; task < 100000 && played(R.raw.beep) < passes + 1; task++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// The last vibration the shadow recorded must be 500 ms long.
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	/** The view shows the time in this pattern, as it was when the screen opened. */
	private static void assertShows(MainActivity lock, int view, String pattern, Date before) {
		String shown = ((TextView) lock.findViewById(view)).getText().toString();
		// Either the time before opening or the time now is accepted, so a minute or day boundary
		// crossed during the test does not fail it.
		assertTrue(shown, shown.equals(new SimpleDateFormat(pattern).format(before))
				|| shown.equals(new SimpleDateFormat(pattern).format(new Date())));
	}

	@Test
	public void showsOperatorBatteryDateTimeAndBackground() {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("Carrier");
		Date before = new Date();
		MainActivity lock = Start.lockScreen(Start.settings());
		// The operator name is shown with two leading spaces and a trailing newline.
		assertEquals("  Carrier\n", ((TextView) lock.findViewById(R.id.textView)).getText().toString());
		assertShows(lock, R.id.day, "EEEE", before);
		assertShows(lock, R.id.date, "d MMMM yyyy", before);
		assertShows(lock, R.id.hour, "hh:mm", before);
		// The default background is checked by its top-left pixel, 0xFF800000 in ARGB.
		assertEquals(0xFF800000, ((BitmapDrawable) lock.findViewById(R.id.image).getBackground()).getBitmap().getPixel(0, 0));

		// A level of 57 on a scale of 100 must be shown as "57%\n".
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
				.putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
		// Idling delivers the queued broadcast to the screen's receiver before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
		TextView battery = lock.findViewById(R.id.batterytxtview);
		assertEquals("57%\n", battery.getText().toString());
		// A false present flag replaces the percentage with a fixed message.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, false));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Battery not present!!!", battery.getText().toString());
	}

	@Test
	public void scanOfTheDefaultCountUnlocks() {
		MainActivity lock = Start.lockScreen(Start.settings());
		// The default count is 3, so three passes grant access once and finish the screen.
		scan(lock, 3);
		assertEquals(1, played(R.raw.access_granted));
		assertTrue(lock.isFinishing());
	}

	@Test
	public void scanOfAnotherCountIsDenied() {
		MainActivity lock = Start.lockScreen(Start.settings());
		// Two passes are one short of 3, so the denial sound plays once and the screen stays open.
		scan(lock, 2);
		assertEquals(1, played(R.raw.access_denied));
		assertFalse(lock.isFinishing());
	}

	@Test
	public void scanOfTheLargestPickedCountUnlocks() {
		ThumbPreference settings = Start.settings();
		Start.click(settings, "blink");
		// Down from the starting pick of 2 wraps to 10, the largest, which gives the lock screen a
		// count of 19.
		ShadowDialog.getLatestDialog().findViewById(R.id.downButton).performClick();
		MainActivity lock = Start.lockScreen(settings);
		scan(lock, 19);
		assertEquals(1, played(R.raw.access_granted));
		assertTrue(lock.isFinishing());
	}

	@Test
	public void callOffHookCloses() {
		MainActivity lock = Start.lockScreen(Start.settings());
		// The test asserts straight after the call state changes, with no looper step in between.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void killExtraCloses() {
		// Started directly with a kill extra of 1, not through the settings screen.
		MainActivity lock = Start.started(MainActivity.class, new Intent(app, MainActivity.class).putExtra("kill", 1));
		assertTrue(lock.isFinishing());
	}

	@Test
	public void keysDoNotCloseAndVolumeReopens() {
		MainActivity lock = Start.lockScreen(Start.settings());
		// Each key gets a down and an up event; none of them may finish the screen.
		for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_MENU }) {
			lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		lock.onBackPressed();
		assertFalse(lock.isFinishing());
		// Something in this sequence starts MainActivity again, which the test name puts down to
		// the volume key.
		assertEquals(MainActivity.class.getName(), Start.nextActivity().getComponent().getClassName());
	}
}
