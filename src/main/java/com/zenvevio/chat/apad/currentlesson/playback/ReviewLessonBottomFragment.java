/*
 * Drives playback of a reviewed lesson: a seekbar with elapsed and total mm:ss labels, a
 * play/pause button and a speed picker, kept in step with an optional local MP3 player. A
 * ReviewPlayBean from the event bus sets the total duration. It then either starts the MP3 through
 * ReviewLocalPlayback, whose "playing" callback calls startPlay, or calls startPlay at once when
 * no MP3 is needed. startPlay schedules ticks that run on the main thread and move the seekbar,
 * either to the player position or by one second per tick once the MP3 has ended or when there is
 * none. Each play, pause, 30-second jump or drag posts the shared ReviewLessonBean with a
 * reviewState and a millisecond position, and showtime ends playback when the elapsed label
 * reaches the total.
 */
package com.zenvevio.chat.apad.currentlesson.playback;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.basecomponents.BasicFragment;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.widgets.popup.EasyPopup;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.utils.PostMainThread;
import com.zenvevio.lib.play.MediaPlayState.Playback;
import com.zenvevio.lib.play.bean.ProgressOpBean;
import com.zenvevio.lib.play.bean.ReviewLessonBean;
import com.zenvevio.lib.play.bean.ReviewPlayBean;
import com.zenvevio.lib.play.bean.StopProBean;
import com.zenvevio.lib.whiteboard.bean.CheckPlayStateBean;

import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回顾课堂-音频回放控制界面
 */
public class ReviewLessonBottomFragment extends BasicFragment implements View.OnClickListener {
    /**
     * Its max is durtime and its progress is the playback position in milliseconds, the same unit
     * showtime formats.
     */
    private SeekBar seekbar;
    private TextView tv_hasbegin, tv_last;
    private ImageView img_videostate;
    /**
     * The same bean is changed and re-posted for every state change, so a field set by one event
     * keeps its value until another event overwrites it.
     */
    private ReviewLessonBean reviewLessonBean;
    /**
     * Replaced on each startPlay call after the old executor is shut down, which stops its
     * periodic ticks, so only the latest executor advances the seekbar.
     */
    private ScheduledExecutorService mTimer;
    private TimerTask mTimerTask;
    private String lessonUid;
    /**
     * 倍速
     */
    private EasyPopup mulSpeedPop;
    /**
     * The order must match getPosByMulSpeed and the position mapping in changeSpeed's item
     * listener: index 0 is 2.0, index 1 is 1.5 and index 2 is 1.0.
     */
    List<String> mul_speed_list_data = Arrays.asList("2倍速", "1.5倍速", "1倍速");
    /**
     * Static, so it outlives a fragment instance; onCreateView resets it to 1.0, and startPlay
     * uses it to set the tick period.
     */
    public static float SPEED_MUL = 1.0f;
    private TextView tv_mul_speed;

    /**
     * isChanging is true while the user drags the thumb; isEnd is set when showtime detects the
     * end and cleared by the next play click.
     */
    private boolean isChanging = false, isEnd = false;
    /**
     * Total length in milliseconds; 0 means unknown, in which case startPlay adopts the duration
     * it is given.
     */
    private int durtime = 0;
    /**
     * True while playback should advance; tick does nothing while it is false.
     */
    private boolean isPlay = false;

    //这个标识，作为无脑标记秒里面如果有正在更新进度条时，播放课件等操作去掉闪动问题
    private boolean updateProgress = false;

    private ReviewLocalPlayback localPlayback;

    //mp3已经播放完成
    private boolean isMp3Over = false;

    private int fileType;

    //标记是否没有mp3数据
    private boolean notNeedMp3 = false;
    /**
     * Set from ReviewPlayBean; when true, durtime is forced to 0 before playback starts.
     */
    private boolean notNeedJson = false;

    //mp3播放结束点
    private int mp3dr = 0;

    /**
     * Tick period in milliseconds at 1x speed; startPlay divides it by SPEED_MUL.
     */
    private long scheduleTime = 1000;

    public static final String TAG = ReviewLessonBottomFragment.class.getSimpleName();


