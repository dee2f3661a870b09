/*
 * Builds a QR code bitmap with the launcher icon drawn over its centre. getQRcode decodes the icon
 * and passes it, with fixed text, to createCode. createCode scales the icon to 60 by 60, encodes
 * the text as UTF-8 into a 400 by 400 ZXing matrix, and copies dark, light and icon pixels into a
 * new ARGB bitmap.
 */
package com.jalrodex.financial.client.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jalrodex.financial.client.R;

import java.util.Hashtable;

public class QRCode {

    private static Bitmap createCode(String data, Bitmap bitmap, final BarcodeFormat format) throws WriterException {
        // Half the logo width. With a matrix width of 400, the window covers x from 171 to 229,
        // which reads logo columns 1 to 59.
        final int IMAGE_HALFWIDTH = 30;
        
        Matrix m = new Matrix();
        // Scale factors that bring any icon to 60 pixels square; for example, a 144-pixel icon
        // gets 60/144, about 0.417.
        float sx = (float) (60/ (float)bitmap.getWidth());
        float sy = (float) (60 / (float) bitmap.getHeight());
        m.setScale(sx, sy);// 设置缩放信息
        //将logo图片按martix设置的信息缩放
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
        

        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        // Sets the UTF-8 hint so the non-ASCII text is encoded as UTF-8.
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = writer.encode(data, format, 400, 400,hst);
        
        int width = matrix.getWidth();
        int height = matrix.getHeight();        
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                
                // 中心区域绘制logo，其余按二维码矩阵填充黑色
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH && y < halfH
                                + IMAGE_HALFWIDTH) {
                    // The offsets map the centre window into logo coordinates, and the strict
                    // bounds keep each index between 1 and 59.
                    pixels[y * width+ x] = bitmap.getPixel(x- halfW + IMAGE_HALFWIDTH, y- halfH + IMAGE_HALFWIDTH);
                }else {

                    if (matrix.get(x, y)) {
                        // Dark modules become opaque black in ARGB.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        // Light modules are opaque white, so the code stays readable on any background.
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
        }
        
        // ARGB_8888 matches the int ARGB values in pixels, which are copied row by row with stride
        // width.
        Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap2.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap2;        
    } 
    /**
     * Returns null when ZXing throws WriterException, so callers must check the result before
     * displaying it.
     */
    public static Bitmap getQRcode(final Context context ){
        Bitmap logo =  BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        Bitmap bitmap = null;
        try {
            bitmap = createCode("送你66元，来示例平台一起安心理财！\n" +
                    "示例平台天马系列产品均由天安财险承保保证险，100%风险保障！&http://app.example/user/register/hongbaoRegist?invuteCode=ABC123&code=0", logo, BarcodeFormat.QR_CODE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
}
 
}
