/*
 * Wires a SearchMusicActivity to its layout. The constructor looks up the search box and the list
 * into the activity's fields, and attaches click handlers to the back and search icons. It keeps
 * those two icons so unbind can detach them. unbind may run at most once; it clears the activity's
 * view fields and both listeners.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.wallpaper.tutu.R;

public class SearchMusicActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is also how a repeated unbind is detected.
     */
    public SearchMusicActivity target;

    public View backView;
    public View searchView;

    @UiThread
    public SearchMusicActivity_ViewBinding(final SearchMusicActivity target, View source) {
        this.target = target;

        View view;
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // A required lookup throws if the id is missing, and the description string goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back handler passes the clicked view to clickBack, while the search handler
                // below calls search with no argument.
                target.clickBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_search, "method 'clickSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMusicActivity target = this.target;
        // A second unbind fails here instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.recyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
