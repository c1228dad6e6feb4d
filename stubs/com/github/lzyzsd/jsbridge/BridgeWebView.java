// Stand-in for the JsBridge library (not served by the Maven registry here): only what this app calls.
// The app uses it as a plain WebView (it adds its own JavascriptInterface), so that is all this is.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
