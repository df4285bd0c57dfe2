package app.callbacks;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jaltaren.wuyou.activity.PayActivity;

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
        // Null emissions and a null payload return early; a wrong emitted type fails the cast.
        if (result == null) return;
        PayOrderData data = (PayOrderData) result.data;
        if (data == null) return;
    }

}
