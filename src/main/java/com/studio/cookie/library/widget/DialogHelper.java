package com.studio.cookie.library.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * DialogHelper
 * <p>
 * Alertdialog helper
 */
public class DialogHelper {
    /**
     * ButtonClickListener interface
     */
    public interface ButtonClickListener {
        /**
         * onSelect
         * <p>
         * call when select a button
         * 
         * @param dialog
         *            AlertDialog
         * @param whichButton
         *            integer
         */
        void onSelect(DialogInterface dialog, int whichButton);
    }

    /**
     * Read at click time rather than when the buttons are built, so the listener given to show()
     * applies even though setButtons runs first.
     */
    private ButtonClickListener listener;
    private AlertDialog.Builder builder;
    private Context context;

    /**
     * Constructor
     * 
     * @param context
     *            the android environment
     */
    public DialogHelper(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    /**
     * set the content view of the dialog
     * 
     * @param view
     *            the view to show in the dialog
     */
    public void setContentView(View view) {
        this.builder.setView(view);
    }

    /**
     * show dialog
     * <p>
     * using {@link AlertDialog.Builder}
     * 
     * @param listener
     *            listener for button click
     */
    public void show(
            ButtonClickListener listener) {

        this.listener = listener;
        // Each call builds and shows a new dialog from the same builder.
        builder.show();

    }

    /**
     * this method call for button of dialog
     * 
     * @param titles
     *            button labels
     */
    public void setButtons(String[] titles) {
        // titles must be non-null. An empty array adds no buttons. With one label, it is used for
        // both the positive and the negative button. With four or more, labels between the second
        // and the last are ignored.
        int buttonCount = titles.length;
        if (buttonCount > 0) {

            builder.setPositiveButton(titles[0], new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        // which is the framework constant for the pressed button (BUTTON_POSITIVE,
                        // BUTTON_NEUTRAL or BUTTON_NEGATIVE), passed on unchanged.
                        listener.onSelect(dialog, which);
                    }
                }
            });
            // with three or more labels the second one becomes the neutral button
            if (buttonCount >= 3) {
                builder.setNeutralButton(titles[1], new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelect(dialog, which);
                        }
                    }
                });
            }
            // the last label becomes the negative button
            builder.setNegativeButton(titles[buttonCount - 1], new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onSelect(dialog, which);
                    }
                }

            });
        }
    }
}
