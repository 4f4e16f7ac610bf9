/*
 * Lets the user pick a phone model together with its condition, colour, capacity, network type and
 * channel, then asks the server whether a loan can be applied for with that phone. Creating the
 * screen sends one product-list request and five parameter requests through the presenter. Each
 * success callback decrypts the reply's data, writes the first entry into mCurProductModel and
 * into the matching mSubtitles slot as the default, and builds a bottom-sheet picker for later
 * changes. The list view draws mTitles and mSubtitles row by row, and tapping a row opens the
 * picker at that index once it exists. The confirm button sends the current product ID for a
 * status check, and the reply decides which screen opens next.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawei.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvivia.app.R;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.RenZhengActivity;
import com.ralvivia.app.ddyh.activity.loan.presenter.ChoosePhonePresenter;
import com.ralvivia.app.ddyh.activity.loan.view.ChoosePhoneView;
import com.ralvivia.app.ddyh.bean.CheckStatuesBean;
import com.ralvivia.app.ddyh.bean.ProductModel;
import com.ralvivia.app.ddyh.bean.ProductParamsBean;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择手机型号
 */
public class ChoosePhoneActivity extends BaseMvpActivity<ChoosePhoneView, ChoosePhonePresenter> implements ChoosePhoneView {

    /**
     * Bound from the layout. Its seven rows map by position to the entries of mTitles and
     * mSubtitles.
     */
    @BindView(R.id.lv_phone)
    ListView mListView;
    /**
     * Set up in initView. Every callback that changes mSubtitles calls notifyDataSetChanged on it
     * so the rows redraw.
     */
    OperateAdapter mOperateAdapter;
    /**
     * The pickers stay null until their data arrives. Row clicks skip a null picker, so tapping a
     * row before its reply has loaded does nothing.
     */
    BottomSheetDialog mDialogChooseProduct; //手机
    BottomSheetDialog mDialogChooseCondition; //成色
    BottomSheetDialog mDialogChooseColor; //颜色
    BottomSheetDialog mDialogChooseMemoryCapacity; //容量
    BottomSheetDialog mDialogChooseNetworkType; //网络制式
    BottomSheetDialog mDialogChooseBuyChannel; //渠道
    /**
     * Filled only on a successful product reply. Its order is also the order of the product
     * picker, so a picker position indexes straight into this list.
     */
    private List<ProductModel> mProductList; //产品列表

    /**
     * The selection being built. It starts as an empty model and is replaced once the product list
     * loads. After that the pickers edit it in place, and it is passed on when the loan status
     * allows.
     */
    private ProductModel mCurProductModel = new ProductModel();
    /**
     * Row labels. The index order is fixed and shared with mSubtitles, with the click switch in
     * initView and with the indexes the callbacks write to: 0 model, 1 price, 2 to 6 the five
     * parameters.
     */
    private String[] mTitles = new String[]{"机型", "价格", "成色", "颜色", "容量", "网络制式", "渠道"};
    /**
     * Right-hand text for each row, overwritten as replies arrive or picks are made. The price at
     * index 1 has no picker of its own and only changes when the model changes.
     */
    private String[] mSubtitles = new String[]{"请选择", "0", "请选择", "请选择", "请选择", "请选择", "请选择"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retry dialog in onNetworkConnectFailed also calls this to reload everything.
        refreshData();
    }

    /**
     * Fires six independent requests, whose replies may arrive in any order. Each reply updates
     * only its own row and picker. The type strings sent here come back unchanged to
     * onGetMobileParamsSucceed, whose switch must use the same strings.
     */
    private void refreshData() {
        //获取产品列表
        getPresenter().getProductList();
        //成色
        getPresenter().getMobileParams("6");
        //颜色
        getPresenter().getMobileParams("7");
        //机身容量
        getPresenter().getMobileParams("8");
        //网络制式
        getPresenter().getMobileParams("9");
        //渠道
        getPresenter().getMobileParams("10");
    }

