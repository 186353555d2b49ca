/*
 * Shows a full-screen, translucent loading popup with three dots that light in turn and a line of
 * progress text. The constructor inflates the layout and starts a scheduled executor that posts a
 * message every 500 ms. A handler, holding the window only weakly, calls handlerMsg on each
 * message to move the red dot along. cancle stops the executor and clears queued messages.
 */
package com.zenvevio.lib.play.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvevio.lib.play.R;

import java.lang.ref.WeakReference;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * review加载进度条
 */

public class PopLoadingWindow extends PopupWindow {

    private View loadingLayout;

    private ImageView img_img1;
    private ImageView img_img2;
    private ImageView img_img3;
    private TextView current_proValue;
    /**
     * Two threads are allotted, though only the one periodic task below is ever scheduled on it.
     */
    private ScheduledExecutorService mtimer = Executors.newScheduledThreadPool(2);
    private int pos = 0;
    /**
     * The handler is built during field setup, so it binds to the looper of the thread
     * constructing the window, and the dot updates run there.
     */
    private MyHandler mhandler = new MyHandler(this);
    private TimerTask timerTask;
    private ImageView[] points;


    public PopLoadingWindow(Activity activity) {
        super();

        // With a null activity the constructor returns before any content is set or the timer is
        // started.
        if (activity == null) {
            return;
        }
        // 获取布局文件
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            loadingLayout = inflater.inflate(R.layout.review_poploading, null);
            img_img1 = (ImageView) loadingLayout.findViewById(R.id.img_img1);
            img_img2 = (ImageView) loadingLayout.findViewById(R.id.img_img2);
            img_img3 = (ImageView) loadingLayout.findViewById(R.id.img_img3);
            current_proValue = (TextView) loadingLayout.findViewById(R.id.current_proValue);
        }
        // This order fixes which dot lights for each pos value: 0 is the first, 1 the second, 2
        // the third.
        points = new ImageView[]{img_img1, img_img2, img_img3};
        setContentView(loadingLayout);
        // 设置弹出窗显示的view高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        loadingLayout.setFocusableInTouchMode(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The color is black with alpha 0xB0 of 0xFF, so the content behind shows through dimmed.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setTouchable(false);
        // 点击空白处时，隐藏掉pop窗口
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismissal happens on finger-up outside the vertical span of rl_totalmian. For
                // example, with top 200 and bottom 600, a release at y 650 dismisses the popup.
                // Returning false lets the event carry on.
                int top = loadingLayout.findViewById(R.id.rl_totalmian).getTop();
                int bottom = loadingLayout.findViewById(R.id.rl_totalmian).getBottom();
                int y1 = (int) event.getY();
                int y2 = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y1 < top || y2 > bottom) {
                        dismiss();
                    }
                }
                // Touch事件向下传递
                return false;
            }
        });

        loadingLayout.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;// 默认返回 false
            }
        });
        //开启订时处理
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();

                msg.obj = pos;
                mhandler.sendMessage(msg);
            }
        };

        //定时执行的task，无延时，每500毫秒一次。
        mtimer.scheduleAtFixedRate(timerTask, 0, 500,
                TimeUnit.MILLISECONDS);
    }

    public void setCurrentValue(String current) {
        // An empty string shows the generic text. Any other value, null included, is shown inside
        // the parentheses.
        if (!"".equals(current)) {
            current_proValue.setText("正在载入(" + current + ")请稍后……");
        } else {
            current_proValue.setText("正在玩命加载……");
        }
    }

    public void cancle() {
        //取消定时任务
        if (timerTask != null) {
            timerTask.cancel();
            // Shutdown is what stops the periodic run, because the executor's default policy drops
            // periodic tasks on shutdown. Nulling timerTask makes a later call skip this block.
            mtimer.shutdown();
            timerTask = null;
            mtimer = null;
        }

        if (mhandler != null) {
            // Passing null removes every pending message, so a tick already queued cannot repaint
            // the dots after cancellation.
            mhandler.removeCallbacksAndMessages(null);
        }

    }


    /**
     * 轮流点亮加载指示点
     */
    public void handlerMsg() {
        try {
            // The modulo keeps pos within 0 to 2 before use. For example, pos 3 becomes 0, lights
            // the first dot, and is then left at 1.
            pos = pos % 3;
            for (int i = 0; i < points.length; i++) {

                if (i == pos) {
                    points[i].setImageResource(R.mipmap.loading_red);

                } else {
                    points[i].setImageResource(R.mipmap.loading_grey);

                }

            }
            pos++;
        } catch (Exception e) {
        }

    }

    static class MyHandler extends Handler {
        /**
         * The weak reference lets the window be collected while messages are still queued;
         * handleMessage then does nothing.
         */
        WeakReference<PopLoadingWindow> mReference;

        MyHandler(PopLoadingWindow manager) {
            this.mReference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mReference != null && mReference.get() != null) {
                //代表执行里面的任务，所以这里handlerMsg执行改变高亮状态
                mReference.get().handlerMsg();
            }
        }
    }


}
