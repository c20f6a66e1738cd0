/*
 * Static helpers for the settings entries that leave the app. Each builds one intent: a store page
 * or store search, a share chooser, or an empty mail draft. Each then hands it to open, which is
 * the only place that adds the new-task flag and starts it.
 */
package com.cydetix.finger.scanner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands the phone the intents of the settings screen: store pages, the share sheet and mail.
 * Most callers pass the application context, so every intent starts in a new task.
 */
public class AUtils {

	public static void moreapps(Context context, String publisher) {
		open(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(publisher))));
	}

	public static void rate(Context context) {
		open(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}

	public static void share(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		// The shared text is a web link rather than a market link, built from the package name
		// like the rate link.
		send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
		open(context, Intent.createChooser(send, "Share via"));
	}

	public static void greenleaves(Context context) {
		search(context, "Green Leaves");
	}

	public static void autumnleaves(Context context) {
		search(context, "Autumn Leaves");
	}

	public static void lovelyheart(Context context) {
		search(context, "Lovely Heart");
	}

	public static void feedback(Context context) {
		// ACTION_SENDTO with a bare "mailto:" lets only mail apps answer and leaves the recipient
		// for the user to fill in.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback on " + context.getString(R.string.app_name));
		open(context, mail);
	}

	private static void search(Context context, String app) {
		open(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(app))));
	}

	private static void open(Context context, Intent intent) {
		// Without this flag, Android refuses to start an activity from a context that is not an
		// activity and throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If no installed app handles the intent, the ActivityNotFoundException goes up to the
		// caller.
		context.startActivity(intent);
	}
}
