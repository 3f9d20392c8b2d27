/*
 * GridView whose height grows to fit every row instead of scrolling inside a limited height.
 */
package com.lx.libbrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScolGridView extends GridView {

    public NoScolGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoScolGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScolGridView(Context context) {
        super(context);
    }
    /**
     * 重写方法设置高度全部展开
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 (536870911) fits the 30 size bits below the 2 mode bits of a
        // MeasureSpec; with AT_MOST, GridView measures the height of all rows up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }
}
