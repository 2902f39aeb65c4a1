package rk.android.app.pixelsearch;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import rk.android.app.pixelsearch.utils.WidgetUtils;

/**
 * Home-screen search widget. Every update and every size change rebuilds the widget from the
 * stored widget preferences.
 */
public class SearchWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetUtils.updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        WidgetUtils.updateWidget(context, appWidgetManager, appWidgetId);
    }
}
