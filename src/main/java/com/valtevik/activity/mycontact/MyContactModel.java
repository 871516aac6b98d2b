/*
 * Empty interface the activity implements so it can pass itself to the presenter.
 */
package com.valtevik.activity.mycontact;

public interface MyContactModel {
}
