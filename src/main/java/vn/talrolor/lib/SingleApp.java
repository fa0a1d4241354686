/*
 * Immutable record of one listed app, holding its display name, its picture address and a further
 * url, all fixed in the constructor.
 */
package vn.talrolor.lib;

public class SingleApp {
    private final String name;
    private final String photoUrl;
    private final String url;

    public SingleApp(String name, String photoUrl, String url) {
        this.name = name;
        this.photoUrl = photoUrl;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUrl() {
        return url;
    }
}
