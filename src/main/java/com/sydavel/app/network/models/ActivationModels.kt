/*
 * Carry the activation call: the request sends code and device_id, and every response field is
 * nullable, so a missing key reads as null.
 */
package com.sydavel.app.network.models

import com.google.gson.annotations.SerializedName

/** Body of POST api/activate.php. */
data class ActivationRequest(
    val code: String,
    @SerializedName("device_id") val deviceId: String
)

data class ActivationResponse(
    val status: String?,
    val success: Boolean?,
    val dns: String?,
    val message: String?,
    val error: String?
)
