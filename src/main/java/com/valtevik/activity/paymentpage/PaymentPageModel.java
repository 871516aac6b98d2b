package com.valtevik.activity.paymentpage;

/**
 * Empty type the presenter receives; it declares no callbacks.
 */
public interface PaymentPageModel {
}
