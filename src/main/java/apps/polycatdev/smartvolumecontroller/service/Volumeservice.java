/*
 * Switches the phone's ringer mode on a schedule. Each start command, which the alarm in
 * MyStartServiceReceiver triggers about every second, records the current day, hour and minute in
 * fields. It then reloads all timers from DatabaseHelper and, for each timer enabled for today,
 * copies its mode and times into fields and calls setprofile. setprofile reads only those fields,
 * so they must be assigned before each call.
 */
package apps.polycatdev.smartvolumecontroller.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;

import apps.polycatdev.smartvolumecontroller.R;
import apps.polycatdev.smartvolumecontroller.database.DatabaseHelper;
import apps.polycatdev.smartvolumecontroller.model.Contact;

import java.util.Calendar;
import java.util.List;

public class Volumeservice extends Service {
	List<Contact> list1;
	DatabaseHelper help;

	String ACTION = "NotifyServiceAction";
	String STOP_SERVICE = "";
	int RQS_STOP_SERVICE = 1;

	String mode;

	int mystarthour, myendhour, mystartminute, myendminute;
	int day, minute, hour;

	@Override
	public IBinder onBind(Intent intent) {
		
		
		
		// Returning null means binding yields no IBinder, so this method never hands out MyBinder.
		return null;
	}

	@Override
	public void  onCreate() {

		 help = new DatabaseHelper(getApplicationContext());
		
	
	}

	 @Override
	 public int onStartCommand(Intent intent, int flags, int startId) {
		
		Calendar calander = Calendar.getInstance();
			
		  // Calendar.DAY_OF_WEEK runs from SUNDAY as 1 to SATURDAY as 7, the constants tested
		  // below.
		  day = calander.get(Calendar.DAY_OF_WEEK);
     
	 hour = calander.get(Calendar.HOUR_OF_DAY);
		
    minute = calander.get(Calendar.MINUTE);
		
		// The whole table is read from disk on every run; an empty table skips the loop and leaves
		// the ringer untouched.
		list1 = help.getallData();
		for (Contact cnr : list1) {

			mode = cnr.getSavemode();

			mystarthour = cnr.getStH();
			myendhour = cnr.getEdH();
			
			mystartminute = cnr.getStM();
			myendminute = cnr.getEdM();

			int MON = cnr.getCheckmondayon();
			int TUE = cnr.getChecktuedayon();
			int WED = cnr.getCheckweddayon();
			int THU = cnr.getCheckthudayon();
			int FRI = cnr.getCheckfridayon();
			int SAT = cnr.getChecksatdayon();
			int SUN = cnr.getChecksundayon();

			
		    // day holds one value, so at most one of these seven checks passes and setprofile runs
		    // at most once per timer; with several matching timers, the later one's change is
		    // applied last in the run.
		    if(MON == 1 && day == Calendar.MONDAY){
		    	setprofile();
			}
		    
		    if(TUE == 1 && day == Calendar.TUESDAY){
		    	setprofile();
			}
		    
		    if(WED == 1 && day == Calendar.WEDNESDAY){
		    	setprofile();
			}
		    
		    if(THU == 1 && day == Calendar.THURSDAY){
		    	setprofile();
			}
		    
		    if(FRI == 1 && day == Calendar.FRIDAY){
		    	setprofile();
			}
		    
		    if(SAT == 1 && day == Calendar.SATURDAY){
		    	setprofile();
			}
		    
		    if(SUN == 1 && day == Calendar.SUNDAY){
		    	setprofile();
			}

		}		
		
		// START_STICKY asks the system to restart the service after it is killed; intent is never
		// read, so a restart with a null intent runs the same checks.
		return START_STICKY;
	}

	
	// Applies the saved mode one minute after the start time and restores normal mode at the end time.
	private void setprofile(){
		
		// Fires on every run during the minute after the start, e.g. a start of 9:30 applies from
		// 9:31:00 to 9:31:59, and a start of 9:59 from 10:00:00. If start+1 and end fall on the
		// same hour and minute, the start branch wins.
		if ((mystarthour * 60 + mystartminute + 1) % (24 * 60) == hour * 60 + minute) {

			AudioManager audioManager;
			// A mode that matches none of the three resource strings changes nothing, and mode
			// must be non-null or equals throws.
			if (mode.equals(getResources().getString(R.string.general1))) {
				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			}

			if (mode.equals(getResources().getString(R.string.vibrate1))) {

				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

			}
			if (mode.equals(getResources().getString(R.string.silent1))) {

				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

			}
		} else if (myendhour == hour
				&& myendminute == minute) {

			// The end time restores normal mode whatever mode was saved, on every run during that
			// exact hour and minute; unlike the start check, no midnight wrap is needed because no
			// minute is added.
			AudioManager audioManager;
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	public class MyBinder extends Binder {
		Volumeservice getService() {

			return Volumeservice.this;
		}

	
	}
}
