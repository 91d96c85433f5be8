/*
 * Offers twelve point-of-interest category tiles. Tapping one opens EntryActivity with that
 * category's numeric code and display label as String extras, then closes this screen. The layout
 * must be set before initialization() looks up the tiles. Each tile gets its own click listener,
 * and the listeners differ only in the code and label they send. Pressing Back here opens
 * HomeActivity and closes this screen instead of doing the default back action.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;

/**
 * Category picker that holds no data of its own beyond the tile views; every choice leaves this
 * screen by finishing it.
 */
public class SelectionPoiActivity extends AppCompatActivity {

    /**
     * Tile containers from activity_selection_poi, each null until initialization() runs; an id
     * missing from the layout would make the matching setOnClickListener call throw.
     */
    LinearLayout lin_police_dept, lin_fire_department, lin_health_Department, lin_social_welfare, lin_disaster_Management, lin_govt_Building, lin_commercial_financial, lin_education, lin_public_semipublic, lin_religious, lin_transport, lin_waterResource;
    boolean isSecond;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialization(), since findViewById searches the content
        // view set here.
        setContentView(R.layout.activity_selection_poi);
        initialization();
    }

    /**
     * Binds the twelve tiles, then gives each a listener that builds the same Intent to
     * EntryActivity, differing only in the POI code ("1" to "12", in the order wired below) and
     * the POI_Name label.
     */
    public void initialization()
    {
        lin_police_dept=findViewById(R.id.lin_police_dept);
        lin_fire_department=findViewById(R.id.lin_fire_department);
        lin_health_Department=findViewById(R.id.lin_health_Department);
        lin_social_welfare=findViewById(R.id.lin_social_welfare);
        lin_disaster_Management=findViewById(R.id.lin_disaster_Management);
        lin_govt_Building=findViewById(R.id.lin_govt_Building);
        lin_commercial_financial=findViewById(R.id.lin_commercial_financial);
        lin_education=findViewById(R.id.lin_education);
        lin_public_semipublic=findViewById(R.id.lin_public_semipublic);
        lin_religious=findViewById(R.id.lin_religious);
        lin_transport=findViewById(R.id.lin_transport);
        lin_waterResource=findViewById(R.id.lin_waterResource);

        lin_police_dept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                // Codes are passed as Strings, not ints, so a reader has to fetch them with
                // getStringExtra; getIntExtra would find no int under this key and return its
                // default.
                intent.putExtra("POI","1");
                intent.putExtra("POI_Name","Police");
                startActivity(intent);
                // Finishing here keeps the picker from sitting under EntryActivity on the back
                // stack.
                finish();

            }
        });
        lin_fire_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                // Example: the fire tile sends POI "2" with the label "Fire Service".
                intent.putExtra("POI","2");
                intent.putExtra("POI_Name","Fire Service");
                startActivity(intent);
                finish();
            }
        });

        lin_health_Department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                intent.putExtra("POI","3");
                intent.putExtra("POI_Name","Health");
                startActivity(intent);
                finish();
            }
        });

        lin_social_welfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                intent.putExtra("POI","4");
                intent.putExtra("POI_Name","Social Welfare");
                startActivity(intent);
                finish();
            }
        });

        lin_disaster_Management.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                intent.putExtra("POI","5");
                intent.putExtra("POI_Name","Disaster");
                startActivity(intent);
                finish();
            }
        });

        lin_govt_Building.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                intent.putExtra("POI","6");
                intent.putExtra("POI_Name","Govt. Building");
                startActivity(intent);
                finish();
            }
        });

        lin_commercial_financial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                intent.putExtra("POI","7");
                // The label is sent exactly as written, spacing included, so any code comparing
                // POI_Name text must match it character for character.
                intent.putExtra("POI_Name","Commercial /Financial");
                startActivity(intent);
                finish();
            }
        });

        lin_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                intent.putExtra("POI","8");
                intent.putExtra("POI_Name","Education");
                startActivity(intent);
                finish();
            }
        });

        lin_public_semipublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                intent.putExtra("POI","9");
                intent.putExtra("POI_Name","Public / Semi-Public");
                startActivity(intent);
                finish();
            }
        });

        lin_religious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                intent.putExtra("POI","10");
                intent.putExtra("POI_Name","Religious");
                startActivity(intent);
                finish();
            }
        });

        lin_transport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                intent.putExtra("POI","11");
                intent.putExtra("POI_Name","Transport");
                startActivity(intent);
                finish();
            }
        });

        lin_waterResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectionPoiActivity.this,EntryActivity.class);
                // The last tile carries code "12"; adding a tile needs a new layout id, field and
                // listener following this same pattern.
                intent.putExtra("POI","12");
                intent.putExtra("POI_Name","Water Resource");
                startActivity(intent);
                finish();
            }
        });


    }
    /**
     * Replaces the default Back action: instead of returning to whatever screen lies below, it
     * opens HomeActivity and closes the picker.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // getRepeatCount() == 0 limits this to the first press; auto-repeat events from a held key
        // fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            startActivity(new Intent(SelectionPoiActivity.this,HomeActivity.class));
            finish();
            // Returning true marks the key as handled, so the default back handling does not also
            // run.
            return true;
        }

        // All other keys, and repeats of Back, get the standard Activity handling.
        return super.onKeyDown(keyCode, event);
    }
}
