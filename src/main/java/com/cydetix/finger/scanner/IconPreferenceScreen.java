/*
 * A plain Preference with no behaviour of its own; it only gives the XML a class to inflate.
 */
package com.cydetix.finger.scanner;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * The Enable entry of R.xml.setting. ThumbPreference gives it the launchbutton icon through
 * setIcon(Drawable), which the preference shows beside its title.
 */
public class IconPreferenceScreen extends Preference {

	/**
	 * This is the constructor the preference inflater calls, passing the attributes from the XML.
	 */
	public IconPreferenceScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
