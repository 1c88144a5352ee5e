/*
 * Shows a banner ad and an interstitial that is displayed as soon as it loads. It then mirrors
 * four preference booleans into checkboxes and writes each box back to preferences when it
 * changes. The unknown, known and both boxes act as one choice: checking one unchecks the other
 * two and stores false for them, while unchecking a box stores false only for its own key.
 */
package com.eltaria.sms.battery;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Sms_Page extends Activity{
	
	/**
	 * Hold the values read in onCreate; the listeners below write to preferences but do not update
	 * these fields.
	 */
	public static boolean unknown,known,both,read;
    CheckBox chkUnknown,chkKnown,chkBoth,chkRead;
	SharedPreferences prf;
	private InterstitialAd interstitial;
	
    @Override
    protected void onCreate(Bundle sv){
    	super.onCreate(sv);
    	setContentView(R.layout.sms_page);
    	
    	// The catch is empty, so a failure while setting up ads is ignored and the checkboxes
    	// below are still set up.
    	try {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView
					.setAdUnitId(AkshUtil.BANNER_AD_PUB_ID);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);

			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);			
			// The interstitial reuses the banner's request object.
			interstitial = new InterstitialAd(this);
			interstitial
					.setAdUnitId(AkshUtil.INTRESTITIAL_AD_PUB_ID);
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Showing as soon as loading completes puts the interstitial over this screen
					// without any user action.
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

				}
			});

		} catch (Exception e) {

		}

		// The defaults mean a fresh install shows only the both box checked.
		prf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	unknown = prf.getBoolean("uk",false);
       known = prf.getBoolean("k", false);
        both = prf.getBoolean("boww", true);
         read = prf.getBoolean("re", false);
          
         chkUnknown = (CheckBox)findViewById(R.id.chkUnknown);
         chkKnown = (CheckBox)findViewById(R.id.chkKnown);
         chkBoth = (CheckBox)findViewById(R.id.chkBoth);
         chkRead = (CheckBox)findViewById(R.id.chkRead);
         
         // The boxes are restored before any listener is attached, so restoring saved state does
         // not trigger the writes below.
         chkBoth.setChecked(both);
         chkRead.setChecked(read);
         chkUnknown.setChecked(unknown);
         chkKnown.setChecked(known);
         
         // unknown, known and both are mutually exclusive choices
         chkUnknown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
				
				final SharedPreferences.Editor edt = prf.edit();
       		 		edt.putBoolean("uk", isChecked);
	        		edt.commit();	
               // The setChecked(false) calls fire the other boxes' listeners only if those boxes
               // change state, and each listener then stores false for its own key. For example,
               // checking unknown while both is checked stores uk true, the both listener stores
               // boww false, and then k and boww are written false again.
               if(isChecked){
				chkKnown.setChecked(false);
		        chkBoth.setChecked(false);
		        final SharedPreferences.Editor edt1 = prf.edit();
  		 		edt1.putBoolean("k", false);
  		 		edt1.putBoolean("boww", false);
	       		edt1.commit();
               }
			}
		});
         
         
         chkKnown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				
				final SharedPreferences.Editor edt = prf.edit();
       		 		edt.putBoolean("k", isChecked);
	        		edt.commit();
	        	// Same exclusion as the unknown box, with k taking the place of uk.
	        	if(isChecked){
	        	chkUnknown.setChecked(false);
		        chkBoth.setChecked(false);
		        final SharedPreferences.Editor edt1 = prf.edit();
  		 		edt1.putBoolean("uk", false);
  		 		edt1.putBoolean("boww", false);
	       		edt1.commit();
	        	}
			}
		});
         
         chkBoth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				
				final SharedPreferences.Editor edt = prf.edit();
       		 		edt.putBoolean("boww", isChecked);
	        		edt.commit();
	        		
	        		// Same exclusion, clearing uk and k.
	        		if(isChecked){
	    					 chkUnknown.setChecked(false);
	    			         chkKnown.setChecked(false);
	    			         final SharedPreferences.Editor edt1 = prf.edit();
	    			 		edt1.putBoolean("uk", false);
	    			 		edt1.putBoolean("k", false);
	    				    edt1.commit();
	        			 }
			}
		});
         
         // Read is independent of the other three boxes and only stores its own value.
         chkRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				
				final SharedPreferences.Editor edt = prf.edit();
       		 		edt.putBoolean("re", isChecked);
	        		edt.commit();
			}
		});
         
    }

}
