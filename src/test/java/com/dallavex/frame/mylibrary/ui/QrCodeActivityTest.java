/*
 * Tests QR decoding of gallery pictures in QrCodeActivity. Pictures are drawn with ZXing, saved to
 * the media store and returned to the activity as if an album app had picked them. A picture
 * without a code leaves the screen open with a toast; one with a code closes it and returns a
 * value.
 */
package com.dallavex.frame.mylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class QrCodeActivityTest extends AppTestCase {
    /** A picture in the phone's gallery, with a QR code of the text when it is not null. */
    private Uri picture(String text) throws Exception {
        int side = 300;
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // A white ground with black modules gives the decoder full contrast; a null text leaves
        // the picture blank.
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            // The matrix is the same size as the bitmap, so each module pixel maps one to one.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int x = 0; x < side; x++) {
                for (int y = 0; y < side; y++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        String url = MediaStore.Images.Media.insertImage(app.getContentResolver(), bitmap, "qr", null);
        assertNotNull("the gallery took no picture (the test JVM needs --add-opens java.base/java.io=ALL-UNNAMED)", url);
        return Uri.parse(url);
    }

    /** Taps "相册" and picks the picture as the album app would. */
    private static void pick(QrCodeActivity qr, Uri picture) {
        // The right title button opens the album; the test checks that it asked for ACTION_PICK
        // before answering.
        click(qr, R.id.act_title_main_right);
        ShadowActivity.IntentForResult album = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // Returns the picture's URI as the picked item, then runs the queued main-thread work.
        shadowOf(qr).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
    }

    @Test
    public void albumPictureIsDecodedAndItsLastPartReturnedAsTheCameraDoes() throws Exception {
        QrCodeActivity qr = launch(QrCodeActivity.class);
        assertEquals("相册", ((TextView) qr.findViewById(R.id.act_title_main_right)).getText().toString());

        pick(qr, picture(null));
        // Decoding finishes asynchronously, so the test waits for the toast instead of checking at
        // once.
        waitUntil("the decoding", () -> "未发现二维码".equals(lastToast()));
        assertFalse(qr.isFinishing());

        String text = "https://example.com/shop/42";
        pick(qr, picture(text));
        waitUntil("the result", qr::isFinishing);
        assertEquals(0x65, shadowOf(qr).getResultCode());
        // Only the text after the last slash comes back, so the URL yields "42".
        assertEquals("42", shadowOf(qr).getResultIntent().getSerializableExtra("value"));
    }
}
