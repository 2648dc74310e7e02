/*
 * Builds and launches an ACTION_SEND share. Builder collects the content, MIME type, optional
 * target component, chooser setting and request code, and build copies them into a Share. share()
 * runs isValid, then buildIntent, optionally wraps the intent in a system chooser, and starts it
 * only if some activity resolves it. It uses startActivityForResult when a request code and an
 * Activity are both available. A failed check, an unknown type or a launch exception ends silently
 * with nothing shared.
 */
package com.syrovio.generator.util.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

public class Share {
    private static final String TAG = "Share2";
    private Context context;
    private String mimeType;
    private String text;
    private String title;
    private Uri uri;
    private String packageName;
    private String className;
    /**
     * -1 means no result is wanted; any other value, with an Activity context, starts the share
     * for a result.
     */
    private int requestCode;
    private boolean showChooser;

    private Share(@NonNull Builder builder) {
        context = builder.context;
        mimeType = builder.mimeType;
        title = builder.title;
        uri = builder.uri;
        text = builder.text;
        packageName = builder.packageName;
        className = builder.className;
        requestCode = builder.requestCode;
        showChooser = builder.showChooser;
    }

    /**
     * Returns null for any mimeType that isn't exactly one of the ShareType strings, such as
     * "image/png", and share then does nothing.
     */
    private Intent buildIntent() {
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_SEND);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // With both names set, the intent targets that Activity directly; otherwise any matching
        // app may receive it.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            ComponentName comp = new ComponentName(packageName, className);
            mIntent.setComponent(comp);
        }
        // A switch on a null String throws NullPointerException; share reaches this only after
        // isValid has rejected an empty mimeType.
        switch (mimeType) {
            case ShareType.TEXT: {
                mIntent.putExtra(Intent.EXTRA_TEXT, text);
                mIntent.setType(ShareType.TEXT);
                break;
            }
            case ShareType.IMAGE:
            case ShareType.VIDEO:
            case ShareType.ALL:
            case ShareType.AUDIO: {
                mIntent.setAction(Intent.ACTION_SEND);
                mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                mIntent.setType(mimeType);  // 分享的内容的类型.图片类型为"image/*"
                mIntent.putExtra(Intent.EXTRA_STREAM, uri);  //分享的内容的Uri
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 读权限
                mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // On KitKat and below, read access is also granted explicitly to every package
                // that resolves the intent.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String pckName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(pckName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                break;
            }
            default: {
                return null;
            }
        }
        return mIntent;
    }

    /**
     * Text shares need non-empty text, and every other type needs a Uri; context and mimeType must
     * be set in both cases.
     */
    private boolean isValid() {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        if (ShareType.TEXT.equals(mimeType)) {
            if (TextUtils.isEmpty(text)) {
                return false;
            }
        } else if (uri == null) {
            return false;
        }
        return true;
    }

    public void share() {
        if (isValid()) {
            Intent intent = buildIntent();
            if (intent == null) {
                return;
            }
            // createChooser uses the title as its prompt, so a missing title becomes an empty one.
            if (title == null) {
                title = "";
            }
            if (showChooser) {
                intent = Intent.createChooser(intent, title);
            }
            // Nothing starts when no activity can handle the intent, so no
            // ActivityNotFoundException arises for an unresolvable direct intent.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                try {
                    if (requestCode != -1 && context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        // setFlags replaces the intent's flags with FLAG_ACTIVITY_NEW_TASK, which
                        // startActivity needs when the context isn't an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Defaults are any MIME type, no request code (-1) and a shown chooser. Setters return the
     * builder for chaining, and build does no validation; share does that later.
     */
    public static class Builder {
        private Context context;
        private String mimeType = "*/*";
        private String text;
        private String title;
        private String packageName;
        private String className;
        private Uri uri;
        private int requestCode = -1;
        private boolean showChooser = true;

        /**
         * A null context is accepted here, but it makes share do nothing.
         */
        public Builder(Context context) {
            this.context = context;

        }

        /**
         * 设置要分享的文本内容
         *
         * @param text 文本内容
         * @return Builder
         */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * 设置要分享内容的类型 text/plain  image/*等
         *
         * @param mimeType 内容类型
         * @return Builder
         */
        public Builder mimeType(String mimeType) {
            // The value must exactly match a ShareType constant, or buildIntent returns null.
            this.mimeType = mimeType;
            return this;
        }


        /**
         * 发起分享得请求标示
         *
         * @param requestCode 请求标示
         * @return Builder
         */
        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * 要分享文件的Uri
         *
         * @param uri 要分享文件的Uri
         * @return Builder
         */
        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        /**
         * 设置是否要显示底部弹出的选择框 用户可以选择要分享的app
         *
         * @param showChooser true 显示底部弹出的选择框 false 不显示
         * @return Builder
         */
        public Builder showChooser(boolean showChooser) {
            this.showChooser = showChooser;
            return this;
        }

        /**
         * 设置底部弹出的选择框的标题
         *
         * @param title 要弹出框的标题
         * @return Builder
         */
        public Builder title(@NonNull String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置指定的App分享
         *
         * @param packageName 包名
         * @param className   目标Activity的类名
         * @return Builder
         */
        public Builder component(String packageName, String className) {
            // Both names are needed; if either is empty, the component is ignored.
            this.packageName = packageName;
            this.className = className;
            return this;

        }

        public Share build() {
            return new Share(this);
        }
    }
}
