/*
 * Shows profile pictures for at most count entries of lstProfiles, loading each entry with Glide
 * as a path appended to the server image base URL. Every row except the last gets a negative left
 * margin, so the pictures overlap. The first row shows a view-more label when the list holds more
 * entries than are shown. Tapping any row calls the shared OnOkCancelDialogListener with true and
 * blocks further taps on that row for 800 ms.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.content.Context;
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
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.util.List;

public class ProfileDescribeLikesAdapter extends RecyclerView.Adapter<ProfileDescribeLikesAdapter.LikesNow> {

    private Context mContext;
    private List<String> lstProfiles;
    private SessionManager mSessionManager;
    /**
     * Upper bound on the number of rows shown; getItemCount and the view-more check both compare
     * it with the list size.
     */
    private int count;
    OnOkCancelDialogListener onOkCancelDialogListener;


    public ProfileDescribeLikesAdapter(Context mContext, List<String> lstProfiles, int Count, OnOkCancelDialogListener onOkCancelDialogListener) {
        this.mContext = mContext;
        this.count = Count;
        this.lstProfiles = lstProfiles;
        this.onOkCancelDialogListener = onOkCancelDialogListener;
        mSessionManager = new SessionManager(mContext);
    }

    @NonNull
    @Override
    public LikesNow onCreateViewHolder(@NonNull ViewGroup parent, int ViewType) {
        return new LikesNow(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.describe_like_viewer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LikesNow holder, int position) {
        // Both branches set new layout params because holders are recycled. Without the else, a
        // row that moves into the last slot would keep the negative margin.
        if (position != getItemCount() -1) {
            RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlLayoutParams.setMargins(-(int) mContext.getResources().getDimension(R.dimen._5sdp), 0, 0, 0);
            holder.mRlParams.setLayoutParams(rlLayoutParams);
        } else {
            holder.mRlParams.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Example: count 3 with 5 paths gives 3 rows, and position 0 shows view more because 5 >
        // 3. With 3 or fewer paths the label stays hidden.
        if(position == 0 && lstProfiles.size() > count){
            holder.mTVViewMore.setVisibility(View.VISIBLE);
        } else {
            holder.mTVViewMore.setVisibility(View.GONE);
        }
        // An empty path clears any pending Glide request and the image, so a recycled holder does
        // not keep an earlier picture.
        if (!Utilities.isStringNullOrEmpty(lstProfiles.get(holder.getAdapterPosition()))) {
            GlideApp.with(mContext).load(ServerUtilities.BASE_IMAGE_URL + lstProfiles.get(holder.getAdapterPosition())).placeholder(R.drawable.ic_empty_loader).centerCrop().into(holder.mIVimage);
        } else {
            GlideApp.with(mContext).clear(holder.mIVimage);
            holder.mIVimage.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Making the row unclickable for 800 ms stops quick repeated taps from firing the
                // listener more than once.
                view.setClickable(false);
                if (onOkCancelDialogListener != null) {
                    onOkCancelDialogListener.onOkCancelClick(true);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                }, 800);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of count and the list size, for example 2 when count is 3 and two
        // paths are held.
        if( count <= lstProfiles.size())
            return count;
        else
            return lstProfiles.size();
    }

    public class LikesNow extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_profile_pic)
        ImageView mIVimage;
        @BindView(R.id.tv_view_more)
        TextView mTVViewMore;
        @BindView(R.id.rll_active_now)
        RelativeLayout mRlParams;

        public LikesNow(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields from the inflated describe_like_viewer row.
            ButterKnife.bind(this, itemView);
        }
    }
}
