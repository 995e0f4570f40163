package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Stand-in for MaterialSearchBar (com.mancj.materialsearchbar, not served here): a card with a
 * search icon and a text field; typing goes to the added TextWatchers, the keyboard's search key
 * confirms, the icon opens and closes the search.
 */
public class MaterialSearchBar extends CardView {
    private final EditText searchEdit;
    private OnSearchActionListener listener;
    private boolean searchEnabled;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        ImageView searchIcon = new ImageView(context);
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        searchIcon.setOnClickListener(v -> setSearchEnabled(!searchEnabled));
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setHint("Search");
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setSearchEnabled(true);
            }
        });
        searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (listener != null) {
                listener.onSearchConfirmed(searchEdit.getText());
            }
            return true;
        });
        row.addView(searchIcon);
        row.addView(searchEdit, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row);
    }

    private void setSearchEnabled(boolean enabled) {
        if (searchEnabled != enabled) {
            searchEnabled = enabled;
            if (listener != null) {
                listener.onSearchStateChanged(enabled);
            }
        }
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void setCardViewElevation(int elevation) {
        setCardElevation(elevation);
    }

    public void addTextChangeListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        /**
         * This stub never calls it, as it has no navigation, speech or back button; the library
         * calls it when one of those is tapped.
         */
        void onButtonClicked(int buttonCode);
    }
}
