package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its members, and the
 * SDK 35 framework jar lacks it: without it the shadow cannot load. Nothing uses it.
 */
public final class WallpaperDescription {
}
