/*
 * Shows a price quote for a selected phone and lets the user apply for money against it. The
 * product arrives as a Serializable extra built by getIntent(Context, T); initData reads it and
 * shows the model and price. onCreate then builds a comma-joined description and asks the
 * presenter for tips, and that callback replaces the name and price and fills a list of quote
 * details. onResume fetches the protocol text that the agreement dialog opens. Confirming that
 * dialog sends the money request, and a successful result moves on to OrderSucceedActivity.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dawei.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvivia.app.R;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.loan.presenter.MobilePricePresenter;
import com.ralvivia.app.ddyh.activity.loan.view.MobilePriceView;
import com.ralvivia.app.ddyh.bean.CertBean;
import com.ralvivia.app.ddyh.bean.CertState;
import com.ralvivia.app.ddyh.bean.ProductModel;
import com.ralvivia.app.ddyh.bean.QuoteInfoBean;
import com.ralvivia.app.ddyh.bean.TipsBean;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.UserManager;
import com.ralvivia.app.ddyh.tools.NumberTools;
import com.ralvivia.app.ddyh.widget.ProtocolDialog;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhonePriceActivity extends BaseMvpActivity<MobilePriceView, MobilePricePresenter>
                                implements MobilePriceView {

    /**
     * Key shared by getIntent, initData and onActivityResult for the product extra.
     */
    private static final String EXTRA_PRODUCT = "product";

    private ProductModel mProductModel;
    @BindView(R.id.content_web)
    WebView mWebView;
    @BindView(R.id.tv_phone_name)
    TextView mTvPhoneName;
    @BindView(R.id.tv_phone_price)
    TextView mTvPhonePrice;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    /**
     * Protocol body set by onGetPhoneProtocolSucceed and handed to the web view screen when the
     * user opens the agreement; it is null until that callback arrives.
     */
    private String mProtocolContent;

    /**
     * Both are filled by the certificate callbacks and read by isMustCertHasDone, and both stay
     * null until those callbacks run.
     */
    private CertState mCertState;
    private List<CertBean> mMustCertList;
    /**
     * Filled by onGetTipsInfoSucceed; getMoney reads its title and lead text, so the apply dialog
     * depends on that callback having succeeded.
     */
    private TipsBean tips;
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView() {
        // A wide viewport plus overview mode fit pages to the screen width, and an initial scale
        // of 25 starts the page zoomed out to 25 percent.
        WebSettings settings = mWebView.getSettings();
        // 开启支持Js
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);//  达到正常比例显示
        mWebView.setInitialScale(25);
        // Both overrides only call super, so with this client set, URLs load inside this WebView
        // instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The protocol is fetched again on every resume, so coming back from another screen
        // refreshes mProtocolContent.
        getPresenter().getPhoneProtocol();
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);

        if (getIntent() != null) {
            // The cast assumes the extra holds a ProductModel; getIntent accepts any Serializable,
            // so another type fails here with a ClassCastException.
            mProductModel = (ProductModel) getIntent().getSerializableExtra(EXTRA_PRODUCT);
            updateProductDisplayInfo();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mProductModel must be non-null here; it comes from the intent in initData, so a missing
        // product extra ends in a NullPointerException on getName.
        String content = mProductModel.getName();
        // Each optional attribute is appended after a comma unless it is empty or the literal text
        // "null". For example, name "X1", ChengSe "A", YanSe "null" and RongLiang "B" give
        // "X1,A,B".
        if(TextUtils.isEmpty(mProductModel.getChengSe())||"null".equals(mProductModel.getChengSe())){

        }else{
            content+=","+mProductModel.getChengSe();
        }
        if(TextUtils.isEmpty(mProductModel.getYanSe())||"null".equals(mProductModel.getYanSe())){

        }else{
            content+=","+mProductModel.getYanSe();
        }
        if(TextUtils.isEmpty(mProductModel.getRongLiang())||"null".equals(mProductModel.getRongLiang())){

        }else{
            content+=","+mProductModel.getRongLiang();
        }
        if(TextUtils.isEmpty(mProductModel.getWangLuo())||"null".equals(mProductModel.getWangLuo())){

        }else{
            content+=","+mProductModel.getWangLuo();
        }
        if(TextUtils.isEmpty(mProductModel.getQuDao())||"null".equals(mProductModel.getQuDao())){

        }else{
            content+=","+mProductModel.getQuDao();
        }
        // The numeric ID becomes a string by concatenation with an empty string.
        getPresenter().getTipsInfo(mProductModel.getID()+"",content);
    }
    /**
     * Builds the intent that initData reads; the generic parameter lets callers pass any
     * Serializable, but initData casts the extra to ProductModel.
     */
    public static <T extends Serializable> Intent getIntent(Context context, T product){
        Intent intent = new Intent(context, PhonePriceActivity.class);
        intent.putExtra(EXTRA_PRODUCT, product);
        return intent;
    }
    @OnClick(R.id.tv_choose_phone)
    public void choosePhone() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 当结果返回时，需要取回产品的信息：名称、价格
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK replaces the product, and data is read directly, so
        // such a result must carry an intent holding the product extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            mProductModel = (ProductModel) data.getSerializableExtra(EXTRA_PRODUCT);
            updateProductDisplayInfo();
        }
    }

    // 刷新数据
    private void updateProductDisplayInfo() {
        if (mProductModel != null) {
            mTvPhoneName.setText(mProductModel.getModel());
            // The price is formatted by NumberTools.doubleTo2PointText; a later successful
            // onGetTipsInfoSucceed overwrites both texts with the server's name and sale price.
            mTvPhonePrice.setText(NumberTools.doubleTo2PointText(mProductModel.getMoney()));
        }
    }

    @OnClick(R.id.btn_get_money)
    public void getMoney() {
        // Until the quote (tips) has arrived there is nothing to agree to, so a tap does nothing.
        if (tips == null) {
            return;
        }
        // The title and the protocol link text both come from tips.getXytitle, and the body comes
        // from tips.getLead.
        new ProtocolDialog.Builder(this)
                .setTitle(tips.getXytitle())
                .setProtocolText(tips.getXytitle())
                .setContent(tips.getLead())
                .setListener(new ProtocolDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Confirm rebuilds the description with the same rules as onCreate, from
                        // the current mProductModel, so a product replaced in onActivityResult is
                        // the one sent.
                        String content = mProductModel.getName();
                        if(TextUtils.isEmpty(mProductModel.getChengSe())||"null".equals(mProductModel.getChengSe())){

                        }else{
                            content+=","+mProductModel.getChengSe();
                        }
                        if(TextUtils.isEmpty(mProductModel.getYanSe())||"null".equals(mProductModel.getYanSe())){

                        }else{
                            content+=","+mProductModel.getYanSe();
                        }
                        if(TextUtils.isEmpty(mProductModel.getRongLiang())||"null".equals(mProductModel.getRongLiang())){

                        }else{
                            content+=","+mProductModel.getRongLiang();
                        }
                        if(TextUtils.isEmpty(mProductModel.getWangLuo())||"null".equals(mProductModel.getWangLuo())){

                        }else{
                            content+=","+mProductModel.getWangLuo();
                        }
                        if(TextUtils.isEmpty(mProductModel.getQuDao())||"null".equals(mProductModel.getQuDao())){

                        }else{
                            content+=","+mProductModel.getQuDao();
                        }
                        getPresenter().getMoneyNowPhp(mProductModel.getID()+"",content);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onReadProtocol(Dialog dialog) {
                        // The agreement dialog stays open while the contract page shows;
                        // mProtocolContent is still null if the protocol request has not returned.
                        startActivity(MyWebViewActivity.getIntent(PhonePriceActivity.this, "手机合同", mProtocolContent));
                    }
                })
                .setConfirmText("同意")
                .setCancelText("不同意")
                .build().show();

    }
    @Override
    public void onGetTipsInfoSucceed(String data) {
        // The response is a JSON envelope. When result is 1, the data field is decrypted with
        // SafeUtils.decrypt; otherwise the message is toasted. A JSONException is swallowed and
        // leaves the screen unchanged.
        try {
            JSONObject object = new JSONObject(data);
            // optInt returns 0 when the key is missing, so a missing result counts as a failure
            // and goes to the toast branch.
            int result = object.optInt("result");
            if(result == 1) {
                String decryptedData = SafeUtils.decrypt(object.optString("data"));
                Log.e("data---手机报价",decryptedData);
                // The data field is decrypted a second time for the Gson parse instead of reusing
                // decryptedData.
                tips = new Gson().fromJson(SafeUtils.decrypt(object.optString("data")),TipsBean.class);
                mTvPhoneName.setText(tips.getName());
                mTvPhonePrice.setText(tips.getSalePrice());
                // The same decrypted text is parsed again as a JSONObject to pull out
                // quoteDetailLists, a JSON array string that Gson turns into the adapter's list.
                object = new JSONObject(decryptedData);
                String list = object.optString("quoteDetailLists");
                List<QuoteInfoBean> quoteInfoBeanList =
                        new Gson().fromJson(list, new TypeToken<List<QuoteInfoBean>>() {}.getType());
                mRecyclerView.setAdapter(new QuoteInfoAdapter(this, quoteInfoBeanList));
                // Each successful response sets a new adapter and layout manager, replacing any
                // earlier list.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            }else {
                ToastUtils.showShort(this,object.optString("message"));
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void onGetMoneySucceed(String data) {
        Log.e("data---借款结果",data);
        try {
            // Same result/message envelope. A result of 1 toasts the message, opens
            // OrderSucceedActivity and finishes this screen. Any other value toasts the message
            // and also shows it in a single-button dialog whose confirm finishes this screen.
            JSONObject object = new JSONObject(data);
            int result = object.optInt("result");
            if(result == 1) {
                Toast.makeText(this,object.optString("message"),Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this,OrderSucceedActivity.class));
                finish();
            }else {
                Toast.makeText(this,object.optString("message"),Toast.LENGTH_SHORT).show();
                new CustomDialog.Builder(this)
                        .setTitle("提示")
                        .setContent(object.optString("message"))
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
        } catch (JSONException e) {

        }
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_phone_quotes;
    }

    @Override
    public void onGetCertStateSucceed(CertState certState) {
        // Stores the state and then requests the certificate list with the stored token.
        // onGetCertListSucceed then asks for the protocol, so the three calls run in that order.
        mCertState = certState;
        getPresenter().getCertInfo(UserManager.getInstance().getToken());
    }

    @Override
    public void onGetCertStateFailed(String errorMessage) {

    }

    @Override
    public void onGetCertListSucceed(List<CertBean> mustCertList, List<CertBean> rzMaterialList) {
        // Only the must list is kept; rzMaterialList is dropped.
        mMustCertList = mustCertList;
        getPresenter().getPhoneProtocol();
    }

    @Override
    public void onGetPhoneProtocolSucceed(String data) {
        try {
            JSONObject object = new JSONObject(data);
            int result = object.optInt("result");
            if(result == 1) {
                // Here data is itself a JSON string, parsed directly without decrypt, and its
                // Contents field holds the protocol body.
                data = object.optString("data");
                JSONObject jsonObject = new JSONObject(data);
                mProtocolContent = jsonObject.optString("Contents");
            }else {
                ToastUtils.showShort(this,object.optString("message"));
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Returns true only when both the state and the must list are present and every must item has
     * IsTiJiao 1 after changeStatus copies the state in. An empty list gives true. The first item
     * not equal to 1 returns false, and later items are left un-updated.
     */
    private boolean isMustCertHasDone() {
        if (mCertState == null || mMustCertList == null) {
            return false;
        }
        for (CertBean bean : mMustCertList) {
            changeStatus(bean, mCertState);
            if (bean.getIsTiJiao() == 1) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the status that matches certBean's code from certState into certBean. Codes outside
     * the ten listed leave IsTiJiao unchanged, and a null code throws a NullPointerException from
     * the string switch.
     */
    public void changeStatus(CertBean certBean, CertState certState) {
        switch (certBean.getCode()) {
            case "social":
                // 社保
                certBean.setIsTiJiao(certState.getSocialStatus());
                break;
            case "card":
                // 身份证
                certBean.setIsTiJiao(certState.getCardStatus());
                break;
            case "taobao":
                // 淘宝
                certBean.setIsTiJiao(certState.getTaoBaoStatus());
                break;
            case "bank":
                // 银行卡
                certBean.setIsTiJiao(certState.getBankStatus());
                break;
            case "alipay":
                // 支付宝
                certBean.setIsTiJiao(certState.getAliPayStatus());
                break;
            case "sesameletter":
                // 芝麻信用
                certBean.setIsTiJiao(certState.getSesameLetterStatus());
                break;
            case "mobile":
                // 运营商
                certBean.setIsTiJiao(certState.getMobileStatus());
                break;
            case "memberinfo":
                // 个人信息
                certBean.setIsTiJiao(certState.getMemberInfoStatus());
                break;
            case "learnnet":
                // 学信网
                certBean.setIsTiJiao(certState.getLearnNetStatus());
                break;
            case "credit":
                // 上传征信
                certBean.setIsTiJiao(certState.getCreditStatus());
                break;
        }
    }

    @Override
    protected MobilePricePresenter setPresenter() {
        return new MobilePricePresenter();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Uses hide rather than dismiss, after a 500 ms delay, so the dialog window is kept
        // instead of removed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().hide();
            }
        }, 500);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        // Two-button dialog: retry sends the tips request again, and cancel closes the dialog and
        // finishes the screen.
        new CustomDialog.Builder(this)
                        .setTitle("网络连接失败")
                        .setContent("抱歉，网络连接失败，是否尝试重新连接?")
                        .setCancelText("不了")
                        .setConfirmText("重试")
                        .setListener(new CustomDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                // The retry path builds the description with the same rules as
                                // onCreate.
                                String content=mProductModel.getName();
                                if(TextUtils.isEmpty(mProductModel.getChengSe())||"null".equals(mProductModel.getChengSe())){

                                }else{
                                    content+=","+mProductModel.getChengSe();
                                }
                                if(TextUtils.isEmpty(mProductModel.getYanSe())||"null".equals(mProductModel.getYanSe())){

                                }else{
                                    content+=","+mProductModel.getYanSe();
                                }
                                if(TextUtils.isEmpty(mProductModel.getRongLiang())||"null".equals(mProductModel.getRongLiang())){

                                }else{
                                    content+=","+mProductModel.getRongLiang();
                                }
                                if(TextUtils.isEmpty(mProductModel.getWangLuo())||"null".equals(mProductModel.getWangLuo())){

                                }else{
                                    content+=","+mProductModel.getWangLuo();
                                }
                                if(TextUtils.isEmpty(mProductModel.getQuDao())||"null".equals(mProductModel.getQuDao())){

                                }else{
                                    content+=","+mProductModel.getQuDao();
                                }
                                getPresenter().getTipsInfo(mProductModel.getID()+"",content);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .build().show();
    }

    /**
     * Binds each QuoteInfoBean to a row with an icon, title and content. The list passed in is
     * held as given, and it must not be null because getItemCount reads its size.
     */
    private class QuoteInfoAdapter extends RecyclerView.Adapter<QuoteInfoAdapter.Holder>{

        private List<QuoteInfoBean> mQuoteInfoBeanList;
        private Context mContext;

        private RequestOptions mRequestOptions;
        public QuoteInfoAdapter(Context context, List<QuoteInfoBean> quoteInfoBeanList) {
            mContext = context;
            mQuoteInfoBeanList = quoteInfoBeanList;
            mRequestOptions = new RequestOptions();
            mRequestOptions.placeholder(R.mipmap.tip1);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_quote_info, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            QuoteInfoBean bean = mQuoteInfoBeanList.get(position);
            // Glide loads the icon from getIco into the row image using mRequestOptions.
            Glide.with(mContext).load(bean.getIco()).apply(mRequestOptions).into(holder.ivIcon);
            holder.tvTitle.setText(bean.getTitle());
            holder.tvContent.setText(bean.getContents());
        }

        @Override
        public int getItemCount() {
            return mQuoteInfoBeanList.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvTitle;
            TextView tvContent;
            public Holder(View itemView) {
                super(itemView);
                // Row views are looked up once per holder, so each later bind reuses them.
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            }
        }
    }
}
