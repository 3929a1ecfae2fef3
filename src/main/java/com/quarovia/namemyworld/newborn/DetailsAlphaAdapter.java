/*
 * Shows each string of a list in its own row, inflated from the given layout and written into its
 * textVieworigin view; a holder cached in each row view's tag lets recycled rows skip the view
 * lookup.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quarovia.namemyworld.R;

import java.util.ArrayList;
import java.util.List;

class DetailsAlphaAdapter extends ArrayAdapter<String> {
    Context context;
    int layoutResourceId;
    List<String> data = new ArrayList<String>();

    /**
     * The context must be an Activity, because getView casts it to obtain a layout inflater.
     */
    public DetailsAlphaAdapter(Context context, int layoutResourceId, List<String> alphabate) {
        super(context, layoutResourceId, alphabate);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = alphabate;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ImageHolder holder = null;

        // Only a fresh row is inflated and given a holder; a recycled convertView already carries
        // one in its tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ImageHolder();
            holder.originName = (TextView) row.findViewById(R.id.textVieworigin);

            row.setTag(holder);
        } else {
            holder = (ImageHolder) row.getTag();
        }

        // Concatenating with an empty string turns a null entry into the text null.
        holder.originName.setText("" + data.get(position));

        return row;
    }

    static class ImageHolder {
        TextView originName;
    }
}
