/*
 * Runs a two-step location picker: the user first chooses a country from a server-supplied list,
 * then types a city name and picks one of the matching cities. Typing exactly three characters
 * fetches that country's cities for the prefix from the server, and longer text filters the
 * fetched list locally. The text of the left toolbar button ("cancel" on the country step, "back"
 * on the city step) is the only record of the current step, and both onBackPressed and navigate
 * branch on it. The chosen city is handed back through Singleton, while the static
 * LocationChooserCountriesAdapter.SELECTED_POSITION keeps the highlighted country row and is reset
 * to -1 whenever the activity finishes.
 */
package com.telleren.pyar.ui.common.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.telleren.pyar.PyarApplication;
import com.telleren.pyar.R;
import com.telleren.pyar.apiservices.common.CommonServices;
import com.telleren.pyar.models.common.CitiesByCountriesModel;
import com.telleren.pyar.models.common.CountriesLstModel;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.common.adapter.LocationChooserCitiesAdapter;
import com.telleren.pyar.ui.common.adapter.LocationChooserCountriesAdapter;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.PyarAnalyticsUtility;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocationChooserActivity extends BaseAppCompatActivity {

    /**
     * Adapter position of the last tapped country, or -1 if none; bindCountries scrolls to it when
     * the country list is rebuilt after returning from the city step.
     */
    private int countryAdapterPosition = -1;
    /**
     * Passed back unchanged as the "Selected" extra; stays -1 unless the launching intent carried
     * both "subs" and "Selected".
     */
    private int index = -1;
    private CountriesLstModel mSelCountryModel;
    private CitiesByCountriesModel mSelCityModel;
    private Context mContext;
    private CommonServices mCommonServices;
    private List<CountriesLstModel> mLstCountryModels;
    private List<CitiesByCountriesModel> mLstCityModels;
    /**
     * Countries sorted by priority with their highest-priority flag set; once non-empty it acts as
     * a cache, so returning to the country step rebinds without another request.
     */
    private List<CountriesLstModel> mLstPriorBasedCountryModels;
    /**
     * Receives "city, state" labels for every fetched city in getCities; the list on screen is
     * built separately by ShowResults.
     */
    private List<String> mLstCities;
    private ConstantVariables.DefaultDropDownsType defaultDropDownsType;
    @BindView(R.id.back_cancel_tv)
    TextView mTVCancelOrBack;
    @BindView(R.id.tv_header_name)
    TextView mTVLocHeader;
    @BindView(R.id.back_submit_tv)
    TextView mTVNext;
    @BindView(R.id.area_city_et)
    EditText mETEnterCityName;
    @BindView(R.id.selected_city_name_ll)
    LinearLayout mSelectedCityNameLinearLayout;
    @BindView(R.id.cross_cityname_iv)
    ImageView mIVCityRemove;
    @BindView(R.id.selected_city_name_tv)
    TextView mTVSelectedCityName;
    @BindView(R.id.countries_cities_items_rv)
    RecyclerView mRVCountriesCitiesItems;
    @BindView(R.id.city_name_noresults_tv)
    TextView mTVNoResults;
    @BindView(R.id.location_choos_pb)
    ProgressBar mPBUserLocChooser;
    private Tracker mGATracker;

    /**
     * Becomes true at the first sorted country whose id is 1 and is not reset anywhere in this
     * class, so that country and every later one are flagged as not highest priority.
     */
    private boolean isHighestPrioritiesEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_location_chooser);
        ButterKnife.bind(this);
        mGATracker = ((PyarApplication) getApplication()).getDefaultTracker();
        PyarAnalyticsUtility.sendAnalyticsScreenName(this, mGATracker, getResources().getString(R.string.fa_add_location));
        // initializeView must come first because it creates the lists and mCommonServices that
        // getCountries uses.
        initializeView();
        showHideCountryOrCities(LAYOUT_TYPE.COUNTRY);
    }

    @Override
    public void onBackPressed() {
        // The left button reads "back" only on the city step. There it returns to the country
        // list unless a city search is pending. On the country step it cancels the whole picker.
        if (mTVCancelOrBack.getText().toString().trim().equals(getResources().getString(R.string.back))) {
            // While the progress bar shows a city request in flight, back is ignored, matching the
            // left button being disabled in getCities.
            if (mPBUserLocChooser.getVisibility() != View.VISIBLE)
                showHideCountryOrCities(LAYOUT_TYPE.COUNTRY);
        } else {
            // Cancelling clears any earlier handoff and the shared row highlight, so the next
            // launch starts with nothing selected.
            Singleton.setLocationChooserModel(null);
            LocationChooserCountriesAdapter.SELECTED_POSITION = -1;
            finish();
            // Zero resources suppress the exit animation.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            case R.id.back_cancel_tv:
                onBackPressed();
                break;

            case R.id.back_submit_tv:
                navigate();
                break;

            case R.id.cross_cityname_iv:
                resetSelectedCityName();
                break;
        }
    }

    private void initializeView() {
        mContext = this;
        mCommonServices = new CommonServices(this);
        mLstCountryModels = new ArrayList<>();
        mLstCityModels = new ArrayList<>();
        mLstPriorBasedCountryModels = new ArrayList<>();
        mLstCities = new ArrayList<>();
        mTVCancelOrBack.setVisibility(View.VISIBLE);
        mTVLocHeader.setVisibility(View.VISIBLE);
        mTVNext.setVisibility(View.VISIBLE);
        mTVLocHeader.setText(R.string.select_country);
        mTVNext.setText(R.string.country_next);
        mTVNext.setVisibility(View.VISIBLE);
        // Both keys are required; if either is missing, defaultDropDownsType stays null and
        // navigate answers with result code 1 instead of RESULT_OK.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("subs") && getIntent().getExtras().containsKey("Selected")) {
            defaultDropDownsType = (ConstantVariables.DefaultDropDownsType) getIntent().getExtras().getSerializable("subs");
            index = getIntent().getExtras().getInt("Selected");
        }
        mETEnterCityName.addTextChangedListener(textWatcher);
        mTVCancelOrBack.setOnClickListener(this);
        mTVNext.setOnClickListener(this);
        mIVCityRemove.setOnClickListener(this);
        mETEnterCityName.setLongClickable(false);
    }

    private void navigate() {
        // On the city step the button reads "done" and is enabled only once a city is selected, so
        // the stored model is normally non-null; on the country step it advances to the city step.
        if (mTVCancelOrBack.getText().toString().trim().equals(getResources().getString(R.string.back))) {
            Singleton.setLocationChooserModel(mSelCityModel);
            if (defaultDropDownsType != null) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("subs", defaultDropDownsType);
                returnIntent.putExtra("Selected", index);
                setResult(RESULT_OK, returnIntent);
            } else {
                // A plain result code of 1 with no data, used when the caller gave no
                // "subs"/"Selected" extras.
                setResult(1);
            }
            LocationChooserCountriesAdapter.SELECTED_POSITION = -1;
            finish();
        } else {
            showHideCountryOrCities(LAYOUT_TYPE.CITY);
        }
    }

    private void resetSelectedCityName() {
        // Clearing the text fires textWatcher with an empty string, which hides the result list
        // and the no-results label.
        mETEnterCityName.getText().clear();
        mETEnterCityName.setVisibility(View.VISIBLE);
        mSelectedCityNameLinearLayout.setVisibility(View.GONE);
        mSelCityModel = null;
        checkNextDoneButton(LAYOUT_TYPE.CITY);
    }

    /**
     * Switches the toolbar texts and visible widgets between the two steps; the city branch reads
     * mSelCountryModel, so it must only be reached after a country was tapped.
     */
    private void showHideCountryOrCities(LAYOUT_TYPE selLayout) {
        mTVNoResults.setVisibility(View.GONE);
        mSelectedCityNameLinearLayout.setVisibility(View.GONE);
        if (selLayout == LAYOUT_TYPE.COUNTRY) {
            mTVCancelOrBack.setText(R.string.cancel);
            mTVLocHeader.setText(R.string.select_country);
            mTVNext.setText(R.string.country_next);

            mETEnterCityName.setVisibility(View.GONE);

            mRVCountriesCitiesItems.setVisibility(View.VISIBLE);
            getCountries();
        } else {
            mTVCancelOrBack.setText(R.string.back);
            // Each entry into the city step drops the previous city choice; setText("") below also
            // fires textWatcher and hides stale results.
            mSelCityModel = null;
            mTVLocHeader.setText(mSelCountryModel.getCountryName());
            mTVNext.setText(R.string.done);
            mETEnterCityName.setText("");

            mETEnterCityName.setVisibility(View.VISIBLE);
            mRVCountriesCitiesItems.setVisibility(View.GONE);

            mETEnterCityName.requestFocus();
            // The posted Runnable runs after this method returns, so the keyboard shown here wins
            // over the hideKeyboard call at the end of the method; on the country step only the
            // hide takes effect.
            mETEnterCityName.post(new Runnable() {
                @Override
                public void run() {
                    Utilities.showKeyboard(mContext, mETEnterCityName);
                }
            });
        }
        checkNextDoneButton(selLayout);
        Utilities.hideKeyboard(mContext, mETEnterCityName);
    }

    private void checkNextDoneButton(LAYOUT_TYPE selLayout) {
        boolean isEnabled = false;
        // Next/Done is enabled only when the current step has a selection: a country on the
        // country step, a city on the city step.
        if ((selLayout == LAYOUT_TYPE.COUNTRY && mSelCountryModel != null) || (selLayout == LAYOUT_TYPE.CITY && mSelCityModel != null)) {
            isEnabled = true;
        }
        mTVNext.setEnabled(isEnabled);
        mTVNext.setTextColor(getResources().getColor((isEnabled ? R.color.toolbar_btn_txt_color : R.color.grey)));
    }

    /**
     * Keeps fetched cities whose name starts with the typed text, ignoring case, and builds labels
     * and models in the same order so a tapped position maps to its model. For example, typing
     * "lond" against fetched London, Londrina and Lodz keeps the first two. If nothing has been
     * fetched, it shows the no-results label.
     */
    public void ShowResults() {

        if (mLstCityModels.size() > 0) {
            List<String> lstNewCities = new ArrayList<String>();
            List<CitiesByCountriesModel> lstNewCityModels = new ArrayList<>();
            String cityName = mETEnterCityName.getText().toString().trim();
            for (int i = 0; i < mLstCityModels.size(); i++) {
                if (mLstCityModels.get(i).getCityName().toLowerCase().startsWith(cityName.toLowerCase())) {
                    lstNewCities.add(mLstCityModels.get(i).getCityName() + ", " + mLstCityModels.get(i).getStateName());
                    lstNewCityModels.add(mLstCityModels.get(i));
                }
            }
            bindCities(lstNewCities, lstNewCityModels);
        } else {
            mRVCountriesCitiesItems.setVisibility(View.GONE);
            mTVNoResults.setVisibility(View.VISIBLE);
        }
    }

    private void getCountries() {
        // A filled priority list means countries were already loaded, so no progress dialog or
        // request is needed.
        if (mLstPriorBasedCountryModels.size() > 0) {
            bindCountries();
        } else {
            DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
            mCommonServices.getCountriesList(new OnListModelResponseListener() {
                @Override
                public void onSuccess(List<Model> list) {
                    if (list != null && list.size() > 0) {
                        mLstCountryModels = (List<CountriesLstModel>) (List<?>) list;

                        // Ascending priority; for priorities 3, 1, 2 the order becomes 1, 2, 3.
                        // Collections.sort is stable, so equal priorities keep the server's order.
                        Collections.sort(mLstCountryModels, new Comparator<CountriesLstModel>() {
                            @Override
                            public int compare(CountriesLstModel lhs, CountriesLstModel rhs) {
                                return lhs.getPriority() > rhs.getPriority() ? 1 : (lhs.getPriority() < rhs.getPriority() ? -1 : 0);
                            }
                        });
                        // The flagged list holds the same model objects in the same order as
                        // mLstCountryModels, which lets onItemClick index mLstCountryModels with
                        // the adapter position. For sorted ids 5, 9, 1, 7, ids 5 and 9 are flagged
                        // highest priority and ids 1 and 7 are not.
                        mLstPriorBasedCountryModels.clear();
                        for (int i = 0; i < mLstCountryModels.size(); i++) {
                            CountriesLstModel model = getPriorityBasedCountriesLstModel(i);
                            mLstPriorBasedCountryModels.add(model);
                        }

                        bindCountries();
                        mRVCountriesCitiesItems.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or null response shows the no-results label; the progress
                        // dialog is dismissed on both branches.
                        mTVNoResults.setText(getResources().getString(R.string.no_results));
                        mTVNoResults.setVisibility(View.VISIBLE);
                    }
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                }

                // Countries sorted before the one with id 1 are flagged as highest priority.
                @NonNull
                private CountriesLstModel getPriorityBasedCountriesLstModel(int i) {
                    CountriesLstModel model = mLstCountryModels.get(i);
                    if (mLstCountryModels.get(i).getCountryId() == 1)
                        isHighestPrioritiesEnd = true;

                    if (!isHighestPrioritiesEnd)
                        model.setHighestPriority(true);
                    else
                        model.setHighestPriority(false);
                    return model;
                }

                @Override
                public void onError(String errMsg) {
                    // The dialog is dismissed before the alert, so the error message is not left
                    // behind the loading dialog.
                    DialogUtilities.cancelProgressDialogActivity(mContext);
                    DialogUtilities.showAPIErrorAlert(mContext, errMsg);
                }
            });
        }
    }

    private void bindCountries() {
        LocationChooserCountriesAdapter adapter = new LocationChooserCountriesAdapter(mContext, mLstPriorBasedCountryModels, new LocationChooserCountriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The previous highlight is cleared and redrawn first, so only one country row
                // appears selected at a time.
                int itemPosition = LocationChooserCountriesAdapter.SELECTED_POSITION;
                if (itemPosition >= 0) {
                    LocationChooserCountriesAdapter.SELECTED_POSITION = -1;
                    mRVCountriesCitiesItems.getAdapter().notifyItemChanged(itemPosition);
                }
                LocationChooserCountriesAdapter.SELECTED_POSITION = position;
                mRVCountriesCitiesItems.getAdapter().notifyItemChanged(position);
                mTVNext.setEnabled(true);
                mTVNext.setTextColor(getResources().getColor(R.color.toolbar_btn_txt_color));
                // Relies on mLstCountryModels and the adapter's list sharing order, as set up in
                // getCountries.
                LocationChooserActivity.this.mSelCountryModel = mLstCountryModels.get(position);
                checkNextDoneButton(LAYOUT_TYPE.COUNTRY);
                countryAdapterPosition = position;
            }
        });
        Utilities.bindLinearRecyclerView(mContext, mRVCountriesCitiesItems, adapter, true);
        // Restores the scroll position of the previously chosen country when the list is rebuilt
        // on returning from the city step.
        if (countryAdapterPosition != -1) {
            mRVCountriesCitiesItems.scrollToPosition(countryAdapterPosition);
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exactly three characters trigger a server fetch for that prefix. Longer text only
            // filters locally, and only when no request is in flight. Shorter text hides
            // everything. Typing "Par" fetches, "Pari" filters, deleting back to "Pa" hides, and
            // typing "Par" again fetches again.
            String text = mETEnterCityName.getText().toString().trim();
            if (text.length() == 3) {
                getCities(text);
            } else if (text.length() > 3) {
                if (mPBUserLocChooser.getVisibility() == View.GONE)
                    ShowResults();
            } else {
                mPBUserLocChooser.setVisibility(View.GONE);
                mTVNoResults.setVisibility(View.GONE);
                mRVCountriesCitiesItems.setVisibility(View.GONE);
            }
        }
    };

    private void getCities(String cityPrefix) {
        if (mSelCountryModel == null || mSelCountryModel.getCountryId() <= 0) {
            // Without a country that has a positive id there is nothing to query, so the picker
            // closes.
            finish();
        } else {
            mRVCountriesCitiesItems.setVisibility(View.GONE);
            mTVNoResults.setVisibility(View.GONE);

            if (cityPrefix.length() == 3) {
                // Back is disabled until the response or error arrives, so the step cannot change
                // while a request is pending.
                mTVCancelOrBack.setEnabled(false);
                mPBUserLocChooser.setVisibility(View.VISIBLE);
                mCommonServices.getCitiesByCountries(new OnListModelResponseListener() {
                    @Override
                    public void onSuccess(List<Model> list) {
                        mPBUserLocChooser.setVisibility(View.GONE);
                        mTVCancelOrBack.setEnabled(true);
                        mLstCities.clear();
                        // Both lists are cleared before the response is read, so an empty response
                        // leaves no stale cities for later local filtering.
                        mLstCityModels.clear();
                        if (list != null && list.size() > 0) {
                            mLstCityModels = (List<CitiesByCountriesModel>) (List<?>) list;

                            for (int i = 0; i < mLstCityModels.size(); i++) {
                                mLstCities.add(mLstCityModels.get(i).getCityName() + ", " + mLstCityModels.get(i).getStateName());
                            }
                        }
                        // The text may have changed while the request was pending; results are
                        // shown, filtered by the current text, only if it still has at least three
                        // characters.
                        if (mETEnterCityName.getText().toString().trim().length() >= 3) {
                            ShowResults();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        mTVCancelOrBack.setEnabled(true);
                        mPBUserLocChooser.setVisibility(View.GONE);
                        DialogUtilities.showAlert(mContext, mContext.getResources().getString(R.string.oops_heading), mContext.getResources().getString(R.string.experience_issues));

                        mTVCancelOrBack.setEnabled(true);
                    }
                }, mSelCountryModel.getCountryId(), cityPrefix);
            } else if (cityPrefix.length() > 3) {
                // A prefix longer than three reuses the cities already fetched instead of making a
                // new request.
                ShowResults();
            }

        }
    }

    /**
     * The labels and models are parallel lists of equal length; a tap selects the model at the
     * same position and swaps the edit field for the selected-name row.
     */
    private void bindCities(final List<String> lstCities, final List<CitiesByCountriesModel> LstCityModels) {
        if (lstCities.size() > 0) {
            LocationChooserCitiesAdapter adapter = new LocationChooserCitiesAdapter(mContext, lstCities, new LocationChooserCitiesAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mSelCityModel = LstCityModels.get(position);
                    checkNextDoneButton(LAYOUT_TYPE.CITY);
                    mTVSelectedCityName.setText(lstCities.get(position));
                    mRVCountriesCitiesItems.setVisibility(View.GONE);
                    mETEnterCityName.setVisibility(View.GONE);
                    mSelectedCityNameLinearLayout.setVisibility(View.VISIBLE);
                    Utilities.hideKeyboard(mContext, mETEnterCityName);
                }
            });
            Utilities.bindLinearRecyclerView(mContext, mRVCountriesCitiesItems, adapter, true);
            mRVCountriesCitiesItems.setVisibility(View.VISIBLE);
            mTVNoResults.setVisibility(View.GONE);
        } else {
            mRVCountriesCitiesItems.setVisibility(View.GONE);
            mTVNoResults.setVisibility(View.VISIBLE);
        }
    }

    private enum LAYOUT_TYPE {
        COUNTRY,
        CITY
    }
}
