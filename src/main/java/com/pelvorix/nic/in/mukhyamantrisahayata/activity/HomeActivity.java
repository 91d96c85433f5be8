/*
 * Pairs each button id with the screen at the same index and gives each button a listener that
 * opens its screen. The two beneficiary screens redirect to LoginActivity while the "BenId"
 * preference is empty. Back finishes every activity of the task below this one.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;

/**
 * The home screen: one button for each screen that no other screen opens.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Must have the same length and order as screens, since buttons[i] opens screens[i].
     */
    int[] buttons = {R.id.btn_poi_category, R.id.btn_saved_poi, R.id.btn_block_poi, R.id.btn_saved_records,
            R.id.btn_aadhaar_check, R.id.btn_ben_login, R.id.btn_edit_ben, R.id.btn_family};
    Class<?>[] screens = {SelectionPoiActivity.class, EditNewEntryPoi.class, NewEntryPOIActivity.class, ShowEdit.class,
            VarifyActivity.class, LoginActivity.class, EditUserDetailActivity.class, FamilyMemberListActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int i = 0; i < buttons.length; i++) {
            // the beneficiary's own screens need the beneficiary's log-in first
            final Class<?> screen = screens[i];
            final boolean forBeneficiary = screen == EditUserDetailActivity.class || screen == FamilyMemberListActivity.class;
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than in onCreate, so a log-in done after this
                    // screen was built still counts.
                    boolean loggedIn = !PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).getString("BenId", "").isEmpty();
                    startActivity(new Intent(HomeActivity.this, forBeneficiary && !loggedIn ? LoginActivity.class : screen));
                }
            });
        }
    }

    // Every screen that saves returns to a new HomeActivity, so back closes them all.
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
