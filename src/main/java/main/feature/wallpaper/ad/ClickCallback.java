package main.feature.wallpaper.ad;

/**
 * Click callback of a media page's ad; MediaChildAdFragment only keeps and clears it.
 */
public interface ClickCallback {
}
