// Stand-in for the host: an empty android.app.wallpaper.WallpaperDescription, an Android 16 class that
// Robolectric 4.18.1's ShadowWallpaperManager names in its methods. Android 15 (sdk 35) lacks it, so
// without this class the first WallpaperManager call fails with NoClassDefFoundError. Test class path only.
package android.app.wallpaper;

public class WallpaperDescription {
}
