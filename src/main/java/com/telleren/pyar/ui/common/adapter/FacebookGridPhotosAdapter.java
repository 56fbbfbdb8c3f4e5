/*
 * Shows the photos of one Facebook album as selectable grid cells, loading each
 * FacebookAlbumImage's source image and reporting taps to OnItemClickListener by position. The
 * selected look comes only from each item's isSelected flag and is applied on every bind, so a
 * change of selection shows only once the affected item is rebound. The previous-selection index
 * is kept for the caller through its getter and setter; binding does not consult it.
 */
package com.telleren.pyar.ui.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.models.common.FacebookAlbumImage;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;

import java.util.List;

public class FacebookGridPhotosAdapter extends RecyclerView.Adapter<FacebookGridPhotosAdapter.ViewHolder> {

  private Context mContext;
  private List<FacebookAlbumImage> lstFacebookAlbumImage;
  private OnItemClickListener mOnItemClickListener;

  /**
   * Starts at -1, before any index has been set.
   */
  private int SELECTED_PREVIOUS_POSITION = -1;

  public FacebookGridPhotosAdapter(Context mContext, List<FacebookAlbumImage> lstFacebookAlbumImage, OnItemClickListener onItemClickListener) {
    this.mContext = mContext;
    this.lstFacebookAlbumImage = lstFacebookAlbumImage;
    this.mOnItemClickListener = onItemClickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.image_row_items, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

    final FacebookAlbumImage mFacebookAlbumImage = lstFacebookAlbumImage.get(position);

    GlideApp.with(mContext)
        .load(mFacebookAlbumImage.getSource())
        .into(holder.mIVGridPic);

    // The root card is disabled on tap and re-enabled 800 ms later, so a fast double tap reaches
    // the listener once.
    holder.mCVGridRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        view.setEnabled(false);
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onItemClick(position);
        }
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            view.setEnabled(true);
          }
        }, 800);

      }
    });

    // Both branches set the same five properties (inner card elevation, layout params, background,
    // padding and root background) because a recycled holder still carries the look of the item it
    // showed before.
    if (mFacebookAlbumImage.isSelected()) {
      // Selected look: transparent background, Utilities.dpToPx(mContext, 2) padding on each side,
      // the inner card raised by _8sdp and the root card filled with the image_picker_select
      // colour.
      ViewGroup.MarginLayoutParams mRLParams = (ViewGroup.MarginLayoutParams) holder.mRLCardViewBg.getLayoutParams();
      holder.mRLCardViewBg.setBackgroundColor(0);
      // Copying the current margin params into new FrameLayout.LayoutParams keeps width, height
      // and margins while giving the view params of the FrameLayout type.
      holder.mRLCardViewBg.setLayoutParams(new FrameLayout.LayoutParams(mRLParams));
      holder.mRLCardViewBg.setPadding(Utilities.dpToPx(mContext, 2), Utilities.dpToPx(mContext, 2), Utilities.dpToPx(mContext, 2), Utilities.dpToPx(mContext, 2));
      holder.mCvIGridPicBg.setCardElevation(mContext.getResources().getDimension(R.dimen._8sdp));
      holder.mCVGridRoot.setBackgroundColor(mContext.getResources().getColor(R.color.image_picker_select));
    } else {
      // Unselected look: flat inner card, zero padding, and the transparent rounded-corner
      // drawable on both the background layout and the root card.
      holder.mCvIGridPicBg.setCardElevation(0);
      ViewGroup.MarginLayoutParams mRLParams = (ViewGroup.MarginLayoutParams) holder.mRLCardViewBg.getLayoutParams();
      holder.mRLCardViewBg.setLayoutParams(new FrameLayout.LayoutParams(mRLParams));
      holder.mRLCardViewBg.setBackground(mContext.getResources().getDrawable(R.drawable.transparent_rounded_corners));
      holder.mRLCardViewBg.setPadding(0, 0, 0, 0);
      holder.mCVGridRoot.setBackground(mContext.getResources().getDrawable(R.drawable.transparent_rounded_corners));
    }

  }

  @Override
  public int getItemCount() {
    return lstFacebookAlbumImage.size();
  }

  /**
   * Inner (non-static) class, so each holder keeps a reference to the adapter that created it.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_fb_inst_pics)
    ImageView mIVGridPic;

    @BindView(R.id.iri_cv)
    CardView mCvIGridPicBg;

    @BindView(R.id.card_bg_rl)
    RelativeLayout mRLCardViewBg;

    @BindView(R.id.root_grid_cv)
    CardView mCVGridRoot;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  /**
   * Returns the last value passed to setItemPreviousSeletedIndex, or -1 if it was never called.
   */
  public int getItemPreviousSeletedIndex() {
    return SELECTED_PREVIOUS_POSITION;
  }

  /**
   * Only stores the index; no rows are rebound or notified.
   */
  public void setItemPreviousSeletedIndex(int mSELECTED_PREVIOUS_POSITION) {
    this.SELECTED_PREVIOUS_POSITION = mSELECTED_PREVIOUS_POSITION;
  }
}
