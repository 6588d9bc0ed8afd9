// Stand-in for a utility library's call under a hidden name (not served): a() is the activity on
// top. It follows the activities through the application's lifecycle callbacks, registered on
// first use of each application (App.onCreate uses d_2 first).
package f.c.a.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class a {
    public static Application app;
    public static final List<Activity> activities = new ArrayList<>();

    public static Application app() {
        Application current;
        try {
            current = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (current != app) {
            app = current;
            activities.clear();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle state) {
                    activities.add(activity);
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityResumed(Activity activity) {
                    activities.remove(activity);
                    activities.add(activity);
                }

                public void onActivityPaused(Activity activity) {
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                public void onActivityDestroyed(Activity activity) {
                    activities.remove(activity);
                }
            });
        }
        return app;
    }

    public static Activity a() {
        app();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
