/*
 * Binds each PoiInfo to a list_row view and wires that row's Edit button. The button launches
 * EntryActivity with the entry's serial number, an "isEdit" of "Yes" and its POI type and name,
 * then finishes the hosting activity.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.EntryActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoiInfo;

import java.util.ArrayList;

/**
 * Rows of saved POI entries: name, sub-type, category, date and photo 1. A row's Edit button opens
 * the entry in EntryActivity in edit mode.
 */
public class RegistrationAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Keeps the caller's list itself rather than a copy.
     */
    ArrayList<PoiInfo> data;

    public RegistrationAdapter(Activity activity, ArrayList<PoiInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_row, parent, false);
        }
        // Final so the listener captures this entry. The listener is set again on every bind, so a
        // recycled row always edits the entry it now shows.
        final PoiInfo poiInfo = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(poiInfo.getPoiName());
        ((TextView) convertView.findViewById(R.id.tv_detail)).setText(poiInfo.getPoi_SubType_Name() + " (" + poiInfo.getPOI() + ")\n" + poiInfo.getEntry_Date());
        ImageView thumbnail = convertView.findViewById(R.id.img_thumb);
        byte[] photo = poiInfo.getPhoto1();
        thumbnail.setImageBitmap(photo == null ? null : BitmapFactory.decodeByteArray(photo, 0, photo.length));
        // Made visible on every bind, because Adaptor_ShowEdit_ListDetail uses the same list_row
        // and leaves btn_edit as the layout sets it.
        View edit = convertView.findViewById(R.id.btn_edit);
        edit.setVisibility(View.VISIBLE);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EntryActivity.class);
                intent.putExtra("KeyId", poiInfo.getSlno());
                intent.putExtra("isEdit", "Yes");
                intent.putExtra("POI", poiInfo.getPoi_Type());
                intent.putExtra("POI_Name", poiInfo.getPOI());
                activity.startActivity(intent);
                // The list screen closes, so returning from the edit needs a new list screen.
                activity.finish();
            }
        });
        return convertView;
    }
}
