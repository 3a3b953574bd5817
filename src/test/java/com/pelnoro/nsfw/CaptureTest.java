/*
 * Drives the QR scanner under Robolectric by feeding NV21 preview frames, built with ZXing's
 * QRCodeWriter, through a shadow camera. The tests check what the scanner returns for a code, how
 * it handles a frame with no code or an empty text, and that pausing releases the camera and stops
 * the decode thread. open() builds the activity and calls surfaceCreated itself, after which the
 * camera manager singleton holds a previewing camera. Each test clears that singleton first and
 * destroys any scanner still alive afterwards.
 */
package com.pelnoro.nsfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.SurfaceView;

import com.fenletro.app.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.qrcode.activity.CaptureActivity;
import com.pelnoro.nsfw.view.gzfw.zxsyy.ZxsMarkFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseAutoActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The QR scanner: the check-in screen's scan button opens it, the camera's preview frames (real
 * YUV images) are decoded on the decode thread, the text comes back as the result.
 */
public class CaptureTest extends AppDriver {

    private ActivityController<CaptureActivity> controller;
    private CaptureActivity scanner;

    @Before
    public void resetCamera() throws Exception {
        // The camera manager is a static singleton; the beep needs a playable data source.
        setStatic(CameraManager.class, "cameraManager", null);
        // The provider returns media info for any data source, so the scanner's beep player can be
        // prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void closeScanner() {
        // scanner is null when open() was never called, and an already destroyed scanner is left
        // alone.
        if (scanner != null && !scanner.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the scanner and its preview surface; returns the camera it runs. */
    private Camera open(Intent intent) {
        controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
        scanner = controller.get();
        // The surface is reported as created here, and camera() then requires the camera to be
        // previewing.
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
        return camera();
    }

    private static Camera camera() {
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        return camera;
    }

    /** A preview frame (NV21, the camera's size) with the QR code of text in it, or blank. */
    private static byte[] frame(String text) throws Exception {
        // The frame is sized to the resolution the camera manager chose, because the scanner
        // decodes it with that width and height.
        Point size = CameraManager.get().getCameraResolution();
        int w = size.x, h = size.y, side = 300;
        // NV21 stores w × h luma bytes, then w × h / 2 interleaved chroma bytes. Chroma 128 is
        // colourless, and luma 235 and 16 are the video-range white and black, so the frame is
        // white with black modules. For a 640×480 preview that is 460800 bytes, and the 300-pixel
        // code covers rows 90–389 and columns 170–469; the resolution must be at least 300 each
        // way.
        byte[] data = new byte[w * h * 3 / 2];
        Arrays.fill(data, (byte) 128);
        Arrays.fill(data, 0, w * h, (byte) 235);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        data[(y + (h - side) / 2) * w + x + (w - side) / 2] = 16;
                    }
                }
            }
        }
        return data;
    }

    @Test
    public void scanButtonOpensTheScannerWhichReturnsTheCodesText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity mark = start(BaseAutoActivity.class, BaseActivity.newIntent(context, new ZxsMarkFragment()));
        click(mark.getWindow().getDecorView(), "扫码签到");
        // The scan button starts the scanner for a result. The default of true here means the
        // assertion proves the flag extra is set to false.
        Intent intent = shadowOf(mark).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("flag", true));

        Camera camera = open(intent);
        String text = "{\"qrcode_id\":\"42\"}";
        // The frame goes through the preview callback to the decode thread, so the looper is run
        // until the decoded result finishes the scanner.
        shadowOf(camera).invokePreviewCallback(frame(text));
        waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(text, shadowOf(scanner).getResultIntent().getStringExtra("result"));
        // A successful decode also brings a 200 ms vibration and a started beep player.
        assertEquals(200L, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        MediaPlayer beep = ReflectionHelpers.getField(scanner, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(beep).getState());
    }

    @Test
    public void frameWithoutCodeAsksForTheNextAndReturnsNothing() throws Exception {
        Camera camera = open(null);
        shadowOf(camera).invokePreviewCallback(frame(null));
        // The decode thread fails the frame; the scanner then asks the camera for another.
        waitFor(() -> ReflectionHelpers.getField(CameraManager.get(), "previewHandler") != null);
        // A blank frame must not end the scan.
        assertFalse(scanner.isFinishing());

        // The second frame is sent only once the next preview frame has been requested, and its
        // text comes back as the result.
        shadowOf(camera).invokePreviewCallback(frame("second"));
        waitFor(scanner::isFinishing);
        assertEquals("second", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void pausingReleasesTheCameraAndStopsTheDecoder() {
        Camera camera = open(null);
        // The thread is read from the handler before pausing, because pausing clears the handler.
        Thread decodeThread = ReflectionHelpers.getField(scanner.getHandler(), "decodeThread");
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(scanner.getHandler());
        // The decode thread has ended by the time pause returns, not merely been asked to stop.
        assertFalse(decodeThread.isAlive());

        // Back on screen with the surface still there: a new camera and decoder.
        controller.resume();
        // A different Camera object shows the camera was opened again rather than kept.
        assertNotSame(camera, camera());
        assertNotNull(scanner.getHandler());
    }

    @Test
    public void emptyTextShowsScanFailedAndReturnsNothing() {
        open(null);
        // handleDecode is called directly with an empty text, without going through the camera.
        scanner.handleDecode(new Result("", null, null, BarcodeFormat.QR_CODE));
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        // An empty text ends the scan as cancelled, with the toast instead of a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }
}
