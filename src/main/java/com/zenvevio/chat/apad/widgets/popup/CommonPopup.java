/*
 * Builds a filter popup around a grid RecyclerView of PopupBean rows, and picks each row's binder
 * and column span from the bean's state number. The constructor inflates the layout, wires the
 * reset, sure and bottom buttons, and sets up the grid and binders before it calls the initData
 * hook. The window itself is built lazily on the first show. Each show variant can reload the list
 * from the InitData callback, reveals the optional cover view and anchors the window to the target
 * view, and any dismissal hides the cover again. Row clicks come back through clickItem, which
 * applies the single- or multi-select rules across beans of the same state. Subclasses customize
 * the popup through the empty hooks and the extra state mappings.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.dependence.basecomponents.CustomPopWindow;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 默认布局显示
 */
public class CommonPopup implements View.OnClickListener {

    /**
     * Null until the first show builds it, then reused for every later show and dismiss.
     */
    private CustomPopWindow easyPopup;
    private Context mContext;

    private BaseMultiTypeRecyclerView mRcy;
    private View parentView;

    /**
     * Optional backdrop, may be null. Each show makes it visible and the window's dismiss listener
     * hides it.
     */
    private View coverView;
    public Button btn_bottom;
    private Button btn_reset, btn_sure;

    private int mSpanCount;
    /**
     * Same list the grid displays. The span lookup and clearSelectState index into it, so setItems
     * must run before layout or any row click.
     */
    private List<PopupBean> mBeans;
    private View targetView;
    /**
     * Chooses what the reset button does: true resets, reloads, closes and confirms; false only
     * calls onClickResetBtn.
     */
    public boolean isDissmiss = true;
    /**
     * Kept so showPickerView can reach the binder instance registered for state 4 rows.
     */
    private PopupStartTimeBinder popupStartTimeBinder;
    /**
     * Left offset, and the default top margin, for drop-down placement. It is read from dimension
     * x20 when the window is first built and is 0 before that.
     */
    private int marginValue;
    private InitData initData;

    /**
     * Order matters: the layout is inflated before views are looked up, and binders are registered
     * before initData runs, so an overriding initData can already call setItems. Because
     * initLayoutId and initData are overridable and run inside the constructor, subclass fields
     * are not yet initialized when they execute.
     */
    public CommonPopup(Context mContext, int spanCount, View targetView, View coverBg, boolean isDissmiss, InitData initData) {
        this.mContext = mContext;
        this.mSpanCount = spanCount;
        this.isDissmiss = isDissmiss;
        this.initData = initData;
        parentView = View.inflate(mContext, initLayoutId(), null);
        initRcyView(targetView, coverBg);
        initRcy();
        initData();
    }

    /**
     * Defaults to four grid columns, with a reset that closes the popup.
     */
    public CommonPopup(Context context, View targetView, View coverBg, InitData initData) {
        this(context, 4, targetView, coverBg, true, initData);
    }

    /**
     * The buttons are null-checked, so a layout from an overriding initLayoutId may leave any of
     * them out. mRcy is not checked, so every layout needs rcy_defalut.
     */
    private void initRcyView(View targetView, View bg) {
        mRcy = parentView.findViewById(R.id.rcy_defalut);
        this.coverView = bg;
        this.targetView = targetView;
        btn_reset = parentView.findViewById(R.id.btn_reset);
        btn_sure = parentView.findViewById(R.id.btn_sure);
        btn_bottom = parentView.findViewById(R.id.btn_bottom);
        if (btn_reset != null) {
            btn_reset.setOnClickListener(this);
        }
        if (btn_sure != null) {
            btn_sure.setOnClickListener(this);
        }
        if (btn_bottom != null) {
            btn_bottom.setOnClickListener(this);
        }
    }

    private void initRcy() {
        mRcy.setLayoutManager(getGridLayoutManager(mContext, mSpanCount));
        // Registers one PopupBean class against several binders. For each item, the class linker
        // picks the binder by calling customerRegist on the bean.
        mRcy.registerOneToMore(PopupBean.class, initItemBinders()).withClassLinker(new ClassLinker<PopupBean>() {
            @Override
            public Class<? extends ItemViewBinder<PopupBean, ?>> index(int position, PopupBean o) {
                return customerRegist(o);
            }
        });
    }

    /**
     * Mapping: state 4 goes to the start-time binder, 2 and 6 go to PopupStateBinder, and 1 goes
     * to PopupDescBinder. Any other state defers to the int overload. For example, a bean with
     * state 5 gets whatever customerRegist(5) returns.
     */
    public Class<? extends ItemViewBinder<PopupBean, ?>> customerRegist(PopupBean o) {
        switch (o.state) {
            case 4:
                return PopupStartTimeBinder.class;
            case 2:
            case 6:
                return PopupStateBinder.class;
            case 1:
                return PopupDescBinder.class;
            default:
                return customerRegist(o.state);
        }
    }

