/*
 * Holds one store app's name, cover image URL and package id; the package is set after
 * construction and stays null until then.
 */
package injustice.wallpapers.iron.bat.Model;

public class App {

    String appName;
    String appURL;
    String appPack;

    public App(String name, String url)
    {
        this.appName = name;
        this.appURL = url;
    }

    public void setAppPack(String pack)
    {
        this.appPack = pack;
    }

    public String getAppPack() {
        return appPack;
    }

    public String getAppURL()
    {
        return appURL;
    }

    public String getAppName(){
        return appName;
    }
}
