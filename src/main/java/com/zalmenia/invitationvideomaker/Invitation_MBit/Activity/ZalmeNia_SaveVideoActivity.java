/*
 * Shows the Unity player inside this screen's own layout. When SaveVideo receives a path, it opens
 * Invitation_PlayerActivity with that path under the "videoPath" extra and closes itself. The
 * parent's onCreate builds mUnityPlayer first, so the player already exists when its view is
 * placed in the frame.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.R;

public class ZalmeNia_SaveVideoActivity extends ZalmeNia_UnityPlayerActivity {
    public Activity activity;
    public Button btn;
    public String path;
    public FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalmenia_activity_save_video);
        activity = ZalmeNia_SaveVideoActivity.this;
        path=getIntent().getStringExtra("videoPath");
        frameLayout=findViewById(R.id.frameLayout);
        Invitation_Methods.freeMemory();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the player view beneath any children the frame already has from the layout,
        // and MATCH_PARENT makes it fill the frame.
        frameLayout.addView(mUnityPlayer.getView(), 0, params);
    }

    public void SaveVideo(String videoPath) {

        Intent intent = new Intent(activity, Invitation_PlayerActivity.class);
        intent.putExtra("videoPath", videoPath);
        startActivity(intent);
        finish();
    }

    /**
     * Left empty so back is ignored. The parent's onKeyDown routes the back key here instead of to
     * Unity.
     */
    @Override
    public void onBackPressed() {
    }
}
