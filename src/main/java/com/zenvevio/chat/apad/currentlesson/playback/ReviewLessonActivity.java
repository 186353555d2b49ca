/*
 * Hosts the review screen for a finished lesson. openCurrentLessonActivity puts scalar values into
 * the intent but passes the file URL and picture lists through static fields. onCreate reads the
 * intent in getData and reports analytics and growth. For file type -1 or 0 it then fetches lesson
 * info and waits for LessonThawManager; for other types it builds fragments directly. initFragment
 * adds a single PlayVideoFragment for type 2, or top, bottom and whiteboard fragments for types 1,
 * 3 and 4, then posts a sticky PopwindowBean after 500 ms to start loading. Every failure goes
 * through downError, which shows a toast and finishes the activity after 2 seconds.
 */
package com.zenvevio.chat.apad.currentlesson.playback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.retrofit.GrowthObserver;
import com.zenvevio.chat.apad.base.retrofit.NetworkWrapper;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.currentlesson.IPlayState;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.basecomponents.BasicAppCompatActivity;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.bean.ShowTopBottomBean;
import com.zenvevio.lib.signal.bean.GrowthAddBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回放
 */

public class ReviewLessonActivity extends BasicAppCompatActivity implements IPlayState {
    public String TAG = ReviewLessonActivity.class.getSimpleName();
    private String lessonUId;
    private String startTime;
    private String subject;
    private String teacherName;
    private String lessonType;
    private FrameLayout topFramlayout, bottomFramlayout, mWhiteboardFramlayout, fl_thaw_lesson;
    private ReviewLessonBottomFragment mReviewLessonBottomFragment;
    private ReviewLessonTopFragment mReviewLessonTopFragment;
    private WhiteBoardReviewFragment mWhiteBoardFragment;
    private int fileType;
    /**
     * Filled by the launcher or by thawSuccess, read when the fragments are built, and cleared in
     * onDestroy only when finishing.
     */
    public static ArrayList<String> sFileUrl, sPics;
    /**
     * True means the top and bottom fragments are currently hidden, so the next toggle shows them.
     */
    private boolean isShowTopBottom = false;
    private PlayVideoFragment playVideoFragment;
    /**
     * Created only on the lesson-info path; stays null when the intent already carries a usable
     * file type.
     */
    private LessonThawManager lessonThawManager;
    private String lessonId;
    private int coursePos;
    private boolean inited = false;



