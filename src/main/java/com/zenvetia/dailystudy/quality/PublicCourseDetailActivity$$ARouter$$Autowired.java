/*
 * Copies courseId and courseType from PublicCourseDetailActivity's launch Intent into its fields.
 * Each read defaults to the field's current value.
 */
package com.zenvetia.dailystudy.quality;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublicCourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublicCourseDetailActivity substitute = (PublicCourseDetailActivity)target;
    // With no extras at all, courseId stays as it is; a missing key likewise returns the current
    // value.
    substitute.courseId = substitute.getIntent().getExtras() == null ? substitute.courseId : substitute.getIntent().getExtras().getString("courseId", substitute.courseId);
    // getIntExtra needs no null check, since it returns the default when there are no extras or no
    // such key.
    substitute.courseType = substitute.getIntent().getIntExtra("courseType", substitute.courseType);
  }
}
