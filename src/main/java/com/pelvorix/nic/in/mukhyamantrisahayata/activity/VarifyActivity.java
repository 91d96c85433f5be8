/*
 * Collects the beneficiary type, the Aadhaar holder, the name and the Aadhaar number. Checks run
 * in order, and only the first failure is shown: both spinners, then the name, then 12 digits
 * passing the Verhoeff check. Valid input is written to the default shared preferences, which hand
 * it to Registration, and that screen is then opened.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;

/**
 * The Aadhaar check before a beneficiary's registration. The beneficiary type is kept as "Ben_Id"
 * (1 child, 2 lactating woman, 3 pregnant woman), whose Aadhaar it is as "BenAadhar_Id" (1 father,
 * 2 mother, 3 husband, 4 the woman herself), the name as per Aadhaar as "FatherName" and the number
 * as "AaadharNumber"; then Registration opens.
 */
public class VarifyActivity extends AppCompatActivity {
    /**
     * Index 0 is a prompt, and the stored code is the selected position, so reordering these
     * entries changes the stored codes.
     */
    String[] ben_type = {"-लाभार्थी का प्रकार चयन करे-", "आंगनवाड़ी केंद्र के बच्चे", "स्तनपान कराने वाली महिला", "गर्भवती महिला"};
    String[] aadhar_of = {"-किसका आधार-", "पिता", "माता", "पति", "स्वयं"};
    Spinner sp_ben_type, sp_aadhar_of;
    EditText et_name, et_aadhar_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varify);
        sp_ben_type = findViewById(R.id.sp_ben_type);
        sp_aadhar_of = findViewById(R.id.sp_aadhar_of);
        et_name = findViewById(R.id.et_name);
        et_aadhar_number = findViewById(R.id.et_aadhar_number);
        sp_ben_type.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_textview, ben_type));
        sp_aadhar_of.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_textview, aadhar_of));

        findViewById(R.id.btn_proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString().trim();
                // Not trimmed, unlike the name, so a stray space makes the length differ from 12
                // and fails.
                String aadhaar = et_aadhar_number.getText().toString();
                if (sp_ben_type.getSelectedItemPosition() == 0 || sp_aadhar_of.getSelectedItemPosition() == 0) {
                    Toast.makeText(VarifyActivity.this, "कृपया लाभार्थी का प्रकार और आधार धारक चयन करे |", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(name)) {
                    et_name.setError("कृपया आधार के अनुसार नाम डाले |");
                } else if (aadhaar.length() != 12 || !Verhoeff.validateVerhoeff(aadhaar)) {
                    et_aadhar_number.setError("कृपया आधार नंबर सही डाले |");
                } else {
                    // Written with commit before Registration starts. This screen stays on the
                    // back stack beneath it.
                    PreferenceManager.getDefaultSharedPreferences(VarifyActivity.this).edit()
                            .putString("Ben_Id", String.valueOf(sp_ben_type.getSelectedItemPosition()))
                            .putString("BenAadhar_Id", String.valueOf(sp_aadhar_of.getSelectedItemPosition()))
                            .putString("FatherName", name)
                            .putString("AaadharNumber", aadhaar).commit();
                    startActivity(new Intent(VarifyActivity.this, Registration.class));
                }
            }
        });
    }
}
