package com.eltaria.sms.battery;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;

/**
 * Speaks the caller's name set by PhoneListenerBroad once the speech engine is ready; stopping the
 * service silences it. The other speaking services differ only in the name they speak.
 */
public class TTS extends Service implements OnInitListener {

	TextToSpeech tts;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The service is its own listener, so onInit speaks once the engine is bound.
		tts = new TextToSpeech(this, this);
	}

	String name() {
		return PhoneListenerBroad.name;
	}

	@Override
	public void onInit(int status) {
		// A failed init speaks nothing.
		if (status == TextToSpeech.SUCCESS) {
			// QUEUE_FLUSH drops anything still queued, so only the latest name is heard.
			tts.speak(name(), TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	@Override
	public void onDestroy() {
		// Stop before shutdown, so speech cuts off when the service stops.
		tts.stop();
		tts.shutdown();
		super.onDestroy();
	}
}
