/*
 * Checks what the app's receivers and speaking services say, and which services they stop, under
 * Robolectric. Each test changes the call state or sends a system broadcast and idles the main
 * looper so the receivers run. Then spoken() starts the queued service and fires its engine's init
 * callback to read the text. Alice's number resolves to "Alice" through the registered contacts
 * provider, while the stranger's finds no contact and comes out as "Unknown".
 */
package com.eltaria.sms.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.PhoneLookup;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import com.android.contacts.ContactsStub;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The receivers and services that speak: calls, SMS, battery level and calendar reminders. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {

	static final String ALICE = "5551234", STRANGER = "5559876";

	Application app = RuntimeEnvironment.getApplication();
	ShadowApplication shadowApp = shadowOf(app);
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	@Before
	public void saveAlice() {
		PhoneListenerBroad.PhoneListener = null; // each test has its own telephony service
		// PhoneUtils looks names up through PhoneLookup.CONTENT_FILTER_URI, so ContactsStub is
		// registered under com.android.contacts to answer by matching the number at the end of the
		// uri against each inserted row.
		Robolectric.setupContentProvider(ContactsStub.class, "com.android.contacts");
		ContentValues alice = new ContentValues();
		alice.put(PhoneLookup.DISPLAY_NAME, "Alice");
		alice.put(PhoneLookup.NUMBER, ALICE);
		app.getContentResolver().insert(PhoneLookup.CONTENT_FILTER_URI, alice);
	}

	void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// Idling runs the receivers before the caller checks for started or stopped services.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the next started service as Android does, plays its speech engine and returns what it spoke; null when none started. */
	String spoken() throws Exception {
		Intent started = shadowApp.getNextStartedService();
		if (started == null) {
			return null;
		}
		// The class comes from the intent, so one helper serves TTS and each subclass; create()
		// builds the TextToSpeech engine in onCreate.
		Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
				.create().startCommand(0, 1);
		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Dropping other queued starts keeps a later call from picking up this broadcast's
		// service.
		shadowApp.clearStartedServices();
		return engine.getLastSpokenText();
	}

	String stopped() {
		Intent stopped = shadowApp.getNextStoppedService();
		return stopped == null ? null : stopped.getComponent().getShortClassName();
	}

	void callState(int state, String number) {
		// Ringing, answering and hanging up are all driven through the shadow telephony service's
		// state and number.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
	}

	String ring(String number) throws Exception {
		callState(TelephonyManager.CALL_STATE_RINGING, number);
		return spoken();
	}

	@Test
	public void callerIsAnnouncedUntilAnsweredOrHungUp() throws Exception {
		// After this broadcast Alice's ring is spoken by name; a repeat broadcast mid-ring must
		// not stop the caller service.
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		assertEquals("Alice", ring(ALICE));
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		assertNull(stopped());
		// Answering (OFFHOOK) stops TTS; a stranger's ring then says "Unknown", and hanging up
		// (IDLE) stops TTS again.
		callState(TelephonyManager.CALL_STATE_OFFHOOK, ALICE);
		assertEquals(".TTS", stopped());
		assertEquals("Unknown", ring(STRANGER));
		callState(TelephonyManager.CALL_STATE_IDLE, STRANGER);
		assertEquals(".TTS", stopped());
	}

	@Test
	public void callFilterPicksKnownOrUnknownCallers() throws Exception {
		// With boww1 off and k1 on, only callers found in contacts are spoken, so a stranger's
		// ring starts nothing and spoken() returns null.
		prefs.edit().putBoolean("boww1", false).putBoolean("k1", true).commit();
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		assertNull(ring(STRANGER));
		assertEquals("Alice", ring(ALICE));

		// Swapping k1 for uk1 flips the filter to strangers only.
		prefs.edit().putBoolean("k1", false).putBoolean("uk1", true).commit();
		assertNull(ring(ALICE));
		assertEquals("Unknown", ring(STRANGER));
	}

	/** A 3GPP SMS-DELIVER pdu from the given 7-digit number, with the text in UCS-2. */
	static byte[] pdu(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		byte[] head = { 0, 4, 7, (byte) 0x81 };
		pdu.write(head, 0, head.length);
		// Digits go two per byte with each pair swapped, padded with F: "5551234F" gives pairs 55,
		// 51, 23, 4F, written as 0x55, 0x15, 0x32, 0xF4.
		String digits = from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		byte[] protocolAndTime = { 0, 8, 0x62, 0x21, 0x21, 0x21, 0, 0, 0 };
		pdu.write(protocolAndTime, 0, protocolAndTime.length);
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		// The length byte counts UCS-2 bytes, so "Hello" writes 10.
		pdu.write(body.length);
		pdu.write(body, 0, body.length);
		return pdu.toByteArray();
	}

	String sms(String from) throws Exception {
		broadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus",
				new Object[] { pdu(from, "Hello") }));
		return spoken();
	}

	@Test
	public void smsSenderIsAnnouncedWithTheTextWhenChosen() throws Exception {
		// By default only the sender is spoken; with re on the text follows as "Unknown : ,Hello",
		// and a broadcast without pdus speaks nothing.
		assertEquals("Alice", sms(ALICE));
		prefs.edit().putBoolean("re", true).commit();
		assertEquals("Unknown : ,Hello", sms(STRANGER));
		broadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("other", 1));
		assertNull(spoken());
	}

	@Test
	public void smsFilterPicksKnownOrUnknownSenders() throws Exception {
		// The SMS filter uses boww, k and uk just as the call filter uses boww1, k1 and uk1.
		prefs.edit().putBoolean("boww", false).putBoolean("k", true).commit();
		assertNull(sms(STRANGER));
		assertEquals("Alice", sms(ALICE));

		prefs.edit().putBoolean("k", false).putBoolean("uk", true).commit();
		assertNull(sms(ALICE));
		assertEquals("Unknown", sms(STRANGER));
	}

	void battery(int level) {
		broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
	}

	@Test
	public void batteryLevelIsAnnouncedOnlyAtTheThreshold() throws Exception {
		// The alert level is set to 20, and Battery_Service is only created, not started, before
		// the level broadcasts.
		prefs.edit().putInt("pp", 20).commit();
		Robolectric.buildService(Battery_Service.class).create();
		battery(20);
		assertEquals("20", spoken());
		battery(19);
		assertEquals(".Battery_TTS", stopped());
		assertNull(spoken());
	}

	@Test
	public void calendarReminderIsSpokenForTenSeconds() throws Exception {
		// The notice is compared after trim(), and Calendar_TTS keeps running until ten seconds of
		// looper time pass.
		broadcast(new Intent("android.intent.action.EVENT_REMINDER"));
		assertEquals("New Event Present", spoken().trim());
		assertNull(stopped());
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		assertEquals(".Calendar_TTS", stopped());
	}
}
