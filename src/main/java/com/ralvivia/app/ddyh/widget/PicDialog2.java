package com.ralvivia.app.ddyh.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;

/**
 * Pop-up picture: shows the image, and a tap on it opens the link in MyWebViewActivity and closes
 * the pop-up. "关闭" only closes it.
 */
public class PicDialog2 extends DialogFragment {

    private static final String ARG_IMG = "img";
    private static final String ARG_LINK = "link";

    public static PicDialog2 newInstance(String img, String link) {
        PicDialog2 dialog = new PicDialog2();
        Bundle args = new Bundle();
        args.putString(ARG_IMG, img);
        args.putString(ARG_LINK, link);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_pic2, container, false);
        ImageView pic = view.findViewById(R.id.iv_pic);
        final String link = getArguments().getString(ARG_LINK);
        Glide.with(this).load(getArguments().getString(ARG_IMG)).into(pic);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(link)) {
                    startActivity(MyWebViewActivity.getIntent(getActivity(), "", link));
                }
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
