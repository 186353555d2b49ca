/*
 * Shows a centred notice with no title and one confirm button that dismisses the dialog. The class
 * has no setters, so show() only inflates dialog_low_storage, attaches the button's click handler
 * and sets the layout as content.
 */
package com.zenvevio.chat.apad.local.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.zenvevio.chat.apad.R;

public class LowStorageDialog extends AlertDialog {
    protected View mRootView;
    protected Context mContext;


    private Button mStartView;
    private View.OnClickListener mCloseListener;

    public LowStorageDialog(Context context) {
        this(context, R.style.SelectionDialog);
    }

    public LowStorageDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        super.setCanceledOnTouchOutside(false);
        // Taps outside the dialog do not close it, so the notice stays until the confirm button or
        // another cancel path ends it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        super.show();

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_low_storage, null);
        mStartView = (Button) mRootView.findViewById(R.id.confirm);
        mStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing comes before the optional listener, so any follow-up action runs
                // after the dialog has started closing.
                dismiss();
                if (mCloseListener != null) {
                    mCloseListener.onClick(view);
                }
            }
        });

        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mRootView, p);
    }
}
