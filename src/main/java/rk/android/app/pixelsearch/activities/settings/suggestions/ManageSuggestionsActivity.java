/*
 * Shows the stored suggestions in a SuggestionAdapter and keeps that list and the suggestion table
 * in step. onCreate builds the toolbar, then the adapter and its data, then the listeners. A
 * single-row delete or a full clear changes both the table and the adapter, and then sets the
 * search-refresh preference, as the other settings screens do after any change.
 */
package rk.android.app.pixelsearch.activities.settings.suggestions;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.adapter.suggestion.SuggestionAdapter;
import rk.android.app.pixelsearch.database.suggestion.Suggestion;
import rk.android.app.pixelsearch.database.suggestion.SuggestionRepository;
import rk.android.app.pixelsearch.manager.PreferenceManager;

/**
 * Lists the stored search history grouped by day. The delete icon of a row removes that entry;
 * the clear button removes them all.
 */
public class ManageSuggestionsActivity extends AppCompatActivity {

    Context context;
    PreferenceManager preferenceManager;
    SuggestionRepository suggestionRepository;

    RecyclerView recyclerView;
    SuggestionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_suggestions);

        context = this;
        preferenceManager = new PreferenceManager(context);
        suggestionRepository = new SuggestionRepository(getApplication());

        // Order matters: initClickListeners calls adapter.setListener, so it must run after
        // initViews has created the adapter, or the adapter field would still be null.
        initToolbar();
        initViews();
        initClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.web_manage_history));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Preview mode groups the rows by day and shows a delete icon on each.
        adapter = new SuggestionAdapter(context, true);
        recyclerView.setAdapter(adapter);

        // getAll is ordered newest first, which the day grouping needs.
        adapter.setDataList(suggestionRepository.getAll());
    }

    private void initClickListeners() {
        // Row taps and long presses do nothing on this screen; only the delete path is handled.
        adapter.setListener(new SuggestionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Suggestion suggestion, int position) {

            }

            @Override
            public void onItemLongClick(View view, Suggestion suggestion, int position) {

            }

            @Override
            public void onPasteClick(Suggestion suggestion, int position) {
                // In preview mode this is the row's delete icon.
                suggestionRepository.delete(suggestion);
                // The table row is deleted first, then the adapter drops the same position, so the
                // list and the table hold the same entries afterwards.
                adapter.remove(position);
                preferenceManager.setSearchRefresh(true);
            }
        });

        // The clear button empties the whole table and the whole list together.
        findViewById(R.id.delete).setOnClickListener(view -> {
            suggestionRepository.clear();
            adapter.clearList();
            preferenceManager.setSearchRefresh(true);
        });
    }
}
