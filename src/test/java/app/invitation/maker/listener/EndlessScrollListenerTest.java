/*
 * Calls EndlessScrollListener.onScrolled directly on a laid-out three-row RecyclerView. It checks
 * that endCallback fires only on downward scrolls, and not again while the loading flag is still
 * set.
 */
package app.invitation.maker.listener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {

    @Test
    public void oneLoadAtATimeWhenTheEndIsReached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Three 100-pixel rows in a 1000-pixel-high list all fit on screen, so the last
                // row is visible and any downward scroll counts as reaching the end.
                return 3;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 1000);

        // Built on the same LinearLayoutManager the list uses, so it reads the positions laid out
        // above.
        EndlessScrollListener scroll = new EndlessScrollListener(manager);
        int[] calls = {0};
        scroll.endCallback = () -> calls[0]++;
        // A negative dy is an upward scroll and is ignored even at the end.
        scroll.onScrolled(list, 0, -10);
        assertEquals(0, calls[0]);
        scroll.onScrolled(list, 0, 10);
        // This second downward scroll finds loading set by the first one and does not fire again.
        scroll.onScrolled(list, 0, 10);
        assertEquals(1, calls[0]);
        // the page owner clears the flag once its rows are in
        scroll.loading = false;
        scroll.onScrolled(list, 0, 10);
        assertEquals(2, calls[0]);
    }
}
