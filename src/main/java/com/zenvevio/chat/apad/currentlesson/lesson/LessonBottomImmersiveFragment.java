package com.zenvevio.chat.apad.currentlesson.lesson;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.HandsUpEvent;
import com.zenvevio.chat.apad.utils.ViewUtils;
import com.zenvevio.lib.signal.bean.whiteboard.HideSubToolEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bottom tool bar of the immersive live lesson: the drawing tools of LessonBottomFragment
 * (its text and hand-up buttons stay hidden: the immersive top bar and video stage carry them) in
 * a tool bar that hides while the student draws and comes back when the finger lifts; the toolbox
 * button shows and hides it too. A raised hand plays the hand animation.
 */
public class LessonBottomImmersiveFragment extends LessonBottomFragment {

    @BindView(R.id.animation_hand_gif)
    LottieAnimationView animation_hand_gif;

    @BindView(R.id.ll_lesson_tools)
    LinearLayout llLessonTools;

    @BindView(R.id.ll_tools_package)
    LinearLayout llToolsPackage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        llToolsPackage.setOnClickListener(v -> showOrHideTools(llLessonTools.getVisibility() != View.VISIBLE, true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_lesson_bottom_immersive;
    }

    /**
     * Shows or hides the tool bar, sliding it when doAnim is set; hiding it also closes the sub
     * tools.
     */
    @Override
    public void showOrHideTools(boolean showTools, boolean doAnim) {
        if (llLessonTools == null) return;
        if (!showTools) {
            llSubTool.setVisibility(View.GONE);
            llEraserSubTool.setVisibility(View.GONE);
        }
        if ((llLessonTools.getVisibility() == View.VISIBLE) == showTools) return;
        llLessonTools.setVisibility(showTools ? View.VISIBLE : View.GONE);
        if (doAnim) {
            float offset = llLessonTools.getHeight();
            llLessonTools.setTranslationY(showTools ? offset : 0);
            llLessonTools.animate().translationY(showTools ? 0 : offset).setDuration(200).start();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteEvent(HideSubToolEvent hideSubToolEvent) {
        showOrHideTools(false, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandsUpEvent(HandsUpEvent event) {
        if (event.isHandsUp()) {
            animation_hand_gif.setVisibility(View.VISIBLE);
            ViewUtils.startLottieAnima("gifjson/hand/hand.json", animation_hand_gif);
        } else {
            ViewUtils.stopLottieAnima(animation_hand_gif);
            animation_hand_gif.setVisibility(View.GONE);
        }
    }
}
