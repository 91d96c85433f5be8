package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.EditNewEntryPoi;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.EntryActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.HomeActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoiInfo;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The user's saved POI entries are listed, opened for an update, and deleted. */
public class SavedPoiTest extends AppTestBase {
    @Before
    public void twoEntries() {
        pref("MobileNumber", "9123456780");
        save("9123456780", "Kotwali");
        save("9123456780", "Gandhi Maidan");
        save("9000000000", "Another user's");
    }

    private void save(String mobile, String name) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ContentValues poi = new ContentValues();
        poi.put("Mobile_Number", mobile);
        poi.put("Poi_Name", "Police");
        poi.put("Poi_Type", "1");
        poi.put("Poi_SubType", "101");
        poi.put("Poi_SubType_Name", "Police Station");
        poi.put("PoiName", name);
        poi.put("Photo1", jpeg.toByteArray());
        poi.put("Latitude", "25.61");
        poi.put("Longitude", "85.14");
        poi.put("Entry_Date", "16/12/2026 10:00:00");
        SQLiteDatabase db = new DataBaseHelper(context).getWritableDatabase();
        db.insert("POIEntry", null, poi);
        db.close();
    }

    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void entryIsListedOpenedAndUpdated() {
        EditNewEntryPoi screen = Robolectric.buildActivity(EditNewEntryPoi.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listviewshow);
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("Kotwali", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Police Station (Police)\n16/12/2026 10:00:00", ((TextView) row.findViewById(R.id.tv_detail)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.img_thumb)).getDrawable());

        row.findViewById(R.id.btn_edit).performClick();
        Intent edit = nextStarted(screen);
        assertEquals("Yes", edit.getStringExtra("isEdit"));
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, edit).setup().get();
        TextView name = (TextView) entry.findViewById(R.id.et_Poi_Name);
        assertEquals("Kotwali", name.getText().toString());
        assertEquals("Update", ((TextView) entry.findViewById(R.id.btn_savelocally)).getText().toString());
        name.setText("Kotwali Thana");
        entry.findViewById(R.id.btn_savelocally).performClick();

        assertStarted(entry, HomeActivity.class);
        ArrayList<PoiInfo> saved = new DataBaseHelper(context).getAllEntryByIdUpload("9123456780", edit.getStringExtra("KeyId"));
        assertEquals("Kotwali Thana", saved.get(0).getPoiName());
        assertEquals("101", saved.get(0).getPoi_SubType());
        assertEquals("25.61", saved.get(0).getLatitude());
    }

    @Test
    public void longPressAndYesDeletesThatRowFromListAndTable() {
        EditNewEntryPoi screen = Robolectric.buildActivity(EditNewEntryPoi.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listviewshow);
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 1);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Kotwali", ((PoiInfo) list.getAdapter().getItem(0)).getPoiName());
        ArrayList<PoiInfo> left = new DataBaseHelper(context).getAllEntryDetail("9123456780");
        assertEquals(1, left.size());
        assertEquals("Kotwali", left.get(0).getPoiName());
        assertEquals(1, new DataBaseHelper(context).getAllEntryDetail("9000000000").size());
    }
}
