/*
 * Binding for MySortAppDialog. It requires the layout to contain an OK button, five checked text
 * options for ascending, descending, name, date and size, and five more clickable views. The
 * constructor stores nothing on the target. It only checks each view, installs debouncing click
 * listeners, and keeps the clicked views in fields.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MySortAppDialog_ViewBinding implements Unbinder {
    public View viewBtnOk;
    public View viewBtnNextVideo;
    public View viewBtnNotNow;
    public View viewBtnNo;
    public View viewBtnNoThank;
    public View viewBeginning;

    /**
     * Construction throws IllegalStateException, with the field or method description in the
     * message, when any required id is absent or has the wrong view type.
     */
    public MySortAppDialog_ViewBinding(MySortAppDialog target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        // castView checks that btn_ok is a Button; the returned view is not kept.
        Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                throw null;
            }
        });
        // These five lookups only check that each option exists and is an
        // AppCompatCheckedTextView; none of them is assigned.
        Utils.findRequiredViewAsType(source, R.id.ck_tv_acs, "field 'ckTVAscending'", AppCompatCheckedTextView.class);
        Utils.findRequiredViewAsType(source, R.id.ck_tv_by_date, "field 'ckTVDate'", AppCompatCheckedTextView.class);
        Utils.findRequiredViewAsType(source, R.id.ck_tv_des, "field 'ckTVDescending'", AppCompatCheckedTextView.class);
        Utils.findRequiredViewAsType(source, R.id.ck_tv_by_name, "field 'ckTVName'", AppCompatCheckedTextView.class);
        Utils.findRequiredViewAsType(source, R.id.ck_tv_by_size, "field 'ckTVSize'", AppCompatCheckedTextView.class);
        // btn_next_video, btn_not_now, btn_no, btn_no_thank and beginning are looked up with no
        // type check, because each only gets a click listener.
        view = Utils.findRequiredView(source, R.id.btn_next_video, "method 'onClick'");
        viewBtnNextVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                throw null;
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_not_now, "method 'onClick'");
        viewBtnNotNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                throw null;
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClick'");
        viewBtnNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                throw null;
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no_thank, "method 'onClick'");
        viewBtnNoThank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                throw null;
            }
        });
        view = Utils.findRequiredView(source, R.id.beginning, "method 'onClick'");
        viewBeginning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
