package testing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a list out on a phone-sized screen, so its cells exist to be tapped. */
public final class Views {
    private Views() {
    }

    public static View cell(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }
}
