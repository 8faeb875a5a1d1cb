/*
 * Reads duration and rotation with short-lived MediaMetadataRetriever instances and samples one
 * frame per second for the strip. A clip is cut by copying encoded samples from a MediaExtractor
 * into a MediaMuxer. Both public streams are cold Observables, so nothing runs until they are
 * subscribed. The work then runs on the io scheduler, and an exception thrown inside it reaches
 * the subscriber's onError on the main thread.
 */
package com.veldaza.shop_online.utils;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Video editing work: the frame strip and cutting a clip out of a video. The slow work runs on a
 * background thread (RxJava); results and errors come back on the main thread.
 */
public class VideoUtil {

    /**
     * One strip thumbnail per started second of the video (the editor shows 30dp per second); 0
     * when the duration cannot be read.
     */
    public static long getThumbCount(String videoPath) {
        long durationMs = getDurationMs(videoPath);
        // Rounds up: 2500 ms gives (2500 + 999) / 1000 = 3 thumbnails, 2000 ms gives 2, and 0 ms
        // gives none.
        return (durationMs + 999) / 1000;
    }

    /**
     * Emits the frame at each second of the video, scaled to 30dp wide, one by one; a frame that
     * cannot be read is skipped.
     */
    public static Observable<Bitmap> backgroundShootVideoThumb(final String videoPath) {
        return Observable.<Bitmap>create(emitter -> {
            long count = getThumbCount(videoPath);
            int width = UIUtils.dip2px(30);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                for (long i = 0; i < count && !emitter.isDisposed(); i++) {
                    // The time is in microseconds, so frame i is taken at i seconds, snapped to
                    // the nearest key frame.
                    Bitmap frame = retriever.getFrameAtTime(i * 1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    Bitmap thumb = BitmapUtil.getThumbBitmap(frame, width);
                    // The frame is recycled only when scaling produced a new bitmap; if the same
                    // object came back, it is the thumbnail about to be emitted.
                    if (frame != null && thumb != frame) {
                        frame.recycle();
                    }
                    if (thumb != null) {
                        emitter.onNext(thumb);
                    }
                }
                emitter.onComplete();
            } finally {
                retriever.release();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies the part of the video between startSec and endSec (seconds) into outPath without
     * re-encoding, starting at the key frame at or before startSec, and emits outPath.
     */
    public static Observable<String> cutVideo(final String srcPath, final String outPath, final float startSec, final float endSec) {
        return Observable.<String>create(emitter -> {
            // Seconds become microseconds, so 1.5 gives 1500000. A negative start is clamped to 0,
            // and an endSec of 0 or less copies to the end.
            cut(srcPath, outPath, (long) (Math.max(0, startSec) * 1000000L), (long) (endSec * 1000000L));
            emitter.onNext(outPath);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void cut(String srcPath, String outPath, long startUs, long endUs) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] muxerTracks = new int[extractor.getTrackCount()];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < muxerTracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // -1 marks tracks that are not audio or video; their samples are read past but
                // never written.
                muxerTracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    muxerTracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        // The buffer is at least 1 MiB and grows to the largest sample size that
                        // any selected track declares, since each sample is read whole into it.
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            // Tracks and the orientation hint must be set before start, which is why start follows
            // this loop.
            muxer.setOrientationHint(getRotation(srcPath));
            muxer.start();
            // Seeking back to a key frame keeps the clip decodable without re-encoding: a start of
            // 3.2s with key frames at 2s and 4s begins at 2s.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            long firstUs = extractor.getSampleTime();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                long timeUs = extractor.getSampleTime();
                if (size < 0 || (endUs > 0 && timeUs > endUs)) {
                    break;
                }
                int track = muxerTracks[extractor.getSampleTrackIndex()];
                // Samples earlier than firstUs are dropped so that no written timestamp is
                // negative.
                if (track >= 0 && timeUs >= firstUs) {
                    info.offset = 0;
                    info.size = size;
                    // Times are shifted so the clip starts at 0: a sample at 2.5s with firstUs
                    // 2000000 is written at 500000.
                    info.presentationTimeUs = timeUs - firstUs;
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            // stop finishes the file, and both objects are released in finally even when a step
            // throws.
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    private static long getDurationMs(String videoPath) {
        String value = extractMetadata(videoPath, MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            // A missing or unparsable value counts as 0, so getThumbCount then gives no
            // thumbnails.
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int getRotation(String videoPath) {
        String value = extractMetadata(videoPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String extractMetadata(String videoPath, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
