/*
 * Shows a saved beneficiary's record so the user can change the bank details (IFSC code and
 * account number) and the location and category choices, then saves the change to the server and
 * to the local database. The record is read from the local database using the id kept in shared
 * preferences, and every spinner choice writes straight into that one shared BenificiaryDetail
 * object. The location spinners form a chain, district to project to panchayat to anganwadi: each
 * choice fills the next spinner from local tables and calls the web service only when that table
 * has no rows for the chosen code. Saving is two background tasks in a row, first an IFSC check
 * and then the update, and the local copy is written only after the server reports success.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.Awc;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenificiaryDetail;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.District;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.Project;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.panchayt;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.Utiilties;

import java.util.ArrayList;

/**
 * A single onItemSelected handler serves all seven spinners and tells them apart by view id, so a
 * new spinner needs both a listener registration in initialise and a case in that switch.
 */
public class EditUserDetailActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    DataBaseHelper localDBHelper;
    EditText et_husband_Name, et_wife_Name, et_aadhar_number, et_ifsc, et_account_number, et_mobile;
    /**
     * Spinner labels for the category; index 0 is the placeholder. Indices map to stored codes out
     * of order: 1 to "1", 2 to "2", 3 to "4", 4 to "5", 5 to "3", 6 to "6". onResume and
     * onItemSelected must keep this same mapping in both directions.
     */
    String[] category = {"-चयन करे-", "सामान्य", "ओबीसी", "इबीसी", "एससी", "एसटी", "एससी मुशहर भुइया"};
    /**
     * Shared by the Aadhaar and account holder spinners: index 1 is stored as "1" and index 2 as
     * "2".
     */
    String[] ben_type_aangan = {"-चयन करे-", "पति", "पत्नी"};
    ArrayAdapter category_array, ben_type_aangan_aaray;
    Spinner sp_district, sp_project, sp_panchayat, sp_anganwadi, sp_category, sp_aadhar_ben_type, sp_account_ben_type;
    String USERID = "", DistCode = "", DistName = "", Block_Code = "", Block_Name = "", PanCode = "", PanName = "", Awc_Code = "", Awc_Name = "";
    /**
     * Each entity list lines up with its spinner shifted by one, because spinner position 0 is
     * always a placeholder, so entry k of the spinner is list item k - 1.
     */
    ArrayList<String> districtNameArray, ProjectStringList, PanchayatStringList, AwcStringList;
    ArrayList<District> DistrictList = new ArrayList<>();
    ArrayList<Project> ProjectList = new ArrayList<>();
    ArrayList<panchayt> PanchayatList = new ArrayList<>();
    ArrayList<Awc> AwcList = new ArrayList<>();
    ArrayAdapter<String> districtadapter, projectadapter, panchayatadapter, awcadapter;
    /**
     * The record being edited: it is loaded once in onCreate, changed in place by every spinner
     * choice and by the save button, and then sent to the server and written back locally.
     */
    BenificiaryDetail benificiaryDetail;
    /**
     * Set only by the IFSC text watcher as the user types.
     */
    Boolean validIfsc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_detail);
        localDBHelper = new DataBaseHelper(this);

        // The views must be bound first, because the spinner adapters and the text watcher set up
        // below use them.
        initialise();

        // An absent preference yields the empty string, which is passed straight to the record
        // lookup.
        USERID = PreferenceManager.getDefaultSharedPreferences(this).getString("BenId", "");
        benificiaryDetail = new DataBaseHelper(this).getUserDetails(USERID);

        // This has to run after the record is loaded, because it preselects the saved district by
        // comparing codes with benificiaryDetail.
        loadDistrictSpinnerdata();

        //////////////////////////////////////////////// Category Array Adapter ////////////////////////////////////////////////
        category_array = new ArrayAdapter(EditUserDetailActivity.this, R.layout.spinner_textview, category);
        sp_category.setAdapter(category_array);

        // The Aadhaar holder spinner only displays the saved value and stays disabled; onResume
        // turns it off again after setting it.
        ben_type_aangan_aaray = new ArrayAdapter(EditUserDetailActivity.this, R.layout.spinner_textview, ben_type_aangan);
        sp_aadhar_ben_type.setAdapter(ben_type_aangan_aaray);
        sp_aadhar_ben_type.setEnabled(false);

        // A separate adapter instance is built for the account holder spinner, although the field
        // ends up referring only to this second one.
        ben_type_aangan_aaray = new ArrayAdapter(EditUserDetailActivity.this, R.layout.spinner_textview, ben_type_aangan);
        sp_account_ben_type.setAdapter(ben_type_aangan_aaray);


        // Colours the IFSC field as the user types; the save button checks validity again on its
        // own.
        et_ifsc.addTextChangedListener(inputTextWatcher1);
    }

    public void initialise() {
        sp_district = findViewById(R.id.sp_district);
        sp_project = findViewById(R.id.sp_project);
        sp_panchayat = findViewById(R.id.sp_panchayat);
        sp_anganwadi = findViewById(R.id.sp_anganwadi);
        sp_category = findViewById(R.id.sp_category);

        sp_aadhar_ben_type = findViewById(R.id.sp_aadhar_ben_type);
        sp_account_ben_type = findViewById(R.id.sp_account_ben_type);

        sp_district.setOnItemSelectedListener(this);
        sp_project.setOnItemSelectedListener(this);
        sp_panchayat.setOnItemSelectedListener(this);
        sp_anganwadi.setOnItemSelectedListener(this);
        sp_category.setOnItemSelectedListener(this);
        sp_aadhar_ben_type.setOnItemSelectedListener(this);
        sp_account_ben_type.setOnItemSelectedListener(this);

        et_husband_Name = findViewById(R.id.et_husband_Name);
        et_wife_Name = findViewById(R.id.et_wife_Name);
        et_aadhar_number = findViewById(R.id.et_aadhar_number);
        et_mobile = findViewById(R.id.et_mobile);
        et_ifsc = findViewById(R.id.et_ifsc);
        et_account_number = findViewById(R.id.et_account_number);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not only the first, so coming back (for example from the
        // wireless settings screen) rewrites the IFSC and account fields from benificiaryDetail
        // and drops any edits not yet saved.
        et_husband_Name.setText(benificiaryDetail.getHusbandName());
        et_wife_Name.setText(benificiaryDetail.getWifeName());
        et_aadhar_number.setText(benificiaryDetail.getAadhaarNo());
        et_mobile.setText(benificiaryDetail.getMobileNo());
        // getIfsc must not return null here, since toUpperCase is called on the result directly.
        et_ifsc.setText(benificiaryDetail.getIfsc().toUpperCase());
        et_account_number.setText(benificiaryDetail.getAccountNo());

        et_husband_Name.setEnabled(false);
        et_wife_Name.setEnabled(false);
        et_aadhar_number.setEnabled(false);
        et_mobile.setEnabled(false);

        //spinner work start
        Log.e("District", benificiaryDetail.getDistrictName()+" - "+benificiaryDetail.getDistCode());
        // The inverse of the category mapping in onItemSelected. For example, the stored code "3"
        // selects index 5, and choosing index 5 stores "3" again. An unknown code leaves the
        // spinner at the placeholder.
        if (benificiaryDetail.getCategoryDetail().equals("1")) {
            sp_category.setSelection(1);
        } else if (benificiaryDetail.getCategoryDetail().equals("2")) {
            sp_category.setSelection(2);
        } else if (benificiaryDetail.getCategoryDetail().equals("3")) {
            sp_category.setSelection(5);
        } else if (benificiaryDetail.getCategoryDetail().equals("4")) {
            sp_category.setSelection(3);
        } else if (benificiaryDetail.getCategoryDetail().equals("5")) {
            sp_category.setSelection(4);
        } else if (benificiaryDetail.getCategoryDetail().equals("6")) {
            sp_category.setSelection(6);
        }

        Log.e("bentype", benificiaryDetail.getBenType());
        Log.e("benaccnttype", benificiaryDetail.getBenAccountTypeId());
        // Codes other than "1" and "2" leave both holder spinners at the placeholder.
        if (benificiaryDetail.getBenType().equals("1")) {
            sp_aadhar_ben_type.setSelection(1);
        } else if (benificiaryDetail.getBenType().equals("2")) {
            sp_aadhar_ben_type.setSelection(2);
        }
        sp_aadhar_ben_type.setEnabled(false);
        if (benificiaryDetail.getBenAccountTypeId().equals("1")) {
            sp_account_ben_type.setSelection(1);
        } else if (benificiaryDetail.getBenAccountTypeId().equals("2")) {
            sp_account_ben_type.setSelection(2);
        }
    }

    /**
     * Runs the local checks first. Every failing check sets an error, and the field from the last
     * failing check gets the focus. For example, with both fields empty, the account check sets
     * focus to the account field, but the empty IFSC then fails the validity check too, so focus
     * ends on IFSC.
     */
    public void onUpdateBenDetail(View v) {
        EditText focusView = null;
        boolean cancel = false;

        if (TextUtils.isEmpty(et_ifsc.getText().toString())) {
            et_ifsc.setError("कृपया Ifsc कोड डाले |");
            focusView = et_ifsc;
            cancel = true;
        }
        if (TextUtils.isEmpty(et_account_number.getText().toString())) {
            et_account_number.setError("कृपया खाता संख्या डाले |");
            focusView = et_account_number;
            cancel = true;
        }
        if (!Utiilties.isIfscCodeValid(et_ifsc.getText().toString().trim())) {
            et_ifsc.setError("कृपया सही Ifsc कोड डाले |");
            focusView = et_ifsc;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {

            // The IFSC is trimmed before it is stored, but the account number is stored as typed.
            benificiaryDetail.setIfsc(et_ifsc.getText().toString().trim());
            benificiaryDetail.setAccountNo(et_account_number.getText().toString());
            Log.e("projectCode", benificiaryDetail.getProjectCode());

            // Network work starts only after every local check has passed; the update task is
            // chained from this task's result.
            new ValidateIfscTask(benificiaryDetail).execute();
        }
    }

    /**
     * Asks the server whether the IFSC code is valid and, on success, starts UpdateBenDetailTask.
     * Its progress and alert dialogs are created with the task, on the UI thread that calls
     * execute.
     */
    private class ValidateIfscTask extends AsyncTask<BenificiaryDetail, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(EditUserDetailActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(EditUserDetailActivity.this).create();
        BenificiaryDetail info;

        public ValidateIfscTask(BenificiaryDetail details) {
            this.info = details;
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Validating Ifsc Code...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(BenificiaryDetail... params) {
            // The varargs are ignored; the record comes from the constructor.
            return WebServiceHelper.ValidateIfscCode(info);
        }

        @Override
        protected void onPostExecute(String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (result != null) {
                // Any response that contains the character "1" counts as valid. A null result is
                // treated as a connection problem, and any other text as an invalid code.
                if (result.contains("1")) {
                    // The shared activity field is passed instead of info, which works because
                    // both refer to the same object passed in from onUpdateBenDetail.
                    new UpdateBenDetailTask(benificiaryDetail).execute();
                } else {
                    alertDialog.setTitle("Failed");
                    alertDialog.setMessage("अमान्य ifsc कोड, कृपया सही कोड दर्ज करें");
                    alertDialog.show();
                    Toast.makeText(EditUserDetailActivity.this, "अमान्य ifsc कोड, कृपया सही कोड दर्ज करें", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(EditUserDetailActivity.this, "अपने इंटरनेट कनेक्शन की जाँच करें और पुन: प्रयास करें : ", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Sends the edited record to the server together with the app version name, then copies it
     * into the local database.
     */
    private class UpdateBenDetailTask extends AsyncTask<BenificiaryDetail, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(EditUserDetailActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(EditUserDetailActivity.this).create();
        BenificiaryDetail info;

        public UpdateBenDetailTask(BenificiaryDetail details) {
            this.info = details;
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Updating Bank Detail...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(BenificiaryDetail... params) {
            // getAppVersion returns an empty string if the package lookup fails, and that empty
            // string is sent as is.
            return WebServiceHelper.UpdateBenDetail(info, getAppVersion());
        }

        @Override
        protected void onPostExecute(String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (result != null) {
                // As with the IFSC check, success means the response contains "1".
                if (result.contains("1")) {
                    Toast.makeText(EditUserDetailActivity.this, "लाभार्थी विवरण अपडेट हो गया ", Toast.LENGTH_SHORT).show();
                    localDBHelper.getReadableDatabase();
                    // The local write happens only after the server accepted the update. The
                    // screen closes only when the insert returns a positive row id; otherwise it
                    // stays open with an error toast.
                    long ans = localDBHelper.insertBenDetails(benificiaryDetail);
                    if (ans > 0) {
                        finish();
                    } else {
                        Toast.makeText(EditUserDetailActivity.this, "Error Occured while inserting in Local Database ", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(EditUserDetailActivity.this, "लाभार्थी विवरण अपडेट असफल रहा है", Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(EditUserDetailActivity.this, "अपने इंटरनेट कनेक्शन की जाँच करें और पुन: प्रयास करें : ", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Only acts when no anganwadi rows are stored for PCode. It then fetches them when online, or
     * offers the wireless settings screen when offline. When rows exist it refreshes AwcList but
     * does not rebuild the spinner.
     */
    public void setAwcSpinnerData(String PCode) {
        DataBaseHelper localDBHelper = new DataBaseHelper(EditUserDetailActivity.this);

        AwcList = localDBHelper.getAwctLocal(PCode);
        if (AwcList.size() <= 0) {
            if (Utiilties.isOnline(EditUserDetailActivity.this)) {
                new AWCDATA().execute();
            } else {
                final AlertDialog alertDialog = new AlertDialog.Builder(EditUserDetailActivity.this).create();

                // Setting Dialog Title
                alertDialog.setTitle(EditUserDetailActivity.this.getResources().getString(R.string.no_internet_connection));

                // Setting Dialog Message
                alertDialog.setMessage("No internet connection. Please turn on internet connection.");

                // The OK button closes the alert and opens the system wireless settings; the fetch
                // is not retried when the user returns.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Open the wireless settings screen
                        alertDialog.cancel();
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                    }
                });
                // Showing Alert Message
                alertDialog.show();
            }
        }
    }

    /**
     * Fetches the project list for the record's current district, stores it locally, and rebuilds
     * the project spinner from the local table.
     */
    private class PorjectTDATA extends AsyncTask<String, Void, ArrayList<Project>> {
        private final ProgressDialog dialog = new ProgressDialog(EditUserDetailActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(EditUserDetailActivity.this).create();

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Loading...");
            this.dialog.show();
        }

        @Override
        protected ArrayList<Project> doInBackground(String... params) {
            Log.d("Resultgfg123", "" + benificiaryDetail.getDistCode());
            // The district code is read from benificiaryDetail on the background thread, so it is
            // whatever value the record holds when this runs.
            return WebServiceHelper.loadProjectList(benificiaryDetail.getDistCode());
        }

        @Override
        protected void onPostExecute(ArrayList<Project> result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (result != null) {
                Log.d("Resultgfg", "" + result);

                DataBaseHelper databaseHelper = new DataBaseHelper(getApplicationContext());
                // The spinner is reloaded only when the insert reports a positive result; a null
                // or failed fetch leaves the spinner with just its placeholder and shows no
                // message.
                long ans = databaseHelper.insertProjectData(result);
                if (ans > 0) {
                    DataBaseHelper localDBHelper = new DataBaseHelper(EditUserDetailActivity.this);

                    ProjectList = localDBHelper.getProjectFromLocal(benificiaryDetail.getDistCode());
                    if (ProjectList.size() > 0) {
                        loadProjectSpinnerData(benificiaryDetail.getDistCode());
                    }
                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds the district labels with the placeholder at index 0. For example, 3 stored districts
     * give 4 entries, and the district at list index 1 appears at spinner position 2.
     */
    public void loadDistrictSpinnerdata() {
        DistrictList = localDBHelper.getDistrictLocal();

        String[] districtList = new String[DistrictList.size() + 1];

        int i = 1;
        districtList[0] = ("-चुनें-");
        for (District dist_dat : DistrictList) {
            districtList[i] = dist_dat.getDistrictName();
            i++;
        }
        districtadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, districtList);
        districtadapter.setDropDownViewResource(R.layout.dropdownlist);
        sp_district.setAdapter(districtadapter);
        int selection = 0;
        // Compares codes without regard to case. Once a match is found, each later pass selects
        // the same position again. With no match the spinner stays on the placeholder and
        // setEnabled is never called.
        for (int ii = 0; ii < DistrictList.size(); ii++) {
            if (DistrictList.get(ii).getDistrictCode().equalsIgnoreCase(benificiaryDetail.getDistCode())) {
                selection = ii + 1;
            }
            if (selection != 0) {
                // Selecting a position fires onItemSelected for the district spinner, which loads
                // the projects and so continues the preselection down the chain.
                sp_district.setSelection(selection);
                sp_district.setEnabled(true);
            }
        }
    }

    /**
     * Same layout as the district list. Its preselection of the saved project fires the project
     * case of onItemSelected, which in turn loads the panchayats.
     */
    public void loadProjectSpinnerData(String PCode) {
        ProjectList = localDBHelper.getProjectFromLocal(PCode);

        String[] projectList = new String[ProjectList.size() + 1];

        int i = 1;
        projectList[0] = ("-प्रखंड चयन करे-");
        for (Project dist_dat : ProjectList) {
            projectList[i] = dist_dat.getProjName();
            i++;
        }
        projectadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, projectList);
        projectadapter.setDropDownViewResource(R.layout.dropdownlist);
        sp_project.setAdapter(projectadapter);
        int selection = 0;
        for (int kk = 0; kk < ProjectList.size(); kk++) {
            if (ProjectList.get(kk).getProjCode().equalsIgnoreCase(benificiaryDetail.getProjectCode())) {
                selection = kk + 1;
            }
            if (selection != 0) {
                sp_project.setSelection(selection);
                sp_project.setEnabled(true);
            }
        }
    }

    /**
     * Fetches the panchayats for a project, stores them, and rebuilds the spinner.
     */
    private class PANCHAYATDATA extends AsyncTask<String, Void, ArrayList<panchayt>> {
        // the project picked when the task was started
        private final String projectCode = benificiaryDetail.getProjectCode();
        private final ProgressDialog dialog = new ProgressDialog(EditUserDetailActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(EditUserDetailActivity.this).create();

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Loading...");
            this.dialog.show();
        }

        @Override
        protected ArrayList<panchayt> doInBackground(String... params) {
            // Uses the captured code rather than rereading the record, so a later project change
            // does not alter which list is fetched.
            return WebServiceHelper.loadpanchayatList(projectCode);
        }

        @Override
        protected void onPostExecute(ArrayList<panchayt> result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (result != null) {
                Log.d("Resultgfg", "" + result);
                DataBaseHelper databaseHelper = new DataBaseHelper(getApplicationContext());
                // Rows are stored under the project they were fetched for, and the spinner is
                // rebuilt from the local table for the current project code.
                long ans = databaseHelper.insertPANCHAYATData(result, projectCode);
                if (ans > 0) {
                    DataBaseHelper localDBHelper = new DataBaseHelper(EditUserDetailActivity.this);
                    PanchayatList = localDBHelper.getPanchayatLocal(benificiaryDetail.getProjectCode());
                    if (PanchayatList.size() > 0)
                        loadPanchayatSpinnerData(benificiaryDetail.getProjectCode());

                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same placeholder-plus-list layout. Preselecting the saved panchayat fires its case in
     * onItemSelected, which loads the anganwadis.
     */
    public void loadPanchayatSpinnerData(String PCode) {
        PanchayatList = localDBHelper.getPanchayatLocal(PCode);
        String[] panchayatList = new String[PanchayatList.size() + 1];

        int i = 1;
        panchayatList[0] = ("-पंचायत चयन करें-");
        for (panchayt panchayat : PanchayatList) {
            panchayatList[i] = panchayat.getPanchyatName();
            i++;
        }
        panchayatadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, panchayatList);
        panchayatadapter.setDropDownViewResource(R.layout.dropdownlist);
        sp_panchayat.setAdapter(panchayatadapter);
        int selection = 0;
        for (int pp = 0; pp < PanchayatList.size(); pp++) {
            if (PanchayatList.get(pp).getPanchCode().equalsIgnoreCase(benificiaryDetail.getPanchayatCode())) {
                selection = pp + 1;
            }
            if (selection != 0) {
                sp_panchayat.setSelection(selection);
                sp_panchayat.setEnabled(true);
            }
        }
    }

    /**
     * Fetches the anganwadi centres for the record's current panchayat, stores them under that
     * code, and rebuilds the spinner.
     */
    private class AWCDATA extends AsyncTask<String, Void, ArrayList<Awc>> {
        private final ProgressDialog dialog = new ProgressDialog(EditUserDetailActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(EditUserDetailActivity.this).create();

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Loading...");
            this.dialog.show();
        }

        @Override
        protected ArrayList<Awc> doInBackground(String... params) {
            // Unlike PANCHAYATDATA, the code is read from benificiaryDetail at background time,
            // not captured when the task is created.
            return WebServiceHelper.loadawcList(benificiaryDetail.getPanchayatCode());
        }

        @Override
        protected void onPostExecute(ArrayList<Awc> result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (result != null) {
                Log.d("Resultgfg", "" + result);

                DataBaseHelper databaseHelper = new DataBaseHelper(getApplicationContext());
                // The storage key and the reload key are both read from the record at this point,
                // so they match each other, but they may differ from the code that was fetched if
                // the record changed meanwhile.
                long ans = databaseHelper.insertAWCData(result, benificiaryDetail.getPanchayatCode());
                if (ans > 0) {
                    DataBaseHelper localDBHelper = new DataBaseHelper(EditUserDetailActivity.this);
                    AwcList = localDBHelper.getAwctLocal(benificiaryDetail.getPanchayatCode());
                    if (AwcList.size() > 0)
                        loadAwcSpinnerData(benificiaryDetail.getPanchayatCode());

                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same placeholder-plus-list layout. The saved anganwadi code decides the preselection, and a
     * match also enables the spinner.
     */
    public void loadAwcSpinnerData(String PCode) {
        AwcList = localDBHelper.getAwctLocal(PCode);

        String[] awcList = new String[AwcList.size() + 1];

        int i = 1;
        awcList[0] = ("-आंगनवा\u095cी चयन करें-");
        for (Awc awc : AwcList) {
            awcList[i] = awc.getAwc_Name();
            i++;
        }

        awcadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, awcList);
        awcadapter.setDropDownViewResource(R.layout.dropdownlist);
        sp_anganwadi.setAdapter(awcadapter);
        int selection = 0;
        for (int aw = 0; aw < AwcList.size(); aw++) {
            if (AwcList.get(aw).getAwc_Code().equalsIgnoreCase(benificiaryDetail.getAwcCode())) {
                selection = aw + 1;
            }
            if (selection != 0) {
                sp_anganwadi.setSelection(selection);
                sp_anganwadi.setEnabled(true);
            }
        }
    }

    /**
     * Colours the IFSC text as it changes: green when Utiilties.isIfscCodeValid accepts it, red
     * when it does not, and black once it is longer than 12 characters.
     */
    private TextWatcher inputTextWatcher1 = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Only text of at most 12 characters is checked. For example, 11 characters are
            // checked and coloured green or red, while 13 characters skip the check, turn black
            // and clear validIfsc.
            if (et_ifsc.getText().length() <= 12) {
                try {
                    if (Utiilties.isIfscCodeValid(et_ifsc.getText().toString())) {
                        et_ifsc.setTextColor(Color.parseColor("#0B610B"));
                        validIfsc = true;
                    } else {
                        et_ifsc.setTextColor(Color.parseColor("#ff0000"));
                        validIfsc = false;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            } else {
                et_ifsc.setTextColor(Color.parseColor("#000000"));
                validIfsc = false;
            }
        }

        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {

            case R.id.sp_district:
                // Position 0 is the placeholder, so list entries are read at position - 1.
                // Projects come from the local database first, and the web service is called only
                // when none are stored for this district; until it answers, the spinner offers none.
                if (position > 0) {
                    District st_district = DistrictList.get(position - 1);
                    benificiaryDetail.setDistCode(st_district.getDistrictCode());
                    benificiaryDetail.setDistrictName(st_district.getDistrictName());

                    ProjectList = localDBHelper.getProjectFromLocal(benificiaryDetail.getDistCode());
                    loadProjectSpinnerData(benificiaryDetail.getDistCode());
                    if (ProjectList.size() <= 0) {
                        new PorjectTDATA().execute();
                    }
                    Log.e("District_Code", benificiaryDetail.getDistCode());
                }
                break;

            case R.id.sp_project:
                if (position > 0) {
                    Project st_projects = ProjectList.get(position - 1);

                    benificiaryDetail.setProjectCode(st_projects.getProjCode());
                    benificiaryDetail.setProjName(st_projects.getProjName());
                    // Block_Code is kept in a field only; it is not written into
                    // benificiaryDetail.
                    Block_Code = st_projects.getBlockCode();

                    // Panchayats are cached per project code. The web fetch runs only when the
                    // local table has none for it, and until it answers the spinner offers none.
                    PanchayatList = localDBHelper.getPanchayatLocal(benificiaryDetail.getProjectCode());
                    loadPanchayatSpinnerData(benificiaryDetail.getProjectCode());
                    if (PanchayatList.size() <= 0) {
                        new PANCHAYATDATA().execute();
                    }
                    Log.e("project", benificiaryDetail.getProjectCode());
                    Log.e("Block", Block_Code);
                }
                // Going back to the placeholder resets the panchayat and anganwadi spinners to
                // their placeholders, but the record keeps its earlier panchayat and anganwadi
                // codes.
                if (position == 0) {
                    sp_panchayat.setSelection(0);
                    sp_anganwadi.setSelection(0);
                }
                break;

            case R.id.sp_panchayat:
                if (position > 0) {
                    panchayt st_pachayt = PanchayatList.get(position - 1);
                    benificiaryDetail.setPanchayatCode(st_pachayt.getPanchCode());
                    benificiaryDetail.setPanchayatName(st_pachayt.getPanchyatName());

                    // Unlike the district and project cases, the spinner is rebuilt here only when
                    // cached rows exist; otherwise AWCDATA rebuilds it after its fetch.
                    AwcList = localDBHelper.getAwctLocal(benificiaryDetail.getPanchayatCode());
                    if (AwcList.size() <= 0) {
                        new AWCDATA().execute();
                    } else {
                        loadAwcSpinnerData(benificiaryDetail.getPanchayatCode());
                    }
                    Log.e("panchayt", benificiaryDetail.getPanchayatCode());
                }
                break;

            case R.id.sp_anganwadi:
                if (position > 0) {
                    // If AwcList no longer lines up with the spinner entries, the lookup throws,
                    // and this shows a toast instead of crashing.
                    try {
                        Awc st_awc = AwcList.get(position - 1);
                        benificiaryDetail.setAWCName(st_awc.getAwc_Name());
                        benificiaryDetail.setAwcCode(st_awc.getAwc_Code());

                        Log.e("awc", benificiaryDetail.getAwcCode());
                    } catch (Exception e) {
                        Toast.makeText(this, "Aangan wadi not set", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.sp_category:
                if (position > 0) {
                    // The label is looked up in category and matched by its text to a stored code,
                    // the inverse of the mapping in onResume: for example, index 3 "इबीसी" is
                    // stored as "4".
                    String Category = category[position];

                    if (Category.equals("सामान्य")) {
                        benificiaryDetail.setCategoryDetail("1");
                    } else if (Category.equals("ओबीसी")) {
                        benificiaryDetail.setCategoryDetail("2");
                    } else if (Category.equals("इबीसी")) {
                        benificiaryDetail.setCategoryDetail("4");
                    } else if (Category.equals("एससी")) {
                        benificiaryDetail.setCategoryDetail("5");
                    } else if (Category.equals("एसटी")) {
                        benificiaryDetail.setCategoryDetail("3");
                    } else if (Category.equals("एससी मुशहर भुइया")) {
                        benificiaryDetail.setCategoryDetail("6");
                    }
                    Log.e("category", benificiaryDetail.getCategoryDetail());
                }
                break;

            case R.id.sp_aadhar_ben_type:
                if (position > 0) {
                    // Reached only if a selection is made on this spinner, which the user cannot
                    // do while it is disabled.
                    String ben_aadhar_type = ben_type_aangan[position];
                    if (ben_aadhar_type.equals("पति")) {
                        benificiaryDetail.setBenType("1");
                    } else if (ben_aadhar_type.equals("पत्नी")) {
                        benificiaryDetail.setBenType("2");
                    }
                    Log.e("aadhar", benificiaryDetail.getBenType());
                }
                break;
            case R.id.sp_account_ben_type:
                if (position > 0) {
                    // The account holder choice uses the same labels as the Aadhaar holder choice
                    // but writes to a separate field of the record.
                    String ben_aadhar_type = ben_type_aangan[position];
                    if (ben_aadhar_type.equals("पति")) {
                        benificiaryDetail.setBenAccountTypeId("1");
                    } else if (ben_aadhar_type.equals("पत्नी")) {
                        benificiaryDetail.setBenAccountTypeId("2");
                    }
                    Log.e("account", benificiaryDetail.getBenAccountTypeId());
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup throws
     * NameNotFoundException.
     */
    public String getAppVersion() {
        String version = "";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

}
