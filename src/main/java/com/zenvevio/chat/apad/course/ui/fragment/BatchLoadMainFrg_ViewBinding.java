/*
 * Wires a BatchLoadMainFrg's views from an inflated layout into its fields and sends clicks on
 * five of them to the fragment's single onclick method. The constructor does every lookup at once,
 * so every listed id must be present in the source view. unbind reverses this work: it clears the
 * fields, detaches the listeners and drops the held views. It may run only once per binding,
 * because it nulls the target first and treats a null target as already cleared.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.ZzHorizontalProgressBar;

public class BatchLoadMainFrg_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private BatchLoadMainFrg target;

  /**
   * Each view2131... field keeps one clickable view so that unbind can still remove its listener
   * after the target's fields have been nulled.
   */
  private View view2131821069;

  private View view2131820911;

  private View view2131821071;

  private View view2131821083;

  private View view2131821075;

  public BatchLoadMainFrg_ViewBinding(final BatchLoadMainFrg target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // that drops or retypes a view fails here, at bind time.
    target.tbSwtich = Utils.findRequiredViewAsType(source, R.id.tb_swtich, "field 'tbSwtich'", SegmentTabLayout.class);
    target.ivBatchloadFilter = Utils.findRequiredViewAsType(source, R.id.iv_batchload_filter, "field 'ivBatchloadFilter'", ImageView.class);
    // Each clickable view is looked up once as a plain View, cast for the field, kept for
    // unbinding and then given a listener; the message names both field and method, so a missing
    // view reports both.
    view = Utils.findRequiredView(source, R.id.ll_batchload_filter, "field 'llBatchloadFilter' and method 'onclick'");
    target.llBatchloadFilter = Utils.castView(view, R.id.ll_batchload_filter, "field 'llBatchloadFilter'", LinearLayout.class);
    view2131821069 = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap reaches onclick once; onclick gets the clicked view and must tell the five sources apart
    // by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.fragmentBatchLoadContainer = Utils.findRequiredViewAsType(source, R.id.fragment_batch_load_container, "field 'fragmentBatchLoadContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onclick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view2131821071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_load, "field 'tvLoad' and method 'onclick'");
    target.tvLoad = Utils.castView(view, R.id.tv_load, "field 'tvLoad'", TextView.class);
    view2131821083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.tvBatchloadTitle = Utils.findRequiredViewAsType(source, R.id.tv_batchload_title, "field 'tvBatchloadTitle'", TextView.class);
    target.hpbBatchStorage = Utils.findRequiredViewAsType(source, R.id.hpb_batch_storage, "field 'hpbBatchStorage'", ZzHorizontalProgressBar.class);
    target.tvBatchStorage = Utils.findRequiredViewAsType(source, R.id.tv_batch_storage, "field 'tvBatchStorage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_batch_main_root, "field 'llBatchMainRoot' and method 'onclick'");
    // This field is a plain View, so it is assigned without a cast.
    target.llBatchMainRoot = view;
    view2131820911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goto_offline_center, "field 'ivGotoOfflineCenter' and method 'onclick'");
    target.ivGotoOfflineCenter = Utils.castView(view, R.id.iv_goto_offline_center, "field 'ivGotoOfflineCenter'", ImageView.class);
    view2131821075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BatchLoadMainFrg target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views so they do not outlive the layout.
    target.tbSwtich = null;
    target.ivBatchloadFilter = null;
    target.llBatchloadFilter = null;
    target.rlTop = null;
    target.fragmentBatchLoadContainer = null;
    target.tvSelect = null;
    target.tvLoad = null;
    target.rlBottom = null;
    target.tvBatchloadTitle = null;
    target.hpbBatchStorage = null;
    target.tvBatchStorage = null;
    target.llBatchMainRoot = null;
    target.ivGotoOfflineCenter = null;

    // Listeners are removed through the kept views because the target's fields were nulled above;
    // each kept view is then released.
    view2131821069.setOnClickListener(null);
    view2131821069 = null;
    view2131821071.setOnClickListener(null);
    view2131821071 = null;
    view2131821083.setOnClickListener(null);
    view2131821083 = null;
    view2131820911.setOnClickListener(null);
    view2131820911 = null;
    view2131821075.setOnClickListener(null);
    view2131821075 = null;
  }
}
