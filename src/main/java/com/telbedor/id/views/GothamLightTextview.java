/*
 * A text view that always draws with the light font asset from fonts/, whatever typeface or style
 * is requested.
 */
package com.telbedor.id.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class GothamLightTextview extends AppCompatTextView {

    public GothamLightTextview(Context context) {
        super(context);
    }

    public GothamLightTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GothamLightTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // In edit mode nothing is set, so the preview keeps the default font; otherwise the asset
        // is loaded on each call, and the tf and style arguments are ignored.
        if(!isInEditMode()) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham-Light.ttf");
            super.setTypeface(typeface);
        }
    }
}
