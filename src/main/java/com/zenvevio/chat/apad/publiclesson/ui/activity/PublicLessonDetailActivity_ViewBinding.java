/*
 * Butter Knife binding for the public-lesson detail screen. The constructor finds each required
 * view inside source, casts it, and stores it in the activity's fields. It also sends clicks on
 * the sign-up text, chat image and zoom-out image to the activity's single onViewClicked. unbind
 * undoes all of this: it nulls every field, removes the three click listeners, and drops its own
 * target reference. It therefore works once per binding, and a second call throws.
 */
package com.zenvevio.chat.apad.publiclesson.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

public class PublicLessonDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. null means the binding has already been
     * released.
     */
    private PublicLessonDetailActivity target;

    /**
     * Keeps the three clickable views so unbind can detach their listeners. The rest of the views
     * need no such handle.
     */
    private View view7f09067f;
    private View view7f0900e1;
    private View view7f090744;

    public PublicLessonDetailActivity_ViewBinding(final PublicLessonDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or has another type. The
        // quoted text names the field in that error.
        target.rlDetailRoot = Utils.findRequiredViewAsType(source, R.id.rl_detail_root, "field 'rlDetailRoot'", RelativeLayout.class);
        target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
        target.flVideoChat = Utils.findRequiredViewAsType(source, R.id.fl_video_chat, "field 'flVideoChat'", FrameLayout.class);
        target.flVideoLayout = Utils.findRequiredViewAsType(source, R.id.fl_video_layout, "field 'flVideoLayout'", FrameLayout.class);
        target.tvPublciLessonName = Utils.findRequiredViewAsType(source, R.id.tv_public_lesson_name, "field 'tvPublciLessonName'", TextView.class);
        target.tvPublicLessonPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_public_lesson_play_count, "field 'tvPublicLessonPlayCount'", TextView.class);
        target.tvPublicLessonTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_public_lesson_teacher_name, "field 'tvPublicLessonTeacherName'", TextView.class);
        target.tvPublicLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_public_lesson_time, "field 'tvPublicLessonTime'", TextView.class);
        // Looked up untyped first so the same view can receive the listener below. castView then
        // checks its type before the field is assigned.
        view7f09067f = Utils.findRequiredView(source, R.id.tv_public_lesson_sign_up, "field 'tvPublicLessonSignUp' and method 'onViewClicked'");
        target.tvPublicLessonSignUp = Utils.castView(view7f09067f, R.id.tv_public_lesson_sign_up, "field 'tvPublicLessonSignUp'", TextView.class);
        // The debouncing listener drops clicks that arrive in quick succession, so one tap does
        // not trigger onViewClicked twice.
        view7f09067f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three click targets share this handler. The activity tells them apart by the
                // view it receives.
                target.onViewClicked(p0);
            }
        });
        target.tvPublicLessonTotal = Utils.findRequiredViewAsType(source, R.id.tv_public_lesson_total, "field 'tvPublicLessonTotal'", TextView.class);
        target.llPublicLessonDir = Utils.findRequiredViewAsType(source, R.id.ll_public_lesson_dir, "field 'llPublicLessonDir'", LinearLayout.class);
        target.rvPublicLessonDetail = Utils.findRequiredViewAsType(source, R.id.rv_public_lesson_detail, "field 'rvPublicLessonDetail'", BaseRecyclerView.class);
        target.rlPublicLessonDetailInfo = Utils.findRequiredViewAsType(source, R.id.rl_public_lesson_detail_info, "field 'rlPublicLessonDetailInfo'", RelativeLayout.class);
        target.messageEdit = Utils.findRequiredViewAsType(source, R.id.message_edit, "field 'messageEdit'", EditText.class);
        view7f0900e1 = Utils.findRequiredView(source, R.id.chat_img, "field 'chatImg' and method 'onViewClicked'");
        target.chatImg = Utils.castView(view7f0900e1, R.id.chat_img, "field 'chatImg'", ImageView.class);
        view7f0900e1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090744 = Utils.findRequiredView(source, R.id.zoom_out_screen, "field 'zoomOutScreen' and method 'onViewClicked'");
        target.zoomOutScreen = Utils.castView(view7f090744, R.id.zoom_out_screen, "field 'zoomOutScreen'", ImageView.class);
        view7f090744.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEditMsg = Utils.findRequiredViewAsType(source, R.id.ll_edit_msg, "field 'llEditMsg'", LinearLayout.class);
        target.rlPublicLessonDetailChat = Utils.findRequiredViewAsType(source, R.id.rl_public_lesson_detail_chat, "field 'rlPublicLessonDetailChat'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PublicLessonDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise find the fields already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field cleanup, so any later call hits the guard above.
        this.target = null;

        target.rlDetailRoot = null;
        target.flVideo = null;
        target.flVideoChat = null;
        target.flVideoLayout = null;
        target.tvPublciLessonName = null;
        target.tvPublicLessonPlayCount = null;
        target.tvPublicLessonTeacherName = null;
        target.tvPublicLessonTime = null;
        target.tvPublicLessonSignUp = null;
        target.tvPublicLessonTotal = null;
        target.llPublicLessonDir = null;
        target.rvPublicLessonDetail = null;
        target.rlPublicLessonDetailInfo = null;
        target.messageEdit = null;
        target.chatImg = null;
        target.zoomOutScreen = null;
        target.llEditMsg = null;
        target.rlPublicLessonDetailChat = null;

        // Removing the listeners releases the anonymous classes that still hold the activity.
        view7f09067f.setOnClickListener(null);
        view7f09067f = null;
        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
        view7f090744.setOnClickListener(null);
        view7f090744 = null;
    }
}
