/*
 * Shows overlay choices in a RecyclerView with one row type. Each row loads its thumbnail drawable
 * by resource id through Glide, shows the name with "%20" turned into spaces, and passes clicks to
 * an OverlayClickListener. That listener gets this adapter, the position and the bound entry
 * itself. Unlike the effect and theme adapters, the constructor takes no item click listener.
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

import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_OverlayDetails;
import com.zalmenia.invitationvideomaker.R;

import app.common.view.util.AngleUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.invitation.listeners.OverlayClickListener;

import java.util.ArrayList;

public class ZalmeNia_OverlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int ITEM_DATA = 0;

    public Activity activity;
    public ArrayList<Invitation_OverlayDetails> list;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        int viewType = getItemViewType(position);

        if (viewType == ITEM_DATA) {
            ItemHolder nholder = (ItemHolder) view;
            Invitation_OverlayDetails wp = list.get(position);

            // Integer.valueOf selects Glide's resource-id load, so getThumb must return a drawable
            // id. The default icon is the thumbnail shown until that image has loaded.
            RequestBuilder<Drawable> iconRequest = Glide.with(activity).load(Integer.valueOf(wp.getThumb()));
            iconRequest.thumbnail(Glide.with(activity).load(Integer.valueOf(R.drawable.invitation_default_icon)));
            iconRequest.into(nholder.imgIcon);

            // For example, "Neon%20Frame" becomes "Neon Frame"; other escapes are left as they
            // are.
            String name = wp.getName().replaceAll("%20", " ");
            nholder.tvName.setText(name);

            // Passing wp gives the listener the entry as it was at bind time, next to the position
            // captured at the same moment.
            nholder.llMain.setOnClickListener(new OverlayClickListener(this,position,wp));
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
            // height comes from the layout.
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
            return new ItemHolder(AngleUtil.inflate(parent, R.layout.zalmenia_item_overlay, parent, false));
        } return null;
    }

    public ZalmeNia_OverlayAdapter(Activity activity, ArrayList<Invitation_OverlayDetails> listData) {
        this.activity = activity;
        // The list is kept by reference, so getItemCount always reads its current size.
        this.list = listData;
    }
}
