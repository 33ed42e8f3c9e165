/*
 * Binds two parallel arrays by position. The ArrayAdapter superclass holds the labels and serves
 * getItem, imageId holds drawable ids, and getView writes both into one list_single row.
 */
package apps.polycatdev.smartvolumecontroller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.polycatdev.smartvolumecontroller.R;

/**
 * Menu rows: the label menuItems[i] beside the icon imageId[i].
 */
public class List_Adapter extends ArrayAdapter<String> {

	private final Integer[] imageId;

	public List_Adapter(Context context, int layoutResourceId, String[] menuItems,
			Integer[] imageId) {
		super(context, layoutResourceId, menuItems);
		this.imageId = imageId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their old text and icon, so both are overwritten on every call;
		// imageId needs an entry for each label, or indexing it throws.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.list_single, parent, false);
		}
		((TextView) convertView.findViewById(R.id.txt)).setText(getItem(position));
		((ImageView) convertView.findViewById(R.id.img))
				.setImageResource(imageId[position]);
		return convertView;
	}
}
