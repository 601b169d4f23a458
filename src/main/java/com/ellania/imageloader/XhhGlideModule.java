/*
 * Registers the app's Glide module, from which Glide's annotation processor generates GlideApp and
 * its typed request classes.
 */
package com.ellania.imageloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class XhhGlideModule extends AppGlideModule {
}
