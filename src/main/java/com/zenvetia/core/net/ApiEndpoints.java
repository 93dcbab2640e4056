/*
 * Holds the full HTTP addresses the client calls, as public static final strings computed once
 * when the class is first loaded. Most are baseUrl, the host from ApiHost.getBaseUrl() plus a
 * slash, joined to a controller/action path such as user/..., groupchat/... or impression/.... The
 * login and logout addresses hang off ApiHost.getShopUrl() instead. Whatever ApiHost returns at
 * class initialization is what every constant keeps, so later host changes do not reach these
 * strings. Several constants under different names hold the same path.
 */
package com.zenvetia.core.net;

import org.json.JSONObject;

public class ApiEndpoints {

	private static final JSONObject localDeveloperApiMap = new JSONObject();

    /**
     * Evaluated once, at class initialization, from ApiHost.getBaseUrl() plus a trailing slash. It
     * must stay declared above every field built from it, because a static initializer cannot read
     * a later static field by simple name. The trailing slash is why each path below has no
     * leading one: "user/getIntentionInfo" becomes "<base>/user/getIntentionInfo", while a leading
     * slash would give "<base>//user/...".
     */
    public static final String baseUrl = ApiHost.getBaseUrl() + "/";

    /**
     * No separator is added here, so "melsanor-lite-shop/api/v1/login" is appended directly to
     * whatever getShopUrl returns; unlike the baseUrl group, the slash must come from the host
     * side.
     */
    public static final String loginInRefactorUrl = ApiHost.getShopUrl() + "melsanor-lite-shop/api/v1/login";
    /**
     * Shares the shop prefix and the api/v1 version segment with the login address, so a version
     * change has to be made in both strings.
     */
    public static final String loginoutInRefactorUrl = ApiHost.getShopUrl() + "melsanor-lite-shop/api/v1/logout";
    /**
     * The same visitor/createVisitor path is declared again further down as registVisitor, so both
     * constants reach one action.
     */
    public static final String createVisitorUrl = baseUrl + "visitor/createVisitor";

	//age grad before
	public static final String userAgGradBeforeListUrl = baseUrl + "optinfo/getOptList";
	//user info
	public static final String userBaseInfoUrl = baseUrl + "user/getIntentionInfo";
	/**
	 * Reading and writing this data go to two different user/ actions: getIntentionInfo for the
	 * read, insertIntentionByUserId for the write.
	 */
	public static final String userBaseInfoUpdateUrl = baseUrl + "user/insertIntentionByUserId";
	//study group
	public static final String studyGroupCanCreateUrl = baseUrl + "studyGroup/checkCreateStudyGroup";
	/**
	 * All four study-group constants share the studyGroup/ controller; only the action segment
	 * differs.
	 */
	public static final String studyGroupPBUrl =  baseUrl + "studyGroup/retrievePackageAndSubject";
	public static final String studyGroupListUrl = baseUrl + "studyGroup/retrieveGroupList";
	public static final String studyGroupCreateUrl = baseUrl + "studyGroup/createGroup";

	// 我的
	public static final String myPostUrl = baseUrl + "post/retrievePostListByUserId";
	/**
	 * Collections are read through user/getAllCollectionByUserId, while collecting a post goes
	 * through post/collectionMasterPost; the two use separate controllers.
	 */
	public static final String myFavUrl = baseUrl + "user/getAllCollectionByUserId";
	/**
	 * Like every address here it carries no query string, so parameters must be supplied by the
	 * request that uses it.
	 */
	public static final String myFeedbackUrl = baseUrl + "user/recordUserFeedback";
	// 他人详情
	public static final String personalInfoUrl =  baseUrl + "user/getPersonDetailByUserId";
	//关注
	public static final String userMuchTagUrl = baseUrl + "user/getStatusByUsers";

    //同校的人
    public static final String getSchoolMateOption =baseUrl + "user/getSchoolMateOption";
    /**
     * These school-mate constants drop the Url suffix that most others use, but they are built
     * from baseUrl in the same way.
     */
    public static final String getSchoolMateList =baseUrl + "user/getSchoolMateList";
    /**
     * The path segment is spelled recommand; it is matched literally against the server action, so
     * it stays as written.
     */
    public static final String getRecommendUser =baseUrl + "user/recommand";
	
