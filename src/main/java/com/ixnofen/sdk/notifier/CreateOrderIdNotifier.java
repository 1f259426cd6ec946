/*
 * Receives the created JZOrder, or a failure code and cause.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.order.JZOrder;

/**
 * 创建订单结果
 */
public interface CreateOrderIdNotifier {

    void onSuccess(JZOrder jzOrder);

    void onFailed(int code, Throwable t);
}
