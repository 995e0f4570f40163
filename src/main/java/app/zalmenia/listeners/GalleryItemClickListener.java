/*
 * Item click handler for the posters grid that opens the save screen for the tapped file and marks
 * the launch as coming from the gallery.
 */
package app.zalmenia.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;
import app.video.core.poster.MyPosterFragment;

public class GalleryItemClickListener implements AdapterView.OnItemClickListener {


    public final MyPosterFragment activity;

    public GalleryItemClickListener(MyPosterFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity.requireActivity(), Zalmenia_SaveActivity.class);
        // The adapter position indexes the fragment's static workFiles array directly, so the grid
        // order must match that array.
        intent.putExtra("uri", MyPosterFragment.workFiles[position].getAbsolutePath());
        // SaveBitmapRunnable checks for this "Gallery" value and then skips rewriting the image.
        intent.putExtra("way", "Gallery");
        activity.startActivity(intent);
    }
}
