/*
 * Generic base for full-screen RecyclerView pagers. onCreateViewHolder asks the subclass for a
 * holder, and onBindViewHolder hands it the list item at that position as a plain Object for the
 * subclass to cast.
 */
package com.jaltaren.wuyou.adapter.video;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Full-page pager adapter: subclasses make a page with createViewHolder() and fill it with
 * bindViewHolder(holder, item, position).
 */
public abstract class BaseRecAdapter extends RecyclerView.Adapter<BaseRecViewHolder> {
    /**
     * The given list is kept, not copied, so changes to it show only after the adapter is
     * notified.
     */
    public List<?> list;

    public BaseRecAdapter(List<?> list) {
        this.list = list;
    }

    public abstract BaseRecViewHolder createViewHolder();

    public abstract void bindViewHolder(BaseRecViewHolder holder, Object data, int position);

    /**
     * A page inflated without a parent gets RecyclerView layout params here, so bindViewHolder can
     * set its height.
     */
    @NonNull
    @Override
    public BaseRecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecViewHolder holder = createViewHolder();
        // A holder that already has params keeps them; only a bare view is made to fill the
        // RecyclerView in both directions.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecViewHolder holder, int position) {
        bindViewHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
