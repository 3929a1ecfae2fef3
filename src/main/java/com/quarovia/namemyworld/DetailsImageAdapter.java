/*
 * Backs a list of stored profiles: each row shows the regular first and last name, birth date,
 * photo and a tick box, and rows flagged "deleted" or whose id matches one of two excluded ids are
 * collapsed. The adapter draws from data, the list it was built with, while arraylist keeps a copy
 * of the starting rows from which filters rebuilds data. Tick state sits in the static
 * checkedStates list indexed by row position, ticked profile ids collect in the static ints list,
 * and the running count is kept in i and copied to numbers. getView reads and resets static flags
 * on DrawerActivity, NewBorn and IndividualBorn and sets the shared action bar title and logo from
 * them. A fast-scroll index of first letters is rebuilt from data on construction and after each
 * filter.
 */
package com.quarovia.namemyworld;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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

import com.quarovia.namemyworld.calculations.GetDeviceManufacture;
import com.quarovia.namemyworld.constants.ProfileDetails;
import com.quarovia.namemyworld.gallery.Gallery;
import com.quarovia.namemyworld.newborn.AddNewbornProfile;
import com.quarovia.namemyworld.newborn.NewBorn;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DetailsImageAdapter extends ArrayAdapter<ProfileDetails> implements SectionIndexer {

    /**
     * Indexed by row position, not by profile id; nothing here fills it, so it must hold an entry
     * for every row before getView runs or get(position) throws.
     */
    public static ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();
    /**
     * Ids of ticked profiles, appended and removed by the tick listener and emptied when getView
     * sees a delete, done, newborn-tab or edit-list flag.
     */
    static List<Integer> ints = new ArrayList<>();
    /**
     * Copy of i taken after each tick change, readable without this adapter instance.
     */
    public static int numbers;
    Context context;
    int layoutResourceId;
    /**
     * Same list object the caller passed in and the one handed to ArrayAdapter, so clearing and
     * refilling it in filters changes the caller's list as well.
     */
    ArrayList<ProfileDetails> data = new ArrayList<ProfileDetails>();
    /**
     * Copy of the starting rows; filters always searches this rather than the data list it
     * shrinks.
     */
    private ArrayList<ProfileDetails> arraylist;
    LayoutInflater inflater;
    /**
     * position and position1 are profile ids, not row indexes, of the profiles to exclude; -1
     * matches no id SQLite assigns on its own.
     */
    int position = -1, position1 = -1, filter_pos = -1, filter_pos1 = -1;
    TextView msg;
    /**
     * Parallel to data by index, so the x found in indexScrollForListview is a list row number.
     */
    ArrayList<String> regularNameForScroll;
    /**
     * Upper-case initial mapped to the row of its first occurrence; a LinkedHashMap keeps
     * insertion in list order.
     */
    HashMap<String, Integer> mapIndex;
    /**
     * mapIndex's letters after sorting, so A comes first whatever order the rows had.
     */
    String[] sections;

    /**
     * For lists with no excluded profiles: position and position1 stay -1 and msg stays null.
     */
    public DetailsImageAdapter(Context context, int layoutResourceId, ArrayList<ProfileDetails> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.arraylist = new ArrayList<ProfileDetails>();
        this.arraylist.addAll(data);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no rows getView never runs to set isEdit, so the flag is set here.
        if (data.isEmpty()) {
            DrawerActivity.isEdit = true;
        }
        indexScrollForListview(data);
    }

    /**
     * For lists that leave out two profiles, given by id in position and position1; msg is shown
     * when every stored profile is one of them.
     */
    public DetailsImageAdapter(Context context, int layoutResourceId, ArrayList<ProfileDetails> data, int position, int position1, int filter_pos, int filter_pos1, TextView msg) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.position = position;
        this.position1 = position1;
        this.filter_pos = filter_pos;
        this.filter_pos1 = filter_pos1;
        this.msg = msg;
        this.arraylist = new ArrayList<ProfileDetails>();
        this.arraylist.addAll(data);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (data.isEmpty()) {
            DrawerActivity.isEdit = true;
        }
        indexScrollForListview(data);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Counts the current data list, so after filters shrinks it the ListView asks for fewer rows.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * i counts ticked rows and drives the "n selected" title. m counts the stored profiles that are
     * hidden as already selected.
     */
    int i = 0, k = 0, m = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ImageHolder holder;
        String regular_name, birth_date;
        if (row == null) {
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ImageHolder();
            holder.regular_name = (TextView) row.findViewById(R.id.regular_name);
            holder.birth_date = (TextView) row.findViewById(R.id.reg_date);
            holder.profileImage = (ImageView) row.findViewById(R.id.profile_image_list);
            holder.isSelected = (CheckBox) row.findViewById(R.id.checkbox);
            holder.relative = (RelativeLayout) row.findViewById(R.id.list_layout);
            row.setTag(holder);
        } else {
            holder = (ImageHolder) row.getTag();
        }

        /** check if delete button pressed or not. **/
        if (DrawerActivity.isDeletePressed || DrawerActivity.isDonePressed || NewBorn.isNewBornTabPressed || IndividualBorn.editListPressed) {
            // Any one of the four flags resets the tick count and clears ints, then lowers all
            // four so the reset happens once per raised flag. ints ends empty whenever data has at
            // least one row.
            i = 0;
            NewBorn.isNewBornTabPressed = false;
            DrawerActivity.isDeletePressed = false;
            DrawerActivity.isDonePressed = false;
            IndividualBorn.editListPressed = false;
            for (int i = 0; i < data.size(); i++) {
                ints.clear();
            }
        }
        final ProfileDetails currProfileDetail = data.get(position);
        /** Hide deleted profile from profile list. **/
        if (currProfileDetail.delete_profile.equalsIgnoreCase("deleted")) {
            holder.relative.setVisibility(View.GONE);
        } else {
            holder.relative.setVisibility(View.VISIBLE);
        }
        List<ProfileDetails> details_list;
        /** Hide currently selected profiles from Add Profile. **/
        if (currProfileDetail.id == this.position || currProfileDetail.id == position1) {
            holder.relative.setVisibility(View.GONE);
            IndividualBorn.addProfileHide = false;
        }
        // Reloads every stored profile on each row drawn, including rows that filters left out, so
        // the counts below are over the whole table rather than data.
        details_list = IndividualBorn.db.getAllDetails();
        int j = 0;
        m = 0;
        // For a non-empty table isEdit ends true only when every profile is flagged deleted: flags
        // deleted, live, deleted give j = 2 of 3 and the live row set false, while three deleted
        // rows bring j to 3 on the last pass.
        for (ProfileDetails pd : details_list) {
            if (pd.id == this.position || pd.id == position1)
                m++;
            if (pd.getDelete_profile().equalsIgnoreCase("deleted")) {
                j++;
                if (details_list.size() == j) {
                    DrawerActivity.isEdit = true;
                }
            } else {
                DrawerActivity.isEdit = false;
            }
            // m can equal the table size only on the last pass, and only when every stored profile
            // is one of the two excluded ids; msg then shows that nothing is left to add, and any
            // other outcome hides it.
            if (AddNewbornProfile.isSelectProfile) {
                if (m == details_list.size()) {

                    if (msg != null) {
                        msg.setVisibility(View.VISIBLE);
                    }
                } else {

                    if (msg != null) {
                        msg.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Hidden by default and shown only in edit mode, because a recycled row keeps the
        // visibility of its last use.
        holder.isSelected.setVisibility(View.GONE);
        // In edit mode the title reflects the tick count: with i = 0 it is blanked with the
        // checked logo, with i = 2 it reads " 2 selected" with the checked_selected logo. The
        // other branch runs only when neither edit mode nor an active delete is set, so a pending
        // selection title is left alone.
        if (IndividualBorn.isEdited) {
            if (i == 0) {
                DrawerActivity.actionBar.setTitle("");
                Drawable myDrawable = context.getResources().getDrawable(R.drawable.checked);
                DrawerActivity.actionBar.setLogo(myDrawable);
            } else {
                DrawerActivity.actionBar.setTitle(" " + i + " selected");
                Drawable myDrawable = context.getResources().getDrawable(R.drawable.checked_selected);
                DrawerActivity.actionBar.setLogo(myDrawable);
            }

            holder.isSelected.setVisibility(View.VISIBLE);
        } else if (!IndividualBorn.isEdited && !DrawerActivity.isDeleteActive) {
            /** set action bar for gallery while selecting profile from gallery. **/
            if (Gallery.isSelectProfileFromGallery) {
                // Densities 0.75, 1 and 1.5 (ldpi, mdpi and hdpi) get the plain title; the float
                // compare is exact, so only those bucket values match.
                if (context.getResources().getDisplayMetrics().density == 1.5 || context.getResources().getDisplayMetrics().density == 1 || context.getResources().getDisplayMetrics().density == 0.75) {
                    DrawerActivity.actionBar.setTitle("Gallery");

                } else {
                    /** Title padding depends on device model and screen density. **/
                    String deviceName = new GetDeviceManufacture().getDeviceName();
                    if (deviceName.equalsIgnoreCase("Samsung SM-G900H")) {

                        DrawerActivity.actionBar.setTitle("Gallery   ");
                    } else {

                        if (context.getResources().getDisplayMetrics().density == 3.0) {
                            DrawerActivity.actionBar.setTitle("Gallery         ");
                        } else {
                            DrawerActivity.actionBar.setTitle("Gallery          ");
                        }
                    }

                }

                DrawerActivity.actionBar.setDisplayHomeAsUpEnabled(true);
                DrawerActivity.actionBar.setDisplayShowHomeEnabled(true);
                DrawerActivity.actionBar.setDisplayUseLogoEnabled(true);
                DrawerActivity.actionBar.setLogo(context.getResources().getDrawable(R.drawable.drawer_app_logo));

            } else {
                DrawerActivity.actionBar.setTitle(context.getResources().getString(R.string.profile));
                DrawerActivity.actionBar.setDisplayHomeAsUpEnabled(true);
                DrawerActivity.actionBar.setDisplayShowHomeEnabled(true);

                DrawerActivity.actionBar.setDisplayUseLogoEnabled(true);
                DrawerActivity.actionBar.setLogo(context.getResources().getDrawable(R.drawable.drawer_app_logo));
            }
        }
        // Names are joined with one space; a null part prints as "null".
        regular_name = currProfileDetail.regularNameFirst + " " + currProfileDetail.regularNameLast;
        birth_date = currProfileDetail.birth_date;

        // Tags are refreshed on every bind because a recycled row may have carried another
        // position.
        holder.regular_name.setTag(position);
        holder.regular_name.setText(regular_name);
        holder.birth_date.setTag(position);
        holder.birth_date.setText(birth_date);
        holder.profileImage.setTag(position);
        holder.isSelected.setTag(position);
        holder.relative.setTag(position);
        // Background follows the tick at this position, so a ticked row stays blue after scrolling
        // and a recycled row loses an earlier highlight.
        if (checkedStates.get(position)) {
            holder.relative.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_background_blue));
        } else {
            holder.relative.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        }
        // Both branches give the image a white background and 2 dp padding, which is 3 px at
        // density 1.5 after the int cast.
        if (currProfileDetail.profile_image == null) {
            holder.profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_image));
            holder.profileImage.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
            holder.profileImage.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        } else {
            byte[] outImage = currProfileDetail.profile_image;
            ByteArrayInputStream imageStream = new ByteArrayInputStream(outImage);
            // decodeStream returns null for bytes it cannot decode, which leaves the image view
            // empty.
            Bitmap theImage = BitmapFactory.decodeStream(imageStream);
            holder.profileImage.setImageBitmap(theImage);
            holder.profileImage.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
            holder.profileImage.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        }
        // Final copy so the listener keeps the row it was bound for; a new listener replaces the
        // old one on every bind.
        final int pos = position;
        holder.isSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the tick for this row, moves i by one in the matching direction and
                // redraws through IndividualBorn.adapter. With two ticked, tapping an unticked box
                // sets the title to " 3 selected" and i to 3.
                boolean _isChecked = checkedStates.get(pos);
                checkedStates.set(pos, !_isChecked);
                if (_isChecked) {
                    DrawerActivity.actionBar.setTitle(" " + (i - 1) + " selected");
                    i--;
                    IndividualBorn.adapter.notifyDataSetChanged();
                } else {
                    DrawerActivity.actionBar.setTitle(" " + (i + 1) + " selected");
                    i++;
                    IndividualBorn.adapter.notifyDataSetChanged();
                }
                numbers = i;

                // On tick the profile id is appended to ints; on untick the loop removes entries
                // equal to that id.
                if (checkedStates.get(pos)) {
                    ints.add(currProfileDetail.getId());
                } else {
                    for (int j = 0; j < ints.size(); j++) {
                        if (ints.get(j) == currProfileDetail.getId()) {
                            ints.remove(j);
                        }
                    }
                }
                // isDeleteActive follows whether anything is ticked; dropping to zero also blanks
                // the title.
                if (i == 0) {
                    DrawerActivity.isDeleteActive = false;
                    DrawerActivity.actionBar.setTitle("");

                } else {
                    DrawerActivity.isDeleteActive = true;
                }

            }
        });
        holder.isSelected.setChecked(checkedStates.get(position));
        return row;
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated.
     */
    static class ImageHolder {
        TextView regular_name, birth_date;
        ImageView profileImage;
        RelativeLayout relative;
        ProfileDetails currProfileDetail;
        CheckBox isSelected;
    }

    /**
     * Keeps snapshot rows whose "first last" name contains charText, both lowered with the default
     * locale, and skips the two excluded ids; "an" keeps "Anna Lee" and "Dan Roe". An empty string
     * restores every snapshot row, excluded ones included, and getView still collapses those.
     */
    public void filters(String charText, TextView noResult, TextView msg) {
        charText = charText.toLowerCase(Locale.getDefault());
        AddNewbornProfile.forFilterSearch = false;
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (ProfileDetails wp : arraylist) {
                String full_name = wp.regularNameFirst + " " + wp.regularNameLast;
                if (full_name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    if (wp.id != position && wp.id != position1) {
                        data.add(wp);

                    }

                }
            }
        }
        // "No Result Found" shows only for a non-empty query with no match, and msg is hidden then
        // so the two messages never show together.
        if (data.size() == 0 && !charText.equalsIgnoreCase("")) {
            noResult.setVisibility(View.VISIBLE);
            noResult.setText("No Result Found");
            if (msg != null) {
                msg.setVisibility(View.GONE);
            }

        } else {
            noResult.setVisibility(View.GONE);
        }
        // The letter index is rebuilt from the filtered rows before redrawing, so its positions
        // match the new row numbers.
        indexScrollForListview(data);
        notifyDataSetChanged();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sections is sorted, and mapIndex gives the list row of the first profile flagged
        // "not_deleted" under that letter.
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
     * Builds the index in two passes, names by row and then the first row per upper-cased initial.
     * Rows "bob", "Ann", "Ben" give B to 0 and A to 1, sections sort to A, B, and choosing A
     * scrolls to row 1. An empty first name makes the key a space.
     */
    public void indexScrollForListview(ArrayList<ProfileDetails> data) {
        regularNameForScroll = new ArrayList<>();
        for (ProfileDetails wp : data) {

            // Only profiles flagged "not_deleted" (case-insensitive) get into the index. Any other
            // flag value holds its row's place with null.
            if (wp.getDelete_profile().equalsIgnoreCase("not_deleted")) {
                String fullName = wp.regularNameFirst + " " + wp.regularNameLast;
                regularNameForScroll.add(fullName);
            } else
                regularNameForScroll.add(null);
        }
        mapIndex = new LinkedHashMap<String, Integer>();


        for (int x = 0; x < regularNameForScroll.size(); x++) {
            // Deleted rows stay in the list, hidden, so they keep their place but get no letter.
            if (regularNameForScroll.get(x) == null)
                continue;
            String ch = regularNameForScroll.get(x).substring(0, 1);

            // Locale.US keeps upper-casing the same whatever the device language, so a Turkish
            // locale does not turn "i" into a dotted capital.
            ch = ch.toUpperCase(Locale.US);

            // keep only the first position for each letter
            if (!mapIndex.containsKey(ch)) {
                mapIndex.put(ch, x);
            }

        }

        Set<String> sectionLetters = mapIndex.keySet();

        ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
        Log.d("sectionList", sectionList.toString());
        // Natural String order sorts letters by character code; getPositionForSection looks each
        // sorted letter up in mapIndex, so the two stay in step.
        Collections.sort(sectionList);

        sections = new String[sectionList.size()];

        sectionList.toArray(sections);

    }
}
