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
        }
    )

    PermissionGateScope(
        requestPermissions = {
            if (permission != null) {
                // Launching is asynchronous: the check below reads the state from before this
                // request's result arrives, which later updates it through onResult.
                launcher.launch(permission)
            }
            if (isPermissionGranted) onGranted() else onDenied()
        }
    ).content()
}
