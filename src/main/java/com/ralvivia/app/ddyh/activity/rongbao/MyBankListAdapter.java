/*
 * Lists bound bank agreements, each row showing its bank code and mobile number, and lets the user
 * pick exactly one. The chosen row index is kept in selectedPosition. A tap stores the row's index
 * and rebinds all rows, so only that row's status icon shows as selected. getSeleted reads the
 * same index back to return the chosen entry.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvivia.app.R;

import java.util.List;

public class MyBankListAdapter extends RecyclerView.Adapter<MyBankListAdapter.Holder> {

    private Context mContext;
    private List<RongBaoModel.AgreeListBean> mCreditCards;
    /**
     * -1 means nothing has been picked yet, which is the case getSeleted checks for.
     */
    private int selectedPosition = -1;

    public MyBankListAdapter(Context mContext, List<RongBaoModel.AgreeListBean> creditCards) {
        this.mContext = mContext;
        this.mCreditCards = creditCards;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_bank_list, parent, false));
    }

    /**
     * Returns null when nothing has been tapped or when the list has shrunk below the stored
     * index. For example, selectedPosition 3 with 2 items gives null.
     */
    public RongBaoModel.AgreeListBean getSeleted() {
        if (selectedPosition != -1 && selectedPosition < mCreditCards.size()) {
            return mCreditCards.get(selectedPosition);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final RongBaoModel.AgreeListBean creditCard = mCreditCards.get(position);
        holder.bank.setText(creditCard.getBankCode());
        holder.phone.setText(creditCard.getMobile());
        // Both branches set the state because holders are recycled. A reused holder would
        // otherwise keep the icon state of the row it showed before.
        if (selectedPosition == position) {
            holder.statueIv.setSelected(true);
        } else {
            holder.statueIv.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full refresh rebinds the previously selected row so it loses its selected
                // state.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list from the constructor is held by reference, so the count follows whatever the
        // caller's list currently contains.
        return mCreditCards.size();
    }

    /**
     * The three child views are looked up once per inflated row, so binding only sets text and
     * selection.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView bank;
        TextView phone;
        ImageView statueIv;

        public Holder(View itemView) {
            super(itemView);
            bank = (TextView) itemView.findViewById(R.id.bankcode_tv);
            phone = (TextView) itemView.findViewById(R.id.bankphone_tv);
            statueIv = (ImageView) itemView.findViewById(R.id.statue_iv);
        }
    }
}
