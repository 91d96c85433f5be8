package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.HomeActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.NewEntryPOIActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.ShowEdit;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's district/block entries are listed; a tap opens one for editing, a long press deletes one. */
public class ShowEditTest extends AppTestBase {

    private void saveEntry(String user, String name) {
        pref("MobileNumber", user);
        NewEntryPOIActivity activity = Robolectric.buildActivity(NewEntryPOIActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        pick((Spinner) activity.findViewById(R.id.sp_block), 1);
        type(activity.getWindow().getDecorView(), R.id.et_poi_name, name);
        activity.findViewById(R.id.img_pic).performClick();
        takePicture(activity, Color.GREEN);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Data saved successfully", latestToast());
    }

    private static String title(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void savedEntriesAreListedOpenedForEditAndDeleted() {
        pref("Dist_Code", "26");
        saveEntry("9000000001", "Thana Chowk");
        saveEntry("9123456780", "Gandhi Maidan");
        saveEntry("9123456780", "Golghar");

        ShowEdit screen = Robolectric.buildActivity(ShowEdit.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listviewshow);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Gandhi Maidan (9123456780)", title(list, 0));
        assertTrue(((TextView) row.findViewById(R.id.tv_detail)).getText().toString().startsWith("#2  "));
        assertNotNull(((ImageView) row.findViewById(R.id.img_thumb)).getDrawable());

        list.getOnItemClickListener().onItemClick(list, null, 0, 2);
        NewEntryPOIActivity edit = Robolectric.buildActivity(NewEntryPOIActivity.class, nextStarted(screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UPDATE", ((TextView) edit.findViewById(R.id.btn_submit)).getText().toString());
        assertEquals("Gandhi Maidan", ((TextView) edit.findViewById(R.id.et_poi_name)).getText().toString());
        assertEquals("Patna Gramin", ((Spinner) edit.findViewById(R.id.sp_block)).getSelectedItem());
        type(edit.getWindow().getDecorView(), R.id.et_poi_name, "Gandhi Maidan Ground");
        edit.findViewById(R.id.btn_submit).performClick();
        assertStarted(edit, HomeActivity.class);
        assertEquals("25.61", new DataBaseHelper(context).getAllEntryById("9123456780", "2").get(0).getLatitude());

        list = (ListView) Robolectric.buildActivity(ShowEdit.class).setup().get().findViewById(R.id.listviewshow);
        assertEquals("Gandhi Maidan Ground (9123456780)", title(list, 0));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 3);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the Yes is handled, and the list is scrolled before it is laid out again
        while (list.getAdapter().getCount() == 2) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 20, 0));
        settle();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(new DataBaseHelper(context).getAllEntryById("9123456780", "3").isEmpty());
        assertEquals(1, new DataBaseHelper(context).getAllEntryById("9000000001", "1").size());
    }
}
