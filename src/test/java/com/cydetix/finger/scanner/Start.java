/*
 * Shared steps for the tests. They find the launcher activity from the package's launch intent,
 * start activities through Robolectric's whole lifecycle, tap settings entries by key, and read
 * what the app started next. Each step ends by idling the main looper, so posted work and
 * broadcasts are done before the caller asserts. Started activities queue on the application
 * shadow and nextActivity takes them off one at a time, so a caller that does not care about an
 * intent must still take it.
 */
package com.cydetix.finger.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: `mvn -q test -Dtest=Start` prints the titles that the
 * launcher activity shows. The tests start the app through the same steps.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void main() {
		ListAdapter list = settings().getListView().getAdapter();
		for (int i = 0; i < list.getCount(); i++) {
			// Each adapter item is a Preference, so its title is printed in the order the list
			// shows it.
			System.out.println(((Preference) list.getItem(i)).getTitle());
		}
	}

	/** The launcher activity, started from the launcher intent of the app's package. */
	static ThumbPreference settings() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		try {
			// The class named by the launch intent must be ThumbPreference or a subclass;
			// otherwise asSubclass throws ClassCastException.
			return started(Class.forName(launch.getComponent().getClassName())
					.asSubclass(ThumbPreference.class), launch);
		} catch (ClassNotFoundException e) {
			// A launcher class that cannot be loaded fails the test as an assertion error, not as
			// a checked exception.
			throw new AssertionError(e);
		}
	}

	static <T extends Activity> T started(Class<T> activity, Intent intent) {
		// setup runs create, start, postCreate, resume and makes the activity visible.
		T started = Robolectric.buildActivity(activity, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return started;
	}

	/** Clicks the entry with this key in the settings list, as a tap on it does. */
	static void click(ThumbPreference settings, String key) {
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
				// The view is null, and the position doubles as the id. The loop does not stop at
				// a match, so every entry with this key is clicked.
				list.performItemClick(null, i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The lock screen as Enable on the settings screen opens it. */
	static MainActivity lockScreen(ThumbPreference settings) {
		// The Enable entry has the key "key1"; its click queues the MainActivity intent that is
		// started next.
		click(settings, "key1");
		return started(MainActivity.class, nextActivity());
	}

	/** The intent of the next activity that the app started. */
	static Intent nextActivity() {
		// Returns null when nothing is left on the queue, as ServiceTest relies on.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
