/*
 * Observes the pay screen's package data. When a non-null result arrives, it appends the offered
 * prices to activity.priceList and shows each one as a "￥" label in activity.gv_product.
 */
package app.callbacks;

import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jaltaren.wuyou.activity.PayActivity;
import com.jaltaren.wuyou.bean.PackageBean;

import java.util.ArrayList;

import app.common.data.live.LiveDataResult;
import app.net.PayOrderData;

public class PayResultObserver implements Observer {

    public final PayActivity activity;

    public PayResultObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        LiveDataResult result = (LiveDataResult) o;
        // Either a null result or null data inside it returns without touching the list or grid.
        if (result == null) return;
        PayOrderData data = (PayOrderData) result.data;
        if (data == null) return;
        // The packages are kept and shown in the grid, one price each.
        activity.priceList.addAll(((PackageBean) data.data).config.price);
        ArrayList<String> prices = new ArrayList<>();
        // Labels are built in priceList order, so grid position i matches priceList.get(i).
        for (PackageBean.ConfigBean.PriceBean price : activity.priceList) {
            prices.add("￥" + price.price);
        }
        // A new ArrayAdapter replaces the grid's adapter on every call.
        activity.gv_product.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, prices));
    }

}
