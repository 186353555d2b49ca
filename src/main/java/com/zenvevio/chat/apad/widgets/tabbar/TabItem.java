/*
 * Implements one tab of a tab bar: an inflated icon, label and badge whose look follows an active
 * flag. Construction reads XML attributes, inflates layout_tab_item and applies them through
 * setContent. Callers can later call init to supply text, local icon resources and remote icon
 * URLs, which reapplies the content. setActive switches icon and text colour, and setReminder
 * controls the badge. copy passes an active tab's state on to another TabItem.
 */
package com.zenvevio.chat.apad.widgets.tabbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.utils.TextColorUtil;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;

public class TabItem extends RelativeLayout {

    private static final String TAG = "TabItem";
    private boolean mActive = false;
    private Drawable mInactiveDrawable, mActiveDrawable;
    private View view;
    private TextView tvTab;
    private TextView tvBadge;
    private ImageView ivTab;
    /**
     * Starts at 0, so a freshly built tab shows its badge with no number until setReminder is
     * called with a negative value.
     */
    private int mReminderNumber;
    private String mTabText;
    private int mTabTextActiveColor, mTabTextInactiveColor;
    private float mTabTextSize;
    /**
     * Zero until init supplies a resource; setActive uses that to fall back to the XML drawables.
     */
    private int mSelectedRes;
    private int mNormalRes;
    private String mTextRes;
    private String mNormalResUrl;
    private String mSelectedResUrl;


    public TabItem(Context context) {
        this(context, null, 0);
    }

    public TabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyleable(context, attrs);
        initView();
    }

    /**
     * Both text colours default to opaque white when the attribute is absent; the text size
     * defaults to dimension x13.
     */
    private void initStyleable(Context context, AttributeSet attrs) {
        // 1.获取属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabItem);
        // 2.解析属性
        // 获取是否为激活
        mActive = a.getBoolean(R.styleable.TabItem_tabItemActive, false);
        // 获取激活状态的资源图片
        mActiveDrawable = a.getDrawable(R.styleable.TabItem_tabItemActiveDrawable);
        // 获取未激活状态的资源图片
        mInactiveDrawable = a.getDrawable(R.styleable.TabItem_tabItemInactiveDrawable);
        //获取文字
        mTabText = a.getString(R.styleable.TabItem_tabItemText);
        //获取文字尺寸
        mTabTextSize = a.getDimension(R.styleable.TabItem_tabItemTextSize, getResources().getDimension(R.dimen.x13));
        //获取激活的文字颜色
        mTabTextActiveColor = a.getColor(R.styleable.TabItem_tabItemTextActiveColor, 0xFFFFFFFF);
        //获取未激活的文字颜色
        mTabTextInactiveColor = a.getColor(R.styleable.TabItem_tabItemTextInactiveColor, 0xFFFFFFFF);
        // 3.回收属性
        a.recycle();
    }

    private void initView() {
        // With this as root, inflate attaches the layout to the tab and returns the tab itself, so
        // view and getView refer to this object.
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, this);
        ivTab = view.findViewById(R.id.iv_tab);
        tvTab = view.findViewById(R.id.tv_tab);
        tvBadge = view.findViewById(R.id.tv_badge);

        view.getLayoutParams();
        setContent();
    }

    public View getView() {
        return view;
    }

    /**
     * Text from XML takes precedence, so a tab declared with tabItemText ignores the text later
     * passed to init.
     */
    private void setContent() {
        if (mTabText != null) {
            tvTab.setText(mTabText);
        } else if (!StringUtils.isBlank(mTextRes)) {
            tvTab.setText(mTextRes);
        }
        // getDimension already yields pixels, hence the PX unit.
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        setActive(mActive);
        setReminder(mReminderNumber);
    }

    /**
     * 设置红点或者数字
     */
    public void setReminder(int number) {
        // A positive number is written into the badge, zero makes it visible without changing its
        // text, and a negative number hides it; for example setReminder(3) shows 3 and
        // setReminder(-1) hides the badge.
        if (number >= 0) {
            if (number > 0) {
                tvBadge.setText(number + "");
            }
            tvBadge.setVisibility(VISIBLE);
        }else {
            tvBadge.setVisibility(GONE);
        }

    }

    /**
     * Stores all values and calls setContent, which reapplies the current active state and badge
     * with them.
     */
    public void init(String tabText, int normalImg, int selectImg, String normalResUrl, String selectedResUrl, int reminder) {
        this.mTextRes = tabText;
        this.mSelectedRes = selectImg;
        this.mNormalRes = normalImg;
        this.mNormalResUrl = normalResUrl;
        this.mSelectedResUrl = selectedResUrl;
        this.mReminderNumber = reminder;
        setContent();
    }

    /**
     * A nonzero selected resource from init wins over XML drawables. URLs are used only when both
     * are non-blank, and each is passed with the matching resource id. XML drawables are used only
     * when both exist. Otherwise the icon is left unchanged.
     */
    public void setActive(boolean active) {
        mActive = active;
        if(mSelectedRes != 0) {
            if (StringUtils.isBlank(mSelectedResUrl) || StringUtils.isBlank(mNormalResUrl)) {
                ivTab.setImageDrawable(ContextCompat.getDrawable(getContext(), mActive ? mSelectedRes : mNormalRes));
            } else {
                ImageLoader.getInstance().loadImageWithoutAnim(mActive ? mSelectedResUrl : mNormalResUrl, mActive ? mSelectedRes : mNormalRes, ivTab);
            }
        }else if(mActiveDrawable != null&&mInactiveDrawable != null){
            ivTab.setImageDrawable(mActive ? mActiveDrawable : mInactiveDrawable);
        }
        if (mActive) {
            tvTab.setTextColor(mTabTextActiveColor);
        } else {
            tvTab.setTextColor(mTabTextInactiveColor);
        }
    }

    public boolean getActive() {
        return mActive;
    }

    /**
     * Acts only when this tab is active and the target is non-null; setActive(true) is called
     * first, so the target's init then redraws it as active with the copied icons. Returns whether
     * anything was copied.
     */
    public boolean copy(TabItem item) {
        Logger.d(" == tabTop =copy= onScrollChanged ====" + mActive);
        if (mActive && item != null) {
            Logger.d(" == tabTop =mActive= onScrollChanged ====");
            item.setActive(true);
            item.init(mTextRes, mNormalRes, mSelectedRes, mNormalResUrl, mSelectedResUrl, mReminderNumber);
            return true;
        }
        return false;
    }

    /**
     * Blank strings fall back to the built-in defaults; only the fields change, so the label's
     * colour updates at the next setActive.
     */
    public void setTextColor(String mTabTextActiveColor, String mTabTextInactiveColor) {
        this.mTabTextActiveColor = TextColorUtil.parseColor(StringUtils.isBlank(mTabTextActiveColor) ? "#FF3A1E" :
                mTabTextActiveColor);
        this.mTabTextInactiveColor = TextColorUtil.parseColor(StringUtils.isBlank(mTabTextInactiveColor) ? "#666666" :
                mTabTextInactiveColor);
    }


}
