/*
 * Shows blocked members in a RecyclerView, one row each, with the total blocked count above the
 * first row and an unblock action on every row. Rows are inflated from blocked_users_items, and
 * MyViewHolder finds their views. onBindViewHolder fills each row from the shared list and passes
 * unblock taps to the OnMemberBlockItemClick callback. The owning screen then calls
 * removeBlockMember or updateBlockedMembers to change the list, and both rebind every row. The
 * count text reads a static field of BlockedUsersActivity, so that value must be set before rows
 * bind.
 */
package com.telleren.pyar.ui.menu.account.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.models.menu.acoount.BlockedMemberModel;
import com.telleren.pyar.ui.menu.account.activities.BlockedUsersActivity;
import com.telleren.pyar.ui.menu.account.interfaces.OnMemberBlockItemClick;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import java.util.List;

public class BlockedUserAdapter extends RecyclerView.Adapter<BlockedUserAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The caller's list itself, not a copy; it is the only source for item count and row content,
     * so outside changes show only after a notify call.
     */
    private List<BlockedMemberModel> lstBlockedMemberModels;
    /**
     * May be null, in which case unblock taps do nothing beyond the brief disable.
     */
    private OnMemberBlockItemClick onMemberBlockItemClick;

    public BlockedUserAdapter(Context context, List<BlockedMemberModel> rvModels, OnMemberBlockItemClick onMemberBlockItemClick) {
        this.mContext = context;
        this.onMemberBlockItemClick = onMemberBlockItemClick;
        this.lstBlockedMemberModels = rvModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.blocked_users_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Marking the holder non-recyclable keeps it out of the reuse pool, so the visibility
        // changes below do not carry over to another row.
        holder.setIsRecyclable(false);
        // Only the first row shows the count header. A count above 1 takes the plural string, so 3
        // gives "3 " plus the users string, while 0 or 1 uses the singular.
        if (position == 0) {
            String unitLabel = BlockedUsersActivity.mTotalBlockUserCount > 1 ? mContext.getResources().getString(R.string.users) : mContext.getResources().getString(R.string.user);
            holder.mTVNBlockedUsersCount.setText(BlockedUsersActivity.mTotalBlockUserCount + " " + unitLabel);
            holder.mTVNBlockedUsersCount.setVisibility(View.VISIBLE);
        } else {
            holder.mTVNBlockedUsersCount.setVisibility(View.GONE);
        }
        if (lstBlockedMemberModels.get(position).getProfilePic() != null) {
            // The stored path has "/p/tnb/" and "/p/tn/" rewritten to "/p/tns/" before being
            // prefixed with the base image URL. Glide then loads it at 100x100, center-cropped,
            // showing a placeholder until done.
            String profilePicURL = ServerUtilities.BASE_IMAGE_URL + lstBlockedMemberModels.get(position).getProfilePic().replace("/p/tnb/", "/p/tns/").replace("/p/tn/", "/p/tns/");
            GlideApp.with(mContext)
                    .load(profilePicURL)
                    .override(100, 100)
                    .centerCrop()
                    .placeholder(R.drawable.ic_empty_loader)
                    .into(holder.mIVBlockUserProfilePic);
        } else {
            // With no picture, isGender() true picks the male avatar and false the female one.
            holder.mIVBlockUserProfilePic.setImageDrawable(lstBlockedMemberModels.get(position).isGender() ? ContextCompat.getDrawable(mContext, R.drawable.male_avatar) : ContextCompat.getDrawable(mContext, R.drawable.female_avatar));
        }
        holder.mTVBlockedUserName.setText(lstBlockedMemberModels.get(position).getFn());
        holder.mTVUnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabling the view for 800 ms, then re-enabling it through a Handler posted on
                // this thread, blocks repeated taps from firing the callback twice in a row.
                view.setEnabled(false);
                if (onMemberBlockItemClick != null) {
                    // position is the value captured at bind time; it stays correct because every
                    // list change calls notifyDataSetChanged, which rebinds all rows.
                    onMemberBlockItemClick.onMemberUnblockClick(position, lstBlockedMemberModels.get(position));
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 800);
            }
        });

        // The last row hides its bottom divider view; other rows leave it as the layout sets it.
        if (lstBlockedMemberModels.size() == (position + 1)) {
            holder.mViewBlocked.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return this.lstBlockedMemberModels.size();
    }

    @Override
    public void onViewRecycled(@NonNull MyViewHolder holder) {
        if (holder != null && mContext != null) {
            // Only rows past the first have their Glide request cancelled and their image emptied,
            // so a recycled holder cannot show a stale picture.
            if (holder.getAdapterPosition() > 0) {
                if (holder.mIVBlockUserProfilePic != null) {
                    GlideApp.with(mContext).clear(holder.mIVBlockUserProfilePic);
                    holder.mIVBlockUserProfilePic.setImageDrawable(null);
                    holder.mIVBlockUserProfilePic.setImageBitmap(null);
                }
            }
        }
        super.onViewRecycled(holder);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_num_blocked_users)
        TextView mTVNBlockedUsersCount;
        @BindView(R.id.iv_blocked_user_img)
        ImageView mIVBlockUserProfilePic;
        @BindView(R.id.blocked_user_name)
        TextView mTVBlockedUserName;
        @BindView(R.id.tv_unblock)
        TextView mTVUnBlock;
        @BindView(R.id.blocked_list_view)
        View mViewBlocked;

        /**
         * ButterKnife.bind fills the annotated fields from the row view through the matching
         * binding class, which throws if any id is missing.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void removeBlockMember(int position) {
        // An out-of-range position, including a negative one, is ignored.
        if (position >= 0 && position < lstBlockedMemberModels.size()) {
            lstBlockedMemberModels.remove(position);
            // A full refresh, not a single-item remove, so the positions captured in every row's
            // click listener are rebound to their new indexes.
            notifyDataSetChanged();
        }
    }

    public void updateBlockedMembers(List<BlockedMemberModel> lstMembers) {
        // The reference is stored as is, so the adapter then shares and reads the caller's list.
        lstBlockedMemberModels = lstMembers;
        notifyDataSetChanged();
    }
}
