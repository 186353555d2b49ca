/*
 * Holds the caller back until the web view core is ready. show checks the CPU, the network and the
 * load state, and then either calls loadCoreSuccess at once, shows a blocking progress dialog, or
 * stops with a toast. Earlier outcomes are kept in private preferences under
 * KEY_CHROME_LOAD_STATUS, so an x86 device or a past 30-second timeout lets later calls skip the
 * wait. One shared instance holds the current dialog, countdown timer and listener. Each show call
 * replaces the listener, and dismiss sets the dialog to null so that late callbacks find null and
 * do nothing.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.zenvevio.chat.apad.guidance.ui.activity.SplashActivity;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.lib.zml.ZmlInit;
import com.zenvevio.lib.zml.utils.NetUtils;

public class ChromeCoreManage {
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ChromeCoreManage sChromeCoreManage;
    private ProgressDialog mProgressDialog;
    private CountDownTimer mCountDownTimer;
    private LoadSuccessListener mListener;

    public interface LoadSuccessListener {
        void loadCoreSuccess();
    }

    public static ChromeCoreManage getInstance() {
        if (sChromeCoreManage == null) {
            synchronized (ChromeCoreManage.class) {
                if (sChromeCoreManage == null) {
                    sChromeCoreManage = new ChromeCoreManage();
                }
            }
        }
        return sChromeCoreManage;
    }

    private ChromeCoreManage() {
    }

    public SharedPreferences getChromePreferences(Context context) {
        return context.getSharedPreferences("SP_NAME_CHROME",
                Context.MODE_PRIVATE);

    }

    /**
     * 检查内核加载状态,必要时显示加载进度
     */
    public void show(Context context, LoadSuccessListener listener) {
        mListener = listener;
        // Defaults to NORMAL when nothing has been stored yet.
        String status = getChromePreferences(context).getString("KEY_CHROME_LOAD_STATUS", "NORMAL");
        if (AppUtils.isX86CPU()) {
            // x86 devices skip loading entirely; the status is written only when it changes, and
            // commit writes it at once.
            if (!"X86".equals(status)){
                getChromePreferences(context).edit()
                        .putString("KEY_CHROME_LOAD_STATUS", "X86").commit();
            }
            loadSuccess();
            return;
        }
        // If the library started without a network and there is still none, show ends here with a
        // toast and no listener call. If a network has since appeared, initialisation is run again
        // when the core is not yet inited.
        if ("NETWORK_NO".equals(ZmlInit.getInstance().getInitNetStatus())) {
            if ("NETWORK_NO".equals(NetUtils.getNetworkTypeName(context))) {
                Toast.makeText(context, "当前网络不可用", Toast.LENGTH_LONG).show();
                return;
            } else if (!ZmlInit.getInstance().isTbsCoreInited()) {
                ZmlInit.init(context);
            }

        }
        // A dialog already on screen means a load is under way, so a repeat call only replaces
        // mListener above.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setIndeterminate(false);
        if ("INIT_LOAD".equals(ZmlInit.getInstance().isLoadCoreSuccess())) {
            // A past timeout means this device has already waited once, so success is reported at
            // once.
            if ("LOAD_TIMEOUT".equals(status)) {
                loadSuccess();
                return;
            }
            mProgressDialog.setMessage("正在为您加载课件配置，请耐心等待~");
            mProgressDialog.setButton(ProgressDialog.BUTTON_POSITIVE, "确定", (dialog, which) -> restartApp(context));
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                }
            });
            // Counts 30 000 ms in 1 000 ms ticks. With 12 500 ms left, integer division makes the
            // message end in 12s.
            mCountDownTimer = new CountDownTimer(30 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.setMessage("正在为您加载课件配置，请耐心等待~" + millisUntilFinished / 1000 + "s");
                    }
                }

                @Override
                public void onFinish() {
                    // A timeout still reports success, and it stores LOAD_TIMEOUT so the next show
                    // in this state skips the wait.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        dismiss();
                        getChromePreferences(context).edit()
                                .putString("KEY_CHROME_LOAD_STATUS", "LOAD_TIMEOUT").commit();
                        loadSuccess();
                    }
                }
            };
            mProgressDialog.show();
            mCountDownTimer.start();
            // AlertDialog buttons exist only after show, so the button can be disabled only here;
            // it stays off until onViewInitFinished.
            mProgressDialog.getButton(ProgressDialog.BUTTON_POSITIVE).setEnabled(false);
            ZmlInit.getInstance().setListener(new ZmlInit.X5Listener() {
                @Override
                public void onDownloadProgress(int progress) {
                    if (mProgressDialog != null) {
                        // Progress is measured against the dialog's default maximum of 100.
                        mProgressDialog.setProgress(progress);
                    }
                }

                @Override
                public void onDownloadFinishStatus(int status) {

                }

                @Override
                public void onInstallFinish(int status) {

                }

                @Override
                public void onDownloadFinish() {
                    if (mProgressDialog == null) return;
                    mProgressDialog.setProgress(mProgressDialog.getMax());
                }

                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean b) {
                    if (mProgressDialog == null || mProgressDialog.getButton(ProgressDialog.BUTTON_POSITIVE) == null) {
                        return;
                    }
                    // The timer is stopped first, so onFinish cannot report success while the
                    // failure message is on screen.
                    mCountDownTimer.cancel();
                    mProgressDialog.getButton(ProgressDialog.BUTTON_POSITIVE).setEnabled(true);
                    // On failure the dialog stays up, and its now-enabled button restarts the app
                    // when clicked.
                    if ("INIT_LOAD_FAIL".equals(ZmlInit.getInstance().isLoadCoreSuccess())) {
                        mProgressDialog.setMessage("为方便您流畅使用课件，正为您升级课件配置，请等待升级完成后重启应用尝试");
                    } else {
                        dismiss();
                        loadSuccess();
                    }
                }
            });
        } else if ("INIT_LOAD_FAIL".equals(ZmlInit.getInstance().isLoadCoreSuccess())) {
            // A failed earlier load shows a full bar and a restart button; loadSuccess is not
            // called on this path.
            mProgressDialog.setMessage("当前版本课件配置过低，为方便您流畅使用课件，已自动为您升级，请重启应用后尝试");
            mProgressDialog.setButton(ProgressDialog.BUTTON_POSITIVE, "确定",
                    (dialog, which) -> restartApp(context));
            mProgressDialog.show();
            mProgressDialog.setProgress(mProgressDialog.getMax());
        } else {
            loadSuccess();
        }
    }

    public void dismiss() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // Clearing the field is what makes the timer and load callbacks fall through their
            // null checks.
            mProgressDialog = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 重启app
     */
    public static void restartApp(Context context) {
        Intent i = new Intent(context.getApplicationContext(), SplashActivity.class);//重新启动最初呈现的类
        // The application context has no task of its own, so NEW_TASK is needed. The activity
        // start is requested before the process is killed.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    public void loadSuccess() {
        // Does nothing when show was given no listener.
        if (mListener != null) {
            mListener.loadCoreSuccess();
        }
    }
}
