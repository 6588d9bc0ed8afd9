// Stand-in for the maker's backend library (not served): its preference helper reads and writes
// the app's one preference store.
package com.bafenyi.zh.bafenyilib.util;

import com.vr9.cv62.tvl.util.SpUtil;

public class PreferenceUtil extends SpUtil {
}
