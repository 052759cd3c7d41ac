/*
 * A button that always draws its label with the medium-weight font asset from fonts/, whatever
 * typeface or style is requested.
 */
package com.telbedor.id.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class GothamMediumButton    extends AppCompatButton {

    public GothamMediumButton(Context context) {
        super(context);
    }

    public GothamMediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GothamMediumButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // There is no edit-mode check here, so the asset is loaded in the layout editor as well;
        // it is read on every call, and tf and style are ignored.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham-Medium.otf");
        super.setTypeface(typeface);
    }
}
