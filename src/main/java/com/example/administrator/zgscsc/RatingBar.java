package com.example.administrator.zgscsc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Score shown as 5 stars (star_selected up to the score, star_normal after it; a part star is
 * cut at its fraction). Only shows a score: the lists call setClickable(false) and setStar.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private Drawable mStarSelected;
    private Drawable mStarNormal;
    private float mStar;
    // gap between stars, a fifth of a star
    private float mGapRatio = 0.2f;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSelected = ContextCompat.getDrawable(context, R.drawable.star_selected);
        mStarNormal = ContextCompat.getDrawable(context, R.drawable.star_normal);
    }

    /**
     * The style argument is ignored; both constructors load the same two drawables.
     */
    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    // 0..5; values outside are clamped
    public void setStar(float star) {
        // e.g. 7 becomes 5 and -1 becomes 0; invalidate so the new score is drawn.
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // natural size: the star image's own size, 5 stars with their gaps
        int starSize = mStarNormal.getIntrinsicHeight();
        // e.g. 40px stars: 40 × (5 + 4 × 0.2) = 232px wide, plus padding.
        int width = (int) (starSize * (STAR_COUNT + (STAR_COUNT - 1) * mGapRatio))
                + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the layout win over the natural size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // stars fit both the height and the width
        int size = (int) Math.min(height, width / (STAR_COUNT + (STAR_COUNT - 1) * mGapRatio));
        if (size <= 0) {
            return;
        }
        int gap = (int) (size * mGapRatio);
        int top = getPaddingTop() + (height - size) / 2;
        int left = getPaddingLeft();
        for (int i = 0; i < STAR_COUNT; i++) {
            int x = left + i * (size + gap);
            mStarNormal.setBounds(x, top, x + size, top + size);
            mStarNormal.draw(canvas);
            // e.g. score 3.5: stars 0–2 fill 1, star 3 fills 0.5, star 4 gets -0.5 and stays
            // plain.
            float fill = Math.min(1f, mStar - i);
            if (fill > 0) {
                // save/restore keeps this clip from cutting the stars drawn after it.
                canvas.save();
                // Shows only the left fill fraction of star_selected over star_normal; e.g. size
                // 30 and fill 0.5 show 15px.
                canvas.clipRect(x, top, x + size * fill, top + size);
                mStarSelected.setBounds(x, top, x + size, top + size);
                mStarSelected.draw(canvas);
                canvas.restore();
            }
        }
    }
}
