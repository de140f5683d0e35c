package com.calsalio.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helper for the catalog screens: finds what the user sees by its text. */
public final class CatalogViews {
    private CatalogViews() {
    }

    /** The visible TextView (a check box or radio button included) under root showing exactly text, or null. */
    public static TextView withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (a direct child of list) showing the text, or null. */
    public static View rowOf(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The view with the id in the same row as the text. */
    public static View inRowOf(ViewGroup list, String text, int id) {
        View row = rowOf(list, text);
        return row == null ? null : row.findViewById(id);
    }
}
