/*
 * Gives CustomCallable no-op defaults: call returns null and both hooks do nothing.
 */
package rk.android.app.pixelsearch.helper;

public abstract class BaseTask<R> implements CustomCallable<R> {

    @Override
    public R call() {
        return null;
    }

    @Override
    public void setUiForLoading() {

    }

    @Override
    public void setDataAfterLoading(R r) {

    }
}
