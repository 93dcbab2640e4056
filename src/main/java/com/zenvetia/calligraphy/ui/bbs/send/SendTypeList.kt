package com.zenvetia.calligraphy.ui.bbs.send

/**
 * Which kind of post a send screen sends: homework of a paid or a trial class, a daily work into a
 * topic, a question, a note or an article. SendTypeProvider screens report theirs.
 */
enum class SendTypeList {
    NORMAL_CLASS_TYPE,
    TRIAL_CLASS_TYPE,
    TOPIC_TYPE,
    ASK_TYPE,
    NOTE_TYPE,
    INFO_TYPE
}
