/*
 * Spinner adapter that keeps TitleNavigationAdapter's data and replaces only the closed-spinner
 * view. It inflates list_item_navigation_two and puts the item's title in it.
 */
package com.quarovia.namemyworld.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarovia.namemyworld.R;

import java.util.ArrayList;

/**
 * Spinner adapter for SelectProfileForCompatiblity: as TitleNavigationAdapter, but the closed
 * spinner also shows the stored title, "Individuals" included.
 */
public class TileAdapter extends TitleNavigationAdapter {

	/**
	 * Its own copy of the context, used to get the inflater in getView.
	 */
	private Context context;

	public TileAdapter(Context context, ArrayList<SpinnerNavItem> spinnerNavItem) {
		super(context, spinnerNavItem);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_item_navigation_two,
					null);
		}

		TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
		// The item comes from the superclass's getItem and is cast to SpinnerNavItem, so every
		// entry in the list must be one.
		txtTitle.setText(((SpinnerNavItem) getItem(position)).getTitle());

		return convertView;
	}

}
