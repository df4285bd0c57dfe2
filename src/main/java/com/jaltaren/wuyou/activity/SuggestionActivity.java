/*
 * Feedback form. A text watcher keeps a live "n/200" counter and an overLimit flag current as the
 * user types. submit checks the text and that flag before showing a thank-you toast and closing.
 * The submit button's click goes through a SuggestionSubmitListener built with this activity.
 */
package com.jaltaren.wuyou.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltaren.wuyou.base.BaseActivity;
import com.hh.wallpaper.tutu.R;

import app.callbacks.SuggestionSubmitListener;
import app.login.CommonUtils;

public class SuggestionActivity extends BaseActivity {
    @BindView(R.id.et_content) public TextView et_content;
    @BindView(R.id.tv_count) public TextView tv_count;
    @BindView(R.id.tv_submit) public TextView tv_submit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    /**
     * Set only by the text watcher; it becomes true once the text exceeds 200 characters.
     */
    public boolean overLimit = false;

    @Override
    public void submit() {
        // Empty input is rejected first, so an empty box shows the prompt rather than the limit
        // message.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            CommonUtils.showToast("请输入您的意见或建议");
            return;
        }

        if (overLimit) {
            CommonUtils.showToast("字数超出最大限制");
            return;
        }

        CommonUtils.showToast("非常感谢您的建议，我们会及时查阅！");
        finish();
    }

    @Override
    public void initView() {
        setTitleText("意见建议");

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_count.setText(editable.length() + "/200");
                // Exactly 200 characters is allowed: length 200 shows "200/200" with overLimit
                // false, and 201 shows "201/200" and sets it true.
                overLimit = editable.length() > 200;
            }
        });

        tv_submit.setOnClickListener(new SuggestionSubmitListener(this));
    }
}
