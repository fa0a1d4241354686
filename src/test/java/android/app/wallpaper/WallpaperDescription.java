package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its methods, so on SDK 35
 * every WallpaperManager call fails to find it; the empty class lets the shadow load.
 */
public final class WallpaperDescription {
}
