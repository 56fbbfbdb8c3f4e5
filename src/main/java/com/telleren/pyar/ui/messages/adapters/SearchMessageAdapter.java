/*
 * Feeds a RecyclerView of recent-message contacts that can be narrowed by a first-name search. The
 * adapter keeps two list references, the full list and the list being shown, and both start as the
 * same list. On each query the inner filter builds a new shown list from the full list, then tells
 * the listener whether any results exist. onBindViewHolder fills each row from the shown list, and
 * the update, clear and remove calls change the lists. Row clicks and search-state changes go out
 * through the optional OnMemberRecentMessageSearch listener.
 */
package com.telleren.pyar.ui.messages.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.customImageViews.RoundedImageView;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberRecentMsgContactModel;
import com.telleren.pyar.ui.messages.interfaces.OnMemberRecentMessageSearch;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import java.util.ArrayList;
import java.util.List;

public class SearchMessageAdapter extends RecyclerView.Adapter<SearchMessageAdapter.MyViewHolder> implements Filterable {

    private final Context mContext;

    /**
     * Time zone handed to DateTimeUtilities both to decide whether a message is from today and to
     * format its time or date.
     */
    private final String timeZone;

    /**
     * The same filter instance is returned by every getFilter() call.
     */
    private final ItemFilter mFilter = new ItemFilter();

    private List<MemberRecentMsgContactModel> lstMemberRecentMsgContactModel;

    /**
     * Rows actually displayed; this is the very same object as the full list until a filter run
     * replaces it.
     */
    private List<MemberRecentMsgContactModel> lstFilteredRecentMessageMemberSearch;

    private final OnMemberRecentMessageSearch onMemberRecentMessageSearch;

