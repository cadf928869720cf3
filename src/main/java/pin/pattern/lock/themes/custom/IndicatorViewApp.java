/*
 * Shows a row of up to twelve indicator icons that mirror passcode entry. Once attached as
 * password listener to a passcode view or DIY view, each reported input length colors that many
 * icons with the theme's active color and the rest of the first mLength with its normal color,
 * while mLength also decides which icons are visible. In setup mode the count follows the entered
 * length. Confirm forwards to the attached passcode view; delete resets the attached DIY view and
 * the icon colors.
 */
package pin.pattern.lock.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import pin.pattern.lock.themes.custom.diy.MyDiyView;
import pin.pattern.lock.themes.custom.passcode.PasscodeViewApp;
import pin.pattern.lock.themes.custom.view.ScaledImageViewApp;
import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.lock.themes.utils.AppLockThemeUtils;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class IndicatorViewApp extends RelativeLayout implements OnPasswordListenerApp {

    public String logTag = "IndicatorView";

    /**
     * Icon view ids in display order; index i fills mImgIcons[i], and the twelve entries match the
     * fixed loops to 12.
     */
    public int[] imgIds = new int[]{
        R.id.img_item_indicator_0,
        R.id.img_item_indicator_1,
        R.id.img_item_indicator_2,
        R.id.img_item_indicator_3,
        R.id.img_item_indicator_4,
        R.id.img_item_indicator_5,
        R.id.img_item_indicator_6,
        R.id.img_item_indicator_7,
        R.id.img_item_indicator_8,
        R.id.img_item_indicator_9,
        R.id.img_item_indicator_10,
        R.id.img_item_indicator_11
    };

    public ScaledImageViewApp mImgConfirm, mImgDelete;
    public boolean isSettingUpPassword = false;
    public PasscodeViewApp mPasscodeView;
    public ScaledImageViewApp[] mImgIcons = new ScaledImageViewApp[12];
    /**
     * Number of visible icons; it must stay at most 12, because onPasswordInput indexes mImgIcons
     * up to mLength.
     */
    public int mLength = 4;
    public AppBaseTheme mTheme;
    public MyDiyView mDiyView;

    public IndicatorViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the lookups below; subclasses change the layout by overriding
        // inflateView, which is called here during construction.
        inflateView();
        mTheme = AppThemeHelper.getInstance(getContext()).getCurrentTheme(getContext());
        for (int i = 0; i < 12; i++) {
            AlbumDebugLog.concat("init: ", i);
            mImgIcons[i] = findViewById(imgIds[i]);
        }


        mImgConfirm = findViewById(R.id.img_indicator_confirm);
        // Hides every icon from index mLength on, so with the default of 4 only icons 0 to 3 stay
        // visible.
        updateIconsVisibility();

        mImgDelete = findViewById(R.id.img_indicator_delete);
        if (mImgConfirm != null) {
            mImgConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPasscodeView != null) {
                        mPasscodeView.handleOnUserClickConfirm();
                    }
                }
            });
        }

        // Unlike confirm, the delete button is not null-checked, so any layout used must contain
        // it.
        mImgDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(AppLockThemeUtils.ANIM_BTN_CLICKED);

                // Delete only has an effect when a DIY view is attached.
                if (mDiyView != null) {
                    mDiyView.reset();

                    reset();
                }
            }
        });
    }

    public void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_password_indicator, this);
    }

    @Override
    public void onPasswordStart() {

    }

    @Override
    public void onPasswordInput(int length) {
        // While setting up, the icon count follows the input: reporting length 6 makes six icons
        // visible.
        if (isSettingUpPassword) {
            this.mLength = length;
            updateIconsVisibility();
        }

        int colorActive = mTheme.indicatorColorActive;
        int colorNormal = mTheme.indicatorColorNormal;

        // Active icons
        for (int i = 0; i < length; i++) {
            // Input beyond mLength is ignored: with mLength 4 and length 6 only icons 0 to 3 turn
            // active.
            if (i < mLength) {
                if (this.mImgIcons[i] != null) {
                    this.mImgIcons[i].setColorFilter(getResources().getColor(colorActive));
                }
            }
        }

        // Normal icons
        for (int i = length; i < mLength; i++) {
            // With length 1 and mLength 4, icons 1 to 3 get the normal color.
            if (this.mImgIcons[i] != null) {
                this.mImgIcons[i].setColorFilter(getResources().getColor(colorNormal));
            }
        }
    }

    @Override
    public void onPasswordDetected(String password) {

    }

    /**
     * Passing 12 recolors every visible icon, since setColor stops at mLength.
     */
    public void reset() {
        // Normal icons
        setColor(mTheme.indicatorColorNormal, 12);
    }

    /**
     * colorID is a color resource id; icons at or past mLength are skipped whatever length is
     * passed.
     */
    public final void setColor(int colorID, int length) {
        for (int i = 0; i < length; i++) {
            if (i < mLength) {
                if (this.mImgIcons[i] != null) {
                    this.mImgIcons[i].setColorFilter(getResources().getColor(colorID));
                }
            }
        }
    }

    public void setConfirmButtonVisible(boolean confirmButtonVisible) {
        if (mImgConfirm != null) {
            mImgConfirm.setVisibility(confirmButtonVisible ? VISIBLE : GONE);
        }
    }

    public void setDeleteButtonVisible(boolean deleteButtonVisible) {
        mImgDelete.setVisibility(deleteButtonVisible ? VISIBLE : GONE);
    }

    public void setIsSettingUpPassword(boolean isSettingUpPassword) {
        this.isSettingUpPassword = isSettingUpPassword;
    }

    public void setLength(int length) {
        this.mLength = length;
        updateIconsVisibility();
    }

    /**
     * Paints all visible icons in the new theme's normal color, dropping any active coloring from
     * current input.
     */
    public void setTheme(AppBaseTheme theme) {
        mTheme = theme;
        setColor(mTheme.indicatorColorNormal, 12);
    }

    public void setupWithDiyView(MyDiyView diyView) {
        mDiyView = diyView;
        mDiyView.addOnPasswordListener(this);
    }

    public void setupWithPasscodeView(PasscodeViewApp numberLockView) {
        mPasscodeView = numberLockView;
        mPasscodeView.addOnPasswordListener(this);

    }

    public final void updateIconsVisibility() {
        for (int i = 0; i < 12; i++) {
            try {
                if (mImgIcons[i] != null) {
                    if (i < mLength) {
                        mImgIcons[i].setVisibility(View.VISIBLE);
                    } else {
                        mImgIcons[i].setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Stops at the first failing icon, leaving later icons unchanged.
                return;
            }
        }
    }
}
