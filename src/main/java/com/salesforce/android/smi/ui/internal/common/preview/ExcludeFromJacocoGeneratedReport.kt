package com.salesforce.android.smi.ui.internal.common.preview

/**
 * Marks preview-only code, which coverage reports leave out (JaCoCo skips classes and methods
 * carrying an annotation whose name contains "Generated").
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class ExcludeFromJacocoGeneratedReport
