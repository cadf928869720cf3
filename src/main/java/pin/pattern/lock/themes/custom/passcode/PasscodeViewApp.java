/*
 * Builds the keys in code and turns taps into a digit list, reporting to every registered
 * listener. Each tap is routed in onClick by the key code stored in the view's tag. Digits pass
 * through onClickNumber, and notifyInput reports the count after every change. notifyDetected
 * hands over the joined digits. The digits stay in place after detection until reset or a cancel
 * clears them.
 */
package pin.pattern.lock.themes.custom.passcode;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import pin.pattern.lock.themes.custom.OnPasswordListenerApp;
import pin.pattern.lock.themes.data.entity.AppPasscodeTheme;
import pin.pattern.lock.themes.utils.AppLockThemeUtils;

/**
 * Keypad of digits 0-9 with cancel and delete, and a confirm button shown on request. The passcode
 * goes to the listeners as its digits joined by commas, e.g. "1,2,3,4": at once when mMaxLength
 * digits are in, or on confirm with at least 4 digits.
 */
public class PasscodeViewApp extends LinearLayout implements View.OnClickListener {

    /**
     * Negative codes keep the control keys apart from the digits 0-9 in the tags read by onClick.
     */
    public static final int KEY_CANCEL = -1, KEY_DELETE = -2, KEY_CONFIRM = -3;
    public static final int MAX_DIGITS = 12;

    public ArrayList<OnPasswordListenerApp> mPasswordListeners = new ArrayList<>();
    public ArrayList<Integer> mEnteredNumbers = new ArrayList<>();
    /**
     * Every key made by createKey, the confirm button included, so setTheme recolours all of them.
     */
    public ArrayList<TextView> mKeys = new ArrayList<>();
    public int mMaxLength = 0;
    public TextView mBtnConfirm;
    public OnClickCancelListener mOnClickCancelListener;

    public PasscodeViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 1 2 3 / 4 5 6 / 7 8 9 / cancel 0 delete
        int[] keys = {1, 2, 3, 4, 5, 6, 7, 8, 9, KEY_CANCEL, 0, KEY_DELETE};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row is started every third key, so the 12 keys fill 4 rows of 3.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Zero width with weight 1 gives the three keys in a row equal widths.
            row.addView(createKey(keys[i]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mBtnConfirm = createKey(KEY_CONFIRM);
        mBtnConfirm.setVisibility(GONE);
        addView(mBtnConfirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final TextView createKey(int key) {
        TextView keyView = new TextView(getContext());
        keyView.setText(key == KEY_CANCEL ? "\u2715" : key == KEY_DELETE ? "\u232B" : key == KEY_CONFIRM ? "\u2713" : String.valueOf(key));
        // The key code is stored as an Integer and cast back in onClick.
        keyView.setTag(key);
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        keyView.setPadding(padding, padding, padding, padding);
        keyView.setOnClickListener(this);
        mKeys.add(keyView);
        return keyView;
    }

    public void addOnPasswordListener(OnPasswordListenerApp listener) {
        mPasswordListeners.add(listener);
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AppLockThemeUtils.ANIM_BTN_CLICKED);
        int key = (Integer) v.getTag();
        if (key == KEY_CONFIRM) {
            handleOnUserClickConfirm();
        } else if (key == KEY_CANCEL) {
            mEnteredNumbers.clear();
            // The cancel key reports a count of 0 before the cancel listener runs, so the dots are
            // cleared first.
            notifyInput();
            if (mOnClickCancelListener != null) {
                mOnClickCancelListener.onClickCancel();
            }
        } else if (key == KEY_DELETE) {
            // Delete on an empty list neither changes nor reports anything.
            if (!mEnteredNumbers.isEmpty()) {
                mEnteredNumbers.remove(mEnteredNumbers.size() - 1);
                notifyInput();
            }
        } else {
            onClickNumber(key);
        }
    }

    /**
     * Digits past mMaxLength (or past 12 while no length is set) are ignored.
     */
    public void onClickNumber(int number) {
        // With mMaxLength 4, a fifth digit returns here unchanged. With mMaxLength 0 the limit is
        // 12.
        if (mEnteredNumbers.size() >= (mMaxLength > 0 ? mMaxLength : MAX_DIGITS)) {
            return;
        }
        // onPasswordStart fires for the first digit, and again after cancel or deleting every
        // digit.
        if (mEnteredNumbers.isEmpty()) {
            for (OnPasswordListenerApp listener : mPasswordListeners) {
                listener.onPasswordStart();
            }
        }
        mEnteredNumbers.add(number);
        notifyInput();
        // Typing 1, 2, 3, 4 with mMaxLength 4 reports "1,2,3,4" on the fourth digit. With
        // mMaxLength 0 the size never equals it, so only confirm can report.
        if (mEnteredNumbers.size() == mMaxLength) {
            notifyDetected();
        }
    }

    public void handleOnUserClickConfirm() {
        // Fewer than 4 digits: confirm is ignored.
        if (mEnteredNumbers.size() >= 4) {
            notifyDetected();
        }
    }

    public final void notifyInput() {
        for (OnPasswordListenerApp listener : mPasswordListeners) {
            listener.onPasswordInput(mEnteredNumbers.size());
        }
    }

    public final void notifyDetected() {
        // Digits [1, 0, 2] become "1,0,2", so a 0 digit keeps its place.
        String password = TextUtils.join(",", mEnteredNumbers);
        for (OnPasswordListenerApp listener : mPasswordListeners) {
            listener.onPasswordDetected(password);
        }
    }

    /**
     * Clears the digits and the length; a caller that keeps the length sets it again.
     */
    public void reset() {
        // Listeners are not told of this clear; callers reset the indicator themselves.
        mEnteredNumbers.clear();
        mMaxLength = 0;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
    }

    public void setConfirmButtonVisible(boolean visible) {
        mBtnConfirm.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        mOnClickCancelListener = onClickCancelListener;
    }

    public void setTheme(AppPasscodeTheme theme) {
        for (TextView key : mKeys) {
            key.setTextColor(ContextCompat.getColor(getContext(), theme.textColor));
        }
    }

    public interface OnClickCancelListener {
        void onClickCancel();
    }
}
