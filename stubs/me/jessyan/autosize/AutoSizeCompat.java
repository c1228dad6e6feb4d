// Stand-in for the AndroidAutoSize library (not served by the Maven registry here): only what this app calls.
// No density conversion: resources keep the device's own metrics.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
