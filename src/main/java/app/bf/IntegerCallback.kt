/*
 * Declares a one-method callback that receives a nullable Int result.
 */
package app.bf

interface IntegerCallback {
    fun onResult(integer: Int?)
}
