/*
 * Drives a search box inside an existing layout. ButterKnife fills the views from the parent, and
 * every edit of the text goes to the registered listener as a trimmed, lower-case query. The clear
 * button empties the box first and asks the listener to dismiss the search only when tapped while
 * the box is already empty. The keyboard's search action hides the cursor and keyboard, and
 * touching the box shows the cursor again.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

public class MySearchView {

    public interface ItfSearchViewListener {
        void onQuerySearch(String query);

        void onDismissSearch();
    }

    public EditText edtSearch;
    public View mainSearchView;
    public View searchView;

    public ItfSearchViewListener mListener;
    public Context mContext;

    public void setItfViewSearchListener(ItfSearchViewListener itf) {
        mListener = itf;
    }

    public boolean isShowing() {
        // Only VISIBLE counts as showing; INVISIBLE and GONE both give false.
        return searchView.getVisibility() == View.VISIBLE;
    }

    public MySearchView(Context context, View parent) {
        mContext = context;
        // Binding must run before the listeners below are attached, since edtSearch is null until
        // then.
        ButterKnife.bind(this, parent);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) {
                    // For example, typing "  Maps " reports "maps"; while no listener is set,
                    // edits are not reported.
                    mListener.onQuerySearch(s.toString().trim().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        edtSearch.setCursorVisible(false);
                        MyViewUtilsLock.hideKeyboardFrom(mContext, edtSearch);
                        // Returning true consumes the search action; any other action returns
                        // false and gets the default handling.
                        return true;
                }
                return false;
            }
        });
        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtSearch.setCursorVisible(true);
                // Returning false leaves the touch to the EditText, so it still moves the cursor
                // as usual.
                return false;
            }
        });
    }

    public String getQuerySearch() {
        return edtSearch.getText().toString().trim().toLowerCase();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.img_dimmis) {
            edtSearch.setCursorVisible(true);
            String strKeySearch = edtSearch.getText().toString();
            // Clearing the text fires onTextChanged, so the listener first receives an empty
            // query. The text read just before decides whether dismiss follows, so one tap clears
            // and a second tap dismisses.
            edtSearch.setText("");
            if (TextUtils.isEmpty(strKeySearch) && mListener != null) {
                mListener.onDismissSearch();
            }
        }
    }

    public void resetSearchView() {
        // Skipping setText on an already empty box avoids an extra empty-query callback.
        if (!MyTextUtilsLock.isEmpty(edtSearch.getText().toString())) {
            edtSearch.setText("");
        }
    }
}
