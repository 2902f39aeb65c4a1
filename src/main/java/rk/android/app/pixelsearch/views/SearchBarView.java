package rk.android.app.pixelsearch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.databinding.ViewSearchbarBinding;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.IconUtils;
import rk.android.app.pixelsearch.utils.SeasonUtils;

/**
 * The search bar of the search screen: engine icon, query field, clear and settings buttons, and
 * up to three seasonal decorations over the bar.
 */
public class SearchBarView extends RelativeLayout {

    public EditText editQuery;

    ViewSearchbarBinding binding;

    Context context;

    AttributeSet attrs;
    int styleAttr;

    public SearchBarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public SearchBarView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = styleAttr;
        initView();
    }

    private void initView() {
        binding = ViewSearchbarBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SearchBarView, styleAttr, 0);
        arr.recycle();

        editQuery = binding.editQuery;
        // The clear button empties the field; the caller's text watcher then restores the
        // empty-query state.
        binding.close.setOnClickListener(v -> editQuery.getText().clear());

        addSeasonalTheme();
    }

    /**
     * Colours the bar's card rather than the whole view, so the margins around it stay clear.
     */
    @Override
    public void setBackgroundColor(int color) {
        binding.cardSearch.setCardBackgroundColor(color);
    }

    public String getQuery() {
        return editQuery.getText().toString();
    }

    /**
     * Replaces the query and puts the cursor at its end.
     */
    public void setText(String text) {
        editQuery.setText(text);
        editQuery.setSelection(editQuery.getText().length());
    }

    public void setSearchListener(TextWatcher textWatcher, TextView.OnEditorActionListener actionListener) {
        editQuery.addTextChangedListener(textWatcher);
        editQuery.setOnEditorActionListener(actionListener);
    }

    public void setIconListener(View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        binding.rlSearchIcon.setOnClickListener(clickListener);
        binding.rlSearchIcon.setOnLongClickListener(longClickListener);
    }

    public void setOptionListener(View.OnClickListener clickListener) {
        binding.option.setOnClickListener(clickListener);
    }

    public void setImeOption(int imeOption) {
        editQuery.setImeOptions(imeOption);
    }

    /**
     * The Google app, or the "always G" setting, shows the G icon; any other engine shows its own
     * app icon.
     */
    public void setIcon(PreferenceManager preferenceManager) {
        String searchEngine = preferenceManager.getSearchEngine();
        if (searchEngine.equals("com.google.android.googlequicksearchbox") || preferenceManager.isGIconAlways()) {
            binding.iconGoogle.setImageResource(R.drawable.ic_google);
        } else {
            binding.iconGoogle.setImageIcon(IconUtils.getIcon(context, searchEngine));
        }
    }

    /**
     * Shown while a query is typed: the clear button replaces the settings button and the hint.
     */
    public void hideOption() {
        binding.option.setVisibility(View.GONE);
        binding.textHint.setVisibility(View.GONE);
        binding.close.setVisibility(View.VISIBLE);
    }

    /**
     * Shown for an empty query: the settings button and the hint come back.
     */
    public void hideClose() {
        binding.close.setVisibility(View.GONE);
        binding.option.setVisibility(View.VISIBLE);
        binding.textHint.setVisibility(View.VISIBLE);
    }

    /**
     * Shows images 1 to 3 of the active seasonal theme over the bar. A slot whose image is missing,
     * or every slot when the seasonal theme is off, is hidden.
     */
    public void addSeasonalTheme() {
        boolean isSeasonal = new PreferenceManager(context).isSeasonalTheme();
        ImageView[] icons = {binding.iconTheme1, binding.iconTheme2, binding.iconTheme3};
        for (int i = 0; i < icons.length; i++) {
            int image = isSeasonal ? SeasonUtils.getSelectedThemeImage(context, i + 1) : 0;
            if (image != 0) {
                icons[i].setImageResource(image);
                icons[i].setVisibility(View.VISIBLE);
            } else {
                icons[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Played once when the screen opens: the first decoration bounces and the others twinkle.
     */
    public void startSeasonalAnimation() {
        startAnimation(binding.iconTheme1, R.anim.theme_bounce);
        startAnimation(binding.iconTheme2, R.anim.theme_twinkle);
        startAnimation(binding.iconTheme3, R.anim.theme_twinkle);
    }

    /**
     * Played on each change of the query: every shown decoration bounces.
     */
    public void startSeasonalSearchAnimation() {
        startAnimation(binding.iconTheme1, R.anim.search_bar_bounce);
        startAnimation(binding.iconTheme2, R.anim.search_bar_bounce);
        startAnimation(binding.iconTheme3, R.anim.search_bar_bounce);
    }

    private void startAnimation(ImageView view, int anim) {
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(AnimationUtils.loadAnimation(context, anim));
        }
    }
}
