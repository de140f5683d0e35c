/*
 * Stand-in for the MultiLamp guide library (com.coderfolk.multilamp), which no registry here
 * serves. Written from the app's callers: build(targets) lays a dimmed layer over the activity
 * that marks one target view at a time with its shape and shows its text on the given side; each
 * tap moves on to the next target, and the layer removes itself after the last one.
 */
package com.coderfolk.multilamp.customView;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.coderfolk.multilamp.model.Target;

import java.util.ArrayList;

public class MultiLamp extends View {

    private final Activity activity;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ArrayList<Target> targets = new ArrayList<>();
    private int current;

    public MultiLamp(Activity activity) {
        super(activity);
        this.activity = activity;
        density = activity.getResources().getDisplayMetrics().density;
        dimPaint.setColor(0xCC000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(18 * density);
    }

    /** Shows the targets in order over the activity; an empty list shows nothing. */
    public void build(ArrayList<Target> targets) {
        if (targets == null || targets.isEmpty()) {
            return;
        }
        this.targets = targets;
        current = 0;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            current++;
            if (current >= targets.size()) {
                ((ViewGroup) getParent()).removeView(this);
            } else {
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Target target = targets.get(current);
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationInWindow(own);
        target.view.getLocationInWindow(at);
        float left = at[0] - own[0];
        float top = at[1] - own[1];
        RectF bounds = new RectF(left, top, left + target.view.getWidth(), top + target.view.getHeight());

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        RectF mark = target.shape.addTo(path, bounds, density);
        canvas.drawPath(path, dimPaint);
        drawMessage(canvas, target.message == null ? "" : target.message, target.side, mark);
    }

    private void drawMessage(Canvas canvas, String message, char side, RectF mark) {
        String[] lines = message.split("\n");
        float lineHeight = textPaint.getFontSpacing();
        float blockHeight = lineHeight * lines.length;
        float blockWidth = 0;
        for (String line : lines) {
            blockWidth = Math.max(blockWidth, textPaint.measureText(line));
        }
        float gap = 12 * density;
        float x;
        float y;
        switch (side) {
            case 't':
                x = mark.centerX() - blockWidth / 2;
                y = mark.top - gap - blockHeight;
                break;
            case 'l':
                x = mark.left - gap - blockWidth;
                y = mark.centerY() - blockHeight / 2;
                break;
            case 'r':
                x = mark.right + gap;
                y = mark.centerY() - blockHeight / 2;
                break;
            default:
                x = mark.centerX() - blockWidth / 2;
                y = mark.bottom + gap;
                break;
        }
        x = Math.max(gap, Math.min(x, getWidth() - gap - blockWidth));
        y = Math.max(gap, Math.min(y, getHeight() - gap - blockHeight));
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, y + lineHeight * i - textPaint.ascent(), textPaint);
        }
    }
}
