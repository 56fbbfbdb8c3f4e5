/*
 * Lists network members found by search, each row with a picture, an online badge and the first
 * name. The rows are narrowed by a case-insensitive first-name prefix through the Filter the
 * adapter returns. Two fields hold the full list and the displayed list. They start as one object,
 * and each filter pass replaces the displayed one with a new list while the full list stays. Row
 * taps and filter outcomes go to the optional OnMemberNetworkMemberSearch callback.
 * updateNetworkSearchData swaps in new data without notifying, so the caller must refresh the rows
 * afterwards.
 */
package com.telleren.pyar.ui.messages.adapters;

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
import com.telleren.pyar.models.messages.MemberNWSrchModel;
import com.telleren.pyar.ui.messages.interfaces.OnMemberNetworkMemberSearch;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import java.util.ArrayList;
import java.util.List;

public class MemberNWSearchAdapter extends RecyclerView.Adapter<MemberNWSearchAdapter.MyViewHolder> implements Filterable {

    private final Context mContext;
    private final OnMemberNetworkMemberSearch onMemberNetworkMemberSearch;
    private List<MemberNWSrchModel> lstMemberNWSearchResult;
    /**
     * Rows, positions and the item count all come from this list. It is the same object as the
     * full list until publishResults assigns a new one.
     */
    private List<MemberNWSrchModel> lstFilteredMemberNWSearchResult;
    /**
     * One filter instance serves every getFilter call.
     */
    private final ItemFilter mFilter = new ItemFilter();

