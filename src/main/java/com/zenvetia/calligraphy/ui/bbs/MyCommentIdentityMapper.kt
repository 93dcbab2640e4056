/*
 * Passes each comment bean through unchanged, acting as a mapping function that performs no
 * conversion.
 */
package com.zenvetia.calligraphy.ui.bbs

import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.PostCommentBean

object MyCommentIdentityMapper: (PostCommentBean) -> PostCommentBean {
    override fun invoke(bean: PostCommentBean): PostCommentBean {
        return bean
    }
}
