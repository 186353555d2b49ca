/*
 * A tap anywhere on this overlay toggles the attached player: it pauses if the player is playing,
 * otherwise it calls restart, which resumes or rebuilds the current file. The player reference
 * comes from MyVideoPlayer.setController, so taps do nothing before that call. The overlay also
 * shows a white title in the top-start corner, and it only stores and returns a URL list.
 */
package com.zenvevio.lib.videoplayer.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The controls over the recording player: the lesson's title line; a tap pauses or goes on.
 */
public class MyVideoPlayerController extends FrameLayout {
    private final TextView titleView;
    private MyVideoPlayer videoPlayer;
    private List<String> urls = new ArrayList<>();

    public MyVideoPlayerController(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayer == null) {
                    return;
                }
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                } else {
                    videoPlayer.restart();
                }
            }
        });
    }

    /**
     * "subject  teacher  start time"
     */
    public void setTitle(String subject, String teacherName, String startTime) {
        StringBuilder title = new StringBuilder();
        // Null or empty parts are skipped and the rest are joined by two spaces; for example
        // ("Math", null, "9:00") gives "Math  9:00".
        for (String part : new String[]{subject, teacherName, startTime}) {
            if (part != null && !part.isEmpty()) {
                if (title.length() > 0) {
                    title.append("  ");
                }
                title.append(part);
            }
        }
        titleView.setText(title);
    }

    public void setUrls(List<String> urls) {
        // Null becomes an empty list, so getUrls never returns null.
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    public List<String> getUrls() {
        return urls;
    }

    void setVideoPlayer(MyVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}
