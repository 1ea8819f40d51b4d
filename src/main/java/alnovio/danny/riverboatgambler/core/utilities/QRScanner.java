/*
 * Reads QR or Data Matrix codes from an image and redeems one carrying the promo prefix. onCreate
 * builds the layout, restores any saved image location and result text, and sets up a detector
 * limited to those two formats. When a result with request code 10 and RESULT_OK arrives,
 * onActivityResult registers the image with the media scanner, decodes a downsampled bitmap
 * through decodeSampledBitmap and runs the detector on it. A single matching text code opens the
 * redeem flow and closes the screen; other outcomes are written to the result text.
 */
package alnovio.danny.riverboatgambler.core.utilities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;
import alnovio.danny.riverboatgambler.core.store.RedeemPromoCodeVC;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import app.anim.TableAnimations;
import app.base.FontScaleActivity;
import app.core.BaseApplication;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

public class QRScanner extends FontScaleActivity {
    public static final int defaultFlag = 0;

    /**
     * Location of the image to decode; onActivityResult reads it, and saved state carries it
     * across recreation of the activity.
     */
    public Uri imageUri;
    public TextView resultText;
    public BarcodeDetector detector;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_qr_scanner);
        Button takePic = (Button) findViewById(R.id.activateCameraButton);
        resultText = (TextView) findViewById(R.id.scan_results);

        // Both values are restored only when a uri was saved, matching onSaveInstanceState, which
        // writes the pair only when imageUri is set.
        if (savedInstanceState != null && savedInstanceState.getString("uri") != null) {
            imageUri = Uri.parse(savedInstanceState.getString("uri"));
            resultText.setText(savedInstanceState.getString("result"));
        }

        takePic.setOnClickListener(new ActionClickListener(this, 15));
    
        // Create detector to detect QR and Data Matrix codes in images
        detector = new BarcodeDetector.Builder(getApplicationContext())
                .setBarcodeFormats(Barcode.DATA_MATRIX | Barcode.QR_CODE)
                .build();

        // With the button disabled, no capture can be started from it while the detector cannot
        // run.
        if (!detector.isOperational()) {
            resultText.setText("Could not set up the scanner!");
            takePic.setEnabled(false);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(resultCode, resultCode, intent);
        // Only request code 10 with RESULT_OK is handled; any other result leaves the screen
        // unchanged.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // The media scan broadcast adds the image file to the device's media store before it
            // is decoded.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(imageUri);
            sendBroadcast(mediaScanIntent);
            try {
                Bitmap bitmap = decodeSampledBitmap(this, imageUri);

                // The detector is checked again because it may still not be operational, and a
                // null bitmap means the stream could not be decoded.
                if (detector.isOperational() && bitmap != null) {
                    Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                    SparseArray<Barcode> barcodes = detector.detect(frame);

                    // Zero codes report a failure and exactly one is examined; with more than one,
                    // no branch runs and the result text keeps its previous value.
                    if (barcodes.size() == 0) {
                        resultText.setText("Scan Failed: Found nothing to scan");
                    } else if (barcodes.size() == 1) {
                        Barcode barcode = barcodes.valueAt(0);
                        // The code must be plain text and, once lowercased, start with the prefix,
                        // which is then removed, so RBG-PROMOCODE:AB12 is redeemed as ab12.
                        if (barcodes.valueAt(0).valueFormat == Barcode.TEXT
                                && barcode.displayValue.toLowerCase().startsWith("rbg-promocode:")) {
                            RedeemPromoCodeVC.openRedeemLink(this, barcode.displayValue.toLowerCase().replace("rbg-promocode:", ""));
                            finish();
                        } else {
                            resultText.setText("No Riverboat Gambler Promo Code was found.");
                        }
                    }
                } else {
                    resultText.setText("Could not set up the detector!");
                }
            } catch (Exception e) {
                ArrayList animations = TableAnimations.animations;
                Toast.makeText(BaseApplication.instance.getApplicationContext(), "Failed to load Image", Toast.LENGTH_SHORT).show();
                Log.e("Barcode Scanner API", e.toString());
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Nothing is saved before an image location exists, so a fresh start keeps the layout's
        // default result text.
        if (imageUri != null) {
            outState.putString("uri", imageUri.toString());
            outState.putString("result", resultText.getText().toString());
        }

        super.onSaveInstanceState(outState);
    }

    public void close(View view) {
        finish();
    }

    /**
     * Decodes in two passes, each on a new stream from the content resolver: the first reads only
     * the dimensions, the second decodes pixels subsampled toward 600 px.
     */
    public static Bitmap decodeSampledBitmap(QRScanner scanner, Uri uri)
            throws FileNotFoundException {
        final int maxSize = 600;
        int outWidth;
        int outHeight;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream;

        inputStream = scanner.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(inputStream, null, options);
        outWidth = options.outWidth;
        outHeight = options.outHeight;
        options.inJustDecodeBounds = false;

        // Integer division takes the smaller whole ratio: 2400 by 1800 gives min(4, 3) = 3, while
        // an image under 600 px on either side gives 0, which BitmapFactory treats like 1,
        // decoding at full size.
        int scaleFactor = Math.min(outWidth / maxSize, outHeight / maxSize);
        options.inSampleSize = scaleFactor;
        // A second stream is opened because the bounds-only pass consumed the first.
        inputStream = scanner.getContentResolver().openInputStream(uri);
        return BitmapFactory.decodeStream(inputStream, null, options);
    }
}
