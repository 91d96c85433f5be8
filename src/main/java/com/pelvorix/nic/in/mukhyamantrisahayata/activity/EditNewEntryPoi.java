/*
 * Shows the POI entries saved on the device for the mobile number kept in the default shared
 * preferences, and lets the user delete one with a long press. onCreate loads the list through
 * setReportListViewData, then either shows it in the ListView or shows a "no record" text instead.
 * onResume repeats the same visibility and adapter step on the list already held in data. The back
 * key opens HomeActivity and closes this screen.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.adapter.RegistrationAdapter;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoiInfo;

import java.util.ArrayList;

public class EditNewEntryPoi extends AppCompatActivity {
    ListView listView;
    ProgressDialog dialog;
    String listid;
    ArrayList<PoiInfo> data;
    RegistrationAdapter adaptor_showedit_listDetail;
    TextView tv_Norecord;
    DataBaseHelper dataBaseHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_new_entry_poi);
        listView = findViewById(R.id.listviewshow);
        tv_Norecord=findViewById(R.id.tv_Norecord);
        dataBaseHelper=new DataBaseHelper(this);
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("Loading...");
        // This call must come before the size check below because it is what assigns data. The
        // adapter it sets is replaced straight after when the list is not empty.
        setReportListViewData();
        // The list and the no-record text are shown one at a time. An empty result hides the
        // ListView.
        if(data.size()>0) {
            tv_Norecord.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.invalidate();
            adaptor_showedit_listDetail = new RegistrationAdapter(EditNewEntryPoi.this, data);
            listView.setAdapter(adaptor_showedit_listDetail);
        }
        else {
            listView.setVisibility(View.GONE);
            tv_Norecord.setVisibility(View.VISIBLE);
        }
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // The dialog cannot be dismissed by tapping outside or pressing back, so the user
                // must answer Yes or No.
                AlertDialog.Builder builder = new AlertDialog.Builder(EditNewEntryPoi.this);
                builder.setCancelable(false);
                builder.setMessage("Do You want to Delete ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is deleted by the Slno of the entry at the long-pressed
                        // position. The entry is removed from data and the views redrawn only when
                        // deleteRec returns a count above zero.
                        long result = new DataBaseHelper(EditNewEntryPoi.this).deleteRec(data.get(position).getSlno());
                        if (result > 0) {
                            data.remove(position);
                            listView.invalidateViews();
                        } else
                            Toast.makeText(EditNewEntryPoi.this, "Error during Deletion", Toast.LENGTH_LONG).show();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

                // Returning true consumes the long press.
                return true;
            }
        });
    }
    public void setReportListViewData()
    {

        // An empty string is used when no MobileNumber has been stored.
        String MobileNumber = PreferenceManager.getDefaultSharedPreferences(EditNewEntryPoi.this).getString("MobileNumber", "");
        data =  dataBaseHelper.getAllEntryDetail(MobileNumber);
        adaptor_showedit_listDetail = new RegistrationAdapter(EditNewEntryPoi.this, data);
        listView.setAdapter(adaptor_showedit_listDetail);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On first launch onResume runs right after onCreate, so the adapter is built again here.
        // It reuses the list loaded in onCreate and does not query the database.
        if(data.size()>0) {
            tv_Norecord.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.invalidate();
            adaptor_showedit_listDetail = new RegistrationAdapter(EditNewEntryPoi.this, data);
            listView.setAdapter(adaptor_showedit_listDetail);
        }
        else {
            listView.setVisibility(View.GONE);
            tv_Norecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first event of a held back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent i = new Intent(EditNewEntryPoi.this, HomeActivity.class);
            startActivity(i);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
