/*
 * Runs the home screen: it binds its views and wires a fading title bar, a swipe refresh, a banner
 * and a horizontal product list, then routes taps to other screens after a login check. initData
 * creates and attaches a HomePresenter, asks it for a version check and a pop-up, then calls
 * refreshData for banner and ticker data, and the presenter answers through the HomeView callbacks
 * here. A banner response with result 1 chains the product-list request, and a product tap chains
 * a loan-status request. mProductModel is the state these steps share: the product list, a tap or
 * an activity result sets it, and onGetApplyLoanStatus passes it on to the price screen.
 */
package com.ralvivia.app.ddyh.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dawei.okmaster.common.HttpRespond;
import com.dawei.okmaster.utils.DisplayUtil;
import com.dawei.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvivia.app.R;
import com.ralvivia.app.common.base.BaseFragment;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.common.utils.AppUtils;
import com.ralvivia.app.common.utils.LogUtil;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.RenZhengActivity;
import com.ralvivia.app.ddyh.activity.home.presenter.HomePresenter;
import com.ralvivia.app.ddyh.activity.home.view.HomeView;
import com.ralvivia.app.ddyh.activity.loan.ChoosePhoneActivity;
import com.ralvivia.app.ddyh.activity.loan.PhonePriceActivity;
import com.ralvivia.app.ddyh.activity.loan.RecycleRecordActivity;
import com.ralvivia.app.ddyh.activity.user.MyMessageActivity;
import com.ralvivia.app.ddyh.activity.user.ServiceActivity;
import com.ralvivia.app.ddyh.bean.BannerBean;
import com.ralvivia.app.ddyh.bean.CheckStatuesBean;
import com.ralvivia.app.ddyh.bean.PopBean;
import com.ralvivia.app.ddyh.bean.ProductModel;
import com.ralvivia.app.ddyh.bean.UpdateInfo;
import com.ralvivia.app.ddyh.config.Global;
import com.ralvivia.app.ddyh.config.UserManager;
import com.ralvivia.app.ddyh.widget.CustomScrollView;
import com.ralvivia.app.ddyh.widget.LooperTextView;
import com.ralvivia.app.ddyh.widget.PicDialog2;
import com.ralvivia.app.ddyh.widget.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements HomeView {
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.iv_msg_point)
    View mVMsgPoint;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.loopv_show)
    LooperTextView mLooperTextView;
    @BindView(R.id.cb_banner)
    ConvenientBanner<String> mCbBanner;
    @BindView(R.id.sv_custom)
    CustomScrollView mScrollView;
    @BindView(R.id.fl_title_bg)
    FrameLayout mFlTitleBg;


    private HomePresenter mHomePresenter;
    /**
     * Keeps at most one connection-failure dialog on screen. It is set when the dialog opens and
     * cleared only by that dialog's confirm button.
     */
    private boolean mIsHasShowedFailDialog = false;
    /**
     * The product the loan-status flow acts on: the first listed product, the last tapped card, or
     * the "product" extra from an OK activity result. onGetApplyLoanStatus reads it when the
     * response arrives.
     */
    ProductModel mProductModel;
    /**
     * The title bar's height, read once the layout has been laid out.
     */
    private int mTitleBarHeight;
    /**
     * True while the title bar's alpha is below 1, so the scroll listener sets alpha 1 only once
     * when scrolling past the bar's height. It starts false.
     */
    private boolean mIsTitleBgTranslucent;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, getView());
        // Logged-out users get the login prompt. Logged-in users open the message screen with the
        // extra "typeBean" set to "1".
        mIvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    showLoginDialog();
                } else {
                    Intent intent = new Intent(getContext(), MyMessageActivity.class);
                    intent.putExtra("typeBean", "1");
                    startActivity(intent);
                }
            }
        });
        // The two drawables are the banner's unselected and selected page dots.
        mCbBanner.setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_selected});
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // The height is read once the title bar has been laid out.
        mFlTitleBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // This listener is never removed, so the height is read again after every layout pass.
            // Until the first pass it is 0.
            @Override
            public void onGlobalLayout() {
                mTitleBarHeight = mFlTitleBg.getHeight();
            }
        });

        mScrollView.setScrollOffsetChangedListener(new CustomScrollView.OnScrollOffsetChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.d(scrollY + "");
                // With a 120px bar, scrollY 60 gives alpha 60/120 = 0.5, and scrollY 0 or below
                // gives 0. Scrolling to 150 sets alpha 1 once, and later scrolls beyond the bar
                // return early. While mTitleBarHeight is still 0, every scrollY of 0 or more takes
                // the else branch.
                if (scrollY < mTitleBarHeight) {
                    mIsTitleBgTranslucent = true;
                    if (scrollY <= 0) {
                        mFlTitleBg.setAlpha(0);
                        return;
                    } else {
                        mFlTitleBg.setAlpha((float) scrollY / mTitleBarHeight);
                    }
                } else {
                    if (mIsTitleBgTranslucent == false) return;
                    mFlTitleBg.setAlpha(1);
                    mIsTitleBgTranslucent = false;
                }

            }
        });
    }

    @Override
    protected void initData() {
        mHomePresenter = new HomePresenter();
        // attach comes first so the presenter has a view to call back on when the requests below
        // answer.
        mHomePresenter.attach(this);
        mHomePresenter.checkAppVersion();
        mHomePresenter.getPopWindowData();

        // refreshData also serves the swipe refresh and the retry button of the failure dialog.
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logged-in users check for new messages, and the answer arrives in
        // onCheckedTheLatestMessage. This relies on mHomePresenter, which initData creates.
        if (UserManager.getInstance().isLogin()) {
            mHomePresenter.checkTheLatestMessage();
        }
    }

    @OnClick(R.id.tv_evaluate)
    public void phonePrice() {
        toPinGu();
    }

    @OnClick(R.id.iv_service)
    public void openService() {
        startActivity(new Intent(getActivity(), ServiceActivity.class));
    }

    private void showLoginDialog() {
        Global.showLoginTipsDialog(getActivity());
    }

    @OnClick(R.id.ll_more)
    public void choosePhone() {
        toPinGu();
    }

    /**
     * Shared by the evaluate text and the more row. A logged-out user only gets the login prompt;
     * otherwise the phone chooser opens.
     */
    private void toPinGu() {
        if (!UserManager.getInstance().isLogin()) {
            showLoginDialog();
            return;
        }

        startActivity(new Intent(getActivity(), ChoosePhoneActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result replaces the selected product, and it then expects data to carry a
        // Serializable "product" extra.
        if (resultCode == Activity.RESULT_OK) {
            mProductModel = (ProductModel) data.getSerializableExtra("product");
            updateProductDisplayInfo();
        }
    }

    private void updateProductDisplayInfo() {
    }

    private void refreshData() {
        // Only two requests start here. The product list follows from onGetBannerSucceed, so a
        // failed banner response leaves the product list unrequested.
        mHomePresenter.getBanner();
        mHomePresenter.getLunBoInfo();
    }

    /**
     * A response with result 1 configures the banner and then chains getProductList. Any other
     * result shows the server message and stops the loading view and the refresh spinner, as
     * malformed JSON does.
     */
    @Override
    public void onGetBannerSucceed(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("result") == 1) {
                final List<BannerBean> bannerList = new Gson().fromJson(jsonObject.optString("data"),
                        new TypeToken<List<BannerBean>>() {
                        }.getType());

                // An empty or missing banner list leaves the banner as it is; the product list is
                // still requested.
                if (bannerList == null || bannerList.size() == 0) {
                    mHomePresenter.getProductList();
                    return;
                }
                // The banner loops, animates each page change over 800 ms and advances every 3000
                // ms.
                mCbBanner.setCanLoop(true);
                mCbBanner.setScrollDuration(800);
                mCbBanner.startTurning(3000);


                // Only the picture URLs become pages. bannerList stays captured so a tapped
                // position maps back to its name and URL.
                List<String> picList = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    picList.add(bannerList.get(i).getPic());
                }
                mCbBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetImageLoadHolder();
                    }
                }, picList);
                mCbBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        BannerBean bannerBean = bannerList.get(position);
                        String bannerName = bannerBean.getName();
                        String bannerUrl = bannerBean.getUrl();
                        // A banner whose URL is empty or starts with "#" does nothing on tap.
                        if (!TextUtils.isEmpty(bannerUrl) && !bannerUrl.startsWith("#")) {
                            startActivity(MyWebViewActivity.getIntent(getActivity(), bannerName, bannerUrl));
                        }
                    }
                });
                mHomePresenter.getProductList();
            } else {
                ToastUtils.showShort(getContext(), jsonObject.optString("message"));
                hideLoading();
                mRefreshLayout.setRefreshing(false);
            }

        } catch (JSONException e) {
            // Malformed JSON ends loading without requesting the product list.
            hideLoading();
            mRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * The first product, if any, becomes the default selection.
     */
    @Override
    public void onGetProductListSucceed(List<ProductModel> list) {
        mProductModel = list.isEmpty() ? null : list.get(0);

        // Each response builds a new adapter and a new horizontal layout manager, replacing any
        // previous list.
        mRefreshLayout.setRefreshing(false);
        mRvProduct.setAdapter(new PAdapter(getActivity(), list));
        mRvProduct.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
        });
    }


    /**
     * Shows each product as a card with an image, name, description name and price. Tapping a card
     * starts the loan-status check for that product.
     */
    class PAdapter extends RecyclerView.Adapter<PAdapter.Holder> {

        private Context mContext;
        private List<ProductModel> mPList;

        public PAdapter(Context context, List<ProductModel> pList) {
            mContext = context;
            mPList = pList;
        }

        @Override
        public PAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_home_product, parent, false));
        }

        @Override
        public void onBindViewHolder(PAdapter.Holder holder, int position) {
            final ProductModel model = mPList.get(position);
            holder.mTvPhoneName.setText(model.getName());
            holder.mTvPhoneDesName.setText(model.getDesname());
            // The price drops everything from the first dot on. "1299.00" shows as "￥1299", while
            // "899" shows as "￥899".
            if (model.getSalePrice().contains(".")) {
                holder.mTvPhonePrice.setText("￥" + model.getSalePrice().substring(0, model.getSalePrice().indexOf(".")));
            } else {
                holder.mTvPhonePrice.setText("￥" + model.getSalePrice());
            }
            // The image is square, with side (screen width − dip2px(mContext, 90)) / 3. With a
            // 1080px screen and dip2px returning 270, each side is (1080 − 270) / 3 = 270px.
            holder.mIvPhone.getLayoutParams().width = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 90)) / 3;
            holder.mIvPhone.getLayoutParams().height = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 90)) / 3;
            Glide.with(getActivity()).load(model.getMainPic()).into(holder.mIvPhone);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mProductModel is set before the request because onGetApplyLoanStatus reads
                    // the field, not the request, when the answer comes. A second tap before that
                    // answer replaces it.
                    if (!UserManager.getInstance().isLogin()) {
                        showLoginDialog();
                        return;
                    }
                    mProductModel = model;
                    mHomePresenter.getApplyLoanStatus(String.valueOf(mProductModel.getID()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPList.size();
        }

        public class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_phone)
            ImageView mIvPhone;
            @BindView(R.id.tv_phone_name)
            TextView mTvPhoneName;
            @BindView(R.id.tv_phone_desname)
            TextView mTvPhoneDesName;
            @BindView(R.id.tv_phone_price)
            TextView mTvPhonePrice;

            /**
             * ButterKnife.bind fills the four annotated views from the inflated item layout.
             */
            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }
    }


    @Override
    public void onGetApplyLoanStatus(String response) {
        // Result 1 decrypts the data field and parses it into a CheckStatuesBean, and status "1"
        // opens the price screen for mProductModel. Any other status opens RecycleRecordActivity
        // for jumps "1", RenZhengActivity for jumps "2" and no screen otherwise, and in each case
        // shows the bean's message. A null bean or another result shows the server message, and
        // malformed JSON shows nothing.
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("result") == 1) {
                Log.e("data---借款状态", SafeUtils.getDecryptStr(jsonObject));
                CheckStatuesBean bean = new Gson().fromJson(
                        SafeUtils.decrypt(jsonObject.optString("data")), CheckStatuesBean.class);
                if (bean != null) {
                    if ("1".equals(bean.getStatus())) {
                        startActivity(PhonePriceActivity.getIntent(getActivity(), mProductModel));
                        return;
                    } else {
                        if ("1".equals(bean.getJumps())) {
                            startActivity(new Intent(getContext(), RecycleRecordActivity.class));
                        } else if ("2".equals(bean.getJumps())) {
                            startActivity(new Intent(getContext(), RenZhengActivity.class));
                        }
                        ToastUtils.showShort(getContext(), bean.getMsg());
                    }
                } else {
                    ToastUtils.showShort(getContext(), jsonObject.optString("message"));
                }
            } else {
                ToastUtils.showShort(getContext(), jsonObject.optString("message"));
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onCheckedNewVersion(final UpdateInfo updateInfo) {
        if (updateInfo == null) {
            return;
        }
        // Versions are compared segment by segment as numbers, so "1.2.10" is newer than "1.2.9"
        // and "1.3" newer than "1.2.10". A missing segment counts as 0, and what follows a
        // segment's digits (as in "1.3.0-beta") is ignored.
        String[] currentVersion = AppUtils.getVersionName(getActivity()).split("\\.");
        String[] newVersion = updateInfo.getVer().split("\\.");
        int order = 0;
        // The loop stops at the first unequal segment, so order > 0 only when the new version is
        // strictly newer. For "2.0" against "2.0.0" all three segments compare equal, and no
        // dialog appears.
        for (int i = 0; order == 0 && i < Math.max(currentVersion.length, newVersion.length); i++) {
            order = Integer.compare(versionSegment(newVersion, i), versionSegment(currentVersion, i));
        }
        //版本号比较
        if (order <= 0) {
            return;
        }

        // When getIsForced returns "1" the dialog gets a single button. Back and outside taps are
        // ignored, and confirm opens updateInfo's URL in a browser without dismissing the dialog.
        Dialog dialog = new UpdateDialog.Builder(getActivity())
                .setTitle("发现新版本" + updateInfo.getVer())
                .setContent(updateInfo.getUpdates())
                .setSingleBtn("1".equals(updateInfo.getIsForced()))
                .setListener(new UpdateDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        openSystemBrowser(updateInfo.getUrl());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

    }

    /** The leading digits of segment i as a number, 0 for a missing segment or one without digits. */
    private static int versionSegment(String[] segments, int i) {
        // The regex keeps only the leading digits: "10rc2" gives "10" and "beta" gives "".
        String digits = i < segments.length ? segments[i].replaceAll("^(\\d*).*$", "$1") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    @Override
    public void onCheckedTheLatestMessage(String status) {
        // Any status other than "0", including null, shows the unread dot.
        if ("0".equals(status)) {
            // 没有新消息
            mVMsgPoint.setVisibility(View.GONE);
        } else {
            mVMsgPoint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onGetLunBoInfoSucceed(List<String> tips) {
        mLooperTextView.setTipList(tips);
    }

    @Override
    public void onGetPopInfo(HttpRespond<PopBean> respond) {
        //展示弹窗
        if(respond.data.getImgurl()!=null && respond.data.getImgurl().trim().length()>0){
            // The pop-up shows only when the image URL has non-whitespace text, and respond.data
            // must be non-null. It is shown through the child fragment manager under the tag
            // "pic".
            PicDialog2 fragment=PicDialog2.newInstance(respond.data.getImgurl(),respond.data.getLinkurl());
            fragment.show(getChildFragmentManager(),"pic");
        }
    }

    private void openSystemBrowser(String url) {
        // ACTION_VIEW lets the system choose an app to open the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // new Handler() uses the calling thread's looper, and the loading view is hidden 100 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLlLoading.setVisibility(View.GONE);
            }
        }, 100);

    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        // Repeated failures while the dialog is up only hide loading. Confirm clears the flag and
        // retries with refreshData. Cancel finishes the host activity, so the flag is never
        // cleared on that path.
        if (mIsHasShowedFailDialog) return;
        mIsHasShowedFailDialog = true;
        Dialog dialog = new CustomDialog.Builder(getActivity()).setTitle("连接失败").setContent("获取首页数据失败，是否刷新页面?")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        mIsHasShowedFailDialog = false;
                        dialog.dismiss();
                        refreshData();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                }).build();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * A banner page holder: createView makes one centre-cropped ImageView, and UpdateUI loads the
     * page's URL into that same view, so createView must run first.
     */
    public static class NetImageLoadHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public ImageView createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context).load(data).into(imageView);
        }
    }

}
