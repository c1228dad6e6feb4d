// Stand-in for the LoadSir library (not served by the Maven registry here): only what this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Lets the caller adjust a callback's page (e.g. set a message) with setCallBack. */
public interface Transport {
    void order(Context context, View view);
}
