/*
 * Shows a bottom sheet of the given contact-capable apps under a title chosen by the caller, and
 * hands the tapped app back through BottomSheetListener. The list gets one extra null entry at the
 * end. Tapping that entry searches the Play Store using the title instead of returning an app.
 * Every tap dismisses the sheet.
 */
package rk.android.app.pixelsearch.activities.settings.bottomsheet;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.adapter.ContactAdapter;
import rk.android.app.pixelsearch.utils.LaunchUtils;

public class ContactAppSheetDialog extends BottomSheetDialogFragment {

    Context context;
    LinearLayoutManager linearLayoutManager;
    PackageManager packageManager;
    BottomSheetListener listener;
    String title;
    List<ResolveInfo> resolveInfoList;

    /**
     * Bottom sheet dialog fragment to choose contact app
     */
    public ContactAppSheetDialog(Context context, BottomSheetListener listener, String title, List<ResolveInfo> resolveInfoList) {
        this.context = context;
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        packageManager = context.getPackageManager();
        this.listener = listener;
        this.title = title;
        this.resolveInfoList = resolveInfoList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_list, container, false);

        ((TextView)view.findViewById(R.id.text_title)).setText(title);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The title also goes to the adapter, and it later serves as the Play Store search text.
        ContactAdapter contactAdapter = new ContactAdapter(context, title);
        // Send the chosen app to the listener, or search the Play Store for the last (empty) item
        contactAdapter.setListener((view1, position) -> {
            if (contactAdapter.get(position) != null) {
                listener.onSelection(contactAdapter.get(position));
            } else {
                LaunchUtils.searchOnPlayStore(context, title);
            }
            // Dismissed in both branches, so the sheet never stays open after a tap.
            dismiss();
        });

        recyclerView.setAdapter(contactAdapter);

        // The null appended here becomes the last row, which the click listener treats as the Play
        // Store search.
        resolveInfoList.add(null);
        contactAdapter.setDataList(resolveInfoList);

        return view;
    }

    /**
     * The caller implements this to get the chosen app's ResolveInfo; it is never called for the
     * null store row.
     */
    public interface BottomSheetListener {
        void onSelection(ResolveInfo resolveInfo);
    }
}
