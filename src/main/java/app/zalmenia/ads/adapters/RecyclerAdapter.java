/*
 * Watches touches on a RecyclerView without consuming them, and reports single taps with the row
 * view and its adapter position. onInterceptTouchEvent feeds every event to the GestureDetector
 * and always returns false, so scrolling and the rows' own click handling keep working.
 */
package app.zalmenia.ads.adapters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on a RecyclerView's rows by position; the rows keep their own click handling.
 */
public class RecyclerAdapter implements RecyclerView.OnItemTouchListener {
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public final OnItemClickListener listener;
    public final GestureDetector detector;

    public RecyclerAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes the detector report the UP event of a single tap, and
                // that is when the row is reported.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && detector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) for a row that is being removed or
            // not yet bound, and it is passed on as is.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
