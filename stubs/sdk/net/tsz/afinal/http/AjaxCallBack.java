/*
 * Stand-in for afinal (net.tsz.afinal.http.AjaxCallBack<T>): the callback of a FinalHttp request,
 * called on the main thread: onStart, then onSuccess with the response text or onFailure with the
 * error, the HTTP status (0 when none was received) and a message.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