    /**
     * Registers for bus events and wires the listeners. Because SPEED_MUL is reset first, the
     * speed label always starts as the 1倍速 entry.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_lesson_bottom, null);
        img_videostate = view.findViewById(R.id.img_videostate);
        seekbar = view.findViewById(R.id.seekbar);
        tv_hasbegin = view.findViewById(R.id.tv_hasbegin);
        tv_last = view.findViewById(R.id.tv_last);
        tv_mul_speed = view.findViewById(R.id.tv_mul_speed);

        if (getArguments() != null) {
            lessonUid = getArguments().getString("lessonUId");
            fileType = getArguments().getInt("fileType");
        }

        reviewLessonBean = new ReviewLessonBean();
        EventBusHelper.register(this);
        img_videostate.setOnClickListener(this);
        tv_mul_speed.setOnClickListener(this);

        SPEED_MUL = 1.0f;
        tv_mul_speed.setText(mul_speed_list_data.get(getPosByMulSpeed()));

        seekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        return view;
    }

    /**
     * Any value other than 2.0 and 1.5, including 1.0, maps to index 2.
     */
    private int getPosByMulSpeed() {
        if (SPEED_MUL == 2.0f) {
            return 0;
        } else if (SPEED_MUL == 1.5f) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Parses mp3dur as milliseconds. An unparsable value sets durtime to 0, while a null or empty
     * value leaves durtime as it was. Example: mp3dur "90000" gives durtime 90000, and startPlay
     * then ignores the duration the player reports.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewPlayBeanEvent(ReviewPlayBean bean) {

        notNeedMp3 = bean.notNeedMp3;
        notNeedJson = bean.notNeedJson;
        Logger.d(TAG, "onReviewPlayBeanEvent notNeedJson:" + notNeedJson + ";;notNeedMp3" + notNeedMp3);

        if (notNeedJson) {
            durtime = 0;
        } else if ((bean.mp3dur != null && !"".equals(bean.mp3dur))) {
            try {
                durtime = Integer.parseInt(bean.mp3dur);
            } catch (Exception e) {
                durtime = 0;
                e.printStackTrace();
            }

        }
        Logger.d(TAG, "onReviewPlayBeanEvent durtime:" + durtime);

        // Without an MP3 the timer alone drives the seekbar, so playback starts now; otherwise
        // startPlay waits for the player to report state 3.
        if (notNeedMp3) {
            startPlay(durtime);
        } else {
            initPlay(bean.mp3dic);
        }

    }

    /**
     * Moves the position by 30 s (30 * 1000 ms) back or forward, then posts it with reviewState 8.
     * updateProgress stays true for the whole move, and tick skips its work while it is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressOpBeanEvent(ProgressOpBean bean) {
        updateProgress = true;
        boolean isBack = false;
        if (bean != null && bean.moveback) {
            isBack = true;
        }
        // Backward with a player past 30 s: either seek the player back 30 s, or move the seekbar
        // when the MP3 has ended; within the first 30 s, rewind to 0. Example: position 45000
        // gives seekTo(15000).
        if (isBack) {
            //后退
            if (localPlayback != null) {
                if (localPlayback.getCurrentStreamPosition() > 30 * 1000) {
                    if (isMp3Over) {
                        if (seekbar.getProgress() > 30 * 100) {
                            seekbar.setProgress(seekbar.getProgress() - 30 * 1000);
                        } else {
                            seekbar.setProgress(0);
                        }
                    } else {
                        localPlayback.seekTo(localPlayback.getCurrentStreamPosition() - 30 * 1000, false);
                    }

                } else {
                    localPlayback.seekTo(0, false);
                }
            } else {
                if (seekbar.getProgress() > 30 * 100) {
                    seekbar.setProgress(seekbar.getProgress() - 30 * 1000);
                } else {
                    seekbar.setProgress(0);

                }
            }


        } else {
            // A jump that would pass the end calls showtime(durtime) instead of seeking, which
            // ends playback. Example: durtime 120000 and position 100000 give 130000 > 120000.
            if (localPlayback != null) {
                if (localPlayback.getCurrentStreamPosition() + 30 * 1000 > durtime) {

                    showtime(durtime);
                } else {

                    // After the MP3 has ended the seekbar runs ahead of the player, so the end
                    // check is repeated against the seekbar.
                    if (isMp3Over) {
                        if (seekbar.getProgress() + 30 * 1000 > durtime) {
                            showtime(durtime);
                        } else {
                            seekbar.setProgress(seekbar.getProgress() + 30 * 1000);
                        }
                    } else {
                        //快进操作
                        localPlayback.seekTo(localPlayback.getCurrentStreamPosition() + 30 * 1000, false);
                    }

                }

            } else {
                if (seekbar.getProgress() + 30 * 1000 > durtime) {

                    showtime(durtime);
                } else {
                    seekbar.setProgress(seekbar.getProgress() + 30 * 1000);

                }
            }

        }
        updateProgress = false;
        // Once the MP3 has ended, the seekbar, moved by ticks and jumps, holds the position, so it
        // is reported instead of the player's.
        if (localPlayback != null) {
            //后退快进之后获取当前白板的位置索引
            if (isMp3Over) {
                reviewLessonBean.currentpos = "" + seekbar.getProgress();
            } else {
                reviewLessonBean.currentpos = "" + localPlayback.getCurrentStreamPosition();
            }
        } else {
            reviewLessonBean.currentpos = "" + seekbar.getProgress();
        }

        reviewLessonBean.isbegin = true;
        reviewLessonBean.isFastmove = true;
        //进度跳转
        reviewLessonBean.reviewState = 8;
        reviewLessonBean.isfirst = false;
        EventBusHelper.post(reviewLessonBean);

    }

    /**
     * Re-enables the seekbar that onStopTrackingTouch disabled; the getActivity check skips this
     * when the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckPlayStateBeanEvent(CheckPlayStateBean bean) {
        if (bean != null && bean.isplay && getActivity() != null) {
            seekbar.setEnabled(true);
        }
    }

    /**
     * 初始化mp3的本地播放
     */
    private void initPlay(String mp3dic) {
        // The player is created once and reused; a later ReviewPlayBean stops the current stream
        // before the new path plays.
        if (localPlayback == null) {
            localPlayback = new ReviewLocalPlayback(getActivity());
        } else {
            localPlayback.stop(false);
        }
        localPlayback.play(mp3dic);
        localPlayback.setCallback(new MediaPlayerEvent());
        //设置倍速播放
        localPlayback.changeplayerSpeed(SPEED_MUL);
    }

    /**
     * Routes player events into the seekbar logic: reaching state 3 starts the timer, and
     * completion either hands progress to the timer or ends playback.
     */
    class MediaPlayerEvent implements Playback.Callback {


        @Override
        public void onCompletion(int pos) {
            Logger.d(TAG, "onCompletion:" + (pos < durtime));
            // Example: durtime 120000 and the MP3 ends at 100000, so isMp3Over is set, mp3dr
            // becomes 100000, and tick then adds 1000 per tick; a later drag back before 100000
            // restarts the player.
            if (pos < durtime) {
                //mp3比总时长短，标记mp3已播完，之后由计时器推进进度条
                isMp3Over = true;
                mp3dr = pos;
            } else {
                // The MP3 reached the total, so showtime(durtime) matches the total and resets the
                // controls.
                showtime(durtime);
            }
        }

        @Override
        public void onPlaybackStatusChanged(int state, int duration) {
            Logger.d(TAG, "onPlaybackStatusChanged" + state);
            //3: 播放中
            if (state == 3) {
                // duration is used only if durtime is still 0.
                startPlay(duration);
            }
        }

        @Override
        public void onError(String error) {
            Logger.d("test", "onError");
        }
    }

    /**
     * Sets the seekbar range, posts reviewState 1 and restarts the timer. The period is fixed from
     * SPEED_MUL at this moment: 1000 / 2.0 gives 500 ms, and 1000 / 1.5 gives 666 ms after the
     * long cast. So at 2x the 1000 ms steps that tick takes without a playing MP3 come twice per
     * second.
     */
    private void startPlay(int durtime) {
        isPlay = true;
        reviewLessonBean.isbegin = true;
        // The parameter shadows the field: a non-zero durtime already taken from ReviewPlayBean
        // wins over the duration passed here.
        if (this.durtime == 0) {
            this.durtime = durtime;
        }
        seekbar.setMax(this.durtime);
        //开始播放的时候，通知白板
        reviewLessonBean.isfirst = true;
        //开始回放
        reviewLessonBean.reviewState = 1;
        EventBusHelper.post(reviewLessonBean);

        if (mTimer != null) {
            mTimer.shutdown();
        }
        mTimer = Executors.newScheduledThreadPool(2);
        mTimerTask = new MyTimerTask();
        mTimer.scheduleAtFixedRate(mTimerTask, 0, (long) (scheduleTime / SPEED_MUL), TimeUnit.MILLISECONDS);
    }

    /**
     * Formats time as zero-padded mm:ss into tv_hasbegin and, when durtime is known, durtime into
     * tv_last. Example: 125000 is 2 min and 5 s, shown as "02:05". Minutes are not capped, so
     * 6000000 shows "100:00".
     */
    private void showtime(long time) {
        String time_begin;
        String tim_go;
        String tim_last;
        String tim_last1;
        //设置已播放时间
        long time_min = time / (60 * 1000);
        if (time_min < 10) {
            time_begin = "0" + time_min;
        } else {
            time_begin = "" + time_min;
        }
        long ends_time = time % (60 * 1000);
        long ys_time = ends_time / (1000);
        if (ys_time < 10) {
            tim_go = "0" + ys_time;
        } else {
            tim_go = "" + ys_time;
        }
        tv_hasbegin.setText(time_begin + ":" + tim_go);
        // With durtime 0 only the elapsed label is updated and the end check never runs.
        if (durtime > 0) {
            //总时长
            long time_last = durtime;
            long time_min1 = time_last / (60 * 1000);
            if (time_min1 < 10) {
                tim_last = "0" + time_min1;
            } else {
                tim_last = "" + time_min1;
            }
            long ends_time1 = time_last % (60 * 1000);
            long ys_time1 = ends_time1 / (1000);
            if (ys_time1 < 10) {
                tim_last1 = "0" + ys_time1;
            } else {
                tim_last1 = "" + ys_time1;
            }
            // totalMin and totalSec hold the same mm and ss strings as tim_last and tim_last1.
            String totalMin = durtime / (60 * 1000) < 10 ? "0" + durtime / (60 * 1000) : "" + durtime / (60 * 1000);
            String totalSec = durtime % (60 * 1000) / 1000 < 10 ? "0" + durtime % (60 * 1000) / 1000 : "" + durtime % (60 * 1000) / 1000;
            tv_last.setText(tim_last + ":" + tim_last1);
            if (time_begin != null && tim_go != null && !"".equals(totalMin) && !"".equals(totalSec)) {
                // The end is detected at whole-second precision. Example: with durtime 125400, any
                // time from 125000 to 125999 shows 02:05 and ends playback.
                if (totalMin.equals(time_begin) && totalSec.equals(tim_go)) {
                    isEnd = true;
                    img_videostate.setImageResource(R.mipmap.video_play);
                    tv_hasbegin.setText("00:00");
                    tv_last.setText("00:00");
                    isPlay = false;
                    isMp3Over = false;
                    // If the progress was not already 0, setProgress(0) re-enters showtime through
                    // the seekbar listener, which rewrites the elapsed label as 00:00 and tv_last
                    // as the total.
                    seekbar.setProgress(0);
                    Logger.d(TAG, "showtime seekbar.getProgress:" + seekbar.getProgress());

                    if (localPlayback != null) {
                        localPlayback.seekTo(0, false);
                        localPlayback.pause();
                    }

                    ToastDialog.showToast(getContext(), "播放结束");
                    StopProBean stopProBean = new StopProBean();
                    stopProBean.isstoppro = true;
                    EventBusHelper.post(stopProBean);
                }
            }
        }
    }

    /**
     * Scheduled on the executor thread. Each tick is posted to the main thread, so it runs in
     * order with jumps and drags and may touch the views.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    tick();
                }
            });
        }

        /**
         * Skips while a drag or jump is in progress and while paused or ended. While the MP3
         * plays, the seekbar mirrors the player position. Once the MP3 has ended, or when there is
         * no player, the seekbar advances 1000 ms per tick until the next step would pass durtime.
         * Example: durtime 60000 and progress 59500 give 60500 > 60000, so showtime(durtime) ends
         * playback.
         */
        private void tick() {
            Logger.d(TAG, "MyTimerTask isPlay:" + isPlay + ";;isMp3Over:" + isMp3Over);
            if (!isChanging && !updateProgress) {
                if (!isEnd && isPlay) {
                    Logger.d(TAG, "seekbar.getProgress:" + seekbar.getProgress());
                    if (localPlayback != null) {
                        Logger.d(TAG, "localPlayback.isPlaying:" + localPlayback.isPlaying());

                        if (localPlayback.isPlaying()) {
                            seekbar.setProgress(localPlayback.getCurrentStreamPosition());
                        } else {
                            // If the player is not playing and the MP3 is not over, this tick
                            // leaves the seekbar untouched.
                            if (isMp3Over) {
                                if (seekbar.getProgress() + 1000 > durtime) {
                                    // Posted again rather than called, so showtime runs only after
                                    // this tick returns.
                                    PostMainThread.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showtime(durtime);
                                        }
                                    });
                                } else {
                                    seekbar.setProgress(seekbar.getProgress() + 1000);
                                }
                            }
                        }
                    } else {
                        if (seekbar.getProgress() + 1000 > durtime) {
                            PostMainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    showtime(durtime);
                                }
                            });
                        } else {
                            seekbar.setProgress(seekbar.getProgress() + 1000);
                        }
                    }


                }
            }
        }
    }

    /**
     * Stops the executor so no more ticks are posted, releases the player, and unregisters so bus
     * events stop reaching this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.shutdown();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (localPlayback != null) {
            localPlayback.stop(false);
            localPlayback = null;
        }
        EventBusHelper.unregister(this);
    }

    /**
     * The speed label opens the picker; the other registered view, the play button, toggles
     * playback. Each toggle posts the bean with the current position and reviewState 7 (pause), 1
     * with isrestart (replay from 0), or 2 (resume).
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_mul_speed) {
            changeSpeed();
            return;
        }
        if (isPlay) {
            isPlay = false;
            //暂停回放
            reviewLessonBean.reviewState = 7;
            img_videostate.setImageResource(R.mipmap.video_play);
            if (localPlayback != null) {
                localPlayback.pause();
                reviewLessonBean.isbegin = false;
            }
        } else {
            isPlay = true;
            isEnd = false;
            img_videostate.setImageResource(R.mipmap.video_pause);
            // Replays when either the player or the seekbar is at 0, for example after showtime
            // reset both at the end.
            if ((localPlayback != null && localPlayback.getCurrentStreamPosition() == 0) || seekbar.getProgress() == 0) {
                //重播
                reviewLessonBean.reviewState = 1;
                reviewLessonBean.isrestart = true;
            } else {
                //继续
                reviewLessonBean.reviewState = 2;
                reviewLessonBean.isrestart = false;
            }
            // After the MP3 has ended the player is not restarted; setting isPlay alone lets tick
            // keep advancing the seekbar.
            if (!isMp3Over && localPlayback != null) {
                localPlayback.start();
                reviewLessonBean.isbegin = true;
            }
        }
        reviewLessonBean.isFastmove = false;
        reviewLessonBean.isfirst = false;
        if (localPlayback != null) {
            //暂停或者开始之后获取当前白板的位置索引
            if (isMp3Over) {
                reviewLessonBean.currentpos = "" + seekbar.getProgress();
            } else {
                reviewLessonBean.currentpos = "" + localPlayback.getCurrentStreamPosition();
            }
        } else {
            reviewLessonBean.currentpos = "" + seekbar.getProgress();
        }
        EventBusHelper.post(reviewLessonBean);


    }

    /**
     * Builds the popup and its adapter on the first click and reuses them afterwards. A pick with
     * no player does nothing, so without an MP3 the speed stays 1x. A new speed reaches the player
     * at once, but the tick period keeps the value startPlay computed.
     */
    private void changeSpeed() {
        if (mulSpeedPop == null) {
            mulSpeedPop = new EasyPopup(getActivity())
                    .setContentView(R.layout.popup_photo_view_select_doc)
                    .setFocusAndOutsideEnable(true)
                    .createPopup();

            ImageView iv_arrow_up = mulSpeedPop.getView(R.id.iv_arrow_up);
            ImageView iv_arrow_down = mulSpeedPop.getView(R.id.iv_arrow_down);
            iv_arrow_up.setVisibility(View.GONE);
            iv_arrow_down.setVisibility(View.VISIBLE);
            MulSpeedAdapter speedAdapter = new MulSpeedAdapter(getActivity(), mul_speed_list_data);
            BaseRecyclerView rv_select_doc = mulSpeedPop.getView(R.id.rv_select_doc);
            ViewGroup.LayoutParams layoutParams = rv_select_doc.getLayoutParams();
            layoutParams.width = (int) getResources().getDimension(R.dimen.x132);
            rv_select_doc.setLayoutParams(layoutParams);
            rv_select_doc.setAdapte(speedAdapter);
            speedAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    if (localPlayback == null) {
                        return;
                    }
                    if (position == 0) {

                        SPEED_MUL = 2.0f;
                    } else if (position == 1) {
                        SPEED_MUL = 1.5f;
                    } else {
                        SPEED_MUL = 1.0f;
                    }
                    tv_mul_speed.setText(mul_speed_list_data.get(position));

                    localPlayback.changeplayerSpeed(SPEED_MUL);
                    speedAdapter.notify(position);
                    mulSpeedPop.dismiss();
                }
            });

        }
        mulSpeedPop.showAtAnchorView(tv_mul_speed, 1, 0, 0, 0);
    }

    /**
     * Pauses the player and stops tick from advancing, but posts no reviewState; a later play
     * click resumes with state 2 unless the position is 0.
     */
    @Override
    public void onPause() {
        isPlay = false;
        img_videostate.setImageResource(R.mipmap.video_play);
        if (localPlayback != null) {
            localPlayback.pause();
        }
        super.onPause();
    }

    /**
     * selectPos starts from the current speed so the highlighted row matches the label; notify
     * redraws only when the selection actually changes.
     */
    public class MulSpeedAdapter extends BaseRecyclerAdapter<String> {
        private int selectPos = 2;

        public MulSpeedAdapter(Context context, List<String> data) {
            super(context, data);
            this.selectPos = getPosByMulSpeed();
            this.context = context;
        }

        @Override
        public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_photo_view_doc, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBind(BaseViewHolder holder, int position, String item) {
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.tvDoc.setText(item);
            if (position == selectPos) {
                mHolder.tvDoc.setBackgroundResource(R.drawable.bg_round_ffefec);
                mHolder.tvDoc.setTextColor(context.getResources().getColor(R.color.color_FF5D45));
            } else {
                mHolder.tvDoc.setBackgroundResource(R.color.white);
                mHolder.tvDoc.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }

        public void notify(int selectPos) {
            if (this.selectPos != selectPos) {
                this.selectPos = selectPos;
                notifyDataSetChanged();
            }
        }

        /**
         * tvDoc is assigned by ReviewLessonBottomFragment$MulSpeedAdapter$ViewHolder_ViewBinding,
         * and this constructor reads it right after super(view), so that binding must have run by
         * then. onBind later replaces the text color set here.
         */
        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_doc)
            TextView tvDoc;


            ViewHolder(View view) {
                super(view);
                tvDoc.setGravity(Gravity.CENTER);
                int normalColor = getResources().getColor(R.color.color_333333);
                tvDoc.setTextColor(normalColor);
            }
        }

    }

    /**
     * onProgressChanged fires for drags and for every setProgress from ticks, jumps and resets, so
     * the labels and showtime's end check follow all of them.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Logger.d(TAG, "prog=" + progress);
            showtime(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isChanging = true;

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Dragging back before mp3dr, where the MP3 ended, clears isMp3Over and restarts the
            // player from the drop point; in every other case the player just seeks.
            if (localPlayback != null) {
                //移动之后对音频进行断点续播
                if (isMp3Over && seekBar.getProgress() < mp3dr) {
                    isMp3Over = false;
                    localPlayback.setState(3);
                    //mp3已播完时，从拖动位置续播
                    localPlayback.seekTo(seekBar.getProgress(), true);

                } else {
                    localPlayback.seekTo(seekBar.getProgress(), false);
                }

            }
            isChanging = false;
            //通过拖动进度条来进行移动
            //拖动完成之后，就将当前索引值保存起来
            reviewLessonBean.currentpos = "" + seekBar.getProgress();
            reviewLessonBean.isbegin = true;
            reviewLessonBean.isFastmove = true;
            //进度跳转
            reviewLessonBean.reviewState = 8;
            reviewLessonBean.isfirst = false;
            //防止在未追上之前进行多次滑动的问题
            seekBar.setEnabled(false);
            // The seekbar stays disabled until onCheckPlayStateBeanEvent receives a bean with
            // isplay set.
            EventBusHelper.post(reviewLessonBean);
            Logger.d(TAG, "seekBar.setEnabled(false)");

        }

    }

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Milliseconds, the same value that is posted as currentpos.
     */
    public int getPlayProgress() {
        return seekbar.getProgress();
    }

}
