/*
 * Encodes the text with ZXing's QR writer and copies the resulting bit matrix, pixel by pixel,
 * into an ARGB bitmap.
 */
package com.global.settings.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws [content] as a black-on-white QR code of [dimension] x [dimension] pixels.
 */
class QRBitmapFactory {
    fun create(content: String, dimension: Int): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, dimension, dimension)
        // The matrix is read row by row: index i is column i % width of row i / width, so with
        // width 200, i = 401 is column 1 of row 2.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