	// 视频
	public static final String videoDetailUrl = baseUrl + "video/videoDetail";
	//相关推荐
	public static final String suggestedVideoUrl = baseUrl + "video/getSuggestedVideoList";
	//视频专辑报名
	public static final String videoTieSignUpUrl = baseUrl + "video/signUpByUserId";
	
	/**
	 * Served by the banner controller, not post or getpost, even though it sits with the board
	 * constants.
	 */
	public static final String oldSchoolBBSMottoUrl = baseUrl + "banner/getTodayMotto";
	/**
	 * Uses the getpost/ prefix, which is a different controller from post/ on the same base.
	 */
	public static final String oldSchoolBBSRecommendListUrl = baseUrl + "getpost/getMySuggestedPosts";
	//act tab icon
	public static final String fragIconsUrl = baseUrl + "icon/retrieveAppIcon";

	//喜欢的话题
	public static final String favitedTopicUrl = baseUrl + "interest/getMyFavInterest";
	/**
	 * Adding and updating favourite interests are two separate interest/ actions beside the
	 * getMyFavInterest read.
	 */
	public static final String addFavitedTopicUrl = baseUrl + "interest/addMyFavInterest";
	public static final String updateFavitedTopicUrl =baseUrl + "interest/updateMyFavInterest";
	//问答
	public static final String QAHomeRecomUrl = baseUrl + "question/retrieveQuestionById";
  public static final String QuestionHomeListUrl = baseUrl + "question/questionList";
  public static final String hotestTopicUrl = baseUrl + "topic/getTopicClassify";
  /**
   * The same topic/topicClassifyList path is declared again later as topicClassifyList.
   */
  public static final String hotestQaTopic = baseUrl + "topic/topicClassifyList";
  //删除提问
  public static final String deleteQuestionUrl = baseUrl + "question/deleteQuestionById";

  /**
   * Three getAnswerById-style actions exist on different controllers: question/retrieveAnswerById
   * here, and teachermessage/getAnswerById and singleChat/getAnswerById further down.
   */
  public static final String getAnswerByIDUrl = baseUrl + "question/retrieveAnswerById";
  
  public static final String postQuestionUrl = baseUrl + "question/sendQuestionByUserId";
  /**
   * Lives on the topic controller although it is grouped with the question-posting addresses.
   */
  public static final String judgedAddQuestionUrl = baseUrl + "topic/isPostedOfTopic";
  public static final String postAnswerUrl = baseUrl + "question/sendAnswerByUserId";
  
  public static final String deleteAnswerUrl = baseUrl + "question/deleteAnswerById";

  public static final String sendCommentUrl = baseUrl + "question/sendCommentByUserId";

  public static final String praiseCommentUrl = baseUrl + "question/praiseByCommentId";

  public static final String myScoresUrl = baseUrl + "question/retrieveMyScores";

  public static final String praiseAnswerUrl = baseUrl + "question/praiseByAnswerId";
  
  public static final String QADetailCommentListUrl = baseUrl + "question/retrieveCommentById";
  
  /**
   * Holds the same question/praiseByCommentId path as praiseCommentUrl, so both constants address
   * one action.
   */
  public static final String CommentFlowerUrl = baseUrl + "question/praiseByCommentId";
  
  /**
   * Replies are removed through question/deleteReplyById and top-level comments through
   * question/deleteCommentById; these are separate actions.
   */
  public static final String postCommentUrl = baseUrl + "question/replyCommentByUserId";
  
  public static final String deleteCommentReplyUrl = baseUrl + "question/deleteReplyById";
  
  public static final String deleteCommentComUrl = baseUrl + "question/deleteCommentById";
           
  //免费上课
  public static final String freeClassCurrentUrl = baseUrl + "user/getCurrentFreeClass"; //当前免费上课列表
  public static final String freeClassHistoryUrl = baseUrl + "user/getHistoryFreeClass"; //过往免费上课列表
  public static final String freeClassHotUrl = baseUrl + "user/getHotFreeClass"; //免费上课热门线上课程列表
  public static final String freeClassConfirmUrl = baseUrl + "user/applyFreeClass"; //免费上课报名

