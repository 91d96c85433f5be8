/*
 * Checks the district/block POI form in NewEntryPOIActivity. With the district code preference
 * set, the district spinner is fixed. A block, a name and a photo must all be supplied, and a
 * valid submission is stored locally under the logged-in mobile number before HomeActivity opens.
 * The @Before method sets the preferences of a logged-in user, and open() builds the activity and
 * drains the main looper before any spinner is read. Saved entries are read back with
 * getAllEntryById using the mobile number and "1".
 */
package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.HomeActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.NewEntryPOIActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoiInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A district/block entry with its photo is saved; ShowEditTest opens it again in edit mode. */
public class BlockPoiTest extends AppTestBase {

    /**
     * Runs before each test. Dist_Code "26" is what makes the district spinner show पटना and be
     * disabled in entryIsSavedWithPhoto.
     */
    @Before
    public void loggedIn() {
        pref("MobileNumber", "9123456780");
        pref("Dist_Code", "26");
    }

    private NewEntryPOIActivity open(Intent intent) {
        NewEntryPOIActivity activity = Robolectric.buildActivity(NewEntryPOIActivity.class, intent).setup().get();
        // Idling runs the tasks queued on the main looper during setup. Without it, spinner
        // adapters filled by posted work could still be empty when the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void entryIsSavedWithPhoto() {
        NewEntryPOIActivity activity = open(new Intent());
        Spinner district = (Spinner) activity.findViewById(R.id.sp_dist);
        assertEquals("पटना", district.getSelectedItem());
        assertFalse(district.isEnabled());
        Spinner block = (Spinner) activity.findViewById(R.id.sp_block);
        // Position 1 is the first real block; leaving position 0 selected is what produces "Please
        // Select Block" in missingBlockNameOrPhotoIsRefused.
        assertEquals("Patna Gramin", block.getItemAtPosition(1));
        pick(block, 1);
        type(activity.getWindow().getDecorView(), R.id.et_poi_name, "Gandhi Maidan");
        type(activity.getWindow().getDecorView(), R.id.et_remarks, "Ground");
        activity.findViewById(R.id.img_pic).performClick();
        takePicture(activity, Color.YELLOW);
        activity.findViewById(R.id.btn_submit).performClick();

        assertStarted(activity, HomeActivity.class);
        // The stored block code "2602" begins with the district code "26" that the @Before method
        // set, and both codes are checked on the same row.
        ArrayList<PoiInfo> saved = new DataBaseHelper(context).getAllEntryById("9123456780", "1");
        assertEquals(1, saved.size());
        assertEquals("2602", saved.get(0).getBlockcode());
        assertEquals("26", saved.get(0).getDistrictcode());
        // This is the same latitude CameraTest sees the camera hand back, so the value is copied
        // from the camera result into the entry.
        assertEquals("25.61", saved.get(0).getLatitude());
        assertNotNull(saved.get(0).getPhoto());
    }

    @Test
    public void missingBlockNameOrPhotoIsRefused() {
        NewEntryPOIActivity activity = open(new Intent());
        View form = activity.getWindow().getDecorView();
        type(form, R.id.et_poi_name, "Gandhi Maidan");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Select Block", latestToast());

        pick((Spinner) activity.findViewById(R.id.sp_block), 1);
        // A single space is refused as an empty name, so the name is trimmed before the check.
        type(form, R.id.et_poi_name, " ");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter POI Name", latestToast());

        type(form, R.id.et_poi_name, "Gandhi Maidan");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please take photo!", latestToast());
        // After three refusals, nothing has been stored under the mobile number.
        assertTrue(new DataBaseHelper(context).getAllEntryById("9123456780", "1").isEmpty());
    }
}
