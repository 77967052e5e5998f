// Stand-in for ShapeView's ShapeLinearLayout, which no registry here serves: the plain LinearLayout, without the shape attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {
    /**
     * Only the two-argument constructor exists, unlike the library.
     */
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
