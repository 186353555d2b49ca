/*
 * Dialog that shows a break-time title and a vertical list of break-time strings taken from a
 * RecessDetailBean. onCreateView inflates the layout and binds the views, so setBreakTimeInfo has
 * to run after the view is created or the fields are still null. Each non-null time string gets
 * its own inflated row appended to the container.
 */
package com.zenvevio.chat.apad.course.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.RecessDetailBean;

import java.util.ArrayList;

public class BreakTimeDialog extends BaseDialog<BreakTimeDialog> implements View.OnClickListener {
    TextView tvBreakTimeDes;
    LinearLayout llBreakTime;
    TextView tvBreakTimeKnow;

    public BreakTimeDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_break_time, null, false);
        tvBreakTimeDes = (TextView) inflate.findViewById(R.id.tv_dialog_break_time_des);
        llBreakTime = (LinearLayout) inflate.findViewById(R.id.ll_dialog_break_time);
        tvBreakTimeKnow = (TextView) inflate.findViewById(R.id.tv_dialog_break_time_know);
        // The acknowledge text only closes the dialog; the class's own onClick is not attached to
        // any view.
        tvBreakTimeKnow.setOnClickListener(v -> {
            dismiss();
        });
        return inflate;
    }

    public void setBreakTimeInfo(RecessDetailBean recessDetailBean) {
        if (recessDetailBean == null) {
            return;
        }
        tvBreakTimeDes.setText(recessDetailBean.getRecessTitle());
        // A null or empty time list leaves the title set and adds no rows.
        if (recessDetailBean.getRecessTime() != null && recessDetailBean.getRecessTime().size() > 0) {
            initBreakTime(recessDetailBean.getRecessTime());
        }
    }

    private void initBreakTime(ArrayList<String> arrayList) {
        LinearLayout measureItem;
        TextView timeDes;
        String breakTime;
        for (int i = 0; i < arrayList.size(); i++) {
            measureItem = (LinearLayout) getLayoutInflater().inflate(R.layout.break_time_item, null);
            breakTime = arrayList.get(i);
            // Null entries are skipped, so a list of three items with one null adds two rows; rows
            // are only ever appended, so a second call adds them again after the existing ones.
            if (breakTime != null) {
                timeDes = (TextView) measureItem.findViewById(R.id.tv_break_time_item);
                timeDes.setText(breakTime);
                llBreakTime.addView(measureItem);
            }
        }
    }


    @Override
    public void setUiBeforShow() {


    }

    @Override
    public void onClick(View v) {

    }
}
