/*
 * Backs a list of color swatches built from ZalmeNia_ColorModel entries, each holding a color
 * string and a selected flag. addAll replaces the whole list and triggers a redraw. getView reuses
 * row views through a ViewHolder stored in the view tag, paints each swatch and shows a check mark
 * on selected entries only.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.ZalmeNia_ColorModel;
import com.zalmenia.invitationvideomaker.R;

import java.util.ArrayList;

public final class Invitation_ColorAdapter extends BaseAdapter {
    public String TAG = Invitation_ColorAdapter.class.getSimpleName();

    public LayoutInflater infalter;
    public Activity mContext;
    public ArrayList<ZalmeNia_ColorModel> data = new ArrayList<>();

    public Invitation_ColorAdapter(Activity mContext) {
        this.mContext = mContext;
        infalter = (LayoutInflater) this.mContext.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addAll(ArrayList<ZalmeNia_ColorModel> mData) {
        try {
            // Clearing before copying makes this a replace rather than an append. If mData is
            // null, the copy throws after the clear, so the list ends up empty and the refresh
            // below still runs.
            data.clear();
            data.addAll(mData);
        } catch (Exception e) {
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    public ZalmeNia_ColorModel getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final ViewHolder holder;
        if (rowView == null) {
            rowView = infalter.inflate(R.layout.zalmenia_item_color, null);

            // The holder is built once per inflated row and kept as its tag, so recycled rows skip
            // the findViewById lookups.
            holder = new ViewHolder();
            holder.iv_color = (ImageView) rowView.findViewById(R.id.iv_color);
            holder.iv_selected = (ImageView) rowView.findViewById(R.id.iv_selected);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        try {
            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB". A string it rejects
            // throws and is caught below, which leaves the recycled row's views as they were.
            holder.iv_color.setBackgroundColor(Color.parseColor(data.get(position).color));
            holder.iv_color.setContentDescription(data.get(position).color);

            // Both branches are needed because a recycled row may still show the check mark of an
            // earlier entry.
            if (data.get(position).isSelected){
                holder.iv_selected.setVisibility(View.VISIBLE);
            } else {
                holder.iv_selected.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        return rowView;
    }

    public class ViewHolder {
        public ImageView iv_color,iv_selected;
    }
}
