// Stand-in for the AnyLayer UI library (not served): the animation hook of a layer.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {
    public interface IAnim {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }
}
