/*
 * Loads the poster categories with two chained Volley POST requests. loadCategories first asks
 * selectedData + "key" for a key; onKeyReceived then sends the category request to the server
 * recorded in requestServer. showCategories filters the shared static categoryList by the search
 * box text, and every edit of that box filters again. On errors, reloadCategories retries only
 * when the selected server has changed. The static fields are shared with the main screen and the
 * listener classes, and each new view overwrites them.
 */
package app.poster;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_DataList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.invitation.maker.util.ActivityHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import d.i.ads.store.PreferenceStore;

/**
 * The ready-made page (a Fragment): asks the API for a key, then for the categories, and lists
 * their names under a search box; a tap opens the category's templates.
 */
public class PosterCatActivity extends Fragment {

    public static final String TAG = "PosterCatActivity";

    public static String keyJson;
    /**
     * One static list for all instances. showCategories and getCategories both read this list.
     */
    public static ArrayList<Invitation_DataList> categoryList = new ArrayList<>();
    // the main screen's search toggle shows and hides it
    public static FrameLayout searchLayout;
    /**
     * Static like searchLayout and overwritten by every onCreateView. showCategories reads its
     * current text.
     */
    public static EditText inputField;

    public ProgressDialog progressDialog;
    // true opens categories without an interstitial: premium users (the host sets it, a new page
    // takes it from the isAdsDisabled preference)
    public boolean adDisabled;
    /**
     * The adapter is also the SearchCallback that getCallback returns.
     */
    public CategoryAdapter adapter;
    // every category (0) in every ratio ("0")
    public int catId = 0;
    public String ratio = "0";
    // the server and endpoint the running request uses
    public String requestServer;

    public interface SearchCallback {
        void onTextUpdated(List<Invitation_DataList> categories, CharSequence query);
    }

    public static int getCatId(PosterCatActivity fragment) {
        return fragment.catId;
    }

    public static String getRatio(PosterCatActivity fragment) {
        return fragment.ratio;
    }

    public static SearchCallback getCallback(PosterCatActivity fragment) {
        return fragment.adapter;
    }

    /**
     * The fragment argument is not read, so every caller gets the same shared list.
     */
    public static List<Invitation_DataList> getCategories(PosterCatActivity fragment) {
        return categoryList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zalmenia_fragment_poster_cat, container, false);
        // The default of false means interstitials are shown unless the preference is set.
        adDisabled = new PreferenceStore(requireContext()).getBoolean("isAdsDisabled", false);
        searchLayout = view.findViewById(R.id.searchLayout);
        inputField = view.findViewById(R.id.inputField);
        RecyclerView recyclerView = view.findViewById(R.id.rvCategory);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CategoryAdapter(this);
        recyclerView.setAdapter(adapter);
        inputField.addTextChangedListener(new TextInputWatcher(this));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.template_please_wait));
        // The dialog cannot be cancelled, so it stays up until reloadCategories dismisses it.
        progressDialog.setCancelable(false);
        // Categories are requested again each time the view is created.
        loadCategories();
        return view;
    }

    /**
     * Key request, then (onKeyReceived) the category request, on the selected server.
     */
    public void loadCategories() {
        // When offline, only a warning is shown: no request is sent and the progress dialog is
        // never opened. Its confirm button goes to ExitAdListener.
        if (!Invitation_Methods.isNetworkConnected()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.template_no_internet_title))
                    .setContentText(getString(R.string.template_no_internet))
                    .setConfirmText(getString(R.string.template_exit))
                    .setConfirmClickListener(new ExitAdListener(this))
                    .show();
            return;
        }
        progressDialog.show();
        // The server is recorded before sending so reloadCategories can compare it with the
        // selection after an error. The category request in onKeyReceived also uses this recorded
        // value.
        requestServer = ActivityHelper.selectedData + ActivityHelper.selectedList;
        Invitation_AppController.getInstance().addToRequestQueue(new DeviceParamsRequest(this, Request.Method.POST,
                ActivityHelper.selectedData + "key", new KeyResponseListener(this), new PosterCatErrorListener(this)), TAG);
    }

    public void onKeyReceived(String key) {
        // The key from the first request goes with the category request to requestServer. A
        // selection change made while the key request runs therefore does not move this request to
        // another server.
        Invitation_AppController.getInstance().addToRequestQueue(new CategoryRequest(this, Request.Method.POST,
                requestServer, new CategoryListListener(this), new CategoryErrorListener(this), key), TAG);
    }

    public void showCategories() {
        // The filter runs with the current query, so text typed before the data arrived still
        // applies.
        adapter.onTextUpdated(categoryList, inputField.getText());
    }

    /**
     * After an error the listeners have selected the backup server: load again from it, unless it
     * is the one that just failed.
     */
    public void reloadCategories() {
        // The dialog is closed before either branch, so it never stays up after an error.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // An unchanged server means there is no backup to try: the error dialog ends the retries.
        // Otherwise loadCategories starts over on the newly selected server.
        if (requestServer.equals(ActivityHelper.selectedData + ActivityHelper.selectedList)) {
            Invitation_Methods.dialogServerError(getActivity());
        } else {
            loadCategories();
        }
    }

    public void retryLoad() {
        loadCategories();
    }

    public void showPermissionDenied() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.template_permission_title)
                .setMessage(R.string.template_permission_message)
                .setPositiveButton(R.string.template_settings, new CancelPermissionListener(this))
                .setNegativeButton(R.string.template_cancel, new CancelDialogListener(this))
                .show();
    }

    public void retryPermissions() {
        // Opens the system's settings page for this app's package, where the user can grant
        // permissions.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getActivity().getPackageName(), null)));
    }

    public static class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> implements SearchCallback {
        public final PosterCatActivity fragment;
        // the names shown, in list order
        public final ArrayList<String> categoryNames = new ArrayList<>();

        public CategoryAdapter(PosterCatActivity fragment) {
            this.fragment = fragment;
        }

        /**
         * Shows the categories whose name contains the query, ignoring case.
         */
        @Override
        public void onTextUpdated(List<Invitation_DataList> categories, CharSequence query) {
            // Trimmed and lowercased in Locale.ROOT so matching does not depend on the device
            // language. An empty query matches every name, since contains("") is true.
            String text = query.toString().trim().toLowerCase(Locale.ROOT);
            categoryNames.clear();
            for (Invitation_DataList category : categories) {
                if (category.getCatName().toLowerCase(Locale.ROOT).contains(text)) {
                    categoryNames.add(category.getCatName());
                }
            }
            // The whole list is rebound because the filter can change any row.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zalmenia_item_poster_cat, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.name.setText(categoryNames.get(position));
            // The listener keeps the row's position at bind time.
            holder.itemView.setOnClickListener(new PermissionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return categoryNames.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView name;

            public Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tvCatName);
            }
        }
    }
}
