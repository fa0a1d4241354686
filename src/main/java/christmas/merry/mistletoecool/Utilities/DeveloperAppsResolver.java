/*
 * Downloads a store page with Jsoup on a background thread. On the main thread it then turns each
 * app card into an App and passes the list to the delegate. The parsed page moves from
 * doInBackground to onPostExecute through the mDocument field. The delegate must be set before the
 * task finishes, because processOutPut calls it directly.
 */
package christmas.merry.mistletoecool.Utilities;

import android.os.AsyncTask;
import android.util.Log;

import christmas.merry.mistletoecool.Model.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressWarnings("Unchecked")
public class DeveloperAppsResolver extends AsyncTask<String, List<App>, String> {
    private Document mDocument;
    private AsyncResponse delegate = null;

    public interface AsyncResponse{
        void processFinish(List<App> output);
    }

    public void setDelegate(AsyncResponse delegate){
        this.delegate = delegate;
    }

    public void returnListOfDeveloperApps(String URL){
        // An AsyncTask instance runs only once, so a second call on the same resolver throws
        // IllegalStateException.
        this.execute(URL);
    }

    private void processOutPut(){
        List<App> appList = new ArrayList<>();
        // Each cover div gives one App: the name comes from the img alt text and the URL from
        // data-cover-large.
        Elements cardList = mDocument.select("div.cover-inner-align");

        for(Element el : cardList){
            String appUrl = el.select("img").attr("data-cover-large");
            String appName = el.select("img").attr("alt");
            appList.add(new App(appName, appUrl));
        }
        // Package ids are matched to apps by position alone, so both selections must list cards in
        // the same order; pack cards beyond the last cover are left out.
        Elements packList = mDocument.select("div.card.no-rationale.square-cover.apps.small");
        for(int i = 0; i < packList.size() && i < appList.size(); i++){
            appList.get(i).setAppPack(packList.get(i).attr("data-docid"));
        }
        Log.d("DeveloperAppsResolver","process finished should be called");

        delegate.processFinish(appList);
    }

    @Override
    protected String doInBackground(String... params) {
        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the delegate is
        // not called.
        try {
            mDocument = Jsoup.connect(params[0])
                    .userAgent("Mozilla/5.0 (Windows NT 6.3; rv:36.0) Gecko/20100101 Firefox/36.0")
                    .get();
        }
        catch (IOException e) {
            // On a network failure mDocument stays null, so onPostExecute skips processing and the
            // delegate never hears back.
            e.printStackTrace();
        }
        catch (IllegalArgumentException e){
            //no url was provided
            cancel(true);
        }
        // The return value is unused; the result travels in mDocument instead.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // This runs on the main thread, so processFinish is delivered there as well.
        if (mDocument != null){
            Log.d("DeveloperAppsResolver", mDocument.title());
            processOutPut();
        }

    }
}
