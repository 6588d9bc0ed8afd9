// Stand-in for a utility library's call under a hidden name (not served): a() is the app's name.
package f.c.a.a;

public class d_2 {
    public static String a() {
        return a.app().getApplicationInfo().loadLabel(a.app().getPackageManager()).toString();
    }
}
