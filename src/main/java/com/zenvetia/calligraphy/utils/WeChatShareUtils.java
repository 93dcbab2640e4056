/*
 * Shares images and mini-program cards to WeChat through the Tencent OpenSDK. shareImageToWeChat
 * and sendMiniProgram first check that WeChat is installed; sendImageToWeChat does not. Each send
 * builds a WXMediaMessage with a size-capped thumbnail, tags the request with a timestamped
 * transaction id and passes it to IWXAPI.sendReq. shareImageToWeChat posts to the Moments
 * timeline, and mini programs always go to a chat session.
 */
package com.zenvetia.calligraphy.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.router.PushConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.List;

import app.config.ApiConfig;
import app.ids.DrawableRes;
import app.ids.StringResources;

public class WeChatShareUtils {

    /**
     * The transaction id is the prefix followed by the current millisecond count, such as "img"
     * plus that number; a null prefix yields the number alone.
     */
    private static String appendTimestamp(String text) {
        if(text == null){
            return String.valueOf(System.currentTimeMillis());
        }else {
            return text + System.currentTimeMillis();
        }
    }

    /**
     * 检查是否安装了微信客户端
     */
    private static boolean isWeChatInstalled(Context context){
        // Scans every installed package for the WeChat package name. When it is absent, shows a
        // toast asking the user to install WeChat and returns false so callers simply return.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if ("com.tencent.mm".equals(packName)) {
                    return true;
                }
            }
        }
        ToastUtils.showToast(context, context.getString(StringResources.core_please_install)+"微信");
        return false;
    }

    public static void shareImageToWeChat(Context context,Bitmap image) {
        if(!isWeChatInstalled(context)){
            return;
        }
        sendImageToWeChat(context,image,SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void sendImageToWeChat(Context context,Bitmap image,int wxScene) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, PushConfig.WX_APP_ID, true);
        // A null image is replaced by the launch background drawable, which is decoded on each
        // call.
        Bitmap defaultImage = BitmapFactory.decodeResource(context.getResources(), DrawableRes.logo_activity_launching_bac);
        if (image == null) {
            image = defaultImage;
        }
        WXImageObject imageObject = new WXImageObject(image);
        Bitmap thumb = AppInfo.createThumbnail(image,32768);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        // 创建缩略图
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("img");
        req.message = msg;
        req.scene = wxScene;
        // 调用api接口发送数据到微信
        wxapi.sendReq(req);
    }

    /**
     * 分享小程序
     * 
     * @param path　分享小程序相应路径
     * @param titleName　超过32个字符时截断
     * @throws IOException
     */
    public static void shareMiniProgram(Context context, String webpageUrl, String miniprogramUserName, String path, String description, String titleName, Bitmap bitmap) throws IOException {
        // Delegates with a fixed extra value; the install check and all message building happen in
        // sendMiniProgram.
        sendMiniProgram(context,webpageUrl,miniprogramUserName,path,description,titleName,bitmap,"32");
    }

    /**
     * 分享小程序
     *
     * @throws IOException
     */
    public static void sendMiniProgram(Context context, String webpageUrl, String miniprogramUserName, String path, String description, String titleName, Bitmap bitmap, String extra) throws IOException {
        if(!isWeChatInstalled(context)){
            return;
        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, PushConfig.WX_APP_ID, true);
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        //兼容低版本的网页链接
        miniProgramObject.webpageUrl = webpageUrl.isEmpty() ? "http://mobile.vendor.example/activity/mlink_upgrade/goToJumpPage?mlinkId=354439" : webpageUrl;
        miniProgramObject.miniprogramType = ApiConfig.getValue(1, 0).intValue();//正式版:0，测试版:1，体验版:2
        miniProgramObject.userName = miniprogramUserName;     // 小程序原始id
        miniProgramObject.path = path;            //分享小程序相应路径

        WXMediaMessage mediaMessage  = new WXMediaMessage(miniProgramObject);
        //小程序消息title（优先级大于webpageUrl）
        if(titleName.length() > 32){
            // Titles over 32 characters are cut to their first 32; the description is set the same
            // way in both branches.
            mediaMessage.title = titleName.substring(0, 32);
            //小程序消息desc（优先级大于webpageUrl）
            mediaMessage.description =  description;
        }else {
            mediaMessage.title = titleName;
            //小程序消息desc（优先级大于webpageUrl）
            mediaMessage.description =  description;
        }

        // A null bitmap falls back to the launch background. The cover is compressed under 128 *
        // 1024 = 131072 bytes.
        Bitmap thumb = bitmap == null ? BitmapFactory.decodeResource(context.getResources(), DrawableRes.logo_activity_launching_bac) : bitmap;
        byte[] bytes = AppInfo.compressToBytes(thumb, 128 * 1024);
        mediaMessage.thumbData = bytes;                //小程序消息封面图片，小于128k
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("miniProgram");
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
        wxapi.sendReq(req);
    }

}
