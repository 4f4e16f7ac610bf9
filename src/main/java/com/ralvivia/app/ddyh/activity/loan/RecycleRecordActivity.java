/*
 * Shows the signed-in user's loan records in a list and reloads them on every resume and on
 * swipe-to-refresh. Each resume asks the presenter for the records and for popup data. A
 * successful records response decrypts and parses the list, installs a fresh adapter and then
 * requests tips text. The tips text is kept in two fields that the row title's dialog reads when
 * tapped. The popup response can show a draggable floating image and, while a global flag allows
 * it, a one-off picture dialog.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dawei.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvivia.app.R;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.loan.presenter.RecycleRecordPresenter;
import com.ralvivia.app.ddyh.activity.loan.view.RecycleRecordView;
import com.ralvivia.app.ddyh.bean.LoanRecord;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.Global;
import com.ralvivia.app.ddyh.config.UserManager;
import com.ralvivia.app.ddyh.tools.NumberTools;
import com.ralvivia.app.ddyh.widget.DragViewCtr;
import com.ralvivia.app.ddyh.widget.PicDialog;
import com.ralvivia.app.ddyh.widget.TipsDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecycleRecordActivity extends BaseMvpActivity<RecycleRecordView, RecycleRecordPresenter> implements RecycleRecordView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.lv_recycle_record)
    ListView mListView;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Replaced as a whole on each successful load; the adapter and the item click listener index
     * into it by position.
     */
    private List<LoanRecord> mLoanRecordList;
    /**
     * Created on the first popup response that has a picture and reused afterwards, so repeated
     * resumes update one floating view.
     */
    private DragViewCtr dragViewCtr;
    /**
     * Defaults shown by the tips dialog until a tips response with result 1 overwrites both
     * fields.
     */
    String mTipsTitle = "温馨提示";
    String mTipsInfo = "温馨提示";

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        // The empty view is attached to the list's parent because setEmptyView only toggles
        // visibility and would not show a view outside the hierarchy.
        View emptyView = View.inflate(this, R.layout.layout_recycle_empty, null);
        ((ViewGroup) mListView.getParent()).addView(emptyView);
        mListView.setEmptyView(emptyView);
        // A swipe triggers onRefresh, which reloads only the records, not the popup.
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal runs 100 ms later on this thread's looper, so a show() issued inside that
        // window is undone by the pending dismiss.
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
        // The single button closes the dialog and finishes the activity; the cancel callback does
        // nothing.
        new CustomDialog
                .Builder(this)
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
    public void onGetLoanRecordsSucceed(String data) {

        // The spinner stops before parsing, so it also stops when the response is malformed.
        mSwipeRefreshLayout.setRefreshing(false);

        try {
            JSONObject jsonObject = new JSONObject(data);
            // Only result 1 counts as success; any other value, including a missing field that
            // optInt reads as 0, shows the server message as a toast.
            int resultCode = jsonObject.optInt("result");
            if (resultCode == 1) {

                // The "data" field is decrypted first, and Gson then parses the plain text into
                // the record list.
                List<LoanRecord> loanRecordList = new Gson().fromJson(SafeUtils.decrypt(jsonObject.optString("data")), new TypeToken<List<LoanRecord>>() {
                }.getType());
                // Every list replaces the previous one; an empty list shows the empty view.
                if (loanRecordList != null) {
                    mLoanRecordList = loanRecordList;
                    // A new adapter and click listener are installed on each load instead of
                    // notifying the old adapter.
                    mListView.setAdapter(new MAdapter());
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position maps straight into mLoanRecordList, because the list
                            // has no header rows.
                            startActivity(RecycleRecordDetailsActivity.getIntent(RecycleRecordActivity.this, mLoanRecordList.get(position)));
                        }
                    });
                }
            } else {
                ToastUtils.showShort(this, jsonObject.optString("message"));
            }
        } catch (JSONException e) {

        }
        // Sits outside the try, so tips are requested after every records response, even a failed
        // or unparsable one.
        getPresenter().getTipsInfo();
    }

    @Override
    public void onGetTipsInfoSucceed(String data) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            int resultCode = jsonObject.optInt("result");
            if (resultCode == 1) {
                String tipsData = jsonObject.optString("data");
                // The "data" value is itself a JSON string; it is parsed once for each field.
                mTipsTitle = new JSONObject(tipsData).optString("Title");
                mTipsInfo = new JSONObject(tipsData).optString("Contents");
            } else {
                ToastUtils.showShort(this, jsonObject.optString("message"));
            }
        } catch (JSONException e) {
        }
        // Stops the spinner again because this response arrives after the records response that a
        // refresh started.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetPopuFinish(String data) {
        // Logs the whole popup response at error level.
        Log.e("data---弹窗", data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            final JSONObject dataJson = new JSONObject(jsonObject.optString("data"));
            int resultCode = jsonObject.optInt("result");
            // dataJson cannot be null here, because the constructor throws instead; a missing
            // "data" field ends in the catch block.
            if (resultCode == 1 && dataJson != null) {

                // "Pic" drives the floating view and "Pic2" the dialog; both open the same "Name"
                // and "Url" page.
                if (!TextUtils.isEmpty(dataJson.optString("Pic"))) {
                    if (dragViewCtr == null) {
                        dragViewCtr = new DragViewCtr(this);
                    }
                    dragViewCtr.setImageUrl(dataJson.optString("Pic"));
                    // The listener captures this response's dataJson, so each response replaces
                    // the link target.
                    dragViewCtr.setOnClickListener(new DragViewCtr.OnDragViewClickListener() {
                        @Override
                        public void onViewClicked() {
                            startActivity(MyWebViewActivity.getIntent(RecycleRecordActivity.this,
                                    dataJson.optString("Name"), dataJson.optString("Url")));
                        }
                    });
                    dragViewCtr.showDragCallView();
                }
                // The global flag is cleared before showing, so later responses skip the dialog
                // until something sets the flag to true again.
                if (Global.RECORD_FLAG && !TextUtils.isEmpty(dataJson.optString("Pic2"))) {
                    Global.RECORD_FLAG = false;
                    PicDialog.newInstance(dataJson.optString("Name"),
                            dataJson.optString("Pic2"), dataJson.optString("Url"))
                            .show(getSupportFragmentManager(), "pic");
                }
            }
        } catch (JSONException e) {

        }
    }

    @Override
    protected RecycleRecordPresenter setPresenter() {
        return new RecycleRecordPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_recycle_record;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is read on each resume, so a changed login takes effect on the next reload.
        getPresenter().getLoanRecords(UserManager.getInstance().getToken());
        getPresenter().getPopuIv();
    }

    @Override
    public void onRefresh() {
        getPresenter().getLoanRecords(UserManager.getInstance().getToken());
    }

    private class MAdapter extends BaseAdapter implements View.OnClickListener{

        @Override
        public int getCount() {
            // The adapter is installed only after mLoanRecordList has been set to a non-null list,
            // so it is never null here.
            return mLoanRecordList.size();
        }

        @Override
        public Object getItem(int position) {
            return mLoanRecordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;
            // Rows are inflated once and then reused; their child views are cached in a Holder
            // stored as the view's tag.
            if (convertView == null) {
                convertView = View.inflate(RecycleRecordActivity.this, R.layout.item_recycle, null);
                holder = new Holder();
                holder.tvGuJia = (TextView) convertView.findViewById(R.id.tv_gujia);
                holder.tvDingJinYuFuKuan = (TextView) convertView.findViewById(R.id.tv_dingjin_yufukuan);
                holder.tvLvYueQi = (TextView) convertView.findViewById(R.id.tv_lvyueqi);
                holder.tvLvYueZhuangtTai = (TextView) convertView.findViewById(R.id.tv_status);
                holder.tvLvYueTitle = (TextView) convertView.findViewById(R.id.tv_lvyueqi_title);
                holder.tvProductName = (TextView) convertView.findViewById(R.id.tv_product_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            LoanRecord loanRecord = mLoanRecordList.get(position);
            holder.tvGuJia.setText(NumberTools.doubleTo2PointText(loanRecord.getApplyMoney()) + "元");
            holder.tvDingJinYuFuKuan.setText(NumberTools.doubleTo2PointText(loanRecord.getAdoptMoney()) + "元");
            holder.tvLvYueQi.setText(loanRecord.getApplyDay() + "天");
            holder.tvProductName.setText(TextUtils.isEmpty(loanRecord.getProductInfo()) ? "暂无产品信息" : loanRecord.getProductInfo());
            holder.tvLvYueZhuangtTai.setText(loanRecord.getStatusname());
            // The label text comes from getStatusname(). Only the colour depends on the code: for
            // example, 3 turns gray, while 2 or lower uses the primary colour.
            if (loanRecord.getLoanStatus() > 2) {
                holder.tvLvYueZhuangtTai.setTextColor(ContextCompat.getColor(RecycleRecordActivity.this, R.color.colorLightGray));
            } else {
                holder.tvLvYueZhuangtTai.setTextColor(ContextCompat.getColor(RecycleRecordActivity.this, R.color.colorPrimary));
            }
            // Each row's title uses the adapter itself as its listener, so every tap opens the
            // same dialog.
            holder.tvLvYueTitle.setOnClickListener(this);
            return convertView;
        }

        /**
         * 点击履约期标题时显示提示弹窗
         * @param v
         */
        @Override
        public void onClick(View v) {
            // Reads the tips fields when tapped, so it shows the latest text from the server.
            new TipsDialog.Builder(RecycleRecordActivity.this)
                    .setTitle(mTipsTitle)
                    .setContent(mTipsInfo)
                    .build()
                    .show();
        }

        /**
         * Maps status codes 0 to 5 to their labels; any other code falls through to the default
         * label.
         */
        String getStatusString(int status) {
            switch (status) {
                case 0:
                    return "申请中";

                case 1:
                    return "待放款";

                case 2:
                    return "待履约";

                case 3:
                    return "已履约";

                case 4:
                    return "已取消";

                case 5:
                    return "已拒绝";

                default:
                    return "未知";
            }
        }

        /**
         * Holds the six text views of one row so that getView can skip findViewById on reused
         * rows.
         */
        private class Holder {
            TextView tvGuJia;
            TextView tvDingJinYuFuKuan;
            TextView tvLvYueQi;
            TextView tvProductName;
            TextView tvLvYueZhuangtTai;
            TextView tvLvYueTitle;
        }
    }
}
