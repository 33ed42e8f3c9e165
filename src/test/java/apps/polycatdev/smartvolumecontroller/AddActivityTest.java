/*
 * Robolectric tests of the schedule list, AddActivity, reading and writing the app's own database
 * through DatabaseHelper. An overnight schedule is stored as two rows: a label, and the same label
 * with 123 appended for the part after midnight. The list is expected to merge each pair into one
 * row. Edit and delete are checked by firing the alarm the click schedules and seeing which
 * activity it starts. The menu tests check each item's outgoing intent and the fallbacks when no
 * app answers.
 */
package apps.polycatdev.smartvolumecontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import apps.polycatdev.smartvolumecontroller.database.DatabaseHelper;
import apps.polycatdev.smartvolumecontroller.model.Contact;

import com.google.android.gms.ads.AdView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final DatabaseHelper db = new DatabaseHelper(app);

	private AddActivity openList() {
		// Contact arguments run start hour, end hour, start minute, end minute, mode, label, then
		// Monday to Sunday flags. Night covers Friday 22:00–23:59, and Night123 is its Saturday
		// 00:00–06:30 continuation.
		db.addcontact(new Contact(22, 23, 0, 59, "Silent", "Night", 0, 0, 0, 0, 1, 0, 0));
		db.addcontact(new Contact(0, 6, 0, 30, "Silent", "Night123", 0, 0, 0, 0, 0, 1, 0));
		// Work is 09:00–11:30 on Monday and Wednesday, and Late is 20:15–23:59 on Sunday, so the
		// four rows make three schedules.
		db.addcontact(new Contact(9, 11, 0, 30, "Vibrate", "Work", 1, 0, 1, 0, 0, 0, 0));
		db.addcontact(new Contact(20, 23, 15, 59, "General", "Late", 0, 0, 0, 0, 0, 0, 1));
		return Robolectric.buildActivity(AddActivity.class).setup().get();
	}

	private static View row(AddActivity a, int position) {
		ListView list = a.findViewById(R.id.list_shedule);
		// Asking the adapter for a view with no recycled row inflates a fresh one, so the
		// assertions do not depend on which rows the ListView has laid out.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Fires the latest alarm's PendingIntent as the host would, and returns what it started. */
	private Intent fireAlarm() throws Exception {
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// send() delivers the PendingIntent as the alarm would, and what it starts is recorded on
		// the application shadow.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void listShowsEachScheduleAsOneRow() {
		AddActivity a = openList();
		assertEquals(3, ((ListView) a.findViewById(R.id.list_shedule)).getAdapter().getCount());
		assertTrue(((LinearLayout) a.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
		int on = app.getColor(R.color.volume_color);
		int off = app.getColor(R.color.text_color);

		View night = row(a, 0);
		assertEquals("Night", text(night, R.id.txt_label));
		assertEquals("Silent", text(night, R.id.txt_mode1));
		assertEquals(R.drawable.mute_focus, shadowOf(((ImageView) night
				.findViewById(R.id.img_modeimg)).getDrawable()).getCreatedFromResId());
		assertEquals("22:00", text(night, R.id.txt_startTime));
		assertEquals("06:30", text(night, R.id.txt_endTime));
		// Only the first half's days are coloured: Friday is on, while Saturday, the day Night123
		// runs, stays off.
		assertEquals(on, ((TextView) night.findViewById(R.id.txt_fri)).getCurrentTextColor());
		assertEquals(off, ((TextView) night.findViewById(R.id.txt_sat)).getCurrentTextColor());
		// A row from 22:00 to 06:30 spans both halves of the day, so AM and PM are both on; Work,
		// 09:00 to 11:30, lights only AM.
		assertEquals(on, ((TextView) night.findViewById(R.id.txt_Am)).getCurrentTextColor());
		assertEquals(on, ((TextView) night.findViewById(R.id.txt_Pm)).getCurrentTextColor());

		View work = row(a, 1);
		assertEquals(on, ((TextView) work.findViewById(R.id.txt_Am)).getCurrentTextColor());
		assertEquals(off, ((TextView) work.findViewById(R.id.txt_Pm)).getCurrentTextColor());

		View late = row(a, 2);
		// Late ends at 23:59 with no continuation row, and that end is shown as 00:00.
		assertEquals("20:15", text(late, R.id.txt_startTime));
		assertEquals("00:00", text(late, R.id.txt_endTime));
	}

	private SchedulerActivity edit(AddActivity a, int position) throws Exception {
		// The edit button is expected to schedule an alarm whose intent starts SchedulerActivity;
		// building the scheduler from that intent carries the row's values into the form.
		row(a, position).findViewById(R.id.img_edit).performClick();
		Intent edit = fireAlarm();
		assertEquals(SchedulerActivity.class.getName(), edit.getComponent().getClassName());
		return Robolectric.buildActivity(SchedulerActivity.class, edit).setup().get();
	}

	private String labels() {
		// Labels in database order, each followed by one space, so one string check covers both
		// which rows exist and their order.
		String labels = "";
		for (Contact c : db.getallData()) {
			labels += c.getLab_name() + " ";
		}
		return labels;
	}

	@Test
	public void editOpensTheSchedulerFilledFromTheRowAndCreateReplacesIt() throws Exception {
		AddActivity a = openList();
		SchedulerActivity s = edit(a, 1);
		assertEquals("Work", ((EditText) s.findViewById(R.id.edt_labelofschedule)).getText()
				.toString());
		assertEquals("09:00 AM", text(s.getWindow().getDecorView(), R.id.txt_setstart));
		assertEquals("11:30 AM", text(s.getWindow().getDecorView(), R.id.txt_setend));
		assertTrue(((CheckBox) s.findViewById(R.id.wed)).isChecked());
		assertTrue(((RadioButton) s.findViewById(R.id.rdo_vibrate)).isChecked());

		// A refused edit, here a rename to another schedule's label, keeps both schedules.
		EditText label = s.findViewById(R.id.edt_labelofschedule);
		label.setText("Late");
		s.findViewById(R.id.txt_create).performClick();
		assertTrue(ShadowToast.showedToast("Label with the same name already exists!"));
		assertEquals("Night Night123 Work Late ", labels());

		// A valid save deletes the old Work row and appends the new one, so the edited row moves
		// to index 3 with end hour 12 and keeps its Wednesday check.
		label.setText("Work");
		SchedulerActivityTest.pick(s, R.id.txt_setend, 12, 0);
		s.findViewById(R.id.txt_create).performClick();
		List<Contact> rows = db.getallData();
		assertEquals(4, rows.size());
		Contact work = rows.get(3);
		assertEquals("Work", work.getLab_name());
		assertEquals(12, work.getEdH());
		assertEquals(1, work.getCheckweddayon());
	}

	@Test
	public void schedulesWhoseLabelsShareAPrefixStayApart() throws Exception {
		// One label here is a prefix of another, so pairing must match Night to Night123 and
		// Nightshift to Nightshift123 exactly; the four rows still make two schedules.
		db.addcontact(new Contact(22, 23, 0, 59, "Silent", "Night", 0, 0, 0, 0, 1, 0, 0));
		db.addcontact(new Contact(23, 23, 0, 59, "Vibrate", "Nightshift", 1, 0, 0, 0, 0, 0, 0));
		db.addcontact(new Contact(0, 6, 0, 30, "Silent", "Night123", 0, 0, 0, 0, 0, 1, 0));
		db.addcontact(new Contact(0, 5, 0, 0, "Vibrate", "Nightshift123", 0, 1, 0, 0, 0, 0, 0));
		AddActivity a = Robolectric.buildActivity(AddActivity.class).setup().get();
		assertEquals(2, ((ListView) a.findViewById(R.id.list_shedule)).getAdapter().getCount());
		assertEquals("06:30", text(row(a, 0), R.id.txt_endTime));
		assertEquals("05:00", text(row(a, 1), R.id.txt_endTime));

		// Re-saving Night with end 07:00 rewrites both its halves at the end of the table. The
		// Nightshift rows, whose labels start with Night, stay in place.
		SchedulerActivity s = edit(a, 0);
		SchedulerActivityTest.pick(s, R.id.txt_setend, 7, 0);
		s.findViewById(R.id.txt_create).performClick();
		assertEquals("Nightshift Nightshift123 Night Night123 ", labels());

		// An edit that no longer crosses midnight drops the old "123" half.
		s = edit(Robolectric.buildActivity(AddActivity.class).setup().get(), 1);
		SchedulerActivityTest.pick(s, R.id.txt_setstart, 8, 0);
		SchedulerActivityTest.pick(s, R.id.txt_setend, 10, 0);
		s.findViewById(R.id.txt_create).performClick();
		assertEquals("Nightshift Nightshift123 Night ", labels());

		a = Robolectric.buildActivity(AddActivity.class).setup().get();
		// Deleting Night, now row 1, also removes Night123 and leaves both Nightshift rows.
		row(a, 1).findViewById(R.id.img_delete).performClick();
		assertEquals("Nightshift Nightshift123 ", labels());
	}

	@Test
	public void deleteRemovesTheScheduleWithItsContinuationAndReopensTheList() throws Exception {
		AddActivity a = openList();
		// Deleting the merged Night row removes both its halves, then the alarm it sets reopens
		// the list.
		row(a, 0).findViewById(R.id.img_delete).performClick();

		List<Contact> rows = db.getallData();
		assertEquals(2, rows.size());
		assertEquals("Work", rows.get(0).getLab_name());
		assertEquals("Late", rows.get(1).getLab_name());
		assertEquals(AddActivity.class.getName(), fireAlarm().getComponent().getClassName());
	}

	private Dialog openMenu(AddActivity a) {
		a.findViewById(R.id.more_apps).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static Intent click(AddActivity a, Dialog menu, int position) {
		ListView items = menu.findViewById(R.id.menu_listview);
		// No row view is needed: the item click listener gets the position, and the id passed
		// equals it.
		items.performItemClick(null, position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void menuListsItsItemsAndEachSendsItsIntent() {
		AddActivity a = openList();
		Dialog menu = openMenu(a);
		ListView items = menu.findViewById(R.id.menu_listview);
		ListAdapter adapter = items.getAdapter();
		assertEquals(4, adapter.getCount());
		View feedback = adapter.getView(3, null, items);
		assertEquals("Feedback", text(feedback, R.id.txt));
		assertEquals(R.drawable.menu_feedback, shadowOf(((ImageView) feedback
				.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

		String store = "details?id=" + app.getPackageName();
		Intent rate = click(a, menu, 0);
		assertEquals(Uri.parse("market://" + store), rate.getData());
		Intent more = click(a, menu, 1);
		assertEquals("market", more.getData().getScheme());
		// Share and feedback are wrapped in chooser intents, so the real intent is read from
		// EXTRA_INTENT.
		Intent share = click(a, menu, 2).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
		Intent mail = click(a, menu, 3).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals(app.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void menuFallsBackWhenNoAppAnswers() {
		AddActivity a = openList();
		// With activity checks on, starting an intent that no activity resolves throws, which
		// makes the menu take its fallbacks. Only the http store link is given a resolver here.
		shadowOf(app).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(
				"http://play.google.com/store/apps/details?id=" + app.getPackageName()));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

		Dialog menu = openMenu(a);
		assertEquals(web.getData(), click(a, menu, 0).getData());
		// No mail app answers, so feedback shows the send_mail_fail toast instead.
		click(a, menu, 3);
		assertTrue(ShadowToast.showedToast(app.getString(R.string.send_mail_fail)));
	}
}
