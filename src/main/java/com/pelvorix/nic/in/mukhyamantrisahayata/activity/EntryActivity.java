/*
 * Form for recording one point of interest (POI) on the device. The launching intent supplies the
 * POI type, and the screen collects a subtype from a spinner, a name, a description and up to two
 * camera photos; the latitude and longitude come with the first photo. When the intent also
 * carries a positive KeyId with isEdit "Yes", the stored row fills the form and the submit
 * button's label becomes "Update". That label then sends the save to updatedNewEntry instead of
 * InsertIntoLocal. Both save paths read shared fields that the spinner listener, onActivityResult
 * and setValue fill in.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoiInfo;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoiSubType;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.Utiilties;

import java.util.ArrayList;

public class EntryActivity extends Activity {
    /**
     * Poi_SubType_Id and Poi_SubType_Name are set by the spinner listener. An empty Poi_SubType_Id
     * means only the placeholder is selected, and validation rejects that.
     */
    String Poi_SubType_Id = "", Poi_SubType_Name = "", _et_Poi_Name = "", _et_Description = "", PoiType = "";
    /**
     * Numeric subtype code of the record being edited. loadPoiSubTypeSpinnerdata compares each
     * subtype code with it to pick the spinner entry to preselect.
     */
    int Poi_SubType_Id_new;
    Spinner spn_PoiType;
    EditText et_Poi_Name, et_Description;
    DataBaseHelper localDBHelper;
    /**
     * str_img becomes "Y" only when photo 1 is captured on this screen, and InsertIntoLocal
     * refuses to save without it.
     */
    String str_img = "N", PoiType_Name = "";
    ImageView img_pic1, img_pic2, viewIMG1, viewIMG2;
    TextView login_title;
    Button btn_submit, btn_cancel;
    Bitmap im1, im2;
    byte[] imageData1, imageData2;
    ArrayList<PoiSubType> PoiSubTypeList = new ArrayList<PoiSubType>();
    ArrayList<String> poisubTypeNameArray;
    ArrayAdapter<String> poiSubTypeadapter;
    String latitude = "", longitude = "";
    String MobileNumber = "", Designition = "", Dist_Code = "", Thana_Name = "", PoiType_Id = "", Dist_Name = "";
    /**
     * Request code for the camera screen. onActivityResult ignores results that carry any other
     * code.
     */
    private static final int CAMERA_PIC = 99;
    String poi_subType = "", keyid="";
    boolean edit=false;
    ArrayList<PoiInfo> EntryList =new ArrayList<PoiInfo>();

    /**
     * Passed as both width and height to GenerateThumbnail for every preview.
     */
    int ThumbnailSize = 500;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        Initialization();
        localDBHelper = new DataBaseHelper(this);
        PoiType_Id = getIntent().getExtras().getString("POI");
        PoiType_Name = getIntent().getExtras().getString("POI_Name");
        MobileNumber = PreferenceManager.getDefaultSharedPreferences(this).getString("MobileNumber", "");
        Designition = PreferenceManager.getDefaultSharedPreferences(this).getString("Designition", "");
        Dist_Code = PreferenceManager.getDefaultSharedPreferences(this).getString("Dist_Code", "");
        Dist_Name = PreferenceManager.getDefaultSharedPreferences(this).getString("Dist_Name", "");
        Thana_Name = PreferenceManager.getDefaultSharedPreferences(this).getString("Thana_Name", "");
        // For a new entry the spinner is filled for the intent's POI type. Photo 2 stays disabled
        // until a photo 1 result re-enables it.
        if (getIntent().hasExtra("POI")) {
            loadPoiSubTypeSpinnerdata(PoiType_Id);
            img_pic2.setEnabled(false);
            login_title.setText(PoiType_Name);

        }
        try {
            if (getIntent().hasExtra("KeyId")) {

                keyid = getIntent().getExtras().getString("KeyId");
                String isEdit = getIntent().getExtras().getString("isEdit");
                Log.d("key Id=", keyid + isEdit);
                // parseInt throws on a non-numeric KeyId. The catch below then leaves the screen
                // as a new entry. ShowEditEntry runs first because it sets Poi_SubType_Id_new and
                // PoiType_Id from the stored row, and the spinner reload right after uses them to
                // preselect the saved subtype.
                if (Integer.parseInt(keyid) > 0 && isEdit.equals("Yes")) {
                    edit=true;
                    ShowEditEntry(keyid);
                    loadPoiSubTypeSpinnerdata(PoiType_Id);
                    // The stored record already holds photo 1, so photo 2 can be retaken at once.
                    img_pic2.setEnabled(true);
                    login_title.setText(PoiType_Name);
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

    // Initialization
    public void Initialization() {
        spn_PoiType = findViewById(R.id.spn_PoiType);
        et_Poi_Name = findViewById(R.id.et_Poi_Name);
        et_Description = findViewById(R.id.et_Description);
        img_pic1 = findViewById(R.id.img_pic1);
        img_pic2 = findViewById(R.id.img_pic2);

        viewIMG1 = findViewById(R.id.viewIMG1);
        viewIMG2 = findViewById(R.id.viewIMG2);

        btn_submit = findViewById(R.id.btn_savelocally);
        btn_cancel = findViewById(R.id.btn_cancel);
        login_title = findViewById(R.id.login_title);

        spn_PoiType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Position 0 is the "-Select POI Type-" placeholder, so list indexes are shifted
                // by one. For example, spinner position 2 reads PoiSubTypeList.get(1).
                if (pos > 0) {
                    PoiSubType po = PoiSubTypeList.get(pos - 1);
                    Poi_SubType_Id = po.getPOISubTypeCode();
                    Poi_SubType_Name = po.getPOISubTypeName();
                } else {
                    Poi_SubType_Id = "";
                    Poi_SubType_Name = "";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // do nothing
            }
        });

        img_pic1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), CameraActivity.class);
                it.putExtra("KEY_PIC", "1");
                // The camera result is matched by the int KEY_PIC extra it returns. This button
                // sends "1" and the photo 2 button sends "3", the two values onActivityResult
                // handles.
                startActivityForResult(it, CAMERA_PIC);
            }
        });
        img_pic2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), CameraActivity.class);
                it.putExtra("KEY_PIC", "3");
                startActivityForResult(it, CAMERA_PIC);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel drops the typed input and returns to SelectionPoiActivity.
                Intent intent = new Intent(EntryActivity.this, SelectionPoiActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The button label also acts as the mode flag: ShowEditEntry switches it
                // to "Update".
                if(btn_submit.getText().toString().equals("Update")) {
                    String result = validateRecordBeforeSaving();
                    if (result.equalsIgnoreCase("yes"))
                        updatedNewEntry();
                }
                else {
                    String result = validateRecordBeforeSaving();
                    if (result.equalsIgnoreCase("yes"))
                        InsertIntoLocal();
                }
            }
        });
    }

    // Load PoiSuvType Spinner Data
    public void loadPoiSubTypeSpinnerdata(String Poi_Type) {
        // select stays 0 when no code matches, so in edit mode the first real subtype (spinner
        // index 1) is then chosen.
        int select = 0;
        PoiSubTypeList = localDBHelper.getPoiLocal(Poi_Type);

        poisubTypeNameArray = new ArrayList<String>();
        poisubTypeNameArray.add("-Select POI Type-");
        for (int i = 0; i < PoiSubTypeList.size(); i++) {
            poisubTypeNameArray.add(PoiSubTypeList.get(i).getPOISubTypeName());
            // Each subtype code must parse as an integer for the match. Example: codes [4, 7, 9]
            // with Poi_SubType_Id_new 7 give select 1, and setSelection(2) then picks the second
            // real entry once the placeholder offset is added.
            int p=Integer.parseInt(PoiSubTypeList.get(i).getPOISubTypeCode());
            if(Poi_SubType_Id_new== p) {
                select = i;
            }
        }

        poiSubTypeadapter = new ArrayAdapter<String>(EntryActivity.this, R.layout.spinner_textview, poisubTypeNameArray);
        poiSubTypeadapter.setDropDownViewResource(R.layout.spinner_textview);
        spn_PoiType.setAdapter(poiSubTypeadapter);
        // New entries start on the placeholder. Edit mode moves the selection, which fires the
        // listener and refills Poi_SubType_Id from the list.
        if (edit) {
            try {
                spn_PoiType.setSelection(select + 1);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }

    }

    // Handles the photo returned by the camera screen
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_PIC) {
            // A cancelled camera screen leaves the earlier photo and location unchanged.
            if (resultCode == RESULT_OK) {
                byte[] byteArray = data.getByteArrayExtra("CapturedImage");
                // Any KEY_PIC other than 1 or 3, including the default 0, matches no case, and the
                // photo is dropped.
                int picKey = data.getIntExtra("KEY_PIC", 0);
                switch (picKey) {
                    case 1:
                        // Photo 1 keeps the full bitmap in im1 and shows only a thumbnail. Its raw
                        // bytes are what gets saved. It also supplies the location, unlocks photo
                        // 2 and marks str_img so an insert is allowed.
                        im1 = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        img_pic1.setScaleType(ImageView.ScaleType.FIT_XY);
                        img_pic1.setImageBitmap(Utiilties.GenerateThumbnail(im1, ThumbnailSize, ThumbnailSize));
                        viewIMG1.setVisibility(View.VISIBLE);
                        imageData1 = byteArray;
                        latitude = data.getStringExtra("Lat");
                        longitude = data.getStringExtra("Lng");
                        img_pic2.setEnabled(true);
                        str_img = "Y";
                        break;

                    // Photo 2 stores its bytes and a thumbnail but does not change the location.
                    case 3:
                        img_pic2.setScaleType(ImageView.ScaleType.FIT_XY);
                        Bitmap original = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        im2 = Utiilties.GenerateThumbnail(original, ThumbnailSize, ThumbnailSize);
                        viewIMG2.setVisibility(View.VISIBLE);
                        img_pic2.setImageBitmap(im2);
                        imageData2 = byteArray;
                        break;
                }
            }
        }
    }

    // Checks that a POI type is selected and a POI name is entered
    private String validateRecordBeforeSaving() {
        // The subtype is checked before the name, so only one problem is reported per tap. Callers
        // compare the "yes"/"no" result ignoring case.
        if (TextUtils.isEmpty(Poi_SubType_Id)) {
            Toast.makeText(this, "कृपया POI Type का चयन करे |", Toast.LENGTH_SHORT).show();
            return "no";
        } else if(TextUtils.isEmpty(et_Poi_Name.getText().toString())) {
            et_Poi_Name.setError("कृपया POI Name डाले |");
            return "no";
        }
        return "yes";
    }

    private void InsertIntoLocal() {
        // setValue must run first so the typed name and description are copied into the fields
        // read below.
        setValue();
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setMobile_Number(MobileNumber);
        poiInfo.setDistrictcode(Dist_Code);
        poiInfo.setDistrictName(Dist_Name);
        poiInfo.setThana_Name(Thana_Name);
        poiInfo.setDesignation(Designition);
        poiInfo.setPOI(PoiType_Name);
        poiInfo.setPoi_Type(PoiType_Id);
        poiInfo.setPoi_SubType(Poi_SubType_Id);
        poiInfo.setPoi_SubType_Name(Poi_SubType_Name);
        poiInfo.setPoiName(_et_Poi_Name);
        poiInfo.setRemarks(_et_Description);
        poiInfo.setPhoto1(imageData1);
        poiInfo.setPhoto2(imageData2);
        poiInfo.setLatitude(latitude);
        poiInfo.setLongitude(longitude);
        poiInfo.setEntry_Date(Utiilties.getDateTime());

        // The row is written only when photo 1 was taken on this screen. On success the user goes
        // to HomeActivity, and on failure stays on the form.
        if (str_img.equalsIgnoreCase("Y")) {
            long res = new DataBaseHelper(EntryActivity.this).InsertNewPOIEntry_New(EntryActivity.this, poiInfo);
            if (res > 0) {
                Toast.makeText(getApplicationContext(), "Data saved successfully", Toast.LENGTH_LONG).show();
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(i);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Not Sucess", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(EntryActivity.this, "Please Take photo 1", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the current text of both EditTexts into the fields that the two save paths read.
     */
    public void setValue() {
        _et_Poi_Name = et_Poi_Name.getText().toString();
        _et_Description = et_Description.getText().toString();

    }

    /**
     * Loads the rows for the stored mobile number and the given id, then fills the form from each
     * one, so the last row wins. If no row is found the label stays unchanged and submit inserts
     * instead of updating. Photo 1 is decoded without a null check, while photo 2 is shown only
     * when stored.
     */
    public void ShowEditEntry(String id) {

        DataBaseHelper db = new DataBaseHelper(getApplicationContext());
        EntryList = db.getAllEntryByIdUpload(MobileNumber, id);
        for (final PoiInfo poi : EntryList) {
            btn_submit.setText("Update");
            PoiType_Name = poi.getPOI();
            poi_subType = poi.getPoi_SubType_Name();
            // The stored subtype code must be numeric. It is kept only for preselecting the
            // spinner, and Poi_SubType_Id itself is set later by the listener.
            Poi_SubType_Id_new = Integer.parseInt(poi.getPoi_SubType());//get poi sub type from local database
            PoiType_Id = poi.getPoi_Type();//get poi type from local database
            et_Poi_Name.setText(poi.getPoiName());
            et_Description.setText(poi.getRemarks());
            if(poi!=null)
            {
                // Resets the photo flag. The update path does not read str_img, so the stored
                // photo 1 is still saved as is.
                str_img = "N";
                imageData1 = poi.getPhoto1();
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageData1, 0, imageData1.length);
                img_pic1.setScaleType(ImageView.ScaleType.FIT_XY);
                img_pic1.setImageBitmap(Utiilties.GenerateThumbnail(bitmap, ThumbnailSize, ThumbnailSize));
                viewIMG1.setVisibility(View.VISIBLE);
            }
            if(poi!=null) {
                imageData2 = poi.getPhoto2();
                if (imageData2 != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData2, 0, imageData2.length);
                    img_pic2.setScaleType(ImageView.ScaleType.FIT_XY);
                    img_pic2.setImageBitmap(Utiilties.GenerateThumbnail(bitmap, ThumbnailSize, ThumbnailSize));
                    viewIMG2.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Builds the record with keyid as Slno so updateNewEntry_New rewrites the existing row. The
     * subtype comes from the spinner listener, and the photos come from ShowEditEntry or from any
     * retake.
     */
    public void updatedNewEntry()
    {
        setValue();
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setSlno(keyid);
        poiInfo.setMobile_Number(MobileNumber);
        poiInfo.setDistrictcode(Dist_Code);
        poiInfo.setDistrictName(Dist_Name);
        poiInfo.setThana_Name(Thana_Name);
        poiInfo.setDesignation(Designition);
        poiInfo.setPOI(PoiType_Name);
        poiInfo.setPoi_Type(PoiType_Id);
        poiInfo.setPoi_SubType(Poi_SubType_Id);
        poiInfo.setPoi_SubType_Name(Poi_SubType_Name);
        poiInfo.setPoiName(_et_Poi_Name);
        poiInfo.setRemarks(_et_Description);

        DataBaseHelper helper = new DataBaseHelper(this);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Reads the saved location back from POIEntry. A stored row's values replace any latitude
        // and longitude taken from a retaken photo 1.
        final String selectQuery = "SELECT Latitude,Longitude from POIEntry where id = ?";
        Cursor c = db.rawQuery(selectQuery, new String[]{keyid});
        // With several matching rows the last one wins. With none, latitude and longitude keep
        // their current values.
        while (c.moveToNext())
        {
            latitude = c.getString(c.getColumnIndex("Latitude"));
            longitude = c.getString(c.getColumnIndex("Longitude"));
        }
        c.close();
        db.close();
        poiInfo.setLatitude(latitude);
        poiInfo.setLongitude(longitude);
        poiInfo.setPhoto1(imageData1);
        poiInfo.setPhoto2(imageData2);
        // The entry date is reset to the moment of the update.
        poiInfo.setEntry_Date(Utiilties.getDateTime());

        long resp = new DataBaseHelper(EntryActivity.this).updateNewEntry_New(EntryActivity.this, poiInfo);
        if (resp > 0) {

            Toast.makeText(getApplicationContext(), "Data updated successfully", Toast.LENGTH_LONG).show();
            Intent i = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(i);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Not Update", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a dialog with the full-size photo 1 decoded from the saved bytes rather than the
     * thumbnail. With no photo yet the image view stays empty. The Close button needs no code
     * because pressing an AlertDialog button dismisses it.
     */
    public void onClick_ViewImg(View v)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.viewimage, null);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setTitle("-POI which can be changed-");
        ImageView iv = dialogView.findViewById(R.id.imgview);
        if(imageData1!=null) {
            iv.setImageBitmap(BitmapFactory.decodeByteArray(imageData1, 0, imageData1.length));
        }
        alertDialogBuilder.setPositiveButton("Close",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }

                });


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Same dialog as onClick_ViewImg, but it shows photo 2.
     */
    public void onClick_ViewImg1(View v)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.viewimage, null);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setTitle("-POI Photo which can be changed-");
        ImageView iv = dialogView.findViewById(R.id.imgview);
        if(imageData2!=null) {
            iv.setImageBitmap(BitmapFactory.decodeByteArray(imageData2, 0, imageData2.length));
        }
        alertDialogBuilder.setPositiveButton("Close",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }

                });


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like Cancel and drops the form input.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent i = new Intent(EntryActivity.this, SelectionPoiActivity.class);
            startActivity(i);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
