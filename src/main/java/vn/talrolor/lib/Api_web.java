/*
 * One shared asynchronous HTTP client sends every GET of this library. Each path is appended to
 * GCM_Config.BASE_URL, and the reply goes to the caller's handler.
 */
package vn.talrolor.lib;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class Api_web {
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // AsyncHttpClient does not read the system proxy setting by itself
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null) {
            // If only the host is set, port 80 is used; a non-numeric port makes parseInt throw
            // during static initialization.
            client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(GCM_Config.BASE_URL + url, params, responseHandler);
    }
}
