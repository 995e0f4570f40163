/*
 * Collects every path containing .mp4 under the "Video Status" directory, recursing into
 * subfolders, and shows them in a two-column grid with the most recently modified first. onCreate
 * sets the shared Invitation_AppController.isDownloaded flag and calls VideoData. VideoData fills
 * videoList through findVideos, turns each path into an Invitation_Details named by
 * getFileNameFromPath, and hands the list to Invitation_StatusAdapter. When no file matches, the
 * grid is hidden and the empty layout is shown instead.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.Invitation_StatusAdapter;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_Details;
import com.zalmenia.invitationvideomaker.R;

import app.ui.listeners.HeaderSpanLookup;
import app.ui.listeners.StatusItemClickListener;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ZalmeNia_StatusCreationActivity extends AppCompatActivity {
    public Activity activity;
    public RecyclerView rvVideoData;
    public GridLayoutManager gridLayoutManager;
    public LinearLayout llEmpty;
    public ArrayList<String> videoList=new ArrayList<>();
    /**
     * Items handed to the adapter. After VideoData, position 0 holds an all-empty
     * Invitation_Details whenever at least one video was found.
     */
    public ArrayList<Invitation_Details> list = new ArrayList<Invitation_Details>();
    public Invitation_StatusAdapter verticalVideoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalmenia_status_creation);
        activity = ZalmeNia_StatusCreationActivity.this;
        Invitation_Methods.toolbar(activity, "My Video Status");
        Invitation_AppController.isDownloaded=true;
        llEmpty=(LinearLayout)findViewById(R.id.llEmpty);
        rvVideoData = (RecyclerView) findViewById(R.id.rvVideoData);
        VideoData();

    }

    public void VideoData() {
        try {
            File file = new File(Invitation_Methods.getDirectory("Video Status",activity));

            findVideos(file, videoList);
            // oldest first, so the reverse below puts the newest first
            Collections.sort(videoList, (a, b) -> Long.compare(new File(a).lastModified(), new File(b).lastModified()));


            for (int i = 0; i < videoList.size(); i++) {

                String path=videoList.get(i);

                Invitation_Details invitation_details = new Invitation_Details();
                // For example, ".../Video Status/party.final.mp4" gets the name "party.final",
                // since only the last dot and what follows it are dropped.
                invitation_details.setName(getFileNameFromPath(path));
                invitation_details.setVideoUrl(path);
                list.add(invitation_details);
            }

            Log.e("###", new Gson().toJson(list));
            // With files modified at times 5 and 9, list goes from [5, 9] to [9, 5]. This must
            // happen before the header item is inserted at 0, or the header would end up last.
            Collections.reverse(list);

            gridLayoutManager = new GridLayoutManager(activity, 2);

            gridLayoutManager.setSpanSizeLookup(new HeaderSpanLookup(ZalmeNia_StatusCreationActivity.this));

            rvVideoData.setLayoutManager(gridLayoutManager);

            // empty entry at position 0 for the header row, when there are videos
            if (list.size() > 0) {
                list.add(0, new Invitation_Details("", "", "", ""));
            }

            verticalVideoAdapter = new Invitation_StatusAdapter(ZalmeNia_StatusCreationActivity.this, list, new StatusItemClickListener(ZalmeNia_StatusCreationActivity.this));
            rvVideoData.setAdapter(verticalVideoAdapter);

            // Size is 0 only when nothing was found, because the header item is added only to a
            // non-empty list, so the grid never shows a lone header.
            if(list.size()==0){
                llEmpty.setVisibility(View.VISIBLE);
                rvVideoData.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            // Any exception here, including one from getDirectory, is only printed, leaving
            // whatever views were set up so far and no empty state.
            System.out.println("HHH..." + e.toString());

        }
    }
    /**
     * Walks the tree depth first, recursing into each subfolder. listFiles returns null when file
     * is not a readable directory, and the resulting exception is caught inside that call, so only
     * that folder is skipped while its parent's walk continues.
     */
    public void findVideos(File file, ArrayList<String> videoList) {
        try {
            File listFile[] = file.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    findVideos(listFile[i], videoList);
                } else {
                        // This is a substring test on the whole absolute path, so a name like
                        // clip.mp4.bak, or any file inside a folder whose name contains .mp4, is
                        // listed too.
                        if (listFile[i].getAbsolutePath().contains(".mp4")) {
                            videoList.add(listFile[i].getAbsolutePath());
                        }

                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Drops everything up to the last "/", then the last dot and what follows it. A name with no
     * dot, or only a leading dot such as ".mp4", is kept whole, and a path without "/" is used
     * from index 0.
     */
    public String getFileNameFromPath(final String filePath) {
        final String result = filePath.substring(filePath.lastIndexOf("/") + 1);
        final int dot = result.lastIndexOf(".");
        return dot > 0 ? result.substring(0, dot) : result;
    }

}
