/*
 * Stores profile records in one SQLite table named profiles and maps each row to and from
 * ProfileDetails. The helper creates the table on first open and, when the version rises, drops it
 * and builds it again, losing every stored row. Rows are added whole, read back all at once sorted
 * by first regular name, partly updated by id (image and regular names, or the deleted flag alone)
 * or removed by id. Marking a profile as deleted is only a flag update; deleteDetails is the one
 * method that removes a single row.
 */
package com.quarovia.namemyworld;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quarovia.namemyworld.constants.ProfileDetails;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "individual";
    /**
     * Raising this value makes onUpgrade run on the next open, which drops all stored profiles.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_PROFILES = "profiles";
    private static final String KEY_ID = "id";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_MIDDLE_NAME = "middle_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_NAME_REGULAR_FIRST = "name_regular_first";
    private static final String KEY_NAME_REGULAR_LAST = "name_regular_last";
    private static final String KEY_BIRTH_DATE = "birth_date";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_DELETE_PROFILE = "profile_deleted";

    public DataBaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the indexes 0 to 8 that getAllDetails reads by position, so
        // adding or moving a column must be matched there. Because id is INTEGER PRIMARY KEY,
        // SQLite gives it a value whenever an insert leaves it out.
        String CREATE_CONTACTS_PROFILES = "CREATE TABLE " + TABLE_PROFILES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FIRST_NAME + " TEXT,"
                + KEY_MIDDLE_NAME + " TEXT," + KEY_LAST_NAME + " TEXT,"
                + KEY_NAME_REGULAR_FIRST + " TEXT," + KEY_NAME_REGULAR_LAST + " TEXT," + KEY_BIRTH_DATE + " TEXT," + KEY_IMAGE + " BLOB," + KEY_DELETE_PROFILE + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_PROFILES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROFILES);
        onCreate(db);
    }

    public void addDetails(ProfileDetails details) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FIRST_NAME, details.firstName);
        values.put(KEY_MIDDLE_NAME, details.middleName);
        values.put(KEY_LAST_NAME, details.lastName);
        values.put(KEY_NAME_REGULAR_FIRST, details.regularNameFirst);
        values.put(KEY_NAME_REGULAR_LAST, details.regularNameLast);
        values.put(KEY_IMAGE, details.profile_image);
        values.put(KEY_BIRTH_DATE, details.birth_date);
        values.put(KEY_DELETE_PROFILE, details.delete_profile);
        // id is not put, so SQLite assigns a new row id and any id held by details is ignored.
        db.insert(TABLE_PROFILES, null, values);
    }

    public List<ProfileDetails> getAllDetails() {
        List<ProfileDetails> detailsList = new ArrayList<ProfileDetails>();
        // Ordering uses only the first regular name under SQLite's default BINARY collation, which
        // is case-sensitive, so "adam" sorts after "Zoe".
        String selectQuery = "SELECT  * FROM " + TABLE_PROFILES + " ORDER BY " + KEY_NAME_REGULAR_FIRST;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    ProfileDetails details = new ProfileDetails();
                    // Indexes follow the column order of onCreate: 0 id, 1 to 3 the three names, 4
                    // and 5 the regular first and last names, 6 birth date, 7 image blob, 8
                    // deleted flag.
                    details.setId(Integer.parseInt(cursor.getString(0)));
                    details.setFirstName(cursor.getString(1));
                    details.setMiddleName(cursor.getString(2));
                    details.setLastName(cursor.getString(3));
                    details.setRegularNameFirst(cursor.getString(4));
                    details.setRegularNameLast(cursor.getString(5));
                    details.setBirth_date(cursor.getString(6));
                    details.setProfile_image(cursor.getBlob(7));
                    details.setDelete_profile(cursor.getString(8));
                    detailsList.add(details);

                } while (cursor.moveToNext());
            }

            // Reached only when the query and reads succeed; the finally block still closes the
            // cursor if rawQuery or a getter throws.
            db.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return detailsList;
    }

    /**
     * Writes only the image and both regular names of the row whose id matches details.getId();
     * the other names, birth date and deleted flag stay as stored. Returns the number of rows
     * changed, 0 when no row has that id.
     */
    public int updateDetails(ProfileDetails details) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_IMAGE, details.profile_image);
        values.put(KEY_NAME_REGULAR_FIRST, details.regularNameFirst);
        values.put(KEY_NAME_REGULAR_LAST, details.regularNameLast);
        return db.update(TABLE_PROFILES, values, KEY_ID + " = ?", new String[]{String.valueOf(details.getId())});
    }

    /**
     * Sets only the deleted flag and leaves the row in the table, so getAllDetails still returns
     * it; DetailsImageAdapter collapses rows whose flag is "deleted".
     */
    public int updateDeletedDetails(ProfileDetails details) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_DELETE_PROFILE, details.delete_profile);
        return db.update(TABLE_PROFILES, values, KEY_ID + " = ?", new String[]{String.valueOf(details.getId())});
    }

    public void deleteDetails(ProfileDetails details) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the row for good, unlike updateDeletedDetails; an id that matches no row removes
        // nothing and raises no error.
        db.delete(TABLE_PROFILES, KEY_ID + " = ?", new String[]{String.valueOf(details.getId())});
        db.close();
    }
}