    /**
     * The lists bypass the intent and are stored in the static fields before startActivity, so
     * they are already set when getData and the fragment setup read them.
     */
    public static void openCurrentLessonActivity(Context context, String lessonUId, String lessonId, String startTime,
                                                 String subject, String lessonType, String teacherName,int fileType, int classType,
                                                 ArrayList<String> mp4FileUrls, ArrayList<String> mp4FilePics) {
        Intent intent = new Intent(context, ReviewLessonActivity.class);
        intent.putExtra("lessonUId", lessonUId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("subject", subject);
        intent.putExtra("lessonType", lessonType);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("fileType", fileType);
        intent.putExtra("classType", classType);
        sFileUrl = mp4FileUrls;
        sPics = mp4FilePics;
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_lesson);

        topFramlayout = (FrameLayout) findViewById(R.id.current_top_framlayout);
        fl_thaw_lesson = (FrameLayout) findViewById(R.id.fl_thaw_lesson);
        bottomFramlayout = (FrameLayout) findViewById(R.id.current_bottom_framlayout);
        mWhiteboardFramlayout = (FrameLayout) findViewById(R.id.whiteboard_framlayout);

        // Returning true consumes every touch on this container, so touches are not passed on to
        // views behind it; the switch itself changes nothing.
        topFramlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        bottomFramlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // Registered before getData so that ShowTopBottomBean toggles are received; unregistered
        // in onDestroy.
        EventBusHelper.register(this);

        getData();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowTopBottomBeanEvent(ShowTopBottomBean bean) {
        // Ignores toggles that arrive while the activity is finishing or already destroyed.
        if (isDestroyed() || isFinishing()) return;
        isShowTopBottomFragment();
    }


    private void getData() {
        if (getIntent() != null) {
            // A missing extra gives -1, which sends the flow to the server lesson-info request
            // below.
            fileType = getIntent().getIntExtra("fileType", -1);
            // Appending "" turns a missing lessonUId extra into the text "null" instead of null.
            lessonUId = getIntent().getStringExtra("lessonUId") + "";
            lessonId = getIntent().getStringExtra("lessonId");
            startTime = getIntent().getStringExtra("startTime");
            subject = getIntent().getStringExtra("subject");
            lessonType = getIntent().getStringExtra("lessonType");
            teacherName = getIntent().getStringExtra("teacherName");
            coursePos = getIntent().getIntExtra("coursePos", 0);
            int classType = getIntent().getIntExtra("classType", 0);
            // The event name depends on whether classType is 0, and the label on whether the
            // lesson is recorded as complete locally.
            boolean complete = LessonInfoDaoHelper.isComplete(lessonUId);
            if (classType == 0) {
                if (complete) {
                    AgentHelper.onEvent(ReviewLessonActivity.this, "2_huifang_allbf", "lx");
                } else {
                    AgentHelper.onEvent(ReviewLessonActivity.this, "2_huifang_allbf", "zx");
                }
            } else {
                if (complete) {
                    AgentHelper.onEvent(ReviewLessonActivity.this, "2_huifang_allbf_xbk", "lx");
                } else {
                    AgentHelper.onEvent(ReviewLessonActivity.this, "2_huifang_allbf_xbk", "zx");
                }
            }
        }
        growthAdd();

        // -1 or 0 means the type is unknown, so the file type and URLs come from the server; any
        // other value is passed straight to initFragment.
        if (fileType == -1 || fileType == 0) {
            ZMDownLoadManager.getInstance().requestDownInfo(lessonUId, new ApiObserver<LessonInfoBean>() {
                @Override
                public void onNext(String msg, BaseBean<LessonInfoBean> body) {
                    // The response can arrive after the screen has closed; without this check
                    // fragment transactions would run on a dead activity.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    if (body == null || body.isNoData()) {
                        downError();
                        return;
                    }

                    // The thaw manager is built from the server's frequency and waitTime. Its
                    // success callback leads to thawSuccess and its error callback to downError.
                    lessonThawManager = new LessonThawManager(fl_thaw_lesson, lessonUId, body.getData().frequency,
                            body.getData().waitTime, new LessonThawManager.onThawLessonListener() {
                        @Override
                        public void thawSuccess(LessonInfoBean bean) {
                            ReviewLessonActivity.this.thawSuccess(bean);
                        }

                        @Override
                        public void thawError(int code, LessonInfoBean bean) {
                            downError();
                        }

                    });
                    // A state of 1 goes straight to building fragments with the returned data; any
                    // other state starts the thaw and waits for a callback.
                    if(body.getData().state == 1){
                        thawSuccess(body.getData());
                    }else{
                        lessonThawManager.startThaw();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    downError();
                }
            });
        } else {
            initFragment();
        }
    }

    /**
     * Does nothing when no thaw manager exists.
     */
    public void setDownloadProgress(int progressNum) {
        if (lessonThawManager != null) {
            lessonThawManager.setProgress(progressNum);
        }
    }

    public void cancelProgressDialog() {
        if (lessonThawManager != null) {
            lessonThawManager.dismiss();
        }
    }

    /**
     * Replaces fileType and the static URL list with the server values while leaving sPics
     * unchanged; null data is treated as a failure.
     */
    private void thawSuccess(LessonInfoBean mLessonInfoBean) {
        if (mLessonInfoBean != null) {
            fileType = mLessonInfoBean.fileType;
            sFileUrl = mLessonInfoBean.fileUrl;
            initFragment();
        } else {
            downError();
        }
    }


    private void initFragment() {
        // Types 1 to 4 are accepted. For example, type 3 builds the three fragments and then calls
        // the toggle once; with the flag still false, that call hides the bars and sets the flag
        // to true.
        if (fileType > 0 && fileType < 5) {//支持的类型
            if (fileType == 2) {
                setVideoFragment();
            } else {
                setFragment();
                isShowTopBottomFragment();
            }
            // The 500 ms delay gives the just-committed fragments time to be created and
            // registered before the event goes out. Posting sticky keeps the event available after
            // it is sent.
            mWhiteboardFramlayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PopwindowBean bean = new PopwindowBean();
                    bean.ispophow = true;
                    mWhiteboardFramlayout.setFocusableInTouchMode(false);
                    EventBusHelper.postSticky(bean);

                }
            }, 500);
        } else {
            downError();
        }

    }

    /**
     * Dismisses any thaw dialog and closes the screen 2000 ms after the toast.
     */
    private void downError() {
        cancelProgressDialog();
        ToastDialog.showToast(ReviewLessonActivity.this, "下载失败！将于2s后关闭此页面");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ReviewLessonActivity.this.finish();
            }
        }, 2000);
    }


    /**
     * The argument keys match the ones PlayVideoFragment reads. commitAllowingStateLoss lets the
     * add go through even after the activity state has been saved.
     */
    private void setVideoFragment() {
        playVideoFragment = new PlayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lessonUId", lessonUId);
        bundle.putStringArrayList("fileUrl", sFileUrl);
        bundle.putStringArrayList("pics", sPics);
        bundle.putString("startTime", startTime);
        bundle.putString("subject", subject);
        bundle.putString("teacherName", teacherName);
        bundle.putInt("fileType", fileType);
        playVideoFragment.setArguments(bundle);
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(R.id.whiteboard_framlayout, playVideoFragment, "PlayVideoFragment");
        transaction.commitAllowingStateLoss();
    }


    /**
     * Each fragment receives only the keys it reads. The whiteboard fragment gets this activity as
     * its IPlayState, so it can ask for play state and progress, which are forwarded to the bottom
     * fragment.
     */
    private void setFragment() {

        mReviewLessonTopFragment = new ReviewLessonTopFragment();
        mReviewLessonBottomFragment = new ReviewLessonBottomFragment();
        mWhiteBoardFragment = new WhiteBoardReviewFragment();
        mWhiteBoardFragment.setPlayState(this);

        Bundle mBottombundle = new Bundle();
        mBottombundle.putString("lessonUId", lessonUId);
        mBottombundle.putInt("fileType", fileType);
        mReviewLessonBottomFragment.setArguments(mBottombundle);

        Bundle mTopbundle = new Bundle();
        mTopbundle.putString("lessonUId", lessonUId);
        mTopbundle.putString("startTime", startTime);
        mTopbundle.putString("subject", subject);
        mTopbundle.putString("lessonType", lessonType);
        mTopbundle.putString("teacherName", teacherName);
        mReviewLessonTopFragment.setArguments(mTopbundle);

        Bundle mwhiteboardbundle = new Bundle();
        mwhiteboardbundle.putString("lessonUId", lessonUId);
        mwhiteboardbundle.putString("subject", subject);
        mwhiteboardbundle.putString("startTime", startTime);
        mwhiteboardbundle.putInt("coursePos", coursePos);
        mwhiteboardbundle.putInt("fileType", fileType);
        mwhiteboardbundle.putStringArrayList("pics", sPics);
        mwhiteboardbundle.putStringArrayList("fileUrl", sFileUrl);
        mWhiteBoardFragment.setArguments(mwhiteboardbundle);

        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(R.id.current_top_framlayout, mReviewLessonTopFragment, ReviewLessonTopFragment.TAG);
        transaction.add(R.id.current_bottom_framlayout, mReviewLessonBottomFragment, ReviewLessonBottomFragment.TAG);
        transaction.add(R.id.whiteboard_framlayout, mWhiteBoardFragment, WhiteBoardReviewFragment.TAG);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Each call flips the flag and commits a single transaction that shows or hides both fragments
     * together with a matching transition.
     */
    public void isShowTopBottomFragment() {
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        if (isShowTopBottom) {
            isShowTopBottom = false;
            ft.show(mReviewLessonBottomFragment);
            ft.show(mReviewLessonTopFragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        } else {
            isShowTopBottom = true;
            ft.hide(mReviewLessonTopFragment);
            ft.hide(mReviewLessonBottomFragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        }
        ft.commitAllowingStateLoss();
    }


    /**
     * 结束回顾
     */
    public void finishReview() {
        // Only the whiteboard layout has a review to end; with the video-only layout this does
        // nothing.
        if (mWhiteBoardFragment != null) {
            mWhiteBoardFragment.finishReview();
        }
    }


    @Override
    public void onBackPressed() {
        // Runs before super so the whiteboard review ends while the activity is still alive.
        finishReview();
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the review only when the activity is really closing, not when it is merely sent to
        // the background.
        if (isFinishing()) {
            ZMLessonHelper.getInstance().endReviewClass();
        }
    }

    @Override
    protected void onDestroy() {
        Logger.i(TAG, "onDestroy");
        // Stops the thaw manager first so its callbacks cannot reach an activity that is being
        // destroyed.
        if (lessonThawManager != null) {
            lessonThawManager.destory();
        }
        mReviewLessonTopFragment = null;
        mReviewLessonBottomFragment = null;
        mWhiteBoardFragment = null;
        playVideoFragment = null;
        // Cleared when finishing so the static lists do not outlive this screen.
        if (isFinishing()) {
            sFileUrl = null;
            sPics = null;
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    private void growthAdd() {
        // Sends nothing when no lesson id was passed.
        if (StringUtils.isBlank(lessonId)) {
            return;
        }
        NetworkWrapper.growthAdd("lessonPlayBack", lessonId, new GrowthObserver(new GrowthObserver.SubscriberOnNextListener() {
            @Override
            public void onNext(GrowthAddBean data) {
                Logger.d("成长值 add success -- lessonPlayBack--" + data.getMessage() + ",,lessonId--" + lessonId);
            }

            @Override
            public void onError(String message) {
                Logger.d("成长值 onError -- lessonPlayBack --" + message + ",,lessonId--" + lessonId);
            }
        }));
    }

    @Override
    public boolean isPlay() {
        // Reports not playing while the bottom fragment is absent, for example in the video-only
        // layout or before the fragments are built.
        return mReviewLessonBottomFragment == null ? false : mReviewLessonBottomFragment.isPlay();
    }

    @Override
    public int getPlayProgress() {
        // -1 indicates there is no progress to report because the bottom fragment does not exist.
        return mReviewLessonBottomFragment == null ? -1 : mReviewLessonBottomFragment.getPlayProgress();
    }
}
