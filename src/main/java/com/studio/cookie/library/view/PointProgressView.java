/*
 * Shows a single progress image that setPosition switches between two drawables.
 */
package com.studio.cookie.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.studio.cookie.library.LibraryResources;

public class PointProgressView extends ViewBase {


    private ImageView progressImage;

    public PointProgressView(Context context) {
        super(context);
        initView();
    }

    public PointProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors call this, so progressImage is never null after construction. It starts on
     * the first-step drawable.
     */
    private void initView() {
        LayoutParams wrapParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        progressImage = new ImageView(getContext());
        progressImage.setImageResource(LibraryResources.drawable.ic_jindu2_1);
        addView(progressImage, wrapParams);

    }

    /**
     * Only 1 and 2 change the image. Any other value leaves the current image in place.
     */
    public void setPosition(int position) {
        switch (position) {
            case 1:
                progressImage.setImageResource(LibraryResources.drawable.ic_jindu2_1);
                break;
            case 2:
                progressImage.setImageResource(LibraryResources.drawable.ic_jindu2_2);
                break;
        }
    }
}
