/*
 * Connects ItemTouchHelper to an ItemTouchHelperContract, such as SearchAdapter, which moves and
 * restyles rows itself. During one drag the contract hears onRowSelected when it starts,
 * onRowMoved for each step over another row, and onRowClear when the row is dropped.
 */
package rk.android.app.pixelsearch.activities.adapter.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for SearchAdapter rows: a long press starts the drag, rows move up and down only
 * and cannot be swiped away.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperContract adapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Vertical drag only; the swipe flags are 0.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move is done, so the contract must move the
        // item and notify the adapter itself.
        adapter.onRowMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // At the drop this runs with the idle state and a null holder, which the checks skip;
        // holders of other types are ignored too.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof SearchViewHolder) {
            adapter.onRowSelected((SearchViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Called once the dragged row is dropped: the adapter restyles the rows and reports the
        // new order.
        if (viewHolder instanceof SearchViewHolder) {
            adapter.onRowClear((SearchViewHolder) viewHolder);
        }
    }

    public interface ItemTouchHelperContract {

        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(SearchViewHolder myViewHolder);

        void onRowClear(SearchViewHolder myViewHolder);
    }
}
