/*
 * Wraps the toolbar views found by id inside a given view and lets callers set their text,
 * visibility and colour. The constructor looks each view up first and then registers itself as the
 * click listener on the left text, right text and back icon, skipping any the layout does not
 * contain. Each click passes through CommonUtil.isFastClick with delayTime. It is then routed by
 * view id to the supplied IBaseToolBarTitle, or to this class's own empty handlers when none was
 * given.
 */
package com.zenvevio.chat.library.base.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.zenvevio.chat.library.R;
import com.zenvevio.chat.library.base.ui.IBaseToolBarTitle;
import com.zenvevio.chat.library.utils.CommonUtil;

public class ToolBarWrapper implements View.OnClickListener,IBaseToolBarTitle {

    private  LinearLayout mToolbar;
    private TextView m_tv_left;
    private TextView m_tv_title;
    private TextView m_tv_right;
    private ImageView m_iv_back;
    private View line;
    /**
     * Receives the click callbacks; when null, the empty overrides in this class are called
     * instead.
     */
    private IBaseToolBarTitle mBaseTitle;

    /**
     * Passed to CommonUtil.isFastClick on every click; it can be changed later through
     * setFastClickDealyTime.
     */
    private int delayTime = CommonUtil.MIN_CLICK_DELAY_TIME;

    public ToolBarWrapper(View view,IBaseToolBarTitle titleListener) {
        this.mBaseTitle = titleListener;
        // initView must run before the listeners are attached, because only views it actually
        // found get one. An id missing from the layout leaves its field null, and every setter
        // then skips it.
        initView(view);
        if (m_tv_right != null){
            m_tv_right.setOnClickListener(this);
        }
        if (m_tv_left != null){
            m_tv_left.setOnClickListener(this);
        }
        if (m_iv_back != null){
            m_iv_back.setOnClickListener(this);
        }
    }

    private void initView(View view) {
        mToolbar = view.findViewById(R.id.ll_toolbar);
        m_tv_left=view.findViewById(R.id.tv_left);
        m_tv_title=view.findViewById(R.id.tv_title);
        m_tv_right=view.findViewById(R.id.tv_right);
        m_iv_back=view.findViewById(R.id.iv_back);
        line=view.findViewById(R.id.line);
    }


    /**
     * A nonzero resource id wins and the strings are ignored. With rId 0 the first string is used,
     * so setTitle(0, "Chat") shows "Chat". With rId 0 and no strings, the title is left unchanged.
     */
    public void setTitle(@StringRes int rId, String... string) {
        if (m_tv_title != null)
            if (rId != 0) m_tv_title.setText(rId);
            else if (string.length > 0) m_tv_title.setText(string[0]);
    }

    /**
     * Same precedence as setTitle: the resource id first, otherwise the first string, otherwise no
     * change.
     */
    public void setRightText(@StringRes int rId, String... string) {
        if (m_tv_right != null)
            if (rId != 0) m_tv_right.setText(rId);
            else if (string.length > 0) m_tv_right.setText(string[0]);
    }

    /**
     * Same precedence as setTitle: the resource id first, otherwise the first string, otherwise no
     * change.
     */
    public void setLeftText(@StringRes int rId, String... string) {
        if (m_tv_left != null)
            if (rId != 0) m_tv_left.setText(rId);
            else if (string.length > 0) m_tv_left.setText(string[0]);
    }


    public void setBackVisibility(boolean visibile) {
        if (m_iv_back != null) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout;
            // the other visibility setters follow the same rule.
            m_iv_back.setVisibility(visibile ? View.VISIBLE : View.GONE);
        }
    }

    public void setRightVisibility(boolean visibility) {
        if (m_tv_right != null) {
            m_tv_right.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setToolBarVisibility(boolean visibility) {
        if (mToolbar != null) {
            mToolbar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
         
    public void setDivideVisibility(boolean visibility) {
        if (line != null) {
            line.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Returns null when the layout has no tv_right view.
     */
    public TextView getRight() {
        return m_tv_right;
    }

    public void setRightColor(int colorId) {
        if (m_tv_right != null) {
            // colorId is a colour resource id resolved through the view's context, not an ARGB
            // value.
            m_tv_right.setTextColor(m_tv_right.getContext().getResources().getColor(colorId));
        }
    }

    /**
     * Fallback handlers, reached only when the constructor received a null listener.
     */
    @Override
    public void leftClickListener(View v) {

    }

    @Override
    public  void rightClickListener(View mv){

    }

    @Override
    public void backClickListener(View v) {

    }

    /**
     * 设置时间间隔
     * @param fastClickDealyTime
     */
    public void setFastClickDealyTime(int fastClickDealyTime) {
        this.delayTime = fastClickDealyTime;
    }

    @Override
    public void onClick(View v) {
        // The click is acted on only when isFastClick returns true for the current delayTime;
        // otherwise it is dropped.
        if (CommonUtil.isFastClick(delayTime)){
            // library R.id values are not constants, so no switch here
            int id = v.getId();
            // The left text and the back icon share one path, and each calls both
            // leftClickListener and backClickListener in that order.
            if (id == R.id.tv_left || id == R.id.iv_back) {
                if (mBaseTitle != null){
                    mBaseTitle.leftClickListener(v);
                    mBaseTitle.backClickListener(v);
                }else {
                    leftClickListener(v);
                    backClickListener(v);
                }
            } else if (id == R.id.tv_right) {
                if (mBaseTitle != null){
                    mBaseTitle.rightClickListener(v);
                }else {
                    rightClickListener(v);
                }
            }
        }
    }


}
