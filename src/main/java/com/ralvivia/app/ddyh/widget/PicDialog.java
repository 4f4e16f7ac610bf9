/*
 * The promotion picture of the records screens: shows picUrl; tapping the picture opens linkUrl
 * in MyWebViewActivity under the title name; the close button dismisses it.
 */
package com.ralvivia.app.ddyh.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;

public class PicDialog extends DialogFragment {

    private static final String ARG_NAME = "name";
    private static final String ARG_PIC = "pic";
    private static final String ARG_LINK = "link";

    public static PicDialog newInstance(String name, String picUrl, String linkUrl) {
        PicDialog dialog = new PicDialog();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putString(ARG_PIC, picUrl);
        args.putString(ARG_LINK, linkUrl);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        View view = inflater.inflate(R.layout.dialog_orders_pic, container, false);
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ImageView pic = (ImageView) view.findViewById(R.id.iv_pic);
        Glide.with(this).load(args.getString(ARG_PIC)).into(pic);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyWebViewActivity.getIntent(getActivity(), args.getString(ARG_NAME), args.getString(ARG_LINK)));
                dismiss();
            }
        });
        view.findViewById(R.id.tv_pic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