  /**
   * Free-class lookups are split across user/ actions by key: by post master here, by lesson in
   * requestFreeClassUrl further down.
   */
  public static final String freeClassEveryUrl = baseUrl + "user/getFreeClassByPostMasterId"; //每个帖子下的免费上课列表
  
  //消息-系统
  public static final String msgSystemUrl = baseUrl + "message/getSystemMessageByUserId";
  /**
   * Served by user/getUserFollowList, not the message controller, despite sitting with the message
   * addresses.
   */
  public static final String msgFriendsUrl = baseUrl + "user/getUserFollowList";
  //好友消息
  public static final String msgChatInfoUrl = baseUrl + "message/getChatMessageList";
  //学管师聊天信息
  public static final String msgChatTeacherInfoUrl = baseUrl + "teachermessage/getTeacherChatMessageList";
  //回复我的聊天信息
  public static final String msgRplyUrl = baseUrl + "message/getReplyMessageByUserId";
  
  /**
   * The teacher-chat counterparts of these two message/ actions use the teachermessage/ controller
   * instead.
   */
  public static final String getChatWindow = baseUrl + "message/getChatMessagesByUserId";
  
  public static final String sendChatWindow = baseUrl + "message/sendMessageToUserId";
  
  //消息-自动回复
  public static final String sendAutoTurnUrl = baseUrl + "user/setFriendResponseByUserId";
  //获取学管师对聊消息
  public static final String msgTeacherInfoUrl = baseUrl + "teachermessage/getChatMessagesByTeacher";
  //发送学管师消息
  public static final String msgSendTeacherChatUrl = baseUrl + "teachermessage/sendMessageByTeacher";
  /**
   * Resolves to message/saveScoreByStudent; the constant name does not reflect the path.
   */
  public static final String emojiNew = baseUrl + "message/saveScoreByStudent";
  
  public static final String msgHasNewUrl = baseUrl + "message/ifExistNewMessages";
  /**
   * A different unread-count action, message/retrieveUnReadMsgNumByUserId, is declared later as
   * getUnReadMsgNumUrl; the two paths are not the same.
   */
  public static final String msgUnreadHttpUrl = baseUrl + "message/getUnReadMsgNumByUserId";
  
  /**
   * Friend-application counts come from a user/ action, not message/.
   */
  public static final String msgRequestionUrl = baseUrl + "user/getFriendApplyCount";
  
  public static final String msgPraiseMsgUrl = baseUrl + "message/getPraise";

  public static final String msgSysMsgUrl = baseUrl + "message/getNewSystemMessageCount";
  /**
   * System-message and reply-message counts are fetched from two separate message/ actions.
   */
  public static final String msgReplyMsgUrl = baseUrl + "message/getNewReplyMessageTotalCount";
  public static final String msgPraiseMeListUrl = baseUrl + "message/getUserPraiseList";
  //user application follow me
  public static final String requestFollowUrl = baseUrl + "user/sendFriendRequstByUserId";

  /**
   * Paired with user/sendFriendRequstByUserId above; that request path keeps the spelling
   * "Requst", which must not be corrected on this side alone.
   */
  public static final String withDrawRequestFollowUrl = baseUrl + "user/deleteFriendRequestByUserId";

  public static final String getVIPTeacherUrl = baseUrl + "message/getVIPConsultor";

  /**
   * This teachermessage/ block has several same-named counterparts under singleChat/; only the
   * controller prefix tells them apart.
   */
  public static final String getTeacherIsShowUrl = baseUrl + "teachermessage/isShow";
  public static final String getDutyTeacherUrl = baseUrl + "teachermessage/listDutyTeacherByUid";
  /**
   * singleChat/ exposes an action with this same name, held in recommandWords.
   */
  public static final String getQuestionTypeAndWelcomeUrl = baseUrl + "teachermessage/listFaqTypeAndWelcome";
  /**
   * The singleChat/ counterpart of this action is held in getMorePromblem.
   */
  public static final String getFaqQuestionUrl = baseUrl + "teachermessage/listFaqQuestion";
  /**
   * The singleChat/ counterpart of this action is held in getAnswer.
   */
  public static final String getAnswerUrl = baseUrl + "teachermessage/getAnswerById";
  public static final String getCountTotalEvaluationUrl = baseUrl + "teachermessage/countTotalEvaluation";
  public static final String getSatisfactionUrl = baseUrl + "teachermessage/insertSatisfactionDutyteacher";
  public static final String leaveMessageUrl = baseUrl + "teachermessage/userLeaveMessage";
  public static final String getSystemPopEvaluationUrl = baseUrl + "teachermessage/systemPopEvaluation";
  public static final String getTeacherStatusUrl = baseUrl + "teachermessage/getTeacherStatus";
  //邀请关注好友列表
  public static final String inviteFollowListUrl = baseUrl + "user/getFriendList";
  //记录用户活跃
  public static final String upLoadActiveUrl = baseUrl + "user/recordActiveUser";

