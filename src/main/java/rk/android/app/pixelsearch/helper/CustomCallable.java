/*
 * A Callable with two extra hooks: one without arguments, one taking the result.
 */
package rk.android.app.pixelsearch.helper;

import java.util.concurrent.Callable;

public interface CustomCallable<R> extends Callable<R> {

    void setUiForLoading();

    void setDataAfterLoading(R r);

}
