/*
 * Shows the start screen, with an entry area that opens the wallpaper grid and a list of apps
 * fetched from up to three developer pages. onCreateView sets up an empty adapter and starts a
 * DeveloperAppsResolver for the first developer URL stored in preferences. It does the same for
 * the second and third only when their stored values are non-empty. Each resolver reports to its
 * own HandleAsyncResponse, and all of them share one adapter. Tapping an app opens its store page
 * by package through an ACTION_VIEW intent.
 */
package christmas.merry.mistletoecool.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import christmas.merry.mistletoecool.Adapters.ListAppsRecyclerViewAdapter;
import christmas.merry.mistletoecool.MainActivity;
import christmas.merry.mistletoecool.Model.App;
import christmas.merry.mistletoecool.R;
import christmas.merry.mistletoecool.Utilities.CONSTANTS;
import christmas.merry.mistletoecool.Utilities.DeveloperAppsResolver;
import christmas.merry.mistletoecool.Utilities.DeveloperResolver;
import christmas.merry.mistletoecool.Utilities.PreferenceUtilities;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class StartScreenFragment extends Fragment {


    @InjectView(R.id.recycler_apps)
    RecyclerView mRecycler;

    /**
     * Set only after a resolver returns an empty list, and cleared for each new view. The checks
     * below read it synchronously, before any response arrives, so they see false here.
     */
    boolean isDownloadingAppList = false;


    /**
     * Swaps in a new BitmapListFragment tagged FRAGMENT_WALLPAPER_LIST and puts this screen on the
     * back stack, so Back returns here. The cast means the host activity has to be a MainActivity
     * for the interstitial call to work.
     */
    @OnClick(R.id.layout_entry)
    public void submit() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.container, new BitmapListFragment(), CONSTANTS.FRAGMENT_WALLPAPER_LIST)
                .commit();
        ((MainActivity) getActivity()).displayInterstitial();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_entryfragment, container, false);
        ButterKnife.inject(this, v);
        // A fragment on the back stack keeps its instance while its view is rebuilt, so the flag
        // has to be reset here as well as at its declaration.
        isDownloadingAppList = false;
        if (getActivity() != null) {

            mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

            mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#313131"))
                    .size(1)
                    .build());

            // Starts empty and is filled later by the resolver callbacks through addMoreData.
            List<App> output = new ArrayList<>();

            final ListAppsRecyclerViewAdapter adapter = new ListAppsRecyclerViewAdapter(getActivity(), output);
            mRecycler.setAdapter(adapter);
            adapter.setmListener(new ListAppsRecyclerViewAdapter.RecyclerClickListener() {

                @Override
                public void onRecyclerItemClicked(int position) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // If no installed app handles the market link, startActivity throws
                    // ActivityNotFoundException, which is caught and only logged, so the tap does
                    // nothing.
                    intent.setData(Uri.parse("market://details?id=" + adapter.getItem(position).getAppPack()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });


            //Get using shared preferences which developers to search
            String developer1 = PreferenceUtilities.getStringPref(CONSTANTS.KEY_DEVELOPER1_URL, getActivity(), "https://play.google.com/store/apps/developer?id=sample+studio&hl=en");


            //Populate Recycler
            DeveloperAppsResolver resolver = new DeveloperAppsResolver();
            // Each resolver gets its own callback wrapping the same adapter, so results are
            // appended in the order the callbacks arrive.
            resolver.setDelegate(new HandleAsyncResponse(adapter));
            resolver.returnListOfDeveloperApps(developer1);


            //now check resolvers 2 and 3
            DeveloperAppsResolver resolver2 = new DeveloperAppsResolver();
            resolver2.setDelegate(new HandleAsyncResponse(adapter));

            // An empty string is the default when no second developer is stored, and that resolver
            // then never starts.
            String developer2 = PreferenceUtilities.getStringPref(CONSTANTS.KEY_DEVELOPER2_URL, getActivity(), "");
            if(!developer2.equals("") && !isDownloadingAppList) {
                resolver2.returnListOfDeveloperApps(developer2);
            }

            String developer3 = PreferenceUtilities.getStringPref(CONSTANTS.KEY_DEVELOPER3_URL, getActivity(), "");
            DeveloperAppsResolver resolver3 = new DeveloperAppsResolver();
            resolver3.setDelegate(new HandleAsyncResponse(adapter));

            // The same rule as the second slot: the third resolver starts only when a URL is
            // stored.
            if(!developer3.equals("") && !isDownloadingAppList) {
                resolver3.returnListOfDeveloperApps(developer3);
            }
        }

        return v;
    }



    /**
     * Keeps the adapter so the callback can append to the list the fragment set up, and reads the
     * fragment's current activity at the moment it runs.
     */
    private class HandleAsyncResponse implements DeveloperAppsResolver.AsyncResponse {
        ListAppsRecyclerViewAdapter adapter;
        public HandleAsyncResponse(ListAppsRecyclerViewAdapter adapter) {
            this.adapter = adapter;
        }
        @Override
        public void processFinish(List<App> output) {
            // Once the screen is gone there is no context to refresh the developer list with.
            if(adapter != null && getActivity() != null) {
                // An empty result adds nothing and asks DeveloperResolver to refresh the developer
                // list with the activity as its context. A non-empty result is appended on the
                // main thread by addMoreData.
                if (output.isEmpty()) {

                    isDownloadingAppList = true;
                    DeveloperResolver.getDeveloperList(getActivity());
                } else {
                    adapter.addMoreData(output);
                }
            }
        }
    }
}
