package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.salesforce.android.smi.ui.internal.theme.colors.SMIBrandingTokens
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorSchemes

/**
 * Sets forth application's theme.
 *
 *  @param colorsOverride Color schemes to use instead of the default SMI color schemes.
 *  @param iconsOverride Icons to use instead of the currently provided icons.
 *  @param darkTheme Whether the dark variant of the color schemes is used.
 */
@Suppress("ReusedModifierInstance")
@Composable
internal fun SMITheme(
    colorsOverride: SMIColorSchemes? = null,
    iconsOverride: SMIIcons? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // A null colorsOverride falls back to the default schemes, and one darkTheme flag selects both
    // branding and color tokens, so the two always match.
    val tokenSchemes = colorsOverride ?: SMIColorSchemes.defaultColorSchemes()
    CompositionLocalProvider(
        SMIColorSchemes.LocalBrandingTokens provides tokenSchemes.currentBrandingTokens(darkTheme),
    ) {
        // A null iconsOverride re-provides the icons already in scope, so a nested theme keeps the
        // icons of an enclosing provider.
        CompositionLocalProvider(
            LocalIcons provides (iconsOverride ?: LocalIcons.current),
        ) {
            MaterialTheme(
                colorScheme = tokenSchemes.currentColorTokens(darkTheme).toColorScheme(),
                typography = SMITypes.typography,
            ) {
                // Provided inside MaterialTheme so that the content sees this ripple
                // configuration.
                CompositionLocalProvider(
                    LocalRippleConfiguration provides DefaultRippleTheme,
                    content = content
                )
            }
        }
    }
}

/**
 * Read through a composition local, so the getter must be composable.
 */
@get:Composable
internal val MaterialTheme.branding: SMIBrandingTokens
    get() = SMIColorSchemes.LocalBrandingTokens.current

@get:Composable
internal val MaterialTheme.icons: SMIIcons
    get() = LocalIcons.current
