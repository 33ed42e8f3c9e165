/*
 * Entry screen that inflates activity_main and registers itself as the click listener on
 * btn_schedules; any click it receives starts AddActivity, the schedule list, with an explicit
 * intent.
 */
package apps.polycatdev.smartvolumecontroller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen; its one button opens the schedule list.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.btn_schedules).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, AddActivity.class));
	}
}
