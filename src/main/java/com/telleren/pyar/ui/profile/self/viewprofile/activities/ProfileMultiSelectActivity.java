/*
 * Shows the options of one dropdown type as a tappable list, lets the user pick any number of
 * them, and returns the picked items to the caller. onCreate binds the views, then reads the
 * dropdown type, a pass-through index and a comma-separated id string from the intent extras. It
 * then makes sure the shared dropdown data in the Singleton is loaded, fetching it if needed,
 * before building the list. Preselected ids are matched against option values to mark items and
 * seed mFinalSelectedData, which each tap then updates. Done returns the type, the index and the
 * picked list; close finishes without setting a result here.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;
import com.telleren.pyar.models.common.ValTxtModel;
import com.telleren.pyar.models.common.interfaces.OnAllDDLDataModelResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.profile.self.viewprofile.adapters.ProfileMultiSelectAdapter;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ProfileMultiSelectActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_cross_image)
    ImageView mIVClose;

    @BindView(R.id.tv_header_name)
    TextView mTVHeader;

    @BindView(R.id.tv_done)
    TextView mTVDone;

    @BindView(R.id.tv_clear_all)
    TextView mTVClearAll;

    @BindView(R.id.rv_multi_select)
    RecyclerView mRVMultiSelectItems;

    private Context mContext;

    private ProfileMultiSelectAdapter mMultiSelectAdapter;

    private Singleton mSingleton;

    /**
     * Ids from the "SelectedItems" extra, kept as strings; each must parse as an int when
     * bindSelectedViews matches them.
     */
    private List<String> mSelectedIds = new ArrayList<>();

    /**
     * Items currently picked, in the order they were matched or tapped; this is what Done sends
     * back, and Clear all replaces it with a new empty list.
     */
    private List<ValTxtModel> mFinalSelectedData;
    /**
     * Every option for dropDownsType, rebuilt from the shared model each time bindSelectedViews
     * runs.
     */
    private List<ValTxtModel> lstMainData;

    /**
     * Read from the "Selected" extra and echoed back unchanged under the same key in the result.
     */
    private int index = -1;

    /**
     * Chooses which option set is built; read from the "subs" extra and returned unchanged.
     */
    private ConstantVariables.DefaultDropDownsType dropDownsType;

    public ProfileMultiSelectActivity() {
        mFinalSelectedData = new ArrayList<>();
        lstMainData = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_common_multi_selection);
        ButterKnife.bind(this);
        initializeViews();
        // Arguments are parsed before any data is loaded because bindSelectedViews needs
        // dropDownsType and mSelectedIds; if any of the three extras is missing the screen closes
        // instead.
        if (isValidArguments()) {
            checkAllDDLData();
        } else {
            onBackPressed();
        }
    }

    private void initializeViews() {
        mContext = this;
        mSingleton = Singleton.getInstance();

        mRVMultiSelectItems.setLayoutManager(new LinearLayoutManager(mContext));

        mTVHeader.setText("Select all that apply");

        mTVHeader.setVisibility(View.VISIBLE);
        mIVClose.setVisibility(View.VISIBLE);
        mTVDone.setVisibility(View.VISIBLE);

        // All three buttons are handled in onDebouncedClick, switched on the view id.
        mIVClose.setOnClickListener(this);
        mTVDone.setOnClickListener(this);
        mTVClearAll.setOnClickListener(this);

    }

    /**
     * The fetch runs only when the shared model or its appearance or about-me part is null;
     * otherwise the list is built at once. After a fetch the list is built in the callback, and a
     * null response leaves the list empty. The returned model can still be null while a fetch is
     * pending, and onCreate ignores it.
     */
    private AllDDLDataModel checkAllDDLData() {
        if (mSingleton.getAllDDLDataModel() == null || mSingleton.getAllDDLDataModel().getAppearanceData() == null || mSingleton.getAllDDLDataModel().getAboutmeData() == null) {
            Utilities.getAllDDLDataModel(mContext, new OnAllDDLDataModelResponseListener() {
                @Override
                public void onAllDDLDataModelResponseListener(AllDDLDataModel allDDAllDDLDataModel) {
                    if (allDDAllDDLDataModel != null) {
                        mSingleton.setAllDDLDataModel(allDDAllDDLDataModel);
                        bindSelectedViews();
                    }
                }
            });
        } else {
            bindSelectedViews();
        }
        return mSingleton.getAllDDLDataModel();
    }

    private void bindSelectedViews() {
        lstMainData = Utilities.CreateModelValTxtModel(mSingleton.getAllDDLDataModel(), dropDownsType);

        // For each preselected id, the first option with an equal value is flagged and appended;
        // e.g. ids "3,7" over options valued 1 to 9 pick the options valued 3 and 7, in that
        // order. An id matching no value is skipped, and a non-numeric id makes Integer.parseInt
        // throw.
        if (mSelectedIds.size() > 0) {
            for (int i = 0; i < mSelectedIds.size(); i++) {
                for (int j = 0; j < lstMainData.size(); j++) {
                    if (lstMainData.get(j).getVal().intValue() == Integer.parseInt(mSelectedIds.get(i))) {
                        lstMainData.get(j).setSelected(true);
                        mFinalSelectedData.add(lstMainData.get(j));
                        break;
                    }
                }
            }
        }

        mMultiSelectAdapter = new ProfileMultiSelectAdapter(lstMainData, new ProfileMultiSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ValTxtModel objectValTxt) {
                // A negative position is ignored.
                if (position >= 0) {
                    // Flips the flag on the item at position, then adds the tapped object to the
                    // picked list or removes it, so the list follows the flags as long as the
                    // tapped object is the one at that position.
                    lstMainData.get(position).setSelected(!objectValTxt.getSelected());
                    mMultiSelectAdapter.notifyItemChanged(position);

                    if (mFinalSelectedData.contains(objectValTxt)) {
                        mFinalSelectedData.remove(objectValTxt);
                    } else {
                        mFinalSelectedData.add(objectValTxt);
                    }
                }
            }
        });
        mRVMultiSelectItems.setAdapter(mMultiSelectAdapter);
    }

    private boolean isValidArguments() {

        // requireNonNull throws when the intent has no extras at all rather than returning false;
        // otherwise all three keys must be present.
        if (Objects.requireNonNull(getIntent().getExtras()).containsKey("SelectedItems") && getIntent().getExtras().containsKey("subs")
                && getIntent().getExtras().containsKey("Selected")) {

            dropDownsType = (ConstantVariables.DefaultDropDownsType) getIntent().getExtras().getSerializable("subs");

            index = getIntent().getExtras().getInt("Selected");

            String selectedItemIds = getIntent().getExtras().getString("SelectedItems");

            // E.g. "2,5" gives the ids "2" and "5"; a null or empty string leaves mSelectedIds
            // empty.
            if (!Utilities.isStringNullOrEmpty(selectedItemIds)) {
                String[] selectIds = Objects.requireNonNull(selectedItemIds).split(",");
                Collections.addAll(mSelectedIds, selectIds);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cross_image:
                finish();
                break;
            case R.id.tv_clear_all:
                // Drops the picked list, unflags every option and redraws the whole list; the
                // adapter can still be null if the data has not loaded yet.
                mFinalSelectedData = new ArrayList<>();
                for (int i = 0; i < lstMainData.size(); i++) {
                    lstMainData.get(i).setSelected(false);
                }
                if (mMultiSelectAdapter != null) {
                    mMultiSelectAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_done:
                navigate();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void navigate() {
        Intent intent = new Intent();
        intent.putExtra("subs", dropDownsType);
        intent.putExtra("Selected", index);
        // The cast holds because every value assigned to mFinalSelectedData here is an ArrayList;
        // the list goes into the intent as a Serializable extra.
        intent.putExtra("SelectedItems", (ArrayList<ValTxtModel>) mFinalSelectedData);
        setResult(Activity.RESULT_OK, intent);
        finish();
        // Zero for both animations, called after finish, turns off the closing transition.
        overridePendingTransition(0, 0);
    }
}
