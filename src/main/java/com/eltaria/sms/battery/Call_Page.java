/*
 * Stores the user's choice among three checkboxes, named in code unknown, known and both, in the
 * default shared preferences under "uk1", "k1" and "boww1". When the user checks any box, the
 * other two are unchecked and stored as false, so a check leaves only that box on. Unchecking a
 * box changes nothing else. Stored values are applied before the listeners are attached, so
 * restoring them writes nothing.
 */
package com.eltaria.sms.battery;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Call_Page extends Activity {

	CheckBox chkUnknown, chkKnown, chkBoth;
	SharedPreferences prf;
	/**
	 * Copies of the stored choices taken when the screen is created; the listeners below update
	 * only the preferences, not these fields.
	 */
	public static boolean known, unknown,both;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_page);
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

		prf = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// When nothing has been stored yet, both starts on and the two narrower options start off.
		unknown = prf.getBoolean("uk1", false);
		known = prf.getBoolean("k1", false);
		both = prf.getBoolean("boww1", true);

		chkUnknown = (CheckBox) findViewById(R.id.chkUnknown);
		chkKnown = (CheckBox) findViewById(R.id.chkKnown);
		chkBoth = (CheckBox) findViewById(R.id.chkBoth);

		chkBoth.setChecked(both);
		chkUnknown.setChecked(unknown);
		chkKnown.setChecked(known);

		// Unchecking only stores false, so all three boxes can end up off.
		chkUnknown.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				Editor edt = prf.edit();
				edt.putBoolean("uk1", isChecked);
				edt.commit();

				if (isChecked) {
					// Calling setChecked on a box whose state changes fires that box's own
					// listener, which also stores false for its key; the explicit writes below
					// cover the same keys.
					chkKnown.setChecked(false);
					chkBoth.setChecked(false);
					Editor edt1 = prf.edit();
					edt1.putBoolean("k1", false);
					edt1.putBoolean("boww1", false);
					edt1.commit();
				}
			}
		});
		chkKnown.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				Editor edt = prf.edit();
				edt.putBoolean("k1", isChecked);
				edt.commit();

				if (isChecked) {
					chkUnknown.setChecked(false);
					chkBoth.setChecked(false);
					Editor edt1 = prf.edit();
					edt1.putBoolean("uk1", false);
					edt1.putBoolean("boww1", false);
					edt1.commit();
				}
			}
		});

		// Choosing both clears the two narrower options.
		chkBoth.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				Editor edt = prf.edit();
				edt.putBoolean("boww1", isChecked);
				edt.commit();

				if (isChecked) {
					chkUnknown.setChecked(false);
					chkKnown.setChecked(false);
					Editor edt1 = prf.edit();
					edt1.putBoolean("uk1", false);
					edt1.putBoolean("k1", false);
					edt1.commit();
				}
			}
		});

	}
}
