/*
 * Lists snap categories as rows, each with a title, a see-more link and a nested horizontal or
 * vertical RecyclerView of up to six background images. A null entry in items stands for a loading
 * row: getItemViewType maps null to 0 and anything else to 1, and onCreateViewHolder picks the
 * progress or snap layout from that. Binding a row sets the nested list's layout manager and snap
 * helper from the category's gravity and builds a BackgroundImageAdapter whose see-more callbacks
 * click the row's see-more text. Clicks then leave through SeeMoreClickListener or SnapCallback,
 * going either to the activity or to callback.
 */
package app.invitation.ui;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_SnapInfo;
import com.zalmenia.invitationvideomaker.R;

import app.invitation.util.ItemClickListener;

import androidx.recyclerview.widget.LinearSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.util.ArrayList;

public class SnapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GravitySnapHelper.SnapListener{
    /**
     * Holds Invitation_SnapInfo rows mixed with null loading entries; SnapLoadingRunnable appends
     * such a null at the end.
     */
    public ArrayList<Object> items;
    public Activity activity;
    /**
     * Not set by the constructor; when viewMode is not 1 it must be assigned before any click
     * reaches it, since SnapCallback and SeeMoreClickListener call it directly.
     */
    public ItemClickListener<ArrayList<String>, Integer, String, Activity, String> callback;
    /**
     * A value of 1 opens categories through the activity's fragment; any other value routes clicks
     * through callback and gives each row's image adapter a SnapCallback.
     */
    public int viewMode;

