/*
 * Turns touches on a 3 x 3 grid into an ordered list of dots and paints it. onTouchEvent passes
 * each touch point, including the batched points of a move, to detectAndAddHit. That method uses
 * hitCell to find the dot and addCell to append it to mPattern, setting the matching flag in
 * mPatternDrawLookup at the same time, so the two always hold the same dots. onDraw reads this
 * shared state, the last finger position and the display mode to paint the lines and dots.
 * clearPattern resets both together, and ACTION_DOWN calls it before testing the first point, so
 * each gesture starts empty.
 */
package com.jalrodex.financial.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3 x 3 grid of dots on which a gesture pattern is drawn with one finger.
 * <p>
 * Touching a dot starts a pattern ({@link OnPatternListener#onPatternStart()}); each dot the
 * finger then passes is added once ({@link OnPatternListener#onPatternCellAdded(List)}), a dot
 * lying exactly between the last one and the new one being added first. Lifting the finger ends
 * the pattern ({@link OnPatternListener#onPatternDetected(List)}); the drawing stays until
 * {@link #clearPattern()} or the next touch ({@link OnPatternListener#onPatternCleared()}).
 */
public class LockPatternView extends View {

    /** One dot of the grid, row and column 0-2. */
    public static final class Cell {
        /**
         * The nine cells are made once here and reused; the private constructor leaves no other
         * way to create one, so cells from any pattern can be compared by identity.
         */
        private static final Cell[][] sCells = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    sCells[i][j] = new Cell(i, j);
                }
            }
        }

        private final int mRow;
        private final int mColumn;

        private Cell(int row, int column) {
            mRow = row;
            mColumn = column;
        }

        public int getRow() {
            return mRow;
        }

        public int getColumn() {
            return mColumn;
        }

        @Override
        public String toString() {
            return "(row=" + mRow + ",col=" + mColumn + ")";
        }
    }

    /** How the drawn pattern is shown: normal colour, or red after a wrong pattern. */
    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private static final int COLOR_IDLE = Color.parseColor("#CCCCCC");
    private static final int COLOR_CORRECT = Color.parseColor("#F84202");
    private static final int COLOR_WRONG = Color.parseColor("#FF0000");

    private OnPatternListener mOnPatternListener;
    /**
     * Dots in drawing order; nine at most, since detectAndAddHit adds each dot once.
     */
    private final ArrayList<Cell> mPattern = new ArrayList<Cell>(9);
    /**
     * True for a row and column exactly when that cell is in mPattern; gives a direct "already
     * used" check and tells onDraw which dots to colour.
     */
    private final boolean[][] mPatternDrawLookup = new boolean[3][3];
    private DisplayMode mDisplayMode = DisplayMode.Correct;
    /**
     * Set when the first dot is added and cleared when the finger lifts; while set, onDraw extends
     * the line to mInProgressX / mInProgressY.
     */
    private boolean mPatternInProgress;
    private float mInProgressX = -1;
    private float mInProgressY = -1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Pixel width of lines and rings, also used as the radius of the small filled centre of an
     * unused dot.
     */
    private final float mStrokeWidth;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        mOnPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        mDisplayMode = displayMode;
        invalidate();
    }

    /** Removes the drawn pattern and goes back to the normal colour. */
    public void clearPattern() {
        mPattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                mPatternDrawLookup[i][j] = false;
            }
        }
        mDisplayMode = DisplayMode.Correct;
        mPatternInProgress = false;
        invalidate();
    }

    private float squareWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float squareHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    /**
     * Each dot owns a third of the padded width; e.g. 330 px wide with 15 px padding on each side
     * gives 100 px squares, and column 1 centres at 15 + 1.5 * 100 = 165.
     */
    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * squareWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * squareHeight();
    }

    /** The dot whose hit area (the middle 70% of its square) contains (x, y), or null. */
    private Cell hitCell(float x, float y) {
        float sw = squareWidth();
        float sh = squareHeight();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // A point must lie within 35% of a square's side from the centre on both axes;
                // with 100 px squares a point 36 px off misses, so the gaps between dots hit
                // nothing.
                if (Math.abs(x - centerX(col)) < sw * 0.35f && Math.abs(y - centerY(row)) < sh * 0.35f) {
                    return Cell.sCells[row][col];
                }
            }
        }
        return null;
    }

    /** Adds the dot at (x, y), if any and not yet used, and the unused dot halfway to it. */
    private void detectAndAddHit(float x, float y) {
        Cell cell = hitCell(x, y);
        // Points off every dot, or over a dot already used, change nothing; this keeps each dot in
        // the pattern at most once.
        if (cell == null || mPatternDrawLookup[cell.mRow][cell.mColumn]) {
            return;
        }
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = cell.mRow - last.mRow;
            int dCol = cell.mColumn - last.mColumn;
            // Only when neither offset is 1 or -1 can a dot lie halfway: from (0,0) to (0,2) the
            // offsets 0 and 2 give middle (0,1), and to (2,2) give (1,1). A step to (2,1) has a
            // column offset of 1 and adds nothing between. Halving 0 or ±2 always lands on the
            // grid.
            if (Math.abs(dRow) != 1 && Math.abs(dCol) != 1) {
                Cell middle = Cell.sCells[last.mRow + dRow / 2][last.mColumn + dCol / 2];
                // A middle dot already used is passed over rather than added again.
                if (!mPatternDrawLookup[middle.mRow][middle.mColumn]) {
                    addCell(middle);
                }
            }
        }
        addCell(cell);
    }

    private void addCell(Cell cell) {
        // The first dot starts the pattern: it enables the trailing line and returns the colour to
        // normal before the listener hears onPatternStart.
        if (mPattern.isEmpty()) {
            mPatternInProgress = true;
            mDisplayMode = DisplayMode.Correct;
            if (mOnPatternListener != null) {
                mOnPatternListener.onPatternStart();
            }
        }
        mPatternDrawLookup[cell.mRow][cell.mColumn] = true;
        mPattern.add(cell);
        if (mOnPatternListener != null) {
            // Listeners get a copy, so lists they keep don't change as more dots are added.
            mOnPatternListener.onPatternCellAdded(new ArrayList<Cell>(mPattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view ignores touches and reports them as not handled.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops the previous pattern, including a Wrong display mode, before
                // the touch point is tested.
                clearPattern();
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternCleared();
                }
                detectAndAddHit(event.getX(), event.getY());
                mInProgressX = event.getX();
                mInProgressY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move event can carry several batched points; testing each one keeps a fast
                // swipe from skipping dots it crossed.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectAndAddHit(event.getX(), event.getY());
                mInProgressX = event.getX();
                mInProgressY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The lift point may still hit a dot. If the whole gesture hit no dot, nothing is
                // reported.
                detectAndAddHit(event.getX(), event.getY());
                if (!mPattern.isEmpty()) {
                    mPatternInProgress = false;
                    invalidate();
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternDetected(new ArrayList<Cell>(mPattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is thrown away, so no onPatternDetected follows.
                clearPattern();
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square, as large as allowed; an unlimited side takes the other side's size
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        // E.g. an exact width of 600 with an unspecified height gives 600 x 600; limits of 600 x
        // 400 give 400 x 400.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Used dots and the line share one colour, red in Wrong mode and orange otherwise; unused
        // dots stay grey.
        int activeColor = mDisplayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        // The ring radius is 30% of the smaller square side, so rings fit even when the squares
        // are not square.
        float radius = Math.min(squareWidth(), squareHeight()) * 0.3f;

        // lines between the drawn dots, and on to the finger while drawing
        if (!mPattern.isEmpty()) {
            // The path object is reused across draws, so it is rewound and rebuilt from the first
            // dot through each later one.
            mPath.rewind();
            for (int i = 0; i < mPattern.size(); i++) {
                Cell cell = mPattern.get(i);
                if (i == 0) {
                    mPath.moveTo(centerX(cell.mColumn), centerY(cell.mRow));
                } else {
                    mPath.lineTo(centerX(cell.mColumn), centerY(cell.mRow));
                }
            }
            if (mPatternInProgress) {
                mPath.lineTo(mInProgressX, mInProgressY);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(activeColor);
            canvas.drawPath(mPath, mPaint);
        }

        // Dots are painted after the line, so rings and centres cover the line's ends.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                boolean drawn = mPatternDrawLookup[row][col];
                mPaint.setColor(drawn ? activeColor : COLOR_IDLE);
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX(col), centerY(row), radius, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                // A used dot gets a filled centre a third of its ring radius; an unused one only a
                // stroke-width dot.
                canvas.drawCircle(centerX(col), centerY(row), drawn ? radius / 3f : mStrokeWidth, mPaint);
            }
        }
    }
}
