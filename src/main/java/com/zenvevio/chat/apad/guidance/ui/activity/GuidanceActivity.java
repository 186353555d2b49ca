/*
 * Shows a three-page onboarding pager and then leaves for MainActivity. onViewCreated fills the
 * pager with three copies of one guide layout. onPageSelected records the page and shows the
 * matching indicator, revealing the start button only on the last page. Both skip and start set
 * the first_start preference to false and close this screen, while back uses a press-twice rule
 * that finishes every activity.
 */
package com.zenvevio.chat.apad.guidance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.widgets.viewpager.GuideViewPagerAdapter;
import com.zenvevio.chat.library.base.ui.activity.BaseActivity;
import com.zenvevio.chat.library.common.ActivityManager;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidanceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.btn_skip)
    Button btnSkip;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.ll_indicator_one)
    LinearLayout llIndicatorOne;
    @BindView(R.id.ll_indicator_two)
    LinearLayout llIndicatorTwo;
    @BindView(R.id.ll_indicator_three)
    LinearLayout llIndicatorThree;

    /**
     * Time of the last back press that showed the warning. Starting at 0 means the first press
     * always warns, because the current time is far more than 2000 ms past zero.
     */
    private long exitTime = 0;
    /**
     * Index of the last selected page, read only by the switch in onPageSelected.
     */
    private int nowPosition = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidance;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The three pages share one layout, so they differ only by position. Inflating with a null
        // parent means the layout root's own layout params are not applied.
        LayoutInflater mInflater = LayoutInflater.from(this);
        List<View> views = new ArrayList<>();
        views.add(mInflater.inflate(R.layout.layout_guide, null));
        views.add(mInflater.inflate(R.layout.layout_guide, null));
        views.add(mInflater.inflate(R.layout.layout_guide, null));
        GuideViewPagerAdapter vpAdapter = new GuideViewPagerAdapter(views);
        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        nowPosition = i;
        // Indices above 2 fall to default and change nothing, which matches the three pages added
        // above.
        switch (nowPosition){
            case 0:
                llIndicatorOne.setVisibility(View.VISIBLE);
                llIndicatorTwo.setVisibility(View.GONE);
                llIndicatorThree.setVisibility(View.GONE);
                btnStart.setVisibility(View.GONE);
                break;
            case 1:
                llIndicatorOne.setVisibility(View.GONE);
                llIndicatorTwo.setVisibility(View.VISIBLE);
                llIndicatorThree.setVisibility(View.GONE);
                btnStart.setVisibility(View.GONE);
                break;
            case 2:
                llIndicatorOne.setVisibility(View.GONE);
                llIndicatorTwo.setVisibility(View.GONE);
                llIndicatorThree.setVisibility(View.VISIBLE);
                // The start button appears only on the last page, and swiping back to an earlier
                // page hides it again.
                btnStart.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.btn_skip, R.id.btn_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
            case R.id.btn_start:
                // Both buttons clear first_start before opening MainActivity. finish then removes
                // this screen, so pressing back from MainActivity does not return to the guide.
                SPUtils.getSpUtils().put("first_start", false);
                Intent intent =new Intent(GuidanceActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    protected boolean exit() {
        // Example: a press at t=10000 warns and stores 10000. A second press at 11500 is within
        // 2000 ms and finishes all activities, while one at 12500 warns again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showToastShort(GuidanceActivity.this, getString(R.string.click_again_finish_progress));
            exitTime = System.currentTimeMillis();
        } else {
            ActivityManager.getInstance().finishAllActivity();
            finish();
        }
        // Always returns true, and onBackPressed does not use the value.
        return true;
    }

}