    public MemberNWSearchAdapter(Context context, List<MemberNWSrchModel> lstMemberNWSearchResult, OnMemberNetworkMemberSearch onMemberNetworkMemberSearch) {
        mContext = context;
        this.lstMemberNWSearchResult = lstMemberNWSearchResult;
        this.lstFilteredMemberNWSearchResult = this.lstMemberNWSearchResult;
        this.onMemberNetworkMemberSearch = onMemberNetworkMemberSearch;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_recent_msgs, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {


        // The position indexes the displayed list, not the full one.
        final MemberNWSrchModel model = lstFilteredMemberNWSearchResult.get(position);

        if (!Utilities.isStringNullOrEmpty(model.getPp())) {
            // use the small thumbnail variant of the profile picture
            GlideApp.with(mContext)
                    .load(ServerUtilities.BASE_IMAGE_URL +
                            model.getPp().replace("/p/tnb/", "/p/tns/")
                                    .replace("/p/tn/", "/p/tns/"))
                    .override(100, 100)
                    .placeholder(R.drawable.ic_empty_loader)
                    .centerCrop()
                    .into(holder.mIVProfilePic);
        } else {
            holder.mIVProfilePic.setImageDrawable(ContextCompat.getDrawable(mContext, model.getGender() ? R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo));
        }

        // The badge shows online only when isOnline is true and getOffline is false; every other
        // combination shows offline.
        holder.mIVOnlineStatus.setImageDrawable(ContextCompat.getDrawable(mContext, model.isOnline() && !model.getOffline() ? R.drawable.messages_online : R.drawable.messages_offline));

        // Both visibilities are set on every bind, so a reused holder always shows the name and
        // hides the results block.
        holder.mTVFirstName.setVisibility(View.VISIBLE);
        holder.mTVFirstName.setText(model.getFn());

        holder.mRLResultsFragment.setVisibility(View.GONE);

        holder.mRLROw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabled for 800 ms so quick repeated taps report the member once. The Handler
                // re-enables the view on the looper of the clicking thread.
                view.setEnabled(false);
                if (onMemberNetworkMemberSearch != null)
                    onMemberNetworkMemberSearch.onMemberNetworkItemClick(model);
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
        return lstFilteredMemberNWSearchResult != null ? lstFilteredMemberNWSearchResult.size() : 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_recent_contacts_pp)
        RoundedImageView mIVProfilePic;

        @BindView(R.id.iv_recent_contacts_online_satus)
        ImageView mIVOnlineStatus;

        @BindView(R.id.rl_message_row)
        RelativeLayout mRLROw;

        @BindView(R.id.rl_result_fragment)
        RelativeLayout mRLResultsFragment;

        @BindView(R.id.tv_fn_search)
        TextView mTVFirstName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public void onViewRecycled(MyViewHolder holder) {
        // Cancels any unfinished Glide load so it cannot fill the reused view, then empties the
        // image.
        if (holder != null && mContext != null) {
            ImageView iv = holder.mIVProfilePic;
            if (iv != null) {
                GlideApp.with(mContext).clear(iv);
                iv.setImageDrawable(null);
                iv.setImageBitmap(null);
            }
        }
        super.onViewRecycled(holder);
    }


    /**
     * ========================= BEGIN ITEM FILTER CLASS TO SEARCH ITEM IN LIST ============================================================
     */

    @Override
    public Filter getFilter() {
        return mFilter;
    }


    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, so only publishResults touches the displayed list and notifies.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The constraint must not be null because toString is called on it.
            String filterString = constraint.toString().toLowerCase();

            FilterResults FilterResults = new FilterResults();

            final List<MemberNWSrchModel> list = lstMemberNWSearchResult;

            List<MemberNWSrchModel> nlist = new ArrayList<>();

            // Matching is a case-insensitive prefix test on the first name. For example, "an"
            // keeps Anna and ANDY but not Dana, and an empty constraint keeps every member. Each
            // model needs a non-null first name.
            for (MemberNWSrchModel result : list) {
                if (result.getFn().toLowerCase().startsWith(filterString.toLowerCase())) {
                    nlist.add(result);
                }
            }

            // No match leaves values null, which publishResults treats as the empty state.
            if (nlist.size() > 0) {
                FilterResults.values = nlist;
            }
            return FilterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {

                // The cast holds because performFiltering always stores an ArrayList in values.
                lstFilteredMemberNWSearchResult = (ArrayList<MemberNWSrchModel>) results.values;

                if (onMemberNetworkMemberSearch != null)
                    onMemberNetworkMemberSearch.onMemberResultChange(ConstantVariables.MessageSearchResultType.ON_SEARCH_RESULT_DATA_STATE);

            } else {
                // the filtered list may share the full list, so replace it instead of clearing
                lstFilteredMemberNWSearchResult = new ArrayList<>();
                if (onMemberNetworkMemberSearch != null)
                    onMemberNetworkMemberSearch.onMemberResultChange(ConstantVariables.MessageSearchResultType.ON_SEARCH_RESULT_EMPTY_STATE);
            }

            // Both outcomes rebind all rows, since the displayed list was replaced as a whole.
            notifyDataSetChanged();
        }
    }

    /**
     * Removes by full-list index and mirrors the removal in the displayed list by equality.
     * Example: the full list [A, B, C] is filtered to [C]. removeMsgResult(2) removes C from the
     * full list, finds it at index 0 in the displayed list, removes it there and notifies position
     * 0. A member that is not currently displayed is removed from the full list without any
     * notify.
     */
    public void removeMsgResult(int position) {
        // The position is checked against the full list, which the caller walks.
        if (position < 0 || position >= lstMemberNWSearchResult.size())
            return;
        MemberNWSrchModel removed = lstMemberNWSearchResult.remove(position);
        // When both fields refer to one list, a single remove is enough. Removing twice would drop
        // two entries. Otherwise the member is looked up in the displayed list.
        if (lstFilteredMemberNWSearchResult != lstMemberNWSearchResult) {
            position = lstFilteredMemberNWSearchResult.indexOf(removed);
            if (position < 0)
                return;
            lstFilteredMemberNWSearchResult.remove(position);
        }
        // The notified index is the displayed-list index, which is the one the RecyclerView shows.
        notifyItemRemoved(position);
    }

    /**
     * Both fields point to the new list, so any active filter text is dropped until the filter
     * runs again.
     */
    public void updateNetworkSearchData(List<MemberNWSrchModel> MessageNewList) {
        lstMemberNWSearchResult = MessageNewList;
        lstFilteredMemberNWSearchResult = lstMemberNWSearchResult;
    }


    /**
     * ========================= END ITEM FILTER CLASS TO SEARCH ITEM IN LIST ============================================================
     */

}
