/*
 * Lists apps in a RecyclerView with a toolbar search box, pull-to-refresh and an empty-state
 * layout. onCreate inflates the binding, builds both repositories, then sets up the toolbar and
 * search, the adapter and the refresh listener, and finally loads data. Loading runs an AppsTask
 * through TaskRunner; its callbacks first show the refresh spinner, hide search and clear the
 * adapter, then pass the resulting list to the adapter, toggle the empty layout and restore
 * search. Search text filters the adapter, and Back closes an open search before leaving the
 * screen.
 */
package rk.android.app.pixelsearch.activities.shortcuts;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.apps.adapter.AppAdapter;
import rk.android.app.pixelsearch.activities.apps.sync.AppsTask;
import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.databinding.ActivityAppsBinding;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.views.SearchView;

/**
 * Activity show shortcuts
 */
public class ShortcutsActivity extends AppCompatActivity {

    /**
     * Binding variables for view
     */
    Context context;
    ActivityAppsBinding binding;
    Toolbar toolbar;

    /**
     * Adapter for recycler
     */
    AppAdapter adapter;

    /**
     * Room Database
     */
    AppRepository appRepository;
    /**
     * Handed to the adapter, while appRepository goes to the loading task.
     */
    ShortcutRepository shortcutRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAppsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;
        appRepository = new AppRepository(getApplication());
        shortcutRepository = new ShortcutRepository(getApplication());

        setupToolbar();
        // Must run before loadData, because the task's showProgressBar callback calls
        // adapter.clearList and would fail on a null adapter.
        initValues();
        initOnClickListeners();

        loadData();
    }


    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_shortcuts));
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        //scroll change listener of recycler-view to show elevation of toolbar
        binding.recyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Elevation shows only while the list can still scroll in the SCROLL_DIRECTION_UP
            // direction, so the toolbar lies flat when the list is back at its start.
            if (binding.recyclerView.canScrollVertically(Constants.SCROLL_DIRECTION_UP))
                toolbar.setElevation(Constants.TOOLBAR_SCROLL_ELEVATION);
            else
                toolbar.setElevation(Constants.TOOLBAR_DEFAULT_ELEVATION);
        });

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering reports its match count through the callback; with zero matches the
                // empty layout shows, otherwise the list jumps to position 0 so the first match is
                // visible.
                adapter.getFilter().filter(newText,
                        count -> {
                            if (count > 0) {
                                binding.rlEmpty.setVisibility(View.GONE);
                                binding.recyclerView.scrollToPosition(0);
                            } else
                                binding.rlEmpty.setVisibility(View.VISIBLE);
                        });
                return false;
            }
        });
    }

    private void initValues() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AppAdapter(context, shortcutRepository, false);
        binding.recyclerView.setAdapter(adapter);

        adapter.setListener(position -> {
        });
    }

    private void initOnClickListeners() {
        // A pull reruns the full load, which clears the adapter before refilling it.
        binding.swipeToRefresh.setOnRefreshListener(this::loadData);
    }

    private void loadData() {
        //async task to load all apps and store in database
        new TaskRunner().executeAsync(
                new AppsTask(new AppsTask.onDataFetched() {
                    @Override
                    public void showProgressBar() {
                        binding.swipeToRefresh.setRefreshing(true);
                        binding.searchView.setVisibility(View.GONE);
                        // Emptying the list here keeps old rows from showing while the reload
                        // runs.
                        adapter.clearList();
                    }

                    @Override
                    public void hideProgressBar() {
                        binding.searchView.setVisibility(View.VISIBLE);
                        binding.swipeToRefresh.setRefreshing(false);
                    }

                    @Override
                    public void setDataInPageWithResult(Object object) {
                        // The task result is cast straight to List, so anything other than a list
                        // throws ClassCastException here.
                        adapter.setDataList((List) object);
                        if (adapter.isEmpty())
                            binding.rlEmpty.setVisibility(View.VISIBLE);
                        else
                            binding.rlEmpty.setVisibility(View.GONE);
                    }
                }, getPackageManager(), appRepository, false)
        );
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu, menu);
        // Links the search view to the toolbar's search action so that it opens from the menu.
        binding.searchView.setMenuItem(menu.findItem(R.id.action_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While search is open, Back only closes it; a second Back finishes the activity.
        if (binding.searchView.isSearchOpen())
            binding.searchView.closeSearch();
        else
            super.onBackPressed();
    }
}
