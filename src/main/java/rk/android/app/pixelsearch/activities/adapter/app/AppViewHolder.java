/*
 * View holder that looks up the same two rows and ten app slots by id as AppAdapter's inner holder
 * and exposes them as public fields. It sets no click handlers and keeps no slot list.
 */
package rk.android.app.pixelsearch.activities.adapter.app;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.views.AppView;

public class AppViewHolder extends RecyclerView.ViewHolder {

    /**
     * Typed as LinearLayout, so first_row and second_row in the inflated layout must be
     * LinearLayouts, otherwise the assignment throws ClassCastException.
     */
    public LinearLayout firstRow, secondRow;
    public AppView app1, app2, app3, app4, app5, app6, app7, app8, app9, app10;

    public AppViewHolder(View itemView) {
        super(itemView);
        firstRow = itemView.findViewById(R.id.first_row);
        secondRow = itemView.findViewById(R.id.second_row);
        app1 = itemView.findViewById(R.id.app1);
        app2 = itemView.findViewById(R.id.app2);
        app3 = itemView.findViewById(R.id.app3);
        app4 = itemView.findViewById(R.id.app4);
        app5 = itemView.findViewById(R.id.app5);
        app6 = itemView.findViewById(R.id.app6);
        app7 = itemView.findViewById(R.id.app7);
        app8 = itemView.findViewById(R.id.app8);
        app9 = itemView.findViewById(R.id.app9);
        app10 = itemView.findViewById(R.id.app10);
    }
}
