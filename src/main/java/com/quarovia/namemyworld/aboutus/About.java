/*
 * Builds the About screen by inflating its layout and giving two text rows a click handler each.
 * Each handler starts its activity from the host, then replaces the host's transition with the top
 * and bottom animations.
 */
package com.quarovia.namemyworld.aboutus;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarovia.namemyworld.R;

/**
 * Drawer position 3: the app's name and two rows that open Introduction and TermsOfUse.
 */
public class About extends Fragment {

	/**
	 * Holds the inflated layout, which onCreateView returns.
	 */
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.about, container, false);

		TextView introduction = (TextView) rootView.findViewById(R.id.about_introduction);
		TextView terms = (TextView) rootView.findViewById(R.id.about_terms);

		introduction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), Introduction.class);
				startActivity(i);
				// overridePendingTransition must run on the host activity right after
				// startActivity to take effect for this launch.
				getActivity().overridePendingTransition(R.anim.top_to_bottom_back, R.anim.bottom_to_top_back);
			}
		});

		terms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), TermsOfUse.class);
				startActivity(i);
				getActivity().overridePendingTransition(R.anim.top_to_bottom_back, R.anim.bottom_to_top_back);
			}
		});

		return rootView;
	}

}
