package com.quarovia.namemyworld.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarovia.namemyworld.R;

import java.util.ArrayList;

/**
 * Spinner adapter for SelectProfileForCompatiblity: the closed spinner and its drop-down list both
 * show the stored title.
 */
public class TileAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SpinnerNavItem> spinnerNavItem;

	public TileAdapter(Context context, ArrayList<SpinnerNavItem> spinnerNavItem) {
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

		TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
		txtTitle.setText(spinnerNavItem.get(position).getTitle());

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_item_title_navigation,
					null);
		}

		TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
		txtTitle.setText(spinnerNavItem.get(position).getTitle());

		return convertView;
	}

}
