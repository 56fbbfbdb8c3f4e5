/*
 * Empty FileProvider subclass; all behaviour comes from the support-library parent.
 */
package com.telleren.pyar.util.common.serverconstants;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
