/*
 * Forwards item changes to the adapter once one is set through setAdapte, and otherwise keeps them
 * in a holding list. Only setAdapte records the adapter, so after a plain setAdapter call these
 * methods keep working on the holding list.
 */
package com.zenvevio.chat.library.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView (vertical list by default) over a BaseRecyclerAdapter, with calls to replace,
 * append or change its items. Before an adapter is set, getData is the list the adapter should be
 * built on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseRecyclerView extends RecyclerView {

    private BaseRecyclerAdapter mAdapter;
    // The holding list; getData stops returning it once an adapter is set.
    private final List mDatas = new ArrayList();

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setManager(RecyclerView.LayoutManager layoutManager) {
        // A null manager keeps the current one, which starts as a vertical LinearLayoutManager.
        if (layoutManager != null) {
            setLayoutManager(layoutManager);
        }
    }

    public void addDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null) {
            addItemDecoration(decoration);
        }
    }

    public void setAdapte(BaseRecyclerAdapter adapter) {
        this.mAdapter = adapter;
        setAdapter(adapter);
    }

    public List getData() {
        return mAdapter != null ? mAdapter.getDatas() : mDatas;
    }

    public void notifyData(List datas) {
        if (mAdapter != null) {
            mAdapter.replaceDatas(datas);
        } else if (datas != mDatas) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
        }
    }

    public void notifyDataAddAll(List datas) {
        if (mAdapter != null) {
            mAdapter.addDatas(datas);
        } else if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public void notifyDataByPosition(Object data, int position) {
        // List.set throws for a position outside the current items, before any notify.
        getData().set(position, data);
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }
}
