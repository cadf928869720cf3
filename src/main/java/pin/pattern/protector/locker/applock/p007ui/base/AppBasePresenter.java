/*
 * Generic presenter holding one view between attachView and detachView. getMvpView returns null
 * after detach, so callers check isViewAttached first.
 */
package pin.pattern.protector.locker.applock.p007ui.base;

import pin.pattern.lock.themes.MyThemeModules;

public class AppBasePresenter<V extends MvpViewApp> {
    public V mvpView;
    private final String TAG = getClass().getSimpleName();

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    /**
     * Returns an empty string instead of failing when no view or context is attached, for example
     * after detachView.
     */
    public String getString(int resId) {
        if (mvpView == null || mvpView.getContext() == null) {
            return "";
        }
        return mvpView.getContext().getString(resId);
    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }
}
