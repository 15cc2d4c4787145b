/*
 * Shows a blurred, tinted copy of a bitmap. A full-size image view sits under a full-size overlay
 * view. setBlurBackground pads the bitmap with a border in the overlay color and blurs it with
 * RenderScript. It then puts the result in the image view and tints the overlay with that color at
 * half alpha.
 */
package com.studio.cookie.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BlurView extends RelativeLayout {

    private ImageView imageView;
    private View overlayView;

    private Context context;


    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();


    }

    /**
     * Blurs in place: the output allocation is copied back into the same bitmap, which is then
     * returned. The U8_4 element expects four bytes per pixel. A new RenderScript context is
     * created and destroyed on each call.
     */
    private Bitmap blur(Bitmap bitmap) {
        final RenderScript rs = RenderScript.create(context);
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation input = Allocation.createFromBitmap(rs, bitmap);
        final Allocation output = Allocation.createFromBitmap(rs, bitmap);
        script.setInput(input);
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        script.setRadius(25f);
        script.forEach(output);
        output.copyTo(bitmap);
        rs.destroy();
        return bitmap;
    }

    /**
     * Both children fill the parent, and the overlay is added second, so it draws over the image.
     */
    private void initViews() {
        imageView = new ImageView(context);

        LayoutParams fillParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(imageView, fillParams);


        overlayView = new View(context);

        addView(overlayView, fillParams);


    }

    /**
     * Adds a 50-pixel border on each side, filled with color. For example, a 200x100 bitmap
     * becomes 300x200. The blur then fades the edges into that color rather than cutting them off.
     */
    private Bitmap padBitmap(Bitmap original, int color) {
        int offsetX = 50;
        int offsetY = 50;
        Bitmap.Config config = original.getConfig();
        Bitmap newBitmap = Bitmap.createBitmap(offsetX * 2 + original.getWidth(),
                offsetY * 2 + original.getHeight(), config);
        Canvas paddedCanvas = new Canvas(newBitmap);
        paddedCanvas.drawColor(color); // could be transparent too
        paddedCanvas.drawBitmap(original, offsetX, offsetY, null);
        return newBitmap;
    }

    public void setBlurBackground(Bitmap background, int overlayColor) {
        Bitmap paddedBitmap = padBitmap(background, overlayColor);
        Bitmap blurBitmap = blur(paddedBitmap);
        // The layout background is given the same color.
        this.setBackgroundColor(overlayColor);
        imageView.setImageBitmap(blurBitmap);

        overlayView.setBackgroundColor(overlayColor);
        // The half-transparent overlay tints the blurred image.
        overlayView.setAlpha(0.5f);

    }
}
