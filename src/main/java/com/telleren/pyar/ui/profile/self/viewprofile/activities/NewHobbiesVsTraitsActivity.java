/*
 * Shows a tappable grid of either personality traits or hobbies and sends the chosen items back to
 * the calling screen. onCreate binds the views and shows a loading dialog. isValideArguments then
 * reads the "subs" type and "Selected" index extras and takes the option list from the shared
 * Singleton data. The bind method that matches the type turns each option into a GroupIdNameModel,
 * marks those whose id appears in the comma-separated "SelectedItems" extra, and adds a FlowLayout
 * of labels. Each label stores its state in a "selected:group:id" or "unselected:group:id" tag,
 * and every tap flips that state while mSelectedValues tracks the current picks. Done returns the
 * type, the index and the picks as RESULT_OK.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.FlowLayout;
import com.telleren.pyar.models.common.AllDDLDModels.AllDDLDataModel;
import com.telleren.pyar.models.common.AllDDLDModels.HobbyModel;
import com.telleren.pyar.models.common.AllDDLDModels.PersonalityTraitModel;
import com.telleren.pyar.models.common.GroupIdNameModel;
import com.telleren.pyar.models.common.ValTxtModel;
import com.telleren.pyar.models.common.interfaces.OnAllDDLDataModelResponseListener;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.util.common.DialogUtilities;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewHobbiesVsTraitsActivity extends BaseAppCompatActivity {

  @BindView(R.id.tv_done)
  TextView mTVToolDone;
  @BindView(R.id.tv_header_name)
  TextView mTVToolHeading;
  @BindView(R.id.id_scroll_view)
  NestedScrollView mScrollView;
  @BindView(R.id.iv_cross_image)
  ImageView mIVCancel;
  @BindView(R.id.fragment_hobbies_ll)
  LinearLayout mllHobbiesAndPersonality;
  /**
   * Hidden for every type during setup, and shown only when a MYPersonality tap would go past five
   * traits.
   */
  @BindView(R.id.pt_error_tv)
  TextView mTVErrorTriats;

  /**
   * Decides which option list is used, the heading text and whether the five-trait limit applies;
   * it is also sent back under "subs".
   */
  private ConstantVariables.DefaultDropDownsType defaultDropDownsType;
  private Singleton mSingleton;
  private Context mContext;
  private List<HobbyModel> lstHobbyModels;
  private List<PersonalityTraitModel> lstPersonalityTraitModels;
  /**
   * One ValTxtModel for each label currently selected, in the order it was selected; preselected
   * items come first. Returned under "SelectedItems".
   */
  private List<ValTxtModel> mSelectedValues;

  /**
   * Read from the "Selected" extra and returned unchanged; this class never uses it otherwise.
   */
  private int index = -1;
  /**
   * Filled by whichever bind method runs, with one entry per option shown.
   */
  private List<GroupIdNameModel> lstGroupIdModel;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hobbies_layout);
    ButterKnife.bind(this);

    // Must run before isValideArguments, because it sets mContext, mSingleton and the empty lists
    // that the check relies on.
    initializeViews();
    if (isValideArguments()) {
      // Both personality types share one builder, and both hobby types share the other; they
      // differ only in the heading and the trait limit.
      switch ((defaultDropDownsType)) {
        case MYPersonality:
        case MPPersonality:
          bindMyPersonalityView();
          break;
        case MyHobbies:
        case MPHobbies:
          bindMyHobbiesView();
          break;
      }
    } else {
      // Missing extras or missing shared data: the loading dialog is dismissed and the screen
      // closes without setting a result.
      DialogUtilities.cancelProgressDialogActivity(mContext);
      finish();
    }
  }

  @Override
  public void onDebouncedClick(View v) {
    // The activity registers itself as the click listener in initializeViews, so taps on the cross
    // and done views end up here.
    switch (v.getId()) {
      case R.id.iv_cross_image:
        finish();
        break;
      case R.id.tv_done:
        navigateWithResponse();
        break;
    }
  }

  private void navigateWithResponse() {
    Intent responseIntent = new Intent();
    responseIntent.putExtra("subs", defaultDropDownsType);
    responseIntent.putExtra("Selected", index);
    // The cast holds because initializeViews creates mSelectedValues as an ArrayList.
    responseIntent.putExtra("SelectedItems", (ArrayList) mSelectedValues);
    setResult(Activity.RESULT_OK, responseIntent);
    finish();
    // A transition of 0, 0 right after finish removes the closing animation.
    overridePendingTransition(0, 0);
  }

  private void initializeViews() {
    mContext = this;
    // This dialog stays up until a bind method or the invalid-arguments branch in onCreate
    // dismisses it.
    DialogUtilities.showProgressDialogActivity(mContext, mContext.getResources().getString(R.string.loading), false);
    mSingleton = Singleton.getInstance();
    lstHobbyModels = new ArrayList<>();
    lstPersonalityTraitModels = new ArrayList<>();
    mSelectedValues = new ArrayList<>();
    lstGroupIdModel = new ArrayList<>();
    mIVCancel.setVisibility(View.VISIBLE);
    mTVToolDone.setVisibility(View.VISIBLE);
    mTVToolHeading.setVisibility(View.VISIBLE);
    mIVCancel.setOnClickListener(this);
    mTVToolDone.setOnClickListener(this);
  }

  private boolean isValideArguments() {
    // Both "subs" and "Selected" have to be present; otherwise the method returns false and
    // onCreate closes the screen.
    if (getIntent().getExtras().containsKey("subs") && getIntent().getExtras().containsKey("Selected")) {
      defaultDropDownsType = (ConstantVariables.DefaultDropDownsType) getIntent().getExtras().getSerializable("subs");
      index = getIntent().getExtras().getInt("Selected", -1);

      // When no shared data is cached yet it is requested; the listener stores a non-null result
      // in the singleton, or backs out of the screen on null.
      if (mSingleton.getAllDDLDataModel() == null) {
        Utilities.getAllDDLDataModel(mContext, new OnAllDDLDataModelResponseListener() {
          @Override
          public void onAllDDLDataModelResponseListener(AllDDLDataModel mModel) {
            if (mModel == null) {
              onBackPressed();
            }
            else {
              mSingleton.setAllDDLDataModel(mModel);
            }
          }
        });
      }
      // Checked right after the request, so the screen goes on only if the data is in the
      // singleton at this moment. Both the trait list and the hobby list must be non-null,
      // whatever the type.
      if (mSingleton.getAllDDLDataModel() != null && mSingleton.getAllDDLDataModel().getPtData() != null && mSingleton.getAllDDLDataModel().getHbyData() != null) {
        // The MY types use fixed headings and the MP types use a string resource.
        switch ((defaultDropDownsType)) {
          case MYPersonality:
            lstPersonalityTraitModels = mSingleton.getAllDDLDataModel().getPtData();
            mTVToolHeading.setText("Select up to Five Traits");
            mTVErrorTriats.setVisibility(View.GONE);
            break;
          case MPPersonality:
            lstPersonalityTraitModels = mSingleton.getAllDDLDataModel().getPtData();
            mTVToolHeading.setText(getString(R.string.mp_select_apply));
            mTVErrorTriats.setVisibility(View.GONE);
            break;
          case MyHobbies:
            lstHobbyModels = mSingleton.getAllDDLDataModel().getHbyData();
            mTVToolHeading.setText("Select Your Hobbies");
            mTVErrorTriats.setVisibility(View.GONE);
            break;
          case MPHobbies:
            lstHobbyModels = mSingleton.getAllDDLDataModel().getHbyData();
            mTVToolHeading.setText(getString(R.string.mp_select_apply));
            mTVErrorTriats.setVisibility(View.GONE);
            break;
        }
        return true;
      }
    }
    return false;
  }

  private void bindMyPersonalityView() {
    List<String> lstMyPersonality = new ArrayList<>();
    // On input, "SelectedItems" is a comma-separated string of ids. For example "3,7" gives
    // ["3","7"], so the trait with id 7 starts selected. The match compares strings, so "3, 7"
    // would not match id 7.
    if (getIntent().getExtras().containsKey("SelectedItems")) {
      lstMyPersonality.addAll(new ArrayList<>(Arrays.asList(getIntent().getExtras().getString("SelectedItems").split(","))));
    }
    for (PersonalityTraitModel personalityTraitModel : lstPersonalityTraitModels) {
      GroupIdNameModel singleModel = new GroupIdNameModel();
      singleModel.setName(personalityTraitModel.getPersonalityName());
      singleModel.setGroupId(personalityTraitModel.getPtcId());
      singleModel.setId(personalityTraitModel.getPtId());
      singleModel.setSelected(lstMyPersonality.contains(personalityTraitModel.getPtId().toString()));
      lstGroupIdModel.add(singleModel);
    }
    // All labels go into one FlowLayout, which is added to the container before the loading dialog
    // is dismissed.
    FlowLayout optionsFlowLayout = addSegmentFlowSegment(lstGroupIdModel);
    mllHobbiesAndPersonality.addView(optionsFlowLayout);
    DialogUtilities.cancelProgressDialogActivity(mContext);
  }

  private void bindMyHobbiesView() {
    List<String> lstMyHobbies = new ArrayList<>();
    if (getIntent().getExtras().containsKey("SelectedItems")) {
      lstMyHobbies.addAll(new ArrayList<>(Arrays.asList(getIntent().getExtras().getString("SelectedItems").split(","))));
    }
    for (HobbyModel hobbyModel : lstHobbyModels) {
      GroupIdNameModel singleModel = new GroupIdNameModel();
      singleModel.setName(hobbyModel.getHobbyName());
      singleModel.setGroupId(hobbyModel.getHcId());
      singleModel.setId(hobbyModel.getHobbyId());
      // Same string match as for traits, using each hobby id.
      singleModel.setSelected(lstMyHobbies.contains(hobbyModel.getHobbyId().toString()));
      lstGroupIdModel.add(singleModel);
    }
    FlowLayout optionsFlowLayout = addSegmentFlowSegment(lstGroupIdModel);
    mllHobbiesAndPersonality.addView(optionsFlowLayout);
    DialogUtilities.cancelProgressDialogActivity(mContext);
  }

  private FlowLayout addSegmentFlowSegment(List<GroupIdNameModel> lstAddData) {
    FlowLayout optionsFlowLayout = new FlowLayout(mContext);
    for (int i = 0; i < lstAddData.size(); i++) {
      optionsFlowLayout.addView(buildLabel(lstAddData.get(i)));
    }
    return optionsFlowLayout;
  }

  private LinearLayout buildLabel(final GroupIdNameModel singleModel) {
    // Inflated with no parent; the root of the layout must be a LinearLayout that contains the
    // hobbies_text_tv label.
    View view1 = LayoutInflater.from(mContext).inflate(R.layout.match_pref_hobbies_text_model_layout, null);
    LinearLayout linearLayout = (LinearLayout) view1;

    final TextView text = view1.findViewById(R.id.hobbies_text_tv);

    text.setText(singleModel.getName());
    text.setTypeface(Utilities.getTypeFace(mContext, "fonts/roboto/Roboto-Medium.ttf"));

    // The starting state goes through selectBtn or unSelectBtn, so preselected items are added to
    // mSelectedValues here, before any tap.
    if (singleModel.isSelected()) {
      selectBtn(text, singleModel.getGroupId(), singleModel.getId(), singleModel);
      // Sets the same tag that selectBtn has just set.
      text.setTag("selected:" + singleModel.getGroupId() + ":" + singleModel.getId());
    }
    else {
      unSelectBtn(text, singleModel.getGroupId(), singleModel.getId(), singleModel);
      text.setTag("unselected:" + singleModel.getGroupId() + ":" + singleModel.getId());
    }

    text.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        checkAndUpdateView(v, singleModel);
      }
    });
    return linearLayout;
  }

  private void checkAndUpdateView(View v, GroupIdNameModel singleModel) {
    // The tag holds the current state. For example "selected:2:15" gives groupId 2 and position
    // 15, which is the option's id and not its list index. Because the label is selected, it is
    // unselected.
    String tag = v.getTag().toString();
    String[] stringTag = tag.split(":");
    int groupId = Integer.parseInt(stringTag[1]);
    int position = Integer.parseInt(stringTag[2]);
    if (stringTag[0].equals("selected")) {
      unSelectBtn((TextView) v, groupId, position, singleModel);
    }
    else {
      switch (defaultDropDownsType) {
        case MYPersonality:
          // at most five traits may be chosen; scroll up to the error message instead
          if (mSelectedValues.size() >= 5) {
            // Scrolls to the top over 300 ms so the error text is in view. The count includes
            // preselected traits, and the tapped label stays unselected.
            ObjectAnimator.ofInt(mScrollView, "scrollY", 0).setDuration(300).start();
            mTVErrorTriats.setVisibility(View.VISIBLE);
          }
          else {
            selectBtn((TextView) v, groupId, position, singleModel);
          }
          break;
        // The MP and hobby types have no upper limit on selections.
        case MPPersonality:
          selectBtn((TextView) v, groupId, position, singleModel);
          break;
        case MyHobbies:
          selectBtn((TextView) v, groupId, position, singleModel);
          break;
        case MPHobbies:
          selectBtn((TextView) v, groupId, position, singleModel);
          break;
      }
    }
  }

  /**
   * Restores the unselected look, rewrites the tag so the next tap selects again, clears the model
   * flag and removes its entry.
   */
  private void unSelectBtn(TextView text, int groupId, int position, GroupIdNameModel group) {
    text.setBackground(ContextCompat.getDrawable(mContext, R.drawable.profile_flow_unselected));
    text.setTextColor(ContextCompat.getColor(mContext, R.color.flow_item_color));
    text.setTag("unselected:" + groupId + ":" + position);

    group.setSelected(false);
    removeFromSelected(group);
  }

  /**
   * Removes only the first entry whose value equals the model's id; if there is none, the list is
   * left unchanged.
   */
  private void removeFromSelected(GroupIdNameModel group) {
    if (mSelectedValues.size() > 0) {
      for (int i = 0; i < mSelectedValues.size(); i++) {
        if ((mSelectedValues.get(i)).getVal().intValue() == group.getId()) {
          mSelectedValues.remove(i);
          break;
        }
      }
    }
  }

  /**
   * Appends without checking for duplicates; each id is added once per selection because only
   * unselected labels reach selectBtn.
   */
  private void addSelected(GroupIdNameModel group) {
    ValTxtModel dropDownValueModel = new ValTxtModel();
    dropDownValueModel.setTxt(group.getName());
    dropDownValueModel.setVal(group.getId());
    dropDownValueModel.setSelected(true);
    mSelectedValues.add(dropDownValueModel);
  }

  /**
   * The counterpart of unSelectBtn: selected look, "selected" tag, model flag set and the entry
   * appended.
   */
  private void selectBtn(TextView text, int groupId, int position, GroupIdNameModel group) {
    text.setBackground(ContextCompat.getDrawable(mContext, R.drawable.profile_flow_select));
    text.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    text.setTag("selected:" + groupId + ":" + position);
    group.setSelected(true);
    addSelected(group);
  }
}
