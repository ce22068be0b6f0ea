/*
 * Copies every remaining element of an iterator, or of a fresh iterator from an iterable, into a
 * new ArrayList in iteration order, leaving the iterator exhausted.
 */
package com.jalroria.android.reportlibrary.utils.list;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 由集合或迭代器生成ArrayList
 */
public class Lists {

    public static <E> ArrayList<E> newArrayList(Iterator<? extends E> elements) {
        ArrayList<E> list = new ArrayList<>();
        while (elements.hasNext()) {
            list.add(elements.next());
        }
        return list;
    }

    public static <E> ArrayList<E> newArrayList(Iterable<? extends E> elements) {
        return newArrayList(elements.iterator());
    }
}
