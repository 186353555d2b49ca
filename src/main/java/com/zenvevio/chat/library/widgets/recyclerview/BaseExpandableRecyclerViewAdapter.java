/*
 * Maps flat RecyclerView positions onto groups and their children, computing each position on
 * demand by walking the groups in order: an optional header, then each group row followed by its
 * children while the group is in the expanded set. No positions are cached, so getItemCount,
 * getItemViewType and onBindViewHolder all rely on the subclass's group data and the expanded set
 * matching what RecyclerView was last told. A group tap updates the expanded set, tells the holder
 * and notifies only the child range inserted or removed; changing the header or empty producer
 * redraws everything.
 */
package com.zenvevio.chat.library.widgets.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Two-level list: group rows, each followed by its child rows while it is expanded. An optional
 * header row comes first, and an optional empty row stands in when there are no groups. Tapping
 * an expandable group expands or collapses it; taps are also reported to the listener.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>,
        ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder,
        ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The group and child types are also the view types passed to onCreateGroupViewHolder and
     * onCreateChildViewHolder.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_EMPTY = 3;

    /**
     * Expanded groups, found by the beans' equals and hashCode; a group absent from it is
     * collapsed, so every group starts collapsed.
     */
    private final Set<GroupBean> expandGroupSet = new HashSet<>();
    private ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener;
    private ViewProducer headerViewProducer;
    /**
     * Keeps the header row when there are no groups.
     */
    private boolean showHeaderViewWhenEmpty;
    private ViewProducer emptyViewProducer;

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    public void setListener(ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener) {
        this.listener = listener;
    }

    public void setHeaderViewProducer(ViewProducer headerViewProducer, boolean showWhenEmpty) {
        this.headerViewProducer = headerViewProducer;
        this.showHeaderViewWhenEmpty = showWhenEmpty;
        notifyDataSetChanged();
    }

    public void setEmptyViewProducer(ViewProducer emptyViewProducer) {
        this.emptyViewProducer = emptyViewProducer;
        notifyDataSetChanged();
    }

    private boolean isGroupExpanding(GroupBean groupBean) {
        return expandGroupSet.contains(groupBean);
    }

    private boolean isEmpty() {
        return getGroupCount() == 0;
    }

    private boolean hasHeader() {
        // The header row exists when a producer is set and either groups exist or showWhenEmpty
        // was asked for.
        return headerViewProducer != null && (!isEmpty() || showHeaderViewWhenEmpty);
    }

    private int headerCount() {
        return hasHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // With no groups only the header and the empty row can appear, each adding 0 or 1 rows.
        if (isEmpty()) {
            return headerCount() + (emptyViewProducer != null ? 1 : 0);
        }
        int count = headerCount();
        // Walks all groups on every call: one row per group plus its visible children.
        for (int i = 0; i < getGroupCount(); i++) {
            count += 1 + visibleChildCount(getGroupItem(i));
        }
        return count;
    }

    private int visibleChildCount(GroupBean groupBean) {
        // A non-expandable group never shows children, even if its bean is in the expanded set.
        return groupBean.isExpandable() && isGroupExpanding(groupBean) ? groupBean.getChildCount() : 0;
    }

    /**
     * {group index, child index} of an adapter position; the child index is -1 for a group row.
     */
    private int[] locate(int position) {
        // Example: header, group 0 expanded with 2 children, group 1 collapsed gives row 0 header,
        // 1 group 0, 2 and 3 its children, 4 group 1. For position 3, remaining starts at 2, drops
        // to 1 past group 0's row, and 1 is below its 2 children, so the result is {0, 1}.
        int remaining = position - headerCount();
        for (int i = 0; i < getGroupCount(); i++) {
            if (remaining == 0) {
                return new int[]{i, -1};
            }
            remaining--;
            int children = visibleChildCount(getGroupItem(i));
            if (remaining < children) {
                return new int[]{i, remaining};
            }
            remaining -= children;
        }
        // Only reached for a position past the last row.
        throw new IndexOutOfBoundsException("position " + position);
    }

    private int groupPosition(GroupBean groupBean) {
        int position = headerCount();
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean item = getGroupItem(i);
            // Compared by identity, while the expanded set uses equals.
            if (item == groupBean) {
                return position;
            }
            position += 1 + visibleChildCount(item);
        }
        // When no group is that object.
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whenever one is shown, whether groups exist or not.
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        // With no groups, any other row is the empty row.
        if (isEmpty()) {
            return TYPE_EMPTY;
        }
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and empty rows are counted only while their producers are set, so those producers
        // are non-null for these types.
        switch (viewType) {
            case TYPE_HEADER:
                return headerViewProducer.onCreateViewHolder(parent);
            case TYPE_EMPTY:
                return emptyViewProducer.onCreateViewHolder(parent);
            case TYPE_GROUP:
                return onCreateGroupViewHolder(parent, viewType);
            default:
                return onCreateChildViewHolder(parent, viewType);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the position rather than read from the holder.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            headerViewProducer.onBindViewHolder(holder);
            return;
        }
        if (viewType == TYPE_EMPTY) {
            emptyViewProducer.onBindViewHolder(holder);
            return;
        }
        int[] location = locate(position);
        final GroupBean groupBean = getGroupItem(location[0]);
        if (viewType == TYPE_GROUP) {
            final GroupViewHolder groupHolder = (GroupViewHolder) holder;
            // Listeners are set on every bind because holders are reused for other groups and the
            // closures capture this bind's bean.
            groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGroupClick(groupHolder, groupBean);
                }
            });
            groupHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // False when no listener is set, so the long press is not consumed.
                    return listener != null && listener.onGroupLongClicked(groupBean);
                }
            });
            // The holder gets the current expand state to draw from.
            onBindGroupViewHolder(groupHolder, groupBean, isGroupExpanding(groupBean));
        } else {
            final ChildBean childBean = groupBean.getChildAt(location[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildClicked(groupBean, childBean);
                    }
                }
            });
            onBindChildViewHolder((ChildViewHolder) holder, groupBean, childBean);
        }
    }

    private void onGroupClick(GroupViewHolder holder, GroupBean groupBean) {
        // The listener hears every group tap, even for groups that cannot expand.
        if (listener != null) {
            listener.onGroupClicked(groupBean);
        }
        if (!groupBean.isExpandable()) {
            return;
        }
        boolean isExpand = isGroupExpanding(groupBean);
        // Asked with the state before the tap: true means the group is open now.
        if (listener != null && listener.onInterceptGroupExpandEvent(groupBean, isExpand)) {
            return;
        }
        // Position and child count are read before the set changes; a group's own position does
        // not depend on its own children.
        int groupPosition = groupPosition(groupBean);
        int childCount = groupBean.getChildCount();
        // The set is updated before notifying, so getItemCount already matches the new row count
        // when RecyclerView asks. Example: a group at row 1 with 3 children collapsing removes
        // rows 2 to 4.
        if (isExpand) {
            expandGroupSet.remove(groupBean);
            // The group row is told directly instead of being rebound.
            holder.onExpandStatusChanged(this, false);
            notifyItemRangeRemoved(groupPosition + 1, childCount);
        } else {
            expandGroupSet.add(groupBean);
            holder.onExpandStatusChanged(this, true);
            notifyItemRangeInserted(groupPosition + 1, childCount);
        }
    }

    /**
     * A group row's data: whether it has children to expand, and those children.
     */
    public interface BaseGroupBean<ChildBean> {
        /**
         * False keeps the group collapsed on taps and hides its children.
         */
        boolean isExpandable();

        /**
         * Read for every count and for the notified range, so a change while the group is open
         * must be reported to the adapter.
         */
        int getChildCount();

        /**
         * Called with indices from 0 to getChildCount() - 1.
         */
        ChildBean getChildAt(int childIndex);
    }

    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The row was expanded (true) or collapsed (false) by a tap, without a rebind.
         */
        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    public interface ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> {
        void onGroupClicked(GroupBean groupBean);

        /**
         * True consumes the long press.
         */
        boolean onGroupLongClicked(GroupBean groupBean);

        void onChildClicked(GroupBean groupBean, ChildBean childBean);

        /**
         * True keeps the group as it is instead of expanding or collapsing it.
         */
        boolean onInterceptGroupExpandEvent(GroupBean groupBean, boolean isExpand);
    }
}
