/*
 * Shows rows of sideways-scrolling message items, each row a horizontal RecyclerView. setLines
 * must run first to create the rows. setBarrageInfos then repeats the input until there are at
 * least 100 items and deals them round-robin into three lists. It gives each list to a
 * BarrageScroller, which binds an adapter to its row and nudges the row every 100 ms. Attaching
 * and detaching start and stop every scroller's runnable, and the adapter fills each item with an
 * icon, the message and a randomly chosen background.
 */
package com.jaltaren.wuyou.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseViewHolder;
import com.jaltaren.wuyou.bean.BarrageInfo;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import util.ApiHelper;
import app.login.CommonUtils;

public class MyBarrageView extends LinearLayout {

    /**
     * Filled by setLines in creation order; setBarrageInfos reads indices 0 to 2, so at least
     * three lines must exist or it throws IndexOutOfBoundsException.
     */
    public List<RecyclerView> recyclerViews = new ArrayList<RecyclerView>();

    public MyBarrageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Stacks the rows added by setLines from top to bottom.
        setOrientation(VERTICAL);
    }

    public void setBarrageInfos(ArrayList<BarrageInfo> barrageInfos) {
        // Returning on empty input also keeps the padding loop below from running forever.
        if(barrageInfos==null||barrageInfos.size()==0)return;//为空
        // Appends whole copies until the total reaches 100; for example 30 items become 120 after
        // four copies, while 150 items are added once.
        while (this.barrageInfos.size()<100){
            this.barrageInfos.addAll(barrageInfos);
        }
        System.out.println("this.barrageInfos.size():"+this.barrageInfos.size());
        ArrayList<BarrageInfo> barrageInfos0 = new ArrayList<>();
        ArrayList<BarrageInfo> barrageInfos1 = new ArrayList<>();
        ArrayList<BarrageInfo> barrageInfos2 = new ArrayList<>();
        for (int i = 0; i < this.barrageInfos.size(); i++) {
            // Item i goes to row i % 3, so 120 items give 40 per row, and 100 items give 34, 33
            // and 33.
            int line = i%3;//0,1,2三行循环放置弹幕对象
            if(line==0){
                barrageInfos0.add(this.barrageInfos.get(i));
            }else if(line==1){
                barrageInfos1.add(this.barrageInfos.get(i));
            }else if(line==2){
                barrageInfos2.add(this.barrageInfos.get(i));
            }
        }
        System.out.println("size0:"+barrageInfos0.size());
        System.out.println("size1:"+barrageInfos1.size());
        System.out.println("size2:"+barrageInfos2.size());
        //开始滚动
        // The rows' earlier scrollers stop, so a later call leaves one loop a row.
        for (BarrageScroller scroller : scrollers) scroller.handler.removeCallbacks(scroller.scrollRunnable);
        scrollers.clear();
        // Each scroller installs its own layout manager and adapter on the given row, replacing
        // whatever the row had before.
        scrollers.add(new BarrageScroller(recyclerViews.get(0), barrageInfos0));
        scrollers.add(new BarrageScroller(recyclerViews.get(1), barrageInfos1));
        scrollers.add(new BarrageScroller(recyclerViews.get(2), barrageInfos2));
    }

    /**
     * Holds the scrollers from the latest setBarrageInfos call so that attach, detach and the next
     * call can reach their runnables.
     */
    public List<BarrageScroller> scrollers = new ArrayList<>();

    // The rows scroll only while the view is on screen.
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scroller built while detached has posted nothing yet, so this is its first post;
        // detaching removes it again, so a reattach never doubles a loop.
        for (BarrageScroller scroller : scrollers) scroller.handler.postDelayed(scroller.scrollRunnable, 100);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending post breaks each runnable's repost chain.
        for (BarrageScroller scroller : scrollers) scroller.handler.removeCallbacks(scroller.scrollRunnable);
    }

    /**
     * Each call appends lines more rows, each 30 dp tall with a 12 dp top margin and wrap-content
     * width, after any rows already present.
     */
    public void setLines(int lines) {
        // Clipping is turned off here and on each row so item content may draw outside its bounds.
        setClipChildren(false);
        for (int i = 0; i < lines; i++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.height = ApiHelper.dp2px(getContext(), 30);
            layoutParams.topMargin = ApiHelper.dp2px(getContext(), 12);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setClipChildren(false);
            LinearLayoutManager manager = new LinearLayoutManager(getContext()){
            };//横向滚动
            recyclerView.setLayoutManager(manager);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平方向
            recyclerViews.add(recyclerView);
            addView(recyclerView);
        }
    }

    /**
     * Padded items collected by setBarrageInfos; it is appended to and never cleared.
     */
    public ArrayList<BarrageInfo> barrageInfos = new ArrayList<>();

    /**
     * Drives one row with its own adapter, a Handler on the creating thread's looper, and a
     * self-reposting runnable.
     */
    public class BarrageScroller {

        public Handler handler = new Handler();
        public RecyclerView recyclerView;
        public BarrageAdapter adapter;
        public BarrageScroller(RecyclerView recyclerView, ArrayList<BarrageInfo> barrageInfos) {
            this.recyclerView = recyclerView;
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            adapter = new BarrageAdapter(barrageInfos);
            recyclerView.setAdapter(adapter);
            // nextInt(5) yields 0 to 4, so the step is 5, 15, 25, 35 or 45 px per tick (at most
            // 450 px per second), giving rows different speeds.
            scrollStep = new Random().nextInt(5)*10+5;
            // The runnable reposts itself every 100 ms until the view leaves the window.
            if (isAttachedToWindow()) handler.postDelayed(scrollRunnable, 100);
        }

        /**
         * Field initializers run before the constructor body, so this 100 is always overwritten
         * before any tick.
         */
        public int scrollStep = 100;

        /**
         * Also initialized before the constructor body, so the runnable exists when the
         * constructor posts it.
         */
        public Runnable scrollRunnable = new Runnable() {
            @Override
            public void run() {
                boolean atEnd = false;
                if (recyclerView != null) {
                    int scrollExtent = recyclerView.computeHorizontalScrollExtent();
                    int scrollOffset = recyclerView.computeHorizontalScrollOffset();
                    int scrollRange = recyclerView.computeHorizontalScrollRange();
                    // The row is at its end once visible width plus scrolled distance covers the
                    // whole content; for example extent 1080, offset 2920, range 4000. A row with
                    // no content yet reports zeros, so 0 >= 0 also counts as the end.
                    if (scrollExtent + scrollOffset >= scrollRange) {
                        atEnd = true;
                    }
                }
                if (atEnd) {
                    // On this tick the row only jumps back to the start; scrolling resumes on the
                    // next tick.
                    recyclerView.scrollToPosition(0);//跳到前面来滚动
                    handler.postDelayed(scrollRunnable, 100);//此时先不滚动了
                } else {
                    recyclerView.smoothScrollBy(scrollStep, 0);//每次滚动一定距离
                    handler.postDelayed(scrollRunnable, 100);
                }
            }
        };

    }


    public  class BarrageAdapter extends BaseQuickAdapter<BarrageInfo, BaseViewHolder> {
        /**
         * One of these is picked at random on every bind, so an item may get a different
         * background each time it is rebound while scrolling.
         */
        public int backgroundResIds[] = {R.drawable.shape_barrage_bg_0,R.drawable.shape_barrage_bg_1,R.drawable.shape_barrage_bg_2};

        public BarrageAdapter(List<BarrageInfo> data) {
            super(R.layout.item_barrage, data);
        }

        @Override
        public void convert(BaseViewHolder helper, BarrageInfo item) {
            // Any failure loading the icon is swallowed so that the text and background are still
            // set.
            try {
                ImageView imageView = helper.getView(R.id.imageView);
                CommonUtils.loadImage(MyBarrageView.this.getContext(),item.getIconPath(),imageView);
            } catch (Exception e) {
            }
            helper.setText(R.id.textView, item.getMessage());
            helper.itemView.setBackground(getResources().getDrawable(backgroundResIds[new Random().nextInt(backgroundResIds.length)]));
        }
    }

}
