/*
 * A RelativeLayout that inflates its own layout and works as a button. Two custom attributes set
 * it up: btnIcon becomes the container's background and btnText the label. Disabling it fades it
 * to 30% opacity, and setText replaces the label.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pinandpattern.protector.locker.applock.R;

public class MyCustomButton extends RelativeLayout {
    public int mDrawableId;
    public String mTitleText;
    public TextView tvContent;
    public View layoutContainer;

    public MyCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of this array fixes the indexes used below: 0 is btnIcon and 1 is btnText.
        int[] set = {R.attr.btnIcon, R.attr.btnText};
        TypedArray ta = getContext().obtainStyledAttributes(attrs, set, 0, 0);
        try {
            // -1 is the default when btnIcon is not set, and it means no background is applied.
            this.mDrawableId = ta.getResourceId(0, -1);
            this.mTitleText = ta.getString(1);
            ta.recycle();
            LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_button, this);
            this.tvContent = findViewById(R.id.tv_custom_button_content);
            this.layoutContainer = findViewById(R.id.layout_custom_button_container);
            // Checked after inflating because layoutContainer comes from the inflated layout.
            if (this.mDrawableId != -1) {
                this.layoutContainer.setBackgroundResource(this.mDrawableId);
            }
            // A missing btnText leaves the label as the layout defines it.
            if (this.mTitleText != null) {
                this.tvContent.setText(this.mTitleText);
            }
        } catch (Throwable e) {
            ta.recycle();
            throw e;
        }
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled shows at full opacity (1.0), disabled at 0.3.
        setAlpha(enabled ? 1.0f : 0.3f);
    }

    public void setText(String text) {
        this.tvContent.setText(text);
    }
}
