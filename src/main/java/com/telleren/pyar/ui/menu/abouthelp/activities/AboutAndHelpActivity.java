/*
 * Shows a fixed list of help links and a contact form where the member enters a title, a
 * description and a ticket category, then sends them to the server as a ticket. onCreate binds the
 * views, registers the activity as click and focus listener, fills the link list from a string
 * array and loads the ticket categories into lstMemberTicketCategory, which the category dialog
 * later reads by position. The shared text watcher and the category handlers set three flags, and
 * checkUpdate reads them to enable Send. updateToolbar moves the toolbar between its idle state
 * (close icon and heading) and its editing state (Cancel and Send). Sending builds a JSON body
 * from the session member id and the form, and a "true" reply resets the form.
 */
package com.telleren.pyar.ui.menu.abouthelp.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.menu.AboutHelpServices;
import com.telleren.pyar.constants.CustomCompareSequence;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.models.menu.abouthelp.AboutFAQSModel;
import com.telleren.pyar.models.menu.abouthelp.MemberTicketCategoryModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.interfaces.OnSCTextItemSelectorListeners;
import com.telleren.pyar.ui.menu.abouthelp.adapters.AboutFAQSAdapter1;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;
import com.telleren.pyar.util.menu.AboutHelpUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * AboutAndHelpActivity extending {@link BaseAppCompatActivity}
 */
public class AboutAndHelpActivity extends BaseAppCompatActivity implements View.OnFocusChangeListener{

    //Views Binding
    @BindView(R.id.about_recyclerview)
    public RecyclerView mRVCategories;
    @BindView(R.id.iv_cross_image)
    public ImageView mIVToolbarClose;
    @BindView(R.id.tv_cancel_search)
    public TextView mTVToolbarCancel;
    @BindView(R.id.tv_header_name)
    public TextView mTVToolbarHeading;
    @BindView(R.id.back_submit_tv)
    public TextView mTVToolbarSelected;
    /**
     * Tapping this row opens the category dialog only while no category is chosen; once one is
     * chosen, only the iv_add icon can clear it.
     */
    @BindView(R.id.llv_category_questions)
    public LinearLayout mLLSelectedCatQues;
    /**
     * Shows the add drawable while no category is chosen and a cross drawable after a choice; its
     * click either clears the choice or opens the dialog.
     */
    @BindView(R.id.iv_add)
    public ImageView mIVAdd;
    @BindView(R.id.ed_about_title)
    public EditText mETaboutTitle;
    @BindView(R.id.ed_desc_Input)
    public EditText mETDescribeQuestion;
    @BindView(R.id.err_desc_ques_tv)
    public TextView mTVErrorDescExceedText;
    @BindView(R.id.error_contacts_us_tv)
    public TextView mTvErrorTitle;
    @BindView(R.id.tv_category_question)
    public TextView mTVcategoryQuestions;
    /**
     * Shows the description length as "count/1000" and is updated by the watcher on each
     * description change.
     */
    @BindView(R.id.tv_character_count)
    public TextView mTVDescriptionCount;

    //Fields Declaration
    private Context mContext;
    /**
     * Taken from the application in onCreate and used for the screen name and the send-click
     * event.
     */
    private Tracker mGATracker;
    /**
     * Supplies the member id; checkDataParameters sends nothing while it returns null.
     */
    private SessionManager mSessionManager;
    /**
     * mSelectedCategoryId is "" when no category is chosen and the chosen mtcId as decimal text
     * after a choice; mSelectedCategoryTxt holds the shown category name.
     */
    private String mSelectedCategoryId, mSelectedCategoryTxt;
    /**
     * Send is enabled by checkUpdate only while all three flags are true; the watcher sets the
     * first two and the category handlers set the third.
     */
    private boolean isTitleAdded = false, isDescAdded = false, isCategorySelected = false;
    /**
     * Starts as an empty list and is replaced by the filtered, sorted server list; the dialog rows
     * are built from it in the same order, so a chosen position indexes straight back into it.
     */
    private List<MemberTicketCategoryModel> lstMemberTicketCategory = null;
    /**
     * Filled by getAboutHelplst, which appends to it without clearing, so it is filled once from
     * onCreate.
     */
    private List<AboutFAQSModel> lstAboutFAQSModel;

