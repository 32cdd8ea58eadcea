/*
 * Connects the activity's camera to its preview surface. When the surface exists, the camera is
 * told to draw into it. On each surface change, the captured-picture rotation is set from the
 * camera's mounting angle and the display rotation before the preview starts. The activity's
 * camera must already be open when these callbacks fire.
 */
package app.listener;

import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.brarelio.pdfreader.androidapp.Activity.VideoCallActivity;

public class CameraSurfaceCallback implements SurfaceHolder.Callback {
    public final VideoCallActivity activity;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Uses the activity's own preview holder rather than the holder argument; a failure is
            // only printed, and surfaceChanged still calls startPreview later.
            activity.camera.setPreviewDisplay(activity.previewSurface.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // info.orientation is the angle in degrees at which that camera's sensor is mounted.
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, info);
        int degrees;

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }

        // Adding 360 before the modulo keeps the result in 0..359; orientation 270 with display at
        // 90 gives (270 - 90 + 360) % 360 = 180, and orientation 90 with display at 270 gives 180.
        int result = (info.orientation - degrees + 360) % 360;
        Camera.Parameters parameters = activity.camera.getParameters();
        // Parameters.setRotation affects the rotation recorded for captured pictures, not the
        // preview.
        parameters.setRotation(result);

        activity.camera.setParameters(parameters);

        // The preview is rotated a fixed 90 degrees, independent of the computed result.
        activity.camera.setDisplayOrientation(90);
        activity.camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public CameraSurfaceCallback(VideoCallActivity activity) {
        this.activity = activity;
    }
}
