// Stand-in for the maker's UI design library alert dialog (not served by any registry): a
// DialogFragment that shows an optional icon, title, message or custom view, and up to two buttons
// in a control row. Its views carry the library's view ids, so that subclasses can find them. Every
// dialog type and dim layer is drawn the same way here.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.ids.ViewIds;

/**
 * Builder collects the settings, and create copies them into the fragment's fields; onCreateView
 * then reads those fields to build the whole view tree in code, with the themed builder context
 * when there is one.
 */
public class AlertDialogFragment extends DialogFragment {
    private Context builderContext;
    private CharSequence title;
    private CharSequence message;
    private int iconId;
    private View dialogView;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public AlertDialogFragment() {
    }

    public void setPositiveButtonListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeButtonListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = builderContext != null ? builderContext : inflater.getContext();
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setId(ViewIds.uid_alert);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (iconId != 0) {
            ImageView icon = new ImageView(context);
            icon.setId(ViewIds.uid_dialog_icon);
            icon.setImageResource(iconId);
            root.addView(icon);
        }
        if (title != null) {
            Label titleView = new Label(context);
            titleView.setId(ViewIds.uid_dialog_title);
            titleView.setText(title);
            titleView.setTextSize(20);
            root.addView(titleView);
        }
        // The message view is there with or without a message, so that a subclass can set one.
        Label messageView = new Label(context);
        messageView.setId(ViewIds.uid_alert_message);
        if (message != null) {
            messageView.setText(message);
        }
        root.addView(messageView);
        if (dialogView != null) {
            if (dialogView.getParent() instanceof ViewGroup) {
                ((ViewGroup) dialogView.getParent()).removeView(dialogView);
            }
            root.addView(dialogView);
        }
        if (positiveText != null || negativeText != null) {
            LinearLayout controlArea = new LinearLayout(context);
            controlArea.setId(ViewIds.uid_dialog_control_area);
            controlArea.setOrientation(LinearLayout.HORIZONTAL);
            if (negativeText != null) {
                controlArea.addView(button(context, ViewIds.uid_dialog_negative_button, negativeText, negativeListener),
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (positiveText != null) {
                controlArea.addView(button(context, ViewIds.uid_dialog_positive_button, positiveText, positiveListener),
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            root.addView(controlArea);
        }
        return root;
    }

    private Button button(Context context, int id, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            } else {
                dismiss();
            }
        });
        return button;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private int iconId;
        private View dialogView;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this(context, 0);
        }

        /** themeResId, when not 0, is the theme the dialog's views are made with. */
        public Builder(Context context, int themeResId) {
            this.context = themeResId != 0 && context != null
                    ? new android.view.ContextThemeWrapper(context, themeResId) : context;
        }

        public Builder setDialogType(int dialogType) {
            return this;
        }

        public Builder setDimLayer(int dimLayer) {
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getString(titleId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getString(messageId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setIcon(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setDialogView(View dialogView) {
            this.dialogView = dialogView;
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            return setPositiveButton(context.getString(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, View.OnClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public AlertDialogFragment create() {
            return create(new AlertDialogFragment());
        }

        /** Gives fragment this builder's settings and returns it. */
        public AlertDialogFragment create(AlertDialogFragment fragment) {
            fragment.builderContext = context;
            fragment.title = title;
            fragment.message = message;
            fragment.iconId = iconId;
            fragment.dialogView = dialogView;
            fragment.positiveText = positiveText;
            fragment.negativeText = negativeText;
            fragment.positiveListener = positiveListener;
            fragment.negativeListener = negativeListener;
            fragment.setCancelable(cancelable);
            return fragment;
        }
    }
}
