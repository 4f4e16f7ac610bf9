/*
 * The privilege package (renewal terms, fee, total and new due date).
 */
package com.ralvivia.app.payment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.loan.BuyVipActivity;
import com.ralvivia.app.ddyh.activity.loan.RepaymentActivity;
import com.ralvivia.app.ddyh.bean.XuJieBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BuyVipActivityTest extends PaymentTestBase {

    @Test
    public void termsFeeTotalAndDueDate_submitNeedsTheAgreement() throws Exception {
        pendingOrder(5);
        final BuyVipActivity activity = Robolectric.buildActivity(BuyVipActivity.class,
                BuyVipActivity.getIntent(RuntimeEnvironment.getApplication(), record())).setup().get();
        final TextView total = activity.findViewById(R.id.tv_heji_price);
        // The server's first term (15 days, fee 60) is the default; the total adds the 10 service fee.
        waitUntil(() -> "70.00元".equals(total.getText().toString()));
        LocalDate due = LocalDate.now().plusDays(5);
        assertEquals("15天", ((TextView) activity.findViewById(R.id.tv_tequan_time)).getText().toString());
        assertEquals("60元", ((TextView) activity.findViewById(R.id.tv_tequan_price)).getText().toString());
        assertEquals(due.plusDays(15).toString(), ((TextView) activity.findViewById(R.id.tv_dao_qi_ri)).getText().toString());

        // The sheet lists the terms by length: 7, 15, 30 days.
        click(activity.findViewById(R.id.ll_tequan_time));
        RecyclerView terms = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        assertEquals(3, terms.getAdapter().getItemCount());
        clickRow(terms, 0);
        waitUntil(() -> "45.00元".equals(total.getText().toString()));
        assertEquals("7天", ((TextView) activity.findViewById(R.id.tv_tequan_time)).getText().toString());
        assertEquals("35元", ((TextView) activity.findViewById(R.id.tv_tequan_price)).getText().toString());
        assertEquals(due.plusDays(7).toString(), ((TextView) activity.findViewById(R.id.tv_dao_qi_ri)).getText().toString());

        click(activity.findViewById(R.id.btn_submit));
        assertEquals("请检查选项是否选择完整并且已同意协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        click(activity.findViewById(R.id.btn_submit));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", ((XuJieBean.TermlistBean) next.getSerializableExtra("xuejie")).getID());
    }
}
