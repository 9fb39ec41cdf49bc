/*
 * A CommonDialog subtype that adds nothing beyond the shared dialog_common theme.
 */
package com.qualatro.moequest.utils;

import android.content.Context;

/**
 * 权限提示对话框，与 CommonDialog 同一个 Builder
 */
public class PermissionDialog extends CommonDialog {

    public PermissionDialog(Context context) {
        super(context);
    }
}
