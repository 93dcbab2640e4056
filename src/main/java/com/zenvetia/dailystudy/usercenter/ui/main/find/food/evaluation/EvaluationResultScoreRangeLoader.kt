/*
 * Loads the score ranges for psyId off the caller's thread and reports them to callBack.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationResultScoreEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EvaluationResultScoreRangeLoader(private val callBack: (List<EvaluationResultScoreEntity>?) -> Unit, private val psyId: Int) {
    suspend fun load() {
        // withContext suspends until the fetch on IO finishes, so callBack then runs on the
        // caller's dispatcher. It receives the list only when isSuccess() holds, and null
        // otherwise.
        withContext(Dispatchers.IO) {
            EvaluationResultScoreFetcher(psyId).fetch()
        }.let { bean ->
            callBack.invoke(if (bean.isSuccess()) bean.value else null)
        }
    }
}
