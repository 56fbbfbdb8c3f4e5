/*
 * Shows one entry per model of a list kept by reference, each entry a profile picture with a
 * status badge. Only members that are online and not flagged offline get a visible entry; the rest
 * keep their position at 0 by 0. A flag set by setEditCancelMode grays every picture, shows the
 * offline badge and keeps taps from the listener, and setting it rebinds all items. Recycled
 * holders cancel their image load so a late result cannot land in a reused row.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.customImageViews.RoundedImageView;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.messages.messagesFragmentModels.MemberActiveContactModel;
import com.telleren.pyar.ui.messages.interfaces.OnRecentMessagesAdapterItemClickListener;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.messages.MessageUtility;

import java.util.List;

public class MemberActiveNowAdapter extends RecyclerView.Adapter<MemberActiveNowAdapter.MyViewHolder> {


    private final Context mContext;

    private final OnRecentMessagesAdapterItemClickListener onRecentMessagesAdapterItemClickListener;
    private final List<Model> lstActiveNowModel;

    /**
     * False until setEditCancelMode sets it. The click handler reads it at tap time, so a toggle
     * applies even before the rows rebind.
     */
    private boolean isEditMode;
    private SessionManager manager;
    private long currentTime;

    MemberActiveNowAdapter(Context context, SessionManager manager, List<Model> lstActiveNowModel, OnRecentMessagesAdapterItemClickListener onRecentMessagesAdapterItemClickListener, long currentTime) {

        this.mContext = context;
        this.onRecentMessagesAdapterItemClickListener = onRecentMessagesAdapterItemClickListener;
        this.lstActiveNowModel = lstActiveNowModel;
        this.manager = manager;
        this.currentTime = currentTime;

    }


    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_active_viewer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // Any list entry of another Model type throws ClassCastException here.
        final MemberActiveContactModel model = (MemberActiveContactModel) lstActiveNowModel.get(position);


        // Both flags must agree: a model with isOnline true but getOffline also true falls to the
        // collapsed branch.
        if (model.isOnline() && !model.getOffline()) {

            // Both size markers are rewritten to tns, so a path such as /a/p/tn/x.jpg becomes
            // /a/p/tns/x.jpg before BASE_IMAGE_URL is prefixed. The image is requested at 100 by
            // 100 and center-cropped.
            if (!Utilities.isStringNullOrEmpty(model.getPp())) {
                // use the small thumbnail variant of the profile picture
                GlideApp.with(mContext)
                        .load(ServerUtilities.BASE_IMAGE_URL +
                                model.getPp().replace("/p/tnb/", "/p/tns/")
                                        .replace("/p/tn/", "/p/tns/"))
                        .override(100, 100).centerCrop()
                        .into(holder.mIVProfilePic);
            } else {
                // Without a picture path, a true gender flag picks the male placeholder and false
                // picks the female one.
                holder.mIVProfilePic.setImageDrawable(ContextCompat.getDrawable(mContext, model.getGender() ? R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo));
            }

            if (isEditMode) {
                MessageUtility.setGrayScale(holder.mIVProfilePic);
                holder.MIVStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.messages_offline));
            } else {
                MessageUtility.setUnlocked(holder.mIVProfilePic);
                holder.MIVStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.messages_online));
            }

            // Restores normal size because a recycled holder may still carry the 0 by 0 params
            // from an offline member. Without this, an online member bound into that holder would
            // stay invisible.
            holder.mRLActiveNow.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            holder.mRLActiveNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The view is disabled for 800 ms so quick repeated taps fire once. The
                    // disable still happens in edit mode, where the listener is skipped.
                    view.setEnabled(false);
                    if (!isEditMode && onRecentMessagesAdapterItemClickListener != null)
                        onRecentMessagesAdapterItemClickListener.onItemClick(ConstantVariables.MessageActionType.ACTIVE_NOW, model);
                    // The Handler posts to the looper of the thread handling the click, so the
                    // view is re-enabled on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(true);
                        }
                    }, 800);

                }
            });

        } else {
            // Zero size hides the entry without removing it, so adapter positions still match the
            // list indices.
            holder.mRLActiveNow.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return lstActiveNowModel != null ? lstActiveNowModel.size() : 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rll_active_now)
        RelativeLayout mRLActiveNow;

        @BindView(R.id.iv_profile_pic)
        RoundedImageView mIVProfilePic;

        @BindView(R.id.iv_active_now_online_status)
        ImageView MIVStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onViewRecycled(@NonNull MyViewHolder holder) {
        // Clearing the Glide request stops an unfinished load from filling the reused view, and
        // the image is emptied before the next bind sets one.
        if (mContext != null) {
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
     * notifyDataSetChanged rebinds every row, so each picture filter, badge and click rule follows
     * the new flag.
     */
    public void setEditCancelMode(boolean editCancelMode) {
        isEditMode = editCancelMode;
        notifyDataSetChanged();
    }
}
