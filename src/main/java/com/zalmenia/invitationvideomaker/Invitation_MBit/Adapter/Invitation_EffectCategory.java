/*
 * Binds effect categories to rows that each show an icon and a name. Each icon is loaded through
 * Glide from a drawable resource id, with a default icon shown until it is ready. A tap is handed
 * to an EffectCategoryClickListener built from this adapter and the bound position. That listener
 * can reach itemClickListener through the public field.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.ZalmeNia_ItemClickListener;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.ZalmeNia_EffectCategory;
import com.zalmenia.invitationvideomaker.R;

import app.common.view.util.AngleUtil;
import app.invitation.listeners.EffectCategoryClickListener;

import java.util.ArrayList;

/**
 * Adapter for the effect categories of the preview: an icon and a name per row; a tap goes to
 * itemClickListener with the row's position.
 */
public class Invitation_EffectCategory extends RecyclerView.Adapter<Invitation_EffectCategory.ItemHolder> {
    public Activity activity;
    public ArrayList<ZalmeNia_EffectCategory> list;
    public ZalmeNia_ItemClickListener itemClickListener;

    public Invitation_EffectCategory(Activity activity, ArrayList<ZalmeNia_EffectCategory> listData, ZalmeNia_ItemClickListener itemClickListener) {
        this.activity = activity;
        this.list = listData;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ZalmeNia_EffectCategory wp = list.get(position);
        // The icon is a resource id boxed to Integer, so Glide treats it as a drawable resource
        // rather than a path.
        Glide.with(activity).load(Integer.valueOf(wp.getIcon()))
                .thumbnail(Glide.with(activity).load(Integer.valueOf(R.drawable.invitation_default_icon)))
                .into(holder.imgIcon);
        holder.tvName.setText(wp.getName());
        // A new listener per bind captures this row's position; the position is fixed at bind time
        // and is correct only until the list changes without a rebind.
        holder.llMain.setOnClickListener(new EffectCategoryClickListener(this, position));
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
            // Icon width is one sixth of the screen width. For example, 1080 px gives 180 px. It
            // is set once per holder, so rotating needs new holders to change it.
            imgIcon.getLayoutParams().width = itemView.getResources().getDisplayMetrics().widthPixels / 6;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(AngleUtil.inflate(parent, R.layout.zalmenia_item_effect, parent, false));
    }
}
