/*
 * Shows a fixed list of SeasonModel entries as rows with a name, an info line, and an optional
 * drawable icon. The list passed in is kept as it is and read on every bind. Taps pass the current
 * position to the listener once one is set.
 */
package rk.android.app.pixelsearch.activities.settings.bottomsheet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.model.SeasonModel;

public class SeasonAdapter extends RecyclerView.Adapter<IconPackViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<SeasonModel> seasons;
    private OnItemClickListener listener;

    public SeasonAdapter(Context context, List<SeasonModel> seasons) {
        this.seasons = seasons;
    }

    @NonNull
    @Override
    public IconPackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_icon_pack, parent, false);
        IconPackViewHolder holder = new IconPackViewHolder(view);
        view.setOnClickListener(v -> {
            // Taps made before setListener is called are ignored.
            if (listener != null) {
                listener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull IconPackViewHolder holder, int position) {
        SeasonModel model = seasons.get(position);
        holder.title.setText(model.getName());
        holder.info.setText(model.getInfo());
        // The info line is set visible on every bind, so a recycled holder does not keep an
        // earlier hidden state.
        holder.info.setVisibility(View.VISIBLE);
        // An icon resource id of 0 means the entry has no icon. INVISIBLE hides the image but
        // keeps its space in the layout.
        if (model.getIconResId() != 0) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(model.getIconResId());
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
