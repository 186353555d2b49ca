/*
 * Plays a lesson's recorded video files, downloading them first when no usable local copy exists.
 * The host passes the lesson id, file URL list, title text and file type as arguments. A
 * PopwindowBean event on the main thread starts the work: it shows a loading popup, asks
 * ZMDownLoadManager for local paths, and either starts the player or wipes the cache folder and
 * downloads again. After a download completes, the path lookup is repeated. Failures close the
 * popup, show a toast and finish the activity after 2 seconds. A home-key watcher decides whether
 * onStop pauses or releases the player.
 */
package com.zenvevio.chat.apad.currentlesson.playback;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.Params;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.basecomponents.BasicFragment;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.lib.base.model.FileUtils;
import com.zenvevio.lib.play.HomeKeyService;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.view.PopLoadingWindow;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayerController;
import com.zenvevio.lib.videoplayer.custom.VideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回放
 */

public class PlayVideoFragment extends BasicFragment{

    private MyVideoPlayer videoPlayer;
    private String lessonUid;
    private HomeKeyService homeKeyService;
    /**
     * Set by the home-key listener and cleared in onViewCreated and onStart; onStop reads it to
     * choose between pause and release.
     */
    private boolean pressedHome;
    private LinearLayout ll;
    /**
     * Stays null until the first event runs with an attached activity, so progress updates before
     * that are skipped; later events reuse the same popup.
     */
    private PopLoadingWindow popDownload;
    /**
     * Parent folder of the first download entry; null until a lookup returns at least one entry.
     * It is deleted before every download and on every failure.
     */
    private String cache_path;
    private ArrayList<String> fileUrl;
    private ArrayList<String> pics;
    private String startTime;
    private String subject;
    private String teacherName;
    private int fileType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_video,container, false);
        ll = (LinearLayout) view.findViewById(R.id.main);
        videoPlayer = (MyVideoPlayer) view.findViewById(R.id.video_player);
        // Registration here is paired with the unregister in onDestroy.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must have set arguments; the keys must match the ones the activity writes,
        // including the exact case of "lessonUId".
        Bundle arguments = getArguments();
        lessonUid = arguments.getString("lessonUId");
        fileUrl = arguments.getStringArrayList("fileUrl");
        pics = arguments.getStringArrayList("pics");
        startTime = arguments.getString("startTime");
        subject = arguments.getString("subject");
        teacherName = arguments.getString("teacherName");
        fileType = arguments.getInt("fileType");

        homeKeyService = new HomeKeyService(getContext());
        // Only records the press; onStop acts on it.
        homeKeyService.setOnHomePressedListener(new HomeKeyService.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressedHome = true;
            }
        });
        pressedHome = false;
        homeKeyService.startWatch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PopwindowBeanEvent(PopwindowBean bean) {
        // A null or empty URL list gives nothing to play or fetch, so it goes straight to the
        // failure path, which closes the screen.
        if (ListUtils.isEmpty(fileUrl)) {
            onDownErrorBeanEvent();
            return;
        }
        if (getActivity() != null && popDownload == null) {
            popDownload = new PopLoadingWindow(getActivity());
            popDownload.showAtLocation(ll, Gravity.NO_GRAVITY, 0, 0);
        }

        // Both branches differ only in the boolean passed to getParams: false when the lesson is
        // recorded as complete, true otherwise.
        if (LessonInfoDaoHelper.isComplete(lessonUid)) {
            ArrayList<String> videoPaths = new ArrayList<>();
            List<Params> params = ZMDownLoadManager.getInstance().getParams(lessonUid,false, fileUrl, fileType);
            if (params != null && params.size() > 0) {
                // The playlist keeps the order of the returned entries, so three entries give
                // three paths. The cache folder is taken from the first entry only.
                cache_path = params.get(0).parentDic();
                videoPaths = new ArrayList<>();
                for (Params param : params) {
                    videoPaths.add(param.dic());
                }
            }
            Logger.d("PlayVideoFragment", "completed videoPaths.size:" + videoPaths.size());
            // Downloads again if there are no paths or the cache folder holds no files, instead of
            // handing the player paths that do not exist.
            if (ListUtils.isEmpty(videoPaths) || !FileUtils.isFolderExistFile(cache_path)) {
                startDownloadCache();
            } else {
                initPlayer(videoPaths);
            }
        } else {
            ArrayList<String> videoPaths = new ArrayList<>();
            List<Params> params = ZMDownLoadManager.getInstance().getParams(lessonUid,true, fileUrl, fileType);
            if (params != null && params.size() > 0) {
                cache_path = params.get(0).parentDic();
                videoPaths = new ArrayList<>();
                for (Params param : params) {
                    videoPaths.add(param.dic());
                }
            }
            Logger.d("PlayVideoFragment", "completed videoPaths.size:" + videoPaths.size());
            if (ListUtils.isEmpty(videoPaths) || !FileUtils.isFolderExistFile(cache_path)) {
                startDownloadCache();
            } else {
                initPlayer(videoPaths);
            }
        }
    }


    private void startDownloadCache() {
        // Removes the old folder first so that leftover partial files cannot make a later
        // existence check pass.
        FileUtils.deleteFileSafely(cache_path);
        ZMDownLoadManager.getInstance().start(lessonUid,fileType, fileUrl, new DownLoadCallBack<LessonInfoBean>() {
            @Override
            public void onProgress(LessonInfoBean bean, float progress, String from, String uniqueflag, String url) {
                if (popDownload != null) {
                    // Truncates the float, so 42.7 is shown as "42%".
                    String s = (int) progress + "%";
                    Logger.d("PlayVideoFragment", "onProgress=" + s);
                    popDownload.setCurrentValue(s);
                }
            }

            @Override
            public void ready(LessonInfoBean bean, Params param, String from) {

            }

            @Override
            public void onPause(LessonInfoBean bean, String from) {
                Logger.d("PlayVideoFragment", "onPause");
            }

            @Override
            public void onError(LessonInfoBean bean, Throwable e, String from) {
                Logger.d("PlayVideoFragment", "onError:" + e);
                onDownErrorBeanEvent();
            }

            @Override
            public void onCompleted(LessonInfoBean bean, String from) {
                Logger.d("PlayVideoFragment", "completed");
                // The callback can arrive after the fragment has detached; without this check the
                // player setup would run with no context.
                if (getActivity() == null) {
                    return;
                }
                ArrayList<String> videoPaths = new ArrayList<>();
                // After a download the lookup always passes true. If it still finds nothing, this
                // is treated as an error rather than starting another download, so no retry loop
                // can form.
                List<Params> params = ZMDownLoadManager.getInstance().getParams(lessonUid,true, fileUrl, fileType);
                if (params != null && params.size() > 0) {
                    cache_path = params.get(0).parentDic();
                    videoPaths = new ArrayList<>();
                    for (Params param : params) {
                        videoPaths.add(param.dic());
                    }
                }
                Logger.d("PlayVideoFragment", "completed videoPaths.size:" + videoPaths.size());
                if (ListUtils.isEmpty(videoPaths) || !FileUtils.isFolderExistFile(cache_path)) {
                    onDownErrorBeanEvent();
                } else {
                    initPlayer(videoPaths);
                }
            }
        });
    }


    /**
     * Does nothing when detached. Otherwise it deletes the cache, closes the popup, and schedules
     * finish 2000 ms later, checking again because the activity may already be gone by then.
     */
    private void onDownErrorBeanEvent() {
        if (getActivity() != null) {
            FileUtils.deleteFileSafely(cache_path);
            if (popDownload != null) {
                popDownload.cancle();
                popDownload.dismiss();
            }
            ToastDialog.showToast(getContext(), "下载失败！将于2s后关闭此页面");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, 2000);
        }
    }

    /**
     * Hides the popup, gives the same path list to both the view and its controller, and then
     * enters full screen.
     */
    private void initPlayer(ArrayList<String> videoPaths) {
        if (popDownload != null && popDownload.isShowing()) {
            popDownload.dismiss();
        }
        videoPlayer.setVideoPath(videoPaths);
        // Registering the view as the current player makes the VideoPlayerManager calls in onStart
        // and onStop act on it.
        VideoPlayerManager.instance().setCurrentVideoPlayer(videoPlayer);
        MyVideoPlayerController controller = new MyVideoPlayerController(getContext());
        controller.setTitle(subject, teacherName, startTime);
        controller.setUrls(videoPaths);
        videoPlayer.setController(controller);
        videoPlayer.enterFullScreen();

    }

    @Override
    public void onStart() {
        homeKeyService.startWatch();
        pressedHome = false;
        super.onStart();
        // Resumes the registered player when the screen returns, for example after a home press
        // paused it.
        VideoPlayerManager.instance().restartVideoPlayer();
    }

    @Override
    public void onStop() {
        // A home press only pauses, so playback can resume; any other stop releases the player.
        if(pressedHome){
            VideoPlayerManager.instance().pauseVideoPlayer();
        }else{
            VideoPlayerManager.instance().releaseVideoPlayer();
        }
        super.onStop();
        homeKeyService.stopWatch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (popDownload != null) {
            popDownload.cancle();
            popDownload = null;
        }
        // Destroying this fragment also closes the host activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
