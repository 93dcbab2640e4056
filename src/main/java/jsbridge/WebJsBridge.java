/*
 * Exposes native app features to JavaScript running in a WebView. Pages call doAction, gotoNative
 * or getData with an action or key name, and a string switch routes each name to clipboard,
 * sharing, payment, login, navigation, encryption or account-data helpers. Requests arrive as JSON
 * strings, and a second JSON object usually carries the names of page functions to call back. The
 * bridge runs those callbacks by loading a javascript: URL, posted to the WebView's thread. Every
 * JavascriptInterface method checks pageTrusted first, directly or through the overload it
 * delegates to; callbackParams keeps the last stored callback object, which openImageGallery
 * reads.
 */
package jsbridge;

import app.util.AccountUtils;
import app.util.AppInfo;
import app.util.AppNameProvider;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserPrefKeys;
import app.util.WeChatShare;
import app.util.WeChatUtils;
import app.util.WechatLoginHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.calligraphy.net.security.EncryptUtils;
import com.zenvetia.core.PrivateClassOrderChain;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.pay.WxPayHelper;

import app.router.FeedNavigator;
import app.router.LoginNavigator;
import app.router.MiniProgramNavigator;
import app.router.Router;

import app.ids.StringResources;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import nordetro.NordeTroManager;
import cb.CacheManager;

/**
 * One instance is bound to one WebView and the context that hosts it. The context's type decides
 * which actions can reach the UI: most UI actions check for WebPageHost or Activity and do nothing
 * otherwise.
 */
public class WebJsBridge {
    private Context context;
    private WebView webView;
    /**
     * Callback-name object from the most recent action that stored one. courseJumpToMiniProgram,
     * actionShare, callGallery, shareScreenShot, setShareContent and gotoLogin overwrite it, and
     * openImageGallery reads its succeedCallback. A null value means no success callback is sent.
     */
    private JSONObject callbackParams = null;
    private List<String> existDownLoadTask = new ArrayList<>();
    /**
     * Volatile because the host sets it from its own thread while JavaScript calls run on the
     * WebView's bridge thread, so each read sees the latest value. It starts true, so the bridge
     * answers until the host sets it to false.
     */
    private volatile boolean pageTrusted = true;

    /**
     * Keeps both references for the life of the bridge; nothing here registers the bridge with the
     * WebView.
     */
    public WebJsBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * Whether the page now shown may use the bridge; a page that may not gets no answer.
     */
    public void setPageTrusted(boolean trusted) {
        pageTrusted = trusted;
    }

    /**
     * This helper and the three below only load the javascript: URL they are given. Callers build
     * the URL and post the call to the WebView, so loadUrl runs on the view's thread.
     */
    private void loadSucceedCallback(String callback) {
        webView.loadUrl(callback);
    }

    private void loadFailedCallback(String callback) {
        webView.loadUrl(callback);
    }

    private void callEncryptSuccess(String callback) {
        webView.loadUrl(callback);
    }

    private void callDecryptSuccess(String callback) {
        webView.loadUrl(callback);
    }

    /**
     * Calls a JS function on the given WebView, with an optional single string argument.
     */
    public static void callJs(final WebView view, String functionName, String param) {
        // A null or empty function name produces no script at all.
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        // For functionName onDone and param ok the script is javascript:onDone('ok'). With a null
        // or empty param it is javascript:onDone().
        String prefix = "javascript:" + functionName;
        final String script = TextUtils.isEmpty(param) ? prefix + "()" : prefix + "('" + param + "')";
        // Posting lets callers use this from any thread, since WebView calls must happen on the
        // thread that owns the view.
        view.post(new Runnable() {
            @Override
            public void run() {
                loadJs(view, script);
            }
        });
    }

    /**
     * Must run on the WebView's thread; callJs ensures that by posting.
     */
    private static void loadJs(WebView view, String script) {
        view.loadUrl(script);
    }

