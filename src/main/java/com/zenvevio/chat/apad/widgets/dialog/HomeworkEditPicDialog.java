/*
 * Full-screen dialog fragment that shows one zoomable image from a URL in its arguments and closes
 * when the image is tapped. onActivityCreated sets up a title-less, transparent, match-parent
 * window, and onViewCreatedFinish loads the image with full disk caching.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.glide.ImageLoader;

public class HomeworkEditPicDialog extends BaseDialogFragment {

    @BindView(R.id.iv_home_work_show_pic)
    PhotoView ivHomeWorkShowPic;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_work_edit_pic;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The title feature must be requested before super, which attaches the content view;
        // requesting it afterwards makes the platform throw.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // The background and size are applied after super, so they act on the window once its
        // content is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreatedFinish(View rootView, Bundle savedInstanceState) {
        ivHomeWorkShowPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The URL is read under a key equal to the class's simple name, so callers must store it
        // under that key. DiskCacheStrategy.ALL caches both the original and the transformed
        // image.
        ImageLoader.getInstance().loadImage(getArguments().getString(getClass().getSimpleName()), new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL), ivHomeWorkShowPic);
    }
}
