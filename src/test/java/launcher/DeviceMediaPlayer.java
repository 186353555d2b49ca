package launcher;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's media player (named in robolectric.properties, so every run of the app has it):
 * Robolectric's player refuses a source it has no media info for, where a device opens the file.
 * Here any source opens as a clip of CLIP_MS that plays as time passes.
 */
@Implements(MediaPlayer.class)
public class DeviceMediaPlayer extends ShadowMediaPlayer {
    static final int CLIP_MS = 60000;

    @Override
    public void doSetDataSource(DataSource dataSource) {
        addMediaInfo(dataSource, new MediaInfo(CLIP_MS, 0));
        super.doSetDataSource(dataSource);
    }
}
