/*
 * Finds the later, no-thanks and buy buttons in the dialog's layout by id and gives each a
 * ButterKnife debouncing click listener, keeping the found views in public fields.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyAskGetProversionDialog_ViewBinding implements Unbinder {
    public View btnLaterView;
    public View btnNoThankView;
    public View btnOkBuyView;

    /**
     * Utils.findRequiredView throws if an id is missing from source, and its error message names
     * the quoted description, so the layout must contain all three buttons.
     */
    public MyAskGetProversionDialog_ViewBinding(MyAskGetProversionDialog target, View source) {
        View view = Utils.findRequiredView(source, R.id.btn_later, "method 'onClick'");
        this.btnLaterView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
        // handled, so a quick double tap produces one doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                throw null;
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_no_thank, "method 'onClick'");
        this.btnNoThankView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                throw null;
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_ok_buy, "method 'onClick'");
        this.btnOkBuyView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                throw null;
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
