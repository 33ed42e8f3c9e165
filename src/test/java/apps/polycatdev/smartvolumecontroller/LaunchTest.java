/*
 * Walks from the launcher entry to the schedule list and back. The launcher activity is found
 * through the package manager, its schedules button must start AddActivity, the list must show the
 * one saved row, and mainpage must start MainActivity again.
 */
package apps.polycatdev.smartvolumecontroller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import apps.polycatdev.smartvolumecontroller.database.DatabaseHelper;
import apps.polycatdev.smartvolumecontroller.model.Contact;
import apps.polycatdev.smartvolumecontroller.model.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensTheScheduleListWhichGoesBackHome() throws Exception {
		new DatabaseHelper(RuntimeEnvironment.getApplication()).addcontact(new Contact(
				9, 10, 0, 30, "Silent", "Work", 1, 0, 0, 0, 0, 0, 0));

		// Resolving ACTION_MAIN with CATEGORY_LAUNCHER in this package checks which activity the
		// manifest declares as the launcher, instead of naming the class.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0);
		Activity home = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
				.setup().get();
		home.findViewById(R.id.btn_schedules).performClick();

		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(AddActivity.class.getName(), opened.getComponent().getClassName());
		// The list is built from the exact intent the button sent, so anything that intent carries
		// reaches it.
		AddActivity list = Robolectric.buildActivity(AddActivity.class, opened).setup().get();
		ListView rows = list.findViewById(R.id.list_shedule);
		assertEquals(1, rows.getAdapter().getCount());
		// A one-day row with no 123 continuation shows as one row, whose adapter item is a Model
		// carrying its label.
		assertEquals("Work", ((Model) rows.getAdapter().getItem(0)).getLableName());

		list.findViewById(R.id.mainpage).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
