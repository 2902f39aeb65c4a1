/*
 * Builds a search bar from the view_search layout, putting in any back icon, close icon,
 * background and hint that the XML attributes supply. The single OnQueryTextListener gets every
 * edit of the query field as it happens, and gets the field's text when the search key is pressed.
 * Both calls are skipped when no listener is set. setMenuItem wires a menu item to openSearch,
 * which shows the bar, focuses the field and asks for the keyboard. closeSearch undoes these
 * steps. The bar's visibility is the only open or closed state, and isSearchOpen reads it.
 */
package rk.android.app.pixelsearch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import rk.android.app.pixelsearch.R;

/**
 * Search overlay for a toolbar. It stays closed (taking no space) until its menu item is clicked;
 * then it shows a back icon, the query field and a close icon over the toolbar. Every text change
 * goes to the listener, and closing clears the query, so the listener gets "" back.
 */
public class SearchView extends RelativeLayout {

    RelativeLayout searchLayout;
    ImageView back, close;
    EditText editQuery;

    OnQueryTextListener listener;

    /**
     * Kept from the constructor because inflation, attribute reading and both keyboard calls go
     * through it.
     */
    Context context;

    /**
     * attrs stays null with the one-argument constructor, and styleAttr stays 0 unless the
     * three-argument one is used; initView passes both straight to obtainStyledAttributes.
     */
    AttributeSet attrs;
    int styleAttr;

    public SearchView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public SearchView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = styleAttr;
        initView();
    }

    private void initView() {
        // Inflation must come first, because the findViewById calls below look up the layout's
        // children, which only exist after it.
        inflate(context, R.layout.view_search, this);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SearchView, styleAttr, 0);

        searchLayout = findViewById(R.id.search_layout);
        back = findViewById(R.id.back);
        close = findViewById(R.id.close);
        editQuery = findViewById(R.id.search_edit);

        // The layout's own icons, background and hint stay unless the attribute is set.
        Drawable drawable = arr.getDrawable(R.styleable.SearchView_searchBackIcon);
        if (drawable != null) back.setImageDrawable(drawable);
        drawable = arr.getDrawable(R.styleable.SearchView_searchCloseIcon);
        if (drawable != null) close.setImageDrawable(drawable);
        drawable = arr.getDrawable(R.styleable.SearchView_searchBackground);
        if (drawable != null) searchLayout.setBackground(drawable);
        CharSequence hint = arr.getText(R.styleable.SearchView_android_hint);
        if (hint != null) editQuery.setHint(hint);

        // The TypedArray is released once its four values are read and must not be used after
        // this.
        arr.recycle();

        back.setOnClickListener(view -> closeSearch());
        // Clearing the text leaves the bar open, and like any edit it reaches the listener, here
        // as an empty string.
        close.setOnClickListener(view -> editQuery.setText(""));

        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for every change, including setText from the close icon and from
                // closeSearch, so the listener is told "" on each clear.
                if (listener != null) listener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editQuery.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard goes away unless the listener handles the submit itself.
                if (listener == null || !listener.onQueryTextSubmit(editQuery.getText().toString()))
                    hideKeyboard();
                return true;
            }
            // Any other action, such as Go or Done, returns false and is left to the default
            // handling.
            return false;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /**
     * Clicking the item opens the search.
     */
    public void setMenuItem(MenuItem menuItem) {
        // Returning true consumes the click, so the item's other click handling does not run.
        menuItem.setOnMenuItemClickListener(item -> {
            openSearch();
            return true;
        });
    }

    public boolean isSearchOpen() {
        return searchLayout.getVisibility() == View.VISIBLE;
    }

    private void openSearch() {
        searchLayout.setVisibility(View.VISIBLE);
        editQuery.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is taken first so the keyboard has a field to attach to; SHOW_IMPLICIT is a
        // request that the system may decline.
        imm.showSoftInput(editQuery, InputMethodManager.SHOW_IMPLICIT);
    }

    public void closeSearch() {
        // The text is cleared first, while the field is still shown, so the listener's last call
        // carries an empty query. The keyboard is then hidden and focus dropped, and GONE frees
        // the bar's space.
        editQuery.setText("");
        hideKeyboard();
        editQuery.clearFocus();
        searchLayout.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token; flag 0 hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(editQuery.getWindowToken(), 0);
    }

    /**
     * Only the result of onQueryTextSubmit is read here, where true leaves the keyboard up; the
     * result of onQueryTextChange is ignored.
     */
    public interface OnQueryTextListener {

        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}
