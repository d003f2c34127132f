// Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this class (Android 16,
// API 36) in a method signature, and the SDK 35 android-all jar used here lacks it, so the shadow
// could not load without it. Nothing uses it.
package android.app.wallpaper;

/**
 * Left empty: the shadow only needs the class to resolve.
 */
public final class WallpaperDescription {
}
