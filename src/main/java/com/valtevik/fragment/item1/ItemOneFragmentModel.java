/*
 * Callbacks ItemOneFragment implements for its presenter: one that takes a Contact and one with no
 * arguments.
 */
package com.valtevik.fragment.item1;

import com.valtevik.network.model.Contact;

public interface ItemOneFragmentModel {
    void nextPage(Contact singleItem);

    void changepage();
}
