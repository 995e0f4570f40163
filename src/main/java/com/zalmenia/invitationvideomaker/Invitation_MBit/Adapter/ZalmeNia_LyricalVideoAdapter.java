/*
 * Lists video templates in a RecyclerView where position 0 always gets a native-ad row and every
 * other position gets a video card. The constructor builds per-position thumbnail and lyric-image
 * lists by repeating shuffled copies of static pools in Invitation_LaunchActivity, then picks the
 * first tag interval. When a row is bound, an entry whose video URL looks like a web address uses
 * the pooled images plus a caption and may show a "New", "Hot" or "Trending" tag. Any other entry
 * loads its video URL itself as the thumbnail and hides the lyric views.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_LaunchActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.ZalmeNia_ItemClickListener;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_Details;
import com.zalmenia.invitationvideomaker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import app.common.view.util.AngleUtil;
import app.invitation.listeners.LyricalItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZalmeNia_LyricalVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int ITEM_DATA = 0;
    public int ITEM_AD = 1;

    public Activity activity;
    public ArrayList<Invitation_Details> list;
    public ArrayList<String> listThumb = new ArrayList<>();
    public ArrayList<String> listLyric = new ArrayList<>();
    public ZalmeNia_ItemClickListener itemClickListener;
    /**
     * Starts at 0, and the modulo in onBindViewHolder would throw at 0, so getTag must run in the
     * constructor before any row is bound.
     */
    public int randNum = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        int viewType = getItemViewType(position);

        if (viewType == ITEM_DATA) {

            ItemHolder nholder = (ItemHolder) view;
            Invitation_Details wp = list.get(position);

            boolean isWebUrl = false;
            Pattern p = Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$");
            Matcher m = p.matcher(wp.getVideoUrl());
            if (m.find()) {
                isWebUrl = true;
            } else {
                isWebUrl = false;
            }

            if (isWebUrl) {
                // listThumb and listLyric are indexed by adapter position, which is why the
                // constructor fills them to at least list.size() entries.
                String path = listThumb.get(position);
                RequestBuilder<Drawable> thumbRequest = Glide.with(activity).load(path);
                thumbRequest.apply(new RequestOptions().centerCrop().placeholder(R.drawable.zalmenia_ic_launcher));
                thumbRequest.thumbnail(Glide.with(activity).load(Integer.valueOf(R.drawable.zalmenia_image_loader)));
                thumbRequest.into(nholder.imgThumbnail);

                String pathLyrics = listLyric.get(position);
                RequestBuilder<Drawable> lyricsRequest = Glide.with(activity).load(pathLyrics);
                lyricsRequest.thumbnail(Glide.with(activity).load(Integer.valueOf(R.drawable.invitation_box_transparent)));
                lyricsRequest.into(nholder.imgLyrics);
                nholder.imgLyrics.setVisibility(View.VISIBLE);
                nholder.tvLyrics.setVisibility(View.VISIBLE);

                String name = wp.getName().replaceAll("%20", " ");
                nholder.tvTitle.setText(name);

                // The title keeps underscores but the caption drops them: "My_Song%20Two" shows as
                // "My_Song Two" in the title and "My Song Two" in the caption.
                name = name.replaceAll("_", " ");
                nholder.tvLyrics.setText(name);

                // every randNum-th item shows a random tag
                if (position % randNum == randNum - 1) {
                    nholder.llTag.setVisibility(View.VISIBLE);

                    String tag = getTagName();
                    nholder.tvTag.setText(tag);
                    Invitation_Methods.bounceContinue(nholder.tvTag);

                    // Re-rolls randNum after each tag, so the spacing varies. With randNum 4 a tag
                    // shows at position 3; if the new value is 3, the next tag lands at position
                    // 5, since 5 % 3 == 2. Rows bound again while scrolling back use whatever
                    // value is current.
                    getTag();
                } else {
                    nholder.llTag.setVisibility(View.GONE);
                }
            } else {
                RequestBuilder<Drawable> thumbRequest = Glide.with(activity).load(wp.getVideoUrl());
                thumbRequest.apply(new RequestOptions().centerCrop().placeholder(R.drawable.zalmenia_ic_launcher));
                thumbRequest.thumbnail(Glide.with(activity).load(Integer.valueOf(R.drawable.zalmenia_image_loader)));
                thumbRequest.into(nholder.imgThumbnail);

                nholder.tvTitle.setText(wp.getName());

                // The lyrical branch shows these again when the holder is recycled for it.
                nholder.imgLyrics.setVisibility(View.GONE);
                nholder.tvLyrics.setVisibility(View.GONE);
                nholder.llTag.setVisibility(View.GONE);
            }

            nholder.llMain.setOnClickListener(new LyricalItemClickListener(this,nholder));
        } else if (viewType == ITEM_AD) {
            AdHolder adHolder = (AdHolder) view;
        }
    }

    public ZalmeNia_LyricalVideoAdapter(Activity activity, ArrayList<Invitation_Details> listData, ZalmeNia_ItemClickListener itemClickListener) {
        this.activity = activity;
        this.list = listData;
        this.itemClickListener = itemClickListener;

        // getThumb and getLyric read list.size(), so they must run after list is assigned.
        getThumb();
        getLyric();
        getTag();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMain;
        public TextView tvTitle, tvLyrics, tvTag;
        public ImageView imgThumbnail, imgLyrics;
        public LinearLayout llTag;

        public ItemHolder(View v) {
            super(v);

            llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            imgThumbnail = (ImageView) itemView.findViewById(R.id.imgThumbnail);
            imgLyrics = (ImageView) itemView.findViewById(R.id.imgLyrics);
            tvLyrics = (TextView) itemView.findViewById(R.id.tvLyrics);
            llTag = (LinearLayout) itemView.findViewById(R.id.llTag);
            tvTag = (TextView) itemView.findViewById(R.id.tvTag);

            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;

            // Each card is half the screen wide and height/2.5 tall, e.g. 540 by 936 px on a 1080
            // by 2340 display; the cast drops any fraction.
            llMain.getLayoutParams().width = width/2;
            llMain.getLayoutParams().height = (int) (height/2.5);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always maps to the ad row, so list.get(0) is never bound as a video card.
        if (position == 0){
            return ITEM_AD;
        } return  ITEM_DATA;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_DATA) {
            return new ItemHolder(AngleUtil.inflate(parent, R.layout.zalmenia_item_lyrical_video, parent, false));
        } else if (viewType == ITEM_AD) {
            return new AdHolder(AngleUtil.inflate(parent, R.layout.zalmenia_item_native_ad, parent, false));
        } return null;
    }

    public class AdHolder extends RecyclerView.ViewHolder {
        public TextView tvLabel;
        public RelativeLayout mRelativeFBAdmob;

        public AdHolder(View v) {
            super(v);
            tvLabel = (TextView) v.findViewById(R.id.tvLabel);

            mRelativeFBAdmob = (RelativeLayout) v.findViewById(R.id.mRelativeFBAdmob);
        }
    }

    public void getThumb() {
        // The shuffle runs once, in place, on the static pool read through
        // Invitation_LaunchActivity, so other readers of that list see the new order. Every copy
        // appended below repeats that same order: for example, a pool of 4 for a list of 10 is
        // appended three times, giving 12 entries.
        Collections.shuffle(Invitation_LaunchActivity.listThumbs);
        // The pool is appended whole until it covers list.size(); an empty pool adds nothing.
        while (!Invitation_LaunchActivity.listThumbs.isEmpty() && list.size() > listThumb.size()) {
            listThumb.addAll(Invitation_LaunchActivity.listThumbs);
        }
    }
    public void getLyric() {
        // Reorders the shared lyric pool in place, just as getThumb does for thumbnails.
        Collections.shuffle(Invitation_LaunchActivity.listLyrics);
        // Same rule as getThumb().
        while (!Invitation_LaunchActivity.listLyrics.isEmpty() && list.size() > listLyric.size()) {
            listLyric.addAll(Invitation_LaunchActivity.listLyrics);
        }
    }

    // picks the next tag interval, from 3 to 6
    public void getTag() {
        Random random = new Random();
        int min = 3;
        int max = 6;
        // nextInt(4) gives 0 to 3; adding 3 gives 3 to 6 inclusive.
        randNum = random.nextInt((max - min) + 1) + min;
    }

    public String getTagName() {
        String[] tagArray = {"New", "Hot", "Trending"};

        Random r = new Random();
        // Each call picks one of the three labels with equal chance, so the same row can show a
        // different label when it is bound again.
        return tagArray[r.nextInt(tagArray.length)];
    }
}
