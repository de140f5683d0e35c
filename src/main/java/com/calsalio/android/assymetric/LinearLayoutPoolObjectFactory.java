/*
 * Supplies new LinearLayout instances, each built from the single Context given at construction,
 * through the PoolObjectFactory contract.
 */
package com.calsalio.android.assymetric;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutPoolObjectFactory implements PoolObjectFactory<LinearLayout> {
    private final Context context;

    public LinearLayoutPoolObjectFactory(Context context) {
        this.context = context;
    }

    @Override public LinearLayout createObject() {
        return new LinearLayout(context, null);
    }
}
