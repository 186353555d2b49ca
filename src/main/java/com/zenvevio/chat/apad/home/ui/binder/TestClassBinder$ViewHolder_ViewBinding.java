/*
 * Looks up each view of a TestClassBinder.ViewHolder in the item layout and stores it in the
 * holder's matching field, then clears those fields again on unbind. The constructor does every
 * lookup against the given source view. It must therefore run after the layout is inflated and
 * before the holder is bound to data. unbind works only once per instance, because it drops its
 * own reference to the holder first.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.ui.view.LessonReminderView;

public class TestClassBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private TestClassBinder.ViewHolder target;

  /**
   * ButterKnife's findRequiredViewAsType finds each id under source and casts the view to the
   * given class. If the id is missing or the view is of another type, it throws an
   * IllegalStateException that quotes the field description, so one absent or mismatched view in
   * the layout stops the whole binding.
   */
  public TestClassBinder$ViewHolder_ViewBinding(TestClassBinder.ViewHolder target, View source) {
    this.target = target;

    target.bookingTitle = Utils.findRequiredViewAsType(source, R.id.booking_title, "field 'bookingTitle'", TextView.class);
    target.llBooking = Utils.findRequiredViewAsType(source, R.id.ll_booking, "field 'llBooking'", ConstraintLayout.class);
    target.ivAudition = Utils.findRequiredViewAsType(source, R.id.iv_audition, "field 'ivAudition'", ImageView.class);
    target.llBookingSuccess = Utils.findRequiredViewAsType(source, R.id.ll_booking_success, "field 'llBookingSuccess'", ConstraintLayout.class);
    target.llTestClassView = Utils.findRequiredViewAsType(source, R.id.ll_test_class_view, "field 'llTestClassView'", LinearLayout.class);
    target.tipsTitle = Utils.findRequiredViewAsType(source, R.id.tips_title, "field 'tipsTitle'", TextView.class);
    target.tipsImg = Utils.findRequiredViewAsType(source, R.id.tips_img, "field 'tipsImg'", ImageView.class);
    target.tipsTitleMobile = Utils.findRequiredViewAsType(source, R.id.tips_title_mobile, "field 'tipsTitleMobile'", TextView.class);
    target.tipsTitleMobileRl = Utils.findRequiredViewAsType(source, R.id.tips_title_mobile_rl, "field 'tipsTitleMobileRl'", RelativeLayout.class);
    target.tipsOneView = Utils.findRequiredViewAsType(source, R.id.tips_one_view, "field 'tipsOneView'", RelativeLayout.class);
    target.tipsOneDes = Utils.findRequiredViewAsType(source, R.id.tips_one_des, "field 'tipsOneDes'", TextView.class);
    target.tipsTwoView = Utils.findRequiredViewAsType(source, R.id.tips_two_view, "field 'tipsTwoView'", RelativeLayout.class);
    target.tipsTwoDes = Utils.findRequiredViewAsType(source, R.id.tips_two_des, "field 'tipsTwoDes'", TextView.class);
    target.tipsClassEndDes = Utils.findRequiredViewAsType(source, R.id.tips_class_end_des, "field 'tipsClassEndDes'", TextView.class);
    target.homeReminderView = Utils.findRequiredViewAsType(source, R.id.homeReminderView, "field 'homeReminderView'", LessonReminderView.class);
    target.auditionProcess01 = Utils.findRequiredViewAsType(source, R.id.audition_process01, "field 'auditionProcess01'", TextView.class);
    target.auditionProcess02 = Utils.findRequiredViewAsType(source, R.id.audition_process02, "field 'auditionProcess02'", TextView.class);
    target.auditionProcess03 = Utils.findRequiredViewAsType(source, R.id.audition_process03, "field 'auditionProcess03'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is cleared before any view is released. A
    // repeated call then fails at the check below instead of clearing an already empty holder.
    TestClassBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the inflated views be collected even if the holder object
    // itself lives on.
    target.bookingTitle = null;
    target.llBooking = null;
    target.ivAudition = null;
    target.llBookingSuccess = null;
    target.llTestClassView = null;
    target.tipsTitle = null;
    target.tipsImg = null;
    target.tipsTitleMobile = null;
    target.tipsTitleMobileRl = null;
    target.tipsOneView = null;
    target.tipsOneDes = null;
    target.tipsTwoView = null;
    target.tipsTwoDes = null;
    target.tipsClassEndDes = null;
    target.homeReminderView = null;
    target.auditionProcess01 = null;
    target.auditionProcess02 = null;
    target.auditionProcess03 = null;
  }
}
