/*
 * Wraps a DIY PIN pad with a password indicator, a state title, a fingerprint hint and a
 * forgot-password button, all found in the layout returned by inflateLayout(). Subclasses change
 * only the layout by overriding inflateLayout(), which runs inside this constructor. show()
 * resolves the theme, gives it to the indicator and links the indicator to the pad. It then passes
 * on any photo list and builds the pad. Password events go from the pad to the listeners added
 * through setOnPasswordListener, while a tap on forgot-password goes to the check listener.
 */
package pin.pattern.lock.themes.custom.diy;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.ArrayList;

import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.lock.themes.custom.IndicatorViewApp;
import pin.pattern.lock.themes.custom.OnPasswordListenerApp;
import pin.pattern.lock.themes.data.entity.AppDiyTheme;
import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.lock.themes.utils.AppLockThemeUtils;

import pinandpattern.protector.locker.applock.R;

public class MyDiyViewWithIndicator extends RelativeLayout {

    public MyDiyView mDiyView;
    public IndicatorViewApp mIndicator;
    public Button btnForgotPass;
    public CheckAuthUnlockListenerApp mOnCheckAuthenUnlockListener;
    public boolean isAlwaysHideIconAndBtnForgotPass = false;
    public TextView mTvState, tvFingerGuide;
    public AppDiyTheme mTheme;
    public View viewContainer;
    public ArrayList<String> mListPhotos;

    public MyDiyViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout here and returns this view itself,
        // so the lookups below and findViewById on this view search the same children.
        View view = inflateLayout();
        mDiyView = view.findViewById(R.id.diy_view);
        mIndicator = view.findViewById(R.id.password_indicator);
        viewContainer = view.findViewById(R.id.view_container);
        mTvState = view.findViewById(R.id.tv_diy_view_with_indicator_title);
        tvFingerGuide = view.findViewById(R.id.tv_guide_finger_print);
        // The fingerprint hint is hidden when the device reports fingerprint as not ready;
        // setFingerGuideVisible can change this later.
        if (!Utils.isFingerprintReady(getContext())) {
            tvFingerGuide.setVisibility(View.INVISIBLE);
        }
        btnForgotPass = findViewById(R.id.btn_forgot_pass);
        // Adds the underline flag while keeping the button's other paint flags.
        btnForgotPass.setPaintFlags(btnForgotPass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnForgotPass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a check listener is set do nothing.
                if (mOnCheckAuthenUnlockListener != null) {
                    mOnCheckAuthenUnlockListener.forgotPassword();
                }
            }
        });
        mIndicator.setDeleteButtonVisible(true);

    }

    private ArrayList<String> getPathPhotos() {

        return mListPhotos;
    }

    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_diy_view_with_indicator_small, this);
    }

    public void resetDiyView() {
        mDiyView.reset();
    }

    /**
     * Clears both the entered digits and the indicator, while resetDiyView clears only the digits.
     */
    public void resetToDefault() {
        mDiyView.reset();
        mIndicator.reset();
    }

    /**
     * This can only hide the button: passing false records the flag but does not make the button
     * visible again.
     */
    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHideIconAndBtnForgotPass) {
        isAlwaysHideIconAndBtnForgotPass = alwaysHideIconAndBtnForgotPass;
        if (isAlwaysHideIconAndBtnForgotPass) {
            if (btnForgotPass != null) {
                btnForgotPass.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * The drawable is applied to the inner container instead of to this layout.
     */
    @Override
    public void setBackground(Drawable background) {
        AppLockThemeUtils.setBackground(viewContainer, background);
    }

    /**
     * Does nothing until a theme has been set through setTheme or resolved by show().
     */
    public void setBackgroundCurrTheme() {
        if (mTheme != null) {
            Drawable drawable = getResources().getDrawable(mTheme.imgBgId);
            setBackground(drawable);
        }
    }

    public void setBackgroundTheme(AppDiyTheme theme) {
        if (theme != null) {
            Drawable drawable = getResources().getDrawable(theme.imgBgId);
            setBackground(drawable);
        }
    }

    public void setFingerGuideVisible(boolean visible) {
        tvFingerGuide.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnPasswordCheckListener(final CheckAuthUnlockListenerApp listener) {
        mOnCheckAuthenUnlockListener = listener;
    }

    public void setOnPasswordListener(OnPasswordListenerApp listener) {
        mDiyView.addOnPasswordListener(listener);
    }

    public void setText(String text) {
        mTvState.setText(text);
    }

    public void setTextBtnForgotPass(String text) {
        btnForgotPass.setText(text);
    }

    public void setTheme(AppDiyTheme theme) {
        mTheme = theme;
    }

    /**
     * Order matters. The indicator is linked before the pad is rebuilt, and the photo list and
     * theme must reach the pad before its show() reads them. A null photo list leaves any list the
     * pad already holds unchanged.
     */
    public void show() {
        if (mTheme == null) {
            mTheme = AppThemeHelper.getInstance(getContext()).getDiyThemeSelect(getContext());
        }
        mIndicator.setTheme(mTheme);
        mIndicator.setupWithDiyView(mDiyView);

        if (mListPhotos != null) {
            mDiyView.setListPhotos(mListPhotos);
        }

        mDiyView.setTheme(mTheme);
        mDiyView.show();
    }

    /**
     * Keeps the list, so later plain show() calls render with the same photos.
     */
    public void show(ArrayList<String> listPhotos) {

        mListPhotos = listPhotos;
        show();
    }
}
