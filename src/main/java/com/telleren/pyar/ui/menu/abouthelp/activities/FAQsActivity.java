/*
 * Shows FAQ content in one of three modes, chosen by the "came_from" extra: a category list
 * fetched from the server, the questions of one category, or a single question with its HTML
 * answer in a WebView. Each list mode clears one shared row list, fills it with AboutFAQSModel
 * rows built from the server models and sets a fresh adapter over it. Tapping a row starts a new
 * instance of this same activity with extras for the next mode. In category mode a search row can
 * replace the list: a text watcher sends a server search once the field holds three or more
 * characters, and cancel reloads the categories. Views must be bound and initializeViews must run
 * before the extras are read, because the mode setup and every handler use the context, service
 * and list set there.
 */
package com.telleren.pyar.ui.menu.abouthelp.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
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
import com.telleren.pyar.apiservices.menu.AboutHelpServices;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.menu.abouthelp.AboutFAQSModel;
import com.telleren.pyar.models.menu.abouthelp.FAQCategoryModel;
import com.telleren.pyar.models.menu.abouthelp.FAQHelpModel;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.menu.abouthelp.adapters.AboutFAQSAdapter1;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.menu.AboutHelpUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FAQsActivity extends BaseAppCompatActivity
{
    @BindView(R.id.back_arrow_blue_iv)
    public ImageView mIVBackArrow;
    @BindView(R.id.back_cancel_tv)
    public TextView mTVBackCancel;
    @BindView(R.id.tv_header_name)
    public TextView mTVToolbarHeading;
    @BindView(R.id.back_submit_tv)
    public TextView mTVBackSubmit;
    @BindView(R.id.help_faqs_ll)
    public LinearLayout mLLhelpFAQs;
    @BindView(R.id.help_faqs_rv)
    public RecyclerView mRVHelpFAQs;
    @BindView(R.id.ed_focused_faqs_search)
    public EditText mETFocusSearch;
    @BindView(R.id.search_rl)
    public RelativeLayout mRLSearch;
    @BindView(R.id.llv_focus_faqs_search)
    public LinearLayout mLLFocusedSearch;
    @BindView(R.id.tv_faqs_cancel)
    public TextView mTVFocusedCancel;
    @BindView(R.id.faq_no_results)
    public TextView mTVFAQSearchNoResults;
    @BindView(R.id.toolbar_border)
    public View mToolbarBorder;
    @BindView(R.id.ll_top_rv)
    public LinearLayout mLLtopGapRv;
    @BindView(R.id.sub_faq_cat_question)
    public TextView mTVSubFaqsCategoryQuestion;
    @BindView(R.id.sub_faq_cat_answer)
    public WebView mWVSubFaqsCategoryAnswer;
    @BindView(R.id.iv_clear_edit_field_faq)
    public ImageView mIVClearEditField;
    @BindView(R.id.sub_faqs_rl)
    public RelativeLayout mRLSubFaqsViewData;
    @BindView(R.id.error_search_faqs_tv)
    TextView mTvErrorSearchFaqs;
    /**
     * Set to this activity in initializeViews so the anonymous listeners and callbacks below can
     * reach it.
     */
    private Context mContext;
    private AboutFAQSAdapter1 mAdapterHelpFAQs;
    private Bundle mBundle;
    private Tracker mGATracker;

    /**
     * Shared row list for every mode. Each fetch clears it and refills it, and every adapter built
     * here wraps this same object.
     */
    private List<AboutFAQSModel> mArrayListDialogModel = null;
    /**
     * Replaced by the server's category list on each successful getFAQs call.
     */
    private List<FAQCategoryModel> faqCatList = null;
    /**
     * Holds the latest question list from either a category fetch or a search.
     */
    private List<FAQHelpModel> faqSubCatList = null;
    private AboutHelpServices mAboutHelpServices;
    /**
     * Trimmed field text from the last afterTextChanged call. It is read when a search response
     * arrives, so it can be newer than the query that was sent.
     */
    private String searchText = "";
    /**
     * Stays null if there are no extras or no "came_from" key. In that case no mode setup runs and
     * the screen keeps the defaults from initializeViews.
     */
    private ConstantVariables.FAQsTypes faQsTypes;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters here: binding must come before initializeViews and actionViews, which
        // dereference the bound views. The extras are read only after the defaults are in place,
        // so each mode can override them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_faqs_activity);
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        initializeViews();
        actionViews();
        mBundle = getIntent().getExtras();
        if (mBundle != null)
        {
            faQsTypes = ((ConstantVariables.FAQsTypes) mBundle.getSerializable("came_from"));
        }
        if (faQsTypes != null)
        {
            switch (faQsTypes)
            {
                case HELP_FAQ:
                    mLLhelpFAQs.setVisibility(View.VISIBLE);
                    mRLSubFaqsViewData.setVisibility(View.GONE);
                    mRLSearch.setVisibility(View.VISIBLE);
                    mTVToolbarHeading.setText(getString(R.string.help_faqs));
                    mLLtopGapRv.setVisibility(View.VISIBLE);
                    PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_sidenav_faq_categories_list_page));
                    getFAQs();
                    break;
                case SUB_FAQ:
                    // In a new instance no fetch has finished yet, so the adapter field is still
                    // null at this point. The rows appear when getSubFAQsList sets its own
                    // adapter.
                    mRVHelpFAQs.setAdapter(mAdapterHelpFAQs);
                    mLLhelpFAQs.setVisibility(View.VISIBLE);
                    mRLSearch.setVisibility(View.GONE);
                    mRLSubFaqsViewData.setVisibility(View.GONE);
                    mLLtopGapRv.setVisibility(View.GONE);
                    if (mBundle.getString("sub_faq_title") != null)
                    {
                        mTVToolbarHeading.setText(mBundle.getString("sub_faq_title"));
                    }
                    PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_sidenav_faq_questions_list_page));
                    // Bundle.getInt returns 0 when "sub_faq_id" is absent, so a missing id
                    // requests category 0.
                    getSubFAQsList(mBundle.getInt("sub_faq_id"), mBundle.getString("sub_faq_title"));
                    break;
                case SUB_FAQ_WITH_ANSWER:
                    // Answer mode shows only the question and answer panel, with the toolbar
                    // border that initializeViews hid.
                    mLLhelpFAQs.setVisibility(View.GONE);
                    mRLSubFaqsViewData.setVisibility(View.VISIBLE);
                    mRLSearch.setVisibility(View.GONE);
                    mToolbarBorder.setVisibility(View.VISIBLE);
                    PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_sidenav_faq_answer_list_page));
                    if (mBundle.getString("sub_faq_title") != null)
                    {
                        mTVToolbarHeading.setText(mBundle.getString("sub_faq_title"));
                    }
                    if (mBundle.containsKey("sub_faq_answer"))
                    {
                        if (mBundle.getString("sub_faq_answer") != null)
                        {
                            mWVSubFaqsCategoryAnswer.setVisibility(View.VISIBLE);
                            // Wraps the answer HTML in a full page that links a stylesheet by a
                            // relative path and pads the body by 5px.
                            String str = "<html><head><link background-color:#00000000; rel=\"stylesheet\" type=\"text/css\" href=\"styles/pc.css\" /></head><body style=\"padding: 5px;\">" + mBundle.getString("sub_faq_answer") + "</body></html>";
                            // loadData treats the string as data-URL content, where '%' starts an
                            // escape and '#' would begin a fragment, so both are escaped. '%' is
                            // replaced first so that the "%23" made by the second replace is not
                            // escaped again. For example, "50% #1" becomes "50%25 %231".
                            mWVSubFaqsCategoryAnswer.loadData(str.replace("%", "%25").replace("#", "%23"), "text/html", "UTF-8");
                        }
                    }
                    if (mBundle.containsKey("sub_faq_question"))
                    {
                        if (mBundle.getString("sub_faq_question") != null)
                        {
                            mTVSubFaqsCategoryQuestion.setText(mBundle.getString("sub_faq_question"));
                        }
                    }
            }
        }
    }

    /**
     * Runs in every mode, before the extras are read, so these handlers exist even where the
     * search row is hidden.
     */
    private void actionViews()
    {
        // Tapping the collapsed search bar swaps in the focused search row and hides the list
        // until a query of three or more characters arrives.
        mRLSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mLLFocusedSearch.setVisibility(View.VISIBLE);
                mRLSearch.setVisibility(View.GONE);
                mRVHelpFAQs.setVisibility(View.INVISIBLE);
                mETFocusSearch.requestFocus();
                // Shows the keyboard 100 ms later through a post on the field, rather than at once
                // after the focus request.
                mETFocusSearch.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Utilities.showKeyboard(mContext, mETFocusSearch);
                    }
                }, 100);
            }
        });

        mTVFocusedCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Clearing the text fires the text watcher, which reopens the focused row and
                // hides the list. The lines after it must come later so they can undo that and
                // collapse the search again.
                mETFocusSearch.getText().clear();
                mTVFAQSearchNoResults.setText("");
                mTVFAQSearchNoResults.setVisibility(View.GONE);
                mLLFocusedSearch.setVisibility(View.GONE);
                mRLSearch.setVisibility(View.VISIBLE);
                Utilities.hideKeyboard(mContext, view);
                mLLtopGapRv.setVisibility(View.VISIBLE);
                // Reloads the categories, because searching replaced the shared row list with
                // search results.
                getFAQs();
            }
        });

        mIVClearEditField.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // setText("") also fires the watcher, which hides this clear icon and the list
                // because the count is 0. The focused search row stays open.
                mETFocusSearch.setText("");
                mTVFAQSearchNoResults.setText("");
                mTVFAQSearchNoResults.setVisibility(View.INVISIBLE);
            }
        });
        // Both the back arrow and the cancel text just close this screen, using the default
        // transition.
        mIVBackArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        mTVBackCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });


    }

    private void initializeViews()
    {
        // Assigned first, because the service and the layout manager below are built from it.
        mContext = this;
        mAboutHelpServices = new AboutHelpServices(mContext);
        faqCatList = new ArrayList<>();
        mRVHelpFAQs.setLayoutManager(new LinearLayoutManager(mContext));
        mTVFAQSearchNoResults.setVisibility(View.INVISIBLE);
        mToolbarBorder.setVisibility(View.GONE);
        mIVBackArrow.setVisibility(View.VISIBLE);
        mTVBackCancel.setVisibility(View.GONE);
        mTVBackSubmit.setVisibility(View.GONE);
        mRLSearch.setVisibility(View.VISIBLE);
        mLLFocusedSearch.setVisibility(View.GONE);
        mTVToolbarHeading.setVisibility(View.VISIBLE);
        mTVBackSubmit.setText(getResources().getString(R.string.submit));
        mTVToolbarHeading.setText(getResources().getString(R.string.Aboutorhelp_heading));
        mArrayListDialogModel = new ArrayList<>();
        // The textWatcher field is initialized when the activity is constructed, so it is already
        // non-null here.
        mETFocusSearch.addTextChangedListener(textWatcher);
    }

    /**
     * Left empty: every click on this screen goes through the listeners set in actionViews.
     */
    @Override
    public void onDebouncedClick(View v)
    {

    }

    @Override
    public void onBackPressed()
    {
        finish();
        // Passing 0 for both animations closes the screen with no exit transition, unlike the back
        // arrow.
        overridePendingTransition(0, 0);
    }

    private void getFAQs()
    {
        // The progress dialog opens before the request and is closed in both onSuccess and
        // onError.
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
        // Clears the shared rows before the request. If the response is null, the list stays
        // empty.
        mArrayListDialogModel.clear();
        mAboutHelpServices.getFAQCategories(new OnListModelResponseListener()
        {
            @Override
            public void onSuccess(List<Model> model)
            {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (model != null)
                {
                    // The double cast is unchecked, so the elements must really be
                    // FAQCategoryModel. A wrong element type only fails with ClassCastException at
                    // get(i).
                    faqCatList = (List<FAQCategoryModel>) (List<?>) model;
                    for (int i = 0; i < faqCatList.size(); i++)
                    {
                        // Maps each category to a row with its id, name and priority, in server
                        // order.
                        AboutFAQSModel aboutFAQSModel = new AboutFAQSModel();
                        aboutFAQSModel.setId(faqCatList.get(i).getFaqCatId());
                        aboutFAQSModel.setVal(faqCatList.get(i).getFaqCat());
                        aboutFAQSModel.setPriority(faqCatList.get(i).getPriority());
                        mArrayListDialogModel.add(aboutFAQSModel);
                    }
                    mAdapterHelpFAQs = new AboutFAQSAdapter1(mArrayListDialogModel, new AboutFAQSAdapter1.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(int position, AboutFAQSModel aboutFAQSModel)
                        {
                            // Opens a new instance in SUB_FAQ mode, passing the category name as
                            // the toolbar title and its id for the question fetch.
                            startActivity(new Intent(mContext, FAQsActivity.class)
                                    .putExtra("came_from", ConstantVariables.FAQsTypes.SUB_FAQ)
                                    .putExtra("sub_faq_title", aboutFAQSModel.getVal())
                                    .putExtra("sub_faq_id", aboutFAQSModel.getId()));
                        }
                    });
                    mRVHelpFAQs.setAdapter(mAdapterHelpFAQs);
                    mRVHelpFAQs.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error)
            {
                // The dialog is closed before the alert, so the two do not overlap.
                DialogUtilities.cancelProgressDialogActivity(mContext);
                DialogUtilities.showAPIErrorAlert(mContext, error);
            }
        });
    }

    /**
     * The id selects the category to fetch. The title is carried into each answer screen opened
     * from this list.
     */
    private void getSubFAQsList(int id, final String tittle)
    {
        DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.please_wait), false);
        mArrayListDialogModel.clear();
        mAboutHelpServices.getFAQsByCategory(new OnListModelResponseListener()
        {
            @Override
            public void onSuccess(List<Model> model)
            {
                DialogUtilities.cancelProgressDialogActivity(mContext);
                if (model != null)
                {
                    // Any exception while mapping rows is only logged. The dialog is already
                    // closed, and the list keeps whatever rows were added before the failure.
                    try
                    {
                        faqSubCatList = new ArrayList<>();
                        faqSubCatList = (List<FAQHelpModel>) (List<?>) model;
                        for (int i = 0; i < faqSubCatList.size(); i++)
                        {
                            // Maps each question to a row that also keeps its answer HTML, so the
                            // answer screen needs no further request.
                            AboutFAQSModel aboutFAQSModel = new AboutFAQSModel();
                            aboutFAQSModel.setId(faqSubCatList.get(i).getFaqhId());
                            aboutFAQSModel.setVal(faqSubCatList.get(i).getFaq());
                            aboutFAQSModel.setFaqans(faqSubCatList.get(i).getFaqans());
                            mArrayListDialogModel.add(aboutFAQSModel);
                        }

                        mAdapterHelpFAQs = new AboutFAQSAdapter1(mArrayListDialogModel, new AboutFAQSAdapter1.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(int position, AboutFAQSModel aboutFAQSModel)
                            {

                                // Opens answer mode with the category title, the question text and
                                // the answer HTML taken straight from the tapped row.
                                startActivity(new Intent(mContext, FAQsActivity.class)
                                        .putExtra("came_from", ConstantVariables.FAQsTypes.SUB_FAQ_WITH_ANSWER)
                                        .putExtra("sub_faq_id", aboutFAQSModel.getId())
                                        .putExtra("sub_faq_title", tittle)
                                        .putExtra("sub_faq_question", aboutFAQSModel.getVal())
                                        .putExtra("sub_faq_answer", aboutFAQSModel.getFaqans()));
                            }
                        });
                        mRVHelpFAQs.setAdapter(mAdapterHelpFAQs);
                    } catch (Exception e)
                    {
                        Log.d("error", e.getMessage() + "");
                    }
                }
            }

            @Override
            public void onError(String error)
            {
                // Here the alert is shown before the progress dialog is closed, the reverse of the
                // order in getFAQs.
                DialogUtilities.showAPIErrorAlert(mContext, error);
                DialogUtilities.cancelProgressDialogActivity(mContext);
            }
        }, id);
    }

    /**
     * Called from the text watcher on each qualifying edit. No progress dialog is shown, so typing
     * is not blocked while requests are in flight.
     */
    private void getFAQSearchList(String query)
    {
        if (query.contains(" "))
        {
            // Only spaces are encoded before the query goes into the JSON body, so "reset
            // password" becomes "reset%20password" and other characters pass through unchanged.
            query = query.replaceAll(" ", "%20");
        }
        JSONObject jsonObject = AboutHelpUtility.getSearchJSONObject(query);
        // If the utility returns null, no request is made and the list and message stay as they
        // are.
        if (jsonObject != null)
        {
            mArrayListDialogModel.clear();
            mAboutHelpServices.getSearchFAQs(new OnListModelResponseListener()
            {
                @Override
                public void onSuccess(List<Model> list)
                {
                    // A null list is treated as no results. A non-null empty list hides the
                    // message and shows an empty list instead.
                    if (list != null)
                    {
                        try
                        {
                            mTVFAQSearchNoResults.setVisibility(View.INVISIBLE);
                            mArrayListDialogModel.clear();
                            faqSubCatList = new ArrayList<>();
                            faqSubCatList = (List<FAQHelpModel>) (List<?>) list;
                            for (int i = 0; i < faqSubCatList.size(); i++)
                            {
                                AboutFAQSModel aboutFAQSModel = new AboutFAQSModel();
                                aboutFAQSModel.setId(faqSubCatList.get(i).getFaqhId());
                                aboutFAQSModel.setVal(faqSubCatList.get(i).getFaq());
                                aboutFAQSModel.setFaqans(faqSubCatList.get(i).getFaqans());
                                mArrayListDialogModel.add(aboutFAQSModel);
                            }
                            // A new adapter is built over the refilled shared rows on each search
                            // response.
                            mAdapterHelpFAQs = new AboutFAQSAdapter1(mArrayListDialogModel, new AboutFAQSAdapter1.OnItemClickListener()
                            {
                                @Override
                                public void onItemClick(int position, AboutFAQSModel aboutFAQSModel)
                                {
                                    // No "sub_faq_title" extra is sent from search results, so the
                                    // answer screen keeps the heading set in initializeViews.
                                    startActivity(new Intent(mContext, FAQsActivity.class)
                                            .putExtra("came_from", ConstantVariables.FAQsTypes.SUB_FAQ_WITH_ANSWER)
                                            .putExtra("sub_faq_id", aboutFAQSModel.getId())
                                            .putExtra("sub_faq_question", aboutFAQSModel.getVal())
                                            .putExtra("sub_faq_answer", aboutFAQSModel.getFaqans()));
                                }
                            });
                            mRVHelpFAQs.setAdapter(mAdapterHelpFAQs);
                            mRVHelpFAQs.setVisibility(View.VISIBLE);
                        } catch (Exception e)
                        {
                            Log.d("error", e.getMessage() + "");
                        }
                    } else
                    {
                        // Shows the no-results resource text, two spaces and the current query in
                        // single quotes. For "abc" that is the text followed by "  'abc'".
                        mRVHelpFAQs.setVisibility(View.INVISIBLE);
                        if (!searchText.equals(""))
                        {
                            mTVFAQSearchNoResults.setVisibility(View.VISIBLE);
                            mTVFAQSearchNoResults.setText(getResources().getString(R.string.faq_srch_no_results) + "  " + "'" + searchText + "'");
                        }
                    }

                }

                @Override
                public void onError(String error)
                {
                    // Errors show an alert with the oops heading. The list keeps whatever state
                    // the earlier clear left it in.
                    DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), error);
                }
            }, jsonObject);
        }
    }

    private final TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {
            // The check uses the trimmed text, so 80 typed characters clear the field. setText("")
            // re-enters this method with empty text and hides the error, which is why the error is
            // shown only after the clear.
            if (mETFocusSearch.getText().toString().trim().length() > 75)
            {
                mETFocusSearch.setText("");
                mTvErrorSearchFaqs.setText(mContext.getResources().getString(R.string.must_be_100_character));
                mTvErrorSearchFaqs.setVisibility(View.VISIBLE);
            } else
            {
                mTvErrorSearchFaqs.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // Every edit, including a programmatic clear, forces the focused search row open and
            // the collapsed bar hidden.
            mLLFocusedSearch.setVisibility(View.VISIBLE);
            mRLSearch.setVisibility(View.GONE);
            searchText = mETFocusSearch.getText().toString().trim();
            int count = searchText.length();
            // The clear icon is shown only while the trimmed text is non-empty.
            mIVClearEditField.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            if (count > 0)
            {
                mTVFAQSearchNoResults.setText("");
                mTVFAQSearchNoResults.setVisibility(View.INVISIBLE);
                mRVHelpFAQs.setVisibility(View.INVISIBLE);
            }

            // The check uses the untrimmed field length, while the query is the trimmed text. "ab"
            // hides the list, "abc" sends a search, and "  a" also sends a search, with "a". Each
            // further keystroke at three or more characters sends another request, and each
            // response rebuilds the shared rows.
            if (mETFocusSearch.length() >= 3)
            {
                mLLtopGapRv.setVisibility(View.GONE);
                mRVHelpFAQs.setVisibility(View.VISIBLE);
                getFAQSearchList(searchText);
            } else
            {
                mRVHelpFAQs.setVisibility(View.INVISIBLE);
            }
        }
    };
}
