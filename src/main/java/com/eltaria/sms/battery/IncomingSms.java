/*
 * Handles an incoming SMS: it joins the text from its PDUs, looks up the sender's display name and
 * decides whether to start SMS_TTS. Any speech still flagged under "sms" is stopped first. The
 * switches "boww", "k" and "uk" each can trigger speech, and "re" decides whether the message text
 * follows the name. The text goes into the static name field, and "sms" is set to true whenever
 * the service is started.
 */
package com.eltaria.sms.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.gsm.SmsManager;
import android.telephony.gsm.SmsMessage;
import android.util.Log;

public class IncomingSms extends BroadcastReceiver {

	final SmsManager sms = SmsManager.getDefault();
	Handler handler = new Handler();
	
	boolean startSms = false;
	SharedPreferences pref;
	/**
	 * The text for the speech service. When "re" is on, the body follows the name, e.g. "Unknown :
	 * ,Hi".
	 */
	public static String name = "";
	Context cc;

	@Override
	public void onReceive(Context context, Intent intent) {
		cc = context;
		pref = PreferenceManager.getDefaultSharedPreferences(context);
		// Get the SMS message passed in
		Bundle bundle = intent.getExtras();
		SmsMessage[] msgs = null;

		// Any exception ends processing and is only logged.
		try {

			if (bundle != null) {
				// Retrieve the SMS message received
				Object[] pdusObj = (Object[]) bundle.get("pdus");
				// A long message can arrive in several PDUs; their texts are joined and it is
				// announced once, after the last part.
				msgs = new SmsMessage[pdusObj.length];
				String message = "";
				for (int i = 0; i < pdusObj.length; i++) {

					msgs[i] = SmsMessage
							.createFromPdu((byte[]) pdusObj[i]);
					// Sender's phone number
					String senderNum = msgs[i].getDisplayOriginatingAddress();
					message += msgs[i].getDisplayMessageBody();
					// Skips the lookup until the last PDU; with three parts, the lookup and speech
					// run once, at i == 2.
					if (i < pdusObj.length - 1) {
						continue;
					}
				    // The number comes from the last PDU; a null result is treated as an unknown
				    // sender below.
				    String callerName  = PhoneUtils.getDisplayNameForNumber(cc, senderNum);
					// Stops speech that is still flagged as running, so the new message replaces
					// it.
					if(pref.getBoolean("sms", false))
					{
						cc.stopService(new Intent(cc,SMS_TTS.class));
						startSms = false;
						Editor edt = pref.edit();
						edt.putBoolean("sms", startSms);
						edt.commit();
					}
						if(pref.getBoolean("boww", true))
						{
							if(callerName == null){
								callerName = "Unknown";
								Log.i("callerName", callerName);

							}
							else
							{
								Log.i("callerName", callerName);

							}
							if(pref.getBoolean("re", false))
							{
								name = callerName +" : ," + message;
								Log.i("fffffff", "ffffffffffffffffffffffffffff");

							}
							else
							{
								name = callerName;
								Log.i("tttttttttttttttttt", "tttttttttttttttttttttttttttt");

							}
							startSms = true;
							Editor edt = pref.edit();
							edt.putBoolean("sms", startSms);
							edt.commit();
							cc.startService(new Intent(cc,SMS_TTS.class));
						}
						
							
							// Speaks only when callerName is non-null at this point; a null name
							// is set to "Unknown" without speaking.
							if(pref.getBoolean("k", false))
							{
								if(callerName == null){
									callerName = "Unknown";
									
								}
								else
								{
									if(pref.getBoolean("re", false))
									{
										name = callerName +" : ," + message;
									}
									else
									{
										name = callerName;
									}
									cc.startService(new Intent(cc,SMS_TTS.class));
									startSms = true;
									Editor edt = pref.edit();
									edt.putBoolean("sms", startSms);
									edt.commit();
								}
							}
							// Speaks only when callerName is still null here, and names the sender
							// "Unknown".
							if(pref.getBoolean("uk", false))
							{
								if(callerName == null){
									callerName = "Unknown";
									if(pref.getBoolean("re", false))
									{
										name = callerName +" : ," + message;
									}
									else
									{
										name = callerName;
									}
									cc.startService(new Intent(cc,SMS_TTS.class));
									startSms = true;
									Editor edt = pref.edit();
									edt.putBoolean("sms", startSms);
									edt.commit();
								}
							}
						
						}
					}
					 
		} catch (Exception e) {
			Log.e("SmsReceiver", "Exception smsReceiver" + e);

		}
	}
}
