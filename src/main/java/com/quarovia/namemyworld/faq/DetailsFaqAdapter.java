/*
 * Binds a list of string maps to FAQ rows, reading only each map's "question" key. The inflater is
 * fetched once in the constructor, and recycled rows are reused.
 */
package com.quarovia.namemyworld.faq;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarovia.namemyworld.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * FAQ list adapter: each row shows the "question" value of its map.
 */
public class DetailsFaqAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater;

	public DetailsFaqAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		// Fetched once here so that getView does not look it up for every row.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A new row is inflated only when there is none to recycle.
		if (convertView == null)
			vi = inflater.inflate(R.layout.faq_list_item, null);

		TextView question = (TextView) vi.findViewById(R.id.faq_question);
		question.setText(data.get(position).get("question"));

		return vi;
	}

}
