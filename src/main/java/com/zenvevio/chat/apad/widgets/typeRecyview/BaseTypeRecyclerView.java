/*
 * A RecyclerView that shows TypeBean rows in a two-column grid, with each row laid out and bound
 * by a BaseTypeRecyclerItem. A row's multiType is its adapter view type, and the ITypeConfig turns
 * that type into an item object when a holder is created, so each holder keeps its own item.
 * setTypeConfig must be called before the first holder is created. Callers hand over whole lists
 * through notifyData or notifyItemRemoved, and these are copied into mItems.
 */
package com.zenvevio.chat.apad.widgets.typeRecyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenvevio.chat.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多type 类型RecyclerViewView，基类
 *
 * @param <T>
 */
public class BaseTypeRecyclerView<T extends TypeBean> extends RecyclerView {
    /**
     * The adapter reads only this copy, so edits to a caller's list appear only after a notify
     * call.
     */
    private List<T> mItems = new ArrayList<>();

    /**
     * Created at field initialisation, so it already exists when the constructor passes it to
     * setAdapter.
     */
    private MyAdapter myAdapter = new MyAdapter();
    private ITypeConfig typeConfig;
    private GridLayoutManager gridLayoutManager;

    public BaseTypeRecyclerView(Context context) {
        this(context, null);
    }

    public BaseTypeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTypeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //默认使用GridLayoutManager 显示，
        gridLayoutManager = new GridLayoutManager(context, 2);
        // Two columns by default; callers can change the span through getGridLayoutManager.
        setLayoutManager(gridLayoutManager);
        setAdapter(myAdapter);

    }


    public void setTypeConfig(ITypeConfig config) {
        this.typeConfig = config;
    }

    public void notifyData(List<T> data) {
        // A list that ListUtils reports as empty is ignored rather than cleared, so the previous
        // rows stay on screen.
        if (!ListUtils.isEmpty(data)) {
            mItems.clear();
            mItems.addAll(data);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike notifyData, this always clears, so empty data leaves the view empty. data is the list
     * after its row at index was removed; only that row is reported removed.
     */
    public void notifyItemRemoved(List<T> data, int index) {
        mItems.clear();
        if (!ListUtils.isEmpty(data)) {
            mItems.addAll(data);
        }

        myAdapter.notifyItemRemoved(index);
    }

    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // This fires when the first row is laid out, not when the view is built.
            if (typeConfig == null) {
                throw new IllegalArgumentException("ITypeConfig  required");
            }
            // The config must return a fresh object on each call, because the holder, adapter and
            // bound item are stored on it; one shared object would mix the state of several
            // holders.
            BaseTypeRecyclerItem typeItem = typeConfig.getTypeItem(viewType);
            // Inflated with no parent, so the XML layout_ attributes of the row root are not
            // turned into layout params.
            View mView = LayoutInflater.from(parent.getContext()).inflate(typeItem.layoutId(), null);
            //绑定butterknife工具
            ButterKnife.bind(typeItem, mView);
            //初始化
            typeItem.init();

            MyHolder myHolder = new MyHolder(mView, typeItem);
            // These are assigned after init(), so init() cannot use getContext() or the adapter
            // yet; both are set by the time onBindViewHolder runs.
            typeItem.adapter = myAdapter;
            typeItem.mHolder = myHolder;
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Skips a bind whose position falls outside the current copy instead of throwing.
            if (position < 0 || position >= mItems.size()) return;

            // Stored before the callback, so the subclass can read the row either from its item
            // field or from the argument.
            holder.typeItem.item = mItems.get(position);
            holder.typeItem.onBindViewHolder(mItems.get(position), position);

        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // For example, a row with multiType 2 gets view type 2, which ZMTypeRcyConfig maps to
            // StudentTypeItem.
            return mItems.get(position).multiType;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            BaseTypeRecyclerItem<T> typeItem;

            public MyHolder(View itemView, BaseTypeRecyclerItem<T> typeItem) {
                super(itemView);
                this.typeItem = typeItem;
            }
        }
    }

}
