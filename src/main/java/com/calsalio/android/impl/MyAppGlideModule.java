/*
 * An empty Glide module whose annotation makes Glide's processor generate the app's Glide API.
 */
package com.calsalio.android.impl;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
