/*
 * Settings screen for the fingerprint lock: it inflates the preference entries backed by the
 * "setting" file and attaches a click handler to each one. The handlers start or stop the lock
 * activity and MyService, open the background picker, call AUtils helpers, or open a blink-count
 * picker. onSharedPreferenceChanged does all of this wiring and also copies the font choice and
 * the play flag into the "Prefer" file. onCreate calls it once with a null key, and each later
 * change to "setting" runs it again. Screen size and blink choice live in static fields that other
 * classes can read through the class.
 */
package com.cydetix.finger.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

public class ThumbPreference extends PreferenceActivity implements
		OnSharedPreferenceChangeListener {
	
	private Button downButton;
	private Button upButton;
	private EditText editText;
	
	/**
	 * Display size in pixels, filled in by onCreate; static, so it is shared by every instance and
	 * readable without one.
	 */
	static int width;
	static int height;
	static int sound;
	 /**
	  * Becomes true once either arrow of the blink picker is pressed; nothing in this class sets
	  * it back to false.
	  */
	 static boolean blinksel = false;
	 static boolean enable = false;
	
    /**
     * Written to "Prefer" on every preference change; nothing in this class changes it from true.
     */
    static boolean play = true;
    AUtils u=new AUtils();
    
  
  
      /**
       * Last number chosen in the blink picker; it stays 0 until an arrow is pressed.
       */
      static int blinkcount;
      Activity context;

	SharedPreferences mPrefs;
	SharedPreferences sPrefs;
	/**
	 * Inclusive bounds of the blink picker; values is the current pick and starts at the lower
	 * bound.
	 */
	private int uprange=10;
	private int downrange=2;
	private int values = 2;
	private StartAppAd startAppAd = new StartAppAd(this);
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



			context = this;
			StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
			StartAppAd.showSplash(this, savedInstanceState);
			

		// The name must be set before addPreferencesFromResource, so that the inflated entries use
		// the same "setting" file that mPrefs opens below.
		getPreferenceManager().setSharedPreferencesName("setting");
		addPreferencesFromResource(R.xml.setting);
		mPrefs = getSharedPreferences("setting", Context.MODE_PRIVATE);

		mPrefs.registerOnSharedPreferenceChangeListener(ThumbPreference.this);

		// Called directly with a null key to attach the click handlers and copy the font on the
		// first load; the key is never read.
		onSharedPreferenceChanged(mPrefs, null);
		context = this;
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();  // deprecated
		 height = display.getHeight();  // deprecated

	}

	@SuppressLint("NewApi")
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		PreferenceManager mgr = getPreferenceManager();

		mgr.setSharedPreferencesMode(Context.MODE_PRIVATE);

		// The manager keeps pointing at "setting", the file this listener is registered on.
		mgr.setSharedPreferencesName("setting");
		IconPreferenceScreen enablePreference = (IconPreferenceScreen) findPreference("key1");
		Resources res = getResources();
		Drawable icon1 = res.getDrawable(R.drawable.launchbutton);
		enablePreference.setIcon(icon1);
		// When no font has been chosen, the default "setting" is returned, and that default is
		// copied as well.
		String font=sharedPreferences.getString("selectfont", "setting");
		SharedPreferences spref = getSharedPreferences("Prefer",
				Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = spref.edit();

			edit.putString("selectfont", font);
		
			edit.putBoolean("play",play);			
			// commit writes synchronously, so the copy is stored before the handlers are rewired.
			edit.commit();			

		// Each run of this method replaces the listeners with new ones, so rewiring on every
		// change does not pile up handlers.
		enablePreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				 startAppAd.showAd();
	   	         startAppAd.loadAd();

				
				Intent i = new Intent(ThumbPreference.this,
						MainActivity.class);
				startActivity(i);

				
				Toast.makeText(getApplicationContext()," Finger Print Scanner Enabled! Scan your Thumb to Unlock", Toast.LENGTH_LONG)
				.show();
				Intent localIntent = new Intent(ThumbPreference.this, MyService.class);
				startService(localIntent);

				// Returning false leaves the click to the preference's default handling after the
				// activity and service have been started.
				return false;
			}
		});

		Preference gallery = findPreference("gallery");
		gallery.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				startAppAd.showAd();
	   	         startAppAd.loadAd();
		
			
					Intent i = new Intent(ThumbPreference.this, BackGround.class);
					startActivity(i);
		
				return false;
			}
		});

		Preference pref = findPreference("moreapps");
		pref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				AUtils.moreapps(context,"Sample Studio");
				// This is the only handler that returns true, which marks the click as consumed.
				return true;
			}
		});


		Preference disablelock = findPreference("disablelock");
		disablelock.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				startAppAd.showAd();
	   	         startAppAd.loadAd();

				Intent localIntent = new Intent(ThumbPreference.this, MyService.class);
				// The service is stopped before the dialog appears; the dialog's Ok button only
				// dismisses it.
				stopService(localIntent);
				
	    		AlertDialog localAlertDialog = new AlertDialog.Builder(
	    				ThumbPreference.this).create();
	    		localAlertDialog.setTitle("  Finger Print Scanner ");
	    		localAlertDialog
	    				.setMessage("    Click Ok to disable Lock Screen");

	    		localAlertDialog.setButton(" Ok ",
	    				new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface dialogInterface,
	    							int which) {
	    						dialogInterface.dismiss();
	    					}
	    				});	    		
	    		
	    	    localAlertDialog.show();
				return false;
			}
		});

		Preference share = findPreference("share");
		share.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

              AUtils.share(getApplicationContext());
			
				return false;
			}
		});

		Preference Rate = findPreference("Rate");
		Rate.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				AUtils.rate(getApplicationContext());
				return false;
			}
		});
		

		Preference greenleaves = findPreference("greenleaves");
		greenleaves.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				AUtils.greenleaves(getApplicationContext());					

				return false;
			}
		});		

		Preference autumnleaves = findPreference("autumnleaves");
		autumnleaves.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				AUtils.autumnleaves(getApplicationContext());					

				return false;
			}
		});

		Preference lovelyheart = findPreference("lovelyheart");
		lovelyheart.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				AUtils.lovelyheart(getApplicationContext());					

				return false;
			}
		});

		Preference feed = findPreference("feedback");
		feed.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				AUtils.feedback(getApplicationContext());					

				return false;
			}
		});

        Preference blink_no = findPreference("blink");
        

		blink_no.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Each click builds a new dialog and new arrow listeners, and the button and text
				// fields are repointed to the newest dialog.
				Dialog dialog = new Dialog(context);
			    dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

			    dialog.setContentView(R.layout.main);
			    dialog.setTitle("Choose number of Blinks");

			    upButton = (Button) dialog.findViewById(R.id.upButton);
			    downButton = (Button) dialog.findViewById(R.id.downButton);

			    editText = (EditText) dialog.findViewById(R.id.numberEditText);
			    upButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 blinksel = true;
						downButton.setBackgroundResource(R.drawable.timepicker_down_normal);
						upButton.setBackgroundResource(R.drawable.timepicker_up_pressed);
						// Example: at 10 the guard passes and values becomes 11, then the check
						// below wraps it to 2.
						if(values<=uprange&&values>=downrange)
						{
							values++;
						}
						// wrap around to the lower end of the range
						if(values>uprange)
						{
							values=downrange;
						}
						
						editText.setText(""+values);
						// Copied after every press, so the static field always matches the number
						// shown.
						blinkcount=values;
						Log.i("check","value"+blinkcount);
				
					}
				});
			    
			    downButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						 blinksel = true;
						downButton.setBackgroundResource(R.drawable.timepicker_down_pressed);
						upButton.setBackgroundResource(R.drawable.timepicker_up_normal);
						// Example: at 2 the guard passes and values becomes 1, then the check
						// below wraps it to 10.
						if(values<=uprange&&values>=downrange)
						{
							values--;
						}
						// wrap around to the upper end of the range
						if(values<downrange)
						{
							values=uprange;
						}
						
						editText.setText(values+"");
						blinkcount=values;
						Log.i("check","value"+blinkcount);
				
					}
				});
			 
			    dialog.show();
			    
			    // Runs after show, so the first arrow press in each new dialog starts from 2: up
			    // gives 3, and down wraps to 10. blinkcount keeps its old value until then.
			    values=2;
				Log.i("check",values+"");
				
				
                return false;
			}
			
		});		
		
		}
}
