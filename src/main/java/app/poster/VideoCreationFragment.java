/*
 * Shows the videos saved in the app's "Video" directory as a two-column staggered grid.
 * onCreateView stores the host activity, then loadVideos walks the directory tree for paths
 * containing ".mp4". Each path is wrapped with its bare file name in an Invitation_Details, and
 * the list is reversed and bound to VideoAdapter. Glide draws each card image from the video file,
 * and a tap opens the player with that path through VideoItemClickListener.
 */
package app.poster;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_Details;
import com.zalmenia.invitationvideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VideoCreationFragment extends Fragment {
    /**
     * Set in onCreateView and null until then; it serves as the Glide context and the intent
     * source.
     */
    public Activity activity;
    public RecyclerView recyclerView;
    /**
     * Shared by the adapter and VideoItemClickListener, so a tapped position resolves against the
     * same reversed order that is shown.
     */
    public ArrayList<Invitation_Details> videoList = new ArrayList();
    public ArrayList<String> videoPaths = new ArrayList();

    /**
     * Static accessors let the separate listener class reach the activity and the list.
     */
    public static Activity getActivity(VideoCreationFragment videoCreationFragment) {
        return videoCreationFragment.activity;
    }

    public static ArrayList getVideoList(VideoCreationFragment videoCreationFragment) {
        return videoCreationFragment.videoList;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.zalmenia_fragment_video_creation, viewGroup, false);
        activity = getActivity();
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rvVideoCreation);
        loadVideos();
        return inflate;
    }

    /**
     * Collects depth first. Subdirectories are recursed into, and any other path containing ".mp4"
     * anywhere is added, so "/Video/a.mp4.tmp" matches too. File.listFiles returns null for a
     * missing or unreadable directory; the resulting exception is caught, so that branch adds
     * nothing.
     */
    public void collectVideos(File file, ArrayList<String> arrayList) {
        try {
            File[] listFiles = file.listFiles();
            for (File file2 : listFiles) {
                if (file2.isDirectory()) {
                    collectVideos(file2, arrayList);
                } else if (file2.getAbsolutePath().contains(".mp4")) {
                    arrayList.add(file2.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips the directory and the last extension: "/sdcard/Video/party.mp4" gives "party", and
     * "a.b.mp4" gives "a.b". ".mp4" keeps its leading dot, because that dot is at index 0.
     */
    public String getFileName(String str) {
        int lastIndexOf = str.lastIndexOf("/");
        String substring = str.substring(lastIndexOf + 1);
        lastIndexOf = substring.lastIndexOf(".");
        if (lastIndexOf > 0) {
            substring = substring.substring(0, lastIndexOf);
        }
        return substring;
    }

    /**
     * Neither list is cleared, so each call appends to whatever earlier calls collected.
     */
    public void loadVideos() {
        collectVideos(new File(Invitation_Methods.getDirectory("Video", activity)), this.videoPaths);
        for (int i = 0; i < this.videoPaths.size(); i++) {
            String videoPath = this.videoPaths.get(i);
            Invitation_Details invitation_Details = new Invitation_Details();
            invitation_Details.setName(getFileName(videoPath));
            invitation_Details.setVideoUrl(videoPath);
            this.videoList.add(invitation_Details);
        }
        Log.e("###", new Gson().toJson(this.videoList));
        // Reversing flips the collection order, so the last path found is shown first; nothing is
        // sorted by date.
        Collections.reverse(this.videoList);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        this.recyclerView.setAdapter(new VideoAdapter(this.videoList));
    }

    /**
     * Adapter over the same list object as videoList. Each bind loads the video path through Glide
     * and attaches a click listener holding that row's position.
     */
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public final VideoCreationFragment fragment = VideoCreationFragment.this;
        public ArrayList<Invitation_Details> items;

        class VideoViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public ImageView thumbnail;

            public VideoViewHolder(View view) {
                super(view);
                this.cardView = (CardView) view.findViewById(R.id.cardViewHome);
                this.thumbnail = (ImageView) view.findViewById(R.id.iv_image);
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
            }
        }

        public VideoAdapter(ArrayList<Invitation_Details> arrayList) {
            this.items = arrayList;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zalmenia_item_card_videocreation, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(VideoViewHolder videoViewHolder, int position) {
            // Glide decodes a still frame from the local video file at this path.
            RequestBuilder<Drawable> request = Glide.with(VideoCreationFragment.getActivity(VideoCreationFragment.this)).load(this.items.get(position).getVideoUrl());
            // the loader drawable is shown as thumbnail until the video frame is ready
            request.thumbnail(Glide.with(VideoCreationFragment.getActivity(VideoCreationFragment.this)).load(Integer.valueOf(R.drawable.zalmenia_image_loader)));
            request.into(videoViewHolder.thumbnail);
            videoViewHolder.cardView.setOnClickListener(new VideoItemClickListener(this, position));
        }
    }
}
