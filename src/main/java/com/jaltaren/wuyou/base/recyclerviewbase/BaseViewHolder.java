/*
 * Row holder for BaseQuickAdapter. The adapter creates it and sets adapter, and convert then fills
 * the row through getView, setText, setVisible and addOnClickListener. The setters return the
 * holder so calls can be chained.
 */
package com.jaltaren.wuyou.base.recyclerviewbase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of BaseQuickAdapter with helpers that find and fill its child views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public <T extends View> T getView(int viewId) {
        // Unchecked cast: asking for the wrong type throws ClassCastException where the result is
        // used, and an id missing from the row gives null.
        return (T) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * A hidden view keeps its space (INVISIBLE).
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Taps on this child view go to the adapter's onItemChildClickListener with the row position.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.onItemChildClickListener != null) {
                    // The position is read at tap time. adapter must be set before any tap, which
                    // onCreateViewHolder does.
                    adapter.onItemChildClickListener.onItemChildClick(adapter, v, getLayoutPosition());
                }
            }
        });
        return this;
    }
}
