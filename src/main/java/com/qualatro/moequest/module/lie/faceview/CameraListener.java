package com.qualatro.moequest.module.lie.faceview;

import android.hardware.Camera;

/**
 * 相机状态回调：打开、预览帧、关闭、出错、方向改变
 */
public interface CameraListener {

    /**
     * The camera is previewing; displayOrientation is what was set on it, isMirror is true for a
     * front camera.
     */
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    /**
     * One preview frame, NV21.
     */
    void onPreview(byte[] nv21, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onCameraConfigurationChanged(int cameraID, int displayOrientation);
}
