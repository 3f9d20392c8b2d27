/*
 * Displays a loaded bitmap as a circle: display wraps it in a CircleDrawable with the configured
 * border inset and sets that on the image view, accepting only ImageViewAware targets.
 */
package com.lx.libbrary.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class CircleBitmapDisplayer implements BitmapDisplayer {

    /**
     * Pixels taken off the circle's radius; 0, the default, gives a circle touching the shorter
     * side of the bounds.
     */
    protected final int borderWidth;

    /**
     * 绘制圆形位图
     */
    public CircleBitmapDisplayer() {
        this(0);
    }

    /**
     * 绘制有边界的圆形位图
     *
     * @param borderWidth 边界大小
     */
    public CircleBitmapDisplayer(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Any other ImageAware kind fails with IllegalArgumentException and receives no drawable.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageDrawable(new CircleDrawable(bitmap, borderWidth));
    }
}
