/*
 * Shows FAQ entries as a list, one row per AboutFAQSModel, and reports a tapped row to a listener
 * with its position and model. onCreateViewHolder inflates the row layout, and the holder binds
 * its fields from it. onBindViewHolder sets the text, picks which divider shows by whether the row
 * is last, and attaches a click handler that disables the row for 800 ms. A null list is treated
 * as empty.
 */
package com.telleren.pyar.ui.menu.abouthelp.adapters;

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
import com.telleren.pyar.models.menu.abouthelp.AboutFAQSModel;

import java.util.List;

public class AboutFAQSAdapter1 extends RecyclerView.Adapter<AboutFAQSAdapter1.MyViewHolder> {

    private final OnItemClickListener onItemClickListener;
    private final List<AboutFAQSModel> lstAboutFAQSModel;

    public interface OnItemClickListener {
        void onItemClick(int position, AboutFAQSModel idea);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_about_row_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The row label is the model's getVal text at this position.
        holder.mTVValue.setText(this.lstAboutFAQSModel.get(position).getVal());

        // With 3 items, position 2 gives 2 + 1 == 3, so that row hides viewHelpList and shows
        // viewRowBottom. Rows 0 and 1 get the reverse.
        if (position + 1 == lstAboutFAQSModel.size()) {
            holder.viewHelpList.setVisibility(View.GONE);
            holder.viewRowBottom.setVisibility(View.VISIBLE);
        } else {
            holder.viewHelpList.setVisibility(View.VISIBLE);
            holder.viewRowBottom.setVisibility(View.GONE);
        }

        // A fresh listener replaces the previous one on every bind, and it captures the position
        // the row had when bound.
        holder.mRLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabling the tapped view first ignores further taps until the posted runnable
                // turns it back on. A null listener leaves only this enable toggle.
                view.setEnabled(false);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, lstAboutFAQSModel.get(position));
                }

                // A no-argument Handler uses the current thread's looper, which is the UI thread
                // inside a click callback, so the re-enable runs there.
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
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return this.lstAboutFAQSModel == null ? 0 : this.lstAboutFAQSModel.size();
    }

    public AboutFAQSAdapter1(List<AboutFAQSModel> lstAboutFAQSModel, OnItemClickListener onItemClickListener) {
        this.lstAboutFAQSModel = lstAboutFAQSModel;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The fields are package-visible so the binding class in this package can assign and clear
     * them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_faq_items)
        TextView mTVValue;
        @BindView(R.id.faq_right_arrow)
        ImageView mIVRightArrow;
        @BindView(R.id.rl_layout)
        RelativeLayout mRLLayout;
        @BindView(R.id.view_help_list_up)
        View viewHelpList;
        @BindView(R.id.view_row_up)
        View viewRowTop;
        @BindView(R.id.view_row_bottom)
        View viewRowBottom;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
