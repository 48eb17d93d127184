package com.global.myradio.models;

import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.tracks.data.IImageUrl;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.guacamole.playback.tracks.data.TrackInfo;

/**
 * A MyRadio playlist entry as the tracklist and the playbar show it. Only songs can be skipped;
 * the track id is the playlist item's id, which votes and skips report.
 */
public class MyRadioTrackInfo extends TrackInfo {

    public static final MyRadioTrackInfo EMPTY = new MyRadioTrackInfo("", "", size -> "", size -> "", false, TrackType.UNKNOWN, 0, null);

    private final int mTrackId;
    private final MyRadioTrackDTO mTrack;

    private MyRadioTrackInfo(String title, String artist, IImageUrl imageUrl, IImageUrl imageThumbnailUrl,
                             boolean isSkippable, TrackType trackType, int trackId, MyRadioTrackDTO track) {
        super(StreamType.MYRADIO, title, artist, imageUrl, imageThumbnailUrl, isSkippable, trackType);
        mTrackId = trackId;
        mTrack = track;
    }

    public MyRadioTrackInfo(String title, String artist, String imageUrl, String imageThumbnailUrl, MyRadioTrackDTO track) {
        this(title, artist, imageUrl == null ? null : size -> imageUrl, imageThumbnailUrl == null ? null : size -> imageThumbnailUrl,
                track.getType() == TrackType.SONG, track.getType(), track.getId(), track);
    }

    /**
     * Shows any track info as a MyRadio entry with the given id.
     */
    public MyRadioTrackInfo(ITrackInfo trackInfo, int trackId) {
        this(trackInfo.getTitle(), trackInfo.getArtist(), trackInfo.getImageUrl(), trackInfo.getImageThumbnailUrl(),
                trackInfo.isSkippable(), trackInfo.getTrackType(), trackId,
                trackInfo instanceof MyRadioTrackInfo ? ((MyRadioTrackInfo) trackInfo).getTrack() : null);
    }

    public int getTrackId() {
        return mTrackId;
    }

    public MyRadioTrackDTO getTrack() {
        return mTrack;
    }
}
