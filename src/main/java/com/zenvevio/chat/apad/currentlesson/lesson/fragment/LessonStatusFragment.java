/*
 * Shows a scrolling log of lesson status lines and a short-lived offline notice. onViewCreated
 * builds the list, the adapter and the extra text views, then hides the notice; onActivityCreated
 * then reads lessonUid and seeds three status lines through getLessonStatus, which uses the same
 * addDataBean that other callers use. show makes the notice visible and schedules hideStatus to
 * hide it three seconds later.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.currentlesson.lesson.adapter.LessonStatsListAdapter;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.StatusBean;
import com.zenvevio.chat.library.dependence.basecomponents.BasicButterKnifeFragment;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.widgets.recyclerview.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂状态
 */
public class LessonStatusFragment extends BasicButterKnifeFragment {
    public static final String              TAG = "LessonStatusFragment";
    private             String              lessonUid;
    @BindView(R.id.recyclerView)
    RecyclerView            recyclerView;
    @BindView(R.id.ll_status)
    LinearLayout            rl_status;//离线提醒
    private LessonStatsListAdapter adapter;
    public  List<StatusBean>       list;
    private TextView               tv_status_me;
    private TextView               tv_status_teacher;
    /**
     * Checks rl_status for null because the delayed run can come after unbind has cleared the
     * field.
     */
    private final Runnable         hideStatus = new Runnable() {
        @Override
        public void run() {
            if (rl_status != null) {
                rl_status.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_lesson_status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The list and adapter are created here, so addDataBean must not be called before
        // onViewCreated.
        list = new ArrayList<StatusBean>();//初始化数据集合
        // The tv_status_me and tv_status_teacher views are found here by hand, since they have no
        // binding; recyclerView is looked up again over its bound value.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView); //绑定RecyclerView
        tv_status_me = (TextView) view.findViewById(R.id.tv_status_me);
        tv_status_teacher = (TextView) view.findViewById(R.id.tv_status_teacher);

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        //设置间距
        recyclerView.addItemDecoration(new RecyclerItemDecoration(getResources()
                .getDimensionPixelOffset(R.dimen.x10)));
        //设置列表适配器
        adapter = new LessonStatsListAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        // The offline notice starts hidden until show is called.
        rl_status.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle dataBundle = getArguments();
        if (dataBundle != null) {
            lessonUid = dataBundle.getString("lessonUid", "");
        }
        // Runs after onViewCreated, so the list and adapter already exist.
        getLessonStatus();
    }

    private void getLessonStatus() {
        list.clear();
        // The max-memory value is divided by 1024 and truncated to int, so 524288 becomes 512, and
        // is joined with the device name and system version into one line.
        addDataBean(1, "设备信息：" + AppUtils.getDeviceName() + " " + (int) (AppUtils.getMaxMemory
                () / 1024L) + "，" + "Android" + AppUtils.getSystemVersion());
        addDataBean(1, "客户端版本" + AppUtils.getVersionName(ZenveVioAPadApplication.getInstance()
                .getApplicationContext()));
        addDataBean(1, "正在加入教室...");
    }


    /**
     * Appends one line and, because it goes at the end, notifies only index size - 1 and scrolls
     * there: the third line goes to index 2.
     */
    public void addDataBean(int status, String message) {
        Logger.i(TAG, "addDataBean message:" + message);
        StatusBean bean = new StatusBean();
        bean.setStatus(status);
        bean.setMessage(message);
        list.add(bean);
        adapter.notifyItemInserted(list.size() - 1);
        recyclerView.scrollToPosition(list.size() - 1);
    }
    /**
     * Each call replaces any pending hide with a new one after 3000 ms, so every notice stays
     * for its full 3 seconds.
     */
    public void show(boolean isShowOfflineTeacher,String me,String teacher) {
        rl_status.setVisibility(View.VISIBLE);
        rl_status.removeCallbacks(hideStatus);
        rl_status.postDelayed(hideStatus,3000L);
        // When isShowOfflineTeacher is false the notice still shows and its timer restarts, but
        // both texts keep whatever they held before; when true, a null or empty string hides its
        // line.
        if (isShowOfflineTeacher){
            tv_status_me.setText(me);
            tv_status_teacher.setText(teacher);
            tv_status_me.setVisibility(TextUtils.isEmpty(me)?View.GONE:View.VISIBLE);
            tv_status_teacher.setVisibility(TextUtils.isEmpty(teacher)?View.GONE:View.VISIBLE);
        }
    }
}
