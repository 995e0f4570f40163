/*
 * Shows theme choices in a RecyclerView with a single row type. Each row loads its icon drawable
 * by resource id through Glide, shows the name with "%20" turned into spaces, and hands clicks to
 * a ThemeClickListener built with this adapter and the row's position. The constructor keeps a
 * reference to the given list, so later changes show once the owner notifies the adapter.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.ZalmeNia_ItemClickListener;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.ZalmeNia_ThemeDetails;
import com.zalmenia.invitationvideomaker.R;

import app.common.view.util.AngleUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.invitation.listeners.ThemeClickListener;

import java.util.ArrayList;

public class ZalmeNia_ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int ITEM_DATA = 0;

    public Activity activity;
    public ArrayList<ZalmeNia_ThemeDetails> list;
    public ZalmeNia_ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        int viewType = getItemViewType(position);

        if (viewType == ITEM_DATA) {
            ItemHolder nholder = (ItemHolder) view;
            ZalmeNia_ThemeDetails wp = list.get(position);

            // Integer.valueOf selects Glide's resource-id load, so getIcon must return a drawable
            // id. The default icon is requested as the thumbnail and stays visible until the main
            // image is ready.
            RequestBuilder<Drawable> iconRequest = Glide.with(activity).load(Integer.valueOf(wp.getIcon()));
            iconRequest.thumbnail(Glide.with(activity).load(Integer.valueOf(R.drawable.invitation_default_icon)));
            iconRequest.into(nholder.imgIcon);

            // For example, "Royal%20Gold" becomes "Royal Gold"; other escapes are left as they
            // are.
            String name = wp.getName().replaceAll("%20", " ");
            nholder.tvName.setText(name);

            // The position is fixed when the row is bound, and each rebind gives the holder a new
            // listener in place of the old one.
            nholder.llMain.setOnClickListener(new ThemeClickListener(this,position));
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMain;
        public TextView tvName;
        public ImageView imgIcon;


        public ItemHolder(View v) {
            super(v);

            llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;
            // Icons take one sixth of the screen width, e.g. 180 px on a 1080 px wide display; the
            // height is left to the layout.
            imgIcon.getLayoutParams().width = width / 6;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_DATA;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns ITEM_DATA, so the null branch is not reached.
        if (viewType == ITEM_DATA) {
            return new ItemHolder(AngleUtil.inflate(parent, R.layout.zalmenia_item_theme, parent, false));
        } return null;
    }

    public ZalmeNia_ThemeAdapter(Activity activity, ArrayList<ZalmeNia_ThemeDetails> listData, ZalmeNia_ItemClickListener itemClickListener) {
        this.activity = activity;
        this.list = listData;
        this.itemClickListener = itemClickListener;
    }
}
