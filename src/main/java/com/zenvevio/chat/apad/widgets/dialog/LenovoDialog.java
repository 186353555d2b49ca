/*
 * Dialog fragment that shows an avatar, an account name and a description, with one confirm button
 * whose label and action depend on a type string. newInstance stores the four strings in the
 * arguments Bundle, onCreate reads them back into fields, and onViewCreatedFinish calls initView
 * to fill the views and wire the button to bind or register. Those methods call the matching
 * listener set through the setters and then dismiss.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.utils.StringUtils;

/**
 * 联想登录弹窗
 */
public class LenovoDialog extends BaseDialogFragment {

    @BindView(R.id.iv_lenovo_dialog_head)
    ImageView ivLenovoDialogHead;
    @BindView(R.id.tv_lenovo_dialog_account)
    TextView tvLenovoDialogAccount;
    @BindView(R.id.tv_lenovo_dialog_discribe)
    TextView tvLenovoDialogDiscribe;
    @BindView(R.id.bt_lenovo_dialog_next)
    Button btLenovoDialogNext;
    @BindView(R.id.iv_lenovo_dialog_close)
    ImageView ivLenovoDialogClose;
    /**
     * These are the only type values initView recognises; any other type leaves the button with
     * its layout text and no click action.
     */
    public static String BIND="bind";
    public static String REGISTER="register";
    private String mImgUrl;
    private String mAccount;
    private String mDiscribe;
    private String mType;
    public LenovoRegisterListener lenovoRegisterListener;
    public LenovoBindListener lenovoBindListener;

    /**
     * The describe value is stored under the key "discribe", the same key onCreate reads, and both
     * sides must keep that spelling for the description to appear.
     */
    public static LenovoDialog newInstance(String imgUrl, String account, String describe,String type) {
        LenovoDialog lenovoDialog = new LenovoDialog();
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        args.putString("account", account);
        args.putString("discribe", describe);
        args.putString("type", type);
        lenovoDialog.setArguments(args);
        return lenovoDialog;
    }

    /**
     * Fragment arguments are kept when the fragment is recreated, so the fields are restored from
     * them here rather than set in newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mImgUrl = getArguments().getString("imgUrl");
            mAccount = getArguments().getString("account");
            mDiscribe = getArguments().getString("discribe");
            mType = getArguments().getString("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lenovo_login;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        initView();
    }


    private void initView() {
        // A blank URL skips loading and leaves whatever image the layout shows.
        if(!StringUtils.isBlank(mImgUrl)){
            ImageLoader.getInstance().loadRoundImage(mImgUrl,R.drawable.icon_public_normal, 5,ivLenovoDialogHead);
        }
        ivLenovoDialogClose.setOnClickListener((view) -> dismiss());
        tvLenovoDialogDiscribe.setText(mDiscribe);
        tvLenovoDialogAccount.setText(mAccount);
        if (mType.equals(BIND)){
            btLenovoDialogNext.setText("确定绑定");
            btLenovoDialogNext.setOnClickListener((view)-> bind());
        }else if (mType.equals(REGISTER)){
            btLenovoDialogNext.setText("确定注册");
            btLenovoDialogNext.setOnClickListener((view)-> register());
        }
    }

    /**
     * Without a listener the tap is ignored and the dialog stays open; with one, the dialog is
     * dismissed after the callback returns.
     */
    private void register() {
        if (lenovoRegisterListener != null) {

            lenovoRegisterListener.register();
            dismiss();
        }
    }

    private void bind() {
        if (lenovoBindListener != null) {
            lenovoBindListener.bind();
            dismiss();
        }
    }


    public void setLenovoBindListener(LenovoBindListener lenovoBindListener) {
        this.lenovoBindListener = lenovoBindListener;
    }

    public void setLenovoRegisterListener(LenovoRegisterListener lenovoRegisterListener) {
        this.lenovoRegisterListener = lenovoRegisterListener;
    }

    public interface LenovoRegisterListener {
        void register();
    }

    public interface LenovoBindListener {
        void bind();
    }
}
