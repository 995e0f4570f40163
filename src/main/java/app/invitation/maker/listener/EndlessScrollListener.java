package app.invitation.maker.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls the end callback once when the last row comes into view while scrolling down; loading
 * stays true until the page owner clears it.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public boolean loading;
    public ScrollEndListener endCallback;
    public ScrollEndListener loadMoreListener;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward and sideways scrolls, and scrolls during a load, are ignored, so each end fires
        // only once.
        if (dy <= 0 || loading) {
            return;
        }
        int total = layoutManager.getItemCount();
        // An empty list never triggers. With 20 rows it fires once row 19 is visible.
        if (total > 0 && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            // Set first, so a callback that clears it right away allows the next trigger.
            loading = true;
            if (endCallback != null) {
                endCallback.onScrollEnd();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onScrollEnd();
            }
        }
    }
}
