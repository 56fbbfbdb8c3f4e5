/*
 * Shows the members who liked a photo as RecyclerView rows, one per PicLikesModel, each with a
 * profile picture, first name, like time and favourite icon. Binding a row reads the model at its
 * position and formats the like time in the session time zone fixed at construction. It then loads
 * the picture through Glide, with up to two fallback requests. Taps on the icon or the row become
 * Bundles passed to OnClickedBundleListener, and binding the last row calls
 * OnBottomReachedListener. The list is held by reference, so the caller changes it and then calls
 * addMoreLikes or updateFav to redraw.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.telleren.pyar.R;
import com.telleren.pyar.models.profile.self.PicLikesModel;
import com.telleren.pyar.ui.common.interfaces.OnBottomReachedListener;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.OnClickedBundleListener;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class CommonLikesViewAdapter extends RecyclerView.Adapter<CommonLikesViewAdapter.ViewHolder> {

    /**
     * Backing list, stored as the same object the caller passed. Rows and getItemCount read it
     * directly.
     */
    private List<PicLikesModel> lstPicLikes;
    private OnClickedBundleListener bundleListener;
    private Context mContext;
    private SessionManager mSessionManager;
    private OnBottomReachedListener onBottomReachedListener;
    /**
     * Read once in the constructor, so a time zone change later in the session is not seen by this
     * adapter.
     */
    private String timeZone;

    public CommonLikesViewAdapter(Context context, List<PicLikesModel> lstPicLikes,
                                  OnClickedBundleListener bundleListener,
                                  OnBottomReachedListener onBottomReachedListener) {
        this.mContext = context;
        this.lstPicLikes = lstPicLikes;
        this.bundleListener = bundleListener;
        this.onBottomReachedListener = onBottomReachedListener;
        mSessionManager = new SessionManager(context);
        timeZone = Utilities.getSessionTimeZone(mSessionManager);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_like_favourite, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final PicLikesModel model = lstPicLikes.get(position);
        // Runs every time the last row is bound, including rebinds after notifyDataSetChanged, so
        // the listener can receive the same position more than once.
        if (lstPicLikes.size() - 1 == position) {
            if (onBottomReachedListener != null) {
                onBottomReachedListener.onBottomReached(position);
            }
        }

        holder.mTVFavName.setText(model.getFn());
        // A like from the current date shows only the time, and an older one only the date. A null
        // or empty like time sets empty text, which also clears text left over from a recycled
        // row.
        if (!Utilities.isStringNullOrEmpty(model.getLikedDT())) {
            if (DateTimeUtilities.checkCurrentDate(model.getLikedDT(), timeZone))
                holder.mTVFavTime.setText(DateTimeUtilities.getTimeFormat(model.getLikedDT(), timeZone));
            else
                holder.mTVFavTime.setText(DateTimeUtilities.getDateFormat(model.getLikedDT(), timeZone));
        } else holder.mTVFavTime.setText("");

        // Try the signature with the like time first, then without it, then an uncached load
        GlideApp.with(mContext).clear(holder.imageTarget);
        // Clearing the previous request first stops a late bitmap from another row landing in this
        // recycled holder. The loader drawable then shows until a new bitmap arrives.
        holder.mIVPP.setImageResource(R.drawable.ic_empty_loader);
        // First request: the pp path with /p/tnb/ replaced by /p/tns/, e.g. "/p/tnb/a.jpg" becomes
        // BASE_IMAGE_URL + "/p/tns/a.jpg". Its cache key is that URL plus likedDT, so a different
        // like time gives a separate cache entry. getPp must not be null. The error drawable is
        // picked by gender: true gives the male picture, false the female one.
        holder.imageTarget = GlideApp.with(mContext)
                .asBitmap()
                .load(ServerUtilities.BASE_IMAGE_URL + model.getPp().replace("/p/tnb/", "/p/tns/"))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ObjectKey(ServerUtilities.BASE_IMAGE_URL + model.getPp().replace("/p/tnb/", "/p/tns/") + model.getLikedDT()))
                .placeholder(R.drawable.ic_empty_loader)
                .error(model.getGender() ? R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable
                            Transition<? super Bitmap> transition) {
                        // A SimpleTarget does not touch any view by itself, so the bitmap is put
                        // into the ImageView here.
                        holder.mIVPP.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Second attempt reverses the first: likedDT is appended to the URL itself
                        // and the cache key is the plain thumbnail URL. Storing the new target in
                        // imageTarget lets the next bind clear this request instead of the failed
                        // one.
                        holder.imageTarget = GlideApp.with(mContext)
                                .asBitmap()
                                .load(ServerUtilities.BASE_IMAGE_URL + model.getPp().replace("/p/tnb/", "/p/tns/") + model.getLikedDT())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .signature(new ObjectKey(ServerUtilities.BASE_IMAGE_URL + model.getPp().replace("/p/tnb/", "/p/tns/")))
                                .placeholder(R.drawable.ic_empty_loader)
                                .error(model.getGender() ? R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @android.support.annotation.Nullable
                                            Transition<? super Bitmap> transition) {
                                        holder.mIVPP.setImageBitmap(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        // Last attempt: the plain thumbnail URL goes straight into
                                        // the ImageView, with no signature and Glide's default
                                        // disk caching. If this also fails, the ImageView gets the
                                        // gender error drawable and no further request is made.
                                        holder.imageTarget = GlideApp.with(mContext)
                                                .asBitmap()
                                                .load(ServerUtilities.BASE_IMAGE_URL + model.getPp().replace("/p/tnb/", "/p/tns/"))
                                                .placeholder(R.drawable.ic_empty_loader)
                                                .error(model.getGender() ? R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo)
                                                .into(holder.mIVPP);
                                    }
                                });
                    }
                });

        // getFav is nullable. Only 1 shows the filled icon; null, 0 and any other value show the
        // outline icon.
        if (model.getFav() != null)
            holder.mIVFav.setImageDrawable(
                    ContextCompat.getDrawable(
                            mContext,
                            model.getFav() == 1 ? R.drawable.ic_bs_favorited : R.drawable.ic_bs_favorite
                    )
            );
        else holder.mIVFav.setImageDrawable(
                ContextCompat.getDrawable(mContext, R.drawable.ic_bs_favorite)
        );

        // The debouncing listener ignores a rapid repeat tap, so a quick double tap sends one
        // favourite update.
        holder.mIVFav.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (bundleListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name(), model.getLikedBy());
                    // KEY_IMAGE_ID holds mpId as an int when the model has one, and otherwise the
                    // session member id as a String. The receiver has to read it by the type
                    // actually stored.
                    if (model.getMpId() != null)
                        bundle.putInt(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), model.getMpId());
                    else
                        bundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), mSessionManager.getMemberId());
                    bundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name(), model.getFn());
                    bundle.putBoolean(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name(), model.getGender());
                    // True when the row is not a favourite yet (fav null or 0). False for 1 or any
                    // other non-zero value.
                    bundle.putBoolean(ConstantVariables.BottomSheetPassingKeys.KEY_FAV_STATUS.name(), model.getFav() == null || model.getFav() == 0);
                    bundleListener.onClikedBundleListener(ConstantVariables.ActionSelectedIdentity.AS_Update_Favourite, bundle);
                }
            }
        });
        // Taps on the rest of the row send only the member and first name, with
        // AS_NAVIGATE_OSPROF.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bundleListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name(), model.getLikedBy());
                    bundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name(), model.getFn());
                    bundleListener.onClikedBundleListener(ConstantVariables.ActionSelectedIdentity.AS_NAVIGATE_OSPROF, bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstPicLikes.size();
    }

    /**
     * The likedDT argument is compared, ignoring case, with each model's getLikedBy. Only the
     * first match is changed, then every row redraws. An empty argument or an empty list changes
     * nothing. The int is cast to byte, so values outside -128..127 wrap; e.g. 257 is stored as 1.
     */
    public void updateFav(String likedDT, int fav) {
        if (!Utilities.isStringNullOrEmpty(likedDT) && (lstPicLikes != null && lstPicLikes.size() > 0)) {
            for (PicLikesModel model : lstPicLikes) {
                if (model.getLikedBy().equalsIgnoreCase(likedDT)) {
                    model.setFav((byte) fav);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Only triggers a full redraw. New likes must already be in the list passed to the
     * constructor.
     */
    public void addMoreLikes() {
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_active_now)
        ImageView mIVPP;
        @BindView(R.id.image_full_screen_comment_name_tv)
        TextView mTVFavName;
        @BindView(R.id.image_full_screen_time_tv)
        TextView mTVFavTime;
        @BindView(R.id.iv_bsd_favourite)
        ImageView mIVFav;
        /**
         * Glide request last started for this row. The next bind clears it before starting another
         * load.
         */
        Target<Bitmap> imageTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
