/*
 * Lets a user recover a password by entering an Aadhaar number and a mobile number. A text watcher
 * checks the Aadhaar field on every change and stores the result in validAadhaar.
 * onRequestPassword reads that flag along with its own checks before it starts ForgotPasswordTask.
 * The task calls WebServiceHelper.ForgotPassword off the main thread, then on the main thread
 * shows either an error toast or a dialog with the returned text, whose button goes back to
 * LoginActivity.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.GlobalVariables;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.Utiilties;

public class ForgotPasswordActivity extends AppCompatActivity {
    /**
     * Written only by the watcher: true once the field holds exactly 12 characters that pass
     * Verhoeff.validateVerhoeff, false otherwise. onRequestPassword uses it to skip a second
     * check.
     */
    Boolean validAadhaar = false;
    EditText et_aadhar_number,et_Mobile_Number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        et_aadhar_number=findViewById(R.id.et_aadhar_number);
        et_Mobile_Number=findViewById(R.id.et_Mobile_Number);
        // validate the Aadhaar number as it is typed
        et_aadhar_number.addTextChangedListener(inputTextWatcher1);
    }

    private TextWatcher inputTextWatcher1 = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a 12-character entry is checked. Shorter or longer text resets the colour and
            // marks the number invalid, so deleting one digit from a valid number clears
            // validAadhaar at once.
            if (et_aadhar_number.getText().length() == 12) {
                try {
                    if (Verhoeff.validateVerhoeff(et_aadhar_number.getText().toString())) {
                        et_aadhar_number.setTextColor(Color.parseColor("#0B610B"));
                        validAadhaar=true;
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Aadhaar Number", Toast.LENGTH_LONG).show();
                        et_aadhar_number.setTextColor(Color.parseColor("#ff0000"));
                        validAadhaar=false;
                    }

                } catch (Exception e) {
                    // An exception from the check leaves validAadhaar at whatever value it had
                    // before this change.
                    e.printStackTrace();
                }
            } else {
                et_aadhar_number.setTextColor(Color.parseColor("#000000"));
                validAadhaar=false;
            }
        }

        public void afterTextChanged(Editable s) {
            if (!validAadhaar)
                et_aadhar_number.getText().toString().length() ;
        }
    };
    public void onRequestPassword(View view) {
        boolean cancel = false;
        View focusView = null;
        // The number is rejected only when the watcher has not marked it valid and a fresh check
        // also fails, so an entry already accepted while typing is not checked again.
        if ((!validAadhaar) && (!Verhoeff.validateVerhoeff(et_aadhar_number.getText().toString()))) {

            et_aadhar_number.setError("कृपया आधार नंबर सही डाले |");
            focusView = et_aadhar_number;
            cancel = true;
        }
        // The mobile checks run after the Aadhaar check, so when both fail, both fields show their
        // errors but focus lands on the mobile field. Only length is tested here, so any 10
        // characters pass.
        if (TextUtils.isEmpty(et_Mobile_Number.getText().toString())) {
            et_Mobile_Number.setError("कृपया मोबाइल नंबर डाले |");
            focusView = et_Mobile_Number;
            cancel = true;
        }
        else if (et_Mobile_Number.getText().toString().length() != 10) {
            et_Mobile_Number.setError("मोबाइल नंबर सही नहीं है |");
            focusView = et_Mobile_Number;
            cancel = true;
        }


        if (cancel) {
            focusView.requestFocus();
        } else {
            // The request goes out when GlobalVariables.isOffline is set or Utiilties.isOnline
            // reports a connection. Otherwise a dialog offers a button that opens the wireless
            // settings screen.
            if (GlobalVariables.isOffline || Utiilties.isOnline(ForgotPasswordActivity.this)) {
                new ForgotPasswordTask(et_aadhar_number.getText().toString(), et_Mobile_Number.getText().toString()).execute();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
                builder.setMessage(Html.fromHtml("<font color=#000000>Internet Connection is not avaliable..Please Turn ON Network Connection </font>"));
                builder.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent dialogIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(dialogIntent);
                    }
                });
                AlertDialog alert = builder.create();
                final WindowManager.LayoutParams WMLP = alert.getWindow().getAttributes();
                WMLP.windowAnimations = R.style.alert_animation;
                alert.show();
            }
        }
    }
    private class ForgotPasswordTask extends AsyncTask<String, Void, String> {

        /**
         * Created when the task is constructed, so each request builds a new task, which AsyncTask
         * needs anyway since an instance can execute only once.
         */
        private final ProgressDialog dialog = new ProgressDialog(ForgotPasswordActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(ForgotPasswordActivity.this).create();
        String aadhar,mobile;

        public ForgotPasswordTask(String aadhaar, String mobile) {
            this.aadhar=aadhaar;
            this.mobile=mobile;
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Registration...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(final String... args) {
            // Uses the values captured in the constructor. The varargs are ignored, as execute()
            // is called with none.
            return WebServiceHelper.ForgotPassword(aadhar, mobile);

        }

        @Override
        protected void onPostExecute(final String response) {
            if (dialog.isShowing()) {
                this.dialog.dismiss();
            }

            // A null result is treated as a connection problem and "0" as a rejected Aadhaar and
            // mobile pair. Any other text is taken as the password itself and shown unchanged in
            // the dialog.
            if (response != null) {
                if (response.equals("0")) {
                    Toast.makeText(ForgotPasswordActivity.this, "अमान्य आधार नंबर या मोबाइल नंबरै", Toast.LENGTH_SHORT).show();
                }
                else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
                        builder.setTitle("आपका पासवर्ड");
                        builder.setMessage("पासवर्ड: " + response);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intentActMain = new Intent(getBaseContext(), LoginActivity.class);
                                // NEW_TASK with CLEAR_TASK starts the login screen in a fresh task
                                // and drops this screen and everything beneath it, so Back from
                                // login cannot return here. finish() also ends this activity.
                                intentActMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intentActMain);
                                finish();
                            }
                        });
                        AlertDialog alert = builder.create();
                        final WindowManager.LayoutParams WMLP = alert.getWindow().getAttributes();
                        WMLP.windowAnimations = R.style.alert_animation;
                        alert.show();
                    }
                }
           else {
                Toast.makeText(ForgotPasswordActivity.this, "अपने इंटरनेट कनेक्शन की जाँच करें और पुन: प्रयास करें : ", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
