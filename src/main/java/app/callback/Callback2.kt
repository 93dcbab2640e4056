/*
 * Callback contract with one method taking a string result and one no-argument completion method.
 */
package app.callback

interface Callback2 {
    fun onResult(result: String)
    fun onComplete()
}
