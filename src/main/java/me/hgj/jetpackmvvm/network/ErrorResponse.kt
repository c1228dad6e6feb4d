/*
 * A response with a code, message, payload and untyped error value, read through the BaseResponse
 * accessors.
 */
package me.hgj.jetpackmvvm.network

data class ErrorResponse<out T>(
    val code: Int,
    val message: String,
    val data: T,
    val error: Any
) : BaseResponse<T>() {
    /**
     * Only code 200 counts as success; 201 or 204 fail.
     */
    override fun isSucces() = code == 200
    override fun getResponseCode() = code
    override fun getResponseData() = data
    override fun getResponseMsg() = message
}
