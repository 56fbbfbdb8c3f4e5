/*
 * Drives a full-screen pager of member tiles, one page per MemberTileModel in a list shared with
 * the caller. Each page holds a nested ChildPagerAdapter photo slider. Building a page binds the
 * model's fields to the views and asks the bottom-reached listener for more data near the end of
 * the list. Photo, favourite, flirt and message taps go to the tile click listener, which also
 * records the tab that was current at tap time. The update and remove methods post their list
 * changes after a delay, apply them only when that recorded tab equals the tab the caller names,
 * then call notifyDataSetChanged. getItemPosition decides which pages the pager rebuilds or drops.
 */
package com.telleren.pyar.ui.dashboard.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.viewpagerindicator.CircleIndicator;
import com.telleren.pyar.models.common.MemberTileModel;
import com.telleren.pyar.ui.common.interfaces.OnBottomReachedListener;
import com.telleren.pyar.ui.common.interfaces.OnMemberTileClickListener;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.ClickableViewPager;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewJoinedPagerAdapter extends PagerAdapter {

    private final OnBottomReachedListener onBottomReachedListener;
    /**
     * getItemPosition reports this index as POSITION_NONE so the pager rebuilds its page after an
     * update. The initial -1 matches no tile index.
     */
    private int updatePosition = -1;
    private Context mContext;
    /**
     * The caller's list is held by reference, not copied. Additions, replacements and removals
     * made here are seen by the caller, and the caller's changes are seen here.
     */
    private List<MemberTileModel> lstMemberTileModel;
    private SessionManager mSessionManager;
    private OnMemberTileClickListener onMemberTileClickListener;
    private OnOkCancelDialogListener onOkCancelDialogListener;
    /**
     * Set from the Singleton at the moment of the last tile tap. It starts as NO_TAB_INDEX, so the
     * delayed updates change nothing until a tap happens, unless the caller also passes
     * NO_TAB_INDEX.
     */
    private ConstantVariables.TAB_INDEX mSeclectedTabIndex;

    public NewJoinedPagerAdapter(Context mContext, ArrayList<MemberTileModel> listMemberTileModel,
                                 OnBottomReachedListener onBottomReachedListener, OnMemberTileClickListener onMemberTileClickListener) {
        this.mContext = mContext;
        this.lstMemberTileModel = listMemberTileModel;
        this.mSessionManager = new SessionManager(this.mContext);
        this.onBottomReachedListener = onBottomReachedListener;
        this.onMemberTileClickListener = onMemberTileClickListener;
        mSeclectedTabIndex = ConstantVariables.TAB_INDEX.NO_TAB_INDEX;
    }


    @Override
    public int getCount() {
        return lstMemberTileModel.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages carry their model as the tag, so indexOf finds the model's current index using
        // MemberTileModel.equals. For example, after the tile at index 4 is removed, the page
        // tagged with the old index-5 model reports 4 and is kept but moved.
        int index = lstMemberTileModel.indexOf(((View) object).getTag());
        // The most recently updated index is always reported as changed. Its page is then inflated
        // again with the new data, even though its model is still in the list.
        if (updatePosition == index) {
            return POSITION_NONE;
        }
        if (index >= 0) {
            return index;
        } else {
            return POSITION_NONE;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // inflate root layout
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.full_screen_member_tail, container, false);
        final RelativeLayout layout = rootView.findViewById(R.id.tail_layout);
        final LinearLayout LLempty = rootView.findViewById(R.id.tail_empty);
        final TextView tvMatchesPercentage = rootView.findViewById(R.id.tv_user_matches_percentage);
        final TextView tvMatchName = rootView.findViewById(R.id.tv_match_name);
        final TextView tvMatchAge = rootView.findViewById(R.id.tv_match_age);
        final ImageView ivMatchFavourite = rootView.findViewById(R.id.iv_favourites);
        final ImageView ivMatchFlirt = rootView.findViewById(R.id.iv_flirt);
        final ImageView ivMatchMessage = rootView.findViewById(R.id.iv_messages);
        final TextView tvMatchLocation = rootView.findViewById(R.id.tv_match_location);
        final ImageView ivselfieverify = rootView.findViewById(R.id.ll_selfie_verify);
        final CircleIndicator circleIndicator = rootView.findViewById(R.id.layoutDots);
        final TextView noResults_matches_bt = rootView.findViewById(R.id.no_results_matches_search_btn);
        final ClickableViewPager clickableViewPager = rootView.findViewById(R.id.cvp_sp_image_slider);
        // The tag ties the page back to its model for getItemPosition.
        rootView.setTag(lstMemberTileModel.get(position));

        noResults_matches_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOkCancelDialogListener != null) {
                    onOkCancelDialogListener.onOkCancelClick(true);
                }
            }
        });

        final MemberTileModel memberTileModel = lstMemberTileModel.get(position);
        if (memberTileModel != null) {
            // Asks for more data once the page is within the last 17 positions: with 40 tiles,
            // positions 23 to 39 qualify. It fires for every page built in that range, including
            // pages rebuilt after an update, so the listener can get several calls for the same
            // list size.
            if (onBottomReachedListener != null && position > (lstMemberTileModel.size() - 18)) {
                onBottomReachedListener.onBottomReached(position); // For getting next set of data
            }
            clickableViewPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
                @Override
                public void onItemClick(int pagePosition) {
                    // page clicked
                    mSeclectedTabIndex = Singleton.getInstance().currentTabIndex;
                    if (onMemberTileClickListener != null) {
                        onMemberTileClickListener.onTileItemClick(ConstantVariables.MemberActionTypes.PROFILE_PIC, pagePosition, memberTileModel);
                    }
                }
            });
            // A tile with no member id shows the empty-state layout, whose button reports through
            // the listener set by emptyslide.
            if (Utilities.isStringNullOrEmpty(memberTileModel.getMemId())) {
                layout.setVisibility(View.GONE);
                LLempty.setVisibility(View.VISIBLE);
            } else {
                // A freshly inflated page starts with the layout's default visibility. The swap is
                // done only when the empty state was visible by default.
                if (LLempty.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.VISIBLE);
                    LLempty.setVisibility(View.GONE);
                }

                if (memberTileModel.getpics() != null) {
                    clickableViewPager.setAdapter(new ChildPagerAdapter(mContext, memberTileModel.getpics()));
                    // A single photo hides the indicator with INVISIBLE, which keeps its space in
                    // the layout. An empty photo list goes to the other branch, so the indicator
                    // is shown and attached.
                    if (memberTileModel.getpics().size() == 1) {
                        circleIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        circleIndicator.setVisibility(View.VISIBLE);
                        circleIndicator.setViewPager(clickableViewPager);
                    }
                }
            }

            if (memberTileModel.getVfd() != null && memberTileModel.getVfd()) {
                ivselfieverify.setVisibility(View.VISIBLE);
            } else {
                ivselfieverify.setVisibility(View.GONE);
            }

            if (memberTileModel.getPyarPrcnt() != null) {
                tvMatchesPercentage.setText(Utilities.calculatePyarPercent(memberTileModel.getPyarPrcnt()));

            }
            if (memberTileModel.getFn() != null) {
                tvMatchName.setText(memberTileModel.getFn());
            }
            // Age is shown only when it is non-negative. It is appended after the name with a
            // leading comma and space, e.g. ", 27".
            if (memberTileModel.getAge() != null && memberTileModel.getAge() > -1) {
                tvMatchAge.setText(String.format(", %s", String.valueOf(memberTileModel.getAge())));
            }

            // Only a value of 1 counts as favourited; any other value shows the plain icon. Flirt
            // below follows the same rule.
            if (memberTileModel.getFav() != null) {
                ivMatchFavourite
                        .setImageResource(memberTileModel.getFav() == 1 ?
                                R.drawable.ic_fab_favorited : R.drawable.ic_fab_favorit);
            }

            if (memberTileModel.getFlirt() != null) {
                ivMatchFlirt
                        .setImageDrawable(mContext.getResources().
                                getDrawable(memberTileModel.getFlirt() == 1 ?
                                        R.drawable.ic_fab_flirted : R.drawable.ic_fab_flirt));

            }
            // Passes the session's unit type and country name along with the tile's distance and
            // place names. The helper chooses which text to show.
            if (memberTileModel.getDistance() != null && mSessionManager != null) {
                tvMatchLocation.setText(
                        Utilities.getMemberLocationOrDistanceText(
                                mSessionManager.getMemberUnitType(),
                                memberTileModel.getDistance(),
                                memberTileModel.getCity(),
                                memberTileModel.getState(),
                                memberTileModel.getCountry(),
                                mSessionManager.getMemberCountryName()
                        )
                );
            }


            ivMatchFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Disabling the button for 800 ms ignores repeated taps while the first one is
                    // handled. The Handler runs the re-enable on the thread that created it. The
                    // flirt and message buttons below do the same.
                    view.setEnabled(false);
                    mSeclectedTabIndex = Singleton.getInstance().currentTabIndex;
                    if (onMemberTileClickListener != null) {
                        // Passes the position captured when the page was built, not a fresh
                        // lookup. It is the tile's index at build time.
                        onMemberTileClickListener.onTileItemClick(ConstantVariables.MemberActionTypes.FAVOURITE, position, memberTileModel);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(true);
                        }
                    }, 800);
                }

            });

            ivMatchFlirt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    view.setEnabled(false);
                    mSeclectedTabIndex = Singleton.getInstance().currentTabIndex;
                    if (onMemberTileClickListener != null) {
                        onMemberTileClickListener.onTileItemClick(ConstantVariables.MemberActionTypes.FLIRT, position, memberTileModel);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(true);
                        }
                    }, 800);
                }
            });

            ivMatchMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    view.setEnabled(false);
                    mSeclectedTabIndex = Singleton.getInstance().currentTabIndex;
                    if (onMemberTileClickListener != null) {
                        onMemberTileClickListener.onTileItemClick(ConstantVariables.MemberActionTypes.MESSAGE, position, memberTileModel);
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

        container.addView(rootView);
        return rootView;
    }

    public void updateMemberTile(final int position, final MemberTileModel memberTileModel, final ConstantVariables.TAB_INDEX updatingTabIndex) {
        // An out-of-range position is ignored entirely, and updatePosition is left unchanged.
        if (position >= 0 && position < lstMemberTileModel.size()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The list may change during the delay, so the size and the member id at the
                    // position are checked again. If the tile moved or the tab differs, only the
                    // refresh happens.
                    if (mSeclectedTabIndex == updatingTabIndex && position < lstMemberTileModel.size()
                            && Objects.equals(memIdAt(position), memberTileModel.getMemId())) {
                        lstMemberTileModel.set(position, memberTileModel);
                    }
                    notifyDataSetChanged();
                }
            }, 500);
            // Set before the delayed task runs, so any refresh in between already rebuilds that
            // page.
            updatePosition = position;
        }
    }

    public void updateMemberTile(final String memberId, final int fav, final int flirt, String message, final ConstantVariables.TAB_INDEX updatingTabIndex) {

        final int position = getMemberTilePosition(memberId);
        if (position != -1) {
            // An empty or "0" message means the tile stays and only its favourite and flirt flags
            // change. Any other message removes the tile from this pager after the delay.
            if (Utilities.isStringNullOrEmpty(message)
                    || message.equalsIgnoreCase("0")) {
                // The model is edited in place at once, so the new flags are in the list even if
                // the tab check later fails. The delayed set only writes the same object back at
                // its current index.
                final MemberTileModel memberTileModel = lstMemberTileModel.get(position);
                memberTileModel.setFav(fav);
                memberTileModel.setFlirt(flirt);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int currentPosition = getMemberTilePosition(memberId);
                        if (mSeclectedTabIndex == updatingTabIndex && currentPosition != -1) {
                            lstMemberTileModel.set(currentPosition, memberTileModel);
                        }
                        notifyDataSetChanged();
                    }
                }, 500);
            } else {
                // The position is looked up again by member id when the delayed task runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int currentPosition = getMemberTilePosition(memberId);
                        if (mSeclectedTabIndex == updatingTabIndex && currentPosition != -1) {
                            lstMemberTileModel.remove(currentPosition);
                        }
                        notifyDataSetChanged();
                    }
                }, 500);
            }
            // Records the index found at call time. After a removal, that index may hold a
            // different tile, which will then be rebuilt.
            updatePosition = position;
        }
    }

    /**
     * Waits only 100 ms and does not set updatePosition. The removed model is no longer in the
     * list, so getItemPosition drops its page through the not-found case.
     */
    public void removeMemberTile(final String memberId, final ConstantVariables.TAB_INDEX updatingTabIndex) {
        final int position = getMemberTilePosition(memberId);
        if (position != -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int currentPosition = getMemberTilePosition(memberId);
                    if (mSeclectedTabIndex == updatingTabIndex && currentPosition != -1) {
                        lstMemberTileModel.remove(currentPosition);
                    }
                    notifyDataSetChanged();
                }
            }, 100);
        }
    }

    public void clearMemberTiles() {
        // No refresh is sent when the list is already empty.
        if (lstMemberTileModel.size() > 0) {
            lstMemberTileModel.clear();
            notifyDataSetChanged();
        }
    }

    private String memIdAt(int position) {
        // Returns null for an index past the end or a null tile. Objects.equals then also matches
        // when the update's member id is null.
        MemberTileModel tile = position < lstMemberTileModel.size() ? lstMemberTileModel.get(position) : null;
        return tile != null ? tile.getMemId() : null;
    }

    private int getMemberTilePosition(String memberId) {
        int index = -1;
        // Returns -1 for a null or empty id, or when no tile matches. With duplicate ids, the
        // first match wins.
        if (!Utilities.isStringNullOrEmpty(memberId)) {
            for (int i = 0; i < lstMemberTileModel.size(); i++) {
                if (lstMemberTileModel.get(i) != null
                        && Objects.equals(lstMemberTileModel.get(i).getMemId(), memberId)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }


    public void addMemberTiles(List<MemberTileModel> newMemberTiles) {
        // Appends after the current tiles, so existing positions keep their indices. Null or empty
        // input sends no refresh.
        if (newMemberTiles != null && newMemberTiles.size() > 0) {
            lstMemberTileModel.addAll(newMemberTiles);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast needs the inflated tile root to be a RelativeLayout, or it throws
        // ClassCastException.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Sets the listener for the empty-state button; until this is called, that button does
     * nothing.
     */
    public void emptyslide(OnOkCancelDialogListener onOkCancelDialogListener) {
        this.onOkCancelDialogListener = onOkCancelDialogListener;
    }

    /**
     * Pages one tile's photo paths, one page per path. Each image is loaded from the image base
     * URL with a spinning placeholder while it loads and a fallback image on error. As an inner
     * class, it also holds a reference to the outer adapter.
     */
    public class ChildPagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;
        List<String> lstPics;

        ChildPagerAdapter(Context context, List<String> pics) {
            this.mContext = context;
            this.mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.lstPics = pics;
        }

        @Override
        public int getCount() {
            return lstPics.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The cast needs the item root to be a LinearLayout, or it throws ClassCastException.
            container.removeView((LinearLayout) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            View itemView = mLayoutInflater.inflate(R.layout.inside_view_pager_item, container, false);

            // A new spinner is built for each page, so every placeholder animates on its own and
            // is replaced once the image loads.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(8f);
            circularProgressDrawable.setCenterRadius(35f);
            circularProgressDrawable.setColorSchemeColors(mContext.getResources().
                            getColor(R.color.textcySelectedColor),
                    mContext.getResources().getColor(R.color.colorPrimaryDark),
                    mContext.getResources().getColor(R.color.textVoieletSelectedColor));
            circularProgressDrawable.start();

            ImageView imageView = itemView.findViewById(R.id.imageView);
            // Stored paths are relative, so the base URL is put in front of each one before
            // loading.
            final String photoURL = ServerUtilities.BASE_IMAGE_URL + lstPics.get(position);
            GlideApp.with(mContext).load(photoURL)
                    .error(R.drawable.ic_place_image_loader)
                    .placeholder(circularProgressDrawable)
                    .into(imageView);

            container.addView(itemView);
            return itemView;
        }
    }
}
