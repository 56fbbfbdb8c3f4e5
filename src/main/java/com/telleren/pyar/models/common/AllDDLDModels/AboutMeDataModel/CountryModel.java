package com.telleren.pyar.models.common.AllDDLDModels.AboutMeDataModel;

import com.telleren.pyar.models.common.interfaces.Model;

/**
 * One entry of the "Countries" drop-down list. The app reads none of its members; the location
 * screens use CountriesLstModel instead.
 */
public class CountryModel implements Model {
}
