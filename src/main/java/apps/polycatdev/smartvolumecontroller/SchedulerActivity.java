/*
 * Provides the screen for creating or editing one volume schedule: a label, a start and end time,
 * a sound mode and the days of the week. The time pickers and the edit extras set the start and
 * end fields, and the day check boxes set the 0/1 day ints. When a create button is pressed,
 * createSchedule validates these against the rows from DatabaseHelper and saves them as Contact
 * rows. A schedule whose end hour is before its start hour is saved as two rows: start to 23:59 on
 * the chosen days, and 00:00 to end under the label plus "123" on the following days. Edit mode is
 * signalled by the static AddActivity.listcheck: onCreate loads the row from the intent, and
 * createSchedule deletes it before checking, restoring it if the edit is refused. The static
 * checkTime and checkName flags carry results from timeCheck and the name scan back to
 * createSchedule, which clears them after use.
 */
package apps.polycatdev.smartvolumecontroller;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import apps.polycatdev.smartvolumecontroller.database.DatabaseHelper;
import apps.polycatdev.smartvolumecontroller.model.Contact;
import apps.polycatdev.smartvolumecontroller.service.Volumeservice;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.List;

/**
 * Listens for clicks on the time labels and create buttons, and for checked changes on the seven
 * day boxes.
 */
