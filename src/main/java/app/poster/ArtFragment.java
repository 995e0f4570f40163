/*
 * Shows one page of the art picker: a three-column RecyclerView built in code and filled from the
 * shared static list InvitationArtFragment.bgImages at the index set through setPosition. Taps go
 * through ItemClickHandler to the parent fragment, so this fragment must be nested inside an
 * InvitationArtFragment.
 */
package app.poster;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_BGMainImage;

import app.invitation.ui.StickerAdapter;

/**
 * One tab of the art picker: the stickers of category `position` of InvitationArtFragment.bgImages
 * in a grid; a downloaded sticker goes to the host through ItemClickHandler.
 */
public class ArtFragment extends Fragment {
    /**
     * Call this before the fragment is attached. The index is kept in the arguments Bundle so it
     * survives the fragment being recreated.
     */
    public void setPosition(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, the page shows the first category.
        int position = getArguments() == null ? 0 : getArguments().getInt("position");
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        // If bgImages is not loaded yet or the index is past its end, the grid gets no adapter and
        // stays empty.
        if (InvitationArtFragment.bgImages != null && position < InvitationArtFragment.bgImages.size()) {
            ZalmeNia_BGMainImage category = InvitationArtFragment.bgImages.get(position);
            recyclerView.setAdapter(new StickerAdapter(getActivity(), category.getCategoryList(),
                    category.getCategoryName(), new ItemClickHandler((InvitationArtFragment) getParentFragment())));
        }
        return recyclerView;
    }
}
