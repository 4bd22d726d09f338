/*
 * Screen with two text fields and a submit button; the generated binding routes the button's click
 * to onViewClick. Text in either field shows one toast and closes the screen. If both fields are
 * blank, a different toast is shown and the screen stays open.
 */
package com.prisanex.elf.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.R;
import com.prisanex.elf.ad.AdActivity;

public class FeedbackActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent2)
    EditText etContent2;

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            String question = etContent.getText().toString();
            String question2 = etContent2.getText().toString();
            // trim() makes whitespace-only input count as empty. The check passes when at least
            // one of the two fields has content.
            if (!question.trim().isEmpty() || !question2.trim().isEmpty()) {
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.icon_black_back, R.id.top_bar_left_image).setOnClickListener(v -> finish());
    }
}
