/*
 * Toggles playback selection in the music search list. Tapping the selected row clears the
 * selection and stops the music. Tapping another row moves the selection, redraws the affected
 * rows and starts a MusicDownloadTask for it on a new thread.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.SearchMusicActivity;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;

import app.login.CommonUtils;
import app.music.MusicDownloadTask;

public class MusicItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SearchMusicActivity activity;

    public MusicItemClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // selectedPosition of -1 means no row is selected.
        int oldPosition = activity.adapter.selectedPosition;
        if (oldPosition == position) {
            activity.adapter.selectedPosition = -1;
            activity.adapter.notifyItemChanged(position);
            CommonUtils.stopMusic();
        } else {
            // With a previous selection, both rows are redrawn. For example, moving from row 2 to
            // row 5 redraws row 2 without its highlight and row 5 with it.
            if (oldPosition != -1) {
                activity.adapter.selectedPosition = position;
                activity.adapter.notifyItemChanged(oldPosition);
                activity.adapter.notifyItemChanged(activity.adapter.selectedPosition);
            } else {
                activity.adapter.selectedPosition = position;
                activity.adapter.notifyItemChanged(position);
            }
            // The download runs off the UI thread, and it runs only when a row becomes selected,
            // never when a selection is cleared.
            new Thread(new MusicDownloadTask(activity.adapter, position)).start();
        }
    }

}
