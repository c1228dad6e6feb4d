// Stand-in for PLDroidPlayer (not served by the Maven registry here): only what this app calls.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
