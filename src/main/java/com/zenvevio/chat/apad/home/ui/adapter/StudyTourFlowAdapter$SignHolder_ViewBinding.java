/*
 * Connects both faces of a study-tour sign card to the SignHolder fields. Four ids match the
 * search card: image, name, description and the search container. Three more belong to the
 * punch-card face: sign name, sign button and its container. All seven must exist under the root
 * view with the stated classes. unbind clears them and works once only.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudyTourFlowAdapter$SignHolder_ViewBinding implements Unbinder {
  private StudyTourFlowAdapter.SignHolder target;

  public StudyTourFlowAdapter$SignHolder_ViewBinding(StudyTourFlowAdapter.SignHolder target,
      View source) {
    this.target = target;

    // These four ids are the same ones the searching card uses, so the search face must sit inside
    // this layout too.
    target.ivTourSearching = Utils.findRequiredViewAsType(source, R.id.iv_tour_searching, "field 'ivTourSearching'", ImageView.class);
    target.tvTourName = Utils.findRequiredViewAsType(source, R.id.tv_tour_name, "field 'tvTourName'", TextView.class);
    target.tvTourDes = Utils.findRequiredViewAsType(source, R.id.tv_tour_des, "field 'tvTourDes'", TextView.class);
    target.llTourSearching = Utils.findRequiredViewAsType(source, R.id.ll_tour_searching, "field 'llTourSearching'", LinearLayout.class);
    // The punch-card face ids start here; the adapter flips between this container and
    // llTourSearching.
    target.tvTourSignName = Utils.findRequiredViewAsType(source, R.id.tv_tour_sign_name, "field 'tvTourSignName'", TextView.class);
    target.tvTourSign = Utils.findRequiredViewAsType(source, R.id.tv_tour_sign, "field 'tvTourSign'", TextView.class);
    target.llTourPunchCard = Utils.findRequiredViewAsType(source, R.id.ll_tour_punch_card, "field 'llTourPunchCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyTourFlowAdapter.SignHolder target = this.target;
    // target is nulled before the fields, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTourSearching = null;
    target.tvTourName = null;
    target.tvTourDes = null;
    target.llTourSearching = null;
    target.tvTourSignName = null;
    target.tvTourSign = null;
    target.llTourPunchCard = null;
  }
}
