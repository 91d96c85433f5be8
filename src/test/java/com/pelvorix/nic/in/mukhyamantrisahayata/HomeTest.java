/*
 * Clicks every button on HomeActivity in turn and checks which screen each starts, then checks
 * that back finishes Home. buttons and screens are parallel arrays read by the same index. The
 * edit-details and family buttons each appear twice: without BenId they lead to LoginActivity, and
 * once BenId is set they open their own screens.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.EditNewEntryPoi;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.EditUserDetailActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.FamilyMemberListActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.HomeActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.LoginActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.NewEntryPOIActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.SelectionPoiActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.ShowEdit;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.VarifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Home opens each screen that nothing else opens; back leaves the app. */
public class HomeTest extends AppTestBase {

    @Test
    public void eachButtonOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] buttons = {R.id.btn_poi_category, R.id.btn_saved_poi, R.id.btn_block_poi, R.id.btn_saved_records,
                R.id.btn_aadhaar_check, R.id.btn_ben_login, R.id.btn_edit_ben, R.id.btn_family, R.id.btn_edit_ben, R.id.btn_family};
        Class<?>[] screens = {SelectionPoiActivity.class, EditNewEntryPoi.class, NewEntryPOIActivity.class, ShowEdit.class,
                VarifyActivity.class, LoginActivity.class, LoginActivity.class, LoginActivity.class,
                EditUserDetailActivity.class, FamilyMemberListActivity.class};
        // Index 8 is the second btn_edit_ben, so indices 6 and 7 run with no BenId and indices 8
        // and 9 run with it.
        for (int i = 0; i < buttons.length; i++) {
            if (i == 8) {
                pref("BenId", "1001");  // the beneficiary's screens open once the beneficiary has logged in
            }
            home.findViewById(buttons[i]).performClick();
            assertStarted(home, screens[i]);
        }

        // Back finishes Home directly rather than starting another screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
