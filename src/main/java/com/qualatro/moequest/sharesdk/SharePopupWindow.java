/*
 * A bottom popup offering four share targets and a cancel entry. Tapping any target closes the
 * popup and hands the payload fixed in the constructor to the system chooser through ACTION_SEND.
 * The payload is the title, content and link, or the image path when type is 2. The tapped view
 * only supplies text for the chooser title and sets no package on the intent, so the user still
 * picks the receiving app in the chooser.
 */
package com.qualatro.moequest.sharesdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.msc.light.R;

import java.io.File;

/**
 * 底部分享弹窗：点一个分享目标后交给系统分享面板（ACTION_SEND）。
 * type 为 2 时分享 imagePath 指向的图片文件，其余类型分享标题、内容和链接文字。
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private String title;
    private String content;
    private String imagePath;
    private String url;
    private int type;

    public SharePopupWindow(Context context, String title, String content, String imagePath, String url, int type) {
        // Passing true as the focusable flag lets the popup take focus, so the back key dismisses
        // it.
        super(LayoutInflater.from(context).inflate(R.layout.share_popup_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
        this.url = url;
        this.type = type;
        // 有背景时点弹窗外面才会关闭
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        // All five views, cancel included, route to onClick, and the cast there relies on each one
        // being a TextView.
        view.findViewById(R.id.share_wechat_tv).setOnClickListener(this);
        view.findViewById(R.id.share_moments_tv).setOnClickListener(this);
        view.findViewById(R.id.share_qq_tv).setOnClickListener(this);
        view.findViewById(R.id.share_weibo_tv).setOnClickListener(this);
        view.findViewById(R.id.share_cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The popup is closed before anything else, so cancel only closes it and a target closes
        // it before the chooser opens.
        dismiss();
        if (view.getId() != R.id.share_cancel_tv) {
            // The chooser title is "分享到" followed by the tapped view's text.
            share(((TextView) view).getText().toString());
        }
    }

    private void share(String platform) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Every other value of type, zero and negatives included, takes the text branch.
        if (type == 2) {
            // 应用外只能读content://的地址，路径见 res/xml/share_paths.xml
            intent.setType("image/*");
            // The authority is the package name plus ".fileprovider", so it must match the
            // provider declared for this package; getUriForFile throws IllegalArgumentException
            // for a file outside that provider's configured paths.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", new File(imagePath)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // Plain concatenation turns a null into the text "null", e.g. content "Hi" with url
            // null gives "Hi null".
            intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        }
        // Wrapping in a chooser shows the picker on every share instead of a remembered default
        // app.
        context.startActivity(Intent.createChooser(intent, "分享到" + platform));
    }
}
