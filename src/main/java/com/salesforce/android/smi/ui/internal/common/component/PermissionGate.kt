package com.salesforce.android.smi.ui.internal.common.component

import android.content.pm.PackageManager

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
fun PermissionGate(
    permission: String?,
    onDenied: () -> Unit,
    onGranted: () -> Unit,
    content: @Composable PermissionGateScope.() -> Unit,
) {
    val context = LocalContext.current
    // A null permission counts as granted. The initial check runs once per composition and is not
    // redone if permission changes.
    var isPermissionGranted by remember {
        mutableStateOf(
            permission == null ||
                ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
        )
    }
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            isPermissionGranted = isGranted
            if (isGranted) onGranted() else onDenied()
        }
    )

    PermissionGateScope(
        requestPermissions = {
            if (permission != null) {
                // Launching is asynchronous: onResult updates the state and reports the outcome
                // once this request's result arrives.
                launcher.launch(permission)
            } else {
                onGranted()
            }
        }
    ).content()
}
