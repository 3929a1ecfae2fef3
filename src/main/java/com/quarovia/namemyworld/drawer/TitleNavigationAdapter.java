/*
 * Adapts a list of SpinnerNavItem titles to views in two forms: getView draws the selected entry
 * as a top-padded title, and getDropDownView draws each dropdown row with the plain title. Both
 * methods reuse a recycled view when one is passed, and otherwise inflate their own layout with no
 * parent. The selected view centers seven known titles by adding leading spaces, and one title
 * gets a different count when the display density is exactly 3.0. Item ids are simply the
 * positions.
 */
package com.quarovia.namemyworld.drawer;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarovia.namemyworld.R;

import java.util.ArrayList;

public class TitleNavigationAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SpinnerNavItem> spinnerNavItem;
	/**
	 * Both view methods share this field, but it only holds the most recently looked-up TextView
	 * and is overwritten on every call.
	 */
	private TextView txtTitle;

	public TitleNavigationAdapter(Context context,
			ArrayList<SpinnerNavItem> spinnerNavItem) {
		this.spinnerNavItem = spinnerNavItem;
		this.context = context;
	}

	@Override
	public int getCount() {
		return spinnerNavItem.size();
	}

	@Override
	public Object getItem(int index) {
		return spinnerNavItem.get(index);
	}

	/**
	 * The id equals the position, so a given item's id changes if the list is reordered.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_item_navigation_two,
					null);
		}

		txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);

		// Converts 8dp to pixels for the current screen; for example, at density 2.0 this gives
		// 16.0, which is cast to 16 px of top padding.
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				8, context.getResources().getDisplayMetrics());

		txtTitle.setPadding(0, (int) padding, 0, 0);

		// Titles are left-padded with spaces to center them; the padding differs on xxhdpi screens
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float density = metrics.density;
		// This is an exact float comparison, so only a density of precisely 3.0 takes this branch
		// (2.625, for example, goes to the else branch). Only "Cricket" gets a different number of
		// leading spaces between the two branches; the other six titles are padded the same in
		// both.
		if (density == 3.0) {

			// The match ignores case, but the text set is always the fixed spelling shown. If no
			// title matches, setText is never called, so a recycled view keeps the previous row's
			// text.
			if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("Cricket"))
				txtTitle.setText("                      Cricket");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("World Billionaires"))
				txtTitle.setText("  World Billionaires");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("World Politics"))
				txtTitle.setText("         World Politics");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("Hollywood Female"))
				txtTitle.setText(" Hollywood Female");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("Hollywood Male"))
				txtTitle.setText("     Hollywood Male");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("Bollywood Female"))
				txtTitle.setText(" Bollywood Female");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("Bollywood Male"))
				txtTitle.setText("     Bollywood Male");

		} else {

			if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("Cricket"))
				txtTitle.setText("                     Cricket");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("World Billionaires"))
				txtTitle.setText("  World Billionaires");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("World Politics"))
				txtTitle.setText("         World Politics");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("Hollywood Female"))
				txtTitle.setText(" Hollywood Female");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("Hollywood Male"))
				txtTitle.setText("     Hollywood Male");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("Bollywood Female"))
				txtTitle.setText(" Bollywood Female");
			else if (spinnerNavItem.get(position).getTitle()
					.equalsIgnoreCase("Bollywood Male"))
				txtTitle.setText("     Bollywood Male");
		}
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Dropdown rows use a different layout and show the stored title unchanged, with no added
		// spaces or top padding.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_item_title_navigation,
					null);
		}

		txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
		txtTitle.setText(spinnerNavItem.get(position).getTitle());
		
		return convertView;
	}

}
