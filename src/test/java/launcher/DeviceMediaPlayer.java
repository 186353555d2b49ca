package launcher;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's media player (registered in robolectric.properties, so the start command, try-job
 * and the tests all have it): like a device it takes any source it is given and plays it, where
 * Robolectric's own refuses a source it was not told of. A source it has not seen plays for a
 * minute, ready after 100 ms.
 */
@Implements(MediaPlayer.class)
public class DeviceMediaPlayer extends ShadowMediaPlayer {

    @Override
    public void doSetDataSource(DataSource dataSource) {
        if (getMediaInfo(dataSource) == null) {
            addMediaInfo(dataSource, new MediaInfo(60_000, 100));
        }
        super.doSetDataSource(dataSource);
    }
}
