/*
 * Tests the seller's QR scanner without a camera: decode reads a Bitmap with ZXing's QRCodeReader,
 * as the preview would, and its text or null goes to CaptureActivity.consume. scan then runs the
 * looper until the scanner finishes and returns the toast it left. One test takes the prize QR a
 * user sees on the mine screen, scans it twice as the seller to check it is written off only once,
 * then checks the prize state; the other checks that a picture without a code keeps the scanner
 * open.
 */
package com.ixvoto.runtaixing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvoto.runtaixing.activity.CaptureActivity;
import com.ixvoto.runtaixing.activity.MineActivity;
import com.ixvoto.runtaixing.dialog.QRCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The camera is a device: each test hands the scanner the picture its preview would have seen. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    @Before
    public void setUp() {
        Host.start();
    }

    /** The seller's home title bar shows the scan icon, which opens the scanner. */
    private static CaptureActivity scanner(Activity sellerMain) {
        Host.click(sellerMain, R.id.toolbar_right_iv);
        return (CaptureActivity) Host.next(sellerMain);
    }

    /** What the preview does with a camera frame: the QR code's text, or null when it holds none. */
    private static String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // ARGB pixels row by row, with a stride of one row width.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns the luminance into black and white; decode throws a
            // ReaderException when no code is found, which becomes null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private static String scan(CaptureActivity capture, Bitmap picture) {
        capture.consume(decode(picture));
        // Waits for the scanner to finish after a decoded code, so scan suits only pictures that
        // hold one.
        Host.idleUntil(capture::isFinishing);
        return Host.toast();
    }

    @Test
    public void sellerWritesOffTheLotteryCodeOfAPrizeQrOnce() {
        MineActivity mine = MineTest.openMine(Host.login("13900000002", ""));
        MineTest.tap(mine, MineTest.prize(mine, "幸运抽奖券"));
        // Tapping the prize shows its QR code in a dialog once the looper has run.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof QRCodeDialog);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.iv_code);
        // The bitmap on the dialog's image view is the very picture the seller scans below.
        Bitmap picture = ((BitmapDrawable) qr.getDrawable()).getBitmap();

        // Logging in again as the seller switches the user for the rest of the test.
        Activity seller = Host.login("13800000001", "");
        assertEquals("核销成功", scan(scanner(seller), picture));
        // Each scan opens a new scanner, since the last one finished; the same code a second time
        // is refused.
        assertEquals("该奖品已核销", scan(scanner(seller), picture));

        MineActivity after = MineTest.openMine(Host.login("13900000002", ""));
        // The user's prize now shows as redeemed.
        assertEquals("已兑换", MineTest.text(MineTest.prize(after, "幸运抽奖券"), R.id.tv_state));
    }

    @Test
    public void pictureWithoutQrCodeIsNotSentAndKeepsScanning() {
        CaptureActivity capture = scanner(Host.login("13800000001", ""));
        // A new bitmap is all transparent pixels, so decode finds no code and returns null.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        capture.consume(decode(blank));
        assertEquals("未识别到二维码", Host.toast());
        // With nothing decoded the scanner stays open for the next frame.
        assertFalse(capture.isFinishing());
    }
}
