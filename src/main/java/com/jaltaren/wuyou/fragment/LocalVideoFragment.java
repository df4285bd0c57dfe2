/*
 * Shows a three-column HomeListAdapter grid filled with five default-constructed MediaDetailsInfo
 * objects; it sets up no request, refresh or click handling.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltaren.wuyou.adapter.HomeListAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;

public class LocalVideoFragment extends Fragment {
    public HomeListAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<MediaDetailsInfo> items = new ArrayList<>();//媒体详细信息数据列表

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflated with no parent, and returned for the fragment host to attach.
        View view = layoutInflater.inflate(R.layout.fragment_list_data, null);
        //初始化控件
        this.recyclerView = view.findViewById(R.id.recyclerView);
        //初始化数据项
        items.clear();
        // The list was cleared just above, so each new view holds exactly five entries instead of
        // gaining five more every time.
        items.add(new MediaDetailsInfo());
        items.add(new MediaDetailsInfo());
        items.add(new MediaDetailsInfo());
        items.add(new MediaDetailsInfo());
        items.add(new MediaDetailsInfo());
        
        //初始化适配器
        this.adapter = new HomeListAdapter(this.items);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.recyclerView.setAdapter(this.adapter);
        return view;
    }
}
