/*
 * Binds each schedule Model to a row showing its label, mode icon, highlighted days, AM/PM markers
 * and start/end times, and gives each row delete and edit buttons. Both buttons work through
 * AlarmManager, setting an alarm for the current time whose PendingIntent opens an activity.
 * Delete removes the label's database rows, including its "123" continuation, and reopens
 * AddActivity so the list is rebuilt. Edit packs the row's fields into extras for
 * SchedulerActivity and sets AddActivity.listcheck. Delete looks rows up in a copy taken at
 * construction, while edit reads AddActivity.listdata directly.
 */
package apps.polycatdev.smartvolumecontroller.adapter;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apps.polycatdev.smartvolumecontroller.AddActivity;
import apps.polycatdev.smartvolumecontroller.R;
import apps.polycatdev.smartvolumecontroller.SchedulerActivity;
import apps.polycatdev.smartvolumecontroller.database.DatabaseHelper;
import apps.polycatdev.smartvolumecontroller.model.Contact;
import apps.polycatdev.smartvolumecontroller.model.Model;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ScheludeListAdapter extends ArrayAdapter<Model>

{
	/**
	 * This is the same list passed to super, so ArrayAdapter's getItem reads rows from it.
	 */
	private List<Model> modellist = null;
	public Context context;
	DatabaseHelper hel;
	/**
	 * A copy of the rows taken at construction that later changes to the source list do not reach.
	 * AddActivity builds a new adapter on every resume, so the copy matches what is on screen.
	 */
	private ArrayList<Model> arraylist;
	List<Contact> list;

	@SuppressWarnings("deprecation")
	@SuppressLint("ResourceAsColor")
	public ScheludeListAdapter(Context context, int layoutResourceId,
			List<Model> objects) // LIST Constructor
	{
		super(context, layoutResourceId, objects);
		this.context = context;
		// Each adapter opens its own database helper, separate from the one AddActivity holds.
		hel = new DatabaseHelper(context);
		modellist = objects;

		this.arraylist = new ArrayList<Model>();
		this.arraylist.addAll(modellist);

	}

	/**
	 * position is captured by the click listeners below. Recycled views get new listeners on
	 * every bind, so each button acts on the row currently shown.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) { // List Item Layout
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Model item_raw = getItem(position);
		Viewholder holder;

		// A new row is inflated only when there is no view to recycle, and its child views are
		// stored in a Viewholder through setTag so later binds skip findViewById. Inflating with a
		// null parent ignores the root layout's params, which is why the class suppresses
		// InflateParams.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.content, null);
			holder = new Viewholder();

			holder.txt_mode = (TextView) convertView
					.findViewById(R.id.txt_mode1);

			holder.txt_label = (TextView) convertView
					.findViewById(R.id.txt_label);
			holder.txt_Mon = (TextView) convertView.findViewById(R.id.txt_Mon);
			holder.txt_tue = (TextView) convertView.findViewById(R.id.txt_tue);
			holder.txt_wed = (TextView) convertView.findViewById(R.id.txt_wed);
			holder.txt_thur = (TextView) convertView
					.findViewById(R.id.txt_thur);
			holder.txt_fri = (TextView) convertView.findViewById(R.id.txt_fri);
			holder.txt_sat = (TextView) convertView.findViewById(R.id.txt_sat);
			holder.txt_sun = (TextView) convertView.findViewById(R.id.txt_sun);
			holder.txt_Am = (TextView) convertView.findViewById(R.id.txt_Am);
			holder.txt_Pm = (TextView) convertView.findViewById(R.id.txt_Pm);

			holder.txt_startTime = (TextView) convertView
					.findViewById(R.id.txt_startTime);
			holder.txt_endTime = (TextView) convertView
					.findViewById(R.id.txt_endTime);
			holder.img_modeimg = (ImageView) convertView
					.findViewById(R.id.img_modeimg);
			holder.img_delete = (ImageView) convertView
					.findViewById(R.id.img_delete);
			holder.img_edit = (ImageView) convertView
					.findViewById(R.id.img_edit);
			convertView.setTag(holder); // Cache the holder
		} else {
			holder = (Viewholder) convertView.getTag();
		}
		// The typeface is created from the asset again on each bind and applied to every text view
		// in the row.
		final Typeface tf = Typeface.createFromAsset(context.getAssets(),
				context.getResources().getString(R.string.font));

		holder.txt_mode.setTypeface(tf);
		holder.txt_label.setTypeface(tf);
		holder.txt_Mon.setTypeface(tf);
		holder.txt_tue.setTypeface(tf);
		holder.txt_wed.setTypeface(tf);
		holder.txt_thur.setTypeface(tf);
		holder.txt_fri.setTypeface(tf);
		holder.txt_sat.setTypeface(tf);
		holder.txt_sun.setTypeface(tf);
		holder.txt_Am.setTypeface(tf);
		holder.txt_Pm.setTypeface(tf);
		holder.txt_startTime.setTypeface(tf);
		holder.txt_endTime.setTypeface(tf);

		holder.txt_mode.setText(item_raw.getMode());

		// The icon is chosen by comparing the mode text with three string resources for general,
		// vibrate and silent.
		if ((item_raw.getMode()).equals(context.getResources().getString(
				R.string.general1))) {
			holder.img_modeimg.setImageResource(R.drawable.general_focus);
		} else if ((item_raw.getMode()).equals(context.getResources()
				.getString(R.string.vibrate1))) {
			holder.img_modeimg.setImageResource(R.drawable.vibrate_focus);
		} else if ((item_raw.getMode()).equals(context.getResources()
				.getString(R.string.silent1))) {
			holder.img_modeimg.setImageResource(R.drawable.mute_focus);
		}

		holder.img_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View vdelete) {
				Toast.makeText(context, "DELETED", Toast.LENGTH_SHORT).show();
				// The label comes from the construction-time copy at this row's position, and each
				// database row with that label is then deleted.
				Model schedule = arraylist.get(position);
				String lable = schedule.getLableName();
				// Reads the rows again so the scan sees the current database contents.
				list = hel.getallData();
				for (Contact nm : list) {
					String labledb = nm.getLab_name();

					// Every row with this label is removed, continuation rows first, then the row
					// itself.
					if (lable.equals(labledb)) {
						// Delete the "123" continuation entries of this schedule too
						for (Contact row : list) {
							String lab = row.getLab_name();
							// Same rule as in AddActivity.setList: the deleted label plus "123"
							// is its continuation.
							if (lab.equals(labledb + "123")) {
								hel.deleteContact(row);
							}
						}
						hel.deleteContact(nm);
						// Reopen the list right away to show the change
						AlarmManager service = (AlarmManager) getContext()
								.getSystemService(Context.ALARM_SERVICE);
						Intent i = new Intent(context, AddActivity.class);
						// Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching
						// pending intent for AddActivity and replaces it with this one.
						PendingIntent pending = PendingIntent.getActivity(
								context, 0, i,
								PendingIntent.FLAG_CANCEL_CURRENT);
						// Using the current time as the trigger makes the alarm fire at once,
						// which starts AddActivity through the PendingIntent.
						service.set(AlarmManager.RTC_WAKEUP,
								System.currentTimeMillis(), pending);

					}
				}

			}
		});
		holder.img_edit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View vedit) {
				// Edit reads AddActivity.listdata while delete reads the adapter's copy; both rely
				// on position matching the row order built in AddActivity.setList.
				Model nm = AddActivity.listdata.get(position);
				// Set just before the editor is launched; nothing in this adapter resets it.
				AddActivity.listcheck = true;
				Intent iupdate = new Intent(context,
						SchedulerActivity.class);
				// Every Model field is sent under a "list..." key, with hours and minutes as ints
				// and days as booleans; renaming a key here needs the same change wherever the
				// intent is read.
				iupdate.putExtra("listmode", nm.getMode());
				iupdate.putExtra("listlable", nm.getLableName());
				iupdate.putExtra("listSH", nm.getStHour());
				iupdate.putExtra("listSM", nm.getStMinute());
				iupdate.putExtra("listEH", nm.getEdHour());
				iupdate.putExtra("listEM", nm.getEdMinute());
				iupdate.putExtra("listMON", nm.isMondayon());
				iupdate.putExtra("listTUE", nm.isTuedayon());
				iupdate.putExtra("listWED", nm.isWeddayon());
				iupdate.putExtra("listTHU", nm.isThudayon());
				iupdate.putExtra("listFRI", nm.isFridayon());
				iupdate.putExtra("listSAT", nm.isSatdayon());
				iupdate.putExtra("listSUN", nm.isSundayon());
				// Open the editor right away through the alarm service
				AlarmManager service = (AlarmManager) getContext()
						.getSystemService(Context.ALARM_SERVICE);
				// The extras do not count when pending intents are matched, so FLAG_CANCEL_CURRENT
				// ensures a second edit click sends its new extras instead of reusing the previous
				// ones.
				PendingIntent pending = PendingIntent.getActivity(context, 0,
						iupdate, PendingIntent.FLAG_CANCEL_CURRENT);
				service.set(AlarmManager.RTC_WAKEUP,
						System.currentTimeMillis(), pending);

			}
		});

		holder.txt_label.setText(item_raw.getLableName());

		// Each day is set in both branches, volume_color when on and text_color when off, so a
		// recycled row never keeps the previous row's colours.
		if (item_raw.isMondayon()) {
			holder.txt_Mon.setTextColor(context.getResources().getColor(
					R.color.volume_color));
		} else {
			holder.txt_Mon.setTextColor(context.getResources().getColor(
					R.color.text_color));
		}

		if (item_raw.isTuedayon()) {
			holder.txt_tue.setTextColor(context.getResources().getColor(
					R.color.volume_color));
		} else {
			holder.txt_tue.setTextColor(context.getResources().getColor(
					R.color.text_color));
		}

		if (item_raw.isWeddayon()) {
			holder.txt_wed.setTextColor(context.getResources().getColor(
					R.color.volume_color));
		} else {
			holder.txt_wed.setTextColor(context.getResources().getColor(
					R.color.text_color));
		}

		if (item_raw.isThudayon()) {
			holder.txt_thur.setTextColor(context.getResources().getColor(
					R.color.volume_color));
		} else {
			holder.txt_thur.setTextColor(context.getResources().getColor(
					R.color.text_color));
		}

		if (item_raw.isFridayon()) {
			holder.txt_fri.setTextColor(context.getResources().getColor(
					R.color.volume_color));
		} else {
			holder.txt_fri.setTextColor(context.getResources().getColor(
					R.color.text_color));
		}

		if (item_raw.isSatdayon()) {
			holder.txt_sat.setTextColor(context.getResources().getColor(
					R.color.volume_color));
		} else {
			holder.txt_sat.setTextColor(context.getResources().getColor(
					R.color.text_color));
		}

		if (item_raw.isSundayon()) {
			holder.txt_sun.setTextColor(context.getResources().getColor(
					R.color.volume_color));
		} else {
			holder.txt_sun.setTextColor(context.getResources().getColor(
					R.color.text_color));
		}

		// The four checks run in order, and a later match overrides an earlier one. Together they
		// cover every case, so both markers are always set. Examples: 13→15 gives PM only, 9→14
		// gives both, 8→10 gives AM only, and 22→6 matches only the last check and gives both. For
		// 10→8, the third check first gives AM only, then the last check overrides it to both.
		if (item_raw.getStHour() >= 12 && item_raw.getEdHour() >= 12) {
			holder.txt_Pm.setTextColor(context.getResources().getColor(
					R.color.volume_color));
			holder.txt_Am.setTextColor(context.getResources().getColor(
					R.color.text_color));
		}
		if (item_raw.getStHour() < 12 && item_raw.getEdHour() >= 12) {
			holder.txt_Pm.setTextColor(context.getResources().getColor(
					R.color.volume_color));
			holder.txt_Am.setTextColor(context.getResources().getColor(
					R.color.volume_color));
		}

		if (item_raw.getStHour() < 12 && item_raw.getEdHour() < 12) {
			holder.txt_Pm.setTextColor(context.getResources().getColor(
					R.color.text_color));
			holder.txt_Am.setTextColor(context.getResources().getColor(
					R.color.volume_color));
		}

		if (item_raw.getStHour() > item_raw.getEdHour()) {
			holder.txt_Pm.setTextColor(context.getResources().getColor(
					R.color.volume_color));
			holder.txt_Am.setTextColor(context.getResources().getColor(
					R.color.volume_color));
		}

		holder.txt_startTime.setTextColor(context.getResources().getColor(
				R.color.volume_color));

		// Hours and minutes are zero-padded 24-hour values, so 7 and 5 show as "07:05".
		holder.txt_startTime.setText((String.format("%02d",
				item_raw.getStHour()))
				+ ":"
				+ (String.format("%02d", item_raw.getStMinute())));

		holder.txt_endTime.setTextColor(context.getResources().getColor(
				R.color.volume_color));

		holder.txt_endTime.setText((String.format("%02d",
				item_raw.getEdHour()))
				+ ":"
				+ (String.format("%02d", item_raw.getEdMinute())));
		return convertView;
	}

	/**
	 * Caches one inflated row's child views so that recycled rows can be bound without looking
	 * them up again.
	 */
	class Viewholder { // Add list elements
		TextView txt_mode, txt_label, txt_Mon, txt_tue, txt_wed, txt_thur,
				txt_fri, txt_sat, txt_sun, txt_Am, txt_Pm, txt_startTime,
				txt_endTime;
		ImageView img_modeimg, img_delete, img_edit;
	}

}
