/*
 * Feeds a RecyclerView with a chat conversation, turning each list entry into a date header, a
 * sent-message row or a received-message row. getItemViewType picks the row by the model's class
 * and by comparing the sender with the session member ID. When checkTrialExpireView holds, a
 * trial-expiry banner takes adapter position 0 and every list index moves down by one.
 * getItemCount, getItemViewType, onBindViewHolder and the refresh helpers therefore all branch on
 * that same check. List index 0 is treated as the bottom row, and only it gets the seen-at label,
 * the offline retry controls, the warning box and the onBottomReached callback. The host pushes
 * state through setMessageSeenDateTime, showWarrningMsg, showHideOfflineMessage and
 * setBlockedView, which store it in fields and request rebinds.
 */
package com.telleren.pyar.ui.messages.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.constants.SwipeRevealViews.SwipeRevealLayout;
import com.telleren.pyar.constants.SwipeRevealViews.ViewBinderHelper;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.messages.chatConversation.DateHeaderModel;
import com.telleren.pyar.models.messages.chatConversation.MemberMessageHistoryModel;
import com.telleren.pyar.ui.common.interfaces.OnBottomReachedListener;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.messages.interfaces.OnChatToProfileListener;
import com.telleren.pyar.ui.messages.interfaces.OnReSendMsgTapListener;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.GlideApp;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.messages.MessageUtility;

import java.util.List;

