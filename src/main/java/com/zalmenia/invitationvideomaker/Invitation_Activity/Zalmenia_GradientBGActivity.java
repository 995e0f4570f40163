/*
 * Checks both storage permissions as soon as the screen is created. The result goes to
 * GradientPermissionListener and Dexter's own errors go to GradientToastErrorListener. The public
 * methods build what follows from that: a no-internet error dialog whose OK is handled by
 * ViewRefreshListener, a prompt that leads to the settings, and the jump to this app's system
 * settings page. A PreferenceStore is opened on the activity in onCreate.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.karumi.dexter.Dexter;
import com.zalmenia.invitationvideomaker.R;

import app.zalmenia.listeners.GradientCancelListener;
import app.zalmenia.listeners.GradientCancelRetryListener;
import app.zalmenia.listeners.GradientPermissionListener;
import app.zalmenia.listeners.GradientToastErrorListener;
import app.zalmenia.listeners.ViewRefreshListener;
import d.i.ads.store.PreferenceStore;

/**
 * Entry of the poster flow: a gradient screen that asks for storage, then opens the home screen
 * when the network is up (GradientPermissionListener).
 */
public class Zalmenia_GradientBGActivity extends AppCompatActivity {
    public PreferenceStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalmenia_activity_gradient_bg);
        preferences = new PreferenceStore(this);

        // Runs on every creation of the activity, including one after a configuration change.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new GradientPermissionListener(this))
                .withErrorListener(new GradientToastErrorListener(this))
                .check();
    }

    public void showNoInternetDialog() {
        // An error-style dialog; the OK button's click goes to ViewRefreshListener.
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.gradient_no_internet_title))
                .setContentText(getString(R.string.gradient_no_internet))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new ViewRefreshListener(this))
                .show();
    }

    public void showSettingsDialog() {
        // The settings button goes to GradientCancelRetryListener and cancel goes to
        // GradientCancelListener.
        new AlertDialog.Builder(this).setTitle(R.string.gradient_permission_title).setMessage(R.string.gradient_permission_message)
                .setPositiveButton(R.string.gradient_settings, new GradientCancelRetryListener(this))
                .setNegativeButton(R.string.gradient_cancel, new GradientCancelListener(this)).show();
    }

    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's name selects this app's own details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Request code 101 marks the return from the settings page.
        startActivityForResult(intent, 101);
    }
}