  /**
   * Teachers are listed through a user/ action keyed by user, not through teachermessage/.
   */
  public static final String getIntentTeacherUrl = baseUrl + "user/retrieveTeachersByUserId";

  
  public static final String shareCommunityUrl = baseUrl + "user/communityShare";
  
  //获取用户 帖子总数、话题总数 点赞总数
  public static final String getAllTagCountUrl = baseUrl + "user/getCafCount";
  
  //关注列表
  public static final String attentionListUrl = baseUrl + "user/listAttent";
  //粉丝列表
  public static final String fansListUrl = baseUrl + "user/listFans";
  //用户关注
  public static final String userAttentUrl = baseUrl + "user/userAttent";
  
  //帖子分享
  public static final String shareTopicUrl = baseUrl + "post/shareCounts";
  
  /**
   * Resolves to activity/listAnnouncement; the constant name does not reflect the path.
   */
  public static final String getActivityAddressUrl = baseUrl + "activity/listAnnouncement";
  
  // 发布帖子上传信息
  public static final String pushTopicUrl = baseUrl + "post/sendPostByUserId";
	
  
  //精华帖和全部帖 二级专辑
  public static final String getTopicChild2Url = baseUrl + "album/getAlbumDetailParentByAlbumId";
  //精华帖和全部帖  三级或四级专辑
  public static final String getTopicChildUrl = baseUrl + "album/getAlbumDetailChildByAlbumId";
  //添加/取关注专辑
  public static final String addFavoriteTopicUrl = baseUrl + "album/setConcernAlbumByAlbumId";
  /**
   * Concern and unconcern are two album/ actions rather than one toggle, paired with
   * addFavoriteTopicUrl.
   */
  public static final String deleteFavoriteTopicUrl = baseUrl + "album/setUnConcernAlbumByAlbumId";
  
  
  public static final String getMessageDetailModelUrl = baseUrl + "post/retrievePostSlaveByMasterId";
  
  /**
   * Post lists are split by album level: the parent-id action here and the child-id action in
   * getMessageList1Url.
   */
  public static final String getMessageListUrl = baseUrl + "post/retrievePostListByAlbumParentId";
  
	public static final String getMessageList1Url = baseUrl + "post/retrievePostListByAlbumChildId";
  
  public static final String postMessageModelUrl = baseUrl + "post/retrievePostMasterById";
    
  public static final String replyHistoryUrl = baseUrl + "post/getReplyByPostSlaveId";

  public static final String choiceReplyHistoryUrl = baseUrl + "post/sendPostSlaveByUserId";

  public static final String deleteReplyHistoryUrl = baseUrl + "post/deletePostSlaveByUserId";

  public static final String sendMessageHistoryUrl = baseUrl + "post/sendReplyByUserId";

  /**
   * The path is post/deleteReplyByUserId; the name newReplyHistoryUrl does not describe it.
   */
  public static final String newReplyHistoryUrl = baseUrl + "post/deleteReplyByUserId";
  
  /**
   * Create, modify and delete of a master post are three separate post/ actions, one per constant.
   */
  public static final String createMessageHistoryUrl = baseUrl + "post/sendPostMasterByUserId";

  public static final String editorMessageHistoryUrl = baseUrl + "post/modifyPostMasterByUserId";
  
  public static final String deleteMessageHistoryUrl = baseUrl + "post/deletePostMasterByUserId";

  public static final String myMessageHistoryUrl = baseUrl + "post/retrievePostSlaveById";

  /**
   * The three upload addresses share the base/ controller, split into pictures, audio files and
   * user-action files.
   */
  public static final String uploadFileUrl = baseUrl + "base/uploadPicture";
  public static final String uploadVoiceUrl = baseUrl + "base/uploadAudioFile";
  public static final String uploadActionUrl = baseUrl + "base/uploadUserActionFile";

  


