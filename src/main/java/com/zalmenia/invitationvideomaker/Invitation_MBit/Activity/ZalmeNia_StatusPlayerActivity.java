/*
 * Plays one video from the "videoUrl" extra in a looping VideoView and lets the user either fetch
 * it into the "Video Status" directory or share the copy already there. onCreate builds the local
 * file path from the "name" extra plus ".mp4". It shows the share menu when that file exists,
 * otherwise the download button. In onClick, the share buttons send the local file through
 * ACTION_SEND, and the download button runs DownloadVideoTask, whose background step calls
 * downloadFile. onPostResume starts playback, and onStop and back pause it.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import d.h.task.Request;
import d.h.task.RequestBuilder;
import app.ui.listeners.DownloadCompleteListener;
import app.ui.listeners.DownloadProgressListener;
import app.ui.listeners.NoOpCallback;
import app.ui.listeners.VideoPreparedListener2;

import java.io.File;

public class ZalmeNia_StatusPlayerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Remote address used both as the playback source and as the download source in downloadFile.
     */
    public String videoUrl;
    public Activity activity;
    public ProgressBar pbDownload;
    public RelativeLayout rlDownload;
    public TextView tvPercentage;
    public VideoView videoView;
    /**
     * videoName plus videoExtension is the local file name. onCreate, every share button and
     * downloadFile all build it the same way.
     */
    public String videoName, videoExtension;
    public RelativeLayout rlVideoPlayer;
    public ImageView imgDownload;
    /**
     * Sent as the subject, with text as the body, on every share intent.
     */
    public String subject = "Video Status";
    public String text = "https://play.google.com/store/apps/details?id=androidx.multidex";
    public FloatingActionMenu fabMenu;
    public FloatingActionButton fabWhatsapp, fabFacebook, fabInstagram, fabMore;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_video_status_player);
        activity = ZalmeNia_StatusPlayerActivity.this;

        // Both extras are required, because getExtras() and the "name" string are dereferenced
        // directly. A name of "My%20Party" becomes the title "My Party".
        videoUrl = getIntent().getExtras().getString("videoUrl");
        videoName = getIntent().getExtras().getString("name").replaceAll("%20", " ");
        videoExtension = ".mp4";

        Invitation_Methods.toolbar(activity, videoName);
        rlVideoPlayer = (RelativeLayout) findViewById(R.id.rlVideoPlayer);

        videoView = (VideoView) findViewById(R.id.videoView);

        imgDownload = (ImageView) findViewById(R.id.imgDownload);
        rlDownload = (RelativeLayout) findViewById(R.id.rlDownload);
        pbDownload = (ProgressBar) findViewById(R.id.pbDownload);
        tvPercentage = (TextView) findViewById(R.id.tvPercentage);
        fabMenu = (FloatingActionMenu) findViewById(R.id.fabMenu);
        fabWhatsapp = (FloatingActionButton) findViewById(R.id.fabWhatsapp);
        fabFacebook = (FloatingActionButton) findViewById(R.id.fabFacebook);
        fabInstagram = (FloatingActionButton) findViewById(R.id.fabInstagram);
        fabMore = (FloatingActionButton) findViewById(R.id.fabMore);
        imgDownload.setOnClickListener(this);
        fabWhatsapp.setOnClickListener(this);
        fabFacebook.setOnClickListener(this);
        fabInstagram.setOnClickListener(this);
        fabMore.setOnClickListener(this);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setRepeatMode(1);
        videoView.setOnPreparedListener(new VideoPreparedListener2(ZalmeNia_StatusPlayerActivity.this));
        // The directory string and the file name are joined by plain concatenation, exactly as in
        // the share and download paths, so all of them refer to the same file.
        File myFile = new File(Invitation_Methods.getDirectory("Video Status",activity) + videoName + videoExtension);
        // Checked only here, so which control is visible reflects the file's state at creation
        // time.
        if (myFile.exists()) {
            imgDownload.setVisibility(View.GONE);
            fabMenu.setVisibility(View.VISIBLE);
        } else {
            imgDownload.setVisibility(View.VISIBLE);
            fabMenu.setVisibility(View.GONE);

        }

    }

    /**
     * Starts playback each time the activity comes back to the front, pairing with the pause in
     * onStop.
     */
    public void onPostResume() {
        super.onPostResume();
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void onStop() {
        super.onStop();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * finish sits inside the try, so an exception from isPlaying or pause is printed and the
     * activity stays open.
     */
    public void onBackPressed() {
        try {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onClick(View view) {
        Intent intent;
        File mFile;
        Uri uri;
        switch (view.getId()) {
            case R.id.fabWhatsapp:
                boolean whatsApp = isPackageExisted("com.whatsapp");
                if (whatsApp) {
                    mFile = new File(Invitation_Methods.getDirectory("Video Status",activity) + videoName + videoExtension);

                    uri = Uri.fromFile(new File(mFile.getAbsolutePath()));

                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.setPackage("com.whatsapp");
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(intent);

                } else {
                    Toast.makeText(activity, "Please install Whatsapp.", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.fabFacebook:
                boolean facebook = isPackageExisted("com.facebook.katana");
                if (facebook) {
                    mFile = new File(Invitation_Methods.getDirectory("Video Status",activity) + videoName + videoExtension);

                    uri = Uri.fromFile(new File(mFile.getAbsolutePath()));

                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.setPackage("com.facebook.katana");
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(intent);

                } else {
                    Toast.makeText(activity, "Please install Facebook.", Toast.LENGTH_SHORT).show();

                }
                return;
            case R.id.fabInstagram:
                boolean instagram = isPackageExisted("com.instagram.android");
                if (instagram) {
                    mFile = new File(Invitation_Methods.getDirectory("Video Status",activity) + videoName + videoExtension);

                    uri = Uri.fromFile(new File(mFile.getAbsolutePath()));

                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.setPackage("com.instagram.android");
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(intent);

                } else {
                    Toast.makeText(activity, "Please install Instagram.", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.fabMore:
                mFile = new File(Invitation_Methods.getDirectory("Video Status",activity) + videoName + videoExtension);

                uri = Uri.fromFile(new File(mFile.getAbsolutePath()));

                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM,uri);
                activity.startActivity(Intent.createChooser(intent, "Share Video"));

                return;

            case R.id.imgDownload:
                // Each tap starts a new task. The button is hidden only once the downloader's
                // startListener runs.
                new DownloadVideoTask().execute();

            break;

            default:
                return;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false, and any successful lookup means true. GET_META_DATA only affects what the returned
     * info holds.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Moves downloadFile off the main thread. doInBackground is the only step that does work; it
     * ignores execute's parameters and always returns null, and the other callbacks are empty.
     */
    private class DownloadVideoTask extends AsyncTask<String, Integer, Integer> {
        public DownloadVideoTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Integer doInBackground(String... strings) {
            downloadFile(videoUrl, videoName + videoExtension);

            return null;
        }

        @Override
        public void onPostExecute(Integer result) {

        }

        @Override
        public void onProgressUpdate(Integer... progress) {
        }
    }

    /**
     * Starts two transfers of fileURL. One is a system DownloadManager request, which notifies on
     * completion and is listed in the downloads UI. The other is a Request built from the URL, the
     * "Video Status" directory and fileName, with its start, pause, data and completion callbacks
     * bound to this activity.
     */
    public void downloadFile(final String fileURL, String fileName) {

        try {

            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(fileURL);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            downloadManager.enqueue(request);

            String folderName = Invitation_Methods.getDirectory("Video Status",activity);

            RequestBuilder downloadInfo = new RequestBuilder(fileURL, folderName, fileName);
            Request downloader = new Request(downloadInfo);

            // Hides the download button, shows the progress layout, and resets the bar to 0 with a
            // maximum of 100 and the secondary progress full.
            downloader.startListener = () -> {
                imgDownload.setVisibility(View.GONE);
                rlDownload.setVisibility(View.VISIBLE);
                pbDownload.setProgress(0);
                pbDownload.setSecondaryProgress(100);
                pbDownload.setMax(100);

            };

            downloader.pauseListener = new NoOpCallback(ZalmeNia_StatusPlayerActivity.this);

            downloader.dataListener = new DownloadProgressListener(ZalmeNia_StatusPlayerActivity.this);

            downloader.submit(new DownloadCompleteListener(ZalmeNia_StatusPlayerActivity.this));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
