package com.zenvetia.calligraphy.ui.bbs.classwork

/**
 * Which homework wall ClassHomeWorkActivity opens: a paid class, a trial class, or a class of the
 * video room (BF). Intents carry the ordinal.
 */
enum class ClassWorkType {
    PAID,
    FREE,
    BFCLASS
}
