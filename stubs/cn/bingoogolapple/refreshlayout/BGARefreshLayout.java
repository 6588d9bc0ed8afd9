// Stand-in for the BGARefreshLayout UI library (not served): a vertical layout whose pull down,
// while enabled, shows the holder's header and calls the delegate; endRefreshing hides it.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public BGARefreshLayoutDelegate delegate;
    public View header;
    public boolean pullDownRefreshEnable = true;
    public boolean refreshing;
    public float downY = -1;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        header = holder.getRefreshHeaderView();
        header.setVisibility(GONE);
        addView(header, 0);
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    public void beginRefreshing() {
        if (refreshing || delegate == null) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    /**
     * Pulling up never calls onBGARefreshLayoutBeginLoadingMore here, unlike the library, which
     * calls it to load more.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && pullDownRefreshEnable && downY >= 0
                && event.getY() - downY > getHeight() / 8f + 10) {
            downY = -1;
            beginRefreshing();
            return true;
        }
        return false;
    }
}