public class SchedulerActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	EditText edt_labelofschedule;
	TextView txt_starttime, txt_endtime, txt_setstart, txt_setend, txt_label1,
			txt_mode1, txt_day, txt_create;
	ImageView img_create;
	/**
	 * Label read from the edit text when saving; it gets "123" appended when the second half of a
	 * split schedule is stored.
	 */
	String mLAble = "";
	private AdView adView;
	RadioGroup radioGroup;
	RadioButton radioButton;
	RadioButton rdo_general, rdo_silent, rdo_vibrate;
	DatabaseHelper helper;
	/**
	 * Hours are 0–23 as given by the picker or the edit extras; all four time fields start at 0
	 * until something sets them.
	 */
	int stHour; // start time
	int stMinute;
	CheckBox monday, tuesday, wednesday, thusday, friday, satrday, sunday;
	/**
	 * Each is 1 while its day box is checked and 0 otherwise; they are passed to Contact in
	 * Monday-to-Sunday order and read by timeCheck.
	 */
	int monoff = 0, tueoff = 0, wedoff = 0, thuoff = 0, frioff = 0, satoff = 0,
			sunoff = 0;
	/**
	 * mode holds the text of the checked radio button, stored with the row and matched against
	 * string resources in getlistitem.
	 */
	String mode, dayCheck;
	int edHour, edMinute;
	/**
	 * Static, so its value outlives this screen; createSchedule recomputes it from all seven boxes
	 * before using it.
	 */
	static boolean checkboxselect = false;
	/**
	 * Ids passed to showDialog and matched in onCreateDialog.
	 */
	final int TIME_DIALOG_ID1 = 0, TIME_DIALOG_ID2 = 1;
	/**
	 * Cleared by any failed check in createSchedule; the single-row save at its end runs only
	 * while this is still true.
	 */
	boolean checkAll = true;
	Dialog dialog;
	/**
	 * Last time chosen in either picker, used to seed both picker dialogs.
	 */
	int pHour, pMinute;
	/**
	 * Static flags; checkName and checkTime are set by the name scan and timeCheck and cleared by
	 * createSchedule after it has read them.
	 */
	static boolean mondayon = false, tuedayon = false, weddayon = false,
			thudayon = false, fridayon = false, satdayon = false,
			sundayon = false, checkName = false, checkTime = false;
	/**
	 * Latest snapshot of all saved rows, reloaded before each check.
	 */
	List<Contact> list1;
	/**
	 * Container the banner ad is placed into.
	 */
	private LinearLayout footer;

	/**
	 * Binds the views, applies the asset font, registers the listeners and, in edit mode, fills
	 * the form from the intent extras.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scheduler_main);
		// The font file name comes from a string resource; one Typeface is shared by every text
		// view on the form.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				getResources().getString(R.string.menu_font));

		helper = new DatabaseHelper(this);
		edt_labelofschedule = (EditText) findViewById(R.id.edt_labelofschedule);
		edt_labelofschedule.setSingleLine();
		txt_starttime = (TextView) findViewById(R.id.txt_starttime);
		txt_endtime = (TextView) findViewById(R.id.txt_endtime);
		txt_setstart = (TextView) findViewById(R.id.txt_setstart);
		txt_setend = (TextView) findViewById(R.id.txt_setend);
		txt_label1 = (TextView) findViewById(R.id.txt_label1);
		txt_label1.setFocusable(false);
		txt_label1.setFocusableInTouchMode(true);
		txt_mode1 = (TextView) findViewById(R.id.txt_mode1);
		txt_day = (TextView) findViewById(R.id.txt_day);
		txt_create = (TextView) findViewById(R.id.txt_create);
		img_create = (ImageView) findViewById(R.id.img_create);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		rdo_general = (RadioButton) findViewById(R.id.rdo_general);
		rdo_silent = (RadioButton) findViewById(R.id.rdo_silent);
		rdo_vibrate = (RadioButton) findViewById(R.id.rdo_vibrate);

		monday = (CheckBox) findViewById(R.id.mon);
		tuesday = (CheckBox) findViewById(R.id.tue);
		wednesday = (CheckBox) findViewById(R.id.wed);
		thusday = (CheckBox) findViewById(R.id.thus);
		friday = (CheckBox) findViewById(R.id.fri);
		satrday = (CheckBox) findViewById(R.id.sat);
		sunday = (CheckBox) findViewById(R.id.sun);
		rdo_general.setTypeface(tf);
		rdo_vibrate.setTypeface(tf);
		rdo_silent.setTypeface(tf);
		edt_labelofschedule.setTypeface(tf);
		txt_starttime.setTypeface(tf);
		txt_endtime.setTypeface(tf);
		txt_setstart.setTypeface(tf);
		txt_setend.setTypeface(tf);
		txt_label1.setTypeface(tf);
		txt_mode1.setTypeface(tf);
		txt_day.setTypeface(tf);
		monday.setTypeface(tf);
		tuesday.setTypeface(tf);
		wednesday.setTypeface(tf);
		thusday.setTypeface(tf);
		friday.setTypeface(tf);
		satrday.setTypeface(tf);
		sunday.setTypeface(tf);
		txt_create.setTypeface(tf);
		txt_setstart.setOnClickListener(this);
		txt_setend.setOnClickListener(this);
		txt_create.setOnClickListener(this);
		img_create.setOnClickListener(this);

		monday.setOnCheckedChangeListener(this);
		tuesday.setOnCheckedChangeListener(this);
		wednesday.setOnCheckedChangeListener(this);
		thusday.setOnCheckedChangeListener(this);
		friday.setOnCheckedChangeListener(this);
		satrday.setOnCheckedChangeListener(this);
		sunday.setOnCheckedChangeListener(this);

		// The checked-change listeners are registered above, so the setChecked calls in
		// getlistitem also set the day ints through onCheckedChanged.
		if (AddActivity.listcheck) {
			getlistitem();
		}

		// footer must be found before showAdmobAdvertisement runs, because that method adds the
		// banner to it.
		footer = (LinearLayout) this.findViewById(R.id.banner);
		showAdmobAdvertisement();
	}

	/**
	 * Builds a smart banner whose unit id comes from resources and loads a default request; adView
	 * is kept for the pause, resume and destroy hooks below.
	 */
	private void showAdmobAdvertisement() {

		Log.i("Admob", "Admob");
		// Create the banner AdView and load a request into it.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.admobBannerID));

		// Clearing footer first leaves the new banner as its only child.
		footer.removeAllViews();
		footer.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Routes clicks: the two time labels open their pickers, and both the image and the text
	 * create button run createSchedule.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_setstart:
			showDialog(TIME_DIALOG_ID1);
			break;

		case R.id.txt_setend:
			showDialog(TIME_DIALOG_ID2);
			break;

		case R.id.img_create:
		case R.id.txt_create:
			createSchedule();

			break;
		}

	}

	/**
	 * Runs the whole save in a fixed order: read the mode and days, arm the service alarm, read
	 * the label, delete the edited row, then run the name, empty, day, time and overlap checks. It
	 * either saves one or two rows and returns to AddActivity, or shows a toast for each failed
	 * check.
	 */
	private void createSchedule() {
		checkAll = true;
		// checkAll1 records only the label and day checks, so the midnight-split branch can save
		// both halves before the later time checks change checkAll.
		boolean checkAll1 = true;
		// check for days of the week which are selected or not
		checkboxselect = false;
		// The checked radio button is looked up by id, and its visible text becomes the stored
		// mode.
		int selectedId = radioGroup.getCheckedRadioButtonId();
		radioButton = (RadioButton) findViewById(selectedId);
		mode = (String) radioButton.getText();

		// A checked box only ever sets its int to 1 here; clearing to 0 is left to
		// onCheckedChanged.
		if (monday.isChecked()) {
			checkboxselect = true;
			monoff = 1;
			mondayon = true;
		}
		if (tuesday.isChecked()) {
			checkboxselect = true;
			tueoff = 1;
			tuedayon = true;
		}
		if (wednesday.isChecked()) {
			checkboxselect = true;
			wedoff = 1;
			weddayon = true;
		}
		if (thusday.isChecked()) {
			checkboxselect = true;
			thuoff = 1;
			thudayon = true;
		}
		if (friday.isChecked()) {
			checkboxselect = true;
			frioff = 1;
			fridayon = true;
		}
		if (satrday.isChecked()) {
			checkboxselect = true;
			satoff = 1;
			satdayon = true;
		}
		if (sunday.isChecked()) {
			checkboxselect = true;
			sunoff = 1;
			sundayon = true;
		}

		AlarmManager service = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(this, Volumeservice.class);
		// FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for this service with request code
		// 0, so each press re-arms a single alarm; setInexactRepeating lets the system shift
		// delivery, so the one-second interval is not exact.
		PendingIntent pending = PendingIntent.getService(this, 0, i,
				PendingIntent.FLAG_CANCEL_CURRENT);
		Calendar cal = Calendar.getInstance();
		// Start the service in one second and repeat it every second
		cal.add(Calendar.SECOND, 1);
		service.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				cal.getTimeInMillis(), 1000, pending);

		// The label is used as typed: compared case-insensitively with stored labels and exactly
		// with "".
		mLAble = edt_labelofschedule.getText().toString();

		// checking for List Item Edit
		list1 = helper.getallData();

		// When editing, the old record, found by the label it was opened with, is deleted first so
		// it does not clash with itself in the name and time checks. listcheck is cleared, so a
		// second press does not repeat the delete; a refused edit restores the rows and the flag
		// below.
		List<Contact> oldList = null;
		if (AddActivity.listcheck) {
			AddActivity.listcheck = false;
			// Keeps the snapshot taken before any delete, so a refused edit can put those rows
			// back.
			oldList = list1;
			// The label the edited row was opened with, from the same extra getlistitem shows in
			// the edit text.
			String oldLable = getIntent().getStringExtra("listlable");
			// A start hour after the end hour means the edited schedule was split; the first half
			// is rebuilt from the current fields with a 23:59 end, and a stored row labelled old
			// label plus "123" is deleted as the actual stored object.
			if (stHour > edHour) {
				for (Contact c2 : list1) {
					String labcon = c2.getLab_name();
					if (labcon.equals(oldLable + "123")) {
						helper.deleteContact(c2);
						helper.deleteContact(new Contact(stHour, 23, stMinute,
								59, mode, oldLable, monoff, tueoff, wedoff,
								thuoff, frioff, satoff, sunoff));
					} else {
						helper.deleteContact(new Contact(stHour, 23, stMinute,
								59, mode, oldLable, monoff, tueoff, wedoff,
								thuoff, frioff, satoff, sunoff));
					}
				}
			} else {
				// An unsplit schedule is matched by rebuilding it from the current form fields.
				helper.deleteContact(new Contact(stHour, edHour, stMinute,
						edMinute, mode, oldLable, monoff, tueoff, wedoff, thuoff,
						frioff, satoff, sunoff));
				// The old record may have crossed midnight; its "123" half goes too.
				helper.deleteContact(new Contact(stHour, edHour, stMinute,
						edMinute, mode, oldLable + "123", monoff, tueoff, wedoff,
						thuoff, frioff, satoff, sunoff));
			}
		}

		// Reloaded after the deletes, so the edited row no longer collides with its own label.
		list1 = helper.getallData();
		for (Contact cone : list1) {
			String dbname = cone.getLab_name();
			// equalsIgnoreCase makes "Work" clash with "work"; labels of second halves also take
			// part, so a new label "Night123" clashes with a split "Night".
			if (dbname.equalsIgnoreCase(mLAble)) {
				checkName = true;
			}
		}

		// checkName is static, so it is cleared here and the next press starts from false.
		if (checkName) {
			checkAll = false;
			checkAll1 = false;
			checkName = false;
			Toast.makeText(getApplicationContext(),
					"Label with the same name already exists!",
					Toast.LENGTH_SHORT).show();
		}

		if (mLAble.equals("")) {
			checkAll = false;
			checkAll1 = false;
			Toast.makeText(getApplicationContext(),
					"Please enter a Label name!", Toast.LENGTH_SHORT).show();
		}
		if (!checkboxselect) {
			checkAll = false;
			checkAll1 = false;
			Toast.makeText(getApplicationContext(),
					"Select atleast any one day from Days Of The Week!",
					Toast.LENGTH_SHORT).show();
		}

		// The end hour is before the start hour, as in 22:00 to 06:30, so the schedule crosses
		// midnight; checkAll is cleared, so the single-row save at the end is skipped unless the
		// end-hour-0 case restores it.
		if (stHour > edHour) {
			checkAll = false;
			// An end at hour 0 becomes a single row ending 23:59; for example, 22:15 to 00:30 is
			// checked and saved as 22:15–23:59. checkAll is restored from the label and day
			// checks, so the normal save at the end handles it.
			if (edHour == 0) {
				checkAll = checkAll1;
				edHour = 23;
				edMinute = 59;
				timeCheck();
			} else {
				// The picked values are copied, because the fields are rewritten for each half and
				// must be restored when the save is refused.
				int endhour = edHour;
				int endminute = edMinute;
				int starthour = stHour;
				int startminute = stMinute;
				edHour = 23;
				edMinute = 59;
				// Each half is checked on its own, the second as 00:00..end on the following days.
				// The second call runs only when the first half found no overlap, because
				// timeCheck never clears checkTime.
				timeCheck();
				if (!checkTime) {
					stHour = 0;
					stMinute = 0;
					edHour = endhour;
					edMinute = endminute;
					// Rotates the day ints one day forward, so the second half of a Monday
					// schedule is checked against Tuesday rows; for Mon 22:00–06:30, timeCheck
					// tests 00:00–06:30 on Tuesday.
					int sunoff0 = sunoff;
					sunoff = satoff;
					satoff = frioff;
					frioff = thuoff;
					thuoff = wedoff;
					wedoff = tueoff;
					tueoff = monoff;
					monoff = sunoff0;
					timeCheck();
					// Rotates back, restoring each day int to its value before the half check, and
					// sets the end to 23:59 again for the first-half row saved below.
					monoff = tueoff;
					tueoff = wedoff;
					wedoff = thuoff;
					thuoff = frioff;
					frioff = satoff;
					satoff = sunoff;
					sunoff = sunoff0;
					edHour = 23;
					edMinute = 59;
				}
				// Both halves are free and the label and days passed, so the two rows are saved
				// here; stHour and stMinute are 0 at this point, so the second row runs from 00:00
				// to the picked end.
				if (!checkTime && checkAll1) {
					// days of the second part, shifted to the following day
					int monoff1 = 0;
					int tueoff1 = 0;
					int wedoff1 = 0;
					int thuoff1 = 0;
					int frioff1 = 0;
					int satoff1 = 0;
					int sunoff1 = 0;
					helper.addcontact(new Contact(starthour, edHour,
							startminute, edMinute, mode, mLAble, monoff,
							tueoff, wedoff, thuoff, frioff, satoff, sunoff));
					if (monoff == 1) {
						tueoff1 = 1;
					}
					if (tueoff == 1) {
						wedoff1 = 1;
					}
					if (wedoff == 1) {
						thuoff1 = 1;
					}
					if (thuoff == 1) {
						frioff1 = 1;
					}
					if (frioff == 1) {
						satoff1 = 1;
					}
					if (satoff == 1) {
						sunoff1 = 1;
					}
					if (sunoff == 1) {
						monoff1 = 1;
					}
					// The "123" suffix links the halves; the edit path looks up the second half by
					// it.
					mLAble = mLAble + "123";
					helper.addcontact(new Contact(stHour, endhour, stMinute,
							endminute, mode, mLAble, monoff1, tueoff1, wedoff1,
							thuoff1, frioff1, satoff1, sunoff1));
					// Clearing oldList stops the restore branch at the end; checkAll is still
					// false from the start of this branch, so the single-row save below is skipped
					// as well.
					oldList = null;
					Intent i1 = new Intent(this, AddActivity.class);
					i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i1);
				} else {
					// Restores what the user picked, so the checks and messages below see the
					// original times.
					edHour = endhour;
					edMinute = endminute;
					stHour = starthour;
					stMinute = startminute;
				}

			}

		} else {
			// A schedule within one day is checked as picked.
			timeCheck();
		}

		// A label that still shows its placeholder string means that time was not picked.
		if (txt_setend
				.getText()
				.toString()
				.equals(getResources().getString(
						R.string.setEndTime))
				|| txt_setstart
						.getText()
						.toString()
						.equals(getResources().getString(
								R.string.setStartTime))) {
			// Each failed check shows its own toast, so one press can show several.
			Toast.makeText(
					getApplicationContext(),
					"Select Start Time & End Time for your scheduler!",
					Toast.LENGTH_SHORT).show();
			checkAll = false;
		}

		// This message appears only together with an overlap; equal times without one are caught
		// by the same-hour check below, which refuses a start minute equal to the end minute.
		if (txt_setstart.getText().toString()
				.equals(txt_setend.getText().toString()) && checkTime) {
			checkAll = false;
			Toast.makeText(getApplicationContext(),
					"Select different Start Time & End Time!",
					Toast.LENGTH_SHORT).show();
		}
		// checkTime is static and timeCheck only ever sets it, so it is cleared here once
		// reported.
		if (checkTime) {
			checkTime = false;
			checkAll = false;
			Toast.makeText(
					getApplicationContext(),
					"Scheduler is already defined for the same time & days!",
					Toast.LENGTH_SHORT).show();
		}
		// Within the same hour, the start minute must be before the end minute; for example,
		// 09:45–09:10 and 09:30–09:30 are both refused.
		if (stHour == edHour && stMinute >= edMinute) {
			checkAll = false;
			Toast.makeText(getApplicationContext(),
					"Conflict in the Start Time & End Time!",
					Toast.LENGTH_SHORT).show();
		}

		// Saves one row from the current fields; in the end-at-hour-0 case, this is start to
		// 23:59. finish removes this screen from the stack.
		if (checkAll) {
			checkName = false;
			checkTime = false;
			helper.addcontact(new Contact(stHour, edHour, stMinute, edMinute,
					mode, mLAble, monoff, tueoff, wedoff, thuoff, frioff,
					satoff, sunoff));
			Intent i1 = new Intent(this, AddActivity.class);
			i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i1);
			finish();
		} else if (oldList != null) {
			// A refused edit puts the table back as it was and stays an edit.
			AddActivity.listcheck = true;
			// Every snapshot row is deleted before any is added back, so rows the edit never
			// removed do not end up stored twice.
			for (Contact c : oldList) {
				helper.deleteContact(c);
			}
			for (Contact c : oldList) {
				helper.addcontact(c);
			}
		}

	}

	// sets checkTime when the selected time overlaps a saved scheduler on a selected day
	private void timeCheck() {
		// For each selected day, compares the new span with every saved row flagged for that day,
		// and only ever sets checkTime. The hour tests cover a new span inside a saved one, ending
		// inside it, starting inside it or covering it; the minute tests handle a shared boundary
		// hour. For example, with a saved 09:00–10:30, 10:15–11:00 is flagged because 30 > 15,
		// while 10:30–11:00 is not, since it starts exactly where the saved span ends.
		list1 = helper.getallData();
		if (monoff == 1) {
			for (Contact cn : list1) {
				if (cn.getCheckmondayon() == 1) {
					int sth = cn.getStH();
					int enh = cn.getEdH();
					int stm = cn.getStM();
					int enm = cn.getEdM();
					if ((sth <= stHour && edHour <= enh)
							|| (stHour < sth && edHour <= enh && edHour > sth)
							|| (stHour >= sth && edHour > enh && stHour < enh)
							|| (sth > stHour && edHour > enh)) {
						checkTime = true;
					}
					if (enh == stHour && enm > stMinute) {
						checkTime = true;
					}
					if (edHour == sth && edMinute > stm) {
						checkTime = true;
					}
				}
			}
		}
		// The same test, applied to rows flagged for Tuesday.
		if (tueoff == 1) {
			for (Contact cn : list1) {
				if (cn.getChecktuedayon() == 1) {

					int sth = cn.getStH();
					int enh = cn.getEdH();
					int stm = cn.getStM();
					int enm = cn.getEdM();
					if ((sth <= stHour && edHour <= enh)
							|| (stHour < sth && edHour <= enh && edHour > sth)
							|| (stHour >= sth && edHour > enh && stHour < enh)
							|| (sth > stHour && edHour > enh)) {
						checkTime = true;
					}
					if (enh == stHour && enm > stMinute) {
						checkTime = true;
					}
					if (edHour == sth && edMinute > stm) {
						checkTime = true;
					}

				}
			}
		}
		// The same test, applied to rows flagged for Wednesday.
		if (wedoff == 1) {
			for (Contact cn : list1) {
				if (cn.getCheckweddayon() == 1) {
					int sth = cn.getStH();
					int enh = cn.getEdH();
					int stm = cn.getStM();
					int enm = cn.getEdM();
					if ((sth <= stHour && edHour <= enh)
							|| (stHour < sth && edHour <= enh && edHour > sth)
							|| (stHour >= sth && edHour > enh && stHour < enh)
							|| (sth > stHour && edHour > enh)) {
						checkTime = true;
					}
					if (enh == stHour && enm > stMinute) {
						checkTime = true;
					}
					if (edHour == sth && edMinute > stm) {
						checkTime = true;
					}
				}

			}
		}

		// The same test, applied to rows flagged for Thursday.
		if (thuoff == 1) {
			for (Contact cn : list1) {
				if (cn.getCheckthudayon() == 1) {
					int sth = cn.getStH();
					int enh = cn.getEdH();
					int stm = cn.getStM();
					int enm = cn.getEdM();
					if ((sth <= stHour && edHour <= enh)
							|| (stHour < sth && edHour <= enh && edHour > sth)
							|| (stHour >= sth && edHour > enh && stHour < enh)
							|| (sth > stHour && edHour > enh)) {
						checkTime = true;
					}
					if (enh == stHour && enm > stMinute) {
						checkTime = true;
					}
					if (edHour == sth && edMinute > stm) {
						checkTime = true;
					}

				}
			}
		}
		// The same test, applied to rows flagged for Friday.
		if (frioff == 1) {
			for (Contact cn : list1) {
				if (cn.getCheckfridayon() == 1) {
					int sth = cn.getStH();
					int enh = cn.getEdH();
					int stm = cn.getStM();
					int enm = cn.getEdM();
					if ((sth <= stHour && edHour <= enh)
							|| (stHour < sth && edHour <= enh && edHour > sth)
							|| (stHour >= sth && edHour > enh && stHour < enh)
							|| (sth > stHour && edHour > enh)) {
						checkTime = true;
					}
					if (enh == stHour && enm > stMinute) {
						checkTime = true;
					}
					if (edHour == sth && edMinute > stm) {
						checkTime = true;
					}

				}
			}
		}
		// The same test, applied to rows flagged for Saturday.
		if (satoff == 1) {
			for (Contact cn : list1) {
				if (cn.getChecksatdayon() == 1) {
					int sth = cn.getStH();
					int enh = cn.getEdH();
					int stm = cn.getStM();
					int enm = cn.getEdM();
					if ((sth <= stHour && edHour <= enh)
							|| (stHour < sth && edHour <= enh && edHour > sth)
							|| (stHour >= sth && edHour > enh && stHour < enh)
							|| (sth > stHour && edHour > enh)) {
						checkTime = true;
					}
					if (enh == stHour && enm > stMinute) {
						checkTime = true;
					}
					if (edHour == sth && edMinute > stm) {
						checkTime = true;
					}

				}
			}
		}
		// The same test, applied to rows flagged for Sunday; split rows are stored as start–23:59
		// and 00:00–end, so each compared span lies within a single day.
		if (sunoff == 1) {
			for (Contact cn : list1) {
				if (cn.getChecksundayon() == 1) {
					int sth = cn.getStH();
					int enh = cn.getEdH();
					int stm = cn.getStM();
					int enm = cn.getEdM();
					if ((sth <= stHour && edHour <= enh)
							|| (stHour < sth && edHour <= enh && edHour > sth)
							|| (stHour >= sth && edHour > enh && stHour < enh)
							|| (sth > stHour && edHour > enh)) {
						checkTime = true;
					}
					if (enh == stHour && enm > stMinute) {
						checkTime = true;
					}
					if (edHour == sth && edMinute > stm) {
						checkTime = true;
					}

				}
			}
		}

	}
	// called by showdialog
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		// Stores the picked start and writes its label; createSchedule later compares that label
		// with the placeholder text and with the end label.
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			pHour = hourOfDay;
			pMinute = minute;
			stHour = pHour;
			stMinute = pMinute;

			// Hours 12–23 get PM and 0–11 get AM, keeping 24-hour digits; hour 0 is then
			// rewritten, so 13:05 shows "13:05 PM" and 00:07 shows "12:07 AM".
			if (pHour >= 12) {
				txt_setstart.setText(String.format("%02d", pHour) + ":"
						+ String.format("%02d", pMinute) + " PM");
			}
			if (pHour < 12) {
				txt_setstart.setText(String.format("%02d", pHour) + ":"
						+ String.format("%02d", pMinute) + " AM");
			}
			if (pHour == 0) {
				txt_setstart
						.setText("12:" + String.format("%02d", pMinute) + " AM");
			}

		}
	};
	/**
	 * End-time listener: stores the end, writes its label in the same format, and warns when the
	 * span crosses midnight.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			pHour = hourOfDay;
			pMinute = minute;
			edHour = pHour;
			edMinute = pMinute;

			if (pHour >= 12)
				txt_setend.setText(String.format("%02d", pHour) + ":"
						+ String.format("%02d", pMinute) + " PM");
			if (pHour < 12)
				txt_setend.setText(String.format("%02d", pHour) + ":"
						+ String.format("%02d", pMinute) + " AM");
			if (pHour == 0) {
				txt_setend
						.setText("12:" + String.format("%02d", pMinute) + " AM");
			}
			// An end before the start crosses midnight; the popups list the checked days.
			if (stHour > edHour && (monday.isChecked() || tuesday.isChecked()
					|| wednesday.isChecked() || thusday.isChecked()
					|| friday.isChecked() || satrday.isChecked() || sunday.isChecked())) {
				// An end at hour 0 gets the popup that suggests one schedule ending 23:59; any
				// other earlier end gets the popup that suggests two schedules.
				if (edHour == 0) {
					showInfoPopup1();
				} else {
					showInfoPopup();
				}
			}

		}
	};

	/**
	 * Returns the start or end picker for the id given to showDialog, seeded with the last picked
	 * time in 12-hour mode. Activity reuses a dialog created through showDialog, so the seed
	 * applies only the first time each id is shown.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case TIME_DIALOG_ID1:
			return new TimePickerDialog(this, mTimeSetListener, pHour, pMinute,
					false);
		case TIME_DIALOG_ID2:
			return new TimePickerDialog(this, mTimeSetListener1, pHour,
					pMinute, false);
		}
		// Any other id yields no dialog.
		return null;
	}

	// onbackpressed
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AddActivity.listcheck = false;
		Intent i = new Intent(this, AddActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	/**
	 * The ad view is destroyed before super.onDestroy, and the database helper is closed after it.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
			Log.i("Admob", "Destroyed");
		}
		super.onDestroy();
		helper.close();

	}

	/**
	 * Pauses the banner while the screen is not in the foreground.
	 */
	@Override
	public void onPause() {

		if (adView != null) {
			adView.pause();
			Log.i("Admob", "Paused");
		}
		super.onPause();
	}

	/**
	 * Resumes the banner after super.onResume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
			Log.i("Admob", "Resumed");
		}
	}

	// get the data from Add Activity
	private void getlistitem() {
		// Called only when AddActivity.listcheck is set, and expects the list* extras from the row
		// being edited.
		Bundle b = getIntent().getExtras();
		String listMOD, listLABLE;
		boolean lMON, lTUE, lWED, lTHU, lFRI, lSAT, lSUN;
		listMOD = b.getString("listmode");
		listLABLE = b.getString("listlable");
		stHour = b.getInt("listSH");
		stMinute = b.getInt("listSM");
		edHour = b.getInt("listEH");
		edMinute = b.getInt("listEM");

		lMON = b.getBoolean("listMON");
		lTUE = b.getBoolean("listTUE");
		lWED = b.getBoolean("listWED");
		lTHU = b.getBoolean("listTHU");
		lFRI = b.getBoolean("listFRI");
		lSAT = b.getBoolean("listSAT");
		lSUN = b.getBoolean("listSUN");
		// Filling the label here lets createSchedule read it back unchanged when the user saves
		// without retyping.
		edt_labelofschedule.setText(listLABLE);

		// Uses the same formatting as the pickers, so a loaded time no longer matches the
		// placeholder and counts as picked.
		if (stHour >= 12) {
			txt_setstart.setText(String.format("%02d", stHour) + ":"
					+ String.format("%02d", stMinute) + " PM");
		}
		if (stHour < 12) {
			txt_setstart.setText(String.format("%02d", stHour) + ":"
					+ String.format("%02d", stMinute) + " AM");
		}
		if (stHour == 0) {
			txt_setstart.setText("12:" + String.format("%02d", stMinute)
					+ " AM");
		}

		if (edHour >= 12)
			txt_setend.setText(String.format("%02d", edHour) + ":"
					+ String.format("%02d", edMinute) + " PM");
		if (edHour < 12)
			txt_setend.setText(String.format("%02d", edHour) + ":"
					+ String.format("%02d", edMinute) + " AM");
		if (edHour == 0) {
			txt_setend.setText("12:" + String.format("%02d", edMinute) + " AM");
		}

		// Each setChecked call fires onCheckedChanged, which sets the matching day int to 1.
		if (lMON) {
			monday.setChecked(true);
		}
		if (lTUE) {
			tuesday.setChecked(true);
		}
		if (lWED) {
			wednesday.setChecked(true);
		}
		if (lTHU) {
			thusday.setChecked(true);
		}
		if (lFRI) {
			friday.setChecked(true);
		}
		if (lSAT) {
			satrday.setChecked(true);
		}
		if (lSUN) {
			sunday.setChecked(true);
		}
		// The stored mode is matched against three resource strings; if none match, the radio
		// group keeps its layout default.
		if (listMOD.equals(getResources().getString(
				R.string.general1))) {
			rdo_general.setChecked(true);
		}
		if (listMOD.equals(getResources().getString(
				R.string.vibrate1))) {
			rdo_vibrate.setChecked(true);
		}
		if (listMOD.equals(getResources().getString(
				R.string.silent1))) {
			rdo_silent.setChecked(true);
		}

	}

	/**
	 * Keeps the day ints in step with their boxes; checkboxselect follows only the last toggled
	 * box, which createSchedule tolerates by rechecking all seven.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.mon:
			if (isChecked) {
				mondayon = true;
				checkboxselect = true;
				monoff = 1;
			} else {
				mondayon = false;
				checkboxselect = false;
				monoff = 0;
			}
			break;

		case R.id.tue:
			if (isChecked) {
				tuedayon = true;
				checkboxselect = true;
				tueoff = 1;
			} else {
				tuedayon = false;
				checkboxselect = false;
				tueoff = 0;
			}

			break;
		case R.id.wed:
			if (isChecked) {
				weddayon = true;
				checkboxselect = true;
				wedoff = 1;
			} else {
				weddayon = false;
				checkboxselect = false;
				wedoff = 0;
			}

			break;
		case R.id.thus:
			if (isChecked) {
				thudayon = true;
				checkboxselect = true;
				thuoff = 1;
			} else {
				thudayon = false;
				checkboxselect = false;
				thuoff = 0;
			}
			break;
		case R.id.fri:
			if (isChecked) {
				fridayon = true;
				checkboxselect = true;
				frioff = 1;
			} else {
				fridayon = false;
				checkboxselect = false;
				frioff = 0;
			}

			break;
		case R.id.sat:
			if (isChecked) {
				satdayon = true;
				checkboxselect = true;
				satoff = 1;
			} else {
				satdayon = false;
				checkboxselect = false;
				satoff = 0;
			}
			break;
		case R.id.sun:
			if (isChecked) {
				sundayon = true;
				checkboxselect = true;
				sunoff = 1;
			} else {
				sundayon = false;
				checkboxselect = false;
				sunoff = 0;
			}
			break;

		}

	}

	// pop up on scheduler view
	public void showInfoPopup() {
		// Explains in a full-screen translucent dialog how a span crossing midnight has to be
		// split into two schedules.
		final Dialog d;
		d = new Dialog(SchedulerActivity.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		d.setContentView(R.layout.info);

		TextView txt_info = (TextView) d.findViewById(R.id.txt_info);
		TextView txt_info1 = (TextView) d.findViewById(R.id.txt_info1);
		TextView txt_info2 = (TextView) d.findViewById(R.id.txt_info2);
		TextView txt_info3 = (TextView) d.findViewById(R.id.txt_info3);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				getResources().getString(R.string.menu_font));
		txt_info.setTypeface(tf);
		txt_info1.setTypeface(tf);
		txt_info2.setTypeface(tf);
		txt_info3.setTypeface(tf);

		String day = "", day1 = "", gotit, got1, got2, got3, Starttime, Endtime;

		// day lists the checked days and day1 the day after each one, every entry written as "
		// Xxx,". For example, Mon and Fri give " Mon, Fri," and " Tue, Sat,", and the substrings
		// below drop the final comma. At least one box must be checked, which the caller in the
		// end-time listener ensures.
		if (monday.isChecked()) {
			day = " Mon,";
			day1 = " Tue,";
		}
		if (tuesday.isChecked()) {
			day = day + " Tue,";
			day1 = day1 + " Wed,";
		}
		if (wednesday.isChecked()) {
			day = day + " Wed,";
			day1 = day1 + " Thu,";
		}
		if (thusday.isChecked()) {
			day = day + " Thu,";
			day1 = day1 + " Fri,";
		}
		if (friday.isChecked()) {
			day = day + " Fri,";
			day1 = day1 + " Sat,";
		}
		if (satrday.isChecked()) {
			day = day + " Sat,";
			day1 = day1 + " Sun,";
		}
		if (sunday.isChecked()) {
			day = day + " Sun,";
			day1 = day1 + " Mon,";
		}
		// check for time
		if (stHour >= 12) {
			Starttime = String.format("%02d", stHour) + ":"
					+ String.format("%02d", stMinute) + " P.M";
		} else {
			Starttime = String.format("%02d", stHour) + ":"
					+ String.format("%02d", stMinute) + " A.M";
		}
		if (edHour >= 12) {
			Endtime = String.format("%02d", edHour) + ":"
					+ String.format("%02d", edMinute) + " P.M";
		} else {
			Endtime = String.format("%02d", edHour) + ":"
					+ String.format("%02d", edMinute) + " A.M";
		}
		gotit = "If you want to define the scheduler with Start Time : "
				+ Starttime + " (" + day.substring(0, day.length() - 1) + " )"
				+ " & End Time : " + Endtime + " ("
				+ day1.substring(0, day1.length() - 1) + " )"
				+ " then you must define \"TWO\" schedulers for it.";
		got1 = "1. Start Time : " + Starttime + " & End Time : 23:59 P.M "
				+ " (" + day.substring(0, day.length() - 1) + " )";
		got2 = "2. Start Time : 12:00 A.M & End Time : " + Endtime + " ("
				+ day1.substring(0, day1.length() - 1) + " )";
		got3 = "Above case happens when : Start Time < 12:00 A.M & End Time > 12:00 A.M.";
		txt_info.setText(gotit);
		txt_info1.setText(got1);
		txt_info2.setText(got2);
		txt_info3.setText(got3);

		TextView txt_gotit = (TextView) d.findViewById(R.id.txt_gotit);
		txt_gotit.setTypeface(tf);
		// The "got it" label is the only control, and it just dismisses the dialog.
		txt_gotit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				d.dismiss();
			}
		});

		d.show();

	}

	/**
	 * Variant for an end at hour 0: it shows a single schedule ending 23:59 on the same days, with
	 * the fourth text left empty.
	 */
	public void showInfoPopup1() {
		final Dialog d;
		d = new Dialog(SchedulerActivity.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		d.setContentView(R.layout.info);

		TextView txt_info = (TextView) d.findViewById(R.id.txt_info);
		TextView txt_info1 = (TextView) d.findViewById(R.id.txt_info1);
		TextView txt_info2 = (TextView) d.findViewById(R.id.txt_info2);
		TextView txt_info3 = (TextView) d.findViewById(R.id.txt_info3);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				getResources().getString(R.string.menu_font));
		txt_info.setTypeface(tf);
		txt_info1.setTypeface(tf);
		txt_info2.setTypeface(tf);
		txt_info3.setTypeface(tf);

		String day = "", gotit, got1, got2, Time;

		if (monday.isChecked()) {
			day = " Mon,";
		}
		if (tuesday.isChecked()) {
			day = day + " Tue,";
		}
		if (wednesday.isChecked()) {
			day = day + " Wed,";
		}
		if (thusday.isChecked()) {
			day = day + " Thu,";
		}
		if (friday.isChecked()) {
			day = day + " Fri,";
		}
		if (satrday.isChecked()) {
			day = day + " Sat,";
		}
		if (sunday.isChecked()) {
			day = day + " Sun,";
		}

		// check for time
		if (stHour >= 12) {
			Time = String.format("%02d", stHour) + ":"
					+ String.format("%02d", stMinute) + " P.M";
		} else {
			Time = String.format("%02d", stHour) + ":"
					+ String.format("%02d", stMinute) + " A.M";
		}

		// Drops the trailing comma of the day list; like the other popup, it relies on at least
		// one checked day.
		String Tempday = day.substring(0, day.length() - 1);
		gotit = "If you want to define the scheduler with Start Time : " + Time
				+ " (" + Tempday + " )" + " & End Time : 12:00 A.M" + " ("
				+ Tempday + " )" + " then you must define the scheduler as below.";

		got1 = "1. Start Time : " + Time + " & End Time : 23:59 P.M" + " ("
				+ Tempday + " )";
		got2 = "Above case happens when : End Time = 12:00 A.M.";
		txt_info.setText(gotit);
		txt_info1.setText(got1);
		txt_info2.setText(got2);
		txt_info3.setText("");

		TextView txt_gotit = (TextView) d.findViewById(R.id.txt_gotit);
		txt_gotit.setTypeface(tf);
		txt_gotit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				d.dismiss();
			}
		});
		d.show();

	}

}
