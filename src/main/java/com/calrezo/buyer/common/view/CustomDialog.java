/*
 * Static builders wrap AlertDialog.Builder; most show the dialog at once and return it, while
 * confirmDialog only builds it. The listener interfaces carry the button answers, and each
 * listener is null-checked before use. The type argument of showDialog and showDialogCancel
 * decides the buttons: 2 gives only the positive one, and any other value adds the negative one.
 * showImgDialog renders its text as a QR bitmap with ZXing and shows it in an ImageView.
 */
package com.calrezo.buyer.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;

/** The app's message, confirm and picture dialogs (plain AlertDialogs). */
public class CustomDialog {

    /** One answer: the positive button. */
    public interface DialogItemClickListener {
        /**
         * Runs on the positive button; the negative button, when shown, just closes the dialog.
         */
        void confirm();
    }

    /** Both answers. */
    public interface DialogClickListener {
        void confirm();

        /**
         * Runs on the negative button of showDialogCancel; with type 2 it never runs.
         */
        void cancel();
    }

    public interface OkLisenter {
        /**
         * Used by confirmDialog for its positive button.
         */
        void ok();
    }

    /** A message with one "确定" button. */
    public static Dialog showDialog(Context context, String msg) {
        return new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
    }

    /** Type 2: one "确定" button; other types: "确定" and "取消". confirm() runs on "确定". */
    public static Dialog showDialog(Context context, String msg, DialogItemClickListener listener, int type) {
        // No title, and the button words are fixed here.
        return showDialog(context, null, msg, "确定", "取消", listener, type);
    }

    /** As above with the given title and button words. */
    public static Dialog showDialog(Context context, String title, String msg, String positive, String negative,
                                    final DialogItemClickListener listener, int type) {
        // The title is set only when given; an empty or null one leaves the dialog without a title
        // bar.
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            b.setTitle(title);
        }
        b.setMessage(msg);
        // The positive button closes the dialog after confirm(), as AlertDialog buttons do.
        b.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.confirm();
                }
            }
        });
        if (type != 2) {
            // This negative button has no listener, so it only dismisses.
            b.setNegativeButton(negative, null);
        }
        return b.show();
    }

    /** Not cancelable: the user must pick a button. Type 2: the positive button only; other types: both. */
    public static Dialog showDialogCancel(Context context, String title, String msg, String positive, String negative,
                                          final DialogClickListener listener, int type) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            b.setTitle(title);
        }
        // Not cancelable: back presses and outside touches do not close it, so with type 2 the
        // positive button is the only way out.
        b.setMessage(msg).setCancelable(false)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.confirm();
                        }
                    }
                });
        if (type != 2) {
            b.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
        }
        return b.show();
    }

    /** Asks to set a receiving address: "确定" or "取消". */
    public static Dialog setAddressDialog(Context context, String msg, DialogClickListener listener) {
        // Type 1, so both buttons appear and cancel() is reported.
        return showDialogCancel(context, null, msg, "确定", "取消", listener, 1);
    }

    /** A message with one "确定" button that closes it. */
    public static Dialog showFinDialog(Context context, String msg) {
        // Same as the one-argument showDialog.
        return showDialog(context, msg);
    }

    /** Built, not shown: the caller calls show(). ok() runs on "确定". */
    public static Dialog confirmDialog(Context context, String msg, final OkLisenter lisenter) {
        // create() instead of show(): the dialog is returned without being shown.
        return new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (lisenter != null) {
                            lisenter.ok();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /** Asks to delete a picked photo; "确定" deletes the file, clears the image and hides the delete button. */
    public static Dialog deleteDialog(Context context, final String path, final ImageView imageView,
                                      final View deleteView) {
        return new AlertDialog.Builder(context).setMessage("确定删除这张图片吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (path != null) {
                            // The result of delete is not checked; the image and button are
                            // cleared whether or not the file went away.
                            new File(path).delete();
                        }
                        if (imageView != null) {
                            imageView.setImageBitmap(null);
                        }
                        if (deleteView != null) {
                            deleteView.setVisibility(View.GONE);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Shows the link as a QR code. */
    public static Dialog showImgDialog(Context context, String url) {
        return showImgDialog(context, url, null);
    }

    /** Shows the link as a QR code under the title. */
    public static Dialog showImgDialog(Context context, String url, String title) {
        ImageView image = new ImageView(context);
        // 400 is the bitmap's side in pixels, so the code is 400 by 400.
        Bitmap qr = qrCode(url, 400);
        // With empty text or a failed encode the dialog shows an empty ImageView.
        if (qr != null) {
            image.setImageBitmap(qr);
        }
        AlertDialog.Builder b = new AlertDialog.Builder(context).setView(image);
        if (!TextUtils.isEmpty(title)) {
            b.setTitle(title);
        }
        return b.show();
    }

    /**
     * null for empty text or when encoding throws.
     */
    private static Bitmap qrCode(String text, int size) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // One int per pixel with the rows laid end to end: pixel (x, y) sits at y * size + x,
            // which gives 160000 entries for size 400.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Set modules are black and all others white.
                    pixels[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // RGB_565 has no alpha channel, which a two-colour code does not need.
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            return null;
        }
    }
}
