/*
 * Keys under which the test screen records each kind of override.
 */
package com.zenvetia.dailystudy.usercenter.ui

enum class ModifyOption {
    MODIFY_USE_HTTP,
    MODIFY_USER_ID,
    UPLOAD_USE_ONLINE
}
