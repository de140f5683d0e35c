/*
 * Stand-in for the MultiLamp guide library (com.coderfolk.multilamp), which no registry here
 * serves. Written from the app's callers: the common type of Circle and Rectangle, the marks
 * that a Target's hole in the overlay takes.
 */
package com.coderfolk.multilamp.shapes;

import android.graphics.Path;
import android.graphics.RectF;

public abstract class Shape {

    /**
     * Adds this shape around the target's bounds (overlay coordinates, pixels) to the path and
     * returns the area it covers, next to which the target's text is put.
     */
    public abstract RectF addTo(Path path, RectF target, float density);
}
