package com.salesforce.android.smi.ui.internal.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.salesforce.android.smi.ui.internal.theme.colors.branding.ChatFeedBranding

/**
 * The light and dark colour tokens of the Messaging UI, and the branding built from them. A null
 * branding is derived from its tokens; the default light branding reads the feed's colour resources.
 */
data class SMIColorSchemes(
    val lightTokens: SMIColorTokens = SMIColorTokens(),
    val darkTokens: SMIColorTokens = SMIColorTokens.dark,
    val lightBranding: SMIBrandingTokens? = null,
    val darkBranding: SMIBrandingTokens? = null,
) {
    fun currentColorTokens(darkTheme: Boolean): SMIColorTokens = if (darkTheme) darkTokens else lightTokens

    @Composable
    fun currentBrandingTokens(darkTheme: Boolean): SMIBrandingTokens = if (darkTheme) {
        darkBranding ?: SMIBrandingTokens(darkTokens)
    } else {
        lightBranding ?: SMIBrandingTokens(lightTokens).let {
            if (lightTokens == SMIColorTokens()) it.copy(chatFeed = ChatFeedBranding.defaultChatFeedBranding()) else it
        }
    }

    companion object {
        val LocalBrandingTokens: ProvidableCompositionLocal<SMIBrandingTokens> =
            staticCompositionLocalOf { SMIBrandingTokens.defaultBrandingTokens() }

        fun defaultColorSchemes(): SMIColorSchemes = SMIColorSchemes()
    }
}
