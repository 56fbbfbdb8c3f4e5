package com.telleren.pyar.ui.menu.membership.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.menu.MemberShipServices;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.menu.membership.GoogleInAppProduct;
import com.telleren.pyar.models.menu.membership.PremiumInfoModel;
import com.telleren.pyar.models.menu.membership.PurchaseOpenCartModel;
import com.telleren.pyar.models.menu.membership.SubscriptionPlan;
import com.telleren.pyar.ui.PaymentActivity;
import com.telleren.pyar.ui.common.interfaces.OnOkCancelDialogListener;
import com.telleren.pyar.ui.menu.abouthelp.activities.PrivacyPolicyHelpActivity;
import com.telleren.pyar.ui.menu.abouthelp.activities.TermsCondiHelpActivity;
import com.telleren.pyar.ui.menu.membership.adapters.MemberShipPagerAdapter;
import com.telleren.pyar.ui.menu.membership.adapters.PurchaseProductAdapter;
import com.telleren.pyar.util.common.DateTimeUtilities;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.menu.MemberShipUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MembershipActivity class is used to provide the Premium Membership Functionality
 */
public class MembershipActivity extends PaymentActivity {

    @BindView(R.id.ll_go_premium)
    public LinearLayout mLLGoPremiumLayout;

    @BindView(R.id.btn_go_premium)
    public Button mBTGoPremium;

    @BindView(R.id.iv_premium_close)
    public ImageView mIVClose;

    @BindView(R.id.ll_grace_period)
    public LinearLayout mLLGracePeroid;

    @BindView(R.id.premium_view_pager)
    public ViewPager mVPPremium;

    @BindView(R.id.ll_view_pagers)
    public LinearLayout mLLViewPagerLayout;

    @BindView(R.id.ll_premium_info)
    public LinearLayout mLLPremiumInfo;
    @BindView(R.id.tv_pp_link)
    public TextView mTVPPLink;
    @BindView(R.id.tv_tc_link)
    public TextView mTVTCLink;
    @BindView(R.id.tv_premium_pp_link)
    public TextView mTVPremiumPPLink;
    @BindView(R.id.tv_premium_tc_link)
    public TextView mTVPremiumTCLink;
    @BindView(R.id.ll_premium_dots_layout)
    public LinearLayout mLLDots;
    @BindView(R.id.rv_products)
    public RecyclerView mRVPremiumProducts;
    @BindView(R.id.tv_start_date)
    public TextView mTVPremiumStartDate;
    @BindView(R.id.tv_renewal_date)
    public TextView mTVPremiumRenewalDate;
    @BindView(R.id.tv_footermessage)
    public TextView mTVPremiumFooterTxt;
    @BindView(R.id.tv_trail_expire_date)
    public TextView mTVPremiumTrailExpire;
    @BindView(R.id.tv_monthly)
    public TextView mTVSKUProductText;
    /**
     * This holds one dot per pager image and is rebuilt by createCircularIndicators.
     */
    private ImageView[] mIvDots;
    private MemberShipPagerAdapter mMemberShipPagerAdapter;

    private TypedArray mMemberShipTypedImages;
    private String[] mMemberShipTypedStrings;
    private String[] mMemberShipViewedFooterStrings;

