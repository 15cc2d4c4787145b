/*
 * A RelativeLayout subclass exposing the code and XML constructors for the views that extend it.
 */
package com.studio.cookie.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ViewBase extends RelativeLayout {

    public ViewBase(Context context) {
        super(context);
    }

    public ViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
