package com.studio.cookie.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.studio.cookie.library.LibraryResources;
import com.studio.cookie.library.b.Analytics;

/**
 * Holds a lock image and an unlock image with one of them visible at a time; the locked flag
 * decides which one stays visible after an animated swap.
 */
public class LockButtonWidget extends RelativeLayout {
    private ImageView lockImage, unlockImage;
    private boolean locked;

    /**
     * @param context
     *            the android activity context
     */
    public LockButtonWidget(Context context) {
        super(context);
        inflateLayout();
        // Not inflated from XML, so onFinishInflate would not run on its own.
        onFinishInflate();
    }

    /**
     * @param context
     *            the android activity context
     */
    public LockButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();

    }

    /**
     * @param first
     *            the view that will be sliding out
     * @param firstValue
     *            the value this animation will slide
     * @param second
     *            the view that will be sliding in
     * @param secondValue
     *            the value this animation will slide
     */
    private void animateSwap(final View first, float firstValue, final View second,
            float secondValue) {
        // Vertical slide only: positive values move down and negative values move up. With a
        // height of 0 before layout, only the fade is seen.
        TranslateAnimation firstSlide = new TranslateAnimation(0, 0, 0, firstValue);
        firstSlide.setDuration(150);
        firstSlide.setFillAfter(true);
        // fade out
        AlphaAnimation firstAplha = new AlphaAnimation(1.0f, 0.0f);
        firstAplha.setDuration(300);
        firstAplha.setFillAfter(true);
        // set animation for firstSliding
        AnimationSet firstAnimate = new AnimationSet(true);
        firstAnimate.addAnimation(firstSlide);
        firstAnimate.addAnimation(firstAplha);

        // set animation for secondSliding
        TranslateAnimation secondSlide = new TranslateAnimation(0, 0, secondValue, 0);
        secondSlide.setDuration(150);
        // The 80 ms offset (120 - 40) starts the incoming slide while the outgoing one is still
        // running: the first slide ends at 150 ms and the second runs from 80 to 230 ms.
        secondSlide.setStartOffset(120 - 40);

        AlphaAnimation secondAnimation = new AlphaAnimation(0.0f, 1.0f);
        secondAnimation.setDuration(300);
        secondAnimation.setStartOffset(120 - 40);

        AnimationSet secondAnimate = new AnimationSet(true);
        secondAnimate.addAnimation(secondSlide);
        secondAnimate.addAnimation(secondAnimation);

        first.startAnimation(firstAnimate);
        second.startAnimation(secondAnimate);
        // Reads locked, so callers must set it before calling this.
        if (!locked) {
            showUnlockImage();
        } else {
            showLockImage();
        }
    }

    private void showLockImage() {
        unlockImage.setVisibility(View.GONE);
        lockImage.setVisibility(View.VISIBLE);

    }

    private void showUnlockImage() {
        unlockImage.setVisibility(View.VISIBLE);

        lockImage.setVisibility(View.GONE);
        // Fires on every call, whether from the animated path or from setUnlock(false).
        Analytics.trackEvent("--------unlock-------", "----------------" + locked);
    }

    public void inflateLayout() {
        LayoutInflater li = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated views become children of this widget.
        li.inflate(LibraryResources.layout.layout_item_lock_button, this, true);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lockImage = (ImageView) findViewById(LibraryResources.id.lock_image);
        unlockImage = (ImageView) findViewById(LibraryResources.id.unlock_image);

        // Starts in the lock state, while locked is still false.
        lockImage.setVisibility(View.VISIBLE);
        unlockImage.setVisibility(View.GONE);

    }

    /**
     * turn on lock mode
     * 
     * @param lock
     *            animate to the lock image if true, otherwise show it directly
     */
    public void setLock(boolean lock) {
        if (lock) {
            // Set before animateSwap because that method reads it to pick the final image.
            locked = true;
            animateSwap(unlockImage, getHeight(), lockImage, -getHeight());
        } else {
            // Shows the lock image without animation and leaves locked unchanged.
            showLockImage();
        }
    }

    /**
     * turn off lock mode
     * 
     * @param unlock
     *            animate to the unlock image if true, otherwise show it directly
     */
    public void setUnlock(boolean unlock) {
        if (unlock) {
            locked = false;
            // The lock image slides up as the unlock image comes in from above.
            animateSwap(lockImage, -getHeight(), unlockImage, getHeight());
        } else {
            showUnlockImage();
        }
    }
}
