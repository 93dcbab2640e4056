package com.zenvetia.dailystudy.usercenter.launching

/**
 * Carries no state or behavior; it declares no members at all.
 */
class EmptyMarker {
}
