/*
 * Shows Facebook albums in a RecyclerView, one card per FaceBookAlbumsModel with its name, photo
 * count and cover image. onCreateViewHolder inflates a row whose views ViewHolder binds through
 * ButterKnife, and onBindViewHolder fills that row from the list entry at the given position. Taps
 * on the card are reported to OnItemClickListener by position, and the card is briefly disabled
 * after each tap.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.models.common.FaceBookAlbumsModel;
import com.telleren.pyar.util.common.GlideApp;

import java.util.List;

public class FacebookAlbumsAdapter extends RecyclerView.Adapter<FacebookAlbumsAdapter.ViewHolder> {

  private Context mContext;
  /**
   * Kept by reference, not copied, so getItemCount and binding always read the caller's current
   * list.
   */
  private List<FaceBookAlbumsModel> lstFBAlbums;
  /**
   * May be null; taps are then ignored apart from the brief disabling.
   */
  private OnItemClickListener onItemClickListener;

  public FacebookAlbumsAdapter(Context context, List<FaceBookAlbumsModel> lstFBAlbum, OnItemClickListener onItemClickListener) {
    this.mContext = context;
    this.lstFBAlbums = lstFBAlbum;
    this.onItemClickListener = onItemClickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.facebook_album_row_items, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    // The params are rebuilt on every bind so a recycled row never keeps the extra top margin
    // given to the first row: position 0 gets _10sdp on top, every other row gets 0.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int top = 0;
    if (position == 0) {
      top = (int) mContext.getResources().getDimension(R.dimen._10sdp);
    }
    params.setMargins(0, top, 0, 0);
    holder.itemView.setLayoutParams(params);

    holder.mTVFBAlbumName.setText(lstFBAlbums.get(position).getName());

    // Only a count of exactly one takes the singular label, e.g. 1 gives "1 Photo", while 0 and 5
    // give "0 Photos" and "5 Photos".
    if (lstFBAlbums.get(position).getCount() == 1) {
      holder.mTVFBAlbumCount.setText(lstFBAlbums.get(position).getCount() + " Photo");
    } else {
      holder.mTVFBAlbumCount.setText(lstFBAlbums.get(position).getCount() + " Photos");
    }

    // Loads the cover from picture.data.url; if loading fails, the placeholder drawable is shown
    // instead.
    GlideApp.with(mContext)
        .load(lstFBAlbums.get(position).getPicture().getData().getUrl())
        .error(R.drawable.ic_place_image_loader)
        .into(holder.mIvFbAlbum);

    holder.mCVFbAlumBackbround.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Disabling the tapped card and re-enabling it 800 ms later on the current thread's looper
        // keeps a quick double tap from calling the listener twice.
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
    return lstFBAlbums.size();
  }

  /**
   * Static nested class, so it holds no reference to the adapter; its four fields are filled by
   * ButterKnife.bind in the constructor.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.fb_user_album_name_tv)
    TextView mTVFBAlbumName;

    @BindView(R.id.iv_fb_album)
    ImageView mIvFbAlbum;

    @BindView(R.id.fb_user_album_count_tv)
    TextView mTVFBAlbumCount;

    @BindView(R.id.fb_album_name_cv)
    CardView mCVFbAlumBackbround;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
