/*
 * Robolectric tests of SchedulerActivity, the form that creates a schedule and saves it into the
 * app's database. Helpers drive the form as a user would: type a label, tick day boxes, and pick
 * times through the dialogs the time labels open. The tests cover a plain save and the split of a
 * schedule crossing midnight into a second row on the following days. They also cover each refusal
 * with its toast, and the popup shown when the end is picked before the start.
 */
package apps.polycatdev.smartvolumecontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import apps.polycatdev.smartvolumecontroller.database.DatabaseHelper;
import apps.polycatdev.smartvolumecontroller.model.Contact;
import apps.polycatdev.smartvolumecontroller.service.Volumeservice;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchedulerActivityTest {

	private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

	private SchedulerActivity open() {
		return Robolectric.buildActivity(SchedulerActivity.class).setup().get();
	}

	/** Picks a time in the dialog that the given label opens, as the user does. */
	static void pick(SchedulerActivity a, int label, int hour, int minute) {
		a.findViewById(label).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The positive button fires the picker's callback, and idling the main looper runs
		// anything it posted, so the form shows the new time before pick returns.
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void fill(SchedulerActivity a, String label, int stH, int stM, int edH, int edM,
			int... days) {
		((EditText) a.findViewById(R.id.edt_labelofschedule)).setText(label);
		// Days are ticked before times are picked, because picking the end reads the checked days
		// for its popup.
		for (int day : days) {
			((CheckBox) a.findViewById(day)).setChecked(true);
		}
		pick(a, R.id.txt_setstart, stH, stM);
		pick(a, R.id.txt_setend, edH, edM);
	}

	private static void assertRow(Contact c, String label, int stH, int stM, int edH, int edM,
			String days) {
		assertEquals(label, c.getLab_name());
		assertEquals(stH + ":" + stM + "-" + edH + ":" + edM,
				c.getStH() + ":" + c.getStM() + "-" + c.getEdH() + ":" + c.getEdM());
		// Days compare as one digit per day from Monday to Sunday, so "1010000" means Monday and
		// Wednesday.
		assertEquals(days, "" + c.getCheckmondayon() + c.getChecktuedayon() + c.getCheckweddayon()
				+ c.getCheckthudayon() + c.getCheckfridayon() + c.getChecksatdayon()
				+ c.getChecksundayon());
	}

	@Test
	public void createSavesTheScheduleSetsTheAlarmAndReturnsToTheList() {
		SchedulerActivity a = open();
		fill(a, "Work", 9, 0, 17, 30, R.id.mon, R.id.wed);
		((RadioButton) a.findViewById(R.id.rdo_vibrate)).setChecked(true);
		a.findViewById(R.id.txt_create).performClick();

		List<Contact> rows = db.getallData();
		assertEquals(1, rows.size());
		assertRow(rows.get(0), "Work", 9, 0, 17, 30, "1010000");
		assertEquals("Vibrate", rows.get(0).getSavemode());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) a
				.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(Volumeservice.class.getName(), shadowOf(alarm.operation)
				.getSavedIntent().getComponent().getClassName());
		assertEquals(AddActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void scheduleCrossingMidnightIsSplitOntoTheFollowingDays() {
		SchedulerActivity a = open();
		fill(a, "Night", 22, 0, 6, 30, R.id.fri, R.id.sun);
		a.findViewById(R.id.txt_create).performClick();

		List<Contact> rows = db.getallData();
		assertEquals(2, rows.size());
		// Each checked day moves one day on for the after-midnight row: Friday and Sunday,
		// 0000101, become Saturday and Monday, 1000010; the first row is capped at 23:59.
		assertRow(rows.get(0), "Night", 22, 0, 23, 59, "0000101");
		assertRow(rows.get(1), "Night123", 0, 0, 6, 30, "1000010");
		assertEquals(AddActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theAfterMidnightHalfIsCheckedOnTheFollowingDays() {
		db.addcontact(new Contact(9, 17, 0, 0, "General", "Work", 1, 0, 0, 0, 0, 0, 0));
		db.addcontact(new Contact(5, 7, 0, 0, "General", "Early", 0, 0, 0, 0, 1, 0, 0));
		SchedulerActivity a = open();
		fill(a, "Night", 22, 0, 6, 30, R.id.mon);
		a.findViewById(R.id.txt_create).performClick();
		assertEquals(4, db.getallData().size());

		a = open();
		// Late on Thursday is free until 23:59, but its continuation, Friday 00:00–05:30, overlaps
		// Early's Friday 05:00–07:00, so it is refused.
		fill(a, "Late", 23, 0, 5, 30, R.id.thus);
		assertRefused(a, "Scheduler is already defined for the same time & days!");
		assertEquals(4, db.getallData().size());
	}

	@Test
	public void endInHourZeroIsOneRowEndingAt2359AndKeepsTheChecks() {
		SchedulerActivity a = open();
		// An end in hour 0 is not split: 22:00 to 00:30 saves as one row ending at 23:59, with no
		// 123 row.
		fill(a, "", 22, 0, 0, 30, R.id.mon);
		a.findViewById(R.id.txt_create).performClick();
		assertTrue(ShadowToast.showedToast("Please enter a Label name!"));
		assertTrue(db.getallData().isEmpty());

		((EditText) a.findViewById(R.id.edt_labelofschedule)).setText("Late");
		a.findViewById(R.id.txt_create).performClick();
		List<Contact> rows = db.getallData();
		assertEquals(1, rows.size());
		assertRow(rows.get(0), "Late", 22, 0, 23, 59, "1000000");
	}

	private void assertRefused(SchedulerActivity a, String toast) {
		// A refusal leaves the form open for correction, so the activity must not be finishing.
		a.findViewById(R.id.txt_create).performClick();
		assertTrue(toast, ShadowToast.showedToast(toast));
		assertFalse(a.isFinishing());
	}

	@Test
	public void createRefusesEachFailedCheckWithItsToast() {
		db.addcontact(new Contact(9, 11, 0, 0, "General", "Work", 1, 0, 0, 0, 0, 0, 0));

		SchedulerActivity a = open();
		fill(a, "", 12, 0, 13, 0, R.id.tue);
		assertRefused(a, "Please enter a Label name!");

		a = open();
		fill(a, "Gym", 12, 0, 13, 0);
		assertRefused(a, "Select atleast any one day from Days Of The Week!");

		a = open();
		// Label comparison ignores case, so work clashes with Work.
		fill(a, "work", 12, 0, 13, 0, R.id.tue);
		assertRefused(a, "Label with the same name already exists!");

		a = open();
		// 10:00–12:00 on Monday overlaps Work's 10:00–11:00 on Monday.
		fill(a, "Gym", 10, 0, 12, 0, R.id.mon);
		assertRefused(a, "Scheduler is already defined for the same time & days!");

		a = open();
		// An end before the start within the same hour, 14:30 to 14:15, is refused rather than
		// split across midnight.
		fill(a, "Gym", 14, 30, 14, 15, R.id.tue);
		assertRefused(a, "Conflict in the Start Time & End Time!");

		a = open();
		((EditText) a.findViewById(R.id.edt_labelofschedule)).setText("Gym");
		((CheckBox) a.findViewById(R.id.tue)).setChecked(true);
		pick(a, R.id.txt_setstart, 12, 0);
		assertRefused(a, "Select Start Time & End Time for your scheduler!");

		assertEquals(1, db.getallData().size());
	}

	private static String info(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void endBeforeStartShowsTheInfoPopupForItsCase() {
		SchedulerActivity a = open();
		pick(a, R.id.txt_setstart, 22, 0);
		pick(a, R.id.txt_setend, 6, 30);
		// With no day checked, an end before the start opens no popup, so the picker is still the
		// latest dialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);

		((CheckBox) a.findViewById(R.id.mon)).setChecked(true);
		((CheckBox) a.findViewById(R.id.sun)).setChecked(true);
		pick(a, R.id.txt_setend, 6, 30);
		Dialog split = ShadowDialog.getLatestDialog();
		// The popup lists the two halves: 22:00–23:59 on the checked days, then 00:00–06:30 on
		// each day after them, so Mon, Sun becomes Tue, Mon.
		assertEquals("1. Start Time : 22:00 P.M & End Time : 23:59 P.M  ( Mon, Sun )",
				info(split, R.id.txt_info1));
		assertEquals("2. Start Time : 12:00 A.M & End Time : 06:30 A.M ( Tue, Mon )",
				info(split, R.id.txt_info2));

		pick(a, R.id.txt_setend, 0, 30);
		Dialog hourZero = ShadowDialog.getLatestDialog();
		// An end in hour 0 gets a one-range popup and a note naming the 12:00 A.M. case in place
		// of a second half.
		assertEquals("1. Start Time : 22:00 P.M & End Time : 23:59 P.M ( Mon, Sun )",
				info(hourZero, R.id.txt_info1));
		assertEquals("Above case happens when : End Time = 12:00 A.M.",
				info(hourZero, R.id.txt_info2));
	}
}
