/*
 * Shows category names in a RecyclerView, with one TextView row for each CategoryBean and at most
 * one row drawn as selected. onCreateViewHolder inflates item_sub_category into a holder.
 * onBindViewHolder writes the name and chooses the checked or unchecked style by comparing the
 * row's position with selectedPosition. Tapping a row stores its position in that shared field and
 * refreshes the whole list, so the styling always follows it.
 */
package com.jaltaren.wuyou.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltaren.wuyou.bean.CategoryBean;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter {
    public interface OnItemClickListener{
    }
    public ArrayList<CategoryBean> categories;
    public OnItemClickListener listener;
    /**
     * Starts at 0, so the first row shows the checked style until a row is tapped.
     */
    public int selectedPosition = 0;

    public static class SubCategoryViewHolder extends RecyclerView.ViewHolder{
        public TextView textView;
        public SubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.category_tv);
        }
    }

    @NonNull
    public SubCategoryViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Passing parent with false gives the row the parent's layout params but does not attach
        // it, because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_category, parent, false);
        SubCategoryViewHolder viewHolder = new SubCategoryViewHolder(itemView);

        return viewHolder;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind, and no categories.get call, ever runs.
        return categories == null ? 0 : categories.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SubCategoryViewHolder sub_holder = (SubCategoryViewHolder) holder;
        sub_holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. For example, tapping row 3 sets 3, and
                // the refresh then redraws row 0 as unchecked.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        sub_holder.textView.setText(categories.get(position).getName());
        // Both branches set the text color and background because holders are reused, and a
        // recycled row would otherwise keep the checked look.
        if(selectedPosition == position){
            sub_holder.textView.setTextColor(Color.parseColor("#ffffff"));
            sub_holder.textView.setBackgroundResource(R.drawable.shape_sub_category_bg_checked);
        }else {
            sub_holder.textView.setTextColor(Color.parseColor("#ff3f4644"));
            sub_holder.textView.setBackgroundResource(R.drawable.shape_sub_category_bg_unchecked);
        }
    }
}
