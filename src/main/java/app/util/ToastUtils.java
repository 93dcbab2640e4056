/*
 * Shows custom toasts in the centre of the screen: either text alone or a Lottie icon with text,
 * each animated in and out by hand. The public show methods return early for a null context or for
 * an Activity that is finishing or destroyed. They then post the work to the main looper, so they
 * can be called from any thread. Each toast is built on the application context and shown when its
 * slide-in starts. fadeOutAndCancel cancels it once its fade-out ends, so the animation timing,
 * not the Toast duration, decides when it disappears.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;

import app.ids.LayoutIds;
import app.ids.RawRes;
import app.ids.ViewIds;
import com.zenvetia.core.utils.DensityUtils;

public class ToastUtils {

    /**
     * Moves the view 50dp upward from its laid-out position while fading it from transparent to
     * opaque over 280 ms. The listener lets callers show the toast at the start and schedule its
     * exit at the end.
     */
    private static void fadeSlideIn(final Context context, View view, Animator.AnimatorListener listener) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY", 0f, DensityUtils.dpToPxFloat(context, -50f));
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

        AnimatorSet in = new AnimatorSet();
        in.play(translation).with(alpha);
        in.setDuration(280);
        in.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            in.addListener(listener);
        }
        in.start();
    }

    /**
     * Waits 1680 ms on the main looper, fades the view out over 240 ms and then cancels the toast.
     * Counted from the start of the slide-in, the toast stays on screen for about 280 + 1680 + 240
     * = 2200 ms.
     */
    private static void fadeOutAndCancel(final Toast toast, final View view) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                alpha.setDuration(240);
                alpha.setInterpolator(new LinearInterpolator());
                alpha.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The toast is removed only once the fade-out has finished.
                        toast.cancel();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                alpha.start();
            }
        }, 1680);
    }

    /**
     * Returns a toast that is ready but not shown, or null for a null context; the caller must
     * call show. The view is inflated from the given context, while the Toast itself uses the
     * application context.
     */
    public static Toast createToast(Context context, String msg) {
        if (context == null) {
            return null;
        }
        Context appContext = context.getApplicationContext();
        Toast toast = new Toast(appContext);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View toastView = layoutInflater.inflate(LayoutIds.toast_text, null);
        TextView tv_tips = toastView.findViewById(ViewIds.tv_tips);

        tv_tips.setText(msg);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        return toast;
    }

    /**
     * 显示错误信息
     */
    public static void showError(Context context, String msg) {
       // Same as showIconToast with the error animation, limited to three text lines.
       showIconToast(context,RawRes.json_error, msg);
    }

    /**
     * Displays a toast with an icon.
     */
    public static void showIconToast(Context context,final int iconId, final String msg) {
        showIconToastLines(context,iconId, msg, 3);
    }

    /**
     * Displays a toast with an icon.
     */
    public static void showIconToastLines(final Context context,final int animationId, final String msg, final int lines) {
        if (context == null)
            return;
        // An Activity that is finishing or destroyed gets no toast; other contexts, such as the
        // application, are accepted.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed())
                return;
        }

        // Posting to the main looper lets background threads call this method; the view building
        // and the animations run on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Context appContext = context.getApplicationContext();
                final Toast toast = new Toast(appContext);
                LayoutInflater layoutInflater = LayoutInflater.from(appContext);
                View toastView = layoutInflater.inflate(LayoutIds.toast_icon, null);
                final LinearLayout ll_toast_icon_bg = toastView.findViewById(ViewIds.ll_toast_icon_bg);
                final LottieAnimationView lottieAnimationView = toastView.findViewById(ViewIds.lav_toast);
                // The loading animation repeats five times after its first play; the other
                // animations keep the view's own repeat count.
                if (RawRes.json_load == animationId) {
                    lottieAnimationView.setRepeatCount(5);
                }
                final TextView toastTextView = toastView.findViewById(ViewIds.tv_tips);
                lottieAnimationView.setAnimation(animationId);

                toastTextView.setText(msg);
                toastTextView.setMaxLines(lines);

                toast.setView(toastView);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);

                // The whole background layout slides and fades in, and the toast is shown when
                // that animation starts.
                fadeSlideIn(appContext, ll_toast_icon_bg, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        toast.show();
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The Lottie icon is made visible and started only after the slide-in
                        // ends, and the exit is scheduled at the same moment.
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.playAnimation();
                        fadeOutAndCancel(toast, ll_toast_icon_bg);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

            }
        });
    }

    /**
     * 显示成功信息
     */
    public static void showSuccess(Context context, String msg) {
        showIconToast(context,RawRes.json_complete, msg);
    }

    /**
     * 显示警告信息
     */
    public static void showWarning(Context context, String msg) {
        showIconToast(context, RawRes.json_warning, msg);
    }

    public static void showIconToastUnlimited(Context context,final int iconId, final String msg) {
        // Integer.MAX_VALUE removes any practical limit on the number of lines.
        showIconToastLines(context,iconId, msg, Integer.MAX_VALUE);
    }

    /**
     * 普通信息消息
     */
    public static void showInfo(Context context, String msg) {
        // Asks for LENGTH_LONG, but fadeOutAndCancel still cancels the toast about 2200 ms after
        // it appears.
        showTextToast(context, msg, Toast.LENGTH_LONG, 3);
    }

    /**
     * Displays a toast with a string.
     */
    public static void showTextRes(Context context, int resId) {
        // Resolves the string on the caller's thread and then delegates to showText.
        showText(context, context.getString(resId));
    }

    /**
     * Displays a toast with a string.
     */
    public static void showText(Context context, String text) {
        showTextToast(context, text, Toast.LENGTH_SHORT, 3);
    }

    public static void showTextToast(final Context context, final String text, final int duration, final int maxLines) {
        // A null context, or null or empty text, shows nothing.
        if (context == null || TextUtils.isEmpty(text))
            return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed())
                return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Context appContext = context.getApplicationContext();
                final Toast toast = new Toast(appContext);
                LayoutInflater layoutInflater = LayoutInflater.from(appContext);
                View toastView = layoutInflater.inflate(LayoutIds.toast_text, null);
                final TextView tv_tips = toastView.findViewById(ViewIds.tv_tips);

                // Longer text is cut off after maxLines lines; showText and showInfo pass 3.
                tv_tips.setMaxLines(maxLines);
                tv_tips.setText(text);

                toast.setView(toastView);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(duration);

                // Only the text view is animated here, while the icon variant moves its whole
                // background.
                fadeSlideIn(appContext, tv_tips, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        toast.show();
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeOutAndCancel(toast, tv_tips);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        });
    }

}
