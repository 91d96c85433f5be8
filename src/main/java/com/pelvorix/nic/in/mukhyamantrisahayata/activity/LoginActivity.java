/*
 * Checks the typed id's length and that a password was given. LoginTask then sends both through
 * WebServiceHelper.BenLogin off the main thread, while a progress dialog ignores touches outside
 * it. onPostExecute tells three outcomes apart: null means no usable answer, an empty BenId means
 * the credentials were refused, and anything else is success. On success the detail is stored,
 * "BenId" is saved, HomeActivity opens and this screen finishes, so back does not return to it.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenificiaryDetail;

/**
 * The beneficiary's log-in with the Aadhaar or mobile number and the password. The details are
 * kept in the local table and the id as the preference "BenId", then HomeActivity opens.
 */
public class LoginActivity extends AppCompatActivity {
    EditText et_user_id, et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_user_id = findViewById(R.id.et_user_id);
        et_password = findViewById(R.id.et_password);

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = et_user_id.getText().toString().trim();
                // Only the length is checked: 10 characters for a mobile number, 12 for an Aadhaar
                // number.
                if (userId.length() != 10 && userId.length() != 12) {
                    et_user_id.setError("कृपया आधार या मोबाइल नंबर सही डाले |");
                } else if (TextUtils.isEmpty(et_password.getText().toString())) {
                    et_password.setError("कृपया पासवर्ड डाले |");
                } else {
                    // The values reach the task through its constructor; execute passes no
                    // parameters, so doInBackground ignores its varargs.
                    new LoginTask(userId, et_password.getText().toString()).execute();
                }
            }
        });
        findViewById(R.id.tv_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });
    }

    private class LoginTask extends AsyncTask<String, Void, BenificiaryDetail> {
        /**
         * Built when the task is constructed on the main thread, using the activity as its
         * context.
         */
        private final ProgressDialog dialog = new ProgressDialog(LoginActivity.this);
        String userId, password;

        LoginTask(String userId, String password) {
            this.userId = userId;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            // Touches outside the dialog no longer dismiss it, but the back key still can, because
            // the dialog stays cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Authenticating...");
            dialog.show();
        }

        @Override
        protected BenificiaryDetail doInBackground(String... params) {
            return WebServiceHelper.BenLogin(userId, password);
        }

        @Override
        protected void onPostExecute(BenificiaryDetail detail) {
            // Dismissed before any outcome is handled, so the dialog never outlives the request.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (detail == null) {
                Toast.makeText(LoginActivity.this, "सर्वर व्यस्त है | कृपया बाद में कोशिश करें.", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(detail.getBenId())) {
                Toast.makeText(LoginActivity.this, "आधार/मोबाइल नंबर या पासवर्ड गलत है", Toast.LENGTH_LONG).show();
            } else {
                new DataBaseHelper(LoginActivity.this).insertBenDetails(detail);
                // HomeActivity and FamilyMemberListActivity read this key to decide whether
                // someone is logged in; commit writes it before returning.
                PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit().putString("BenId", detail.getBenId()).commit();
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                finish();
            }
        }
    }
}
