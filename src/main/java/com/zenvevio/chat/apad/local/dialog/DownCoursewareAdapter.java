/*
 * Shows a list of strings in a RecyclerView, one row per string. Each row is inflated from
 * item_download_courseware, and its string is placed in the row's name view.
 */
package com.zenvevio.chat.apad.local.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.chat.apad.R;

import java.util.ArrayList;
import java.util.List;

public class DownCoursewareAdapter extends RecyclerView.Adapter<DownCoursewareAdapter.DownLoadHolder> {


    /**
     * The constructor replaces this empty list with whatever it receives, null included. The
     * caller's list is held by reference.
     */
    private List<String> dataList = new ArrayList<>();

    /**
     * @param data 数据源
     */
    public DownCoursewareAdapter(List<String> data) {
        dataList = data;
    }

    @NonNull
    @Override
    public DownLoadHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_download_courseware, viewGroup, false);
        return new DownLoadHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final @NonNull DownLoadHolder downLoadHolder, int position) {
        // The string is read from the held list at bind time, so changes the caller makes to that
        // list show up once the adapter is notified.
        downLoadHolder.textView.setText(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return dataList == null ? 0 : dataList.size();
    }

    class DownLoadHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        private DownLoadHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.name);
        }

    }

}
