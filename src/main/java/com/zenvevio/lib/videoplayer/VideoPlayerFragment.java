/*
 * Shows one shared video player in a full-size SurfaceView. onCreate reads the UriSample from the
 * arguments, releases any player already in the static slot, puts a new Player there and also
 * remembers it as ownPlayer. The surface callbacks attach and detach the display of whatever
 * player is in the static slot, and onDestroy releases only the player this fragment made. Because
 * release() clears the static slot only while it still holds that player, an older fragment's
 * destruction leaves a newer fragment's player in place. Player starts playback itself once
 * asynchronous preparation ends, unless playWhenReady was turned off first.
 */
package com.zenvevio.lib.videoplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

/**
 * Plays the video the teacher shares in the lesson. There is one player at a time, reached
 * through getPlayer() while the fragment shows.
 */
public class VideoPlayerFragment extends Fragment {
    public static final String TAG = "VideoPlayerFragment";
    private static final String ARG_SAMPLE = "sample";

    /**
     * The single player shared across fragment instances and handed out by getPlayer(). It is null
     * before any fragment creates one and after that player is released.
     */
    private static Player player;
    /**
     * The player this instance created, so onDestroy releases its own player and never one that a
     * later fragment installed.
     */
    private Player ownPlayer;

    /**
     * Implemented by the hosting activity.
     */
    public interface OnVideoPlayerFragmentInteractionListener {
    }

    /**
     * What to play: the uri (the DRM fields and the decoder choice are not used by this player).
     */
    public static class UriSample implements Serializable {
        public final String name;
        public final UUID drmSchemeUuid;
        public final String drmLicenseUrl;
        public final String[] drmKeyRequestProperties;
        public final boolean preferExtensionDecoders;
        public final String uri;
        public final String extension;

        public UriSample(String name, UUID drmSchemeUuid, String drmLicenseUrl, String[] drmKeyRequestProperties,
                         boolean preferExtensionDecoders, String uri, String extension) {
            this.name = name;
            this.drmSchemeUuid = drmSchemeUuid;
            this.drmLicenseUrl = drmLicenseUrl;
            this.drmKeyRequestProperties = drmKeyRequestProperties;
            this.preferExtensionDecoders = preferExtensionDecoders;
            this.uri = uri;
            this.extension = extension;
        }
    }

    /**
     * The media player with the play-when-ready switch: playback runs once prepared and wanted.
     */
    public static class Player {
        private final MediaPlayer mediaPlayer = new MediaPlayer();
        private boolean prepared;
        /**
         * Defaults to true, so a new player starts as soon as it is prepared.
         */
        private boolean playWhenReady = true;
        /**
         * Once true, the MediaPlayer is not called again; the methods below check it before
         * touching the MediaPlayer.
         */
        private boolean released;

        Player(Context context, String uri) {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // From here on, setPlayWhenReady, seekTo and stop may reach the MediaPlayer.
                    prepared = true;
                    if (playWhenReady) {
                        mp.start();
                    }
                }
            });
            try {
                mediaPlayer.setDataSource(context, Uri.parse(uri));
                mediaPlayer.prepareAsync();
            } catch (IOException | IllegalStateException e) {
                // On a bad uri or a bad state the error is only printed. prepared stays false, so
                // the player stays idle and its play, seek and stop calls return without effect.
                e.printStackTrace();
            }
        }

        public void setPlayWhenReady(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
            // Before preparation the wish is only stored and acted on in onPrepared; after release
            // it is ignored.
            if (!prepared || released) {
                return;
            }
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        public void seekTo(long positionMs) {
            if (prepared && !released) {
                // The position is cast to int milliseconds, the type MediaPlayer.seekTo takes.
                mediaPlayer.seekTo((int) positionMs);
            }
        }

        public void stop() {
            if (prepared && !released) {
                mediaPlayer.stop();
                // MediaPlayer must be prepared again after stop. Clearing prepared makes later
                // setPlayWhenReady, seekTo and stop calls return without touching it.
                prepared = false;
            }
        }

        public void release() {
            if (!released) {
                released = true;
                mediaPlayer.release();
            }
            // Clears the static slot only if it still points here, so releasing an old player
            // never drops a newer one.
            if (player == this) {
                player = null;
            }
        }

        void setDisplay(SurfaceHolder holder) {
            if (!released) {
                mediaPlayer.setDisplay(holder);
            }
        }
    }

    public static VideoPlayerFragment newInstance(UriSample sample) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        // The sample travels in the arguments as a Serializable, so it is available again when the
        // fragment is recreated.
        args.putSerializable(ARG_SAMPLE, sample);
        fragment.setArguments(args);
        return fragment;
    }

    public static Player getPlayer() {
        return player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        SurfaceView surfaceView = new SurfaceView(inflater.getContext());
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Attaches whichever player is in the static slot at that moment, which need not
                // be ownPlayer.
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaching keeps the player from drawing to a surface that is going away;
                // playback state is left alone.
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or a uri, no player is made and ownPlayer stays null.
        UriSample sample = getArguments() == null ? null : (UriSample) getArguments().getSerializable(ARG_SAMPLE);
        if (sample != null && sample.uri != null) {
            // A new sample replaces the current player, so at most one unreleased Player exists at
            // a time.
            if (player != null) {
                player.release();
            }
            player = new Player(requireContext(), sample.uri);
            ownPlayer = player;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ownPlayer != null) {
            ownPlayer.release();
        }
    }
}
