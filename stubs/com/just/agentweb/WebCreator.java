// Stand-in for the AgentWeb library (not served by the Maven registry here): only what this app calls.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
