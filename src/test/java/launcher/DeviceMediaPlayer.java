package launcher;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's media player (registered in robolectric.properties, so the start command, try-job
 * and the tests all have it): like a device it takes any source it is given and plays it, where
 * Robolectric's own refuses a source it was not told of. A source it has not seen plays for a
 * minute, ready after 100 ms. It keeps its playback params (speed 1 at first) and takes what is set.
 */
@Implements(MediaPlayer.class)
public class DeviceMediaPlayer extends ShadowMediaPlayer {

    private PlaybackParams playbackParams = new PlaybackParams().allowDefaults();

    @Override
    public void doSetDataSource(DataSource dataSource) {
        if (getMediaInfo(dataSource) == null) {
            addMediaInfo(dataSource, new MediaInfo(60_000, 100));
        }
        super.doSetDataSource(dataSource);
    }

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return playbackParams;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        playbackParams = params;
    }
}
