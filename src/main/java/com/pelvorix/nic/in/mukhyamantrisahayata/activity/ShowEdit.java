/*
 * Shows the current user's saved POI entries from the local database and routes each row to
 * editing or deletion. In onCreate, setReportListViewData() fills the shared data list and binds
 * the adapter before any listener is attached. Both listeners then use the tapped position to
 * index that same list. A confirmed deletion removes the row from the database first and only then
 * from the list.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.adapter.Adaptor_ShowEdit_ListDetail;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.FireInfo;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.CommonPref;

import java.util.ArrayList;

/**
 * Lists the logged-in user's district/block POI entries (NewPOIEntry) from the local database. A
 * tap opens an entry for editing, and a long press asks whether to delete it.
 */
public class ShowEdit extends AppCompatActivity {

    //Views
    ListView listView;
    /**
     * Used for the initial load; the delete handler opens its own DataBaseHelper instead of
     * reusing this one.
     */
    DataBaseHelper dataBaseHelper;
    ProgressDialog dialog;

    /**
     * Row source for both the adapter and the click handlers; list positions map straight to
     * indices here, so rows should only be removed together with notifyDataSetChanged().
     */
    ArrayList<FireInfo> data;
    Adaptor_ShowEdit_ListDetail adaptor_showedit_listDetail;
    int listid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_edit);

        listView = findViewById(R.id.listviewshow);

        dataBaseHelper = new DataBaseHelper(this);


        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("Loading...");

        // Must run before any click can arrive, since the handlers dereference data.
        setReportListViewData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), NewEntryPOIActivity.class);
                // NewEntryPOIActivity gets edit mode through the row id as a String under "KeyId"
                // and "isEdit" = "Yes".
                intent.putExtra("KeyId",String.valueOf(data.get(position).getId()));
                intent.putExtra("isEdit","Yes");
                Log.e("ThisID", data.get(position).getId()+"");
                listid=data.get(position).getId();
                startActivity(intent);
                // Closes the list so it does not remain under the editor.
                finish();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // index and position carry the same value; the database call reads position and
                // the in-memory removal uses index.
                final int index=position;


                AlertDialog.Builder builder = new AlertDialog.Builder(ShowEdit.this);
                // With cancel disabled, Back or an outside touch does not dismiss the prompt; only
                // Yes or No closes it.
                builder.setCancelable(false);
                builder.setMessage("Do You want to Delete ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                long result= new DataBaseHelper(ShowEdit.this).deleteFromDB(String.valueOf(data.get(position).getId()));
                                // A result above zero is taken as success; only then is the row
                                // dropped from data, so the list stays in step with the database.
                                if(result>0)
                                {

                                    data.remove(index);
                                    adaptor_showedit_listDetail.notifyDataSetChanged();

                                }
                                else
                                {
                                    // On zero or a negative result the row stays in the list and
                                    // the user sees a toast.
                                    Toast.makeText(ShowEdit.this, "Error during Deletion", Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
                // Returning true consumes the long press, so the item click that opens the editor
                // is not also triggered.
                return true;
            }
        });

    }


    /**
     * Loads the user's entries in one call and binds the list to the same ArrayList that the delete
     * and edit handlers index into.
     */
    private void setReportListViewData() {
        // Entries are filtered by the user id from CommonPref's stored login details.
        data = dataBaseHelper.getAllNewPOIEntry(CommonPref.getUserDetails(this).get_UserID());

        adaptor_showedit_listDetail=new Adaptor_ShowEdit_ListDetail(ShowEdit.this,data);
        listView.setAdapter(adaptor_showedit_listDetail);


    }
}
