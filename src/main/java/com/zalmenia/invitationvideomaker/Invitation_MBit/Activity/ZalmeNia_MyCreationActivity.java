/*
 * Shows the app's saved videos in a two-column grid. onCreate wires two toggle-style buttons and
 * calls videoData. videoData walks the "Video" directory recursively via findVideos and turns each
 * .mp4 path into an Invitation_Details named by getFileNameFromPath. It then reverses the list,
 * prepends a blank entry and hands the list to ZalmeNia_LyricalVideoAdapter. The status button
 * opens ZalmeNia_StatusCreationActivity, and when nothing is found llEmpty replaces the grid.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.ZalmeNia_LyricalVideoAdapter;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_Details;
import com.zalmenia.invitationvideomaker.R;

import app.ui.listeners.VideoOpenListener;
import app.util.AngleUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ZalmeNia_MyCreationActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public ZalmeNia_LyricalVideoAdapter videoAdapter;
    public Intent intent;
    public Button btnParticle, btnVideoStatus;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView rvVideoData;
    public LinearLayout llEmpty;

    public void findVideos(File directory, ArrayList<String> videos) {
        try {
            // listFiles returns null for a non-directory or on I/O error. The files.length read
            // then throws, the catch below absorbs it, and nothing is added.
            File[] files = directory.listFiles();
            int index = 0;

            for(int count = files.length; index < count; ++index) {
                File file = files[index];
                if (file.isDirectory()) {
                    this.findVideos(file, videos);
                } else if (file.getAbsolutePath().contains(".mp4")) {
                    videos.add(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getFileNameFromPath(String path) {
        // For "/x/Video/party.mp4" this gives "party". A path with no slash is kept whole, since
        // -1 + 1 is 0. A name like ".hidden" keeps its dot because dotIndex 0 is not above 0.
        path = path.substring(path.lastIndexOf("/") + 1);
        int dotIndex = path.lastIndexOf(".");
        return dotIndex > 0 ? path.substring(0, dotIndex) : path;
    }

    @Override
    public void onClick(View view) {
        // Both cases only restyle the two buttons. Only the status case opens another screen, and
        // this screen stays under it.
        switch(view.getId()) {
            case R.id.btnParticle:
                this.btnParticle.setBackground(this.getResources().getDrawable(R.drawable.zalmenia_ic_btn));
                this.btnVideoStatus.setBackground(this.getResources().getDrawable(R.drawable.invitation_button_null));
                this.btnParticle.setTextColor(this.getResources().getColor(R.color.white));
                this.btnVideoStatus.setTextColor(this.getResources().getColor(R.color.black));
                break;
            case R.id.btnVideoStatus:
                this.btnParticle.setBackground(this.getResources().getDrawable(R.drawable.invitation_button_null));
                this.btnVideoStatus.setBackground(this.getResources().getDrawable(R.drawable.zalmenia_ic_btn));
                this.btnParticle.setTextColor(this.getResources().getColor(R.color.black));
                this.btnVideoStatus.setTextColor(this.getResources().getColor(R.color.white));
                // activity is set in onCreate, so this click path depends on onCreate having run.
                intent = new Intent(activity, ZalmeNia_StatusCreationActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.zalmenia_activity_my_creation);
        this.activity = this;
        Invitation_Methods.toolbar(this.activity, "My Creation");
        this.btnParticle = (Button)this.findViewById(R.id.btnParticle);
        this.btnVideoStatus = (Button)this.findViewById(R.id.btnVideoStatus);
        this.llEmpty = (LinearLayout)this.findViewById(R.id.llEmpty);
        this.rvVideoData = (RecyclerView)this.findViewById(R.id.rvVideoData);
        this.btnParticle.setOnClickListener(this);
        this.btnVideoStatus.setOnClickListener(this);
        // This runs after the views are found, because videoData uses rvVideoData and llEmpty.
        this.videoData();
    }

    /**
     * These lists are filled at construction. videoData appends to them without clearing, so a
     * second call would duplicate every entry.
     */
    public ArrayList<String> videoList = new ArrayList<String>();

    public ArrayList<Invitation_Details> list = new ArrayList<Invitation_Details>();

    public void videoData() {
        try {
            File directory = new File(Invitation_Methods.getDirectory("Video", this.activity));
            this.findVideos(directory, this.videoList);

            for(int i = 0; i < this.videoList.size(); ++i) {
                String path = this.videoList.get(i);
                Invitation_Details details = new Invitation_Details();
                details.setName(this.getFileNameFromPath(path));
                details.setVideoUrl(path);
                this.list.add(details);
            }

            Log.e("###", (new Gson()).toJson(this.list));
            // This flips the depth-first discovery order; it is not a sort by date or name.
            Collections.reverse(this.list);
            // The adapter's row 0 is its ad row, so the videos start at position 1.
            if (this.list.size() > 0) {
                // For example, three found videos give a list of four.
                this.list.add(0, new Invitation_Details());
            }
            this.gridLayoutManager = new GridLayoutManager(this.activity, 2);
            this.rvVideoData.setLayoutManager(this.gridLayoutManager);
            this.videoAdapter = new ZalmeNia_LyricalVideoAdapter(this.activity, this.list, new VideoOpenListener(this));
            this.rvVideoData.setAdapter(this.videoAdapter);
            // This can only be true when no video was found, since the blank entry is added only
            // for a non-empty list.
            if (this.list.size() == 0) {
                this.llEmpty.setVisibility(View.VISIBLE);
                this.rvVideoData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception, such as one from getDirectory, is printed, and the screen stays as
            // far as setup got.
            System.out.println(AngleUtil.newStringBuilder("HHH...").append(e.toString()).toString());
        }

    }
}
