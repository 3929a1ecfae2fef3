/*
 * Adapter for an origin list that marks one chosen entry with a check image. The chosen value is
 * fixed when the adapter is built. The same list goes to ArrayAdapter and to the data field, so
 * both read the same entries. Rows keep their views in an ImageHolder tag, so recycled rows skip
 * the lookups by id.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovia.namemyworld.R;

import java.util.ArrayList;

/**
 * Lists the origins, one per row, each in the textVieworigin TextView of the given layout. The
 * row of the origin already chosen shows the check image.
 */
class DetailsOriginAdapter extends ArrayAdapter<String> {
	Context context;
	int layoutResourceId;
	/**
	 * The initial empty list is replaced by the constructor's list, so it is never read.
	 */
	ArrayList<String> data = new ArrayList<String>();
	/**
	 * Compared without regard to case. A null value matches no row, so no check appears.
	 */
	String chosen;

	public DetailsOriginAdapter(Context context, int layoutResourceId,
			ArrayList<String> origins, String chosen) {
		super(context, layoutResourceId, origins);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = origins;
		this.chosen = chosen;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ImageHolder holder = null;

		// A new row gets a holder with its two views; a recycled row takes the holder back from
		// its tag.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ImageHolder();
			holder.originName = (TextView) row.findViewById(R.id.textVieworigin);
			holder.checked = (ImageView) row.findViewById(R.id.origin_checked);

			row.setTag(holder);
		} else {
			holder = (ImageHolder) row.getTag();
		}

		// The empty-string prefix turns a null entry into the text "null" instead of throwing.
		holder.originName.setText("" + data.get(position));

		// Visibility is set in both branches, because a recycled row may still show the check from
		// an earlier origin.
		if (("" + data.get(position)).equalsIgnoreCase(chosen)) {
			holder.checked.setVisibility(View.VISIBLE);
		} else {
			holder.checked.setVisibility(View.GONE);
		}

		return row;
	}

	static class ImageHolder {
		TextView originName;
		ImageView checked;
	}
}
