/*
 * Shows person records as list rows, each with a full name, a formatted birth date and a drawable
 * picked by name, and supports name search and letter-section fast scrolling. Each record is a map
 * with the keys first_name, last_name, date_birth and image_path. The constructor copies the given
 * rows into arraylist as the full set, while data is the list actually shown. filters() refills
 * data from that copy using a case-insensitive substring match on the full name, then rebuilds the
 * letter index from the shown names. getPositionForSection reads mapIndex, so mapIndex must be
 * built from names in the same order as data.
 */
package com.quarovia.namemyworld.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.constants.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

public class DetailsGalleryAdapter extends BaseAdapter implements Filterable, SectionIndexer{

    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * The field is static, so all instances share it, and each constructor overwrites it with the
     * newest activity's inflater.
     */
    private static LayoutInflater inflater=null;
    
    /**
     * Holds the full set of rows captured at construction; filters() always matches against this
     * list, never against data.
     */
    private ArrayList<HashMap<String, String>> arraylist;


	/** The mapindex. */
	HashMap<String, Integer> mapIndex;

	/** The sections. */
	String sections[];

    int position=-1;
    int position1=-1;
    public  DetailsGalleryAdapter(Activity a, ArrayList<HashMap<String, String>> d, int pos, int pos1, ArrayList<String> fullNames){

    	// The index is built from fullNames, not data, until filters() rebuilds it from the shown
    	// rows. fullNames must be in the same order as data.
    	indexScrollForListview(fullNames);
        activity = a;
        // data is the caller's own list rather than a copy, so filters() also clears and refills
        // the caller's list.
        data=d;

        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        position=pos;
        position1=pos1;

 	   arraylist = new ArrayList<HashMap<String, String>>();
 	   // This is a shallow copy: the row maps are shared, and only the list object is new.
 	   arraylist.addAll(data);
    }
    
    public  DetailsGalleryAdapter(Activity a, ArrayList<HashMap<String, String>> d, ArrayList<String> fullNames){

    	indexScrollForListview(fullNames);
        activity = a;
        data=d;

        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

 	   arraylist = new ArrayList<HashMap<String, String>>();
 	   arraylist.addAll(data);
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position rather than the row map, so row values have to be read from data.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.profile_list, null);

        TextView regularName = (TextView)vi.findViewById(R.id.regular_name);
        TextView r_date = (TextView)vi.findViewById(R.id.reg_date);
        ImageView profileImage = (ImageView)vi.findViewById(R.id.profile_image_list);

        HashMap<String, String> valueMap = data.get(position);
        
        String reg_name = valueMap.get("first_name")+" "+valueMap.get("last_name");
        
        // Expects date_birth as three parts separated by "/" or single spaces, month first. For
        // example, "03/14/1990" splits into ["03", "14", "1990"]. The month part is found in
        // Constant.monthArray_value, and the name at the same index in Constant.monthArray is
        // shown, giving "<month> 14, 1990".
        String date = valueMap.get("date_birth").replace("/", " ");
        String[] prefix  = date.split(" ");

		String month_name = Constant.monthArray.get(Constant.monthArray_value.indexOf(prefix[0]));

       String birth_date_set = month_name+" "+prefix[1]+", "+prefix[2];

       regularName.setText(reg_name);
       r_date.setText(birth_date_set);
      // image_path must be the name of a drawable resource in this app's package; getIdentifier
      // returns 0 when no resource has that name.
      Drawable res = activity.getResources().getDrawable(activity.getResources().getIdentifier(""+valueMap.get("image_path"), "drawable", activity.getPackageName()));
       profileImage.setImageDrawable(res);
       profileImage.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
       // Converts 2dp to pixels (6 px at density 3.0) and applies it on all four sides, so the
       // white background shows as a frame around the image.
       float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				2, activity.getResources().getDisplayMetrics());
       profileImage.setPadding((int)padding, (int)padding, (int)padding, (int)padding);

        return vi;
    }

	static class ImageHolder{
        TextView regular_name, birth_date;
        ImageView profileImage;
        RelativeLayout relative;
    }

	@Override
	public Filter getFilter() {

		return null;
	}
	
	public void filters(String p,TextView tv) {
		// The query and the names are both lowercased with the default locale, so the match
		// ignores case.
		p = p.toLowerCase(Locale.getDefault());
		// data is emptied first and then refilled; an empty query restores every row from
		// arraylist.
		data.clear();
		if (p.length() == 0) {
			data.addAll(arraylist);
		} else {
			for (HashMap<String, String> wp : arraylist) {
				
				 String reg_name = wp.get("first_name")+" "+wp.get("last_name");
				 if (reg_name.toLowerCase(Locale.getDefault())
						.contains(p)) {
					data.add(wp);
				}
			}
		}
		// The message appears only when a non-empty query matched nothing; an empty query always
		// hides tv.
		if(data.size()==0 && !p.equalsIgnoreCase("")){
			tv.setVisibility(View.VISIBLE);
			tv.setText("No Result Found");
		}else{
			tv.setVisibility(View.GONE);
		}
		// The index is rebuilt from the rows now shown.
		ArrayList<String> shownNames = new ArrayList<String>();
		for (HashMap<String, String> wp : data)
			shownNames.add(wp.get("first_name")+" "+wp.get("last_name"));
		// The section index now follows positions in the filtered list, so fast scrolling jumps to
		// rows that are actually shown.
		indexScrollForListview(shownNames);
		
		// Tells the list to redraw with the new rows and the new index.
		notifyDataSetChanged();
	}

	@Override
	public int getPositionForSection(int sectionIndex) {

		// sectionIndex must be inside sections. Returns the first shown row whose name starts
		// with that letter.
		return mapIndex.get(sections[sectionIndex]);
	}

	@Override
	public int getSectionForPosition(int position) {

		return 0;
	}

	@Override
	public Object[] getSections() {

		return sections;
	}
	
	/**
	 * Index scrollfor listview.
	 * 
	 * @param fullnames
	 *            the names to index by first letter
	 */
	private void indexScrollForListview(ArrayList<String> fullnames) {

		mapIndex = new LinkedHashMap<String, Integer>();


		mapIndex.clear();
		for (int x = 0; x < fullnames.size(); x++) {
			// Each name must be non-empty, because substring(0, 1) throws on an empty string. The
			// first character is uppercased with Locale.US, so "a" and "A" fall into the same
			// section.
			String ch = fullnames.get(x).substring(0, 1);

			ch = ch.toUpperCase(Locale.US);

			// keep only the first position for each letter
			if (!mapIndex.containsKey(ch)) {
				// Worked example: the names "bo x", "al y" and "bea z" give mapIndex {B=0, A=1} in
				// insertion order.
				mapIndex.put(ch, x);
			}

		}

		Set<String> sectionLetters = mapIndex.keySet();

		// create a list from the set to sort
		ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);

		// Continuing the example, sorting gives sections ["A", "B"], so getPositionForSection(0)
		// returns 1. The sort uses String order, so first characters that are not letters are
		// sorted and indexed too.
		Collections.sort(sectionList);

		sections = new String[sectionList.size()];

		sectionList.toArray(sections);

	}
}
