/*
 * Asks for one runtime permission on demand and sends the result to onGranted or onDenied. The
 * content gets a PermissionGateScope whose requestPermissions starts the request, so nothing is
 * asked until the content calls it.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

@Composable
fun PermissionGate(
    permission: String?,
    onDenied: () -> Unit,
    onGranted: () -> Unit,
    content: @Composable PermissionGateScope.() -> Unit,
) {
    // The launcher is remembered across recompositions, so a pending result still reaches this
    // callback.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) onGranted() else onDenied()
        }
    )

    PermissionGateScope(
        requestPermissions = {
            if (permission != null) {
                // Launching is asynchronous: onResult reports the outcome once this request's
                // result arrives. A null permission counts as granted.
                launcher.launch(permission)
            } else {
                onGranted()
            }
        }
    ).content()
}
