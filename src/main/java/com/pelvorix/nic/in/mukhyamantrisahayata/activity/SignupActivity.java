/*
 * Registers a user through a sign-up form: name, ten-digit mobile number, district, police station
 * and designation, with the district and station choices read from the local database. Tapping
 * register checks for a network connection, validates the form and runs RegistrationTask. A
 * success reply opens an OTP dialog: its confirm button runs reg_user_otp and its resend button
 * runs registrion_resend_otp. A confirmed OTP stores the user in the local database and in default
 * shared preferences, then moves to HomeActivity. All three tasks send the same userDetails object
 * and decide the outcome by looking for the characters 1, 0 or 2 in the server reply.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.District;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoliceStation;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.UserDetails;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.Utiilties;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.io.IOException;
import java.util.ArrayList;

public class SignupActivity extends Activity {
    /**
     * One instance serves the whole flow: registration fills it, and the resend and confirm steps
     * send it again with the mobile number or OTP updated.
     */
    UserDetails userDetails;
    /**
     * Kept in the same order as districtNameArray, so a dropdown position indexes straight into
     * this list.
     */
    ArrayList<District> DistrictList = new ArrayList<>();
    /**
     * Replaced each time a district is picked, holding only that district's stations.
     */
    ArrayList<PoliceStation> PoliceList = new ArrayList<>();
    DataBaseHelper localDBHelper;
    ArrayAdapter<String> districtadapter;
    EditText et_User_Name, et_Mobile_Number;
    Button btn_reg, btn_cancel, buttonConfirm_OTP, buttonResend_OTP;
    AutoCompleteTextView et_Thana, et_Designation;
    ArrayList<String> districtNameArray;
    ArrayList<String> policeNameArray;
    ArrayAdapter<String> policeadapter;
    EditText et_OTP;
    /**
     * The OTP dialog now on screen, kept so a new one can dismiss it and a confirmed OTP can close
     * it.
     */
    android.support.v7.app.AlertDialog otpDialog;
    TextView viewmobile;
    String showmobile;
    String reg_OTP;

    /**
     * DistCode and DistName are set only by choosing a district, never typed; an empty DistCode
     * means no district is chosen, and registration rejects it.
     */
    String Name = "", MobileNumber = "", Thana = "", Designation = "", DistCode = "", DistName = "";
    /**
     * Suggestions for the designation field; as an autocomplete field it also takes free text, and
     * registration only checks that it is not empty.
     */
    String arr_Design[] = {"Inspector of Police", "Sub-Inspector of Police",
            "Assistant Sub-Inspector of Police",
            "Head Constable", "Senior Constable", "Constable", "Others"};
    MaterialBetterSpinner sp_mdist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        userDetails = new UserDetails();
        // The helper must be created before the database calls below; the district list is read
        // from it during this same method.
        localDBHelper = new DataBaseHelper(SignupActivity.this);

        try {

            // Creation must come before opening; an IOException becomes an Error, so the activity
            // cannot start without its database.
            localDBHelper.createDataBase();

        } catch (IOException ioe) {

            throw new Error("Unable to create database");

        }

        try {

            localDBHelper.openDataBase();

        } catch (SQLException sqle) {

            // Rethrown unchanged (a runtime exception), so a failed open also stops onCreate
            // before any view is set up.
            throw sqle;

        }
        // Runs first because it binds sp_mdist, which the district loader and the listener below
        // both use.
        initialization();

        loadDistrictSpinnerdata();
        sp_mdist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                Log.e("arg2", "" + arg2);
                // arg2 is the clicked position, used directly as an index into DistrictList; for
                // example, picking the third district gives arg2 = 2 and DistrictList.get(2).
                if (arg2 >= 0) {
                    District distselected = DistrictList.get(arg2);
                    DistCode = distselected.getDistrictCode();
                    DistName = distselected.getDistrictName();
                    Log.e("District", DistName);
                    // Loads that district's stations and clears any station already typed, then
                    // enables the station field.
                    loadThanalist(DistCode);
                    et_Thana.setEnabled(true);
                } else {
                    // Clearing both values makes registration fail its district check until a
                    // valid pick is made.
                    DistCode = "";
                    DistName = "";
                }
            }
        });

    }

    public void initialization() {
        et_User_Name = findViewById(R.id.et_User_Name);
        et_Mobile_Number = findViewById(R.id.et_Mobile_Number);
        et_Thana = findViewById(R.id.et_Thana);
        // Stays disabled until a district is chosen, because its suggestions come from DistCode.
        et_Thana.setEnabled(false);
        et_Designation = findViewById(R.id.et_Designation);
        ArrayAdapter designationadapter = new ArrayAdapter(this, R.layout.spinner_textview, arr_Design);
        designationadapter.setDropDownViewResource(R.layout.spinner_textview);
        // Suggestions show from the first typed character.
        et_Designation.setThreshold(1);
        et_Designation.setAdapter(designationadapter);

        sp_mdist = findViewById(R.id.sp_dist1);
        btn_reg = findViewById(R.id.btn_reg);
        btn_reg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No request is sent offline; the user gets a dialog instead and must tap register
                // again once connected.
                if (Utiilties.isOnline(SignupActivity.this)) {
                    registration();
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SignupActivity.this);
                    alertDialogBuilder.setTitle("अलर्ट डायलॉग !");
                    alertDialogBuilder
                            .setMessage("इंटरनेट कनेक्शन उपलब्ध नहीं है .. कृपया नेटवर्क कनेक्शन चालू करें?")
                            .setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Only opens the system wireless settings; registration does
                                    // not resume by itself.
                                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                    startActivity(intent);
                                }
                            });
                    alertDialogBuilder.setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialogBuilder.create().show();
                }
            }
        });
    }

    public void registration() {
        // Text fields are read at submit time, while the district comes from the values stored
        // when it was selected.
        Name = et_User_Name.getText().toString();
        MobileNumber = et_Mobile_Number.getText().toString();
        Thana = et_Thana.getText().toString();
        Designation = et_Designation.getText().toString();

        // Every check runs, so all bad fields show an error, and focusView ends on the last
        // failing one in the order district, name, mobile, station, designation; for example, an
        // empty name plus a nine-character number flags both and focuses the mobile field.
        View focusView = null;
        boolean cancel = false;

        if (TextUtils.isEmpty(DistCode)) {
            sp_mdist.setError("कृपया जिला का नाम का चयन करे |");
            focusView = sp_mdist;
            cancel = true;
        }

        // Check for a valid name.
        if (TextUtils.isEmpty(Name)) {
            et_User_Name.setError("कृपया अपना नाम डाले |");
            focusView = et_User_Name;
            cancel = true;
        }

        // Check for a valid mobile number.
        if (TextUtils.isEmpty(MobileNumber)) {
            et_Mobile_Number.setError("कृपया अपना मोबाइल नंबर डाले |");
            focusView = et_Mobile_Number;
            cancel = true;
        } else if (MobileNumber.length() != 10) {
            et_Mobile_Number.setError("अपना मोबाइल नंबर सही नहीं है |");
            focusView = et_Mobile_Number;
            cancel = true;
        }

        // Check for a valid police station.
        if (TextUtils.isEmpty(Thana)) {
            // Any non-empty text passes; it need not match a suggested station.
            et_Thana.setError("कृपया थाना का नाम डाले |");
            focusView = et_Thana;
            cancel = true;
        }
        // Check for a valid designation.
        if (TextUtils.isEmpty(Designation)) {
            et_Designation.setError("कृपया अपना पदनाम डाले |");
            focusView = et_Designation;
            cancel = true;
        }
        if (cancel) {
            // There was an error. Don't attempt registration and focus the last
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Copied into the shared userDetails, so the later resend and confirm requests carry
            // the same form data.
            userDetails.setName(Name);
            userDetails.setMobileNumber(MobileNumber);
            userDetails.setThana(Thana);
            userDetails.setDesignation(Designation);
            userDetails.setDist_Code(DistCode);
            userDetails.setDist_Name(DistName);
            RegistrationTask regTask = new RegistrationTask();
            regTask.execute(userDetails);
        }
    }

    public void loadDistrictSpinnerdata() {
        // Names are collected in list order, which keeps the position-to-District mapping used by
        // the click listener.
        DistrictList = localDBHelper.getDistrictLocal();
        districtNameArray = new ArrayList<String>();
        for (District dist : DistrictList) {
            districtNameArray.add(dist.getDistrictName());
        }
        districtadapter = new ArrayAdapter<>(this, R.layout.spinner_textview, districtNameArray);
        districtadapter.setDropDownViewResource(R.layout.spinner_textview);
        sp_mdist.setAdapter(districtadapter);
    }

    public void loadThanalist(String DistrictCode) {
// Spinner Drop down elements
        PoliceList = localDBHelper.getPoliceStationLocal(DistrictCode);
        policeNameArray = new ArrayList<String>();
        for (PoliceStation policeStation : PoliceList) {
            policeNameArray.add(policeStation.getPoliceStation_Name());
        }

        policeadapter = new ArrayAdapter<String>(this, R.layout.spinner_textview, policeNameArray);
        policeadapter.setDropDownViewResource(R.layout.spinner_textview);
        // attaching data adapter to spinner
        et_Thana.setText("");
        et_Thana.setThreshold(2);// will start working from second character
        et_Thana.setAdapter(policeadapter);
    }

    /**
     * A new dialog is inflated on every call, after registration and after each successful resend,
     * and takes the place of the one shown before. et_OTP and the buttons are rebound each time, so
     * confirm_reg_OTP reads the OTP field of the most recent dialog.
     */
    private void confirmOtp() {
        LayoutInflater layoutInflater = LayoutInflater.from(SignupActivity.this);
        View promptView = layoutInflater.inflate(R.layout.reg_otponfirm, null);

        buttonConfirm_OTP = promptView.findViewById(R.id.buttonConfirmpotp);
        buttonResend_OTP = promptView.findViewById(R.id.btn_resendotp);
        viewmobile = promptView.findViewById(R.id.viewmobile);
        et_OTP = promptView.findViewById(R.id.et_OTP);
        showmobile = MobileNumber.replaceAll("\\w(?=\\w{4})", "*");
        viewmobile.setText(" OTP मोबाइल नंबर: " + MobileNumber + " पर भेजा गया | कृपया अपना मोबाइल नंबर वेरीफाई करने के लिए ओटीपी दर्ज करें |");
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(SignupActivity.this);
        alertDialogBuilder.setView(promptView);
        // The back key and outside taps cannot close it; it closes when replaced by a new dialog
        // or when the OTP is confirmed.
        alertDialogBuilder.setCancelable(false);
        // Dismissed before the field is overwritten, otherwise the earlier dialog would stay on
        // screen with no reference left to close it.
        if (otpDialog != null) {
            otpDialog.dismiss();
        }
        otpDialog = alertDialogBuilder.create();
        otpDialog.show();

        buttonConfirm_OTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm_reg_OTP();
            }
        });
        buttonResend_OTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend request carries the submitted form, which the confirmed OTP later
                // saves as the user.
                userDetails.setMobileNumber(MobileNumber);
                registrion_resend_otp regTask = new registrion_resend_otp();
                regTask.execute(userDetails);

            }
        });
    }

    public void confirm_reg_OTP() {
        // Read from the most recent dialog's field; only emptiness is checked, not length or
        // format.
        reg_OTP = et_OTP.getText().toString();
        View focusView = null;
        boolean cancel = false;
        if (TextUtils.isEmpty(reg_OTP)) {
            et_OTP.setError("अपना OTP डालें |");
            focusView = et_OTP;
            cancel = true;
        }


        if (cancel) {
            // There was an error. Don't attempt verification and focus the
            // OTP field.
            focusView.requestFocus();
        } else {
            // Stored on userDetails, so the request carries both the form data and the OTP.
            userDetails.setRegister_otp(reg_OTP);
            reg_user_otp regTask = new reg_user_otp();
            regTask.execute(userDetails);
        }
    }

    /**
     * Asks the server to send a fresh OTP; a reply containing 1 shows a toast and a new dialog, 0
     * and 2 show their own toasts, other non-null replies show nothing, and null shows the
     * server-busy message.
     */
    private class registrion_resend_otp extends AsyncTask<UserDetails, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(SignupActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(SignupActivity.this).create();

        // can use UI thread here
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Authenticating...");
            this.dialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final UserDetails... args) {
            // Runs on the worker thread; a null return is handled in onPostExecute as a busy
            // server.
            return WebServiceHelper.reg_user_otp(args[0]);
        }

        protected void onPostExecute(final String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                // The checks test substrings in this order, so a reply holding both 1 and 0, such
                // as "10", counts as success.
                if (result.contains("1")) {
                    try {

                        Toast.makeText(SignupActivity.this, "OTP आपके रजिस्टर्ड मोबाइल नंबर पर भेजा गया  !   ", Toast.LENGTH_SHORT).show();
                        confirmOtp();


                    } catch (Exception e) {
                        Toast.makeText(SignupActivity.this, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else if (result.contains("0")) {
                    Toast.makeText(SignupActivity.this, "OTP भेजने में बिफल ! ", Toast.LENGTH_SHORT).show();
                } else if (result.contains("2")) {
                    Toast.makeText(SignupActivity.this, "यूजर आईडी गलत है ", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SignupActivity.this, "सर्वर बिजी है !", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Sends the entered OTP and, on success, saves the user and opens HomeActivity.
     */
    private class reg_user_otp extends AsyncTask<UserDetails, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(SignupActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(SignupActivity.this).create();

        // can use UI thread here
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Loading...");
            this.dialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final UserDetails... args) {
            // A null reply reaches the outer check below and shows no message.
            return WebServiceHelper.registration_otp(args[0]);
        }

        protected void onPostExecute(final String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Log.d("Responseval", "" + result);
            if (result != null) {
                if (result.contains("1")) {
                    Context context = getApplicationContext();
                    // Replaces the activity's helper with one on the application context before
                    // inserting the user.
                    localDBHelper = new DataBaseHelper(context);
                    // Only a positive return leads on to HomeActivity.
                    long check = localDBHelper.insertUserDetails_New(userDetails);


                    // Each value is written with its own synchronous commit, and all six are saved
                    // whether or not the insert check below passes; the key names are used as they
                    // stand.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("MobileNumber", userDetails.getMobileNumber()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Designition", userDetails.getDesignation()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Name", userDetails.getName()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Dist_Name", userDetails.getDist_Name()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Dist_Code", userDetails.getDist_Code()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Thana_Name", userDetails.getThana()).commit();


                    // When check is not positive, the OTP dialog stays open and no message is
                    // shown.
                    if (check > 0) {
                        otpDialog.dismiss();
                        Intent intent = new Intent(SignupActivity.this, HomeActivity.class);

                        startActivity(intent);

                        // Finishing removes the sign-up screen, so pressing back from HomeActivity
                        // does not return here.
                        finish();
                    }

                } else if (result.contains("0")) {
                    Toast.makeText(SignupActivity.this, "Wrong OTP", Toast.LENGTH_SHORT).show();
                } else if (result.contains("2")) {
                    Toast.makeText(SignupActivity.this, " OTP does not match", Toast.LENGTH_SHORT).show();

                } else {
                    // Any other non-null reply is also reported as a wrong OTP.
                    Toast.makeText(SignupActivity.this, "Wrong OTP ", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Submits the form; the reply decides whether to open the OTP dialog, send the user to the
     * login screen, or report a failure.
     */
    private class RegistrationTask extends AsyncTask<UserDetails, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(SignupActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(SignupActivity.this).create();

        // can use UI thread here

        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Registration...");
            this.dialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final UserDetails... args) {
            return WebServiceHelper.Registration(args[0]);
        }

        protected void onPostExecute(final String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                if (result.contains("1")) {
                    try {

                        // A reply containing 1 means an OTP was sent, so the dialog for entering
                        // it opens.
                        confirmOtp();
                    } catch (Exception e) {
                        Toast.makeText(SignupActivity.this, "ERROR-Exception: कुछ त्रुटि !" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else if (result.contains("0")) {

                    // A reply containing 0 (but not 1) means the number is already registered; the
                    // toast is followed by an alert that cannot be cancelled.
                    Toast.makeText(SignupActivity.this, "आपका मोबाइल नंबर पंजीकृत है | कृपया अपने पंजीकृत मोबाइल नंबर से लॉग इन  करे  !", Toast.LENGTH_LONG).show();

                    try {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SignupActivity.this);
                        alertDialogBuilder.setIcon(R.drawable.alert);
                        alertDialogBuilder.setTitle("अलर्ट");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setMessage("आपका मोबाइल नंबर पंजीकृत है | कृपया अपने पंजीकृत मोबाइल नंबर से लॉग इन  करे |");


                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // OK is the only way out of this alert: it opens LoginNewActivity
                                // and finishes sign-up.
                                Intent intent = new Intent(SignupActivity.this, LoginNewActivity.class);
                                startActivity(intent);
                                finish(); // kill the activity
                            }
                        });
                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        // show it
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                        alertDialog.show();

                    } catch (Exception e) {
                    }

                } else if (result.trim().equalsIgnoreCase("2")) {
                    // Unlike the substring checks above, this branch needs the trimmed reply to
                    // equal 2 exactly; for example, " 2 " matches here, while "12" was already
                    // taken by the 1 branch.
                    Toast.makeText(SignupActivity.this, "!! ओटीपी भेजने में विफल। !! आपका पंजीकरण असफल रहा है", Toast.LENGTH_SHORT).show();

                } else {
                    // Any other non-null reply is reported as a failed registration.
                    Toast.makeText(SignupActivity.this, "!! URT !! आपका पंजीकरण असफल रहा है", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null reply is reported as a connection problem, and the form stays filled so
                // the user can retry.
                Toast.makeText(SignupActivity.this, "अपने इंटरनेट कनेक्शन की जाँच करें और पुन: प्रयास करें : ", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
