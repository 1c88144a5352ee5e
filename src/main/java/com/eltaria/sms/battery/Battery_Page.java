/*
 * Lets the user switch the battery-watching service on or off with a checkbox and set a percentage
 * threshold with a seek bar. Both values live in the default shared preferences under "tt" and
 * "pp", which is how Battery_Service learns the threshold; the static pr_value mirrors the current
 * threshold. Before the widgets are wired, a banner ad and an interstitial ad are requested, and
 * the interstitial is shown as soon as it loads. Saved state is pushed into the widgets before
 * their listeners are attached, so restoring it does not fire those listeners.
 */
package com.eltaria.sms.battery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Battery_Page extends Activity {

	SeekBar seek;
	SharedPreferences prf;
	TextView txt_sk;
	CheckBox chk;
	/**
	 * Mirrors the checkbox; true when the battery service should be running.
	 */
	public boolean bt = true;
	
	public static int pr_value;
private InterstitialAd interstitial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battery_page);
		// Ad setup failures are swallowed so that the preference controls below are still set up.
		try {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(AkshUtil.BANNER_AD_PUB_ID);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(AkshUtil.INTRESTITIAL_AD_PUB_ID);
			// One request object serves both the banner and the interstitial.
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {

				public void onAdLoaded() {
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
		prf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		seek = (SeekBar)findViewById(R.id.seekBar1);
		txt_sk =(TextView)findViewById(R.id.txtSeek);
		chk = (CheckBox)findViewById(R.id.chkBettry);
		
		if(prf.getBoolean("tt", true))
		{
			chk.setChecked(true);
		}else
		{
			chk.setChecked(false);
		}
		
		// Writes the restored state back and starts or stops the service to match, so opening this
		// screen brings the service in line with the stored setting.
		if(chk.isChecked())
		{
			bt = true;
			Editor edt = prf.edit();
			edt.putBoolean("tt", bt);
			edt.commit();
			startService(new Intent(this, Battery_Service.class));
		}
		else
		{
			bt = false;
			Editor edt = prf.edit();
			edt.putBoolean("tt", bt);
			edt.commit();
			stopService(new Intent(this, Battery_Service.class));
		}
		
		// Threshold defaults to 15 when "pp" was never saved.
		pr_value =prf.getInt("pp", 15);
		seek.setProgress(pr_value);
		// The label shows the threshold out of 100, e.g. 15 becomes "15/100".
		txt_sk.setText(String.valueOf(pr_value)+"/"+"100");
		
		chk.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Each toggle is committed at once and immediately starts or stops the service.
				bt = isChecked;
				Editor edt = prf.edit();
				edt.putBoolean("tt", bt);
				edt.commit();
				if (bt) {
					startService(new Intent(Battery_Page.this, Battery_Service.class));
				} else {
					stopService(new Intent(Battery_Page.this, Battery_Service.class));
				}
			}
		});

		seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				// Runs for every change, drags included, and commits "pp" each time, so the
				// service uses the new threshold on its next battery broadcast.
				pr_value = progress;
				Editor edt = prf.edit();
				edt.putInt("pp", pr_value);
				edt.commit();
				txt_sk.setText(String.valueOf(pr_value)+"/"+"100");
			}
		});
		
		
	}
}
