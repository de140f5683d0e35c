/*
 * Stand-in for the MultiLamp guide library (com.coderfolk.multilamp), which no registry here
 * serves. Written from the app's callers: one step of the guide, the view to mark, its text, the
 * side of the mark the text goes on ('t' top, 'b' bottom, 'l' left, 'r' right) and the shape.
 */
package com.coderfolk.multilamp.model;

import android.view.View;

import com.coderfolk.multilamp.shapes.Shape;

public class Target {

    public final View view;
    public final String message;
    public final char side;
    public final Shape shape;

    public Target(View view, String message, char side, Shape shape) {
        this.view = view;
        this.message = message;
        this.side = side;
        this.shape = shape;
    }
}
