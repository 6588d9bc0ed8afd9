// Stand-in for the AnyLayer UI library (not served): a real overlay laid over the activity's
// content, with a background colour, gravity, click-to-dismiss views and a data binder.
package per.goweii.anylayer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnyLayer {
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    public final Activity activity;
    public int contentId;
    public boolean cancelableOnTouchOutside = true;
    /**
     * This stub only stores this setting and never handles the back key, unlike AnyLayer, which
     * dismisses the layer on back when it is true.
     */
    public boolean cancelableOnClickKeyBack = true;
    public int backgroundColor;
    public int gravity = android.view.Gravity.CENTER;
    public LayerManager.IAnim anim;
    public IDataBinder dataBinder;
    public final Map<Integer, OnLayerClickListener> dismissClicks = new LinkedHashMap<>();
    public FrameLayout background;
    public View content;

    public AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Activity activity) {
        return new AnyLayer(activity);
    }

    public AnyLayer contentView(int layoutId) {
        contentId = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    /**
     * The percent is ignored in this stub, so nothing behind the layer is blurred, unlike
     * AnyLayer, which blurs the backdrop by this amount.
     */
    public AnyLayer backgroundBlurPercent(float percent) {
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.anim = anim;
        return this;
    }

    public AnyLayer bindData(IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onClickToDismiss(int... ids) {
        return onClickToDismiss(null, ids);
    }

    public AnyLayer onClickToDismiss(OnLayerClickListener listener, int... ids) {
        for (int id : ids) {
            dismissClicks.put(id, listener);
        }
        return this;
    }

    public <V extends View> V getView(int id) {
        return content == null ? null : content.findViewById(id);
    }

    public boolean isShow() {
        return background != null && background.getParent() != null;
    }

    public void show() {
        if (isShow()) {
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        background = new FrameLayout(activity);
        background.setBackgroundColor(backgroundColor);
        background.setClickable(true);
        background.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        content = LayoutInflater.from(activity).inflate(contentId, background, false);
        content.setClickable(true);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        background.addView(content);
        root.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Map.Entry<Integer, OnLayerClickListener> entry : dismissClicks.entrySet()) {
            View view = content.findViewById(entry.getKey());
            if (view != null) {
                view.setOnClickListener(v -> {
                    dismiss();
                    if (entry.getValue() != null) {
                        entry.getValue().onClick(this, v);
                    }
                });
            }
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        if (anim != null) {
            anim.inAnim(content).start();
        }
    }

    /**
     * This stub removes the layer at once without playing anim.outAnim, unlike AnyLayer, which
     * runs the out animation before the layer goes.
     */
    public void dismiss() {
        if (isShow()) {
            ((ViewGroup) background.getParent()).removeView(background);
        }
    }
}
