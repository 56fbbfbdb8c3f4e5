/*
 * Static helpers for a search screen. One packs basic-search filter values into a JSON request
 * body. Two restyle a three-tab location selector (tab 1 city, 2 zip-code area, 3 country), one in
 * its enabled look and one in its disabled look. The last decides whether a search view model
 * holds at least one name or location filter. The methods share no state and act only on their
 * arguments.
 */
package com.telleren.pyar.util.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.models.search.SearchViewModel;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchUtility {

    /**
     * Each key is the name of a BasicSearchAPIKeys enum constant, and the value is stored with its
     * Java type (string, boolean, int or double). If a put fails, the stack trace is printed and
     * the partly filled object is still returned, so callers get a JSON object rather than null.
     */
    public static JSONObject getBasicSearchJSONObject(String member_id, String first_name,
                                                      boolean is_profilePicUpld, boolean is_online, boolean gender,
                                                      boolean gender_pref, int min_age, int max_age, int loc_radius, int loc_radius_distance, int country_id, double lat, double long_) {
        JSONObject basicSearchJsonObject = new JSONObject();
        try {
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.memberId.name(), member_id);
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.firstName.name(), first_name);
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.isProfilePicUpld.name(), is_profilePicUpld);
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.isOnline.name(), is_online);
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.gender.name(), gender);
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.genderPref.name(), gender_pref);
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.minAge.name(), min_age);
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.maxAge.name(), max_age);
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.locRadius.name(), loc_radius);
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.locRadiusDistance.name(), loc_radius_distance);
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.countryId.name(), country_id);
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.lat.name(), lat);
            // The underscore is stripped from the long_ constant's name, so the key sent is
            // "long". That word is reserved in Java and cannot name an enum constant itself.
            basicSearchJsonObject.put(ConstantVariables.BasicSearchAPIKeys.long_.name().replace("_", ""), long_);
        } catch (JSONException e) {
            // JSONObject.put rejects NaN or infinite doubles. For example, if lat is NaN, the put
            // for lat throws, the put for long is never reached, and the object is returned with
            // eleven keys.
            e.printStackTrace();
        }
        return basicSearchJsonObject;
    }


    //set the border color of the tabs in location media
    public static void setLocationBackgroundColor(Context mContext, int tabSelected, TextView txtCity, TextView txtZipCodeArea, TextView txtCountry, LinearLayout edCountry) {

        // Tab 1 gives the city view the selected left-border drawable and white text, and resets
        // the other two views to unselected borders and the default text color. INVISIBLE hides
        // the country field but keeps its layout space. A tabSelected value other than 1, 2 or 3
        // changes nothing.
        if (tabSelected == 1) {
            txtCity.setBackgroundResource(R.drawable.lifestyle_rectange_border_left_selected);
            txtCity.setTextColor(mContext.getResources().getColor(R.color.white));
            txtCountry.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtCountry.setBackgroundResource(R.drawable.lifestyle_rectangle_border_right);
            txtZipCodeArea.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtZipCodeArea.setBackgroundResource(R.drawable.lifestyle_rectangle_border_middle);
            edCountry.setVisibility(View.INVISIBLE);
        } else if (tabSelected == 2) {
            // The middle tab is highlighted with a flat background color rather than a border
            // drawable. That replaces any middle-border drawable set earlier, and tabs 1 and 3
            // restore it.
            txtZipCodeArea.setBackgroundColor(mContext.getResources().getColor(R.color.tab_color));
            txtZipCodeArea.setTextColor(mContext.getResources().getColor(R.color.white));
            txtCity.setBackgroundResource(R.drawable.lifestyle_rectange_border_left);
            txtCity.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtCountry.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtCountry.setBackgroundResource(R.drawable.lifestyle_rectangle_border_right);
            edCountry.setVisibility(View.INVISIBLE);
        } else if (tabSelected == 3) {
            txtCountry.setBackgroundResource(R.drawable.lifestyle_rectangle_border_right_selected);
            txtCity.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtCity.setBackgroundResource(R.drawable.lifestyle_rectange_border_left);
            txtCountry.setTextColor(mContext.getResources().getColor(R.color.white));
            txtZipCodeArea.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtZipCodeArea.setBackgroundResource(R.drawable.lifestyle_rectangle_border_middle);
            // The country field is shown when the country tab is selected.
            edCountry.setVisibility(View.VISIBLE);

        }
    }

    /**
     * This mirrors setLocationBackgroundColor but uses the disable variants of each drawable and
     * color. Here the country field is GONE in all three cases, including tab 3, so it is hidden
     * and takes no layout space. Values outside 1 to 3 leave the views untouched.
     */
    public static void setLocationBackgroundColorDisable(Context mContext, int tabSelected, TextView txtCity, TextView txtZipCodeArea, TextView txtCountry, LinearLayout edCountry) {

        if (tabSelected == 1) {
            txtCity.setBackgroundResource(R.drawable.lifestyle_rectange_border_left_selected_disable);
            txtCity.setTextColor(mContext.getResources().getColor(R.color.white));
            txtCountry.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtCountry.setBackgroundResource(R.drawable.lifestyle_rectangle_border_right_disable);
            txtZipCodeArea.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtZipCodeArea.setBackgroundResource(R.drawable.lifestyle_rectangle_border_middle_disable);
            edCountry.setVisibility(View.GONE);
        } else if (tabSelected == 2) {
            txtZipCodeArea.setBackgroundColor(mContext.getResources().getColor(R.color.tab_color_disable));
            txtZipCodeArea.setTextColor(mContext.getResources().getColor(R.color.white));
            txtCity.setBackgroundResource(R.drawable.lifestyle_rectange_border_left_disable);
            txtCity.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtCountry.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtCountry.setBackgroundResource(R.drawable.lifestyle_rectangle_border_right_disable);
            edCountry.setVisibility(View.GONE);
        } else if (tabSelected == 3) {
            txtCountry.setBackgroundResource(R.drawable.lifestyle_rectangle_border_right_selected_disable);
            txtCity.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtCity.setBackgroundResource(R.drawable.lifestyle_rectange_border_left_disable);
            txtCountry.setTextColor(mContext.getResources().getColor(R.color.white));
            txtZipCodeArea.setTextColor(mContext.getResources().getColor(R.color.search_gender_text));
            txtZipCodeArea.setBackgroundResource(R.drawable.lifestyle_rectangle_border_middle_disable);
            edCountry.setVisibility(View.GONE);
        }
    }

    //function to check if the validation for search fragment is correct or not
    public static boolean checkValidation(SearchViewModel searchViewModel) {
        // The result is true as soon as any single criterion is set: a non-empty first name, city
        // name or country name; a latitude or longitude above zero; a city id of 0 or more; a
        // distance above zero; or a country id above zero. Coordinates count only when positive.
        // For example, a model with empty names, city id -1, distance 0, country id 0 and latitude
        // -33.8 returns false.
        if (!Utilities.isStringNullOrEmpty(searchViewModel.getFirstName()) || !Utilities.isStringNullOrEmpty(searchViewModel.getCityName()) || searchViewModel.getLatitude() > 0 || searchViewModel.getLongitude() > 0 || searchViewModel.getCityId() > -1 || searchViewModel.getLocDistance() > 0 || searchViewModel.getCountryId() > 0 || !Utilities.isStringNullOrEmpty(searchViewModel.getCountryName()) || !Utilities.isStringNullOrEmpty(searchViewModel.getCityName())) {
            return true;
        } else {
            return false;
        }
    }
}
