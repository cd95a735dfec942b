/*
 * Derives pre-chat and terms flags from a RemoteConfiguration, looking only at the first form's
 * visible and hidden fields.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration

/**
 * Required terms alone make this true, even with no forms.
 */
internal fun RemoteConfiguration.isVisiblePreChatFormEnabled(): Boolean {
    return isTermsAndConditionsEnabled() || (isPreChatEnabled() && isVisiblePreChatEnabled())
}

/**
 * True only when no visible form applies but the first form has hidden fields.
 */
internal fun RemoteConfiguration.isOnlyHiddenPreChatEnabled(): Boolean {
    return !isVisiblePreChatFormEnabled() && isHiddenPreChatEnabled()
}

internal fun RemoteConfiguration.isTermsAndConditionsEnabled(): Boolean {
    return termsAndConditions?.isTermsAndConditionsRequired ?: false
}

internal fun RemoteConfiguration.isPreChatEnabled(): Boolean {
    return forms.isNotEmpty()
}

/**
 * Later forms are ignored; empty or missing field lists count as none.
 */
internal fun RemoteConfiguration.isVisiblePreChatEnabled(): Boolean {
    return isPreChatEnabled() && forms.firstOrNull()?.formFields.orEmpty().isNotEmpty()
}

internal fun RemoteConfiguration.isHiddenPreChatEnabled(): Boolean {
    return isPreChatEnabled() && forms.firstOrNull()?.hiddenFormFields.orEmpty().isNotEmpty()
}
