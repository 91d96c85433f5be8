/*
 * Lets a beneficiary add or edit one family member and send it to a web service. onCreate reads
 * the beneficiary id from default shared preferences and fills the spinners. When an existing
 * member arrives as the "data" intent extra, it switches into update mode and preselects that
 * member's values. If a network is present or offline mode is set, it then fetches the existing
 * members in the background, uses that list to narrow the member types offered, and closes the
 * screen at four members. Spinner callbacks write the chosen ids and names into shared fields, and
 * the button copies them into a BenFamilyMember, validates it and uploads it through one of two
 * background tasks chosen by the button's label.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenFamilyMember;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.GlobalVariables;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.Utiilties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the single listener for all four spinners; onItemSelected tells them apart by view id.
 */
public class AddFamilyMemberActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Spinner sp_labharthi_type, sp_gendar, sp_status, sp_age;
    EditText et_member_Name;
    Button btn_verify;

    LinearLayout ll_labharthi_type;
    ArrayAdapter labharthi_array, gendar_array, status_array, age_array;
    /**
     * Full type list; onItemSelected maps its entries to type ids 1, 2 and 3 by matching the shown
     * text, not the position.
     */
    String[] labharthi_type = new String[]{"-लाभार्थी का प्रकार चयन करे-", "आंगनवाड़ी केंद्र के बच्चे", "स्तनपान कराने वाली महिला", "गर्भवती महिला"};
    /**
     * Reduced list without the first type; in update mode for types 2 and 3, onItemSelected
     * indexes this array by position, so position 1 gives id 2 and position 2 gives id 3, matching
     * the adapter setupView installs.
     */
    String[] labharthi_type1 = new String[]{"-लाभार्थी का प्रकार चयन करे-", "स्तनपान कराने वाली महिला", "गर्भवती महिला"};
    String[] gender = new String[]{"-लिंग का चयन करे-", "पुरुष", "महिला", "अन्य"};
    /**
     * Has no placeholder entry, so position 0 is a real choice; onItemSelected maps the first
     * entry to status A and the second to I.
     */
    String[] member_status = new String[]{"हाँ", "नहीं"};
    /**
     * Years serve as both id and label: the chosen year text is stored in ageId and ageName, and
     * extractDataFromIntent finds the spinner position with indexOf, e.g. ageId 2016 gives
     * position 3.
     */
    String[] ageList ={"-जन्म का साल का चयन करे-","2014","2015","2016","2017","2018","2019"};
    /**
     * Existing members returned by AddedMemberDataTask; the type checks in setupView iterate over
     * it, and they run only after a non-null result has been stored here.
     */
    ArrayList<BenFamilyMember> data;
    /**
     * memberId stays empty for a new member and is filled from the intent extra when editing.
     */
    String userId = "", memberId = "";
    Boolean isUpdate = false;
    BenFamilyMember newEntryEntity;
    /**
     * Current selections, written by onItemSelected and extractDataFromIntent and copied into the
     * entity on each button press; an empty string means not chosen, which
     * validateRecordBeforeSaving treats as missing.
     */
    String benName = "", benTypeId = "", gendarId = "", gendarName = "", statusId = "", statusName = "", ageId = "", ageName = "";
    /**
     * Cached by getAppVersion; keeps its previous value if the package lookup fails.
     */
    String version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member);
        // initialise also reads the intent extra, so update mode and the preselected values are in
        // place before the member list is requested.
        initialise();
        // Hidden at start; onItemSelected shows it when type 1 is chosen and hides it for types 2
        // and 3.
        ll_labharthi_type.setVisibility(View.GONE);
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Same preference key that AddedMemberDataTask reads; yields an empty string if it was
        // never stored.
        userId = mPrefs.getString("BenId", "");
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connectivity check is skipped when GlobalVariables.isOffline is set;
                // otherwise, with no network, the user is offered the wireless settings and
                // nothing is uploaded.
                if (!GlobalVariables.isOffline && !Utiilties.isOnline(AddFamilyMemberActivity.this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddFamilyMemberActivity.this);
                    builder.setMessage(Html.fromHtml("<font color=#000000>Internet Connection is not avaliable..Please Turn ON Network Connection </font>"));
                    builder.setPositiveButton("Turn On Network Connection",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    Intent intent = new Intent(
                                            Settings.ACTION_WIRELESS_SETTINGS);
                                    startActivity(intent);
                                }
                            });
                    AlertDialog dialog = builder.create();
                    // The window attributes are fetched after create and changed in place, so the
                    // dialog uses the custom animation style when it is shown.
                    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                    wmlp.windowAnimations = R.style.alert_animation;
                    dialog.show();
                    return;
                } else {
                    // A fresh entity is built on every press from the current field values, so a
                    // failed upload can be retried after the choices are changed.
                    newEntryEntity = new BenFamilyMember();
                    newEntryEntity.setBenificiaryId(userId);
                    newEntryEntity.setMemberId(memberId);
                    newEntryEntity.setBenTypeId(benTypeId);
                    newEntryEntity.setBenTypeName(benName);
                    newEntryEntity.setGendarId(gendarId);
                    newEntryEntity.setGendarName(gendarName);
                    newEntryEntity.setAgeId(ageId);
                    newEntryEntity.setAgeName(ageName);
                    newEntryEntity.setStatusId(statusId);
                    newEntryEntity.setStatusName(statusName);
                    newEntryEntity.setBenMemeberName(et_member_Name.getText().toString());
                    newEntryEntity.setEntryDate(Utiilties.getDateTime());
                }
                // The label serves as the mode flag: extractDataFromIntent sets this text only
                // when an existing member was passed in, so edits go to the modify service and new
                // entries go to the insert service.
                if (btn_verify.getText().toString().equals("अपडेट करें")) {
                    // Validation runs after the entity is built but reads the same fields, so a
                    // rejected record is simply dropped until the next press.
                    if (validateRecordBeforeSaving().equalsIgnoreCase("yes")) {
                        new UploadModifierdBenMemberDetail(newEntryEntity).execute();
                    }
                } else {
                    if (validateRecordBeforeSaving().equalsIgnoreCase("yes")) {
                        new UploadBenMemberDetail(newEntryEntity).execute();
                    }

                }

            }
        });

        // The member list is loaded only when a network is present or offline mode is set;
        // otherwise data stays null and setupView does not run.
        if (!GlobalVariables.isOffline && !Utiilties.isOnline(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(Html.fromHtml("<font color=#000000>Internet Connection is not avaliable..Please Turn ON Network Connection </font>"));
            builder.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            Intent intent = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                        }
                    });
            AlertDialog dialog = builder.create();
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.alert_animation;
            dialog.show();

        } else {
            new AddedMemberDataTask().execute();
        }

    }

    /**
     * Binds the views, attaches this activity as listener and installs the full lists;
     * extractDataFromIntent must run last because it sets selections on the adapters created here.
     */
    public void initialise() {

        sp_labharthi_type = findViewById(R.id.sp_labharthi_type);
        sp_gendar = findViewById(R.id.sp_gendar);
        sp_status = findViewById(R.id.sp_status);
        sp_age = findViewById(R.id.sp_age);
        btn_verify = findViewById(R.id.btn_verify);
        et_member_Name = findViewById(R.id.et_member_Name);
        ll_labharthi_type = findViewById(R.id.ll_labharthi_type);
        sp_labharthi_type.setOnItemSelectedListener(this);
        sp_gendar.setOnItemSelectedListener(this);
        sp_status.setOnItemSelectedListener(this);
        sp_age.setOnItemSelectedListener(this);


        // Each adapter wraps one of the arrays above with the shared spinner_textview row layout;
        // setupView may later replace the type adapter with a shorter list.
        labharthi_array = new ArrayAdapter<String>(this, R.layout.spinner_textview, labharthi_type);
        sp_labharthi_type.setAdapter(labharthi_array);

        gendar_array = new ArrayAdapter<String>(this, R.layout.spinner_textview, gender);
        sp_gendar.setAdapter(gendar_array);

        status_array = new ArrayAdapter<String>(this, R.layout.spinner_textview, member_status);
        sp_status.setAdapter(status_array);
        // The explicit first selection makes the status start on the first entry, which
        // onItemSelected maps to A.
        sp_status.setSelection(0);

        age_array = new ArrayAdapter<String>(this, R.layout.spinner_textview, ageList);
        sp_age.setAdapter(age_array);

        extractDataFromIntent();

    }

    /**
     * When an existing member is passed as the Serializable extra named data, copies its ids and
     * names into the shared fields, relabels the button and preselects age, gender and status. The
     * type spinner is set later by setupView. A missing extra leaves the activity in add mode.
     */
    public void extractDataFromIntent() {
        Intent intent = getIntent();
        BenFamilyMember data = (BenFamilyMember) intent.getSerializableExtra("data");
        if (data != null) {
            isUpdate = true;
            memberId = data.getMemberId();
            btn_verify.setText("अपडेट करें");
            benTypeId = data.getBenTypeId();
            benName = data.getBenTypeName();
            gendarId = data.getGendarId();
            gendarName = data.getGendarName();
            ageId = data.getAgeId();
            ageName = data.getAgeName();
            statusId = data.getStatusId();
            statusName = data.getStatusName();
            et_member_Name.setText(data.getBenMemeberName());
            Log.e("benTypeId", benTypeId);
            Log.e("ageId", ageId);
            Log.e("gendarId", gendarId);
            Log.e("statusId", statusId);
            List<String> ageLists = Arrays.asList(ageList);
            sp_age.setSelection(ageLists.indexOf(ageId));
            // Gender ids 1 to 3 match spinner positions 1 to 3 directly; any other id leaves the
            // placeholder selected.
            if (gendarId.equals("1")) {
                sp_gendar.setSelection(1);
            } else if (gendarId.equals("2")) {
                sp_gendar.setSelection(2);
            } else if (gendarId.equals("3")) {
                sp_gendar.setSelection(3);
            }
            if (statusId.equals("A")) {
                sp_status.setSelection(0);
            } else if (statusId.equals("I")) {
                sp_status.setSelection(1);
            }
        }
    }


    /**
     * Returns true as soon as any member has type id 2 or 3; returns false for an empty list.
     */
    Boolean isWomenMemberAdded() {
        Boolean isWomenMemberAdded = false;
        for (BenFamilyMember member : data) {
            if (member.getBenTypeId().equals("2") || member.getBenTypeId().equals("3")) {
                return true;
            }
        }
        return isWomenMemberAdded;
    }

    /**
     * Counts members with type id 1; e.g. members with ids 1, 1, 1 and 2 give a count of 3 and
     * return true.
     */
    Boolean isMaxChilAdded() {
        int i = 0;
        for (BenFamilyMember member : data) {
            if (member.getBenTypeId().equals("1")) {
                i++;
            }
        }
        Log.e("child", i + "");
        if (i >= 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetches the beneficiary's existing members off the main thread. It then either stores them
     * and narrows the type spinner, or on a null result shows a server error whose OK button
     * closes the screen.
     */
    private class AddedMemberDataTask extends AsyncTask<String, Void, ArrayList<BenFamilyMember>> {
        /**
         * Created when the task is constructed on the main thread; onPreExecute shows it before
         * the request starts.
         */
        private final ProgressDialog dialog = new ProgressDialog(AddFamilyMemberActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(AddFamilyMemberActivity.this).create();


        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();
        }

        @Override
        protected ArrayList<BenFamilyMember> doInBackground(String... strings) {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(AddFamilyMemberActivity.this);
            // Reads the id again instead of using the activity field; both come from the same
            // preference key.
            String userId = mPrefs.getString("BenId", "");
            return WebServiceHelper.getAddedMemberList(userId);
        }

        @Override
        protected void onPostExecute(ArrayList<BenFamilyMember> Data) {
            // Dismissed before any result dialog appears, so the two are never on screen together.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (Data != null) {
                data = Data;
                // Four or more existing members block adding another: the dialog cannot be
                // cancelled and its OK button finishes the activity. Editing an existing member is
                // still allowed at any count.
                if (!isUpdate && data.size() >= 4) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddFamilyMemberActivity.this);
                    builder.setTitle("माफ़ करें ");
                    builder.setCancelable(false);
                    builder.setMessage("4 से ज़्यदा सदस्य नहीं जोड़ सकते ");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    builder.create().show();
                }
                // Runs even when the limit dialog is shown, so the spinner is narrowed behind it.
                setupView();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddFamilyMemberActivity.this);
                builder.setTitle("Server Error");
                builder.setMessage("Try Again later!!");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                builder.create().show();

            }
        }
    }

    /**
     * In update mode, restores the type selection: id 1 keeps the full list at position 1 and
     * locks the spinner, while ids 2 and 3 switch to the reduced list whose positions match
     * labharthi_type1. In add mode, narrows the choices based on the loaded members.
     */
    void setupView() {
        if (isUpdate) {
            if (benTypeId.equals("1")) {
                sp_labharthi_type.setSelection(1);
                // Disabled so that an edited type 1 member cannot change its type.
                sp_labharthi_type.setEnabled(false);
            } else {
                String[] labharthi_type1 = new String[]{"-लाभार्थी का प्रकार चयन करे-", "स्तनपान कराने वाली महिला", "गर्भवती महिला"};
                labharthi_array = new ArrayAdapter<String>(this, R.layout.spinner_textview, labharthi_type1);
                sp_labharthi_type.setAdapter(labharthi_array);
                // Selecting an entry here also runs onItemSelected, which for types 2 and 3 clears
                // the name, age and gender fields.
                if (benTypeId.equals("2")) {
                    sp_labharthi_type.setSelection(1);
                } else if (benTypeId.equals("3")) {
                    sp_labharthi_type.setSelection(2);
                }
            }


        } else {
            // If a type 2 or 3 member already exists, only the type 1 entry is offered.
            if (isWomenMemberAdded()) {
                String[] labharthi_type1 = new String[]{"-लाभार्थी का प्रकार चयन करे-", "आंगनवाड़ी केंद्र के बच्चे"};
                labharthi_array = new ArrayAdapter<String>(this, R.layout.spinner_textview, labharthi_type1);
                sp_labharthi_type.setAdapter(labharthi_array);
            }
            // If three type 1 members exist, only types 2 and 3 are offered; this check runs
            // second, so when both hold, this list replaces the previous one.
            if (isMaxChilAdded()) {
                String[] labharthi_type1 = new String[]{"-लाभार्थी का प्रकार चयन करे-", "स्तनपान कराने वाली महिला", "गर्भवती महिला"};
                labharthi_array = new ArrayAdapter<String>(this, R.layout.spinner_textview, labharthi_type1);
                sp_labharthi_type.setAdapter(labharthi_array);
            }
        }

    }


    private void InsertIntoLocal() {

        DataBaseHelper db = new DataBaseHelper(this);
        long id = db.InsertNewBenMember(this, newEntryEntity);

        if (id > 0) {
            Toast.makeText(getApplicationContext(), "Data saved successfully", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Not Sucess", Toast.LENGTH_LONG).show();
        }

    }

    private void updateIntoLocal() {

        BenFamilyMember entity = new BenFamilyMember();
        entity.setBenificiaryId(userId);
        entity.setMemberId(memberId);
        entity.setBenTypeId(benTypeId);
        entity.setBenTypeName(benName);
        entity.setGendarId(gendarId);
        entity.setGendarName(gendarName);
        entity.setAgeId(ageId);
        entity.setAgeName(ageName);
        entity.setStatusId(statusId);
        entity.setStatusName(statusName);
        entity.setBenMemeberName(et_member_Name.getText().toString());
        entity.setEntryDate(Utiilties.getDateTime());
        DataBaseHelper db = new DataBaseHelper(this);
        long id = db.UpdateBenMember(this, entity);

        if (id > 0) {
            Toast.makeText(getApplicationContext(), "Data updated successfully", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Not Sucess", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns the text yes or no, which the caller compares ignoring case. A type must always be
     * chosen; name, age and gender are required only for type 1, because choosing type 2 or 3
     * clears them. Only the first missing item is reported.
     */
    private String validateRecordBeforeSaving() {
        if (TextUtils.isEmpty(benTypeId)) {
            Toast.makeText(this, "कृपया लाभार्थी का प्रकार का चयन करे |", Toast.LENGTH_SHORT).show();
            return "no";
        } else {
            if (benTypeId.equals("1")) {
                if (TextUtils.isEmpty(et_member_Name.getText().toString())) {
                    et_member_Name.setError("कृपया सदस्य का नाम डाले |");
                    return "no";
                } else if (TextUtils.isEmpty(ageId)) {
                    Toast.makeText(this, "कृपया आयु का चयन करे |", Toast.LENGTH_SHORT).show();
                    return "no";
                } else if (TextUtils.isEmpty(gendarId)) {
                    Toast.makeText(this, "कृपया लिंग का चयन करे |", Toast.LENGTH_SHORT).show();
                    return "no";
                }
            }
        }
        return "yes";
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the spinner's view id; each branch ignores the placeholder at position 0,
        // except the status branch, whose list has no placeholder.
        switch (parent.getId()) {
            case R.id.sp_labharthi_type:
                if (position > 0) {
                      // For an edited member of type 2 or 3, the adapter holds the reduced list,
                      // so the position indexes labharthi_type1 directly.
                      if (isUpdate && !benTypeId.equals("1")) {
                        benName = labharthi_type1[position];
                        if (position == 1) {
                            ll_labharthi_type.setVisibility(View.GONE);
                            benTypeId = "2";
                            // Switching to type 2 clears the fields that only type 1 uses, so a
                            // stale name, age or gender is not uploaded.
                            et_member_Name.setText("");
                            ageId = "";
                            ageName = "";
                            gendarId = "";
                            gendarName = "";
                        } else if (position == 2) {
                            benTypeId = "3";
                            ll_labharthi_type.setVisibility(View.GONE);
                            et_member_Name.setText("");
                            ageId = "";
                            ageName = "";
                            gendarId = "";
                            gendarName = "";
                        }


                    } else {
                          // the adapter may hold a reduced list, so read the shown item
                          benName = parent.getItemAtPosition(position).toString();
                          // The type is chosen by matching the shown text, so the same mapping
                          // works for the full list and for both reduced lists that setupView may
                          // install.
                          if (benName.equals("आंगनवाड़ी केंद्र के बच्चे")) {
                              benTypeId = "1";
                              ll_labharthi_type.setVisibility(View.VISIBLE);
                          } else if (benName.equals("स्तनपान कराने वाली महिला")) {
                              ll_labharthi_type.setVisibility(View.GONE);
                              benTypeId = "2";
                              et_member_Name.setText("");
                              ageId = "";
                              ageName = "";
                              gendarId = "";
                              gendarName = "";
                          } else if (benName.equals("गर्भवती महिला")) {
                              benTypeId = "3";
                              ll_labharthi_type.setVisibility(View.GONE);
                              et_member_Name.setText("");
                              ageId = "";
                              ageName = "";
                              gendarId = "";
                              gendarName = "";
                          }
                      }
                    Log.e("bentype", benTypeId);

                }
                  break;

            case R.id.sp_gendar:
                if (position > 0) {
                    // The gender adapter always holds the full gender array, so the position
                    // indexes it directly; positions 1, 2 and 3 give ids 1, 2 and 3.
                    gendarName = gender[position];
                    if (position == 1) {
                        gendarId = "1";
                    } else if (position == 2) {
                        gendarId = "2";
                    } else if (position == 3) {
                        gendarId = "3";
                    }
                      Log.e("gender", gendarId);
                  }
                  break;
            case R.id.sp_status:
                // Position 0 is accepted here because the status list has no placeholder entry.
                if (position >= 0) {
                    statusName = member_status[position];
                    if (statusName.equals("हाँ")) {
                        statusId = "A";
                    } else if (statusName.equals("नहीं")) {
                        statusId = "I";
                    }
                }
                break;
            case R.id.sp_age:
                if (position > 0) {
                    // The year text is stored as both id and name; e.g. position 2 gives 2015 for
                    // each.
                    ageName = ageList[position];
                    ageId = ageList[position];
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Sends the edited member together with the app version to the modify service. Result 1 closes
     * the screen, 0 shows a dismissable alert, any other text shows a short toast, and null shows
     * a failure toast; in every case except 1 the form stays filled for another try.
     */
    private class UploadModifierdBenMemberDetail extends AsyncTask<String, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(AddFamilyMemberActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(AddFamilyMemberActivity.this).create();
        BenFamilyMember data;
        String rowid;

        /**
         * Holds the entity built for this press; a later press builds a new object, so an upload
         * already started is not affected.
         */
        UploadModifierdBenMemberDetail( BenFamilyMember data) {
            this.data = data;
        }

        @Override
        protected void onPreExecute() {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("UpLoading...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Looked up on the background thread just before the call; may be null if the package
            // lookup fails.
            String version = getAppVersion();
            return WebServiceHelper.UploadModifiedBenMember(data,version);
        }

        @Override
        protected void onPostExecute(String Response) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Log.d("Responsevalue", "" + Response);
            if (Response != null) {
                // Success finishes the activity without a message, returning to the screen below
                // it.
                if (Response.equals("1")) {

                    finish();
                } else if (Response.equals("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddFamilyMemberActivity.this);
                    builder.setTitle("Alert!!");
                    builder.setMessage("Record  Not Uploaded ");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    Toast.makeText(AddFamilyMemberActivity.this, "Your data is not uploaded Successfully ! ", Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(AddFamilyMemberActivity.this, "Uploading failed...Please Try Later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as the modify task, but posts a new member through the insert service with the
     * same result handling.
     */
    private class UploadBenMemberDetail extends AsyncTask<String, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(AddFamilyMemberActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(AddFamilyMemberActivity.this).create();
        BenFamilyMember data;
        String rowid;

        UploadBenMemberDetail( BenFamilyMember data) {
            this.data = data;
        }

        @Override
        protected void onPreExecute() {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("UpLoading...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String version = getAppVersion();
            return WebServiceHelper.UploadBenMember(data,version);
        }

        @Override
        protected void onPostExecute(String Response) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Log.d("Responsevalue", "" + Response);
            if (Response != null) {
                if (Response.equals("1")) {

                    finish();
                } else if (Response.equals("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddFamilyMemberActivity.this);
                    builder.setTitle("Alert!!");
                    builder.setMessage("Record  Not Uploaded ");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    Toast.makeText(AddFamilyMemberActivity.this, "Your data is not uploaded Successfully ! ", Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(AddFamilyMemberActivity.this, "Uploading failed...Please Try Later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the versionName of this app's own package and caches it in the version field; on
     * NameNotFoundException the stack trace is printed and the earlier value, initially null, is
     * returned.
     */
    public String getAppVersion() {

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