    /**
     * Bind data to the views
     * @param viewHolder viewholder
     * @param position position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final int TYPE_PROGRESS = 0;
        final int TYPE_SNAP = 1;
        final int TYPE_FRAME = 2;

        // The type is recomputed from null-ness exactly as getItemViewType does, so the cast below
        // matches the holder created for that type.
        int selectedViewType = items.get(position) == null ? TYPE_PROGRESS : TYPE_SNAP;
        switch (selectedViewType) {
            case TYPE_SNAP:
                SnapViewHolder snapViewHolder = (SnapViewHolder) viewHolder;
                final Invitation_SnapInfo snapInfo = (Invitation_SnapInfo) items.get(position);

                // For example, "White Floral" gives the tag "white" and the title " FLORAL"; the
                // tag goes to the image adapter and becomes SeeMoreClickListener's label.
                String tag = "white";
                // The check and the removal below both ignore case.
                if(snapInfo.getText().toUpperCase().contains("WHITE"))
                    tag = "white";
                else
                    tag = "colored";

                snapViewHolder.titleView.setText(snapInfo.getText().replaceAll("(?i)white", "").toUpperCase());

                // A recycled holder already has a snap helper attached, and
                // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so
                // it is cleared first.
                snapViewHolder.recyclerView.setOnFlingListener(null);

                GravitySnapHelper snapHelper = null;

                // START and END snap horizontally with this adapter as snap listener;
                // Gravity.CENTER is a separate value from CENTER_HORIZONTAL and CENTER_VERTICAL,
                // so each branch is reached only by its own gravities.
                if(snapInfo.getGravity() == Gravity.START || snapInfo.getGravity() == Gravity.END) {
                    snapViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(snapViewHolder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    snapHelper = new GravitySnapHelper(snapInfo.getGravity(), false, this);
                    snapHelper.attachToRecyclerView(snapViewHolder.recyclerView);
                }
                else if(snapInfo.getGravity() == Gravity.CENTER_HORIZONTAL || snapInfo.getGravity() == Gravity.CENTER_VERTICAL) {
                    // CENTER_HORIZONTAL scrolls horizontally and CENTER_VERTICAL scrolls
                    // vertically, and both snap the nearest item to the centre.
                    snapViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(snapViewHolder.recyclerView.getContext(), (snapInfo.getGravity() == Gravity.CENTER_HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL), false));
                    new LinearSnapHelper().attachToRecyclerView(snapViewHolder.recyclerView);
                }
                else if(snapInfo.getGravity() == Gravity.CENTER) {
                    snapViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(snapViewHolder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    // Gravity.CENTER rows page one screen at a time, aligned to the start edge.
                    new GravityPagerSnapHelper(Gravity.START).attachToRecyclerView(snapViewHolder.recyclerView);
                }
                else
                {
                    // Any other gravity, such as TOP or BOTTOM, gets the default vertical
                    // LinearLayoutManager and a GravitySnapHelper for that gravity.
                    snapViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(snapViewHolder.recyclerView.getContext()));
                    snapHelper = new GravitySnapHelper(snapInfo.getGravity());
                    snapHelper.attachToRecyclerView(snapViewHolder.recyclerView);
                }

                // The see-more text appears once a category has four or more images.
                if(((Invitation_SnapInfo)items.get(position)).getBGImages().size() > 3) {
                    snapViewHolder.seeMoreView.setVisibility(View.VISIBLE);
                }
                else {
                    snapViewHolder.seeMoreView.setVisibility(View.GONE);
                }

                // Show at most the first six images of the category
                ArrayList<Invitation_BGImage> bgImages = new ArrayList<>();
                // With 10 images the row gets indices 0 to 5; with 5 or fewer, the category's own
                // list is passed on directly rather than copied.
                if(snapInfo.getBGImages().size() > 5) {
                    for (int i = 0; i < 6; i++)
                        bgImages.add(snapInfo.getBGImages().get(i));
                }
                else
                    bgImages = snapInfo.getBGImages();

                BackgroundImageAdapter imageAdapter = null;
                if(viewMode == 1) {
                    // The custom flag is START, END or CENTER_HORIZONTAL, the pager flag is
                    // CENTER, and viewMode fills the spacing position; the non-null selection
                    // callback makes index 5 the see-more tile.
                    imageAdapter = new BackgroundImageAdapter(activity, (snapInfo.getGravity() == Gravity.START || snapInfo.getGravity() == Gravity.END || snapInfo.getGravity() == Gravity.CENTER_HORIZONTAL), snapInfo.getGravity() == Gravity.CENTER, bgImages, viewMode, tag, new SnapHelperClickCallback(this, snapViewHolder));
                    snapViewHolder.recyclerView.setAdapter(imageAdapter);
                }
                else {
                    imageAdapter = new BackgroundImageAdapter(activity, (snapInfo.getGravity() == Gravity.START || snapInfo.getGravity() == Gravity.END || snapInfo.getGravity() == Gravity.CENTER_HORIZONTAL), snapInfo.getGravity() == Gravity.CENTER, bgImages, viewMode, tag, new SnapHelperClickCallbackSecond(this, snapViewHolder));
                    snapViewHolder.recyclerView.setAdapter(imageAdapter);
                    // Only in this mode does the image adapter get a callback, and it forwards to
                    // this adapter's callback with the whole category list rather than the six
                    // shown.
                    imageAdapter.callback = new SnapCallback(this, snapInfo);
                }

                // Set on every bind, so the link carries the snap info of the row's current
                // position.
                snapViewHolder.seeMoreView.setOnClickListener(new SeeMoreClickListener(this, snapInfo, tag));
                break;
            case TYPE_FRAME:
                FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;

                break;
            case TYPE_PROGRESS:
                break;
            default:
                break;
        }
    }

    @Override
    public void onSnap(int position) {
        // Only logs the position reported by the START/END GravitySnapHelper.
        Log.d("Snapped: ", position + "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 0 : 1;
    }

    public void showLoadingItem() {
        // new Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread; posting puts the insertion after the current call, such as a scroll callback,
        // has returned, because RecyclerView rejects adapter changes while it is scrolling or
        // computing a layout.
        new Handler().post(new SnapLoadingRunnable(this));
    }

    public SnapAdapter(Activity activity, ArrayList<Object> items, RecyclerView rv, int mode) {
        this.items = items;
        this.activity = activity;
        this.viewMode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Type 1 is a snap row and type 2 a frame; any other type, including 0, inflates the
        // progress view.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invitation_snap_adapter, parent, false);
                return new SnapViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zalmenia_frame_layout, parent, false);
                return new FrameViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invitation_progress_view, parent, false);
                return new ProgressViewHolder(view);
        }
    }

    public static class SnapViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView recyclerView;
        public TextView seeMoreView;

        public SnapViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.snapTextView);
            seeMoreView = itemView.findViewById(R.id.seeMoreTextView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public FrameViewHolder(View itemView) {
            super(itemView);
        }
    }
}
