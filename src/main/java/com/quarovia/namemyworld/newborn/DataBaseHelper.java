/*
 * Stores newborn profiles and candidate names in a local SQLite database and maps rows to and from
 * NewBornProfileDetails and NewBornBabyName objects. The open helper creates three tables on first
 * open and, when the version rises, drops and recreates them, discarding every row. Insert methods
 * write one object per row. The two getAll methods read every row back by column position, so
 * their indices depend on the column order written in onCreate. The update methods each change one
 * or a few columns of the row whose id matches the object's id, while some methods close the
 * shared connection after use and others leave it open.
 */
package com.quarovia.namemyworld.newborn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quarovia.namemyworld.constants.NewBornBabyName;
import com.quarovia.namemyworld.constants.NewBornProfileDetails;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Version handed to SQLiteOpenHelper; raising it makes onUpgrade run on an existing file,
     * which here wipes all stored data.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * File name used by the one-argument constructor; the four-argument constructor uses whatever
     * name the caller passes instead.
     */
    private static final String DATABASE_NAME = "newborn";

    //PROFILE TABLE
    private static final String TABLE_PROFILES = "newborn_profiles";

    /**
     * Primary key column used by all three tables; declared INTEGER PRIMARY KEY, it aliases the
     * SQLite rowid, so an insert that omits it gets a new id assigned automatically.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_BABY_LAST_NAME = "baby_last_name";
    private static final String KEY_BABY_MIDDLE_NAME = "baby_middle_name";
    private static final String KEY_FATHER_NAME = "baby_father_name";
    private static final String KEY_MOTHER_NAME = "baby_mother_name";
    private static final String KEY_GENDER = "baby_gender";
    private static final String KEY_BIRTH_DATE = "baby_birth_date";
    private static final String KEY_IMAGE = "baby_image";
    private static final String KEY_NAME_BUCKET_COUNT = "name_bucket_count";
    private static final String KEY_MORE_NAME_BUCKET_COUNT = "more_name_bucket_count";
    private static final String KEY_SUGGEST_UNLOCKED = "suggest_unlocked";
    private static final String KEY_DELETE_PROFILE = "newborn_profile_deleted";
    private static final String PROFILE_PIC_FATHER = "pic_father";
    private static final String PROFILE_PIC_MOTHER = "pic_mother";

    //NAMES TABLES
    private static final String TABLE_NAMES = "newborn_names";

    /**
     * Column names of the names table; getAllNewBornNameDetails reads by position, so what matters
     * for reading is their order in CREATE_TABLE_NAMES, not the order of these declarations.
     */
    private static final String KEY_NAME_CHILD = "name_child";
    private static final String KEY_SURNAME_CHILD = "surname_child";
    private static final String KEY_NAME_CHILD_PARENTS = "name_child_parents";
    private static final String KEY_NAME_MEANING = "name_meaning";
    private static final String KEY_NAME_PERCENTAGE = "name_percentage";
    private static final String KEY_NAME_BUCKET = "name_bucket";
    /**
     * Filled from NewBornBabyName.newBorn_id; no foreign-key constraint is declared on it, so the
     * database never checks its value against another table.
     */
    private static final String KEY_NEWBORN_ID = "newborn_id";
    private static final String KEY_DELETE_NAME = "name_deleted";
    private static final String KEY_FIRST_NAME_STATUS = "first_name_status";
    private static final String KEY_DOB_FIRST_STATUS = "dob_status_first";
    private static final String KEY_DOB_STATUS = "dob_status";
    private static final String KEY_FIRST_PER = "first_per";
    private static final String KEY_SECOND_PER = "second_per";
    private static final String KEY_THIRD_PER = "third_per";
    private static final String KEY_FOUR_PER = "four_per";
    private static final String KEY_FIFTH_PER = "fifth_per";
    private static final String KEY_SIXTH_PER = "six_per";
    private static final String KEY_FULLNAME_STATUS = "fullname_status";
    private static final String KEY_KARMIC_COUNT = "karmic_count";
    private static final String KEY_KY_COUNT = "ky_count";

    //PROFILE NAME ID
    private static final String TABLE_IDS = "newborn_ids";

    private static final String KEY_PROFILE_ID = "profile_id";
    private static final String KEY_NAME_ID = "name_id";

    /**
     * Lets the caller choose file name, cursor factory and version; a version higher than the one
     * stored in an existing file triggers onUpgrade and its full wipe.
     */
    public DataBaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Opens the default database at DATABASE_VERSION; SQLiteOpenHelper creates the file lazily, on
     * the first getWritableDatabase call.
     */
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file has no schema yet. The column order written here fixes the
     * cursor indices used by both getAll methods, e.g. baby_birth_date is index 6 and baby_image
     * index 7 in newborn_profiles.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Picture columns are BLOBs; the bucket counts and flag columns are TEXT, so those values
        // are stored and read back as strings.
        String CREATE_BABY_PROFILES = "CREATE TABLE " + TABLE_PROFILES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_BABY_LAST_NAME
                + " TEXT," + KEY_BABY_MIDDLE_NAME
                + " TEXT," + KEY_FATHER_NAME
                + " TEXT," + KEY_MOTHER_NAME
                + " TEXT," + KEY_GENDER
                + " TEXT," + KEY_BIRTH_DATE
                + " TEXT," + KEY_IMAGE
                + " BLOB," + KEY_NAME_BUCKET_COUNT
                + " TEXT," + KEY_MORE_NAME_BUCKET_COUNT
                + " TEXT," + KEY_SUGGEST_UNLOCKED
                + " TEXT," + KEY_DELETE_PROFILE
                + " TEXT," + PROFILE_PIC_FATHER
                + " BLOB," + PROFILE_PIC_MOTHER + " BLOB" + ")";

        // name_percentage, newborn_id, karmic_count and ky_count are INTEGER columns;
        // getAllNewBornNameDetails parses them with Integer.parseInt, so every row needs non-null
        // numbers there.
        String CREATE_TABLE_NAMES = "CREATE TABLE " + TABLE_NAMES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME_CHILD
                + " TEXT," + KEY_SURNAME_CHILD
                + " TEXT," + KEY_NAME_CHILD_PARENTS
                + " TEXT," + KEY_NAME_MEANING
                + " TEXT," + KEY_NAME_PERCENTAGE
                + " INTEGER," + KEY_NAME_BUCKET
                + " TEXT," + KEY_NEWBORN_ID
                + " INTEGER," + KEY_DELETE_NAME
                + " TEXT," + KEY_FIRST_NAME_STATUS
                + " TEXT," + KEY_DOB_FIRST_STATUS
                + " TEXT," + KEY_DOB_STATUS
                + " TEXT," + KEY_FIRST_PER
                + " TEXT," + KEY_SECOND_PER
                + " TEXT," + KEY_THIRD_PER
                + " TEXT," + KEY_FOUR_PER
                + " TEXT," + KEY_FIFTH_PER
                + " TEXT," + KEY_SIXTH_PER
                + " TEXT," + KEY_FULLNAME_STATUS
                + " TEXT," + KEY_KARMIC_COUNT
                + " INTEGER," + KEY_KY_COUNT + " INTEGER" + ")";

        String CREATE_TABLE_ID = "CREATE TABLE " + TABLE_IDS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PROFILE_ID
                + " INTEGER," + KEY_NAME_ID + " INTEGER" + ")";
        db.execSQL(CREATE_BABY_PROFILES);
        db.execSQL(CREATE_TABLE_NAMES);
        db.execSQL(CREATE_TABLE_ID);
    }

    /**
     * Drops all three tables and rebuilds them through onCreate, so every profile and name is lost
     * on any version increase; the framework runs this inside a transaction, so an exception rolls
     * the drops back.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROFILES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAMES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IDS);
        onCreate(db);
    }

    /**
     * Inserts one profile row with no id, so SQLite assigns the next rowid. The new id is not
     * returned and a failed insert's -1 result is ignored, so callers learn the id only by reading
     * the table back. The connection stays open.
     */
    public void addBabyDetails(NewBornProfileDetails details) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_BABY_LAST_NAME, details.babyLastName);
        values.put(KEY_BABY_MIDDLE_NAME, details.babyMiddleName);
        values.put(KEY_FATHER_NAME, details.fatherName);
        values.put(KEY_MOTHER_NAME, details.motherName);
        values.put(KEY_GENDER, details.gender);
        // ContentValues maps values by column name, so the order of these puts need not follow the
        // table's column order.
        values.put(KEY_IMAGE, details.profilePic);
        values.put(KEY_BIRTH_DATE, details.birthDate);
        values.put(KEY_NAME_BUCKET_COUNT, details.nameBucketCount);
        values.put(KEY_MORE_NAME_BUCKET_COUNT, details.moreName);
        values.put(KEY_SUGGEST_UNLOCKED, details.isSuggestUnlocked);
        values.put(KEY_DELETE_PROFILE, details.isProfileDeleted);
        values.put(PROFILE_PIC_FATHER, details.profilePicFather);
        values.put(PROFILE_PIC_MOTHER, details.profilePicMother);

        // Inserting Row
        db.insert(TABLE_PROFILES, null, values);
        //2nd argument is String containing nullColumnHack
    }

    /**
     * Inserts one name row the same way; newborn_id and the status strings are stored exactly as
     * given, without any check.
     */
    public void addNewbornNameDetails(NewBornBabyName details) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME_CHILD, details.name_child);
        values.put(KEY_SURNAME_CHILD, details.surname_child);
        values.put(KEY_NAME_CHILD_PARENTS, details.name_parent);
        values.put(KEY_NAME_MEANING, details.name_meaning);
        values.put(KEY_NAME_PERCENTAGE, details.name_percentage);
        values.put(KEY_NAME_BUCKET, details.name_bucket);
        values.put(KEY_NEWBORN_ID, details.newBorn_id);
        values.put(KEY_DELETE_NAME, details.isNameDeleted);
        values.put(KEY_FIRST_NAME_STATUS, details.firstNameStatus);
        values.put(KEY_DOB_FIRST_STATUS, details.dobStatusFirst);
        values.put(KEY_DOB_STATUS, details.dobStatus);
        values.put(KEY_FIRST_PER, details.firstPer);
        values.put(KEY_SECOND_PER, details.secondPer);
        values.put(KEY_THIRD_PER, details.thirdPer);
        values.put(KEY_FOUR_PER, details.fourPer);
        values.put(KEY_FIFTH_PER, details.fifthPer);
        values.put(KEY_SIXTH_PER, details.sixthPer);
        values.put(KEY_FULLNAME_STATUS, details.fullNameStatus);
        values.put(KEY_KARMIC_COUNT, details.karmic_count);
        values.put(KEY_KY_COUNT, details.ky_count);
        // Inserting Row
        db.insert(TABLE_NAMES, null, values);
        //2nd argument is String containing nullColumnHack
    }

    /**
     * Reads every profile row, including rows whose deleted flag is set, ordered by last name.
     * SQLite's default binary collation puts uppercase before lowercase, so 'Zed' comes before
     * 'adam'. An empty table yields an empty list.
     */
    public List<NewBornProfileDetails> getAllBabyDetails() {
        List<NewBornProfileDetails> detailsList = new ArrayList<NewBornProfileDetails>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PROFILES + " ORDER BY " + KEY_BABY_LAST_NAME;

        Cursor cursor = null;

        try {
            // The db.close() further down closes the helper's cached connection; the next
            // getWritableDatabase call reopens it.
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // Entered only when moveToFirst found a row; each pass maps the current row, and
                // moveToNext returns false after the last one, ending the loop.
                do {
                    NewBornProfileDetails details = new NewBornProfileDetails();
                    // Columns are read by position, matching CREATE_BABY_PROFILES: 0 id, 1 last
                    // name, 6 birth date, 7 image, 12 and 13 the parents' pictures; adding or
                    // reordering columns there shifts all of these. The id comes back as text and
                    // is parsed, and an INTEGER PRIMARY KEY is never null.
                    details.setId(Integer.parseInt(cursor.getString(0)));
                    details.setBabyLastName(cursor.getString(1));
                    details.setBabyMiddleName(cursor.getString(2));
                    details.setFatherName(cursor.getString(3));
                    details.setMotherName(cursor.getString(4));
                    details.setGender(cursor.getString(5));
                    details.setBirthDate(cursor.getString(6));
                    details.setProfilePic(cursor.getBlob(7));
                    details.setNameBucketCount(cursor.getString(8));
                    details.setMoreName(cursor.getString(9));
                    details.setIsSuggestUnlocked(cursor.getString(10));
                    details.setIsProfileDeleted(cursor.getString(11));
                    details.setProfilePicFather(cursor.getBlob(12));
                    details.setProfilePicMother(cursor.getBlob(13));
                    // Adding profile to list
                    detailsList.add(details);
                } while (cursor.moveToNext());
            }
            // Reached only when no exception was thrown; the finally block closes the cursor
            // either way.
            db.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // return profile list
        return detailsList;
    }

    /**
     * Reads every name row across all profiles, deleted or not, highest name_percentage first;
     * rows with equal percentages come back in no defined order.
     */
    public List<NewBornBabyName> getAllNewBornNameDetails() {
        List<NewBornBabyName> detailsList = new ArrayList<NewBornBabyName>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAMES + " ORDER BY " + KEY_NAME_PERCENTAGE + " DESC";

        Cursor cursor = null;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    NewBornBabyName details = new NewBornBabyName();
                    details.setId(Integer.parseInt(cursor.getString(0)));
                    details.setName_child(cursor.getString(1));
                    details.setSurname_child(cursor.getString(2));
                    details.setName_parent(cursor.getString(3));
                    details.setName_meaning(cursor.getString(4));
                    // Integer.parseInt throws NumberFormatException when this column, or column 7,
                    // 19 or 20, is NULL, which aborts the whole read and returns nothing.
                    details.setName_percentage(Integer.parseInt(cursor.getString(5)));
                    details.setName_bucket(cursor.getString(6));
                    details.setNewBorn_id(Integer.parseInt(cursor.getString(7)));
                    details.setIsNameDeleted(cursor.getString(8));
                    details.setFirstNameStatus(cursor.getString(9));
                    details.setDobStatusFirst(cursor.getString(10));
                    details.setDobStatus(cursor.getString(11));
                    details.setFirstPer(cursor.getString(12));
                    details.setSecondPer(cursor.getString(13));
                    details.setThirdPer(cursor.getString(14));
                    details.setFourPer(cursor.getString(15));
                    details.setFifthPer(cursor.getString(16));
                    details.setSixthPer(cursor.getString(17));
                    details.setFullNameStatus(cursor.getString(18));
                    details.setKarmic_count(Integer.parseInt(cursor.getString(19)));
                    details.setKy_count(Integer.parseInt(cursor.getString(20)));
                    // Adding name to list
                    detailsList.add(details);
                } while (cursor.moveToNext());
            }
            db.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // return name list
        return detailsList;
    }

    /**
     * Writes only the image and the last and middle names of the row whose id equals
     * details.getId(); all other columns keep their values. Returns the count of rows changed: for
     * id 5 the string '5' binds into 'id = ?', giving 1 if row 5 exists and 0 if not.
     */
    public int updateDetails(NewBornProfileDetails details) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_IMAGE, details.profilePic);
        values.put(KEY_BABY_LAST_NAME, details.babyLastName);
        values.put(KEY_BABY_MIDDLE_NAME, details.babyMiddleName);

        // Logs the id and last name at error level on every call.
        Log.e("details =====", details.getId() + ":" + details.babyLastName);
        // updating row
        return db.update(TABLE_PROFILES, values, KEY_ID + " = ?", new String[]{String.valueOf(details.getId())});
    }

    /**
     * Same pattern as the single-column updates below: one column taken from the object, the row
     * matched on id, the affected-row count returned and the connection left open.
     */
    public int updateNameBucket(NewBornProfileDetails details) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME_BUCKET_COUNT, details.nameBucketCount);
        // updating row
        return db.update(TABLE_PROFILES, values, KEY_ID + " = ?", new String[]{String.valueOf(details.getId())});
    }

    /**
     * Writes name_bucket in the names table, matched on the name row's own id rather than a
     * profile id.
     */
    public int updateNameTableBucket(NewBornBabyName details) {
        SQLiteDatabase db = this.getWritableDatabase();

        Log.e("Name bucket", details.name_bucket + "");

        ContentValues values = new ContentValues();
        values.put(KEY_NAME_BUCKET, details.name_bucket);
        // updating row
        return db.update(TABLE_NAMES, values, KEY_ID + " = ?", new String[]{String.valueOf(details.getId())});
    }

    /**
     * Stores moreName into more_name_bucket_count for the matching profile.
     */
    public int updateMoreNameBucket(NewBornProfileDetails details) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MORE_NAME_BUCKET_COUNT, details.moreName);
        // updating row
        return db.update(TABLE_PROFILES, values, KEY_ID + " = ?", new String[]{String.valueOf(details.getId())});
    }

    /**
     * Stores the unlock flag as text for the matching profile.
     */
    public int updateIsSuggestUnlocked(NewBornProfileDetails details) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SUGGEST_UNLOCKED, details.isSuggestUnlocked);
        // updating row
        return db.update(TABLE_PROFILES, values, KEY_ID + " = ?", new String[]{String.valueOf(details.getId())});
    }

    /**
     * Only sets the deleted flag; the row remains and still appears in getAllBabyDetails, whereas
     * deleteDetails removes it.
     */
    public int updateIsDeletdProfile(NewBornProfileDetails details) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_DELETE_PROFILE, details.isProfileDeleted);
        // updating row
        return db.update(TABLE_PROFILES, values, KEY_ID + " = ?", new String[]{String.valueOf(details.getId())});
    }

    /**
     * Sets name_deleted on the matching name row; the row stays and is still returned by
     * getAllNewBornNameDetails.
     */
    public int updateDeletedName(NewBornBabyName details) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_DELETE_NAME, details.isNameDeleted);
        // updating row
        return db.update(TABLE_NAMES, values, KEY_ID + " = ?", new String[]{String.valueOf(details.getId())});
    }

    /**
     * Removes the profile row permanently; name rows keep their newborn_id values because nothing
     * cascades. The connection is closed afterwards.
     */
    public void deleteDetails(NewBornProfileDetails details) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PROFILES, KEY_ID + " = ?", new String[]{String.valueOf(details.getId())});
        db.close(); // Closing database connection
    }

    /**
     * Removes the name row whose id equals the id argument, then closes the connection.
     */
    public void deleteNameDetails(NewBornBabyName details, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAMES, KEY_ID + " = ?", new String[]{String.valueOf(id)});
        db.close(); // Closing database connection
    }
}
