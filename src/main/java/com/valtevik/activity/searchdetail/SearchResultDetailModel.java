/*
 * Callback the detail presenter uses to ask its screen to share the four detail strings.
 */
package com.valtevik.activity.searchdetail;

public interface SearchResultDetailModel {
    void shareClick(String name, String email, String gender, String lga);
}
