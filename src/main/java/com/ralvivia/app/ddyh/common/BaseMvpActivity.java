/*
 * Base activity that pairs a screen with a presenter: onCreate builds a non-cancelable loading
 * dialog, then gets the presenter from the subclass and attaches this activity to it as its view.
 * onDestroy detaches it.
 */
package com.ralvivia.app.ddyh.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvivia.app.common.base.BaseActivity;
import com.ralvivia.app.ddyh.widget.LoadingDialog;

/**
 * 描 述：MVP Activity基类
 */

public abstract class BaseMvpActivity<V extends BaseView,P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        initPresenter();
    }

    private void initDialog() {
        mLoadingDialog = new LoadingDialog.Builder(this).build();
        mLoadingDialog.setCancelable(false);
    }

    private void initPresenter() {
        // A null return fails at attach. The cast is unchecked, so only the BaseView bound is
        // checked at runtime, and the subclass must implement V itself.
        mPresenter = setPresenter();
        //noinspection unchecked
        mPresenter.attach((V) this);
    }

    protected abstract P setPresenter();



    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        // Detach runs before super.onDestroy. The null check covers an onCreate that failed before
        // the presenter was set.
        if (mPresenter != null)
            mPresenter.detach();
        super.onDestroy();
    }

    protected LoadingDialog getDialog() {
        return mLoadingDialog;
    }

}
