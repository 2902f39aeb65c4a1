package rk.android.app.pixelsearch.activities.settings.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.adapter.search.ItemMoveCallback;
import rk.android.app.pixelsearch.activities.adapter.search.SearchAdapter;
import rk.android.app.pixelsearch.database.search.Search;
import rk.android.app.pixelsearch.database.search.SearchRepository;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.SearchUtils;
import rk.android.app.pixelsearch.utils.Utils;

/**
 * Lists the quick-search apps, shown and hidden alike. The eye icon shows or hides an app; a long
 * press drags a row to a new place. The table's row order is the order the search screen uses.
 */
public class ManageSearchActivity extends AppCompatActivity {

    Context context;
    PreferenceManager preferenceManager;
    SearchRepository searchRepository;

    RecyclerView recyclerView;
    SearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_search);

        context = this;
        preferenceManager = new PreferenceManager(context);
        searchRepository = new SearchRepository(getApplication());

        initToolbar();
        initViews();
        initClickListeners();
        loadSearches();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.quick_search_app));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Settings mode shows the hide and reorder icons on every row.
        adapter = new SearchAdapter(context, true);
        recyclerView.setAdapter(adapter);

        new ItemTouchHelper(new ItemMoveCallback(adapter)).attachToRecyclerView(recyclerView);
    }

    private void initClickListeners() {
        adapter.setListener(new SearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

            }

            @Override
            public boolean onItemLongClick(View view, int pos) {
                // Not consumed, so the long press also starts the drag.
                return false;
            }

            @Override
            public void onHide(int pos) {
                Search search = adapter.get(pos);
                search.isVisible = !search.isVisible;
                searchRepository.update(search);
                adapter.setItem(search, pos);
                preferenceManager.setSearchRefresh(true);
            }

            @Override
            public void onOrderUpdate() {
                saveOrder();
                preferenceManager.setSearchRefresh(true);
            }
        });
    }

    /**
     * Shows the stored rows. When none are stored yet, the installed apps of search_packages are
     * stored first, all shown, so that hiding and reordering have rows to change.
     */
    private void loadSearches() {
        List<Search> searches = new ArrayList<>(searchRepository.getAll());
        if (searches.isEmpty()) {
            searches = SearchUtils.getSearchAttrs(context);
            for (Search search : searches) {
                searchRepository.insert(search);
            }
        }
        // Rows of uninstalled apps stay stored but are not listed, as on the search screen.
        searches.removeIf(search -> !Utils.isPackageInstalled(context, search.packageName));
        adapter.setDataList(searches);
    }

    /**
     * The table has no order column: rows are read back in the order they were written. Writing
     * every listed row again (insert replaces the row with the same package) stores the new order.
     */
    private void saveOrder() {
        for (Search search : adapter.getList()) {
            searchRepository.insert(search);
        }
    }
}
