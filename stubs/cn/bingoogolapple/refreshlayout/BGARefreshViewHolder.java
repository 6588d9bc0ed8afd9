// Stand-in for the BGARefreshLayout UI library (not served): makes the header that shows while
// refreshing.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class BGARefreshViewHolder {
    public final Context context;
    public final boolean loadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = loadingMoreEnabled;
    }

    public View getRefreshHeaderView() {
        return new ProgressBar(context);
    }
}
