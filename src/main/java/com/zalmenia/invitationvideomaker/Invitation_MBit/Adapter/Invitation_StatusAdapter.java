/*
 * Adapter for the status video grid with two view types. Position 0 is always the header, and
 * every other position is a video cell. Each cell loads a thumbnail from the entry's video URL,
 * shows its name, and hands taps to a StatusClickListener built from this adapter and the holder.
 * Cell size is fixed per holder from the screen metrics.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.ZalmeNia_ItemClickListener;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_Details;
import com.zalmenia.invitationvideomaker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.common.view.util.AngleUtil;
import app.invitation.listeners.StatusClickListener;

import java.util.ArrayList;

/**
 * Adapter for the status video grid. Position 0 is the header row; every other position binds
 * an entry of list.
 */
public class Invitation_StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type constants; getItemViewType and onCreateViewHolder must agree on these two
     * values.
     */
    public int ITEM_DATA = 0;
    public int ITEM_HEADER = 1;

    public Activity activity;
    public ArrayList<Invitation_Details> list;
    public ZalmeNia_ItemClickListener itemClickListener;

    public Invitation_StatusAdapter(Activity activity, ArrayList<Invitation_Details> listData, ZalmeNia_ItemClickListener itemClickListener) {
        this.activity = activity;
        this.list = listData;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        if (getItemViewType(position) == ITEM_DATA) {
            ItemHolder nholder = (ItemHolder) view;
            // Position is used directly as the list index. Index 0 is the header's slot, so the
            // list's first entry is never bound.
            Invitation_Details wp = list.get(position);

            // Glide loads a frame from the video URL, centre-cropped, with the launcher icon while
            // loading or on failure.
            Glide.with(activity).load(wp.getVideoUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.zalmenia_ic_launcher))
                    .into(nholder.imgThumbnail);
            nholder.tvTitle.setText(wp.getName());

            // The listener gets the holder, not a fixed position, so it can read the holder's
            // current position when tapped.
            nholder.llMain.setOnClickListener(new StatusClickListener(this, nholder));
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMain;
        public TextView tvTitle;
        public ImageView imgThumbnail;

        public ItemHolder(View v) {
            super(v);
            llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            imgThumbnail = (ImageView) itemView.findViewById(R.id.imgThumbnail);

            // Each cell is half the screen wide and 40% of the screen high.
            llMain.getLayoutParams().width = itemView.getResources().getDisplayMetrics().widthPixels / 2;
            // For example, on a 1080 by 1920 screen the cell is 540 px wide and 1920 / 2.5 = 768
            // px high; the int cast truncates any fraction.
            llMain.getLayoutParams().height = (int) (itemView.getResources().getDisplayMetrics().heightPixels / 2.5);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and this holds even when the list is empty of real
        // videos.
        return position == 0 ? ITEM_HEADER : ITEM_DATA;
    }

    @Override
    public int getItemCount() {
        // The count equals the list size, with the header taking the slot of entry 0; an empty
        // list shows no header either.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_DATA) {
            return new ItemHolder(AngleUtil.inflate(parent, R.layout.zalmenia_item_status_video, parent, false));
        }
        // Any view type other than ITEM_DATA gets the header layout.
        return new HeaderHolder(AngleUtil.inflate(parent, R.layout.zalmenia_item_status_header, parent, false));
    }
}
