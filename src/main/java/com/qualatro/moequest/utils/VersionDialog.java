/*
 * A CommonDialog subtype that adds nothing beyond the shared dialog_common theme.
 */
package com.qualatro.moequest.utils;

import android.content.Context;

/**
 * 版本更新对话框，与 CommonDialog 同一个 Builder
 */
public class VersionDialog extends CommonDialog {

    public VersionDialog(Context context) {
        super(context);
    }
}
