/*
 * Binds FeedbackActivity's title bar and two text fields and attaches the submit button's click
 * listener. It keeps the button in btnSubmitView so that unbind can detach that listener again.
 */
package com.prisanex.elf.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View btnSubmitView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View view) {
        this.target = target;


        target.topBar = Utils. findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = Utils. findRequiredViewAsType(view, R.id.etContent, "field 'etContent'", EditText.class);
        target.etContent2 = Utils. findRequiredViewAsType(view, R.id.etContent2, "field 'etContent2'", EditText.class);

        // The description names the method, so the error message points at onViewClick if the
        // layout lacks btnSubmit.
        view = Utils. findRequiredView(view, R.id.btnSubmit, "method 'onViewClick'");
        btnSubmitView = view;
        // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the
        // previous one has been processed, so a rapid double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topBar = null;
        target.etContent = null;
        target.etContent2 = null;
        
        // Removing the listener drops the anonymous class's captured reference to the activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
