// Stand-in for Google Play services' PendingResult: a result that arrives later, on the main looper,
// at the callback given to setResultCallback.
package com.google.android.gms.common.api;

public interface PendingResult<R extends Result> {

    void setResultCallback(ResultCallback<? super R> callback);
}
