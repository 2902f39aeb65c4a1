/*
 * Lists installed apps in one of two modes chosen by the boolean extra "app.app.block". In
 * shortcut mode, tapping an app opens ShortcutActivity for that app's package. In block-list mode,
 * tapping flips the app between blocked and unblocked and saves it through AppRepository. onCreate
 * sets things up in a fixed order: the toolbar and search listener, then initValues to create the
 * adapter, then loadData, whose callbacks clear and fill that adapter. Both the first load and
 * each swipe-to-refresh run AppsTask through TaskRunner via loadData, the search box filters the
 * adapter by name, and Back closes an open search before it leaves the screen.
 */
package rk.android.app.pixelsearch.activities.apps;

import android.content.Context;
import android.content.Intent;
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
import rk.android.app.pixelsearch.activities.shortcuts.ShortcutActivity;
import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.databinding.ActivityAppsBinding;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.views.SearchView;

public class AppsActivity extends AppCompatActivity {

    ActivityAppsBinding binding;

    /**
     * True for block-list mode. It is read once in onCreate, is false when the extra is absent,
     * and is passed to the adapter and to AppsTask so the title, the rows and the loaded data all
     * follow the same mode.
     */
    boolean isAppBlock;

    Context context;

    Toolbar toolbar;

    AppAdapter adapter;

    AppRepository appRepository;

    ShortcutRepository shortcutRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAppsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);

        context = this;

        appRepository = new AppRepository(getApplication());

        shortcutRepository = new ShortcutRepository(getApplication());

        isAppBlock = getIntent().getBooleanExtra("app.app.block", false);

        // Order matters here: loadData's showProgressBar calls adapter.clearList, so initValues
        // must create the adapter before loadData runs.
        setupToolbar();
        initValues();
        initOnClickListeners();
        loadData();
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (isAppBlock) {
            toolbar.setTitle(getString(R.string.app_blocklist));
        } else {
            toolbar.setTitle(getString(R.string.app_shortcuts));
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setNavigationOnClickListener(v -> AppsActivity.this.finish());

        // On every scroll change, the toolbar gets the raised elevation while the list can still
        // scroll in the SCROLL_DIRECTION_UP direction, and the default elevation otherwise.
        binding.recyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (binding.recyclerView.canScrollVertically(Constants.SCROLL_DIRECTION_UP)) {
                toolbar.setElevation(Constants.TOOLBAR_SCROLL_ELEVATION);
            } else {
                toolbar.setElevation(Constants.TOOLBAR_DEFAULT_ELEVATION);
            }
        });

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This runs only on text change, by which time initValues has created adapter. A
                // match count of zero shows the empty view, otherwise the list jumps back to the
                // first match.
                adapter.getFilter().filter(newText, count -> {
                    if (count > 0) {
                        binding.rlEmpty.setVisibility(View.GONE);
                        binding.recyclerView.scrollToPosition(0);
                    } else {
                        binding.rlEmpty.setVisibility(View.VISIBLE);
                    }
                });
                return false;
            }
        });
    }

    private void initValues() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AppAdapter(context, shortcutRepository, isAppBlock);
        binding.recyclerView.setAdapter(adapter);

        // The position is the clicked row's binding adapter position, so it indexes the currently
        // shown, possibly filtered, list that getApp reads.
        adapter.setListener(position -> {
            if (!isAppBlock) {
                Intent intent = new Intent(context, ShortcutActivity.class);
                intent.putExtra("app.package", adapter.getApp(position).packageName);
                startActivity(intent);
            } else {
                // A rank of -99999 marks the app as blocked
                App app = adapter.getApp(position);
                if (app.rank == Constants.MIN_APP_RANK) {
                    app.rank = 0;
                } else {
                    app.rank = Constants.MIN_APP_RANK;
                }
                // The toggle does not remember the previous rank: an app with rank 12 becomes
                // blocked, and a second tap sets it to 0, not back to 12. The change is saved,
                // then only this row is rebound with the app as payload, so its label and icon
                // update.
                appRepository.insert(app);
                adapter.notifyItemChanged(position, app);
            }
        });
    }

    private void initOnClickListeners() {
        // Pulling down reruns the whole load, which empties the list and hides search until the
        // new result arrives.
        binding.swipeToRefresh.setOnRefreshListener(this::loadData);
    }

    private void loadData() {
        TaskRunner taskRunner = new TaskRunner();
        // A new TaskRunner is made for each load. AppsTask receives the PackageManager, the
        // repository and the mode, and reports back through the three callbacks below.
        taskRunner.executeAsync(new AppsTask(new AppsTask.onDataFetched() {

            @Override
            public void showProgressBar() {
                // The spinner is shown, the search box is hidden and the adapter is emptied, so
                // old rows are not left on screen during the reload.
                binding.swipeToRefresh.setRefreshing(true);
                binding.searchView.setVisibility(View.GONE);
                adapter.clearList();
            }

            @Override
            public void hideProgressBar() {
                binding.searchView.setVisibility(View.VISIBLE);
                binding.swipeToRefresh.setRefreshing(false);
            }

            @Override
            public void setDataInPageWithResult(Object result) {
                // The result is cast unchecked to List<App>. The adapter keeps this list as both
                // its shown and its unfiltered data, so the full list is shown after a load.
                adapter.setDataList((List<App>) result);

                // Here the empty view follows the loaded data; while searching, the filter
                // callback drives it instead.
                if (adapter.isEmpty()) {
                    binding.rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.rlEmpty.setVisibility(View.GONE);
                }
            }
        }, getPackageManager(), appRepository, isAppBlock));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu, menu);
        // The menu's search item is handed to the custom SearchView so the toolbar action can open
        // it; returning true makes the menu show.
        binding.searchView.setMenuItem(menu.findItem(R.id.action_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search; only a further press leaves the activity.
        if(binding.searchView.isSearchOpen()) {
            binding.searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
