// Stand-in for the Ximalaya open SDK (vendor jar, not served by the Maven registry here): only what this app calls.
// Not a class of the real SDK: the stand-in's data source. It holds the tracks the Ximalaya
// service would know (dataId, title, duration in seconds...): the tracks the app hands to
// XmPlayerManager.playList, built from the backend's lessons. XmPlayerManager looks lengths up here by dataId.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XmDataSource {
    private final List<Track> tracks = new CopyOnWriteArrayList<>();

    public List<Track> getTracks() {
        return tracks;
    }

    /** Adds the tracks whose dataId is not known yet. */
    public void addAll(List<? extends Track> list) {
        for (Track track : list) {
            if (findTrack(track.getDataId()) == null) {
                tracks.add(track);
            }
        }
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
