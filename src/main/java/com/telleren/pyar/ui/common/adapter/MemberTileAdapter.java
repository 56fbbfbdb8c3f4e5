/*
 * Feeds a RecyclerView of member tiles from a list of models, with an optional trailing progress
 * row used for paging. Rows enter through add, addAll or addMemberTiles, and a placeholder model
 * is appended as the loading footer and taken off again with removeLoadingFooter. onBindViewHolder
 * fills each tile and wires its five action icons to the click listener, and each click records
 * the current tab from the shared singleton. Updates and removals requested from elsewhere are
 * posted with a short delay, and they replace or remove entries only when that recorded tab equals
 * the caller's tab. Each delay uses a Handler made at the call, so the posted work runs on the
 * calling thread's looper.
 */
package com.telleren.pyar.ui.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telleren.pyar.R;
import com.telleren.pyar.models.common.MemberTileModel;
import com.telleren.pyar.ui.common.interfaces.OnMemberTileClickListener;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MemberTileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources, image loading and the session manager for the whole life of the adapter.
     */
    private final Context mContext;
    private final OnMemberTileClickListener onMemberTileClickListener;
    /**
     * Rows in display order. While a footer is present, the last element is a placeholder model
     * rather than a member.
     */
    private List<MemberTileModel> lstMemberTileModel;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter or clearMemberTiles. While it is
     * true, the last position reports as the loading type.
     */
    private boolean isLoadingAdded = false;
    private final SessionManager mSessionManager;
    /**
     * When false, the five icons of each bound tile are disabled. Only setProfileFillStatus
     * changes it.
     */
    private boolean isProfileMinFiledEnabled = true;//by default is true
    /**
     * The screen this adapter serves. It decides whether the trophy strip is made visible.
     */
    private ConstantVariables.TAB_INDEX mTabIndex;
    /**
     * Tab recorded at the most recent icon click, and compared by the delayed updates and
     * removals. It starts as NO_TAB_INDEX, so before any click only callers passing that same
     * value get tab-gated changes applied.
     */
    private ConstantVariables.TAB_INDEX mSeclectedTabIndex;

    public MemberTileAdapter(Context context, ConstantVariables.TAB_INDEX in,
                             OnMemberTileClickListener onMemberTileClickListener) {
        this.mContext = context;
        this.mTabIndex = in;
        this.mSeclectedTabIndex = ConstantVariables.TAB_INDEX.NO_TAB_INDEX;
        this.onMemberTileClickListener = onMemberTileClickListener;
        // Created once per adapter. Each bind reads the viewer's unit type and country name from
        // it.
        this.mSessionManager = new SessionManager(mContext);
        lstMemberTileModel = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only ever returns ITEM or LOADING, so the default branch is not reached
        // from this adapter's own types.
        switch (viewType) {
            case ITEM:
                // attachToRoot is false because RecyclerView attaches the row itself. The parent
                // is still passed so the layout parameters are resolved.
                View mItemView = inflater.inflate(R.layout.matches_cardview_row_item, parent, false);
                mViewHolder = new MemberTileViewHolder(mItemView);
                break;
            case LOADING:
                View mLoadingView = inflater.inflate(R.layout.item_progress, parent, false);
                mViewHolder = new LoadingVH(mLoadingView);
                break;
            default:
                mViewHolder = null;
        }
        return mViewHolder;
    }

    @Override
    public int getItemCount() {
        // The count includes the footer placeholder while it is present.
        return lstMemberTileModel.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while the flag is set. For example,
        // 21 entries with a footer give LOADING at 20 and ITEM at 0 to 19.
        return (position == lstMemberTileModel.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    //    == PAGINATION
    public void add(MemberTileModel r) {
        // Each insert is notified on its own, so addAll over 20 models sends 20 single-item
        // notifications.
        lstMemberTileModel.add(r);
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(List<MemberTileModel> lst) {
        // A null list throws here; an empty list changes nothing.
        for (MemberTileModel r : lst) {
            add(r);
        }
    }

    public void addLoadingFooter() {
        // The flag must be set before the insert, so the new last row is already typed as LOADING
        // when RecyclerView asks for its view type.
        isLoadingAdded = true;
        add(new MemberTileModel());
    }

    /**
     * Precondition: the footer is the last entry, because this removes whatever is last. On an
     * empty list, getItem(-1) throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = lstMemberTileModel.size() - 1;
        MemberTileModel item = getItem(position);

        if (item != null) {
            lstMemberTileModel.remove(position);
            notifyItemRemoved(position);
        }
    }

    public MemberTileModel getItem(int position) {
        // Positions outside the list throw IndexOutOfBoundsException.
        return lstMemberTileModel.get(position);
    }
    // == PAGINATION END

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder UntypedHolder, @SuppressLint("RecyclerView") int position) {

        // Footer rows fall through to default and get no binding, since the progress layout holds
        // nothing to fill.
        switch (getItemViewType(position)) {
            case ITEM:

                MemberTileViewHolder mMemberTileHolder = (MemberTileViewHolder) UntypedHolder;
                // Add a top margin to the first card only
                int mParamHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
                int mParamWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
                // Only position 0 gets the top margin. Every other row gets zero explicitly,
                // because a reused view that once sat at position 0 would otherwise keep its gap.
                int topMarginParams = position == 0 ? (int) (mContext.getResources().getDimension(R.dimen._10sdp)) : 0;

                // Fresh parameters on every bind replace whatever a reused view carried.
                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(mParamWidth, mParamHeight);
                lpView.setMargins(0, topMarginParams, 0, 0);
                UntypedHolder.itemView.setLayoutParams(lpView);

                onBindMemberTileViewHolder(mMemberTileHolder, position);
                break;

            default:
                break;
        }
    }


    private void onBindMemberTileViewHolder(MemberTileViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MemberTileModel memberTileModel = lstMemberTileModel.get(position);
        // Both branches write all five icons, so a reused holder always picks up the current flag.
        if (isProfileMinFiledEnabled) {
            holder.mIVProfile.setEnabled(true);
            holder.mIVChat.setEnabled(true);
            holder.mIVMore.setEnabled(true);
            holder.mIVFlirt.setEnabled(true);
            holder.mIVFav.setEnabled(true);
        } else {
            holder.mIVProfile.setEnabled(false);
            holder.mIVChat.setEnabled(false);
            holder.mIVMore.setEnabled(false);
            holder.mIVFlirt.setEnabled(false);
            holder.mIVFav.setEnabled(false);
        }
        // The verified badge, picture, trophy strip and trophy count are written only when the
        // model has a non-empty member id.
        if (memberTileModel != null && !Utilities.isStringNullOrEmpty(memberTileModel.getMemId())) {

            // getVfd can be null, and null counts as not verified.
            if (null != memberTileModel.getVfd() && memberTileModel.getVfd()) {
                holder.mIVSelfieVerified.setVisibility(View.VISIBLE);
            } else {
                holder.mIVSelfieVerified.setVisibility(View.GONE);
            }

            if (!Utilities.isStringNullOrEmpty(memberTileModel.getProfilePic())) {
                // The image URL is the fixed base URL plus the stored path. The placeholder shows
                // until the load finishes.
                GlideApp.with(mContext)
                        .load(ServerUtilities.BASE_IMAGE_URL + memberTileModel.getProfilePic())
                        .centerCrop()
                        .placeholder(R.drawable.ic_place_image_loader)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on with its normal failure
                                // handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded image into the view
                                // itself.
                                return false;
                            }
                        })
                        .into(holder.mIVProfile);
            } else {
                // With no picture, a default image is chosen by gender: true selects the male
                // image and false the female one.
                Drawable mPlaceHolder = ContextCompat.getDrawable(mContext, memberTileModel.getGender() ?
                        R.drawable.default_male_profile : R.drawable.default_female_profile);
                holder.mIVProfile.setImageDrawable(mPlaceHolder);
            }

            // The trophy strip is made visible only on the five search tabs. On other tabs its
            // visibility is left as it is.
            if (mTabIndex.equals(ConstantVariables.TAB_INDEX.SEARCH_TYPE_DISTANCE) ||
                    mTabIndex.equals(ConstantVariables.TAB_INDEX.SEARCH_TYPE_NEWEST) ||
                    mTabIndex.equals(ConstantVariables.TAB_INDEX.SEARCH_TYPE_ONLINE) ||
                    mTabIndex.equals(ConstantVariables.TAB_INDEX.SEARCH_TYPE_PYAR_PERCENT) ||
                    mTabIndex.equals(ConstantVariables.TAB_INDEX.SEARCH_TYPE_TROPHIES)) {
                holder.mLVTrophy.setVisibility(View.VISIBLE);
            }

            if (memberTileModel.getTrophies() != null) {
                int mTrophyCount = Utilities.calculateTrophies(memberTileModel.getTrophies());
                // The count is shown out of five; for example, a count of 3 shows "3/5".
                holder.mTVTrophyCount.setText(mTrophyCount + "/" + 5);
            }
        }

        if (memberTileModel.getPyarPrcnt() != null) {
            holder.mTVPyarPercent.setText(Utilities.calculatePyarPercent(memberTileModel.getPyarPrcnt().intValue()));
        }

        if (memberTileModel.getFn() != null) {
            holder.mTVMatchName.setText(memberTileModel.getFn());
        }

        // A missing age, or one below zero, blanks the field. For example, 27 shows ", 27" after
        // the name.
        if (memberTileModel.getAge() != null && memberTileModel.getAge() > -1) {
            holder.mTVMatchAge.setText(", " + memberTileModel.getAge());
        } else {
            holder.mTVMatchAge.setText("");
        }

        if (memberTileModel.getFav() != null) {
            // Only the value 1 counts as favourited; any other value shows the unfilled icon.
            holder.mIVFav.setImageResource((memberTileModel.getFav() == 1) ?
                    R.drawable.ic_fab_favorited : R.drawable.ic_fab_favorit);
        }

        if (memberTileModel.getFlirt() != null) {
            // As with favourites, only 1 shows the flirted icon.
            holder.mIVFlirt.setImageDrawable(mContext.getResources().getDrawable((memberTileModel.getFlirt() == 1) ?
                    R.drawable.ic_fab_flirted : R.drawable.ic_fab_flirt));
        }

        if (memberTileModel.getDistance() != null) {
            // Built only when a distance is present. Unit type and the viewer's country come
            // from the session.
            holder.mTVLocation.setText(Utilities.getMemberLocationOrDistanceText(mSessionManager.getMemberUnitType()
                    , memberTileModel.getDistance(), memberTileModel.getCity(), memberTileModel.getState()
                    , memberTileModel.getCountry(), mSessionManager.getMemberCountryName()));
        } else {
            // Cleared so a reused holder does not keep another member's location.
            holder.mTVLocation.setText("");
        }

        // Each icon's click disables it for 800 ms to absorb repeat taps. It records the current
        // tab so later delayed updates can be matched, then reports the holder's current position
        // and the model captured at this bind.
        holder.mIVProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Disable button for 800ms
                view.setEnabled(false);
                // Read from the shared singleton at click time, so it holds the tab current then,
                // which can differ from this adapter's own tab.
                mSeclectedTabIndex = Singleton.getInstance().currentTabIndex;
                if (onMemberTileClickListener != null) {
                    // getAdapterPosition is read when the click happens. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed or the adapter
                    // is awaiting a layout pass.
                    onMemberTileClickListener.onTileItemClick(ConstantVariables.MemberActionTypes.PROFILE_PIC, holder.getAdapterPosition(), memberTileModel);
                }

                // The click callback runs on the UI thread, so this Handler posts the re-enable
                // there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // enable the button back after some time
                        view.setEnabled(true);
                    }
                }, 800);
            }
        });
        // Same pattern as the profile picture, reporting FAVOURITE.
        holder.mIVFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Disable button for 800ms
                view.setEnabled(false);
                mSeclectedTabIndex = Singleton.getInstance().currentTabIndex;
                if (onMemberTileClickListener != null) {
                    onMemberTileClickListener.onTileItemClick(ConstantVariables.MemberActionTypes.FAVOURITE, holder.getAdapterPosition(), memberTileModel);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // enable the button back after some time
                        view.setEnabled(true);
                    }
                }, 800);
            }
        });

        // Same pattern, reporting FLIRT.
        holder.mIVFlirt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Disable button for 800ms
                view.setEnabled(false);
                mSeclectedTabIndex = Singleton.getInstance().currentTabIndex;
                if (onMemberTileClickListener != null) {
                    onMemberTileClickListener.onTileItemClick(ConstantVariables.MemberActionTypes.FLIRT, holder.getAdapterPosition(), memberTileModel);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // enable the button back after some time
                        view.setEnabled(true);
                    }
                }, 800);
            }
        });

        // Same pattern, reporting MESSAGE.
        holder.mIVChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Disable button for 800ms
                view.setEnabled(false);
                mSeclectedTabIndex = Singleton.getInstance().currentTabIndex;
                if (onMemberTileClickListener != null) {
                    onMemberTileClickListener.onTileItemClick(ConstantVariables.MemberActionTypes.MESSAGE, holder.getAdapterPosition(), memberTileModel);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // enable the button back after some time
                        view.setEnabled(true);
                    }
                }, 800);
            }
        });
        // Same pattern, reporting MORE_OPTIONS.
        holder.mIVMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Disable button for 800ms
                view.setEnabled(false);
                mSeclectedTabIndex = Singleton.getInstance().currentTabIndex;
                if (onMemberTileClickListener != null) {
                    onMemberTileClickListener.onTileItemClick(ConstantVariables.MemberActionTypes.MORE_OPTIONS, holder.getAdapterPosition(), memberTileModel);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // enable the button back after some time
                        view.setEnabled(true);
                    }
                }, 800);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running animation on a tile leaving the screen. Footer rows are left alone.
        if (holder instanceof MemberTileViewHolder) {
            holder.itemView.clearAnimation();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Cancels the pending Glide request and empties the image before the holder is reused. A
        // late load for the old member then cannot land on the holder's next row.
        if (holder instanceof MemberTileViewHolder) {
            try {
                ImageView imageView = ((MemberTileViewHolder) holder).mIVProfile;
                if (imageView != null) {
                    GlideApp.with(mContext).clear(imageView);
                    imageView.setImageDrawable(null);
                    imageView.setImageBitmap(null);
                }
            } catch (Exception e) {
                // Any exception is printed and swallowed, so recycling still reaches the
                // superclass call.
                e.printStackTrace();
            }
        }
        super.onViewRecycled(holder);
    }

    /**
     * Holder for a trial-expiry row. ButterKnife fills its four fields from the row passed in.
     */
    public class TrialExpireView extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_trail_expire_view)
        LinearLayout mLLTrialExpireView;

        @BindView(R.id.iv_clear)
        ImageView mIVClearTrialView;

        @BindView(R.id.tv_trail_expire_header)
        TextView mTVTrailExpireHeader;

        @BindView(R.id.tv_trail_expire_content)
        TextView mTVTrailExpireContent;

        public TrialExpireView(View itemToClick) {
            super(itemToClick);
            ButterKnife.bind(this, itemToClick);
        }
    }

    /**
     * Holder for one member tile. ButterKnife fills the view fields in the constructor, before
     * onBindMemberTileViewHolder reads them.
     */
    public class MemberTileViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView mCVCard;

        @BindView(R.id.iv_favourite_images)
        ImageView mIVProfile;

        @BindView(R.id.tv_user_count)
        TextView mTVTrophyCount;

        @BindView(R.id.ll_trophy)
        LinearLayout mLVTrophy;

        @BindView(R.id.tv_user_matches_percentage)
        TextView mTVPyarPercent;

        @BindView(R.id.tv_match_name)
        TextView mTVMatchName;

        @BindView(R.id.tv_match_age)
        TextView mTVMatchAge;

        @BindView(R.id.iv_favourites)
        ImageView mIVFav;

        @BindView(R.id.iv_flirt)
        ImageView mIVFlirt;

        @BindView(R.id.iv_messages)
        ImageView mIVChat;

        @BindView(R.id.iv_more_options)
        ImageView mIVMore;

        @BindView(R.id.tv_match_location)
        TextView mTVLocation;

        @BindView(R.id.iv_selfie_verify)
        ImageView mIVSelfieVerified;

        /**
         * Private, so only this adapter creates tiles, in onCreateViewHolder.
         */
        private MemberTileViewHolder(View itemToClick) {
            super(itemToClick);
            ButterKnife.bind(this, itemToClick);
        }
    }

    /**
     * Holder for the progress footer. It keeps no view references because nothing is bound into
     * it.
     */
    private class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemToClick) {
            super(itemToClick);
        }
    }


    //update a single member
    public void updateMemberTile(final int position, final MemberTileModel memberTileModel, final ConstantVariables.TAB_INDEX updatingTabIndex) {
        // Positions outside the list are ignored. After 500 ms the entry is replaced only on a tab
        // match, but the row is rebound while the position is still in the list.
        if (position >= 0 && position < lstMemberTileModel.size()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecked after the delay because the list can shrink in the meantime. For
                    // example, an update for position 9 of 10 is dropped if only 8 entries remain.
                    if (position < lstMemberTileModel.size()) {
                        if (mSeclectedTabIndex == updatingTabIndex) {
                            lstMemberTileModel.set(position, memberTileModel);
                        }
                        notifyItemChanged(position);
                    }
                }
            }, 500);
        }
    }

    /**
     * Finds the member by id; an unknown or empty id does nothing. An empty or "0" blocked value
     * updates the icons, and any other value, such as "1", removes the tile.
     */
    public void updateMemberTile(final String MemberId, final int fav, final int flirt, final String blocked, final ConstantVariables.TAB_INDEX updatingTabIndex) {
        int position = getMemberTilePosition(MemberId);
        if (position != -1) {
            /*if the member is blocked remove the tile, else update the fav/flirt icons*/
            if (Utilities.isStringNullOrEmpty(blocked) || blocked.equalsIgnoreCase("0")) {
                //update the fav/flirt values only
                final MemberTileModel memberTileModel = lstMemberTileModel.get(position);
                // These setters change the stored model at once, with no delay and no tab check,
                // because the list holds this very object.
                memberTileModel.setFav(fav);
                memberTileModel.setFlirt(flirt);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Looked up again by id because entries can move during the delay.
                        int currentPosition = getMemberTilePosition(MemberId);
                        if (currentPosition != -1) {
                            if (mSeclectedTabIndex == updatingTabIndex) {
                                lstMemberTileModel.set(currentPosition, memberTileModel);
                            }
                            notifyItemChanged(currentPosition);
                        }
                    }
                }, 500);
            } else {
                //remove the item from list
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the icon update, the removal is skipped entirely when the tab
                        // differs.
                        if (mSeclectedTabIndex == updatingTabIndex) {
                            // The list may have changed during the delay, so the member's current
                            // position is looked up again before removing.
                            int currentPosition = getMemberTilePosition(MemberId);
                            if (currentPosition != -1) {
                                lstMemberTileModel.remove(currentPosition);
                                notifyItemRemoved(currentPosition);
                            }

                        }
                    }
                }, 500);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addMemberTiles(List<MemberTileModel> memberTileList) {
        // Null or empty lists are ignored. Otherwise the whole batch is appended and every row is
        // rebound with one notification, unlike add, which notifies each insert.
        if (memberTileList != null && memberTileList.size() > 0) {
            lstMemberTileModel.addAll(memberTileList);
            notifyDataSetChanged();
        }
    }

    /**
     * Same tab-gated removal as the blocked case above, after 100 ms instead of 500. The member's
     * position is looked up again when it runs.
     */
    public void removeMemberTile(final String MemberId, final ConstantVariables.TAB_INDEX updatingTabIndex) {
        int position = getMemberTilePosition(MemberId);
        if (position != -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSeclectedTabIndex == updatingTabIndex) {
                        int currentPosition = getMemberTilePosition(MemberId);
                        if (currentPosition != -1) {
                            lstMemberTileModel.remove(currentPosition);
                            notifyItemRemoved(currentPosition);
                        }
                    }
                }
            }, 100);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearMemberTiles() {
        // The flag is reset even when the list is already empty, so a later add is not typed as
        // the footer.
        isLoadingAdded = false;
        if (lstMemberTileModel.size() > 0) {
            lstMemberTileModel.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that returns the first index whose member id equals the given one, or -1. Null
     * entries are skipped, and a null or empty id always yields -1.
     */
    private int getMemberTilePosition(String MemberId) {
        int position = -1;
        if (!Utilities.isStringNullOrEmpty(MemberId)) {
            for (int i = 0; i < lstMemberTileModel.size(); i++) {
                if (lstMemberTileModel.get(i) != null) {
                    if (Objects.equals(lstMemberTileModel.get(i).getMemId(), MemberId)) {
                        position = i;
                        break;
                    }
                }
            }
        }
        return position;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setProfileFillStatus(boolean isProfileFullFiled) {
        // Stored and then every row is rebound, so the icons' enabled state follows at once.
        this.isProfileMinFiledEnabled = isProfileFullFiled;
        // Notify data set change
        notifyDataSetChanged();
    }
}
