package com.valtevik.activity.Pricing.model;

/**
 * Holds a card's title and text as plain strings, set once when the card is built.
 */
public class CardItem {

    private String mTitleResource;
    private String mTextResource;

    public CardItem(String title, String text) {
        mTitleResource = title;
        mTextResource = text;
    }

    public String getText() {
        return mTextResource;
    }

    public String getTitle() {
        return mTitleResource;
    }

}
