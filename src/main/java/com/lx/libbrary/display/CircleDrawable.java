/*
 * Drawable that paints a bitmap inside a circle. The bitmap reaches an anti-aliased Paint through
 * a clamping BitmapShader. Whenever the bounds change, the shader is rescaled to cover them and
 * the radius is recomputed, and draw then fills one circle at the bounds' midpoint.
 */
package com.lx.libbrary.display;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {

    protected final int borderWidth;

    protected float radius;
    protected final Paint paint;
    protected final BitmapShader shader;
    protected Bitmap bitmap;

    private float shift = 0;

    public CircleDrawable(Bitmap bitmap, int borderWidth) {
        this.borderWidth = borderWidth;
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShaderMatrix();
        updateRadius();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.width() / 2f, bounds.height() / 2f, radius, paint);
    }

    @Override
    public int getOpacity() {
        // Translucent because everything outside the circle is left transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    public void updateShaderMatrix() {
        Rect bounds = getBounds();
        if (bounds == null) return;

        Matrix matrix = new Matrix();
        float scaleX = (float) bounds.width() / bitmap.getWidth();
        float scaleY = (float) bounds.height() / bitmap.getHeight();
        // The larger factor makes the bitmap cover both sides: bounds 200x100 with a 100x100
        // bitmap give scaleX 2, scaleY 1, scale 2, a 200x200 image; no translation is applied, so
        // it starts at the top-left.
        float scale = scaleX > scaleY ? scaleX : scaleY;
        matrix.postScale(scale, scale);
        shader.setLocalMatrix(matrix);
    }

    public void updateRadius() {
        Rect bounds = getBounds();
        // Half the shorter side minus the border: bounds 200x100 with borderWidth 4 give 50 - 4 =
        // 46.
        radius = bounds.width() < bounds.height() ? bounds.width() / 2f - borderWidth : bounds.height() / 2f - borderWidth;
    }
}
