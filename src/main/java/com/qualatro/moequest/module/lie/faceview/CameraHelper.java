/*
 * Opens an android.hardware.Camera and previews it into a TextureView, following the surface
 * lifecycle. The constructor registers as the view's surface listener. onSurfaceTextureAvailable
 * stores the texture and calls start, and onSurfaceTextureDestroyed calls stop. start picks the
 * camera, turns the preview to match the display rotation and the camera's mount angle, and picks
 * the preview size whose shape best matches the view. It then reports onCameraOpened or
 * onCameraError, and each preview frame goes to onPreview. A non-null mCamera marks the open
 * state, so repeated start or stop calls do nothing.
 */
package com.qualatro.moequest.module.lie.faceview;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.util.List;

/**
 * 相机辅助类：TextureView的画面可用时打开相机并预览到其中，状态通过CameraListener回调
 */
public class CameraHelper implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {

    /**
     * Non-null only between a successful start and the next stop.
     */
    private Camera mCamera;
    private int mCameraId;
    /**
     * The requested camera id. Null or out of range falls back to camera 0.
     */
    private Integer specificCameraId;
    private TextureView previewDisplayView;
    /**
     * Set by the constructor or onSurfaceTextureAvailable and cleared when the surface is
     * destroyed or on release. start needs it to be non-null.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * The view's size in pixels, used only for the preview size's aspect ratio.
     */
    private Point previewViewSize;
    /**
     * The display rotation index; getCameraOri multiplies it by 90.
     */
    private int rotation;
    private CameraListener cameraListener;

    /**
     * Builder settings left unset arrive as null or 0: camera 0, the camera's own preview size,
     * and rotation 0. previewOn must be set, because the view is used right away.
     */
    private CameraHelper(Builder builder) {
        previewDisplayView = builder.previewDisplayView;
        specificCameraId = builder.specificCameraId;
        previewViewSize = builder.previewViewSize;
        rotation = builder.rotation;
        cameraListener = builder.cameraListener;
        // Registered before the texture is read, so a surface that becomes available later still
        // triggers start. If the surface is already available, that callback will not fire, and
        // the caller must call start itself.
        previewDisplayView.setSurfaceTextureListener(this);
        // Null until the surface is available; onSurfaceTextureAvailable then starts the camera.
        surfaceTexture = previewDisplayView.getSurfaceTexture();
    }

    /**
     * Opens the camera and starts the preview; does nothing while it is open or the surface is not
     * available yet.
     */
    public void start() {
        if (mCamera != null || surfaceTexture == null) {
            return;
        }
        // With one camera and specificCameraId 1, the id chosen below falls back to 0.
        int number = Camera.getNumberOfCameras();
        if (number == 0) {
            if (cameraListener != null) {
                cameraListener.onCameraError(new RuntimeException("没有可用的相机"));
            }
            return;
        }
        // The given id if the device has it, otherwise the first camera.
        mCameraId = specificCameraId != null && specificCameraId >= 0 && specificCameraId < number
                ? specificCameraId : 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int displayOrientation;
        // Any failure while opening or setting up the camera goes to the catch below.
        try {
            mCamera = Camera.open(mCameraId);
            Camera.getCameraInfo(mCameraId, info);
            // Computed from the display rotation and this camera's mount angle and facing before
            // the preview begins.
            displayOrientation = getCameraOri(info);
            mCamera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = getBestSupportedSize(parameters.getSupportedPreviewSizes());
            // A null size leaves the camera's current preview size unchanged.
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                mCamera.setParameters(parameters);
            }
            // The texture must be attached before startPreview for frames to reach the view.
            mCamera.setPreviewTexture(surfaceTexture);
            // Each preview frame then goes to onPreviewFrame on this object.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // Releases a half-set-up camera and resets mCamera to null, so a later start can try
            // again.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            if (cameraListener != null) {
                cameraListener.onCameraError(e);
            }
            return;
        }
        // Reached only on success. info was filled by getCameraInfo, and isMirror is true for a
        // front camera.
        if (cameraListener != null) {
            cameraListener.onCameraOpened(mCamera, mCameraId, displayOrientation,
                    info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }

    /**
     * Stops the preview and frees the camera; start() opens it again.
     */
    public void stop() {
        if (mCamera == null) {
            return;
        }
        // The callback is removed first so that no frame reaches the listener while the camera is
        // being released.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        // Reported only when a camera was actually open.
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    /**
     * Stops and lets go of the view and the listener.
     */
    public void release() {
        stop();
        // After this, start does nothing, because the surface texture is null.
        previewDisplayView.setSurfaceTextureListener(null);
        previewDisplayView = null;
        surfaceTexture = null;
        cameraListener = null;
    }

    /**
     * Degrees the preview is turned so it looks upright at the display rotation (Surface.ROTATION_0
     * to ROTATION_270 are 0 to 3); a front camera is mirrored, so its sum is turned back.
     */
    private int getCameraOri(Camera.CameraInfo info) {
        // For example, a back camera mounted at 90 with rotation 0 gives 90, and with rotation 1
        // it gives (90 - 90 + 360) % 360 = 0.
        int degrees = rotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For example, a front camera mounted at 270 with rotation 1 gives (270 + 90) % 360 =
            // 0, then (360 - 0) % 360 = 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported size whose long/short ratio is closest to the view's; null keeps the camera's
     * own size.
     */
    private Camera.Size getBestSupportedSize(List<Camera.Size> sizes) {
        // Returns null when there are no sizes or the view size is unknown or not positive.
        if (sizes == null || sizes.isEmpty() || previewViewSize == null
                || previewViewSize.x <= 0 || previewViewSize.y <= 0) {
            return null;
        }
        // Long side over short side, so portrait and landscape views compare the same way. For
        // example, 1080x1920 gives 1.78.
        float viewRatio = (float) Math.max(previewViewSize.x, previewViewSize.y)
                / Math.min(previewViewSize.x, previewViewSize.y);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Against that 1.78, 640x480 differs by 0.44 and 1280x720 by 0, so 1280x720 is chosen.
            float diff = Math.abs((float) Math.max(size.width, size.height)
                    / Math.min(size.width, size.height) - viewRatio);
            // The comparison is strict, so among equally close sizes the first in the list wins.
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames arrive in NV21 format, as the listener expects.
        if (cameraListener != null) {
            cameraListener.onPreview(data, camera);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The new texture is stored before start, because start returns early while it is null.
        surfaceTexture = surface;
        start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The camera is stopped before the surface goes away, so the preview does not target a
        // dead texture.
        stop();
        surfaceTexture = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Every setter returns the builder, so the calls can be chained before build.
     */
    public static final class Builder {
        private TextureView previewDisplayView;
        private Integer specificCameraId;
        private Point previewViewSize;
        private int rotation;
        private CameraListener cameraListener;

        public Builder previewOn(TextureView val) {
            previewDisplayView = val;
            return this;
        }

        public Builder specificCameraId(Integer val) {
            specificCameraId = val;
            return this;
        }

        public Builder previewViewSize(Point val) {
            previewViewSize = val;
            return this;
        }

        public Builder rotation(int val) {
            rotation = val;
            return this;
        }

        public Builder cameraListener(CameraListener val) {
            cameraListener = val;
            return this;
        }

        /**
         * The constructor registers on the view at once, so the view must already be set by this
         * point.
         */
        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}
