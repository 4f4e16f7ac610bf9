/*
 * Static helpers shared by screens: a login prompt dialog, a bottom sheet that lists strings and
 * reports the tapped index, and a converter that turns any list into labels. The usual path is
 * convertToStringList to build the labels, then generateBottomDialog to wrap them in an RAdapter,
 * then the caller shows the returned dialog. The two boolean flags are public mutable statics
 * shared by every screen for the life of the process.
 */
package com.ralvivia.app.ddyh.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class Global {

    public final static String VERSION = "1.0.0";
    public final static String PACKAGE = "ceshi.app";
    public final static String CLIENT = "android";

    //保存借款记录页面已经进行借款请求标志
    public static boolean RECORD_FLAG = true;

    //保存借款详情页已经进行借款请求标志
    public static boolean RECORD_DETAIL_FLAG = true;

    /**
     * Confirm dismisses the dialog before starting LoginActivity from the given activity. Cancel
     * only dismisses, so declining leaves the user where they were.
     */
    public static void showLoginTipsDialog(final Activity activity) {
        new CustomDialog.Builder(activity)
                .setTitle("需要登录")
                .setContent("您尚未登录，现在是否立即登录？")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Returns the dialog without showing it, so the caller must call show. The listener receives
     * the tapped row's position, which is also its index in list. The sheet does not close itself
     * on a tap.
     */
    public static BottomSheetDialog generateBottomDialog(Context context, String title, List<String> list, RAdapter.OnItemClickListener itemClickListener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.dialog_choose_list, null);
        TextView titleText = view.findViewById(R.id.tv_title);
        titleText.setText(title);
        RecyclerView listView = view.findViewById(R.id.rv_list);
        RAdapter adapter = new RAdapter(context, list);
        adapter.setClickListener(itemClickListener);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(context));
        dialog.setContentView(view);
        return dialog;
    }

    public static class RAdapter extends RecyclerView.Adapter<RAdapter.ViewHolder> {
        private List<String> mStringList;
        private Context mContext;
        private OnItemClickListener mClickListener;

        public RAdapter(Context context, List<String> list) {
            mContext = context;
            // Keeps the caller's list itself rather than a copy, so the rows reflect whatever that
            // list holds at bind time.
            mStringList = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflated with a null parent, so the layout params on the item's root in XML are
            // dropped and the layout manager supplies defaults.
            return new ViewHolder(View.inflate(mContext, R.layout.item_choose_list, null));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            // A new listener is set on every bind. It reads getAdapterPosition at click time
            // rather than capturing position, so the index stays right after items shift. It is
            // -1 (NO_POSITION) if the holder is no longer bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
            holder.title.setText(mStringList.get(position));
        }

        public void setClickListener(OnItemClickListener listener) {
            this.mClickListener = listener;
        }

        @Override
        public int getItemCount() {
            // A null list passed to the constructor throws here on the first layout.
            return mStringList.size();
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
            }
        }
    }

    public interface StringConverter<T> {
        String getString(T t);
    }

    /**
     * Builds a new list with one converted string per element, in the same order. An empty input
     * gives an empty list. A null list throws, and a null converter throws only when the list is
     * non-empty.
     */
    public static <T> List<String> convertToStringList(List<T> list, StringConverter<T> converter) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stringList.add(converter.getString(list.get(i)));
        }
        return stringList;
    }

}
