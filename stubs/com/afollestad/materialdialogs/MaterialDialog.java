// Stand-in for Material Dialogs (not to be had here): shows the builder's dialog as an Android AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Unlike the library's MaterialDialog, which is itself a Dialog, this stub wraps an Android
 * AlertDialog in mDialog, and only the title, content, positive and negative buttons, and the two
 * cancel flags reach the screen.
 */
public class MaterialDialog {
    public final Builder mBuilder;
    public final AlertDialog mDialog;

    public MaterialDialog(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        AlertDialog.Builder dialog = new AlertDialog.Builder(context).setCancelable(builder.mCancelable);
        if (builder.mTitle != 0) {
            dialog.setTitle(builder.mTitle);
        }
        if (builder.mContent != 0) {
            dialog.setMessage(builder.mContent);
        }
        if (builder.mPositiveText != 0) {
            dialog.setPositiveButton(builder.mPositiveText, (d, which) -> {
                if (builder.mOnPositive != null) {
                    builder.mOnPositive.onClick(this, DialogAction.POSITIVE);
                }
            });
        }
        if (builder.mNegativeText != 0) {
            dialog.setNegativeButton(builder.mNegativeText, null);
        }
        mDialog = dialog.create();
        mDialog.setCanceledOnTouchOutside(builder.mCanceledOnTouchOutside);
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        public final Context mContext;
        public int mTitle;
        public int mContent;
        public int mPositiveText;
        public int mNegativeText;
        public SingleButtonCallback mOnPositive;
        public boolean mCancelable = true;
        public boolean mCanceledOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(int titleRes) {
            mTitle = titleRes;
            return this;
        }

        public Builder content(int contentRes) {
            mContent = contentRes;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            mPositiveText = positiveRes;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            mNegativeText = negativeRes;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