  //专辑
  public static final String parentAlbumUrl = baseUrl + "album/getAllParentAlbumsName";
  public static final String concernAlbumUrl = baseUrl + "user/getChildAlbumByUserId";
  
  public static final String getPostList = baseUrl + "post/searchPostListBySubject";

  /**
   * Resolves to post/postSynchronizeWeiboLog.
   */
  public static final String syncWeiboLogUrl = baseUrl + "post/postSynchronizeWeiboLog";
  
  //话题
  public static final String getHotTopicList = baseUrl + "topic/topicList";

  // 推送
  public static final String pushGetRegIdUrl = baseUrl + "push/retrieveRegId";
  /**
   * The push switch is set and read through two different push/ actions.
   */
  public static final String pushSwitchUrl = baseUrl + "push/setPushSwitch";
	public static final String pushGetUserSwitch = baseUrl + "push/getUserPushSwitch";
	public static final String pushLogout = baseUrl + "push/logoutMobPush";
  
	//专辑广场
  public static final String getSquareGroup1Url = baseUrl + "album/getAgencyDetailParentByAlbumId";
  /**
   * Agency details are split into parent and child album actions, like the album detail pair
   * above.
   */
  public static final String getSquareGroup2Url = baseUrl + "album/getAgencyDetailChildByAlbumId";
	//收藏
  public static final String collectionUrl = baseUrl + "post/collectionMasterPost";
  //点赞
  public static final String praiseUrl = baseUrl + "post/praiseByMasterId";
  /**
   * Praising a slave post is a separate action from master-post praise.
   */
  public static final String praiseSlaveUrl = baseUrl + "post/praiseBySlaveId";
  
  //创建游客
  public static final String registVisitor = baseUrl + "visitor/createVisitor";

  //升级服务推荐课程
  public static final String courseRecommend = baseUrl + "course/getAllCourseVIP";

  //升级服务课程内包列表
  public static final String coursePackage = baseUrl + "course/getCoursePackageByCourseId";

  /**
   * Resolves to course/getBrandVipModuleByCourseId.
   */
  public static final String coursePeriod = baseUrl + "course/getBrandVipModuleByCourseId";

  //获取已关注专辑
  public static final String alreadyConcernedAlbumsUrl = baseUrl + "album/getConcernedAlbumsByUserId";
  //获取所有未关注专辑
  public static final String allNotConcernAlbums = baseUrl + "album/getUnConcernedAlbumsByUserId";
  //已关注话题中获取所有父专辑
  public static final String allAlbums1Url = baseUrl + "album/getAllParentAlbum";
  //已关注话题中获取所有二级及三级或四级名
  public static final String allAlbumsNameUrl = baseUrl + "album/getAllChildAlbumByCategory";
  
  //获取热门话题列表
  public static final String getHotTopicLists = baseUrl + "topic/topicList";
  
  /**
   * Resolves to adver/getPcSocialAd.
   */
  public static final String getAdverList = baseUrl + "adver/getPcSocialAd";
  
  //话题收藏
  public static final String doFavoriteTopicUrl = baseUrl + "topic/concernTopic";
  
  public static final String getLessonToken = baseUrl + "publicLesson/getNewJoinRoomToken";
  /**
   * Room tokens come from two controllers: publicLesson/getNewJoinRoomToken in getLessonToken, and
   * lesson/getJoinRoomToken here.
   */
  public static final String joinRoomTokenUrl = baseUrl + "lesson/getJoinRoomToken";

	//用户主页
	public static final String userMarkListUrl = baseUrl + "user/listUserMark";
	public static final String pictureListUrl = baseUrl + "user/listPictures";
	public static final String checkUserAttentUrl = baseUrl + "user/checkUserAttent";
	public static final String myDynamicsUrl = baseUrl + "user/myDynamics";
	public static final String dynamicPraiseUrl = baseUrl + "user/dynamicPraise";
	public static final String addPictureUrl = baseUrl + "user/addPicture";
	public static final String deletePictureUrl = baseUrl + "user/deletePicture";
	public static final String updatePictureOrderUrl = baseUrl + "user/updatePictureOrder";
	public static final String praiseListUrl = baseUrl + "user/listPraise";
	public static final String picturePraiseUrl = baseUrl + "user/picturePraise";
	/**
	 * Uses the teacherHomePage controller, while its user home page neighbours use user/.
	 */
	public static final String teacherAllCountUrl = baseUrl + "teacherHomePage/getAllCount";
	public static final String picDetailUrl = baseUrl + "user/getPicDetailById";

