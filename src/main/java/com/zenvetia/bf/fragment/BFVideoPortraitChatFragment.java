/*
 * Shows the chat panel for a portrait video page and fills its list from LiveData owned by the
 * host activity's controller. onCreateView must run first, because it sets `activity`, the adapter
 * and the views that every other method uses. While the playing state is false, received and sent
 * live messages are watched; otherwise history records are watched. Every item goes through a
 * build method, then the isDisplayable filter, then into the shared `messages` list, and the list
 * scrolls to its newest row. The input bar comes from a ViewStub and switches between two looks as
 * the live-mode flag changes. An emoji popup inserts image-tagged text into the input.
 */
package com.zenvetia.bf.fragment;

import app.util.AccountUtils;
import app.storage.UserInfoCache;
import app.util.CollectionUtils;
import app.util.ToastUtils;
import app.util.TrackUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gensee.view.ChatEditText;
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity;
import com.zenvetia.bf.entity.BFWeChatInfoBean;
import com.zenvetia.bf.view.BFCourseGoodsCardView;
import com.zenvetia.bf.vm.BFHomeViewModel;
import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.core.ui.customView.NonScrollableGridView;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.course.entity.UserSendGiftEntity;
import com.zenvetia.course.ui.video.EmojiParser;
import com.zenvetia.course.ui.video.fragvideo.control.VideoChatController;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import app.ids.DrawableRes;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import app.chat.ChatMessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BFVideoPortraitChatFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned only in createEmojiPopup when isPlaybackMode is true; until then it is null and the
     * pager gets that null adapter.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Maps each bracketed tag text to its image; the tag text is what gets appended to the input
     * when an emoji is picked. Filled by initEmojiMap.
     */
    private HashMap<String, Drawable> emojiDrawables;
    private PopupWindow emojiPopup;
    /**
     * Set by a cast in onCreateView; nearly every method reads it, so none of them may run before
     * onCreateView.
     */
    private BFFragmentVideoLandActivity activity;
    private ViewStub chatViewStub;
    private ImageView ivEmoji;
    private ChatEditText chatEditText;
    private ChatMessageAdapter chatAdapter;
    public ListView chatListView;
    /**
     * Handed to chatAdapter in onCreateView; the append methods add to this list and then call
     * notifyDataSetChanged, so entries are only ever appended here, never removed.
     */
    private ArrayList<GenseeChatEntity> messages = new ArrayList<GenseeChatEntity>();

    /**
     * Taken from activity.control.getViewModel() only when control exists; when it stays null,
     * observeMessages registers no live observer.
     */
    private VideoChatController videoController;
    private TextView tvSend;

    /**
     * Filled by initGiftDrawables each time the emoji popup is built, keyed by bracketed gift
     * names.
     */
    private HashMap<String, Drawable> giftDrawables;

    private SimpleDraweeView avatarView;
    private RelativeLayout layoutAvatar;
    private ImageView ivBottomTouying;
    private RelativeLayout rlBottomEumn;

    /**
     * 礼物按钮
     */
    protected ImageView ivGift;
    /**
     * 购物车按钮
     */
    protected TextView tvShoppingCart;

    /**
     * 添加微信，买定金按钮
     */
    protected ImageView ivTeacherWx;
    protected TextView tvDeposit;
    protected TextView tvBuyDeposit;
    protected ImageView ivCoupon;

    /**
     * 课程列表
     */
    protected ImageView ivViewAllCourse;
    protected ConstraintLayout clDeposit;
    protected ConstraintLayout clBuyDeposit;
    protected LottieAnimationView lottieDeposit;
    protected LottieAnimationView lottieDepositBuy;
    protected TextView tvTips;

    protected TextView tvQuota;
    /**
     * 分享课程按钮
     */
    protected ImageView ivShare;
    protected ImageView ivShareCourseTip;

    protected ImageView ivAddTeacherWxTip;

    private ConstraintLayout layoutBottom;

    /**
     * The view onCreateView inflates, kept from the moment it is inflated: the overrides reached
     * while the view is still being created look their views up in it.
     */
    protected View contentView;

    /**
     * Set by readArguments to true only when the argument "bundleDataExt" equals 3;
     * createEmojiPopup builds the emoji map and pager adapter only in that case.
     */
    public boolean isPlaybackMode = false;

    protected ImageView ivLearnClockInReplay;
    protected ImageView ivLearnClockInInput;
    protected ImageView ivAddTeacherWxPoint;
    protected TextView tvPointShoppingCart;
    protected ImageView ivSharePoint;
    protected LinearLayout actionAreaPoint;

    protected ImageView ivLearnClockInTip;

    protected LinearLayout actionArea;

    protected BFCourseGoodsCardView courseGoodsCard;

    /**
     * Created in onCreateView only when showShareCourseBtn is true, scoped to this fragment
     * through ViewModelProvider(this).
     */
    public BFHomeViewModel homeViewModel;

    /** 是否显示分享按钮 **/
    public boolean showShareCourseBtn = false;
    /** 微信信息获取回来后再显示 **/
    public boolean wechatReady = false;

    /**
     * 初始化emoji
     */
    private void initEmojiMap() {
        if (emojiDrawables != null) {
            emojiDrawables.clear();
        }
        // A HashMap keeps no insertion order, so the emoji grid, which reads keySet order, does
        // not list the emojis in the order they are put here.
        emojiDrawables = new HashMap();
        // Each drawable is loaded with a null theme; the item click later casts these to
        // BitmapDrawable, so every entry must be a bitmap image.
        emojiDrawables.put("[棒棒哒]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_great, null));
        emojiDrawables.put("[撒花]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_flowers, null));
        emojiDrawables.put("[你好]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_8, null));

        emojiDrawables.put("[胜利]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_11, null));
        emojiDrawables.put("[冰冻]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_frozen, null));
        emojiDrawables.put("[憨笑]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_1, null));
        emojiDrawables.put("[么么哒]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_15, null));

        emojiDrawables.put("[耶]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_yeah, null));
        emojiDrawables.put("[害羞]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_13, null));
        emojiDrawables.put("[庆祝]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_celebrate, null));
        emojiDrawables.put("[谄媚]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_3, null));

        emojiDrawables.put("[委屈]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_7, null));
        emojiDrawables.put("[泪奔]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_12, null));
        emojiDrawables.put("[吐血]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_blood, null));
        emojiDrawables.put("[做鬼脸]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_grimace, null));

        emojiDrawables.put("[OK]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_4, null));
        emojiDrawables.put("[我想静静]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_quiet, null));
        emojiDrawables.put("[爱慕]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_2, null));
        emojiDrawables.put("[尴尬]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_awkward, null));

        emojiDrawables.put("[打哈欠]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_yawn, null));
        emojiDrawables.put("[困]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_sleepy, null));
        emojiDrawables.put("[疑问]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_question, null));
        emojiDrawables.put("[惊讶]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_surprise, null));

        emojiDrawables.put("[愤怒]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_rage, null));
        emojiDrawables.put("[帅气]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_9, null));
        emojiDrawables.put("[生气]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_angry, null));
        emojiDrawables.put("[傲娇]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_6, null));

        emojiDrawables.put("[眩晕]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_5, null));
        emojiDrawables.put("[汗颜]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_10, null));
        emojiDrawables.put("[礼物]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_present, null));
        emojiDrawables.put("[惊吓]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_14, null));

        emojiDrawables.put("[强]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_strong, null));
        emojiDrawables.put("[弱]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_weak, null));
        emojiDrawables.put("[必胜]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_win, null));
        emojiDrawables.put("[握拳]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_fist, null));
        emojiDrawables.put("[握手]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_hand, null));

        emojiDrawables.put("[帅]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_handsome, null));
        emojiDrawables.put("[美]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_beauty, null));
        emojiDrawables.put("[送花]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_flower, null));
        emojiDrawables.put("[凋谢]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_withering, null));
        emojiDrawables.put("[爱心]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_love, null));
        emojiDrawables.put("[心碎]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_heartbreak, null));
        emojiDrawables.put("[嘴唇]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_lips, null));
        emojiDrawables.put("[太阳]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_sun, null));
        emojiDrawables.put("[晚安]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_night, null));
        emojiDrawables.put("[红包]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_redbag, null));
        emojiDrawables.put("[中国好老师]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_goodteacher, null));
        emojiDrawables.put("[金牌]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_gold, null));
        emojiDrawables.put("[钻石]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_diamond, null));
        emojiDrawables.put("[钢笔]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_pen, null));
        emojiDrawables.put("[甜甜圈]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_donuts, null));
        emojiDrawables.put("[咖啡]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_coffee, null));
        emojiDrawables.put("[蛋糕]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.melsanor_emoji_cake, null));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first: it sets isPlaybackMode and showShareCourseBtn, and this method reads
        // showShareCourseBtn further down.
        readArguments();
        // The cast requires the host to be BFFragmentVideoLandActivity; any other host makes this
        // throw ClassCastException.
        activity = (BFFragmentVideoLandActivity) getActivity();
        if (activity.control != null) {
            videoController = activity.control.getViewModel();
        }
        // The adapter is created and given the list before observeMessages, so an early delivery
        // from LiveData already has an adapter to notify.
        chatAdapter = createChatAdapter();
        chatAdapter.setMessages(messages);
        // Must follow the assignment of activity and videoController, both of which
        // observeMessages reads.
        observeMessages();

        View view = inflater.inflate(LayoutIds.bf_fragment_video_portrait_chat_new, container, false);
        contentView = view;
        //课程列表
        ivViewAllCourse = view.findViewById(ViewIds.iv_view_all_course);
        ivViewAllCourse.setOnClickListener(this);
        chatListView = view.findViewById(ViewIds.fragment_video_chatroom_listview);
        ivBottomTouying = view.findViewById(ViewIds.activity_new_video_bottom_touying);

        ivTeacherWx = view.findViewById(ViewIds.iv_add_teacher_wx);
        //定金布局
        clBuyDeposit = view.findViewById(ViewIds.cl_buy_deposit);
        clDeposit = view.findViewById(ViewIds.cl_deposit);
        tvDeposit = view.findViewById(ViewIds.tv_deposit);
        tvBuyDeposit = view.findViewById(ViewIds.tv_buy_deposit);
        ivCoupon = view.findViewById(ViewIds.iv_coupon);
        tvDeposit.setOnClickListener(this);
        tvBuyDeposit.setOnClickListener(this);
        clDeposit.setOnClickListener(this);
        clBuyDeposit.setOnClickListener(this);
        lottieDeposit = view.findViewById(ViewIds.lottie_deposit);
        lottieDepositBuy = view.findViewById(ViewIds.lottie_deposit_buy);
        tvTips = view.findViewById(ViewIds.tv_tips);
        tvQuota = view.findViewById(ViewIds.tv_quota);

        ivTeacherWx.setOnClickListener(this);
        ivCoupon.setOnClickListener(this);

        ivLearnClockInReplay = view.findViewById(ViewIds.btn_learn_clock_in_replay);
        ivLearnClockInReplay.setOnClickListener(this);
        // The replay clock-in button shows only when the class type is not 1 and study punch is
        // on; the live branch below hides it again so only one clock-in button is visible.
        if (activity.courseEntity.getClassType() != 1 && activity.courseEntity.isStudyPunch()) {
            ivLearnClockInReplay.setVisibility(View.VISIBLE);
        } else {
            ivLearnClockInReplay.setVisibility(View.GONE);
        }
        rlBottomEumn = view.findViewById(ViewIds.activity_new_video_bottom_eumn_layout);
        courseGoodsCard = view.findViewById(ViewIds.card_view);
        tvPointShoppingCart = view.findViewById(ViewIds.tv_point_shopping_cart);

        tvPointShoppingCart.setOnClickListener(this);
        ivAddTeacherWxPoint = view.findViewById(ViewIds.iv_add_teacher_wx_point);
        ivAddTeacherWxPoint.setOnClickListener(this);

        this.ivSharePoint = view.findViewById(ViewIds.btn_point_share);
        this.actionAreaPoint = view.findViewById(ViewIds.action_btn_area_point);
        this.ivSharePoint.setOnClickListener(this);

        ivShareCourseTip = view.findViewById(ViewIds.share_course_to_friend_tip);
        ivAddTeacherWxTip = view.findViewById(ViewIds.add_teacher_wx_tip);
        ivLearnClockInTip = view.findViewById(ViewIds.learn_clock_in_tip);

        chatListView.setSelector(new ColorDrawable(0)); // 去除点击item时候的背景色
        chatListView.setAdapter(chatAdapter);

        chatViewStub = view.findViewById(ViewIds.fragment_video_chatroom_viewstub);
        // The input bar lives in the ViewStub and is inflated only outside replay mode. In replay
        // mode chatEditText, ivEmoji, ivGift, tvSend, ivShare, layoutBottom and ivLearnClockInInput
        // stay null, so the input-style methods must only run after this
        // inflate.
        if (!activity.getFragmentVideoModel().getPlayingState().getValue()) {
            // inflate() may only be called once per stub; the views looked up next exist only
            // after it.
            chatViewStub.inflate();
            chatEditText = view.findViewById(ViewIds.fragment_video_chatroom_et_message);
            ivEmoji = view.findViewById(ViewIds.fragment_video_chatroom_iv_emoji);
            ivLearnClockInInput = view.findViewById(ViewIds.btn_learn_clock_in);
            ivLearnClockInInput.setOnClickListener(this);
            if (activity.courseEntity.getClassType() != 1 &&
                    activity.courseEntity.isStudyPunch()) {
                ivLearnClockInInput.setVisibility(View.VISIBLE);
                // The input bar has its own clock-in button, so the replay copy is hidden to avoid
                // showing two.
                ivLearnClockInReplay.setVisibility(View.GONE);
            } else {
                ivLearnClockInInput.setVisibility(View.GONE);
            }
            ivEmoji.setOnClickListener(this);

            avatarView = view.findViewById(ViewIds.item_onlive_chatroom_other_iv_avatar);
            TextView tvGrade = view.findViewById(ViewIds.item_onlive_chatroom_other_tv_grade);
            layoutAvatar = view.findViewById(ViewIds.layout_avatar);
            layoutAvatar.setOnClickListener(this);
            // Uses whatever avatar value the cache holds at this moment; later changes to that
            // LiveData are not observed here.
            avatarView.setImageURI(UserInfoCache.getAvatar().getValue());
            tvSend = view.findViewById(ViewIds.fragment_video_chatroom_btn_send);
            tvSend.setOnClickListener(this);
            ivGift = view.findViewById(ViewIds.iv_gift);
            ivGift.setOnClickListener(this);
            tvShoppingCart = view.findViewById(ViewIds.tv_shopping_cart);
            tvShoppingCart.setOnClickListener(this);

            //分享
            ivShare = view.findViewById(ViewIds.btn_share);
            actionArea = view.findViewById(ViewIds.action_btn_area);

            ivShare.setOnClickListener(this);

            layoutBottom = view.findViewById(ViewIds.layout_bottom);
            // Lets the input bar switch style whenever the live-mode flag changes while the view
            // exists.
            activity.getFragmentVideoModel().isLiveMode().observe(getViewLifecycleOwner(), b -> {
                onLiveModeChanged(b);
            });
            // Applies the style for the current value at once; getValue() is unboxed, so the
            // LiveData must already hold a non-null Boolean here.
            if (activity.getFragmentVideoModel().isLiveMode().getValue()) {
                applyLiveInputStyle();
            } else {
                applyReplayInputStyle();
            }
            // onNumberChanged has an empty body, so number updates change nothing in this
            // fragment.
            activity.getFragmentVideoModel().getNumberData().observe(getViewLifecycleOwner(), number -> {
                onNumberChanged(number);
            });
            if (activity.control != null && activity.control.getViewModel() != null) {
                // Each message this user sends comes back through sentMessage and is appended like
                // a received one.
                activity.control.getViewModel().sentMessage().observe(getViewLifecycleOwner(), sendMsgRes -> {
                    appendSentMessage(sendMsgRes);
                });
            }
        }
        if (chatEditText != null) {
            // onInputTouch returns false, so the edit text still handles the touch after the event
            // is tracked.
            chatEditText.setOnTouchListener((touchedView, motionEvent) -> onInputTouch(touchedView, motionEvent));
        }

        //进入观看回放模式
        if (activity.getFragmentVideoModel().getPlayingState().getValue()) {
            // Replay mode drops both bottom bars, leaving only the list and the point-style
            // buttons.
            ivBottomTouying.setVisibility(View.GONE);
            rlBottomEumn.setVisibility(View.GONE);
        }

        // The three align calls only post delayed work, so they read positions after the layout
        // has had time to run.
        alignShareTip();
        alignAddTeacherWxTip();
        alignLearnClockInTip();

        // 加载微信分享配置信息
        if (showShareCourseBtn) {
            // Share buttons are made visible by updateWeChatInfo only once info with a non-empty
            // user name arrives.
            homeViewModel = new ViewModelProvider(this).get(BFHomeViewModel.class);
            homeViewModel.getWeChatInfo().observe(
                getViewLifecycleOwner(), info -> updateWeChatInfo(info)
            );
            if (activity.courseEntity != null) {
                // Without a course entity no share info is requested, so the share buttons stay as
                // the layout left them.
                homeViewModel.loadShareInfo(activity.courseEntity.getClassId(),
                    activity.courseEntity.getVideoId(), activity.courseEntity.getTaskDetailId());
            }
        } else {
            // Both share buttons are null-checked because ivShare exists only when the input stub
            // was inflated.
            if (ivSharePoint != null) {
                ivSharePoint.setVisibility(View.GONE);
            }
            if (ivShare != null) {
                ivShare.setVisibility(View.GONE);
            }
        }

        return view;
    }

    private static void onNumberChanged(Double aDouble) {
    }

    /**
     * A null Boolean would throw on unboxing; only true or false is expected.
     */
    private void onLiveModeChanged(Boolean aBoolean) {
        if (aBoolean) {
            applyLiveInputStyle();
        } else {
            applyReplayInputStyle();
            // The replay style hides the emoji button, so an open emoji popup is closed rather
            // than left without its anchor.
            if (emojiPopup != null && emojiPopup.isShowing()) {
                emojiPopup.dismiss();
            }
        }
    }

    /**
     * Needs layoutBottom, ivEmoji, ivGift, tvSend and chatEditText, which exist only after the
     * input stub is inflated; gives a white bar with emoji and send buttons and dark gray text.
     */
    protected void applyLiveInputStyle() {
        layoutBottom.setBackgroundColor(Color.WHITE);

        ivEmoji.setVisibility(View.VISIBLE);
        ivGift.setVisibility(View.GONE);
        tvSend.setVisibility(View.VISIBLE);

        chatEditText.setBackground(ResourcesCompat.getDrawable(getResources(), DrawableRes.fragment_video_portrait_chatroom_background_message_inputtype, null));

        chatEditText.setHintTextColor(0xff999999);
        chatEditText.setTextColor(0xff333333);

        // The share button can move when buttons change visibility, so its tip is placed again.
        alignShareTip();

        // The live style shows no add-teacher and clock-in tips at all.
        ivAddTeacherWxTip.setVisibility(View.GONE);
        ivLearnClockInTip.setVisibility(View.GONE);
    }

    protected void applyReplayInputStyle() {
        // Same preconditions as applyLiveInputStyle; gives a dark bar, a gift button instead of
        // emoji and send, and white text.
        layoutBottom.setBackgroundColor(0xff2e303c);

        ivEmoji.setVisibility(View.GONE);
        ivGift.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.GONE);

        chatEditText.setBackground(ResourcesCompat.getDrawable(getResources(), DrawableRes.fragment_video_portrait_chatroom_background_message, null));

        chatEditText.setHintTextColor(0xffa7a8b0);
        chatEditText.setTextColor(0xffffffff);

        // All three tips are placed again because the replay style shows them.
        alignShareTip();
        alignAddTeacherWxTip();
        alignLearnClockInTip();
    }

    /**
     * 监听接收消息和历史消息
     */
    public void observeMessages() {
        // Live mode listens for incoming messages only once a chat controller exists. Replay mode
        // listens for history records instead. Both observers are bound to the view's
        // lifecycle.
        if (!activity.getFragmentVideoModel().getPlayingState().getValue()) {
            // With no controller nothing is observed, so received messages never reach the list.
            if (videoController == null) {
                return;
            }
            videoController.messages().observe(getViewLifecycleOwner(), msgNotify ->
                appendReceivedMessage(msgNotify));
        } else {
            if (activity.control != null && activity.control.getViewModel() != null) {
                // Each delivered list is appended to what is already shown; a second delivery adds
                // its records after the first.
                activity.control.getViewModel().recordList().observe(getViewLifecycleOwner(), messageRecords ->
                    appendHistoryMessages(messageRecords));
            }
        }
    }

    /**
     * 添加接收的消息
     *
     * @param msgEntity
     */
    private void appendReceivedMessage(ImLiveReceiveMsgNotify.DataBean msgEntity) {
        // Converts the payload, keeps it only if isDisplayable accepts it, then appends and
        // refreshes.
        GenseeChatEntity entity = buildReceivedEntity(msgEntity);
        if (isDisplayable(entity)) {
            messages.add(entity);
            chatAdapter.notifyDataSetChanged();
            // With one item the list already sits on its only row; after the third append,
            // setSelection(2) jumps to the newest row.
            if (messages.size() > 1) {
                chatListView.setSelection(messages.size() - 1);
            }
        }
    }

    /**
     * 添加发送的消息
     *
     * @param msgRes
     */
    private void appendSentMessage(ImLiveSendMsgRes.DataBean msgRes) {
        // Same flow as appendReceivedMessage, for the echo of a message this user sent.
        GenseeChatEntity entity = buildSentEntity(msgRes);
        if (isDisplayable(entity)) {
            messages.add(entity);
            chatAdapter.notifyDataSetChanged();
            if (messages.size() > 1) {
                chatListView.setSelection(messages.size() - 1);
            }
        }
    }

    /**
     * 添加历史消息
     *
     * @param messages
     */
    private void appendHistoryMessages(List<PullVideoMsgRecord.MessageRecord> messages) {
        // A null or empty batch returns before the adapter is touched.
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        GenseeChatEntity entity;
        // The parameter shares the field's name, so the field is reached as this.messages;
        // filtered entries are added one by one and the adapter is refreshed once for the whole
        // batch.
        for (int i = 0, size = messages.size(); i < size; i++) {
            entity = buildHistoryEntity(messages.get(i));
            if (isDisplayable(entity)) {
                this.messages.add(entity);
            }
        }
        chatAdapter.notifyDataSetChanged();
        if (this.messages.size() > 1) {
            chatListView.setSelection(this.messages.size() - 1);
        }
    }

    /**
     * Only two cases pass: type 1 always, and type 7 when its display text parses as a JSON object
     * whose "type" is 3. For example, {"type":3} is shown; {"type":2}, a missing "type" (optInt
     * gives 0) or unparsable text is hidden. Every other type is hidden.
     */
    private boolean isDisplayable(GenseeChatEntity entity) {
        if (entity.getMsgType() == 1) {
            return true;
        }
        if (entity.getMsgType() == 7) {
            try {
                JSONObject json = new JSONObject(entity.getMsg().toString());
                int type = json.optInt("type");
                if (type == 3) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 获取接收消息的实体类
     *
     * @param data
     * @return
     */
    private GenseeChatEntity buildReceivedEntity(ImLiveReceiveMsgNotify.DataBean data) {
        if (data == null) {
            return null;
        }
        GenseeChatEntity chatEntity = new GenseeChatEntity();
        chatEntity.setUserLevel(data.getUserLevel());
        chatEntity.setTalkFun();
        chatEntity.setmSendName(data.getName());
        chatEntity.setmUserHeadPortrait(data.getPortrait());
        chatEntity.setRich(data.getMsgData());
        chatEntity.setMsgType(data.getMsgType());
        // The timestamp is scaled by 1000, treating it as seconds, e.g. 1700000000 becomes
        // 1700000000000.
        if (!TextUtils.isEmpty(data.getMsgTimestamp() + "")) {
            chatEntity.setTime(Long.parseLong(data.getMsgTimestamp() + "") * 1000L);
        }

        // Text containing "_gift_" becomes a readable gift sentence from processGiftMessage and is
        // flagged as a gift; every other text goes through EmojiParser.parse.
        if (data.getMsgData().contains("_gift_")) {
            // Logged at error level for every gift message.
            Log.e("chat_dev", "msg : " + data.getMsgData());
            chatEntity.setMsg(SpannableStringBuilder.valueOf(this.processGiftMessage("", data.getName(), data.getMsgData(), chatEntity)));
            chatEntity.setGiftChat(true);
        } else {
            chatEntity.setMsg(EmojiParser.parse(activity, data.getMsgData(), "drawable", "melsanor"));
        }
        return chatEntity;
    }

    /**
     * 获取发送消息的实体类
     *
     * @param data
     * @return
     */
    private GenseeChatEntity buildSentEntity(ImLiveSendMsgRes.DataBean data) {
        if (data == null) {
            return null;
        }
        GenseeChatEntity chatEntity = new GenseeChatEntity();
        chatEntity.setUserLevel(data.getUserLevel());
        chatEntity.setTalkFun();
        chatEntity.setmSendName(data.getName());
        chatEntity.setmUserHeadPortrait(data.getPortrait());
        chatEntity.setRich(data.getMsgData());
        try {
            // The sent response carries the type as a string; a non-numeric value becomes 0, which
            // isDisplayable then rejects.
            chatEntity.setMsgType(Integer.parseInt(data.getMsgType()));
        } catch (Exception e) {
            chatEntity.setMsgType(0);
        }
        if (!TextUtils.isEmpty(data.getMsgTimestamp() + "")) {
            chatEntity.setTime(Long.parseLong(data.getMsgTimestamp() + "") * 1000L);
        }

        if (data.getMsgData().contains("_gift_")) {
            Log.e("chat_dev", "msg : " + data.getMsgData());
            chatEntity.setMsg(SpannableStringBuilder.valueOf(this.processGiftMessage("", data.getName(), data.getMsgData(), chatEntity)));
            chatEntity.setGiftChat(true);
        } else {
            chatEntity.setMsg(EmojiParser.parse(activity, data.getMsgData(), "drawable", "melsanor"));
        }
        return chatEntity;
    }

    /**
     * 获取历史消息记录的实体类
     *
     * @param msg
     * @return
     */
    private GenseeChatEntity buildHistoryEntity(PullVideoMsgRecord.MessageRecord msg) {
        if (msg == null) {
            return null;
        }
        GenseeChatEntity chatEntity = new GenseeChatEntity();
        // History records carry no user level, so -1 is stored.
        chatEntity.setUserLevel(-1);
        chatEntity.setTalkFun();
        chatEntity.setmSendName(msg.getUser_name());
        chatEntity.setmUserHeadPortrait(msg.getUser_portrait());
        chatEntity.setRich(msg.getMessage_content());
        chatEntity.setMsgType(msg.getMessage_type());
        if (!TextUtils.isEmpty(msg.getMessage_ts() + "")) {
            chatEntity.setTime(Long.parseLong(msg.getMessage_ts() + "") * 1000L);
        }

        if (msg.getMessage_content().contains("_gift_")) {
            Log.e("chat_dev", "msg : " + msg.getMessage_content());
            chatEntity.setMsg(SpannableStringBuilder.valueOf(this.processGiftMessage("", msg.getUser_name(), msg.getMessage_content(), chatEntity)));
            chatEntity.setGiftChat(true);
        } else {
            chatEntity.setMsg(EmojiParser.parse(activity, msg.getMessage_content(), "drawable", "melsanor"));
        }
        return chatEntity;
    }

    /**
     * 检查发送信息是否合法，合法就发送
     */
    private void checkAndSend() {
        // Sending happens only outside replay mode and only when the input exists; a muted user
        // gets a toast and nothing is sent.
        if (!activity.getFragmentVideoModel().getPlayingState().getValue() && chatEditText != null) {
            if (activity.control != null && activity.control.getViewModel() != null &&
                    activity.control.getViewModel().forbidden().getValue()) {
                ToastUtils.showText(activity, "您当前已被禁言");
                return;
            }
            // runOnUiThread runs the action at once when already on the UI thread, as it is when
            // called from onClick.
            activity.runOnUiThread(() -> sendChatMessage());
        }
    }

    private void sendChatMessage() {
        String chatText = chatEditText.getChatText();
        chatEditText.getRichText();
        //如果聊天输入框没有输入任何文字
        if (chatText == null || chatText.length() < 1) {
            ToastUtils.showText(activity, "发送信息不能为空");
            return;
        }

        // Only spaces and newlines are stripped for this check, e.g. " \n " becomes "" and the
        // input is cleared without sending; the original untrimmed text is what gets sent.
        String tempStr = chatText.replaceAll(" ", "");
        tempStr = tempStr.replaceAll("\n", "");
        //输入框中的文字只有空格或者换行符
        if (TextUtils.isEmpty(tempStr)) {
            chatEditText.setText("");
            return;
        }
        // The input is cleared only after sendMessage returns; the sent message shows in the list
        // when it comes back through sentMessage.
        activity.control.sendMessage(chatText);
        chatEditText.setText("");
    }

    /**
     * 输入框被触摸时上报埋点
     *
     * @param v
     * @param event 点击事件
     * @return
     */
    private boolean onInputTouch(View v, MotionEvent event) {
        // Tracks with empty event and page names on every touch event; returning false leaves the
        // touch for the edit text.
        TrackUtils.trackEvent(activity, "", "");
        return false;
    }

    @Override
    public void onClick(View v) {
        // The page label in the tracking event depends on the playing state; the send itself goes
        // through checkAndSend, which does nothing in replay mode.
        if (v.getId() == ViewIds.fragment_video_chatroom_btn_send) {
            if (!activity.getFragmentVideoModel().getPlayingState().getValue()) {
                TrackUtils.trackEvent(activity, "click_inputsend", "livepage");
            } else {
                TrackUtils.trackEvent(activity, "click_inputsend", "replaypage");
            }
            checkAndSend();
            try {
                // Any exception from hiding the keyboard is ignored, so the click still completes.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(chatEditText.getWindowToken(), 0);
            } catch (Exception e) {
            }
        } else if (v.getId() == ViewIds.fragment_video_chatroom_iv_emoji) {
            TrackUtils.trackEvent(activity, "click_inputimage", "livepage");
            toggleEmojiPanel();
        } else if (v.getId() == ViewIds.layout_avatar) {
            // 点击头像不做处理
        } else if (v.getId() == ViewIds.iv_gift) {
            activity.onGiftClick();
        }
    }

    private void toggleEmojiPanel() {
        // The popup is built once and then reused; each tap either closes it or shows it again
        // below the emoji button.
        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else {
            if (emojiPopup == null) {
                emojiPopup = createEmojiPopup();
            }
            emojiPopup.showAsDropDown(ivEmoji);
        }
    }

    /**
     * Because toggleEmojiPanel caches the popup, this runs only while emojiPopup is null; the
     * popup is 200 by 80 dp.
     */
    private PopupWindow createEmojiPopup() {
        ViewPager emojiPager = new ViewPager(activity);
        emojiPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isPlaybackMode) {
            initEmojiMap();
            pagerAdapter = new BFVideoPortraitChatFragment.EmojiPagerAdapter(emojiDrawables);
        }
        // Gift images are reloaded each time a popup is built.
        initGiftDrawables();
        emojiPager.setAdapter(pagerAdapter);
        PopupWindow popup = new PopupWindow(emojiPager,
            DensityUtils.dpToPx(activity, 200), DensityUtils.dpToPx(activity, 80));
        return popup;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Both keys must be present; the value of "bundleData" itself is not read, and a
            // missing "isShowShareCourseBtn" gives false.
            if (args.containsKey("bundleData") && args.containsKey("bundleDataExt")) {
                isPlaybackMode = args.getInt("bundleDataExt") == 3;
                showShareCourseBtn = args.getBoolean("isShowShareCourseBtn");
            }
        }
    }

    /**
     * 创建聊天列表适配器
     */
    protected ChatMessageAdapter createChatAdapter() {
        // Protected hook so a subclass can supply a different adapter; it is called once in
        // onCreateView before the list is attached.
        return new ChatMessageAdapter(getContext());
    }


    /**
     * 初始化礼物
     */
    private void initGiftDrawables() {
        // Clearing an existing map keeps the same map object instead of replacing it.
        if (giftDrawables != null) {
            giftDrawables.clear();
        } else {
            giftDrawables = new HashMap();
        }
        giftDrawables.put("[floor]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.video_onlive_gift_floor, null));
        giftDrawables.put("[kiss]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.video_onlive_gift_kiss, null));
        giftDrawables.put("[fan]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.video_onlive_gift_fan, null));
        giftDrawables.put("[latiao]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.video_onlive_gift_latiao, null));
        giftDrawables.put("[golden]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.video_onlive_gift_golden, null));
        giftDrawables.put("[666]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.video_onlive_gift_666, null));
        giftDrawables.put("[chalk]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.video_onlive_gift_chalk, null));
        giftDrawables.put("[teacher]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.video_onlive_gift_china_teacher, null));

        giftDrawables.put("[clapping]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.anim_video_onlive_gift_clapping, null));
        giftDrawables.put("[likeyou]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.anim_video_onlive_gift_likeyou, null));
        giftDrawables.put("[lollipop]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.anim_video_onlive_gift_lollipop, null));
        giftDrawables.put("[arrow]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.anim_video_onlive_gift_arrow, null));
        giftDrawables.put("[flower]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.anim_video_onlive_gift_bule_flower, null));
        giftDrawables.put("[ferrari]", ResourcesCompat.getDrawable(activity.getResources(), DrawableRes.anim_video_onlive_gift_ferrari, null));
    }

    /**
     * 生成礼物消息的展示文本
     *
     * @return
     */
    public String processGiftMessage(String userTag, String senderName, String content, GenseeChatEntity chatEntity) {
        // The extracted text is split on "/", and only an exact five-part result is treated as a
        // gift: part 1 is the gift tag, part 2 the count, part 3 the receiving teacher. For
        // example, "a/latiao/3/T/z" from sender S gives "S学员送给老师T礼物*3". Any other part count
        // returns the extracted text unchanged.
        long time = System.currentTimeMillis();
        String imgTagName = "";
        String msgTip = "";
        UserSendGiftEntity userSendGiftEntity = new UserSendGiftEntity();
        String message = extractGiftText(content);
        String infoTag[] = message.split("/");
        if (infoTag.length == 5) {
            imgTagName = infoTag[1];
            String currentGiftNumber = infoTag[2];
            String giftUserName = infoTag[3];
            msgTip = senderName + "学员送给老师" + giftUserName + "礼物" + "*" + currentGiftNumber;
            // The count is stored as text on the entity, so the chat adapter can read it.
            chatEntity.setGiftNumber(currentGiftNumber);

            userSendGiftEntity.setUserTag(userTag + ":" + imgTagName + currentGiftNumber + ":" + time);
            // The count must be an integer string; otherwise Integer.parseInt throws out of this
            // method and out of the build method that called it.
            userSendGiftEntity.setGiftNumber(Integer.parseInt(currentGiftNumber));
            userSendGiftEntity.setUserGiftName(imgTagName);
            userSendGiftEntity.setUserName(senderName);
            userTag.equals(AccountUtils.getUserId(activity));
        } else {
            msgTip = message;
        }
        return msgTip;
    }

    /**
     * 获取消息中的礼物文本
     *
     * @param content
     * @return
     */
    public String extractGiftText(String content) {
        // Text without ">" is returned unchanged. Otherwise the text after the first ">" up to the
        // next "<", or up to the end, is kept, e.g. "<b>a&nbsp;b</b>" gives "a b".
        if (content.contains(">")) {
            int start = content.indexOf(">");
            int end = content.indexOf("<", start);
            // 截取第一个 > 之后到下一个 < 之前（没有则到末尾）的文本，并处理空格
            content = replaceNbsp(content.substring(start + 1, end == -1 ? content.length() : end));
        }
        return content;
    }

    /**
     * 处理html空格
     *
     * @param strWithNbsp
     * @return
     */
    public String replaceNbsp(String strWithNbsp) {

        int start = 0;

        // The replacements happen in a StringBuffer copy; a null argument throws from its
        // constructor.
        StringBuffer buf = new StringBuffer(strWithNbsp);

        int index = -1;

        // Each pass searches again from the start. The loop ends because every replacement
        // shortens the buffer by five characters, e.g. "a&nbsp;&nbsp;b" gives "a  b".
        while ((index = buf.indexOf("&nbsp;")) != -1) {

            start = index;

            buf = buf.replace(start, start + "&nbsp;".length(), " ");

        }

        return buf.toString();
    }

    /**
     * 适配tip位置
     */
    protected void alignShareTip() {
        /**
         * 重点：
         * 可以先把需要定位的控件方在一个固定的布局中，此布局占满父布局，
         * 然后利用getLocationOnScreen方法获取此控件的位置，在设置此控件的TranslationX
         * 值，就可以实现动态的适配了。getLocationOnScreen方法获取到的 x 是相对于屏幕
         * 左上角 的X坐标值。
         */
        final int[] position = new int[2];
        // Outside replay mode the share tip follows ivShare, which can be null when no input bar
        // exists; in replay mode it follows ivSharePoint.
        if (!activity.getFragmentVideoModel().getPlayingState().getValue()) {
            if (ivShare != null) {
                // A hidden button has no place to point at, so the tip keeps its old offset.
                if (ivShare.getVisibility() == View.GONE) {
                    return;
                }
                // The position is read 150 ms later, after the button has been laid out; during
                // onCreateView it is not yet on screen.
                ivShare.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivShare.getLocationOnScreen(position);
                        // The tip is shifted to 33.5 dp left of the button's screen x, e.g. x =
                        // 600 px at density 2 gives 600 − 67 = 533 px.
                        ivShareCourseTip.setTranslationX(position[0] - DensityUtils.dpToPxFloat(activity, 33.5f));
                    }
                }, 150);
            }
        } else {
            if (ivSharePoint.getVisibility() == View.GONE) {
                return;
            }
            ivSharePoint.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivSharePoint.getLocationOnScreen(position);
                    ivShareCourseTip.setTranslationX(position[0] - DensityUtils.dpToPxFloat(activity, 33.5f));
                }
            }, 150);
        }
    }

    /**
     * 适配微信tip位置
     */
    protected void alignAddTeacherWxTip() {
        final int[] position = new int[2];
        // The buttons are paired the other way round from the share tip: outside replay mode the
        // point-style button is followed, in replay mode ivTeacherWx.
        if (!activity.getFragmentVideoModel().getPlayingState().getValue()) {
            if (ivAddTeacherWxPoint.getVisibility() == View.GONE) {
                return;
            }
            ivAddTeacherWxPoint.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivAddTeacherWxPoint.getLocationOnScreen(position);
                    // The offset is 1.5 dp, e.g. x = 300 px at density 3 gives 295.5 px.
                    ivAddTeacherWxTip.setTranslationX(position[0] - DensityUtils.dpToPxFloat(activity, 1.5f));
                }
            }, 150);
        } else {
            if (ivTeacherWx.getVisibility() == View.GONE) {
                return;
            }
            ivTeacherWx.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivTeacherWx.getLocationOnScreen(position);
                    ivAddTeacherWxTip.setTranslationX(position[0] - DensityUtils.dpToPxFloat(activity, 1.5f));
                }
            }, 150);
        }
    }

    /**
     * 适配学员打卡位置
     */
    protected void alignLearnClockInTip() {
        final int[] position = new int[2];
        // Outside replay mode the clock-in button of the inflated input bar is followed; in replay
        // mode the replay button is.
        if (!activity.getFragmentVideoModel().getPlayingState().getValue()) {
            if (ivLearnClockInInput.getVisibility() == View.GONE) {
                return;
            }
            ivLearnClockInInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivLearnClockInInput.getLocationOnScreen(position);
                    // The offset is 18.5 dp, e.g. x = 400 px at density 2 gives 363 px.
                    ivLearnClockInTip.setTranslationX(position[0] - DensityUtils.dpToPxFloat(activity, 18.5f));
                }
            }, 150);
        } else {
            if (ivLearnClockInReplay.getVisibility() == View.GONE) {
                return;
            }
            ivLearnClockInReplay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivLearnClockInReplay.getLocationOnScreen(position);
                    ivLearnClockInTip.setTranslationX(position[0] - DensityUtils.dpToPxFloat(activity, 18.5f));
                }
            }, 150);
        }
    }

    /**
     * Pager with one page that holds a single five-column grid built once in the constructor;
     * picking a cell closes the popup and appends that emoji to the input.
     */
    private class EmojiPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {

        private EmojiGridAdapter emojiAdapter;
        private Map<String, Drawable> emojiMap;
        private NonScrollableGridView emojiGrid;

        public EmojiPagerAdapter(Map<String, Drawable> emojiMap) {
            this.emojiMap = emojiMap;
            this.emojiAdapter = new BFVideoPortraitChatFragment.EmojiGridAdapter(emojiMap);
            // The same grid object is added and removed by instantiateItem and destroyItem, so it
            // must never sit in two containers at once.
            emojiGrid = new NonScrollableGridView(activity);
            emojiGrid.setNumColumns(5);
            emojiGrid.setBackgroundColor(Color.parseColor("#f0f0f0"));
            emojiGrid.setHorizontalSpacing(1);
            emojiGrid.setVerticalSpacing(1);
            emojiGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            emojiGrid.setCacheColorHint(0);
            emojiGrid.setPadding(5, 0, 5, 0);
            emojiGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            emojiGrid.setGravity(Gravity.CENTER);
            emojiGrid.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emojiGrid.setAdapter(emojiAdapter);
            emojiGrid.setOnItemClickListener(this);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView(emojiGrid);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(emojiGrid);
            return emojiGrid;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The popup is closed first, so it closes even when the key or drawable check below
            // returns early.
            emojiPopup.dismiss();
            String emojiKey = this.emojiAdapter.getKeyAt(position);
            Drawable emojiDrawable = (Drawable) this.emojiAdapter.getItem(position);
            if (emojiKey == null || emojiKey.length() < 1) {
                return;
            }
            if (emojiDrawable == null) {
                return;
            }
            if (null != chatEditText) {
                // The span draws the image over the tag text, so the input shows the picture while
                // its text still holds the bracketed tag sent to the server.
                ImageSpan imageSpan = new ImageSpan(activity, ((BitmapDrawable) emojiDrawable).getBitmap());
                SpannableString spannableString = new SpannableString(emojiKey);
                spannableString.setSpan(imageSpan, 0, emojiKey.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                chatEditText.append(spannableString);
            }
        }

        @Override
        public int getCount() {
            // A single page means the pager never swipes.
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the grid view itself, so the page object and its view are
            // compared by identity.
            return view == object;
        }

    }

    /**
     * Grid adapter over a fixed key array; position i always maps to the same key in getKeyAt and
     * getItem.
     */
    private class EmojiGridAdapter extends BaseAdapter {

        private Map<String, Drawable> emojiMap;
        private String[] emojiKeys;

        public EmojiGridAdapter(Map<String, Drawable> emojiMap) {
            this.emojiMap = emojiMap;
            // The keys are copied once in the map's iteration order; entries added to the map
            // later do not appear in the grid.
            this.emojiKeys = emojiMap.keySet().toArray(new String[emojiMap.size()]);
        }

        public String getKeyAt(int position) {
            return emojiKeys[position];
        }

        @Override
        public int getCount() {
            return emojiKeys.length;
        }

        @Override
        public Object getItem(int position) {
            return emojiMap.get(emojiKeys[position]);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView emojiImage;
            // A recycled cell is reused; a new one is a 30 by 30 dp image stretched to fit.
            if (convertView == null) {
                emojiImage = new ImageView(activity);
                emojiImage.setLayoutParams(new AbsListView.LayoutParams(
                    DensityUtils.dpToPx(activity, 30), DensityUtils.dpToPx(activity, 30)));
                emojiImage.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                emojiImage = (ImageView) convertView;
            }

            emojiImage.setImageDrawable((Drawable) getItem(position));
            return emojiImage;
        }

    }

    /**
     * 更新微信
     */
    private void updateWeChatInfo(BFWeChatInfoBean data) {

        // Info with no user name is ignored, so the share buttons stay as they were and
        // wechatReady stays false.
        if (data == null || TextUtils.isEmpty(data.getUserName())) {
            return;
        }

        if (ivSharePoint != null) {
            ivSharePoint.setVisibility(View.VISIBLE);
        }
        if (ivShare != null) {
            ivShare.setVisibility(View.VISIBLE);
        }
        // Set only after at least one share button could be shown.
        wechatReady = true;

    }

}
