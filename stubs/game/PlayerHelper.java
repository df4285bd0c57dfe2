/*
 * Stand-in for the mini-game host SDK (not served by any registry): no game host can be had here, so
 * play opens nothing.
 */
package game;

import android.app.Activity;

public class PlayerHelper {
    public static PlayerHelper instance;

    public void play(Activity activity, String userId, int type) {
    }
}
