/*
 * A RelativeLayout that, when both ratio attributes are positive, keeps that aspect ratio by
 * taking one side from the parent's spec and computing the other. It then lays out its children
 * within those exact sizes. Attributes are read once, in the constructors that take them.
 */
package com.torvitix.videoplayerz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.config.R;

public class RelativeLayoutRatio extends RelativeLayout {
    private static final int orientationWidth = 0;
    private static final int orientationHeight = 1;

    private float widthRatio;
    private float heightRatio;
    private int orientation;

    /**
     * Without attributes the ratios stay 0f, and the layout measures as a plain RelativeLayout.
     */
    public RelativeLayoutRatio(Context context) {
        super(context);
    }

    public RelativeLayoutRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public RelativeLayoutRatio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attributeSet) {
        // Reads the FrameLayoutRatio styleable, so layouts set these attributes under that
        // declaration.
        TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.FrameLayoutRatio);
        widthRatio = array.getFloat(R.styleable.FrameLayoutRatio_aspectRatioWidth, -1f);
        heightRatio = array.getFloat(R.styleable.FrameLayoutRatio_aspectRatioHeight, -1f);
        // Orientation 0 makes width the given side; any other value makes height the given side.
        orientation = array.getInt(R.styleable.FrameLayoutRatio_aspectOrientation, orientationWidth);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio > 0 && heightRatio > 0) {
            int width, height;
            if (orientation == orientationWidth) {
                width = View.MeasureSpec.getSize(widthMeasureSpec);
                height = (int) ((width / widthRatio) * heightRatio);
            } else {
                height = View.MeasureSpec.getSize(heightMeasureSpec);
                // Example: height 200 with ratio 4:3 gives (200 / 3) * 4 = 266.67, truncated to
                // 266. A parent size of 0 yields 0 on both sides.
                width = (int) ((height / heightRatio) * widthRatio);
            }

            // The EXACTLY specs go into RelativeLayout's own measuring, so the children are
            // measured against the computed box.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        }
        super.onMeasure(widthMeasureSpec,
                heightMeasureSpec);
    }
}
