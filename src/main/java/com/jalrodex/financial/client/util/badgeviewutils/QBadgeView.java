/*
 * Draws a dot or a text pill badge over a target view. bindTarget replaces the target in its
 * parent with a FrameLayout that holds the target and this view, both filling it. The setters
 * store sizes converted to pixels and call invalidate. onDraw reads those fields and mBadgeText,
 * which is null when hidden, and paints in the top-right corner of the area this view covers.
 */
package com.jalrodex.financial.client.util.badgeviewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * {@link Badge} drawn by a view laid over the target: binding puts the target into a FrameLayout
 * (which takes the target's place and layout params in its parent) together with this view,
 * which draws the badge inside the target's top-right corner.
 */
public class QBadgeView extends View implements Badge {

    /**
     * The view currently wrapped; a repeat bind to it does nothing.
     */
    private View mTargetView;
    /** null: hidden; "": dot; else the text. */
    private String mBadgeText;
    /**
     * Pixel values, already converted from dp where the caller asked for that.
     */
    private float mTextSizePx;
    private float mOffsetXPx;
    private float mOffsetYPx;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw to hold the pill's bounds.
     */
    private final RectF mRect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        // Defaults are 11dp text and a 1dp inset from the right and top edges.
        mTextSizePx = dp(11);
        mOffsetXPx = dp(1);
        mOffsetYPx = dp(1);
        mBadgePaint.setColor(Color.parseColor("#FF3B30"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View targetView) {
        // Wrapping the same target again would nest it in a second container.
        if (targetView == mTargetView) {
            return this;
        }
        // Detaches from the earlier container; that container and its earlier target stay where
        // they are.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mTargetView = targetView;
        ViewGroup parent = (ViewGroup) targetView.getParent();
        // The target's index and layout params are taken before removal, so the container takes
        // exactly its slot.
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        parent.removeView(targetView);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        // Added before this view, so the badge is drawn on top of the target.
        container.addView(targetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mBadgeText = badgeText;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        mTextSizePx = isDpValue ? dp(size) : size;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetXPx = isDpValue ? dp(offsetX) : offsetX;
        mOffsetYPx = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // Clearing the text makes onDraw return early, so the view stays in place but paints
        // nothing.
        mBadgeText = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes no room of its own, so the container keeps the target's size and then stretches
        // this view over it.
        setMeasuredDimension(
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeText == null) {
            return;
        }
        // This view covers the target, so its width minus the offset is the badge's right edge.
        float right = getWidth() - mOffsetXPx;
        float top = mOffsetYPx;
        if (mBadgeText.length() == 0) {
            // With a width of 100px, a 3px offset and an 8px radius, right is 97 and the circle's
            // center is at (89, 11).
            float radius = dp(4);
            canvas.drawCircle(right - radius, top + radius, radius, mBadgePaint);
            return;
        }
        mTextPaint.setTextSize(mTextSizePx);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = textHeight + dp(2);
        // The width is never less than the height, so a single digit gives a circle and longer
        // text gives a pill.
        float width = Math.max(height, mTextPaint.measureText(mBadgeText) + dp(6));
        mRect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(mRect, height / 2f, height / 2f, mBadgePaint);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline until
        // the glyphs sit centered in the rect.
        canvas.drawText(mBadgeText, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
