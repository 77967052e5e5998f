// Stand-in for ShapeView's ShapeRelativeLayout, which no registry here serves: the plain RelativeLayout, without the shape attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout {
    /**
     * Only the two-argument constructor exists, unlike the library.
     */
    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
