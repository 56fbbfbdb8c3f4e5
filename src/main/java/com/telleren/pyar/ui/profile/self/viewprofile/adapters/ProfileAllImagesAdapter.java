/*
 * Shows a member's photos as a row of thumbnails in a RecyclerView, one item per MemberPhotoModel.
 * Both profile types inflate the same layout and get the same spacing. Only OTHERS_PROFILE loads
 * the picture, draws the highlight and reports taps. setSelectedItem stores the chosen position
 * and asks the old and new rows to rebind, and binding then highlights the chosen row and records
 * it as the last selected one. Taps reach ProfileItemSelected as VIEW_PIC, with the tapped
 * position under "Selected".
 */
package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.telleren.pyar.R;
import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.ProfileItemSelected;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import java.util.List;

public class ProfileAllImagesAdapter extends RecyclerView.Adapter<ProfileAllImagesAdapter.ViewHolder> {

    private Context mContext;
    private ProfileItemSelected mProfileItemSelected;
    private ConstantVariables.ProfileItemType mProfileItemType;
    private List<MemberPhotoModel> memberPhotoModels;
    /**
     * Position to highlight, set by setSelectedItem. While it is -1, binding keeps the default
     * highlight on the first row.
     */
    private int isVisibleItem = -1;
    /**
     * Row most recently drawn highlighted. It starts at 0 to match the first row's default
     * highlight, and setSelectedItem rebinds it so the old highlight is removed.
     */
    private int mLastSelectedItem = 0;

    public ProfileAllImagesAdapter(ConstantVariables.ProfileItemType profileItemType, Context context, List<MemberPhotoModel> getAllImages, ProfileItemSelected listener) {
        mContext = context;
        mProfileItemType = profileItemType;
        mProfileItemSelected = listener;
        memberPhotoModels = getAllImages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        switch (mProfileItemType) {
            case SELF_PROFILE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_gallery_images_view, parent, false);
                break;
            case OTHERS_PROFILE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_gallery_images_view, parent, false);
                break;
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // spacing between the images, none before the first one
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Position 0 gets default layout params with no margin. Positions 1 to size-1 get a _3sdp left
        // margin, which spaces them from the image before.
        if (position != 0) {
            if (position > 0 && position < memberPhotoModels.size()) {
                lp.setMargins((int) mContext.getResources().getDimension(R.dimen._3sdp), 0, 0, 0);
            } else
                lp.setMargins(0, 0, (int) mContext.getResources().getDimension(R.dimen._3sdp), 0);
        }
        holder.mRLImage.setLayoutParams(lp);
        // SELF_PROFILE rows only get the margin. Their image, background and click listener stay
        // as inflated or as a previous bind left them.
        switch (mProfileItemType) {
            case SELF_PROFILE:
                break;
            case OTHERS_PROFILE:
                MemberPhotoModel memberPhotoModel = memberPhotoModels.get(position);
                // A path is used only if it is non-empty and contains a slash. Otherwise the
                // request is cleared and the background made transparent, so a recycled row shows
                // no stale picture.
                if (!Utilities.isStringNullOrEmpty(memberPhotoModel.getPicPath()) && memberPhotoModel.getPicPath().contains("/")) {
                    String picPath = ServerUtilities.BASE_IMAGE_URL + memberPhotoModel.getPicPath();
                    // Default highlight on the first row. The check below replaces it once a
                    // selection exists.
                    if (position == 0)
                        holder.mIVImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.imagehighlight));
                    else
                        holder.mIVImage.setBackgroundColor(Color.TRANSPARENT);
                    GlideApp.with(mContext).load(picPath).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .signature(new ObjectKey(picPath))
                            .override(100, 100)
                            .placeholder(R.drawable.ic_place_image_loader)
                            .into(holder.mIVImage);
                    // Example: after setSelectedItem(2), row 2 gets the highlight and becomes
                    // mLastSelectedItem, while row 0 loses its default highlight when it rebinds.
                    if (isVisibleItem != -1) {
                        if (isVisibleItem == holder.getAdapterPosition()) {
                            holder.mIVImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.imagehighlight));
                            mLastSelectedItem = holder.getAdapterPosition();
                        } else {
                            holder.mIVImage.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                } else {
                    GlideApp.with(mContext).clear(holder.mIVImage);
                    holder.mIVImage.setBackgroundColor(Color.TRANSPARENT);
                }
                // The position is read when the tap happens, not captured at bind time, so it
                // reflects the holder's current place in the adapter.
                holder.mIVImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mProfileItemSelected != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("Selected", holder.getAdapterPosition());
                            mProfileItemSelected.onProfileItemSelected(ConstantVariables.SelectionTypes.VIEW_PIC, bundle);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return memberPhotoModels.size();
    }

    /**
     * Rebinds the old and new rows only when they differ; e.g. moving from 0 to 3 rebinds rows 0
     * and 3. Choosing the row already recorded just stores it and redraws nothing.
     * mLastSelectedItem itself changes later, when the new row binds.
     */
    public void setSelectedItem(int isVisibleItem) {
        this.isVisibleItem = isVisibleItem;
        if (this.isVisibleItem != mLastSelectedItem) {
            notifyItemChanged(mLastSelectedItem);
            notifyItemChanged(this.isVisibleItem);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView mIVImage;
        @BindView(R.id.rl_image)
        RelativeLayout mRLImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
