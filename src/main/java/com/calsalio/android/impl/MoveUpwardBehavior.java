/*
 * A CoordinatorLayout behavior that ties its child to a Snackbar. layoutDependsOn makes the
 * Snackbar the dependency, onDependentViewChanged moves the child by the Snackbar's visible
 * height, and onDependentViewRemoved eases it back.
 */
package com.calsalio.android.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Moves the attached view upward so it stays visible while a Snackbar is shown.
 */
public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {
    public MoveUpwardBehavior() {
    }

    /**
     * CoordinatorLayout uses this two-argument constructor when the behavior is named in layout
     * XML.
     */
    public MoveUpwardBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // CoordinatorLayout only reports moves and removals of views accepted here, so other
        // siblings never shift the child.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The Snackbar's top edge relative to its rest position, clamped so the child never moves
        // down. Example: translationY 40 and height 120 gives -80.
        float translationY = Math.min(0, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
        ViewCompat.setTranslationY(child, translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Animates back to 0 instead of snapping, since the Snackbar no longer drives the
        // position.
        ViewCompat.animate(child).translationY(0).start();
    }
}
