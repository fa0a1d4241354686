/*
 * Asks a remote service for a JSON array of developer entries and saves the first three url values
 * under the developer preference keys. Each call creates its own Volley queue and stops it after
 * the single response or error. A failed request leaves preferences unchanged.
 */
package injustice.wallpapers.iron.bat.Utilities;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DeveloperResolver {

    public static void getDeveloperList(final Context con)
    {
        final RequestQueue queue = Volley.newRequestQueue(con);
        String url ="http://203.0.113.10:8080/gcm-0.1/dev/";

        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, url, new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        modifyPreferences(response, con);
                        // Stopping the queue once its only request ends releases its dispatcher
                        // threads; this callback runs on the main thread.
                        queue.stop();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                    }
                });
        queue.add(jsObjRequest);
    }

    private static void modifyPreferences(JSONArray response, Context con)
    {
        List<String> devURLS = parseResponse(response);
        addUrlsToPrefs(devURLS, con);
    }

    private static void addUrlsToPrefs(List<String> devURLS, Context con)
    {
        // Writes in order and stops at the first missing entry: with two URLs, dev_1 and dev_2 are
        // updated and dev_3 keeps its old value.
        try {
            PreferenceUtilities.putPref(CONSTANTS.KEY_DEVELOPER1_URL, devURLS.get(0), con);
            PreferenceUtilities.putPref(CONSTANTS.KEY_DEVELOPER2_URL, devURLS.get(1), con);
            PreferenceUtilities.putPref(CONSTANTS.KEY_DEVELOPER3_URL, devURLS.get(2), con);
        }catch (IndexOutOfBoundsException ioe)
        {

        }
    }

    private static List<String> parseResponse(JSONArray jsonArray)
    {
        List<String> DeveloperURLS = new ArrayList<String>();

        for (int i = 0; i < jsonArray.length(); i++)
        {
            try {
                // An element whose url cannot be read is logged and skipped, so later URLs move up
                // a slot.
                String devURL = jsonArray.getJSONObject(i).getString("url");
                DeveloperURLS.add(devURL);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return DeveloperURLS;
    }
}
