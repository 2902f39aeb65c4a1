/*
 * Binds Contact2 items into list_contact rows whose views ContactViewHolder finds once by id:
 * name, number, a contact icon from IconUtils and two action buttons. The preferred phone and
 * message app icons and the bottom-search setting are read in the constructor and reused for every
 * row. Row position picks the header and background shape, and a nonzero foregroundColor tints the
 * row and both buttons. Clicks report only the adapter position, so the listener gets the contact
 * back through get.
 */
package rk.android.app.pixelsearch.activities.adapter.contact;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.contact.Contact2;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.IconUtils;

/**
 * Shows contact results. A tap on the row opens the contact (app1); the two buttons call (app2)
 * and message (app3) with the preferred apps, whose icons they show.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    /**
     * setDataList stores the caller's list itself, so clearList later empties that same object.
     */
    List<Contact2> list = new ArrayList<>();
    CustomItemClickListener listener;
    Context context;
    /**
     * Resolved once in the constructor; each stays null when no app is set for its action.
     */
    Icon phoneIcon, messageIcon;
    /**
     * 0 means no tint.
     */
    int foregroundColor = 0;
    boolean isBottomSearch = false;

    public ContactAdapter(Context context, int foregroundColor) {
        this.context = context;
        this.foregroundColor = foregroundColor;
        PreferenceManager preferenceManager = new PreferenceManager(context);
        this.isBottomSearch = preferenceManager.isBottomSearchResult();
        // Read once here, so a later change of the preferred apps needs a new adapter. With no app
        // for an action, its button keeps the layout's icon.
        String phoneApp = preferenceManager.getPhoneApp(context);
        String messageApp = preferenceManager.getMessageApp(context);
        if (phoneApp != null) phoneIcon = IconUtils.getIcon(context, phoneApp);
        if (messageApp != null) messageIcon = IconUtils.getIcon(context, messageApp);
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_contact, parent, false);
        ContactViewHolder holder = new ContactViewHolder(view);

        // The row tap passes the contact icon view and each button passes itself; positions are
        // read at tap time because holders are reused for other rows.
        holder.background.setOnClickListener(v -> listener.onApp1Click(holder.icon, holder.getBindingAdapterPosition()));
        holder.app2.setOnClickListener(v -> listener.onApp2Click(holder.app2, holder.getBindingAdapterPosition()));
        holder.app3.setOnClickListener(v -> listener.onApp3Click(holder.app3, holder.getBindingAdapterPosition()));
        // Returning true consumes the long press, so the row tap does not also fire.
        holder.background.setOnLongClickListener(v -> {
            listener.onLongClick(holder.icon, holder.getBindingAdapterPosition());
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        Contact2 contact = get(position);
        holder.title.setText(contact.name);
        holder.info.setText(contact.number);
        // The contact icon is rebuilt on each bind and converted to a platform Icon for the
        // ImageView.
        holder.icon.setImageIcon(IconUtils.getIconCompat(context, contact).toIcon(context));
        // Both fields are fixed for the adapter's life, so every row shows the same pair of app
        // icons.
        if (phoneIcon != null) holder.app2.setImageIcon(phoneIcon);
        if (messageIcon != null) holder.app3.setImageIcon(messageIcon);

        // The header row is the first, or the last when results sit at the bottom. A single row is
        // rounded on all sides.
        if ((position == 0 && !isBottomSearch) || (position == getItemCount() - 1 && isBottomSearch)) {
            // With two rows and bottom search on, row 1 gets the header and the top shape and row
            // 0 the bottom shape.
            holder.header.setVisibility(View.VISIBLE);
            if (getItemCount() == 1)
                holder.background.setBackgroundResource(R.drawable._background_list);
            else holder.background.setBackgroundResource(R.drawable._background_list_top);
        } else if ((position == getItemCount() - 1 && !isBottomSearch) || (position == 0 && isBottomSearch)) {
            holder.header.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.drawable._background_list_bottom);
        } else {
            holder.header.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.drawable._background_list_middle);
        }

        // Only the row and the two buttons are tinted; the contact icon keeps its own colors.
        if (foregroundColor != 0) {
            ColorStateList tint = ColorStateList.valueOf(foregroundColor);
            holder.background.setBackgroundTintList(tint);
            holder.app2.setBackgroundTintList(tint);
            holder.app3.setBackgroundTintList(tint);
        }
    }

    public Contact2 get(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        if (list != null) return list.size();
        return 0;
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list whole and redraws every row.
     */
    public void setDataList(List<Contact2> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(CustomItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row views once, so each bind reuses them instead of searching the layout again.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView header, title, info;
        public ImageView icon, app2, app3;
        public RelativeLayout background;

        public ContactViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.first_row);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            icon = itemView.findViewById(R.id.icon);
            app2 = itemView.findViewById(R.id.app2);
            app3 = itemView.findViewById(R.id.app3);
            background = itemView.findViewById(R.id.background);
        }
    }

    /**
     * Each callback gets the adapter position; the listener reads the contact with get.
     */
    public interface CustomItemClickListener {
        void onApp1Click(View view, int position);

        void onApp2Click(View view, int position);

        void onApp3Click(View view, int position);

        void onLongClick(View view, int position);
    }
}
