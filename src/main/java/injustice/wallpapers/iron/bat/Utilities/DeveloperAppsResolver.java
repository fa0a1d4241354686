/*
 * Fetches a store developer page off the main thread with Jsoup, scrapes app names, cover URLs and
 * package ids, and hands the list to a delegate. Callers set the delegate first and then call
 * returnListOfDeveloperApps once, since AsyncTask allows only one execution per instance.
 */
package injustice.wallpapers.iron.bat.Utilities;

import android.os.AsyncTask;
import android.util.Log;

import injustice.wallpapers.iron.bat.Model.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DeveloperAppsResolver extends AsyncTask<String, List<App>, String>{

    private Document mDocument;
    public interface AsyncResponse{
        void processFinish(List<App> output);
    }

    private AsyncResponse delegate = null;

    public void setDelegate(AsyncResponse delegate)
    {
        this.delegate = delegate;
    }
    public void returnListOfDeveloperApps(String URL)
    {
        this.execute(URL);
    }

    /**
     * Pairs cover cards with package cards by position, so both selectors must yield the same apps
     * in the same order; any surplus apps keep a null package.
     */
    private void processOutPut()
    {
        List<App> appList = new ArrayList<>();
        Elements cardList = mDocument.select("div.cover-inner-align");
        for (Element el: cardList)
        {
            String appUrl = el.select("img").attr("data-cover-large");
            String appName = el.select("img").attr("alt");
            appList.add(new App(appName,appUrl));
        }
        Elements packList = mDocument.select("div.card.no-rationale.square-cover.apps.small");
        for (int i = 0; i < packList.size() && i < appList.size(); i++){
            appList.get(i).setAppPack(packList.get(i).attr("data-docid"));
        }
        Log.d("DeveloperAppsResolver", "process finished should be called");
        delegate.processFinish(appList);
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            mDocument = Jsoup.connect(params[0]).userAgent("Mozilla/5.0 (Windows NT 6.3; rv:36.0) Gecko/20100101 Firefox/36.0").get();
        } catch (IOException e) {
            // On IOException mDocument stays null, so onPostExecute skips parsing and the delegate
            // is never called.
            e.printStackTrace();
        } catch (IllegalArgumentException iex)
        {
            // An IllegalArgumentException, such as one from a malformed URL, cancels the task, so
            // onPostExecute does not run.
            cancel(true);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (mDocument != null) {
            Log.d("DeveloperAppsResolver", mDocument.title());
            processOutPut();
        }
    }


}
