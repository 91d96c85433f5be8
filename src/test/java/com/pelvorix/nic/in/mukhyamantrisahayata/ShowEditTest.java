package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.NewEntryPOIActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.ShowEdit;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.FireInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** Job 9: saved records are listed; a long press deletes one, a tap opens it for editing. */
public class ShowEditTest extends AppTestBase {

    @Before
    public void twoRecords() {
        SQLiteDatabase db = new DataBaseHelper(context).getWritableDatabase();
        for (String officer : new String[]{"Amit", "Ravi"}) {
            ContentValues record = new ContentValues();
            record.put("OfficeId", "9123456780");
            record.put("OfficeName", officer);
            record.put("EntryDate", "16/12/2026");
            db.insert("UploadData", null, record);
        }
        db.close();
    }

    @Test
    public void recordsAreListedDeletedAndOpened() {
        ShowEdit screen = Robolectric.buildActivity(ShowEdit.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listviewshow);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ravi (9123456780)", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_title)).getText().toString());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 1);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, list.getAdapter().getCount());
        ArrayList<FireInfo> left = new DataBaseHelper(context).getAllFireDetails();
        assertEquals(1, left.size());
        assertEquals("Ravi", left.get(0).getOfficerName());

        list.getOnItemClickListener().onItemClick(list, null, 0, 2);
        Intent edit = nextStarted(screen);
        assertEquals(NewEntryPOIActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("KeyId"));
        assertEquals("Yes", edit.getStringExtra("isEdit"));
    }
}
