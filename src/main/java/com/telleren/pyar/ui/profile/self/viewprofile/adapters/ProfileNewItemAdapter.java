/*
 * Renders IconInfoModel entries, with the itemType fixed at construction choosing both the row
 * layout and how each row is bound. TROPHIES rows show an icon and a name. The other types show
 * either the question text, when a model's status is false, or a coloured type-and-value line
 * built as spans by bindContentView or bindAboutHimHer. Taps go to OnProfileItemClickListener.
 * They are guarded either by disabling the tapped view for 800 ms or by the shared mLastClickTime,
 * which drops taps less than 1000 ms apart.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.models.common.IconInfoModel;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import java.util.List;

public class ProfileNewItemAdapter extends RecyclerView.Adapter<ProfileNewItemAdapter.MyViewHolder> {
    private Context context;
    private List<IconInfoModel> lstIconInfoModel;
    /**
     * Decides the layout and the binding branch for every row. The adapter never changes it, so
     * one instance serves one kind of list.
     */
    private ConstantVariables.ProfileItemType itemType;
    /**
     * Read only in the BASIC_INFO branch, where any value other than SELF_PROFILE makes unanswered
     * rows not clickable.
     */
    private ConstantVariables.ProfileItemType profileType;
    private OnProfileItemClickListener onProfileItemClickListener;
    /**
     * Elapsed-realtime of the last accepted value-row tap. It is shared by all rows, so a tap on
     * any row within 1000 ms of the previous accepted one is dropped.
     */
    private long mLastClickTime = 0;

    public ProfileNewItemAdapter(Context mContext, List<IconInfoModel> lstIconInfoModel, ConstantVariables.ProfileItemType mItemType, ConstantVariables.ProfileItemType mProfileType, OnProfileItemClickListener mOnProfileItemClickListener) {
        this.context = mContext;
        this.lstIconInfoModel = lstIconInfoModel;
        this.itemType = mItemType;
        this.profileType = mProfileType;
        this.onProfileItemClickListener = mOnProfileItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        MyViewHolder mViewHolder;
        // viewType is ignored, so every row in one adapter gets the same layout, chosen only by
        // itemType.
        switch (itemType) {
            case TROPHIES:
                View view = inflater.inflate(R.layout.inflator_icon_info_layout, parent, false);
                mViewHolder = new MyViewHolder(view);
                break;
            default:
                View layoutType2 = inflater.inflate(R.layout.profile_item_cell, parent, false);
                mViewHolder = new MyViewHolder(layoutType2);
                break;
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Item types with no case below, SELF_PROFILE among them, leave the row as inflated.
        switch (itemType) {
            // Status picks the label colour: black when true, the unselected colour when false.
            case TROPHIES:
                holder.ImgDetailImageView.setImageResource(lstIconInfoModel.get(holder.getAdapterPosition()).getImage());
                holder.ImgDetailTextView.setText(lstIconInfoModel.get(holder.getAdapterPosition()).getName());
                holder.ImgDetailTextView.setTextColor(context.getResources().getColor((lstIconInfoModel.get(holder.getAdapterPosition()).getStatus()) ? R.color.black : R.color.reg_unsel_edittext_color));
                // With no listener, the image gets no click handler. With one, the image is
                // disabled for 800 ms after a tap, so a double tap sends a single event.
                if (onProfileItemClickListener != null) {
                    holder.ImgDetailImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            v.setEnabled(false);
                            // Position and model are read again at click time through
                            // getAdapterPosition, so they follow the row if it has moved since
                            // binding.
                            onProfileItemClickListener.onItemClick(holder.getAdapterPosition(), lstIconInfoModel.get(holder.getAdapterPosition()));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    v.setEnabled(true);
                                }
                            }, 800);
                        }
                    });
                }
                break;
            case BASIC_INFO:
                final IconInfoModel basicInfoModel = lstIconInfoModel.get(holder.getAdapterPosition());
                // A true status means the question has an answer, so the value line is shown in
                // place of the question.
                if (basicInfoModel.getStatus()) {
                    holder.mTVItemQues.setVisibility(View.GONE);
                    holder.mRLItemValue.setVisibility(View.VISIBLE);
                    bindContentView(basicInfoModel, holder);
                } else {
                    holder.mTVItemQues.setText(basicInfoModel.getQstn());
                    holder.mRLItemValue.setVisibility(View.GONE);
                    holder.mTVItemQues.setVisibility(View.VISIBLE);
                    // Only SELF_PROFILE lets unanswered basic-info rows be tapped. For any other
                    // profileType the listener is removed, so a recycled row cannot keep one.
                    if (profileType == ConstantVariables.ProfileItemType.SELF_PROFILE) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                // Status is checked again at click time, so a model marked
                                // answered after binding no longer fires the listener from this
                                // handler.
                                if (!basicInfoModel.getStatus()) {
                                    v.setEnabled(false);
                                    if (onProfileItemClickListener != null) {
                                        onProfileItemClickListener.onItemClick(holder.getAdapterPosition(), basicInfoModel);

                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            v.setEnabled(true);
                                        }
                                    }, 800);
                                }

                            }
                        });

                    } else {
                        holder.itemView.setOnClickListener(null);
                    }
                }
                break;
            // MORE_QUESTS and MATCH_PREFERE bind as BASIC_INFO does, except that unanswered rows
            // are clickable whatever the profileType.
            case MORE_QUESTS:
                final IconInfoModel moreQuesModel = lstIconInfoModel.get(holder.getAdapterPosition());
                if (moreQuesModel.getStatus()) {
                    holder.mTVItemQues.setVisibility(View.GONE);
                    holder.mRLItemValue.setVisibility(View.VISIBLE);
                    bindContentView(moreQuesModel, holder);
                } else {
                    holder.mTVItemQues.setText(moreQuesModel.getQstn());
                    holder.mRLItemValue.setVisibility(View.GONE);
                    holder.mTVItemQues.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            if (!moreQuesModel.getStatus()) {
                                v.setEnabled(false);
                                if (onProfileItemClickListener != null) {
                                    onProfileItemClickListener.onItemClick(holder.getAdapterPosition(), moreQuesModel);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        v.setEnabled(true);
                                    }
                                }, 800);

                            }
                        }
                    });
                }
                break;
            case MATCH_PREFERE:
                final IconInfoModel matchModel = lstIconInfoModel.get(holder.getAdapterPosition());
                if (matchModel.getStatus()) {
                    holder.mTVItemQues.setVisibility(View.GONE);
                    holder.mRLItemValue.setVisibility(View.VISIBLE);
                    bindContentView(matchModel, holder);
                } else {
                    holder.mTVItemQues.setText(matchModel.getQstn());
                    holder.mRLItemValue.setVisibility(View.GONE);
                    holder.mTVItemQues.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            if (!matchModel.getStatus()) {
                                v.setEnabled(false);
                                if (onProfileItemClickListener != null) {
                                    onProfileItemClickListener.onItemClick(holder.getAdapterPosition(), matchModel);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        v.setEnabled(true);
                                    }
                                }, 800);
                            }
                        }
                    });
                }
                break;
            // The two about types skip the question view and always show the value line, which
            // bindAboutHimHer builds without setting any click listener.
            case ABOUTHIMHER:
                final IconInfoModel aboutHimHer = lstIconInfoModel.get(holder.getAdapterPosition());
                holder.mTVItemQues.setVisibility(View.GONE);
                holder.mRLItemValue.setVisibility(View.VISIBLE);
                bindAboutHimHer(aboutHimHer, holder);
                break;
            case MOREABOUTHIMHER:
                final IconInfoModel moreHimHer = lstIconInfoModel.get(holder.getAdapterPosition());
                holder.mTVItemQues.setVisibility(View.GONE);
                holder.mRLItemValue.setVisibility(View.VISIBLE);
                bindAboutHimHer(moreHimHer, holder);
                break;
        }
    }

    private void bindAboutHimHer(final IconInfoModel iconInfoModel, MyViewHolder holder) {
        // A non-positive image id leaves the icon as it was. Unlike bindContentView, there is no
        // else that clears it.
        if (iconInfoModel.getImage() > 0) {
            holder.mIVItemImage.setImageDrawable(context.getResources().getDrawable(iconInfoModel.getImage()));
        }
        // Single-value form, used only when there is no colour list and a name exists: the type in
        // the disabled colour, then the name in the model's colour or a fixed fallback colour. If
        // neither this nor the list form applies, for example an empty list with an empty name,
        // the value text and its visibility are left as they were.
        if (iconInfoModel.getLstColorTxt() == null && !Utilities.isStringNullOrEmpty(iconInfoModel.getName())) {
            Spannable wordtoSpan = new SpannableString(iconInfoModel.getType());
            wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_disable)), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTVItemValue.setText(wordtoSpan);
            Spannable wrdSpan = new SpannableString(iconInfoModel.getName());
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // model colours must be in a form it accepts, such as #RRGGBB.
            wrdSpan.setSpan(new ForegroundColorSpan(Color.parseColor((!Utilities.isStringNullOrEmpty(iconInfoModel.getColor())) ? iconInfoModel.getColor() : "#454545")), 0, wrdSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTVItemValue.append(wrdSpan);
            holder.mTVItemValue.setVisibility(View.VISIBLE);
        } else if (iconInfoModel.getLstColorTxt() != null && iconInfoModel.getLstColorTxt().size() > 0) {
            Spannable wordtoSpan = new SpannableString(iconInfoModel.getType());
            wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.self_profile_common_header)), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTVItemValue.setText(wordtoSpan);
            for (int i = 0; i < iconInfoModel.getLstColorTxt().size(); i++) {
                Spannable wrdSpan = new SpannableString(iconInfoModel.getLstColorTxt().get(i).getTxt());
                wrdSpan.setSpan(new ForegroundColorSpan(Color.parseColor((!Utilities.isStringNullOrEmpty(iconInfoModel.getLstColorTxt().get(i).getColor())) ? iconInfoModel.getLstColorTxt().get(i).getColor() : "#838282")), 0, wrdSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTVItemValue.append(wrdSpan);
                // The comma is skipped after the last entry, so a one-entry list shows no
                // separator.
                if (i != iconInfoModel.getLstColorTxt().size() - 1) {
                    holder.mTVItemValue.append(", ");
                }
            }
            holder.mTVItemValue.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows "type name" followed by an edit pencil icon. When name is null or empty, the text is
     * cleared and no click listener is set, but the value view is still made visible.
     */
    private void bindContentView(final IconInfoModel item, final MyViewHolder holder) {
        // The else clears the icon, so a recycled row does not show the previous item's image.
        if (item.getImage() > 0) {
            holder.mIVItemImage.setImageDrawable(context.getResources().getDrawable(item.getImage()));
        } else {
            holder.mIVItemImage.setImageDrawable(null);
        }
        if (!Utilities.isStringNullOrEmpty(item.getName())) {
            // The type and the name get separate colour spans over their own ranges: the type from
            // 0 to its length, the name from there to the end of both.
            SpannableStringBuilder mSSB = new SpannableStringBuilder();
            String type = item.getType();
            String name = item.getName();
            mSSB.append(type);
            mSSB.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_disable)), 0, type.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSSB.append(name);
            mSSB.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.self_profile_common_header)), type.length(), type.length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The padding holds the pencil icon. With L as the type length plus the name length,
            // the ImageSpan covers L+4 to L+7, replacing the last space before ## and both #
            // marks. Example: an 8-character type and a 3-character name give L 11 and the icon
            // over 15 to 18, with four spaces before it and two after.
            mSSB.append("     ##  ");
            Drawable image = context.getResources().getDrawable(R.drawable.pso_edit_pencil);
            // The drawable needs bounds before ImageSpan can draw it, so it is sized to _17sdp
            // square here.
            image.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen._17sdp), (int) context.getResources().getDimension(R.dimen._17sdp));
            mSSB.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BOTTOM), type.length() + name.length() + 4, type.length() + name.length() + 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTVItemValue.setText(mSSB, TextView.BufferType.SPANNABLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the question rows, this guard leaves the view enabled and only drops
                    // early taps.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (onProfileItemClickListener != null) {
                        onProfileItemClickListener.onItemClick(holder.getAdapterPosition(), item);

                    }
                }
            });
        } else {
            // Clearing the text keeps a recycled row from showing the previous value.
            holder.mTVItemValue.setText(null);
        }
        holder.mTVItemValue.setVisibility(View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        return lstIconInfoModel.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIVItemImage;
        TextView mTVItemQues;
        RelativeLayout mRLItemValue;
        TextView mTVItemValue;
        ImageView ImgDetailImageView;
        TextView ImgDetailTextView;

        /**
         * Looks up all six views by ID whichever layout was inflated, and findViewById leaves a
         * field null when its ID is not in that layout. TROPHIES binding reads only the ImgDetail
         * pair, and the other branches read only the remaining four.
         */
        public MyViewHolder(View mViewLayout) {
            super(mViewLayout);
            mIVItemImage = mViewLayout.findViewById(R.id.iv_item_image);
            mTVItemQues = mViewLayout.findViewById(R.id.tv_inflate_ques);
            mRLItemValue = mViewLayout.findViewById(R.id.rl_inflate_item);
            mTVItemValue = mViewLayout.findViewById(R.id.tv_inflate_item);
            ImgDetailImageView = mViewLayout.findViewById(R.id.inflator_image_info_iv);
            ImgDetailTextView = mViewLayout.findViewById(R.id.inflator_image_info_tv);
        }
    }

    /**
     * Receives the adapter position and the model of the tapped row.
     */
    public interface OnProfileItemClickListener {
        void onItemClick(int pos, IconInfoModel iconInfoModel);

    }

}
