/*
 * On any broadcast it receives, without checking the intent's action, it schedules a repeating
 * wake-up alarm that starts Volumeservice, first one second later and then every 1000 ms.
 */
package apps.polycatdev.smartvolumecontroller.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class MyStartServiceReceiver extends BroadcastReceiver {

	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		
	        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        Intent i = new Intent(context, Volumeservice.class);
	        // FLAG_CANCEL_CURRENT cancels an existing matching PendingIntent before building this
	        // one, so a second broadcast replaces the schedule instead of adding another.
	        PendingIntent pi = PendingIntent.getService(context,0, i, PendingIntent.FLAG_CANCEL_CURRENT);
	        
	        Calendar cal = Calendar.getInstance();
	        // start one second from now
	        cal.add(Calendar.SECOND, 1);
	        // run the service every second
	        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), 1000, pi);
	    
	
		
		
		
	}

}
