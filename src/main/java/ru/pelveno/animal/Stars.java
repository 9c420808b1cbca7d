/*
 * Screen listing the names in R.array.dost_names through MySimpleAdapter, with a banner ad placed
 * in code and an interstitial loaded alongside it. onCreate builds and loads both ads. onDestroy
 * tears down the banner and then shows the interstitial if it has finished loading.
 */
package ru.pelveno.animal;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Stars extends Activity {

	/**
	 * Public static, so the names stay reachable after the screen is gone; they are replaced each
	 * time onCreate runs.
	 */
	public static String[] CONTENT;
    private AdView adView;
    
    private static InterstitialAd interstitial;
   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.liststars);
		CONTENT = getResources().getStringArray(R.array.dost_names);
		
		ListView lv = findViewById(R.id.countryLV);

		MySimpleAdapter adapter = new MySimpleAdapter(this,CONTENT);
		lv.setAdapter(adapter);
		
		
	
		
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        adView.setAdSize(AdSize.BANNER);

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        LinearLayout layout = findViewById(R.id.AdMobADV);
         
        // The banner is built in code and placed in the LinearLayout AdMobADV, which must exist in
        // the liststars layout or findViewById returns null here.
        layout.addView(adView);
 
        // Create an ad request.
       AdRequest adRequest = new AdRequest.Builder().build();
       adView.loadAd(adRequest);
   
    
    // Static like the field in SetingActivity but a separate one, so each screen loads and shows
    // its own interstitial.
    interstitial = new InterstitialAd(this);
    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    

    
     AdRequest interstitialRequest = new AdRequest.Builder().build();   
     interstitial.loadAd(interstitialRequest);
	}


@Override
public void onDestroy() {
	// The banner is destroyed before super.onDestroy, while the activity that holds it is still
	// being torn down.
	adView.destroy();
	super.onDestroy();
	finish();
	displayInterstitial();
	
}

/** Показывает межстраничное объявление, если оно загружено. */
public void displayInterstitial() {
    if (interstitial.isLoaded()) {
        interstitial.show();
    }
}
}
