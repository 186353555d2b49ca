/*
 * Binds the views of a lesson screen's bottom toolbar layout into the fields of a
 * LessonBottomImmersiveFragment and wires clicks back to it. The constructor looks up every view
 * by resource id under a given root, casts it to the field's type and stores it on the fragment.
 * Ten clickable views (the drawing tools, upload, video and the message area) each get a
 * DebouncingOnClickListener that forwards to the fragment's single onClick. The rest are plain
 * lookups with no listener. unbind reverses this once: it nulls every fragment field and detaches
 * the listeners, and a second call throws.
 */
package com.zenvevio.chat.apad.currentlesson.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvevio.chat.apad.R;

/**
 * Holds the bound fragment and the clickable views so that unbind can undo exactly what the
 * constructor set up.
 */
public class LessonBottomImmersiveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that bindings were
   * already cleared.
   */
  private LessonBottomImmersiveFragment target;

  /**
   * The clickable views are kept here as well as on the fragment because unbind nulls the fragment
   * fields before it detaches listeners, so these are the only references left for that step.
   */
  private View viewIvPen;

  private View viewIvLine;

  private View viewIvCircle;

  private View viewIvRectangle;

  private View viewIvTriangle;

  private View viewIvEraser;

  private View viewIvRectEraser;

  private View viewIvUpload;

  private View viewIvVideo;

  private View viewRlMessage;

  /**
   * source must be the inflated root that contains every id below. Any missing id or wrong view
   * type throws from the Utils lookup, and the fragment is then left partly bound.
   */
  public LessonBottomImmersiveFragment_ViewBinding(final LessonBottomImmersiveFragment target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so the view can be both assigned to the typed
    // field and kept as a plain View for listener removal. The description string only feeds the
    // error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_pen, "field 'ivPen' and method 'onClick'");
    target.ivPen = Utils.castView(view, R.id.iv_pen, "field 'ivPen'", ImageView.class);
    viewIvPen = view;
    // The anonymous listener captures the final target parameter, so while it is attached the view
    // holds a reference to the fragment. The debouncing base class filters rapid repeat clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten clickable views forward to this same onClick with the clicked view, so the
        // fragment has to tell tools apart by the view it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_line, "field 'ivLine' and method 'onClick'");
    target.ivLine = Utils.castView(view, R.id.iv_line, "field 'ivLine'", ImageView.class);
    viewIvLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circle, "field 'ivCircle' and method 'onClick'");
    target.ivCircle = Utils.castView(view, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    viewIvCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rectangle, "field 'ivRectangle' and method 'onClick'");
    target.ivRectangle = Utils.castView(view, R.id.iv_rectangle, "field 'ivRectangle'", ImageView.class);
    viewIvRectangle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_triangle, "field 'ivTriangle' and method 'onClick'");
    target.ivTriangle = Utils.castView(view, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    viewIvTriangle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eraser, "field 'ivEraser' and method 'onClick'");
    target.ivEraser = Utils.castView(view, R.id.iv_eraser, "field 'ivEraser'", ImageView.class);
    viewIvEraser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rect_eraser, "field 'ivRectEraser' and method 'onClick'");
    target.ivRectEraser = Utils.castView(view, R.id.iv_rect_eraser, "field 'ivRectEraser'", ImageView.class);
    viewIvRectEraser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onClick'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    viewIvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up without a click listener, so it has no entry in the view fields and no listener to
    // clear in unbind.
    target.ll_message_hand = Utils.findRequiredViewAsType(source, R.id.ll_message_hand, "field 'll_message_hand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    viewIvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a RelativeLayout, not an ImageView, so the layout must declare rl_message with that
    // type or the cast throws.
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    viewRlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, every view is a typed lookup with no listener: the message badge, the sub-tool
    // panels and their options, colours, eraser sizes and the tool containers. Each still throws
    // if its id is missing from source.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMessageRed = Utils.findRequiredViewAsType(source, R.id.tv_message_red, "field 'tvMessageRed'", TextView.class);
    target.llSubTool = Utils.findRequiredViewAsType(source, R.id.ll_sub_tool, "field 'llSubTool'", LinearLayout.class);
    target.ivLineLine = Utils.findRequiredViewAsType(source, R.id.iv_line_line, "field 'ivLineLine'", ImageView.class);
    target.ivLineArrow = Utils.findRequiredViewAsType(source, R.id.iv_line_arrow, "field 'ivLineArrow'", ImageView.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'lineLayout'", LinearLayout.class);
    target.ivCircleEmpty = Utils.findRequiredViewAsType(source, R.id.iv_circle_empty, "field 'ivCircleEmpty'", ImageView.class);
    target.ivCircleSincere = Utils.findRequiredViewAsType(source, R.id.iv_circle_sincere, "field 'ivCircleSincere'", ImageView.class);
    target.circleLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'circleLayout'", LinearLayout.class);
    target.ivRectEmpty = Utils.findRequiredViewAsType(source, R.id.iv_rect_empty, "field 'ivRectEmpty'", ImageView.class);
    target.ivRectSincere = Utils.findRequiredViewAsType(source, R.id.iv_rect_sincere, "field 'ivRectSincere'", ImageView.class);
    target.rectLayout = Utils.findRequiredViewAsType(source, R.id.ll_rect, "field 'rectLayout'", LinearLayout.class);
    target.ivRightTriangle = Utils.findRequiredViewAsType(source, R.id.iv_right_triangle, "field 'ivRightTriangle'", ImageView.class);
    target.ivIsoscelesTriangle = Utils.findRequiredViewAsType(source, R.id.iv_isosceles_triangle, "field 'ivIsoscelesTriangle'", ImageView.class);
    target.triangleLayout = Utils.findRequiredViewAsType(source, R.id.ll_triangle, "field 'triangleLayout'", LinearLayout.class);
    target.ivSizeSmall = Utils.findRequiredViewAsType(source, R.id.iv_size_small, "field 'ivSizeSmall'", ImageView.class);
    target.ivSizeMiddle = Utils.findRequiredViewAsType(source, R.id.iv_size_middle, "field 'ivSizeMiddle'", ImageView.class);
    target.ivSizeBig = Utils.findRequiredViewAsType(source, R.id.iv_size_big, "field 'ivSizeBig'", ImageView.class);
    target.sizeLayout = Utils.findRequiredViewAsType(source, R.id.ll_size, "field 'sizeLayout'", LinearLayout.class);
    target.ivTextSmall = Utils.findRequiredViewAsType(source, R.id.iv_text_small, "field 'ivTextSmall'", ImageView.class);
    target.ivTextMiddle = Utils.findRequiredViewAsType(source, R.id.iv_text_middle, "field 'ivTextMiddle'", ImageView.class);
    target.ivTextBig = Utils.findRequiredViewAsType(source, R.id.iv_text_big, "field 'ivTextBig'", ImageView.class);
    target.textSizeLayout = Utils.findRequiredViewAsType(source, R.id.ll_text_size, "field 'textSizeLayout'", LinearLayout.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_color_red, "field 'ivRed'", ImageView.class);
    target.ivOrange = Utils.findRequiredViewAsType(source, R.id.iv_color_orange, "field 'ivOrange'", ImageView.class);
    target.ivBlue = Utils.findRequiredViewAsType(source, R.id.iv_color_blue, "field 'ivBlue'", ImageView.class);
    target.ivGreen = Utils.findRequiredViewAsType(source, R.id.iv_color_green, "field 'ivGreen'", ImageView.class);
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_color_black, "field 'ivBlack'", ImageView.class);
    target.ivWhite = Utils.findRequiredViewAsType(source, R.id.iv_color_white, "field 'ivWhite'", ImageView.class);
    target.ivEraserSmall = Utils.findRequiredViewAsType(source, R.id.iv_eraser_small, "field 'ivEraserSmall'", ImageView.class);
    target.ivEraserMiddle = Utils.findRequiredViewAsType(source, R.id.iv_eraser_middle, "field 'ivEraserMiddle'", ImageView.class);
    target.ivEraserBig = Utils.findRequiredViewAsType(source, R.id.iv_eraser_big, "field 'ivEraserBig'", ImageView.class);
    target.llEraserSubTool = Utils.findRequiredViewAsType(source, R.id.ll_eraser_sub_tool, "field 'llEraserSubTool'", LinearLayout.class);
    // The only binding to a Lottie animation view, so the layout's animation_hand_gif must be that
    // class or a subclass.
    target.animation_hand_gif = Utils.findRequiredViewAsType(source, R.id.animation_hand_gif, "field 'animation_hand_gif'", LottieAnimationView.class);
    target.llLessonTools = Utils.findRequiredViewAsType(source, R.id.ll_lesson_tools, "field 'llLessonTools'", LinearLayout.class);
    target.llToolsPackage = Utils.findRequiredViewAsType(source, R.id.ll_tools_package, "field 'llToolsPackage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LessonBottomImmersiveFragment target = this.target;
    // Makes a second unbind fail loudly instead of silently running on a null fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that a repeat call hits the check above even if the rest of
    // this method throws.
    this.target = null;

    // Nulling each field drops the fragment's references to views from this layout. After this,
    // fragment code that touches these fields without a null check will throw.
    target.ivPen = null;
    target.ivLine = null;
    target.ivCircle = null;
    target.ivRectangle = null;
    target.ivTriangle = null;
    target.ivEraser = null;
    target.ivRectEraser = null;
    target.ivUpload = null;
    target.ll_message_hand = null;
    target.ivVideo = null;
    target.rlMessage = null;
    target.ivMessage = null;
    target.tvMessageRed = null;
    target.llSubTool = null;
    target.ivLineLine = null;
    target.ivLineArrow = null;
    target.lineLayout = null;
    target.ivCircleEmpty = null;
    target.ivCircleSincere = null;
    target.circleLayout = null;
    target.ivRectEmpty = null;
    target.ivRectSincere = null;
    target.rectLayout = null;
    target.ivRightTriangle = null;
    target.ivIsoscelesTriangle = null;
    target.triangleLayout = null;
    target.ivSizeSmall = null;
    target.ivSizeMiddle = null;
    target.ivSizeBig = null;
    target.sizeLayout = null;
    target.ivTextSmall = null;
    target.ivTextMiddle = null;
    target.ivTextBig = null;
    target.textSizeLayout = null;
    target.ivRed = null;
    target.ivOrange = null;
    target.ivBlue = null;
    target.ivGreen = null;
    target.ivBlack = null;
    target.ivWhite = null;
    target.ivEraserSmall = null;
    target.ivEraserMiddle = null;
    target.ivEraserBig = null;
    target.llEraserSubTool = null;
    target.animation_hand_gif = null;
    target.llLessonTools = null;
    target.llToolsPackage = null;

    // Removing each listener drops the captured fragment reference held by the view. The views
    // come from the retained fields because the matching fragment fields are already null at this
    // point.
    viewIvPen.setOnClickListener(null);
    // Each view field is nulled after its listener is removed, so this binding keeps no view
    // references once unbind returns.
    viewIvPen = null;
    viewIvLine.setOnClickListener(null);
    viewIvLine = null;
    viewIvCircle.setOnClickListener(null);
    viewIvCircle = null;
    viewIvRectangle.setOnClickListener(null);
    viewIvRectangle = null;
    viewIvTriangle.setOnClickListener(null);
    viewIvTriangle = null;
    viewIvEraser.setOnClickListener(null);
    viewIvEraser = null;
    viewIvRectEraser.setOnClickListener(null);
    viewIvRectEraser = null;
    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;
    // Last of the ten clickable views. Any new clickable binding added to the constructor needs a
    // matching field and a pair of lines here, or its listener keeps the fragment reachable.
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
  }
}
