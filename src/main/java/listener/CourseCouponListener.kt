package listener

import com.zenvetia.course.ui.video.fragvideo.entity.CouponListEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity

/** Taps in the room's goods-and-coupons list: a coupon to take, a goods item to open. */
interface CourseCouponListener {
    fun onCouponClick(entity: CouponListEntity)
    fun onCourseClick(entity: CourseGoodsEntity)
}
