/*
 * Response handler base that always reports asynchronous mode, so the library never switches its
 * callbacks to synchronous delivery.
 */
package vn.talrolor.lib;

import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class AlwaysAsyncHttpResponseHandler extends AsyncHttpResponseHandler {
    @Override
    public boolean getUseSynchronousMode(){
        return false;
    }
}
