/*
 * Base of the app's lists. Screens pass the first page to the constructor or to setNewData and
 * append later pages with addData. Between pages, loadMoreEnable and loading decide whether
 * binding the last row asks for more. The page handler must call loadMoreComplete after each
 * request, or requests stop. It must also call setEnableLoadMore(false) on the last page, or
 * requests keep coming.
 */
package com.jaltaren.wuyou.base.recyclerviewbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list adapter: every row is layoutResId, filled by convert from the item at its
 * position in data. A row tap goes to onItemClickListener, a tap on a child view registered with
 * BaseViewHolder.addOnClickListener to onItemChildClickListener. While load-more is enabled,
 * binding the last row asks onLoadMoreListener for the next page once, until loadMoreComplete.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Taken from the parent when the first row is made; it is null before that.
     */
    public Context mContext;
    public int layoutResId;
    public List<T> data;
    public OnItemClickListener onItemClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public OnLoadMoreListener onLoadMoreListener;
    public RecyclerView recyclerView;
    public boolean loadMoreEnable;
    /**
     * True from the moment a request is posted until loadMoreComplete, so rebinding the last row
     * in between asks for nothing more.
     */
    public boolean loading;

    /**
     * A null list starts as an empty one.
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        int start = data.size();
        data.addAll(newData);
        // a list emptied without notice (a refresh clearing getData()) is redrawn whole
        if (start == 0) notifyDataSetChanged(); else notifyItemRangeInserted(start, newData.size());
    }

    /**
     * Enables load-more; recyclerView runs the listener after the current layout pass.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.onLoadMoreListener = listener;
        // Must be non-null, as onBindViewHolder posts the request through it.
        this.recyclerView = recyclerView;
        this.loadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Every row is made here as a plain BaseViewHolder. adapter is set so the row's child taps
        // can reach this adapter's listeners.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getLayoutPosition is read at tap time, so rows moved by later inserts report
                    // their current place.
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, data.get(position));
        // With 20 rows, only binding position 19 can ask for more, and only when load-more is
        // enabled, idle, and a listener is set.
        if (position == data.size() - 1 && loadMoreEnable && !loading && onLoadMoreListener != null) {
            loading = true;
            // The listener may change data, which RecyclerView does not allow while it is binding.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }
}
