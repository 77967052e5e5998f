// Stand-in for ShapeView's ShapeTextView, which no registry here serves: the plain TextView, without the shape attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView {
    /**
     * Only the two-argument constructor exists, unlike the library.
     */
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