	/**
	 * Both resolve to product list actions, product/listProduct and product/listMoreProduct; the
	 * constant names do not reflect the paths.
	 */
	public static final String getCionAllCountUrl = baseUrl + "product/listProduct";
	public static final String getCionAllCountMoreUrl = baseUrl + "product/listMoreProduct";
	//商品详情页
	public static final String getGoodDetailUrl = baseUrl + "product/retrieveProdDetail";
	public static final String exchangeGoodUrl = baseUrl + "product/convertItem";
	//卡券消费
	public static final String consumeKeyUrl = baseUrl + "product/userConsumeItem";
	//卡券作废
	public static final String nullifyTicketUrl = baseUrl + "product/userCancelUseItem";
	//卡券
	public static final String getTicketUrl = baseUrl + "product/listMyItems";
	public static final String getTicketMoreUrl = baseUrl + "product/listMoreMyItems";
	//卡券详情
	public static final String ticketDetailUrl = baseUrl + "product/getItemDetail";
	/**
	 * Holds the same product/convertItem path as exchangeGoodUrl, so both reach one action.
	 */
	public static final String nullifyUrl = baseUrl + "product/convertItem";
	/**
	 * Resolves to public/listConfigValue.
	 */
	public static final String cionShareCopyURL = baseUrl + "public/listConfigValue";

	public static final String topQaUrl = baseUrl + "post/getSofaPostList";

	public static final String newFgtlistUrl = baseUrl + "post/getPostByTopic";
	
	/**
	 * Same topic/topicClassifyList string as hotestQaTopic.
	 */
	public static final String topicClassifyList = baseUrl + "topic/topicClassifyList";

	public static final String requestFreeClassUrl = baseUrl + "user/getFreeClassByLessonId";

	/**
	 * The three video school addresses are separate video/ actions: initSchoolList, getSchoolList
	 * and getVideoList.
	 */
	public static final String beautyUrl = baseUrl + "video/initSchoolList";
	public static final String beautyListUrl = baseUrl + "video/getSchoolList";
	public static final String beautyMideaUrl = baseUrl + "video/getVideoList";

	/**
	 * Video praise is its own video/ action, separate from post and answer praise.
	 */
	public static final String praiseUrlTW = baseUrl + "video/praiseByVideoId";

	//获取离线消息
	public static final String getOffLineMsgs = baseUrl + "groupchat/getOfflineMessage";

	// 获取聊天列表
	public static final String getAllSession = baseUrl + "groupchat/listAllGroupSession";
	/**
	 * getAllSession points at groupchat/listAllGroupSession, while this plural name points at
	 * userChat/listAllSession; the one-letter difference switches controller.
	 */
	public static final String getAllSessions = baseUrl + "userChat/listAllSession";
	public static final String getAllSessionUnread = baseUrl + "userChat/listUnReadSession";
	public static final String getAllSessionBn = baseUrl + "userChat/getAggregatedInfo";

	
	public static final String getGroupForbidden = baseUrl + "groupchat/queryGroupForbidden";
	public static final String getChatInfo = baseUrl + "groupchat/getGroupMember";
	
	public static final String getRankingListUrl = baseUrl + "groupchat/rankList";
	public static final String getNewRankingListUrl = baseUrl + "groupchat/newAppRankList";
	/**
	 * Resolves to user/praiseUserById.
	 */
	public static final String bySepApiUrlGetSend = baseUrl + "user/praiseUserById";
	public static final String setChatMsgModeUrl = baseUrl + "groupchat/groupMemberAllowDisturb"; // 联系人设置消息不接收 不清空
	public static final String getAllNewMsgUrl = baseUrl + "groupchat/listGroupUnReadSession"; // 获取所有未读消息
	public static final String getProjGroupsUrl = baseUrl + "groupchat/listGroup";
	public static final String deleteSes = baseUrl + "groupchat/deleteGroupSession"; // 划动删除群聊
	/**
	 * Group sessions are deleted through groupchat/deleteGroupSession, while session lists go
	 * through userChat/.
	 */
	public static final String deleteSessionsUrl = baseUrl + "userChat/deleteSessionList";

