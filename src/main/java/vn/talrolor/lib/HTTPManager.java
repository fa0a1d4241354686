/*
 * Sends one blocking request with the given method and parses the whole response body as a JSON
 * array. Any failure comes back as null.
 */
package vn.talrolor.lib;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

public class HTTPManager {
    /**
     * @return the JSON array the server answers with, or null when the request or the answer fails
     */
    public JSONArray makeHttpRequest(String url, String method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // For HTTP error statuses, getInputStream throws an IOException, so those requests
            // also return null.
            InputStream in = connection.getInputStream();
            // The \A delimiter matches only at the start of input, so next() returns the entire
            // stream as one token.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            in.close();
            // An empty body, or one that is not a JSON array, throws JSONException and ends in
            // null.
            return new JSONArray(body);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
