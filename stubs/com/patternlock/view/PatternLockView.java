/*
 * Replacement, written for this project, of the pattern-lock library's view, which no registry
 * serves under this name: a 3x3 grid of dots that one finger joins into a pattern.
 */
package com.patternlock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    public interface OnPatternStartListener {
        void onPatternStart();
    }

    public interface OnPatternDetectedListener {
        void onPatternDetected();
    }

    // The dots drawn, in order; dot n is in row n / 3 and column n % 3.
    private final List<Integer> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotColor = Color.GRAY;
    private int circleColor = Color.BLUE;
    private int pathColor = Color.BLUE;
    private OnPatternStartListener startListener;
    private OnPatternDetectedListener detectedListener;
    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            pattern.clear();
            invalidate();
        }
    };

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPatternStartListener(OnPatternStartListener listener) {
        startListener = listener;
    }

    public void setOnPatternDetectedListener(OnPatternDetectedListener listener) {
        detectedListener = listener;
    }

    public void setDotColor(int color) {
        dotColor = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setPathColor(int color) {
        pathColor = color;
    }

    public List<Integer> getPattern() {
        return new ArrayList<>(pattern);
    }

    /**
     * The dots' positions in drawing order, one digit each.
     */
    public String getPatternString() {
        StringBuilder builder = new StringBuilder();
        for (int dot : pattern) {
            builder.append(dot);
        }
        return builder.toString();
    }

    public void resetWithDelay(int delayMillis) {
        removeCallbacks(reset);
        postDelayed(reset, delayMillis);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int dot) {
        return getPaddingLeft() + (dot % 3 + 0.5f) * cellWidth();
    }

    private float centerY(int dot) {
        return getPaddingTop() + (dot / 3 + 0.5f) * cellHeight();
    }

    private float radius() {
        return Math.min(cellWidth(), cellHeight()) / 3;
    }

    /**
     * The dot within reach of the point, or -1.
     */
    private int dotAt(float x, float y) {
        for (int dot = 0; dot < 9; dot++) {
            if (Math.hypot(x - centerX(dot), y - centerY(dot)) <= radius()) {
                return dot;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int dot = dotAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (dot < 0) {
                    return false;
                }
                removeCallbacks(reset);
                pattern.clear();
                pattern.add(dot);
                if (startListener != null) {
                    startListener.onPatternStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dot >= 0 && !pattern.contains(dot)) {
                    pattern.add(dot);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty() && detectedListener != null) {
                    detectedListener.onPatternDetected();
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(radius() / 4);
        paint.setColor(pathColor);
        for (int i = 1; i < pattern.size(); i++) {
            int from = pattern.get(i - 1);
            int to = pattern.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        for (int dot = 0; dot < 9; dot++) {
            paint.setColor(pattern.contains(dot) ? circleColor : dotColor);
            canvas.drawCircle(centerX(dot), centerY(dot), radius() / 2, paint);
        }
    }
}
