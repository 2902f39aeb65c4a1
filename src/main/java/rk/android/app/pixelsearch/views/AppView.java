package rk.android.app.pixelsearch.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Icon;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.icon.LoadAppIconTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Utils;

/**
 * One app slot of the top apps row: the icon, sized by the icon size setting, over the label,
 * which the label setting can hide.
 */
public class AppView extends RelativeLayout {

    public ImageView icon;
    TextView title;

    Context context;
    PreferenceManager preferenceManager;

    AttributeSet attrs;
    int styleAttr;

    public AppView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public AppView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = styleAttr;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.view_app, this);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AppView, styleAttr, 0);
        arr.recycle();

        preferenceManager = new PreferenceManager(context);

        icon = findViewById(R.id.icon);
        title = findViewById(R.id.title);
    }

    /**
     * The icon size setting is a percentage of the 48dp default, so 150 gives 72dp.
     */
    public void initApp(App app) {
        title.setText(app.name);
        title.setVisibility(preferenceManager.isAppNameVisible() ? View.VISIBLE : View.GONE);

        int size = Utils.getDP(context, 48 * preferenceManager.getAppIconSize() / 100);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.width = size;
        params.height = size;
        icon.setLayoutParams(params);

        // The placeholder keeps a reused slot from showing the previous app's icon while this one
        // loads.
        icon.setImageResource(R.drawable._background_circle);
        new TaskRunner().executeAsync(new LoadAppIconTask(context, preferenceManager, app, result -> {
            try {
                icon.setImageIcon((Icon) result);
            } catch (Resources.NotFoundException e) {
                icon.setImageResource(R.mipmap.ic_launcher);
            }
        }));
    }
}