public class ChatConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The four row types map to 0–3, with TRIAL_EXPIRE_VIEWS as 3. onCreateViewHolder returns null
     * for any other value, including the -1 that getItemViewType gives for an unrecognised model.
     */
    private static final int DATE_ROW_TYPE = 0, PERSONAL_MSG_ROW_TYPE = 1, OTHERS_MSG_ROW_TYPE = 2;
    /**
     * True when the bottom sent message could not go out while offline. showHideOfflineMessage
     * sets it, and it is read only in PersonalMsgViewHolder.bindData to show the retry controls.
     */
    private boolean isLastMessageFromOffline;
    private final Context mContext;
    private List<Model> lstChatConversationData;
    /**
     * Seen-at time for the bottom sent message, formatted with timeZoneId at bind time.
     * setMessageSeenDateTime sets it, and showWarrningMsg and showHideOfflineMessage reset it to
     * an empty string.
     */
    private String seenDateTime;
    private final Boolean tmGender;
    /**
     * timeZoneId formats every message time. tmProfilePic is the other member's picture path,
     * appended to BASE_IMAGE_URL. tmGender picks the male or female placeholder when no picture is
     * drawn.
     */
    private final String tmProfilePic, timeZoneId;
    public static final int TRIAL_EXPIRE_VIEWS=3;
    private final OnBottomReachedListener onBottomReachedListener;
    private final OnReSendMsgTapListener onReSendMsgTapListener;
    private final OnChatToProfileListener onChatToProfileListener;
    /**
     * Warning state from 0 to 3, moved by showWarrningMsg. The warning box on the bottom received
     * message shows only in states 1 and 3.
     */
    private Byte isShowWarrningMsg = 0;
    /**
     * Analytics tracker taken from PyarApplication in the constructor. It is used for the
     * like-card tap and the banner swipe events.
     */
    private Tracker mGATracker;
    /**
     * When true, message rows are drawn muted: grayscale images, gray text, received-style
     * backgrounds, and no profile navigation on tap.
     */
    private boolean isUserBlocked;
    /**
     * Keeps the open or closed state of swipe layouts by key. The banner registers under its
     * remaining-day count.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private final SessionManager mSessionManager;
    /**
     * Not final, because the banner's swipe handler reloads it after saving the dismissal.
     */
    private Singleton singleton;

    public ChatConversationAdapter(Context context, String conversationTimeZone, List<Model> chatConversationData,
                                   String tmProPicThumb, Boolean tmMemberGender, String dateTime, OnBottomReachedListener onBottomReachedListener,
                                   OnReSendMsgTapListener onReSendMsgTapListener,
                                   OnChatToProfileListener onChatToProfileListener) {
        mContext = context;
        timeZoneId = conversationTimeZone;
        lstChatConversationData = chatConversationData;
        tmProfilePic = tmProPicThumb;
        tmGender = tmMemberGender;
        seenDateTime = dateTime;
        this.onBottomReachedListener = onBottomReachedListener;
        this.onReSendMsgTapListener = onReSendMsgTapListener;
        this.onChatToProfileListener = onChatToProfileListener;
        mSessionManager =new SessionManager(context);
        singleton =Singleton.getInstance();
        // The casts require context to be an Activity whose Application is a PyarApplication. Any
        // other context throws ClassCastException here.
        mGATracker = ((PyarApplication) ((Activity) mContext).getApplication()).getDefaultTracker();
    }

    @Override
    public int getItemCount() {
        // With the banner shown, one row is added on top: 5 list entries give 6 items, and a null
        // list still gives 1, the banner alone.
        if (checkTrialExpireView(singleton)) {
            return lstChatConversationData != null ? 1 + lstChatConversationData.size() : 1;
        }
        return lstChatConversationData != null ? lstChatConversationData.size() : 0;
    }

    /**
     * True only when the session's subscription ID and trial value both equal 2 and the
     * chat-conversation alert's display status is non-null and true. The non-null test must come
     * before the last line unboxes that Boolean.
     */
    private boolean checkTrialExpireView(Singleton singleton) {
        return mSessionManager!=null&&
                mSessionManager.getMemberSubscriptionId()== 2 &&
                mSessionManager.getMemberTrail()== 2 &&
                singleton.getPyarLocalAlertsInfo()!=null &&
                singleton.getPyarLocalAlertsInfo()!=null &&
                singleton.getPyarLocalAlertsInfo().getTrialExpireAlertsModel().getChatConverLocalAlertInfoModel().getDisplayStatus()!=null &&
                singleton.getPyarLocalAlertsInfo().getTrialExpireAlertsModel().getChatConverLocalAlertInfoModel().getDisplayStatus();
    }

    @Override
    public int getItemViewType(int position) {
        if(checkTrialExpireView(singleton)) {
            if (position == 0)
                return TRIAL_EXPIRE_VIEWS;
            // With the banner present, adapter position p reads list index p−1; for example,
            // position 3 reads entry 2.
            Model model = lstChatConversationData.get(position - 1);
            // A message becomes a sent row when isSelfMessage matches the logged-in member ID, and
            // a received row otherwise.
            if (model instanceof MemberMessageHistoryModel)
                return ((MemberMessageHistoryModel) model).isSelfMessage(mSessionManager.getMemberId()) ?
                        PERSONAL_MSG_ROW_TYPE : OTHERS_MSG_ROW_TYPE;
            else if (model instanceof DateHeaderModel)
                return DATE_ROW_TYPE;
        }else {
            Model model = lstChatConversationData.get(position);
            if (model instanceof MemberMessageHistoryModel)
                return ((MemberMessageHistoryModel) model).isSelfMessage(mSessionManager.getMemberId()) ?
                        PERSONAL_MSG_ROW_TYPE : OTHERS_MSG_ROW_TYPE;
            else if (model instanceof DateHeaderModel)
                return DATE_ROW_TYPE;
        }
        // Reached for a model that is neither a MemberMessageHistoryModel nor a DateHeaderModel.
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false, so the RecyclerView adds each row itself.
        LayoutInflater lInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case PERSONAL_MSG_ROW_TYPE: {
                return new PersonalMsgViewHolder(lInflater.inflate(R.layout.inflate_chat_self_message, parent, false));
            }
            case OTHERS_MSG_ROW_TYPE:
                return new OthersMsgViewHolder(lInflater.inflate(R.layout.inflate_chat_others_message, parent, false));
            case DATE_ROW_TYPE:
                return new DateViewHolder(lInflater.inflate(R.layout.inflate_chat_date_added, parent, false));
            case TRIAL_EXPIRE_VIEWS:
                return new TrialExpireViewHolder(lInflater.inflate(R.layout.trail_expire_design, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position at bind time, so it reflects whether the banner
        // is currently shown.
        switch (getItemViewType(position)) {
            case PERSONAL_MSG_ROW_TYPE: {
                // List index 0 is adapter position 1 with the banner and position 0 without it.
                // That row is flagged as the bottom item, which enables the seen-at and retry
                // handling.
                if(checkTrialExpireView(singleton)){
                    ((PersonalMsgViewHolder) holder).bindData(lstChatConversationData.get(position - 1), position == 1);
                }else {
                    ((PersonalMsgViewHolder) holder).bindData(lstChatConversationData.get(position), position == 0);
                }
                break;
            }
            case OTHERS_MSG_ROW_TYPE: {
                // Uses the same index shift and bottom-row test as sent messages. Here the flag
                // also fires onBottomReached and can show the warning box.
                if(checkTrialExpireView(singleton)){
                    ((OthersMsgViewHolder) holder).bindData(lstChatConversationData.get(position - 1), position == 1);
                }else {
                    ((OthersMsgViewHolder) holder).bindData(lstChatConversationData.get(position), position == 0);
                }
                break;
            }
            case DATE_ROW_TYPE: {
                if(checkTrialExpireView(singleton)){
                    ((DateViewHolder) holder).bindData(lstChatConversationData.get(position - 1));
                }else {
                    ((DateViewHolder) holder).bindData(lstChatConversationData.get(position));
                }
                break;
            } case TRIAL_EXPIRE_VIEWS:{
                ((TrialExpireViewHolder) holder).bindData(singleton.getPyarLocalAlertsInfo().
                        getTrialExpireAlertsModel().getSearchLocalAlertInfoModel().getTrialDaysRemains(),position);
                // The banner's day count is read from the search alert model, while
                // checkTrialExpireView tests the chat-conversation alert model.
                break;
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

        // Cancels any pending Glide load into the reused profile image and empties the view, so a
        // late load cannot paint into a recycled row.
        if (null != mContext && holder instanceof OthersMsgViewHolder) {
            ImageView imageView = ((OthersMsgViewHolder) holder).mIVTMProfilePic;
            if (null != imageView) {
                GlideApp.with(mContext.getApplicationContext()).clear(imageView);
                imageView.setImageDrawable(null);
                imageView.setImageBitmap(null);
            }
        }
        super.onViewRecycled(holder);
    }

    public void setMessageSeenDateTime(String dateTime) {
        // With a null or empty list the call is ignored and the previous seenDateTime stays.
        if (null != lstChatConversationData && lstChatConversationData.size() > 0) {
            seenDateTime = dateTime;
            // A null or empty time is stored, but no row is refreshed.
            if (!Utilities.isStringNullOrEmpty(dateTime)) {
                if(checkTrialExpireView(singleton)){
                    // The bottom message sits at position 1 while the banner occupies position 0.
                    notifyItemChanged(1);
                }else {
                    notifyItemChanged(0);
                }
            }
        }
    }

    public void addingMoreChatHistory(List<Model> model) {
        // The adapter keeps the caller's list object itself, so later changes to that list appear
        // on the next bind. notifyDataSetChanged rebinds every row.
        this.lstChatConversationData = model;
        notifyDataSetChanged();
    }

    public void showWarrningMsg(Byte isShowWarrn) {
        // The transitions are: 0 with input 1 goes to 1; 1 or 3 with input 0 goes to 2; 1, 2 or 3
        // with input 1 goes to 3; input 0 in state 0 or 2 changes nothing. Only entering state 3
        // refreshes all rows. For example, inputs 1 then 1 give states 1 then 3 and one full
        // refresh.
        if (isShowWarrningMsg == 0 && isShowWarrn == 1) {
            isShowWarrningMsg = 1;
        } else if (isShowWarrningMsg == 1 && isShowWarrn == 0 || (isShowWarrningMsg == 3 && isShowWarrn == 0)) {
            isShowWarrningMsg = 2;
        } else if (isShowWarrningMsg == 2 && isShowWarrn == 1 || (isShowWarrningMsg == 1 && isShowWarrn == 1) || (isShowWarrningMsg == 3 && isShowWarrn == 1)) {
            isShowWarrningMsg = 3;
            notifyDataSetChanged();
        }

        // This block reads entries 0 and 1. With a single entry, get(1) throws and the catch below
        // still refreshes row 0.
        if (lstChatConversationData.size() >= 1) {
            try {
                if (lstChatConversationData.get(0) instanceof MemberMessageHistoryModel && lstChatConversationData.get(1) instanceof MemberMessageHistoryModel) {
                    MemberMessageHistoryModel currrentMessage = (MemberMessageHistoryModel) lstChatConversationData.get(0);
                    MemberMessageHistoryModel previousMessage = (MemberMessageHistoryModel) lstChatConversationData.get(1);
                    // The bottom row is refreshed when a seen time is pending, or when entries 0
                    // and 1 were both sent by the member.
                    if (!Utilities.isStringNullOrEmpty(seenDateTime) || (currrentMessage.isSelfMessage(mSessionManager.getMemberId()) && previousMessage.isSelfMessage(mSessionManager.getMemberId()))) {
                        // getItemViewType(0) returns TRIAL_EXPIRE_VIEWS only while the banner is
                        // shown. So position 1 is chosen exactly when the banner pushes the bottom
                        // message down.
                        if(getItemViewType(0)==TRIAL_EXPIRE_VIEWS&&checkTrialExpireView(singleton)){
                            notifyItemChanged(1);
                        }else {
                            notifyItemChanged(0);
                        }
                        // The rebind requested above runs on a later layout pass, so bindData
                        // reads this cleared value.
                        seenDateTime = "";
                    }
                } else if (lstChatConversationData.get(0) instanceof MemberMessageHistoryModel && lstChatConversationData.get(1) instanceof DateHeaderModel) {
                    // Entry 0 is a message followed by a date header. Position 0 is refreshed here
                    // without checking for the banner.
                    notifyItemChanged(0);
                    seenDateTime = "";
                } else if (lstChatConversationData.get(0) instanceof MemberMessageHistoryModel && getItemViewType(0)==TRIAL_EXPIRE_VIEWS) {
                    notifyItemChanged(1);
                    seenDateTime = "";
                }
            } catch (Exception e) {
                // Any exception, including the out-of-range get(1) on a one-entry list, ends with
                // row 0 refreshed and the seen time cleared.
                notifyItemChanged(0);
                seenDateTime = "";
            }
        }
    }

    public void showHideOfflineMessage(boolean hideOfflineMsg) {
        // Only a bottom entry sent by the member takes the offline flag. Position 0 is then
        // refreshed so the retry controls appear or disappear.
        if (lstChatConversationData != null && lstChatConversationData.size() > 0 && ((MemberMessageHistoryModel) lstChatConversationData.get(0)).isSelfMessage(mSessionManager.getMemberId())) {
            isLastMessageFromOffline = hideOfflineMsg;
            seenDateTime = "";
            notifyItemChanged(0);
        }
    }

    public void setBlockedView(boolean isBlockedView) {
        // Blocking changes colors, images and tap handling in every message row, so all rows are
        // rebound.
        isUserBlocked = isBlockedView;
        notifyDataSetChanged();
    }

    class DateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date_added)
        TextView mTVDateMessages;
        private DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the header model's key field as the date text.
         */
        private void bindData(final Model model) {
            DateHeaderModel dateHeaderModel = (DateHeaderModel) model;
            mTVDateMessages.setText(dateHeaderModel.key);
        }
    }

    class OthersMsgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_active_now)
        ImageView mIVTMProfilePic;
        @BindView(R.id.rl_others_mess)
        RelativeLayout mRLMsgView;
        @BindView(R.id.rl_others_image)
        RelativeLayout mRLLikesCmntsView;
        @BindView(R.id.tv_rv_mess)
        TextView mTVTMMessage;
        @BindView(R.id.tv_rv_time)
        TextView mTVTMMessageDateTime;
        @BindView(R.id.rl_warning)
        RelativeLayout mRLWarning;
        @BindView(R.id.tv_warning_information)
        TextView mTvWarrningContent;
        @BindView(R.id.iv_commenter_pic)
        ImageView mIVCommenter;
        @BindView(R.id.tv_rv_pic_content)
        TextView mTVPicContent;
        @BindView(R.id.tv_rv_content_time)
        TextView mTVCommetTime;
        @BindView(R.id.tv_rv_comment)
        TextView mTVCommnet;
        @BindView(R.id.rl_cmnt_view)
        RelativeLayout mRLCmntView;

        private OthersMsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Normal messages fill the text bubble. Every other type fills the like/comment card,
         * whose comment line is hidden for MSG_TYPE_LIKE_ADD or an empty comment. The avatar and
         * text colors then follow isUserBlocked. The bottom row also reports onBottomReached and
         * may show the warning box.
         */
        private void bindData(final Model model, boolean isLastViewItem) {
            final MemberMessageHistoryModel item = (MemberMessageHistoryModel) model;
            if (item.getMsgType() == ConstantVariables.MSG_TYPE_NORMAL) {
                mRLMsgView.setVisibility(View.VISIBLE);
                mRLLikesCmntsView.setVisibility(View.GONE);
                mTVTMMessage.setText(item.getMsg());
                mTVTMMessageDateTime.setText(DateTimeUtilities.getTimeFormat(item.getDtCreated(), timeZoneId));
            } else {
                mRLMsgView.setVisibility(View.GONE);
                mRLLikesCmntsView.setVisibility(View.VISIBLE);
                /*Setting Date time*/
                mTVCommetTime.setText(DateTimeUtilities.getTimeFormat(item.getDtCreated(), timeZoneId));

                /*Setting Image Content*/
                if (!Utilities.isStringNullOrEmpty(item.getMsgObj().getMsg())) {
                    mTVPicContent.setText(item.getMsgObj().getMsg());
                }
                /*Setting comments*/
                if (!Utilities.isStringNullOrEmpty(item.getMsgObj().getComment()) && item.getMsgType() != ConstantVariables.MSG_TYPE_LIKE_ADD) {
                    mRLCmntView.setVisibility(View.VISIBLE);
                    mTVCommnet.setText(item.getMsgObj().getComment());
                }else{
                    mRLCmntView.setVisibility(View.GONE);
                }
                /*Setting Commenting Image*/
                if (!Utilities.isStringNullOrEmpty(item.getMsgObj().getPicPath())) {
                    // Loads the attached picture at 100×100 pixels, centre-cropped, with a
                    // placeholder until it arrives.
                    GlideApp.with(mContext)
                             .load(ServerUtilities.BASE_IMAGE_URL + item.getMsgObj().getPicPath())
                            .override(100, 100)
                            .placeholder(R.drawable.ic_place_image_loader)
                            .centerCrop()
                            .into(mIVCommenter);
                    // Each bind applies either setUnlocked or setGrayScale, so a reused image view
                    // is restyled for the current blocked state.
                    if (!isUserBlocked) {
                        MessageUtility.setUnlocked(mIVCommenter);
                    } else {
                        MessageUtility.setGrayScale(mIVCommenter);
                    }
                }
                // The tap is logged to analytics even when blocked. It reaches
                // onChatToProfileListener only when not blocked and a listener was given.
                mRLLikesCmntsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,mContext.getResources().getString(R.string.fa_messages_chat_conver_like_notification),
                                mContext.getResources().getString(R.string.fa_messages_chat_conver_like_notification),
                                mContext.getResources().getString(R.string.fa_messages_page));

                        if (!isUserBlocked && onChatToProfileListener != null) {
                            onChatToProfileListener.onItemClick(item);
                        }
                    }
                });
            }
            if (!isUserBlocked) {
                if (!Utilities.isStringNullOrEmpty(tmProfilePic)) {
                    // "/p/tnb/" in the path is replaced by "/p/tn/" before loading. Disk and
                    // memory caches are both skipped, so the picture is fetched again on every
                    // bind.
                    GlideApp.with(mContext)
                            .load(ServerUtilities.BASE_IMAGE_URL + tmProfilePic.replace("/p/tnb/", "/p/tn/"))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .override(100, 100)
                            .placeholder(R.drawable.ic_place_image_loader)
                            .centerCrop()
                             .into(mIVTMProfilePic);
                } else {
                    // With no picture path, a gender placeholder is shown. tmGender must be
                    // non-null here because it is unboxed.
                    mIVTMProfilePic.setImageDrawable(ContextCompat.getDrawable(mContext, tmGender ?
                            R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo));
                }
                MessageUtility.setUnlocked(mIVTMProfilePic);
                /*Message color*/
                mTVTMMessage.setTextColor(ContextCompat.getColor(mContext, R.color.alert_msg));
                /*Comment color*/
                mTVCommnet.setTextColor(ContextCompat.getColor(mContext, R.color.recive_msg_date));
                /*Image content color*/
                mTVPicContent.setTextColor(ContextCompat.getColor(mContext, R.color.alert_msg));
            } else {
                // Blocked rows always show the gender placeholder, never the real picture, and
                // render it in grayscale.
                mIVTMProfilePic.setImageDrawable(ContextCompat.getDrawable(mContext, tmGender ?
                        R.drawable.male_user_profile_photo : R.drawable.female_user_profile_photo));
                MessageUtility.setGrayScale(mIVTMProfilePic);
                /*Message color*/
                mTVTMMessage.setTextColor(ContextCompat.getColor(mContext, R.color.recive_msg_date));
                /*Comment color*/
                mTVCommnet.setTextColor(ContextCompat.getColor(mContext, R.color.recive_msg_date));
                /*Image content color*/
                mTVPicContent.setTextColor(ContextCompat.getColor(mContext, R.color.recive_msg_date));
            }

            // Fires with argument 0 each time the bottom row is bound, including rebinds requested
            // by the refresh helpers.
            if (isLastViewItem) {
                onBottomReachedListener.onBottomReached(0);
            }

            // A bottom row with a non-empty warning shows the box in state 3 but hides it in state
            // 2. The else branch also clears a box left on a recycled row.
            if (isLastViewItem && !Utilities.isStringNullOrEmpty(item.getWrng())
                    && (isShowWarrningMsg == 1 || isShowWarrningMsg == 3)) {
                bindWarrningContent(item.getWrng());
            } else {
                mRLWarning.setVisibility(View.GONE);
            }
        }

        private void bindWarrningContent(String warrningMsg) {
            // The warning is wrapped in an HTML document and parsed with Html.fromHtml, using
            // compact mode on API 24 and above and the single-argument overload below that.
            String src = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"styles/pc.css\" /></head><body style=\"padding: 5px;\">" + warrningMsg + "</body></html>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mTvWarrningContent.setText(Html.fromHtml(src, Html.FROM_HTML_MODE_COMPACT));
            } else {
                mTvWarrningContent.setText(Html.fromHtml(src));
            }

            // LinkMovementMethod makes links inside the parsed warning respond to taps.
            mTvWarrningContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvWarrningContent.setVisibility(View.VISIBLE);
            mRLWarning.setVisibility(View.VISIBLE);
        }
    }

    class PersonalMsgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_send_mess) RelativeLayout mRLFMMessageBackground;
        @BindView(R.id.rl_send_image) RelativeLayout mRLSenderView;
        @BindView(R.id.tv_send_mess) TextView mTVFMMessage;
        @BindView(R.id.tv_send_time) TextView mTVFMMessageDateTime;
        @BindView(R.id.rl_fail_send_again) RelativeLayout mRLFailSendAgain;
        @BindView(R.id.pb_resend_msg) ProgressBar mPBReSendMsg;
        @BindView(R.id.iv_resend_msg) ImageView mIVReSendMsg;
        @BindView(R.id.tv_seen_at) TextView mTVFMMessageSeenDateTime;
        @BindView(R.id.tv_offline_error) TextView mTVFMOfflineMessageError;
        @BindView(R.id.iv_send_commenter_pic) ImageView mIVSendCommenter;
        @BindView(R.id.tv_send_pic_content) TextView mTVPicContent;
        @BindView(R.id.tv_send_content_time) TextView mTVContentTime;
        @BindView(R.id.tv_send_comment) TextView mTVComment;
        @BindView(R.id.rl_cmnt_view) RelativeLayout mRLCmntView;

        private PersonalMsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * A normal message with non-empty text uses the text bubble; otherwise a message with a
         * non-null msg object uses the image card. If neither holds, both groups keep the
         * visibility they had from an earlier bind. When blocked, backgrounds switch to the
         * received style and text turns gray.
         */
        private void bindData(Model model, boolean isBottomItem) {
            final MemberMessageHistoryModel item = (MemberMessageHistoryModel) model;

            if (item.getMsgType() == ConstantVariables.MSG_TYPE_NORMAL && !Utilities.isStringNullOrEmpty(item.getMsg())) {
                mRLFMMessageBackground.setVisibility(View.VISIBLE);
                mRLSenderView.setVisibility(View.GONE);
                /*Setting Message*/
                mTVFMMessage.setText(item.getMsg());
                /*Setting Date Time*/
                mTVFMMessageDateTime.setText(DateTimeUtilities.getTimeFormat(item.getDtCreated(), timeZoneId));

                /*Setting Message background*/
                mRLFMMessageBackground.setBackground(ContextCompat.getDrawable(mContext,
                        isUserBlocked ? R.drawable.recevied_mess_background : R.drawable.send_mess_background));
                /*Setting Text Color*/
                mTVFMMessage.setTextColor(ContextCompat.getColor(mContext,
                        isUserBlocked ? R.color.recive_msg_date : R.color.white));

                /*Time Message Color*/
                mTVFMMessageDateTime.setTextColor(ContextCompat.getColor(mContext,
                        isUserBlocked ? R.color.recive_msg_date : R.color.send_msg_time));
            } else if (item.getMsgObj() != null) {
                // The image card loads the picture at 100×100, centre-cropped. Its taps reach
                // onChatToProfileListener only when not blocked.
                mRLFMMessageBackground.setVisibility(View.GONE);
                mRLSenderView.setVisibility(View.VISIBLE);
                mRLSenderView.setBackground(ContextCompat.getDrawable(mContext,
                        isUserBlocked ? R.drawable.recevied_mess_background : R.drawable.send_mess_background));

                /*Setting Commenting Image*/
                    GlideApp.with(mContext)
                             .load(ServerUtilities.BASE_IMAGE_URL + item.getMsgObj().getPicPath())
                            .override(100, 100)
                            .placeholder(R.drawable.ic_place_image_loader)
                            .centerCrop()
                            .into(mIVSendCommenter);
                if (!isUserBlocked) {
                    MessageUtility.setUnlocked(mIVSendCommenter);
                } else {
                    MessageUtility.setGrayScale(mIVSendCommenter);
                }
                mRLSenderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isUserBlocked && onChatToProfileListener != null) {
                            onChatToProfileListener.onItemClick(item);
                        }
                    }
                });
                /*Setting Content Message */
                if (!Utilities.isStringNullOrEmpty(item.getMsgObj().getByMsg())) {
                    mTVPicContent.setText(item.getMsgObj().getByMsg());
                }
                /*Setting Content Time */
                mTVContentTime.setText(DateTimeUtilities.getTimeFormat(item.getDtCreated(), timeZoneId));
                /*Setting Comment */
                if (!Utilities.isStringNullOrEmpty(item.getMsgObj().getComment()) && item.getMsgType() != ConstantVariables.MSG_TYPE_LIKE_ADD) {
                    mRLCmntView.setVisibility(View.VISIBLE);
                    mTVComment.setText(item.getMsgObj().getComment());
                }else{
                    mRLCmntView.setVisibility(View.GONE);
                }
                /*Setting Text Color*/
                mTVPicContent.setTextColor(ContextCompat.getColor(mContext,
                        isUserBlocked ? R.color.recive_msg_date :R.color.white));

                mTVComment.setTextColor(ContextCompat.getColor(mContext,
                        isUserBlocked ? R.color.recive_msg_date :R.color.white));

                /*Setting Comment background*/
                mRLCmntView.setBackground(ContextCompat.getDrawable(mContext,
                        isUserBlocked ? R.drawable.recevied_mess_background : R.drawable.send_msg_bacgrnd_dark_blue));
            }
            // The seen label, retry group and offline error start hidden on every bind because
            // holders are reused. Only the bottom sent message turns them back on.
            mTVFMMessageSeenDateTime.setVisibility(View.GONE);
            mRLFailSendAgain.setVisibility(View.GONE);
            mTVFMOfflineMessageError.setVisibility(View.GONE);

            if (isBottomItem && item.isSelfMessage(mSessionManager.getMemberId())) {
                // When the formatted seen date is null or empty, the label stays hidden.
                String formattedDate = DateTimeUtilities.getMessageSeenAtDateFormat(seenDateTime, timeZoneId);
                if (!Utilities.isStringNullOrEmpty(formattedDate)) {
                    mTVFMMessageSeenDateTime.setText(formattedDate);
                    mTVFMMessageSeenDateTime.setVisibility(View.VISIBLE);
                }

                // In the offline state the whole row acts as the retry button.
                if (isLastMessageFromOffline) {
                    mRLFailSendAgain.setVisibility(View.VISIBLE);
                    mTVFMOfflineMessageError.setVisibility(View.VISIBLE);
                    mIVReSendMsg.setVisibility(View.VISIBLE);
                    mPBReSendMsg.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disabling the row blocks repeat taps, and the progress bar replaces
                            // the retry icon. getAdapterPosition passes the row's current
                            // position, which includes the banner offset.
                            v.setEnabled(false);
                            mIVReSendMsg.setVisibility(View.GONE);
                            mPBReSendMsg.setVisibility(View.VISIBLE);
                            if (onReSendMsgTapListener != null) {
                                onReSendMsgTapListener.onReSendMsgTapListener(getAdapterPosition());
                            }
                            // After 5000 ms the row is re-enabled and the icon restored, whatever
                            // the resend's outcome.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    itemView.setEnabled(true);
                                    mIVReSendMsg.setVisibility(View.VISIBLE);
                                    mPBReSendMsg.setVisibility(View.GONE);
                                }
                            }, 5000);
                        }
                    });
                }
            }
        }
    }

    class TrialExpireViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.swipe_layout)
        SwipeRevealLayout mswipebackLayout;
        @BindView(R.id.ll_trail_expire_view)
        LinearLayout mLLTrialExpireView;
        @BindView(R.id.tv_trail_expire_header)
        TextView mTVTrailExpireHeader;
        @BindView(R.id.tv_trail_expire_content)
        TextView mTVTrailExpireContent;

        public TrialExpireViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void bindData(int trialDaysRemains, int position) {
            onBindTrialView(trialDaysRemains,position);
        }

        private void onBindTrialView(int trialDaysRemains, int position) {
            // The "##days##" placeholder in the heading is replaced by Utilities.getWeeksDays of
            // the remaining days.
            mTVTrailExpireHeader.setText(mContext.getResources().getString(R.string.trial_expire_heading).replace("##days##",Utilities.getWeeksDays(trialDaysRemains)));
            // For example, if the content becomes "Tap Get Premium now", startIndex is 4 and
            // endIndex is 4 + 11 = 15. The three spans then cover exactly "Get Premium".
            String clickText = mContext.getResources().getString(R.string.trail_expire_chat_conv_content).replace("##Get Premium##","Get Premium");
            int startIndex = clickText.indexOf("Get Premium");
            int endIndex = clickText.indexOf("Get Premium")+"Get Premium".length();
            SpannableString ss = new SpannableString(clickText);
            ForegroundColorSpan fcsBlue = new ForegroundColorSpan(mContext.getResources().getColor(R.color.button_pressed));
            ss.setSpan(fcsBlue, startIndex, endIndex, 0);
            // The clickable span opens MembershipActivity, and updateDrawState turns off the
            // default link underline.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    mContext.startActivity(new Intent(mContext, MembershipActivity.class));
                }
                @Override
                public void updateDrawState(TextPaint ds) { ds.setUnderlineText(false);
                }
            };
            ss.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            mTVTrailExpireContent.setLinksClickable(true);
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            mTVTrailExpireContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTVTrailExpireContent.setText(ss);
            // Only one swipe layout may be open at a time. The banner is closed first, then
            // registered under its remaining-day count as key.
            binderHelper.setOpenOnlyOne(true);
            mswipebackLayout.close(true);
            binderHelper.bind(mswipebackLayout, String.valueOf(trialDaysRemains));

            mswipebackLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                @Override
                public void onClosed(SwipeRevealLayout view) {
                }
                @Override
                public void onOpened(SwipeRevealLayout view) { }
                @Override
                public void onSlide(SwipeRevealLayout view, float slideOffset) {
                    // Once the slide reaches 60% (offset ≥ 0.6), the dismissal is logged and saved
                    // through saveTrialExpiredAlertClose, and the singleton is reloaded. The
                    // banner's position is then reported removed and its content hidden.
                    // getItemCount drops the banner only if checkTrialExpireView then returns
                    // false.
                    if(slideOffset>=0.6) {
                        PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker,mContext.getResources().getString(R.string.fa_messages_chat_conver_trial_expire_swipe_close),
                                mContext.getResources().getString(R.string.fa_messages_chat_conver_trial_expire_swipe_close),
                                mContext.getResources().getString(R.string.fa_messages_page));

                        Utilities.saveTrialExpiredAlertClose(mSessionManager,Singleton.getInstance(), ConstantVariables.PyarTrailPopUpType.ChatConv);
                        singleton =Singleton.getInstance();
                        notifyItemRemoved(position);
                        mLLTrialExpireView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
