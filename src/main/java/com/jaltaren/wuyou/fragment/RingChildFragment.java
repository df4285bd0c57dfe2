/*
 * Loads music items of one category from the server a page at a time and shows them in a list with
 * pull-to-refresh and load-more. onCreateView builds the list, wires its listeners and sends the
 * first request. loadMusicList sends musicType, page and a page size of 10, and its callback
 * appends the rows and turns load-more on or off by lastPage. The refresh, load-more and reply
 * paths all share page, lastPage and musicList.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltaren.wuyou.adapter.MusicListAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.EB_SetRing;
import com.jaltaren.wuyou.bean.MusicBean;
import com.jaltaren.wuyou.bean.MusicListBean;
import com.jaltaren.wuyou.dialog.RingSettingDialog;
import com.hh.wallpaper.tutu.R;

import org.greenrobot.eventbus.EventBus;

import util.ApiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.ad.reward.AdRewardManager;
import app.ui2.RingChildSettingCallback;
import app.ui2.RingLikeCallback;
import app.net.ApiClient;
import app.net.callback.ApiCallback;

public class RingChildFragment extends Fragment
{

    /**
     * Category sent as musicType; it stays 0 unless arguments are present.
     */
    public int musicType = 0;
    /**
     * 1-based page for the next request: refresh sets it to 1, and load-more raises it by one
     * before asking.
     */
    public int page = 1;
    /**
     * Copied from each non-null reply; while it is true, load-more neither raises page nor sends a
     * request.
     */
    public boolean lastPage = false;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MusicListAdapter adapter;
    /**
     * Handed to the adapter at creation; the row-click handler reads items from it by position.
     */
    public ArrayList<MusicBean> musicList = new ArrayList<>();

    /**
     * Made on the first row tap and reused after that, with its music and callback replaced on
     * each tap.
     */
    public RingSettingDialog settingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_ring_child, null);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        if(getArguments() != null)
        {
            musicType = (Integer) getArguments().get("type");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A view made again starts over from the first page.
        musicList.clear();
        page = 1;
        adapter = new MusicListAdapter(musicList);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // notifyDataSetChanged follows the clear so the view drops the old rows at once,
                // before the reply for page 1 comes back.
                page = 1;
                musicList.clear();
                adapter.notifyDataSetChanged();
                loadMusicList();
            }
        });
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Reads musicList by position, while the child-click handler reads
                // adapter.getData().
                final MusicBean music = musicList.get(position);
                if(settingDialog == null)
                {
                    settingDialog = new RingSettingDialog();
                }
                settingDialog.music = music;
                settingDialog.updateCollectState();
                // Each tap makes a new callback that binds this fragment, the tapped item and its
                // position, replacing any earlier one.
                settingDialog.callback = new RingChildSettingCallback(RingChildFragment.this, music, position);
                // Needs getActivity() to be non-null when the row is tapped.
                settingDialog.show(getActivity().getSupportFragmentManager(), "RingSettingDialog");
            }
        };

        adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_collection:
                        // Sends the inverse of the item's current like flag, so each tap toggles
                        // it.
                        ApiHelper.setLike(RingChildFragment.this.adapter.getData().get(position).getId(), !RingChildFragment.this.adapter.getData().get(position).isLike(), 2, new RingLikeCallback(RingChildFragment.this, position));
                        break;
                    case R.id.ll_download:
                        // Each tap builds a new manager and passes it the item's id, its audio URL
                        // and the fixed values 5 and 2.
                        AdRewardManager adRewardManager = new AdRewardManager(getActivity());
                        adRewardManager.showRewardAd(RingChildFragment.this.adapter.getData().get(position).getId(), RingChildFragment.this.adapter.getData().get(position).getAudioUrl(), 5, 2);
                        break;
                    case R.id.ll_set:
                        //设置铃声
                        EventBus.getDefault().post(new EB_SetRing(RingChildFragment.this.adapter.getData().get(position).getId(), RingChildFragment.this.adapter.getData().get(position).getAudioUrl()));
                        break;
                }
                // Returns false for every id, matched or not.
                return false;
            }
        };


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Example: after page 1 with lastPage false, reaching the end asks for page 2 of
                // the same category.
                if(!lastPage)
                {
                    page++;
                    loadMusicList();
                }
            }
        }, recyclerView);

        loadMusicList();
        return root;
    }

    /**
     * Reads musicType and page when called, so callers set page first; the reply is parsed as
     * MusicListBean.
     */
    public final void loadMusicList()
    {
        ApiCallback callback = new ApiCallback()
        {
            @Override
            public void onFailure(String errorCode, String errorMsg, String errorData)
            {
                // Only the refresh spinner stops here; page, lastPage and the list keep their
                // values.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object result)
            {
                // A null reply adds nothing and keeps lastPage, but still ends load-more and the
                // spinner.
                MusicListBean musicListBean = (MusicListBean) result;
                if(musicListBean != null)
                {
                    lastPage = musicListBean.isLastPage();
                }
                // The page is added after the rows shown; a refresh has emptied the list before
                // asking for page 1.
                if(musicListBean != null && musicListBean.getMusicList() != null)
                {
                    adapter.addData(musicListBean.getMusicList());
                }
                adapter.loadMoreComplete();
                swipeRefreshLayout.setRefreshing(false);
                // Runs after every reply; for example, a reply with lastPage true turns paging off
                // until a later reply says otherwise.
                adapter.setEnableLoadMore(!lastPage);
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("musicType", musicType);
        map.put("page", page);
        map.put("pageSize", 10);
        ApiHelper.request(ApiClient.getInstance().getMusicList(ApiHelper.toRequestBody(map)), callback, MusicListBean.class);
    }
}
