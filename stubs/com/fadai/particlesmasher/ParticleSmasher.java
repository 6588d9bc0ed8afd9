// Stand-in for the particle effect renderer (not served): c hides a view, d returns the view's
// bounce animator.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

import f.g.a.a;

public class ParticleSmasher {
    public final Activity activity;

    public ParticleSmasher(Activity activity) {
        this.activity = activity;
    }

    public void c(View view) {
        view.animate().alpha(0f).setDuration(300).withEndAction(() -> {
            view.setVisibility(View.INVISIBLE);
            view.setAlpha(1f);
        }).start();
    }

    public a d(View view) {
        return new a(view);
    }
}
