/*
 * Follows the police POI path from SelectionPoiActivity into EntryActivity. The category tile
 * starts the form with POI "1" and POI_Name "Police" and finishes the selection screen, and the
 * form lists its sub-types. Saving locally needs a sub-type, a name and photos, then stores the
 * entry under the mobile number and returns to Home. The @Before method sets a logged-in user's
 * preferences, and saved entries are read back with getAllEntryDetail.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.EntryActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.HomeActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.SelectionPoiActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoiInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A POI category opens the entry form, which saves a new entry with its photos. */
public class PoiEntryTest extends AppTestBase {

    @Before
    public void loggedIn() {
        pref("MobileNumber", "9123456780");
        pref("Dist_Code", "26");
        pref("Dist_Name", "पटना");
        pref("Thana_Name", "Patna Town Thana");
        pref("Designition", "Constable");
    }

    /**
     * The checks run on the intent the tile actually started, and that same intent builds the
     * form, so a wrong intent fails here rather than in a later form check.
     */
    private EntryActivity openPolice() {
        SelectionPoiActivity selection = Robolectric.buildActivity(SelectionPoiActivity.class).setup().get();
        selection.findViewById(R.id.lin_police_dept).performClick();
        Intent intent = nextStarted(selection);
        assertEquals("1", intent.getStringExtra("POI"));
        assertEquals("Police", intent.getStringExtra("POI_Name"));
        assertTrue(selection.isFinishing());
        return Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
    }

    @Test
    public void categoryOpensTheFormAndBackReturnsHome() {
        EntryActivity entry = openPolice();
        assertEquals("Police", ((TextView) entry.findViewById(R.id.login_title)).getText().toString());
        assertEquals("Police Station", ((Spinner) entry.findViewById(R.id.spn_PoiType)).getItemAtPosition(1));

        SelectionPoiActivity selection = Robolectric.buildActivity(SelectionPoiActivity.class).setup().get();
        // Only an ACTION_DOWN back event is sent, and the selection screen answers it by starting
        // HomeActivity.
        selection.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertStarted(selection, HomeActivity.class);
    }

    @Test
    public void newEntryIsSavedWithBothPhotosAndTheGpsFix() {
        EntryActivity entry = openPolice();
        pick((Spinner) entry.findViewById(R.id.spn_PoiType), 1);
        type(entry.getWindow().getDecorView(), R.id.et_Poi_Name, "Kotwali");
        type(entry.getWindow().getDecorView(), R.id.et_Description, "Near the station");
        // Photo 2 starts disabled and is clicked only after photo 1 has been taken and its preview
        // made visible.
        assertTrue(!entry.findViewById(R.id.img_pic2).isEnabled());
        entry.findViewById(R.id.img_pic1).performClick();
        takePicture(entry, Color.RED);
        assertEquals(View.VISIBLE, entry.findViewById(R.id.viewIMG1).getVisibility());
        entry.findViewById(R.id.img_pic2).performClick();
        takePicture(entry, Color.BLUE);
        entry.findViewById(R.id.btn_savelocally).performClick();

        assertStarted(entry, HomeActivity.class);
        ArrayList<PoiInfo> saved = new DataBaseHelper(context).getAllEntryDetail("9123456780");
        assertEquals(1, saved.size());
        PoiInfo poi = saved.get(0);
        assertEquals("Kotwali", poi.getPoiName());
        // The sub-type at position 1 is saved as id "101" together with its name "Police Station".
        assertEquals("101", poi.getPoi_SubType());
        assertEquals("Police Station", poi.getPoi_SubType_Name());
        assertEquals("Police", poi.getPOI());
        // This latitude is the fix the camera returns with the picture, as asserted in CameraTest.
        assertEquals("25.61", poi.getLatitude());
        assertNotNull(poi.getPhoto1());
        assertNotNull(poi.getPhoto2());
    }

    @Test
    public void missingSubTypeNameOrPhotoIsRefused() {
        EntryActivity entry = openPolice();
        View form = entry.getWindow().getDecorView();
        type(form, R.id.et_Poi_Name, "Kotwali");
        entry.findViewById(R.id.btn_savelocally).performClick();
        // The first refusal is for the sub-type, shown as a toast.
        assertEquals("कृपया POI Type का चयन करे |", latestToast());

        pick((Spinner) entry.findViewById(R.id.spn_PoiType), 2);
        type(form, R.id.et_Poi_Name, "");
        entry.findViewById(R.id.btn_savelocally).performClick();
        // With a sub-type picked and the name empty, the refusal appears as an error on the name
        // field, not as a toast.
        assertEquals("कृपया POI Name डाले |", ((TextView) entry.findViewById(R.id.et_Poi_Name)).getError().toString());

        type(form, R.id.et_Poi_Name, "Kotwali");
        entry.findViewById(R.id.btn_savelocally).performClick();
        // With sub-type and name in place, the missing first photo is refused, and nothing has
        // been saved under the mobile number.
        assertEquals("Please Take photo 1", latestToast());
        assertTrue(new DataBaseHelper(context).getAllEntryDetail("9123456780").isEmpty());
    }
}
