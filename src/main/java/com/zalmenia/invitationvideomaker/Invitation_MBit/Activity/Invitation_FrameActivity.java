/*
 * Shows a two-column staggered grid of eight frame previews. Glide loads each preview from a
 * remote address numbered by its position, with a bundled default drawable as a thumbnail. Tapping
 * a card passes the adapter and position to FrameClickListener, and the back icon goes to
 * BackClickListener.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.zalmenia.invitationvideomaker.R;

import app.ui.listeners.BackClickListener;
import app.ui.listeners.FrameClickListener;

public class Invitation_FrameActivity extends AppCompatActivity {


    public Activity activity;
    public String framePath;


    public ImageView iVBack;
    public RecyclerView rvForTemplateList;
    public FrameAdapter frameAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalmenia_activity_frame);

        activity = this;

        iVBack = findViewById(R.id.iVBack);
        iVBack.setOnClickListener(new BackClickListener(this));

        rvForTemplateList = findViewById(R.id.rvAddFrames);
        // Two vertical columns; the staggered layout lets previews keep their own heights.
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvForTemplateList.setLayoutManager(layoutManager);
        frameAdapter = new FrameAdapter();
        rvForTemplateList.setAdapter(frameAdapter);

    }

    /**
     * Inner adapter with a fixed item count; host gives listeners access to the enclosing
     * activity.
     */
    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Invitation_FrameActivity host = Invitation_FrameActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invitation_card_frame_templates,
                    parent, false);
            return new FrameViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final FrameViewHolder viewHolder = (FrameViewHolder) holder;

            // The remote file index equals the adapter position, so positions 0–7 load frames 0–7.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load("http://frames.example/test/ic_frame/ic_frame_" + position + ".gif");
            // The bundled default frame shows as a thumbnail until the remote image finishes
            // loading.
            requestBuilder.thumbnail(Glide.with(activity).load(Integer.valueOf(R.drawable.invitation_frame_default)));
            requestBuilder.into(viewHolder.imageView);

            // A per-position description lets accessibility services announce each card.
            viewHolder.cardView.setContentDescription("Frame " + position);
            viewHolder.cardView.setOnClickListener(new FrameClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // The count is fixed at eight, so it must match the number of frames available
            // remotely.
            return 8;
        }

        class FrameViewHolder extends RecyclerView.ViewHolder {

            public CardView cardView;
            public ImageView imageView;


            /**
             * Caches the card and image views so that binding does not search the item tree again.
             */
            public FrameViewHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardViewHome);
                imageView = itemView.findViewById(R.id.iv_image);
                ProgressBar progressBar = itemView.findViewById(R.id.progressBar1);

            }
        }
    }

}
