// Stand-in for the Ximalaya open SDK (vendor jar, not served by the Maven registry here): only what this app calls.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.ArrayList;
import java.util.List;

public class CommonTrackList<T extends Track> {
    private List<T> tracks = new ArrayList<>();

    public List<T> getTracks() {
        return tracks;
    }

    public void setTracks(List<T> tracks) {
        this.tracks = tracks;
    }
}
