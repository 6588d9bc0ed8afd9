// Stand-in for the LitePal ORM (not served): the entity base; save() inserts the entity's fields.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        // Unlike LitePal, this stub does not keep the new row id on the object, so saving the same
        // object again inserts another row instead of updating it.
        return LitePal.insert(this) != -1;
    }
}
