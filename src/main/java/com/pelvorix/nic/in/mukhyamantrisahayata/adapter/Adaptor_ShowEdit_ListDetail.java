/*
 * Binds each FireInfo to a list_row view, reusing recycled views. It shows the officer name with
 * the officer id, then "#" with the record id and the entry date, and decodes the stored photo
 * bytes into the thumbnail.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.FireInfo;

import java.util.ArrayList;

/**
 * Rows of saved records: name, officer, id, date and photo.
 */
public class Adaptor_ShowEdit_ListDetail extends BaseAdapter {
    Context context;
    /**
     * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged.
     */
    ArrayList<FireInfo> data;

    public Adaptor_ShowEdit_ListDetail(Context context, ArrayList<FireInfo> data) {
        this.context = context;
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
        // Uses the record's own id rather than its position, so a ListView click listener's id
        // argument is that record id.
        return data.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
        }
        FireInfo fireInfo = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(fireInfo.getOfficerName() + " (" + fireInfo.getOfficerId() + ")");
        ((TextView) convertView.findViewById(R.id.tv_detail)).setText("#" + fireInfo.getId() + "  " + fireInfo.getEntry_Date());
        // A null photo clears the image, which matters because a recycled view may still hold the
        // previous row's bitmap. decodeByteArray returns null for bytes it can't decode, which
        // also clears it.
        byte[] photo = fireInfo.getPhoto1();
        ((ImageView) convertView.findViewById(R.id.img_thumb))
                .setImageBitmap(photo == null ? null : BitmapFactory.decodeByteArray(photo, 0, photo.length));
        return convertView;
    }
}
