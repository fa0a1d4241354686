/*
 * Shows a three-column grid of other apps loaded from a remote JSON list and opens the store link
 * of the app that is tapped. onCreateView starts DownloadJSON, then builds the click listener and
 * the recycler. onPostExecute adds the parsed entries to items and attaches the adapter. A tap
 * reports the package name and account email through SendClickData and also launches an
 * ACTION_VIEW intent. onStop tells the optional closeListener that the screen is going away.
 */
package vn.talrolor.lib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMoreAppsFragment extends Fragment {
    private RecyclerAdapter adapter;
    private RecyclerView recycler;
    /**
     * Filled only by DownloadJSON; the click listener indexes it by the position of the tapped
     * child.
     */
    private ArrayList<SingleApp> items;
    clickListener listener;
    private closeListener mCloseListener;

    public void setmCloseListener(closeListener mCloseListener) {
        this.mCloseListener = mCloseListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.moreappsfragment,container,false);
        // Started before items and recycler are assigned, but onPostExecute runs on the main
        // thread only after onCreateView returns, so both are set by then.
        new DownloadJSON().execute();
        listener = new clickListener() {
            @Override
            public void clickEvent(View v) {
                String param = items.get(recycler.getChildPosition(v)).getUrl().replace("https://play.google.com/store/apps/details?id=","");
                new SendClickData().execute(param);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(items.get(recycler.getChildPosition(v)).getUrl()));
                startActivity(intent);
            }
        };
        recycler = (RecyclerView) v.findViewById(R.id.moreApps_recycler);
        recycler.addItemDecoration(new DividerItemDecoration(5,3));
        items = new ArrayList<>();
        // Three cells per row.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recycler.setItemAnimator(new DefaultItemAnimator());

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private class DownloadJSON extends AsyncTask<String, String, JSONArray> {
        @Override
        protected JSONArray doInBackground(String... strings) {
            HTTPManager manager = new HTTPManager();
            return manager.makeHttpRequest("http://203.0.113.45:8080/gcm-0.1/home/generateAppsJSON","GET");
        }

        @Override
        protected void onPostExecute(JSONArray arr) {
            // A null result adds nothing and leaves the recycler without an adapter.
            if (arr != null) {
                for (int i = 0; i < arr.length();i++) {
                    // Each object needs URL, appName and appPhoto; a missing key skips only that
                    // entry.
                    try {
                        JSONObject obj = arr.getJSONObject(i);
                        String URL = obj.getString("URL");
                        String Name = obj.getString("appName");
                        String PhotoURL = obj.getString("appPhoto");
                        items.add(new SingleApp(Name,PhotoURL,URL));
                    } catch (JSONException e) {e.printStackTrace();}
                }
                // The adapter is created only after all entries are parsed and gets the listener
                // here, so taps work only once the data has arrived.
                adapter = new RecyclerAdapter(items,R.layout.single_app);
                recycler.setAdapter(adapter);
                adapter.setmClickListener(listener);

            }
        }
    }

    private class SendClickData extends AsyncTask<String, String, JSONArray> {
        @Override
        protected JSONArray doInBackground(String... strings) {
            HTTPManager manager = new HTTPManager();
            // Reports the click as query parameters; the email is URI-encoded, while the package
            // name is sent as given.
            return manager.makeHttpRequest("http://203.0.113.45:8080/gcm-0.1/home/registerAppClicked?packageName="+strings[0]+"&email="+Uri.encode(getEmail(getActivity())),"POST");
        }
    }

    /**
     * Name of the first com.google account, or null when the device has none.
     */
    static String getEmail(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account account = getAccount(accountManager);
        if (account == null) {
            return null;
        } else {
            return account.name;
        }
    }

    private static Account getAccount(AccountManager accountManager) {
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        return account;
    }

    @Override
    public void onStop() {
        // The listener is optional and fires on every stop of the fragment, not only when it is
        // removed.
        if (mCloseListener != null)
            mCloseListener.onClosed();
        super.onStop();
    }

    public interface closeListener {
       public void onClosed();
    }
}
