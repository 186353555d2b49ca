/*
 * Binds the views of a LessonBottomFragment's layout to the fragment's fields and sends taps on
 * twelve of them to the fragment's single onClick(View) method. The constructor looks up each
 * required view by resource id under the given source view, casts it to the expected widget type
 * and stores it on the target. For each clickable view it also keeps its own reference and
 * attaches a debouncing click listener. unbind() reverses this: it nulls every field the
 * constructor set on the target, detaches the listeners from the kept views and drops those
 * references. An instance can be unbound only once, because unbind clears target and throws on a
 * second call.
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

import com.zenvevio.chat.apad.R;

public class LessonBottomFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, so a null value here means the
   * bindings have already been cleared.
   */
  private LessonBottomFragment target;

  /**
   * This and the eleven fields below keep the clickable views apart from the fragment's own
   * fields, so unbind can still reach each view to detach its listener after it has nulled the
   * fragment's references.
   */
  private View viewIvPen;

  private View viewIvLine;

  private View viewIvCircle;

  private View viewIvRectangle;

  private View viewIvTriangle;

  private View viewIvText;

  private View viewIvEraser;

  private View viewIvRectEraser;

  private View viewIvUpload;

  private View viewIvVideo;

  private View viewRlMessage;

  private View viewIvHand;

  /**
   * source must be the root whose subtree contains every id used below; if any one is missing or
   * has the wrong widget type, the ButterKnife helpers throw and construction fails partway
   * through.
   */
  public LessonBottomFragment_ViewBinding(final LessonBottomFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message: if iv_pen is absent, the exception
    // names field 'ivPen' and method 'onClick' so the missing binding can be traced.
    view = Utils.findRequiredView(source, R.id.iv_pen, "field 'ivPen' and method 'onClick'");
    target.ivPen = Utils.castView(view, R.id.iv_pen, "field 'ivPen'", ImageView.class);
    // The same view object is stored twice, once on the fragment as an ImageView and once here as
    // a plain View for unbind's listener removal.
    viewIvPen = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released, so a fast double tap on a tool reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same target.onClick, passing the
        // tapped view, so the fragment must tell the tools apart from that view, for example by
        // its id.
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
    view = Utils.findRequiredView(source, R.id.iv_text, "field 'ivText' and method 'onClick'");
    target.ivText = Utils.castView(view, R.id.iv_text, "field 'ivText'", ImageView.class);
    viewIvText = view;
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
    // Bound as a field only, with no listener, so it has no kept reference and unbind just nulls
    // it.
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
    // The message entry is the one clickable view cast to RelativeLayout rather than ImageView;
    // the click goes to the same onClick as the icon buttons.
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    viewRlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two message views are bound without listeners, so taps on them are not wired by this
    // class.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMessageRed = Utils.findRequiredViewAsType(source, R.id.tv_message_red, "field 'tvMessageRed'", TextView.class);
    // The last of the twelve clickable views; its listener and kept reference follow the same
    // pattern as the pen button above.
    view = Utils.findRequiredView(source, R.id.iv_hand, "field 'ivHand' and method 'onClick'");
    target.ivHand = Utils.castView(view, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    viewIvHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining sub-tool panels and option icons for line, circle, rectangle, triangle, size,
    // text size, colour and eraser use findRequiredViewAsType, which does the lookup and the cast
    // in one step, and none of them gets a listener here.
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
  }

  /**
   * Releases the bindings made by the constructor; it must be called at most once per instance.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be nulled through it after
    // this.target has been cleared.
    LessonBottomFragment target = this.target;
    // A second call fails loudly with IllegalStateException instead of doing nothing, so one
    // unbind must match one construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call hits the check above even if a later step in
    // this method throws.
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment object itself lives on; any code that reads these fields after this point gets
    // null.
    target.ivPen = null;
    target.ivLine = null;
    target.ivCircle = null;
    target.ivRectangle = null;
    target.ivTriangle = null;
    target.ivText = null;
    target.ivEraser = null;
    target.ivRectEraser = null;
    target.ivUpload = null;
    target.ll_message_hand = null;
    target.ivVideo = null;
    target.rlMessage = null;
    target.ivMessage = null;
    target.tvMessageRed = null;
    target.ivHand = null;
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

    // Each anonymous listener captured target, so leaving it attached would keep the fragment
    // reachable from the view and let a late tap still call onClick; every kept view is detached
    // and then forgotten.
    viewIvPen.setOnClickListener(null);
    viewIvPen = null;
    viewIvLine.setOnClickListener(null);
    viewIvLine = null;
    viewIvCircle.setOnClickListener(null);
    viewIvCircle = null;
    viewIvRectangle.setOnClickListener(null);
    viewIvRectangle = null;
    viewIvTriangle.setOnClickListener(null);
    viewIvTriangle = null;
    viewIvText.setOnClickListener(null);
    viewIvText = null;
    viewIvEraser.setOnClickListener(null);
    viewIvEraser = null;
    viewIvRectEraser.setOnClickListener(null);
    viewIvRectEraser = null;
    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
    viewIvHand.setOnClickListener(null);
    viewIvHand = null;
  }
}
