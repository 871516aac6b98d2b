/*
 * Drawable that fills an oval with one colour and draws its text centred in white. Instances come
 * only from Builder.buildRound, and the text size is worked out from the bounds on every draw.
 */
package com.valtevik.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round badge of one colour with white text in its centre, sized to the view that shows it.
 */
public class TextDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    private TextDrawable(String text, int color) {
        super(new OvalShape());
        getPaint().setColor(color);
        // An intrinsic size of -1 means the drawable has no size of its own and takes whatever
        // bounds the view gives it.
        setIntrinsicWidth(-1);
        setIntrinsicHeight(-1);
        this.text = text;
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // Half the shorter side; 80 by 60 bounds give a text size of 30.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        // Subtracting half of descent plus ascent centres the glyphs vertically. With ascent -30
        // and descent 8, the baseline lands 11 pixels below centerY.
        canvas.drawText(text, bounds.centerX(), bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    public static class Builder {
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color);
        }
    }
}
