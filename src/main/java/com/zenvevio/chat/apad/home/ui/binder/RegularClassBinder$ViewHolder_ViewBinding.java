/*
 * Connects the RegularClassBinder view holder to the views of its item layout. The constructor
 * looks up each of the nine views by id inside the given root view, casts it to the field's type
 * and stores it in the holder. unbind later clears those fields. The binding holds on to the
 * holder until unbind, which may run only once; a second call throws.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.ui.view.LessonReminderView;
import com.zenvevio.chat.apad.home.ui.view.WHDrawableTextView;

public class RegularClassBinder$ViewHolder_ViewBinding implements Unbinder {
    private RegularClassBinder.ViewHolder target;

    /**
     * Each lookup is required. If the id is absent under source, or the view found has a different
     * class, the library call throws and its message includes the quoted field name. So
     * construction never finishes with a null field in the holder.
     */
    public RegularClassBinder$ViewHolder_ViewBinding(RegularClassBinder.ViewHolder target, View source) {
        this.target = target;

        target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.module_title, "field 'moduleTitle'", TextView.class);
        target.llHomeModuleMore = Utils.findRequiredViewAsType(source, R.id.ll_home_module_more, "field 'llHomeModuleMore'", LinearLayout.class);
        target.myCourseEmpty = Utils.findRequiredViewAsType(source, R.id.my_course_empty_rl, "field 'myCourseEmpty'", RelativeLayout.class);
        target.callTeacherTv = Utils.findRequiredViewAsType(source, R.id.empty_call_teacher_tv, "field 'callTeacherTv'", WHDrawableTextView.class);
        target.llRegularEndClassView = Utils.findRequiredViewAsType(source, R.id.ll_regular_end_class_view, "field 'llRegularEndClassView'", RelativeLayout.class);
        target.endClassReminderView = Utils.findRequiredViewAsType(source, R.id.endClassReminderView, "field 'endClassReminderView'", LessonReminderView.class);
        target.llRegularUnStartClassView = Utils.findRequiredViewAsType(source, R.id.ll_regular_unstart_class_view, "field 'llRegularUnStartClassView'", RelativeLayout.class);
        target.llRegularClassView = Utils.findRequiredViewAsType(source, R.id.ll_regular_class_view, "field 'llRegularClassView'", LinearLayout.class);
        target.regularReminderView = Utils.findRequiredViewAsType(source, R.id.regularReminderView, "field 'regularReminderView'", LessonReminderView.class);
    }

    @Override
    public void unbind() {
        RegularClassBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder reference is cleared before the fields so that any later unbind call hits the
        // null check above and throws, instead of clearing again.
        this.target = null;

        target.moduleTitle = null;
        target.llHomeModuleMore = null;
        target.myCourseEmpty = null;
        target.callTeacherTv = null;
        target.llRegularEndClassView = null;
        target.endClassReminderView = null;
        target.llRegularUnStartClassView = null;
        target.llRegularClassView = null;
        target.regularReminderView = null;
    }
}
