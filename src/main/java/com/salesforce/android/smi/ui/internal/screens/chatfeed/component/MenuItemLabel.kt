package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R

/**
 * The label of the long-press menu's copy item.
 */
@Composable
internal fun MenuItemLabel() {
    Text(text = stringResource(R.string.smi_action_copy))
}
