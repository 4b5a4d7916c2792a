/*
 * Routes third-party sharing, login, activity results and event logging through handlers chosen
 * per channel. Share requests for the INS channel are first turned into a local file. A file URL
 * is taken from the download cache or downloaded first. An image URL is fetched through the Fresco
 * pipeline, optionally stamped with a logo and ID text, saved as JPEG and then shared. Other
 * channels call share on the builder directly, while login, share and availability checks get
 * their handler from getChannelHandler. All state is static, including a lazily created
 * AppEventsLogger shared by the four log methods.
 */
package com.ixdevex.uplive.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.ppthird.ThirdPartyHandler;
import com.ixdevex.ppthird.facebook.FacebookHandler;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.utils.download.DownloadManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.internal.CallbackManagerImpl;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.BaseShareBuilder;
import unnamed.BitmapSaver;
import unnamed.DeviceUtil;
import unnamed.DownloadCallback;
import unnamed.DownloadRequest;
import unnamed.GooglePlusManager;
import unnamed.LoginCallback;
import unnamed.Logger;

/**
 * Only static members; callers share the handler map, the logger and the share callback manager
 * across the whole process.
 */
public class PPThirdUtils {
    /**
     * Created lazily and read in getChannelHandler; for GOOGLE_PLUS and FACEBOOK any value found
     * here is replaced by the singleton or factory result.
     */
    private static Map<PP_SHARE_CHANNEL, ThirdPartyHandler> channelHandlers;
    /**
     * Created from the first Context passed to any log method; later contexts are not used.
     */
    private static AppEventsLogger appEventsLogger;
    /**
     * When false, isChannelAvailable reports QQ as unavailable before the handler is asked.
     */
    public static boolean qqAvailable = false;

    public static void initPlatform(Context context) {
    }

    /**
     * The analytics event fires before any check, so it counts failed requests too. Only INS takes
     * the download paths. A file URL wins over an image URL, and a request with neither reports
     * "share type error" when a listener is set.
     */
    public static void shareInstagram(BaseShareBuilder baseShareBuilder, boolean showDialog, String upId) {
        AnalyticsTracker.onAdjustShareEvent();
        if (baseShareBuilder.getChannel() == PP_SHARE_CHANNEL.INS) {
            if (!TextUtils.isEmpty(baseShareBuilder.getFileUrl())) {
                downloadAndShare(baseShareBuilder, showDialog);
            } else if (!TextUtils.isEmpty(baseShareBuilder.getImageUrl())) {
                shareInsImage(baseShareBuilder, showDialog, upId);
            } else {
                if (baseShareBuilder.getShareListener() != null) {
                    baseShareBuilder.getShareListener().onError(baseShareBuilder.getChannel(), new Throwable("share type error"));
                }
            }
        } else {
            baseShareBuilder.share();
        }
    }

    /**
     * MESSENGER builders come from a newly prepared Facebook handler using the app id string and
     * the file provider authority. Other channels get their builder from getChannelHandler and
     * have it tagged with the channel. Returns null when no handler is found, so callers must
     * check the result.
     */
    public static BaseShareBuilder buildShareRequest(Activity activity, PP_SHARE_CHANNEL channel) {
        if (channel == PP_SHARE_CHANNEL.MESSENGER)
            return loginFacebook().createMessengerShareBuilder(activity, activity.getResources().getString(R.string.facebook_app_id),
                    "com.aig.ludoup.fileprovider");
        else {
            ThirdPartyHandler handler = getChannelHandler(activity, channel);
            if (handler != null)
                return handler.createShareBuilder(activity).setChannel(channel);
        }
        return null;
    }

    public static void onShareStart(Context context, String type) {

    }

    public static void onShareResult(Context context, String type, String result) {

    }

    public static void onLoginStart(Context context, String type) {

    }

    public static void onLoginResult(String type, String result) {

    }

    public static void onLogoutStart(Context context, String type) {

    }

    public static void onLogoutResult(Context context) {

    }

    public static void onPreLogin() {

    }

    public static void signOutGooglePlus(Activity activity) {

        GooglePlusManager.getInstance().signOut(activity);
    }

