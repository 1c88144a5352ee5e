/*
 * Receives call broadcasts, stores the context and default preferences in fields, keeps the
 * dialled number from outgoing-call broadcasts, and registers a single static call-state listener
 * the first time through. On ringing, the listener looks up a display name for the number, puts it
 * in the static name field and starts the TTS service, depending on three preference flags. The
 * "st" preference records whether that service was started, so the idle and off-hook states, and
 * the start of every state callback, can stop it.
 */
package com.eltaria.sms.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneListenerBroad extends BroadcastReceiver
{

	/**
	 * Static, so it keeps the last announced caller name across receiver instances; it is set just
	 * before the TTS service is started.
	 */
	public static String name=null;
	String contactId=null;
	private String outgoing;
	/**
	 * Set on each broadcast, but the listener reads the copy held by the receiver instance that
	 * created it.
	 */
	Context cc;
	 SharedPreferences prf;
	boolean startCall;
	/**
	 * Static, so it outlives the receiver instance and is registered with the telephony service
	 * only once per process.
	 */
	static PhoneStateListener PhoneListener;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		cc=context;
		prf = PreferenceManager.getDefaultSharedPreferences(context);
		// Only outgoing-call broadcasts carry the dialled-number extra; other actions leave
		// outgoing as it was.
		if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
		    outgoing = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
		}
		try
		{

			TelephonyManager tmgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// One listener is registered for the process; later broadcasts reuse it, so each call
			// state starts or stops the announcement once.
			if (PhoneListener == null) {
				// As an inner class, the listener keeps the receiver that created it and uses that
				// receiver's cc and prf, not those of later broadcasts.
				PhoneListener = new MyPhoneStateListener();
				tmgr.listen(PhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		}
		catch (Exception e)
		{
			Log.e("Phone Receive Error", " " + e);
		}

	}
	
	
	
	private class MyPhoneStateListener extends PhoneStateListener
	{
		@Override
		public void onCallStateChanged(int state, String incomingNumber)
		{
			
			// Null when no display name is found; the branches below treat null as an unknown
			// caller.
			String callerName = PhoneUtils.getDisplayNameForNumber(cc, incomingNumber);
			// stop an announcement left running from the previous call state
			if(prf.getBoolean("st", false)){
				startCall=false;
				cc.stopService(new Intent(cc, TTS.class));
				final SharedPreferences.Editor edt = prf.edit();
				edt.putBoolean("st", startCall);
				edt.commit();
			}
			
			// The three flags are checked one after another. For example, with boww1 at its
			// default of true and no name found, callerName becomes "Unknown", so the uk1 branch
			// below sees a non-null name and does not start the service again.
			if (state == TelephonyManager.CALL_STATE_RINGING){
				if (prf.getBoolean("boww1", true))
				{
					
					if (callerName == null) {
						callerName = "Unknown";
						Log.i("callerName", callerName);
						
					}
					else{
					     Log.i("callerName", callerName);
					}
					name=callerName;
					startCall=true;
					
					final SharedPreferences.Editor edt = prf.edit();
					edt.putBoolean("st", startCall);
					edt.commit();
					cc.startService(new Intent(cc, TTS.class));
				}
				
				
					// Starts the announcement only for numbers that resolved to a name.
					if(prf.getBoolean("k1",false))
					{
						if (callerName ==null) {
							callerName = "Unknown";
				
					}
						else{
						
							name=callerName;
							cc.startService(new Intent(cc, TTS.class));
							startCall=true;
							
							final SharedPreferences.Editor edt = prf.edit();
							edt.putBoolean("st", startCall);
							edt.commit();
					}
				}
				
					// Starts the announcement only when the number resolved to no name.
					if(prf.getBoolean("uk1",false)){
						
						if (callerName ==null) {
							callerName = "Unknown";
							name=callerName;
							cc.startService(new Intent(cc, TTS.class));
							startCall=true;
							
							final SharedPreferences.Editor edt = prf.edit();
							edt.putBoolean("st", startCall);
							edt.commit();
						
					}
						
				 
			}
				
		}
			 // Stops the announcement when the call ends, but only if one was recorded as started.
			 if(state == TelephonyManager.CALL_STATE_IDLE && prf.getBoolean("st", false)){
				
					cc.stopService(new Intent(cc, TTS.class));
					startCall=false;
					final SharedPreferences.Editor edt = prf.edit();
					edt.putBoolean("st", startCall);
					edt.commit();
					}
			 
			if(state == TelephonyManager.CALL_STATE_OFFHOOK && prf.getBoolean("st", false)){
				cc.stopService(new Intent(cc, TTS.class));
				startCall=false;
				final SharedPreferences.Editor edt = prf.edit();
				edt.putBoolean("st", startCall);
				edt.commit();
			}
		}
	}

}
