/*
 * Shows Instagram photos as selectable grid cells, using the same cell layout as the Facebook
 * grid, loading each item's low-resolution URL and reporting taps by position. Besides elevation,
 * background and padding, the two looks also set the background layout's margins: 1 unit per side
 * when selected, 5 when not. The unselected look restores the padding the layout had when its
 * holder was created. Selection comes only from each model's isSelected flag; the
 * previous-selection index is just stored for the caller.
 */
package com.telleren.pyar.ui.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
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
import com.telleren.pyar.models.common.InstagramPhotoModel;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;

import java.util.List;

public class InstagramPhotoAdapter extends RecyclerView.Adapter<InstagramPhotoAdapter.ViewHolder> {

  /**
   * All three references are final and set once in the constructor; the list is held as passed,
   * not copied.
   */
  private final Context mContext;
  private final List<InstagramPhotoModel> lstInstagramPhotoModel;
  private final OnItemClickListener onItemClickListener;
  /**
   * -1 until setItemPreviousSeletedIndex is called.
   */
  private int SELECTED_PREVIOUS_POSITION = -1;

  public InstagramPhotoAdapter(Context mContext, List<InstagramPhotoModel> lstInstagramPhotoModel, OnItemClickListener onItemClickListener) {
    this.mContext = mContext;
    this.lstInstagramPhotoModel = lstInstagramPhotoModel;
    this.onItemClickListener = onItemClickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.image_row_items, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

    final InstagramPhotoModel mInstagramPhotoModel = lstInstagramPhotoModel.get(position);

    // The URL string is parsed into a Uri before it is handed to Glide.
    GlideApp.with(mContext)
        .load(Uri.parse(mInstagramPhotoModel.getLow_resolution().getUrl()))
        .into(holder.mIVPhoto);

    // Both branches set margins, layout params, background, padding, elevation and root
    // background, so a recycled holder never shows the look of its previous item.
    if (lstInstagramPhotoModel.get(position).isSelected()) {
      ViewGroup.MarginLayoutParams mRLParams = (ViewGroup.MarginLayoutParams) holder.mRLCardViewBg.getLayoutParams();
      // setMargins changes the params object the view already holds; the copy into
      // FrameLayout.LayoutParams two lines below then carries these margins over.
      mRLParams.setMargins(Utilities.dpToPx(mContext, 1), Utilities.dpToPx(mContext, 1), Utilities.dpToPx(mContext, 1), Utilities.dpToPx(mContext, 1));
      holder.mRLCardViewBg.setBackgroundColor(Color.TRANSPARENT);
      holder.mRLCardViewBg.setLayoutParams(new FrameLayout.LayoutParams(mRLParams));
      holder.mRLCardViewBg.setPadding(Utilities.dpToPx(mContext, 2), Utilities.dpToPx(mContext, 2), Utilities.dpToPx(mContext, 2), Utilities.dpToPx(mContext, 2));
      holder.mCvIGridPicBg.setCardElevation(mContext.getResources().getDimension(R.dimen._8sdp));
      holder.mCVGridRoot.setBackgroundColor(mContext.getResources().getColor(R.color.image_picker_select));
    } else {
      holder.mCvIGridPicBg.setCardElevation(0);
      ViewGroup.MarginLayoutParams mRLParams = (ViewGroup.MarginLayoutParams) holder.mRLCardViewBg.getLayoutParams();
      // Unselected cells get 5 units of margin per side where selected ones get 1; both values
      // pass through Utilities.dpToPx before use.
      mRLParams.setMargins(Utilities.dpToPx(mContext, 5), Utilities.dpToPx(mContext, 5), Utilities.dpToPx(mContext, 5), Utilities.dpToPx(mContext, 5));
      holder.mRLCardViewBg.setLayoutParams(new FrameLayout.LayoutParams(mRLParams));
      holder.mRLCardViewBg.setBackground(mContext.getResources().getDrawable(R.drawable.transparent_rounded_corners));
      holder.mCVGridRoot.setBackground(mContext.getResources().getDrawable(R.drawable.transparent_rounded_corners));
      // Restores the padding captured in the ViewHolder constructor rather than zero, undoing the
      // 2-unit padding left by a selected bind on the same holder.
      holder.mRLCardViewBg.setPadding(holder.mRLPaddingLeft, holder.mRLPaddingTop, holder.mRLPaddingRight, holder.mRLPaddingBottom);
    }

    // Disables the tapped root card for 800 ms so one quick double tap calls the listener once.
    holder.mCVGridRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        view.setEnabled(false);
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(position);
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

  @Override
  public int getItemCount() {
    return lstInstagramPhotoModel.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_fb_inst_pics)
    ImageView mIVPhoto;

    @BindView(R.id.iri_cv)
    CardView mCvIGridPicBg;

    @BindView(R.id.card_bg_rl)
    RelativeLayout mRLCardViewBg;

    @BindView(R.id.root_grid_cv)
    CardView mCVGridRoot;

    /**
     * Padding of mRLCardViewBg as inflated from the layout, captured once per holder so unselected
     * binds can restore it.
     */
    final int mRLPaddingLeft, mRLPaddingTop, mRLPaddingRight, mRLPaddingBottom;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Must follow ButterKnife.bind, since mRLCardViewBg is null until binding has run.
      mRLPaddingLeft = mRLCardViewBg.getPaddingLeft();
      mRLPaddingTop = mRLCardViewBg.getPaddingTop();
      mRLPaddingRight = mRLCardViewBg.getPaddingRight();
      mRLPaddingBottom = mRLCardViewBg.getPaddingBottom();
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  /**
   * Returns the stored previous-selection index, -1 if none was set.
   */
  public int getItemPreviousSeletedIndex() {
    return SELECTED_PREVIOUS_POSITION;
  }

  /**
   * Stores the index only; no item is redrawn.
   */
  public void setItemPreviousSeletedIndex(int mSELECTED_PREVIOUS_POSITION) {
    this.SELECTED_PREVIOUS_POSITION = mSELECTED_PREVIOUS_POSITION;
  }
}
