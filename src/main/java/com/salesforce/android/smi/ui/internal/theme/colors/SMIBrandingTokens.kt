/*
 * Bundles the eight per-area branding groups into one value that screens read colours from. The
 * secondary constructor builds every group from the same SMIColorTokens, so one palette drives the
 * whole UI. Because this is a data class, copy can then swap a single group, as SMIColorSchemes
 * does for the chat feed.
 */
package com.salesforce.android.smi.ui.internal.theme.colors

import com.salesforce.android.smi.ui.internal.theme.colors.branding.CarouselBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.ChatFeedBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.CommonBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.FormBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.LoadingBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.OptionsBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.PreChatBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.TranscriptBranding

/**
 * The branding colours of every part of the Messaging UI, read through `MaterialTheme.branding`.
 */
data class SMIBrandingTokens(
    val chatFeed: ChatFeedBranding,
    val common: CommonBranding,
    val form: FormBranding,
    val options: OptionsBranding,
    val transcript: TranscriptBranding,
    val carousel: CarouselBranding,
    val loading: LoadingBranding,
    val preChat: PreChatBranding,
) {
    /**
     * With no argument this uses the default light tokens. Each group's own token constructor
     * decides which palette role each of its colours takes, so this constructor only passes the
     * palette along.
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        chatFeed = ChatFeedBranding(colorTokens),
        common = CommonBranding(colorTokens),
        form = FormBranding(colorTokens),
        options = OptionsBranding(colorTokens),
        transcript = TranscriptBranding(colorTokens),
        carousel = CarouselBranding(colorTokens),
        loading = LoadingBranding(colorTokens),
        preChat = PreChatBranding(colorTokens),
    )

    companion object {
        // Same as calling the token constructor with the default light palette; every call builds
        // new group instances.
        fun defaultBrandingTokens(): SMIBrandingTokens = SMIBrandingTokens()
    }
}
