/*
 * Shows the knowledge items of ExerciseKnowledgeBean in a recycler list. onCreate inflates one row
 * layout for each holder, and onBind writes each item's knowledge text and count into the two
 * TextViews of ListTabHolder.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseKnowledgeBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class ExerciseKnowledgeListAdapter extends BaseRecyclerAdapter<ExerciseKnowledgeBean.KnowlegeListBean> {
    public ExerciseKnowledgeListAdapter(Context context, List<ExerciseKnowledgeBean.KnowlegeListBean> data) {
        super(context,data);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to the RecyclerView.
        View listView = LayoutInflater.from(context).inflate(R.layout.listview_exercise_knowledge, parent, false);
        return new ListTabHolder(listView);
    }

    @Override
    public void onBind(BaseViewHolder viewHolder, int realPosition, ExerciseKnowledgeBean.KnowlegeListBean data) {
        // The cast holds because onCreate only returns ListTabHolder.
        ListTabHolder holder=(ListTabHolder)viewHolder;
        String content= data.getKnowledge();
        holder.knowledgeName.setText(content);
        // The count is wrapped in 共 and 道, so a count of 5 shows as 共5道.
        holder.knowledgeNumbers.setText("共"+data.getCount()+"道");
    }

    /**
     * Its fields are filled when ExerciseKnowledgeListAdapter$ListTabHolder_ViewBinding is
     * constructed for it.
     */
    static class ListTabHolder extends BaseViewHolder {
        @BindView(R.id.tv_knowledge_name)
        TextView knowledgeName;
        @BindView(R.id.tv_do_exercise_knowledge_numbers)
        TextView knowledgeNumbers;
        ListTabHolder(View view){
            super(view);
        }
    }
}
