package com.zenvevio.chat.library.widgets.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of T. Subclasses create the row holder and bind one item to it; a row tap
 * reports the position and item to the OnItemClickListener, if one is set.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected List<T> mDatas;
    protected OnItemClickListener<T> mListener;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        this.context = context;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract BaseViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(BaseViewHolder holder, int realPosition, T data);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final int realPosition = position;
        final T data = mDatas.get(realPosition);
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(realPosition, data);
                }
            });
        }
        onBind(holder, realPosition, data);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Shows datas instead of the current items (the list object is kept; a null list empties it).
     */
    public void replaceDatas(List<T> datas) {
        if (mDatas != datas) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The list was changed in place: shows it again.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    /**
     * Puts data at position and redraws that row.
     */
    public void replaceData(int position, T data) {
        mDatas.set(position, data);
        notifyItemChanged(position);
    }

    public void addDatas(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void addData(T data) {
        mDatas.add(data);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
