package cn.lorreren.octopus.aspirit.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.lorreren.octopus.aspirit.R;

/**
 * 采集任务页面: 承载 OctopusFragment, 渠道码通过 "octopus_intent_data" 参数交给它.
 */
public class OctopusMainActivity extends FragmentActivity implements OctopusFragment.FragmentInterface {
    public static final String EXTRA_CHANNEL_CODE = "octopus_intent_data";
    private OctopusFragment fragment;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_octopus);
        titleView = (TextView) findViewById(R.id.octopus_title);
        findViewById(R.id.octopus_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        fragment = new OctopusFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CHANNEL_CODE, getIntent().getStringExtra(EXTRA_CHANNEL_CODE));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.octopus_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        showWarnDialog();
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void showWarnDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.octopus_warn_title)
                .setMessage(R.string.octopus_warn_msg)
                .setPositiveButton(R.string.octopus_warn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.forceExit();
                    }
                })
                .setNegativeButton(R.string.octopus_warn_cancel, null)
                .show();
    }

    @Override
    public void closePage() {
        finish();
    }
}