    @Override
    protected void initView() {
        mOperateAdapter = new OperateAdapter();
        mListView.setAdapter(mOperateAdapter);
        // Only one picker is shown per tap, and the picker itself writes the chosen value back.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 (price) has no case, so tapping it does nothing. Every other row
                // opens its picker only if that picker has already been built.
                switch (position) {
                    case 0:
                        if (mDialogChooseProduct != null)
                            mDialogChooseProduct.show();
                        break;
                    case 2:
                        if (mDialogChooseCondition != null)
                            mDialogChooseCondition.show();
                        break;
                    case 3:
                        if (mDialogChooseColor != null)
                            mDialogChooseColor.show();
                        break;
                    case 4:
                        if (mDialogChooseMemoryCapacity != null)
                            mDialogChooseMemoryCapacity.show();
                        break;
                    case 5:
                        if (mDialogChooseNetworkType != null)
                            mDialogChooseNetworkType.show();
                        break;
                    case 6:
                        if (mDialogChooseBuyChannel!= null)
                            mDialogChooseBuyChannel.show();
                        break;
                }
            }
        });
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_choose_phone;
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Closes the loading dialog, then shows two dialogs. The first is a single-button notice
        // whose confirm closes the screen. The second is a retry prompt: confirm closes both and
        // reruns refreshData, and cancel closes the screen.
        getDialog().dismiss();
        final Dialog notice = new CustomDialog.Builder(this).setTitle("连接失败")
                .setContent("连接网络失败")
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(final Dialog dialog) {
                        dialog.dismiss();
                        ChoosePhoneActivity.this.finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).build();
        notice.show();


        Dialog dialog = new CustomDialog.Builder(this).setTitle("连接失败")
                .setContent("获取首页数据失败，是否刷新页面?")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(final Dialog dialog) {
                        dialog.dismiss();
                        notice.dismiss();
                        refreshData();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        ChoosePhoneActivity.this.finish();
                    }
                }).build();
        // Because it cannot be cancelled, the back key does not close it, and the user must either
        // retry or leave.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Adapter over the two parallel arrays. Rows read straight from mTitles and mSubtitles by
     * position, so getItem is never needed and returns null.
     */
    private class OperateAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count comes from mTitles. mSubtitles must therefore stay at least as long,
            // or getView would index past its end.
            return mTitles.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in. The holder kept in the
            // view's tag spares repeated findViewById lookups on reuse.
            Holder holder;
            if (convertView == null) {
                convertView = View.inflate(ChoosePhoneActivity.this, R.layout.item_phone_operate, null);
                holder = new Holder();
                holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.mSubTitle = (TextView) convertView.findViewById(R.id.tv_sub_title);
                holder.mLine = convertView.findViewById(R.id.v_line);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // The last row hides its divider. The else branch is needed because a recycled view
            // may still carry the hidden divider from the last row.
            if (position == mTitles.length - 1) {
                holder.mLine.setVisibility(View.GONE);
            } else {
                holder.mLine.setVisibility(View.VISIBLE);
            }
            holder.mTitle.setText(mTitles[position]);
            // Shows either the placeholder or the current pick. With the defaults this is "请选择"
            // until a reply fills it in.
            holder.mSubTitle.setText(mSubtitles[position]);
            return convertView;
        }

        private class Holder {
            TextView mTitle;
            TextView mSubTitle;
            View mLine;

        }
    }

    @OnClick(R.id.iv_back)
    public void chooseBackDone() {
        finish();
    }

    @OnClick(R.id.btn_ok)
    public void choosePhoneDone() {
        // Sends only the product ID as a string. The reply comes back through
        // onGetApplyLoanStatus, which decides where the user goes next.
        mPresenter.getApplyLoanStatus(String.valueOf(mCurProductModel.getID()));
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().hide();
    }

    @Override
    protected ChoosePhonePresenter setPresenter() {
        return new ChoosePhonePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only result 1 counts as success. Any other result shows the server message and leaves the
     * list, selection and picker unchanged, and malformed JSON returns silently.
     */
    @Override
    public void onGetProductListSucceed(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optInt("result") == 1) {
                // data holds an encrypted string that SafeUtils.decrypt turns into a JSON array of
                // ProductModel. It is decrypted a second time just for the log line.
                String finalMsg = SafeUtils.decrypt(jsonObject.optString("data"));
                Log.e("data---手机列表", SafeUtils.decrypt(jsonObject.optString("data")));
                mProductList = new Gson().fromJson(finalMsg,
                        new TypeToken<List<ProductModel>>() {
                        }.getType());
            } else {
                ToastUtils.showShort(ChoosePhoneActivity.this, jsonObject.optString("message"));
                return;
            }

        } catch (JSONException e) {
            return;
        }

        // Defaults the selection to the first product through cloneEntity and shows its name and
        // sale price, keeping the parameters that replies which came first already set. The list
        // must not be empty: get(0) on an empty list throws IndexOutOfBoundsException.
        ProductModel chosen = mCurProductModel;
        mCurProductModel = mProductList.get(0).cloneEntity();
        mCurProductModel.setChengSe(chosen.getChengSe());
        mCurProductModel.setYanSe(chosen.getYanSe());
        mCurProductModel.setRongLiang(chosen.getRongLiang());
        mCurProductModel.setWangLuo(chosen.getWangLuo());
        mCurProductModel.setQuDao(chosen.getQuDao());
        mSubtitles[0] = mCurProductModel.getName();
        mSubtitles[1] = mCurProductModel.getSalePrice();
        mOperateAdapter.notifyDataSetChanged();
        // The picker shows names in mProductList order, so a clicked position maps straight back
        // to the same product.
        List<String> list = new ArrayList<>();
        for (ProductModel productModel : mProductList) {
            list.add(productModel.getName());
        }

        mDialogChooseProduct = Global.generateBottomDialog(this, "请选择手机", list, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductModel productModel = mProductList.get(position);
                mSubtitles[0] = productModel.getName();
                mSubtitles[1] = productModel.getSalePrice();
                // Copies only the ID, name and price onto the selection. Condition, colour,
                // capacity, network type and channel already set on it are kept.
                mCurProductModel.setID(productModel.getID());
                mCurProductModel.setName(productModel.getName());
                mCurProductModel.setSalePrice(productModel.getSalePrice());
                mDialogChooseProduct.dismiss();
                mOperateAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each case follows one pattern for its type code. On result 1 it decrypts data into
     * ProductParamsBean entries, defaults both the selection field and the subtitle to the first
     * entry's name, and builds a picker that writes the chosen name to both. A failed result or
     * bad JSON returns before the final refresh, and an unknown type only reaches the refresh.
     */
    @Override
    public void onGetMobileParamsSucceed(String type, String jsonStr) {
        switch (type){
            case "6":
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // The log runs before result is checked, so failed replies are also decrypted
                    // and logged.
                    Log.e("data---"+type, SafeUtils.decrypt(jsonObject.optString("data")));
                    if (jsonObject.optInt("result") == 1) {
                        final List<ProductParamsBean> list = new Gson().fromJson(SafeUtils.decrypt(jsonObject.optString("data")),
                                new TypeToken<List<ProductParamsBean>>() {
                                }.getType());
                        // The first entry becomes the default. An empty list makes get(0) throw.
                        mCurProductModel.setChengSe(list.get(0).getName());
                        mSubtitles[2] = list.get(0).getName();
                        List<String> stringList = new ArrayList<>();
                        for(ProductParamsBean bean : list){
                            stringList.add(bean.getName());
                        }
                        // list is final so the click listener can index it by picker position,
                        // which matches the order of stringList.
                        mDialogChooseCondition = Global.generateBottomDialog(this, "请选择成色", stringList, new Global.RAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                mCurProductModel.setChengSe(list.get(position).getName());
                                mSubtitles[2] = list.get(position).getName();
                                mOperateAdapter.notifyDataSetChanged();
                                mDialogChooseCondition.dismiss();
                            }
                        });
                    } else {
                        ToastUtils.showShort(ChoosePhoneActivity.this, jsonObject.optString("message"));
                        return;
                    }

                } catch (JSONException e) {
                    return;
                }
                break;
            case "7":
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    Log.e("data---"+type, SafeUtils.decrypt(jsonObject.optString("data")));
                    if (jsonObject.optInt("result") == 1) {
                        final List<ProductParamsBean> list = new Gson().fromJson(SafeUtils.decrypt(jsonObject.optString("data")),
                                new TypeToken<List<ProductParamsBean>>() {
                                }.getType());
                        // Same pattern as the condition case: the first colour becomes the default
                        // for both the selection and row 3.
                        mCurProductModel.setYanSe(list.get(0).getName());
                        mSubtitles[3] = list.get(0).getName();
                        List<String> stringList = new ArrayList<>();
                        for(ProductParamsBean bean : list){
                            stringList.add(bean.getName());
                        }
                        mDialogChooseColor = Global.generateBottomDialog(this, "请选择颜色", stringList, new Global.RAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                mCurProductModel.setYanSe(list.get(position).getName());
                                mSubtitles[3] = list.get(position).getName();
                                mOperateAdapter.notifyDataSetChanged();
                                mDialogChooseColor.dismiss();
                            }
                        });
                    } else {
                        ToastUtils.showShort(ChoosePhoneActivity.this, jsonObject.optString("message"));
                        return;
                    }

                } catch (JSONException e) {
                    return;
                }
                break;
            case "8":
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    Log.e("data---"+type, SafeUtils.decrypt(jsonObject.optString("data")));
                    if (jsonObject.optInt("result") == 1) {
                        final List<ProductParamsBean> list = new Gson().fromJson(SafeUtils.decrypt(jsonObject.optString("data")),
                                new TypeToken<List<ProductParamsBean>>() {
                                }.getType());
                        // Capacity follows the same pattern and fills row 4.
                        mCurProductModel.setRongLiang(list.get(0).getName());
                        mSubtitles[4] = list.get(0).getName();
                        List<String> stringList = new ArrayList<>();
                        for(ProductParamsBean bean : list){
                            stringList.add(bean.getName());
                        }
                        mDialogChooseMemoryCapacity = Global.generateBottomDialog(this, "请选择机身容量", stringList, new Global.RAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                mCurProductModel.setRongLiang(list.get(position).getName());
                                mSubtitles[4] = list.get(position).getName();
                                mOperateAdapter.notifyDataSetChanged();
                                mDialogChooseMemoryCapacity.dismiss();
                            }
                        });
                    } else {
                        ToastUtils.showShort(ChoosePhoneActivity.this, jsonObject.optString("message"));
                        return;
                    }

                } catch (JSONException e) {
                    return;
                }
                break;
            case "9":
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    Log.e("data---"+type, SafeUtils.decrypt(jsonObject.optString("data")));
                    if (jsonObject.optInt("result") == 1) {
                        final List<ProductParamsBean> list = new Gson().fromJson(SafeUtils.decrypt(jsonObject.optString("data")),
                                new TypeToken<List<ProductParamsBean>>() {
                                }.getType());
                        // Network type follows the same pattern and fills row 5.
                        mCurProductModel.setWangLuo(list.get(0).getName());
                        mSubtitles[5] = list.get(0).getName();
                        List<String> stringList = new ArrayList<>();
                        for(ProductParamsBean bean : list){
                            stringList.add(bean.getName());
                        }
                        mDialogChooseNetworkType = Global.generateBottomDialog(this, "请选择网络制式", stringList, new Global.RAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                mCurProductModel.setWangLuo(list.get(position).getName());
                                mSubtitles[5] = list.get(position).getName();
                                mOperateAdapter.notifyDataSetChanged();
                                mDialogChooseNetworkType.dismiss();
                            }
                        });
                    } else {
                        ToastUtils.showShort(ChoosePhoneActivity.this, jsonObject.optString("message"));
                        return;
                    }

                } catch (JSONException e) {
                    return;
                }
                break;

            case "10":
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    Log.e("data---"+type, SafeUtils.decrypt(jsonObject.optString("data")));
                    if (jsonObject.optInt("result") == 1) {
                        final List<ProductParamsBean> list = new Gson().fromJson(SafeUtils.decrypt(jsonObject.optString("data")),
                                new TypeToken<List<ProductParamsBean>>() {
                                }.getType());
                        // Channel follows the same pattern and fills the last row, index 6.
                        mCurProductModel.setQuDao(list.get(0).getName());
                        mSubtitles[6] = list.get(0).getName();
                        List<String> stringList = new ArrayList<>();
                        for(ProductParamsBean bean : list){
                            stringList.add(bean.getName());
                        }
                        mDialogChooseBuyChannel = Global.generateBottomDialog(this, "请选择渠道", stringList, new Global.RAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                mCurProductModel.setQuDao(list.get(position).getName());
                                mSubtitles[6] = list.get(position).getName();
                                mOperateAdapter.notifyDataSetChanged();
                                mDialogChooseBuyChannel.dismiss();
                            }
                        });
                    } else {
                        ToastUtils.showShort(ChoosePhoneActivity.this, jsonObject.optString("message"));
                        return;
                    }

                } catch (JSONException e) {
                    return;
                }
                break;
        }
        // Reached only on the success paths and for an unknown type. The default names written
        // above appear on screen only after this call.
        mOperateAdapter.notifyDataSetChanged();

    }

    /**
     * Status "1" opens PhonePriceActivity with the current selection. Any other status can open
     * the recycle record screen (jumps "1") or RenZhengActivity (jumps "2"), and in every such
     * case toasts the bean's message. A null bean or a result other than 1 shows the server
     * message, and bad JSON is ignored.
     */
    @Override
    public void onGetApplyLoanStatus(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optInt("result") == 1) {
                Log.e("data---借款状态", SafeUtils.getDecryptStr(jsonObject));
                CheckStatuesBean bean = new Gson().fromJson(SafeUtils.decrypt(jsonObject.optString("data")),CheckStatuesBean.class);
                if(bean != null){
                    if("1".equals(bean.getStatus())){//可用借款
                        // The whole selection object is handed over, including every parameter
                        // picked or defaulted on this screen.
                        startActivity(PhonePriceActivity.getIntent(this,mCurProductModel));
                    }else {
                        if("1".equals(bean.getJumps())){//跳转回收记录
                            startActivity(new Intent(this,RecycleRecordActivity.class));
                        }else if("2".equals(bean.getJumps())){//完善资料
                            startActivity(new Intent(this,RenZhengActivity.class));
                        }
                        // Runs whether or not a jump screen was opened, so an unknown jumps value
                        // only shows the message.
                        ToastUtils.showShort(ChoosePhoneActivity.this,bean.getMsg());
                    }

                }else {
                    ToastUtils.showShort(ChoosePhoneActivity.this, jsonObject.optString("message"));
                }

            } else {
                ToastUtils.showShort(ChoosePhoneActivity.this, jsonObject.optString("message"));
                return;
            }

        } catch (JSONException e) {

        }
    }
}
