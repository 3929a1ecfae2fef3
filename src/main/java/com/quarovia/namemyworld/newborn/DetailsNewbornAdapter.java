package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quarovia.namemyworld.DrawerActivity;
import com.quarovia.namemyworld.IndividualBorn;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.constants.NewBornProfileDetails;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/***
 * This DetailsNewbornAdapter class is used for containing the newborn profiles and manage the fields in individuall listview
 * Implemented ArrayAdapter for list view management
 * and implemented SectionIndexer for indexscrolling of newly loaded details.
 */


public class DetailsNewbornAdapter extends ArrayAdapter<NewBornProfileDetails> implements SectionIndexer {
    /**
     * Holds the same list passed to super, so rows read the items the ArrayAdapter shows.
     */
    ArrayList<NewBornProfileDetails> data = new ArrayList<NewBornProfileDetails>();

    /**
     * Number of profiles currently selected in edit mode; drives the " N selected" title and is
     * reset to 0 when any of the tab, delete, done or edit-list flags is raised.
     */
    int i = 0;

    int layoutResourceId;
    Context context;
    /**
     * Shared by every adapter instance and indexed by list position, so it must hold at least as
     * many entries as data or getView fails.
     */
    public static ArrayList<Boolean> checkedStatesbaby = new ArrayList<Boolean>();
    /**
     * Ids of the selected profiles, kept in step with checkedStatesbaby by the checkbox listener.
     */
    public static List<Integer> intsBaby = new ArrayList<Integer>();

    HashMap<String, Integer> mapIndex;

    String[] sections;
    ArrayList<String> regularNameForScroll;
    /**
     * Copy of the selection counter exposed to other classes after each checkbox click.
     */
    public static int numbers;

