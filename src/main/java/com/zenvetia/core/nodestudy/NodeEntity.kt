package com.zenvetia.core.nodestudy

/**
 * A knowledge node of a course: its short videos, how often it is examined (frequency label),
 * whether it is mastered ("MASTERY_MASTERED" / "MASTERY_NOT_MASTERED") and the exercise progress.
 * showAim is set by the screen to play the just-mastered animation once.
 */
class NodeEntity(
    var knowledgeNodeId: Int = 0,
    var knowledgeNodeName: String? = null,
    var mastery: String? = null,
    var frequency: String? = null,
    var doneQuestionNum: Int = 0,
    var totalQuestionNum: Int = 0,
    var shortVideoList: List<NodeVideo>? = null,
    var showAim: Boolean = false,
) {
    /**
     * A short video of the node: a part of the course video from startSequence to endSequence,
     * duration in seconds.
     */
    class NodeVideo(
        var videoId: Int = 0,
        var startSequence: Int = 0,
        var endSequence: Int = 0,
        var duration: Int = 0,
    )
}
