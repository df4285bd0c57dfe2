package app.wallpaper.common.listener;

/**
 * What RingSettingDialog acts for: the ring and its row (RingChildSettingCallback).
 */
public interface RingSettingCallback {
}
