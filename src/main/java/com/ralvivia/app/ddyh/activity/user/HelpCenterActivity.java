/*
 * Shows the FAQ list from HelpCenterPresenter and opens a tapped entry's detail in
 * MyWebViewActivity. onCreate requests the list, and a successful reply's "data" array is parsed
 * with Gson into GuideBean items. That list backs both the adapter and the tap lookup. A tap
 * requests detail by the item's ID, and the reply's Title and Contents go to the web view screen.
 * A network failure offers to retry the list or to close the screen.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.user.presenter.HelpCenterPresenter;
import com.ralvivia.app.ddyh.activity.user.view.HelpCenterView;
import com.ralvivia.app.ddyh.bean.GuideBean;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseMvpActivity<HelpCenterView, HelpCenterPresenter> implements HelpCenterView, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_help)
    ListView mLvHelp;
    /**
     * Set only by a successful FAQ reply; the adapter holds this same list instance, so row
     * positions match its indexes.
     */
    private List<GuideBean> mHelpItemList;
    /**
     * The item most recently tapped.
     */
    private GuideBean mCurHelpItem;

    @Override
    protected void initView() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_help_center;
    }

    @Override
    protected HelpCenterPresenter setPresenter() {
        return new HelpCenterPresenter();
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including when the activity is recreated.
        getPresenter().getFAQ();
    }

    @Override
    public void onGetFAQFinish(String response) {
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(response);
            // getInt throws when "result" is missing or not numeric, and then neither the list nor
            // a toast appears.
            if (jsonObject.getInt("result") == 1) {
                String data = jsonObject.optString("data");
                // The anonymous TypeToken subclass keeps the generic type List<GuideBean>, so Gson
                // builds typed items instead of maps.
                mHelpItemList = new Gson().fromJson(data, new TypeToken<List<GuideBean>>() {
                }.getType());
                // A new adapter and click listener are attached for each successful reply.
                mLvHelp.setAdapter(new HelpAdapter(mHelpItemList, this));
                mLvHelp.setOnItemClickListener(this);
            } else {
                ToastUtils.showShort(this, jsonObject.optString("message"));
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void onGetFAQDetailFinish(String response) {
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(response);
            if (jsonObject.getInt("result") == 1) {
                String data = jsonObject.optString("data");
                // Title and Contents are read with optString, so a missing key yields an empty
                // string instead of throwing.
                startActivity(MyWebViewActivity.getIntent(HelpCenterActivity.this, new JSONObject(data).optString("Title"), new JSONObject(data).optString("Contents")));
            } else {
                ToastUtils.showShort(this, jsonObject.optString("message"));
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions index straight into mHelpItemList because the list has no header rows
        // and getItemId returns the position.
        mCurHelpItem = mHelpItemList.get(position);
        getPresenter().getFAQDetail(mCurHelpItem.getID());
    }

    /**
     * Wraps a body fragment in a page whose style limits images to the container width; for
     * example, "<p>x</p>" becomes the head, then "<p>x</p>", then the end tags.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * An inner class that renders each GuideBean's title in a row from item_help_list.
     */
    private class HelpAdapter extends BaseAdapter {

        private List<GuideBean> mHelpItems;
        private Context mContext;

        public HelpAdapter(List<GuideBean> data, Context context) {
            this.mHelpItems = data;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // Equals the size of the list passed in, which must not be null.
            return mHelpItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mHelpItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A new row is inflated only when nothing is recycled; the holder is stored in the
            // tag, so findViewById runs once per created row.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_help_list, null);
                holder = new Holder();
                holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            GuideBean item = mHelpItems.get(position);
            holder.mTitle.setText(item.getTitle());

            return convertView;
        }

        class Holder {
            TextView mTitle;
        }
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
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
        new CustomDialog.Builder(this)
                .setTitle("网络连接失败")
                .setContent("抱歉，网络连接失败，是否尝试重新连接?")
                .setCancelText("不了")
                .setConfirmText("重试")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Retry always re-requests the list, whichever request failed.
                        getPresenter().getFAQ();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        // Declining closes the help screen.
                        finish();
                    }
                }).build().show();
    }
}
