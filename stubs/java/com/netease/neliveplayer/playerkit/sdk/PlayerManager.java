package com.netease.neliveplayer.playerkit.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase live/VOD player SDK (com.netease.neliveplayer), a proprietary player SDK that is not served:
 * makes players. The on-demand player hands on to android.media.MediaPlayer: start() prepares the
 * source (once) and plays it when ready; the media player's events reach the observers.
 */
public final class PlayerManager {

    private PlayerManager() {
    }

    public static void init(Context context, SDKOptions options) {
    }

    public static VodPlayer buildVodPlayer(Context context, String url, VideoOptions options) {
        return new MediaVodPlayer(context, url);
    }

    private static final class MediaVodPlayer implements VodPlayer {

        private final MediaPlayer mPlayer = new MediaPlayer();
        private final List<VodPlayerObserver> mObservers = new ArrayList<>();
        private final Context mContext;
        private final String mUrl;
        private boolean mPreparing;
        private boolean mPrepared;
        private boolean mPlayWhenPrepared;

        MediaVodPlayer(Context context, String url) {
            mContext = context.getApplicationContext();
            mUrl = url;
            mPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                for (VodPlayerObserver o : new ArrayList<>(mObservers)) {
                    o.onPrepared(new MediaInfo(mp.getDuration()));
                }
                if (mPlayWhenPrepared && !mp.isPlaying()) {
                    mp.start();
                }
            });
            mPlayer.setOnCompletionListener(mp -> {
                for (VodPlayerObserver o : new ArrayList<>(mObservers)) {
                    o.onCompletion();
                }
            });
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                for (VodPlayerObserver o : new ArrayList<>(mObservers)) {
                    o.onError(what, extra);
                }
                return true;
            });
            mPlayer.setOnSeekCompleteListener(mp -> {
                for (VodPlayerObserver o : new ArrayList<>(mObservers)) {
                    o.onSeekCompleted();
                }
            });
            mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                for (VodPlayerObserver o : new ArrayList<>(mObservers)) {
                    o.onBuffering(percent);
                }
            });
            mPlayer.setOnInfoListener((mp, what, extra) -> {
                for (VodPlayerObserver o : new ArrayList<>(mObservers)) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        o.onBufferingStart();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        o.onBufferingEnd();
                    }
                }
                return false;
            });
        }

        @Override
        public void registerPlayerObserver(VodPlayerObserver observer, boolean register) {
            if (register) {
                mObservers.add(observer);
            } else {
                mObservers.remove(observer);
            }
        }

        @Override
        public void start() {
            if (mPrepared) {
                mPlayer.start();
                return;
            }
            mPlayWhenPrepared = true;
            if (mPreparing) {
                return;
            }
            mPreparing = true;
            for (VodPlayerObserver o : new ArrayList<>(mObservers)) {
                o.onPreparing();
            }
            try {
                mPlayer.setDataSource(mContext, Uri.parse(mUrl));
                mPlayer.prepareAsync();
            } catch (IOException | RuntimeException e) {
                for (VodPlayerObserver o : new ArrayList<>(mObservers)) {
                    o.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            }
        }

        @Override
        public void pause() {
            mPlayWhenPrepared = false;
            if (mPrepared) {
                mPlayer.pause();
            }
        }

        @Override
        public void stop() {
            mObservers.clear();
            mPlayer.release();
        }

        @Override
        public boolean isPlaying() {
            return mPrepared && mPlayer.isPlaying();
        }

        @Override
        public long getCurrentPosition() {
            return mPrepared ? mPlayer.getCurrentPosition() : 0;
        }

        @Override
        public long getDuration() {
            return mPrepared ? mPlayer.getDuration() : 0;
        }

        @Override
        public void seekTo(long position) {
            if (mPrepared) {
                mPlayer.seekTo((int) position);
            }
        }

        @Override
        public void setVolume(float volume) {
            mPlayer.setVolume(volume, volume);
        }

        @Override
        public void setPlaybackSpeed(float speed) {
            if (mPrepared) {
                mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(speed));
            }
        }
    }
}
