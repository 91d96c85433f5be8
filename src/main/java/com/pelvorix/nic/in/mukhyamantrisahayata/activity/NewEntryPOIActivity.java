/*
 * Records a point of interest locally. The user picks a block within their own fixed district,
 * types a name and remarks, and captures a photo through CameraActivity, which also returns GPS
 * coordinates. On submit, validation runs and the entry is either inserted as a new row or, when
 * the activity was opened with a numeric KeyId and isEdit of Yes, used to update that existing
 * row. District and block choices flow from the spinner listeners into public static fields that
 * the insert and update methods read. In edit mode ShowEditEntry fills the form and sets the
 * button text to UPDATE, and that text is what selects the update path on submit.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.Block;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.District;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoiInfo;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.CommonPref;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.Utiilties;

import java.io.IOException;
import java.util.ArrayList;

import org.kobjects.base64.Base64;

public class NewEntryPOIActivity extends AppCompatActivity {
    Spinner spn_dist, spn_block;
    /**
     * These are static, so the selections outlive this activity instance. The spinner listeners
     * overwrite them and reset them to empty strings, not "0", when the placeholder row is picked.
     */
    public static String _vardistID = "0", _vardistName = "", _varblockID = "0", _varblockName = "", _vardistSetID = "", _varblockSetID = "";

    ArrayAdapter<String> districtadapter, blockadapter;
    static ArrayList<String> DistrictStringList, BlockStringList, TypeStringList, StateStringList;
    ArrayList<String> distNameArray;
    EditText et_poi_name, et_remarks;
    ArrayList<District> DistrictList = new ArrayList<District>();
    ArrayList<Block> BlockList = new ArrayList<Block>();
    ArrayList<PoiInfo> EntryList = new ArrayList<PoiInfo>();
    Button btn_submit;

    /**
     * blockname holds the edited entry's block code as an int. ShowEditEntry sets it, and
     * loadBlockSpinnerdata matches against it to preselect that block.
     */
    int blockname, distname;
    DataBaseHelper localDBHelper;
    String _et_poi_name, _et_remarks;
    ImageView img_picture;
    private static final int CAMERA_PIC = 1;
    /**
     * Thumbnail edge in pixels: 145 for a fresh capture, lowered to 100 once ShowEditEntry loads
     * an existing entry.
     */
    int ThumbnailSize = 145;
    byte[] imgData, imageData2;
    /**
     * str_img becomes Y only after a photo comes back from the camera, and InsertIntoLocal refuses
     * to save until it does.
     */
    String str_img = "N", str_lat = "", str_long = "", str_gpstime = "";
    PoiInfo editedPoiInfo;
    String isEdit = "", keyid = "";
    boolean edit = false;
    String str_imagcap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_entry_poi);
        // initialization must run first, because loadDistrictSpinnerdata uses localDBHelper and
        // the spinners that it sets up.
        initialization();
        loadDistrictSpinnerdata();
        try {
            // A missing extras bundle, a missing key or a non-numeric KeyId throws here and is
            // caught below, which leaves the screen in new-entry mode.
            keyid = getIntent().getExtras().getString("KeyId");
            String editFlag = getIntent().getExtras().getString("isEdit");
            Log.d("key Id=", keyid + editFlag);
            if ((Integer.parseInt(keyid) > 0) && editFlag.equals("Yes")) {
                edit = true;
                ShowEditEntry(keyid);

                // Loading the district list again after ShowEditEntry has set blockname lets the
                // block spinner be rebuilt with that block as its default.
                loadDistrictSpinnerdata();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initialization() {
        spn_dist = findViewById(R.id.sp_dist);
        spn_block = findViewById(R.id.sp_block);
        et_poi_name = findViewById(R.id.et_poi_name);
        et_remarks = findViewById(R.id.et_remarks);
        img_picture = findViewById(R.id.img_pic);
        btn_submit = findViewById(R.id.btn_submit);

        localDBHelper = new DataBaseHelper(this);
        try {
            // A failure in createDataBase ends the activity with an Error. An SQLException from
            // opening the database is rethrown unchanged.
            localDBHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            localDBHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        spn_dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Position 0 is the placeholder, so the list index is the position minus 1; for
                // example, position 3 maps to DistrictList.get(2). Choosing a real district
                // reloads the block list for its code, while the placeholder clears the district
                // and resets the block spinner.
                if (position > 0) {
                    District district = DistrictList.get(position - 1);
                    _vardistID = district.getDistrictCode();
                    _vardistName = district.getDistrictName();
                    loadBlockSpinnerdata(_vardistID);
                } else {
                    _vardistID = "";
                    _vardistName = "";
                    spn_block.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spn_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                if (position > 0) {
                    // Uses the same offset as the district list: position n picks BlockList.get(n
                    // - 1), in the order loadBlockSpinnerdata built.
                    Block block = BlockList.get(position - 1);
                    _varblockID = block.getBlockCode();
                    _varblockName = block.getBlockName();
                } else {
                    _varblockID = "";
                    _varblockName = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        img_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capture starts only with GPS on, because CameraActivity returns coordinates
                // along with the image. Otherwise the user is offered the location settings.
                if (Utiilties.isGPSEnabled(NewEntryPOIActivity.this)) {
                    Intent cameraActivityIntent = new Intent(getApplicationContext(), CameraActivity.class);
                    // onActivityResult accepts the image only when KEY_PIC comes back as 1.
                    cameraActivityIntent.putExtra("KEY_PIC", "1");
                    startActivityForResult(cameraActivityIntent, CAMERA_PIC);
                } else {
                    turnGPSOn();
                }

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text decides the mode. ShowEditEntry sets it to UPDATE, so an edited
                // entry updates its row and anything else inserts a new one. Both paths require
                // validation to return yes.
                if (btn_submit.getText().toString().equals("UPDATE")) {
                    String output = validateRecordBeforeSaving();
                    if (output.equalsIgnoreCase("yes")) {
                        updatedNewEntry();
                    }
                } else {
                    String output = validateRecordBeforeSaving();
                    if (output.equalsIgnoreCase("yes")) {
                        InsertIntoLocal();
                    }

                }
            }
        });
    }

    private void setValue() {
        _et_poi_name = et_poi_name.getText().toString().trim();
        _et_remarks = et_remarks.getText().toString().trim();
    }

    /**
     * Builds a PoiInfo from the static selections, the trimmed text fields and the camera's
     * coordinates and bytes. It saves only when str_img is Y, and a positive value from
     * InsertNewPOIEntry counts as success.
     */
    private void InsertIntoLocal() {
        setValue();
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setUpload_by(CommonPref.getUserDetails(this).get_UserID());
        poiInfo.setDistrictcode(_vardistID);
        poiInfo.setDistrictName(_vardistName);
        poiInfo.setBlockcode(_varblockID);
        poiInfo.setBlockName(_varblockName);

        poiInfo.setPoiName(_et_poi_name);
        poiInfo.setRemarks(_et_remarks);
        poiInfo.setLatitude(str_lat);
        poiInfo.setLongitude(str_long);
        poiInfo.setPhoto(imgData);

        poiInfo.setEntry_Date(Utiilties.getDateTime());

        if (str_img.equalsIgnoreCase("Y")) {
            long status = new DataBaseHelper(this).InsertNewPOIEntry(this, poiInfo);
            if (status > 0) {
                Toast.makeText(getApplicationContext(), "Data saved successfully", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                finish();

            } else {
                Toast.makeText(getApplicationContext(), "Not Sucess", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Please take photo!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike insert, this path does not check str_img, so an edit can be saved with the photo that
     * ShowEditEntry loaded.
     */
    public void updatedNewEntry() {
        setValue();
        PoiInfo poiInfo = new PoiInfo();

        poiInfo.setSlno(keyid);
        poiInfo.setUpload_by(CommonPref.getUserDetails(this).get_UserID());

        poiInfo.setDistrictcode(_vardistID);
        poiInfo.setDistrictName(_vardistName);
        poiInfo.setBlockcode(_varblockID);
        poiInfo.setBlockName(_varblockName);
        poiInfo.setPoiName(_et_poi_name);
        poiInfo.setRemarks(_et_remarks);

        // Keep the coordinates already stored for this entry
        DataBaseHelper dbHelper = new DataBaseHelper(this);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT Latitude,Longitude from NewPOIEntry where id =?", new String[]{keyid});
        // If several rows matched, the last one's values would win. If none match, str_lat and
        // str_long keep whatever the camera last set.
        while (cursor.moveToNext()) {
            str_lat = cursor.getString(cursor.getColumnIndex("Latitude"));
            str_long = cursor.getString(cursor.getColumnIndex("Longitude"));
        }
        cursor.close();
        database.close();
        poiInfo.setLatitude(str_lat);
        poiInfo.setLongitude(str_long);
        poiInfo.setPhoto(imgData);
        poiInfo.setEntry_Date(Utiilties.getDateTime());

        // A status above zero counts as success. Zero or less shows a failure toast, and the
        // screen stays open.
        long status = new DataBaseHelper(this).updateNewEntry(this, poiInfo);
        if (status > 0) {
            Toast.makeText(getApplicationContext(), "Data updated successfully", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();

        } else {
            Toast.makeText(getApplicationContext(), "Not Update", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_PIC) {
            if (resultCode == RESULT_OK) {
                // The image bytes arrive as the CapturedImage extra. The Lat, Lng and GPSTime
                // extras read below overwrite any earlier coordinates.
                imgData = data.getByteArrayExtra("CapturedImage");
                if (data.getIntExtra("KEY_PIC", 0) == 1) {


                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                    img_picture.setScaleType(ImageView.ScaleType.FIT_XY);
                    img_picture.setImageBitmap(Utiilties.GenerateThumbnail(bitmap,
                            ThumbnailSize, ThumbnailSize));
                    str_img = "Y";

                    imageData2 = imgData;
                    str_lat = data.getStringExtra("Lat");
                    str_long = data.getStringExtra("Lng");
                    str_gpstime = data.getStringExtra("GPSTime");

                    str_img = "Y";
                    // A Base64 copy of the same bytes is kept in str_imagcap.
                    str_imagcap = Base64.encode(imgData);
                }
            }
        }
    }

    /**
     * Opens the system location settings when Turn on GPS is pressed. Returning from settings does
     * not restart the capture, so the user taps the picture again.
     */
    private void turnGPSOn() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("GPS");
        builder.setMessage("GPS is off...\nDo you want to turn on GPS..").setCancelable(false).setPositiveButton("Turn on GPS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reads the blocks for the current static district code and rebuilds the adapter only when at
     * least one exists. An empty result leaves the previous list in place.
     */
    public void setBlockSpinnerData() {

        BlockList = new DataBaseHelper(this).getBlockLocal(_vardistID);
        if (BlockList.size() > 0) {
            loadBlockSpinnerData(BlockList);
        }
    }

    /**
     * Puts the placeholder at index 0, so block i sits at position i + 1. When isEdit is yes, the
     * edited entry's block is found by its name text, and indexOf returns -1 if that name is
     * absent.
     */
    private void loadBlockSpinnerData(ArrayList<Block> objList) {
        BlockStringList = new ArrayList<String>();
        BlockStringList.add("-Select Block-");
        for (int i = 0; i < objList.size(); i++) {
            BlockStringList.add(objList.get(i).getBlockName());
        }
        blockadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, BlockStringList);
        spn_block.setAdapter(blockadapter);

        if (isEdit.equalsIgnoreCase("yes")) {
            spn_block.setSelection(BlockStringList.indexOf(editedPoiInfo.getBlockName()));

        }
    }

    public void loadDistrictSpinnerdata() {
        DistrictList = localDBHelper.getDistrictLocal();

        String[] distListArr = new String[DistrictList.size() + 1];
        distListArr[0] = "-Select District-";
        // Each district's name fills slot index while its code is compared with the user's
        // district code. defaultindex records the matching list index, so a match at
        // DistrictList.get(4) selects spinner position 5. With no match it stays 0, and the first
        // real district is selected.
        int index = 1, defaultindex = 0;
        String userdist = CommonPref.getUserDetails(this).getDist_Code();
        for (District obj : DistrictList) {
            distListArr[index] = obj.getDistrictName();
            if (userdist.equalsIgnoreCase(DistrictList.get(index - 1).getDistrictCode())) {
                defaultindex = index - 1;
            }
            index++;
        }

        districtadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, distListArr);
        districtadapter.setDropDownViewResource(R.layout.dropdownlist);
        spn_dist.setAdapter(districtadapter);
        // District is fixed to the logged-in user's district
        spn_dist.setSelection(defaultindex + 1);
        // Once the selection lands, the district listener loads that district's blocks into the
        // block spinner.
        spn_dist.setEnabled(false);
    }

    public void loadBlockSpinnerdata(String distID) {
        BlockList = localDBHelper.getBlockLocal(distID);

        String[] BlockListArr = new String[BlockList.size() + 1];
        BlockListArr[0] = "-Select Block-";
        int index = 1, defaultindex = 0;
        for (Block obj : BlockList) {
            BlockListArr[index] = obj.getBlockName();
            // Block codes are parsed as ints to compare with blockname, so a non-numeric code
            // throws. Here defaultindex is the spinner position itself; for example, a match at
            // BlockList.get(2) gives 3.
            if (blockname == Integer.parseInt(BlockList.get(index - 1).getBlockCode())) {
                defaultindex = index;
            }
            index++;
        }

        blockadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, BlockListArr);
        blockadapter.setDropDownViewResource(R.layout.dropdownlist);
        spn_block.setAdapter(blockadapter);
        // Only an intent carrying KeyId preselects a block. New entries stay on the placeholder.
        if (getIntent().hasExtra("KeyId")) {
            spn_block.setSelection(defaultindex);
        }

    }

    /**
     * Checks the district, then the block, then the POI name. For the first check that fails it
     * shows a toast, focuses that field and returns no; otherwise it returns the flag. Remarks are
     * optional, and the photo is checked later by InsertIntoLocal.
     */
    private String validateRecordBeforeSaving() {
        String typeFlag;
        if (spn_dist != null && spn_dist.getSelectedItem() != null) {

            if (spn_dist.getSelectedItem() == "-Select District-") {
                Toast.makeText(this, "Please Select District", Toast.LENGTH_LONG).show();
                spn_dist.requestFocus();
                return "no";
            }
            typeFlag = "yes";
        } else {
            typeFlag = "no";
        }
        if (spn_block != null && spn_block.getSelectedItem() != null) {

            if (spn_block.getSelectedItem() == "-Select Block-") {
                Toast.makeText(this, "Please Select Block", Toast.LENGTH_LONG).show();
                spn_block.requestFocus();
                return "no";
            }
            typeFlag = "yes";
        }

        if (et_poi_name.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please Enter POI Name", Toast.LENGTH_LONG).show();
            et_poi_name.requestFocus();
            return "no";
        }

        return typeFlag;
    }

    /**
     * Loads the stored entries with this id for the current user and fills the form from them; if
     * more than one came back, the last would win. The photo bytes are shown as a thumbnail, but
     * str_img is set to N. imgData keeps the stored photo for an update unless a new capture
     * replaces it.
     */
    public void ShowEditEntry(String id) {

        EntryList = new DataBaseHelper(getApplicationContext()).getAllEntryById(CommonPref.getUserDetails(this).get_UserID(), id);

        for (final PoiInfo poiInfo : EntryList) {
            btn_submit.setText("UPDATE");

            // The block code is kept as an int in blockname for loadBlockSpinnerdata to match
            // later. A non-numeric code throws into the catch in onCreate.
            blockname = Integer.parseInt(poiInfo.getBlockcode());


            et_poi_name.setText(poiInfo.getPoiName());
            et_remarks.setText(poiInfo.getRemarks());

            ThumbnailSize = 100;

            if (poiInfo != null) {
                str_img = "N";
                imgData = poiInfo.getPhoto();
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                img_picture.setScaleType(ImageView.ScaleType.FIT_XY);
                img_picture.setImageBitmap(Utiilties.GenerateThumbnail(bitmap,
                        ThumbnailSize, ThumbnailSize));
            }
        }


    }
}
