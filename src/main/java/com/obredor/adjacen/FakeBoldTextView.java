/*
 * Text view whose paint draws synthetic bold strokes, so its text looks bold even in a font
 * without a bold weight.
 */
package com.obredor.adjacen;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FakeBoldTextView extends AppCompatTextView {
    public FakeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }
}
