package com.zenvevio.chat.apad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.pushmsg.ui.fragment.MsgCenterFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/** S8: the message centre lists the user's messages, reads one and reads all; the badge follows. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("standin.host");
    }

    @Before
    public void syncRx() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Taps count only a second after the last one (CommonUtil.isFastClick, on the wall clock). */
    static void pastFastClick() {
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private static View tip(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_msg_item_tip);
    }

    @Test
    public void listReadOneReadAll() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        LoginTest.logIn(main, "13800000001", "123456");
        TextView badge = main.findViewById(R.id.tv_msg_count);
        assertEquals("2", badge.getText().toString());

        pastFastClick();
        main.findViewById(R.id.cl_msg_center).performClick();
        ShadowLooper.idleMainLooper();
        MsgCenterFragment centre = (MsgCenterFragment) main.getSupportFragmentManager().findFragmentByTag("MsgCenterFragment");
        assertNotNull(centre);
        View view = centre.getView();
        RecyclerView list = view.findViewById(R.id.rcy_msg_center);
        assertEquals(3, list.getAdapter().getItemCount());
        // Newest first: the lesson reminder, then the homework note (both unread), then the read notice.
        TextView firstTitle = laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_msg_item_title);
        assertEquals("上课提醒", firstTitle.getText().toString());
        assertEquals(View.VISIBLE, tip(list, 0).getVisibility());
        assertEquals(View.INVISIBLE, tip(list, 2).getVisibility());

        pastFastClick();
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_msg_item_main).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, tip(list, 0).getVisibility());
        assertEquals(View.VISIBLE, tip(list, 1).getVisibility());
        assertEquals("1", badge.getText().toString());

        view.findViewById(R.id.tv_msg_center_read_all).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, tip(list, 1).getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }
}
