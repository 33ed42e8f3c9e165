/*
 * Tests one pass of Volumeservice against rows in the database. The ringer must take the
 * schedule's mode in the minute after its start and return to normal at its end. On days or
 * minutes the schedule does not cover, it must stay as it is. The clock is moved by swapping the
 * default time zone, which is JVM-wide, so it is restored after each test.
 */
package apps.polycatdev.smartvolumecontroller.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import apps.polycatdev.smartvolumecontroller.database.DatabaseHelper;
import apps.polycatdev.smartvolumecontroller.model.Contact;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeserviceTest {

	private final TimeZone zone = TimeZone.getDefault();
	private final Context app = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Moves the local clock to hour:minute and 30 seconds by the time zone; returns today's weekday. */
	private static int clockAt(int hour, int minute) {
		// Worked example: at 08:00:00 UTC, 28,800,000 ms into the day, a target of 10:00 gives
		// 36,030,000 − 28,800,000 = 7,230,000 ms, a zone of +2:00:30. The extra 30 s keeps the run
		// clear of minute edges.
		long offset = Math.floorMod((hour * 60 + minute) * 60000L + 30000
				- System.currentTimeMillis(), 86400000L);
		// Offsets over 12 hours wrap to the negative side, so the zone stays within half a day of
		// UTC either way.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L
				: offset), "test"));
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	/** A row on every day but the one given (0 for none). */
	private void save(String label, String mode, int stH, int stM, int edH, int edM, int offDay) {
		// Indexed by Calendar day constants, Sunday 1 to Saturday 7; slot 0 is unused, so offDay 0
		// leaves every day on.
		int[] on = new int[8];
		for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
			on[d] = d == offDay ? 0 : 1;
		}
		new DatabaseHelper(app).addcontact(new Contact(stH, edH, stM, edM, mode, label,
				on[Calendar.MONDAY], on[Calendar.TUESDAY], on[Calendar.WEDNESDAY],
				on[Calendar.THURSDAY], on[Calendar.FRIDAY], on[Calendar.SATURDAY],
				on[Calendar.SUNDAY]));
	}

	private static void run() {
		Robolectric.buildService(Volumeservice.class).create().startCommand(0, 1);
	}

	@Test
	public void appliesTheModeInTheMinuteAfterTheStartAndNormalAtTheEnd() {
		// The start is 09:59, so 10:00 is the minute after the start, and 10:30 is the end.
		save("Focus", "Silent", 9, 59, 10, 30, 0);

		clockAt(10, 0);
		run();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

		clockAt(10, 30);
		run();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
	}

	@Test
	public void leavesTheRingerAloneOffTheScheduleDayOrMinute() {
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		save("Meeting", "Vibrate", 14, 0, 15, 0, clockAt(14, 1));
		run();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

		save("Class", "Vibrate", 14, 0, 15, 0, 0);
		clockAt(14, 0);
		run();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		clockAt(14, 1);
		run();
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
	}
}
