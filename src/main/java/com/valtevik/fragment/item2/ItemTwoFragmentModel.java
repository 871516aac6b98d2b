/*
 * Empty class with no fields or methods.
 */
package com.valtevik.fragment.item2;

public class ItemTwoFragmentModel {}
