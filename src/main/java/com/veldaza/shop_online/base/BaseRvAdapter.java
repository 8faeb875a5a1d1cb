/*
 * Generic RecyclerView adapter that adds an optional header row and an optional footer row around
 * a subclass's data items. Header and footer views are collected in two LinearLayout containers.
 * Each container takes one adapter position only while it has a child: the header at position 0
 * and the footer at the last position. The final methods subtract the header count from the
 * adapter position before calling the subclass's getType and bindHolder, and attach the optional
 * click and long-click listeners. onAttachedToRecyclerView and onViewAttachedToWindow make the
 * header and footer rows span the full width in grid and staggered grid layouts.
 */
package com.veldaza.shop_online.base;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * recycler view 适配器 继承此适配器会有header和footer
 */
public abstract class BaseRvAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * getType must not return either of these values, or onCreateViewHolder builds a header or
     * footer holder for a data item.
     */
    private final static int VIEW_TYPE_HEADER = -10000;

    private final static int VIEW_TYPE_FOOTER = -10001;

    protected Activity mActivity;

    protected ArrayList<T> mList;

    protected LayoutInflater mInflater;

    //列表排列方式
    private int mOrientation;

    /**
     * All header views share this one view, which becomes the header row's item view, so several
     * headers still take a single adapter position.
     */
    private LinearLayout mHeaderContainer;

    private LinearLayout mFooterContainer;

    public BaseRvAdapter(@NonNull Activity activity, @NonNull ArrayList<T> list) {
        this(activity, list, LinearLayout.VERTICAL);
    }

    public BaseRvAdapter(@NonNull Activity activity, @NonNull ArrayList<T> list, int orientation) {
        mActivity = activity;
        mList = list;
        mOrientation = orientation;
        mInflater = LayoutInflater.from(mActivity);
        mHeaderContainer = new LinearLayout(mActivity);
        mFooterContainer = new LinearLayout(mActivity);
        mHeaderContainer.setOrientation(orientation);
        mFooterContainer.setOrientation(orientation);
        // RecyclerView.LayoutParams are needed because each container is itself an item view. It
        // fills the width in vertical lists and the height in horizontal ones.
        mHeaderContainer.setLayoutParams(generateRecyclerViewLayoutParams());
        mFooterContainer.setLayoutParams(generateRecyclerViewLayoutParams());
    }

    private RecyclerView.LayoutParams generateRecyclerViewLayoutParams() {
        if (mOrientation == LinearLayout.VERTICAL) {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }


    /**
     * Keeps LinearLayout.LayoutParams given by the caller and replaces null or any other kind with
     * params that fill across the list and wrap along it.
     */
    private LinearLayout.LayoutParams adjustLinearLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams == null || !(layoutParams instanceof LinearLayout.LayoutParams)) {
            if (mOrientation == LinearLayout.VERTICAL) {
                return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        }
        return (LinearLayout.LayoutParams) layoutParams;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (VIEW_TYPE_HEADER == viewType) {
            // The header row needs no subclass holder, since the container already holds its
            // views.
            return new BaseRvHolder(getHeaderContainer());
        } else if (VIEW_TYPE_FOOTER == viewType) {
            return new BaseRvHolder(getFooterContainer());
        }
        return createHolder(parent, viewType);
    }

    @NonNull
    protected abstract VH createHolder(ViewGroup parent, int viewType);

    protected int getType(int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return VIEW_TYPE_HEADER;
        } else if (isFooterViewPos(position)) {
            return VIEW_TYPE_FOOTER;
        }
        // Example: with a header present, adapter position 3 asks getType for data position 2.
        return getType(position - getHeaderViewHolderCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows are not bound, because their content lives in the containers.
        if (isHeaderViewPos(position)) {
            return;
        }
        if (isFooterViewPos(position)) {
            return;
        }
        // Both calls get the data position, so listeners and bindHolder can index mList directly.
        setUpItemListener(holder, position - getHeaderViewHolderCount());
        bindHolder((VH) holder, position - getHeaderViewHolderCount());
    }

    protected abstract void bindHolder(VH holder, int position);

    private void setUpItemListener(final RecyclerView.ViewHolder holder, final int position) {

        // The position is captured at bind time. A row bound before a listener was registered
        // keeps no listener until it is bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read again on each click, so setting it to null later stops
                    // callbacks from rows already bound.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        return onItemLongClickListener.onItemLongClick(v, position);
                    }
                    // Returning false leaves the long click unhandled.
                    return false;
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        // Example: a header with views, an empty footer and 5 items give 1 + 0 + 5 = 6.
        return getHeaderViewHolderCount() + getFooterViewHolderCount() + getCount();
    }

    /**
     * Subclasses may override this to report more rows than mList holds; bindHolder then gets
     * positions past the end of the list.
     */
    protected int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /*
     *  使gridlayout的header和footer占一行
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The existing lookup is kept so data items still get the span sizes set before this
            // adapter was attached.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (VIEW_TYPE_HEADER == viewType) {
                        // Header and footer take the whole row, whatever the span count.
                        return gridLayoutManager.getSpanCount();
                    } else if (VIEW_TYPE_FOOTER == viewType) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        if (spanSizeLookup != null) {
                            return spanSizeLookup.getSpanSize(position);
                        }
                        return 1;
                    }
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Staggered grids have no span lookup, so the header and footer are made full-span through
        // their layout params instead.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {//瀑布流的处理
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    private boolean isHeaderViewPos(int position) {
        // Position 0 is the header only while the container has at least one child; otherwise it
        // is the first data item.
        return position == 0 && mHeaderContainer.getChildCount() > 0;

    }

    private boolean isFooterViewPos(int position) {
        // This depends on getItemCount and so on getCount. For example, with only a footer and no
        // items, position 0 is the footer.
        return position == getItemCount() - 1 && mFooterContainer.getChildCount() > 0;
    }

    public LinearLayout getHeaderContainer() {
        return mHeaderContainer;
    }

    public LinearLayout getFooterContainer() {
        return mFooterContainer;
    }

    public void removeHeaderView(@NonNull View v) {
        mHeaderContainer.removeView(v);
    }

    public void removeHeaderView(int index) {
        mHeaderContainer.removeViewAt(index);
    }

    public void removeAllHeaderViews() {
        mHeaderContainer.removeAllViews();
    }

    public void addHeaderView(@NonNull View v) {
        addHeaderView(v, -1);
    }

    public void addHeaderView(@NonNull View v, int index) {
        // The adapter is not notified here. Adding the first header or removing the last one
        // changes getItemCount, so the caller must notify the RecyclerView.
        mHeaderContainer.addView(v, index, adjustLinearLayoutParams(v.getLayoutParams()));
    }

    public void removeFooterView(@NonNull View v) {
        mFooterContainer.removeView(v);
    }

    public void removeFooterView(int index) {
        mFooterContainer.removeViewAt(index);
    }

    public void removeAllFooterViews() {
        mFooterContainer.removeAllViews();
    }

    public void addFootView(@NonNull View v) {
        addFootView(v, -1);
    }

    public void addFootView(@NonNull View v, int index) {
        // An index of -1 appends the view at the end of the container.
        mFooterContainer.addView(v, index, adjustLinearLayoutParams(v.getLayoutParams()));
    }

    public int getHeaderViewHolderCount() {
        // Returns 0 or 1, not the number of header views, because all of them share one row.
        return mHeaderContainer.getChildCount() > 0 ? 1 : 0;
    }

    public int getFooterViewHolderCount() {
        return mFooterContainer.getChildCount() > 0 ? 1 : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(View v, int position);
    }
}
