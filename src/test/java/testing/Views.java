package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

/** Lays a list out on a phone-sized screen, so its cells exist to be tapped; touches a view and pulls a list down as a finger does. */
public final class Views {
    private Views() {
    }

    public static View cell(RecyclerView list, int index) {
        layOut(list, 1080, 1920);
        return list.getChildAt(index);
    }

    /** Touches the middle of a view through its window, as a finger does, on the screen as the next frame lays it out. */
    public static void touch(View view) {
        View screen = view.getRootView();
        layOut(screen, screen.getWidth(), screen.getHeight());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls a list down to refresh: the spinner shows and the list's refresh listener runs. */
    public static void pull(SwipeRefreshLayout list) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        list.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
    }

    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }
}
