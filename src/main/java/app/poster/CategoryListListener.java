/*
 * Turns the category response into entries of the static PosterCatActivity.categoryList and then
 * tells the activity to show them. Any open progress dialog is dismissed first, whether or not
 * parsing succeeds.
 */
package app.poster;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_DataList;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_List;

import java.util.Iterator;

public class CategoryListListener
        implements Response.Listener<String> {
    public final PosterCatActivity activity;

    public CategoryListListener(PosterCatActivity posterCatActivity) {
        this.activity = posterCatActivity;
    }

    @Override
    public void onResponse(String response) {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        // The list is cleared before parsing, so a response that fails to parse leaves it empty.
        // In that case showCategories is not called, and the exception is only printed.
        PosterCatActivity.categoryList.clear();
        try {
            // Gson maps the JSON onto Invitation_List, and each element of its data list is
            // appended in order.
            Iterator it = ((Invitation_List) new Gson().fromJson(response, Invitation_List.class)).getData().iterator();
            while (it.hasNext()) {
                PosterCatActivity.categoryList.add((Invitation_DataList) it.next());
            }
            Log.e("pos cat ArrayList", "==" + PosterCatActivity.categoryList.size());
            this.activity.showCategories();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
