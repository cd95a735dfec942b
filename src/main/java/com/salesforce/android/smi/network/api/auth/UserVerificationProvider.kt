package com.salesforce.android.smi.network.api.auth

/**
 * Provides what verifies the end user, for deployments that verify users
 * ([com.salesforce.android.smi.core.CoreClient.registerUserVerificationProvider]).
 */
public interface UserVerificationProvider
