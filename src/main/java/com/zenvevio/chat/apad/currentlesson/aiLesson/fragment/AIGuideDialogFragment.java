/*
 * Full-screen guide dialog that plays an SVGA asset animation and, when its start button is
 * tapped, runs a CheckClassReady check with this fragment as its callback. The callback methods
 * ask for screen-capture consent through MediaProjectionManager, keep the outcome in
 * canScreenShot, and call CheckClassReady.showLoadChromeCore. loadCoreSuccess then passes control
 * to AiGuidePresenter.openClass, whose results either open AILessonActivity or dismiss the dialog
 * and show a toast. reAcquirePermission carries a trip to settings over to onResume, and a
 * DialogDismissEvent from EventBus closes the dialog.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.DialogDismissEvent;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.course.ui.checkpermissions.CheckClassReady;
import com.zenvevio.chat.apad.currentlesson.aiLesson.AILessonActivity;
import com.zenvevio.chat.apad.currentlesson.aiLesson.presenter.AiGuidePresenter;
import com.zenvevio.chat.apad.currentlesson.aiLesson.view.AIGuideView;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AIGuideDialogFragment extends BaseDialogFragment implements CheckClassReady.ClassReadyCallBack, AIGuideView {

    public static final String TAG = AIGuideDialogFragment.class.getSimpleName();
    /**
     * Reset to false by beforeStart; set from onActivityResult and true only when the consent
     * screen returned RESULT_OK.
     */
    private boolean canScreenShot = false;
    /**
     * Set by jumpSetting and consumed once in onResume so the permission check runs again after
     * returning.
     */
    private boolean reAcquirePermission = false;
    /**
     * Request code that lets onActivityResult pick out the screen-capture consent result.
     */
    private final int SCREEN_SHOT_CODE = 19;
    @BindView(R.id.svga_img_ai_guide)
    SVGAImageView svgaImgAiGuide;
    /**
     * Created on the first tap and reused, so repeated taps go through the same checker.
     */
    private CheckClassReady checkClassReady;
    private SVGAParser parser;
    @BindView(R.id.ai_guide_content_view)
    FrameLayout aiGuideContentView;
    /**
     * Created in onActivityCreated; loadCoreSuccess relies on it being set by then.
     */
    private AiGuidePresenter aiGuidePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside taps do not close the dialog, and together with the key listener below the
            // guide can only be left through its own flow.
            dialog.setCanceledOnTouchOutside(false);
            // A transparent background with MATCH_PARENT width and height lets the layout alone
            // fill the whole screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        aiGuidePresenter = new AiGuidePresenter(this);

        initSvga();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Returning true consumes BACK so the dialog stays open, while every other key is
                // passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai_guide;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
    }

    @OnClick({R.id.ai_guide_to_class})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ai_guide_to_class:
                AgentHelper.onEvent(getContext(), "ST_zztsk_qzyd_start");
                if (checkClassReady == null) {
                    checkClassReady = new CheckClassReady(getActivity(), getFragmentManager(), this);
                }

                // Starts the readiness check; the rest of the flow continues through this
                // fragment's callback methods.
                checkClassReady.getPermission();
                break;
            default:
                break;
        }
    }


    /**
     * MAIN delivery runs the dismiss on the UI thread whichever thread posted the event; the
     * subscription depends on useEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogDismissEvent(DialogDismissEvent event) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void initSvga() {
        parser = new SVGAParser(getContext());
        // Decoding finishes asynchronously, so svgaImgAiGuide is checked for null in case the view
        // is no longer bound when onComplete arrives.
        parser.decodeFromAssets("ai_device_check.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity mVideoItem) {
                SVGADrawable drawable = new SVGADrawable(mVideoItem);
                if (svgaImgAiGuide != null) {
                    svgaImgAiGuide.setImageDrawable(drawable);
                    // Moves to frame 0 without playing, so the animation starts from the
                    // beginning.
                    svgaImgAiGuide.stepToFrame(0, false);
                    svgaImgAiGuide.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void beforeStart() {
        // Also used as the fallback when the capture intent cannot be started, so the flow goes on
        // to loading without capture permission.
        canScreenShot = false;
        if (checkClassReady != null) {
            checkClassReady.showLoadChromeCore();
        }
    }

    @Override
    public void jumpSetting() {
        reAcquirePermission = true;
    }

    @Override
    public void showShotPermission() {
        // MediaProjectionManager exists only from API 21, so older devices skip the request here.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        // The flag defaults to true, so the notice dialog appears until its right button stores
        // false, and later calls go straight to the system consent screen.
        boolean isFirstPermissionScreenShot = SPUtils.getSpUtils().getBoolean("first_permission_screenshot", true);

        if (isFirstPermissionScreenShot) {
            final CommonDialogStyle dialogStyle = new CommonDialogStyle("示例学堂将获取您的截屏权限，为帮助您提供课程报告精彩瞬间内容与您上课遇到问题时技术支持快速解决问题提供支持，建议您同意该权限。\n\n温馨提示，为避免您上课过程受到打扰，记得勾选不再提示哦",
                    "", "知道了", false, R.color.color_666666, R.color.color_EF4C4F, R.color.color_666666, 3, "权限提示", true, 0);

            final WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(getActivity(), dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    SPUtils.getSpUtils().put("first_permission_screenshot", false);

                    try {
                        MediaProjectionManager mgr = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        if (mgr != null) {
                            // Started from the fragment so the result comes back to this
                            // fragment's onActivityResult with SCREEN_SHOT_CODE.
                            startActivityForResult(mgr.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                        }
                    } catch (Exception e) {
                        beforeStart();
                    } finally {
                        // The notice is closed whether the consent screen opened or the fallback
                        // ran.
                        dialog.dismiss();
                    }
                }

                @Override
                public void leftBtnOnclick(Dialog dialog) {

                }
            });
            withoutFoxDialog.show();
        } else {

            try {
                MediaProjectionManager mgr = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                if (mgr != null) {
                    startActivityForResult(mgr.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                }
            } catch (Exception e) {
                beforeStart();
            }
        }
    }

    @Override
    public void loadCoreSuccess() {
        // Opens the class through the presenter, which answers through openClassSuccess or
        // openClassFail.
        aiGuidePresenter.openClass(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SCREEN_SHOT_CODE) {
            // A cancel or any other non-OK result leaves canScreenShot false.
            canScreenShot = resultCode == Activity.RESULT_OK;
        }
        // Loading continues for every returned request, whether or not capture was granted.
        if (checkClassReady != null) {
            checkClassReady.showLoadChromeCore();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        new MainActivity().setShowAiDialog(false);
        if (svgaImgAiGuide != null) {
            svgaImgAiGuide.startAnimation();
        }

        if (reAcquirePermission) {
            // Cleared before the check reruns, so later resumes skip it unless jumpSetting sets
            // the flag again.
            reAcquirePermission = false;
            if (checkClassReady != null) {
                checkClassReady.getPermission();
            }
        }
    }

    @Override
    public void openClassSuccess(OpenClassBean openClassBean) {
        // Appending "" turns the lesson id into the String the activity launcher takes.
        AILessonActivity.openCurrentLessonActivity(getActivity(), openClassBean.getLessonId() + "", openClassBean.getLessonUid());
    }

    @Override
    public void openClassFail(String error) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastDialog.showToast(getContext(), error);
    }

    @Override
    public void showLoading() {
        // loading is not declared here and comes from BaseDialogFragment.
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (svgaImgAiGuide != null) {
            // The animation is stopped only while it is running, and onResume starts it again.
            if (svgaImgAiGuide.isAnimating()) {
                svgaImgAiGuide.stopAnimation();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (svgaImgAiGuide != null) {
            if (svgaImgAiGuide.isAnimating()) {
                svgaImgAiGuide.stopAnimation();
            }

        }
    }
}
