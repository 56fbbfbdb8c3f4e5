/*
 * Shows a basic search form that edits the SearchViewModel kept in Singleton. onCreate binds the
 * views only when that model exists. It then gets the radius options, either from cached dropdown
 * data or from an asynchronous load, and only once they are present does
 * bindBasicSearchDetailsData build the age range bar, gender tabs and radius bar from the model's
 * values. The name, online and location controls, and touching the radius bar, open a premium or
 * trial dialog instead of editing anything. searchClick writes gender and age back to the model,
 * sets RESULT_OK and closes.
 */
package com.telleren.pyar.ui.search.basicsearch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.constants.customRangeSeekbar.RangeSeekBar;
import com.telleren.pyar.constants.customseekbar.IndicatorSeekBar;
import com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel.RadiusModel;
import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;
import com.telleren.pyar.models.common.interfaces.OnAllDDLDataModelResponseListener;
import com.telleren.pyar.models.search.SearchViewModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.menu.membership.activities.MembershipActivity;
import com.telleren.pyar.ui.menu.unlocktrial.activites.UnlockTrialActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.common.serverconstants.Singleton;
import com.telleren.pyar.util.search.SearchUtility;

import java.util.List;

/**
 * Click listeners are registered as this activity, and the clicks arrive in onDebouncedClick, an
 * override from BaseAppCompatActivity.
 */
public class BasicSearchActivity extends BaseAppCompatActivity
{
	/**
	 * Shared holder of searchViewModel and the cached dropdown data, read in onCreate,
	 * getRadiusData and searchClick.
	 */
	private Singleton mSingleton;
	
	private Context mContext;
	
	@BindView(R.id.empty_layout)
	public View mVEmptyLayout;
	
	@BindView(R.id.iv_cross_image)
	public ImageView mIVCross;
	
	@BindView(R.id.tv_cancel_search)
	public TextView mTVCancelSearch;
	
	@BindView(R.id.tv_header_name)
	public TextView mTVSearchHeader;
	
	@BindView(R.id.iv_menu)
	public ImageView mIVSearchMenu;
	
	@BindView(R.id.ed_search_name)
	public EditText mETSearchName;
	
	@BindView(R.id.tv_men)
	public TextView mTVMen;
	
	@BindView(R.id.tv_women)
	public TextView mTVWomen;
	
	@BindView(R.id.rl_online_matches)
	public RelativeLayout mRLOnlineMatches;
	
	@BindView(R.id.tv_age_range)
	public TextView mTVAgeRange;
	
	@BindView(R.id.range_seek_bar_place_holer)
	public LinearLayout mRangeSeekBarHolder;
	
	@BindView(R.id.tv_distance)
	public TextView mTVDistance;
	
	@BindView(R.id.indicator_seekbar)
	public IndicatorSeekBar mISBRadius;
	
	@BindView(R.id.tv_where_I_live)
	public TextView mTVWhereILive;

	@BindView(R.id.tv_current_location)
	public TextView mTvCurrentLocation;
	
	@BindView(R.id.tv_another_location)
	public TextView mTVAnotherLocation;
	
	@BindView(R.id.tv_another_location_selected)
	public TextView mTVAnotherLocationSelected;
	
	@BindView(R.id.ll_another_location_result_layout)
	public LinearLayout mLLAnotherLocationResult;
	
	@BindView(R.id.iv_another_loc_selected_cancel)
	public ImageView mIVAnotherLocSelCancel;
	
	@BindView(R.id.btn_basic_search)
	public Button mBTNBasicSearch;
	
	private Tracker mGATracker;
	
	private SessionManager mSessionManager;
	
	private SearchViewModel mSearchViewModel;
	
	/**
	 * True for male and false for female. Only setGender writes it, and searchClick copies it into
	 * the model.
	 */
	private boolean gender;
	
	/**
	 * Radius options. A seek bar position is used directly as an index into this list.
	 */
	private List<RadiusModel> mLstRadiusList;
	
