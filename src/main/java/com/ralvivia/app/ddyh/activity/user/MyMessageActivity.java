/*
 * Shows the list of messages for one type id, which comes from the intent extra "typeBean". The
 * list is fetched through the presenter and drawn by an inner list adapter. The presenter answers
 * through the view callbacks: showLoading and hideLoading around a request, then either
 * onGetMyMessageSucceed with the raw response or onNetworkConnectFailed. A successful response
 * refills mMessageList and installs a fresh adapter, which reads that shared list for every row.
 * Tapping a row opens the detail screen for that message's ID.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dawei.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvivia.app.R;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.user.presenter.MyMessagePresenter;
import com.ralvivia.app.ddyh.activity.user.view.MyMessageView;
import com.ralvivia.app.ddyh.bean.MyMessage;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageActivity extends BaseMvpActivity<MyMessageView, MyMessagePresenter> implements MyMessageView {


    @BindView(R.id.lv_msg)
    ListView mListView;
    /**
     * Backing list shared with MAdapter. Each successful load clears and refills it in place, so
     * every adapter created here reads the latest items.
     */
    private List<MyMessage> mMessageList = new ArrayList<>();
    /**
     * Type id taken from the launching intent. It is null when the extra is absent, and onResume
     * then skips its reload.
     */
    private String typeid;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        typeid = getIntent().getStringExtra("typeBean");

        // The first load runs here with whatever typeid holds, even null. onResume runs after
        // onCreate and issues the same request again when typeid is non-empty.
        getPresenter().getMyMessageList(typeid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen refetches the list. A null or empty typeid skips the request.
        if (!TextUtils.isEmpty(typeid)) {
            if (mPresenter != null) {
                mPresenter.getMyMessageList(typeid);
            }
        }


    }


    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected MyMessagePresenter setPresenter() {
        return new MyMessagePresenter();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted 100 ms later on a Handler bound to the calling thread's looper, so
        // the dialog stays up at least that long after the presenter signals completion.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();

            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Single-button failure dialog. Confirming dismisses it and also closes this screen.
        // Cancel does nothing.
        new CustomDialog.Builder(this).setTitle("提示").setContent("信息获取失败")
                .setSingleBtn(true).setListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog d) {
                d.dismiss();
                finish();

            }

            @Override
            public void onCancel(Dialog d) {

            }
        }).build().show();
    }

    @Override
    public void onGetMyMessageSucceed(String response) {
        try {
            // Text that is not valid JSON throws here and is caught below, leaving the list
            // unchanged and showing no message.
            JSONObject jsonObject = new JSONObject(response);
            Log.e("data---我的消息列表", response);
            Log.e("data---我的消息列表", SafeUtils.getDecryptStr(jsonObject));

            // Only result == 1 counts as success. Any other value, or a missing key (optInt gives
            // 0), shows the server's "message" as a toast and leaves the list as it was.
            if (jsonObject.optInt("result") == 1) {

                // The payload comes from SafeUtils.getDecryptStr applied to the whole response
                // object. Gson then parses it as a JSON array of MyMessage.
                List<MyMessage> list = new Gson().fromJson(SafeUtils.getDecryptStr(jsonObject), new TypeToken<List<MyMessage>>() {
                }.getType());

                mMessageList.clear();
                mMessageList.addAll(list);
                // A new adapter is set on each load instead of notifying the old one. It reads
                // mMessageList, which now holds only this response's items.
                mListView.setAdapter(new MAdapter());
            } else {
                ToastUtils.showShort(MyMessageActivity.this, jsonObject.optString("message"));
            }

        } catch (JSONException e) {

        }

    }

    private class MAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessageList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so the same id can point to a different message after a
            // reload.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;

            // A fresh row inflates item_msg and caches its five child views in the tag. A recycled
            // row takes them back from the tag without further lookups.
            if (convertView == null) {
                convertView = View.inflate(MyMessageActivity.this, R.layout.item_msg, null);
                holder = new Holder();
                holder.itemLL = (LinearLayout) convertView.findViewById(R.id.item_ll);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.date = (TextView) convertView.findViewById(R.id.tv_time);
                holder.point = convertView.findViewById(R.id.iv_msg_point);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            final MyMessage message = mMessageList.get(position);
            holder.title.setText(message.getTitle());
            holder.content.setText(message.getContents());
            holder.date.setText(message.getSendTime());
            // Unread marker is hidden once the message has been read (status 1)
            holder.point.setVisibility(message.getStatus() == 1 ? View.GONE : View.VISIBLE);
            // The listener is reset on every bind, not only on inflation. A recycled row therefore
            // opens the message it shows now, not the one it first displayed.
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDetailsActivity.start(MyMessageActivity.this, message.getID());
                }
            });

            return convertView;
        }

        class Holder {
            LinearLayout itemLL;
            TextView title;
            TextView content;
            TextView date;
            View point;
        }
    }
}
