/*
 * Reads one QR code from the camera and sends its text, with the stored user's id, to the lottery
 * write-off call. The screen closes after any server answer. initView starts a single decode and
 * asks for camera permission when it is missing. onResume starts the preview only while the
 * permission is granted, and onPause always stops it. The decode callback feeds consume, which
 * rejects empty text before it shows the loading state and calls the server.
 */
package com.ixvoto.runtaixing.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.base.BaseActivity;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.UserManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Seller's scanner: reads a prize's lottery code from a QR code in the camera preview, writes it
 * off for the seller and closes.
 */
public class CaptureActivity extends BaseActivity {
    private DecoratedBarcodeView barcodeView;

    @Override
    public int bindLayout() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        setTitle("扫码核销");
        barcodeView = findViewById(R.id.barcode_view);
        // decodeSingle reports only the first code read; reading another code needs a new decode
        // call.
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                consume(result.getText());
            }
        });
        if (!hasCamera()) {
            // Closing the permission dialog resumes the activity, which then starts the camera.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void initData() {

    }

    private boolean hasCamera() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume because the permission may still be denied after the
        // request returns.
        if (hasCamera()) {
            barcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview and releases the camera while the screen is not in front.
        barcodeView.pause();
    }

    /**
     * Writes the lottery code off for the current seller; the screen closes whatever the answer.
     */
    public void consume(String code) {
        // Empty text only shows a toast; the screen stays open and no request is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("未识别到二维码");
            return;
        }
        showLoading();
        // The id is read from the stored user, so this screen expects a logged-in user.
        HttpNetClient.getInstance().consumeLottery(UserManager.getUserManager(this).getUser().getId(), code, new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                finishLoading();
                ToastUtils.showShort("核销成功");
                finish();
            }

            @Override
            public void onFail() {
                // Each callback dismisses the loading state before finish, so no indicator is left
                // on screen.
                finishLoading();
                finish();
            }

            @Override
            public void onError(ResponseException e) {
                finishLoading();
                ToastUtils.showShort("核销失败");
                finish();
            }
        });
    }
}
