/*
 * Swaps visibility between the list and a separate empty view according to the adapter's item
 * count. setAdapter moves one shared observer from the old adapter to the new one. That observer
 * re-runs checkIfEmpty on change, insert and remove, so the swap follows the data. setEmptyView
 * and setAdapter also check at once, so either can be called first.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its empty view, instead of itself, while its adapter has no items.
 */
public class AppEmptyRecyclerView extends RecyclerView {
    public View mEmptyView;

    /**
     * Only these three callbacks are overridden, because a move or an item-range change keeps the
     * count the same.
     */
    public AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public AppEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void checkIfEmpty() {
        // Does nothing until both an empty view and an adapter are set. For example, a count of 0
        // makes the empty view VISIBLE and the list GONE, and a count of 3 does the opposite.
        if (mEmptyView != null && getAdapter() != null) {
            boolean isEmpty = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(isEmpty ? VISIBLE : GONE);
            setVisibility(isEmpty ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is unregistered from a replaced adapter so that adapter stops toggling this
        // view. The same observer can then be registered on the new adapter.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }
}
