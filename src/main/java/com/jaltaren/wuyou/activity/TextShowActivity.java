/*
 * Shows the privacy policy or the user agreement. The "type" extra picks both the title and the
 * assets file to read, and the file's contents, decoded as UTF-8, go into the text view.
 */
package com.jaltaren.wuyou.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jaltaren.wuyou.base.BaseActivity;
import com.hhjz.adlib.R;

import java.io.IOException;
import java.io.InputStream;


public class TextShowActivity extends BaseActivity {
    @BindView(com.hhjz.adlib.R.id.tv_content) public TextView tv_content;
    /**
     * 0 selects the privacy policy and any other value the user agreement; it stays 0 when the
     * intent has no extras.
     */
    public int contentType = 0;

    @Override
    public int getLayoutId() {
        return com.hh.wallpaper.tutu.R.layout.activity_text_show;
    }

    @Override
    public void initView() {
        initHeader();

        if (getIntent().getExtras() != null) {
            contentType = getIntent().getExtras().getInt("type");
        }
        setTitleText(contentType == 0 ? "隐私政策" : "用户协议");

        String fileName = contentType == 0 ? "secret_text" : "user_service";
        String text;
        // Read the whole text file from assets
        try {
            InputStream stream = getAssets().open(fileName + ".txt");
            // The buffer is sized from the stream's available() count before a single read.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            text = new String(bytes, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On any read failure the view shows a fixed error message instead of the document.
            text = "读取错误，请检查文件名";
        }
        tv_content.setText(text);
    }
}
