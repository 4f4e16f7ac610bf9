/*
 * Shows a single message. start() puts the id in the intent, onCreate reads it and asks
 * MessageDetailsPresenter for the details, and onGetMessageDetailsSucceed parses the JSON reply.
 * When result is 1, the string from SafeUtils.getDecryptStr is mapped to MessageDetailsBean. Its
 * Title and SendTime fill the text views, and its Contents go into the WebView inside a page that
 * limits image width. Any other result shows the reply's message as a toast.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.dawei.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.ralvivia.app.R;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.ddyh.activity.user.presenter.MessageDetailsPresenter;
import com.ralvivia.app.ddyh.activity.user.view.MessageDetailsView;
import com.ralvivia.app.ddyh.bean.MessageDetailsBean;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailsActivity extends BaseMvpActivity<MessageDetailsView, MessageDetailsPresenter>
        implements MessageDetailsView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.wv_content)
    WebView mWvContent;

    /**
     * Null if the activity is started without the extra; it is passed on to the presenter as it
     * is.
     */
    String mId;
    MessageDetailsBean messageDetailsBean;

    /**
     * The intent key shared by start() and onCreate. Other callers must use it, or mId stays null.
     */
    private static final String EXTRA_ID = "mId";

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"),true);
    }

    public static void start(Context context,String id){
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra(EXTRA_ID,id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getIntent().getStringExtra(EXTRA_ID);
        mPresenter.getMessageDetails(mId);
    }


    @Override
    public void onNetworkConnectFailed() {

    }

    @Override
    public void onGetMessageDetailsSucceed(String response) {
        try{
            JSONObject object = new JSONObject(response);
            // optInt gives 0 when "result" is missing, so a missing field takes the failure
            // branch.
            if(object.optInt("result") == 1){
                Log.e("data---消息详情",SafeUtils.getDecryptStr(object));
                // getDecryptStr is called twice, once for the log and once here. Only Title,
                // SendTime and Contents of the bean are used.
                messageDetailsBean = new Gson().fromJson(SafeUtils.getDecryptStr(object),MessageDetailsBean.class);
                mTvTitle.setText(messageDetailsBean.Title);
                mTvDate.setText(messageDetailsBean.SendTime);
                //加载html内容
                loadHtmlContent(messageDetailsBean.Contents);
            }else{
                ToastUtils.showShort(this,object.optString("message"));
            }
        }catch (JSONException e){

        }

    }

    /*
    loadHtmlContent(String)
    加载HTML 内容
    @param content html内容
    * */
    private void loadHtmlContent(String content) {
        // With a null base URL and history URL, the charset is given in the MIME type and the
        // encoding argument is left null.
        mWvContent.loadDataWithBaseURL(null, getHtmlData(content), "text/html;charset=UTF-8", null, null);
    }

    private String getHtmlData(String bodyHTML) {
        // The style caps each image at the view width with automatic height, so wide images scale
        // down and keep their aspect ratio.
        return "<html>" +
                "<head>" +
                "<style>img{max-width: 100%; width:auto; height: auto;}" +
                "</style>" +
                "</head>" +
                "<body>" + bodyHTML +
                "</body><html>";
    }

    @Override
    protected MessageDetailsPresenter setPresenter() {
        return new MessageDetailsPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
