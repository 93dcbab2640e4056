package com.zenvetia.core.nodestudy

/**
 * One page of a course's knowledge nodes: how many nodes the course has, how many of them the
 * student has mastered, and the nodes of this page.
 */
class ChooseStudyEntity(
    var masterCount: Int = 0,
    var nodeCount: Int = 0,
    var knowledgeNodeList: List<NodeEntity>? = null,
)
