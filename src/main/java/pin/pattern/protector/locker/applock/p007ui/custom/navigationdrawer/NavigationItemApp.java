/*
 * Implements a drawer row widget that shows an optional icon, one or two lines of text and an
 * optional switch. initAttributes copies the XML attributes into the public fields, and initView
 * applies those fields to the four views bound from item_navigation; the fields are the only state
 * the two methods share. After setup, setText2, setChecked and the listener setters change the row
 * at runtime.
 */
package pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import pin.pattern.protector.locker.applock.p007ui.custom.BaseCustomViewApp;

import pinandpattern.protector.locker.applock.R;

public class NavigationItemApp extends BaseCustomViewApp {

    /**
     * -1 means no icon was given, and initView then hides the icon view.
     */
    public int iconId = -1;
    public boolean showSwitchBtn = false;
    public String text1 = "";
    public String text2;
    /**
     * Both fields hold color resource ids; -1, stored when the attribute is absent, makes initView
     * skip that color.
     */
    public int textcolor = 0;
    public int tintColor = 0;

    public NavigationItemApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        if (iconId != -1) {
            navIcon.setImageDrawable(getResources().getDrawable(iconId));
        } else {
            navIcon.setVisibility(GONE);
        }
        if(tintColor!=-1){
            navIcon.setColorFilter(getResources().getColor(tintColor));
        }
        if(textcolor!=-1){
            navText1.setTextColor(getResources().getColor(textcolor));
            navText2.setTextColor(getResources().getColor(textcolor));
        }

        // This only ever shows the switch; when showSwitchBtn is false, the switch keeps the
        // visibility it already had.
        if (showSwitchBtn) {
            navSwitch.setVisibility(VISIBLE);
        }
        navText1.setText(text1);
        // A null or empty text2 hides the second line, so a row given only navText shows a single
        // line.
        navText2.setVisibility(TextUtils.isEmpty(text2) ? GONE : VISIBLE);
        navText2.setText(text2);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
        int[] attSt = {
                R.attr.navIcon,
                R.attr.navShowSwitchBtn,
                R.attr.navText,
                R.attr.navText2,
                R.attr.navTintColor,
                R.attr.navTextColor
        };
        TypedArray ta = getContext().obtainStyledAttributes(attrs, attSt, 0, 0);
        try {
            // Indices refer to positions in the attribute array above
            iconId = ta.getResourceId(0, -1);
            // getString returns null for an absent attribute, so text1 can end up null even though
            // it starts as an empty string.
            text1 = ta.getString(2);
            textcolor = ta.getResourceId(5, -1);
            tintColor = ta.getResourceId(4, -1);
            showSwitchBtn = ta.getBoolean(1, false);
            text2 = ta.getString(3);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            ta.recycle();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_navigation;
    }

    @BindView(R.id.nav_icon)
    public ImageView navIcon;

    @BindView(R.id.nav_switch)
    public SwitchCompat navSwitch;

    @BindView(R.id.nav_text1)
    public TextView navText1;

    @BindView(R.id.nav_text2)
    public TextView navText2;

    /**
     * Works like initView's second-line logic at runtime: "" or null hides the line, and any other
     * text, such as "5 min", shows it.
     */
    public void setText2(String text){
        navText2.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        navText2.setText(text);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    public boolean isChecked() {
        return navSwitch.isChecked();
    }

    public void setChecked(boolean isChecked) {
        navSwitch.setChecked(isChecked);
    }

    /**
     * The listener goes on the switch only; clicks on the row itself go through
     * setOnClickListener.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        navSwitch.setOnCheckedChangeListener(listener);
    }

}
