/*
 * Stand-in for the MultiLamp guide library (com.coderfolk.multilamp), which no registry here
 * serves. Written from the app's callers: a round hole of the given radius (dp) centred on the
 * target view.
 */
package com.coderfolk.multilamp.shapes;

import android.graphics.Path;
import android.graphics.RectF;

public class Circle extends Shape {

    private final float radius;

    public Circle(float radius) {
        this.radius = radius;
    }

    @Override
    public RectF addTo(Path path, RectF target, float density) {
        float r = radius * density;
        path.addCircle(target.centerX(), target.centerY(), r, Path.Direction.CW);
        return new RectF(target.centerX() - r, target.centerY() - r, target.centerX() + r, target.centerY() + r);
    }
}
