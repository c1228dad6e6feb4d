// Stand-in for the AgentWeb library (not served by the Maven registry here): only what this app calls.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
