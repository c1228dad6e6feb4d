// Stand-in for the LoadSir library (not served by the Maven registry here): only what this app calls.
package com.kingja.loadsir.callback;

/** The content state: its page is the registered target view itself. */
public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
