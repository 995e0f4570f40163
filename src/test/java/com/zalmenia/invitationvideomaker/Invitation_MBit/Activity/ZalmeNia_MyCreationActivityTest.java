/*
 * Checks that video files saved under the app's "Video" directory show up in VideoCreationFragment
 * and in ZalmeNia_MyCreationActivity, and that tapping a row starts Invitation_PlayerActivity with
 * the file's path. It also checks that ZalmeNia_LyricalVideoAdapter restores its lyric views when
 * a holder is rebound, and that findVideos searches subfolders and keeps only .mp4 files. Each
 * test writes its files first through video() and only then calls setup(), so onCreate lists what
 * is already on disk. The row() helper comes from Invitation_PreviewActivityTest.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import static com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.ZalmeNia_LyricalVideoAdapter;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_Details;
import com.zalmenia.invitationvideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.poster.VideoCreationFragment;

/** saved videos under <app>/Video are listed by "my video" and My Creation, and open the player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalmeNia_MyCreationActivityTest {
    private ActivityController<ZalmeNia_MyCreationActivity> controller;
    private String dir;

    @Before
    public void setUp() throws Exception {
        // The context is a static field, so every test sets it again to the current Robolectric
        // application before any code under test reads it.
        Invitation_AppController.context = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(ZalmeNia_MyCreationActivity.class);
        // controller.get() returns an activity whose lifecycle has not run yet, so the directory
        // is known before onCreate scans it.
        dir = Invitation_Methods.getDirectory("Video", controller.get());
    }

    /**
     * Writes a four-byte file so each video is non-empty, and creates missing parent folders so
     * nested names such as "sub/b.mp4" work; returns the path as built from dir and name.
     */
    private String video(String name) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{0, 0, 0, 24});
        return f.getPath();
    }

    private static void assertOpensPlayer(FragmentActivity from, String path) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call checks the
        // next start and not one already checked.
        Intent play = shadowOf(from).getNextStartedActivity();
        assertEquals(Invitation_PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(path, play.getStringExtra("videoPath"));
    }

    @Test
    public void myVideoAndMyCreationListTheSavedVideo_tapOpensThePlayer() throws Exception {
        String path = video("Spectrum_1.mp4");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoCreationFragment myVideo = new VideoCreationFragment();
        // commitNow attaches the fragment at once, so its view and videoList are filled before the
        // size check below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, myVideo).commitNow();
        assertEquals(1, myVideo.videoList.size());
        // The click goes to the cardViewHome view inside row 0, the only video in the fragment's
        // list.
        row(myVideo.getView(), R.id.rvVideoCreation, 0).findViewById(R.id.cardViewHome).performClick();
        assertOpensPlayer(host, path);

        ZalmeNia_MyCreationActivity creation = controller.setup().get();
        // One file on disk gives two adapter items; the video itself sits at position 1, which is
        // the row clicked below.
        assertEquals(2, creation.videoAdapter.getItemCount());
        assertEquals(View.GONE, creation.llEmpty.getVisibility());
        row(creation.rvVideoData, R.id.rvVideoData, 1).performClick();
        assertOpensPlayer(creation, path);
    }

    @Test
    public void lyricalRowAfterADirectOne_showsItsLyricsAgain() {
        // These lists are static and shared with other tests, so the finally block clears them
        // even when an assertion fails.
        Invitation_LaunchActivity.listThumbs.add("thumb.png");
        Invitation_LaunchActivity.listLyrics.add("lyric.png");
        try {
            // Item 1 is a direct video with a local path; item 2 is a lyrical one with a remote
            // URL and an underscored name.
            ArrayList<Invitation_Details> items = new ArrayList<>(Arrays.asList(new Invitation_Details(),
                    new Invitation_Details("mine", "", "", "/sdcard/Video/mine.mp4"),
                    new Invitation_Details("Song_Two", "", "", "http://videos.example/song.mp4")));
            ZalmeNia_MyCreationActivity creation = controller.setup().get();
            ZalmeNia_LyricalVideoAdapter adapter = new ZalmeNia_LyricalVideoAdapter(creation, items, null);
            // A single holder is created and then bound twice, as a RecyclerView reuses it. Lyric
            // views hidden for row 1 must be made visible again for row 2.
            ZalmeNia_LyricalVideoAdapter.ItemHolder holder = (ZalmeNia_LyricalVideoAdapter.ItemHolder) adapter.onCreateViewHolder(creation.rvVideoData, adapter.ITEM_DATA);
            adapter.onBindViewHolder(holder, 1);
            assertEquals(View.GONE, holder.tvLyrics.getVisibility());
            adapter.onBindViewHolder(holder, 2);
            assertEquals(View.VISIBLE, holder.tvLyrics.getVisibility());
            assertEquals(View.VISIBLE, holder.imgLyrics.getVisibility());
            // The displayed name replaces underscores with spaces: "Song_Two" becomes "Song Two".
            assertEquals("Song Two", holder.tvLyrics.getText().toString());
        } finally {
            Invitation_LaunchActivity.listThumbs.clear();
            Invitation_LaunchActivity.listLyrics.clear();
        }
    }

    @Test
    public void videosFound_mp4InSubfolders_otherFilesSkipped_noneShowsEmpty() throws Exception {
        // No setup() here, so only findVideos fills the list and onCreate adds nothing to it.
        ZalmeNia_MyCreationActivity creation = controller.get();
        ArrayList<String> found = new ArrayList<>();
        creation.findVideos(new File(dir), found);
        assertEquals(0, found.size());
        // A folder that does not exist adds nothing and throws nothing.
        creation.findVideos(new File(dir, "missing"), found);
        assertEquals(0, found.size());

        String a = video("a.mp4"), b = video("sub/b.mp4");
        video("notes.txt");
        creation.findVideos(new File(dir), found);
        // Listing order is not fixed, so the paths are sorted first; ".../a.mp4" comes before
        // ".../sub/b.mp4" because 'a' sorts before 's'.
        found.sort(null);
        assertEquals(Arrays.asList(a, b), found);
        // The name drops both the folders and the extension: ".../sub/b.mp4" gives "b".
        assertEquals("b", creation.getFileNameFromPath(b));

        new File(a).delete();
        new File(b).delete();
        // setup() runs onCreate on the same instance, after both videos were deleted, so it finds
        // none and shows the empty view in place of the list.
        controller.setup();
        assertEquals(View.VISIBLE, creation.llEmpty.getVisibility());
        assertEquals(View.GONE, creation.rvVideoData.getVisibility());
    }
}
