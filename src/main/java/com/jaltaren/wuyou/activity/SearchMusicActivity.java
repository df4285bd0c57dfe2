/*
 * Searches music by keyword and lists the results in a RecyclerView. onCreate sets up a
 * transparent full-screen window, binds the views, and hands text changes and item clicks to
 * listener classes that are given this activity. search stops any playing music and clears the
 * list for a blank query. Otherwise it posts the trimmed text to the server and refills musicList
 * from the JSON array that comes back.
 */
package com.jaltaren.wuyou.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.adapter.MusicListAdapter;
import com.jaltaren.wuyou.bean.MusicBean;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;
import java.util.HashMap;

import util.ApiHelper;
import app.callbacks.MusicItemChildClickListener;
import app.callbacks.MusicItemClickListener;
import app.callbacks.SearchTextWatcher;
import app.net.ApiClient;
import app.net.callback.ApiCallback;
import app.login.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMusicActivity extends AppCompatActivity {

    @BindView(R.id.et_search)
    public EditText et_search;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public MusicListAdapter adapter;
    /**
     * The adapter is built on this list and gets it again after each search, so results are
     * replaced inside the same list object.
     */
    public ArrayList<MusicBean> musicList = new ArrayList();


    @OnClick(R.id.tv_cancle)
    public void clickBack(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry and pans the window instead of resizing it when the
        // keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // With a transparent status bar this lets the layout draw behind it. The action bar is
        // hidden next, so only the layout's own views show.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_search_ring);
        // Must follow setContentView because it looks the views up in that content, and the two
        // fields are used right after.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MusicListAdapter(musicList);
        recyclerView.setAdapter(adapter);

        et_search.addTextChangedListener(new SearchTextWatcher(this));
        adapter.onItemClickListener = new MusicItemClickListener(this);
        adapter.onItemChildClickListener = new MusicItemChildClickListener(this);
    }


    public final void search() {
        CommonUtils.stopMusic();
        // A blank or spaces-only query empties the list without sending a request. stopMusic has
        // already run, so playback stops either way.
        if (TextUtils.isEmpty(this.et_search.getText().toString().trim())) {
            adapter.setNewData(null);
            return;
        }
        final String keyValue = this.et_search.getText().toString().trim();

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONArray jsonArray = (JSONArray) result;
                // A null or empty reply shows an empty list. A reply with items clears the old
                // results first, so results never pile up across searches.
                if (jsonArray != null && jsonArray.length() != 0) {
                    musicList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            MusicBean musicBean = CommonUtils.fromJson(jsonObject.toString(), MusicBean.class);
                            musicList.add(musicBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.setNewData(musicList);
                } else {
                    adapter.setNewData(null);
                }
            }

            @Override
            public void onFailure(String code, String msg, String data) {
            }
        };
        HashMap hashMap = new HashMap();
        hashMap.put("content", keyValue);
        hashMap.put("resourcesType", 2);
        hashMap.put("userId", MyApplication.getDeviceUuid());
        String jsonString = ApiHelper.toJson(hashMap);
        // No result class is passed (null), and onSuccess casts what it receives to a JSONArray.
        ApiHelper.request(ApiClient.getInstance().searchResources(jsonString), callback, null);
    }

}
