// Stand-in for the particle effect renderer's animator (not served): a(int) repeats, a(float)
// scales, b(float) sets the speed, d() starts a plain bounce of the view.
package f.g.a;

import android.animation.ObjectAnimator;
import android.view.View;

public class a {
    public final View view;
    public int repeat;
    public float scale = 1f;
    public float speed = 1f;

    public a(View view) {
        this.view = view;
    }

    public a a(int repeat) {
        this.repeat = repeat;
        return this;
    }

    public a a(float scale) {
        this.scale = scale;
        return this;
    }

    public a b(float speed) {
        this.speed = speed;
        return this;
    }

    public void d() {
        ObjectAnimator bounce = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale, 1f);
        bounce.setRepeatCount(repeat);
        bounce.setDuration((long) (600 / speed));
        bounce.start();
    }
}
