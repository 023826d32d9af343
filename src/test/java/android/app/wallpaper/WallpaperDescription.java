package android.app.wallpaper;

/**
 * Empty class that Robolectric 4.18.1's ShadowWallpaperManager names and android-all 15 lacks.
 */
public class WallpaperDescription {
}
