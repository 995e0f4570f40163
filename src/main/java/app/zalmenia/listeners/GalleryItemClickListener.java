package app.zalmenia.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_WorkActivity;

/**
 * Opens the save screen for the tapped work file in gallery mode.
 */
public class GalleryItemClickListener implements AdapterView.OnItemClickListener {


    public final Zalmenia_WorkActivity activity;

    public GalleryItemClickListener(Zalmenia_WorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity, Zalmenia_SaveActivity.class);
        // The position indexes the static workFiles array directly, so the adapter must be built
        // from that same array.
        intent.putExtra("uri", Zalmenia_WorkActivity.workFiles[i].getAbsolutePath());
        intent.putExtra("way", "Gallery");
        activity.startActivity(intent);
    }
}
