/*
 * Shows a video source's SurfaceView inside this recycler item's fl_media frame. On each bind,
 * unless the bean has no surface or its isHand flag is set, the surface is detached from any
 * earlier FrameLayout parent, rounded through ViewUtils.setRoundView and added as the frame's only
 * child.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.adapter;

import android.view.SurfaceView;
import android.view.ViewParent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.aiLesson.widget.AIColumeView;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VideoListBean;
import com.zenvevio.chat.apad.utils.ViewUtils;
import com.zenvevio.chat.apad.widgets.typeRecyview.BaseTypeRecyclerItem;

public class AIMediaTypeItem extends BaseTypeRecyclerItem<VideoListBean> {

    @BindView(R.id.fl_media)
    FrameLayout fl_media;

    @BindView(R.id.ai_colume_progress)
    AIColumeView ai_colume_progress;

    @Override
    public int layoutId() {
        return R.layout.fragment_ai_media;
    }

    @Override
    protected void onBindViewHolder(VideoListBean data, int position) {
        final SurfaceView surfaceView = data.getSurfaceView();
        // When there is no surface or isHand is set, the frame is left untouched, so it keeps
        // whatever it showed for an earlier bind.
        if (surfaceView != null && !data.isHand) {
            //先移除
            stripSurfaceView(surfaceView);
            ViewUtils.setRoundView(surfaceView,5);
            // Clearing the frame before adding keeps at most one surface in it.
            fl_media.removeAllViews();
            // With false the surface stays behind the window in the usual order instead of being
            // placed above it, so it does not cover other views.
            surfaceView.setZOrderOnTop(false);
            fl_media.addView(surfaceView);

        }
    }
    //移除现有的surfaceView
    protected final void stripSurfaceView(SurfaceView surfaceView) {

        // Any non-null parent is cast to FrameLayout, so the surface must only ever have been
        // placed in a FrameLayout; another ViewGroup would throw ClassCastException.
        ViewParent viewParent = surfaceView.getParent();
        if (viewParent != null) {
            ((FrameLayout) viewParent).removeView(surfaceView);
        }
    }

    @Override
    public void init() {

    }
}
