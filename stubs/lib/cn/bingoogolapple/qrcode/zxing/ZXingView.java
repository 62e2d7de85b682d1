// Stands in for BGAQRCode's ZXingView (cn.bingoogolapple.qrcode, not served by any registry): the
// camera scan view, a device; see QRCodeView. Pictures are decoded for real by QRCodeDecoder.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
