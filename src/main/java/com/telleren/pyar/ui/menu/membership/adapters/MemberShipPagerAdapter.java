/*
 * Supplies the pages of a membership ViewPager, each inflated from one layout with an image, a
 * header and a footer taken from parallel arrays at the page's index. The page count comes from
 * the image array alone. For every view type except BASIC, the header of the first page greets the
 * member by first name. Pages are added to the container on creation and removed on destruction,
 * and a page's view itself serves as its key object.
 */
package com.telleren.pyar.ui.menu.membership.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

public class MemberShipPagerAdapter extends PagerAdapter {

    /**
     * Holds the image resources per page. Its length sets getCount, so the string and footer
     * arrays must have at least as many entries, or instantiateItem indexes past their end.
     */
    private final TypedArray memberShipViewImages;
    private final String[] memberShipViewStrings;
    private final String[] memberShipFooterViews;
    private final ConstantVariables.premiumViewType premiumViewType;
    private final Context context;
    private final SessionManager sessionManager;

    public MemberShipPagerAdapter(Context context, TypedArray memberShipViewImages, String[] memberShipViewStrings, String[] memberShipFooterViews, ConstantVariables.premiumViewType premiumViewType) {
        this.context = context;
        this.memberShipViewImages = memberShipViewImages;
        this.memberShipViewStrings = memberShipViewStrings;
        this.premiumViewType = premiumViewType;
        this.memberShipFooterViews = memberShipFooterViews;
        sessionManager = new SessionManager(context);
    }

    @Override
    public int getCount() {
        // A null image array yields zero pages, so instantiateItem is never asked for a page.
        return memberShipViewImages == null ? 0 : memberShipViewImages.length();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.premium_crown, container, false);
        ImageView imageView = view.findViewById(R.id.iv_image);
        TextView tvPremiumHeader = view.findViewById(R.id.tv_header);
        TextView tvPremiumFooter = view.findViewById(R.id.tv_footor);
        // getResourceId returns the fallback 0 when the entry is not a resource. Any failure in
        // the lookup also falls back to 0, which leaves the image without a drawable.
        try {
            imageView.setImageResource(memberShipViewImages.getResourceId(position, 0));
        } catch (Throwable ex) {
            imageView.setImageResource(0);
        }
        tvPremiumFooter.setText(memberShipFooterViews[position]);
        // A null view type makes this switch throw NullPointerException. For every case but BASIC,
        // page 0 joins the first string, a space, the member's first name and an exclamation mark,
        // so "Welcome" with first name X gives "Welcome X!". Other pages use their string as is.
        switch (premiumViewType) {
            case BASIC:
                tvPremiumHeader.setText(memberShipViewStrings[position]);
                break;
            case TRIAL:
                if (position == 0) {
                    tvPremiumHeader.setText(memberShipViewStrings[0] + " " + sessionManager.getMemberFirstName() + "!");
                } else {
                    tvPremiumHeader.setText(memberShipViewStrings[position]);
                }
                break;
            case PREMIUM_NON_RECURRING:
                if (position == 0) {
                    tvPremiumHeader.setText(memberShipViewStrings[0] + " " + sessionManager.getMemberFirstName() + "!");
                } else {
                    tvPremiumHeader.setText(memberShipViewStrings[position]);
                }
                break;
            case PREMIUM_PURCHASED:
                if (position == 0) {
                    tvPremiumHeader.setText(memberShipViewStrings[0] + " " + sessionManager.getMemberFirstName() + "!");
                } else {
                    tvPremiumHeader.setText(memberShipViewStrings[position]);
                }
                break;
            case PREMIUM_RECURRING:
                if (position == 0) {
                    tvPremiumHeader.setText(memberShipViewStrings[0] + " " + sessionManager.getMemberFirstName() + "!");
                } else {
                    tvPremiumHeader.setText(memberShipViewStrings[position]);
                }
                break;
            case PREMIUM_GRACE_PERIOD:
                if (position == 0) {
                    tvPremiumHeader.setText(memberShipViewStrings[0] + " " + sessionManager.getMemberFirstName() + "!");
                } else {
                    tvPremiumHeader.setText(memberShipViewStrings[position]);
                }
                break;
        }
        // The view is added to the container and returned as the key, which isViewFromObject
        // matches by identity.
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the inflated page view, which is removed here after a cast to
        // LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
