/*
 * Payment option whose content area and check mark follow the view's selected state, and whose
 * icon and label come from a position: 0 picks one method, any other value the other. Child views
 * are looked up once inflation finishes.
 */
package com.jaltaren.wuyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hh.wallpaper.tutu.R;

public class PayButtonView extends LinearLayout {

    public ImageView checkedImage;
    public LinearLayout contentLayout;

    public PayButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        iconImage = (ImageView) findViewById(R.id.imageView);
        labelText = (TextView) findViewById(R.id.textView);
        // This id comes from a different R class, so the inflated layout must contain that
        // library's view.
        checkedImage = (ImageView) findViewById(com.hhjz.adlib.R.id.img_checked);
        contentLayout = findViewById(R.id.rl_content);
    }

    public TextView labelText;
    public ImageView iconImage;

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Both children are found in onFinishInflate; before that they are null and this call
        // would throw.
        contentLayout.setSelected(selected);
        checkedImage.setSelected(selected);
    }

    public void setType(int position) {
        iconImage.setImageResource(position==0?R.drawable.icon_pay_wx:R.drawable.icon_pay_ali);
        labelText.setText(position==0?"微信":"支付宝");
    }
}
