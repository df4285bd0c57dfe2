/*
 * Server page of ringtones; lastPage tells whether another page exists.
 */
package com.jaltaren.wuyou.bean;

import java.util.List;

/** One page of ringtones. */
public class MusicListBean {
    private boolean lastPage;
    private List<MusicBean> musicList;

    public boolean isLastPage() { return lastPage; }
    public List<MusicBean> getMusicList() { return musicList; }
}
