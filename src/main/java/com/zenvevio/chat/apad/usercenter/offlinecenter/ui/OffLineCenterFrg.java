/*
 * Hosts a two-page pager of offline lessons, with downloaded lessons at index 0 and downloading
 * lessons otherwise. It keeps a shared toolbar edit button in step with whichever page is showing.
 * Each child gets a back-reference to this fragment, which it uses to call setRight. The right
 * button flips the current child's isEdit and calls its editOrLook. An OfflineRefreshEvent makes
 * both children reload.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.usercenter.offlinecenter.event.OfflineRefreshEvent;
import com.zenvevio.chat.apad.widgets.SwitchBtnLayoutWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseViewPagerFragment;
import com.zenvevio.chat.library.utils.CommonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OffLineCenterFrg extends BaseViewPagerFragment {
    private DownLoadedFrg loadedFrg;
    private DownLoadingFrg loadingFrg;
    private SwitchBtnLayoutWrapper titleWrapper;
    /**
     * True while the downloaded page is current. It starts true and is updated in onPageSelected.
     */
    boolean isLoaded=true;

    @Override
    protected void injectComponent() {
    }

    @Override
    public int titleLayoutId() {
        return R.layout.layout_switch_btns;
    }

    @Override
    public int topLayoutId() {
        return 0;
    }

    @Override
    public Fragment createFragment(Object data, int position) {
        // Position 0 creates the downloaded page and any other position creates the downloading
        // page. Each gets its back-reference before it is returned.
        if(position==0){
            loadedFrg=new DownLoadedFrg();
            loadedFrg.offLineCenterFrg=this;
            return loadedFrg;
        }else{
            loadingFrg=new DownLoadingFrg();
            loadingFrg.offLineCenterFrg=this;
            return loadingFrg;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports the screen event again each time the fragment becomes visible.
        if(!hidden) onEvent("4_unlinecenter");
    }

    @Override
    public void initData() {
        onEvent("4_unlinecenter");
        setRightText(R.string.edit);
        setBackVisibility(false);
        // The two title buttons report a page-specific event key and then move the pager.
        titleWrapper= new SwitchBtnLayoutWrapper(m_view_title,new String[]{getString(R.string.downloaded),getString(R.string.is_downloading)}) {
            @Override
            public void onClick(int index) {
                if(index==0)
                    OffLineCenterFrg.this.onEvent("4_unlinecenter_yixiazai");
                else
                    OffLineCenterFrg.this.onEvent("4_unlinecenter_xiazaizhong");
                setCurrentItem(index);
            }
        };
        titleWrapper.setRightIvVisibly(false);

    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Ignores page changes until both children exist.
        if(loadedFrg==null||loadingFrg==null)return;
        isLoaded=position==0;
        titleWrapper.switchBtn(position);
        // The right button reflects the current page's edit flag and whether its list is
        // non-empty.
        setRight(isLoaded?loadedFrg.isEdit:loadingFrg.isEdit,isLoaded?loadedFrg.getData().size()>0: loadingFrg.getData().size()>0,isLoaded);
    }

    @Override
    public void rightClickListener(View v) {
        super.rightClickListener(v);
        // The event key is chosen from the edit flag before it is flipped.
        if((isLoaded&&loadedFrg.isEdit)||(!isLoaded&&loadingFrg.isEdit)){
            onEvent("4_unlinecenter_bianji");
        }else{
            onEvent("4_unlinecenter_quxiao");
        }
        mToolBarWrapper.setFastClickDealyTime(isLoaded?0:CommonUtil.MIN_CLICK_DELAY_TIME);
        // The flag is flipped first and the new value is passed on, so the child's isEdit already
        // matches inside editOrLook.
        if (isLoaded) loadedFrg.editOrLook(loadedFrg.isEdit=!loadedFrg.isEdit);
        else loadingFrg.editOrLook(loadingFrg.isEdit=!loadingFrg.isEdit);

    }

    public void setRight(boolean isEdit,boolean canEdit,boolean isFragmentLoaded) {
        // Applies only when the caller's page is the current one. For example, a call from the
        // downloading page with false is ignored while the downloaded page is showing.
        if ((isLoaded&&isFragmentLoaded)||(!isFragmentLoaded&&!isLoaded)){
            setRightText(isEdit ? R.string.cancel : R.string.edit);
            mToolBarWrapper.getRight().setVisibility(canEdit ? View.VISIBLE : View.GONE);
            // Uses one colour while editing, a second when editing is possible and a third
            // otherwise.
            mToolBarWrapper.setRightColor(isEdit ? R.color.color_EF4C4F: canEdit?R.color.color_333333:R.color.color_999999);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(OfflineRefreshEvent event) {
        // Runs on the main thread and reloads both lists once both pages exist.
        if (loadedFrg == null || loadingFrg == null) return;
        loadedFrg.requestData(null);
        loadingFrg.requestData(null);
    }
    @Override
    protected boolean useEventBus() {
        // Opts this fragment in to the event bus, which the OfflineRefreshEvent subscriber depends
        // on.
        return true;
    }
}
