package com.valreto.android.vistazo.util;

import com.valreto.android.vistazo.model.Category;

import java.util.Comparator;

/**
 * Orders categories by their order value, lowest first.
 */
public class CategoryComparator implements Comparator<Category> {

    @Override
    public int compare(Category lhs, Category rhs) {
        return Long.compare(lhs.getOrder(), rhs.getOrder());
    }
}
