/*
 * Binds AIGuideDialogFragment's animation and content views by id, and sends clicks on
 * ai_guide_to_class to its onClick through a DebouncingOnClickListener. unbind sets the fields to
 * null and removes that listener.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.zenvevio.chat.apad.R;

public class AIGuideDialogFragment_ViewBinding implements Unbinder {
  private AIGuideDialogFragment target;

  /**
   * Holds the button so unbind can remove the listener that still refers to target.
   */
  private View view7f090079;

  public AIGuideDialogFragment_ViewBinding(final AIGuideDialogFragment target, View source) {
    this.target = target;

    View view;
    target.svgaImgAiGuide = Utils.findRequiredViewAsType(source, R.id.svga_img_ai_guide, "field 'svgaImgAiGuide'", SVGAImageView.class);
    target.aiGuideContentView = Utils.findRequiredViewAsType(source, R.id.ai_guide_content_view, "field 'aiGuideContentView'", FrameLayout.class);
    // findRequiredView throws if the layout lacks this id, and the quoted text names onClick in
    // that error.
    view = Utils.findRequiredView(source, R.id.ai_guide_to_class, "method 'onClick'");
    view7f090079 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // fast repeated taps do not start the readiness check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AIGuideDialogFragment target = this.target;
    // Because target is set to null right after this check, a second unbind fails here instead of
    // touching the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svgaImgAiGuide = null;
    target.aiGuideContentView = null;

    // Removing the listener drops the last reference from the button back to the fragment.
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