    public SearchMessageAdapter(Context mContext, String timeZone,
                                List<MemberRecentMsgContactModel> lstMemberRecentMsgContactModel,
                                OnMemberRecentMessageSearch onMemberRecentMessageSearch) {
        this.mContext = mContext;
        this.timeZone = timeZone;
        this.lstMemberRecentMsgContactModel = lstMemberRecentMsgContactModel;
        // Both fields point at the caller's list itself, so later clear() and remove() calls act
        // on that list object.
        this.lstFilteredRecentMessageMemberSearch = lstMemberRecentMsgContactModel;
        this.onMemberRecentMessageSearch = onMemberRecentMessageSearch;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inflate_recent_msgs, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Positions index the displayed list, not the full one.
        final MemberRecentMsgContactModel model = lstFilteredRecentMessageMemberSearch.get(position);

        // A non-empty picture path is loaded with "/p/tnb/" or "/p/tn/" rewritten to "/p/tns/",
        // e.g. "/p/tn/x.jpg" becomes "/p/tns/x.jpg". The first replace's output holds no "/p/tn/",
        // so the second replace leaves it alone.
        if (!Utilities.isStringNullOrEmpty(model.getPp())) {

            // Load the small thumbnail variant of the profile picture
            GlideApp.with(mContext)
                    .load(ServerUtilities.BASE_IMAGE_URL
                            + model.getPp().replace("/p/tnb/", "/p/tns/").replace("/p/tn/", "/p/tns/"))
                    .override(100, 100)
                    .centerCrop()
                    .into(holder.mIVProfilePic);
        } else {
            // Without a picture a placeholder is shown: a true gender picks the male image and
            // false picks the female one.
            holder.mIVProfilePic.setImageDrawable(ContextCompat.getDrawable(mContext, model.getGender() ? R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo));
        }

        // The online icon needs getOnline() true and getOffline() false together; any other pair
        // shows the offline icon.
        holder.mIVOnlineStatus.setImageDrawable(ContextCompat.getDrawable(mContext, model.getOnline() && !model.getOffline() ? R.drawable.messages_online : R.drawable.messages_offline));

        // A null or empty message time clears this view's text.
        if (!Utilities.isStringNullOrEmpty(model.getMsgDT())) {
            // Messages dated today show only a time and older ones show a date.
            if (DateTimeUtilities.checkCurrentDate(model.getMsgDT(), timeZone)) {
                holder.mTVMessageDataTime.setText(DateTimeUtilities.getTimeFormat(model.getMsgDT(), timeZone));
            } else
                holder.mTVMessageDataTime.setText(DateTimeUtilities.getDateFormat(model.getMsgDT(), timeZone));
        } else {
            holder.mTVMessageDataTime.setText("");
        }

        if (!Utilities.isStringNullOrEmpty(model.getFn())) {
            // Names of 16 or more characters are cut to their first 16 and get "..." appended. So
            // a 16-character name gains the dots, while a 15-character name is shown whole.
            holder.mTVFirstName.setText(model.getFn().length() >= 16 ? model.getFn().substring(0, 16) + "..." : model.getFn());
        } else {
            holder.mTVFirstName.setText("");
        }

        holder.mTVMessage.setText(model.getMsg());
        holder.mRLMessageRow.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_bg));

        // A new listener is attached on each bind and captures this row's model, so a click
        // reports the item most recently bound to this holder.
        holder.mRLMessageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disable the row briefly to prevent double taps
                view.setEnabled(false);
                if (onMemberRecentMessageSearch != null) {
                    onMemberRecentMessageSearch.onMemberRecentMessageItemClick(model);
                }
                // The keyboard is hidden after the callback, whether or not a listener is set.
                Utilities.hideKeyboard(mContext, view);
                // This Handler uses the looper of the thread that handles the click, so the
                // re-enable runs on the UI thread 800 ms later. Until then the disabled row
                // ignores further taps.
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
    public void onViewRecycled(MyViewHolder holder) {
        if (holder != null && mContext != null) {
            ImageView imageView = holder.mIVProfilePic;
            if (imageView != null) {
                // Cancelling the Glide request stops a load started for the previous item from
                // landing in the reused view. The drawable is then dropped so no old picture
                // shows.
                GlideApp.with(mContext).clear(imageView);
                imageView.setImageDrawable(null);
                imageView.setImageBitmap(null);
            }
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null shown list counts as zero rows.
        return lstFilteredRecentMessageMemberSearch != null ? lstFilteredRecentMessageMemberSearch.size() : 0;
    }

    /**
     * Holds one row's views; the annotated fields are package-visible so the binding class can
     * assign them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_message_row)
        RelativeLayout mRLMessageRow;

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

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBindViewHolder relies on them being set.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both references now point at the new list, and any earlier filter result is dropped. No
     * notify call is made here.
     */
    public void updateMemberRecentMessages(List<MemberRecentMsgContactModel> lstMemberRecentMsgContactModel) {
        this.lstMemberRecentMsgContactModel = lstMemberRecentMsgContactModel;
        this.lstFilteredRecentMessageMemberSearch = lstMemberRecentMsgContactModel;
    }

    /**
     * Empties the list objects in place rather than replacing them, so any other holder of those
     * lists sees them empty too. When both fields share one list, that list is cleared twice.
     */
    public void clearMessages() {
        if (lstMemberRecentMsgContactModel != null) {
            lstMemberRecentMsgContactModel.clear();
        }
        if (lstFilteredRecentMessageMemberSearch != null) {
            lstFilteredRecentMessageMemberSearch.clear();
        }
        this.notifyDataSetChanged();
    }


    public void removeMsgResult(int position) {
        // Out-of-range positions change nothing. The position indexes the full list, which the
        // caller walks.
        if (position >= 0 && position < lstMemberRecentMsgContactModel.size()) {
            MemberRecentMsgContactModel removed = lstMemberRecentMsgContactModel.remove(position);
            // Both fields may refer to the same list; remove only once in that case
            if (lstMemberRecentMsgContactModel != lstFilteredRecentMessageMemberSearch) {
                // indexOf finds the first equal element. E.g. full list [A, B, C], shown list [B,
                // C] and position 1: B is removed, found at 0 in the shown list, and position 0 is
                // notified. If B is not shown, nothing is notified.
                position = lstFilteredRecentMessageMemberSearch.indexOf(removed);
                if (position < 0)
                    return;
                lstFilteredRecentMessageMemberSearch.remove(position);
            }
            // The notified position is always an index into the displayed list: either the same
            // list, or the index found above.
            notifyItemRemoved(position);
        }
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {

        /**
         * Filter runs performFiltering on a worker thread and publishResults on the UI thread.
         * Only publishResults replaces the shown list and notifies the view.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            // Every query filters the full list, not the current results, so a wider query brings
            // members back, and an empty query matches every member.
            final List<MemberRecentMsgContactModel> list = lstMemberRecentMsgContactModel;

            int count = list.size();
            final ArrayList<MemberRecentMsgContactModel> nlist = new ArrayList<>(count);

            // Match members whose first name starts with the query
            for (MemberRecentMsgContactModel model : list) {
                if (model.getFn().toLowerCase().startsWith(filterString.toLowerCase())) {
                    nlist.add(model);
                }
            }
            // No matches leave values null, which publishResults treats as the empty state; an
            // empty full list ends the same way.
            if (nlist.size() > 0) {
                results.values = nlist;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            if (results.values != null) {

                // From here on the shown list is a separate object from the full list, so
                // removeMsgResult has to find items by equality.
                lstFilteredRecentMessageMemberSearch = (ArrayList<MemberRecentMsgContactModel>) results.values;

                if (onMemberRecentMessageSearch != null) {
                    onMemberRecentMessageSearch.onMemberResultChange(ConstantVariables.MessageSearchResultType.ON_SEARCH_RESULT_DATA_STATE);
                }
                notifyDataSetChanged();
            } else {
                // A fresh empty list is shown instead of clearing one, so the full list is left
                // untouched.
                lstFilteredRecentMessageMemberSearch = new ArrayList<>();
                if (onMemberRecentMessageSearch != null) {
                    onMemberRecentMessageSearch.onMemberResultChange(ConstantVariables.MessageSearchResultType.ON_SEARCH_RESULT_EMPTY_STATE);
                }
                notifyDataSetChanged();
            }
        }
    }
}
