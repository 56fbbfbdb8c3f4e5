/*
 * Binds the views of a profile fragment's inflated layout to that fragment's view fields and
 * clears them again. The constructor finds each resource id under the source view and assigns it
 * to one field of the target. Utils reports a view that is absent or of the wrong class by
 * throwing IllegalStateException, naming the quoted field in the message. unbind undoes every
 * assignment and drops the target reference. The binding is therefore good for one bind-unbind
 * cycle on one layout, and the fragment's fields hold usable views only between the two calls.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.CustomScrollView;
import com.telleren.pyar.constants.FlowLayout;
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.ClickableViewPager;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ButterKnife's Unbinder, so the object that created this binding can later release the
 * views through unbind without knowing the fragment's field list.
 */
public class SelfProfileNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null is what marks the binding as
   * cleared, and unbind checks for that.
   */
  private SelfProfileNewFragment target;

  /**
   * The constructor runs on the UI thread, with source set to the root of the fragment's inflated
   * layout. Lookups run in order. If one throws, the fragment keeps the fields assigned before it,
   * and the rest stay unset.
   */
  @UiThread
  public SelfProfileNewFragment_ViewBinding(SelfProfileNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both looks up the view and casts it. If the layout declares a
    // different class for this id, binding fails here with the field name in the message, not
    // later at the first use.
    target.mSRLProfile = Utils.findRequiredViewAsType(source, R.id.swrl_profile, "field 'mSRLProfile'", SwipeRefreshLayout.class);
    target.mScroolView = Utils.findRequiredViewAsType(source, R.id.tv_Latout_scrool, "field 'mScroolView'", CustomScrollView.class);
    target.mRLProfile = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRLProfile'", RelativeLayout.class);
    // ClickableViewPager, like CustomScrollView, is a project class. The layout must declare
    // exactly a class the cast accepts, or this line throws.
    target.mCVProfile = Utils.findRequiredViewAsType(source, R.id.cvp_sp_image_slider, "field 'mCVProfile'", ClickableViewPager.class);
    target.mIVVerifiedStatus = Utils.findRequiredViewAsType(source, R.id.iv_verified_status, "field 'mIVVerifiedStatus'", ImageView.class);
    target.mIVMenu = Utils.findRequiredViewAsType(source, R.id.iv_sp_menu, "field 'mIVMenu'", ImageView.class);
    target.mTVNameAge = Utils.findRequiredViewAsType(source, R.id.tv_sp_match_name_age_hight, "field 'mTVNameAge'", TextView.class);
    target.mTVLocation = Utils.findRequiredViewAsType(source, R.id.tv_sp_match_location, "field 'mTVLocation'", TextView.class);
    // This container is bound along with the profile picture and the eight numbered picture views
    // below it. Each is a separate required lookup, so removing any one id from the layout breaks
    // binding.
    target.mRLAllImageViews = Utils.findRequiredViewAsType(source, R.id.rl_all_images, "field 'mRLAllImageViews'", RelativeLayout.class);
    target.mIVProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'mIVProfilePic'", ImageView.class);
    target.mIVPicOne = Utils.findRequiredViewAsType(source, R.id.iv_pic_one, "field 'mIVPicOne'", ImageView.class);
    target.mIVPicTwo = Utils.findRequiredViewAsType(source, R.id.iv_pic_two, "field 'mIVPicTwo'", ImageView.class);
    target.mIVPicThree = Utils.findRequiredViewAsType(source, R.id.iv_pic_three, "field 'mIVPicThree'", ImageView.class);
    target.mIVPicFour = Utils.findRequiredViewAsType(source, R.id.iv_pic_four, "field 'mIVPicFour'", ImageView.class);
    target.mIVPicFive = Utils.findRequiredViewAsType(source, R.id.iv_pic_five, "field 'mIVPicFive'", ImageView.class);
    target.mIVPicSix = Utils.findRequiredViewAsType(source, R.id.iv_pic_six, "field 'mIVPicSix'", ImageView.class);
    target.mIVPicSeven = Utils.findRequiredViewAsType(source, R.id.iv_pic_seven, "field 'mIVPicSeven'", ImageView.class);
    target.mIVPicEight = Utils.findRequiredViewAsType(source, R.id.iv_pic_eight, "field 'mIVPicEight'", ImageView.class);
    // The RecyclerViews bound here and below are only located. No adapter or layout manager is set
    // in this class, so the fragment must configure them before they show anything.
    target.mRVTrophies = Utils.findRequiredViewAsType(source, R.id.rv_trophies, "field 'mRVTrophies'", RecyclerView.class);
    // findRequiredView does no cast beyond View. Any widget class with this id is accepted, and
    // the field is treated only as a plain View.
    target.mViewSelfie = Utils.findRequiredView(source, R.id.view_empty_selfie, "field 'mViewSelfie'");
    target.mLLTakeSelfie = Utils.findRequiredViewAsType(source, R.id.ll_take_selfie, "field 'mLLTakeSelfie'", LinearLayout.class);
    // The describe block spans ten ids, from here through the likes list. The favorite block and
    // the strongly block that follow use the same ten-id shape with their own ids. Keep the three
    // blocks parallel when editing the layout.
    target.mCVEmptySelfDescribe = Utils.findRequiredViewAsType(source, R.id.cv_empty_self_describre, "field 'mCVEmptySelfDescribe'", RelativeLayout.class);
    // Like every other lookup, this is required. The view must exist in the layout even when the
    // section it belongs to is hidden, or binding throws.
    target.mTVEmptyDescribeHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_describre, "field 'mTVEmptyDescribeHeader'", TextView.class);
    target.mLLWriteDesribe = Utils.findRequiredViewAsType(source, R.id.ll_write_desribe, "field 'mLLWriteDesribe'", LinearLayout.class);
    // The border is bound as a plain View, as are the favorite, strongly, personality and hobbies
    // borders. Any widget class works for these ids.
    target.mDescribeBorder = Utils.findRequiredView(source, R.id.view_describe_border, "field 'mDescribeBorder'");
    target.mRLFilledDescribe = Utils.findRequiredViewAsType(source, R.id.rl_filled_describe, "field 'mRLFilledDescribe'", RelativeLayout.class);
    target.mTVDescribeHeader = Utils.findRequiredViewAsType(source, R.id.tv_describe_header, "field 'mTVDescribeHeader'", TextView.class);
    target.mTVDescribeContent = Utils.findRequiredViewAsType(source, R.id.tv_describe_content, "field 'mTVDescribeContent'", TextView.class);
    target.mLLDescribeLikes = Utils.findRequiredViewAsType(source, R.id.ll_describe_likes_view, "field 'mLLDescribeLikes'", LinearLayout.class);
    target.mTVDescribeLikesCnt = Utils.findRequiredViewAsType(source, R.id.tv_describe_likes_cnt, "field 'mTVDescribeLikesCnt'", TextView.class);
    target.mRVDescribeLikes = Utils.findRequiredViewAsType(source, R.id.rv_describe_likes, "field 'mRVDescribeLikes'", RecyclerView.class);
    // The favorite block starts here. Its fields are spelled mRLFilledfavorite and
    // mLLfavoriteLikes, with a lowercase f. Those exact names must match the fragment's
    // declarations and the lines that clear them in unbind.
    target.mCVEmptySelfFavorite = Utils.findRequiredViewAsType(source, R.id.cv_empty_self_favorite, "field 'mCVEmptySelfFavorite'", RelativeLayout.class);
    target.mTVEmptyFavoriteHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_favorite, "field 'mTVEmptyFavoriteHeader'", TextView.class);
    target.mLLWriteFavorite = Utils.findRequiredViewAsType(source, R.id.ll_write_favorite, "field 'mLLWriteFavorite'", LinearLayout.class);
    target.mFavoriteBorder = Utils.findRequiredView(source, R.id.view_favorite_border, "field 'mFavoriteBorder'");
    target.mRLFilledfavorite = Utils.findRequiredViewAsType(source, R.id.rl_filled_favorite, "field 'mRLFilledfavorite'", RelativeLayout.class);
    target.mTVFavoriteHeader = Utils.findRequiredViewAsType(source, R.id.tv_favorite_header, "field 'mTVFavoriteHeader'", TextView.class);
    target.mTVFavoriteContent = Utils.findRequiredViewAsType(source, R.id.tv_favorite_content, "field 'mTVFavoriteContent'", TextView.class);
    target.mLLfavoriteLikes = Utils.findRequiredViewAsType(source, R.id.ll_favorite_likes_view, "field 'mLLfavoriteLikes'", LinearLayout.class);
    target.mTVFavoriteLikesCnt = Utils.findRequiredViewAsType(source, R.id.tv_favorite_likes_cnt, "field 'mTVFavoriteLikesCnt'", TextView.class);
    target.mRVFavoriteLikes = Utils.findRequiredViewAsType(source, R.id.rv_favorite_likes, "field 'mRVFavoriteLikes'", RecyclerView.class);
    // The strongly block starts here and follows the same ten-id shape as the describe block. Its
    // ids are cv_empty_strongly and tv_empty_strongly, which lack the self infix that the describe
    // and favorite ids carry.
    target.mCVEmptySelfStrongly = Utils.findRequiredViewAsType(source, R.id.cv_empty_strongly, "field 'mCVEmptySelfStrongly'", RelativeLayout.class);
    target.mTVEmptyStronglyHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_strongly, "field 'mTVEmptyStronglyHeader'", TextView.class);
    target.mLLWriteStrongly = Utils.findRequiredViewAsType(source, R.id.ll_write_strongly, "field 'mLLWriteStrongly'", LinearLayout.class);
    target.mStronglyBorder = Utils.findRequiredView(source, R.id.view_strongly_border, "field 'mStronglyBorder'");
    target.mRLFilledStrongly = Utils.findRequiredViewAsType(source, R.id.rl_filled_strongly, "field 'mRLFilledStrongly'", RelativeLayout.class);
    target.mTVStronglyHeader = Utils.findRequiredViewAsType(source, R.id.tv_strongly_header, "field 'mTVStronglyHeader'", TextView.class);
    target.mTVStronglyContent = Utils.findRequiredViewAsType(source, R.id.tv_strongly_content, "field 'mTVStronglyContent'", TextView.class);
    target.mLLStronglyLikes = Utils.findRequiredViewAsType(source, R.id.ll_strongly_likes_view, "field 'mLLStronglyLikes'", LinearLayout.class);
    target.mTVStronglyLikesCnt = Utils.findRequiredViewAsType(source, R.id.tv_strongly_likes_cnt, "field 'mTVStronglyLikesCnt'", TextView.class);
    target.mRVStronglyLikes = Utils.findRequiredViewAsType(source, R.id.rv_strongly_likes, "field 'mRVStronglyLikes'", RecyclerView.class);
    // The personality and hobbies blocks each bind six ids. They have a text view where the other
    // blocks have a write row, and a FlowLayout where the other blocks have a content text and
    // likes views.
    target.mCVEmptySelfPersonality = Utils.findRequiredViewAsType(source, R.id.cv_empty_personality, "field 'mCVEmptySelfPersonality'", RelativeLayout.class);
    target.mTVAddPersonality = Utils.findRequiredViewAsType(source, R.id.tv_add_personality, "field 'mTVAddPersonality'", TextView.class);
    target.mPersonalityBorder = Utils.findRequiredView(source, R.id.view_personality_border, "field 'mPersonalityBorder'");
    target.mRLFilledPersonality = Utils.findRequiredViewAsType(source, R.id.rl_filled_personality, "field 'mRLFilledPersonality'", RelativeLayout.class);
    target.mTVPersonalityHeader = Utils.findRequiredViewAsType(source, R.id.tv_personality_header, "field 'mTVPersonalityHeader'", TextView.class);
    // FlowLayout is a project class from the constants package. The cast succeeds only if the
    // layout uses that class or a subclass for fl_personality, and the same holds for fl_hobbies
    // below.
    target.mFLPersonality = Utils.findRequiredViewAsType(source, R.id.fl_personality, "field 'mFLPersonality'", FlowLayout.class);
    target.mCvEmptySelfHobbies = Utils.findRequiredViewAsType(source, R.id.cv_empty_hobbies, "field 'mCvEmptySelfHobbies'", RelativeLayout.class);
    target.mTVAddHobbies = Utils.findRequiredViewAsType(source, R.id.tv_add_hobbies, "field 'mTVAddHobbies'", TextView.class);
    target.mHobbiesBorder = Utils.findRequiredView(source, R.id.view_hobbies_border, "field 'mHobbiesBorder'");
    target.mRLFilledHobbies = Utils.findRequiredViewAsType(source, R.id.rl_filled_hobbies, "field 'mRLFilledHobbies'", RelativeLayout.class);
    target.mTVHobbiesHeader = Utils.findRequiredViewAsType(source, R.id.tv_hobbies_header, "field 'mTVHobbiesHeader'", TextView.class);
    target.mFLHobbies = Utils.findRequiredViewAsType(source, R.id.fl_hobbies, "field 'mFLHobbies'", FlowLayout.class);
    // The basics and more-questions lists, the two icon views and the preferred list are bound one
    // after another. Each is required like the rest, so an id that exists only in some layout
    // variants breaks binding for the variants that lack it.
    target.mRVBasicsInfo = Utils.findRequiredViewAsType(source, R.id.rv_basics, "field 'mRVBasicsInfo'", RecyclerView.class);
    target.mRVMoreQuestions = Utils.findRequiredViewAsType(source, R.id.rv_more_questions, "field 'mRVMoreQuestions'", RecyclerView.class);
    target.mIVMatchPrefGotIcon = Utils.findRequiredViewAsType(source, R.id.iv_sp_match_preference, "field 'mIVMatchPrefGotIcon'", ImageView.class);
    target.mIVMoreQuesGotIcon = Utils.findRequiredViewAsType(source, R.id.iv_sp_more_questions, "field 'mIVMoreQuesGotIcon'", ImageView.class);
    target.mTVYourPreferredItem = Utils.findRequiredViewAsType(source, R.id.tv_your_preferred_item, "field 'mTVYourPreferredItem'", TextView.class);
    target.mRVYourPreffered = Utils.findRequiredViewAsType(source, R.id.rv_your_preferred, "field 'mRVYourPreffered'", RecyclerView.class);
    // The three edit icons cover the describe, favorites and strongly sections only. No edit icon
    // is bound here for personality or hobbies.
    target.mIVEditDescribe = Utils.findRequiredViewAsType(source, R.id.iv_edit_describe, "field 'mIVEditDescribe'", ImageView.class);
    target.mIVEditFavorites = Utils.findRequiredViewAsType(source, R.id.iv_edit_favorites, "field 'mIVEditFavorites'", ImageView.class);
    target.mIVEditStrongly = Utils.findRequiredViewAsType(source, R.id.iv_edit_strongly, "field 'mIVEditStrongly'", ImageView.class);
    // GifImageView comes from the pl.droidsonroids.gif library. Its id must be in the same layout
    // as the profile views, because all lookups start from the single source view.
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gif_loader, "field 'mGifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local, then the field is set to null before the views are cleared.
    // The binding counts as cleared even while the following lines are still running.
    SelfProfileNewFragment target = this.target;
    // Calling unbind a second time, or after the target was cleared, throws rather than failing
    // silently. Callers must invoke it exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order the constructor assigned them. Any field added to
    // the constructor needs a matching line here, or it keeps a reference to a detached view after
    // unbind.
    target.mSRLProfile = null;
    target.mScroolView = null;
    target.mRLProfile = null;
    target.mCVProfile = null;
    target.mIVVerifiedStatus = null;
    target.mIVMenu = null;
    target.mTVNameAge = null;
    target.mTVLocation = null;
    target.mRLAllImageViews = null;
    target.mIVProfilePic = null;
    target.mIVPicOne = null;
    target.mIVPicTwo = null;
    target.mIVPicThree = null;
    target.mIVPicFour = null;
    target.mIVPicFive = null;
    target.mIVPicSix = null;
    target.mIVPicSeven = null;
    target.mIVPicEight = null;
    target.mRVTrophies = null;
    target.mViewSelfie = null;
    target.mLLTakeSelfie = null;
    target.mCVEmptySelfDescribe = null;
    target.mTVEmptyDescribeHeader = null;
    target.mLLWriteDesribe = null;
    target.mDescribeBorder = null;
    target.mRLFilledDescribe = null;
    target.mTVDescribeHeader = null;
    target.mTVDescribeContent = null;
    target.mLLDescribeLikes = null;
    target.mTVDescribeLikesCnt = null;
    target.mRVDescribeLikes = null;
    target.mCVEmptySelfFavorite = null;
    target.mTVEmptyFavoriteHeader = null;
    target.mLLWriteFavorite = null;
    target.mFavoriteBorder = null;
    target.mRLFilledfavorite = null;
    target.mTVFavoriteHeader = null;
    target.mTVFavoriteContent = null;
    target.mLLfavoriteLikes = null;
    target.mTVFavoriteLikesCnt = null;
    target.mRVFavoriteLikes = null;
    target.mCVEmptySelfStrongly = null;
    target.mTVEmptyStronglyHeader = null;
    target.mLLWriteStrongly = null;
    target.mStronglyBorder = null;
    target.mRLFilledStrongly = null;
    target.mTVStronglyHeader = null;
    target.mTVStronglyContent = null;
    target.mLLStronglyLikes = null;
    target.mTVStronglyLikesCnt = null;
    target.mRVStronglyLikes = null;
    target.mCVEmptySelfPersonality = null;
    target.mTVAddPersonality = null;
    target.mPersonalityBorder = null;
    target.mRLFilledPersonality = null;
    target.mTVPersonalityHeader = null;
    target.mFLPersonality = null;
    target.mCvEmptySelfHobbies = null;
    target.mTVAddHobbies = null;
    target.mHobbiesBorder = null;
    target.mRLFilledHobbies = null;
    target.mTVHobbiesHeader = null;
    target.mFLHobbies = null;
    target.mRVBasicsInfo = null;
    target.mRVMoreQuestions = null;
    target.mIVMatchPrefGotIcon = null;
    target.mIVMoreQuesGotIcon = null;
    target.mTVYourPreferredItem = null;
    target.mRVYourPreffered = null;
    target.mIVEditDescribe = null;
    target.mIVEditFavorites = null;
    target.mIVEditStrongly = null;
    // This is the last field the constructor sets. After this line the fragment holds no view from
    // the bound layout.
    target.mGifImageView = null;
  }
}
