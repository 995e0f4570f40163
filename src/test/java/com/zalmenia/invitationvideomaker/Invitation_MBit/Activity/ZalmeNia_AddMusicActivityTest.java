/*
 * Registers Songs under the MediaStore authority so the music screen lists the two SONGS paths,
 * and gives ShadowMediaPlayer a 60 s duration for each path. The main test opens the screen from
 * the preview and searches for "wed" to leave one row. Tapping that row plays it, Use sends
 * SetSong with that path to Unity, and destroying the screen ends the player. Two more tests check
 * that rebinding rows does not restart the playing song, and that filtering ignores case while an
 * empty query shows every song.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_AudioModel;
import com.zalmenia.invitationvideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import app.poster.PosterTestSupport;

/** the device's songs, search, listen, choose -> Unity's SetSong. */
@RunWith(RobolectricTestRunner.class)
public class ZalmeNia_AddMusicActivityTest {
    /**
     * The title column is made from these paths by dropping the folder and the four-character
     * ".mp3", so "/sdcard/Music/Happy Song.mp3" gives "Happy Song".
     */
    static final String[] SONGS = {"/sdcard/Music/Happy Song.mp3", "/sdcard/Music/Wedding March.mp3"};

    /** What MediaStore answers on this device: the two songs, any projection. */
    public static class Songs extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are whatever projection the screen asks for, so the provider
            // fits any query.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String song : SONGS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    // The _data column gets the full path, title gets the trimmed name, and every
                    // other column gets "1".
                    row[i] = projection[i].equals("_data") ? song
                            : projection[i].equals("title") ? song.substring(song.lastIndexOf('/') + 1, song.length() - 4) : "1";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Registering under MediaStore.AUTHORITY routes the screen's media queries to Songs.
        Robolectric.buildContentProvider(Songs.class).create(MediaStore.AUTHORITY);
        for (String song : SONGS) {
            // ShadowMediaPlayer needs media info for each data source before it can prepare; here
            // the duration is 60000 ms and the preparation delay is 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(song)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    @Test
    public void bothSongsListed_searchNarrows_tapPlays_useSendsTheSong() throws Exception {
        Invitation_PreviewActivity preview = VideoExtrasSupport.preview();
        ActivityController<ZalmeNia_AddMusicActivity> screen = VideoExtrasSupport.open(preview, preview.imgAddMusic, ZalmeNia_AddMusicActivity.class);
        ZalmeNia_AddMusicActivity music = screen.get();
        assertEquals(2, music.homeCardAdapter.getItemCount());

        // searchBar is a static view, so the EditText is found inside it and typing runs the
        // screen's filter.
        VideoExtrasSupport.editText(ZalmeNia_AddMusicActivity.searchBar).setText("wed");
        // Only "Wedding March" contains "wed", which leaves one row.
        assertEquals(1, music.homeCardAdapter.getItemCount());
        View row = PosterTestSupport.await(() -> music.rvAddMusic.findViewHolderForAdapterPosition(0)).itemView;
        row.findViewById(R.id.cardViewHome).performClick();
        PosterTestSupport.await(() -> shadowOf(music.homeCardAdapter.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);

        music.rvAddMusic.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_use).performClick();
        // Filtered row 0 is the second song, so Use must send SONGS[1].
        assertEquals("TalkToUnity.SetSong(" + SONGS[1] + ")", VideoExtrasSupport.deliver(preview, music));
        screen.pause().stop().destroy();
        // END means the player was released when the screen was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music.homeCardAdapter.mediaPlayer).getState());
    }

    @Test
    public void tappedSongKeepsPlaying_whenTheRowsAreBoundAgain() throws Exception {
        ZalmeNia_AddMusicActivity music = Robolectric.setupActivity(ZalmeNia_AddMusicActivity.class);
        MediaPlayer player = music.homeCardAdapter.mediaPlayer;
        PosterTestSupport.await(() -> music.rvAddMusic.findViewHolderForAdapterPosition(1));
        music.rvAddMusic.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardViewHome).performClick();
        PosterTestSupport.await(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED);
        // Two seconds of looper time advance the playing song's position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // both rows, the playing one and the other, are bound again (as after a scroll)
        music.homeCardAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // A position of at least 2000 ms shows the rebind did not reset or restart playback.
        assertTrue(player.getCurrentPosition() >= 2000);
    }

    @Test
    public void searchIgnoresCase_andAnEmptyQueryShowsAllAgain() {
        ZalmeNia_AddMusicActivity music = Robolectric.setupActivity(ZalmeNia_AddMusicActivity.class);
        ArrayList<Invitation_AudioModel> all = music.tempList;
        // Filtering always starts from the full list; "HAPPY" still matches "Happy Song".
        music.homeCardAdapter.filter(all, "HAPPY");
        assertEquals(1, music.homeCardAdapter.getItemCount());
        assertEquals("Happy Song", music.homeCardAdapter.audioList.get(0).getTITLE());
        // An empty query brings both songs back.
        music.homeCardAdapter.filter(all, "");
        assertEquals(2, music.homeCardAdapter.getItemCount());
    }
}
