/*
 * Turns a StudyDataTabsBean into a MagicIndicator tab strip with one tab per subject text and
 * reports tab selections to an ItemClickListener. Each bind rebuilds the titles in listTabs and
 * sets up the strip through MagicTabUtil. It then restores the highlight to selectedPos.
 * selectedPos outlives binds: a tap stores the tapped index, and resetSelectedPos or
 * setSelectedPos let the owner choose the tab highlighted on the next bind.
 */
package com.zenvevio.chat.apad.mocktest.binder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataBaseInfo;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataTabsBean;
import com.zenvevio.chat.apad.utils.MagicTabUtil;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudyDataTabsBinder extends BaseItemBinder<StudyDataTabsBean, StudyDataTabsBinder.ViewHolder> {

    private Context context;
    private ItemClickListener listener;
    private ArrayList<String> listTabs;
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Tab index written by the selection callback and read by later binds; starts at 0.
     */
    private int selectedPos = 0;

    public StudyDataTabsBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;

        listTabs = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final StudyDataTabsBean item) {
        if (listTabs == null) {
            listTabs = new ArrayList<>();
        }

        // Cleared before refilling, so a rebind with fewer subjects keeps no stale titles. With
        // null or empty subjects the strip is not set up at all.
        listTabs.clear();
        Logger.d("StudyDataTabsBinder == " + (item.getSubjects() == null ? 0 : item.getSubjects().size()));
        //初始化tab
        if (item.getSubjects() != null) {
            for (StudyDataBaseInfo.SubjectsBean data : item.getSubjects()) {
                listTabs.add(data.text);
            }
        }
        if (!ListUtils.isEmpty(listTabs)) {
            fragmentContainerHelper = MagicTabUtil.initMagicTab(getContext(), holder.studyDataTabs, listTabs, new MagicTabUtil.OnSelectedListener() {
                @Override
                public void onSelected(View view, int pos) {
                    if (listener != null) {
                        // A pos past the end of the subject list is neither stored nor reported;
                        // with 3 subjects, pos 3 is dropped. Selections are remembered only while
                        // a listener is set.
                        if (item.getSubjects().size() > pos) {
                            selectedPos = pos;
                            listener.selectedTab(pos, item.getSubjects().get(pos));
                        }
                    }
                }
            });
            // Passing false moves the indicator to selectedPos without a smooth transition; after
            // setSelectedPos(2), the third tab shows as selected on the next bind.
            if (fragmentContainerHelper != null) {
                fragmentContainerHelper.handlePageSelected(selectedPos, false);
            }
        }


    }

    //重置tab的下标
    public void resetSelectedPos() {
        selectedPos = 0;
    }

    public void setSelectedPos(int selectedPos){
        this.selectedPos = selectedPos;
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_study_data_tab;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.study_data_tabs)
        MagicIndicator studyDataTabs;

        ViewHolder(View view) {
            super(view);
        }
    }

    public interface ItemClickListener {
        void selectedTab(int pos, StudyDataBaseInfo.SubjectsBean bean);
    }
}
