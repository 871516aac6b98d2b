/*
 * Holds a title and a body text, both set once in the constructor and read back through the two
 * getters.
 */
package com.valtevik.activity.Pricing.model;

public class CardItem {

    private String mTitle;
    private String mText;

    public CardItem(String title, String text) {
        mTitle = title;
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

}
