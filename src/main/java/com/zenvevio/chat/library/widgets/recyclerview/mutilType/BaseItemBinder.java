/*
 * Base for MultiType item binders. onCreateViewHolder inflates the subclass's layout without
 * attaching it to the parent, records the parent's Activity and its Resources, and then passes the
 * inflated view to the subclass's one-argument factory. The stored Activity and Resources back
 * getContext, getColor and getDrawable. A click listener is kept in a protected field for
 * subclasses.
 */
package com.zenvevio.chat.library.widgets.recyclerview.mutilType;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public abstract class BaseItemBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    private Activity mParentContext;
    protected onItemClickListener itemClickListener;
    protected Resources resources;


    /**
     * 某个项的布局id
     */
    public abstract int getLayoutId();

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        // The parent RecyclerView's context must be an Activity, or this cast throws
        // ClassCastException; both fields are overwritten on each holder creation.
        mParentContext = (Activity) parent.getContext();
        resources = mParentContext.getResources();
        return onCreateViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
    }

    /**
     * 创建 VH 的快捷方式
     *
     * @param itemView 项视图
     * @return VH
     */

    public abstract VH onCreateViewHolder(View itemView);


    public Activity getContext() {
        return mParentContext;
    }

    public interface onItemClickListener<D> {
        void onClick(View v, int position, D data);
    }

    /**
     * Returns this binder cast unchecked to whatever binder subtype the caller expects, so setup
     * calls can be chained.
     */
    public <F extends BaseItemBinder> F setOnItemClickListener(onItemClickListener clickListener) {
        itemClickListener = clickListener;
        return (F) this;
    }


    /**
     * Works only after a view holder has been created, since resources is set in
     * onCreateViewHolder.
     */
    public int getColor(int colorId) {
        return resources.getColor(colorId);
    }

    public Drawable getDrawable(int drawableId) {
        return resources.getDrawable(drawableId);
    }


}
