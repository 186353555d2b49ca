/*
 * Hosts a switch title with two buttons and swaps the two follow lists into fl_place. The followed
 * list is created in initData, and the followers list is created on its first selection and reused
 * after that. isFocus records which list is showing.
 */
package com.zenvevio.chat.apad.studyPartner.ui.fragment;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.SwitchBtnLayoutWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartFragment;

public class StudyPartnerFragment extends BaseSmartFragment {

    private SwitchBtnLayoutWrapper titleWrapper;

    private StudyPartnerFocusFrg focusFrg;
    private StudyPartnerFocusMeFrg focusMeFrg;

    public boolean isFocus = true;    //是否处于我关注的列表

    @Override
    public int topLayoutId() {
        return 0;
    }

    @Override
    public int titleLayoutId() {
        return R.layout.layout_switch_btns;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.layout_fl_cover;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Logs the page event each time the fragment is shown again; initData logs it once for the
        // first showing.
        if (!hidden) {
            onEvent("4_wdxb");
        }
    }

    @Override
    protected void injectComponent() {
    }

    @Override
    public void initData() {
        onEvent("4_wdxb");

        setBackVisibility(false);
        setRightVisibility(false);
        // The order of the labels sets the positions: 0 is the followed list and 1 is the
        // followers list.
        titleWrapper = new SwitchBtnLayoutWrapper(m_view_title, new String[]{getString(R.string.me_focus), getString(R.string.focus_me)}) {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    isFocus = true;
                    onEvent("4_wdxb_wgzd");
                    // focusFrg is assigned in initData before any click can arrive, so it is
                    // already set when this runs.
                    commitFragment(focusFrg, R.id.fl_place);
                } else {
                    onEvent("4_wdxb_gzwd");
                    isFocus = false;
                    if (focusMeFrg == null) {
                        focusMeFrg = new StudyPartnerFocusMeFrg();
                    }
                    commitFragment(focusMeFrg, R.id.fl_place);
                }
            }
        };
        titleWrapper.setRightIvVisibly(false);
        titleWrapper.setBg(R.color.color_f9f9f9);

        // Created after the title wrapper, then shown at once so that the followed list appears
        // first and matches isFocus being true.
        focusFrg = new StudyPartnerFocusFrg();
        commitFragment(focusFrg, R.id.fl_place);
    }
}
