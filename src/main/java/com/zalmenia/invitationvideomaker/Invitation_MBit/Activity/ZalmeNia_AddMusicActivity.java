/*
 * Lists the device's MP3 music tracks in a searchable vertical list and previews them through one
 * MediaPlayer shared by every row. onCreate queries MediaStore into categorieList, wraps it in
 * MusicListAdapter and attaches a text watcher to the search bar. Which row plays is held in two
 * places: each model's AUDIOSHOW flag and the adapter's playingPath. The adapter starts or stops
 * the player while binding rows. Row and use-button clicks are passed to listener objects along
 * with the adapter and the row position, and onDestroy releases the player.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_AudioModel;
import com.zalmenia.invitationvideomaker.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

import app.util.AngleUtil;
import app.ui.listeners.FinishClickListener;
import app.ui.listeners.SearchTextWatcher;
import app.ui.listeners.AudioItemClickListener;
import app.ui.listeners.AudioToggleListener;

import java.util.ArrayList;

public class ZalmeNia_AddMusicActivity extends AppCompatActivity implements MaterialSearchBar.OnSearchActionListener {
    public ArrayList<Invitation_AudioModel> categorieList;
    public ZalmeNia_AddMusicActivity.MusicListAdapter homeCardAdapter;
    public RecyclerView rvAddMusic;
    /**
     * Static, so all instances of this activity share one reference, and each onCreate overwrites
     * it.
     */
    static public MaterialSearchBar searchBar;
    public ArrayList<Invitation_AudioModel> tempList;
    public ImageView iVBack;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.invitation_activiy_add_music);
        this.rvAddMusic = (RecyclerView)this.findViewById(R.id.rv_addmusic);
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);
        this.rvAddMusic.setLayoutManager(manager);
        iVBack = (ImageView)this.findViewById(R.id.iVBack);
        iVBack.setOnClickListener(new FinishClickListener(this));
        this.categorieList = new ArrayList();
        this.tempList = new ArrayList();
        // This must follow the list and RecyclerView setup above, since it fills categorieList and
        // sets the adapter on rvAddMusic.
        this.getAllAudioFromDevice();






        searchBar = (MaterialSearchBar) findViewById(R.id.searchBar);
        searchBar.setOnSearchActionListener(this);

        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new SearchTextWatcher(this));


        //enable searchbar callbacks
    }


    private void getAllAudioFromDevice() {
        // The column order here fixes the cursor indices used below: 3 is the file path and 6 is
        // the date added, which is only logged.
        String[] projection = new String[]{"_id", "artist", "title", "_data", "_display_name", "duration", "date_added"};
        // managedQuery ties the cursor to the activity's lifecycle, and the selection keeps only
        // rows MediaStore marks as music.
        Cursor cursor = this.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "is_music != 0", null, null);

        while(cursor.moveToNext()) {
            // Rows whose path is null or does not end in lowercase ".mp3" are skipped, so
            // "song.MP3" is left out.
            if (cursor.getString(3) != null && cursor.getString(3).endsWith(".mp3") ) {
                Log.e("$$$", cursor.getString(6));
                Invitation_AudioModel model = new Invitation_AudioModel();
                model.setID(cursor.getString(0));
                model.setARTIST(cursor.getString(1));
                model.setTITLE(cursor.getString(2));
                model.setDATA(cursor.getString(3));
                model.setDISPLAY_NAME(cursor.getString(4));
                model.setDURATION(cursor.getString(5));


                // Every track starts unflagged, so the first bind plays nothing.
                model.setAUDIOSHOW(false);
                this.categorieList.add(model);
            }
        }

        // tempList and categorieList become the same list object, and the adapter receives that
        // object; filter later swaps in a new list rather than editing this one.
        this.tempList = this.categorieList;

        this.homeCardAdapter = new MusicListAdapter(this.tempList);

        this.rvAddMusic.setAdapter(this.homeCardAdapter);
    }

    // The preview stops when the screen closes.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.homeCardAdapter != null) {
            // After release the adapter's player can no longer be used.
            this.homeCardAdapter.mediaPlayer.release();
        }
    }

    /**
     * These callbacks from OnSearchActionListener do nothing; filtering is driven through the text
     * watcher added in onCreate.
     */
    @Override
    public void onSearchStateChanged(boolean b) {

    }

    @Override
    public void onSearchConfirmed(CharSequence charSequence) {

    }

    @Override
    public void onButtonClicked(int i) {

    }


    /**
     * Holds the list currently shown, which may be filtered, and the single player whose state all
     * rows share.
     */
    public class MusicListAdapter extends RecyclerView.Adapter {
        public ArrayList<Invitation_AudioModel> audioList;
        public MediaPlayer mediaPlayer;
        // The track the shared player holds, or null once it is stopped.
        public String playingPath;
        public ZalmeNia_AddMusicActivity activity = ZalmeNia_AddMusicActivity.this;

        public MusicListAdapter(ArrayList<Invitation_AudioModel> audioList) {
            this.audioList = audioList;
            this.mediaPlayer = new MediaPlayer();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = AngleUtil.inflate(parent, R.layout.zalmenia_list_add_music, parent, false);
            return new MusicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MusicViewHolder holder = (MusicViewHolder)viewHolder;
            // The font is loaded from assets again on every bind.
            Typeface typeface = Typeface.createFromAsset(ZalmeNia_AddMusicActivity.this.getAssets(), "font/Oswald Regular.ttf");
            holder.title.setTypeface(typeface);
            holder.title.setText(this.audioList.get(position).TITLE);
            holder.title.startAnimation(AnimationUtils.loadAnimation(ZalmeNia_AddMusicActivity.this, R.anim.zalmenia_anim_slide_up));
            // Playback is driven from binding: a row flagged AUDIOSHOW starts its track when it is
            // bound, unless the player already holds that track (a rebind after scrolling).
            if (audioList.get(position).getAUDIOSHOW()) {
                Uri uri = Uri.parse(this.audioList.get(position).getDATA());
                try {
                    if (!this.audioList.get(position).getDATA().equals(playingPath)) {
                        // reset returns the player to idle so it will accept a new data source
                        // after a previous track. prepare is synchronous and blocks until the file
                        // is ready.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(ZalmeNia_AddMusicActivity.this, uri);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // Recorded only after start returns, so a later rebind of the same row
                        // does not restart it.
                        playingPath = this.audioList.get(position).getDATA();
                    }
                } catch (Exception e) {
                    Log.e("***", e.toString());
                    e.printStackTrace();
                    // Length 1 is a long toast. The row below still switches to the pause icon.
                    Toast.makeText(getApplicationContext(), "Try another music", 1).show();
                }

                holder.playPauseButton.setImageResource(R.drawable.zalmenia_ic_pause);
                holder.useButton.setVisibility(View.VISIBLE);
            } else {
                Invitation_AudioModel model = this.audioList.get(position);

                try {
                    // Only this row's own track is stopped, when it is playing; any exception from
                    // this check or the stop is logged and ignored.
                    if (model.getDATA().equals(playingPath)) {
                        playingPath = null;
                        if (this.mediaPlayer.isPlaying()) {
                            this.mediaPlayer.stop();
                        }
                    }
                } catch (Exception e) {
                    Log.e("***", e.toString());
                    e.printStackTrace();
                }
                holder.playPauseButton.setImageResource(R.drawable.zalmenia_play_audio);
                holder.useButton.setVisibility(View.INVISIBLE);
            }


            // Both listeners capture the position at bind time; after filtering, that position
            // indexes the filtered list.
            holder.useButton.setOnClickListener(new AudioItemClickListener(this,position));
            holder.cardView.setOnClickListener(new AudioToggleListener(this,position));




        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows plus a short toast, because length 0 is short.
            if (this.audioList == null) {
                Toast.makeText(ZalmeNia_AddMusicActivity.this, "Please re-open this app", 0).show();
                return 0;
            } else {
                return this.audioList.size();
            }
        }

        // Search filter: keeps the items whose title contains the query
        public final void filter(ArrayList<Invitation_AudioModel> list, String query) {
            // An empty query copies every item. Otherwise "love" matches a title like "My LOVE
            // Song".
            ArrayList<Invitation_AudioModel> filtered = new ArrayList();
            int index;
            if (query.length() == 0) {
                filtered.addAll(list);
            } else {
                index = 0;

                for(int size = list.size(); index < size; ++index) {
                    // Title and query are both lowercased, so the match ignores case; a null title
                    // throws here.
                    if (list.get(index).getTITLE().toLowerCase().contains(query.toLowerCase())) {
                        filtered.add(list.get(index));
                    }
                }
            }

            // The list is replaced, not changed in place, so the list passed in keeps every item
            // for the next query. The full rebind re-runs the playback logic in onBindViewHolder.
            this.audioList = filtered;
            this.notifyDataSetChanged();
        }

        class MusicViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView useButton;
            public ImageView playPauseButton;
            public CardView cardView;

            public MusicViewHolder(View view) {
                super(view);
                this.title = (TextView)view.findViewById(R.id.txtMainHeading);
                this.cardView = (CardView)view.findViewById(R.id.cardViewHome);
                ImageView background = (ImageView)view.findViewById(R.id.imgBg);
                this.playPauseButton = (ImageView)view.findViewById(R.id.iv_play_pause);
                this.useButton = (TextView)view.findViewById(R.id.tv_use);
            }
        }
    }


}
