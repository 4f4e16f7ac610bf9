/*
 * Connects BankCertActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id, stores it in the activity's field and attaches click
 * listeners that call the matching activity methods. unbind undoes all of this once.
 */
package com.ralvivia.app.ddyh.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvivia.app.R;

public class BankCertActivity_ViewBinding implements Unbinder {
    private BankCertActivity target;

    @UiThread
    public BankCertActivity_ViewBinding(BankCertActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankCertActivity_ViewBinding(final BankCertActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if a view is missing or has another type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'mTvIdNum'", TextView.class);
        target.mTvKaiHuBank = Utils.findRequiredViewAsType(source, R.id.tv_kaihu_bank, "field 'mTvKaiHuBank'", TextView.class);
        target.mTvKaiHuArea = Utils.findRequiredViewAsType(source, R.id.tv_kaihu_shengshi, "field 'mTvKaiHuArea'", TextView.class);
        target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", TextView.class);
        target.mEtBankCardNum = Utils.findRequiredViewAsType(source, R.id.et_bank_card_num, "field 'mEtBankCardNum'", TextView.class);
        target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
        // The same view is both a field and a click target, so it is found once and then cast for
        // the field.
        View view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'mTvGetSmsCode' and method 'getSmsCode'");
        target.mTvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'mTvGetSmsCode'", TextView.class);
        getSmsCodeView = view;
        // The debouncing listener ignores rapid repeat taps, so one tap issues only one code
        // request.
        getSmsCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getSmsCode();
            }
        });
        submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'commitInfo'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitInfo();
            }
        });
        kaiHuBankView = Utils.findRequiredView(source, R.id.ll_kaihu_bank, "method 'chooseBank'");
        kaiHuBankView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseBank();
            }
        });
        kaiHuAreaView = Utils.findRequiredView(source, R.id.ll_kaihu_shengshi, "method 'chooseBankArea'");
        kaiHuAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseBankArea();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCertActivity target = this.target;
        // A second unbind throws, because target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvIdNum = null;
        target.mTvKaiHuBank = null;
        target.mTvKaiHuArea = null;
        target.mEtBankName = null;
        target.mEtPhoneNum = null;
        target.mEtBankCardNum = null;
        target.mEtPhoneCode = null;
        target.mTvGetSmsCode = null;

        // Removing listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        getSmsCodeView.setOnClickListener(null);
        getSmsCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        kaiHuBankView.setOnClickListener(null);
        kaiHuBankView = null;
        kaiHuAreaView.setOnClickListener(null);
        kaiHuAreaView = null;
    }

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View getSmsCodeView;
    private View submitView;
    private View kaiHuBankView;
    private View kaiHuAreaView;
}
