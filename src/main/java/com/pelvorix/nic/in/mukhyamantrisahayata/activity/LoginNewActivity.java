/*
 * Signs a user in by mobile number alone. Once the number field holds exactly ten characters and
 * the device is online, LoginTask sends the number to WebServiceHelper.Login on a background
 * thread, while a non-cancelable progress dialog blocks the screen. A non-null, authenticated
 * UserDetails is written to the local database and to the default SharedPreferences, and then
 * HomeActivity replaces this screen. An unauthenticated result shows a toast and an alert, and a
 * null result shows a separate toast. The sign-up button, which blinks continuously, opens
 * SignupActivity instead.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.UserDetails;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.Utiilties;

import java.io.IOException;

public class LoginNewActivity extends AppCompatActivity {

    /**
     * Shared between onCreate and LoginTask. onPreExecute replaces it with a fresh dialog, and
     * onPostExecute dismisses whichever dialog it holds at that point.
     */
    private ProgressDialog dialog;
    Button btn_signup;
    EditText et_mobile_num;
    private PopupWindow mPopupWindow;
    String version = "";
    DataBaseHelper databaseHelper;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);

        dialog = new ProgressDialog(this);
        databaseHelper = new DataBaseHelper(this);
        // The local database must exist before LoginTask stores the returned user. If
        // createDataBase fails, the activity ends with an Error rather than continuing without
        // storage.
        try {
            databaseHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        btn_signup = findViewById(R.id.btn_signup);
        et_mobile_num = findViewById(R.id.et_mobile_num);

        btn_signup.requestFocus();

        BlinkButtonSignup(btn_signup);

        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ii = new Intent(LoginNewActivity.this, SignupActivity.class);
                startActivity(ii);
            }
        });

        TextWatcher fieldValidatorTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String mob_num = et_mobile_num.getText().toString();

                // Log in automatically once a full 10-digit mobile number is entered
                if (mob_num.length() == 10) {
                    // The check runs on every edit, so deleting a digit and retyping it to reach
                    // ten characters again starts another LoginTask. Any length other than exactly
                    // 10 does nothing.
                    if(Utiilties.isOnline(LoginNewActivity.this)){
                        LoginTask lt = new LoginTask(mob_num);
                        lt.execute();
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "कृपया इंटरनेट कनेक्शन चालू करें ", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        et_mobile_num.addTextChangedListener(fieldValidatorTextWatcher);
    }

    /**
     * Fades the button in over 2500 ms and back out over 2500 ms, so one full visible-to-invisible
     * cycle lasts about 5 seconds, and it repeats with no end.
     */
    public void BlinkButtonSignup(Button btn) {
        final Animation animation = new AlphaAnimation(0.0f, 1); // Change alpha from invisible to fully visible
        animation.setDuration(2500); // duration - two and a half seconds
        animation.setStartOffset(30); // start animation after 30 milliseconds
        animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
        animation.setRepeatCount(Animation.INFINITE); // Repeat animation indefinitely
        btn.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so the label is rebuilt each time. If the package info cannot
            // be found, the exception is ignored and the label keeps its layout text.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView)findViewById(R.id.txtVersion)).setText(getResources().getString(R.string.app_version) + version);
        } catch (PackageManager.NameNotFoundException e) { }
    }

    /**
     * Receives the number through its constructor rather than through execute() arguments, which
     * is why doInBackground reads mobno and ignores params.
     */
    private class LoginTask extends AsyncTask<String, Void, UserDetails> {

        String mobno = "";

        public LoginTask(String mobno){
            this.mobno = mobno;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(LoginNewActivity.this);
            dialog.setTitle("Authenticating...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected UserDetails doInBackground(String... params) {

            // A null result is handled in onPostExecute with its own toast, separate from the
            // unauthenticated case.
            return WebServiceHelper.Login(mobno);
        }

        @Override
        protected void onPostExecute(final UserDetails details) {
            super.onPostExecute(details);
            // Dismissal comes first so the progress dialog is gone on every outcome, including
            // null details.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (details != null) {
                if (details.isAuthenticated()){

                    // The user record goes into the local database before the preference keys are
                    // written and before HomeActivity starts.
                    databaseHelper.insertUserDetails_New(details);

                    // Each key is committed in its own edit, which is a synchronous write on the
                    // main thread. The key names, including Designition as spelled, must match
                    // wherever they are read back.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("MobileNumber", details.getMobileNumber()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Designition", details.getDesignation()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Name", details.getName()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Dist_Name", details.getDist_Name()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Dist_Code", details.getDist_Code()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Thana_Name", details.getThana()).commit();

                    Intent ii = new Intent(LoginNewActivity.this, HomeActivity.class);
                    startActivity(ii);
                    // finish() removes the login screen, so Back from HomeActivity does not return
                    // to it.
                    finish();
                } else{
                    Toast.makeText(getApplicationContext(),"आपका मोबाइल नंबर पंजीकृत नहीं है | कृपया अपना मोबाइल नंबर पंजीकृत करे |", Toast.LENGTH_LONG).show();
                    try{
                        // Alongside the toast, a non-cancelable alert repeats the same message and
                        // closes only through its OK button. Any exception while building or
                        // showing it is swallowed.
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginNewActivity.this);
                        builder.setIcon(R.drawable.alert);
                        builder.setTitle("अलर्ट");
                        builder.setCancelable(false);
                        builder.setMessage("आपका मोबाइल नंबर पंजीकृत नहीं है | कृपया अपना मोबाइल नंबर पंजीकृत करे |");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        Window window = alertDialog.getWindow();
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        // The custom animation style is set on the window's attributes before
                        // show() is called.
                        wlp.windowAnimations = R.style.alert_animation;
                        alertDialog.show();
                    }catch (Exception e){

                    }

                }
            }
            else{
                Toast.makeText(getApplicationContext(),"सर्वर व्यस्त है | कृपया बाद में कोशिश करें.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
