/*
 * Reads the "chatMsgEntity" parcelable extra from the launching intent into the chatMsgEntity
 * field of the ChatFileDownloadActivity passed to inject, and looks up ARouter's
 * SerializationService before doing so.
 */
package com.zenvetia.dailystudy.usercenter.course_data_download;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;

public class ChatFileDownloadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatFileDownloadActivity substitute = (ChatFileDownloadActivity)target;
    // If the extra is absent, getParcelableExtra returns null, and startDownload then returns
    // without downloading anything.
    substitute.chatMsgEntity = (ChatMessageToUserEntity) substitute.getIntent().getParcelableExtra("chatMsgEntity");
  }
}