    /**
     * Hook run once at the end of construction; empty here.
     */
    public void initData() {
    }

    /**
     * The returned layout must contain rcy_defalut and may contain any of the three buttons.
     */
    public int initLayoutId() {
        return R.layout.popup_common;
    }

    /**
     * Fallback for states the switch above does not handle. It returns null here, so a subclass
     * that adds states overrides it and registers the matching binder in initItemBinders.
     */
    public Class<? extends BaseItemBinder<PopupBean, ?>> customerRegist(int state) {
        return null;
    }

    /**
     * Consulted only for states other than 1, 2, 3, 4 and 6. The default fills the whole row.
     */
    public int initSpanSize(int state, int spanCount) {
        return spanCount;
    }

    /**
     * Builds the window only once, and later calls do nothing. Because outside taps dismiss it and
     * the dismiss listener hides the cover, every way of closing restores the backdrop.
     */
    private void initEasyPopAndShow() {
        if (easyPopup == null) {
            // marginValue is set only here, which is why show() calls this method before reading
            // it.
            marginValue = (int) mContext.getResources().getDimension(R.dimen.x20);
            easyPopup = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(parentView)
                    .enableBackgroundDark(false)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .enableOutsideTouchableDissmiss(true)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            if (coverView != null) {
                                coverView.setVisibility(View.GONE);
                            }
                        }
                    }).create();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the three buttons; other ids are ignored.
        switch (v.getId()) {
            case R.id.btn_reset:

                // With isDissmiss true, reset runs the reset hook, reloads the default list,
                // closes the window and then fires onClickSure with the reloaded items. Otherwise
                // only onClickResetBtn runs and the popup stays open.
                if (isDissmiss) {
                    onClickReset(v);
                    setItems(initData.initList());
                    dismiss();
                    onClickSure(v);
                } else {
                    onClickResetBtn(v);
                }
                break;

            case R.id.btn_sure:
                // The confirm hook runs before the window closes.
                onClickSure(v);
                dismiss();
                break;

            case R.id.btn_bottom:
                onClickBtnBottom(v);
                dismiss();
                break;
        }
    }

    /**
     * Called by reset when isDissmiss is false; the popup stays open.
     */
    public void onClickResetBtn(View v) {

    }

    /**
     * Called by a closing reset and at the start of show(int, boolean) and show(boolean, int) with
     * a null view, so overrides must accept v being null.
     */
    public void onClickReset(View v) {
    }


    /**
     * Called by confirm and after a closing reset; empty here.
     */
    public void onClickSure(View v) {

    }

    public void onClickBtnBottom(View v) {

    }

    /**
     * Keeps the caller's list itself, not a copy. Selection changes made by clickItem and
     * clearSelectState therefore write into the caller's bean objects.
     */
    public void setItems(List<PopupBean> items) {
        mBeans = items;
        mRcy.setData(items);
        parentView.invalidate();
    }

    /**
     * Does nothing when no InitData was given.
     */
    public void setItems() {
        if (initData != null) {
            setItems(initData.initList());
        }
    }


    /**
     * Used by the start-time row. It passes position -1 and isHolder false.
     */
    void clickItem(TextView v, PopupBean popupBean) {
        clickItem(v, popupBean, -1, false);
    }

    /**
     * Multi-select beans just flip. Single-select beans first clear every single-select bean with
     * the same state, then either flip (cancellable) or become selected. Example: A and B have
     * state 2 and A is selected. Clicking B clears A and selects B, and clicking B again keeps it
     * selected unless B is cancellable.
     */
    void clickItem(View v, PopupBean popupBean, int pos, boolean isHolder) {
        if (onCLickItem(v, popupBean, pos)) {
            // Read before clearSelectState, which also clears the clicked bean. Without this, the
            // cancellable toggle would always end up selected.
            boolean isSelected = popupBean.isSelected;
            if (popupBean.isEnableMuliSel) {
                popupBean.isSelected = !isSelected;
            } else {
                clearSelectState(popupBean.state);
                if (popupBean.isCancleableSelfAndSingleSel) {
                    //单选并且是可以取消自身
                    popupBean.isSelected = !isSelected;
                } else {
                    popupBean.isSelected = true;
                }
            }
            // Redraws all rows, because clearing may have changed beans other than the clicked
            // one.
            mRcy.notifyDataChange();
        }
    }

    /**
     * Veto hook: returning false skips every selection change and the refresh.
     */
    public boolean onCLickItem(View v,PopupBean popupBean,int postion){
        return true;
    }
    /**
     * Clears only single-select beans of the given state, so multi-select beans and other state
     * groups keep their selection.
     */
    public void clearSelectState(int type) {
        for (int i = 0; i < mBeans.size(); i++) {
            PopupBean item = mBeans.get(i);
            if (!item.isEnableMuliSel && item.state == type) {
                item.isSelected = false;
            }
        }
    }

    /**
     * With spanCount 4, a state-1 row takes all 4 columns and the next four state-2 rows share one
     * line.
     */
    private GridLayoutManager getGridLayoutManager(Context context, int spanCount) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Looks up mBeans by adapter position, so mBeans must stay the list the recycler
                // shows.
                int state = mBeans.get(position).state;
                switch (state) {
                    case 1:
                    case 3:
                    case 4:
                        return spanCount;
                    case 2:
                    case 6:
                        return 1;
                    default:
                        return initSpanSize(state, spanCount);
                }
            }
        });
        return gridLayoutManager;
    }

    /**
     *
     * @param yearData 展示的年份
     * @param monthData 展示的月份
     */
    public void showPickerView(List<String> yearData, List<List<String>> monthData) {
        // popupStartTimeBinder is created in the base initItemBinders, so an override that calls
        // this needs that binder to exist.
        popupStartTimeBinder.showPickerView(yearData, monthData, mContext);
    }

    /**
     * Receives the year and month strings chosen in the picker; empty here.
     */
    public void onSelectDate(String year, String month) {
    }

    /**
     * Every class that customerRegist can return must have an instance in this array.
     */
    public BaseItemBinder[] initItemBinders() {
        popupStartTimeBinder = new PopupStartTimeBinder(this);
        return new BaseItemBinder[]{new PopupDescBinder(), new PopupStateBinder(this), popupStartTimeBinder};
    }

    public void show() {
        // Builds the window first so that marginValue holds the dimension before it is passed as
        // the top margin. Otherwise the first show would pass 0.
        initEasyPopAndShow();
        show(marginValue);
    }

    public void show(int marginTop) {
        show(marginTop, true);
    }

    /**
     * Sequence: reset hook, optional reload from InitData, reveal the cover, build the window,
     * then drop down under targetView.
     */
    public void show(int marginTop, boolean isRefreshData) {
        onClickReset(null);
        if (isRefreshData) {
            setItems(initData.initList());
        }
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
        initEasyPopAndShow();
        // The negative x shifts the popup left of the target's left edge by marginValue pixels.
        easyPopup.showAsDropDown(targetView, -marginValue, marginTop);
    }

    public void show(boolean isRefreshData, int gravity) {
        onClickReset(null);
        if (isRefreshData) {
            setItems(initData.initList());
        }
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
        initEasyPopAndShow();
        // Places the window by gravity with zero offsets; targetView only supplies the window to
        // attach to.
        easyPopup.showAtLocation(targetView, gravity, 0, 0);
    }

    /**
     * Same as show(int, boolean) but skips the onClickReset hook.
     */
    public void showNoReset(boolean isRefreshData, int marginTop) {
        if (isRefreshData) {
            setItems(initData.initList());
        }
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
        initEasyPopAndShow();
        easyPopup.showAsDropDown(targetView, -marginValue, marginTop);
    }

    public void notifyData() {
        mRcy.notifyDataChange();
    }

    /**
     * Called on each refreshing show and on a closing reset. If it returns the same bean objects
     * each time, their earlier selection comes back with them.
     */
    public interface InitData {
        List<PopupBean> initList();
    }

    /**
     * Needs a prior show, since the window is built there.
     */
    public void dismiss() {
        easyPopup.dissmiss();
    }

    /**
     * In these factories, no overload enables multi-select. The short forms use an empty strId and
     * no self-cancel.
     */
    public PopupBean getBean(String content, int state) {
        return getBean(content, false, state, "");
    }

    public PopupBean getBean(String content, boolean isSelected, int state) {
        return getBean(content, isSelected, state, "");
    }

    public PopupBean getBean(String content, boolean isSelected, int state, String strId) {
        return new PopupBean<>(content, isSelected, state, strId, false, false, null);
    }

    public PopupBean getBean(String content, boolean isSelected, int state, String strId, boolean isCancleable) {
        return new PopupBean<>(content, isSelected, state, strId, false, isCancleable, null);
    }

    public <T> PopupBean<T> getBean(String content, boolean isSelected, int state, String strId, boolean isCancleable, T data) {
        return new PopupBean<>(content, isSelected, state, strId, false, isCancleable, data);
    }

    /**
     * Unselected and not cancellable, with a payload.
     */
    public <T> PopupBean<T> getBean(String content, int state, String strId, T data) {
        return new PopupBean<>(content, false, state, strId, false, false, data);

    }
}
