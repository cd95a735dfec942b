package com.salesforce.android.smi.ui.internal.screens.form.components

/**
 * The moves a form's footer and leave dialog ask for.
 */
internal enum class SectionDirection {
    Next,
    Back,
    Leave,
    CancelLeave,
    Submit,
}