	public static final String getGrpMsgRecords = baseUrl + "groupchat/getGroupMessageHistory";
	/**
	 * Each groupchat history action has a userChat counterpart whose constant name adds an s:
	 * getGrpMsgRecordss here and getGrpMsgRecordsWebs below.
	 */
	public static final String getGrpMsgRecordss = baseUrl + "userChat/listHistoryMessage";
	public static final String getGrpMsgRecordsWeb = baseUrl + "groupchat/getGroupMessageHistoryWeb";
	public static final String getGrpMsgRecordsWebs = baseUrl + "userChat/listHistoryMessageByFirst";
	public static final String getGroupMessageForCreater = baseUrl + "groupchat/getGroupMessageForCreater";
	public static final String getGroupTeacherId = baseUrl + "groupchat/getTeacherUserIdByImId";

    public static final String getGroupInfo = baseUrl + "groupchat/getGroupInfo";

	public static final String getGroupMsgInfo = baseUrl + "groupchat/groupPage";
	/**
	 * groupPage exists on both groupchat/ and studyGroup/; getGroupMsgInfo and this constant
	 * differ only by that prefix.
	 */
	public static final String getGroupInfoInfo = baseUrl + "studyGroup/groupPage";
	public static final String upDateNote = baseUrl + "studyGroup/modifyGroupInfo";
	public static final String joinStudyGroup = baseUrl + "studyGroup/joinGroup";
	public static final String disJoinStudyGroup = baseUrl + "studyGroup/dismissGroup";
	
	public static final String getUnReadMsgCount = baseUrl + "singleChat/getUnreadCnt";
	public static final String getSystemMsgs = baseUrl + "singleChat/getMessageByOrdId";
	public static final String getTimeMode = baseUrl + "singleChat/getAllotResult";
	public static final String getQaRecommandQues = baseUrl + "singleChat/getCardQuestions";
	public static final String changeQuesList = baseUrl + "singleChat/changeQuestion";
	public static final String recommandWords = baseUrl + "singleChat/listFaqTypeAndWelcome";
	public static final String getMorePromblem = baseUrl + "singleChat/listFaqQuestion";
	public static final String getSwichState = baseUrl + "singleChat/getSwitchByOrder";
	public static final String getAnswer = baseUrl + "singleChat/getAnswerById";
	/**
	 * Evaluations go to singleChat/insertEvaluation, while satisfaction for the teachermessage
	 * side uses insertSatisfactionDutyteacher.
	 */
	public static final String setEvaluation = baseUrl + "singleChat/insertEvaluation";

	public static final String getTeacherMsgs = baseUrl + "teachermessage/getTeacherMsgList";
	/**
	 * Served by message/retrieveTeacherMsgList, not the teachermessage controller used by its
	 * neighbours.
	 */
	public static final String getAllMessages = baseUrl + "message/retrieveTeacherMsgList";
	public static final String getBackingDetail = baseUrl + "teachermessage/getTeacherMsgDetail";
	//点进去的回访信息
	public static final String getBackingDetailS = baseUrl + "teachermessage/getNewTeacherMsgDetail";
	public static final String getUnReadTchMsgCount = baseUrl + "teachermessage/getUnreadTeacherMsgNum";

    public static final String getNewOrderInformation = baseUrl + "singleChat/getInfoByOrderDetailId";
	
	//举报接口
	public static final String buildReportUrl = baseUrl + "user/reportByUserId";
    
    public static final String getTimeModeConsultation = baseUrl + "teacherHomePage/getAppointConsultDetail";

