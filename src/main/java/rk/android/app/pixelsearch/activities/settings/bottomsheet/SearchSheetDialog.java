/*
 * Shows a bottom sheet titled with the search-app string and fills it asynchronously. A SearchTask
 * runs through TaskRunner with a new SearchRepository and the package manager, and its result
 * callback puts the List<Search> into the adapter. Tapping a row sends that Search to
 * BottomSheetListener and dismisses the sheet. The view is returned before loading finishes, so
 * the list starts empty.
 */
package rk.android.app.pixelsearch.activities.settings.bottomsheet;

import android.content.Context;
import android.content.pm.PackageManager;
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
import rk.android.app.pixelsearch.activities.settings.bottomsheet.adapter.SearchAdapter;
import rk.android.app.pixelsearch.activities.settings.search.sync.SearchTask;
import rk.android.app.pixelsearch.database.search.Search;
import rk.android.app.pixelsearch.database.search.SearchRepository;
import rk.android.app.pixelsearch.helper.TaskRunner;

public class SearchSheetDialog extends BottomSheetDialogFragment {

    Context context;
    LinearLayoutManager linearLayoutManager;
    PackageManager packageManager;
    BottomSheetListener listener;

    /**
     * Bottom sheet dialog fragment to choose search app
     */
    public SearchSheetDialog(Context context, BottomSheetListener listener) {
        this.context = context;
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        packageManager = context.getPackageManager();
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_list, container, false);

        ((TextView)view.findViewById(R.id.text_title)).setText(context.getString(R.string.search_app));

        RecyclerView recyclerView = view.findViewById(R.id.list);

        // A fresh repository is made each time the view is created and is handed only to the task.
        SearchRepository searchRepository = new SearchRepository(context);

        recyclerView.setLayoutManager(linearLayoutManager);

        final SearchAdapter searchAdapter = new SearchAdapter(context);

        // Send the selected search item to the listener
        searchAdapter.setListener((view1, position) -> {
            listener.onSelection(searchAdapter.get(position));
            dismiss();
        });

        recyclerView.setAdapter(searchAdapter);

        // Clear any existing items
        searchAdapter.clearList();

        // Load all the search items for display
        TaskRunner taskRunner = new TaskRunner();
        // executeAsync returns at once; the callbacks below update the adapter when the task calls
        // them.
        SearchTask searchTask = new SearchTask(context, new SearchTask.onDataFetched() {
            @Override
            public void setDataInPageWithResult(Object result) {
                // The result is cast to List<Search> without a check, so the task must deliver
                // that type.
                searchAdapter.setDataList((List<Search>) result);
            }

            @Override
            public void showProgressBar() {
                // Clears the adapter again when the task calls this, so the rows come only from
                // the new result.
                searchAdapter.clearList();
            }

            @Override
            public void hideProgressBar() {

            }
        }, context.getPackageManager(), searchRepository);
        taskRunner.executeAsync(searchTask);

        return view;
    }

    /**
     * Receives the Search item at the tapped position.
     */
    public interface BottomSheetListener {
        void onSelection(Search search);
    }
}
