/*
 * Drives the camera button end to end. The home screen asks for a picture and gets one back, then
 * it starts a crop, and the crop's answer is fed back to it. The test then waits until text
 * recognition has ended. One picture holds printed text that must land in the input field; the
 * other cannot be read, so the crop fails and the field keeps its earlier text.
 */
package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static welrario.all.language.translator.free.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes the canvas really draw the text into pixels, which recognition then
 * has to read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    /**
     * The cropper's result code from the last run, kept so a test can check it after
     * pickAndRecognise returns.
     */
    static int cropResult;

    /** Camera button, picker answer, crop: the input field as it is once recognition has ended. */
    static String pickAndRecognise(HomeActivity home, Uri picked) throws Exception {
        TextView input = home.findViewById(R.id.etInput);
        // A known starting text shows whether recognition replaced the field or left it alone.
        input.setText("before");
        home.findViewById(R.id.btnCamera).performClick();
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        // The cropper is only created, so this is whatever result it has set by then; for the
        // missing file the test expects 96.
        cropResult = shadowOf(cropper).getResultCode();
        shadowOf(home).receiveResult(crop.intent, cropResult, shadowOf(cropper).getResultIntent());
        // Recognition runs in the background; waiting ends once the progress dialog is gone or was
        // never made.
        waitFor(() -> home.progressDialog == null || !home.progressDialog.isShowing());
        return input.getText().toString();
    }

    @Test
    public void printedTextLandsInTheInputField() throws Exception {
        Bitmap picture = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(56);
        paint.setAntiAlias(true);
        canvas.drawText("GOOD MORNING", 40, 110, paint);
        canvas.drawText("THE HOUSE IS BIG", 40, 200, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "printed.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("GOOD MORNING\n\nTHE HOUSE IS BIG", pickAndRecognise(home(), Uri.fromFile(file)));
    }

    @Test
    public void unreadablePictureEndsInCropErrorAndKeepsTheInput() throws Exception {
        assertEquals("before", pickAndRecognise(home(), Uri.fromFile(new File("/nonexistent/picture.png"))));
        assertEquals(96, cropResult);
    }
}
