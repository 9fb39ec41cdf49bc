/*
 * A themed dialog assembled through its nested Builder. The setters only record the message, the
 * button texts and the listeners, and create inflates the layout and binds them all at once. A
 * button appears only when its text was set. A tap calls the button's listener with the dialog and
 * the matching BUTTON_ constant, or dismisses the dialog when no listener was given, so a listener
 * must dismiss the dialog itself if it should close.
 */
package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.msc.light.R;

/**
 * 提示对话框：一段提示和左右两个按钮，每个按钮以对话框回调其监听
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        // Every instance, subclasses included, uses the dialog_common theme.
        super(context, R.style.dialog_common);
    }

    /**
     * Values stay here until create; the setters can run in any order and a later call overwrites
     * an earlier one.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource-id overloads resolve the string at once through the builder's context and
         * delegate to the String setters.
         */
        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        /**
         * Each call builds a fresh dialog from the current values, so one builder can produce
         * several dialogs.
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            // The layout must be set before the findViewById calls, or they find nothing.
            dialog.setContentView(R.layout.common_dialog_layout);
            ((TextView) dialog.findViewById(R.id.dialog_message_tv)).setText(message);
            bindButton(dialog, R.id.dialog_positive_tv, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.dialog_negative_tv, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bindButton(final CommonDialog dialog, int id, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            // Only null hides the button; an empty string still shows an empty one.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The which argument lets a single listener tell the two buttons apart.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
