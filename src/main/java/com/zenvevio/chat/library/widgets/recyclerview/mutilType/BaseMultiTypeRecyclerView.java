/*
 * RecyclerView that owns a MultiType adapter and the item list it shows. The constructor binds the
 * list to the adapter, installs the layout manager from initLayoutManager and attaches the
 * adapter. Callers register item classes with binders, then replace or extend the list through
 * setData, setItemData, notifyData or the append methods, and each of these refreshes the adapter.
 */
package com.zenvevio.chat.library.widgets.recyclerview.mutilType;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.chat.library.base.ui.IBaseMultiTypeRecyclerView;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.OneToManyEndpoint;

public class BaseMultiTypeRecyclerView extends RecyclerView implements IBaseMultiTypeRecyclerView {

    private MultiTypeAdapter mMultiTypeAdapter = new MultiTypeAdapter();
    private BaseItems mItems = new BaseItems();


    public BaseMultiTypeRecyclerView(Context context) {
        this(context, null);
    }

    public BaseMultiTypeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMultiTypeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMultiTypeAdapter.setItems(mItems);
        setHasFixedSize(true);
        // initLayoutManager runs inside the constructor, so an override runs before the subclass's
        // own fields are initialised; a null result leaves no layout manager set.
        setManager(initLayoutManager());
        setAdapter(mMultiTypeAdapter);
    }

    @Override
    public void register() {

    }

    public MultiTypeAdapter register(Class<?> clazz, BaseItemBinder binder) {
        mMultiTypeAdapter.register(clazz, binder);
        return mMultiTypeAdapter;
    }

    @Override
    public OneToManyEndpoint registerOneToMore(Class<?> clazz, BaseItemBinder... binders) {
        // Maps one item class to several binders; the caller completes the registration on the
        // returned endpoint by choosing how each item picks its binder.
        return mMultiTypeAdapter.register(clazz).to(binders);
    }

    @Override
    public void notifyData(BaseItems mItems) {
        this.mItems = mItems;
        mMultiTypeAdapter.setItems(this.mItems);

        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataAddAll(BaseItems netItems) {
        // A null list is ignored; otherwise the items are appended and the whole list is
        // refreshed, not just the new range.
        if (netItems == null)
            return;
        mItems.addAll(netItems);
        mMultiTypeAdapter.notifyDataSetChanged();

    }

    @Override
    public BaseItems getData() {
        if (mItems == null) {
            mItems = new BaseItems();
        }
        return mItems;
    }

    /**
     * Copies the elements into a new BaseItems, so later changes to the argument don't reach the
     * adapter; the result is true on every return.
     */
    public boolean setData(List<?> list) {
        BaseItems items = new BaseItems();
        items.addAll(list);
        setItemData(items);
        return true;
    }

    @Override
    public boolean setItemData(BaseItems item) {
        notifyData(item);
        return true;
    }

    public <T extends BaseItemBinder> T getBinder(int position) {
        // The int indexes the adapter's type pool of registered binders, and the binder is cast
        // unchecked to the caller's T.
        return (T) mMultiTypeAdapter.getTypePool().getItemViewBinder(position);
    }

    @Override
    public void setRcyBackground(int colorId) {
        // Takes a color resource id and resolves it, not a color value.
        setBackgroundColor(getContext().getResources().getColor(colorId));
    }


    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public void setManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager != null)
            setLayoutManager(layoutManager);
    }

    public void addDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null)
            addItemDecoration(decoration);
    }


    //================notifyData==================

    public void notifyDataChange() {
        mMultiTypeAdapter.notifyDataSetChanged();
    }


    public void addItemRangeInserted(BaseItems newItems) {
        if (newItems == null) {
            return;
        }
        // Start is the size before appending, e.g. 5 existing items plus 3 new ones notify an
        // insert of 3 at position 5, so only the new rows are bound.
        int start = mItems.size();
        mItems.addAll(newItems);
        mMultiTypeAdapter.notifyItemRangeInserted(start, newItems.size());
    }


}