    /**
     * Main action entry for page JavaScript. action picks the branch, callBackParam holds callback
     * function names such as succeedCallback and failedCallback, and paramData holds the request
     * fields. This runs on the WebView bridge thread, so branches that touch views move to the UI
     * thread first.
     */
    @JavascriptInterface
    public void doAction(final String action, String callBackParam, String paramData) {
        // A null action or an untrusted page returns before any parsing.
        if (action == null || !pageTrusted) {
            return;
        }
        // Malformed callback or data JSON is only logged and leaves the object null. Branches that
        // need the object then return early, while the others carry on without it.
        JSONObject callBack = null;
        if (callBackParam != null) {
            try {
                callBack = new JSONObject(callBackParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject rawData = null;
        if (paramData != null) {
            try {
                rawData = new JSONObject(paramData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switch (action) {
            case "courseJumpToMiniProgram":
                // Both objects are required here. Storing callBack in callbackParams replaces
                // whatever an earlier action left there.
                if (rawData == null) {
                    return;
                }
                if (callBack == null) {
                    return;
                }
                this.callbackParams = callBack;
                // Title and content fall back to the app name only when the key is missing.
                // miniType falls back to release, and the other fields fall back to empty strings.
                String shareTitle = rawData.optString("title", AppNameProvider.getAppName(context));
                String shareContent = rawData.optString("content", AppNameProvider.getAppName(context));
                String miniUrl = rawData.optString("url", "");
                String shareIconUrl = rawData.optString("imgUrl", "");
                String originalId = rawData.optString("miniProgramOriginalId", "");
                String miniPath = rawData.optString("miniProgramPath", "");
                String currentMiniProgram = rawData.optString("miniType", "release");
                // The share waits for the icon load. Success shares with the bitmap and failure
                // shares with a null icon, so a bad imgUrl still leads to a share. Both paths post
                // to the UI thread, and neither does anything when the context is not a
                // WebPageHost.
                ImageLoadUtils.loadUrl(shareIconUrl, new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(@Nullable final Bitmap bitmap) {
                        if (context instanceof WebPageHost) {
                            ((WebPageHost) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shareToWxMiniProgram(miniUrl, originalId, miniPath, shareTitle, shareContent, bitmap, currentMiniProgram);
                                }
                            });
                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        if (context instanceof WebPageHost) {
                            ((WebPageHost) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shareToWxMiniProgram(miniUrl, originalId, miniPath, shareTitle, shareContent, null, currentMiniProgram);
                                }
                            });
                        }
                    }
                });
                break;
            // Payment fields absent from rawData are passed as null. requestParam is the page's
            // succeedCallback name: null when no callback JSON came, or empty when that key is
            // missing.
            case "goToWXPay":
                if (rawData == null) {
                    return;
                }
                String requestParam = null;
                if (callBack != null) {
                    requestParam = callBack.optString("succeedCallback");
                }
                WxPayHelper.instance.pay(context,
                        rawData.optString("partnerid", null),
                        rawData.optString("prepayid", null),
                        rawData.optString("package", null),
                        rawData.optString("nonceStr", null),
                        rawData.optString("timeStamp", null),
                        rawData.optString("paySign", null),
                        requestParam);
                break;
            case "shareImgToWx":
                break;
            case "uploadContacts":
                // Only the succeedCallback name, possibly null, is forwarded to the host. This
                // cast has no instanceof guard, so the context must be a WebPageHost for this
                // action.
                String contactsCallback = null;
                if (callBack != null) {
                    contactsCallback = callBack.optString("succeedCallback");
                }
                ((WebPageHost) context).onWebMessage(contactsCallback);
                break;
            case "hideShareButton":
                if (context instanceof WebPageHost) {
                    ((WebPageHost) context).setShareButtonVisible(false);
                }
                break;
            case "actionShare":
                // Requires both objects and stores callBack before the UI hop.
                if (rawData == null) {
                    return;
                }
                if (callBack == null) {
                    return;
                }
                this.callbackParams = callBack;
                if (this.context instanceof WebPageHost) {
                    // rawData and callBack are assigned more than once above, so they are not
                    // effectively final; these copies let the runnable capture them.
                    final JSONObject finalRawData = rawData;
                    final JSONObject finalCallBack = callBack;
                    ((WebPageHost) this.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleShare(finalRawData, finalCallBack);
                        }
                    });
                }
                break;
            case "showShareButton":
                if (context instanceof WebPageHost) {
                    ((WebPageHost) context).setShareButtonVisible(true);
                }
                break;
            case "intentWX":
                // Copy and toast are both optional. An empty value skips the clipboard write or
                // the toast, and missing or malformed data skips both. WeChat is launched in every
                // case.
                if (rawData != null) {
                    String copy = rawData.optString("copy");
                    String toast = rawData.optString("toast");
                    if (!TextUtils.isEmpty(copy)) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData cd = ClipData.newPlainText("copy", copy);
                        cm.setPrimaryClip(cd);
                    }
                    if (!TextUtils.isEmpty(toast)) {
                        ToastUtils.showText(context, toast);
                    }
                }
                WeChatUtils.INSTANCE.launchWeChat(context);
                break;
            case "callGallery": {
                // Stores callBack even when it is null, which clears earlier callbacks, and
                // openImageGallery then sends no success callback. An empty or malformed paramData
                // leaves allUris null, and nothing opens.
                this.callbackParams = callBack;
                JSONObject allUris = null;
                if (paramData != null && (paramData.length() > 0)) {
                    try {
                        allUris = new JSONObject(paramData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                openImageGallery(allUris);
                break;
            }
            case "doOpenMiniProgram":
                if (rawData != null) {
                    // Missing keys become empty strings; the other arguments to
                    // MiniProgramNavigator.open are fixed values.
                    String miniProgramId = rawData.optString("miniProgramOriginalId");
                    String miniProgramPath = rawData.optString("miniProgramPath");
                    MiniProgramNavigator.open(context.getApplicationContext(), 5, "jumpMiniProgram", 0, "",
                            miniProgramPath, miniProgramId);
                }
                break;
            case "wakeUpWXPay":
                if (rawData == null) {
                    return;
                }
                // The data is copied into a final local so the runnable can capture it. An
                // Activity runs the runnable through runOnUiThread, and any other context posts it
                // to a main-looper Handler, so the order is created on the main thread either way.
                final JSONObject payData = rawData;
                Runnable wxPayRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startWxPay(payData);
                    }
                };
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(wxPayRunnable);
                } else {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(wxPayRunnable);
                }
                break;
            case "wxAuthenticate":
                // Only a non-empty succeedCallback starts the login. The callback name is saved in
                // CacheManager under a fixed key before the login flow begins, and a string
                // resource is passed as the second argument.
                if (callBack != null) {
                    String authCallBack = callBack.optString("succeedCallback");
                    if (!TextUtils.isEmpty(authCallBack)) {
                        CacheManager.getInstance().putString("wx_auth_call_back_success", authCallBack);
                        WechatLoginHelper.loginWithWechat(context, context.getString(StringResources.wx_app_not_installed_tips));
                    }
                }
                break;
            case "downloadImgUrl":
                if (rawData == null || !rawData.has("url") || rawData.isNull("url")) {
                    return;
                }
                if (callBack == null) {
                    return;
                }
                try {
                    rawData.put("failedCallback", callBack.optString("failedCallback"));
                    rawData.put("succeedCallback", callBack.optString("succeedCallback"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "openWxScan":
                openWeChatScanner();
                break;
            case "gotoFreeTiku":
                // Runs only for a WebPageHost context, on its UI thread.
                if (context instanceof WebPageHost) {
                    ((WebPageHost) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadExamApp();
                        }
                    });
                }
                break;
            case "permitSwipe":
                break;
            case "shareScreenShot":
                if (callBack == null) {
                    return;
                }
                this.callbackParams = callBack;
                String screenShotCallbackSuccess = callBack.optString("finishScreenShotCallback");
                if (this.context instanceof WebPageHost) {
                }
                break;
            case "actionPostPicFeed":
                break;
            case "encrypt":
                // A callback object is needed to answer. An empty paramData, or any exception
                // thrown while encrypting, calls failedCallback. Otherwise succeedCallback
                // receives the EncryptUtils.encrypt output of the raw paramData string, keyed with
                // sAesKey, as its one quoted argument.
                if (callBack == null) {
                    return;
                }
                String encryptedData = null;
                if (TextUtils.isEmpty(paramData)) {
                    callFailedCallback(callBack);
                } else {
                    try {
                        encryptedData = EncryptUtils.encrypt(paramData, EncryptUtils.sAesKey);
                        // With succeedCallback named onEnc and encrypted output abc, the URL is
                        // javascript:onEnc('abc').
                        String fullLoadSucceedUrl = "javascript:" + callBack.optString("succeedCallback") + "('" + encryptedData + "')";
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                callEncryptSuccess(fullLoadSucceedUrl);
                            }
                        });
                    } catch (Exception e) {
                        callFailedCallback(callBack);
                    }
                }
                break;
            case "deEncrypt":
                // Mirrors encrypt: the whole paramData string is passed to EncryptUtils.decrypt
                // with the same sAesKey. Empty input or any exception calls failedCallback
                // instead.
                if (callBack == null) {
                    return;
                }
                String paraValue = null;
                if (TextUtils.isEmpty(paramData)) {
                    callFailedCallback(callBack);
                } else {
                    try {
                        paraValue = EncryptUtils.decrypt(paramData, EncryptUtils.sAesKey);
                        String fullLoadSucceedUrl = "javascript:" + callBack.optString("succeedCallback") + "('" + paraValue + "')";
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                callDecryptSuccess(fullLoadSucceedUrl);
                            }
                        });
                    } catch (Exception e) {
                        callFailedCallback(callBack);
                    }
                }
                break;
            case "setShareContent":
                if (rawData == null) {
                    return;
                }
                if (callBack == null) {
                    return;
                }
                this.callbackParams = callBack;
                if (this.context instanceof WebPageHost) {

                }
                break;
            case "delCloseBtn":
                // Posted to the host's UI thread; hideCloseButton depends on this instanceof
                // check.
                if (context instanceof WebPageHost) {
                    ((WebPageHost) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideCloseButton();
                        }
                    });
                }
                break;
            case "hideBackButton":
                if (context instanceof WebPageHost) {
                    ((WebPageHost) context).hideBackButton();
                }
                break;
            case "closeWindow":
                if (context instanceof WebPageHost) {
                    ((WebPageHost) context).onClose();
                }
                break;
            case "sharePoster":
                break;
            case "saveResumeToPhotos":
                break;
            case "actionSetTitle":
                // setTitle handles a missing or empty title and the move to the UI thread.
                if (rawData == null) {
                    return;
                }
                setTitle(rawData);
                break;
            case "setAlertContent":
                if (rawData == null) {
                    return;
                }
                if (callBack == null) {
                    return;
                }
                // Missing title or content keys become empty strings. The host receives them with
                // true as the first argument.
                String alertTitle = rawData.optString("title");
                String alertContent = rawData.optString("content");
                if (context instanceof WebPageHost) {
                    ((WebPageHost) context).onWebEvent(true, alertTitle, alertContent);
                }
                break;
            case "openGallery":
                if (paramData == null) {
                    return;
                }
                try {
                    rawData = new JSONObject(paramData);
                    String base64String = rawData.optString("");
                    String imageName = rawData.optString("imgName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "actionPostNormalFeed":
                break;
            // An unrecognized action shows the update-tips toast.
            default:
                showUpdateTips();
                break;

        }

    }


    /**
     * Calls the page's failedCallback with no arguments, posted to the WebView. If the key is
     * missing, optString gives an empty string and the URL becomes javascript:().
     */
    private void callFailedCallback(final JSONObject callBack) {
        String fullLoadFailedUrl = "javascript:" + callBack.optString("failedCallback") + "()";
        webView.post(new Runnable() {
            @Override
            public void run() {
                loadFailedCallback(fullLoadFailedUrl);
            }
        });
    }

    /**
     * Passes every field straight to WeChatShare.shareMiniProgram. miniIcon is null when the icon
     * failed to load.
     */
    private void shareToWxMiniProgram(String url, String miniProgramOriginalId, String miniProgramPath, String title, String desc, Bitmap miniIcon, String miniType) {
        WeChatShare.shareMiniProgram(context, url, miniProgramOriginalId, miniProgramPath, title, desc, miniIcon, miniType);
    }

    /**
     * Together with startPrivateClassOrder, this reads four string fields from the payment data,
     * each empty when missing. It hands them with the context to PrivateClassOrderChain to create
     * an order.
     */
    private void startWxPay(JSONObject rawData) {
        startPrivateClassOrder(rawData);
    }

    private void startPrivateClassOrder(JSONObject rawData) {
        String itemName = rawData.optString("itemName");
        String itemNo = rawData.optString("itemNo");
        String itemPrice = rawData.optString("itemPrice");
        String privateClassId = rawData.optString("privateClassId");
        PrivateClassOrderChain.getInstance().createOrder(itemName, itemNo, itemPrice, privateClassId, context);
    }

    /**
     * getString throws when title is missing, so the app name is used instead. A title that is
     * present but empty leaves the current title alone. For {} the title becomes the app name,
     * while an empty title string changes nothing. Only a WebPageHost context gets the update, on
     * its UI thread.
     */
    private void setTitle(JSONObject rawData) {
        if (rawData == null) {
            return;
        }
        String title;
        try {
            title = rawData.getString("title");
        } catch (JSONException e) {
            title = AppNameProvider.getAppName(context);
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (context instanceof WebPageHost) {
            final String finalTitle = title;
            ((WebPageHost) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateTitle(finalTitle);
                }
            });
        }
    }

    /**
     * Reached only through setTitle, which has already checked that the context is a WebPageHost.
     */
    private void updateTitle(String title) {
        ((WebPageHost) context).setTitle(title);
    }


    /**
     * Opens a fixed download address with ACTION_VIEW, leaving the download to whichever app
     * handles the URL.
     */
    private void downloadExamApp() {
        Uri uri = Uri.parse("https://store.example/appsh5/tiku/ExamApp.apk");

        Intent install = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(install);
    }

    /**
     * Runs on the UI thread from actionShare and delegates to shareContent.
     */
    private void handleShare(JSONObject rawData, JSONObject callBack) {
        shareContent(rawData, callBack);
    }

    /**
     * The launch intent for WeChat's package decides the branch. If it exists, it is reused with
     * the scanner-shortcut extra and the VIEW action; if it does not, a toast is shown instead.
     */
    private void openWeChatScanner() {
        if (context != null && context.getPackageManager() != null && context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null) {
            PackageManager packageManager = context.getPackageManager();
            Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            it.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            it.setAction("android.intent.action.VIEW");
            // NEW_TASK is required when the context is not an Activity. CLEAR_TOP removes any
            // activities above the launched one if it is already running.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(it);
        } else {
            ToastUtils.showText(context, AppInfo.getInstance().getStringResource(StringResources.usercenter_uninstall_wechat_tips));
        }
    }

    /**
     * Called only from the delCloseBtn runnable, which has already checked for WebPageHost.
     */
    private void hideCloseButton() {
        ((WebPageHost) context).hideCloseButton();
    }

    private void shareContent(JSONObject rawData, JSONObject callBack) {
    }

    /**
     * Missing or non-numeric ids become 0 through optInt. When gotoNative cannot parse its data it
     * passes null, and this returns here.
     */
    public void openQuestionAnalysis(JSONObject object) {
        if (object == null) {
            return;
        }
        int recordId = object.optInt("recordId");
        int pushQuestionId = object.optInt("pushQuestionId");
        LoginNavigator.openQuestionAnalysis(recordId, pushQuestionId, 2);
    }

    /**
     * Expects current and uriList. A missing or empty uriList opens nothing and sends no callback.
     * Gson turns the JSON array into the ArrayList that the intent extra needs. For current 1 and
     * uriList [a, b], the gallery starts with both URLs and current 1 as extras, and then the
     * stored succeedCallback runs with no arguments.
     */
    private void openImageGallery(JSONObject allImgs) {
        if (allImgs == null) {
            return;
        }
        int current = allImgs.optInt("current");
        JSONArray uriList = allImgs.optJSONArray("uriList");
        if (uriList != null && uriList.length() > 0) {
            Gson gson = new Gson();
            String jsonArray = uriList.toString();
            ArrayList<String> uriListNew = gson.fromJson(jsonArray, new TypeToken<List<String>>() {
            }.getType());
            Intent intent = new Intent(context, ImageGalleryActivity.class);
            intent.putStringArrayListExtra("urlList", uriListNew);
            intent.putExtra("current", current);
            context.startActivity(intent);
            // Null here means the callGallery request had no valid callback JSON.
            if (callbackParams == null) {
                return;
            }
            String callbackSuccessParam = callbackParams.optString("succeedCallback");
            final String fullLoadSucceedUrl = "javascript:" + callbackSuccessParam + "()";
            webView.post(new Runnable() {
                @Override
                public void run() {
                    loadSucceedCallback(fullLoadSucceedUrl);
                }
            });
        }
    }


    /**
     * Single-argument form for pages that send no data. Branches that need data return early when
     * it is null.
     */
    @JavascriptInterface
    public void gotoNative(String action) {
        gotoNative(action, null);
    }

    /**
     * Navigation entry for page JavaScript. action selects a native screen, and data, when given,
     * is a JSON string with its ids. Parse failures are logged and mostly leave rawData null,
     * which the open helpers treat as nothing to do.
     */
    @JavascriptInterface
    public void gotoNative(String action, String data) {
        if (action == null || !pageTrusted) {
            return;
        }
        JSONObject rawData = null;
        switch (action) {
            case "gotoQuestionLibrary":
                LoginNavigator.openQuestionLibrary();
                break;
            case "goToPay":
                if (data == null) {
                    return;
                }
                try {
                    rawData = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                goToPay(rawData);
                break;
            case "goToPayWithoutInfo":
                // The param field is decrypted with sAesKey, and the pay page opens only for a
                // non-empty result and a non-null context. Malformed JSON or a decrypt failure is
                // caught and logged, so nothing opens.
                if (data == null) {
                    return;
                }
                try {
                    String payParam = EncryptUtils.decrypt(new JSONObject(data).optString("param"), EncryptUtils.sAesKey);
                    if (!TextUtils.isEmpty(payParam) && context != null) {
                        Router.openPay(context, payParam);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "goToQuestionAnalysis":
                if (data == null) {
                    return;
                }
                try {
                    rawData = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openQuestionAnalysis(rawData);
                break;
            case "intelligentexercise":
                LoginNavigator.openIntelligentPractice();
                break;
            case "messagepage":
                break;
            case "communitypage":
                break;
            case "gotoFeedDetail":
                if (data == null) {
                    return;
                }
                try {
                    rawData = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openFeedDetail(rawData);
                break;
            case "gotoFeedSearch":
                // With no data, the search opens with an empty keyword. With data, malformed JSON
                // leaves rawData null and no search opens.
                if (data == null) {
                    openFeedSearch();
                    return;
                }
                try {
                    rawData = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openFeedSearchWithKeyword(rawData);
                break;
            case "gotoFeedSend":
                break;
            case "realexamExercise":
            case "modelExam":
                // Both actions share this branch; examType is 1 for realexamExercise and 2 for
                // modelExam. Ids missing from the JSON become 0, and a missing subject name
                // becomes empty.
                if (data != null) {
                    try {
                        JSONObject examDataJson = new JSONObject(data);
                        int packageId = examDataJson.optInt("");
                        int subjectId = examDataJson.optInt("subjectId");
                        String subjectName = examDataJson.optString("subjectName");
                        int examType = 2;
                        if ("realexamExercise".equals(action)) {
                            examType = 1;
                        } else if ("modelExam".equals(action)) {
                            examType = 2;
                        } else {
                            examType = 0;
                        }
                        LoginNavigator.openExercise(packageId, subjectId, subjectName, examType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "topic":
                break;
            case "goToOrder":
                if (data == null) {
                    return;
                }
                try {
                    rawData = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openOrderPage(rawData);
                break;
            case "studyReport":
                break;
            case "studypage":
                if (data != null) {
                    try {
                        JSONObject examDataJson = new JSONObject(data);
                        examDataJson.optString("packageId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "gotoSignin":
                openLoginPage();
                break;
            case "gotoIntelligentPractice":
                LoginNavigator.openIntelligentPractice();
                break;
            case "gotoSectionDetail":
                if (data == null) {
                    return;
                }
                try {
                    rawData = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                openSectionDetail(rawData);
                break;
            case "gotoLogin":
                // Valid data replaces callbackParams with the whole parsed object, while malformed
                // data leaves the previous value in place. The login page opens either way.
                if (data != null) {
                    try {
                        callbackParams = new JSONObject(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                openLoginPage();
                break;
            case "visitTeacher":
                openTeacherPage();
                break;
            case "home":
                LoginNavigator.openHome(0);
                break;
            case "homework":
                break;
            case "studyGroup":
                // ARouter resolves this path string to a screen at runtime.
                ARouter.getInstance().build("/message/LearnGroupClassChooseGoJoinActivity").navigation();
                break;
            case "melsanorVideo":
                // Builds a CourseEntity from the JSON and hands it to NordeTroManager. Missing
                // numbers become 0 and missing strings become empty. roomId fills both the webcast
                // id and the on-show id as strings, so a missing room gives 0 for both, and the
                // live provider is a fixed value.
                if (data != null) {
                    try {
                        JSONObject json = new JSONObject(data);
                        int courseId = json.optInt("courseId");
                        String teacherEmail = json.optString("teacherEmail");
                        String teacherName = json.optString("teacherName");
                        int deatilid = json.optInt("");
                        int subjectId = json.optInt("subjectId");
                        String quizzesGroupId = json.optString("quizzesGroupId");
                        String couserName = json.optString("courseName");
                        int roomId = json.optInt("roomId");
                        int course_live_status = json.optInt("courseLiveStatus");
                        String video_type = json.optString("fakeType");
                        String classId = json.optString("classId");

                        CourseEntity entity = new CourseEntity();
                        entity.setCourseId(courseId);
                        entity.setTeacherEmail(teacherEmail);
                        entity.setCourseTeacherName(teacherName);
                        entity.setOrdDetailId(deatilid);
                        entity.setSubjectId(subjectId);
                        entity.setQuizzesGroupId(quizzesGroupId);
                        entity.setCourseName(couserName);
                        entity.setPlayWebcastId(String.valueOf(roomId));
                        entity.setCourseOnShowId(String.valueOf(roomId));
                        entity.setCourseLiveStatus(course_live_status);
                        entity.setType(video_type);
                        entity.setLiveProvider("melsanor");
                        entity.setClassId(classId);
                        NordeTroManager.INSTANCE.handle(entity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "chapterExercise":
                // questionCount decides the screen. A count of 0 or less shows a fixed toast and
                // returns; a done count equal to it opens the finished-chapter screen; any other
                // count opens the exercise screen. For 10 questions with 10 done, the done screen
                // opens; with 3 done, the exercise opens.
                if (data != null) {
                    try {
                        JSONObject json = new JSONObject(data);
                        int chapterId = json.optInt("lastLevelNodeId");
                        int questionCount = json.optInt("questionCount");
                        int answerCount = json.optInt("doneQuestionCount");
                        if (questionCount <= 0) {
                            ToastUtils.showText(context, "该章节下暂无题，请练习其他题目");
                            return;
                        }
                        if (answerCount == questionCount) {
                            LoginNavigator.openChapterDone(chapterId, "CHAPTER_EXERCISE");
                        } else {
                            LoginNavigator.openChapterExercise(chapterId, 0, "CHAPTER_EXERCISE");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // Unknown actions show the same update-tips toast as in doAction.
                showUpdateTips();
                break;
        }
    }

    /**
     * Synchronous read for page JavaScript, where the return value is the answer. An untrusted
     * page or a logged-out user gets an empty string rather than an error. A null param returns
     * everything at once, and a named param returns one part.
     */
    @JavascriptInterface
    public String getData(String param, String extra) {
        if (!pageTrusted) {
            return "";
        }
        String ret = "";
        String tokenRet = "";
        // Computed up front for both userInfo variants; if encryption throws, encryptedUserId
        // stays empty.
        try {
            tokenRet = EncryptUtils.encrypt(AccountUtils.getUserKey(context), EncryptUtils.sAesKey);
        } catch (Exception e) {

        }
        JSONObject object = new JSONObject();
        // The combined object has userInfo, deviceInfo and token, plus location when a stored
        // value splits into two parts. An error while building a block is logged or ignored and
        // can leave that block out.
        if (param == null) {
            if (!AccountUtils.isLoggedIn(context)) {
                return "";
            }
            JSONObject userInfo = new JSONObject();
            try {
                userInfo.put("userName", AccountUtils.getAccountId(context));
                userInfo.put("userId", AccountUtils.getUserKey(context));
                userInfo.put("encryptedUserId", tokenRet);
                userInfo.put("gender", AccountUtils.getCurrentType(context));
                userInfo.put("nickName", AccountUtils.getDeviceToken(context));
                userInfo.put(UserPrefKeys.isTeacher, AccountUtils.isNotified(context));
                userInfo.put("address", AccountUtils.getAddress(context));
                userInfo.put("birthday", AccountUtils.getDeviceModel(context));
                userInfo.put("district", AccountUtils.getDistrict(context));
                userInfo.put(UserPrefKeys.isVip, AccountUtils.isVip(context));
                userInfo.put("isWifi", DensityUtils.isWifiConnected(context));
                userInfo.put("userAuth", AccountUtils.getUserAuth(context));
                userInfo.put(UserPrefKeys.hasPackage, AccountUtils.isSetupDone(context));
                userInfo.put("orderSum", AccountUtils.getOrderSum(context));
                object.put("userInfo", userInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject deviceInfo = new JSONObject();
            try {
                deviceInfo.put("osVersion", "android-" + Build.VERSION.SDK_INT);
                deviceInfo.put("appVersion", DensityUtils.getAppVersion(context));
                deviceInfo.put("app", "sunlandapp");
                object.put("deviceInfo", deviceInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The token uses sAesKeyForToken, not the sAesKey used for encryptedUserId.
            String appToken = AccountUtils.getAppToken(context);
            try {
                object.put("token", EncryptUtils.encrypt(appToken, EncryptUtils.sAesKeyForToken));
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject location = new JSONObject();
            // The stored value is split on ';' into longitude and then latitude, so 116.4;39.9
            // gives longitude 116.4 and latitude 39.9. A value with no ';' gives one part, and no
            // location key is added.
            String[] latLngParts = AccountUtils.getLatLng(context).split(";");
            if (latLngParts.length > 1) {
                try {
                    location.put("longitude", latLngParts[0]);
                    location.put("latitude", latLngParts[1]);
                    object.put("location", location);
                    // These puts come after the location object is attached, and they still appear
                    // in the result because the object is held by reference.
                    location.put("homeProvinceName", "");
                    location.put("homeProvinceId", "");
                } catch (JSONException e) {

                }
            }
            ret = object.toString();
        } else {
            switch (param) {
                // Same fields as the userInfo block of the combined answer, placed at the top
                // level.
                case "userInfo":
                    if (!AccountUtils.isLoggedIn(context)) {
                        return "";
                    }
                    try {
                        object.put("userName", AccountUtils.getAccountId(context));
                        object.put("userId", AccountUtils.getUserKey(context));
                        object.put("encryptedUserId", tokenRet);
                        object.put("gender", AccountUtils.getCurrentType(context));
                        object.put("nickName", AccountUtils.getDeviceToken(context));
                        object.put(UserPrefKeys.isTeacher, AccountUtils.isNotified(context));
                        object.put("address", AccountUtils.getAddress(context));
                        object.put("birthday", AccountUtils.getDeviceModel(context));
                        object.put("district", AccountUtils.getDistrict(context));
                        object.put(UserPrefKeys.isVip, AccountUtils.isVip(context));
                        object.put("isWifi", DensityUtils.isWifiConnected(context));
                        object.put("userAuth", AccountUtils.getUserAuth(context));
                        object.put(UserPrefKeys.hasPackage, AccountUtils.isSetupDone(context));
                        object.put("orderSum", AccountUtils.getOrderSum(context));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ret = object.toString();
                    break;
                // Returns the bare encrypted token string, not JSON; an encryption failure returns
                // an empty string.
                case "token":
                    if (!AccountUtils.isLoggedIn(context)) {
                        return "";
                    }
                    String token = AccountUtils.getAppToken(context);
                    try {
                        String encryptedToken = EncryptUtils.encrypt(token, EncryptUtils.sAesKeyForToken);
                        ret += encryptedToken;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Requires login, like the combined answer.
                case "deviceInfo":
                    if (!AccountUtils.isLoggedIn(context)) {
                        return "";
                    }
                    try {
                        object.put("osVersion", "android-" + Build.VERSION.SDK_INT);
                        object.put("appVersion", DensityUtils.getAppVersion(context));
                        object.put("app", "sunlandapp");
                    } catch (JSONException e) {

                    }
                    ret = object.toString();
                    break;
                // The only named part served without a login check. Without a ';' in the stored
                // value, the result is {} rather than an empty string.
                case "location":
                    String latLng = AccountUtils.getLatLng(context);
                    String[] latLngParts = latLng.split(";");
                    if (latLngParts.length > 1) {
                        try {
                            object.put("longitude", latLngParts[0]);
                            object.put("latitude", latLngParts[1]);
                            object.put("homeProvinceName", "");
                            object.put("homeProvinceId", "");
                        } catch (JSONException e) {

                        }
                    }
                    ret = object.toString();
                    break;
                // A logged-out caller gets an empty string with no toast. A logged-in caller sees
                // the update toast and also gets an empty string.
                default:
                    if (!AccountUtils.isLoggedIn(context)) {
                        return "";
                    }
                    showUpdateTips();
                    break;
            }
        }
        return ret;
    }

    /**
     * Shared fallback for unknown actions in doAction, gotoNative and getData.
     */
    private void showUpdateTips() {
        ToastUtils.showText(context, AppInfo.getInstance().getStringResource(StringResources.usercenter_update_tips));
    }

    /**
     * getInt throws when postMasterId is missing or not numeric; the exception is logged and no
     * screen opens.
     */
    private void openFeedDetail(JSONObject rawData) {
        if (rawData == null) {
            return;
        }
        try {
            int postMasterId = rawData.getInt("postMasterId");
            FeedNavigator.openFeedDetail(postMasterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openFeedSearch() {
        FeedNavigator.openFeedSearch("");
    }

    /**
     * A missing keyword is logged and replaced with an empty string, so the search still opens,
     * just as openFeedSearch does.
     */
    private void openFeedSearchWithKeyword(JSONObject rawData) {
        if (rawData == null) {
            return;
        }
        String content = null;
        try {
            content = rawData.getString("keyword");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (content == null) {
            content = "";
        }
        FeedNavigator.openFeedSearch(content);
    }

    /**
     * Delegates with extra as null.
     */
    @JavascriptInterface
    public String getData(String param) {
        return getData(param, null);
    }

    /**
     * Same as getData(null), which returns the combined answer.
     */
    @JavascriptInterface
    public String getData() {
        return getData(null);
    }

    /**
     * Each id is read on its own and stays 0 when missing, so albumId 7 alone opens album 7 with
     * child id 0. The screen opens whenever the object is non-null.
     */
    private void openSectionDetail(JSONObject rawData) {
        if (rawData == null) {
            return;
        }
        int albumId = 0;
        try {
            albumId = rawData.getInt("albumId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int mediaId = 0;
        try {
            mediaId = rawData.getInt("childAlbumId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FeedNavigator.openSectionDetail(albumId, mediaId);
    }

    /**
     * Reads with defaults instead of throwing: strings become empty, and itemPrice becomes 0.0 and
     * regionId 0 when missing. A partial object therefore still opens the order page.
     */
    private void openOrderPage(JSONObject rawData) {
        if (rawData == null) {
            return;
        }
        String itemNo = rawData.optString("itemNo");
        String itemName = rawData.optString("itemName");
        double itemPrice = rawData.optDouble("itemPrice", 0);
        int regionId = rawData.optInt("regionId", 0);
        String region = rawData.optString("regionName");
        String masterRenewalSerialNo = rawData.optString("masterRenewalSerialNo");
        String channelCode = rawData.optString("channelCode");
        Router.openOrder(context, itemNo, itemName, itemPrice, regionId, region, masterRenewalSerialNo, channelCode);
    }

    private void openTeacherPage() {

    }

    /**
     * Returns when gotoNative could not parse the data; otherwise it passes one string field to
     * Router.openPay.
     */
    private void goToPay(JSONObject rawData) {
        if (rawData == null) {
            return;
        }
        String param = rawData.optString("");
        Router.openPay(context, param);
    }

    /**
     * Shared by gotoSignin and gotoLogin.
     */
    private void openLoginPage() {
        LoginNavigator.openLogin(context);
    }
}
