/*
 * Lists the family members of the beneficiary whose id is in the preference "BenId".
 * MemberListTask fetches them off the main thread on every onResume. onPostExecute replaces
 * members and builds one display row per member in the same order, so row position i is members
 * index i, which the click handler relies on. A row shows the type name, plus ": " and the member
 * name when the name is not empty.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenFamilyMember;

import java.util.ArrayList;

/**
 * The logged-in beneficiary's family members from the web service. A row opens the member in
 * AddFamilyMemberActivity to edit it; the add button opens it empty.
 */
public class FamilyMemberListActivity extends AppCompatActivity {
    ListView listView;
    /**
     * Starts empty and is replaced as a whole on each successful load. It must keep the adapter's
     * row order, because clicks index it by position.
     */
    ArrayList<BenFamilyMember> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_list);
        listView = findViewById(R.id.listviewshow);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen member goes as the Serializable extra "data". The add button sends no
                // extra, and that is the only difference between the two launches.
                startActivity(new Intent(FamilyMemberListActivity.this, AddFamilyMemberActivity.class).putExtra("data", members.get(position)));
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FamilyMemberListActivity.this, AddFamilyMemberActivity.class));
            }
        });
    }

    // loaded again each time, so an added or edited member shows on return
    @Override
    protected void onResume() {
        super.onResume();
        // When nobody has logged in, an empty id is sent.
        new MemberListTask().execute(PreferenceManager.getDefaultSharedPreferences(this).getString("BenId", ""));
    }

    private class MemberListTask extends AsyncTask<String, Void, ArrayList<BenFamilyMember>> {
        @Override
        protected ArrayList<BenFamilyMember> doInBackground(String... benId) {
            // Null when the server can't be reached or the answer is not a JSON array.
            return WebServiceHelper.getAddedMemberList(benId[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<BenFamilyMember> result) {
            // On failure the previous members and adapter stay, so the screen keeps showing the
            // last successful load.
            if (result == null) {
                Toast.makeText(FamilyMemberListActivity.this, "सर्वर व्यस्त है | कृपया बाद में कोशिश करें.", Toast.LENGTH_LONG).show();
                return;
            }
            members = result;
            ArrayList<String> rows = new ArrayList<>();
            for (BenFamilyMember member : members) {
                // fill sets absent fields to "", so the check works for loaded members. For
                // example, type "A" with name "B" shows "A: B", and type "A" with an empty name
                // shows just "A".
                rows.add(member.getBenTypeName() + (member.getBenMemeberName().isEmpty() ? "" : ": " + member.getBenMemeberName()));
            }
            listView.setAdapter(new ArrayAdapter<>(FamilyMemberListActivity.this, R.layout.spinner_textview, rows));
        }
    }
}
