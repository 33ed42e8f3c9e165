/*
 * Checks the boot path. Broadcasting BOOT_COMPLETED and idling the main looper lets the app's
 * receiver run; after that, a repeating alarm with a 1000 ms interval must target Volumeservice.
 */
package apps.polycatdev.smartvolumecontroller.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MyStartServiceReceiverTest {

	@Test
	public void bootSetsTheRepeatingAlarmForTheService() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are delivered on the main looper, so without idling the receiver would not
		// yet have run.
		shadowOf(Looper.getMainLooper()).idle();

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app
				.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(1000, alarm.interval);
		assertEquals(Volumeservice.class.getName(), shadowOf(alarm.operation).getSavedIntent()
				.getComponent().getClassName());
	}
}