    private static void shareInsImage(final BaseShareBuilder shareRequest, final boolean showDialog, final String upId) {
        /**
         * 分享InstInstagram，如果带有URL，首先尝试下载图片，将图片保存在缓存中，然后进行分享，否则直接分享InstagramImage
         */
        if ((shareRequest.getImageUrl().startsWith("http") || shareRequest.getImageUrl().startsWith("https"))) {
            // Created up front so both the postprocessor and the subscriber can dismiss it; it is
            // shown only when showDialog is true, and every dismissal checks the same flag.
            final Dialog dialog = new AlertDialogBuilder(shareRequest.getContext()).create();
            if (showDialog) {
                dialog.show();
                VdsAgent.showDialog(dialog);
            }
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // The pipeline decodes the image no larger than about 650x650, which also fixes the
            // width the watermark sizes itself from.
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(shareRequest.getImageUrl())).setResizeOptions
                    (new ResizeOptions(650, 650));
            // The watermark postprocessor is attached only when upId is non-empty; otherwise the
            // fetched image is saved and shared as decoded.
            if (!TextUtils.isEmpty(upId)) {
                builder.setPostprocessor(new BasePostprocessor() {
                    @Override
                    public void process(Bitmap bitmap) {
                        // A null or zero-width bitmap skips drawing, dismisses the dialog and
                        // reports an error; otherwise all drawing is done in place on the
                        // pipeline's bitmap.
                        if (bitmap != null && bitmap.getWidth() != 0) {
                            super.process(bitmap);
                            Bitmap bitmapMask = null;
                            Bitmap sourceNew = null;
                            try {
                                bitmapMask = BitmapFactory.decodeResource(shareRequest.getContext().getResources(), R.mipmap
                                        .up_watermark_english);
                                float textSize;
                                String text;
                                // Label choice: Chinese builds use up_no_cn, any language other
                                // than zh-CN uses the short app name followed by "ID", and zh-CN
                                // on a non-Chinese build uses up_no.
                                if (DeviceUtil.isChineseVersion()) {
                                    text = String.format("%s : %s", shareRequest.getContext().getString(R.string.up_no_cn), upId);
                                } else if (!"zh-CN".equals(AppConfig.language)) {
                                    text = String.format("%s ID :%s", shareRequest.getContext().getString(R.string.app_name_short), upId);
                                } else {
                                    text = String.format("%s : %s", shareRequest.getContext().getString(R.string.up_no), upId);
                                }

                                int width = bitmap.getWidth();
                                Canvas canvas = new Canvas(bitmap);
                                Paint paint = new Paint();
                                paint.setAntiAlias(true);//抗锯齿
                                paint.setAlpha(255);
                                paint.setFilterBitmap(true);
                                // Text size is width/35 in integer division, capped by the
                                // eight_sp dimension; a 650 px wide image gives 650/35 = 18 px
                                // unless eight_sp is smaller.
                                textSize = Math.min(width / 35, shareRequest.getContext().getResources().getDimensionPixelSize(R.dimen
                                        .eight_sp));
                                paint.setTextSize(textSize);
                                Paint.FontMetrics metrics = paint.getFontMetrics();
                                // ascent is negative in FontMetrics, so its absolute value is the
                                // distance from the top of the glyphs to the baseline; adding
                                // descent gives the full line height.
                                float baseline = Math.abs(metrics.ascent);
                                int textWidth = (int) paint.measureText(text);
                                int textHeight = (int) (metrics.descent + baseline);
                                // This bitmap is never drawn; its height h (the text line height)
                                // is the unit every offset below is built from.
                                sourceNew = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);
                                // Logo box width is 52/8 of h and the vertical gap 20/8 of h, both
                                // truncated; with h = 21 these are 1092/8 = 136 and 420/8 = 52.
                                int TEXT_PADDING_HORIZONAL = sourceNew.getHeight() * 52 / 8;
                                int TEXT_PADDING_VERTICAL = sourceNew.getHeight() * 20 / 8;
                                Matrix matrix = new Matrix();
                                // The logo is scaled uniformly so its width equals the horizontal
                                // padding, then moved so its right edge sits h pixels in from the
                                // image's right edge and its top h pixels down.
                                float scaleLogo = TEXT_PADDING_HORIZONAL * 1.0f / bitmapMask.getWidth();
                                matrix.postScale(scaleLogo, scaleLogo);
                                matrix.postTranslate((float) (width - TEXT_PADDING_HORIZONAL - sourceNew.getHeight()), (float) sourceNew.getHeight());
                                canvas.drawBitmap(bitmapMask, matrix, paint);
                                NinePatchDrawable  bitmapDrawable = (NinePatchDrawable) shareRequest.getContext().getResources().getDrawable(R.mipmap.watermark_up_bg);
                                // Background spans textWidth + h horizontally, ending h from the
                                // right edge, and is textHeight + 10 tall, starting h + h/2 + the
                                // vertical gap from the top.
                                bitmapDrawable.setBounds(new Rect(width - textWidth - sourceNew.getHeight() * 2, sourceNew.getHeight() + TEXT_PADDING_VERTICAL + sourceNew.getHeight() / 2,
                                        width - sourceNew.getHeight(), sourceNew.getHeight() / 2 + sourceNew.getHeight() + 10 + TEXT_PADDING_VERTICAL + textHeight));
                                bitmapDrawable.draw(canvas);
                                paint.setColor(Color.WHITE);
                                // Text begins h/2 inside the background's left edge; subtracting
                                // (descent + ascent)/2 centres the glyphs on the line, and h + h/2
                                // + 5 + the vertical gap moves them down into the background.
                                canvas.drawText(text, (width - textWidth - sourceNew.getHeight() * 3 / 2), sourceNew.getHeight() / 2 -
                                                ((metrics.descent)) / 2 - ((metrics.ascent)) / 2 +
                                                sourceNew.getHeight()
                                                                   + sourceNew.getHeight() / 2 + 5 + TEXT_PADDING_VERTICAL
                                        , paint);
                            } catch (Exception e) {
                                // A drawing failure is only logged; process still returns
                                // normally, so the bitmap continues through the pipeline, possibly
                                // partly drawn.
                                Logger.error(e);
                            } finally {
                                // Each recycle sits in its own try so a failure on the logo never
                                // skips the text bitmap; both are local to this call, and the
                                // pipeline's bitmap is left alone.
                                try {
                                    if (bitmapMask != null && !bitmapMask.isRecycled()) {
                                        bitmapMask.recycle();
                                    }
                                } catch (Exception e) {
                                    Logger.error(e);
                                }
                                try {
                                    if (sourceNew != null && !sourceNew.isRecycled()) {
                                        sourceNew.recycle();
                                    }
                                } catch (Exception e) {
                                    Logger.error(e);
                                }

                            }
                        } else {
                            if (showDialog) {
                                dialog.dismiss();
                            }
                            if (shareRequest.getShareListener() != null) {
                                shareRequest.getShareListener().onError(shareRequest.getChannel(), new Throwable("bitmap cannot be null"));
                            }
                        }
                    }
                });
            }