    public DetailsNewbornAdapter(Context context,
                                 int textViewResourceId, ArrayList<NewBornProfileDetails> data) {
        super(context, textViewResourceId, data);

        this.layoutResourceId = textViewResourceId;
        this.context = context;
        this.data = data;

        // An empty list leaves nothing to edit, so the edit icon is turned off up front.
        if (data.isEmpty()) {//while everything is deleted disabel edit icon using DrawerActivity.isEdit=true
            DrawerActivity.isEdit = true;
        }

        indexScrollForListview(data);

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;

        /***
         * The below code is for making the all counters and value to 0 while moving into different tab in drawer activity
         *
         * */
        if (DrawerActivity.isDeletePressed || DrawerActivity.isDonePressed || IndividualBorn.isIndividaualTabPressed || NewBorn.editListPressed) {
            // Each flag is cleared right after use, so the reset runs only once per event and not
            // on every row.
            i = 0;//set counter value to 0
            IndividualBorn.isIndividaualTabPressed = false;
            DrawerActivity.isDeletePressed = false;
            DrawerActivity.isDonePressed = false;
            NewBorn.editListPressed=false;
            for (int i = 0; i < data.size(); i++) {
                intsBaby.clear();//clear all selected profiles in the list
            }

        }

        final ImageHolder holder;
        if (row == null) {//inflate a new row and cache its views in the holder
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ImageHolder();

            holder.babyLastName = (TextView) row.findViewById(R.id.baby_name);

            holder.birth_date = (TextView) row.findViewById(R.id.bith_date_baby);
            holder.fatherName = (TextView) row.findViewById(R.id.father_name);
            holder.motherName = (TextView) row.findViewById(R.id.mother_name);
            holder.profileImage = (ImageView) row.findViewById(R.id.baby_image);
            holder.isSelected = (CheckBox) row.findViewById(R.id.checkbox);
            holder.relative = (RelativeLayout) row.findViewById(R.id.relativeLayout0);


            row.setTag(holder);
        } else {
            holder = (ImageHolder) row.getTag();
        }

        // Rows are recycled, so the checkbox is hidden first and shown again only while editing.
        holder.isSelected.setVisibility(View.GONE);
        /***
         *
         *
         * below code is for handling ActionBar while Ediitng or Selecting the listview items
         */
        if (IndividualBorn.isEdited) {
            // With nothing selected the title is blank and the plain check logo is shown;
            // otherwise, for example, i = 3 gives " 3 selected".
            if (i == 0) {
                DrawerActivity.actionBar.setTitle("");
                DrawerActivity.actionBar.setDisplayHomeAsUpEnabled(false);
                DrawerActivity.actionBar.setLogo(context.getResources().getDrawable(R.drawable.checked));
            } else {
                DrawerActivity.actionBar.setTitle(" " + i + " selected");
                DrawerActivity.actionBar.setLogo(context.getResources().getDrawable(R.drawable.checked_selected));
            }
            holder.isSelected.setVisibility(View.VISIBLE);

        } else if (!IndividualBorn.isEdited && !DrawerActivity.isDeleteActive) {
            DrawerActivity.actionBar.setTitle(context.getResources().getString(R.string.profile));
            DrawerActivity.actionBar.setDisplayHomeAsUpEnabled(true);
            DrawerActivity.actionBar.setDisplayShowHomeEnabled(true);
            DrawerActivity.actionBar.setDisplayUseLogoEnabled(true);
            DrawerActivity.actionBar.setLogo(context.getResources().getDrawable(R.drawable.drawer_app_logo));
        }
/***
 *
 * Disable editing (DrawerActivity.isEdit=true) when every profile in the db is marked as deleted.
 */
        List<NewBornProfileDetails> details_list = NewBorn.dbHelper.getAllBabyDetails();

        // Counts deleted profiles; isEdit ends true only when every stored profile is deleted and
        // false if any is not. An empty result leaves isEdit unchanged.
        int j = 0;
        for (NewBornProfileDetails dt : details_list) {
            if (dt.getIsProfileDeleted().equalsIgnoreCase("delete")) {
                j += 1;
                if (details_list.size() == j) {
                    DrawerActivity.isEdit = true;
                }
            } else {
                DrawerActivity.isEdit = false;
            }
        }

        /*****
         * The  below code is used to display details fetched from the database.
         *  it has profilename, profileimage, and name of father and mother
         *  And a checkbox to select the profiles for deleting from edit list.
         *****/
        NewBornProfileDetails details = data.get(position);

        String babyNameAppend = "";
        if (details.gender.equalsIgnoreCase("Male")) {
            babyNameAppend = details.babyLastName + "'s BabyBoy";
        } else {
            babyNameAppend = details.babyLastName + "'s BabyGirl";
        }

        // Deleted profiles stay in the list but their row content is hidden.
        if (details.isProfileDeleted.equalsIgnoreCase("delete")) {
            holder.relative.setVisibility(View.GONE);
        } else {
            holder.relative.setVisibility(View.VISIBLE);
        }
        holder.babyLastName.setText(babyNameAppend);
        holder.birth_date.setText(details.birthDate);
        holder.fatherName.setText(details.fatherName);
        holder.motherName.setText(details.motherName);
 /***
         * change the background of list item while selecting the item for deleting
         */
        if (checkedStatesbaby.get(position)) {//Checking the selected item
            // The else branch below resets the background, because a recycled row may still carry
            // the blue highlight of another position.
            holder.relative.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_background_blue));// change the background

        } else {//Check if item is unselected
            if (!checkedStatesbaby.get(position))// checking item is unselected
                holder.relative.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));// change the background
        }

            /*****
             * CHeck whether profile image is null or not and display the image accordingly
             * The below code is used for setting default image if there is no profile pic selected
             */

        if (details.profilePic == null) {

            holder.profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_image));
            holder.profileImage.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            // 2 dp converted to pixels for the current screen, for example 4 px at density 2.0;
            // the cast drops any fraction.
            float roundoffDim = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources()
                            .getDisplayMetrics());
            holder.profileImage.setPadding((int) roundoffDim, (int) roundoffDim, (int) roundoffDim, (int) roundoffDim);


        } else {
            /***
             * The below code is to call and decode the byte array to image and display it in list view
             */


            byte[] outImage = details.profilePic;
            ByteArrayInputStream imageStream = new ByteArrayInputStream(outImage);
            Bitmap theImage = BitmapFactory.decodeStream(imageStream);

            holder.profileImage.setImageBitmap(theImage);
            holder.profileImage.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            float roundoffDim = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources()
                            .getDisplayMetrics());
            holder.profileImage.setPadding((int) roundoffDim, (int) roundoffDim, (int) roundoffDim, (int) roundoffDim);

        }
        // Captured for the listener; the listener is set again on each call because a recycled row
        // may now show a different position.
        final int pos = position;

        /***
         * on click listener for checkbox
         */
        holder.isSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                boolean isChecked = checkedStatesbaby.get(pos);// get the current checkedstate
                checkedStatesbaby.set(pos, !isChecked);// set for the checkbox click
                // The state read before toggling decides the direction: unchecking lowers the
                // count by one, checking raises it.
                if (isChecked) {
                    DrawerActivity.actionBar.setTitle(" " + (i - 1) + " selected");
                    i = i - 1;
                    NewBorn.adapter.notifyDataSetChanged();
                } else {
                    DrawerActivity.actionBar.setTitle(" " + (i + 1) + " selected");
                    i = i + 1;
                    NewBorn.adapter.notifyDataSetChanged();
                }
                numbers = i;
                /***
                 * Adding the selected profile's id into arraylist
                 */
                if (checkedStatesbaby.get(pos)) {
                    // Only checked profiles are added; unchecking removes matching ids below.
                    intsBaby.add(details.getId());
                } else {
                    /****
                     * removing the unchecked item from array list
                     */
                    for (int j = 0; j < intsBaby.size(); j++) {
                        if (intsBaby.get(j) == details.getId()) {
                            intsBaby.remove(j);
                        }
                    }
                }
               /****
                 * isDeleteActive - true while at least one profile is selected
                 */
                if (i == 0) {
                    // The delete action stays active only while at least one profile is selected.
                    DrawerActivity.isDeleteActive = false;
                    DrawerActivity.actionBar.setTitle("");
                } else {
                    DrawerActivity.isDeleteActive = true;
                }
            }
        });
        /***
         * Setting the checkbox state position in list and getting the current state of it
         */
        holder.isSelected.setChecked(checkedStatesbaby.get(position));

        return row;
    }


    static class ImageHolder {
        TextView babyLastName;

        TextView birth_date;
        TextView fatherName;
        TextView motherName;
        TextView middleName;
        ImageView profileImage;
        CheckBox isSelected;
        RelativeLayout relative;

    }

    /*****
     * Used for indexscrolling with the first letter of profiles.
     */
    public void indexScrollForListview(ArrayList<NewBornProfileDetails> data) {
        regularNameForScroll = new ArrayList<String>();
        for (NewBornProfileDetails wp : data) {
            if (wp.getIsProfileDeleted().equalsIgnoreCase("not_delete")) {
                // Concatenation turns a null last name into the text "null", so it is indexed
                // under "N".
                String regularName = "" + wp.babyLastName;
                regularNameForScroll.add(regularName);
            } else
                regularNameForScroll.add(null);

        }

        mapIndex = new LinkedHashMap<String, Integer>();
        for (int x = 0; x < regularNameForScroll.size(); x++) {
            // Deleted rows stay in the list, hidden, so they keep their place but get no letter.
            if (regularNameForScroll.get(x) == null)
                continue;
            // Needs at least one character in every non-deleted name, or substring throws.
            String ch = regularNameForScroll.get(x).substring(0, 1);
            ch = ch.toUpperCase(Locale.US);

            // Keeps the first list row for each letter among profiles marked not_delete. For
            // example "Smith", "adams", "Brown" give S→0, A→1, B→2.
            if (!mapIndex.containsKey(ch))
                mapIndex.put(ch, x);
        }

        Set<String> sectionLetters = mapIndex.keySet();

        ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
        Log.d("sectionList", sectionList.toString());
        // Sections are sorted alphabetically while mapIndex keeps first-seen order; lookups go by
        // letter, so the two orders need not match. The example above yields sections A, B, S.
        Collections.sort(sectionList);

        sections = new String[sectionList.size()];

        sectionList.toArray(sections);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Maps a section to its first position, for example section 0 ("A") returns 1 in the
        // example above.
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

}
