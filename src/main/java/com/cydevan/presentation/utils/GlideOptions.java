package com.cydevan.presentation.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestOptions} type this application's {@link GlideRequests} keep as their
 * default options.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
