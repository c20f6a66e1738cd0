/*
 * Shows a full-screen lock screen with a fingerprint-scanner look. Holding the thumb image starts
 * a sweeping rod and a blinking lock icon, and the screen closes only when the finger is lifted
 * after exactly the set number of rod sweeps. onCreate disables the keyguard and picks the
 * background and target count from static fields of BackGround and ThumbPreference. It also fills
 * in clock, date, carrier and battery text, then starts MyService plus a call-state listener that
 * closes the screen when a call goes off hook. onTouch, onAnimationRepeat and stopAnimation share
 * donecount, touched and doneunlock, and onDestroy undoes the battery and phone registrations made
 * in onCreate.
 */
package com.cydetix.finger.scanner;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity implements View.OnTouchListener,Animation.AnimationListener{
	ImageView thumb;
	int width;
	int height;
	private ImageView btnCapturePicture;
	// Activity request codes
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	ImageView rod;
	Animation animation; 
	private android.widget.RelativeLayout.LayoutParams layoutParams;
	/**
	 * Number of rod repeats the finger must stay down for; set once in onCreate to 3 by default,
	 * or 2*blinkcount-1 for blinkcount 2 to 10.
	 */
	int count;
	ImageView imageView;
	SharedPreferences spref,mPrefs;
	boolean play;	
	SharedPreferences.Editor edit;
    ImageView unlock;
    MediaPlayer mp;
    TextView day,date,hour;
    Context context;
    BroadcastReceiver mReceiver;
    /**
     * Rod repeats counted while touched; compared with count on ACTION_UP and reset to 0 after
     * every release.
     */
    int donecount=0;
    /**
     * True from ACTION_DOWN until release, so a second down event cannot restart the rod and blink
     * while they run.
     */
    boolean doneunlock=false;
    boolean done=false;
    /**
     * Gates onAnimationRepeat so repeats are counted only while the finger is on the thumb image.
     */
    boolean touched=false;
    private StartAppAd startAppAd = new StartAppAd(this);
    lockScreenReeiver lsc;
    PhoneStateListener phoneStateListener;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		setContentView(R.layout.activity_main);
		StartAppAd.showSlider(this);
		
		 // textBatteryLevel must be found before the receiver is registered, because
		 // battery_receiver writes to this view as soon as a battery broadcast arrives.
		 textBatteryLevel = (TextView)findViewById(R.id.batterytxtview);
	        
	        registerBatteryLevelReceiver();
	        
	        getNWInfo(context);
			
			// The keyguard is disabled here and again below with a second lock, and the two window
			// flags let this window show above or in place of the system lock screen.
			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			KeyguardManager.KeyguardLock k1 = km.newKeyguardLock("IN");
			k1.disableKeyguard();
		
		
		// The height sets how far the rod travels in startrodmov, a third of the screen.
		Display display = getWindowManager().getDefaultDisplay();
	    width = display.getWidth();  
	    height = display.getHeight();
	    
	    //to dismiss the keyguard
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		 KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE);
		    KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
		    lock.disableKeyguard();
		
		Resources res = getResources();
		LinearLayout ll = (LinearLayout)findViewById(R.id.image);

		// The "Prefer" preferences hold the "play" flag, read further down, which turns all sounds
		// on or off.
		spref=getSharedPreferences("Prefer",Context.MODE_PRIVATE);
		edit=spref.edit();
	
		
		
		 unlock = (ImageView)findViewById(R.id.lock);
		thumb=(ImageView)findViewById(R.id.thumb_img);
		thumb.setOnTouchListener(this);
	
		rod=(ImageView)findViewById(R.id.rod);
		
		// to set the background
		if(BackGround.selectBackground){
			if(BackGround.setImage==0)
			{
				Drawable drawable = res.getDrawable(R.drawable.bg1);
				ll.setBackgroundDrawable(drawable);
			}
			else if(BackGround.setImage==1)
				{
					Drawable drawable = res.getDrawable(R.drawable.bg2);
					ll.setBackgroundDrawable(drawable);
				}
			else if(BackGround.setImage==2)
			{
				Drawable drawable = res.getDrawable(R.drawable.bg3);
				ll.setBackgroundDrawable(drawable);
			}
			else if(BackGround.setImage==3)
			{
				Drawable drawable = res.getDrawable(R.drawable.bg4);
				ll.setBackgroundDrawable(drawable);
			}
			else if(BackGround.setImage==4)
			{
				Drawable drawable = res.getDrawable(R.drawable.bg5);
				ll.setBackgroundDrawable(drawable);
			}
			else if(BackGround.setImage==5)
			{
				Drawable drawable = res.getDrawable(R.drawable.bg6);
				ll.setBackgroundDrawable(drawable);
			}
			else if(BackGround.setImage==6)
			{
				Drawable drawable = res.getDrawable(R.drawable.bg7);
				ll.setBackgroundDrawable(drawable);
			}
			else if(BackGround.setImage==7)
			{
				Drawable drawable = res.getDrawable(R.drawable.bg8);
				ll.setBackgroundDrawable(drawable);
			}
			else if(BackGround.setImage==8)
			{
				Drawable drawable = res.getDrawable(R.drawable.bg9);
				ll.setBackgroundDrawable(drawable);
			}
			else if(BackGround.setImage==9)
			{
				Drawable drawable = res.getDrawable(R.drawable.bg10);
				ll.setBackgroundDrawable(drawable);
			}
			else if(BackGround.setImage==10)
			{
				Drawable drawable = res.getDrawable(R.drawable.bg11);
				ll.setBackgroundDrawable(drawable);
			}
			else if(BackGround.setImage==11)
			{
				Drawable drawable = res.getDrawable(R.drawable.bg12);
				ll.setBackgroundDrawable(drawable);
			}
		}
		else
		{
			Drawable drawable = res.getDrawable(R.drawable.bg1);
			ll.setBackgroundDrawable(drawable);
		}
		//to set setting
		if(ThumbPreference.blinksel){	
			if(ThumbPreference.blinkcount==2)
			count=3;
			if(ThumbPreference.blinkcount==3)
			count=5;
			if(ThumbPreference.blinkcount==4)
			count=7;
			if(ThumbPreference.blinkcount==5)
			count=9;
			if(ThumbPreference.blinkcount==6)
			count=11;
			if(ThumbPreference.blinkcount==7)
			count=13;
			if(ThumbPreference.blinkcount==8)
			count=15;
			if(ThumbPreference.blinkcount==9)
			count=17;
			if(ThumbPreference.blinkcount==10)
			count=19;
			}
	
			else
		   {
			count=3;
		   }
		
		day=(TextView)findViewById(R.id.day);
		date=(TextView)findViewById(R.id.date);
		hour=(TextView)findViewById(R.id.hour);
		
		Typeface fonts = Typeface.createFromAsset(getAssets(),
                "fonts/JOKERMAN.TTF");
		day.setTypeface(fonts);
		date.setTypeface(fonts);
		hour.setTypeface(fonts);
		
		hour.setTextSize(40);
		day.setTextSize(20);
		date.setTextSize(20);
		
	    // Day, date and time are written only in onCreate and onResume. Nothing refreshes them
	    // while the screen stays open. The date reads day of month, full month name and year,
	    // separated by spaces.
	    Calendar cal = Calendar.getInstance();
	    SimpleDateFormat month_date = new SimpleDateFormat("MMMMMMMMMM");
	    String mMonth = month_date.format(cal.getTime()); 
		int mYear = cal.get(Calendar.YEAR);
		int mDay = cal.get(Calendar.DAY_OF_MONTH);
		
		SimpleDateFormat sdf1 = new SimpleDateFormat("EEEEEEE");
		Date d=new Date();
		String dayOfTheWeek = sdf1.format(d);
		day.setText(dayOfTheWeek);
		
		date.setText(mDay+" "+mMonth+" "+mYear);
		
		// Defaults to false, so every sound stays silent until the preference is set.
		play=spref.getBoolean("play", false);
		
		Log.i("check", "play "+play);
		
		// A launch carrying extra kill=1 closes at once. It returns before MyService and the call
		// listener start, so phoneStateListener stays null and onDestroy skips unregistering it.
		if (getIntent() != null &&
		        getIntent().hasExtra("kill") &&
		        getIntent().getExtras().getInt("kill") == 1) {
		    finish();
		    return;
		}
		
		// Failures while starting MyService or registering the listener are swallowed, so the lock
		// screen still shows.
		try
		 {
		 startService(new Intent(this, MyService.class));
		 // Create a new PhoneStateListener
		 phoneStateListener = new StateListener();
		 // Get the telephony manager
		 TelephonyManager telephonyManager = (TelephonyManager) 
		 
		 this.getSystemService(Context.TELEPHONY_SERVICE);
		 // Start listing for changes in the call state
		 
		 telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
		 } 
		catch(Exception ignored)
		{
		} 
	}
   
	/**
	 * Closes the lock screen when a call goes off hook, so it no longer covers the call; other
	 * call states are ignored.
	 */
	class StateListener extends PhoneStateListener
	{
	@Override
	public void onCallStateChanged(int state,String incomingNumber)
	 {
	 super.onCallStateChanged(state, incomingNumber);
	 switch (state) 
	 {
	 case TelephonyManager.CALL_STATE_OFFHOOK:
	 try
	 { 
	 
	 System.out.println("call Activity off hook");
	 finish();
	 } 
	 catch (Exception ignored) 
	 {
	 }
	 break;
	 }
	 }
	 };
	
	
	
	  /**
	   * Puts the SIM operator name, with two leading spaces and a trailing newline, into
	   * R.id.textView.
	   */
	  private void getNWInfo(Context context) 
	    {
	        TelephonyManager tManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	        String networkOperator = tManager.getSimOperatorName();   
	        
	        TextView textView = (TextView) findViewById(R.id.textView);
	        textView.setText( "  " + networkOperator + "\n" );   
	    }
		
	  TextView textBatteryLevel = null;
	    
	    private void setBatteryLevelText(String s){
	        textBatteryLevel.setText(s);
	    }
	    
	    /**
	     * Turns the battery extras into a percentage: level 45 with scale 100 gives 45%, and level
	     * 3 with scale 5 gives 60%. A missing level or a scale of 0 or less leaves p at 0, so 0%
	     * is shown.
	     */
	    private BroadcastReceiver battery_receiver = new BroadcastReceiver(){

	        @Override
	        public void onReceive(Context context, Intent intent) {
	            boolean present = intent.getBooleanExtra("present", false);
	            int scale = intent.getIntExtra("scale", -1);
	            int level = intent.getIntExtra("level", -1);
	            int p = 0;
	            
	            Log.i("BatteryLevel", intent.getExtras().toString());        
	            
	            if(present){
	                if(level >= 0 && scale > 0){
	                    p = (level * 100) / scale; 
	                }
	                
	                String s = p + "%\n";    
	                
	                setBatteryLevelText(s);
	        
	            } else {
	                setBatteryLevelText("Battery not present!!!");
	            }
	        }
	    };
	    
	    private void registerBatteryLevelReceiver(){
	        IntentFilter battery_level_filter =
	            new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	        registerReceiver(battery_receiver, battery_level_filter);
	    }
	    
	    
	
	
	@Override
	public void onAttachedToWindow() {
	   
	  // From 4.0 on, the type of a window that is already added may not change.
	  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	  	this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
	  super.onAttachedToWindow();
	
	}

	/**
	 * ACTION_DOWN starts a scan unless one is already running. ACTION_UP always stops it and
	 * compares the repeats counted with count: an exact match vibrates, plays the granted sound
	 * and finishes, while lifting too early or too late vibrates and plays the denied sound.
	 * Returning true keeps the later events of the gesture coming to this listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent events) {
		final int action = events.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:   
			
			if(!doneunlock){
				touched=true;
			  Log.i("check", "touch");
			 rod.setVisibility(View.VISIBLE);
		  imgblink();
			startrodmov();
			
			}
		
			
		break;
		
		case MotionEvent.ACTION_UP:
			touched=false;
			rod.setVisibility(View.INVISIBLE);
			stopAnimation();
			stopimgblink();
			if(donecount==count){
				Log.i("check", "count compared");
				Vibrator vb=(Vibrator)getSystemService(VIBRATOR_SERVICE);
				vb.vibrate(500);
			  mpGranted();
		  finish();
			}
			else 
			{
				Vibrator vb=(Vibrator)getSystemService(VIBRATOR_SERVICE);
				vb.vibrate(500);
			  mpDenied();
			}
		 // Reset on every release so the next attempt counts from zero.
		 donecount=0;
		}
		
		return true;
	}
	
	/**
	 * Uses 12-hour time without AM or PM, for example 03:07.
	 */
	private void time() {
		 SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
		 
		 Date d = new Date();
		 
		    hour.setText(sdf.format(d));
		 
	}
	
	/**
	 * Fades the lock icon from opaque to clear over 900 ms and back, repeating until stopimgblink
	 * clears it.
	 */
	public void imgblink(){
		doneunlock=true;		
		 AlphaAnimation blinkanimation= new AlphaAnimation(1, 0);
		 blinkanimation.setDuration(900);
		 blinkanimation.setInterpolator(new LinearInterpolator());
		 blinkanimation.setRepeatCount(Animation.INFINITE);
		 blinkanimation.setRepeatMode(Animation.REVERSE);
		 unlock.setAnimation(blinkanimation);
		 unlock.startAnimation(blinkanimation);
		 Log.i("check", "blink");
	}
	
	/**
	 * Moves the rod down a third of the screen height over 600 ms and back again. It repeats 19
	 * times, 20 legs or about 12 s in all. Each repeat calls onAnimationRepeat, so the largest
	 * count, 19, can still be reached before the rod stops.
	 */
	public void startrodmov(){
		doneunlock=true;
		animation=new TranslateAnimation(0,0,0,height/3);
		animation.setDuration(600);
		animation.setFillAfter(false);
		animation.setRepeatCount(19);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setAnimationListener(this);

		rod.setAnimation(animation);
		 mpBeep();
		rod.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Clearing the animation ends the repeat callbacks, and resetting doneunlock lets the next
	 * ACTION_DOWN start a new scan.
	 */
	public void stopAnimation(){
		doneunlock=false;
		rod.clearAnimation();
		}
	
	public void stopimgblink(){
		unlock.clearAnimation();
	}
	

	/**
	 * Refreshes the clock text each time the screen comes back.
	 */
	@Override
	public void onResume() {
	
		 time();
		super.onResume();
		startAppAd.onResume();
	}

	
	@Override
	public void onAnimationEnd(Animation animation) {
	}

	/**
	 * Each rod repeat while the finger is down counts one step and beeps.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
		if(touched){
			donecount++;
		Log.i("check", "value of donecount"+donecount);
		mpBeep();}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	
		
	}
	/**
	 * Back is passed only to StartAppAd; super.onBackPressed is not called.
	 */
	@Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
    }
	
	/**
	 * Each sound creates a new MediaPlayer, stores it in mp and releases it when playback
	 * completes. Nothing plays when "play" is false.
	 */
	public void mpBeep(){
		if(play){
		mp=MediaPlayer.create(this, R.raw.beep);

		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener () {

		@Override
		public void onCompletion(MediaPlayer mp) {
		mp.stop();
		mp.release();
		}

		});
	}
	}
	public void mpGranted(){
		if(play){
		mp=MediaPlayer.create(this, R.raw.access_granted);

		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener () {

		@Override
		public void onCompletion(MediaPlayer mp) {
		mp.stop();
		mp.release();
		}

		});
		}
	}
	public void mpDenied(){
		if(play){
		mp=MediaPlayer.create(this, R.raw.access_denied);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener () {
		
		@Override
		public void onCompletion(MediaPlayer mp) {
		  mp.stop();
		  mp.release();
		}
		
		});
	    }
	}
	
	static int s = 0;
	   
	/**
	 * Volume, power and camera keys start another MainActivity and report the key as handled; HOME
	 * is already caught in dispatchKeyEvent.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean isKeyHandled = false;
	     
	    if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
	            keyCode == KeyEvent.KEYCODE_POWER ||
	            keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
	            keyCode == KeyEvent.KEYCODE_CAMERA) {
	        isKeyHandled = true;
	        Intent i=new Intent(this,MainActivity.class);
	        startActivity(i);
	      
	    }
	    if(keyCode == KeyEvent.KEYCODE_HOME){
	        
	      isKeyHandled=true;
	    
	    }
	     
	    return isKeyHandled;
	}
	
	@Override 
	public boolean dispatchKeyEvent(KeyEvent event) { 

	// HOME is reported as handled; every other key goes on to onKeyDown.
	if(event.getKeyCode()==KeyEvent.KEYCODE_HOME){ System.out.println("samuellllllllllllll"); return true;
	}

	return super.dispatchKeyEvent(event); 
	} 
	   
	@Override 
	protected void onStop() 
	{ 
	super.onStop();
	}
	
	
	
	
	@Override 
	public void onPause() { 
	super.onPause();
	} 

	
	/**
	 * Undoes the registrations from onCreate. The battery receiver is always registered there, but
	 * the phone listener can be null after a kill launch or a failed start.
	 */
	@Override
	public void onDestroy() {
		unregisterReceiver(battery_receiver);
		if (phoneStateListener != null)
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
		

	}

	
}
