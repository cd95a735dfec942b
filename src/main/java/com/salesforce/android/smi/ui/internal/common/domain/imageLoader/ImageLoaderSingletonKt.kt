/*
 * Gives any Context the ImageLoader held by ImageLoaderSingleton, which includes the PDF mapper
 * and fetcher.
 */
@file:JvmName("ImageLoaderSingletonKt")

package com.salesforce.android.smi.ui.internal.common.domain.imageLoader

import android.content.Context

import coil.ImageLoader

val Context.imageLoader: ImageLoader get() = ImageLoaderSingleton.getInstance(this)