    private Context mContext;
    private PremiumInfoModel mPremiumInfoModel;
    private SessionManager mSessionManager;
    /**
     * This holds the product ids from the server response, which are sent to Google to fetch
     * product details.
     */
    private ArrayList<String> lstProductIdsFromPC;
    /**
     * This holds the Google product details, which are matched against the selected id when
     * paying.
     */
    private List<GoogleInAppProduct> lstProductDetailsFromGoogle;
    private PurchaseProductAdapter mPurchaseProductsAdapter;
    /**
     * This field is static, so the last selected product id is shared by every instance of this
     * activity. onActivityResult reads it back after the billing screen returns.
     */
    private static String SKU_PRODUCT_ID;
    /**
     * This is set in bindPremiumInformation: true for grace period and paid premium members, false
     * for basic and trial members.
     */
    private boolean mCircularIndicatorColor;
    private String mCurrencyType;
    private String mPrice;
    private String mProductTypeText;
    private Tracker mGATracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership);
        // The views must be bound before initiateViews, which touches them and starts the server
        // request.
        ButterKnife.bind(this);
        // Sending Screen name to GA
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(MembershipActivity.this, mGATracker, getResources().getString(R.string.fa_member_ship_page));
        initiateViews();
        bindMemberShipViewPager();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // This closes the Google connection whenever the activity stops.
        stopGoogleConnection();
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_premium:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getResources().getString(R.string.fa_event_item_id_proceed_payment),
                        getResources().getString(R.string.fa_event_item_id_proceed_payment),
                        getResources().getString(R.string.fa_event_content_member_ship));
                goPremiumClick();
                break;
            case R.id.iv_premium_close:
                PyarAnalyticsUtility.sendFirebaseLogEvent(mContext, mGATracker, getResources().getString(R.string.fa_event_item_id_close_go_premium),
                        getResources().getString(R.string.fa_event_item_id_close_go_premium),
                        getResources().getString(R.string.fa_event_content_member_ship));
                // The close button leaves the screen through the same path as the back key.
                onBackPressed();
                break;
            // Both privacy links open the same screen, and both terms links below do the same.
            case R.id.tv_pp_link:
            case R.id.tv_premium_pp_link:
                Intent ppIntent = new Intent(MembershipActivity.this, PrivacyPolicyHelpActivity.class);
                startActivity(ppIntent);
                break;
            case R.id.tv_premium_tc_link:
            case R.id.tv_tc_link:
                Intent tcIntent = new Intent(MembershipActivity.this, TermsCondiHelpActivity.class);
                startActivity(tcIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing with transition (0, 0) closes the screen without an exit animation.
        super.onBackPressed();
        this.finish();
        overridePendingTransition(0, 0);

    }

    /**
     * This is used to initialise all view
     */
    private void initiateViews() {
        // Initialise all views
        mContext = this;
        // mContext must be assigned first, because SessionManager is built from it.
        mSessionManager = new SessionManager(mContext);
        // Initialise list objects
        lstProductIdsFromPC = new ArrayList<>();
        lstProductDetailsFromGoogle = new ArrayList<>();
        // Apply Underline to textviews
        mTVPPLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTVTCLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTVPremiumPPLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTVPremiumTCLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Set on click listeners to views
        mIVClose.setOnClickListener(this);
        mBTGoPremium.setOnClickListener(this);
        mTVPPLink.setOnClickListener(this);
        mTVTCLink.setOnClickListener(this);
        mTVPremiumPPLink.setOnClickListener(this);
        mTVPremiumTCLink.setOnClickListener(this);
        // Set Layout Manger for Recycler view
        mRVPremiumProducts.setLayoutManager(new LinearLayoutManager(mContext));
        // To get Premium information
        getGoPremiumInfo();
    }

    /**
     * This method is used to get premium information from SERVER
     */
    private void getGoPremiumInfo() {
        // Showing progress dialog
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
        // Initiating MemberShip service class
        MemberShipServices memberShipServices = new MemberShipServices(mContext);
        // To get Go premium information from server
        memberShipServices.getGoPremiumInfo(mSessionManager.getMemberId(), new OnModelResponseListener() {
            @Override
            public void onSuccess(Model model) {
                // Checking whether model is not equal to null
                if (model != null) {
                    // Setting model instance to premium info model
                    mPremiumInfoModel = (PremiumInfoModel) model;
                    // Binding premium information to premium screen
                    bindPremiumInformation(mPremiumInfoModel);
                } else {
                    // Show expressing issues for invalid api response
                    showExpressingIssuesPopup(mContext);
                }
                // Cancel progress dialog
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }

            @Override
            public void onError(String message) {
                // Hiding progress dialog
                DialogUtilities.cancelProgressDialogActivity(mContext);
                // Showing expressing issues to user
                showExpressingIssuesPopup(mContext);
            }
        });
    }


    /**
     * This method is used to bind premium member information to screen
     */
    private void bindPremiumInformation(PremiumInfoModel premiumInfoModel) {
        // Checking whether premiumInfoModel is not equal to null
        if (premiumInfoModel != null) {
            // Storing premium member start date, expire date & Id to session
            mSessionManager.setMemberSubscriptionStartDate(premiumInfoModel.getDateTimeSubscrbSt());
            // The start and expire dates must be in the session before any bind...View method
            // runs, because those methods read the dates from the session rather than from the
            // model.
            mSessionManager.setMemberSubscriptionExpireDate(premiumInfoModel.getDateTimeSubscrbExp());
            mSessionManager.setMemberSubscriptionId(premiumInfoModel.getsId());
            // Storing premium member type in session
            mSessionManager.setMemberTrail(premiumInfoModel.getTrialMember().byteValue());
            // Handling the perticular view depends on the following

            // 1. Check weather it is grace period are not
            if (premiumInfoModel.getGracePeriod()) {
                mCircularIndicatorColor = true;
                // Binding premium information to premium member with grace period
                bindPremiumMemberGracePeriodView();
                // To create circular dots ton view pager
                createCircularIndicators();
            } else {
                // 2. When the user is Basic Member
                if (premiumInfoModel.getsId() == 1) {
                    // Initiating the connection to google play
                    createConnection();
                    mCircularIndicatorColor = false;
                    // Need to connect google and send request to google to get product information by product IDs
                    if (premiumInfoModel.getSubscriptionPlans() != null) {
                        // Adding all product ids from premium Info model to list
                        for (SubscriptionPlan subscriptionPlan : premiumInfoModel.getSubscriptionPlans()) {
                            // lstProductIdsFromPC is created once in initiateViews and only filled
                            // here. bindPremiumInformation runs once per server response.
                            lstProductIdsFromPC.add(subscriptionPlan.getProductId());
                        }
                        // Requesting product details from google
                        startConnectionGetSkuProductsGoogle(mContext, ConstantVariables.premiumViewType.BASIC, lstProductIdsFromPC);
                    } else {
                        // showing expressing issues to user
                        showExpressingIssuesPopup(mContext);
                    }
                } else if (premiumInfoModel.getsId() == 2) {
                    // 3. When the user is Premium Member
                    // 3(a). When the user is Trial Member
                    if (premiumInfoModel.getTrialMember().byteValue() == 2) {
                        // Initiating the connection to google play
                        createConnection();
                        mCircularIndicatorColor = false;
                        // Need to connect google and send request to google to get product information by product IDs
                        if (premiumInfoModel.getSubscriptionPlans() != null) {
                            // Adding all product ids from premium Info model to list
                            for (SubscriptionPlan subscriptionPlan : premiumInfoModel.getSubscriptionPlans()) {
                                lstProductIdsFromPC.add(subscriptionPlan.getProductId());
                            }
                            // Requesting product details from google
                            startConnectionGetSkuProductsGoogle(mContext, ConstantVariables.premiumViewType.TRIAL, lstProductIdsFromPC);
                        } else {
                            // showing expressing issues to user
                            showExpressingIssuesPopup(mContext);
                        }
                    } else if (premiumInfoModel.getTrialMember().byteValue() == 3) {
                        // Paid premium members get the premium dot colour whether or not they pay
                        // on a recurring basis.
                        mCircularIndicatorColor = true;
                        // 3(b). When the user is Premium Member
                        // (b) to check premium member is reccuring or not
                        if (premiumInfoModel.getRecurringPay() != null && premiumInfoModel.getRecurringPay()) {
                            if (premiumInfoModel.getRecurringPay()) {
                                // 3(b). (b) When the user is Premium Reccuring
                                bindPremiumMemberRecurringView();
                            }
                        } else {
                            // 3(b). (b) When the user is Premium Non Reccuring
                            bindPremiumMemberNonRecurringView();
                        }
                        // This runs after the recurring or non-recurring bind, which has already
                        // set the premium images.
                        createCircularIndicators();
                    } else {
                        // Showing expressing issues
                        showExpressingIssuesPopup(mContext);
                    }

                } else {
                    // Showing expressing issues
                    showExpressingIssuesPopup(mContext);
                }
            }
        } else {
            // Showing expressing issues
            showExpressingIssuesPopup(mContext);
        }
    }

    /**
     * This method is used to update the indicator dots when the view pager page changes
     */
    private void bindMemberShipViewPager() {
        mVPPremium.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mMemberShipTypedImages != null && mMemberShipTypedImages.length() > 0) {
                    // Selected positions beyond the dots that were created are ignored.
                    if (position < mIvDots.length) {
                        // This loop indexes mIvDots by the image count. The two lengths match
                        // because createCircularIndicators sizes mIvDots from the same typed
                        // array.
                        for (int i = 0; i < mMemberShipTypedImages.length(); i++) {
                            mIvDots[i].setImageDrawable(getResources().getDrawable(R.drawable.basic_dot_inactive));
                        }
                        // The active dot uses the premium drawable when mCircularIndicatorColor is
                        // true and the basic drawable otherwise.
                        mIvDots[position].setImageDrawable(ContextCompat.getDrawable(mContext, mCircularIndicatorColor ? R.drawable.premium_dot_active : R.drawable.basic_dot_active));
                    }
                }
            }
        });
    }

    /**
     * This method is used to set images&Strings to adapter for Basic Member
     */
    private void bindBasicMemberView() {
        mMemberShipTypedImages = mContext.getResources().obtainTypedArray(R.array.basic_member_images);
        mMemberShipTypedStrings = mContext.getResources().getStringArray(R.array.basic_strings);
        mMemberShipViewedFooterStrings = mContext.getResources().getStringArray(R.array.basic_member_footer_items);
        mMemberShipPagerAdapter = new MemberShipPagerAdapter(mContext, mMemberShipTypedImages, mMemberShipTypedStrings, mMemberShipViewedFooterStrings, ConstantVariables.premiumViewType.BASIC);
        mVPPremium.setAdapter(mMemberShipPagerAdapter);
        mLLGoPremiumLayout.setVisibility(View.VISIBLE);
        mLLPremiumInfo.setVisibility(View.GONE);
    }

    /**
     * This method is used to set images&Strings to adapter for Trial Member
     */
    private void bindTrialMemberPremiumView() {
        mMemberShipTypedImages = mContext.getResources().obtainTypedArray(R.array.trail_member_images);
        mMemberShipTypedStrings = mContext.getResources().getStringArray(R.array.trail_member_strings);
        mMemberShipViewedFooterStrings = mContext.getResources().getStringArray(R.array.trail_member_footer_items);
        mMemberShipPagerAdapter = new MemberShipPagerAdapter(mContext, mMemberShipTypedImages, mMemberShipTypedStrings, mMemberShipViewedFooterStrings, ConstantVariables.premiumViewType.TRIAL);
        mVPPremium.setAdapter(mMemberShipPagerAdapter);
        mTVPremiumTrailExpire.setVisibility(View.VISIBLE);
        // The trial expiry date is read from the session and formatted in the session time zone.
        mTVPremiumTrailExpire.setText(getString(R.string.trial_expries) + " " + DateTimeUtilities.getDateFormat(mSessionManager.getMemberSubscriptionExpireDate(), Utilities.getSessionTimeZone(mSessionManager)));
        mTVPremiumFooterTxt.setVisibility(View.VISIBLE);
        mLLGoPremiumLayout.setVisibility(View.VISIBLE);
        mLLPremiumInfo.setVisibility(View.GONE);
    }

    /**
     * This method is used to set images&Strings to adapter for premium recurring Member
     */
    private void bindPremiumMemberRecurringView() {
        mMemberShipTypedImages = mContext.getResources().obtainTypedArray(R.array.premium_member_images);
        mMemberShipTypedStrings = mContext.getResources().getStringArray(R.array.premium_member_strings);
        mMemberShipViewedFooterStrings = mContext.getResources().getStringArray(R.array.premium_member_footer_items);
        mMemberShipPagerAdapter = new MemberShipPagerAdapter(mContext, mMemberShipTypedImages, mMemberShipTypedStrings, mMemberShipViewedFooterStrings, ConstantVariables.premiumViewType.PREMIUM_NON_RECURRING);
        mVPPremium.setAdapter(mMemberShipPagerAdapter);
        mTVPremiumStartDate.setText(getString(R.string.premium_start) + " " + DateTimeUtilities.getDateFormat(mSessionManager.getMemberSubscriptionStartDate(), Utilities.getSessionTimeZone(mSessionManager)));
        mTVPremiumRenewalDate.setText(getString(R.string.premium_renews) + " " + DateTimeUtilities.getDateFormat(mSessionManager.getMemberSubscriptionExpireDate(), Utilities.getSessionTimeZone(mSessionManager)));
        // The product text comes from the server model rather than from a string resource.
        mTVSKUProductText.setText(mPremiumInfoModel.getProductText());
        mLLPremiumInfo.setVisibility(View.VISIBLE);
        mLLGoPremiumLayout.setVisibility(View.GONE);
    }

    /**
     * This method is used to set images&Strings to adapter for premium non-recurring Member
     */
    private void bindPremiumMemberNonRecurringView() {
        mMemberShipTypedImages = mContext.getResources().obtainTypedArray(R.array.premium_member_images);
        mMemberShipTypedStrings = mContext.getResources().getStringArray(R.array.premium_member_strings);
        mMemberShipViewedFooterStrings = mContext.getResources().getStringArray(R.array.premium_member_footer_items);
        mMemberShipPagerAdapter = new MemberShipPagerAdapter(mContext, mMemberShipTypedImages, mMemberShipTypedStrings, mMemberShipViewedFooterStrings, ConstantVariables.premiumViewType.PREMIUM_RECURRING);
        mVPPremium.setAdapter(mMemberShipPagerAdapter);
        mTVPremiumStartDate.setText(getString(R.string.premium_start) + " " + DateTimeUtilities.getDateFormat(mSessionManager.getMemberSubscriptionStartDate(), Utilities.getSessionTimeZone(mSessionManager)));
        mTVPremiumRenewalDate.setText(getString(R.string.premium_expired) + " " + DateTimeUtilities.getDateFormat(mSessionManager.getMemberSubscriptionExpireDate(), Utilities.getSessionTimeZone(mSessionManager)));
        // Non-recurring members see a fixed cancellation text in place of the product text.
        mTVSKUProductText.setText(getString(R.string.premium_cancellation));
        mTVSKUProductText.setVisibility(View.VISIBLE);
        mLLPremiumInfo.setVisibility(View.VISIBLE);
        mLLGoPremiumLayout.setVisibility(View.GONE);
    }


    /**
     * This method is used to set images&Strings to adapter for premium grace period Member
     */
    private void bindPremiumMemberGracePeriodView() {
        mMemberShipTypedImages = mContext.getResources().obtainTypedArray(R.array.premium_member_images);
        mMemberShipTypedStrings = mContext.getResources().getStringArray(R.array.premium_member_strings);
        mMemberShipViewedFooterStrings = mContext.getResources().getStringArray(R.array.premium_member_footer_items);
        mMemberShipPagerAdapter = new MemberShipPagerAdapter(mContext, mMemberShipTypedImages, mMemberShipTypedStrings, mMemberShipViewedFooterStrings, ConstantVariables.premiumViewType.PREMIUM_GRACE_PERIOD);
        mVPPremium.setAdapter(mMemberShipPagerAdapter);
        mLLPremiumInfo.setVisibility(View.GONE);
        mLLGoPremiumLayout.setVisibility(View.GONE);
        // In grace period, both the go-premium layout and the premium info layout are hidden, and
        // only the grace layout is shown.
        mLLGracePeroid.setVisibility(View.VISIBLE);
    }

    /**
     * This method is used to set images&Strings to adapter for premium Purchase success Member
     */
    private void bindPremiumPurchaseSuccessView() {
        mMemberShipTypedImages = mContext.getResources().obtainTypedArray(R.array.premium_member_images);
        mMemberShipTypedStrings = mContext.getResources().getStringArray(R.array.premium_member_firstview_strings);
        mMemberShipViewedFooterStrings = mContext.getResources().getStringArray(R.array.premium_member_footer_items);
        // The images were assigned just above, so the dots are sized for the premium image set.
        createCircularIndicators();
        mMemberShipPagerAdapter = new MemberShipPagerAdapter(mContext, mMemberShipTypedImages, mMemberShipTypedStrings, mMemberShipViewedFooterStrings, ConstantVariables.premiumViewType.PREMIUM_PURCHASED);
        mVPPremium.setAdapter(mMemberShipPagerAdapter);
        mTVPremiumStartDate.setText(getString(R.string.premium_start) + " " + DateTimeUtilities.getDateFormat(mSessionManager.getMemberSubscriptionStartDate(), Utilities.getSessionTimeZone(mSessionManager)));
        mTVPremiumRenewalDate.setText(getString(R.string.premium_renews) + " " + DateTimeUtilities.getDateFormat(mSessionManager.getMemberSubscriptionExpireDate(), Utilities.getSessionTimeZone(mSessionManager)));
        mTVSKUProductText.setText(mProductTypeText);
        mLLPremiumInfo.setVisibility(View.VISIBLE);
        mLLGoPremiumLayout.setVisibility(View.GONE);
        // This closes the progress dialog that was opened before the purchase result was handled.
        DialogUtilities.cancelProgressDialogActivity(mContext);
    }

    /**
     * This method is used to create circular indicator dots
     */
    private void createCircularIndicators() {
        // The dot count comes from mMemberShipTypedImages, so one of the bind...View methods must
        // run first. That is why every caller sets the images before calling this.
        mIvDots = new ImageView[mMemberShipTypedImages.length()];
        mLLDots.removeAllViews();
        for (int i = 0; i < mIvDots.length; i++) {
            mIvDots[i] = new ImageView(this);
            mIvDots[i].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.basic_dot_inactive));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // These margins are in pixels, not density-independent units.
            params.setMargins(4, 0, 4, 0);
            mLLDots.addView(mIvDots[i], params);
        }
        // This needs at least one image in mMemberShipTypedImages. With an empty array, index 0
        // does not exist.
        mIvDots[0].setImageDrawable(ContextCompat.getDrawable(mContext, mCircularIndicatorColor ? R.drawable.premium_dot_active : R.drawable.basic_dot_active));
    }

    /**
     * This method is used to go premium click
     */
    private void goPremiumClick() {
        // Showing progress dialog
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
        // Check whether pending transactions are stored in the session or not
        if (checkPendingTransactionsInMobile()) {
            //pending payments
            sendPendingTransactionToServer();
            // Showing pending transactions found in mobile message to user
            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.pending_transactions_found));
            // Hiding progress bar
            DialogUtilities.cancelProgressDialogActivity(mContext);
        } else {
            // Check for Running subscriptions from Gogole Play
            checkActiveSubscriptionsGoogle(new OnStringResponseListener() {
                @Override
                public void onSuccess(String status) {
                    // Checking on status variable is not null and true the showed already subscription started message
                    if (!Utilities.isStringNullOrEmpty(status) && status.equalsIgnoreCase("true")) {
                        // Showing already subscription running
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.already_subscription_running_google));
                    } else {
                        // Show payment Window to user
                        prepareProductPaymentDetails(mContext);
                    }
                    //hiding progress bar
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }

                @Override
                public void onError(String error) {
                    // Show payment Window to user if the subscription check fails
                    prepareProductPaymentDetails(mContext);
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }
            });
        }
    }

    /**
     * This method is used to send pending transaction information to server
     */
    private void sendPendingTransactionToServer() {
        // Sending pending transactions to server
        sendPendingPaymentDetails(mContext, mSessionManager, new OnOkCancelDialogListener() {
            @Override
            public void onOkCancelClick(boolean isOkClicked) {
                // If pending transaction information sent to server is success then showing the member premium Screen
                if (isOkClicked) {
                    // When the dialog result is OK, the screen switches to the purchased view.
                    // Otherwise the current view stays as it is.
                    bindPremiumPurchaseSuccessView();
                }
            }
        });
    }

    /**
     * This method is used to check whether pending transactions are stored in the session or not
     *
     * @return true if a stored transaction has a purchase token
     */
    private boolean checkPendingTransactionsInMobile() {
        boolean status = false;
        try {
            // Checking whether Member transactions Info is not equal to Null & Empty
            if (mSessionManager.getMemberTransactionsInfo() != null && mSessionManager.getMemberTransactionsInfo().length() > 0) {
                Gson gson = new Gson();
                // Convert json string to Model & check purchase token
                status = gson.fromJson(mSessionManager.getMemberTransactionsInfo(), PurchaseOpenCartModel.class).getPurchaseToken().trim().length() > 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * This method is used to check whether active subscription running for user from google
     */
    private void checkActiveSubscriptionsGoogle(final OnStringResponseListener onStringResponseListener) {
        try {
            // Gettings previous purchases from user
            ArrayList<String> lstPurchases = getPreviousPurchasesList();
            if (lstPurchases != null && lstPurchases.size() > 0) {
                // Only the first previous purchase is checked against the server.
                JSONObject jsonObject = new JSONObject(lstPurchases.get(0));
                if (jsonObject.length() > 0) {
                    // Creating Json object for Expire check object
                    JSONObject jsonPurChase = MemberShipUtility.createPurchaseExpireCheckObject(getPackageName(),
                            jsonObject.getString("productId"), jsonObject.getString("purchaseToken"));
                    // Checking Purchase object whether valid or not from server
                    new MemberShipServices(mContext).checkPurchaseObjects(jsonPurChase, new OnStringResponseListener() {
                        @Override
                        public void onSuccess(String response) {
                            // Returing status api response to caller method here
                            onStringResponseListener.onSuccess(response);
                        }

                        @Override
                        public void onError(String error) {
                            // returing the error message to caller
                            onStringResponseListener.onError(error);
                        }
                    });
                } else {
                    // An empty purchase object is treated as having no running subscription.
                    onStringResponseListener.onSuccess("false");
                }
            } else {
                // Returning false because no prvious transactions
                onStringResponseListener.onSuccess("false");
            }
        } catch (Exception e) {
            // Exceptions are only logged, and in that case the listener is not called.
            e.printStackTrace();
        }
    }


    /**
     * This method is used to prepare Product payment details to PAY
     */
    private void prepareProductPaymentDetails(Context context) {
        // Checking whether lstproductdetails from google is not equal to Null & Empty
        if (lstProductDetailsFromGoogle != null && lstProductDetailsFromGoogle.size() > 0) {
            for (int i = 0; i < lstProductDetailsFromGoogle.size(); i++) {
                // Finding the product selected by the user in the products list
                if (lstProductDetailsFromGoogle.get(i).getProductId().equalsIgnoreCase(mPurchaseProductsAdapter.SelectedProductId())) {
                    SKU_PRODUCT_ID = lstProductDetailsFromGoogle.get(i).getProductId();
                    mCurrencyType = lstProductDetailsFromGoogle.get(i).getPriceCurrencyCode();
                    // Integer division drops the fractional part of the price, so 4,990,000 micros
                    // becomes "4". This string is also reused in the purchase record built in
                    // onActivityResult.
                    mPrice = String.valueOf(lstProductDetailsFromGoogle.get(i).getPriceAmountMicros().intValue() / 1000000);
                    // Getting product type from Premium info model
                    if (mPremiumInfoModel.getSubscriptionPlans() != null) {
                        for (int j = 0; j < mPremiumInfoModel.getSubscriptionPlans().size(); j++) {
                            if (mPremiumInfoModel.getSubscriptionPlans().get(j).getProductId().equalsIgnoreCase(mPurchaseProductsAdapter.SelectedProductId())) {
                                // This text is shown later by bindPremiumPurchaseSuccessView after
                                // a successful purchase.
                                mProductTypeText = mPremiumInfoModel.getSubscriptionPlans().get(j).getProductText();
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            // The SKU, currency and price set above are kept in fields because onActivityResult
            // needs them to build the purchase record.
            purchasePremiumMembership(context, SKU_PRODUCT_ID, mSessionManager, mCurrencyType, mPrice);
        } else {
            showExpressingIssuesPopup(context);
        }
    }

    /**
     * Overiding the method to get response form Google API
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the in-app billing purchase request code
        if (requestCode == 10001) {
            // Validating data object
            if (data != null) {
                try {
                    //Showing progress dialog
                    DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
                    // Getting the billing response code from the result intent
                    int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                    switch (responseCode) {
                        // Purchase succeeded
                        case 0:
                            String inAppData = data.getStringExtra("INAPP_PURCHASE_DATA");
                            JSONObject jsonObject = new JSONObject(inAppData);
                            // This read throws JSONException, handled below, when the purchase
                            // data has no productId.
                            jsonObject.getString("productId");
                            String orderId = jsonObject.getString("orderId");
                            long dateSubscriptionStarts = jsonObject.getLong("purchaseTime");
                            String purchaseToken = jsonObject.getString("purchaseToken");
                            // A purchaseState of "0" is recorded as transaction status "2". Any
                            // other state is recorded as an empty string.
                            String transactionStatus = jsonObject.getString("purchaseState").equalsIgnoreCase("0") ? "2" : "";
                            // Preparing purchase objects JSON for Premium Membership
                            JSONObject purchaseObject = MemberShipUtility.getPremiumPurchaseJsonResponse(
                                    mSessionManager.getMemberId(), mCurrencyType, mPrice, "", "", "", transactionStatus, orderId, resultCode, "",
                                    DateTimeUtilities.getAPIDateFormat(dateSubscriptionStarts), SKU_PRODUCT_ID, purchaseToken);
                            // When no purchase object is built, nothing is stored, so no pending
                            // transaction is left behind.
                            if (purchaseObject != null) {
                                // The purchase record is saved to the session before it is sent.
                                // If sending does not complete, checkPendingTransactionsInMobile
                                // finds the record on the next go-premium click and resends it
                                // instead of starting a new purchase.
                                mSessionManager.setMemberTransactionsInfo(purchaseObject.toString());
                                sendPendingTransactionToServer();
                            } else {
                                DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                                DialogUtilities.cancelProgressDialogActivity(mContext);
                            }
                            break;
                        // Service unavailable
                        case 2:
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.service_unavailable));
                            // Clearing the stored record here means a failed or cancelled purchase
                            // does not block the next go-premium click as a pending transaction.
                            removeMemberTransactionsInfo();
                            DialogUtilities.cancelProgressDialogActivity(mContext);
                            break;
                        // Billing unavailable, item unavailable, developer error, error
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.unable_to_process_request));
                            removeMemberTransactionsInfo();
                            DialogUtilities.cancelProgressDialogActivity(mContext);
                            break;
                        // For any other response code, the stored record is cleared without
                        // showing an alert.
                        default:
                            removeMemberTransactionsInfo();
                            DialogUtilities.cancelProgressDialogActivity(mContext);
                            break;
                    }

                } catch (JSONException e) {
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));
                    e.printStackTrace();
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }
            }
        }
    }

    /**
     * This method is used to remove removeMemberTransactionsInfo from session
     */
    private void removeMemberTransactionsInfo() {
        mSessionManager.removeMemberPendingTransactionsInfo();
    }


    @Override
    public void googleResultObject(ArrayList<String> lstGogleProducts, ConstantVariables.premiumViewType premiumViewType) {
        // Check list object from Google play is not equal to null
        if (lstGogleProducts != null) {
            // Adding Json response from gogole to Model
            for (String inAppProductDetails : lstGogleProducts) {
                Gson gson = new Gson();
                // Convert json object to model using gson library
                GoogleInAppProduct googleInAppProduct = gson.fromJson(inAppProductDetails, GoogleInAppProduct.class);
                // Products are appended, not replaced, and the adapter is rebuilt from the whole
                // list.
                lstProductDetailsFromGoogle.add(googleInAppProduct);
            }
            // mPremiumInfoModel is already set at this point, because the product request only
            // starts from bindPremiumInformation.
            mPurchaseProductsAdapter = new PurchaseProductAdapter(lstProductDetailsFromGoogle, mPremiumInfoModel.getSubscriptionPlans());
            mRVPremiumProducts.setAdapter(mPurchaseProductsAdapter);
            switch (premiumViewType) {
                case BASIC:
                    PyarAnalyticsUtility.sendAnalyticsScreenName(MembershipActivity.this, mGATracker, getResources().getString(R.string.fa_member_ship_page));
                    // This binds the view first so that createCircularIndicators has images to
                    // count.
                    bindBasicMemberView();
                    createCircularIndicators();
                    break;
                case TRIAL:
                    PyarAnalyticsUtility.sendAnalyticsScreenName(MembershipActivity.this, mGATracker, getResources().getString(R.string.fa_member_ship_page));
                    // Same order as the basic case: bind the view first, then create the dots.
                    bindTrialMemberPremiumView();
                    createCircularIndicators();
                    break;
                // For these two types only the screen name is sent and no view is bound here.
                case PREMIUM_NON_RECURRING:
                    PyarAnalyticsUtility.sendAnalyticsScreenName(MembershipActivity.this, mGATracker, getResources().getString(R.string.fa_member_ship_page));
                    break;
                case PREMIUM_RECURRING:
                    PyarAnalyticsUtility.sendAnalyticsScreenName(MembershipActivity.this, mGATracker, getResources().getString(R.string.fa_member_ship_page));
                    break;
                default:
                    break;
            }
        }

    }

}
