/*
 * Renders an animated, full-width alert row that appears whenever the chat is outside business
 * hours or the network indicator state is anything other than None. ServiceUnavailableBanner
 * decides only whether the row is visible. It passes both inputs unchanged to Banner, which picks
 * the text, background colour and icon by fixed precedence: Connected, then Disconnected, then
 * outside business hours. The previews render three of these input combinations inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Banner that shows when the chat has been opened outside of business hours
 * or when the network connection status changes.
 */
@Composable
internal fun ServiceUnavailableBanner(
    networkIndicatorState: NetworkIndicatorManager.NetworkIndicatorState,
    isWithinBusinessHours: Boolean,
) {
    // Visible when either condition holds. For example, None with isWithinBusinessHours false
    // shows the row, and Connected with true also shows it. The enter slide has an initial offset
    // of 0, so the motion comes from expanding down from the top edge and fading in from 0.3
    // alpha. The exit slides, shrinks and fades together.
    AnimatedVisibility(
        visible = !isWithinBusinessHours || networkIndicatorState != NetworkIndicatorManager.NetworkIndicatorState.None,
        enter =
            slideInVertically { 0 } +
                expandVertically(expandFrom = Alignment.Top) +
                fadeIn(initialAlpha = .3f),
        exit =
            slideOutVertically() +
                shrinkVertically() +
                fadeOut(),
    ) {
        // AnimatedVisibility keeps this content composed while the exit animation runs. If the
        // inputs become None and within business hours, Banner recomposes into its null branch and
        // draws nothing inside the shrinking area.
        Banner(
            networkConnectivityStatus = networkIndicatorState,
            isWithinBusinessHours = isWithinBusinessHours,
        )
    }
}

/**
 * Displays the alert banner for the current network and business hours state.
 */
@Composable
private fun Banner(
    networkConnectivityStatus: NetworkIndicatorManager.NetworkIndicatorState,
    isWithinBusinessHours: Boolean,
) {
    // Network states are checked before business hours. Disconnected with isWithinBusinessHours
    // false therefore shows the reconnecting text and the connection icon, not the business-hours
    // message.
    val bannerResources =
        when {
            networkConnectivityStatus == NetworkIndicatorManager.NetworkIndicatorState.Connected ->
                BannerResources(
                    text = stringResource(R.string.smi_network_status_connected),
                    backGroundColor = MaterialTheme.branding.common.success,
                    icon = MaterialTheme.icons.bannerConnection,
                )

            networkConnectivityStatus == NetworkIndicatorManager.NetworkIndicatorState.Disconnected ->
                BannerResources(
                    text = stringResource(R.string.smi_network_status_reconnecting),
                    backGroundColor = MaterialTheme.branding.chatFeed.bannerBackground,
                    icon = MaterialTheme.icons.bannerConnection,
                )

            !isWithinBusinessHours ->
                BannerResources(
                    text = stringResource(R.string.smi_business_hours_outside),
                    backGroundColor = MaterialTheme.branding.chatFeed.bannerBackground,
                    icon = MaterialTheme.icons.bannerBusinessHours,
                )
            else -> null
        }
    // Emits no UI when no branch matched, for example when the state is None and the chat is
    // within business hours.
    bannerResources ?: return
    // Merging descendant semantics lets accessibility services treat the icon and text as one
    // node. The icon has no content description, so the text carries the whole message.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(bannerResources.backGroundColor)
                .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding is applied after size, so the 12dp start inset sits inside the 32dp box. The
        // icon is drawn 20dp wide and 32dp tall, offset from the row's leading edge.
        Icon(
            painter = bannerResources.icon,
            contentDescription = null,
            modifier =
                Modifier
                    .size(SMIDimens.Icon.dp32)
                    .padding(start = SMIDimens.Padding.dp12),
            tint = MaterialTheme.branding.chatFeed.bannerText.tintable(bannerResources.icon),
        )
        // wrapContentWidth keeps the text at its own width, so the centred arrangement keeps the
        // icon and text together in the middle of the row. The padding adds 12dp on every side.
        Text(
            text = bannerResources.text,
            modifier = Modifier.wrapContentWidth().padding(SMIDimens.Padding.dp12),
            color = MaterialTheme.branding.chatFeed.bannerText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Previews the Connected state within business hours, which uses the success background colour.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ServiceUnavailableBannerConnectedPreview() {
    SMITheme {
        ServiceUnavailableBanner(
            networkIndicatorState = NetworkIndicatorManager.NetworkIndicatorState.Connected,
            isWithinBusinessHours = true,
        )
    }
}

/**
 * Previews the Disconnected state within business hours, which shows the reconnecting text on the
 * banner background colour.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ServiceUnavailableBannerDisconnectedPreview() {
    SMITheme {
        ServiceUnavailableBanner(
            networkIndicatorState = NetworkIndicatorManager.NetworkIndicatorState.Disconnected,
            isWithinBusinessHours = true,
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ServiceUnavailableBannerBusinessHoursPreview() {
    // Because Disconnected is checked before business hours, this preview renders the reconnecting
    // message and not the business-hours text.
    SMITheme {
        ServiceUnavailableBanner(
            networkIndicatorState = NetworkIndicatorManager.NetworkIndicatorState.Disconnected,
            isWithinBusinessHours = false,
        )
    }
}
