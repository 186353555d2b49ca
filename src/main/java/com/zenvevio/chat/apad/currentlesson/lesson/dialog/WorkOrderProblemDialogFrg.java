/*
 * Shows the help lines for one kind of problem in a RecyclerView. The problem comes from the
 * "problem" argument, which newInstance stores as JSON. If that argument is absent, the dialog
 * loads the server's problem list and draws the entry whose problemType equals SELECT_TYPES at
 * "selectIndex". The adapter's item click dismisses this dialog and shows an
 * OnLineHelpNewDialogFragment with "isShowBack" true, pushed onto WorkOrderFractory. Back calls
 * popDialog, and cancel calls clearAll. The "isShowBack" argument, which defaults to true, decides
 * whether the back row is visible. A pending load is disposed in onDestroyView.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.currentlesson.lesson.adapter.WorkOrderProblemAdapter;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.WorkOrderProblemBean;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The help of one kind of problem: what to try, line by line; the contact link of the last row
 * opens the online-help form, back returns to the info step. The AI lesson's check result opens it
 * on a kind of problem instead ("selectIndex", its check's position; "isShowBack" false: no info
 * step): that kind's help from the server's list.
 */
public class WorkOrderProblemDialogFrg extends BaseDialogFragment {

    /**
     * The argument key holding the problem as a JSON string. onViewCreatedFinish reads it under
     * the same key.
     */
    private static final String KEY_PROBLEM = "problem";
    /** The problem types at the AI check's positions: network, courseware, camera, microphone, speaker. */
    private static final String[] SELECT_TYPES = {"network", "courseware", "video", "voice", "audio"};
    /**
     * Set only on the selectIndex path, since a problem passed in the arguments needs no request.
     */
    private Disposable problemsDisposable;

    public static WorkOrderProblemDialogFrg newInstance(WorkOrderProblemBean problem) {
        Bundle bundle = new Bundle();
        // The bean goes into the Bundle as a Gson JSON string and is parsed back into a
        // WorkOrderProblemBean in onViewCreatedFinish.
        bundle.putString(KEY_PROBLEM, new Gson().toJson(problem));
        WorkOrderProblemDialogFrg dialogFrg = new WorkOrderProblemDialogFrg();
        dialogFrg.setArguments(bundle);
        return dialogFrg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_work_order_problem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(getResources().getDimensionPixelOffset(R.dimen.x660),
                    getResources().getDimensionPixelOffset(R.dimen.x550));
        }
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        // If the argument is missing, Bundle.getBoolean returns the default true, so the back row
        // shows. The AI check path passes false to hide it.
        view.findViewById(R.id.rl_online_back).setVisibility(getArguments().getBoolean("isShowBack", true) ? View.VISIBLE : View.GONE);
        String json = getArguments().getString(KEY_PROBLEM);
        // A null JSON string means the dialog was not made by newInstance. In that case
        // selectIndex must lie between 0 and 4. For example, 2 picks "video", and a missing key
        // reads as 0, which picks "network".
        if (json != null) {
            showProblem(view, new Gson().fromJson(json, WorkOrderProblemBean.class));
        } else {
            loadProblem(view, SELECT_TYPES[getArguments().getInt("selectIndex")]);
        }

        view.findViewById(R.id.rl_online_back).setOnClickListener(v -> {
            dismiss();
            WorkOrderFractory.getInstance().popDialog();
        });
        view.findViewById(R.id.cancle).setOnClickListener(v -> {
            dismiss();
            WorkOrderFractory.getInstance().clearAll();
        });
    }

    private void loadProblem(View view, String type) {
        problemsDisposable = RetrofitManager.getInstance().getAppRetrofit()
                .create(ZenveVioAppApi.class)
                .onlineHelpProblems(ZenveVioRequestParamsUtils.addCommonParams(new HashMap<>()))
                .compose(RxRetrofitComposer.<BaseBean<List<WorkOrderProblemBean>>>applySchedulers())
                .subscribeWith(new ApiObserver<List<WorkOrderProblemBean>>() {
                    @Override
                    public void onNext(String msg, BaseBean<List<WorkOrderProblemBean>> baseBean) {
                        // Null data is treated as an empty list. Every entry whose type matches
                        // calls showProblem, so a later match redraws over an earlier one. With no
                        // match, the title and rows stay unset, and once the context is gone
                        // nothing is drawn.
                        for (WorkOrderProblemBean problem : baseBean.getData() == null ? new ArrayList<WorkOrderProblemBean>() : baseBean.getData()) {
                            if (type.equals(problem.problemType) && getContext() != null) {
                                showProblem(view, problem);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    private void showProblem(View view, WorkOrderProblemBean problem) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(problem.problemTitle);

        RecyclerView rvProblem = view.findViewById(R.id.id_recyclerview);
        // showProblem can run more than once, and each run installs a fresh layout manager and
        // adapter for the given problem.
        rvProblem.setLayoutManager(new LinearLayoutManager(getContext()));
        WorkOrderProblemAdapter adapter = new WorkOrderProblemAdapter(getContext(),
                problem.problemItems == null ? new ArrayList<>() : problem.problemItems);
        adapter.setOnItemClickListener((position, data) -> {
            // This dialog closes first, and the help form is pushed so that its back button
            // returns here through popDialog.
            dismiss();
            OnLineHelpNewDialogFragment helpDialog = new OnLineHelpNewDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowBack", true);
            helpDialog.setArguments(bundle);
            helpDialog.show(getActivity().getSupportFragmentManager(), "OnLineHelpNewDialogFragment");
            WorkOrderFractory.getInstance().pushDialog(helpDialog);
        });
        rvProblem.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a problem-list request that is still running once the view is gone.
        if (problemsDisposable != null) {
            problemsDisposable.dispose();
        }
    }
}
