/*
 * Callback that receives a message id as a string.
 */
package com.valtevik.activity.creditreport;

public interface CheckCreditModel {
    void setid(String messageId);
}