    //Note: 1000 is the maximum character count
    private final TextWatcher twAboutHelp = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // One watcher serves both fields, so the edited field is told apart by comparing the
            // changed text with each field's current text object.
            if (s == mETaboutTitle.getText()) {
                if (mETaboutTitle.length() > 0) {
                    // Titles are limited to CONTACT_US_TITLE_EXCEED_TEXT_COUNT (50) trimmed
                    // characters and descriptions to CONTACT_US_DESC_QUES_TEXT_COUNT (1000).
                    checkErrorTwo(mETaboutTitle, mTvErrorTitle, ConstantVariables.CONTACT_US_TITLE_EXCEED_TEXT_COUNT,
                            mContext.getResources().getString(R.string.err_two_less_thn_equ_50));
                    // This is set after checkErrorTwo. If that call cleared the field, the flag
                    // follows the now empty field.
                    isTitleAdded = mETaboutTitle.length() > 0;
                    // Any non-empty title puts the toolbar into its editing state, with Cancel and
                    // Send showing.
                    updateToolbar(ConstantVariables.ticketViewType.SHOWCANCLE);
                } else {
                    // An emptied title clears the flag, and the checkUpdate below then greys Send.
                    isTitleAdded = false;
                }
               // Runs after every title change so the enabled state of Send always follows the
               // current flags.
               checkUpdate();
            } else if (s == mETDescribeQuestion.getText()) {
                // Mirrors the title branch, but with the 1000 character limit and the description
                // flag.
                if (mETDescribeQuestion.length() > 0) {
                    checkErrorTwo(mETDescribeQuestion, mTVErrorDescExceedText, ConstantVariables.CONTACT_US_DESC_QUES_TEXT_COUNT,
                            mContext.getResources().getString(R.string.err_two_less_thn_equ_1000));
                    isDescAdded = mETDescribeQuestion.length() > 0;
                    updateToolbar(ConstantVariables.ticketViewType.SHOWCANCLE);
                    checkUpdate();
                } else {
                    isDescAdded = false;
                    checkUpdate();
                }
                //This is not the part of the validation, it's just for counting length of the characters
                if (mETDescribeQuestion.length() > 0) {
                    // Counts the raw length, spaces included, while the limit check uses the
                    // trimmed length; for example "  hi  " shows 6/1000.
                    mTVDescriptionCount.setText(mETDescribeQuestion.length() + "/1000");
                } else {
                    mTVDescriptionCount.setText("0/1000");
                }
            }
        }
    };

    /*************************************
     * Activity Lifecycle events
     ***********************************/

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up the bound views in
        // it.
        setContentView(R.layout.activity_about_help);
        //Binding the early created views using Butterknife
        ButterKnife.bind(this);
        //Initialize Google Analytics Tracker
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        //Google Analytics Tracker: about and help page
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_sidenav_about_help_page));
        //Init views, fields and on-click listeners
        initViewsAndFields();
        //Binding the about and help FAQs adapter
        bindAboutFAQSAdapter();
        //Get the static categories list from api and cache it
        getCategoriesList();
    }


    /*************************************
     * OnClick events
     ***********************************/

    @Override
    public void onDebouncedClick(View v) {
        // Handles clicks of the views that initViewsAndFields registers with this activity,
        // choosing the action by view id.
        switch (v.getId()) {
            case R.id.iv_cross_image:
                // The close icon behaves exactly like the back button.
                onBackPressed();
                break;
            case R.id.tv_cancel_search:
                mETDescribeQuestion.clearFocus();
                mETaboutTitle.clearFocus();
                // RESETCANCLE empties both fields and the category and returns the toolbar to its
                // idle state; clearing the fields also runs the watcher, which resets the title
                // and description flags.
                updateToolbar(ConstantVariables.ticketViewType.RESETCANCLE);
                Utilities.hideKeyboard(mContext, v);
                break;
            case R.id.back_submit_tv:
                // Send validates the form and, if it passes, submits the ticket.
                checkDataParameters(v);
                break;
            case R.id.llv_category_questions:
                if (!isCategorySelected) {
                    Utilities.hideKeyboard(mContext, v);
                    showCategoryListDialog();
                }
                break;
            case R.id.iv_add:
                // The icon toggles: with a category chosen it clears the choice, otherwise it
                // opens the dialog just like the row does.
                if (isCategorySelected) {
                    mSelectedCategoryTxt = mContext.getResources().getString(R.string.select_category);
                    mSelectedCategoryId = "";
                    mTVcategoryQuestions.setText(getString(R.string.Select_category));
                    mIVAdd.setImageResource(R.drawable.adds);
                    isCategorySelected = false;
                    mTVcategoryQuestions.setTextColor(ContextCompat.getColor(mContext, R.color.reg_sel_edittext_color));
                    // Recomputes the Send state so it greys out as soon as the category is
                    // removed.
                    checkUpdate();
                } else {
                    Utilities.hideKeyboard(mContext,v);
                    showCategoryListDialog();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Update Toolbar to show Cancel button.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.ed_about_title:
                    // Clearing the other field first leaves only one of the two inputs focused.
                    mETDescribeQuestion.clearFocus();
                    mETaboutTitle.requestFocus();
                    // The keyboard is shown 100 ms later rather than at once; the hide call below
                    // runs first, then this posted show.
                    mETaboutTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utilities.showKeyboard(mContext, mETaboutTitle);
                        }
                    }, 100);
                    break;
                case R.id.ed_desc_Input:
                    mETaboutTitle.clearFocus();
                    mETDescribeQuestion.requestFocus();
                    mETDescribeQuestion.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utilities.showKeyboard(mContext, mETDescribeQuestion);
                        }
                    }, 100);
                    break;
                default:
                    break;
            }
            // Focusing either field enters the editing state, so Cancel is offered even before
            // anything is typed.
            updateToolbar(ConstantVariables.ticketViewType.SHOWCANCLE);
            Utilities.hideKeyboard(mContext, v);
        }
    }


    /*************************************
     * Initialization events
     ***********************************/

    /**
     * init views and fields
     */
    private void initViewsAndFields() {
        //Assigning className context to mContext
        mContext = this;
        //Instantiating session-manager
        mSessionManager = new SessionManager(mContext);
        //Initializing the ticket categories list
        lstMemberTicketCategory = new ArrayList<>();
        //Instantiate array list
        lstAboutFAQSModel = new ArrayList<>();
        //Setting Properties
        mTVToolbarCancel.setVisibility(View.GONE);
        // The initial toolbar matches the HIDECANCLE state, with Send labelled, disabled and grey
        // until checkUpdate enables it.
        mTVToolbarSelected.setText(getString(R.string.send_caps));
        mTVToolbarSelected.setEnabled(false);
        mTVToolbarSelected.setTextColor(getResources().getColor(R.color.grey));
        mIVToolbarClose.setVisibility(View.VISIBLE);
        mTVToolbarSelected.setVisibility(View.GONE);
        mTVToolbarHeading.setVisibility(View.VISIBLE);
        // The link list is laid out as a single vertical column.
        mRVCategories.setLayoutManager(new LinearLayoutManager(mContext));
        //On-click listeners
        mIVToolbarClose.setOnClickListener(this);
        mTVToolbarCancel.setOnClickListener(this);
        mTVToolbarSelected.setOnClickListener(this);
        mLLSelectedCatQues.setOnClickListener(this);
        mIVAdd.setOnClickListener(this);
        //Listener Added for describe field
        mETaboutTitle.addTextChangedListener(twAboutHelp);
        mETDescribeQuestion.addTextChangedListener(twAboutHelp);
        //Setting the on-focus change listeners for enabling cancle button
        mETaboutTitle.setOnFocusChangeListener(this);
        mETDescribeQuestion.setOnFocusChangeListener(this);

        mTVToolbarHeading.setText(getResources().getString(R.string.Aboutorhelp_heading));
        // Starts with no category chosen, the same values that RESETCANCLE and the iv_add clear
        // restore.
        mSelectedCategoryTxt = mContext.getResources().getString(R.string.select_category);
        mSelectedCategoryId = "";
    }


    /*************************************
     * Data Filling Events
     ***********************************/

    /**
     * prepared static data model for the adapter
     *
     * @param aboutHelp: contains String[] titles
     * @return List<AboutFAQSModel>
     */
    private List<AboutFAQSModel> getAboutHelplst(String[] aboutHelp) {
        // Each entry's id is its array index; for a four-item array the ids are 0 to 3, and the
        // adapter click switches on position, so the array order decides which screen each row
        // opens.
        for (int i = 0; i < aboutHelp.length; i++) {
            AboutFAQSModel aboutAndHelpModel = new AboutFAQSModel();
            aboutAndHelpModel.setId(i);
            aboutAndHelpModel.setVal(aboutHelp[i]);
            lstAboutFAQSModel.add(aboutAndHelpModel);
        }
        return lstAboutFAQSModel;
    }


    /*************************************
     * Parameters Validation Events
     ***********************************/

    /**
     * on submit query button, check for data
     * @param v:View
     */
    private void checkDataParameters(View v) {
        //Checking the session before submitting
        if (mSessionManager.getMemberId() != null) {
            // The keyboard is hidden before validation so it is gone whether or not the ticket is
            // sent.
            Utilities.hideKeyboard(this,v);
            // The title is trimmed, so a title of only spaces stops here and nothing is sent.
            String title = mETaboutTitle.getText().toString().trim();
            if (title.length() > 0) {
                String description = mETDescribeQuestion.getText().toString().trim();
                if (description.length() >= 0) {
                    // The category id holds "" when none is chosen and the decimal id after a
                    // choice; Send is only enabled by checkUpdate once a category is chosen.
                    if (mSelectedCategoryId != null) {
                        //Send Firebase Log Event Analytics Tracker: send clicked
                        PyarAnalyticsUtility.sendFirebaseLogEvent(this, mGATracker,
                                getResources().getString(R.string.fa_event_item_id_about_help_send_click),
                                getResources().getString(R.string.fa_event_item_id_about_help_send_click),
                                getResources().getString(R.string.fa_event_content_about_help));
                        //getting status of about$help
                        getMemberTicketStatus(title, description,v);
                    }
                }
            }
        }
    }

    /**
     * checks and enables submitButton
     */
    private void checkUpdate() {
        // For example, after title and category are filled, typing the first description character
        // sets the last flag and enables Send; deleting it disables Send again.
        if (isCategorySelected && isDescAdded && isTitleAdded) {
            // ENABLECANCLE sets the same visibilities as SHOWCANCLE; the difference lies in the
            // enabled state and colour set here.
            updateToolbar(ConstantVariables.ticketViewType.ENABLECANCLE);
            mTVToolbarSelected.setEnabled(true);
            mTVToolbarSelected.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));
        } else {
            mTVToolbarSelected.setEnabled(false);
            mTVToolbarSelected.setTextColor(getResources().getColor(R.color.grey));
            updateToolbar(ConstantVariables.ticketViewType.SHOWCANCLE);
        }
    }

    /**
     * clears the edit text and shows the error if its trimmed text is longer than maxLength,
     * otherwise hides a visible error
     *
     * @param editText   edt having input
     * @param errTextVw: err tv to show error
     * @param maxLength: max number of characters allowed in the view
     * @param msg:       error message to show
     */
    private void checkErrorTwo(EditText editText, TextView errTextVw, int maxLength, String msg) {
        // The check uses trimmed text; a 51 character title exceeds the 50 limit, so the field is
        // cleared and the message is shown.
        String val = editText.getText().toString().trim();
        if (val.length() > maxLength) {
            // Clearing the text fires the watcher again with an empty field before this call
            // returns, which resets that field's flag and calls checkUpdate.
            editText.getText().clear();
            errTextVw.setText(msg);
            errTextVw.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the error line, so the layout does not
            // shift when it hides.
            if (errTextVw.getVisibility() == View.VISIBLE)
                errTextVw.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * According to type Toolbar Set Visibility and Data
     *
     * @param type: type is to show and hide icons
     */
    private void updateToolbar(ConstantVariables.ticketViewType type) {
        // Four toolbar states are handled; any other type leaves the views unchanged.
        switch (type) {
            case SHOWCANCLE:
                mTVToolbarCancel.setVisibility(View.VISIBLE);
                mIVToolbarClose.setVisibility(View.GONE);
                mTVToolbarHeading.setVisibility(View.GONE);
                mTVToolbarSelected.setVisibility(View.VISIBLE);
                break;
            case HIDECANCLE:
                mTVToolbarCancel.setVisibility(View.GONE);
                mIVToolbarClose.setVisibility(View.VISIBLE);
                mTVToolbarHeading.setVisibility(View.VISIBLE);
                mTVToolbarSelected.setVisibility(View.GONE);
                break;
            case ENABLECANCLE:
                mTVToolbarCancel.setVisibility(View.VISIBLE);
                mIVToolbarClose.setVisibility(View.GONE);
                mTVToolbarHeading.setVisibility(View.GONE);
                mTVToolbarSelected.setVisibility(View.VISIBLE);
                break;
            case RESETCANCLE:
                // Clearing the fields runs the watcher, whose checkUpdate switches to SHOWCANCLE;
                // the visibility lines at the end of this case run afterwards, so the toolbar
                // still ends idle.
                mETDescribeQuestion.getText().clear();
                mETaboutTitle.getText().clear();
                mSelectedCategoryTxt = mContext.getResources().getString(R.string.select_category);
                mSelectedCategoryId = "";
                mTVcategoryQuestions.setText(getString(R.string.Select_category));
                mIVAdd.setImageResource(R.drawable.adds);
                // With this flag cleared and the fields emptied, the three flags are all false, so
                // Send stays disabled.
                isCategorySelected = false;
                mTVcategoryQuestions.setTextColor(ContextCompat.getColor(mContext, R.color.reg_sel_edittext_color));
                mTVToolbarCancel.setVisibility(View.GONE);
                mIVToolbarClose.setVisibility(View.VISIBLE);
                mTVToolbarHeading.setVisibility(View.VISIBLE);
                mTVToolbarSelected.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /*************************************
     * API Services Calling Events
     ***********************************/

    /**
     * calls api to get static list of query categories
     */
    private void getCategoriesList() {
        // A loading dialog covers the screen until the category request finishes either way.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
        AboutHelpServices aboutHelpServices = new AboutHelpServices(mContext);
        aboutHelpServices.getMemberTicketCategories(new OnListModelResponseListener() {
                                                        @Override
                                                        public void onSuccess(List<Model> models) {
                                                            DialogUtilities.cancelProgressDialogActivity(mContext);
                                                            //Cache categories to make it accessible
                                                            if (models != null) {
                                                                // The double cast through List<?> is needed because
                                                                // List<Model> cannot be cast directly; the elements
                                                                // are treated as category models without a check.
                                                                List<MemberTicketCategoryModel> memberTicketCategoryModels = removingCatogires((List<MemberTicketCategoryModel>) (List<?>) models);
                                                                // When models is null the earlier empty list stays,
                                                                // and the dialog then shows no rows.
                                                                lstMemberTicketCategory = memberTicketCategoryModels;
                                                                //Sort the questions categories so that they are shown in proper order
                                                                Collections.sort(lstMemberTicketCategory, new CustomCompareSequence());
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(String errMsg) {
                                                            //Show error alert
                                                            DialogUtilities.showAPIErrorAlert(mContext, errMsg);

                                                            // The error alert is shown before the loading dialog
                                                            // is dismissed.
                                                            DialogUtilities.cancelProgressDialogActivity(mContext);
                                                        }
                                                    }
        );
    }

    /**
     * removes the advertising and business inquiry categories from the list
     */
    private List<MemberTicketCategoryModel> removingCatogires(List<MemberTicketCategoryModel> memberTicketCategoryModels) {
        // The loop runs backwards so that removing an element does not shift the indices still to
        // be visited.
        for (int i = memberTicketCategoryModels.size() - 1; i >= 0; i--) {
            // Names are trimmed and lower-cased first, so " Advertising " and "BUSINESS INQUIRY"
            // are removed as well.
            if (Objects.equals(memberTicketCategoryModels.get(i).getTcName().trim().toLowerCase(), "advertising") || Objects.equals(memberTicketCategoryModels.get(i).getTcName().trim().toLowerCase(), "business inquiry")) {
                memberTicketCategoryModels.remove(memberTicketCategoryModels.get(i));
            }
        }
        // The same list that was passed in is changed in place and returned.
        return memberTicketCategoryModels;
    }

    /**
     * Show a single choice dialog of the question category when some click an element question
     */
    private void showCategoryListDialog() {

        DialogUtilities.showSingleChoiceTextDialog(
                mContext,
                mContext.getResources().getString(R.string.select_category),
                getCategoryModelList(lstMemberTicketCategory),
                -1, (new OnSCTextItemSelectorListeners() {
                    @Override
                    public void onItemsSelected(int position, String item) {
                        // The position indexes lstMemberTicketCategory directly, since the rows
                        // were built from it one name per entry in the same order.
                        MemberTicketCategoryModel model = lstMemberTicketCategory.get(position);
                        mSelectedCategoryTxt = model.getTcName();
                        // The numeric id is turned into text by string concatenation; for example
                        // 7 becomes "7".
                        mSelectedCategoryId = "" + model.getMtcId();

                        isCategorySelected = true;
                        mTVcategoryQuestions.setText(mSelectedCategoryTxt);
                        // Switching to the cross drawable makes the next iv_add click clear the
                        // choice instead of opening the dialog.
                        mIVAdd.setImageResource(R.drawable.search_large_grey_x);
                        mTVcategoryQuestions.setTextColor(ContextCompat.getColor(mContext, R.color.reg_unsel_edittext_color));
                        // Moving focus to the description runs onFocusChange, which shows the
                        // keyboard there and the editing toolbar.
                        mETDescribeQuestion.requestFocus();
                        checkUpdate();
                    }

                    // Cancelling the dialog leaves the current selection and flags unchanged.
                    @Override
                    public void onCancelClicked(boolean isCanceled) {

                    }
                }));
    }

    /**
     * Filling the drop down category question category according to the categories returned by the member ticket category api
     *
     * @param memberTicketCategoryModelsList categories returned by the api
     * @return names of the categories
     */
    private List<String> getCategoryModelList(List<MemberTicketCategoryModel> memberTicketCategoryModelsList) {
        // Returns an empty list when the input is null or empty; otherwise each entry contributes
        // its name in list order.
        List<String> memberTicketCategoryModelListTemp = new ArrayList<>();
        if (memberTicketCategoryModelsList != null && memberTicketCategoryModelsList.size() > 0) {
            for (int i = 0; i < memberTicketCategoryModelsList.size(); i++) {
                if (!memberTicketCategoryModelsList.get(i).getTcName().equalsIgnoreCase("advertising") || !memberTicketCategoryModelsList.get(i).getTcName().equalsIgnoreCase("business inquiry")) {
                    memberTicketCategoryModelListTemp.add(memberTicketCategoryModelsList.get(i).getTcName());
                }
            }
        }
        return memberTicketCategoryModelListTemp;
    }

    /**
     * send about$help data to server
     *
     * @param title       title
     * @param description description
     */
    private void getMemberTicketStatus(String title, final String description,final View view) {

        // Send is disabled while the request runs, so a second tap cannot submit again until a
        // reply or an error arrives.
        mTVToolbarSelected.setEnabled(false);
        mTVToolbarSelected.setTextColor(getResources().getColor(R.color.grey));

        final AboutHelpServices memberTicketServices = new AboutHelpServices(mContext);
        // The request body is built from the session member id, the chosen category id and the
        // trimmed title and description.
        JSONObject jSONObject = AboutHelpUtility.getMemberTckJSONObject(mSessionManager.getMemberId(), mSelectedCategoryId, title, description);
        //Showing progress dialog
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);

        //Sending the ticket to the api
        memberTicketServices.sendMemberTicket(new OnStringResponseListener() {
                                                  @Override
                                                  public void onSuccess(String status) {
                                                      DialogUtilities.cancelProgressDialogActivity(mContext);

                                                      // Send is enabled again on success as well as on
                                                      // error, so a failed send can be retried.
                                                      mTVToolbarSelected.setEnabled(true);
                                                      mTVToolbarSelected.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));

                                                      if (status != null) {
                                                          // Only "true" resets the form and "false" shows an
                                                          // alert; any other string or a null status just
                                                          // closes the loading dialog.
                                                          if (status.equals("true")) {
                                                              // Resetting clears both fields, and their watcher
                                                              // calls checkUpdate, which greys the Send that was
                                                              // enabled just above.
                                                              updateToolbar(ConstantVariables.ticketViewType.RESETCANCLE);
                                                              mIVAdd.setImageResource(R.drawable.adds);
                                                              mETaboutTitle.clearFocus();
                                                              mETDescribeQuestion.clearFocus();
                                                              Utilities.hideKeyboard(mContext, view);
                                                              // The success dialog is shown after the form has
                                                              // been cleared and the keyboard hidden.
                                                              DialogUtilities.showMemberActionSuccessDialog(mContext, ConstantVariables.TimeoutDialog.TicketSubmit);
                                                          } else if (status.equals("false")) {
                                                              DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.query_sent_failed));
                                                          }
                                                      }
                                                  }

                                                  @Override
                                                  public void onError(String errMsg) {
                                                      DialogUtilities.cancelProgressDialogActivity(mContext);
                                                      // Restores Send so the member can retry after the
                                                      // error alert.
                                                      mTVToolbarSelected.setEnabled(true);
                                                      mTVToolbarSelected.setTextColor(mContext.getResources().getColor(R.color.toolbar_btn_txt_color));

                                                      //Showing error alert dialog
                                                      DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), errMsg);
                                                  }
                                              }
                , jSONObject);
    }

    /**
     * bind about and help adapter
     */
    private void bindAboutFAQSAdapter() {
        // The adapter gets the link models built from the about_help string array and a click
        // handler that opens one screen per row.
        AboutFAQSAdapter1 aboutFAQSAdapter =
                new AboutFAQSAdapter1(
                        getAboutHelplst(getResources().getStringArray(R.array.about_help)),
                        new AboutFAQSAdapter1.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, AboutFAQSModel item) {
                                // Positions 0 to 3 open the FAQs, about, privacy and terms
                                // screens; any other position does nothing.
                                switch (position) {
                                    case 0:
                                        // The FAQs screen is told through the came_from extra that
                                        // it was opened as the help FAQ.
                                        startActivity(new Intent(mContext, FAQsActivity.class).putExtra("came_from", ConstantVariables.FAQsTypes.HELP_FAQ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        break;
                                    case 1:
                                        startActivity(new Intent(mContext, AboutUsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        break;
                                    case 2:
                                        startActivity(new Intent(mContext, PrivacyPolicyHelpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        break;
                                    case 3:
                                        startActivity(new Intent(mContext, TermsCondiHelpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        break;
                                }
                            }
                        });
        // Setting the adapter here, after the layout manager from initViewsAndFields, makes the
        // link list appear.
        mRVCategories.setAdapter(aboutFAQSAdapter);
    }
}
