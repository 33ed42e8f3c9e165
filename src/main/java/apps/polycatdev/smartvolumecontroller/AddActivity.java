/*
 * Shows the saved volume schedules as a list that is rebuilt from the database each time the
 * screen resumes, with a banner ad at the bottom and a pop-up menu. onResume clears the shared
 * static listdata. setList then fills it from DatabaseHelper rows, merging each schedule with its
 * "123" continuation row, and adapter() binds a fresh ScheludeListAdapter to it. Clicks open
 * SchedulerActivity to add a schedule, return to MainActivity, or open the menu dialog, whose
 * items start share, rate, feedback mail or store-search intents. listdata and listcheck are
 * static so the adapter's edit button can read rows by position and set the edit flag.
 */
package apps.polycatdev.smartvolumecontroller;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import apps.polycatdev.smartvolumecontroller.adapter.List_Adapter;
import apps.polycatdev.smartvolumecontroller.adapter.ScheludeListAdapter;
import apps.polycatdev.smartvolumecontroller.database.DatabaseHelper;
import apps.polycatdev.smartvolumecontroller.model.Contact;
import apps.polycatdev.smartvolumecontroller.model.Model;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class AddActivity extends Activity implements View.OnClickListener,
		android.widget.AdapterView.OnItemClickListener {

	TextView txt_volume, txt_addnew;
	ImageView img_addnew, more_apps, img_cancel_popup, mainpage;
	ListView list_shedule, menu_listview;
	ScheludeListAdapter myadapter;
	/**
	 * Public and static so ScheludeListAdapter's edit button can set it to true before opening
	 * SchedulerActivity; this class itself never reads or resets it.
	 */
	public static boolean listcheck = false;
	Typeface tf, tf2;
	/**
	 * Static so the adapter's edit handler can fetch a row by its list position. It is recreated
	 * in onCreate and cleared and refilled in onResume, so its order is the order shown on screen.
	 */
	public static ArrayList<Model> listdata;
	MainActivity mainActivity;
	DatabaseHelper helper1;
	List<Contact> list;

	// Menu Popup
	TextView txt_menu_header;
	// Admob advertisement
	private LinearLayout footer;
	private AdView adView;

	String rate = "Rate Us", moreapps = "More Apps", share = "Share",
			feedback = "Feedback";
	/**
	 * menuItems and imageId are parallel arrays: the label at each index pairs with the icon at
	 * the same index.
	 */
	String[] menuItems = { rate, moreapps, share, feedback };
	Integer[] imageId = { R.drawable.menu_rate, R.drawable.menu_more_apps,
			R.drawable.menu_share, R.drawable.menu_feedback };
	/**
	 * Holds the "123" continuation labels found by setList, so the outer loop in setList does not
	 * list those rows as schedules of their own.
	 */
	ArrayList<String> lable123 = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_activity);
		// Both fonts are loaded from asset paths kept in string resources: tf styles the menu and
		// add-new text, tf2 styles the volume title.
		tf = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.menu_font));
		tf2 = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font));
		listdata = new ArrayList<Model>();
		helper1 = new DatabaseHelper(this);
		list_shedule = (ListView) findViewById(R.id.list_shedule);
		mainActivity = new MainActivity();
		img_addnew = (ImageView) findViewById(R.id.img_addnew);
		mainpage = (ImageView) findViewById(R.id.mainpage);
		txt_volume = (TextView) findViewById(R.id.txt_volume);
		more_apps = (ImageView) findViewById(R.id.more_apps);
		txt_addnew = (TextView) findViewById(R.id.txt_addnew);
		txt_addnew.setTypeface(tf);
		txt_volume.setTypeface(tf2);
		txt_addnew.setOnClickListener(this);
		img_addnew.setOnClickListener(this);
		mainpage.setOnClickListener(this);
		more_apps.setOnClickListener(this);

		// Admob advertisement

		footer = (LinearLayout) findViewById(R.id.banner);

		// Runs after footer is looked up, because the ad view is placed inside it.
		showAdmobAdvertisement();

	}

	// Target admob
		private void showAdmobAdvertisement() {
			Log.i("Admob", "Admob");
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getString(R.string.admobBannerID));
			// Emptying the container first leaves the new AdView as its only child.
			footer.removeAllViews();
			footer.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

	/**
	 * Builds a new adapter over listdata on every call. The adapter copies the list when it is
	 * constructed and uses that copy for delete lookups, so this must run after setList has filled
	 * listdata, which is the order onResume uses.
	 */
	public void adapter() {

		myadapter = new ScheludeListAdapter(getBaseContext(),
				R.layout.content, listdata);
		myadapter.setNotifyOnChange(true);
		list_shedule.setAdapter(myadapter);

	}

	/**
	 * Does not clear listdata itself; onResume does that first. Each database row whose label is
	 * not a known continuation becomes one Model, added in database order.
	 */
	public void setList() {
		list = helper1.getallData();
		for (Contact cnr : list) {
			String myLABLE = cnr.getLab_name();
			// Rows are skipped only when their label is in lable123, the continuation labels
			// found. lable123 is a field, so it still holds the labels from earlier calls when
			// onResume reloads the list.
			if (!(lable123.contains(myLABLE))) {
				int mySH = cnr.getStH();
				int myEH = cnr.getEdH();
				int mySM = cnr.getStM();
				int myEM = cnr.getEdM();
				// An end time of 23:59 is shown as 00:00 unless a continuation row replaces it
				// below; for example, 20:00–23:59 with no "123" row is listed as 20:00–00:00.
				if (myEH == 23 && myEM == 59) {
					myEH = 0;
					myEM = 0;
				}
				// A schedule crossing midnight continues in a "123" entry; take its end time
				for (Contact lab : list) {
					String getlable = lab.getLab_name();
					// Only this label plus "123" matches. Example: "Night" 22:00–23:59 with
					// "Night123" ending 06:30 is listed as 22:00–06:30.
					if (getlable.equals(myLABLE + "123")) {

						myEH = lab.getEdH();
						myEM = lab.getEdM();
						lable123.add(getlable);
					}
				}

				String myMODO = cnr.getSavemode();

				int isMON = cnr.getCheckmondayon();
				int isTUE = cnr.getChecktuedayon();
				int isWED = cnr.getCheckweddayon();
				int isTHU = cnr.getCheckthudayon();
				int isFRI = cnr.getCheckfridayon();
				int isSAT = cnr.getChecksatdayon();
				int isSUN = cnr.getChecksundayon();

				// Days are stored as ints: only 1 counts as on, and any other value is off.
				boolean MDAY, TDAY, WDAY, THDAY, FDAY, SADAY, SUDAY = false;
				MDAY = (isMON == 1) ? true : false;
				TDAY = (isTUE == 1) ? true : false;
				WDAY = (isWED == 1) ? true : false;
				THDAY = (isTHU == 1) ? true : false;
				FDAY = (isFRI == 1) ? true : false;
				SADAY = (isSAT == 1) ? true : false;
				SUDAY = (isSUN == 1) ? true : false;

				// The Model constructor takes both hours before both minutes, not start hour and
				// minute followed by end hour and minute.
				Model data = new Model(myLABLE, mySH, myEH, mySM, myEM, myMODO,
						MDAY, TDAY, WDAY, THDAY, FDAY, SADAY, SUDAY);
				listdata.add(data);

			}

		}
	}

	@Override
	public void onBackPressed() { // On Back Press Go Home
		// super.onBackPressed finishes this activity; MainActivity is then started explicitly with
		// CLEAR_TOP, so if it is already in the task, the activities above it are closed instead
		// of a second copy being stacked.
		super.onBackPressed();
		Intent intent = new Intent(AddActivity.this,
				MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onDestroy() {
		if (adView != null) { // See if admob ads is enabled
			adView.destroy(); // Destroy admob ads
			Log.i("Admob", "Destroyed");
		}
		super.onDestroy();
		// The adapter opens its own DatabaseHelper, so closing this one affects only this
		// activity's helper.
		helper1.close();
	}

	@Override
	public void onPause() {
		if (adView != null) { // See if admob is enabled
			adView.pause(); // Pause admob advertisement
			Log.i("Admob", "Paused");
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adView != null) { // See if admob is enabled
			adView.resume(); // Resume admob advertisement
			Log.i("Admob", "Resumed");
		}
		// Clearing before setList keeps a resume from adding the same schedules a second time.
		if (listdata != null) { // Clear old entries before reloading

			listdata.clear();
		}
		setList();
		adapter();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_apps:
			moreOption(); // Open menu dialog
			break;

		// There is no break here, so tapping the add-new text falls through and behaves exactly
		// like tapping the add-new image.
		case R.id.txt_addnew:

		case R.id.img_addnew: // Set New Lable
			
			Intent intent = new Intent(this,
					SchedulerActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Finishing here means this list is not left under the scheduler; it is rebuilt from
			// the database the next time it is opened.
			finish();
			break;
		case R.id.mainpage: // Go Back to Main Page 'Home'
			Intent intent1 = new Intent(this,
					MainActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			finish();
			break;

		default:
			break;

		}

	}

	private void moreOption() {
		// Full-screen translucent dialog with no title. Taps outside it do not close it, and the
		// cancel image dismisses it.
		Dialog d = new Dialog(AddActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
		d.setCanceledOnTouchOutside(false);
		d.setContentView(R.layout.menu_round);
		txt_menu_header = (TextView) d.findViewById(R.id.txt_menu_header);
		txt_menu_header.setTypeface(tf);
		menu_listview = (ListView) d.findViewById(R.id.menu_listview);
		menu_listview.setSelector(getResources().getDrawable(R.drawable.list_round));
		menu_listview.setOnItemClickListener(this);
		img_cancel_popup = (ImageView) d.findViewById(R.id.img_cancel_popup);
		img_cancel_popup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		});
		// menu_listview must already be looked up from the dialog before menuadapter runs, because
		// it sets the adapter on that view.
		menuadapter();
		d.show();
	}

	// Option List Adapter
	private void menuadapter() {
		List_Adapter adapter = new List_Adapter(getApplicationContext(),
				R.layout.menu_round, menuItems, imageId);
		menu_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		menu_listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) { // Menu options
		// These checks compare references, not text. They match because menuItems holds the same
		// String objects as these fields, so the item must come from menuItems itself.
		if (menuItems[position] == share) {
			Intent in = new Intent(android.content.Intent.ACTION_SEND);
			in.setType("text/plain");
			String body = "Take a look at \""
					+ getResources().getString(R.string.app_name)
					+ "\"\n\nhttp://play.google.com/store/apps/details?id="
					+ getPackageName();
			in.putExtra(android.content.Intent.EXTRA_TEXT, body);
			startActivity(Intent.createChooser(in, "Share \""
					+ getResources().getString(R.string.app_name) + "\" via"));
		}
		// The market: scheme opens the store app. If no app handles it, ActivityNotFoundException
		// triggers the fallback to the store's web page.
		if (menuItems[position] == rate) {
			try {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getPackageName())));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ getPackageName())));
			}
		}
		// The message/rfc822 type limits the chooser to mail apps. The recipient and subject come
		// from string resources, and a toast is shown if no app can send mail.
		if (menuItems[position] == feedback) {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(
					Intent.EXTRA_EMAIL,
					new String[] { getResources().getString(
							R.string.email) });
			i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
					R.string.app_name));
			i.putExtra(Intent.EXTRA_TEXT, "");
			try {
				startActivity(Intent.createChooser(i, getResources().getString(
						R.string.send_mail)));
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(
						AddActivity.this,
						getResources()
								.getString(R.string.send_mail_fail),
						Toast.LENGTH_SHORT).show();
			}
		}
		// Catches any Exception, not just ActivityNotFoundException, before falling back to the
		// developer page on the store's website.
		if (menuItems[position] == moreapps) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=pub:\"Placeholder Publisher\"")));
			} catch (Exception e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id=Placeholder Publisher")));
			}
		}
	}
}
