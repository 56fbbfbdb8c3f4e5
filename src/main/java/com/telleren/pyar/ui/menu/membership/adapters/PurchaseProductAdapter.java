/*
 * Lists purchasable products as selectable rows in a RecyclerView and tracks which one is chosen.
 * Each bind shows the product's price, marks the row checked or unchecked from checkedPos, and
 * looks up descriptive text in the subscription-plan list by matching product id. A tap on a row
 * stores its position and rebinds every row. Binding the checked row records its product id, which
 * SelectedProductId hands back to the caller.
 */
package com.telleren.pyar.ui.menu.membership.adapters;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.models.menu.membership.GoogleInAppProduct;
import com.telleren.pyar.models.menu.membership.SubscriptionPlan;

import java.util.List;

public class PurchaseProductAdapter extends RecyclerView.Adapter<PurchaseProductAdapter.MyViewHolder> {

    private final List<GoogleInAppProduct> lstGoogleInAppProduct;
    private final List<SubscriptionPlan> lstSubscriptionPlans;
    /**
     * -1 means no row has been chosen yet; the first bind replaces it with 0.
     */
    private int checkedPos = -1;
    /**
     * Set only while binding the checked row, so it stays null until a row is bound, and after a
     * tap it changes only once the rebind reaches that row.
     */
    private String selectedProductId;

    public PurchaseProductAdapter(List<GoogleInAppProduct> lstGoogleInAppProduct, List<SubscriptionPlan> lstSubscriptionPlans) {
        this.lstGoogleInAppProduct = lstGoogleInAppProduct;
        this.lstSubscriptionPlans = lstSubscriptionPlans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_payment_priceviews, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final GoogleInAppProduct googleInAppProduct = lstGoogleInAppProduct.get(position);
        holder.mTvSubPlanProductPrice.setText(googleInAppProduct.getPrice());
        if (checkedPos >= 0) {
            if (checkedPos == position) {
                holder.mIVCBSubPlanProduct.setImageResource(R.drawable.ic_checked);
                selectedProductId = googleInAppProduct.getProductId();
            } else {
                holder.mIVCBSubPlanProduct.setImageResource(R.drawable.ic_unchecked);
            }
        } else {
            // With nothing chosen, the row being bound is marked checked and its id recorded, and
            // checkedPos becomes 0.
            checkedPos = 0;
            holder.mIVCBSubPlanProduct.setImageResource(R.drawable.ic_checked);
            selectedProductId = googleInAppProduct.getProductId();
        }
        // The checkbox and transparent background are applied only when there is more than one
        // product; a single product keeps the layout's defaults.
        if (lstGoogleInAppProduct.size() > 1) {
            holder.mIVCBSubPlanProduct.setVisibility(View.VISIBLE);
            holder.mRLItemSelected.setBackgroundResource(R.drawable.transperent_rectangle);
        }
        // The first plan whose product id equals this product's, ignoring case, sets the row text,
        // or clears it when that text is null or blank. With no match the text is left untouched.
        for (int lstPosition = 0; lstPosition < lstSubscriptionPlans.size(); lstPosition++) {
            if (lstSubscriptionPlans.get(lstPosition).getProductId().equalsIgnoreCase(googleInAppProduct.getProductId())) {
                if (lstSubscriptionPlans.get(lstPosition).getProductText() != null && lstSubscriptionPlans.get(lstPosition).getProductText().trim().length() > 0) {
                    holder.mTvSubPlanProductTxt.setText(lstSubscriptionPlans.get(lstPosition).getProductText());
                } else {
                    holder.mTvSubPlanProductTxt.setText("");
                }
                break;
            }
        }
        holder.mRLSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.setEnabled(false);
                // For example, with row 0 checked, a tap on row 2 sets checkedPos to 2, and the
                // full rebind shows row 0 unchecked and row 2 checked and records row 2's product
                // id. Tapping the checked row changes nothing, though the row is still disabled
                // for 800 ms to absorb repeated taps.
                if (position != checkedPos) {
                    checkedPos = position;
                    notifyDataSetChanged();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 800);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstGoogleInAppProduct == null ? 0 : lstGoogleInAppProduct.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position;
    }

    public String SelectedProductId() {
        return selectedProductId;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_selected)
        RelativeLayout mRLItemSelected;
        @BindView(R.id.tv_price)
        TextView mTvSubPlanProductPrice;
        @BindView(R.id.tv_per_month)
        TextView mTvSubPlanProductTxt;
        @BindView(R.id.iv_checkbox)
        ImageView mIVCBSubPlanProduct;
        @BindView(R.id.rl_layout)
        RelativeLayout mRLSelected;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
