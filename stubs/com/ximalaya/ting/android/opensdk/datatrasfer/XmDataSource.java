// Stand-in for the Ximalaya open SDK (vendor jar, not served by the Maven registry here): only what this app calls.
// Not a class of the real SDK: the stand-in's data source. It holds the tracks the Ximalaya
// service would know (dataId, title, duration in seconds...); tests and the app's backend
// stand-in fill it. XmPlayerManager resolves every track it plays here by dataId.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XmDataSource {
    private final List<Track> tracks = new CopyOnWriteArrayList<>();

    public List<Track> getTracks() {
        return tracks;
    }

    public Track findTrack(long dataId) {
        for (Track track : tracks) {
            if (track.getDataId() == dataId) {
                return track;
            }
        }
        return null;
    }
}
