package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

/**
 * Plays a GIF resource a given number of times, reporting start, progress, pause and end.
 */
public class GifImageView extends AppCompatImageView {

    public interface OnPlayListener {
        void onPlayStart();

        /** @param displayProgress share of all plays shown so far, from 0 to 1 */
        void onPlaying(float displayProgress);

        void onPlayPause(boolean paused);

        void onPlayEnd();
    }

    private Movie movie;
    private OnPlayListener listener;
    private int playTimes;
    /** Play time already shown before the current run (ms); startTime is when the run began. */
    private long playedTime;
    private long startTime;
    private boolean playing;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifResource(int resId, OnPlayListener listener) {
        this.listener = listener;
        try (InputStream in = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(in);
        } catch (Exception e) {
            movie = null;
        }
        playing = false;
        playedTime = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Plays from the start (or from where pause left off) until the GIF has run times times.
     */
    public void play(int times) {
        playTimes = Math.max(1, times);
        if (listener != null && playedTime == 0) {
            listener.onPlayStart();
        }
        if (movie == null || movie.duration() <= 0) {
            // Nothing to animate: the play is over at once.
            end();
            return;
        }
        if (playedTime > 0 && listener != null) {
            listener.onPlayPause(false);
        }
        startTime = SystemClock.uptimeMillis();
        playing = true;
        invalidate();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playedTime += SystemClock.uptimeMillis() - startTime;
        playing = false;
        if (listener != null) {
            listener.onPlayPause(true);
        }
    }

    private void end() {
        playing = false;
        playedTime = 0;
        if (listener != null) {
            listener.onPlayEnd();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        int duration = movie.duration();
        long shown = playedTime + (playing ? SystemClock.uptimeMillis() - startTime : 0);
        long total = (long) duration * playTimes;
        if (playing && shown >= total) {
            movie.setTime(duration - 1);
            drawFrame(canvas);
            end();
            return;
        }
        movie.setTime((int) (shown % Math.max(1, duration)));
        drawFrame(canvas);
        if (playing) {
            if (listener != null) {
                listener.onPlaying(total == 0 ? 1f : shown / (float) total);
            }
            postInvalidateOnAnimation();
        }
    }

    private void drawFrame(Canvas canvas) {
        float scale = Math.min(getWidth() / (float) Math.max(1, movie.width()), getHeight() / (float) Math.max(1, movie.height()));
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
    }
}
