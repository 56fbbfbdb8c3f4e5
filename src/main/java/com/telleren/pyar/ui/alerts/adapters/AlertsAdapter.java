/*
 * Backs a RecyclerView of alert notifications, turning each Notification into a row. A row shows
 * the message, a time or a date stamp depending on whether it falls on the current day in the
 * given time zone, and a profile image loaded through Glide. A tap goes to the
 * OnAlertAdapterItemClickListener as a view action, or in edit mode as checked or unchecked.
 * CheckedPos, clickCount and lastPosition are shared between binding and the click handlers.
 * Binding the first row reports onTopReached to the other listener. An optional loading footer is
 * a blank Notification at the end of the list, recognised through isLoadingAdded.
 */
package com.telleren.pyar.ui.alerts.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.models.alerts.Notification;
import com.telleren.pyar.ui.alerts.Interfaces.OnAlertAdapterItemClickListener;
import com.telleren.pyar.ui.common.interfaces.OnTopReachedListener;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import java.util.List;

public class AlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * When true, the last list entry is the footer placeholder and is drawn with the progress
     * layout.
     */
    private boolean isLoadingAdded = false;
    /**
     * Index of the single checked row in edit mode; -1 means no row is checked.
     */
    private int CheckedPos = -1;
    private Context mContext;
    private List<Notification> mLstNotifications;
    private OnTopReachedListener onTopReachedListener;
    private OnAlertAdapterItemClickListener onAlertAdapterItemClickListener;
    private String timeZone;
    private boolean isEditMode;
    /**
     * Parity counter for repeated taps on the checked row: an odd value leaves it checked, an even
     * value unchecks it.
     */
    private int clickCount = 1;
    /**
     * Last index bound with a slide; a row above it slides up from the bottom, one at or below it
     * slides down from the top. It is reset to -1 whenever the whole list is redrawn.
     */
    private int lastPosition = -1;

    /**
     * The list is kept by reference, so add, remove and clear change the caller's list as well.
     */
    public AlertsAdapter(Context mContext, String timeZone, List<Notification> mLstNotifications, OnAlertAdapterItemClickListener onAlertAdapterItemClickListener, OnTopReachedListener onTopReachedListener) {
        this.mContext = mContext;
        this.timeZone = timeZone;
        this.mLstNotifications = mLstNotifications;
        this.onAlertAdapterItemClickListener = onAlertAdapterItemClickListener;
        this.onTopReachedListener = onTopReachedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Looked up for every row, footer included, so the list must hold an entry at each bound
        // position.
        final Notification notification = mLstNotifications.get(position);
        // Example: with lastPosition 5, binding row 6 loads up_from_bottom, while binding row 3
        // loads down_from_top.
        final Animation animation = AnimationUtils.loadAnimation(mContext, position > lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top);

        // Fires each time row 0 is bound, not only once, so the listener sees every return to the
        // top.
        if (position == 0) {
            onTopReachedListener.onTopReached(position);
        }
        switch (getItemViewType(position)) {
            case ITEM:
                final MyViewHolder myViewHolder = (MyViewHolder) holder;

                myViewHolder.ivCbSelected.setTag(position);
                if (notification.getNotificationMsg() != null) {
                    myViewHolder.tvProfileStatus.setText(notification.getNotificationMsg());
                }
                // Same-day alerts show only the time and older ones show the date, both in the
                // adapter's time zone.
                if (notification.getDtCreated() != null) {

                    if (DateTimeUtilities.checkCurrentDate(notification.getDtCreated(), timeZone)) {
                        myViewHolder.tvNotificationDate.setText(DateTimeUtilities.getTimeFormat(notification.getDtCreated(), timeZone));
                    } else {
                        myViewHolder.tvNotificationDate.setText(DateTimeUtilities.getDateFormat(notification.getDtCreated(), timeZone));
                    }

                    myViewHolder.tvNotificationDate.setTextColor(ContextCompat.getColor(mContext, notification.isAlertViewed() ? R.color.black : R.color.alert_date));
                }
                // Rows flagged isAlertViewed get the medium weight; all others get the regular
                // weight.
                myViewHolder.tvProfileStatus.setTypeface(Utilities.getTypeFace(mContext, notification.isAlertViewed() ? "fonts/roboto/Roboto-Medium.ttf" : "fonts/roboto/Roboto-Regular.ttf"));
                myViewHolder.tvNotificationDate.setTextColor(ContextCompat.getColor(mContext, notification.isAlertViewed() ? R.color.msgs_unread : R.color.msgs_read));

                // Image choice: the notification's own image path first, then the profile path,
                // then a gender default (male when getGender is true). That default also serves as
                // the Glide error image.
                if (notification.getNotifyImgPath() != null && notification.getNotifyImgPath().length() > 0) {
                    GlideApp.with(mContext)
                            .load(ServerUtilities.BASE_IMAGE_URL + notification.getNotifyImgPath())
                            .override(100, 100)
                            .centerCrop()
                            .placeholder(R.drawable.ic_empty_loader)
                            .error(notification.getGender() ? R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo)
                            .centerCrop()
                            .into(myViewHolder.ivProfilePic);
                } else if (notification.getPp() != null && notification.getPp().length() > 0) {
                    // Loads the path with its /p/tnb/ segment swapped for /p/tn/; any other path
                    // passes through unchanged.
                    String thumnaile = notification.getPp().replace("/p/tnb/", "/p/tn/");

                    GlideApp.with(mContext)
                            .load(ServerUtilities.BASE_IMAGE_URL + thumnaile)
                            .override(100, 100)
                            .centerCrop()
                            .placeholder(R.drawable.ic_empty_loader)
                            .error(notification.getGender() ? R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo)
                            .centerCrop()
                            .into(myViewHolder.ivProfilePic);
                } else {
                    myViewHolder.ivProfilePic.setImageDrawable(notification.getGender() ? ContextCompat.getDrawable(mContext, R.drawable.male_user_profile_photo) : ContextCompat.getDrawable(mContext, R.drawable.female_user_profile_photo));
                }

                // Edit mode drops the slide so rows stay still while checkboxes are redrawn, and
                // shows a ticked box only at CheckedPos.
                if (isEditMode) {
                    if (animation != null) {
                        holder.itemView.clearAnimation();
                    }
                    myViewHolder.ivCbSelected.setVisibility(View.VISIBLE);
                    if (CheckedPos == position) {
                        myViewHolder.ivCbSelected.setImageResource(R.drawable.ic_checked);
                    } else {
                        myViewHolder.ivCbSelected.setImageResource(R.drawable.ic_unchecked);
                    }
                } else {
                    // Outside edit mode every bound row slides in and sets lastPosition to its
                    // index, with the checkbox hidden.
                    holder.itemView.startAnimation(animation);
                    lastPosition = position;
                    myViewHolder.ivCbSelected.setVisibility(View.GONE);
                }
                // The listener captures this bind's notification and reads the row's position when
                // tapped; rebinding the holder replaces it.
                myViewHolder.rlAlertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Reads the current position rather than the bound one, since rows may
                        // have moved since binding. NO_POSITION means the row is gone or awaiting
                        // layout, so the tap is ignored.
                        final int pos = myViewHolder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The row stays disabled for 800 ms so that a quick double tap is not
                        // handled twice.
                        v.setEnabled(false);
                        if (isEditMode) {
                            // Repeated clicks on the checked row toggle its checkbox
                            if (pos == CheckedPos) {
                                clickCount++;
                                if (clickCount % 2 == 0) {
                                    myViewHolder.ivCbSelected.setImageResource(R.drawable.ic_unchecked);
                                    onAlertAdapterItemClickListener.onItemClick(ConstantVariables.alertActionTypes.edit_unchecked, notification);
                                } else {
                                    myViewHolder.ivCbSelected.setImageResource(R.drawable.ic_checked);
                                    onAlertAdapterItemClickListener.onItemClick(ConstantVariables.alertActionTypes.edit_checked, notification);
                                }
                            } else {
                                // Checking a different row redraws the whole list, so the
                                // previously checked box is shown unchecked.
                                myViewHolder.ivCbSelected.setImageResource(R.drawable.ic_checked);
                                onAlertAdapterItemClickListener.onItemClick(ConstantVariables.alertActionTypes.edit_checked, notification);
                                clickCount = -1;
                                lastPosition = -1;
                                notifyDataSetChanged();
                            }
                            // Trace: tapping a new row sets clickCount to -1, and since -1 % 2 is
                            // -1 in Java, CheckedPos becomes that row. The next tap on it makes
                            // clickCount 0, unchecks it and sets CheckedPos to -1. A third tap
                            // then counts as a new row and checks it again.
                            CheckedPos = clickCount % 2 == 0 ? -1 : pos;
                        } else {
                            // In normal mode a row flagged isAlertViewed has the flag cleared and
                            // is redrawn before the view action goes out.
                            if (notification.isAlertViewed()) {
                                notification.setAlertViewed(false);
                                notifyItemChanged(pos);
                            }
                            onAlertAdapterItemClickListener.onItemClick(ConstantVariables.alertActionTypes.view, notification);
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                v.setEnabled(true);
                            }
                        }, 800);
                    }
                });
                break;

            case LOADING:
