/*
 * Hosts a signature pad: a DrawView is created in code and placed inside the frmsign frame, and
 * the user draws on it. Try empties the pad and resets its touch flag. Done works only once
 * something has been drawn: it captures the frame as a bitmap, crops it to the inked area, stores
 * it in the static bitmap field, sets the fromDrawSign flags on LicenseActivity and
 * PassportActivity, and closes the screen.
 */
package com.fennevex.pic.idapp;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

public class DrawSign extends AppCompatActivity implements View.OnClickListener {
    public static String _url ;
    private Paint mPaint;
    private FrameLayout frmsign;
    private ImageView ivbback;
    private ImageView drawsign, txttry, txtdone;
    public DrawView image;
    private boolean isAlreadySave = false;
    private Bitmap myBitmap = null;
    private Bitmap finalEditedBitmapImage;

    /**
     * After Done this holds the cropped signature. getMainFrameBitmap briefly puts the full
     * uncropped capture here before create_Save_Image replaces it.
     */
    public static Bitmap bitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_sign);

        bindView();

        // The pad is built here rather than in the layout, and setPaint attaches it to frmsign, so
        // bindView must run first.
        image = new DrawView(this);

        setPaint();
    }

    protected void bindView() {

        frmsign = findViewById(R.id.frmsign);
        drawsign = findViewById(R.id.drawsign);
        txttry = findViewById(R.id.txttry);
        txtdone = findViewById(R.id.txtdone);

        ivbback = findViewById(R.id.ivbback);
        ivbback.setOnClickListener(this);

        frmsign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        /**
         * Try clears the signature, Done saves it
         */
        txttry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                image.clearPoints();
                // Without this reset, Done would still accept a pad that has just been cleared.
                image.touch = false;


            }
        });
        txtdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(image.touch){
                        create_Save_Image();

                }else {
                    Toast.makeText(DrawSign.this, "Signature Required", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }


    private void setPaint() {
        int color = 7;

        image.changeColour(color);
        image.changeWidth(5);
        // Whatever this frame shows is exactly what Done captures.
        frmsign.addView(image);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is routed to this listener.
        switch (v.getId()) {

            case R.id.ivbback:
                finish();
                break;

        }

    }




    //Created For Save sign
    private void create_Save_Image() {
        final String TAG = "TAG";
        Log.v(TAG, "saveImageInCache is called");
        // Both flags are set before the bitmap is stored and the screen finishes.
        LicenseActivity.fromDrawSign=true;
        PassportActivity.fromDrawSign=true;
        bitmap = getMainFrameBitmap();
        finish();

    }
    private Bitmap getMainFrameBitmap() {

        frmsign.setDrawingCacheEnabled(true);
        // The capture is taken while the drawing cache is on, and the cache is switched off again
        // afterwards.
        bitmap=Bitmap.createBitmap(frmsign.getDrawingCache());
        // setConfig only exists from KitKat onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        frmsign.setDrawingCacheEnabled(false);

        Bitmap bmp = bitmap;

        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        Log.i("==vb==",imgHeight+"and"+imgWidth);

        // The small values are zero and the large ones are the full size, so the bounds are
        // measured against the whole capture.
        int smallX=0, largeX=imgWidth, smallY=0, largeY=imgHeight;


        // Trim transparent margins around the signature
        int left = imgWidth, right = imgWidth, top=imgHeight, bottom=imgHeight;

        // This scan calls getPixel once for every pixel, so it costs width times height.
        for(int i=0; i<imgWidth; i++)
        {
            for(int k=0; k<imgHeight; k++)
            {
                    if (bmp.getPixel(i, k) != Color.TRANSPARENT) {

                        int localX = i + smallX;
                        if (localX < left) left = localX;

                        localX = largeX - 1 - i;
                        if (localX < right) right = localX;

                        // top is the first inked row and bottom is the gap below the last one. In
                        // an 80-tall frame inked in rows 5 to 69, top is 5 and bottom is 10,
                        // giving a crop 65 high.
                        int localY = k + smallY;
                        if (localY < top) top = localY;

                        localY = largeY - 1 - k;
                        if (localY < bottom) bottom = localY;

                    }

            }

        }

        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // Needs at least one non-transparent pixel, otherwise the width here is negative and
        // createBitmap throws. With a 100-wide frame and ink only in columns 10 to 59, left is 10
        // and right is 40, giving a 50-wide crop starting at x 10.
        bmp = Bitmap.createBitmap(bmp, left,top, imgWidth - left - right, imgHeight - top - bottom);

        return bmp;
    }


    /**
     * Back leaves without touching the bitmap field, so it keeps whatever it held before.
     */
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }


}