            // The request's context is passed as the caller id; CallerThreadExecutor runs the
            // subscriber on whichever thread delivers the result.
            DataSource<CloseableReference<CloseableImage>> imageSource = imagePipeline.fetchDecodedImage(builder.build(), shareRequest.getContext());
            imageSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                public void onNewResultImpl(Bitmap bitmap) {
                    try {
                        if (showDialog) {
                            dialog.dismiss();
                        }
                        if (bitmap != null) {
                            // The output uses a fixed name in AppConfig.shareImageDir, so each
                            // share overwrites the previous file; mkdirs creates missing folders
                            // first.
                            File imgFile = new File(AppConfig.shareImageDir);
                            if (!imgFile.exists()) {
                                imgFile.mkdirs();
                            }
                            File toFile = new File(imgFile, "image_share_ins_1.jpeg");
                            BitmapSaver.INSTANCE.saveBitmap(bitmap, toFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
                            shareRequest.setImagePath(toFile.getAbsolutePath()).share();
                        } else {
                            if (shareRequest.getShareListener() != null) {
                                shareRequest.getShareListener().onError(shareRequest.getChannel(), new Throwable("bitmap cannot be null"));
                            }
                        }
                    } catch (Exception e) {

                        // Any failure while saving or sharing reaches the listener as "get image
                        // error" rather than the original exception.
                        if (shareRequest.getShareListener() != null) {
                            shareRequest.getShareListener().onError(shareRequest.getChannel(), new Throwable("get image error"));
                        }
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> arg0) {
                    try {
                        if (shareRequest.getShareListener() != null) {
                            // Fetch failures use the ImageDownloadError type, letting listeners
                            // tell them apart from other share errors by class.
                            Throwable shareError = new ImageDownloadError();
                            shareRequest.getShareListener().onError(shareRequest.getChannel(), shareError);
                        }
                        if (showDialog) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }, CallerThreadExecutor.getInstance());
        } else {
            shareRequest.share();
        }

    }

