// Stand-in for PLDroidPlayer (not served by the Maven registry here): only what this app calls.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
