// Stands in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode, not served by any registry). The
// camera is a device and is not rebuilt: this is a plain dark preview area whose camera and spotting
// methods only keep their state; showScanRect() draws the scan frame. Own code, written from the
// project's callers.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();

        void onCameraAmbientBrightnessChanged(boolean isDark);
    }

    protected Delegate mDelegate;
    protected boolean mCameraOpen, mSpotting, mShowScanRect;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#222222"));
        setWillNotDraw(false);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the back camera (stand-in: no camera here). */
    public void startCamera() {
        mCameraOpen = true;
    }

    /** Opens the camera facing that way (stand-in: no camera here). */
    public void startCamera(int cameraFacing) {
        mCameraOpen = true;
    }

    public void stopCamera() {
        mCameraOpen = false;
        mSpotting = false;
    }

    /** Starts looking for codes in the preview (stand-in: there are no frames to look at). */
    public void startSpot() {
        // Nothing here ever calls mDelegate, so onScanQRCodeSuccess never arrives; in the library,
        // spotting reports each decoded code through that delegate.
        mSpotting = true;
    }

    public void showScanRect() {
        mShowScanRect = true;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowScanRect) {
            // A centred square, two thirds of the shorter side.
            float side = Math.min(getWidth(), getHeight()) * 2f / 3f;
            float left = (getWidth() - side) / 2f, top = (getHeight() - side) / 2f;
            canvas.drawRect(left, top, left + side, top + side, mFramePaint);
        }
    }
}