    /**
     * A file already in the default cache is shared at once; otherwise it is downloaded and looked
     * up in the cache again on success. Non-http URLs are shared as given.
     */
    private static void downloadAndShare(BaseShareBuilder shareRequest, final boolean showDialog) {
        if (shareRequest.getFileUrl().startsWith("https") || shareRequest.getFileUrl().startsWith("http")) {
            DownloadManager manager = DownloadManager.INSTANCE;
            // 判断文件是否存在，若存在直接分享
            File file = manager.getDefaultCacheFile(shareRequest.getFileUrl());
            if (file != null) {
                shareRequest.setFilePath(file.getPath()).share();
            } else {
                // Dialog appears only on the download path, never for a cache hit.
                final Dialog dialog = new AlertDialogBuilder(shareRequest.getContext()).create();
                if (showDialog) {
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                }
                DownloadRequest request = new DownloadRequest().setUrl(shareRequest.getFileUrl())

                        .setCallback(new DownloadCallback() {

                            @Override
                            public void onSuccess() {
                                try {
                                    if (showDialog) {
                                        dialog.dismiss();
                                    }
                                    // The callback supplies no path, so the cache is queried
                                    // again; when it returns null the method ends without sharing
                                    // or notifying the listener.
                                    File file = DownloadManager.INSTANCE.getDefaultCacheFile(shareRequest.getFileUrl());
                                    if (file != null) {
                                        shareRequest.setFilePath(file.getPath()).share();
                                    }
                                } catch (Exception e) {

                                }
                            }

                            public void onProgress(float progress, long speed, long completeSize) {
                            }

                            // The raw download error is passed to the listener before the dialog
                            // is dismissed.
                            public void onFailure(Throwable e) {
                                try {
                                    if (shareRequest.getShareListener() != null) {
                                        shareRequest.getShareListener().onError(shareRequest.getChannel(), e);
                                    }
                                    if (showDialog) {
                                        dialog.dismiss();
                                    }
                                } catch (Exception e1) {

                                }
                            }
                        });

                manager.download(request);
            }
        } else {
            shareRequest.share();
        }
    }

    /**
     * Turns on SDK auto init, builds a handler asking for public_profile and email, and calls
     * prepareLogin. Runs for every Messenger builder, every Facebook handler lookup and each
     * activity-result check.
     */
    public static FacebookHandler loginFacebook() {
        FacebookSdk.setAutoInitEnabled(true);
        FacebookHandler handler = FacebookHandler.newInstance("public_profile,email");
        FacebookHandler.prepareLogin();
        return handler;
    }

    /**
     * Returns the existing handler singleton without building a new one or preparing login.
     */
    public static FacebookHandler getFacebookInstance() {
        FacebookSdk.setAutoInitEnabled(true);
        return FacebookHandler.getInstance();
    }

    /**
     * Order matters: a cached entry is read first, then GOOGLE_PLUS and FACEBOOK replace it.
     * Facebook lookups also set the app name each time. Channels with neither a map entry nor a
     * special case give null, and activity plays no part in the choice.
     */
    private static ThirdPartyHandler getChannelHandler(Activity activity, PP_SHARE_CHANNEL channel) {
        ThirdPartyHandler handler = null;
        if (channelHandlers == null)
            channelHandlers = new HashMap<>();
        if (channelHandlers.containsKey(channel)) {
            handler = channelHandlers.get(channel);
        }
        if (channel == PP_SHARE_CHANNEL.GOOGLE_PLUS)
            handler = GooglePlusManager.getInstance();
        if (channel == PP_SHARE_CHANNEL.FACEBOOK) {
            handler = loginFacebook();
            FacebookHandler.setAppName("ai_uplive");
        }
        return handler;
    }

