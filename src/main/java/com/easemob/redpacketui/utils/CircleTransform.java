/*
 * A Picasso transformation that takes the centred square of the image and paints it as a circle on
 * a new, transparent ARGB_8888 bitmap.
 */
package com.easemob.redpacketui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 圆形头像：取图片中间的正方形裁成圆
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // The shorter side sets the square, e.g. a 200×300 image gives 200.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source so its centre lines up with the square's centre. For 200×300 the
        // offset is (0, -50), so source rows 50 to 249 are drawn.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        // Anti-aliasing smooths the circle's edge, and pixels outside the circle stay transparent.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        new Canvas(output).drawCircle(radius, radius, radius, paint);
        // Picasso requires a transformation that returns a new bitmap to recycle the source, so
        // source must not be used after this line.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso puts this key into its cache key, and because it is one constant, every
        // CircleTransform result is cached the same way.
        return "circle";
    }
}
