/*
 * Gives the pull-to-refresh layout a plain header: a centred text view showing the refreshing
 * string, with 24 pixels of padding above and below. The header is built fresh from the holder's
 * context on each call.
 */
package external.app.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.vr9.cv62.tvl.R;

/**
 * The app's header for the pull-to-refresh layout.
 */
public class RefreshViewHolder extends BGARefreshViewHolder {

    public RefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        super(context, loadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        TextView header = new TextView(context);
        header.setText(R.string.refreshing);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 24, 0, 24);
        return header;
    }
}
