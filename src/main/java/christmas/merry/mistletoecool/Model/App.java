/*
 * Holds one listed app's name, image URL and package id; the package id stays null until
 * setAppPack is called after construction.
 */
package christmas.merry.mistletoecool.Model;

@SuppressWarnings("unused")
public class App {
    String appName;
    String appURL;
    String appPack;

    public App(String appName, String appURL) {
        this.appName = appName;
        this.appURL = appURL;
    }

    public void setAppPack(String pack){
        this.appPack = pack;
    }

    public String getAppPack(){return appPack;}

    public String getAppURL() {
        return appURL;
    }

    public String getAppName() {
        return appName;
    }
}
