/*
 * Stand-in for the MultiLamp guide library (com.coderfolk.multilamp), which no registry here
 * serves. Written from the app's callers: a rectangular hole over the target view's bounds, with
 * a small margin.
 */
package com.coderfolk.multilamp.shapes;

import android.graphics.Path;
import android.graphics.RectF;

public class Rectangle extends Shape {

    private static final float MARGIN_DP = 4;

    @Override
    public RectF addTo(Path path, RectF target, float density) {
        RectF area = new RectF(target);
        area.inset(-MARGIN_DP * density, -MARGIN_DP * density);
        path.addRect(area, Path.Direction.CW);
        return area;
    }
}
