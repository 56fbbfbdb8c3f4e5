/*
 * Empty annotated module that lets Glide generate its app API.
 */
package com.telleren.pyar.util.common;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class PyarGlideModule extends AppGlideModule
{
}