    //新的QA
    public static final String qaNewRecommandusurl = baseUrl + "impression/retrieveImpresList";
    public static final String qaNewRecommandexUrl = baseUrl + "impression/getCounselorImpresList";
    public static final String qaNewDetailQuesUrl = baseUrl + "impression/getImpresByImpresId";
    public static final String upPraiseForQaNew = baseUrl + "impression/updatePraiseImpresByUserId";
    /**
     * Same impression/updatePraiseImpresByUserId path as upPraiseForQaNew.
     */
    public static final String praiseImpresUrl = baseUrl + "impression/updatePraiseImpresByUserId";
    public static final String qaNewUrlPublishQa = baseUrl + "impression/createImpresByUserId";
    /**
     * These three addresses use teacherHomePage/ although they are grouped with the impression
     * actions.
     */
    public static final String qaNewisShowReceiveBtnUrl = baseUrl + "teacherHomePage/controlBar";
    public static final String qaNewCommitTime = baseUrl + "teacherHomePage/appointConsult";
    public static final String qaNewGetLastTime = baseUrl + "teacherHomePage/getAppointConsultDate";
    public static final String qaNewRecommandCommentUrl = baseUrl + "impression/getComByImpresId";
    /**
     * Same impression/retrieveImpresList path as qaNewRecommandusurl.
     */
    public static final String qaNewMineQaUrl = baseUrl + "impression/retrieveImpresList";
    public static final String qaNewDeleteMyQuesUrl = baseUrl + "impression/deleteImpresByUserId";

    //qaNew 回答的comment
    public static final String commentForAnswerUrl = baseUrl + "impression/getComDetailByComtId";
    public static final String hasImpreByUserIdUrl = baseUrl + "impression/hasImpreByUserId";
    public static final String qanewPraisecomUrl = baseUrl + "impression/updateComPraiseByUserId";
    public static final String qaNewPublishAnsUrl = baseUrl + "impression/createComByImpresId";
    //删除对QQA回答的评论接口
    public static final String delUrl = baseUrl + "impression/deleteCommentByUserId";
    /**
     * Comment slaves are created and deleted through impression/ actions keyed by comment id.
     */
    public static final String deleteCommentSlaveUrl = baseUrl + "impression/deleteComSlaveByComtId";
    public static final String uploadComSlaveUrl = baseUrl + "impression/createComSlaveByComtId";

    //消息中心获取用户动态信息的数量
    public static final String msgGetUserNewInfoUrl = baseUrl + "getpost/unread";
	//获取未读消息数
	public static final String getUnReadMsgNumUrl = baseUrl + "message/retrieveUnReadMsgNumByUserId";
	//设为已读
	public static final String setUnReadMsgNumUrl = baseUrl + "message/setMessageReadByUserIdAndGroupId";
	//设为已读by_type
	public static final String setUnReadMsgNumByTypeUrl = baseUrl + "message/resetUnReadMsgNumByMsgType";
	//获取行为消息
	public static final String getActionMessageUrl = baseUrl + "message/getSystemLearningActivityMsgByUserId";
	//获取系统消息、回复我的、点赞消息
	public static final String getActionMsgTypeUrl = baseUrl + "message/retrieveMsgListByMsgType";
	public static final String getInteractiveMessageUrl = baseUrl + "message/getInteractiveMessageByUserId";
	//星校公开课
	public static final String getMyPublicLessonUrl = baseUrl + "publicLesson/listSubscribePublicLesson";
	public static final String getPublishPublicLessonUrl = baseUrl + "publicLesson/listLivePublicLesson";
	public static final String getVideoPublicLessonUrl = baseUrl + "publicLesson/listHistoryPublicLesson";
	public static final String subscribeVideoPublicLessonUrl = baseUrl + "publicLesson/subscribePublicLesson";
	public static final String shareVideoPublicLessonUrl = baseUrl + "publicLesson/sharePublicLesson";
	public static final String getLessonCommentUrl = baseUrl + "publicLesson/getPublicLessonRemark";
	public static final String getRecommandtPublicLessonUrl = baseUrl + "publicLesson/listRecommendPublicLesson";
	/**
	 * Resolves to publicLesson/cancelMiPush.
	 */
	public static final String cancelPublicLessonUrl = baseUrl + "publicLesson/cancelMiPush";
	//联系人页
	public static final String getContactsUrl = baseUrl + "user/listRecentContacts";

// 星校联系人
    public static final String searchUserList = baseUrl + "search/searchUserList";
    public static final String getUserTipList = baseUrl + "search/suggestSearchUser";

    /**
     * Resolves to groupchat/getGroupPic; the name getPro does not reflect the path.
     */
    public static final String getPro = baseUrl + "groupchat/getGroupPic";

}
