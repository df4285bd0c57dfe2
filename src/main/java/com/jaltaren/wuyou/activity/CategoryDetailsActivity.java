/*
 * Shows one category's media items in a two-column grid, paged from the server. initData reads
 * type, categoryId and title from the extras and requests page 1 through MediaListCallback with
 * true. Each load-more event with the adapter's loadMoreEnable set then raises page and requests
 * the next page with false. Tapping an item whose layout type is 0 opens MediaDetailsActivity with
 * the whole list, the position, the current page and the category.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaltaren.wuyou.adapter.CategoryChildListAdapter;
import com.jaltaren.wuyou.base.BaseActivity;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.ArrayList;

import app.callbacks.MediaListCallback;

public class CategoryDetailsActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    public RecyclerView rvList ;
    public CategoryChildListAdapter categoryAdapter;
    public ArrayList<MediaDetailsInfo> mediaList=new ArrayList<>();
    public int type=0;
    /**
     * Stays -1 when the intent has no extras, and is then sent as the category in every request.
     */
    public int categoryId=-1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_category_details;
    }

    @Override
    public void initData() {
        if (getIntent().getExtras()!=null){
            type= getIntent().getExtras().getInt("type");
            categoryId= getIntent().getExtras().getInt("categoryId");
            setTitleText(getIntent().getExtras().getString("title"));
        }
        // The adapter is given this list itself, so emptying it first makes the grid start empty.
        mediaList.clear();
        categoryAdapter=new CategoryChildListAdapter(mediaList,0);
        rvList.setAdapter(categoryAdapter);
        rvList.setLayoutManager(new GridLayoutManager(this,2));
        categoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When loadMoreEnable is false the event is ignored and page is left unchanged.
                if (categoryAdapter.loadMoreEnable){
                    // Raised before the request, so page names the page being fetched; from 1 the
                    // first load-more asks for 2.
                    page++;
                    MediaListCallback mediaListCallback = new MediaListCallback(CategoryDetailsActivity.this,false);
                    ApiHelper.requestMediaList(type, page, categoryId, mediaListCallback);
                }

            }
        }, rvList);
        categoryAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MediaDetailsInfo mediaDetailsInfo=mediaList.get(position);
                // Items with any other layout type do nothing when tapped.
                if (mediaDetailsInfo.getLayoutType()==0){
                    MediaDetailsActivity.launch(CategoryDetailsActivity.this,type,mediaList,position,page,categoryId);
                }
            }
        };
        // Reset to 1 so the first request always fetches the first page.
        page=1;
        MediaListCallback mediaListCallback = new MediaListCallback(CategoryDetailsActivity.this,true);
        ApiHelper.requestMediaList(type, page, categoryId, mediaListCallback);

    }

    public boolean isLoading=false;

    public int page=1;

}
