/*
 * Looks up each view in a profile screen's layout by resource id and stores it in the matching
 * field of a UserProfileNewActivity, then later sets all those fields back to null. The binding
 * keeps a reference to its activity from construction until unbind, and that reference is the only
 * state it holds. A constructor must run after the activity's layout is in place, since every
 * lookup is required and fails on a missing view. Unbind may be called once; a second call throws.
 */
package com.telleren.pyar.ui.profile.othersProfile.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.telleren.pyar.ui.profile.self.viewprofile.interfaces.ClickableViewPager;

/**
 * Implements butterknife's Unbinder, so the holder of this object can release the activity's view
 * fields through unbind without knowing which fields exist.
 */
public class UserProfileNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind treats null as the sign that
   * bindings were already cleared.
   */
  private UserProfileNewActivity target;

  /**
   * Must be called on the UI thread.
   */
  @UiThread
  public UserProfileNewActivity_ViewBinding(UserProfileNewActivity target) {
    // Uses the window's decor view as the search root, so every id below must be found somewhere
    // in the activity's whole window hierarchy. If the content view has not been set yet, the
    // first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Also for the UI thread; the source view may be any root that contains every id listed below.
   */
  @UiThread
  public UserProfileNewActivity_ViewBinding(UserProfileNewActivity target, View source) {
    // Stored before any lookup, so the reference is already held even if a later lookup throws
    // partway through.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the result to the
    // given class. A missing view or a wrong type throws an IllegalStateException, with the quoted
    // field description in its message. Lookups run in order, so a failure at one line leaves
    // earlier fields assigned and later ones untouched.
    target.mRLProfile = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRLProfile'", RelativeLayout.class);
    // The class check here is against the project's own ClickableViewPager type, so the layout
    // must declare that exact class (or a subclass) at this id.
    target.mCVProfile = Utils.findRequiredViewAsType(source, R.id.cvp_sp_image_slider, "field 'mCVProfile'", ClickableViewPager.class);
    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.iv_op_back_on_image, "field 'mIVBack'", LinearLayout.class);
    target.mIVVerfiedStatus = Utils.findRequiredViewAsType(source, R.id.iv_selfie_verify, "field 'mIVVerfiedStatus'", ImageView.class);
    // The same applies to CustomScrollView: a plain ScrollView at this id would fail the cast.
    target.mSVMatchProfile = Utils.findRequiredViewAsType(source, R.id.sv_match_profile, "field 'mSVMatchProfile'", CustomScrollView.class);
    target.mLLMatchBody = Utils.findRequiredViewAsType(source, R.id.others_profile_view_edit_ll, "field 'mLLMatchBody'", LinearLayout.class);
    target.mTVNameAge = Utils.findRequiredViewAsType(source, R.id.tv_sp_match_name_age_hight, "field 'mTVNameAge'", TextView.class);
    target.mTVPyarPerecent = Utils.findRequiredViewAsType(source, R.id.tv_pyar_perecent, "field 'mTVPyarPerecent'", TextView.class);
    target.mLastSeenStatusLayout = Utils.findRequiredViewAsType(source, R.id.ll_match_active_state, "field 'mLastSeenStatusLayout'", LinearLayout.class);
    target.mIVOnlineOffline = Utils.findRequiredViewAsType(source, R.id.iv_online_offline, "field 'mIVOnlineOffline'", ImageView.class);
    target.mTVOnlineOfflineStatus = Utils.findRequiredViewAsType(source, R.id.tv_match_active_state, "field 'mTVOnlineOfflineStatus'", TextView.class);
    target.mTVLocation = Utils.findRequiredViewAsType(source, R.id.tv_sp_match_location, "field 'mTVLocation'", TextView.class);
    // The RecyclerView fields are only located here; adapters and layout managers must be attached
    // by the activity itself.
    target.mRVTrophies = Utils.findRequiredViewAsType(source, R.id.rv_trophies, "field 'mRVTrophies'", RecyclerView.class);
    target.mTVAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_about_me, "field 'mTVAboutMe'", TextView.class);
    target.mLLAboutMeReminder = Utils.findRequiredViewAsType(source, R.id.ll_about_me_reminder, "field 'mLLAboutMeReminder'", LinearLayout.class);
    target.mTVAboutMeReminder = Utils.findRequiredViewAsType(source, R.id.tv_about_me_reminder, "field 'mTVAboutMeReminder'", TextView.class);
    target.mRVAboutMeInfo = Utils.findRequiredViewAsType(source, R.id.rv_about_me, "field 'mRVAboutMeInfo'", RecyclerView.class);
    // findRequiredView returns a plain View with no cast, so any widget type is accepted at this
    // id as long as it exists.
    target.mDescribeBorder = Utils.findRequiredView(source, R.id.view_describe_border, "field 'mDescribeBorder'");
    // Describe, favorite and strongly sections each bind the same group: a border view, a filled
    // container, header and content text, a liked row with icon and text, and a reminder row with
    // text. Any id renamed in one section's layout must be renamed here too.
    target.mRLFilledDescribe = Utils.findRequiredViewAsType(source, R.id.rl_filled_describe, "field 'mRLFilledDescribe'", RelativeLayout.class);
    target.mTVDescribeHeader = Utils.findRequiredViewAsType(source, R.id.tv_describe_header, "field 'mTVDescribeHeader'", TextView.class);
    target.mTVDescribeContent = Utils.findRequiredViewAsType(source, R.id.tv_describe_content, "field 'mTVDescribeContent'", TextView.class);
    target.mLLDescribeLiked = Utils.findRequiredViewAsType(source, R.id.ll_describe_liked, "field 'mLLDescribeLiked'", LinearLayout.class);
    target.mIVDescLiked = Utils.findRequiredViewAsType(source, R.id.iv_desc_liked, "field 'mIVDescLiked'", ImageView.class);
    target.mTVDescLiked = Utils.findRequiredViewAsType(source, R.id.tv_desc_liked, "field 'mTVDescLiked'", TextView.class);
    target.mLLDescReminder = Utils.findRequiredViewAsType(source, R.id.ll_describe_reminder, "field 'mLLDescReminder'", LinearLayout.class);
    target.mTVDescReminder = Utils.findRequiredViewAsType(source, R.id.tv_desc_reminder, "field 'mTVDescReminder'", TextView.class);
    // Favorite section, same shape as the describe section above.
    target.mFavoriteBorder = Utils.findRequiredView(source, R.id.view_favorite_border, "field 'mFavoriteBorder'");
    target.mRLFilledfavorite = Utils.findRequiredViewAsType(source, R.id.rl_filled_favorite, "field 'mRLFilledfavorite'", RelativeLayout.class);
    target.mTVFavoriteHeader = Utils.findRequiredViewAsType(source, R.id.tv_favorite_header, "field 'mTVFavoriteHeader'", TextView.class);
    target.mTVFavoriteContent = Utils.findRequiredViewAsType(source, R.id.tv_favorite_content, "field 'mTVFavoriteContent'", TextView.class);
    target.mLLfavoriteLiked = Utils.findRequiredViewAsType(source, R.id.ll_favorite_liked, "field 'mLLfavoriteLiked'", LinearLayout.class);
    target.mIVfavouriteLiked = Utils.findRequiredViewAsType(source, R.id.iv_favourite_liked, "field 'mIVfavouriteLiked'", ImageView.class);
    target.mTVFavoriteLiked = Utils.findRequiredViewAsType(source, R.id.tv_favorite_liked, "field 'mTVFavoriteLiked'", TextView.class);
    target.mLLFavoriteReminder = Utils.findRequiredViewAsType(source, R.id.ll_favorite_reminder, "field 'mLLFavoriteReminder'", LinearLayout.class);
    target.mTVFavoriteReminder = Utils.findRequiredViewAsType(source, R.id.tv_favorite_reminder, "field 'mTVFavoriteReminder'", TextView.class);
    // Strongly section, same shape again; the reminder field keeps its spelling as declared in the
    // activity.
    target.mStronglyBorder = Utils.findRequiredView(source, R.id.view_strongly_border, "field 'mStronglyBorder'");
    target.mRLFilledStrongly = Utils.findRequiredViewAsType(source, R.id.rl_filled_strongly, "field 'mRLFilledStrongly'", RelativeLayout.class);
    target.mTVStronglyHeader = Utils.findRequiredViewAsType(source, R.id.tv_strongly_header, "field 'mTVStronglyHeader'", TextView.class);
    target.mTVStronglyContent = Utils.findRequiredViewAsType(source, R.id.tv_strongly_content, "field 'mTVStronglyContent'", TextView.class);
    target.mLLStronglyLiked = Utils.findRequiredViewAsType(source, R.id.ll_strongly_liked, "field 'mLLStronglyLiked'", LinearLayout.class);
    target.mIVStronglyLiked = Utils.findRequiredViewAsType(source, R.id.iv_strongly_liked, "field 'mIVStronglyLiked'", ImageView.class);
    target.mTVStronglyLiked = Utils.findRequiredViewAsType(source, R.id.tv_strongly_liked, "field 'mTVStronglyLiked'", TextView.class);
    target.mLLStronglyReminder = Utils.findRequiredViewAsType(source, R.id.ll_strongly_reminder, "field 'mLLStronglyReminder'", LinearLayout.class);
    target.mTVStonglyReminder = Utils.findRequiredViewAsType(source, R.id.tv_strongly_reminder, "field 'mTVStonglyReminder'", TextView.class);
    // Personality and hobbies sections bind border, container, header, content and reminder, but
    // no liked row.
    target.mPersonalityBorder = Utils.findRequiredView(source, R.id.view_personality_border, "field 'mPersonalityBorder'");
    target.mRLFilledPersonality = Utils.findRequiredViewAsType(source, R.id.rl_filled_personality, "field 'mRLFilledPersonality'", RelativeLayout.class);
    target.mTVPersonalityHeader = Utils.findRequiredViewAsType(source, R.id.tv_personality_header, "field 'mTVPersonalityHeader'", TextView.class);
    target.mTVPersonalityContent = Utils.findRequiredViewAsType(source, R.id.tv_personality_content, "field 'mTVPersonalityContent'", TextView.class);
    target.mLLPersonalityReminder = Utils.findRequiredViewAsType(source, R.id.ll_personality_reminder, "field 'mLLPersonalityReminder'", LinearLayout.class);
    target.mTVPersonalityReminder = Utils.findRequiredViewAsType(source, R.id.tv_personality_reminder, "field 'mTVPersonalityReminder'", TextView.class);
    // Hobbies section, same five-part shape as personality.
    target.mHobbiesBorder = Utils.findRequiredView(source, R.id.view_hobbies_border, "field 'mHobbiesBorder'");
    target.mRLFilledHobbies = Utils.findRequiredViewAsType(source, R.id.rl_filled_hobbies, "field 'mRLFilledHobbies'", RelativeLayout.class);
    target.mTVHobbiesHeader = Utils.findRequiredViewAsType(source, R.id.tv_hobbies_header, "field 'mTVHobbiesHeader'", TextView.class);
    target.mTVHobbiesContent = Utils.findRequiredViewAsType(source, R.id.tv_hobbies_content, "field 'mTVHobbiesContent'", TextView.class);
    target.mLLHobbiesReminder = Utils.findRequiredViewAsType(source, R.id.ll_hobbies_reminder, "field 'mLLHobbiesReminder'", LinearLayout.class);
    target.mTVHobbiesReminder = Utils.findRequiredViewAsType(source, R.id.tv_hobbies_reminder, "field 'mTVHobbiesReminder'", TextView.class);
    // More-about-me block: a title, a list, a reminder row with text, and one plain view bound
    // without a type check.
    target.mTVMoreAboutme = Utils.findRequiredViewAsType(source, R.id.tv_more_about_me, "field 'mTVMoreAboutme'", TextView.class);
    target.mRVMoreAboutMeInfo = Utils.findRequiredViewAsType(source, R.id.rv_more_about_me, "field 'mRVMoreAboutMeInfo'", RecyclerView.class);
    target.mLLMoreAboutMeReminder = Utils.findRequiredViewAsType(source, R.id.ll_more_about_me_reminder, "field 'mLLMoreAboutMeReminder'", LinearLayout.class);
    target.mTvMoreAboutmeReminder = Utils.findRequiredViewAsType(source, R.id.tv_more_about_me_reminder, "field 'mTvMoreAboutmeReminder'", TextView.class);
    target.mViewmoreabt = Utils.findRequiredView(source, R.id.view_more_abt_her, "field 'mViewmoreabt'");
    // Floating header group: container, back arrow, name text and verified badge.
    target.mRLFloatLayout = Utils.findRequiredViewAsType(source, R.id.rl_float_layout, "field 'mRLFloatLayout'", RelativeLayout.class);
    target.mIVFloatBackArrow = Utils.findRequiredViewAsType(source, R.id.iv_float_back_arrow, "field 'mIVFloatBackArrow'", ImageView.class);
    target.mTVFloatMatchName = Utils.findRequiredViewAsType(source, R.id.tv_float_name, "field 'mTVFloatMatchName'", TextView.class);
    target.mIVFloatVerifiedBadge = Utils.findRequiredViewAsType(source, R.id.iv_float_verified_badge, "field 'mIVFloatVerifiedBadge'", ImageView.class);
    // The four action buttons are typed as ImageView, so each id must resolve to an ImageView or a
    // subclass of it.
    target.mFABFav = Utils.findRequiredViewAsType(source, R.id.fab_fav, "field 'mFABFav'", ImageView.class);
    target.mFABFlirt = Utils.findRequiredViewAsType(source, R.id.fab_flirt, "field 'mFABFlirt'", ImageView.class);
    target.mFABMsg = Utils.findRequiredViewAsType(source, R.id.fab_msg, "field 'mFABMsg'", ImageView.class);
    target.mFABMore = Utils.findRequiredViewAsType(source, R.id.fab_more, "field 'mFABMore'", ImageView.class);
    // The id string spelling here must match the layout resource exactly; the field name differs
    // from it.
    target.mGalleryImages = Utils.findRequiredViewAsType(source, R.id.gallert_images, "field 'mGalleryImages'", RecyclerView.class);
    // Bound as a plain View, so the layout may use any widget type at this id.
    target.mEmptyView = Utils.findRequiredView(source, R.id.tv_white_screen, "field 'mEmptyView'");
  }

  /**
   * CallSuper means a subclass that overrides unbind must also call this version, or the clearing
   * below is skipped.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target has been nulled.
    UserProfileNewActivity target = this.target;
    // A second call to unbind finds target null and throws here. For example, calling unbind in
    // both onDestroy and an earlier teardown path would fail on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so this binding no longer refers to the activity once
    // unbind returns.
    this.target = null;

    // Each field is set to null so the activity stops referring to the views; the views themselves
    // are not modified. After unbind, any activity code that reads these fields sees null, so such
    // code must not run after unbind.
    target.mRLProfile = null;
    target.mCVProfile = null;
    target.mIVBack = null;
    target.mIVVerfiedStatus = null;
    target.mSVMatchProfile = null;
    target.mLLMatchBody = null;
    target.mTVNameAge = null;
    target.mTVPyarPerecent = null;
    target.mLastSeenStatusLayout = null;
    target.mIVOnlineOffline = null;
    target.mTVOnlineOfflineStatus = null;
    target.mTVLocation = null;
    target.mRVTrophies = null;
    target.mTVAboutMe = null;
    target.mLLAboutMeReminder = null;
    target.mTVAboutMeReminder = null;
    target.mRVAboutMeInfo = null;
    target.mDescribeBorder = null;
    target.mRLFilledDescribe = null;
    target.mTVDescribeHeader = null;
    target.mTVDescribeContent = null;
    target.mLLDescribeLiked = null;
    target.mIVDescLiked = null;
    target.mTVDescLiked = null;
    target.mLLDescReminder = null;
    target.mTVDescReminder = null;
    target.mFavoriteBorder = null;
    target.mRLFilledfavorite = null;
    target.mTVFavoriteHeader = null;
    target.mTVFavoriteContent = null;
    target.mLLfavoriteLiked = null;
    target.mIVfavouriteLiked = null;
    target.mTVFavoriteLiked = null;
    target.mLLFavoriteReminder = null;
    target.mTVFavoriteReminder = null;
    target.mStronglyBorder = null;
    target.mRLFilledStrongly = null;
    target.mTVStronglyHeader = null;
    target.mTVStronglyContent = null;
    target.mLLStronglyLiked = null;
    target.mIVStronglyLiked = null;
    target.mTVStronglyLiked = null;
    target.mLLStronglyReminder = null;
    target.mTVStonglyReminder = null;
    target.mPersonalityBorder = null;
    target.mRLFilledPersonality = null;
    target.mTVPersonalityHeader = null;
    target.mTVPersonalityContent = null;
    target.mLLPersonalityReminder = null;
    target.mTVPersonalityReminder = null;
    target.mHobbiesBorder = null;
    target.mRLFilledHobbies = null;
    target.mTVHobbiesHeader = null;
    target.mTVHobbiesContent = null;
    target.mLLHobbiesReminder = null;
    target.mTVHobbiesReminder = null;
    target.mTVMoreAboutme = null;
    target.mRVMoreAboutMeInfo = null;
    target.mLLMoreAboutMeReminder = null;
    target.mTvMoreAboutmeReminder = null;
    target.mViewmoreabt = null;
    target.mRLFloatLayout = null;
    target.mIVFloatBackArrow = null;
    target.mTVFloatMatchName = null;
    target.mIVFloatVerifiedBadge = null;
    target.mFABFav = null;
    target.mFABFlirt = null;
    target.mFABMsg = null;
    target.mFABMore = null;
    target.mGalleryImages = null;
    // The last field cleared; the clearing list mirrors the lookup list one for one, so a field
    // added to one list needs adding to the other.
    target.mEmptyView = null;
  }
}
