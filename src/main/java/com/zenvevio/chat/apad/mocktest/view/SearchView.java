/*
 * A search bar that inflates its own layout, turns the keyboard's search action into an analytics
 * event plus a SearchTestEvent on the event bus, and lets the cancel button clear the text and
 * post a closing event. The host must pass an Activity through setActivity, since the analytics
 * and keyboard calls use it. It may also set a source tag with setFromWhere, which picks the
 * analytics event and travels inside every posted SearchTestEvent. showSearchViewState shows or
 * hides the container, the background and the soft keyboard together.
 */
package com.zenvevio.chat.apad.mocktest.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.mocktest.bean.SearchTestEvent;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.KeyboardUtil;

public class SearchView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private TextView mSearchCancel;
    private EditText mSearchEt;
    private ImageView mSearchCloseIv;
    /**
     * Stays null until setActivity is called; the keyboard and analytics calls pass it on
     * unchanged.
     */
    private Activity mActivity;
    private ConstraintLayout mSearchCl;
    private ImageView mSearchBg;
    /**
     * Source tag, "mock_test" by default; only "teacher_share" switches to the other analytics
     * event.
     */
    private String mFromWhere = "mock_test";

    /**
     * Each constructor ends in init, so the view is built the same way from code or from XML.
     */
    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true the inflater returns this view itself, so the lookups below
        // search the inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mock_test_search, this, true);
        mSearchCl = view.findViewById(R.id.cl_search);
        mSearchEt = view.findViewById(R.id.mock_test_search_et);
        mSearchBg = view.findViewById(R.id.iv_search_bg);
        mSearchCloseIv = view.findViewById(R.id.mock_search_close_iv);
        mSearchCloseIv.setOnClickListener(this);
        mSearchCancel = view.findViewById(R.id.search_cancel);
        mSearchCancel.setOnClickListener(this);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if ("teacher_share".equals(mFromWhere)) {
                        AgentHelper.onEvent(mActivity, "ST_jf_lsfx_ss_qd", mSearchEt.getText().toString());
                    } else {
                        AgentHelper.onEvent(mActivity, "ST_jf_mnsj_ss_qd", mSearchEt.getText().toString());
                    }
                    KeyboardUtil.hideSoftInput(mActivity);
                    // Posts code 1 with the current text, while the cancel path posts code 2 with
                    // an empty string.
                    EventBusHelper.post(new SearchTestEvent(mFromWhere, 1, mSearchEt.getText().toString()));
                    mSearchBg.setVisibility(GONE);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mock_search_close_iv:
                // Clear only empties the field; the bar stays open and nothing is posted.
                mSearchEt.setText("");
                break;
            case R.id.search_cancel:
                hideSearch();
                break;
            default:
                break;
        }
    }

    /**
     * Resets the text and hint before posting, then hides the bar and the keyboard.
     */
    private void hideSearch() {
        mSearchEt.setText("");
        mSearchEt.setHint(getResources().getString(R.string.mock_test_search_hint));
        EventBusHelper.post(new SearchTestEvent(mFromWhere, 2, ""));
        showSearchViewState(false);
    }


    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void showSearchViewState(boolean isVisible) {
        if (isVisible) {
            KeyboardUtil.showSolfInput(mActivity, mSearchEt);
            mSearchCl.setVisibility(VISIBLE);
            mSearchBg.setVisibility(VISIBLE);
        } else {
            KeyboardUtil.hideSoftInput(mActivity);
            mSearchCl.setVisibility(GONE);
            mSearchBg.setVisibility(GONE);
        }

    }

    public ImageView getSearchBg() {
        return mSearchBg;
    }

    public void setFromWhere(String fromWhere) {
        mFromWhere = fromWhere;
    }
}
