package com.studio.cookie.library.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.patternlock.view.PatternLockView;
import com.studio.cookie.library.LibraryResources;

/**
 * <h1>PatternWidget</h1>
 * <p>
 * Pattern view that applies the library's pattern colors.
 */
public class PatternWidget extends PatternLockView {

    /**
     * 
     * @param context
     *            {@link Context}
     */
    public PatternWidget(Context context) {
        super(context);
        applyPatternColors();
    }

    /**
     * 
     * @param context
     *            {@link Context}
     * @param attrs
     *            {@link AttributeSet}
     */
    public PatternWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the superclass constructor, so these colors are the last ones set during
        // construction.
        applyPatternColors();
    }

    /**
     * 
     * @param context
     *            {@link Context}
     * @param attrs
     *            {@link AttributeSet}
     * @param defStyle
     *            {@link Integer}
     */
    public PatternWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyPatternColors();
    }

    /**
     * apply all colors for pattern
     */
    public void applyPatternColors() {

        Resources resources = getContext().getResources();
        // The single-argument getColor uses the app's resources without a theme.
        setDotColor(resources.getColor(LibraryResources.color.libraryPatternDotColor));
        setCircleColor(resources.getColor(LibraryResources.color.libraryPatternCirlColor));
        setPathColor(resources.getColor(LibraryResources.color.libraryPatternPathColor));
    }

}
