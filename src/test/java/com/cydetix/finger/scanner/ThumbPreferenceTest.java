/*
 * Robolectric tests of the settings screen, opened fresh through its launch intent before each
 * test. They check the eleven entries, how stored values are copied into the "Prefer" file, and
 * what each entry starts, stops or shows. Entries that leave the app are checked through the
 * intents they hand on; handedOn requires the new-task flag on each. Entries that change the lock
 * screen are checked by opening the lock screen afterwards and reading its background or count.
 */
package com.cydetix.finger.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThumbPreferenceTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private ThumbPreference settings;

	@Before
	public void setUp() {
		BackGround.selectBackground = false;
		ThumbPreference.blinksel = false;
		// The statics are cleared before the screen opens, so it starts with no picked background
		// or count.
		settings = Start.settings();
	}

	@Test
	public void openingListsTheSettingsAndMirrorsThemIntoPrefer() {
		assertEquals(11, settings.getListView().getAdapter().getCount());
		// The Enable entry must already carry its icon when the screen has opened.
		assertNotNull(settings.findPreference("key1").getIcon());
		// Just opening the screen must already have written play as true and selectfont as
		// "setting" into Prefer.
		SharedPreferences prefer = app.getSharedPreferences("Prefer", 0);
		assertTrue(prefer.getBoolean("play", false));
		assertEquals("setting", prefer.getString("selectfont", null));

		// A value written to the screen's own preferences must show up in Prefer at once, without
		// the screen being reopened.
		settings.findPreference("key1").getSharedPreferences().edit().putString("selectfont", "bold").commit();
		assertEquals("bold", prefer.getString("selectfont", null));
	}

	@Test
	public void enableOpensTheLockScreenAndStartsTheService() {
		Start.click(settings, "key1");
		assertEquals(MainActivity.class.getName(), Start.nextActivity().getComponent().getClassName());
		// The check is contains rather than equals, so only this phrase has to appear in the
		// toast.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Scan your Thumb to Unlock"));
		assertEquals(MyService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void disableStopsTheServiceAndOkDismissesTheDialog() {
		Start.click(settings, "disablelock");
		// Disable stops the service and also shows an alert dialog.
		assertEquals(MyService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button click dismisses the dialog only once the looper has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void pickedBackgroundReachesTheLockScreen() {
		Start.click(settings, "gallery");
		BackGround picker = Start.started(BackGround.class, Start.nextActivity());
		GridView grid = picker.findViewById(R.id.grid_view);
		assertEquals(12, grid.getAdapter().getCount());
		// Position 4 is the fifth of the twelve tiles, bg5.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		assertTrue(picker.isFinishing());

		MainActivity lock = Start.lockScreen(settings);
		// bg5 is teal.
		assertEquals(0xFF008080, ((BitmapDrawable) lock.findViewById(R.id.image).getBackground()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void blinkPickerStepsAndWrapsAndSetsTheLockScreenCount() {
		Start.click(settings, "blink");
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView number = dialog.findViewById(R.id.numberEditText);
		StringBuilder seen = new StringBuilder();
		// Nine up taps from the starting 2 go 3 through 10, then wrap to 2; a down tap from 2
		// wraps back to 10.
		for (int i = 0; i < 9; i++) {
			dialog.findViewById(R.id.upButton).performClick();
			seen.append(number.getText()).append(' ');
		}
		dialog.findViewById(R.id.downButton).performClick();
		seen.append(number.getText());
		assertEquals("3 4 5 6 7 8 9 10 2 10", seen.toString());

		// A pick of 10 gives the lock screen a count of 19, and a pick of 2 gives 3, twice the
		// pick less one in both cases.
		assertEquals(19, Start.lockScreen(settings).count);
		// The dialog stays usable after a lock screen has opened; the next lock screen reads the
		// new pick when it starts.
		dialog.findViewById(R.id.upButton).performClick();
		assertEquals(3, Start.lockScreen(settings).count);
	}

	private Intent handedOn(String key) {
		Start.click(settings, key);
		Intent intent = Start.nextActivity();
		// Every entry that leaves the app must mark its intent for a new task.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return intent;
	}

	@Test
	public void shareOffersTheStoreLink() {
		Intent chooser = handedOn("share");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared link must end with the store details path for this package.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.cydetix.finger.scanner"));
	}

	@Test
	public void rateOpensThisAppsStorePage() {
		assertEquals("market://details?id=com.cydetix.finger.scanner", handedOn("Rate").getDataString());
	}

	@Test
	public void moreAppsListsThePublishersApps() {
		// The space in the publisher name is encoded as %20.
		assertEquals("market://search?q=pub:Sample%20Studio", handedOn("moreapps").getDataString());
	}

	@Test
	public void otherAppsOpenTheirStoreEntries() {
		assertEquals("market://search?q=Green%20Leaves", handedOn("greenleaves").getDataString());
		assertEquals("market://search?q=Autumn%20Leaves", handedOn("autumnleaves").getDataString());
		assertEquals("market://search?q=Lovely%20Heart", handedOn("lovelyheart").getDataString());
	}

	@Test
	public void feedbackOpensAMailAboutThisApp() {
		Intent mail = handedOn("feedback");
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		// The subject must hold the app's name as taken from R.string.app_name.
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Finger Print Scanner"));
	}
}
