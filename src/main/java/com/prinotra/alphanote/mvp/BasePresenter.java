package com.prinotra.alphanote.mvp;

/**
 * Holds at most one attached view. The view is null both before attachView is called and after
 * detachView.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V>{
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * This returns null when no view is attached, so check isViewAttached first.
     */
    public V getView() {
        return view;
    }
    /**
     * Checks if a view is attached to this presenter. You should always call this method before
     * calling {@link #getView()}
     *
     * @return boolean
     */
    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Throws ViewNotAttachedException whenever the view is null.
     */
    public void checkAttached() {
        if (!isViewAttached()) throw new ViewNotAttachedException();
    }

    public static class ViewNotAttachedException extends RuntimeException {
        public ViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter");
        }
    }
}
