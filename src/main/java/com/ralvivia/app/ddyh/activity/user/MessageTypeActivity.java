/*
 * Lists message categories. onCreate asks MessageTypePresenter for the types, and onGetTypeSucceed
 * parses the reply into mTypeList and attaches a fresh MAdapter. Each row shows an icon, name,
 * contents, time, and a marker when its count is above zero. Tapping a row opens MyMessageActivity
 * with that type's ID. A network failure shows a one-button dialog whose confirm closes the
 * screen.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dawei.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvivia.app.R;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.user.presenter.MessageTypePresenter;
import com.ralvivia.app.ddyh.activity.user.view.MessageTypeView;
import com.ralvivia.app.ddyh.bean.MessageTypeBean;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTypeActivity extends BaseMvpActivity<MessageTypeView, MessageTypePresenter> implements MessageTypeView {
    @BindView(R.id.lv_msg)
    ListView mListView;

    /**
     * The adapter reads this list directly, and each successful reply replaces its contents.
     */
    private List<MessageTypeBean> mTypeList = new ArrayList<>();

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_message_type;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取消息类型
        getPresenter().getMessageType();
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"),true);
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted 100 ms later on the calling thread's looper rather than done at
        // once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        },100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Only the confirm button is shown. It dismisses the dialog and finishes the activity, so
        // the user returns to the previous screen; onCancel does nothing.
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setTitle("提示")
                .setContent("信息获取失败")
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
                }).build();
        dialog.show();

    }

    @Override
    public void onGetTypeSucceed(String response) {
        try{
            JSONObject object = new JSONObject(response);

            // This log runs before the result check, so it happens for failed replies as well.
            Log.e("data---消息类型",SafeUtils.getDecryptStr(object));

            if(object.optInt("result") == 1){
                // The TypeToken keeps the generic List<MessageTypeBean> type, so Gson builds beans
                // instead of generic maps.
                List<MessageTypeBean> list = new Gson().fromJson(SafeUtils.getDecryptStr(object),new TypeToken<List<MessageTypeBean>>(){}.getType());
                // Clearing first makes a repeated reply replace the list instead of appending
                // duplicates.
                mTypeList.clear();
                mTypeList.addAll(list);
                // A new adapter is set each time instead of notifying the old one, which also
                // resets the list's scroll state.
                MAdapter adapter = new MAdapter();
                mListView.setAdapter(adapter);
            }else{
                ToastUtils.showShort(this,object.optString("message"));
            }
        }catch (JSONException e){

        }
    }

    @Override
    protected MessageTypePresenter setPresenter() {
        return new MessageTypePresenter();
    }

    /**
     * Adapter over mTypeList that uses the position as the item id; getCount and getItem read the
     * shared list, so it must not change without a refresh.
     */
    private class MAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return mTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Views are inflated only for fresh rows, and their children are cached in a Holder
            // set as the tag. Recycled rows reuse the tag and skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(MessageTypeActivity.this, R.layout.item_msg_type, null);
                holder = new Holder();
                holder.itemLL = (LinearLayout) convertView.findViewById(R.id.item_ll);
                holder.iconIv = (ImageView) convertView.findViewById(R.id.iv_message_type);
                holder.title = (TextView) convertView.findViewById(R.id.tv_message_type);
                holder.content = (TextView) convertView.findViewById(R.id.tv_message_content);
                holder.date = (TextView) convertView.findViewById(R.id.tv_message_time);
                holder.point = convertView.findViewById(R.id.iv_msg_point);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            final MessageTypeBean typeBean = mTypeList.get(position);
            Glide.with(MessageTypeActivity.this).load(typeBean.getPic()).into(holder.iconIv);
            holder.title.setText(typeBean.getName());
            holder.content.setText(typeBean.getContents());
            holder.date.setText(typeBean.getAddtime());
            // A count of 3 shows the marker. A count of 0 sets it to GONE, so it takes no space.
            holder.point.setVisibility(typeBean.getNum() > 0 ?View.VISIBLE:View.GONE);
            // The listener is set on every bind, so a recycled row opens the type at its current
            // position. typeBean is final so that the listener can capture it.
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(MessageTypeActivity.this,MyMessageActivity.class);
                    // Appending "" turns the numeric ID into a String, so the receiver must read
                    // it as a string extra under "typeBean".
                    intent.putExtra("typeBean",typeBean.getID()+"");
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class Holder {
            LinearLayout itemLL;
            ImageView iconIv;
            TextView title;
            TextView content;
            TextView date;
            View point;
        }
    }
}
