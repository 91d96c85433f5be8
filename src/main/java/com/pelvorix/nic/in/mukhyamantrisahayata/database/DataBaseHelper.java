/*
 * Keeps a prebuilt SQLite file from the app assets as the app's local store, copying it into the
 * app's databases directory when no openable copy is found, then reads and writes its tables:
 * beneficiary and user records, uploaded photo rows, point-of-interest entries, family members,
 * and lookup lists of states, districts, blocks, panchayats, AWCs, projects and police stations.
 * onCreate builds no tables, so createDataBase has to have put the file in place before any query
 * or write. Most methods open a connection through the helper, map cursor columns to entity
 * setters or entity getters to ContentValues, and close the connection before returning. Many
 * writes are upserts that try an update first and insert only when no row matched. Most failures
 * are caught and turned into a default return value such as 0, -1, null or a partly filled list.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.AddFamilyMemberActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.EntryActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.NewEntryPOIActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.Awc;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenFamilyMember;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenificiaryDetail;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.Block;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BlockWeb1;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.District;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.FireInfo;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoiInfo;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoiSubType;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoliceStation;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.Project;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.State;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.UserDetails;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.panchayt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper mainly for its connection handling. The schema version stays at 1 and
 * both lifecycle callbacks are empty, so every table and column used below must already exist in
 * the copied asset file.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Directory of the database file. It is static, so all instances share it, and every
     * constructor call overwrites it from the context it is given before any path is built from
     * it.
     */
    private static String DB_PATH = "";
    /**
     * The same string names the asset to copy, the file on disk, and the database passed to super.
     * That is what lets the helper's own connections open exactly the file that copyDataBase
     * writes.
     */
    private static String DB_NAME = "PACSDB1";
    /**
     * Read-only handle, set only by openDataBase and released in close. The query and write
     * methods never use it; each one takes its own handle from getReadableDatabase or
     * getWritableDatabase.
     */
    private SQLiteDatabase myDataBase;

    /**
     * Kept so that copyDataBase can reach the asset manager after construction.
     */
    private final Context myContext;
    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);

        // The int API level is widened to double before it is compared with 4.2. Every level from
        // 5 upward takes this branch and builds the path from the application's data directory,
        // while levels 1 to 4 use the fixed prefix with the package name.
        if (Build.VERSION.SDK_INT >= 4.2) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.myContext = context;

    }

    /**
     * The asset is copied only when checkDataBase cannot open a file at DB_PATH + DB_NAME. A
     * device that already holds a working database keeps its local rows, and the asset never
     * overwrites them.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            // By calling this method an empty database will be created into the default system path
            // of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();

            try {
                // An IOException during the copy is rethrown as an Error. Error is unchecked and
                // is not caught by the catch (Exception) blocks used throughout this class, so a
                // failed copy reaches the caller instead of showing up later as empty query
                // results.
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Probes for the database by opening the file directly, not through the helper. A missing or
     * unopenable file throws SQLiteException, which is swallowed and leaves checkDB null, so the
     * method returns false. An openable file returns true after its handle is closed again, which
     * means no connection outlives the check.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;
        String myPath;
        try {
            myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        } catch (SQLiteException e) {
        }
        // Closes the probe handle so that it does not stay open next to the connection the helper
        // opens afterwards.
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Checks only whether the file is present, not whether it opens or holds any tables. An empty
     * file left behind by getReadableDatabase therefore counts as existing here, whereas
     * checkDataBase returns false for any file that fails to open.
     */
    public boolean databaseExist() {
        String myPath = DB_PATH + DB_NAME;
        File dbFile = new File(myPath);
        return dbFile.exists();
    }


    /**
     * Streams the asset byte for byte over the file at DB_PATH + DB_NAME. It runs only from
     * createDataBase, after getReadableDatabase has made sure the databases directory and file
     * exist for FileOutputStream to open.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Opens the file through the helper and closes that handle at once, so the helper holds no
        // open connection on the file while its bytes are replaced.
        getReadableDatabase().close();

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        // Holds the byte count of each read, which is used so that only the filled part of the
        // buffer is written.
        int length;
        // read returns -1 at end of stream, which ends the loop. For a 2500-byte asset the writes
        // are 1024, 1024 and then 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        // The output is flushed and closed before the input, so the copied file is complete on
        // disk before the method returns.
        myOutput.close();
        myInput.close();

    }

    /**
     * getReadableDatabase runs first so the helper creates or opens the file. A second handle is
     * then opened in read-only mode and stored in myDataBase, separate from the helper's own
     * connection.
     */
    public void openDataBase() throws SQLException {

        //Open the database
        getReadableDatabase();
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    /**
     * Releases the handle from openDataBase first, then lets SQLiteOpenHelper close the connection
     * it manages. The method is synchronized to match the superclass method it overrides.
     */
    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * Left empty on purpose, because the tables come from the copied asset. If the file was
     * created empty instead, queries against missing tables throw, and most methods here catch
     * that and return their default value.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * The constructor passes a fixed version of 1, so no schema migration is carried out here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Rewrites an existing BenificiaryDetail row matched by benId, and never inserts one. Only
     * location, category, spouse and bank fields are written; Aadhaar, mobile, password, name,
     * gender and entry date keep their stored values. The return value is the number of rows
     * changed, and 0 when no row matched or an exception was caught.
     */
    public long updateBenDetails(BenificiaryDetail benificiaryDetail) {
        long result = 0;
        try {

            // A write through getReadableDatabase works because that call normally returns the
            // same writable connection as getWritableDatabase. It falls back to read-only only
            // when the database cannot be opened for writing, for example on a full disk.
            SQLiteDatabase db = this.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("benId", benificiaryDetail.getBenId());
            values.put("distCode", benificiaryDetail.getDistCode());
            values.put("DistrictName", benificiaryDetail.getDistrictName());
            values.put("projectCode", benificiaryDetail.getProjectCode());
            values.put("projName", benificiaryDetail.getProjName());
            values.put("panchayatCode", benificiaryDetail.getPanchayatCode());
            values.put("panchayatName", benificiaryDetail.getPanchayatName());
            values.put("AwcCode", benificiaryDetail.getAwcCode());
            values.put("AWCName", benificiaryDetail.getAWCName());
            values.put("categoryDetail", benificiaryDetail.getCategoryDetail());
            values.put("husbandName", benificiaryDetail.getHusbandName());
            values.put("wifeName", benificiaryDetail.getWifeName());
            values.put("Ifsc", benificiaryDetail.getIfsc());
            values.put("accountNo", benificiaryDetail.getAccountNo());
            values.put("bankCode", benificiaryDetail.getBankCode());
            // The account type id goes into the benAccountType column and its display name into a
            // separate column. getUserDetails reads benAccountType back as the id.
            values.put("benAccountType", benificiaryDetail.getBenAccountTypeId());
            values.put("benAccountTypeName", benificiaryDetail.getBenAccountTypeName());
            // The key and the values both come from the same benId, so the matched row keeps its
            // key. With a null benId no row can match and the method returns 0.
            result = db.update("BenificiaryDetail", values, "benId=? ", new String[]{benificiaryDetail.getBenId()});
            db.close(); //Closing database connection

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * An upsert on BenificiaryDetail keyed by benId that writes the full profile. Unlike
     * updateBenDetails it includes identity, password and entry date, but it leaves out
     * benAccountTypeName.
     */
    public long insertBenDetails(BenificiaryDetail benificiaryDetail) {
        long result = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("benId", benificiaryDetail.getBenId());
            values.put("aadhaarNo", benificiaryDetail.getAadhaarNo());
            values.put("mobileNo", benificiaryDetail.getMobileNo());
            values.put("Password", benificiaryDetail.getPassword());
            values.put("benType", benificiaryDetail.getBenType());
            values.put("distCode", benificiaryDetail.getDistCode());
            values.put("DistrictName", benificiaryDetail.getDistrictName());
            values.put("projectCode", benificiaryDetail.getProjectCode());
            values.put("projName", benificiaryDetail.getProjName());
            values.put("panchayatCode", benificiaryDetail.getPanchayatCode());
            values.put("panchayatName", benificiaryDetail.getPanchayatName());
            values.put("AwcCode", benificiaryDetail.getAwcCode());
            values.put("AWCName", benificiaryDetail.getAWCName());
            values.put("benificiaryName", benificiaryDetail.getBenificiaryName());
            values.put("genderName", benificiaryDetail.getGenderName());
            values.put("categoryDetail", benificiaryDetail.getCategoryDetail());
            values.put("husbandName", benificiaryDetail.getHusbandName());
            values.put("wifeName", benificiaryDetail.getWifeName());
            values.put("aadharWife", benificiaryDetail.getAadharWife());
            values.put("entryDate", benificiaryDetail.getEntryDate());
            values.put("Ifsc", benificiaryDetail.getIfsc());
            values.put("accountNo", benificiaryDetail.getAccountNo());
            values.put("bankCode", benificiaryDetail.getBankCode());
            values.put("benAccountType", benificiaryDetail.getBenAccountTypeId());
            // The update runs first so that a benId saved earlier is rewritten in place instead of
            // being added as a second row.
            result = db.update("BenificiaryDetail", values, "benId=? ", new String[]{benificiaryDetail.getBenId()});
            // A count of 0 means no stored row had this benId. The insert then returns the new
            // rowid, or -1 if SQLite rejects the row. A successful update returns the count
            // instead, usually 1.
            if (result <= 0) {
                result = db.insert("BenificiaryDetail", null, values);//Inserting Row
            }
            db.close(); //Closing database connection

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a BenificiaryDetail from the row matching the trimmed id. No match returns null. If
     * several rows share the id, each pass of the loop replaces the object, so the last row read
     * is the one returned.
     */
    public BenificiaryDetail getUserDetails(String advUid) {

        BenificiaryDetail benificiaryDetail = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "Select * from BenificiaryDetail WHERE benId=?";

            // The id is trimmed so that stray spaces from input do not stop a match. A null id
            // throws here inside the try and ends in the catch below.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{advUid.trim()});
            while (cursor.moveToNext()) {
                benificiaryDetail = new BenificiaryDetail();
                benificiaryDetail.setBenId(cursor.getString(cursor.getColumnIndex("benId")));
                benificiaryDetail.setAadhaarNo(cursor.getString(cursor.getColumnIndex("aadhaarNo")));
                benificiaryDetail.setMobileNo(cursor.getString(cursor.getColumnIndex("mobileNo")));
                benificiaryDetail.setPassword(cursor.getString(cursor.getColumnIndex("Password")));
                benificiaryDetail.setBenType(cursor.getString(cursor.getColumnIndex("benType")));
                benificiaryDetail.setDistCode(cursor.getString(cursor.getColumnIndex("distCode")));
                benificiaryDetail.setDistrictName(cursor.getString(cursor.getColumnIndex("districtName")));
                benificiaryDetail.setProjectCode(cursor.getString(cursor.getColumnIndex("projectCode")));
                benificiaryDetail.setProjName(cursor.getString(cursor.getColumnIndex("projName")));
                benificiaryDetail.setPanchayatCode(cursor.getString(cursor.getColumnIndex("panchayatCode")));
                benificiaryDetail.setPanchayatName(cursor.getString(cursor.getColumnIndex("panchayatName")));
                benificiaryDetail.setAwcCode(cursor.getString(cursor.getColumnIndex("AwcCode")));
                benificiaryDetail.setAWCName(cursor.getString(cursor.getColumnIndex("AWCName")));
                benificiaryDetail.setBenificiaryName(cursor.getString(cursor.getColumnIndex("benificiaryName")));
                benificiaryDetail.setGenderName(cursor.getString(cursor.getColumnIndex("genderName")));
                benificiaryDetail.setCategoryDetail(cursor.getString(cursor.getColumnIndex("categoryDetail")));
                benificiaryDetail.setHusbandName(cursor.getString(cursor.getColumnIndex("husbandName")));
                benificiaryDetail.setWifeName(cursor.getString(cursor.getColumnIndex("wifeName")));
                benificiaryDetail.setAadharWife(cursor.getString(cursor.getColumnIndex("aadharWife")));
                benificiaryDetail.setEntryDate(cursor.getString(cursor.getColumnIndex("entryDate")));
                benificiaryDetail.setIfsc(cursor.getString(cursor.getColumnIndex("Ifsc")));
                benificiaryDetail.setAccountNo(cursor.getString(cursor.getColumnIndex("accountNo")));
                benificiaryDetail.setBankCode(cursor.getString(cursor.getColumnIndex("bankCode")));
                // benAccountType holds the type id as written by insertBenDetails and
                // updateBenDetails, so it goes to the id setter and not the name.
                benificiaryDetail.setBenAccountTypeId(cursor.getString(cursor.getColumnIndex("benAccountType")));

            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            // a failed read yields no partially filled detail
            benificiaryDetail = null;
        }

        return benificiaryDetail;
    }

    /**
     * An upsert on UserDetail keyed by UserID, following the same update-then-insert pattern as
     * insertBenDetails. It returns the rows updated, the new rowid, -1 for a rejected insert, or 0
     * after an exception.
     */
    public long insertUserDetails(UserDetails userDetails) {
        long result = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("UserID", userDetails.get_UserID());
            values.put("UserPassword", userDetails.get_UserPassword());
            values.put("UserName", userDetails.get_UserName());
            values.put("UserRoleDesc", userDetails.get_UserRoleDesc());
            values.put("UserRole", userDetails.get_UserRole());
            values.put("DistrictCode", userDetails.get_DistrictCode());
            values.put("DistrictName", userDetails.get_DistrictName());
            values.put("StateCode", userDetails.get_StateCode());
            values.put("StateName", userDetails.get_StateName());
            values.put("IsLock", userDetails.get_IsLock());
            values.put("IMEI", userDetails.get_IMEI());
            // An existing UserID row is overwritten with every field, including password, lock
            // flag and IMEI, so there is at most one row per UserID as long as all writes go
            // through here.
            result = db.update("UserDetail", values, "UserID=? ", new String[]{userDetails.get_UserID()});
            if (result <= 0) {
                result = db.insert("UserDetail", null, values);//Inserting Row
            }
            db.close(); //Closing database connection

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * An upsert on UserDetail_New keyed by MobileNumber. Calling it again with the same number
     * replaces name, thana, district, designation and timestamp in place instead of adding another
     * row.
     */
    public long insertUserDetails_New(UserDetails userDetails) {
        long result = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("Name", userDetails.getName());
            values.put("Thana", userDetails.getThana());
            values.put("MobileNumber", userDetails.getMobileNumber());
            values.put("Dist_Code", userDetails.getDist_Code());
            values.put("Dist_Name", userDetails.getDist_Name());
            values.put("Designation", userDetails.getDesignation());
            values.put("DateTime", userDetails.getDateTime());

            result = db.update("UserDetail_New", values, "MobileNumber=? ", new String[]{userDetails.getMobileNumber()});
            if (result <= 0) {
                result = db.insert("UserDetail_New", null, values);//Inserting Row
            }
            db.close(); //Closing database connection

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Loads the photo and coordinates of the UploadData row with the given Id. A FireInfo is
     * always returned; when no row matches, its fields stay at the entity's defaults. A NULL photo
     * becomes null, and NULL coordinates become empty strings.
     */
    public FireInfo getFireImage(int fields) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The int is turned into text and placed inside quotes in the SQL, so the comparison is
        // made against the string form of the id, for example '12' for 12.
        String Query = "SELECT Photo1,Latitude,Longitude  FROM UploadData where Id = '" + Integer.toString(fields) + "'";
        Cursor c = db.rawQuery(Query, null);
        FireInfo fireInfo = new FireInfo();
        // The handle and cursor are opened before this try, so a failure in rawQuery propagates to
        // the caller. Read errors after that point are only logged, and finally still closes both.
        try {
            if (c.moveToNext()) {

                fireInfo.setPhoto1(!c.isNull(c.getColumnIndex("Photo1")) ?
                        c.getBlob(c.getColumnIndex("Photo1")) : null);
                fireInfo.setLatitude(!c.isNull(c.getColumnIndex("Latitude")) ?
                        c.getString(c.getColumnIndex("Latitude")) : "");
                fireInfo.setLongitude(!c.isNull(c.getColumnIndex("Longitude")) ?
                        c.getString(c.getColumnIndex("Longitude")) : "");
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            c.close();
            db.close();
        }

        return fireInfo;
    }

    /**
     * Counts UploadData rows whose Latitude is set. Rows saved without a location are not counted,
     * whereas getAllFireDetails lists them. Any exception leaves the count at 0.
     */
    public long getPendingUploadCount() {

        long count = 0;
        String selectQuery = "";

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            selectQuery = "Select * from UploadData where Latitude IS NOT NULL ";
            Cursor cursor = db.rawQuery(selectQuery, null);
            // The cursor is used only for its row count and none of its columns are read.
            count = cursor.getCount();
            cursor.close();
            db.close(); //Closing database connection

        } catch (Exception e) {


        }

        return count;
    }

    /**
     * Lists every UploadData row, with or without coordinates. A failure returns null instead of
     * an empty list, so callers have to handle both an empty list and null.
     */
    public ArrayList<FireInfo> getAllFireDetails() {
        ArrayList<FireInfo> fireInfoList = new ArrayList<FireInfo>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "Select * from UploadData";

            Cursor cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {

                FireInfo firedetail = new FireInfo();

                // The office id and office name columns fill the entity's officer fields. Together
                // with the photo and date they are what a list of uploads needs to show.
                firedetail.setOfficerId(cursor.getString(cursor.getColumnIndex("OfficeId")));
                firedetail.setOfficerName(cursor.getString(cursor.getColumnIndex("OfficeName")));
                firedetail.setPhoto1(cursor.getBlob(cursor.getColumnIndex("Photo1")));
                firedetail.setEntry_Date(cursor.getString(cursor.getColumnIndex("EntryDate")));
                // This Id is the key that getFireImage, deleteFromDB(int) and deleterow take.
                firedetail.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                fireInfoList.add(firedetail);

            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            fireInfoList = null;
        }

        return fireInfoList;
    }

    /**
     * The NewPOIEntry rows saved by this user, as ShowEdit lists them: the POI name stands where
     * the list shows a name, and the user id where it shows the officer.
     */
    public ArrayList<FireInfo> getAllNewPOIEntry(String uploadby) {
        // There is no try block here, so a missing table or a failed query throws to the caller
        // instead of producing an empty list.
        ArrayList<FireInfo> fireInfoList = new ArrayList<FireInfo>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The user id is bound as a parameter, and ORDER BY id gives the entries in the order they
        // were inserted.
        Cursor cursor = db.rawQuery("select id,User_Id,POIName,Entry_Date,Photo from NewPOIEntry where User_Id=? ORDER BY id ASC", new String[]{uploadby});
        while (cursor.moveToNext()) {
            FireInfo firedetail = new FireInfo();
            firedetail.setId(cursor.getInt(cursor.getColumnIndex("id")));
            firedetail.setOfficerId(cursor.getString(cursor.getColumnIndex("User_Id")));
            // POIName fills the officer-name field, so a screen built for FireInfo lists shows the
            // POI name in that place, as the doc comment describes.
            firedetail.setOfficerName(cursor.getString(cursor.getColumnIndex("POIName")));
            firedetail.setEntry_Date(cursor.getString(cursor.getColumnIndex("Entry_Date")));
            firedetail.setPhoto1(cursor.getBlob(cursor.getColumnIndex("Photo")));
            fireInfoList.add(firedetail);
        }
        cursor.close();
        db.close();
        return fireInfoList;
    }

    /**
     * Deletes the UploadData row with the numeric Id and returns how many rows went, or 0 when
     * none matched. The int overload works on UploadData, while the String overload below works on
     * NewPOIEntry.
     */
    public long deleteFromDB(int Id) {
        long result = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        // Concatenating an int can only produce a number in the clause, e.g. "Id = 7".
        String select = "Id = " + Id;
        result = db.delete("UploadData", select, null);
        if (result > 0) {
            return result;
        } else {
            return 0;
        }
    }

    /**
     * The String overload deletes from NewPOIEntry, with the id bound as a parameter. Passing an
     * int or a String decides which table loses a row, so callers have to choose the argument type
     * with care.
     */
    public long deleteFromDB(String Id) {
        long result = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        String select = "id = ?";
        result = db.delete("NewPOIEntry", select, new String[]{String.valueOf(Id)});
        if (result > 0) {
            return result;
        } else {
            return 0;
        }
    }

    /**
     * Lists UploadData rows that have both a latitude and a longitude, reading only the columns a
     * progress view needs. NULL photos become null, and NULL text columns become empty strings.
     */
    public ArrayList<FireInfo> getAllProgressList() {
        ArrayList<FireInfo> firedetail = new ArrayList<FireInfo>();

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select Id,Photo1,EntryDate,Latitude,Longitude,OfficeId from UploadData where Latitude IS NOT NULL and Longitude IS NOT NULL ";

        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            while (cursor.moveToNext()) {
                FireInfo progressImageDetail = new FireInfo();
                progressImageDetail.setPhoto1(!cursor.isNull(cursor.getColumnIndex("Photo1")) ?
                        cursor.getBlob(cursor.getColumnIndex("Photo1")) : null);
                // Id is read as text and parsed. A non-numeric value throws NumberFormatException,
                // which the catch below only logs, so the method returns the rows read before that
                // one.
                progressImageDetail.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id"))));
                progressImageDetail.setEntry_Date(!cursor.isNull(cursor.getColumnIndex("EntryDate")) ?
                        cursor.getString(cursor.getColumnIndex("EntryDate")) : "");
                progressImageDetail.setLatitude(!cursor.isNull(cursor.getColumnIndex("Latitude")) ?
                        cursor.getString(cursor.getColumnIndex("Latitude")) : "");
                progressImageDetail.setLongitude(!cursor.isNull(cursor.getColumnIndex("Longitude")) ?
                        cursor.getString(cursor.getColumnIndex("Longitude")) : "");
                progressImageDetail.setOfficerId(!cursor.isNull(cursor.getColumnIndex("OfficeId")) ?
                        cursor.getString(cursor.getColumnIndex("OfficeId")) : "");

                firedetail.add(progressImageDetail);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }

        return firedetail;
    }

    /**
     * Has the same effect as deleteFromDB(int) on UploadData but reports a boolean: true when at
     * least one row was removed.
     */
    public boolean deleterow(int Id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        return sqLiteDatabase.delete("UploadData", "Id=" + Id, null) > 0;
    }

    /**
     * Lists every POIEntry row regardless of mobile number, with both photos. A failure returns
     * null instead of an empty list.
     */
    public ArrayList<PoiInfo> getAllFacilityDetails() {
        ArrayList<PoiInfo> poiInfoList = new ArrayList<PoiInfo>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "Select * from POIEntry";

            Cursor cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setMobile_Number(cursor.getString(cursor.getColumnIndex("Mobile_Number")));
                poiInfo.setDistrictcode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
                poiInfo.setDistrictName(cursor.getString(cursor.getColumnIndex("DistrictName")));
                poiInfo.setThana_Name(cursor.getString(cursor.getColumnIndex("Thana_Name")));
                poiInfo.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                // Poi_Name and PoiName are two different columns. Poi_Name fills setPOI and
                // PoiName fills setPoiName, and the insert and update methods write them back from
                // the matching getters.
                poiInfo.setPOI(cursor.getString(cursor.getColumnIndex("Poi_Name")));
                poiInfo.setPoi_Type(cursor.getString(cursor.getColumnIndex("Poi_Type")));
                poiInfo.setPoi_SubType(cursor.getString(cursor.getColumnIndex("Poi_SubType")));
                poiInfo.setPoi_SubType_Name(cursor.getString(cursor.getColumnIndex("Poi_SubType_Name")));
                poiInfo.setPoiName(cursor.getString(cursor.getColumnIndex("PoiName")));
                poiInfo.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
                poiInfo.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                poiInfo.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                poiInfo.setPhoto1(!cursor.isNull(cursor.getColumnIndex("Photo1")) ?
                        cursor.getBlob(cursor.getColumnIndex("Photo1")) : null);
                poiInfo.setPhoto2(!cursor.isNull(cursor.getColumnIndex("Photo2")) ?
                        cursor.getBlob(cursor.getColumnIndex("Photo2")) : null);
                poiInfo.setEntry_Date(cursor.getString(cursor.getColumnIndex("Entry_Date")));
                // The row id is kept as a string in slno. updateNewEntry_New and deleteRec use it
                // to find the row again.
                poiInfo.setSlno(cursor.getString(cursor.getColumnIndex("id")));
                poiInfoList.add(poiInfo);

            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            poiInfoList = null;
        }

        return poiInfoList;
    }

    /**
     * Blocks of one district, sorted by BlockName. Any exception is swallowed without logging and
     * yields whatever was read so far, often an empty list.
     */
    public ArrayList<Block> getBlockLocal(String distCode) {

        ArrayList<Block> blockList = new ArrayList<Block>();

        try {
            String[] selectionArgs = {distCode};
            SQLiteDatabase database = this.getReadableDatabase();

            String selectQuery = "select * from Blocks where DistCode = ? order by BlockName";

            Cursor cursor = database.rawQuery(selectQuery, selectionArgs);
            while (cursor.moveToNext()) {
                Block block = new Block();
                block.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));
                block.setBlockName(cursor.getString(cursor.getColumnIndex("BlockName")));
                block.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistCode")));
                blockList.add(block);


            }
            cursor.close();
            database.close();
        } catch (Exception e) {

        }

        return blockList;
    }

    /**
     * Returns the NewPOIEntry row matching both the user and the id, as a list that is empty when
     * the id belongs to another user. It also reads a Details column, which InsertNewPOIEntry and
     * updateNewEntry in this class do not write.
     */
    public ArrayList<PoiInfo> getAllEntryById(String uploadby, String Id) {
        ArrayList<PoiInfo> poiInfoList = new ArrayList<PoiInfo>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "select * from NewPOIEntry where User_Id=? AND  id=?  ORDER BY id ASC";

            Cursor cursor = db.rawQuery(selectQuery, new String[]{uploadby, Id});
            while (cursor.moveToNext()) {
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setSlno(cursor.getString(cursor.getColumnIndex("id")));
                poiInfo.setUpload_by(cursor.getString(cursor.getColumnIndex("User_Id")));
                poiInfo.setDistrictcode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
                poiInfo.setDistrictName(cursor.getString(cursor.getColumnIndex("DistrictName")));
                poiInfo.setBlockcode(cursor.getString(cursor.getColumnIndex("BlockCode")));
                poiInfo.setBlockName(cursor.getString(cursor.getColumnIndex("BlockName")));
                poiInfo.setPoiName(cursor.getString(cursor.getColumnIndex("POIName")));
                poiInfo.setDetails(cursor.getString(cursor.getColumnIndex("Details")));
                poiInfo.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
                poiInfo.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                poiInfo.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                poiInfo.setEntry_Date(cursor.getString(cursor.getColumnIndex("Entry_Date")));
                poiInfo.setPhoto(!cursor.isNull(cursor.getColumnIndex("Photo")) ?
                        cursor.getBlob(cursor.getColumnIndex("Photo")) : null);


                poiInfoList.add(poiInfo);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return poiInfoList;
    }

    /**
     * Rewrites the NewPOIEntry row whose id equals the entity's slno through a new helper built
     * from the activity. DB_NAME is static and DB_PATH is recomputed for the same app, so that
     * helper opens the same file. The result is the row count, or -1 after an exception.
     */
    public long updateNewEntry(NewEntryPOIActivity newEntryPOIActivity, final PoiInfo poiInfo) {
        long status = -1;
        try {
            DataBaseHelper dataBaseHelper = new DataBaseHelper(newEntryPOIActivity);
            SQLiteDatabase database = dataBaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("User_Id", poiInfo.getUpload_by());
            values.put("DistrictCode", poiInfo.getDistrictcode());
            values.put("DistrictName", poiInfo.getDistrictName());
            values.put("BlockCode", poiInfo.getBlockcode());
            values.put("BlockName", poiInfo.getBlockName());
            values.put("POIName", poiInfo.getPoiName());
            values.put("Remarks", poiInfo.getRemarks());
            values.put("Photo", poiInfo.getPhoto());
            values.put("Latitude", poiInfo.getLatitude());
            values.put("Longitude", poiInfo.getLongitude());
            values.put("Entry_Date", poiInfo.getEntry_Date());

            // String.valueOf turns a null slno into the text "null", which matches no id, so the
            // update changes 0 rows.
            status = database.update("NewPOIEntry", values, "id=?", new String[]{String.valueOf(poiInfo.getSlno())});

            database.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return status;
    }

    /**
     * Rewrites the POIEntry row whose id equals slno with every field, both photos included, and
     * returns the number of rows changed or -1 after an exception.
     */
    public long updateNewEntry_New(EntryActivity entryActivity, final PoiInfo poiInfo) {
        long status = -1;
        try {
            DataBaseHelper dataBaseHelper = new DataBaseHelper(entryActivity);
            SQLiteDatabase database = dataBaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Mobile_Number", poiInfo.getMobile_Number());
            values.put("DistrictCode", poiInfo.getDistrictcode());
            values.put("DistrictName", poiInfo.getDistrictName());
            values.put("Thana_Name", poiInfo.getThana_Name());
            values.put("Designation", poiInfo.getDesignation());
            values.put("Poi_Name", poiInfo.getPOI());
            values.put("Poi_Type", poiInfo.getPoi_Type());
            values.put("Poi_SubType", poiInfo.getPoi_SubType());
            values.put("Poi_SubType_Name", poiInfo.getPoi_SubType_Name());
            values.put("PoiName", poiInfo.getPoiName());
            values.put("Remarks", poiInfo.getRemarks());
            values.put("Photo1", poiInfo.getPhoto1());
            values.put("Photo2", poiInfo.getPhoto2());
            values.put("Latitude ", poiInfo.getLatitude());
            values.put("Longitude", poiInfo.getLongitude());
            values.put("Entry_Date", poiInfo.getEntry_Date());

            status = database.update("POIEntry", values, "id=?", new String[]{String.valueOf(poiInfo.getSlno())});

            database.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return status;
    }

    /**
     * Always inserts and never updates first, so calling it twice with the same data leaves two
     * NewPOIEntry rows. The result is the new rowid, or -1 when the insert fails or an exception
     * is caught.
     */
    public long InsertNewPOIEntry(NewEntryPOIActivity newEntryPOIActivity, final PoiInfo poiInfo) {
        long status = -1;
        try {
            DataBaseHelper dataBaseHelper = new DataBaseHelper(newEntryPOIActivity);
            SQLiteDatabase database = dataBaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("User_Id", poiInfo.getUpload_by());
            values.put("DistrictCode", poiInfo.getDistrictcode());
            values.put("DistrictName", poiInfo.getDistrictName());
            values.put("BlockCode", poiInfo.getBlockcode());
            values.put("BlockName", poiInfo.getBlockName());
            values.put("POIName", poiInfo.getPoiName());
            values.put("Remarks", poiInfo.getRemarks());
            values.put("Photo", poiInfo.getPhoto());
            values.put("Latitude", poiInfo.getLatitude());
            values.put("Longitude", poiInfo.getLongitude());
            values.put("Entry_Date", poiInfo.getEntry_Date());
            status = database.insert("NewPOIEntry", null, values);
            database.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return status;
    }

    /**
     * Adds a BeneficiaryFamilyDetail row linked to the beneficiary id and returns its rowid or -1.
     * Unlike insertAddedMemberList it does not write memberId.
     */
    public long InsertNewBenMember(AddFamilyMemberActivity addFamilyMemberActivity, final BenFamilyMember benFamilyMember) {
        long status = -1;
        try {
            DataBaseHelper dataBaseHelper = new DataBaseHelper(addFamilyMemberActivity);
            SQLiteDatabase database = dataBaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("BenificiaryId", benFamilyMember.getBenificiaryId());
            values.put("benTypeId", benFamilyMember.getBenTypeId());
            values.put("benTypeName", benFamilyMember.getBenTypeName());
            values.put("gendarId", benFamilyMember.getGendarId());
            values.put("gendarName", benFamilyMember.getGendarName());
            values.put("statusId", benFamilyMember.getStatusId());
            values.put("statusName", benFamilyMember.getStatusName());
            values.put("ageId", benFamilyMember.getAgeId());
            values.put("ageName", benFamilyMember.getAgeName());
            values.put("benMemeberName", benFamilyMember.getBenMemeberName());
            // Setting isUpdated to 1 is what makes getAllEntryBenMemberDetail include this member.
            values.put("isUpdated", "1");
            values.put("benName", benFamilyMember.getBenificiaryName());
            values.put("entryDate ", benFamilyMember.getEntryDate());
            status = database.insert("BeneficiaryFamilyDetail", null, values);
            database.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return status;
    }

    /**
     * Rewrites a family member matched by the local id column, not memberId, and sets isUpdated to
     * 1 again so the row stays in the pending list.
     */
    public long UpdateBenMember(AddFamilyMemberActivity addFamilyMemberActivity, final BenFamilyMember benFamilyMember) {
        long status = -1;
        try {
            DataBaseHelper dataBaseHelper = new DataBaseHelper(addFamilyMemberActivity);
            SQLiteDatabase database = dataBaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("BenificiaryId", benFamilyMember.getBenificiaryId());
            values.put("benTypeId", benFamilyMember.getBenTypeId());
            values.put("benTypeName", benFamilyMember.getBenTypeName());
            values.put("gendarId", benFamilyMember.getGendarId());
            values.put("gendarName", benFamilyMember.getGendarName());
            values.put("statusId", benFamilyMember.getStatusId());
            values.put("statusName", benFamilyMember.getStatusName());
            values.put("ageId", benFamilyMember.getAgeId());
            values.put("ageName", benFamilyMember.getAgeName());
            values.put("benMemeberName", benFamilyMember.getBenMemeberName());
            values.put("isUpdated", "1");
            values.put("benName", benFamilyMember.getBenificiaryName());
            values.put("entryDate ", benFamilyMember.getEntryDate());
            status = database.update("BeneficiaryFamilyDetail", values, "id=?", new String[]{String.valueOf(benFamilyMember.getId())});
            database.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return status;
    }

    /**
     * Always inserts a new POIEntry row with both photos and never updates first. It returns the
     * rowid, or -1 on failure.
     */
    public long InsertNewPOIEntry_New(EntryActivity entryActivity, final PoiInfo poiInfo) {
        long status = -1;
        try {
            DataBaseHelper dataBaseHelper = new DataBaseHelper(entryActivity);
            SQLiteDatabase database = dataBaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Mobile_Number", poiInfo.getMobile_Number());
            values.put("DistrictCode", poiInfo.getDistrictcode());
            values.put("DistrictName", poiInfo.getDistrictName());
            values.put("Thana_Name", poiInfo.getThana_Name());
            values.put("Designation", poiInfo.getDesignation());
            values.put("Poi_Name", poiInfo.getPOI());
            values.put("Poi_Type", poiInfo.getPoi_Type());
            values.put("Poi_SubType", poiInfo.getPoi_SubType());
            values.put("Poi_SubType_Name", poiInfo.getPoi_SubType_Name());
            values.put("PoiName", poiInfo.getPoiName());
            values.put("Remarks", poiInfo.getRemarks());
            values.put("Photo1", poiInfo.getPhoto1());
            values.put("Photo2", poiInfo.getPhoto2());
            values.put("Latitude ", poiInfo.getLatitude());
            values.put("Longitude", poiInfo.getLongitude());
            values.put("Entry_Date", poiInfo.getEntry_Date());
            status = database.insert("POIEntry", null, values);
            database.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return status;
    }

    /**
     * Counts POIEntry rows of one mobile number that have a latitude. Rows of other numbers and
     * rows without a location are not counted. Any exception yields 0.
     */
    public long getPendingUploadCountPOI(String sValue) {

        long count = 0;
        String selectQuery = "";

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            selectQuery = "Select * from POIEntry where Latitude IS NOT NULL and Mobile_Number=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{sValue});
            count = cursor.getCount();
            cursor.close();
            db.close(); //Closing database connection

        } catch (Exception e) {


        }

        return count;
    }

    /**
     * Deletes the POIEntry row with the numeric id and returns true when at least one row was
     * removed.
     */
    public boolean deleterowPOI(int Id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        return sqLiteDatabase.delete("POIEntry", "id=" + Id, null) > 0;
    }

    /**
     * District list ordered by the DistNameHN column, which is also the name put into each
     * District. On error the rows read so far are returned.
     */
    public ArrayList<District> getDistrictLocal() {

        ArrayList<District> districtArrayList = new ArrayList<District>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT * from  Districts order by DistNameHN";
            Cursor cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                District district = new District();
                district.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistCode")));
                district.setDistrictName(cursor.getString(cursor.getColumnIndex("DistNameHN")));
                districtArrayList.add(district);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return districtArrayList;

    }

    /**
     * State list ordered by StateName. On error the rows read so far are returned.
     */
    public ArrayList<State> getStateLocal() {

        ArrayList<State> stateArrayList = new ArrayList<State>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT * from  State order by StateName";
            Cursor cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                State state = new State();
                state.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
                state.setStateName(cursor.getString(cursor.getColumnIndex("StateName")));
                stateArrayList.add(state);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stateArrayList;

    }

    /**
     * Police stations filtered by district code. The query has no ORDER BY, so the list comes in
     * whatever order SQLite returns the rows.
     */
    public ArrayList<PoliceStation> getPoliceStationLocal(String distcode) {

        ArrayList<PoliceStation> policeStationArrayList = new ArrayList<PoliceStation>();
        try {
            String[] selectionArgs = {distcode};
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT * from  POLICE_STATIONS WHERE DIST_CODE =?";
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
            while (cursor.moveToNext()) {
                PoliceStation policeStation = new PoliceStation();
                policeStation.setPoliceStation_Code(cursor.getString(cursor.getColumnIndex("PoliceSt_Code")));
                policeStation.setPoliceStation_Name(cursor.getString(cursor.getColumnIndex("PoliceStation")));
                policeStation.setDistrict_Code(cursor.getString(cursor.getColumnIndex("DIST_CODE")));
                policeStation.setDistrict_Name(cursor.getString(cursor.getColumnIndex("DISTRICT")));
                policeStationArrayList.add(policeStation);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return policeStationArrayList;

    }

    /**
     * POI sub-types for one type id. The WHERE clause fixes POI_Type_Id, so sorting on that same
     * column leaves the rows in SQLite's own order. Errors are swallowed without logging.
     */
    public ArrayList<PoiSubType> getPoiLocal(String poiid) {

        ArrayList<PoiSubType> poiSubTypeArrayList = new ArrayList<PoiSubType>();
        try {
            String[] selectionArgs = {poiid};
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "select * from POI_Sub_Type where POI_Type_Id = ? order by POI_Type_Id";
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
            while (cursor.moveToNext()) {
                PoiSubType poiSubType = new PoiSubType();
                poiSubType.setPOICode(cursor.getString(cursor.getColumnIndex("POI_Type_Id")));
                poiSubType.setPOISubTypeCode(cursor.getString(cursor.getColumnIndex("POI_SubType_Id")));

                poiSubType.setPOISubTypeName(cursor.getString(cursor.getColumnIndex("POI_SubType_Name")));
                poiSubTypeArrayList.add(poiSubType);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {

        }
        return poiSubTypeArrayList;

    }

    /**
     * Empties BeneficiaryFamilyDetail. It returns -1 whether or not the delete ran, so the caller
     * cannot learn the outcome from the return value.
     */
    public long deleteAllFamilyRec() {

        SQLiteDatabase db;
        try
        {
            db = this.getWritableDatabase();
            db.execSQL("delete from "+ "BeneficiaryFamilyDetail");
            this.getWritableDatabase().close();
            db.close();
        }
        catch (Exception ex)
        {

        }
        return -1;

    }

    /**
     * Removes one family member by its local id and returns the number of rows deleted. It stays
     * -1 if an exception was caught first.
     */
    public long deleteSingleRec(int recId) {
        long status = -1;

        SQLiteDatabase db;
        try
        {
            db = this.getWritableDatabase();
            status = db.delete("BeneficiaryFamilyDetail", "id=?",
                    new String[]{String.valueOf(recId)});
            this.getWritableDatabase().close();
            db.close();
        }
        catch (Exception ex)
        {

        }
        return status;

    }

    /**
     * Deletes a POIEntry row only when the id and the mobile number both match. An id owned by
     * another number returns 0.
     */
    public long deleteSingleRec(String recId, String mobileno) {
        long status = -1;

        SQLiteDatabase db;
        try
        {
            db = this.getWritableDatabase();
            status = db.delete("POIEntry", "Mobile_Number=? and id=?",
                    new String[]{mobileno,String.valueOf(recId)});
            this.getWritableDatabase().close();
            db.close();
        }
        catch (Exception ex)
        {

        }
        return status;

    }

    /**
     * Deletes a POIEntry row by id alone, whatever mobile number it has.
     */
    public long deleteRec(String recId) {
        long status = -1;

        SQLiteDatabase db;
        try
        {
            db = this.getWritableDatabase();
            status = db.delete("POIEntry", "id=?",
                   new String[]{String.valueOf(recId)});
            this.getWritableDatabase().close();
            db.close();
        }
        catch (Exception ex)
        {

        }
        return status;

    }


    /**
     * Lists family members whose isUpdated is 1. Every writer in this class sets that flag to 1,
     * so all members saved or edited through here are listed. On error the rows read so far are
     * returned.
     */
    public ArrayList<BenFamilyMember> getAllEntryBenMemberDetail() {
        ArrayList<BenFamilyMember> membeArrayList = new ArrayList<BenFamilyMember>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "select * From BeneficiaryFamilyDetail where isUpdated=1";
            Cursor cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                BenFamilyMember benFamilyMember = new BenFamilyMember();
                benFamilyMember.setId(cursor.getInt(cursor.getColumnIndex("id")));
                benFamilyMember.setMemberId(cursor.getString(cursor.getColumnIndex("memberId")));
                benFamilyMember.setBenificiaryId(cursor.getString(cursor.getColumnIndex("BenificiaryId")));
                benFamilyMember.setBenTypeId(cursor.getString(cursor.getColumnIndex("benTypeId")));
                benFamilyMember.setBenTypeName(cursor.getString(cursor.getColumnIndex("benTypeName")));
                benFamilyMember.setGendarId(cursor.getString(cursor.getColumnIndex("gendarId")));
                benFamilyMember.setGendarName(cursor.getString(cursor.getColumnIndex("gendarName")));
                benFamilyMember.setStatusId(cursor.getString(cursor.getColumnIndex("statusId")));
                benFamilyMember.setStatusName(cursor.getString(cursor.getColumnIndex("statusName")));
                benFamilyMember.setAgeId(cursor.getString(cursor.getColumnIndex("ageId")));
                benFamilyMember.setAgeName(cursor.getString(cursor.getColumnIndex("ageName")));
                benFamilyMember.setBenMemeberName(cursor.getString(cursor.getColumnIndex("benMemeberName")));
                benFamilyMember.setIsUpdated(cursor.getString(cursor.getColumnIndex("isUpdated")));
                benFamilyMember.setBenificiaryName(cursor.getString(cursor.getColumnIndex("benName")));
                benFamilyMember.setEntryDate(cursor.getString(cursor.getColumnIndex("entryDate")));
                membeArrayList.add(benFamilyMember);

            }
            // All rows have already been copied into the list at this point, so closing the
            // connection loses no data.
            this.getReadableDatabase().close();
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return membeArrayList;
    }

    /**
     * All POIEntry rows of one mobile number with both photos, in no guaranteed order. Each slno
     * holds the row id that the delete and update methods take.
     */
    public ArrayList<PoiInfo> getAllEntryDetail(String mobileNo) {
        ArrayList<PoiInfo> poiInfoList = new ArrayList<PoiInfo>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "select * From POIEntry where Mobile_Number=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{mobileNo});
            while (cursor.moveToNext()) {
                PoiInfo poiInfo = new PoiInfo();

                poiInfo.setMobile_Number(cursor.getString(cursor.getColumnIndex("Mobile_Number")));
                poiInfo.setDistrictcode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
                poiInfo.setDistrictName(cursor.getString(cursor.getColumnIndex("DistrictName")));
                poiInfo.setThana_Name(cursor.getString(cursor.getColumnIndex("Thana_Name")));
                poiInfo.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                poiInfo.setPOI(cursor.getString(cursor.getColumnIndex("Poi_Name")));
                poiInfo.setPoi_Type(cursor.getString(cursor.getColumnIndex("Poi_Type")));
                poiInfo.setPoi_SubType(cursor.getString(cursor.getColumnIndex("Poi_SubType")));
                poiInfo.setPoi_SubType_Name(cursor.getString(cursor.getColumnIndex("Poi_SubType_Name")));
                poiInfo.setPoiName(cursor.getString(cursor.getColumnIndex("PoiName")));
                poiInfo.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
                poiInfo.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                poiInfo.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                poiInfo.setPhoto1(!cursor.isNull(cursor.getColumnIndex("Photo1")) ?
                        cursor.getBlob(cursor.getColumnIndex("Photo1")) : null);
                poiInfo.setPhoto2(!cursor.isNull(cursor.getColumnIndex("Photo2")) ?
                        cursor.getBlob(cursor.getColumnIndex("Photo2")) : null);
                poiInfo.setEntry_Date(cursor.getString(cursor.getColumnIndex("Entry_Date")));
                poiInfo.setSlno(cursor.getString(cursor.getColumnIndex("id")));


                poiInfoList.add(poiInfo);
            }
            // The rows are already in the list when the connection is closed here.
            this.getReadableDatabase().close();
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return poiInfoList;
    }

    /**
     * Returns the POIEntry row matching both the mobile number and the id, as a list that is empty
     * when the id belongs to another number.
     */
    public ArrayList<PoiInfo> getAllEntryByIdUpload(String mobileNo, String Id) {
        ArrayList<PoiInfo> poiInfoList = new ArrayList<PoiInfo>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "select * from POIEntry where Mobile_Number=? AND  id=?  ORDER BY id ASC";

            Cursor cursor = db.rawQuery(selectQuery, new String[]{mobileNo, Id});
            while (cursor.moveToNext()) {
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setSlno(cursor.getString(cursor.getColumnIndex("id")));
                poiInfo.setMobile_Number(cursor.getString(cursor.getColumnIndex("Mobile_Number")));
                poiInfo.setDistrictcode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
                poiInfo.setDistrictName(cursor.getString(cursor.getColumnIndex("DistrictName")));
                poiInfo.setThana_Name(cursor.getString(cursor.getColumnIndex("Thana_Name")));
                poiInfo.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                poiInfo.setPOI(cursor.getString(cursor.getColumnIndex("Poi_Name")));
                poiInfo.setPoi_Type(cursor.getString(cursor.getColumnIndex("Poi_Type")));
                poiInfo.setPoi_SubType(cursor.getString(cursor.getColumnIndex("Poi_SubType")));
                poiInfo.setPoi_SubType_Name(cursor.getString(cursor.getColumnIndex("Poi_SubType_Name")));
                poiInfo.setPoiName(cursor.getString(cursor.getColumnIndex("PoiName")));
                poiInfo.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
                poiInfo.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                poiInfo.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                poiInfo.setPhoto1(!cursor.isNull(cursor.getColumnIndex("Photo1")) ?
                        cursor.getBlob(cursor.getColumnIndex("Photo1")) : null);
                poiInfo.setPhoto2(!cursor.isNull(cursor.getColumnIndex("Photo2")) ?
                        cursor.getBlob(cursor.getColumnIndex("Photo2")) : null);

                poiInfo.setEntry_Date(cursor.getString(cursor.getColumnIndex("Entry_Date")));


                poiInfoList.add(poiInfo);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return poiInfoList;
    }

    /**
     * Panchayats of one block ordered by code. The input and the codes read back are trimmed, so
     * padded codes still match and compare equal later. A NULL code makes trim throw, which is
     * logged and cuts the list short.
     */
    public ArrayList<panchayt> getPanchayatLocal(String blockCode) {

        ArrayList<panchayt> panchayatArrayList = new ArrayList<panchayt>();

        try {
            String[] selectionArgs = {blockCode.trim()};
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "SELECT * from  NewPanchayatAangan where BlockCode=? order by PanchayatCode asc";

            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            while (cursor.moveToNext()) {
                panchayt panchayat = new panchayt();
                panchayat.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")).trim());
                panchayat.setPanchCode(cursor.getString(cursor.getColumnIndex("PanchayatCode")).trim());
                // The display name comes from PanchayatNameHN, the column insertPANCHAYATData
                // fills from the entity's second name field.
                panchayat.setPanchyatName(cursor.getString(cursor.getColumnIndex("PanchayatNameHN")));
                panchayat.setAreaTpte(cursor.getString(cursor.getColumnIndex("AreaType")));

                panchayatArrayList.add(panchayat);


            }
            cursor.close();
            db.close();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return panchayatArrayList;

    }

    /**
     * AWCs of one panchayat ordered by name. Input, codes and names are trimmed, and a NULL code
     * or name ends the list early through the logged exception.
     */
    public ArrayList<Awc> getAwctLocal(String panchCode) {

        ArrayList<Awc> awcArrayList = new ArrayList<Awc>();

        try {
            String[] selectionArgs = {panchCode.trim()};
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "SELECT * from  Awc where Panchayat_Code=? order by Awc_Name";

            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            while (cursor.moveToNext()) {

                Awc awc = new Awc();


                awc.setAwc_Code(cursor.getString(cursor.getColumnIndex("Awc_Code")).trim());
                awc.setAwc_Name(cursor.getString(cursor.getColumnIndex("Awc_Name")).trim());
                awc.setPanchayat_Code(cursor.getString(cursor.getColumnIndex("Panchayat_Code")));


                awcArrayList.add(awc);


            }
            cursor.close();
            db.close();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return awcArrayList;

    }

    /**
     * Upserts each panchayat keyed by PanchayatCode, and every row gets the block_ID argument as
     * its BlockCode. No transaction wraps the loop, so items before a failure stay written. The
     * return value comes from the last item only. For example, two updates followed by an insert
     * with rowid 57 return 57, and an empty list returns -1.
     */
    public long insertPANCHAYATData(ArrayList<panchayt> panchyatlist, String block_ID) {
        long status = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (panchayt panchayt : panchyatlist) {
                ContentValues values = new ContentValues();
                values.put("PanchayatCode", panchayt.getPanchCode());
                values.put("PanchayatName", panchayt.getPanchyatName());
                values.put("PanchayatNameHN", panchayt.getPanchyatName_HN());
                values.put("BlockCode", block_ID);
                values.put("AreaType", panchayt.getAreaTpte());
                // A code already present is rewritten, including its BlockCode. A panchayat saved
                // earlier under another block therefore moves to the new one instead of being
                // duplicated.
                status = db.update("NewPanchayatAangan", values, "PanchayatCode=?", new String[]{panchayt.getPanchCode()});
                if (status <= 0) {
                    status = db.insert("NewPanchayatAangan", null, values);//Inserting Row
                }

            }
            db.close();
        } catch (Exception exception) {

        }
        return status;

    }

    /**
     * Upserts each AWC keyed by Awc_Code, taking the panchayat code from the item itself. The
     * return value comes from the last item, and an empty list gives -1.
     */
    public long insertAWCData(ArrayList<Awc> awcslist, String block_ID) {
        long status = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (Awc awc : awcslist) {
                ContentValues values = new ContentValues();
                values.put("Awc_Code", awc.getAwc_Code());
                values.put("Awc_Name", awc.getAwc_Name());
                values.put("Panchayat_Code", awc.getPanchayat_Code());
                status = db.update("Awc", values, "Awc_Code=?", new String[]{awc.getAwc_Code()});
                if (status <= 0) {
                    status = db.insert("Awc", null, values);//Inserting Row
                }

            }
            db.close();
        } catch (Exception exception) {

        }
        return status;

    }

    /**
     * Upserts each state keyed by StateCode. The return value comes from the last item, and an
     * empty list gives -1.
     */
    public long insertStateData(ArrayList<State> stateslist) {
        long status = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (State state : stateslist) {
                ContentValues values = new ContentValues();
                values.put("StateCode", state.getStateCode());
                values.put("StateName", state.getStateName());
                status = db.update("State", values, "StateCode=?", new String[]{state.getStateCode()});
                if (status <= 0) {
                    status = db.insert("State", null, values);//Inserting Row
                }

            }
            db.close();
        } catch (Exception exception) {

        }
        return status;

    }

    /**
     * Upserts each block keyed by BlockCode and files it under the disCode argument. BlockNameHN
     * is filled here and later sorts and names the entries in getBlocFromLocal.
     */
    public long insertblockData(ArrayList<BlockWeb1> blocksArrayList, String disCode) {
        long status = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (BlockWeb1 blockWeb1 : blocksArrayList) {
                ContentValues values = new ContentValues();
                values.put("BlockCode", blockWeb1.getBlockCode());
                values.put("BlockName", blockWeb1.getBlockName());
                values.put("BlockNameHN", blockWeb1.getBlockName_HN());

                values.put("DistCode", disCode);
                status = db.update("Blocks", values, "BlockCode=?", new String[]{blockWeb1.getBlockCode()});
                if (status <= 0) {
                    status = db.insert("Blocks", null, values);//Inserting Row
                }

            }
            db.close();
        } catch (Exception exception) {

        }
        return status;

    }

    /**
     * Reads the same Blocks rows as getBlockLocal, but trims the district code and the names and
     * returns BlockWeb1 objects. A NULL code or name ends the list early through the logged
     * exception.
     */
    public ArrayList<BlockWeb1> getBlockLocal_new(String distCode) {

        ArrayList<BlockWeb1> blockWeb1ArrayList = new ArrayList<BlockWeb1>();

        try {
            String[] selectionArgs = {distCode.trim()};
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "SELECT * from  Blocks where DistCode=? order by BlockName";

            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            while (cursor.moveToNext()) {
                BlockWeb1 blockWeb1 = new BlockWeb1();
                blockWeb1.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")).trim());
                blockWeb1.setBlockName(cursor.getString(cursor.getColumnIndex("BlockName")).trim());
                blockWeb1.setDistCode(cursor.getString(cursor.getColumnIndex("DistCode")));
                blockWeb1ArrayList.add(blockWeb1);


            }
            cursor.close();
            db.close();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return blockWeb1ArrayList;

    }

    /**
     * Upserts each family member keyed by memberId and sets isUpdated to 1. The rows then appear
     * in getAllEntryBenMemberDetail. An empty list returns -1, otherwise the result of the last
     * item.
     */
    public long insertAddedMemberList(ArrayList<BenFamilyMember> benFamilyMembers) {
        long status = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (BenFamilyMember benFamilyMember : benFamilyMembers) {
                ContentValues values = new ContentValues();
                values.put("memberId", benFamilyMember.getMemberId());
                values.put("benTypeId", benFamilyMember.getBenTypeId());
                values.put("benTypeName", benFamilyMember.getBenTypeName());
                values.put("gendarId", benFamilyMember.getGendarId());
                values.put("gendarName", benFamilyMember.getGendarName());
                values.put("statusId", benFamilyMember.getStatusId());
                values.put("statusName", benFamilyMember.getStatusName());
                values.put("ageId", benFamilyMember.getAgeId());
                values.put("ageName", benFamilyMember.getAgeName());
                values.put("benMemeberName", benFamilyMember.getBenMemeberName());
                values.put("isUpdated", "1");
                values.put("benName", benFamilyMember.getBenificiaryName());
                values.put("entryDate ", benFamilyMember.getEntryDate());
                status = db.update("BeneficiaryFamilyDetail", values, "memberId=?", new String[]{benFamilyMember.getMemberId()});
                if (status <= 0) {
                    status = db.insert("BeneficiaryFamilyDetail", null, values);//Inserting Row
                }

            }
            db.close();
        } catch (Exception exception) {

        }
        return status;

    }

    /**
     * Upserts each project keyed by ProjCode, taking district and block codes from the item. The
     * return value comes from the last item, and an empty list gives -1.
     */
    public long insertProjectData(ArrayList<Project> projectslist) {
        long status = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (Project project : projectslist) {
                ContentValues values = new ContentValues();
                values.put("ProjCode", project.getProjCode());
                values.put("ProjName", project.getProjName());
                values.put("DistCode", project.getDistCode());
                values.put("BlockCode", project.getBlockCode());


                status = db.update("ProjectDetail", values, "ProjCode=?", new String[]{project.getProjCode()});
                if (status <= 0) {
                    status = db.insert("ProjectDetail", null, values);//Inserting Row
                }

            }
            db.close();
        } catch (Exception exception) {

        }
        return status;

    }

    /**
     * Projects of one district ordered by name, with code and name trimmed. A NULL code or name
     * ends the list early through the logged exception.
     */
    public ArrayList<Project> getProjectFromLocal(String distCode) {

        ArrayList<Project> projectArrayList = new ArrayList<Project>();

        try {
            String[] selectionArgs = {distCode.trim()};
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "SELECT * from  ProjectDetail where DistCode=? order by ProjName";

            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            while (cursor.moveToNext()) {
                Project project = new Project();
                project.setProjCode(cursor.getString(cursor.getColumnIndex("ProjCode")).trim());
                project.setProjName(cursor.getString(cursor.getColumnIndex("ProjName")).trim());
                project.setDistCode(cursor.getString(cursor.getColumnIndex("DistCode")));
                project.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));

                projectArrayList.add(project);


            }
            cursor.close();
            db.close();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return projectArrayList;

    }

    /**
     * Reads Blocks rows into Project objects ordered by BlockNameHN. The block's BlockNameHN goes
     * into the project-name field and ProjCode stays unset, so callers get only names, block codes
     * and district codes.
     */
    public ArrayList<Project> getBlocFromLocal(String distCode) {

        ArrayList<Project> blockArrayList = new ArrayList<Project>();

        try {
            String[] selectionArgs = {distCode.trim()};
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "SELECT * from  Blocks where DistCode=? order by BlockNameHN";

            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            while (cursor.moveToNext()) {
                Project project = new Project();
                project.setProjName(cursor.getString(cursor.getColumnIndex("BlockNameHN")).trim());
                project.setDistCode(cursor.getString(cursor.getColumnIndex("DistCode")));
                project.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));
                blockArrayList.add(project);


            }
            cursor.close();
            db.close();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return blockArrayList;

    }
}
