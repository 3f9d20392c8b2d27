/*
 * A compound view for the title bar. The constructor inflates rp_title_bar into itself and keeps
 * references to its four parts, and the setters only forward title text, visibility or click
 * listeners to those parts. Only the left area and the right text area take listeners; the right
 * image area can only be shown or hidden.
 */
package com.easemob.redpacketui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.redpacketui.R;

/**
 * 红包标题栏：左侧返回，中间标题，右侧图片或文字(关闭)
 */
public class RPTitleBar extends RelativeLayout {

    private TextView titleText;
    private View leftLayout;
    private View rightImageLayout;
    private View rightTextLayout;

    /**
     * This two-argument constructor is the one used when the bar is declared in a layout file.
     */
    public RPTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as the parent and attached to it, so the ids below are looked up
        // among its own children.
        LayoutInflater.from(context).inflate(R.layout.rp_title_bar, this);
        titleText = (TextView) findViewById(R.id.rp_title_text);
        leftLayout = findViewById(R.id.rp_title_left);
        rightImageLayout = findViewById(R.id.rp_title_right_image);
        rightTextLayout = findViewById(R.id.rp_title_right_text);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightImageLayoutVisibility(int visibility) {
        rightImageLayout.setVisibility(visibility);
    }

    public void setRightTextLayoutVisibility(int visibility) {
        rightTextLayout.setVisibility(visibility);
    }

    public void setRightTextLayoutClickListener(OnClickListener listener) {
        rightTextLayout.setOnClickListener(listener);
    }
}
