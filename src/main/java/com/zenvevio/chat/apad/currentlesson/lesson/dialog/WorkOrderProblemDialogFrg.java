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
import com.zenvevio.chat.apad.currentlesson.lesson.adapter.WorkOrderProblemAdapter;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.WorkOrderProblemBean;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;

import java.util.ArrayList;

/**
 * The help of one kind of problem: what to try, line by line; the contact link of the last row
 * opens the online-help form, back returns to the info step.
 */
public class WorkOrderProblemDialogFrg extends BaseDialogFragment {

    private static final String KEY_PROBLEM = "problem";

    public static WorkOrderProblemDialogFrg newInstance(WorkOrderProblemBean problem) {
        Bundle bundle = new Bundle();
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
        WorkOrderProblemBean problem = new Gson().fromJson(getArguments().getString(KEY_PROBLEM), WorkOrderProblemBean.class);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(problem.problemTitle);

        RecyclerView rvProblem = view.findViewById(R.id.id_recyclerview);
        rvProblem.setLayoutManager(new LinearLayoutManager(getContext()));
        WorkOrderProblemAdapter adapter = new WorkOrderProblemAdapter(getContext(),
                problem.problemItems == null ? new ArrayList<>() : problem.problemItems);
        adapter.setOnItemClickListener((position, data) -> {
            dismiss();
            OnLineHelpNewDialogFragment helpDialog = new OnLineHelpNewDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowBack", true);
            helpDialog.setArguments(bundle);
            helpDialog.show(getActivity().getSupportFragmentManager(), "OnLineHelpNewDialogFragment");
            WorkOrderFractory.getInstance().pushDialog(helpDialog);
        });
        rvProblem.setAdapter(adapter);

        view.findViewById(R.id.rl_online_back).setOnClickListener(v -> {
            dismiss();
            WorkOrderFractory.getInstance().popDialog();
        });
        view.findViewById(R.id.cancle).setOnClickListener(v -> {
            dismiss();
            WorkOrderFractory.getInstance().clearAll();
        });
    }
}
