/*
 * Stand-in for the danmaku (scrolling comments) renderer's view (DanmakuFlameMaster, not served by any
 * registry): a plain view that draws no comments; the screen's own barrage list shows them.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {
    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty here, as are resume and release; the library's view pauses, resumes and stops its
     * drawing thread.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }
}
