/*
 * Shows the status of the user's loan application after an order is placed. onCreate asks the
 * presenter for the status using the stored token, and the presenter answers through the
 * OrderSucceedView callbacks. Those callbacks put a status label in the title and the server's
 * message in the content. The loading and network-failure callbacks drive the dialog from the base
 * class, and the only button moves on to the recycle-records screen.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvivia.app.R;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.loan.presenter.OrderSucceedPresenter;
import com.ralvivia.app.ddyh.activity.loan.view.OrderSucceedView;
import com.ralvivia.app.ddyh.bean.ApplyLoanStatus;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.UserManager;

public class OrderSucceedActivity extends BaseMvpActivity<OrderSucceedView, OrderSucceedPresenter>
                                  implements OrderSucceedView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @OnClick(R.id.btn_recycle_records)
    public void goToRecycleRecords() {
        // Finishing after starting the records screen removes this page from the back stack, so
        // Back from the records screen does not return here.
        startActivity(new Intent(this, RecycleRecordActivity.class));
        finish();
    }

    @Override
    protected void initView() {
        
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status is requested once per creation, after super.onCreate, so it is not refreshed
        // when the screen comes back from the background.
        getPresenter().getApplyLoanStatus(UserManager.getInstance().getToken());
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted 100 ms later on the looper of the calling thread instead of
        // happening at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        // Single-button dialog: confirm also closes this screen, and cancel does nothing.
        new CustomDialog.Builder(this)
                        .setTitle("连接失败")
                        .setContent("连接网络失败")
                        .setSingleBtn(true)
                        .setListener(new CustomDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        }).build().show();
    }

    @Override
    public void onGetApplyLoanStatusSucceed(String message, ApplyLoanStatus applyLoanStatus) {
        // Status codes map 0 to "under review", 1 to "awaiting disbursement" and 2 to "awaiting
        // fulfillment". Any other code keeps the "no information" label; for example, status 3
        // shows that default next to the server message.
        String text = "暂无信息";
        if (applyLoanStatus.getStatus() == 0) {
            text = "审核中";
        }
        if (applyLoanStatus.getStatus() == 1) {
            text = "待放款";
        }
        if (applyLoanStatus.getStatus() == 2) {
            text = "待履约";
        }
        mTvTitle.setText(text);
        mTvContent.setText(message);
    }

    @Override
    public void onGetApplyLoanStatusFailed(String errorMessage) {
        // Only the loading dialog is hidden here, so the title and content keep the layout's text
        // and the error message is not shown.
        hideLoading();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_succeed;
    }

    @Override
    protected OrderSucceedPresenter setPresenter() {
        return new OrderSucceedPresenter();
    }
}
