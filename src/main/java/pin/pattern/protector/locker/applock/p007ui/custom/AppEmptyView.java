package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import pinandpattern.protector.locker.applock.R;

/**
 * What a list shows while it is empty: a line of text, a no-result line for searches and a place
 * for an ad in the centre.
 */
public class AppEmptyView extends FrameLayout {
    public TextView tvBottom;
    public TextView tvNoResult;
    public View viewCenterAd;

    public AppEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, true);
        tvBottom = findViewById(R.id.tv_empty_bottom);
        tvNoResult = findViewById(R.id.tv_no_result_search);
        viewCenterAd = findViewById(R.id.ads_center);
    }

    public void setTextBottom(String text) {
        tvBottom.setText(text);
    }

    public void setTextNoResultVisible(int visibility) {
        tvNoResult.setVisibility(visibility);
    }

    public View getViewCenterAd() {
        return viewCenterAd;
    }
}
