/*
 * Shows a fixed in-progress message in a dialog anchored at the bottom-right; callers create it,
 * call show, and must call dismissDialog themselves to close it.
 */
package com.zenvevio.chat.library.dependence.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.zenvevio.chat.library.R;

public class CustomerDialog {

   Dialog selectDialog;

    public CustomerDialog(Context context) {
        this.selectDialog = new Dialog(context, R.style.dim_disable_dialog);
        // Not cancelable, so the back key and outside taps leave it open until dismissDialog runs.
        selectDialog.setCancelable(false);

        selectDialog.setContentView(R.layout.slt_cnt_type);
        TextView TextView01 = (TextView) selectDialog.findViewById(R.id.TextView01);

        Window window = selectDialog.getWindow();
        // Places the window against the bottom-right of the screen instead of the default centre.
        window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        TextView01.setText("正在截图，请稍后操作...");


    }

    /**
     * 显示dialog
     */
    public void show(){
        if(selectDialog!=null){
            selectDialog.show();
        }
    }

    /**
     * 是否显示dialog
     * @return
     */
    public boolean isShowdialog(){

        if(selectDialog!=null){
            return selectDialog.isShowing();
        }

        return  false;
    }

    /**
     * 关闭dialog
     */
    public void dismissDialog(){
        if(selectDialog!=null){
            selectDialog.dismiss();
        }
    }



}
