/*
 * Connects ReviewLessonBinder's view holder to its two views, the horizontal review list and the
 * "more" row. Each one is looked up by id under the root view as a required view of the field's
 * type. unbind clears both fields and the stored holder, and throws if it is called again.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

public class ReviewLessonBinder$ViewHolder_ViewBinding implements Unbinder {
    private ReviewLessonBinder.ViewHolder target;

    public ReviewLessonBinder$ViewHolder_ViewBinding(ReviewLessonBinder.ViewHolder target, View source) {
        this.target = target;

        target.rcyHomeReview = Utils.findRequiredViewAsType(source, R.id.rcy_home_review, "field 'rcyHomeReview'", BaseMultiTypeRecyclerView.class);
        target.llHomeReviewLessonMore = Utils.findRequiredViewAsType(source, R.id.ll_home_review_lesson_more, "field 'llHomeReviewLessonMore'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReviewLessonBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated call fails at the null check above.
        this.target = null;

        target.rcyHomeReview = null;
        target.llHomeReviewLessonMore = null;
    }
}
