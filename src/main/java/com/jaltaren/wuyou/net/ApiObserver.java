/*
 * Filters LiveData replies: null results, missing data and unsuccessful replies are dropped
 * without any callback, so subclasses see successes only.
 */
package com.jaltaren.wuyou.net;

import androidx.lifecycle.Observer;

import app.common.data.live.LiveDataResult;
import app.net.PayOrderData;

/**
 * Observes a LiveData endpoint of ApiClient and hands a successful reply to onSuccess.
 */
public abstract class ApiObserver<T> implements Observer<LiveDataResult<PayOrderData<T>>> {

    public abstract void onSuccess(PayOrderData<T> resultData);

    @Override
    public void onChanged(LiveDataResult<PayOrderData<T>> result) {
        if (result != null && result.data != null && result.data.isSuccess()) {
            onSuccess(result.data);
        }
    }
}
