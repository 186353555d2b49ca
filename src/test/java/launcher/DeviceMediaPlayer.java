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
 * minute, ready after 100 ms. It keeps its playback speed (1 at first), hands out a new params
 * object each time as a device does, and plays at the speed set: its position and the events ahead
 * (the end) come that much sooner.
 */
@Implements(MediaPlayer.class)
public class DeviceMediaPlayer extends ShadowMediaPlayer {

    private float speed = 1f;
    /** The position at which the player last started playing. */
    private int from;

    @Override
    public void doSetDataSource(DataSource dataSource) {
        if (getMediaInfo(dataSource) == null) {
            addMediaInfo(dataSource, new MediaInfo(60_000, 100));
        }
        super.doSetDataSource(dataSource);
    }

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return new PlaybackParams().allowDefaults().setSpeed(speed);
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        boolean playing = isReallyPlaying();
        if (playing) {
            doStop();
        }
        speed = params.getSpeed();
        if (playing) {
            doStart();
        }
    }

    @Override
    public void doStart() {
        from = super.getCurrentPositionRaw();
        super.doStart();
    }

    @Override
    public int getCurrentPositionRaw() {
        int at = super.getCurrentPositionRaw();
        return isReallyPlaying() ? from + Math.round((at - from) * speed) : at;
    }

    @Override
    public void postEventDelayed(MediaEvent event, long delay) {
        super.postEventDelayed(event, isReallyPlaying() ? Math.round(delay / speed) : delay);
    }
}
