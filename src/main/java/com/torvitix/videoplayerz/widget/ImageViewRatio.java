/*
 * An image view that, when both aspect ratio attributes are positive, takes one side from the
 * parent's measure spec and derives the other from the ratio before normal measuring. Attributes
 * are read once, at construction. The orientation attribute picks which side is given.
 */
package com.torvitix.videoplayerz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.config.R;

/**
 * Hỗ trợ set 1 thuộc tính dài or rộng
 * rồi sau đó tính lại cái còn lại
 */

public class ImageViewRatio extends AppCompatImageView {
    private static final int orientationWidth = 0;
    private static final int orientationHeight = 1;

    private float widthRatio;
    private float heightRatio;
    private int orientation;

    /**
     * When the view is created from code, the ratios stay 0f, so onMeasure skips ratio sizing.
     */
    public ImageViewRatio(Context context) {
        super(context);
    }

    public ImageViewRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public ImageViewRatio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attributeSet) {
        TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.ImageViewRatio);
        // The -1 default leaves ratio sizing off.
        widthRatio = array.getFloat(R.styleable.ImageViewRatio_aspectRatioWidth, -1f);
        heightRatio = array.getFloat(R.styleable.ImageViewRatio_aspectRatioHeight, -1f);
        // Defaults to width-driven sizing; any value other than 0 makes height the given side.
        orientation = array.getInt(R.styleable.ImageViewRatio_aspectOrientation, orientationWidth);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio > 0 && heightRatio > 0) {
            int width, height;
            if (orientation == orientationWidth) {
                width = View.MeasureSpec.getSize(widthMeasureSpec);
                // Example: width 300 with ratio 16:9 gives (300 / 16) * 9 = 168.75, truncated to
                // 168.
                height = (int) ((width / widthRatio) * heightRatio);
            } else {
                height = View.MeasureSpec.getSize(heightMeasureSpec);
                width = (int) ((height / heightRatio) * widthRatio);
            }

            // Both sides are forced to EXACTLY, so the view takes these sizes whatever the
            // original spec modes were.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        }
        super.onMeasure(widthMeasureSpec,
                heightMeasureSpec);
    }
}
