/*
 * Paying by transfer. The claim is recorded with its remark and awaits the
 * check of the transfer; the order is not paid; the order screens close by "finish_activity".
 */
package com.ralvivia.app.payment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.loan.OrderSucceedActivity;
import com.ralvivia.app.ddyh.activity.loan.RepaymentActivity;
import com.ralvivia.app.ddyh.activity.loan.UndoActivity;
import com.ralvivia.app.ddyh.bean.XuJieBean;
import com.ralvivia.app.stub.Order;
import com.ralvivia.app.stub.PaymentRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepaymentActivityTest extends PaymentTestBase {

    private RepaymentActivity open(XuJieBean.TermlistBean term, final String amount) throws Exception {
        final RepaymentActivity activity = Robolectric.buildActivity(RepaymentActivity.class,
                RepaymentActivity.getIntent(RuntimeEnvironment.getApplication(), record(), term)).setup().get();
        final TextView account = activity.findViewById(R.id.tv_official_account);
        waitUntil(() -> (amount + "元").equals(((TextView) activity.findViewById(R.id.tv_pay_money)).getText().toString())
                && account.getText().toString().startsWith("pay-"));
        return activity;
    }

    private void confirmWithRemark(RepaymentActivity activity, String title, String remark) {
        click(activity.findViewById(R.id.btn_confirm));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_payment_dialog_title)).getText().toString());
        EditText remarkField = dialog.findViewById(R.id.et_payment_dialog_remark);
        assertEquals("请输入转账备注", remarkField.getHint().toString());
        remarkField.setText(remark);
        click(dialog.findViewById(R.id.tv_payment_dialog_confirm));
    }

    @Test
    public void settleByTransfer_recordsClaimAndClosesOrderScreens() throws Exception {
        pendingOrder(5);
        UndoActivity undo = Robolectric.buildActivity(UndoActivity.class,
                UndoActivity.getIntent(RuntimeEnvironment.getApplication(), record())).setup().get();
        RepaymentActivity activity = open(null, "1440.00");

        assertEquals("支付宝转账", ((TextView) activity.findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals("pay-alipay@example.com", ((TextView) activity.findViewById(R.id.tv_official_account)).getText().toString());
        click(activity.findViewById(R.id.ll_copy_account));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pay-alipay@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        confirmWithRemark(activity, "支付宝转账还款确认", "尾号8000 已转");
        waitUntil(() -> payment().claims.size() == 1 && activity.isFinishing());

        PaymentRoutes.Claim claim = payment().claims.get(0);
        assertEquals("hkpay", claim.kind);
        assertEquals("尾号8000 已转", claim.remark);
        assertEquals("1440.00", claim.amount);
        assertEquals(Order.PENDING_BUY_BACK, order.Status);
        assertEquals("还款审核中", order.Statusname);
        assertEquals(OrderSucceedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(undo.isFinishing());
    }

    @Test
    public void renewByWeChatTransfer_claimsTheChosenTerm() throws Exception {
        pendingOrder(5);
        XuJieBean.TermlistBean term = new Gson().fromJson("{\"ID\":\"3\",\"NumDays\":\"30\",\"Applyfee\":\"100\"}",
                XuJieBean.TermlistBean.class);
        final RepaymentActivity activity = open(term, "110.00");

        click(activity.findViewById(R.id.ll_choose_pay_type));
        clickRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 1);
        assertEquals("pay-wechat-example", ((TextView) activity.findViewById(R.id.tv_official_account)).getText().toString());

        confirmWithRemark(activity, "微信转账还款确认", "");
        waitUntil(() -> payment().claims.size() == 1 && activity.isFinishing());
        PaymentRoutes.Claim claim = payment().claims.get(0);
        assertEquals("xjpay", claim.kind);
        assertEquals("3", claim.termid);
        assertEquals("2", claim.paytype);
        assertEquals("110.00", claim.amount);
        assertEquals("续借审核中", order.Statusname);
    }
}
