// Stand-in for a utility library's call under a hidden name (not served): a(text) is a short toast.
package f.c.a.a;

import android.widget.Toast;

public class m_2 {
    public static void a(String text) {
        Toast.makeText(a.app(), text, Toast.LENGTH_SHORT).show();
    }
}
