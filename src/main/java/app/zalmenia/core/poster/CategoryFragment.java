/*
 * Shows one category's background images, read from the "data" parcelable list argument, in a
 * three-column grid. BackgroundImageAdapter draws the tiles and handles their taps.
 */
package app.zalmenia.core.poster;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;

import app.invitation.ui.BackgroundImageAdapter;

import java.util.ArrayList;

/**
 * All images of one background category (argument "data") in a grid; a tap goes to the hosting
 * activity exactly as in the category rows.
 */
public class CategoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public ArrayList<Invitation_BGImage> images;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zalmenia_fragment_category, container, false);
        // Arguments holding a "data" list must be set before the view is created. Without
        // arguments, getArguments returns null and this line throws.
        images = getArguments().getParcelableArrayList("data");
        recyclerView = view.findViewById(R.id.categoryRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is given the same list object that images holds.
        recyclerView.setAdapter(new BackgroundImageAdapter(getActivity(), false, false, images, 1, "", null));
        return view;
    }
}
