/*
 * Binds Suggestion entries into list_suggestion rows in one of two modes chosen by the
 * constructor. Search mode uses a tint and the bottom-search preference to shape rows by list ends
 * and set a top margin. Preview mode groups neighbouring entries by the date string from
 * Utils.getDate, shows that date above the first row of each group, and puts a delete icon on the
 * open button. Row taps, long presses on the icon, and taps on open go to the three
 * ItemClickListener callbacks, which must be set first.
 */
package rk.android.app.pixelsearch.activities.adapter.suggestion;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.suggestion.Suggestion;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Utils;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionViewHolder>
{

    List<Suggestion> list = new ArrayList<>();

    ItemClickListener listener;

    Context context;

    int foregroundColor = 0;
    /**
     * Set only by the second constructor. In that mode foregroundColor stays 0, so nothing is
     * tinted, and isBottomSearch stays false.
     */
    boolean isPreview = false;
    boolean isBottomSearch = false;

    public SuggestionAdapter(final Context context, int foregroundColor)
    {
        this.context = context;
        this.foregroundColor = foregroundColor;
        this.isBottomSearch = new PreferenceManager(context).isBottomSearchResult();
    }

    /**
     * The preview constructor does not read PreferenceManager.
     */
    public SuggestionAdapter(final Context context, boolean isPreview)
    {
        this.context = context;
        this.isPreview = isPreview;
    }

    @Override public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_suggestion, parent, false);
        final SuggestionViewHolder holder = new SuggestionViewHolder(view);

        view.setOnClickListener(v -> listener.onItemClick(view, get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition()));

        view.setOnLongClickListener(v -> {
            listener.onItemLongClick(holder.icon, get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition());
            return true;
        });

        // The open button always reports onPasteClick, whichever icon it currently shows.
        holder.open.setOnClickListener(v -> listener.onPasteClick(get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition()));

        return holder;
    }

    @Override public void onBindViewHolder(SuggestionViewHolder holder, int position)
    {
        final Suggestion suggestion = get(position);
        holder.title.setText(suggestion.title);

        // Types other than these two leave the icon untouched in this bind.
        if(suggestion.type == Suggestion.SEARCH_SUGGESTION)
            holder.icon.setImageResource(R.drawable.icon_search);
        else if(suggestion.type == Suggestion.SEARCH_HISTORY)
            holder.icon.setImageResource(R.drawable.icon_history);

        // The adapter changes these params in place and applies them again with setLayoutParams
        // after the branches.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.background.getLayoutParams();

        if(isPreview)
        {
            holder.open.setImageResource(R.drawable.icon_delete);

            // Grouping compares formatted date strings of neighbouring rows only, so the list
            // order decides the groups. For dates X, X, Y: row 0 is first but not last (top), row
            // 1 is last (bottom), and row 2 stands alone (full shape).
            String date = Utils.getDate(suggestion.time);

            boolean isFirstInGroup = true;
            boolean isLastInGroup = true;

            // The bounds checks keep the neighbour lookups inside 0 to getItemCount()-1.
            if(position != 0)
            {
                String pDate = Utils.getDate(get(position-1).time);
                if(date.equals(pDate)) isFirstInGroup = false;
            }

            if(position != getItemCount()-1)
            {
                String nDate = Utils.getDate(get(position+1).time);
                if(date.equals(nDate)) isLastInGroup = false;
            }

            if(isFirstInGroup)
            {
                holder.header_title.setText(date);
                holder.header_title.setVisibility(View.VISIBLE);
            }
            else holder.header_title.setVisibility(View.GONE);

            if(isFirstInGroup)
            {
                if(isLastInGroup) holder.background.setBackgroundResource(R.drawable._background_list);
                else holder.background.setBackgroundResource(R.drawable._background_list_top);
            } else
            {
                if(isLastInGroup) holder.background.setBackgroundResource(R.drawable._background_list_bottom);
                else holder.background.setBackgroundResource(R.drawable._background_list_middle);
            }
        }
        else
        {
            holder.header_title.setVisibility(View.GONE);

            if((position == 0 && !isBottomSearch) || (position == getItemCount()-1 && isBottomSearch))
            {
                // The header end gets 12 from Utils.getDP while every other row gets 1, so the
                // whole block sits apart from what is above it and its rows look joined.
                params.topMargin = Utils.getDP(context, 12);
                if(getItemCount() == 1)
                    holder.background.setBackgroundResource(R.drawable._background_list);
                else holder.background.setBackgroundResource(R.drawable._background_list_top);
            }

            else if((position == getItemCount()-1 && !isBottomSearch) || (position == 0 && isBottomSearch))
            {
                params.topMargin = Utils.getDP(context, 1);
                holder.background.setBackgroundResource(R.drawable._background_list_bottom);
            }

            else
            {
                params.topMargin = Utils.getDP(context, 1);
                holder.background.setBackgroundResource(R.drawable._background_list_middle);
            }
        }

        // Reapplying the params makes the new topMargin take effect on the view.
        holder.background.setLayoutParams(params);

        if(foregroundColor != 0)
        {
            ColorStateList tint = ColorStateList.valueOf(foregroundColor);

            holder.background.setBackgroundTintList(tint);
            holder.icon.setBackgroundTintList(tint);
            holder.open.setBackgroundTintList(tint);
        }
    }

    public Suggestion get(int position)
    {
        return list.get(position);
    }

    @Override public int getItemCount()
    {
        if(list != null) return list.size();
        return 0;
    }

    public void clearList()
    {
        list.clear();
        notifyDataSetChanged();
    }

    public void setDataList(List<Suggestion> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    public void remove(int position)
    {
        // The whole list is rebound because removal can change the shape, date header or margin of
        // the rows on either side.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void add(Suggestion suggestion)
    {
        list.add(suggestion);
        // The new row is bound, and so is the previous last row, whose shape changes.
        notifyItemInserted(list.size()-1);
        if (list.size() > 1) notifyItemChanged(list.size()-2);
    }

    public boolean isEmpty()
    {
        return list.isEmpty();
    }

    public void setListener(ItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface ItemClickListener
    {
        void onItemClick(View view, Suggestion suggestion, int position);
        void onItemLongClick(View view, Suggestion suggestion, int position);
        void onPasteClick(Suggestion suggestion, int position);
    }
}
