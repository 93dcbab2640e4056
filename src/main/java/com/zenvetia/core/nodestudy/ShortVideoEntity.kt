package com.zenvetia.core.nodestudy

import java.io.Serializable

/**
 * The short video of a knowledge node to play instead of the whole course; showDialog asks the
 * player to offer the exercise when it ends.
 */
class ShortVideoEntity(
    var videoId: Int = 0,
    var startSequence: Int = 0,
    var endSequence: Int = 0,
    var duration: Int = 0,
    var title: String? = null,
    var knowledgeNodeId: Int = 0,
    var showDialog: Boolean = false,
) : Serializable
