/*
 * On a click, asks Dexter for the read and write external storage permissions and the camera
 * permission. Results go to PermissionsListener2 and request errors go to
 * PermissionErrorListener2. Both are built around this listener so they can reach its adapter and
 * item position. onSameThread delivers their callbacks on the thread that started the check.
 */
package app.poster;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.karumi.dexter.Dexter;

public class PermissionClickListener
        implements View.OnClickListener {
    public final PosterCatActivity.CategoryAdapter adapter;
    public final int position;

    public PermissionClickListener(PosterCatActivity.CategoryAdapter categoryAdapter, int position) {
        this.adapter = categoryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = this.adapter.fragment.getActivity();
        Dexter.withActivity(activity)
                .withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .withListener(new PermissionsListener2(this))
                .withErrorListener(new PermissionErrorListener2(this))
                .onSameThread()
                .check();
    }
}
