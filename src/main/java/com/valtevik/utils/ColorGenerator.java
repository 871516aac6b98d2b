/*
 * Maps any int key onto a fixed list of ten colours by index.
 */
package com.valtevik.utils;

import java.util.Arrays;
import java.util.List;

/**
 * A fixed palette; the same key always gives the same colour.
 */
public class ColorGenerator {
    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb,
            0xff64b5f6, 0xff4db6ac, 0xff81c784, 0xffff8a65, 0xffa1887f));

    private final List<Integer> colors;

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int key) {
        // The index is the absolute key modulo the list size; for example, key -12 gives 12 % 10 =
        // 2, the third colour.
        return colors.get(Math.abs(key) % colors.size());
    }
}
