package com.ixvoto.runtaixing.base;

/**
 * Tells the subclass whether a start is the first one (load) or a later one (no reload).
 */
public abstract class BasePresenter implements BasePresenterInterface {

    private boolean isFirstStart = true;

    @Override
    public void start() {
        start(isFirstStart);
        isFirstStart = false;
    }

    /**
     * @param shouldLoad true on the first start after creation or after destroy
     */
    protected abstract void start(boolean shouldLoad);

    @Override
    public void destroy() {
        // A presenter started again after destroy loads again.
        isFirstStart = true;
    }
}
