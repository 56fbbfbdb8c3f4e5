/*
 * Lists ValTxtModel entries as text rows. A row is bold with its tick shown when its model is
 * selected. The adapter only reads the list. Clicks go to OnItemClickListener with the row's bound
 * position and model, and any change of selection and the refresh that follows are left to the
 * caller.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.models.common.ValTxtModel;

import java.util.List;

public class ProfileMultiSelectAdapter extends RecyclerView.Adapter<ProfileMultiSelectAdapter.ViewHolder> {

    private List<ValTxtModel> lstItems;
    private OnItemClickListener mOnItemClickListener;

    public ProfileMultiSelectAdapter(List<ValTxtModel> lstItems, OnItemClickListener mOnItemClickListener) {
        this.lstItems = lstItems;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflator_location_chooser_countries_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so bind sets visibility, typeface and listener on every call, not
        // only for selected rows.
        holder.bind(lstItems.get(position), position, mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return lstItems.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.country_lists)
        TextView mTVText;
        @BindView(R.id.blue_tick_iv)
        ImageView mIVSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final ValTxtModel model, final int position, final OnItemClickListener onItemClickListener) {
            mTVText.setText(model.getTxt());
            mIVSelected.setVisibility(model.getSelected()?View.VISIBLE:View.GONE);
            // Both typeface branches are needed: otherwise a recycled row that was bold would stay
            // bold after its model is deselected.
            if(model.getSelected()) {
                mTVText.setTypeface(null, Typeface.BOLD);
            }
            else {
                mTVText.setTypeface(null, Typeface.NORMAL);
            }
            // The position passed to the listener is the one captured at bind time, not looked up
            // again at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, model);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped row's index and its model; with a null listener, taps do nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, ValTxtModel model);
    }
}
