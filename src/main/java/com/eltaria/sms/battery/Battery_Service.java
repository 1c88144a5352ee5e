/*
 * Watches battery-level broadcasts while running and compares the computed percentage with the
 * threshold saved under "pp". When they are equal it stores the percentage in the static name
 * field and starts Battery_TTS; at any other level it stops Battery_TTS.
 */
package com.eltaria.sms.battery;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

public class Battery_Service extends Service {
	SharedPreferences pref;
	Handler handler = new Handler();
	/**
	 * The latest percentage as text, kept static so that other classes can read it.
	 */
	public static String name = "";

	@Override
	public IBinder onBind(Intent arg0) {
		// The service is only started, never bound.
		return null;
	}

	public void onCreate() {
		super.onCreate();

		registerReceiver(this.mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
	}

	public void onDestroy() {
		// Pairs with the registration in onCreate, so the receiver lives only as long as the
		// service.
		unregisterReceiver(this.mBatInfoReceiver);
		super.onDestroy();
	}

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			pref = PreferenceManager.getDefaultSharedPreferences(context);
			final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			Log.i("level and scale", "level: " + level + "; scale: " + scale);
			// Integer percentage, e.g. level 45 at scale 50 gives 90; the threshold is compared
			// with it.
			final int percentage = (100 * level) / scale;
			handler.post(new Runnable() {

				@Override
				public void run() {
					// This is an exact match only: with a threshold of 15, a reading of 15 starts
					// the speech service, while 14 or 16 stops it.
					if (percentage == pref.getInt("pp", 15)) {
						name = String.valueOf(percentage);
						context.startService(new Intent(context,Battery_TTS.class));
					}
					if (percentage < pref.getInt("pp", 15)) {
						name = String.valueOf(percentage);
						context.stopService(new Intent(context,Battery_TTS.class));

					}
					if (percentage > pref.getInt("pp", 15)) {
						name = String.valueOf(percentage);
						context.stopService(new Intent(context,Battery_TTS.class));

					}
				}
			});

		}
	};
}
