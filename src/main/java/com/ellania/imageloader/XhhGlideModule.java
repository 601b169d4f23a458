package com.ellania.imageloader;

import com.bumptech.glide.module.AppGlideModule;

/**
 * This module lets Glide's annotation processor generate GlideApp.
 */
public class XhhGlideModule extends AppGlideModule {
}
