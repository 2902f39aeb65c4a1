/*
 * Shows a bottom sheet of seasonal themes built from two parallel resource arrays, one of names
 * and one of icons. Entries are paired by index into SeasonModel objects, each with a one-line
 * description. getInfoForTheme derives that description from the theme name. A tap reports the
 * theme name and its position to BottomSheetListener, then dismisses the sheet.
 */
package rk.android.app.pixelsearch.activities.settings.bottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.adapter.SeasonAdapter;
import rk.android.app.pixelsearch.constants.ThemeConstants;
import rk.android.app.pixelsearch.model.SeasonModel;

public class SeasonsSheetDialog extends BottomSheetDialogFragment {

    Context context;
    BottomSheetListener listener;

    /**
     * Bottom sheet dialog fragment to choose seasonal theme
     */
    public SeasonsSheetDialog(Context context, BottomSheetListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_list, container, false);

        ((TextView) view.findViewById(R.id.text_title)).setText(context.getString(R.string.dialog_season_title));

        RecyclerView recyclerView = view.findViewById(R.id.list);

        List<SeasonModel> seasonModelList = new ArrayList<>();

        String[] themeNames = context.getResources().getStringArray(R.array.seasonal_theme_names);
        TypedArray iconArray = context.getResources().obtainTypedArray(R.array.seasonal_theme_icons);

        // Pairs entries only up to the shorter array, so 5 names with 4 icons give 4 themes and
        // the extra name is dropped.
        int length = Math.min(themeNames.length, iconArray.length());
        for (int i = 0; i < length; i++) {
            // Falls back to 0 when the entry is not a resource reference.
            int iconResId = iconArray.getResourceId(i, 0);
            String name = themeNames[i];
            String info = getInfoForTheme(name);

            seasonModelList.add(new SeasonModel(name, iconResId, info));
        }

        // A TypedArray must be recycled after use; it is released here once every id has been
        // read.
        iconArray.recycle();

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        final SeasonAdapter seasonAdapter = new SeasonAdapter(context, seasonModelList);

        // Send the selected theme name and position to the listener
        seasonAdapter.setListener((view1, position) -> {
            // The adapter was built from this same list, so the tapped position indexes it
            // directly. That position is also the theme's index in the resource arrays.
            String name = seasonModelList.get(position).getName();
            listener.onSelection(name, position);
            dismiss();
        });

        recyclerView.setAdapter(seasonAdapter);

        return view;
    }

    private String getInfoForTheme(String theme) {
        // Starts empty, so any name the switch does not match yields an empty description.
        List<String> themeWords = Collections.emptyList();

        // Compared in lower case, so "Christmas" and "christmas" both match.
        switch (theme.toLowerCase()) {
            case "christmas":
                themeWords = ThemeConstants.christmasWords;
                break;
            case "new year":
                themeWords = ThemeConstants.newYearWords;
                break;
            case "auto":
                return "Activates automatically based on date";
            case "none":
                return "No seasonal theme will be shown";
        }

        if (themeWords.isEmpty()) {
            return "";
        }

        // At most the first five words are shown. With 8 words only the first five appear, joined
        // as "Search for a, b, c, d, e"; with 3 words all three appear.
        int maxWords = 5;

        List<String> subList = themeWords.subList(0, Math.min(themeWords.size(), maxWords));
        String words = TextUtils.join(", ", subList);
        return "Search for " + words;
    }

    /**
     * Receives the chosen theme's display name and its index in the list.
     */
    public interface BottomSheetListener {
        void onSelection(String theme, int position);
    }
}
