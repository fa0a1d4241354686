/*
 * Builds the start screen, which lists apps from up to three developer store pages and has an
 * entry that opens the wallpaper grid. onCreateView reads the page URLs from preferences, falling
 * back to a default for the first and skipping blanks for the other two. It starts one
 * DeveloperAppsResolver per page. Each resolver reports to a HandleAsyncResponse that feeds the
 * one shared adapter, so the list fills in whatever order the pages finish. An empty result makes
 * DeveloperResolver refresh the stored URLs, which this screen reads again the next time its view
 * is created.
 */
package injustice.wallpapers.iron.bat.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import injustice.wallpapers.iron.bat.Adapters.ListAppsRecyclerViewAdapter;
import injustice.wallpapers.iron.bat.MainActivity;
import injustice.wallpapers.iron.bat.Model.App;
import injustice.wallpapers.iron.bat.R;
import injustice.wallpapers.iron.bat.Utilities.CONSTANTS;
import injustice.wallpapers.iron.bat.Utilities.DeveloperAppsResolver;
import injustice.wallpapers.iron.bat.Utilities.DeveloperResolver;
import injustice.wallpapers.iron.bat.Utilities.PreferenceUtilities;

import java.util.ArrayList;
import java.util.List;

public class StartScreenFragment extends Fragment {

    @InjectView(R.id.recycler_apps)
    RecyclerView mRecycler;

    /**
     * Set when a page returned no apps and a URL refresh was requested; reset to false whenever
     * the view is rebuilt.
     */
    boolean isDownloadingAppList = false;

    /**
     * Replaces the container with the wallpaper grid on the back stack, so Back returns here, then
     * shows an interstitial; the cast requires the host to be a MainActivity.
     */
    @OnClick(R.id.layout_entry)
    public void submit()
    {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.addToBackStack(null);
        ft.replace(R.id.container, new BitmapListFragment(), CONSTANTS.FRAGMENT_WALLPAPER_LIST);
        ft.commit();
        ((MainActivity) getActivity()).displayInterstitial();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_entryfragment, container, false);
        ButterKnife.inject(this, v);
        isDownloadingAppList = false;
        if (getActivity() != null) {
            mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#313131")).size(1).build());
            // The adapter starts with this empty list; results arrive later through addMoreData.
            final List<App> output = new ArrayList<App>();
            final ListAppsRecyclerViewAdapter adapter = new ListAppsRecyclerViewAdapter(getActivity(), output);
            mRecycler.setAdapter(adapter);
            adapter.setmListener(new ListAppsRecyclerViewAdapter.RecyclerClickListener() {
                @Override
                public void onRecyclerItemClicked(int position) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store page for the tapped app's package; if no app handles market
                    // links, the exception is logged and nothing opens.
                    intent.setData(Uri.parse("market://details?id=" + adapter.getItem(position).getAppPack()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            // The first page falls back to the default developer URL, so at least one fetch starts
            // whenever an activity is attached.
            String developerHandle1 = PreferenceUtilities.getStringPref(CONSTANTS.KEY_DEVELOPER1_URL, getActivity(), CONSTANTS.VALUE_DEFAULT_DEVELOPER);
            DeveloperAppsResolver resolver1 = new DeveloperAppsResolver();
            resolver1.setDelegate(new HandleAsyncResponse(adapter));
            resolver1.returnListOfDeveloperApps(developerHandle1);

            // A missing second or third URL reads as empty, which skips that fetch.
            String developerHandle2 = PreferenceUtilities.getStringPref(CONSTANTS.KEY_DEVELOPER2_URL, getActivity(), "");
            DeveloperAppsResolver resolver2 = new DeveloperAppsResolver();
            resolver2.setDelegate(new HandleAsyncResponse(adapter));
            if (!(developerHandle2.equals("")) && !isDownloadingAppList)
            {
                resolver2.returnListOfDeveloperApps(developerHandle2);
            }

            String developerHandle3 = PreferenceUtilities.getStringPref(CONSTANTS.KEY_DEVELOPER3_URL, getActivity(), "");
            DeveloperAppsResolver resolver3 = new DeveloperAppsResolver();
            resolver3.setDelegate(new HandleAsyncResponse(adapter));
            if (!(developerHandle3.equals("")) && !isDownloadingAppList)
            {
                resolver3.returnListOfDeveloperApps(developerHandle3);
            }


        }

        return v;
    }


    /**
     * Receives one resolver's parsed app list from onPostExecute on the main thread; as an inner
     * class it reaches the fragment's activity and flag.
     */
    private class HandleAsyncResponse implements DeveloperAppsResolver.AsyncResponse{

        ListAppsRecyclerViewAdapter adapter;
        public HandleAsyncResponse(ListAppsRecyclerViewAdapter adapter)
        {
            this.adapter = adapter;
        }

        @Override
        public void processFinish(List<App> output) {
            // A fetch can finish after the fragment has left its activity, in which case its
            // results are dropped.
            if (adapter != null && getActivity() != null)
            {
                if (output.isEmpty()){
                    isDownloadingAppList = true;
                    DeveloperResolver.getDeveloperList(getActivity());
                }else{
                adapter.addMoreData(output);
                }
            }

        }
    }
}
