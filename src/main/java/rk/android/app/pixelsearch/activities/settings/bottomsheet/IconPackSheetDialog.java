/*
 * Shows a bottom sheet of icon packs, reports the tapped entry's string to BottomSheetListener,
 * and then dismisses itself. The list is built in a fixed order: a default entry first, then the
 * pack package names found by IconPackHelper, then a store entry. AppSettingsActivity compares the
 * returned string with its default and store sentinels to tell these apart.
 */
package rk.android.app.pixelsearch.activities.settings.bottomsheet;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.adapter.IconPackAdapter;
import rk.android.app.pixelsearch.helper.icon.IconPackHelper;

public class IconPackSheetDialog extends BottomSheetDialogFragment {

    Context context;
    LinearLayoutManager linearLayoutManager;
    PackageManager packageManager;
    BottomSheetListener listener;

    /**
     * Bottom sheet dialog fragment to choose icon pack
     */
    public IconPackSheetDialog(Context context, BottomSheetListener listener) {
        this.context = context;
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        packageManager = context.getPackageManager();
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_list, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets the fragment's own context from getContext, while the pack lookup below
        // uses the context given to the constructor.
        IconPackAdapter iconPackAdapter = new IconPackAdapter(getContext(), packageManager);

        iconPackAdapter.setListener((view1, position) -> {
            // Passes the adapter's string for the tapped position unchanged, so the caller decides
            // what the default, store and pack entries mean.
            listener.onIconPackSelection(iconPackAdapter.getItem(position));
            dismiss();
        });

        recyclerView.setAdapter(iconPackAdapter);

        // Clear any existing items
        iconPackAdapter.clearList();

        // Get all the icon packs for display
        List<String> iconPacks = IconPackHelper.getIconPacks(context.getPackageManager());

        // This order fixes the row positions: default first, then packs in the helper's order,
        // then store last.
        iconPackAdapter.addDefault();
        iconPackAdapter.setList(iconPacks);
        iconPackAdapter.addStore();

        return view;
    }

    /**
     * Receives either a pack's package name or the string of one of the two extra entries.
     */
    public interface BottomSheetListener {
        void onIconPackSelection(String iconPack);
    }
}
