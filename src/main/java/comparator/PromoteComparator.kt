package comparator

import com.zenvetia.course.entity.PromoteBean

/** Orders a push's promotions by their id, the order the teacher set them up in. */
class PromoteComparator : Comparator<PromoteBean> {
    override fun compare(o1: PromoteBean, o2: PromoteBean): Int = o1.id.compareTo(o2.id)
}