    /**
     * onPreLogin runs even when no handler is found, and in that case the callback is never
     * invoked.
     */
    public static void login(Activity activity, PP_SHARE_CHANNEL channel, LoginCallback callback) {
        ThirdPartyHandler handler = getChannelHandler(activity, channel);
        onPreLogin();
        if (handler != null)
            handler.login(activity, callback);
    }

    /**
     * With no handler for the channel this does nothing and the callback is never invoked.
     */
    public static void shareByChannel(Activity activity, PP_SHARE_CHANNEL channel, LoginCallback callback) {
        ThirdPartyHandler handler = getChannelHandler(activity, channel);
        if (handler != null)
            handler.share(activity, callback);
    }

    public static void initFacebook(Application application) {
        FacebookHandler.init(application);
    }

    public static void configureGooglePlus(String webId) {
        GooglePlusManager.setWebClientId(webId);
    }

    /**
     * Messenger is checked by package presence: getPackageInfo throws when com.facebook.orca is
     * not installed, and the catch returns false. Other channels need a handler that reports
     * itself available, and QQ also needs qqAvailable.
     */
    public static boolean isChannelAvailable(Activity activity, PP_SHARE_CHANNEL channel) {
        if (channel == PP_SHARE_CHANNEL.MESSENGER) {
            try {

                PackageInfo packageInfo = activity.getApplicationContext().getPackageManager().getPackageInfo("com.facebook.orca", 0);

                if (packageInfo == null)
                    return false;
                else return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            ThirdPartyHandler handler = getChannelHandler(activity, channel);
            if (channel == PP_SHARE_CHANNEL.QQ) {
                if (!qqAvailable) return false;
            }
            return handler == null ? false : handler.isAvailable(activity);
        }
    }

    /**
     * Any exception is logged, so event logging never interrupts the caller.
     */
    public static void logEvent(Context context, String event) {
        try {
            if (appEventsLogger == null) {
                appEventsLogger = AppEventsLogger.newLogger(context);
            }
            appEventsLogger.logEvent(event);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void logEventWithParams(Context context, String event, Bundle params) {
        try {
            if (appEventsLogger == null) {
                appEventsLogger = AppEventsLogger.newLogger(context);
            }
            appEventsLogger.logEvent(event, params);
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    public static void logPurchase(Context context, double amount, String currencyCode) {
        try {
            if (appEventsLogger == null) {
                appEventsLogger = AppEventsLogger.newLogger(context);
            }
            // BigDecimal.valueOf uses the double's shortest decimal form, so 0.99 stays 0.99;
            // Currency.getInstance throws on an unknown ISO 4217 code, which the catch logs.
            appEventsLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(currencyCode));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void logPurchaseWithParams(Context context, double amount, String currencyCode, Bundle parameters) {
        try {
            if (appEventsLogger == null) {
                appEventsLogger = AppEventsLogger.newLogger(context);
            }
            appEventsLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(currencyCode), parameters);
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    /**
     * Receives one pending share result; onActivityResult clears it after use, so later results
     * with the same code fall through to the other handlers.
     */
    private static CallbackManager callbackManager;

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results without extras are dropped before any handler sees them, including cancelled
        // results that carry none.
        if (data == null || data.getExtras() == null || data.getExtras().size() == 0) {
            return;
        }
        // The share callback manager is used once: after forwarding, its callback for this request
        // code is unregistered and the field cleared.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode() && callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);

            if (callbackManager instanceof CallbackManagerImpl) {
                CallbackManagerImpl callbackManagerImpl = (CallbackManagerImpl) callbackManager;
                callbackManagerImpl.unregisterCallback(requestCode);
            }
            callbackManager = null;
        } else if (loginFacebook().canHandle(requestCode)) {
            loginFacebook().onActivityResult(activity, requestCode, resultCode, data);
        } else if (GooglePlusManager.getInstance().canHandle(requestCode)) {
            GooglePlusManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void setAutoLogEnabled(boolean isAutoLogEnabled) {
        ThirdPartyHandler.setAutoLogEnabled(isAutoLogEnabled);
    }

    /**
     * Signals a failed image fetch to share listeners; it carries no message or cause.
     */
    public static class ImageDownloadError extends Throwable {

    }
}
