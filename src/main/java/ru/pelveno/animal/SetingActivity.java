/*
 * Settings screen with four toggles, each saved as a boolean under the key "true" in its own
 * SharedPreferences file. onCreate reads the files into the toggles and only then attaches
 * listeners, which commit every change at once. The sound toggle also plays a sample through a
 * static MediaPlayer, and the vibration toggle gives a short buzz. The reset button deletes every
 * preference file and ends the process. An interstitial ad loaded at start is shown from onDestroy
 * if it is ready.
 */
package ru.pelveno.animal;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class   SetingActivity extends Activity {
	
	/**
	 * Filled from R.array.seting in onCreate; the reset handler uses index 4 as its toast text, so
	 * the array needs at least five items.
	 */
	public static String[] CONTENT;
	/**
	 * Static, so one player is shared by every instance; it is released before a new one is made
	 * and again in onDestroy.
	 */
	static MediaPlayer mediaPlayer;
	 
	private static InterstitialAd interstitial;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature has to run before setContentView, which is why it comes ahead of
		// the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.seting_main);
	 
		CONTENT = getResources().getStringArray(R.array.seting);
		
		
		
		
		    SharedPreferences prefSound = getSharedPreferences("Pref_sound", MODE_PRIVATE);  
		    // Defaults when nothing is stored: sound on, vibration off, "Pref_sluchie" on,
		    // "Pref_times" off.
		    boolean soundOn=prefSound.getBoolean("true", true);
		    
		    SharedPreferences prefVibro = getSharedPreferences("Pref_vibro", MODE_PRIVATE);  
		    boolean vibroOn=prefVibro.getBoolean("true", false);
		    
		    SharedPreferences prefSluch = getSharedPreferences("Pref_sluchie", MODE_PRIVATE);  
		    boolean sluchOn=prefSluch.getBoolean("true", true);
		    
		    SharedPreferences prefTimes = getSharedPreferences("Pref_times", MODE_PRIVATE);  
		    boolean timesOn=prefTimes.getBoolean("true", false);
			
		final ToggleButton  sound = findViewById(R.id.tog_sound);
		final ToggleButton  vibro = findViewById(R.id.tog_vibro);
		final ToggleButton  sluch = findViewById(R.id.tog_sluch);
		final ToggleButton  times = findViewById(R.id.tog_times);
		final Button  reset = findViewById(R.id.butcancel);
		
		// The checked states are set before any listener exists, so restoring them writes nothing
		// and plays no sound or vibration.
		sound.setChecked(soundOn); //чтение 
		vibro.setChecked(vibroOn);
		sluch.setChecked(sluchOn);
		times.setChecked(timesOn);
		
		
		
		
		
		times.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		

			@Override
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				SharedPreferences prefTimes = getSharedPreferences("Pref_times", MODE_PRIVATE);
				
				// Both branches store the toggle's current state, so after each change the file
				// matches the toggle.
				if (!times.isChecked()) {
					
					SharedPreferences.Editor ed = prefTimes.edit();
					ed.putBoolean("true", times.isChecked());
					ed.commit();
				
				}
				
				else
	
				 {
					
					SharedPreferences.Editor ed = prefTimes.edit();
					ed.putBoolean("true", times.isChecked());
					ed.commit();
						
				 }
			}}
						
						);
		
		sluch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			
			@Override
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				SharedPreferences prefSluch = getSharedPreferences("Pref_sluchie", MODE_PRIVATE);
				
				
				if (!sluch.isChecked()) {
					
					SharedPreferences.Editor ed = prefSluch.edit();
					ed.putBoolean("true", sluch.isChecked());
					ed.commit();
				
				}
				
				else
	
				 {
					
					SharedPreferences.Editor ed = prefSluch.edit();
					ed.putBoolean("true", sluch.isChecked());
					ed.commit();
						
				 }
			}}
						
						);
		
		reset.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(final View v) {
				
				 
				// Posting runs the reset after the click has finished being handled.
				v.post(new Runnable() {
					  @Override
					  public void run() {
				 
			    // сброс настроек: удаляем все файлы SharedPreferences и закрываем приложение
			    File sharedPrefsDir = new File(getApplicationInfo().dataDir + "/shared_prefs/");
			    // listFiles returns null when the directory is missing or unreadable, hence the
			    // check before looping.
			    File[] prefFiles = sharedPrefsDir.listFiles();
			    if (prefFiles != null) {
			    for (File file : prefFiles) {
			        file.delete();
			        
			    }
			    }
				Toast toast = Toast.makeText(SetingActivity.this, CONTENT[4], Toast.LENGTH_SHORT);
				toast.show();
				// The process exits once the toast has had its two seconds on screen.
				v.postDelayed(new Runnable() {
					  @Override
					  public void run() {
				// Ending the process also drops any preference values still cached in memory, so
				// the next start reads the defaults.
				System.exit(0);
				finish(); } }, 2000); } });
				
				}
			});	
	
		
		
		
		
		sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				SharedPreferences prefSound = getSharedPreferences("Pref_sound", MODE_PRIVATE);
				
				
				// Turning sound on stops and releases any earlier player before creating a new
				// one, so at most one plays R.raw.sound at a time.
				if (sound.isChecked()) {
					
					 SharedPreferences.Editor ed = prefSound.edit();
					 ed.putBoolean("true", sound.isChecked());
					 ed.commit();
				 
					 if (mediaPlayer != null) {
							mediaPlayer.stop();
							mediaPlayer.release();
							mediaPlayer = null;
						}
						  
						mediaPlayer = MediaPlayer.create(SetingActivity.this, R.raw.sound);
					
					mediaPlayer.start();
					 
			 } 
				
				else

	 {
					// Turning sound off releases the player before saving, so no sample keeps
					// playing.
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						mediaPlayer.release();
						mediaPlayer = null;
					}
					 SharedPreferences.Editor ed = prefSound.edit();
					 ed.putBoolean("true", sound.isChecked());
					 ed.commit();
				
				
				 
				 
			
				 }
				
			
				
			}
		
		});
		
		
		vibro .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				SharedPreferences prefVibro = getSharedPreferences("Pref_vibro", MODE_PRIVATE);
				
				if (vibro.isChecked()) {
					
					 SharedPreferences.Editor ed = prefVibro.edit();
					 ed.putBoolean("true", vibro.isChecked());
					 
					 ed.commit();
					 
					 // A 30 ms buzz, made only when vibration is switched on.
					 Vibrator vibe = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);
					 vibe.vibrate(30);
					
			 } 
				
				else

	 {
					 SharedPreferences.Editor ed = prefVibro.edit();
					 ed.putBoolean("true", vibro.isChecked());
					
					 ed.commit();
					
				
				 }
				
			
				
			}
		
		});
		
      
        // A new interstitial replaces the static one each time the screen is created and starts
        // loading at once, so it may be ready by the time onDestroy tries to show it.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        
 
		// Создание общего запроса .
        AdRequest interstitialRequest = new AdRequest.Builder().build();
 
		// Начать загрузку межстраничного объявления
        interstitial.loadAd(interstitialRequest);
	}

@Override
public void onDestroy() {
	super.onDestroy();
	// Releasing the shared player here keeps a sample started by the sound toggle from outliving
	// the screen.
	if (mediaPlayer != null) {
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
	}
	finish();
	// The ad is shown only if loading has finished; otherwise leaving the screen shows nothing.
	displayInterstitial();
	
}

/** Показывает межстраничное объявление, если оно загружено. */
public void displayInterstitial() {
    if (interstitial.isLoaded()) {
        interstitial.show();
    }
}




}
