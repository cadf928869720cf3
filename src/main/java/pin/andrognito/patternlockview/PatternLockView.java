/*
 * Turns a finger drag over a square 3x3 grid into an ordered list of dots and draws it. Touch
 * events add dots to mPattern through addDotAt, which also puts in a dot skipped over, and addDot,
 * which tells every listener after each addition. Lifting the finger hands a copy of the list to
 * the pattern listeners and, as the JSON string PatternLockUtils builds, to the password listener.
 * onDraw reads mPattern, the finger position and the stealth flag, and draws theme icons once
 * setTheme has loaded them or plain circles before that. Dots are shared instances from Dot.of, so
 * list lookups work by identity.
 */
package pin.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import pin.andrognito.patternlockview.listener.PatternLockViewListener;
import pin.andrognito.patternlockview.utils.PatternLockUtils;
import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.custom.OnPasswordListenerApp;
import pin.pattern.lock.themes.data.entity.AppPatternTheme;

/**
 * 3x3 dots joined by the finger. Drawing reports start, progress, complete and cleared to the
 * pattern listeners, and the finished pattern in its stored form to the password listener.
 */
public class PatternLockView extends View {

    /**
     * Rows and columns of the grid; every centre, cell and hit test divides width and height by
     * it.
     */
    public static final int DOT_COUNT = 3;

