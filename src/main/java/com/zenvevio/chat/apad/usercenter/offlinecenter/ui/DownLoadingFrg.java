/*
 * Lists offline lessons that are not yet fully downloaded in a two-column grid, lets the user
 * start or pause one lesson or all of them, and in edit mode lets them select and delete lessons.
 * The list comes from the presenter's getAllNotDownLoad on each refresh, and download actions go
 * to the ZMDownLoadManager singleton. The parent OffLineCenterFrg must be assigned before a
 * refresh does anything. The parent flips isEdit and then calls editOrLook. Every setData call
 * refreshes the storage bar first, and each delete posts an OfflineDeleteEvent.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.ModelWrapper;
import com.zenvevio.chat.apad.course.contract.DownLoadContract;
import com.zenvevio.chat.apad.course.di.component.DaggerDownLoadComponent;
import com.zenvevio.chat.apad.course.di.module.DownLoadModule;
import com.zenvevio.chat.apad.course.ui.fragment.BaseDownLoadFrg;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.dl.recyclerview.BaseLoadAdapter;
import com.zenvevio.chat.apad.usercenter.offlinecenter.event.OfflineDeleteEvent;
import com.zenvevio.chat.apad.usercenter.offlinecenter.presenter.OfflineCenterPresenter;
import com.zenvevio.chat.apad.usercenter.offlinecenter.ui.adapter.DownloadingAdapter;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.utils.ModelTransformUtils;
import com.zenvevio.chat.apad.utils.ViewUtils;
import com.zenvevio.chat.apad.widgets.ZzHorizontalProgressBar;
import com.zenvevio.chat.apad.widgets.dialog.CommonDialog;
import com.zenvevio.chat.apad.widgets.recyclerview.RecyclerViewSimpleItemDecoration;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.lib.base.utils.DownLoadUtil;

import java.util.Iterator;
import java.util.List;

public class DownLoadingFrg extends BaseDownLoadFrg<OfflineCenterPresenter, ModelWrapper<LessonInfoBean>> implements DownLoadContract.View {
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.hpb_storage)
    ZzHorizontalProgressBar pb_storage;
    @BindView(R.id.tv_storage)
    TextView tv_storage;
    @BindView(R.id.tv_no_content)
    TextView tv_empty_no_content;
    @BindView(R.id.tv_check)
    TextView tv_empty_check;
    @BindView(R.id.tv_check_my_course)
    TextView tv_empty_my_course;
    @BindView(R.id.rl_storage)
    RelativeLayout rl_storage;
    /**
     * Set by the parent before editOrLook runs. While it is true, item clicks toggle selection and
     * refreshes keep the current list so the selections survive.
     */
    public boolean isEdit;
    /**
     * Written only by setStartPauseAllText. It is true when the all button offers to start rather
     * than to pause.
     */
    public boolean isStartALL;
    /**
     * Assigned by the parent in createFragment. onRefreshData returns early while it is null, but
     * editOrLook and delete use it directly.
     */
    public OffLineCenterFrg offLineCenterFrg;


    @Override
    protected void injectComponent() {
        // Builds the Dagger component from the application component and a module wrapping this
        // view, then injects this fragment's dependencies.
        DaggerDownLoadComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .downLoadModule(new DownLoadModule(this))
                .build().inject(this);
    }

    @Override
    public int contentLayoutId() {
        return R.layout.offline_storage_rcy_content;
    }

    @Override
    public int topLayoutId() {
        return R.layout.item_top_downloading;
    }

    @Override
    public int titleLayoutId() {
        return 0;
    }

    @Override
    public int emptyLayoutId() {
        return R.layout.fragment_empty_downloaded;
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public RecyclerView.ItemDecoration initDecoration() {
        // Item spacing is R.dimen.x30, and getLocation tells the decoration which column a
        // position falls in.
        return new RecyclerViewSimpleItemDecoration(getContext(), R.dimen.x30) {
            @Override
            public int getLocation(int position) {
                // Even positions sit in the left column and get code 1, odd positions get code 3.
                // For example, position 4 gets 1 and position 5 gets 3.
                if (position % 2 == 0) {
                    return 1;
                } else {
                    return 3;
                }
            }
        };
    }

    @Override
    public BaseLoadAdapter initLoadAdapter() {
        return new DownloadingAdapter(getData(),this);
    }

    @Override
    public void initData() {
        super.initData();

        // Reuses the shared empty layout but hides its two extra texts and shows only the
        // no-downloading message.
        tv_empty_check.setVisibility(View.GONE);
        tv_empty_my_course.setVisibility(View.GONE);
        tv_empty_no_content.setText(R.string.current_no_loading);
        getAdapter().setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ModelWrapper<LessonInfoBean>>() {
            @Override
            public void onItemClick(int position, ModelWrapper<LessonInfoBean> ret) {
                // In edit mode a click only flips the selection, redraws that single position and
                // recounts the checked items for the delete button.
                if (isEdit) {
                    ret.isChecked = !ret.isChecked;
                    notifyDataByPosition(ret, position);
                    setDelText(getPresenter().getCheckNum(getData()));
                } else {
                    int state = ret.model.state;
                    // States 128 and 256 go to separate manager calls, so neither reaches the
                    // presenter's start.
                    if (state == 128) {
                        ZMDownLoadManager.getInstance().clickSingle(ret.model);
                    } else if (state == 256) {
                        ZMDownLoadManager.getInstance().start(ret.model);
                    } else if(state==32&&ret.model.notNeedMp3&&ret.model.notNeedJson){
                        // A state 32 item that needs neither mp3 nor json is dropped from the list
                        // before the presenter shows its dialog.
                        getData().remove(ret);
                        getPresenter().showDialog(getContext(), ret.model);
                    }else {
                        // The state is set to 8 or 16 only for this item so that isNoLoading,
                        // which counts state 16, picks the right all-button label. It is then put
                        // back so the presenter sees the real state.
                        if (DownLoadUtil.isLoadingOrReady(ret.model)) {
                            ret.model.state = 8;
                            setStartPauseAllText(!isNoLoading());
                        } else if (DownLoadUtil.isPause(ret.model)) {
                            ret.model.state = 16;
                            setStartPauseAllText(!isNoLoading());
                        }
                        ret.model.state=state;
                        getPresenter().start(getContext(),getData(),ret);
                    }
                }
            }
        });
        // The delete button starts with a count of zero.
        getPresenter().setDelText(tv_delete, 0);
    }

    @Override
    public void requestData(Bundle savedInstanceState) {
        onRefreshData(false);
    }

    @Override
    public void onRefreshData(boolean isFragmentSelect) {
        super.onRefreshData(isFragmentSelect);
        if (offLineCenterFrg == null) return;
        // In edit mode the list is not reloaded, which would lose the checked flags.
        if (!isEdit) {
            setData(getPresenter().getAllNotDownLoad());
            setStartPauseAllText(LessonInfoDaoHelper.isHasLoading());
            // With nothing left, the manager is cleared and the parent's right button is hidden,
            // because canEdit is false.
            if (getData().size() == 0) {
                ZMDownLoadManager.getInstance().clear();
                offLineCenterFrg.setRight(false, false, false);
            } else {
                getPresenter().setSelectText(tv_select, true);
                getPresenter().setTitleRight(offLineCenterFrg, true, false, false);

            }
        }
    }

    @Override
    public boolean setData(List<ModelWrapper<LessonInfoBean>> data) {
        // Storage is refreshed on every setData, including the calls made after select-all and
        // after delete.
        setStorage();
        return super.setData(data);
    }

    @Override
    public void showEmpty() {
         showEmpty(true);
    }

    public void editOrLook(boolean isEdit) {
        ll_edit.setVisibility(isEdit?View.VISIBLE:View.GONE);
        ViewUtils.setClickable(tv_all,!isEdit);
        offLineCenterFrg.setRight(isEdit, getData().size() > 0, false);
        if (isEdit) {
            // Marks each wrapper as editable and redraws. Leaving edit mode instead reloads from
            // the presenter, because isEdit is already false by then.
            for (int i = 0; i < getData().size(); i++) {
                ModelWrapper wrapper = getData().get(i);
                wrapper.isEdit = isEdit;
            }
            setData(getData());
        } else {
            onRefreshData(false);
        }
        ZMDownLoadManager.getInstance().editOrLoading(isEdit);
    }

    @OnClick({R.id.tv_all, R.id.tv_delete, R.id.tv_select})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Does nothing on an empty list.
                if (getData().size() <= 0) break;
                // The label text decides the action. A start label hands the whole list to the
                // presenter with no single item, and otherwise everything is paused through the
                // manager.
                if (tv_all.getText().toString().contains(getString(R.string.start_all))) {
                    getPresenter().start(getContext(), getData(),null);
                } else {
                    setStartPauseAllText(false);
                    ZMDownLoadManager.getInstance().startAllOrPause(ModelTransformUtils.transformBack(getData()), false);
                }
                break;
            case R.id.tv_delete:
                showDialog(getPresenter().getCheckNum(getData()));
                break;
            case R.id.tv_select:
                if (getData().size() <= 0) break;
                String txt = tv_select.getText().toString();
                // Example: with 5 items and the select-all label, all 5 become checked, the label
                // switches to select-none and the delete button shows (5). Clicking again unchecks
                // all of them and resets the count to 0.
                boolean isAllSelect = txt.equals(getString(R.string.select_all));
                onEvent(isAllSelect ? "4_unlinecenter_bianji_all" : "4_unlinecenter_bianji_noall");
                for (ModelWrapper<LessonInfoBean> info : getData())
                    info.isChecked = isAllSelect;
                tv_select.setText(isAllSelect ? R.string.select_none : R.string.select_all);
                setDelText(isAllSelect ? getData().size() : 0);

                setData(getData());
                break;
        }
    }

    public void delete() {
        onEvent("4_unlinecenter_bianji_delete_yes");
        // Only in edit mode are checked items removed through the iterator, which avoids a
        // ConcurrentModificationException, and deleted in the manager.
        if (isEdit)
            for (Iterator<ModelWrapper<LessonInfoBean>> it = getData().iterator(); it.hasNext(); ) {
                ModelWrapper<LessonInfoBean> info = it.next();
                if (info.isChecked) {
                    it.remove();
                    ZMDownLoadManager.getInstance().delete(info.model);
                }
            }
        if (getData().size() == 0) {
            isEdit = false;
            ll_edit.setVisibility(View.GONE);
            // Passing !isStartALL leaves isStartALL unchanged, so only the count and clickability
            // of the all button are refreshed.
            setStartPauseAllText(!isStartALL);
            getPresenter().setTitleRight(offLineCenterFrg, false, false, false);
            showEmpty(true);
        }
        getPresenter().setDelText(tv_delete, 0);
        getPresenter().setSelectText(tv_select, getData().size() > 0);
        setData(getData());
        if(getData().size()==0)ZMDownLoadManager.getInstance().clear();
        // If the list was emptied, isEdit was reset above, so no toast is shown.
        if (isEdit) ToastUtils.showToastShort(getContext(), R.string.delete_success);
        EventBusHelper.post(new OfflineDeleteEvent());
    }

    /**
     * Example: 3 items with something loading gives the pause-all label plus "(3)" and the pause
     * icon. An empty list gives no suffix and an unclickable button.
     */
    public void setStartPauseAllText(boolean isAnyLoading) {
        isStartALL = !isAnyLoading;
        String size = getData().size() > 0 ? "(" + getData().size() + ")" : "";

        ViewUtils.setClickable(tv_all,getData().size() > 0);
        tv_all.setText((isStartALL ? getString(R.string.start_all) : getString(R.string.pause_all)) + size);
        iv_state.setBackgroundResource(isStartALL ? R.drawable.but_begin : R.drawable.btn_pause);
    }

    public void setDelText(int size) {
        // Example: a size of 2 enables the button and shows the delete label plus "(2)". A size of
        // 0 disables it, shows the plain label and uses the grey background.
        boolean isCanDel = size > 0;
        ViewUtils.setClickable(tv_delete, isCanDel, R.color.color_666666);
        GradientDrawableUtil.setBackgrounDrawable(tv_delete, isCanDel ? R.color.color_F3F4F7 : R.color.color_EEEEEE);
        tv_delete.setText(getString(R.string.delete) + (isCanDel ? "(" + size + ")" : ""));
    }

    public boolean isNoLoading() {//是否有正在加载
        // Only state 16 counts, and an empty list returns true.
        for (ModelWrapper<LessonInfoBean> m : getData()) {
            if (m.model.state == 16) return false;
        }
        return true;
    }

    private void showDialog(int num) {
        onEvent("4_unlinecenter_bianji_delete");
        // The message embeds the checked count. Confirming runs delete, while cancelling only
        // reports an event key.
        new CommonDialog(getContext()) {
            @Override
            public void setUiBeforShow() {
                super.setUiBeforShow();
                setContentColorAndSize(R.color.color_666666, R.dimen.x8);
                setDialogTitle(R.string.delete_content);
                setContent("确定要删除选中的" + num + "个课程吗");
            }

            @Override
            public void onClickPoistive(View view) {
                delete();
            }

            @Override
            public void onClickNegative(View v) {
                DownLoadingFrg.this.onEvent("4_unlinecenter_bianji_delete_no");
            }
        }.show();
    }

    public void setStorage(){
        // The presenter fills both the progress bar and the storage text.
        mPresenter.setStorage(pb_storage, tv_storage);
    }
}
