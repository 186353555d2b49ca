/*
 * Shows the AI lesson's media area: one video surface placed in a frame, a volume bar and four
 * hint arrows. init looks up these views and returns no RecyclerView. notifyDataSetChanged moves
 * the first user's surface into the frame rather than refreshing a list. EventBus handlers drive
 * the volume bar from AudioVolumeEvent and, for each ArrowAnimEvent, show at most one looping
 * arrow animation.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.fragment;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.media.base.ZMMediaUser;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.ArrowAnimEvent;
import com.zenvevio.chat.apad.bean.AudioVolumeEvent;
import com.zenvevio.chat.apad.currentlesson.aiLesson.widget.AIColumeView;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.BaseMediaFrgment;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AIMediaFragment extends BaseMediaFrgment {

  FrameLayout fl_media;
  AIColumeView columeView;
  private ImageView topArrow;
  private ImageView topArrowProgress;
  private ImageView videoArrow;
  private ImageView voiceArrow;

  /**
   * Stores the lesson uid and type in the argument bundle, so they survive when the fragment is
   * re-created.
   */
  public static AIMediaFragment newInstance(String lessonUid, String lessonType) {
    AIMediaFragment fragment = new AIMediaFragment();
    Bundle args = new Bundle();
    args.putString("lessonUid", lessonUid);
    args.putString("lessonType", lessonType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_ai_media;
  }

  /**
   * Empty, so adding a user changes nothing here; the surface shown comes from list in
   * notifyDataSetChanged.
   */
  @Override
  public void addUser(ZMMediaUser user, IsConnectBean isConnectBean) {


  }

  @Override
  public void notifyDataSetChanged() {
    // Only the first user's surface is shown; the rest of list is ignored.
    SurfaceView surfaceView = list.get(0).getSurfaceView();
    if (surfaceView != null) {
      // A view can have only one parent, so the surface is detached from its old parent before
      // being added to fl_media. The cast expects that old parent to be a FrameLayout.
      ViewParent surfaceParent = surfaceView.getParent();
      if (surfaceParent != null) {
        ((FrameLayout) surfaceParent).removeView(surfaceView);
      }
      fl_media.removeAllViews();
      // Keeps the surface below the window instead of on top of it, so views laid over the frame
      // stay visible.
      surfaceView.setZOrderOnTop(false);
      fl_media.addView(surfaceView);
    }
  }

  @Override
  public RecyclerView init(View view) {
    fl_media = (FrameLayout) view.findViewById(R.id.fl_media);
    columeView = (AIColumeView) view.findViewById(R.id.ai_colume_progress);

    topArrow = view.findViewById(R.id.ai_top_arrow);
    topArrowProgress = view.findViewById(R.id.ai_top_arrow_progress);
    videoArrow = view.findViewById(R.id.ai_video_arrow);
    voiceArrow = view.findViewById(R.id.ai_voice_arrow);
    // This layout has no list, so null is returned.
    return null;
  }

  public void setProgress(int i) {
    // Volume events can arrive before init has run, when the bar is still null.
    if (columeView != null) {
      columeView.setProcess(i);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAudioVolumeEvent(AudioVolumeEvent audioVolumeEvent) {
    setProgress(audioVolumeEvent.getVolume());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onArrowAnimEvent(ArrowAnimEvent arrowAnimEvent) {
    // Events are ignored until init has found all four arrows.
    if (topArrow == null || topArrowProgress == null || videoArrow == null || voiceArrow == null) {
      return;
    }
    // Each event first hides every arrow and stops its animation, so at most one arrow is animated
    // afterwards.
    topArrow.setVisibility(View.GONE);
    topArrowProgress.setVisibility(View.GONE);
    videoArrow.setVisibility(View.GONE);
    voiceArrow.setVisibility(View.GONE);
    topArrow.clearAnimation();
    topArrowProgress.clearAnimation();
    videoArrow.clearAnimation();
    voiceArrow.clearAnimation();
    // Types 1 and 5 move the top arrows up and down, and types 2 and 3 move the video and voice
    // arrows sideways. Any other type leaves all four hidden.
    if (arrowAnimEvent.getType() == 1) {
      topArrow.setVisibility(View.VISIBLE);
      topToBottomAnmation(topArrow);
    } else if (arrowAnimEvent.getType() == 5) {
      topArrowProgress.setVisibility(View.VISIBLE);
      topToBottomAnmation(topArrowProgress);
    } else if (arrowAnimEvent.getType() == 2) {
      videoArrow.setVisibility(View.VISIBLE);
      leftoToRightAnmation(videoArrow);
    } else if (arrowAnimEvent.getType() == 3) {
      voiceArrow.setVisibility(View.VISIBLE);
      leftoToRightAnmation(voiceArrow);
    } else {
      topArrow.clearAnimation();
      topArrowProgress.clearAnimation();
      videoArrow.clearAnimation();
      voiceArrow.clearAnimation();
    }

  }

  private void topToBottomAnmation(final View view) {
    // Moves from the view's own position down by 30% of its height. With 500 ms, reverse mode and
    // endless repeat, it bobs down and back every second until the animation is cleared.
    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF
            , 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.3f);

    translateAnimation.setDuration(500);
    translateAnimation.setRepeatMode(Animation.REVERSE);
    translateAnimation.setRepeatCount(Animation.INFINITE);
    if (view != null) {
      view.startAnimation(translateAnimation);
    }
  }

  private void leftoToRightAnmation(final View view) {
    // Starts 30% of its width to the left, slides into place and back again, and repeats until
    // clearAnimation is called.
    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.3f, Animation.RELATIVE_TO_SELF
            , 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);

    translateAnimation.setDuration(500);
    translateAnimation.setRepeatMode(Animation.REVERSE);
    translateAnimation.setRepeatCount(Animation.INFINITE);
    if (view != null) {
      view.startAnimation(translateAnimation);
    }
  }
}
