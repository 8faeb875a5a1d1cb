/*
 * Runs a full-screen capture screen that either takes one photo or records one video, as chosen by
 * the "type" extra, and returns the resulting file paths to the caller through setResult. initData
 * checks permissions, wires the listeners and opens the camera preview on the SurfaceView; the
 * surface callbacks and startPreView reopen the camera, and onDestroy releases it. In photo mode a
 * tap takes a JPEG that is shown, then saved, compressed and returned. In video mode holding the
 * button records through MediaRecorder, and releasing it keeps or discards the clip. A thumbnail
 * of the newest gallery item opens a picker whose result is compressed or forwarded in the same
 * way.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.CompressUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.ProgressImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 照相和录像的界面
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback,
        View.OnTouchListener,
        ProgressImageView.OnFinishListener, View.OnClickListener {

    /**
     * Values of the "type" intent extra. initData falls back to TYPE_VIDEO when the extra is
     * absent, and mType is compared against these values to choose photo or video behavior
     * throughout the class.
     */
    public static final int TYPE_IMG = 1000;
    public static final int TYPE_VIDEO = 1001;

    /**
     * Request codes for the picker activities opened from the thumbnail; onActivityResult uses
     * them to decide whether to compress images or forward videos.
     */
    private static final int CODE_START_IMG = 20;
    private static final int CODE_START_VIDEO = 21;
    /**
     * Request code for the combined camera, storage and audio permission request, matched in
     * onRequestPermissionsResult.
     */
    private static final int CODE_PERMISSION_START_VIDEO = 11;

    @Bind(R.id.svCamera)
    SurfaceView svCamera;
    @Bind(R.id.rlStart)
    RelativeLayout rlStart;
    @Bind(R.id.pivProgress)
    ProgressImageView pivProgress;
    @Bind(R.id.ivToggleCamera)
    ImageView ivToggleCamera;
    @Bind(R.id.ivToggleLight)
    ImageView ivToggleLight;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivDisplaySmall)
    ImageView ivDisplaySmall;
    @Bind(R.id.ivCancel)
    ImageView ivCancel;
    @Bind(R.id.ivConfirm)
    ImageView ivConfirm;
    @Bind(R.id.ivDisplay)
    ImageView ivDisplay;
    @Bind(R.id.flDisplay)
    FrameLayout flDisplay;
    @Bind(R.id.tvHintText)
    TextView tvHintText;
    @Bind(R.id.vvDisplay)
    VideoView vvDisplay;

    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Picture size for photo mode. It starts as the screen size and is replaced by
     * getLargePictureSize's choice when that method finds one.
     */
    private int mPicWidth;
    /**
     * Upper bound on the recorded video area. startPreView narrows it to the first supported video
     * size that fits, and startRecord passes the result to setVideoSize.
     */
    private int mFixPictureWidth = 1280;
    private int mPicHeight;
    private int mFixPictureHeight = 720;
    private int mCameraPosition = 0; //前置后置摄像头的ID0为后置，1为前置
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    /**
     * Video file currently being recorded or shown. It is deleted on cancel or after a too-short
     * recording, and its path is returned on confirm.
     */
    private File mTargetFile;
    private int mType;//TYPE_IMG代表照片，TYPE_VIDEO代表视频
    private int mMaxSize = 1;//可选择的最大数量
    private File mImgTargetFile;
    /**
     * JPEG bytes from the last capture. saveImgAndFinish writes them to disk, and cancel clears
     * them.
     */
    private byte[] mImgData;
    /**
     * Device rotation snapped to 0, 90, 180 or 270 by processOrientationChange. It is added to the
     * camera's display orientation for both the photo rotation and the video orientation hint.
     */
    private int mRotation;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);

        // On KitKat and later, vState is sized to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ivBack.setOnClickListener(this);


        //检查相机、存储和录音权限
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // Storage must be mounted because captured photos and videos are both written to
            // public external directories; when it is not, the screen closes.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                ToastUtils.show("SD卡不可用，请检查SD卡状态");
                finish();
            } else {
                // The listener keeps mRotation current as the device turns. Exceptions are caught
                // so that a camera failure inside processOrientationChange does not escape the
                // sensor callback.
                mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        try {
                            processOrientationChange(orientation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                if (mOrientationListener.canDetectOrientation()) {
                    mOrientationListener.enable();
                } else {
                    mOrientationListener.disable();
                }

                // When the extras are missing, the screen defaults to video mode and a maximum of
                // one item.
                mType = getIntent().getIntExtra("type", TYPE_VIDEO);
                mMaxSize = getIntent().getIntExtra("maxSize", 1);
                mScreenWidth = UIUtils.getScreenWidth(this);
                mScreenHeight = UIUtils.getScreenHeight(this);
                mPicWidth = UIUtils.getScreenWidth(this);
                mPicHeight = UIUtils.getScreenHeight(this);
                mSurfaceHolder = svCamera.getHolder();
                // The surface is fixed to the screen size. Registering this activity as the
                // surface callback makes surfaceCreated reopen the preview whenever the surface
                // appears.
                mSurfaceHolder.setFixedSize(mScreenWidth, mScreenHeight);
                mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                mSurfaceHolder.addCallback(this);
                rlStart.setOnTouchListener(this);
                // A recorder is created up front. surfaceDestroyed releases it, and startPreView
                // creates a new one when the field is null.
                mMediaRecorder = new MediaRecorder();
                pivProgress.setOnFinishListener(this);
                ivToggleCamera.setOnClickListener(this);
                ivToggleLight.setOnClickListener(this);
                ivCancel.setOnClickListener(this);
                ivConfirm.setOnClickListener(this);
                ivDisplaySmall.setOnClickListener(this);
                ivDisplaySmall.setVisibility(View.GONE);
                // Only photo mode makes pivProgress clickable for taking a picture; video mode
                // relies on the touch listener on rlStart. Each mode loads a thumbnail of the
                // newest matching gallery item.
                if (mType == TYPE_IMG) {
                    tvHintText.setText("轻触拍照");
                    getImgList();
                    pivProgress.setOnClickListener(this);
                } else if (mType == TYPE_VIDEO) {
                    tvHintText.setText("按住录制");
                    getVideoList();
                }
                // The preview is started here and again in surfaceCreated. startPreView releases
                // any open camera first, so calling it twice reopens the camera instead of keeping
                // two open.
                startPreView(mSurfaceHolder);
            }
        } else {
            // Without all three permissions no camera setup happens. onRequestPermissionsResult
            // calls initData again once every permission is granted.
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                    CODE_PERMISSION_START_VIDEO);
        }
    }

    private OrientationEventListener mOrientationListener; // 屏幕方向改变监听器

    /**
     * Snaps the sensor angle to a quarter turn, with each boundary going to the first branch that
     * matches: 225 gives 270, 135 gives 180, and 45 gives 90. Angles above 315 or below 45 give 0,
     * including the -1 reported when the orientation is unknown. Example: 300 gives 270.
     */
    private void processOrientationChange(int deviceOrientation) {
        if (deviceOrientation <= 315 && deviceOrientation >= 225) {
            mRotation = 270;
        } else if (deviceOrientation <= 225 && deviceOrientation >= 135) {
            mRotation = 180;
        } else if (deviceOrientation <= 135 && deviceOrientation >= 45) {
            mRotation = 90;
        } else {
            mRotation = 0;
        }

        // In photo mode the JPEG rotation is refreshed on every orientation event, so the next
        // capture carries it. Example: a back camera with a sensor at 90, the screen at 0 and
        // mRotation at 90 gives (90 + 90) % 360 = 180.
        if (mType == TYPE_IMG && null != mCamera) {
            Camera.Parameters parameters = mCamera.getParameters();
            int orientation = (getDisplayOrientation(getDisplayRotation(), mCameraPosition) + mRotation) % 360;
            // For the front camera the angle is mirrored, so 90 becomes 270. An angle of 0 stays 0
            // because of the final % 360.
            if (mCameraPosition != 0) {
                orientation = (360 - orientation) % 360;
            }
            parameters.setRotation(orientation);
            mCamera.setParameters(parameters);
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder passed in here replaces the one taken in initData, so later preview and
        // recorder calls use the live surface.
        mSurfaceHolder = holder;
        startPreView(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // When the surface goes away, both the camera and the recorder are released. startPreView
        // recreates the recorder on the next surfaceCreated.
        if (null != mCamera) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (null != mMediaRecorder) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Set once the preview runs and cleared when a picture is requested, so a second tap cannot
     * call takePicture before the preview has restarted.
     */
    private boolean safeToTakePicture = false;

    /**
     * Stops and releases the open camera, if there is one. Exceptions are printed rather than
     * thrown, so callers can go on to reopen the camera.
     */
    private void releaseCameraAndPreview() {
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the camera for mCameraPosition and configures it before starting the preview. It sets
     * focus and the video size limit, and in photo mode also the picture size, rotation and focus.
     * Any failure is printed, which leaves the preview stopped and safeToTakePicture unchanged.
     */
    private void startPreView(SurfaceHolder holder) {
        try {
            // Releasing first lets every caller reopen the camera, including toggleCamera and
            // cancel.
            releaseCameraAndPreview();
            if (null == mCamera) {
                // mCameraPosition holds 0 for back and 1 for front; it is mapped to the matching
                // facing constant, and the first camera with that facing is opened.
                mCamera = Camera.open(findCameraId(mCameraPosition == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT));
            }
            if (null == mMediaRecorder) {
                mMediaRecorder = new MediaRecorder();
            }
            if (mCamera == null) {
                return;
            }
            // The preview rotation is fixed at 90 degrees. Only saved photos and videos use the
            // computed orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> list = parameters.getSupportedFocusModes();
            if (list != null) {
                // Any supported mode string that contains the continuous-video value selects that
                // mode. If none does, the camera's current mode is kept.
                for (String mode : list) {
                    if (mode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                }
            }

            // 取第一个不超过当前尺寸的视频尺寸
            List<Camera.Size> sizeList = mCamera.getParameters().getSupportedVideoSizes();
            // A null video size list becomes empty, which leaves the current bound unchanged.
            if (sizeList == null) {
                sizeList = new ArrayList<>();
            }
            for (Camera.Size size : sizeList) {
                int width = size.width;
                int height = size.height;
                // Takes the first listed size whose area fits within the current bound, in list
                // order rather than the largest. Example: with the bound at 1280x720 (921600) and
                // a list of 1920x1080, 1280x720 and 640x480, the loop picks 1280x720. Because the
                // bound is overwritten, a later call can only keep it or shrink it.
                if (width * height <= mFixPictureWidth * mFixPictureHeight) {
                    mFixPictureWidth = width;
                    mFixPictureHeight = height;
                    break;
                }
            }

            if (mType == TYPE_IMG) {
                Camera.Size size = getLargePictureSize(mCamera);
                if (size != null) {
                    mPicWidth = size.width;
                    mPicHeight = size.height;

                    // Uses the same rotation formula as processOrientationChange, so the first
                    // capture is rotated even before any orientation event has arrived.
                    int orientation = (getDisplayOrientation(getDisplayRotation(), mCameraPosition) + mRotation) % 360;
                    if (mCameraPosition != 0) {
                        orientation = (360 - orientation) % 360;
                    }
                    parameters.setRotation(orientation);

                    // setAutoFocusInternal writes its own parameters to the camera. Copying the
                    // resulting focus mode into this object keeps the setParameters call below
                    // from reverting it.
                    setAutoFocusInternal(true);
                    parameters.setFocusMode(mCamera.getParameters().getFocusMode());
                }
                // When no size was found, the screen size stored in initData is used.
                parameters.setPictureSize(mPicWidth, mPicHeight);
            }

            mCamera.setParameters(parameters);
            mCamera.startPreview();
            safeToTakePicture = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first camera with the given facing. If no camera has that facing,
     * the facing value itself is returned as the index. Example: looking for front (1) on a device
     * with only camera 0 returns 1.
     */
    private int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return facing;
    }

    /**
     * Starts from the first supported size and keeps any wider size whose height-to-width ratio
     * lies strictly between 0.5 and 0.6. Example: 1920x1080 has a ratio of 0.5625 and wins over
     * 1280x720 by width, while 2048x1536 (0.75) is skipped. The first entry is kept even if its
     * ratio is outside the range. Any exception, including one from an empty list, returns null.
     */
    private Camera.Size getLargePictureSize(Camera camera) {
        try {
            if (camera != null) {
                List<Camera.Size> list = camera.getParameters()
                        .getSupportedPictureSizes();
                Camera.Size maxSize = list.get(0);
                for(int i=1; i<list.size(); i++) {
                    float rate = (float) list.get(i).height / list.get(i).width;
                    if (maxSize.width < list.get(i).width && rate < 0.6f
                            && rate > 0.5f) {
                        maxSize = list.get(i);
                    }
                }
                return maxSize;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses a focus mode in this order: continuous picture when requested and supported, then
     * fixed, then infinity, and otherwise the first supported mode. The choice is applied directly
     * to the camera.
     */
    private void setAutoFocusInternal(boolean continuousPicture) {
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = mCamera.getParameters()
                    .getSupportedFocusModes();
            if (continuousPicture
                    && focusModes
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
            } else {
                parameters.setFocusMode(focusModes.get(0));
            }
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MediaRecorder mMediaRecorder;
    private boolean isRecording;//是否正在录制
    /**
     * Time of ACTION_DOWN in milliseconds, used to measure how long the record button was held.
     */
    private long downTime;
    /**
     * Set on ACTION_UP. It is true when the hold lasted under two seconds, which makes
     * stopRecordSave skip the playback view.
     */
    private boolean isVideoShort; //视频是否过短

    /**
     * Configures the recorder for one MP4 clip from the live camera and starts it. On success
     * isRecording is set; otherwise the progress ring is stopped and the error is shown.
     */
    private void startRecord() {
        if (null == mMediaRecorder) {
            return;
        }
        //检查内存卡
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            pivProgress.stopProgress();
            ToastUtils.show("未发现SD卡");
            return;
        }
        try {
            // The camera must be unlocked before MediaRecorder can use it. The setters then follow
            // the order MediaRecorder requires: sources, output format, encoders and size, output
            // file, prepare, and finally start.
            mMediaRecorder.reset();
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); //设置摄像头输入
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            // 1024 * 1024 * 3 = 3145728 bits per second.
            mMediaRecorder.setVideoEncodingBitRate(1024 * 1024 * 3); //3M码率

            // The orientation hint is stored in the MP4 so players rotate the clip. The
            // front-camera angle is mirrored in the same way as for photos.
            int orientation = (getDisplayOrientation(getDisplayRotation(), mCameraPosition) + mRotation) % 360;
            if (mCameraPosition != 0) {
                orientation = (360 - orientation) % 360;
            }
            mMediaRecorder.setOrientationHint(orientation);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setVideoSize(mFixPictureWidth, mFixPictureHeight);
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file is named by the current time in milliseconds and placed in the public
            // movies directory.
            mTargetFile = new File(file, System.currentTimeMillis() + ".mp4");
            mMediaRecorder.setOutputFile(mTargetFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
            pivProgress.stopProgress();
            ToastUtils.showError(e);
        }
    }

    /**
     * Stops a running recording after detaching the listeners and the preview surface. A clip of
     * two seconds or more switches the screen to the complete state and loops the file in
     * vvDisplay. isRecording prevents a second stop when both onFinish and ACTION_UP arrive.
     */
    private void stopRecordSave() {
        try {
            if (isRecording) {
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setOnInfoListener(null);
                mMediaRecorder.setPreviewDisplay(null);
                mMediaRecorder.stop();
                isRecording = false;
                if (!isVideoShort) {
                    setStatusCaptureComplete();
                    //播放录制视频
                    mCamera.stopPreview();
                    // The VideoView is drawn above the camera SurfaceView, so playback is not
                    // hidden behind the stopped preview.
                    vvDisplay.setZOrderOnTop(true);// 前端显示
                    vvDisplay.setZOrderMediaOverlay(true);
                    vvDisplay.setVideoPath(mTargetFile.getAbsolutePath());
                    // Restarting at the end loops the clip until the user confirms or cancels.
                    vvDisplay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            vvDisplay.seekTo(0);
                            vvDisplay.start();
                        }
                    });
                    // Returning true marks playback errors as handled.
                    vvDisplay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            return true;
                        }
                    });
                    vvDisplay.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops a running recording and deletes its file; this path is used for clips held under two
     * seconds.
     */
    private void stopRecordUnSave() {
        try {
            if (isRecording) {
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setOnInfoListener(null);
                mMediaRecorder.setPreviewDisplay(null);
                mMediaRecorder.stop();
                isRecording = false;
                if (mTargetFile.exists()) {
                    mTargetFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only rlStart gets this listener. ACTION_DOWN returns true so the view keeps receiving the
     * following ACTION_UP. Example: a hold of 1500 ms is under 2000 and discards the clip, while a
     * hold of 2500 ms keeps it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        int action = event.getAction();
        int id = v.getId();

        switch (id) {
            case R.id.rlStart:
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        pivProgress.startProgress();
                        startRecord();
                        result = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - downTime) < 2000) {
                            isVideoShort = true;
                            ToastUtils.show("录制视频过短");
                            pivProgress.stopProgress();
                            stopRecordUnSave();
                        } else {
                            //保存录制视频
                            isVideoShort = false;
                            pivProgress.stopProgress();
                            stopRecordSave();
                        }
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Called by pivProgress through OnFinishListener. It stops and keeps the recording without
     * waiting for ACTION_UP.
     */
    @Override
    public void onFinish() {
        stopRecordSave();
    }

    /**
     * 切换摄像头
     */
    public void toggleCamera() {
        // With fewer than two cameras there is nothing to switch to.
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            if (cameraCount <= 1) {
                ToastUtils.show("无法切换摄像头");
                return;
            }

            // Looks for the first camera facing the other way from mCameraPosition, stores that
            // facing and reopens the preview. If no such camera is found, nothing changes.
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (mCameraPosition == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    //现在是后置，变更为前置
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {//代表摄像头的方位，CAMERA_FACING_FRONT前置      CAMERA_FACING_BACK后置
                        mCameraPosition = Camera.CameraInfo.CAMERA_FACING_FRONT;
                        mCamera.stopPreview();//停掉原来摄像头的预览
                        mCamera.release();//释放资源
                        mCamera = null;//取消原来摄像头
                        startPreView(mSurfaceHolder);//开启预览，预览会切换为前置摄像头
                        break;
                    }
                } else {
                    //现在是前置， 变更为后置
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {//代表摄像头的方位，CAMERA_FACING_FRONT前置      CAMERA_FACING_BACK后置
                        mCameraPosition = Camera.CameraInfo.CAMERA_FACING_BACK;
                        mCamera.stopPreview();//停掉原来摄像头的预览
                        mCamera.release();//释放资源
                        mCamera = null;//取消原来摄像头
                        startPreView(mSurfaceHolder);//开启预览，预览会切换为后置摄像头
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the JPEG bytes, shows them in ivDisplay and stops the preview. safeToTakePicture
     * stays false until cancel restarts the preview.
     */
    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            mImgData = data;
            Glide.with(mActivity).load(mImgData).into(ivDisplay);
            setStatusCaptureComplete();

            if (null != mCamera) {
                mCamera.stopPreview();//停掉原来摄像头的预览
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pivProgress:
                // Only photo mode registers this click. The flag drops repeated taps while a
                // capture is in progress.
                if (null != mCamera && safeToTakePicture) {
                    safeToTakePicture = false;
                    mCamera.takePicture(null, null, mPictureCallback);
                }
                break;

            // Returns to capture: playback is stopped and moved back below the preview, the camera
            // is reopened, and the captured bytes or video file are discarded.
            case R.id.ivCancel:
                setStatusCaptureStart();
                if (vvDisplay != null) {
                    if (vvDisplay.isPlaying()) {
                        vvDisplay.pause();
                    }
                    vvDisplay.setZOrderOnTop(false);
                    vvDisplay.setZOrderMediaOverlay(false);
                    vvDisplay.stopPlayback();
                }
                startPreView(mSurfaceHolder);

                if (mType == TYPE_IMG) {
                    mImgData = null;
                } else if (mType == TYPE_VIDEO) {
                    if (null != mTargetFile && mTargetFile.exists()) {
                        mTargetFile.delete();
                    }
                }
                break;

            case R.id.ivBack:
                finish();
                break;

            // Confirm saves the photo or returns the video; both paths start work on a new thread.
            case R.id.ivConfirm:
                if (mType == TYPE_IMG) {
                    saveImgAndFinish();
                } else if (mType == TYPE_VIDEO) {
                    saveVideoAndFinish();
                }
                break;

            // Opens the gallery picker that matches the mode and passes mMaxSize. The picker's
            // result arrives in onActivityResult with the matching request code.
            case R.id.ivDisplaySmall:
                Intent intent = new Intent();
                intent.setClass(this, mType == TYPE_IMG ? SelectImgWithCameraActivity.class : SelectVideoWithCameraActivity.class);
                intent.putExtra("maxSize", mMaxSize);
                startActivityForResult(intent, mType == TYPE_IMG ? CODE_START_IMG : CODE_START_VIDEO);
                break;

            case R.id.ivToggleCamera:
                toggleCamera();
                break;

            case R.id.ivToggleLight:
                toggleLight();
                break;

            default:
                break;
        }
    }

    /**
     * 保存所选取的视频
     */
    private void saveVideoAndFinish() {
        // On a new thread, asks the media scanner to index the clip, then returns its path under
        // the "videoList" extra and closes the screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);//录像完成后，通知系统多媒体数据库更新
                    intent.setData(Uri.fromFile(mTargetFile));
                    sendBroadcast(intent);

                    ArrayList<String> videoList = new ArrayList<>();
                    videoList.add(mTargetFile.getAbsolutePath());
                    Intent data = new Intent();
                    data.putStringArrayListExtra("videoList", videoList);
                    setResult(RESULT_OK, data);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 保存拍摄的照片
     */
    private void saveImgAndFinish() {
        // On a new thread, writes mImgData to a time-named JPEG in the public pictures directory,
        // then hands off to saveAndCompress on the UI thread. Any failure shows a retry toast
        // instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    mImgTargetFile = new File(file, System.currentTimeMillis() + ".jpg");
                    FileOutputStream fos = new FileOutputStream(mImgTargetFile);
                    // The inner finally closes the stream even when the write fails, and the outer
                    // catch then reports the failure.
                    try {
                        fos.write(mImgData);
                        fos.flush();
                    } finally {
                        fos.close();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //刷新系统相册
                            saveAndCompress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("图片保存失败，请重试");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Tells the media scanner about the new file, then compresses it and returns the compressed
     * path as a single-item list. A null or missing compressed file shows a toast, and the screen
     * stays open.
     */
    private void saveAndCompress() {
        Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);//拍照完成后，通知系统多媒体数据库更新
        intent1.setData(Uri.fromFile(mImgTargetFile));
        sendBroadcast(intent1);

        CompressUtils.compressFile(mImgTargetFile, new CompressUtils.OnCompress() {
            @Override
            public void onSuccess(File targetFile) {
                if (null != targetFile && targetFile.exists()) {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(targetFile.getAbsolutePath());
                    completeSelectImg(imgList);
                } else {
                    ToastUtils.show("图片压缩失败，请重试");
                }
            }
        });
    }

    /**
     * 计算摄像头相对屏幕的显示角度
     */
    private int getDisplayOrientation(int degrees, int cameraId) {
        // See android.hardware.Camera.setDisplayOrientation for documentation.
        Camera.CameraInfo info = new Camera.CameraInfo();
        // cameraId receives mCameraPosition, which holds 0 or 1 (the facing), and the info of the
        // first camera with that facing is read. Example: back camera with sensor
        // 90 and screen at 0 gives (90 - 0 + 360) % 360 = 90. Front camera with sensor 270 and
        // screen at 0 gives (360 - 270) % 360 = 90.
        Camera.getCameraInfo(findCameraId(cameraId), info);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * 摄像头默认是横屏，所以摄像头调整角度用
     */
    private int getDisplayRotation() {
        // Maps the window's Surface rotation constant to degrees; any unexpected value gives 0.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }

        return 0;
    }

    /**
     * 切换闪光灯
     */
    private void toggleLight() {
        // Flips between off and torch based on the current flash mode, then picks the icon from
        // the mode just set. Any exception is printed, and the icon stays as it was.
        try {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF) ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
                ivToggleLight.setImageResource(parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF) ? R.drawable.light_close : R.drawable.light_open);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as happens when the request is interrupted, counts as denied
        // because isAll starts from grantResults.length > 0. When all permissions are granted,
        // initData runs again to set up the camera.
        if (requestCode == CODE_PERMISSION_START_VIDEO) {
            boolean isAll = grantResults.length > 0;
            for (int each : grantResults) {
                if (each != PackageManager.PERMISSION_GRANTED) {
                    isAll = false;
                }
            }

            if (isAll) {
                initData(null);
            } else {
                ToastUtils.show("请允许权限后使用");
            }
        }
    }

    /**
     * 切换为拍摄状态
     */
    private void setStatusCaptureStart() {
        // Shows the capture controls and hides the result and the confirm controls; this is the
        // inverse of setStatusCaptureComplete.
        ivDisplay.setVisibility(View.GONE);
        vvDisplay.setVisibility(View.GONE);
        flDisplay.setVisibility(View.GONE);
        ivCancel.setVisibility(View.GONE);
        ivConfirm.setVisibility(View.GONE);
        tvHintText.setVisibility(View.VISIBLE);
        ivDisplaySmall.setVisibility(View.VISIBLE);
        pivProgress.setVisibility(View.VISIBLE);
        rlStart.setVisibility(View.VISIBLE);
    }

    /**
     * 切换为完成状态
     */
    private void setStatusCaptureComplete() {
        // Shows the captured result, using ivDisplay for photos or vvDisplay for videos, along
        // with cancel and confirm, and hides the capture controls.
        ivDisplay.setVisibility(mType == TYPE_IMG ? View.VISIBLE : View.GONE);
        vvDisplay.setVisibility(mType == TYPE_VIDEO ? View.VISIBLE : View.GONE);
        flDisplay.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.VISIBLE);
        ivConfirm.setVisibility(View.VISIBLE);
        tvHintText.setVisibility(View.GONE);
        ivDisplaySmall.setVisibility(View.GONE);
        pivProgress.setVisibility(View.GONE);
        rlStart.setVisibility(View.GONE);
    }

    /**
     * 获取最近的图片列表
     */
    private void getImgList() {
        // On a new thread, reads the last row of the external images table (no sort order is
        // given) and shows its file as the thumbnail on the UI thread. With no rows the thumbnail
        // stays hidden. The cursor is closed in finally.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor mCursor = null;
                try {
                    mCursor = getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null,
                            null,
                            null,
                            null);

                    if (mCursor != null) {
                        if (mCursor.moveToLast()) {
                            //画廊图片的名字
                            String name = mCursor.getString(mCursor
                                    .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                            // 画廊图片存储的地址
                            final String path = mCursor.getString(mCursor
                                    .getColumnIndex(MediaStore.Images.Media.DATA));
                            //画廊图片的描述
                            String description = mCursor.getString(mCursor
                                    .getColumnIndex(MediaStore.Images.Media.DESCRIPTION));

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ivDisplaySmall.setVisibility(View.VISIBLE);
                                    ImageLoader.displayPath(ivDisplaySmall, path, R.drawable.wait100_75);
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != mCursor) {
                        mCursor.close();
                    }
                }
            }
        }).start();
    }

    /**
     * 获取最近的视频列表
     */
    private void getVideoList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor mCursor = null;
                try {
                    // Only videos longer than 1000 ms are queried, since DURATION is stored in
                    // milliseconds.
                    mCursor = getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            null,
                            MediaStore.Video.VideoColumns.DURATION + ">?", new String[]{"1000"},
                            null);

                    if (mCursor != null) {
                        // The break after the first pass means only the last row is read, as in
                        // getImgList. An empty cursor leaves the thumbnail hidden.
                        while (mCursor.moveToLast()) {
                            //视频的名字
                            String name = mCursor.getString(mCursor
                                    .getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                            // 视频存储的地址
                            final String path = mCursor.getString(mCursor
                                    .getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                            //视频的描述
                            String description = mCursor.getString(mCursor
                                    .getColumnIndex(MediaStore.Video.VideoColumns.DESCRIPTION));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ivDisplaySmall.setVisibility(View.VISIBLE);
                                    ImageLoader.displayPath(ivDisplaySmall, path, 0);
                                }
                            });
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != mCursor) {
                        mCursor.close();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, and the camera screen stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CODE_START_IMG) {
            if (null != data) {
                final ArrayList<String> imgList = data.getStringArrayListExtra("imgList");
                final ArrayList<String> newImgList = new ArrayList<>();
                // A missing or empty selection returns an empty list right away.
                if (null == imgList || imgList.size() <= 0) {
                    completeSelectImg(newImgList);
                } else {
                    newImgList.clear();
                    for (int i = 0; i < imgList.size(); i++) {
                        // Each selected file is compressed on its own, and the list is returned
                        // once the count of compressed paths equals the selection size. A null
                        // result shows a toast and keeps the count short, so the screen stays
                        // open. Paths are added in callback order.
                        CompressUtils.compressFile(new File(imgList.get(i)), new CompressUtils.OnCompress() {
                            @Override
                            public void onSuccess(File file) {
                                if (null != file) {
                                    newImgList.add(file.getAbsolutePath());

                                    if (imgList.size() == newImgList.size()) {
                                        completeSelectImg(newImgList);
                                    }
                                } else {
                                    ToastUtils.show("压缩图片异常，请重试");
                                }
                            }
                        });
                    }
                }
            }
        } else if (requestCode == CODE_START_VIDEO) {
            // Video selections are forwarded unchanged under the same "videoList" key.
            if (null != data) {
                ArrayList<String> videoList = data.getStringArrayListExtra("videoList");

                Intent intent1 = new Intent();
                intent1.putStringArrayListExtra("videoList", videoList);
                setResult(RESULT_OK, intent1);
                finish();
            }
        }
    }

    /**
     * 完成图片选择
     */
    private void completeSelectImg(ArrayList<String> imgList) {
        // Returns the paths under "imgList" with RESULT_OK and closes the screen. Both photo
        // capture and the picker result use this.
        Intent intent1 = new Intent();
        intent1.putStringArrayListExtra("imgList", imgList);
        setResult(RESULT_OK, intent1);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disabling the sensor listener first keeps processOrientationChange from touching the
        // camera while it is being released.
        if (null != mOrientationListener) {
            mOrientationListener.disable();
        }
        releaseCameraAndPreview();
        super.onDestroy();
    }
}
