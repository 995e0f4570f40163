/*
 * Inflates the create-poster layout and acts as the click listener of its one button. Each tap
 * starts Invitation_SelectBGImgActivity.
 */
package app.poster;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;
import com.zalmenia.invitationvideomaker.R;

/**
 * The "create poster" page: its button opens the background chooser. The main screen shows it
 * as app.video.core.poster.PosterCreateFragment.
 */
public class PosterBrowseFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zalmenia_fragment_create_poster, container, false);
        view.findViewById(R.id.btnCreatePoster).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The activity is started without extras, and a new one is started on every tap.
        startActivity(new Intent(getActivity(), Invitation_SelectBGImgActivity.class));
    }
}
