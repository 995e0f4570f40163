/*
 * Feeds a gallery-style list of fonts stored as asset paths. Each row is a TextView showing the
 * file name without folder or extension, drawn in that font itself. The row is marked selected
 * from the model's isSelected flag. addAll replaces the content and refreshes the list.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_FontModel;
import com.zalmenia.invitationvideomaker.R;

import java.util.ArrayList;

/**
 * Gallery adapter for the text fonts: each row shows the font's name in that font, marked when
 * its isSelected is set.
 */
public final class Invitation_FontAdapter extends BaseAdapter {
    public LayoutInflater infalter;
    public Activity mContext;
    public ArrayList<Invitation_FontModel> data = new ArrayList<>();

    public Invitation_FontAdapter(Activity mContext) {
        this.mContext = mContext;
        // The inflater is taken once here and reused for every row that has no recycled view.
        infalter = (LayoutInflater) this.mContext.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list is replaced, not appended to.
     */
    public void addAll(ArrayList<Invitation_FontModel> mData) {
        data.clear();
        data.addAll(mData);
        notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    public Invitation_FontModel getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across addAll.
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; the item layout's root must be a TextView for this cast
        // to hold.
        TextView rowView = (TextView) convertView;
        if (rowView == null) {
            rowView = (TextView) infalter.inflate(R.layout.invitation_font_item, null);
        }
        String font = data.get(position).font;
        // "font/Oswald Regular.ttf" shows as "Oswald Regular"
        rowView.setText(font.substring(font.lastIndexOf('/') + 1, font.lastIndexOf('.')));
        try {
            // createFromAsset throws a RuntimeException when the asset cannot be read. The catch
            // then falls back to the default typeface, so one bad font does not break the list.
            rowView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), font));
        } catch (RuntimeException e) {
            rowView.setTypeface(Typeface.DEFAULT);
        }
        // Setting selected on every bind also clears the mark on recycled rows that were selected
        // before.
        rowView.setSelected(data.get(position).isSelected);
        return rowView;
    }
}
