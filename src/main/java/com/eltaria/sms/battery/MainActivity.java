/*
 * Runs the app's home screen: it shows a banner ad and an interstitial that appears once loaded,
 * keeps the event checkbox in step with the "yy" preference and the static event flag, and opens
 * the call, SMS or battery screen from three image buttons. Pressing back opens a borderless
 * dialog instead of closing; its buttons quit, open an external page, or dismiss the dialog and
 * request another interstitial. The interstitial listener attached in onCreate is reused, so a
 * reload from the dialog also shows the ad once it arrives.
 */
package com.eltaria.sms.battery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class MainActivity extends Activity implements OnClickListener {

	ImageView btncall, btnsms, btnbattery;

	CheckBox chkEvent;

	SharedPreferences prf;
	/**
	 * Mirrors the "yy" checkbox; kept static so that CalendarTest can also set it.
	 */
	public static boolean event = false;
	Timer timer;
	int i = 1;
	private Dialog m_dialog;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Ad setup errors are swallowed, so the screen still builds when ads cannot be created.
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

		chkEvent = (CheckBox) findViewById(R.id.chkEvent);
		// "yy" defaults to true, so the box starts checked on first run.
		if (prf.getBoolean("yy", true)) {
			chkEvent.setChecked(true);
		} else {

			chkEvent.setChecked(false);
		}

		// Writes the restored value back and sets event before the listener is attached, so this
		// restore does not fire the listener.
		if (chkEvent.isChecked()) {
			event = true;
			Editor edt = prf.edit();
			edt.putBoolean("yy", event);
			edt.commit();

		} else {
			event = false;
			Editor edt = prf.edit();
			edt.putBoolean("yy", event);
			edt.commit();
		}
		chkEvent.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Each toggle updates the static flag and commits "yy" at once.
				event = isChecked;
				Editor edt = prf.edit();
				edt.putBoolean("yy", event);
				edt.commit();
			}
		});
		btncall = (ImageView) findViewById(R.id.btnCall);
		btnsms = (ImageView) findViewById(R.id.btnSms);
		btnbattery = (ImageView) findViewById(R.id.btnBattery);

		// One listener serves all three buttons, and onClick tells them apart by view id.
		btncall.setOnClickListener(this);
		btnsms.setOnClickListener(this);
		btnbattery.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {

		// Ids that match no case here are ignored.
		switch (v.getId()) {
		case R.id.btnCall:
			Intent callIntent = new Intent(getApplicationContext(),
					Call_Page.class);
			startActivity(callIntent);
			break;
		case R.id.btnSms:
			Intent smsIntent = new Intent(getApplicationContext(),
					Sms_Page.class);
			startActivity(smsIntent);
			break;
		case R.id.btnBattery:
			Intent batteryIntent = new Intent(getApplicationContext(),
					Battery_Page.class);
			startActivity(batteryIntent);
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Back opens the dialog instead of finishing this activity.
		showCustomDialog();
	}

	public void showCustomDialog() {
		// A new dialog is built on each back press; m_dialog holds the latest one so the click
		// handler can dismiss it.
		m_dialog = new Dialog(MainActivity.this, R.style.Dialog_No_Border);

		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View m_view = LayoutInflater.from(MainActivity.this).inflate(
				R.layout.custom_dialog, null);

		LinearLayout m_main = (LinearLayout) m_view
				.findViewById(R.id.cadllMain);

		/** change the background of the linear layout. */
		m_main.setBackgroundResource(R.drawable.btn_style_roundcorner);

		/** Initialize the Buttons. */

		Button m_btnOk = (Button) m_view.findViewById(R.id.cadbtnYes);
		Button m_btnCancel = (Button) m_view.findViewById(R.id.cadbtnNo);
		Button m_btnMore = (Button) m_view.findViewById(R.id.cadbtnMore);

		OnClickListener m_clickListener = new OnClickListener() {

			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.cadbtnYes:
					m_dialog.dismiss();
					// Yes closes the dialog and then finishes this activity.
					finish();
					break;
				case R.id.cadbtnMore:
					m_dialog.dismiss();
					String url = "https://play.google.com/store/apps/developer?id=Sample+Studio";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
					break;
				case R.id.cadbtnNo:

					// No requests a fresh interstitial, which the listener from onCreate shows as
					// soon as it loads.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AdRequest adRequest = new AdRequest.Builder()
									.build();
							interstitial.loadAd(adRequest);
						}
					});
					m_dialog.dismiss();
					break;

				default:
					break;
				}
			}
		};

		m_btnOk.setOnClickListener(m_clickListener);
		m_btnCancel.setOnClickListener(m_clickListener);
		m_btnMore.setOnClickListener(m_clickListener);

		m_dialog.setContentView(m_view);
		m_dialog.show();
	}

}
