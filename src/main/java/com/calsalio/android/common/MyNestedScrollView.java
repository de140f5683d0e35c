/*
 * Lets a vertical nested scroll view leave sideways swipes to its children. Interception is
 * decided per gesture from the travel tracked since ACTION_DOWN, and otherwise the view also
 * claims gestures with two pointers down.
 */
package com.calsalio.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    private float mInitialMotionX;
    private float mInitialMotionY;

    private float xDistance, yDistance, lastX, lastY; private int slop;

    public MyNestedScrollView(Context context) {
        super(context);
        init(context);

    }

    /**
     * Every constructor calls this after super, so each instance reads the edge slop scaled for
     * its display density.
     */
    private void init(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context); slop =  vc.getScaledEdgeSlop();

    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Mostly horizontal drags are never intercepted, so they stay with the children.
        float curX, curY;

        switch (ev.getAction()) {
            // Travel adds up absolute steps, not net displacement. Moves of (+10,+3) then (-8,+2)
            // give x 18 and y 5, so the view declines even though the finger ended only 2px right.
            case MotionEvent.ACTION_DOWN: yDistance = xDistance = 0f; lastX = ev.getX(); lastY = ev.getY(); break; case MotionEvent.ACTION_MOVE: curX = ev.getX(); curY = ev.getY(); xDistance += Math.abs(curX - lastX); yDistance += Math.abs(curY -lastY); lastX = curX; lastY = curY; if(xDistance > yDistance)return false; } return super.onInterceptTouchEvent(ev) || ev.getPointerCount() == 2; } }
