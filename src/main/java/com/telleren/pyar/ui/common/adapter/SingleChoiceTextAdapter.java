/*
 * RecyclerView adapter that shows strings as single-choice rows and marks one of them as selected.
 * The selection is kept in the public static selectedPosition, which every instance of this
 * adapter and any outside code share. The constructor overwrites it, a row click sets it and then
 * calls OnItemClickListener, and bind reads it to style each row.
 */
package com.telleren.pyar.ui.common.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.util.common.Utilities;

import java.util.List;

public class SingleChoiceTextAdapter extends RecyclerView.Adapter<SingleChoiceTextAdapter.ViewHolder> {

    /**
     * Because it is static, building a second adapter with another position also moves the
     * highlight of the first one on its next bind.
     */
    public static int selectedPosition = 0;
    private List<String> lstText;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public SingleChoiceTextAdapter(Context context, List<String> lstText, int position, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.lstText = lstText;
        this.onItemClickListener = onItemClickListener;
        selectedPosition = position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public SingleChoiceTextAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleChoiceTextAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.inflator_single_choce_text_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bind runs on every bind, not once per holder, so a recycled holder gets a new click
        // handler and styling for its new position.
        holder.bind(onItemClickListener, position);
        holder.mTV.setText(lstText.get(position));
    }

    @Override
    public int getItemCount() {
        return lstText.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTV;
        ImageView mIVContryNameSelected;

        public ViewHolder(View itemView) {
            super(itemView);

            mTV = itemView.findViewById(R.id.textView_single_choice);
            mIVContryNameSelected = itemView.findViewById(R.id.blue_tick_iv);

        }

        public void bind(final OnItemClickListener listener, final int position) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows are not rebound here, so rows on screen show the new selection only
                    // when they are next bound. Setting the field before calling the listener lets
                    // the listener read the updated value.
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });

            // Both branches set colour, typeface and tick because holders are reused. With
            // selectedPosition 2, row 2 gets accent, bold and a visible tick, and a holder moved
            // from row 2 to row 5 is reset to black, regular and hidden.
            if (selectedPosition == position) {

                mTV.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent));
                mTV.setTypeface(Utilities.getTypeFace(itemView.getContext(), "fonts/roboto/Roboto-Bold.ttf"));
                mIVContryNameSelected.setVisibility(View.VISIBLE);
            } else {
                mTV.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.black));
                mTV.setTypeface(Utilities.getTypeFace(itemView.getContext(), "fonts/roboto/Roboto-Regular.ttf"));
                mIVContryNameSelected.setVisibility(View.GONE);
            }
        }
    }
}
