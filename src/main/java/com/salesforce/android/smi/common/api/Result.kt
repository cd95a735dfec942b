package com.salesforce.android.smi.common.api

/**
 * The outcome of a client call: its data, the exception that stopped it, or a state with no data yet.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()
    object Empty : Result<Nothing>()
}

/**
 * The data of a [Result.Success], null for every other result.
 */
val <T> Result<T>.data: T?
    @JvmName("dataOrNull")
    get() = (this as? Result.Success<T>)?.data

fun <T> Result<T>.getData(): T? = data
