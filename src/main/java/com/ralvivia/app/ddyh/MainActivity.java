/*
 * Runs the main screen, where a bottom RadioGroup switches a NoScrollViewPager between the home
 * and mine fragments. The middle item is a plain TextView that opens the recycle-record list
 * instead of changing pages. That list is only opened for a logged-in user; otherwise a dialog
 * offers LoginActivity. initView uses the bound view fields: it sets the tab icons, attaches the
 * pager adapter and then checks the first tab, which drives the listener to show page 0.
 */
package com.ralvivia.app.ddyh;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvivia.app.R;
import com.ralvivia.app.common.adapter.UniFragmentPagerAdapter;
import com.ralvivia.app.common.base.BaseActivity;
import com.ralvivia.app.common.utils.DensityUtils;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.common.widget.NoScrollViewPager;
import com.ralvivia.app.ddyh.activity.home.HomeFragment;
import com.ralvivia.app.ddyh.activity.home.MineFragment;
import com.ralvivia.app.ddyh.activity.loan.RecycleRecordActivity;
import com.ralvivia.app.ddyh.activity.user.LoginActivity;
import com.ralvivia.app.ddyh.config.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Typed as TextView rather than RadioButton, so the RadioGroup can never check it and its
     * checked-change listener never sees this id; taps on it go to goToRecycleRecords instead.
     */
    @BindView(R.id.rb_main_1)
    TextView mRadioBtn1;
    @BindView(R.id.rb_main_0)
    RadioButton mRadioBtn0;
    @BindView(R.id.rb_main_2)
    RadioButton mRadioBtn2;
    @BindView(R.id.rg_main)
    RadioGroup mRadioGroup;
    @BindView(R.id.vp_main)
    NoScrollViewPager mViewPager;
    /**
     * Pager pages in display order: index 0 is HomeFragment and index 1 is MineFragment.
     */
    private List<Fragment> mFragments;

    /**
     * Checks UserManager's login state on every tap. A logged-in user goes straight to
     * RecycleRecordActivity. Otherwise a confirm/cancel dialog appears: confirm closes it and
     * opens LoginActivity, and cancel only closes it.
     */
    @OnClick(R.id.rb_main_1)
    public void goToRecycleRecords() {
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, RecycleRecordActivity.class));
        } else {
            new CustomDialog.Builder(this)
                    .setTitle("需要登录")
                    .setContent("您尚未登录，现在是否立即登录？")
                    .setListener(new CustomDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Applies the status bar for tab 0 before any tab is checked.
        setStatusBar(0);
        //设置底部按钮的图标
        Drawable dw = getResources().getDrawable(R.drawable.ic_home);
        Drawable dw1 = getResources().getDrawable(R.drawable.ic_order);
        Drawable dw2 = getResources().getDrawable(R.drawable.ic_mine);
//      设置bounds，参数1、2表示控件在容器的时候的left、top。参数3、4表示控件在容器中的right、bottom。也可以简单的理解为参数1、2表示锚点的位置，参数3、4表示drawable的大小。
        dw.setBounds(0, 0, DensityUtils.dp2px(this, 24), DensityUtils.dp2px(this, 24));
        dw1.setBounds(0, 0, DensityUtils.dp2px(this, 24), DensityUtils.dp2px(this, 24));
        dw2.setBounds(0, 0, DensityUtils.dp2px(this, 24), DensityUtils.dp2px(this, 24));
//      给按钮设置setCompoundDrawables，图标显示在文字上方。
        mRadioBtn0.setCompoundDrawables(null, dw, null, null);
        mRadioBtn1.setCompoundDrawables(null, dw1, null, null);
        mRadioBtn2.setCompoundDrawables(null, dw2, null, null);

        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new MineFragment());
        mViewPager.setAdapter(new UniFragmentPagerAdapter(getSupportFragmentManager(), mFragments));
        // A limit of 3 covers every page on either side of the current one, so once they are
        // created neither fragment is destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_0:
                        // Passing false switches pages without the scroll animation, so the tab
                        // change is immediate.
                        mViewPager.setCurrentItem(0, false);
                        setStatusBar(0);
                        break;
                    case R.id.rb_main_2:
                        mViewPager.setCurrentItem(2, false);
                        setStatusBar(2);
                        break;
                }
            }
        });
        // The listener is attached before this call, so checking the first tab runs it and shows
        // page 0 with the matching status bar.
        mRadioGroup.check(R.id.rb_main_0);
        Drawable dwb0 = getResources().getDrawable(R.drawable.ic_home);
        Drawable dwb1 = getResources().getDrawable(R.drawable.ic_order);
        Drawable dwb2 = getResources().getDrawable(R.drawable.ic_mine);
//      设置bounds，参数1、2表示控件在容器的时候的left、top。参数3、4表示控件在容器中的right、bottom。也可以简单的理解为参数1、2表示锚点的位置，参数3、4表示drawable的大小。
        dwb0.setBounds(0, 0, 69, 69);
        dwb1.setBounds(0, 0, 69, 69);
        dwb2.setBounds(0, 0, 69, 69);
//      给按钮设置setCompoundDrawables，图标显示在文字上方。
        mRadioBtn0.setCompoundDrawables(null, dwb0, null, null);
        mRadioBtn1.setCompoundDrawables(null, dwb1, null, null);
        mRadioBtn2.setCompoundDrawables(null, dwb2, null, null);
    }

    /**
     * Maps a tab index to a status-bar request. 0 and 1 share one branch; 2 and any other value
     * fall into the default branch.
     */
    private void setStatusBar(int which) {
        switch (which) {
            case 0:
            case 1:
                requestTranslucentStatusBar(0, false);
                break;
            case 2:
            default:
                requestTranslucentStatusBar(0, false);
                break;
        }
    }

    /**
     * Only touches that no child view consumes reach this method. While no user is logged in, a
     * press (ACTION_DOWN) opens LoginActivity and returns true to consume the gesture; everything
     * else goes to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (UserManager.getInstance().isLogin()) {
                    break;
                }
                startActivity(new Intent(this, LoginActivity.class));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
