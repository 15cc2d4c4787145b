/*
 * Replacement, written for this project: the pattern-lock view under the obfuscated name that
 * PatternWidget extends.
 */
package com.a.a;

import android.content.Context;
import android.util.AttributeSet;

import com.patternlock.view.PatternLockView;

public class a_2 extends PatternLockView {

    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
