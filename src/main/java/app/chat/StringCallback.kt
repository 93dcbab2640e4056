/*
 * Callback interface that receives one String result through accept.
 */
package app.chat

interface StringCallback {
  fun accept(ret: String)
}
