/*
 * Starts Calendar_TTS when this receiver fires, after it sets the spoken text, raises the shared
 * event flag and saves "nn" as true. Ten seconds later it stops Calendar_TTS and clears "nn", but
 * only if the flag is still set then.
 */
package com.eltaria.sms.battery;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

@TargetApi(14)
public  class CalendarTest extends BroadcastReceiver 
{
    Handler handler = new Handler();
    boolean startEvent = false;
    SharedPreferences prf;
public static final String TITLE = "ALARM_TITLE";
	
	public static  String name="";
	  
   	@Override
    public void onReceive(final Context context, Intent intent) 
	{
   		prf = PreferenceManager.getDefaultSharedPreferences(context);
      Log.i("CalendarTest", "CalendarTest.onReceive called!");

      name = "New Event Present  ";
      // Raises the static flag that MainActivity otherwise keeps in step with its checkbox.
      MainActivity.event = true;
      startEvent = true;
      Editor edt = prf.edit();
      edt.putBoolean("nn", startEvent);
      edt.commit();
      context.startService(new Intent(context,Calendar_TTS.class));
      
      handler.postDelayed(new  Runnable() {
		
    	  @Override 
		public void run() {
   			
    		  // The flag is read again after the delay, so if anything cleared "nn" in the
    		  // meantime, this stop is skipped.
    		  if(prf.getBoolean("nn", false))
   			{
    			  
    			  context.stopService(new Intent(context,Calendar_TTS.class));
    			  startEvent = false;
    		      Editor edt = prf.edit();
    		      edt.putBoolean("nn", startEvent);
    		      edt.commit();

    			  
   			}
		}
    	  
	}, 10000);
      
   }
}
