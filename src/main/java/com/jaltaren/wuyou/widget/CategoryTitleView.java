/*
 * Tab title whose text child, looked up once inflation ends, follows the container's selected
 * state and shows one of two fixed labels picked by position.
 */
package com.jaltaren.wuyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hh.wallpaper.tutu.R;

public class CategoryTitleView extends LinearLayout {


    public TextView titleText;

    public CategoryTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // titleText stays null until this runs, so setSelected and setType depend on inflation
        // having finished.
        titleText = findViewById(R.id.textView);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        titleText.setSelected(selected);
    }

    public void setType(int position) {
        // Position 0 picks the first label; any other value, negatives included, picks the second.
        titleText.setText(position==0?"动态壁纸":"静态壁纸");
    }
}
