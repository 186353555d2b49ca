/*
 * Finds the two list views and the empty-state image of a TourAndExerciseBinder.ViewHolder under
 * the item view and assigns them to its fields. unbind clears them again and can run only once per
 * instance.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

public class TourAndExerciseBinder$ViewHolder_ViewBinding implements Unbinder {
  private TourAndExerciseBinder.ViewHolder target;

  public TourAndExerciseBinder$ViewHolder_ViewBinding(TourAndExerciseBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent or the view
    // has another type.
    target.rcyStudyTour = Utils.findRequiredViewAsType(source, R.id.rcy_study_tour, "field 'rcyStudyTour'", BaseMultiTypeRecyclerView.class);
    target.rcyStudyExercise = Utils.findRequiredViewAsType(source, R.id.rcy_study_exercise, "field 'rcyStudyExercise'", BaseMultiTypeRecyclerView.class);
    target.ivHomeTourNodata = Utils.findRequiredViewAsType(source, R.id.iv_home_tour_nodata, "field 'ivHomeTourNodata'", ImageView.class);
  }

  @Override
  public void unbind() {
    TourAndExerciseBinder.ViewHolder target = this.target;
    // The check fails on a second call, because the reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyStudyTour = null;
    target.rcyStudyExercise = null;
    target.ivHomeTourNodata = null;
  }
}