//                Do nothing
                break;
        }

    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Inflates a normal alert row; its holder binds the views through ButterKnife.
        View v1 = inflater.inflate(R.layout.alerts_row_items, parent, false);
        return new MyViewHolder(v1);
    }

    /**
     * Replaces the list reference and redraws all rows, with slide directions starting afresh from
     * the top.
     */
    public void updateAlertNotifications(List<Notification> mLstNotifications) {
        this.mLstNotifications = mLstNotifications;
        lastPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while isLoadingAdded is set.
        return (position == mLstNotifications.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return mLstNotifications == null ? 0 : mLstNotifications.size();
    }

    public void add(Notification r) {
        mLstNotifications.add(r);
        // Each add is reported as a single insertion at the end, so addAll sends one notification
        // per item.
        notifyItemInserted(mLstNotifications.size() - 1);
    }

    public void clearAlerts() {
        // An empty list is left alone, with no redraw.
        if (mLstNotifications.size() > 0) {
            mLstNotifications.clear();
            notifyDataSetChanged();
        }
    }

    public void addAll(List<Notification> mNotifications) {
        for (Notification notification : mNotifications) {
            add(notification);
        }
    }

    public void remove(Notification r) {
        // Finds the first entry equal to r; if none matches, nothing changes.
        int position = mLstNotifications.indexOf(r);
        if (position > -1) {
            mLstNotifications.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Turns the footer flag off first, then empties the list one entry at a time from the front,
     * reporting each entry as a removal.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * The footer is a blank Notification appended like any other entry. The flag is set first, so
     * getItemViewType gives that entry the progress layout.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Notification());
    }


    /**
     * Drops the last entry if the list is not empty and that entry is non-null.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = mLstNotifications.size() - 1;
        if (position > -1) {
            Notification item = getItem(position);
            if (item != null) {
                mLstNotifications.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public Notification getItem(int position) {
        return mLstNotifications.get(position);
    }

    /**
     * Stops any already running slide when a row reattaches, so a reused view doesn't keep a
     * previous row's animation; a slide set by the latest bind and not yet begun is kept.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Animation animation = holder.itemView.getAnimation();
        if (animation != null && animation.hasStarted()) {
            holder.itemView.clearAnimation();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Cancels the row's Glide request and empties the image, so a late load or a stale picture
        // does not appear in a reused row. Footer holders are skipped.
        if (mContext != null && holder instanceof MyViewHolder) {
            ImageView imageView = ((MyViewHolder) holder).ivProfilePic;
            if (imageView != null) {
                GlideApp.with(mContext.getApplicationContext()).clear(imageView);
                imageView.setImageDrawable(null);
                imageView.setImageBitmap(null);
            }
        }
        super.onViewRecycled(holder);
    }

    /**
     * Switching mode clears the checked row and redraws every row, showing or hiding the
     * checkboxes.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        CheckedPos = -1;
        lastPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Fields are package-private because the binding class assigns them directly; ButterKnife.bind
     * fills them from the row view.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_checkbox)
        ImageView ivCbSelected;

        @BindView(R.id.tv_profile_status)
        TextView tvProfileStatus;

        @BindView(R.id.tv_notification_date)
        TextView tvNotificationDate;

        @BindView(R.id.iv_profile_pic)
        ImageView ivProfilePic;

        @BindView(R.id.rl_alertView)
        RelativeLayout rlAlertView;

        @BindView(R.id.loading_progressbar)
        ProgressBar LodingprogressBar;

        @BindView(R.id.matches_alerts_view)
        View ivView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the progress footer; binding leaves it exactly as inflated.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
