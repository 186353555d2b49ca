/*
 * A dialog that inflates a layout holding one image and a close icon that dismisses it.
 * setTeacherInfo loads an image address into that image with Glide, using a placeholder,
 * fit-centre scaling, 20 dp rounded corners and full disk caching. The image view is assigned in
 * onCreateView, so setTeacherInfo relies on the view having been created first.
 */
package com.zenvevio.chat.apad.home.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.utils.StringUtils;

public class TeacherInfoDialog extends BaseDialog implements View.OnClickListener {

    private ImageView teacherInfo;
    private ImageView teacherInfoClose;

    public TeacherInfoDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_teacher_info, null, false);
        teacherInfo = view.findViewById(R.id.iv_teacher_info);
        teacherInfoClose = view.findViewById(R.id.iv_close_teacher_info);

        // The close icon uses this lambda rather than the class's own onClick.
        teacherInfoClose.setOnClickListener(v -> {
            dismiss();
        });

        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    public void setTeacherInfo(String info) {
        // A blank address returns early and leaves the current image in place.
        if(StringUtils.isBlank(info)) return;
        // The corner radius is 20 times the system display density, for example 40 px at density
        // 2. The same drawable serves as placeholder and error image.
        Glide.with(getContext())
                .load(info)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_data_normal)
                        .error(R.drawable.icon_data_normal)
                        .fitCenter()
                        .transform(new RoundedCorners((int) (Resources.getSystem().getDisplayMetrics().density * 20)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))  //缓存cache
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(teacherInfo);
    }


    @Override
    public void onClick(View view) {

    }
}
