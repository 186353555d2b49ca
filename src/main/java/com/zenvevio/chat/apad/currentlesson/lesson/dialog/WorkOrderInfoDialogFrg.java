/*
 * Builds the first step of online help. Once the views are bound it asks the app API for the help
 * problem list and turns each problem into a tappable title row. Tapping a row dismisses this
 * dialog, shows a WorkOrderProblemDialogFrg for that problem and hands it to
 * WorkOrderFractory.pushDialog. Refresh and cancel both dismiss and call
 * WorkOrderFractory.clearAll, and refresh then also calls the listener's refreshClass. The request
 * is kept as a Disposable so onDestroyView can end it.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.WorkOrderProblemBean;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.retrofit.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * First step of the online help: refresh the classroom, or pick the kind of problem (from the
 * server's list) to see its help in WorkOrderProblemDialogFrg.
 */
public class WorkOrderInfoDialogFrg extends BaseDialogFragment {

    /**
     * Optional. If it is null, the refresh button still dismisses and clears, but nothing reloads
     * the class.
     */
    private CallBack listener;
    private LinearLayout llProblems;
    /**
     * Held so that onDestroyView can dispose a problem-list request that is still running.
     */
    private Disposable problemsDisposable;

    public void setListener(CallBack listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_work_order_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the no-title style and
        // DialogTheme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so it can be set up here: touches outside do not
        // close it, its background is transparent, and its size is fixed at the x660 by x550
        // dimensions.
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
        llProblems = view.findViewById(R.id.ll_problems);
        // The order is dismiss, then clear, then the refresh callback. The class is refreshed only
        // after the help dialogs are gone.
        view.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            dismiss();
            WorkOrderFractory.getInstance().clearAll();
            if (listener != null) {
                listener.refreshClass();
            }
        });
        view.findViewById(R.id.cancle).setOnClickListener(v -> {
            dismiss();
            WorkOrderFractory.getInstance().clearAll();
        });
        // Loading starts after llProblems is bound, so the field is set by the time an answer can
        // arrive.
        loadProblems();
    }

    private void loadProblems() {
        // The map starts empty, so the request carries only what addCommonParams adds to it.
        Map<String, Object> map = new HashMap<>();
        problemsDisposable = RetrofitManager.getInstance().getAppRetrofit()
                .create(ZenveVioAppApi.class)
                .onlineHelpProblems(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.<BaseBean<List<WorkOrderProblemBean>>>applySchedulers())
                .subscribeWith(new ApiObserver<List<WorkOrderProblemBean>>() {
                    @Override
                    public void onNext(String msg, BaseBean<List<WorkOrderProblemBean>> baseBean) {
                        // If the data is null, no rows are drawn. onError is empty, so a failed
                        // load also leaves the list blank.
                        if (baseBean.getData() != null) {
                            showProblems(baseBean.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    private void showProblems(List<WorkOrderProblemBean> problems) {
        // The answer can come after the view or context is gone. In that case nothing is built.
        if (llProblems == null || getContext() == null) {
            return;
        }
        // Existing rows are cleared first, so a second answer replaces the list instead of
        // appending to it.
        llProblems.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final WorkOrderProblemBean problem : problems) {
            // Passing llProblems as the parent with attach false applies its layout params. The
            // row is added explicitly by addView below.
            TextView item = (TextView) inflater.inflate(R.layout.item_work_order_problem_title, llProblems, false);
            item.setText(problem.problemTitle);
            item.setOnClickListener(v -> {
                // This dialog closes before the problem dialog opens, and the new dialog is pushed
                // so that its back button can return through popDialog.
                dismiss();
                WorkOrderProblemDialogFrg problemDialog = WorkOrderProblemDialogFrg.newInstance(problem);
                problemDialog.show(getActivity().getSupportFragmentManager(), "WorkOrderProblemDialogFrg");
                WorkOrderFractory.getInstance().pushDialog(problemDialog);
            });
            llProblems.addView(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the pending request so its observer no longer reaches this fragment's views.
        if (problemsDisposable != null) {
            problemsDisposable.dispose();
        }
    }

    public interface CallBack {
        void refreshClass();
    }
}
