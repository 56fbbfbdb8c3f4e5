/*
 * Supplies the pages of a circular view pager over MemberPhotoModel items. The fragment manager
 * and item list go to BaseCircularViewPagerAdapter. Its getFragmentForItem hook is answered here
 * by building a MemeViewPagerItemFragment for the item, using the context, full-screen listener
 * and scale type fixed at construction.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.telleren.pyar.models.common.MemberPhotoModel;
import com.telleren.pyar.ui.profile.self.viewprofile.fragments.MemeViewPagerItemFragment;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.FullScreenListener;

import java.util.List;

public class MemeCircularViewPagerAdapter
        extends BaseCircularViewPagerAdapter<MemberPhotoModel> {

    private final Context mContext;

    /**
     * Passed unchanged to every page fragment this adapter creates.
     */
    private final int mImageScaleType;

    private final FullScreenListener fullScreenListener;

    public MemeCircularViewPagerAdapter(

            final Context context, final FullScreenListener ProfilePhotoSelected, final FragmentManager fragmentManager,
            final List<MemberPhotoModel> data,

            final int imageScaleType

    ) {
        super(

                fragmentManager,
                data
        );

        mContext = context;

        mImageScaleType = imageScaleType;

        fullScreenListener = ProfilePhotoSelected;
    }

    @Override
    protected Fragment getFragmentForItem(final MemberPhotoModel item) {
        return new MemeViewPagerItemFragment(

                mContext,
                fullScreenListener,
                item,
                mImageScaleType
        );
    }
}
