package com.telleren.pyar.models.common;

import com.telleren.pyar.models.common.interfaces.Model;

/**
 * The "user" object of the Instagram token reply. The app reads none of its members.
 */
public class InstagramUserModel implements Model {
}
