/*
 * Callback the change-password presenter uses to report a validation message.
 */
package com.valtevik.activity.changepass;

public interface ChangePassModel {
	void onError(String message);
}
