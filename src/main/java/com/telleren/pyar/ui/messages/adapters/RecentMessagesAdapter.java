/*
 * Drives a list of recent message conversations. An optional first row hosts a horizontal nested
 * list of online members, and an optional progress row sits at the end for paging. The header row
 * exists only while some entry of lstActiveNowModel is online and not offline. getItemCount
 * recomputes that flag on each call, and the binding and change methods then shift list indices by
 * one. Row taps and the delete and read buttons report the clicked model through the item-click
 * listener, while swipe layouts are tracked by tmId in binderHelper.
 */
package com.telleren.pyar.ui.messages.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.telleren.pyar.constants.SwipeRevealViews.SwipeRevealLayout;
import com.telleren.pyar.constants.SwipeRevealViews.ViewBinderHelper;
import com.telleren.pyar.constants.customImageViews.RoundedImageView;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberActiveContactModel;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberRecentMsgContactModel;
import com.telleren.pyar.ui.common.interfaces.OnBottomReachedListener;
import com.telleren.pyar.ui.messages.interfaces.OnRecentMessagesAdapterItemClickListener;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.util.List;

public class RecentMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final String timeZone;
    private SessionManager mSessionManager;
    private List<Model> lstActiveNowModel;
    private List<MemberRecentMsgContactModel> lstMRMCModel;
    private final OnRecentMessagesAdapterItemClickListener onItemClickListener;
    /**
     * Tracks each row's swipe layout by that row's tmId, so the removal, read-status and reset
     * calls can close a row by id. The constructor sets it to open only one row.
     */
    private final ViewBinderHelper binderHelper;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int ACTIVE_NOW = 0;
    private final int RECENT_MESSAGES = 1;
    private final int LOADING = 2;
    /**
     * True while the last entry of lstMRMCModel is the empty placeholder from addLoadingFooter;
     * this makes getItemViewType report that last position as LOADING.
     */
    private boolean isLoadingAdded = false;
    /**
     * Cached result of isHavingActiveNowMember, refreshed by getItemCount and
     * refreshActiveViewers. It decides whether adapter positions are list indices plus one.
     */
    private boolean isActiveNowMembers;
    /**
     * The last nested adapter made for the header row, kept so refreshActiveViewers can notify it.
     */
    private MemberActiveNowAdapter memberActiveNowAdapter;
    /**
     * Captured once when the adapter is built and passed unchanged to each nested adapter it
     * creates.
     */
    private long currentTime;

    public RecentMessagesAdapter(Context mContext, String timeZone, SessionManager sessionManager,
                                 List<Model> lstActiveNowModel, List<MemberRecentMsgContactModel> lstMRMCModel,
                                 OnRecentMessagesAdapterItemClickListener onItemClickListener) {
        binderHelper = new ViewBinderHelper();
        this.mContext = mContext;
        this.timeZone = timeZone;
        this.lstActiveNowModel = lstActiveNowModel;
        this.lstMRMCModel = lstMRMCModel;
        this.onItemClickListener = onItemClickListener;
        mSessionManager = sessionManager;
        currentTime = System.currentTimeMillis();
        this.binderHelper.setOpenOnlyOne(true);
    }

    /**
     * Example: with a header and four recent entries plus the footer placeholder (size 5), the
     * count is 6. Position 0 is ACTIVE_NOW, position 5 equals size and is LOADING while
     * isLoadingAdded, and positions 1 to 4 are RECENT_MESSAGES. Without a header the count is 5
     * and position 4 (size - 1) is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // isActiveNowMembers is recomputed in getItemCount, so this reads the value from the last
        // count. The footer check compares against the last adapter position.
        return (position == 0 && isActiveNowMembers) ? ACTIVE_NOW :
                (position == (isActiveNowMembers ? lstMRMCModel.size() : lstMRMCModel.size() - 1) && isLoadingAdded) ? LOADING : RECENT_MESSAGES;
    }

    @Override
    public int getItemCount() {
        // Recomputed on every count, so the later view-type and bind calls see the header state
        // for the current lstActiveNowModel.
        isActiveNowMembers = isHavingActiveNowMember();
        return isActiveNowMembers ? lstMRMCModel.size() + 1 : lstMRMCModel.size();
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The footer is an empty model appended to the recent list itself, so it takes a slot in
        // lstMRMCModel and in the count. The flag is set first, so the new last position already
        // reads as LOADING when the insert is announced.
        add(new MemberRecentMsgContactModel());
    }

    public void add(MemberRecentMsgContactModel mc) {
        lstMRMCModel.add(mc);
        // Announces the new last row. With a header, a list of size 5 puts it at adapter position
        // 5; without one, at 4.
        notifyItemInserted(isActiveNowMembers ? lstMRMCModel.size() : lstMRMCModel.size() - 1);
    }

    public void addAll(List<MemberRecentMsgContactModel> mcList) {
        for (MemberRecentMsgContactModel mc : mcList) {
            add(mc);
        }
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (lstMRMCModel.size() > 0 && lstMRMCModel != null) {
            int position = lstMRMCModel.size() - 1;
            // Whatever entry is last gets removed, so this pairs with a prior addLoadingFooter.
            // The placeholder is a non-null model, so it passes this check.
            if (getItem(position) != null) {
                lstMRMCModel.remove(position);
                // List index to adapter position: index 4 becomes 5 while the header row is shown.
                notifyItemRemoved(isActiveNowMembers ? position + 1 : position);
            }
        }
    }

    public MemberRecentMsgContactModel getItem(int position) {
        return lstMRMCModel.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each code from getItemViewType maps to its own layout. The loading row only inflates a
        // progress layout and gets no binding in onBindViewHolder.
        switch (viewType) {
            case ACTIVE_NOW:
                View v0 = inflater.inflate(R.layout.inflate_active_main_view, parent, false);
                viewHolder = new ActiveViewHolder(v0);
                break;
            case RECENT_MESSAGES:
                View v1 = inflater.inflate(R.layout.inflate_recent_msgs, parent, false);
                viewHolder = new RecentMsgHolder(v1);
                break;
            case LOADING:
                View vLoading = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(vLoading);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ACTIVE_NOW) {
            onActiveNowBindViewHolder((ActiveViewHolder) holder);
        } else if (getItemViewType(position) == RECENT_MESSAGES) {
            onRecentMessageBindViewHolder((RecentMsgHolder) holder, position);
        }
    }

    private void onActiveNowBindViewHolder(ActiveViewHolder holder) {
        // With no active members the header view is left as it was. Otherwise a fresh horizontal
        // nested adapter is built on each bind and kept in memberActiveNowAdapter.
        if (lstActiveNowModel.size() > 0) {
            holder.activeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            memberActiveNowAdapter = new MemberActiveNowAdapter(mContext, mSessionManager, lstActiveNowModel, onItemClickListener, currentTime);
            holder.activeRecyclerView.setAdapter(memberActiveNowAdapter);
        }
    }

    private void onRecentMessageBindViewHolder(RecentMsgHolder holder, int position) {
        if (lstMRMCModel.size() > 0) {
            // Adapter position to list index: with the header shown, position 3 reads list entry
            // 2.
            int index = position;
            if (isActiveNowMembers)
                index -= 1;
            final MemberRecentMsgContactModel model = lstMRMCModel.get(index);
            // Holders are reused between rows, so each bind resets visibility, text, fonts, colors
            // and listeners instead of relying on the previous row's state.
            holder.mIVOnlineStatus.setVisibility(View.VISIBLE);
            holder.mTVMessageDataTime.setVisibility(View.VISIBLE);
            holder.mTVMessage.setText(model.getMsg());
            // Ties this swipe layout to the row's tmId, so closeLayout(tmId) in the change methods
            // reaches it.
            binderHelper.bind(holder.mswipebackLayout, model.getTmId());
            if (!Utilities.isStringNullOrEmpty(model.getFn())) {
                // Names of 16 or more characters are cut to their first 16 and get "..." appended.
                // A 20-character name shows as 19 characters, and a name of exactly 16 still gains
                // the ellipsis.
                String firstNameStrng = model.getFn().length() >= 16 ? model.getFn().substring(0, 16) + "..." : model.getFn();
                holder.mTVFirstName.setText(firstNameStrng);
            } else {
                holder.mTVFirstName.setText("");
            }
            // A null unread flag counts as read. Unread rows get the medium font, unread colors
            // and a hidden read button; read rows get the regular font, read colors and a visible
            // read button.
            if (model.getUrExist() != null && model.getUrExist()) {
                holder.mTVFirstName.setTypeface(Utilities.getTypeFace(mContext, "fonts/roboto/Roboto-Medium.ttf"));
                holder.mTVMessage.setTextColor(ContextCompat.getColor(mContext, R.color.msgs_unread));
                holder.mTVMessageDataTime.setTextColor(ContextCompat.getColor(mContext, R.color.msgs_unread));
                holder.mReadBbuttoun.setVisibility(View.GONE);
            } else {
                holder.mTVFirstName.setTypeface(Utilities.getTypeFace(mContext, "fonts/roboto/Roboto-Regular.ttf"));
                holder.mTVMessage.setTextColor(ContextCompat.getColor(mContext, R.color.msgs_read));
                holder.mTVMessageDataTime.setTextColor(ContextCompat.getColor(mContext, R.color.msgs_read));
                holder.mReadBbuttoun.setVisibility(View.VISIBLE);
            }
            // Close Swipe
            holder.mswipebackLayout.close(true);


            // Lock swiping for members with subscription id 1
            if (mSessionManager.getMemberSubscriptionId() == 1) {
                holder.mswipebackLayout.setLockDrag(true);
            }

            // Member Profile Photo
            boolean isPpEmpty = !Utilities.isStringNullOrEmpty(model.getPp());
            if (isPpEmpty) {
                // The segment "/p/tnb/" is swapped for "/p/tn/" before the base image URL is
                // prefixed. For example, "a/p/tnb/b.jpg" becomes BASE_IMAGE_URL + "a/p/tn/b.jpg".
                String profilePhoto = model.getPp().replace("/p/tnb/", "/p/tn/");
                profilePhoto = ServerUtilities.BASE_IMAGE_URL + profilePhoto;
                // Loaded at 100 by 100 pixels and center-cropped. A failed load falls back to the
                // gender drawable: male only when getGender is true, female for false or null.
                GlideApp
                        .with(mContext)
                        .load(profilePhoto)
                        .override(100, 100)
                        .centerCrop()
                        .placeholder(R.drawable.ic_empty_loader)
                        .error(model.getGender() != null && model.getGender() ? R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo)
                        .into(holder.mIVProfilePic);
            } else {
                holder.mIVProfilePic.setImageDrawable(ContextCompat.getDrawable(mContext,
                        model.getGender() != null && model.getGender() ? R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo));
            }

            // The online icon needs online true and offline false; a null in either field shows
            // the offline icon.
            holder.mIVOnlineStatus.setImageDrawable(ContextCompat.getDrawable(mContext,
                    (model.getOnline() != null && model.getOnline()) && (model.getOffline() != null && !model.getOffline()) ? R.drawable.messages_online : R.drawable.messages_offline));

            // Today's messages show only the time, older ones only the date, both in the adapter's
            // timeZone. An empty msgDT clears the text.
            if (!Utilities.isStringNullOrEmpty(model.getMsgDT())) {
                if (DateTimeUtilities.checkCurrentDate(model.getMsgDT(), timeZone))
                    holder.mTVMessageDataTime.setText(DateTimeUtilities.getTimeFormat(model.getMsgDT(), timeZone));
                else
                    holder.mTVMessageDataTime.setText(DateTimeUtilities.getDateFormat(model.getMsgDT(), timeZone));
            } else {
                holder.mTVMessageDataTime.setText("");
            }

            holder.mRLRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The row stays disabled for 800 ms after a tap, so quick repeat taps cannot
                    // fire the listener twice. The Handler posts to the looper of the thread
                    // running onClick.
                    view.setEnabled(false);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(ConstantVariables.MessageActionType.RECENT_MSG, model);
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            view.setEnabled(true);
                        }
                    }, 800);
                }
            });
            // The delete and read buttons report the same captured model with their own action
            // type; the adapter's lists are not changed here.
            holder.mDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(ConstantVariables.MessageActionType.DELETE_MESSAGE, model);
                    }
                }
            });
            holder.mReadBbuttoun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(ConstantVariables.MessageActionType.READ_MESSAGE, model);
                    }
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Cancels the image load for a recycled message row so a late result cannot land in the
        // row's next use, then drops the drawable. The application context is used for the clear.
        if (mContext != null && holder instanceof RecentMsgHolder) {
            ImageView mIVProfilePic = ((RecentMsgHolder) holder).mIVProfilePic;
            if (mIVProfilePic != null) {
                GlideApp.with(mContext.getApplicationContext()).clear(mIVProfilePic);
                mIVProfilePic.setImageDrawable(null);
                mIVProfilePic.setImageBitmap(null);
            }
        }
        super.onViewRecycled(holder);
    }

    private boolean isHavingActiveNowMember() {
        boolean isActive = false;
        if (lstActiveNowModel != null && lstActiveNowModel.size() > 0) {
            for (Model m : lstActiveNowModel) {
                // Every element must be a MemberActiveContactModel, or this cast throws. The scan
                // stops at the first member that is online and not offline, and a null or empty
                // list gives false.
                MemberActiveContactModel memberActiveContactModel = (MemberActiveContactModel) m;
                if (memberActiveContactModel.isOnline() && !memberActiveContactModel.getOffline()) {
                    isActive = true;
                    break;
                }
            }
        }
        return isActive;
    }

    /**
     * The binding class assigns these fields directly, so they must stay visible to the package.
     */
    public static class RecentMsgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe_layout)
        SwipeRevealLayout mswipebackLayout;
        @BindView(R.id.rl_message_row)
        RelativeLayout mRLRow;
        @BindView(R.id.view_row_bottom_border)
        View mViewRowBottomBorder;
        @BindView(R.id.iv_recent_contacts_pp)
        RoundedImageView mIVProfilePic;
        @BindView(R.id.iv_recent_contacts_online_satus)
        ImageView mIVOnlineStatus;
        @BindView(R.id.tv_messager_name)
        TextView mTVFirstName;
        @BindView(R.id.tv_message_time)
        TextView mTVMessageDataTime;
        @BindView(R.id.tv_msg)
        TextView mTVMessage;
        @BindView(R.id.delete_button)
        ImageView mDeleteButton;
        @BindView(R.id.read_buttoun)
        ImageView mReadBbuttoun;

        public RecentMsgHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner class with a private constructor, so only this adapter creates it; its single field is
     * filled by the matching binding class.
     */
    public class ActiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_Messages)
        RecyclerView activeRecyclerView;

        private ActiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * While the header row stays, only the nested adapter is notified, or created if absent. When
     * the header row appears or goes, a full refresh adds or drops it.
     */
    public void refreshActiveViewers(List<Model> listActiveModel) {
        boolean hadActiveNowMembers = isActiveNowMembers;
        lstActiveNowModel = listActiveModel;
        isActiveNowMembers = isHavingActiveNowMember();
        if (isActiveNowMembers && hadActiveNowMembers) {
            // If no nested adapter exists yet, one is created but not attached to any view here.
            // The next header bind builds another one anyway.
            if (memberActiveNowAdapter != null)
                memberActiveNowAdapter.notifyDataSetChanged();
            else
                memberActiveNowAdapter = new MemberActiveNowAdapter(mContext, mSessionManager, lstActiveNowModel, onItemClickListener, currentTime);
        } else
            notifyDataSetChanged();
    }

    public void refreshRecentMsgs(List<MemberRecentMsgContactModel> lstMRMCModel) {
        this.lstMRMCModel = lstMRMCModel;
        // The list is swapped at once, but the full refresh runs 100 ms later on this thread's
        // looper. Until then the count already comes from the new list.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                notifyDataSetChanged();
            }
        }, 100);
    }

    public void clearMessages() {
        // The lists are emptied in place, so any caller still holding these same list objects sees
        // them cleared too.
        if (lstActiveNowModel != null)
            lstActiveNowModel.clear();
        if (lstMRMCModel != null)
            lstMRMCModel.clear();
        notifyDataSetChanged();
    }

    public void removeMemberMsg(String tmId, int position, OnBottomReachedListener mBottomListener) {
        binderHelper.closeLayout(tmId);
        // The position is a list index; with the header shown, index 2 becomes adapter position 3.
        int adapterPosition = isActiveNowMembers ? position + 1 : position;
        lstMRMCModel.remove(position);
        notifyItemRemoved(adapterPosition);
        // After the removal, the bottom listener gets 0 when the header is shown and 1 when it is
        // not.
        if (mBottomListener != null)
            if (isActiveNowMembers) {
                mBottomListener.onBottomReached(0);
            } else {
                mBottomListener.onBottomReached(1);
            }
    }

    public void updateMemberReadStatus(String memberTmId, int position) {
        // The same index-to-position shift applies. The row is rebound from its model, and its
        // swipe layout is closed.
        if (isActiveNowMembers)
            position = position + 1;
        notifyItemChanged(position);
        binderHelper.closeLayout(memberTmId);
    }

    public void resetViewStatus(String tmId) {
        binderHelper.closeLayout(tmId);
    }
}
