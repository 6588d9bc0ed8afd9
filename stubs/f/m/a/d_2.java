// Stand-in for the particle explosion renderer (not served): it keeps the settings and, on b,
// plainly fades the view out and back.
package f.m.a;

import android.app.Activity;
import android.animation.TimeInterpolator;
import android.view.View;

public class d_2 {
    public final Activity activity;
    public long duration;
    public TimeInterpolator interpolator;

    public d_2(Activity activity, int particles, int drawable, long duration) {
        this.activity = activity;
        this.duration = duration;
    }

    public d_2 c(float min, float max) {
        return this;
    }

    public d_2 b(float min, float max) {
        return this;
    }

    public d_2 a(float accelerate, int angle) {
        return this;
    }

    public d_2 a(float start, float end) {
        return this;
    }

    public d_2 a(long startDelay, TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public void b(View view, int delay) {
        view.animate().alpha(0.3f).setStartDelay(delay).setDuration(duration / 2).setInterpolator(interpolator)
                .withEndAction(() -> view.animate().alpha(1f).setDuration(duration / 2).start()).start();
    }
}