	/**
	 * Created only in bindBasicSearchDetailsData. searchClick reads its selected min and max
	 * values.
	 */
	private RangeSeekBar<Integer> ageRangeSeekBar;
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic);
		
		mContext = this;
		mSingleton = Singleton.getInstance();
		
		// Without a shared model the views are never bound and the activity closes straight away.
		if(mSingleton.searchViewModel != null)
		{
			// Fills the @BindView fields. This must run before the listeners and visibility calls
			// below touch those fields.
			ButterKnife.bind((Activity) mContext);
			mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
			PyarAnalyticsUtility.sendAnalyticsScreenName((Activity) mContext,mGATracker,getResources().getString(R.string.fa_basic_search));
			mSearchViewModel = mSingleton.searchViewModel;
			
			mSessionManager = new SessionManager(mContext);
			
			mIVCross.setOnClickListener(this);
			mTVMen.setOnClickListener(this);
			mTVWomen.setOnClickListener(this);
			mETSearchName.setOnClickListener(this);
			mRLOnlineMatches.setOnClickListener(this);
			mTVWhereILive.setOnClickListener(this);
			mTvCurrentLocation.setOnClickListener(this);
			mTVAnotherLocation.setOnClickListener(this);
			mIVAnotherLocSelCancel.setOnClickListener(this);
			mBTNBasicSearch.setOnClickListener(this);
			
			// Header state for this screen: the cross and title are shown, and the cancel text and
			// menu icon are hidden.
			mIVCross.setVisibility(View.VISIBLE);
			mTVCancelSearch.setVisibility(View.GONE);
			mIVSearchMenu.setVisibility(View.GONE);
			mTVSearchHeader.setVisibility(View.VISIBLE);
			mTVSearchHeader.setText("Search");
			
			// The radius data may arrive later, asynchronously. The empty layout stays visible
			// until bindBasicSearchDetailsData hides it.
			getRadiusData();
			//Hide the on-screen keyboard
			
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
		else
		{
			// Closes the activity because there is no model to edit.
			onBackPressed();
		}
		
	}
	
	/**
	 * The single exit path, used by the cross, by searchClick and when data is missing. It
	 * finishes with no transition animation.
	 */
	@Override
	public void onBackPressed()
	{
		finish();
		overridePendingTransition(0, 0);
	}
	
	@Override
	public void onDebouncedClick(View view)
	{
		// Only gender and search change state. The five grouped ids are premium-only features, so
		// they all lead to the dialog.
		switch (view.getId())
		{
			case R.id.iv_cross_image:
				onBackPressed();
				break;
			case R.id.tv_men:
				setGender(ConstantVariables.GenderType.Male);
				break;
			case R.id.tv_women:
				setGender(ConstantVariables.GenderType.Female);
				break;
			case R.id.btn_basic_search:
				searchClick();
				break;
			case R.id.rl_online_matches:
			case R.id.ed_search_name:
			case R.id.tv_where_I_live:
			case R.id.tv_current_location:
			case R.id.tv_another_location:
				showPremiumDialog();
				break;
			default:
				break;
		}
	}
	
	/**
	 * When getMemberTrail() is 1, a verify-mobile dialog is shown that leads to
	 * UnlockTrialActivity. Any other value shows a go-premium dialog that leads to
	 * MembershipActivity. Each choice logs its own analytics event.
	 */
	private void showPremiumDialog()
	{
		ConstantVariables.MemberShipDialogTypes dialogTypes;
		if (mSessionManager.getMemberTrail() == 1)
		{
			PyarAnalyticsUtility.sendFirebaseLogEvent(mContext,mGATracker,mContext.getResources().getString(R.string.fa_event_item_id_on_basic_search_unlock_trial_click),mContext.getResources().getString(R.string.fa_event_item_id_on_basic_search_unlock_trial_click),mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
			dialogTypes = ConstantVariables.MemberShipDialogTypes.SearchVerifyMobile;
		}
		else
		{
			PyarAnalyticsUtility.sendFirebaseLogEvent(mContext,mGATracker,mContext.getResources().getString(R.string.fa_event_item_id_on_basic_search_go_premium_click),mContext.getResources().getString(R.string.fa_event_item_id_on_basic_search_go_premium_click),mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
			dialogTypes = ConstantVariables.MemberShipDialogTypes.SearchGoPremium;
		}
		
		// The anonymous listener below reads this final copy to choose the screen to open.
		final ConstantVariables.MemberShipDialogTypes dialogTypes1 = dialogTypes;
		DialogUtilities.showPremiumDialog(mContext, dialogTypes, new OnOkCancelDialogListener()
		{
			@Override
			public void onOkCancelClick(boolean ok)
			{
				if (ok)
				{
					// Only the two dialog types assigned above can reach this switch.
					switch (dialogTypes1) {
						
						case SearchVerifyMobile:
							mContext.startActivity(new Intent(mContext, UnlockTrialActivity.class));
							break;
						
						case SearchGoPremium:
							mContext.startActivity(new Intent(mContext, MembershipActivity.class));
							break;
					}
				}
				else
				{
					// Declining opens no screen and only logs a skip event.
					PyarAnalyticsUtility.sendFirebaseLogEvent(mContext,mGATracker,mContext.getResources().getString(R.string.fa_event_item_id_on_basic_search_skip_click),mContext.getResources().getString(R.string.fa_event_item_id_on_basic_search_skip_click),mContext.getResources().getString(R.string.fa_event_content_premium_trial_features));
				}
			}
		});
	}
	
	/**
	 * Uses the cached radius list when it is non-null and non-empty. Otherwise it loads all
	 * dropdown data, caches it in the singleton and then binds. If the load returns null, nothing
	 * is bound and the empty layout stays visible.
	 */
	private void getRadiusData()
	{
		if (mSingleton.getAllDDLDataModel().getAboutmeData().getRadius() != null && mSingleton.getAllDDLDataModel().getAboutmeData().getRadius().size() > 0)
		{
			mLstRadiusList = mSingleton.getAllDDLDataModel().getAboutmeData().getRadius();
			bindBasicSearchDetailsData();
		}
		else
		{
			Utilities.getAllDDLDataModel(mContext, new OnAllDDLDataModelResponseListener()
			{
				@Override
				public void onAllDDLDataModelResponseListener(AllDDLDataModel allDDLDataModel)
				{
					if (allDDLDataModel != null)
					{
						mSingleton.setAllDDLDataModel(allDDLDataModel);
						mLstRadiusList = mSingleton.getAllDDLDataModel().getAboutmeData().getRadius();
						bindBasicSearchDetailsData();
					}
				}
			});
		}
	}
	
	
	
	private void searchClick()
	{
		// Logs the button press before the model is changed.
		PyarAnalyticsUtility.sendFirebaseLogEvent(mContext,mGATracker,mContext.getResources().getString(R.string.fa_event_item_id_basic_search_button),mContext.getResources().getString(R.string.fa_event_item_id_basic_search_button),mContext.getResources().getString(R.string.fa_search_content_tabs));
		// These two values are fixed on every search from this screen. Gender and age come from
		// the controls. The location radius is left as the model already holds it, because the
		// radius bar cannot be changed here.
		mSearchViewModel.setProfilePicUpld(true);
		mSearchViewModel.setOnline(false);
		mSearchViewModel.setGender(gender);
		mSearchViewModel.setMinAge(ageRangeSeekBar.getSelectedMinValue());
		mSearchViewModel.setMaxAge(ageRangeSeekBar.getSelectedMaxValue());
		// Stores the same model instance back in the singleton. RESULT_OK only signals that the
		// shared model was updated.
		mSingleton.searchViewModel = mSearchViewModel;
		setResult(RESULT_OK);
		onBackPressed();
	}
	
	
	
	
	private void bindBasicSearchDetailsData()
	{
		if (mSearchViewModel != null)
		{
			// The bar is created in code here, so it exists only after the radius data is
			// available.
			ageRangeSeekBar = new RangeSeekBar<>(mContext);
			ageRangeSeekBar.setRangeValues(ConstantVariables.MIN_AGE, ConstantVariables.MAX_AGE);
			// A null model age falls back to the range bound, so a new model starts with the full
			// range selected.
			ageRangeSeekBar.setSelectedMinValue((mSearchViewModel.getMinAge() != null) ? mSearchViewModel.getMinAge() : ConstantVariables.MIN_AGE);
			ageRangeSeekBar.setSelectedMaxValue((mSearchViewModel.getMaxAge() != null) ? mSearchViewModel.getMaxAge() : ConstantVariables.MAX_AGE);
			// The label matches the thumbs. For example, with min 25 and max null the thumbs sit
			// at 25–99 and the label reads "25-99".
			int minAge = (mSearchViewModel.getMinAge() != null) ? mSearchViewModel.getMinAge() : ConstantVariables.MIN_AGE;
			int maxAge = (mSearchViewModel.getMaxAge() != null) ? mSearchViewModel.getMaxAge() : ConstantVariables.MAX_AGE;
			mTVAgeRange.setText(minAge + "-" + maxAge);
			// Keeps the label in step with the thumbs while they are dragged.
			ageRangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>()
			{
				@Override
				public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue)
				{
					// Only positive values are written back to the bar.
					if (minValue > 0) {
						ageRangeSeekBar.setSelectedMinValue(minValue);
					}
					
					if (maxValue > 0) {
						ageRangeSeekBar.setSelectedMaxValue(maxValue);
					}
					
					mTVAgeRange.setText(minValue + "-" + maxValue);
				}
				
			});
			// The placeholder layout hosts the bar because it is not declared in the layout.
			mRangeSeekBarHolder.addView(ageRangeSeekBar);
			
			// The model's gender wins over the member's stored preference. True maps to Male, so
			// setGender leaves gender equal to careGender.
			boolean careGender = (mSearchViewModel.getGender() != null) ? mSearchViewModel.getGender() : mSessionManager.getMemberGenderPref();
			ConstantVariables.GenderType type = careGender ? ConstantVariables.GenderType.Male : ConstantVariables.GenderType.Female;
			setGender(type);
			
			// The field is not focusable, so a tap only fires the click that opens the premium
			// dialog and no keyboard appears.
			mETSearchName.setFocusable(false);
			
			bindRadiusIndicatorSeekBar();
			
			// Location options are shown disabled, with 1 passed as the mode.
			SearchUtility.setLocationBackgroundColorDisable(mContext, 1, mTVWhereILive, mTvCurrentLocation, mTVAnotherLocation, mLLAnotherLocationResult);
			
			// The form becomes visible only after every control above has been filled.
			mVEmptyLayout.setVisibility(View.GONE);
		}
		else
		{
			// No model, so the activity closes.
			onBackPressed();
		}
	}
	
	
	/**
	 * Maps the radius list onto tick positions 0 to size-1, with labels from getRadiusValues.
	 * Nothing is set up when the list is null or empty.
	 */
	private void bindRadiusIndicatorSeekBar()
	{
		if (mLstRadiusList != null && mLstRadiusList.size() > 0)
		{
			mISBRadius.setMin(0);
			mISBRadius.setMax(mLstRadiusList.size() - 1);
			mISBRadius.setTextArray(Utilities.getRadiusValues(mLstRadiusList));
			
			// With no radius in the model, the id 5 is used.
			byte searchRadius = (mSearchViewModel != null && mSearchViewModel.getLocRadius() != null) ? mSearchViewModel.getLocRadius() : (byte) 5;
			
			// An id missing from the list selects the last entry. For example, with 4 entries the
			// position becomes 3.
			Integer position = Utilities.getRadiusIndexById(mLstRadiusList, searchRadius);
			if (position == null)
			{
				position = mLstRadiusList.size() - 1;
			}
			
			mISBRadius.setProgress(position);
			// Shows the chosen entry's radius followed by the member's unit in lower case.
			mTVDistance.setText(mLstRadiusList.get(position).getRadius() + " " + Utilities.MilesOrKms(mSessionManager.getMemberUnitType()).toLowerCase());
			
			// Clicks are disabled, and the touch listener below opens the premium dialog, so the
			// radius cannot be changed on this screen.
			mISBRadius.clickable(false);
			mISBRadius.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener()
			{
				@Override
				public void onSectionChanged(IndicatorSeekBar seekbar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch)
				{
				
				}
				
				@Override
				public void onStartTrackingTouch(IndicatorSeekBar seekbar, int thumbPosOnTick)
				{
					showPremiumDialog();
				}
				
				@Override
				public void onProgressChanged(IndicatorSeekBar seekbar, int thumbPosOnTick, float thumbPosOnTickFloat, boolean fromUserTouch)
				{
				
				}
				
				@Override
				public void onStopTrackingTouch(IndicatorSeekBar seekbar)
				{
				
				}
				
				@Override
				public void onEnabled(IndicatorSeekBar seekbar)
				{
				
				}
				
				@Override
				public void onDisabled(IndicatorSeekBar seekbar)
				{
				
				}
			});
		}
	}
	
	//------------custom methods starts here----------
	//Highlight the selected gender tab and store the choice in gender (true for male, false for female)
	private void setGender(ConstantVariables.GenderType genderType)
	{
		// A GenderType that is neither Female nor Male changes neither the tabs nor gender.
		if (genderType.equals(ConstantVariables.GenderType.Female))
		{
			mTVWomen.setBackgroundResource(R.drawable.lifestyle_rectangle_border_right_selected);
			mTVWomen.setTextColor(mContext.getResources().getColor(R.color.white));
			
			mTVMen.setBackgroundResource(R.drawable.lifestyle_rectange_border_left);
			mTVMen.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
			
			// Female: the right tab is highlighted and the left tab reset.
			gender = false;
		}
		else if (genderType.equals(ConstantVariables.GenderType.Male))
		{
			mTVMen.setBackgroundResource(R.drawable.lifestyle_rectange_border_left_selected);
			mTVMen.setTextColor(mContext.getResources().getColor(R.color.white));
			
			mTVWomen.setBackgroundResource(R.drawable.lifestyle_rectangle_border_right);
			mTVWomen.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
			
			// Male: the left tab is highlighted and the right tab reset.
			gender = true;
		}
	}
	
}
