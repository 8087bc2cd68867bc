package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which the SDK 35
 * jar lacks (robolectric/robolectric#11520); without it WallpaperManager cannot load.
 */
public final class WallpaperDescription {
}
