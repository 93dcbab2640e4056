package com.zenvetia.course.ui.video.fragvideo.entity

/**
 * A short fragment of a recorded lesson: its length (s), where it starts in the recording (ms),
 * its knowledge points, where the fragment before it starts, its type ("normal" or a knowledge
 * point) and the video it belongs to.
 */
data class FragShortVideoEntity(
    var duration: Long = 0,
    var startSequence: Long = 0,
    var knowledgeNodeList: List<KnowledgeNode>? = null,
    var preSequence: Long = 0,
    var type: String? = "normal",
    var videoId: Int = 0,
) {
    data class KnowledgeNode(
        var knowledgeNodeId: Int? = null,
        var knowledgeNodeName: String? = null,
    )
}