    /**
     * Dots in the order drawn, each at most once. Cleared on each touch down and on cancel, but
     * kept after the lift so the finished pattern stays on screen.
     */
    public ArrayList<Dot> mPattern = new ArrayList<>();
    public ArrayList<PatternLockViewListener> mPatternListeners = new ArrayList<>();
    public OnPasswordListenerApp mOnPasswordListener;
    public AppPatternTheme mTheme;
    /**
     * Null until setTheme runs, and then onDraw draws plain circles; once loaded, both arrays are
     * indexed by Dot.getId.
     */
    public Drawable[] mDotDrawables, mActiveDotDrawables;
    public Paint mPathPaint, mDotPaint;
    /**
     * Finger position for the trailing line; an x of -1 means no finger is down, and onDraw tests
     * x alone.
     */
    public float mInProgressX = -1, mInProgressY = -1;
    /**
     * Read from the settings on each touch down; while true, onDraw draws no line and shows every
     * dot as inactive.
     */
    public boolean mInStealthMode;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setColor(Color.WHITE);
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setColor(Color.WHITE);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        mPatternListeners.add(listener);
    }

    public void setOnPasswordListener(OnPasswordListenerApp onPasswordListener) {
        mOnPasswordListener = onPasswordListener;
    }

    /**
     * The theme's backgroundColor is the line colour; each dot has its own normal and active icon.
     */
    public void setTheme(AppPatternTheme theme) {
        mTheme = theme;
        // backgroundColor and the icon ids are resource ids, and both icon arrays need at least
        // nine entries in Dot.getId order.
        mPathPaint.setColor(ContextCompat.getColor(getContext(), theme.backgroundColor));
        mDotDrawables = new Drawable[9];
        mActiveDotDrawables = new Drawable[9];
        for (int i = 0; i < 9; i++) {
            mDotDrawables[i] = ContextCompat.getDrawable(getContext(), theme.imgIconIds[i]);
            mActiveDotDrawables[i] = ContextCompat.getDrawable(getContext(), theme.imgActiveIconIds[i]);
        }
        // Redraws so the icons replace the plain circles.
        invalidate();
    }

    public void resetPattern() {
        mPattern.clear();
        // Only x is reset, because onDraw looks at x alone to decide on the line to the finger.
        mInProgressX = -1;
        invalidate();
        for (PatternLockViewListener listener : mPatternListeners) {
            listener.onCleared();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the view square from its smaller side; when one side measures 0, the larger side
        // is used so the grid still shows.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    public float getCenterX(int column) {
        // Centre of a column's cell: with a width of 300, column 2 gives 100 * 2.5 = 250.
        return getWidth() / (float) DOT_COUNT * (column + 0.5f);
    }

    public float getCenterY(int row) {
        return getHeight() / (float) DOT_COUNT * (row + 0.5f);
    }

    /**
     * The dot whose circle (0.35 of a cell) holds the point, or null.
     */
    public Dot getDotAt(float x, float y) {
        float cellWidth = getWidth() / (float) DOT_COUNT, cellHeight = getHeight() / (float) DOT_COUNT;
        int column = (int) (x / cellWidth), row = (int) (y / cellHeight);
        // The int cast truncates toward zero, so a point just outside the left or top edge (x =
        // -20 gives column 0) has to be turned away by the sign test.
        if (x < 0 || y < 0 || column >= DOT_COUNT || row >= DOT_COUNT) {
            return null;
        }
        float dx = x - getCenterX(column), dy = y - getCenterY(row);
        // Worked case: a width of 300 gives cells of 100 and a radius of 35. A touch at (160, 40)
        // lands in column 1, row 0, 10 away from the centre (150, 50) on each axis, and 200 <=
        // 1225 returns the dot at row 0, column 1.
        float radius = Math.min(cellWidth, cellHeight) * 0.35f;
        return dx * dx + dy * dy <= radius * radius ? Dot.of(row, column) : null;
    }

    public void addDotAt(float x, float y) {
        Dot dot = getDotAt(x, y);
        // Ignoring dots already used keeps each dot in the pattern only once.
        if (dot == null || mPattern.contains(dot)) {
            return;
        }
        if (!mPattern.isEmpty()) {
            // A dot passed over on the way, such as the middle of a row, joins the pattern first.
            Dot last = mPattern.get(mPattern.size() - 1);
            int dRow = dot.mRow - last.mRow, dColumn = dot.mColumn - last.mColumn;
            // Two even steps mean exactly one dot lies between the two. From (0,0) to (0,2) the
            // middle is (0,1), and from (2,0) to (0,0) it is (1,0). A jump such as (0,0) to (1,2)
            // adds nothing.
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                Dot middle = Dot.of(last.mRow + dRow / 2, last.mColumn + dColumn / 2);
                if (!mPattern.contains(middle)) {
                    addDot(middle);
                }
            }
        }
        addDot(dot);
    }

    public void addDot(Dot dot) {
        mPattern.add(dot);
        for (PatternLockViewListener listener : mPatternListeners) {
            // Each listener gets its own copy, so what it holds does not change when later dots
            // are added.
            listener.onProgress(new ArrayList<>(mPattern));
        }
        if (mOnPasswordListener != null) {
            // Only the count goes out here; the pattern itself is sent on the lift.
            mOnPasswordListener.onPasswordInput(mPattern.size());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view returns false, so the touch is not consumed here.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a surrounding pager from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A new drag wipes the last pattern, so listeners hear onCleared before onStarted.
                resetPattern();
                // Drawn without line or lit dots when the user chose not to show the pattern.
                mInStealthMode = !MyThemeModules.getInstance().isPatternVisibleOnDrawing(getContext());
                for (PatternLockViewListener listener : mPatternListeners) {
                    listener.onStarted();
                }
                if (mOnPasswordListener != null) {
                    mOnPasswordListener.onPasswordStart();
                }
            // ACTION_DOWN has no break and runs on into this case, so the dot under the first
            // touch is added at once.
            case MotionEvent.ACTION_MOVE:
                // Points batched into one move event are replayed in order, so a fast swipe does
                // not miss the dots between samples.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addDotAt(event.getX(), event.getY());
                mInProgressX = event.getX();
                mInProgressY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mInProgressX = -1;
                invalidate();
                // A lift with no dot drawn reports nothing to any listener.
                if (!mPattern.isEmpty()) {
                    // One copy is shared by all completion listeners.
                    List<Dot> pattern = new ArrayList<>(mPattern);
                    for (PatternLockViewListener listener : mPatternListeners) {
                        listener.onComplete(pattern);
                    }
                    if (mOnPasswordListener != null) {
                        // The password listener gets the pattern in its stored JSON form, ready to
                        // compare with the saved password.
                        mOnPasswordListener.onPasswordDetected(PatternLockUtils.patternToString(this, pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the pattern and reports onCleared.
                resetPattern();
                return true;
        }
        // Any other action, such as a second pointer, is not consumed.
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Length of one cell, taken from the smaller side; the stroke, icon and circle sizes below
        // scale with it.
        float size = Math.min(getWidth(), getHeight()) / (float) DOT_COUNT;
        if (!mInStealthMode && !mPattern.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < mPattern.size(); i++) {
                Dot dot = mPattern.get(i);
                if (i == 0) {
                    path.moveTo(getCenterX(dot.mColumn), getCenterY(dot.mRow));
                } else {
                    path.lineTo(getCenterX(dot.mColumn), getCenterY(dot.mRow));
                }
            }
            // While a finger is down, the line runs on from the last dot to the finger.
            if (mInProgressX >= 0) {
                path.lineTo(mInProgressX, mInProgressY);
            }
            // The line is 6% of a cell thick, 18 px for cells of 300.
            mPathPaint.setStrokeWidth(size * 0.06f);
            canvas.drawPath(path, mPathPaint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                Dot dot = Dot.of(row, column);
                boolean active = !mInStealthMode && mPattern.contains(dot);
                float cx = getCenterX(column), cy = getCenterY(row);
                if (mDotDrawables != null) {
                    Drawable drawable = active ? mActiveDotDrawables[dot.getId()] : mDotDrawables[dot.getId()];
                    // Icons span half a cell: for cells of 120 px, half is 30, a 60 px square
                    // around the centre.
                    int half = (int) (size * 0.25f);
                    drawable.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
                    drawable.draw(canvas);
                } else {
                    // Without theme icons, dots are circles, larger (12% rather than 8% of a cell)
                    // when they are in the pattern.
                    canvas.drawCircle(cx, cy, size * (active ? 0.12f : 0.08f), mDotPaint);
                }
            }
        }
    }

    /**
     * One of the nine dots; there is a single instance per cell, so dots compare by identity.
     */
    public static class Dot {
        /**
         * Filled once by the static block below; Dot.of reads from here and never builds a new
         * Dot.
         */
        public static final Dot[][] sDots = new Dot[DOT_COUNT][DOT_COUNT];

        static {
            for (int row = 0; row < DOT_COUNT; row++) {
                for (int column = 0; column < DOT_COUNT; column++) {
                    sDots[row][column] = new Dot(row, column);
                }
            }
        }

        public int mRow, mColumn;

        private Dot(int row, int column) {
            mRow = row;
            mColumn = column;
        }

        /**
         * There is no range check, so a row or column outside 0..2 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static Dot of(int row, int column) {
            return sDots[row][column];
        }

        public int getRow() {
            return mRow;
        }

        public int getColumn() {
            return mColumn;
        }

        public int getId() {
            // Runs 0..8 row by row, for example row 2, column 1 gives 7; it indexes the theme
            // drawable arrays.
            return mRow * DOT_COUNT + mColumn;
        }
    }
}
