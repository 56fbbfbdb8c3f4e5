/*
 * Shows a list of picture comments as rows with the commenter's name, the comment text, a profile
 * picture and a date, and turns taps into bundles sent to an OnClickedBundleListener. The caller's
 * list is held directly and changed in place by the update, remove and add methods, each of which
 * tells the RecyclerView what changed. The session time zone is read once at construction and used
 * to format every comment date.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telleren.pyar.R;
import com.telleren.pyar.models.profile.other.PicCommentsModel;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.OnClickedBundleListener;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.util.List;

public class CommentsAdapater extends RecyclerView.Adapter<CommentsAdapater.ViewHolder> {
    private Context mContext;
    private List<PicCommentsModel> lstPicComments;
    private OnClickedBundleListener bundleListener;
    /**
     * Read once in the constructor, so a later change to the session time zone is not seen by this
     * adapter.
     */
    private String timeZone;

    public CommentsAdapater(Context context, List<PicCommentsModel> lstPicComments, OnClickedBundleListener bundleListener) {
        mContext = context;
        this.lstPicComments = lstPicComments;
        this.bundleListener = bundleListener;
        timeZone = Utilities.getSessionTimeZone(new SessionManager(mContext));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_comments, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final PicCommentsModel itemCommentsModel = lstPicComments.get(position);

        holder.tvCommenterName.setText(itemCommentsModel.getFn());

        holder.tvCommentTxt.setText(itemCommentsModel.getComment());

        // "/p/tnb/" in the picture path becomes "/p/tns/" before the base URL is prepended, e.g.
        // "/p/tnb/a.jpg" becomes "/p/tns/a.jpg". Both the disk and the memory cache are skipped,
        // so the picture loads again on every bind. On error a true gender flag shows the male
        // picture and false the female one.
        GlideApp.with(mContext).load(ServerUtilities.BASE_IMAGE_URL + itemCommentsModel.getPp().replace("/p/tnb/", "/p/tns/"))
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .placeholder(R.drawable.ic_empty_loader)
                .error(itemCommentsModel.getGender() ?
                        R.drawable.male_user_profile_photo
                        : R.drawable.female_user_profile_photo)
                .into(holder.mIVCommentorPic);

        // Comments from today show only a time, and older ones show a date. With a null or empty
        // date, the text view is cleared.
        if (!Utilities.isStringNullOrEmpty(itemCommentsModel.getCommentDT())) {
            if (DateTimeUtilities.checkCurrentDate(itemCommentsModel.getCommentDT(), timeZone)) {
                holder.mTVCommentDate.setText(DateTimeUtilities.getTimeFormat(itemCommentsModel.getCommentDT(), timeZone));
            } else {
                holder.mTVCommentDate.setText(DateTimeUtilities.getDateFormat(itemCommentsModel.getCommentDT(), timeZone));
            }
        } else {
            holder.mTVCommentDate.setText("");
        }

        // Listeners are set again on every bind and capture the bound item, so a recycled row
        // reports its current comment.
        holder.mIVCommentSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings icon sends the comment id, author, first name, gender flag and
                // image id with AS_Update_Comment; nothing happens without a listener.
                if (bundleListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_COMMENT_ID.name(), itemCommentsModel.getCommentId());
                    bundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name(), itemCommentsModel.getCommentBy());
                    bundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name(), itemCommentsModel.getFn());
                    bundle.putBoolean(ConstantVariables.BottomSheetPassingKeys.KEY_GENDER.name(), itemCommentsModel.getGender());
                    bundle.putInt(ConstantVariables.BottomSheetPassingKeys.KEY_IMAGE_ID.name(), itemCommentsModel.getMpId());
                    bundleListener.onClikedBundleListener(ConstantVariables.ActionSelectedIdentity.AS_Update_Comment, bundle);
                }
            }
        });

        // A tap elsewhere on the row sends only the author and first name with AS_NAVIGATE_OSPROF.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bundleListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_MEMBER.name(), itemCommentsModel.getCommentBy());
                    bundle.putString(ConstantVariables.BottomSheetPassingKeys.KEY_FIRST_NAME.name(), itemCommentsModel.getFn());
                    bundleListener.onClikedBundleListener(ConstantVariables.ActionSelectedIdentity.AS_NAVIGATE_OSPROF, bundle);
                }
            }
        });

    }

    /**
     * Only the first comment whose id matches, ignoring case, gets the new text and is redrawn; if
     * none matches nothing changes.
     */
    public void updateComments(String commentId, String commentTxt) {
        if (lstPicComments != null && lstPicComments.size() > 0) {
            for (int i = 0; i < lstPicComments.size(); i++) {
                if (lstPicComments.get(i).getCommentId().equalsIgnoreCase(commentId)) {
                    lstPicComments.get(i).setComment(commentTxt);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Removes only the first comment whose id matches, ignoring case, and animates its removal.
     */
    public void removeComment(String commentId) {
        if (lstPicComments != null && lstPicComments.size() > 0) {
            for (int i = 0; i < lstPicComments.size(); i++) {
                if (lstPicComments.get(i).getCommentId().equalsIgnoreCase(commentId)) {
                    lstPicComments.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    /**
     * Walks from the end so each removal leaves the indexes still to be visited unchanged and each
     * notified index matches the current list; e.g. with the blocked author at positions 1 and 3
     * of 5, position 3 goes first, then 1.
     */
    public void removeBlockedComments(String memberId) {
        if (lstPicComments != null && lstPicComments.size() > 0) {
            for (int i = lstPicComments.size() - 1; i >= 0; i--) {
                if (lstPicComments.get(i).getCommentBy().equalsIgnoreCase(memberId)) {
                    lstPicComments.remove(i);
                    notifyItemRemoved(i);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return lstPicComments.size();
    }

    /**
     * A new comment goes to the top of the list, followed by a full redraw.
     */
    public void addItems(PicCommentsModel model) {
        lstPicComments.add(0, model);
        notifyDataSetChanged();
    }

    /**
     * Older or further comments are appended after the current ones, followed by a full redraw.
     */
    public void addCommentsData(List<PicCommentsModel> commentsList) {
        lstPicComments.addAll(commentsList);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's five views, bound to the row layout by ButterKnife.bind in the constructor.
     */
    public class ViewHolder
            extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_pic)
        ImageView mIVCommentorPic;

        @BindView(R.id.image_full_screen_comment_name_tv)
        TextView tvCommenterName;

        @BindView(R.id.image_full_screen_comment_tv)
        TextView tvCommentTxt;

        @BindView(R.id.iv_comment_more)
        ImageView mIVCommentSettings;

        @BindView(R.id.image_full_screen_time_tv)
        TextView mTVCommentDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
