/*
 * Plain holder for BaseRecAdapter pages; callers find child views on itemView themselves.
 */
package com.jaltaren.wuyou.adapter.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A page of BaseRecAdapter.
 */
public class BaseRecViewHolder extends RecyclerView.ViewHolder {
    public BaseRecViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
