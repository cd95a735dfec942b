/*
 * Defines the palette of colour roles from which both the branding groups and Material 3's
 * ColorScheme are derived. The defaults give the light palette, and the companion's dark instance
 * overrides every role. As a data class, two palettes are equal only when every role matches,
 * which lets SMIColorSchemes recognise an unchanged light palette. The alpha variants below are
 * computed on each read, not stored.
 */
package com.salesforce.android.smi.ui.internal.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The colour roles that the branding groups and the Material colour scheme are built from. The
 * defaults are the light palette; [dark] is the dark one.
 */
data class SMIColorTokens(
    val primary: Color = Color(0xFF0B5CAB),
    val onPrimary: Color = Color.White,
    val secondary: Color = Color(0xFF0B5CAB),
    val onSecondary: Color = Color.White,
    val background: Color = Color.White,
    val onBackground: Color = Color(0xFF3E3E3C),
    val surface: Color = Color(0xFFF3F3F3),
    val onSurface: Color = Color(0xFF181818),
    val surfaceVariant: Color = Color(0xFFC9C9C9),
    val onSurfaceVariant: Color = Color(0xFF706E6B),
    val error: Color = Color(0xFFBA0517),
    val onError: Color = Color.White,
    val success: Color = Color(0xFF2E844A),
    val disabled: Color = Color(0xFFE5E5E5),
    val onDisabled: Color = Color(0xFF939393),
) {
    /**
     * Same RGB as onBackground with alpha set to 0.5.
     */
    val onBackgroundSemiTransparent: Color get() = onBackground.copy(alpha = 0.5f)
    /**
     * onSecondary with alpha 0, which draws as fully transparent.
     */
    val onSecondaryTransparent: Color get() = onSecondary.copy(alpha = 0f)
    val onSecondarySemiTransparent: Color get() = onSecondary.copy(alpha = 0.5f)

    /**
     * Chooses the Material base scheme by contrast: if background has lower luminance than
     * onBackground, the dark base is used, otherwise the light one. The twelve roles held here
     * then overwrite the base. Scheme roles with no token here keep the base's values. success,
     * disabled and onDisabled have no slot and are not carried over.
     */
    fun toColorScheme(): ColorScheme = (if (background.luminance() < onBackground.luminance()) darkColorScheme() else lightColorScheme()).copy(
        primary = primary,
        onPrimary = onPrimary,
        secondary = secondary,
        onSecondary = onSecondary,
        background = background,
        onBackground = onBackground,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        error = error,
        onError = onError,
    )

    companion object {
        // The dark palette: every role is set explicitly, so none of the light defaults leak into
        // it.
        val dark: SMIColorTokens = SMIColorTokens(
            primary = Color(0xFF78B0FD),
            onPrimary = Color(0xFF001639),
            secondary = Color(0xFF78B0FD),
            onSecondary = Color(0xFF001639),
            background = Color(0xFF181818),
            onBackground = Color(0xFFE5E5E5),
            surface = Color(0xFF2B2826),
            onSurface = Color(0xFFF3F3F3),
            surfaceVariant = Color(0xFF5C5C5C),
            onSurfaceVariant = Color(0xFFAEAEAE),
            error = Color(0xFFFE8F7D),
            onError = Color(0xFF300C01),
            success = Color(0xFF45C65A),
            disabled = Color(0xFF3E3E3C),
            onDisabled = Color(0xFF939393),
        )
    }
}
