/*
 * Applies the tapped preset filter to the editor image. Item 0 restores the original bitmap; any
 * other item loads that filter's drawable through Glide and uses it as the lookup table of a
 * GPUImage lookup filter. The filtered image is rendered off screen into an EGL pbuffer the size
 * of the original bitmap, read back, flipped into a new bitmap and shown, and then the EGL objects
 * are torn down. Each tap renders from the unfiltered original, so filters never stack.
 */
package app.listener;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.opengl.EGL14;
import android.util.Log;
import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import app.util.ItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class FilterThumbnailSelectListener implements ItemClickListener {
    public final ImageEditor2Activity activity;

    public FilterThumbnailSelectListener(ImageEditor2Activity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Item 0 shows the original as is, with no GL work.
        if (position == 0){
            activity.originalImage.setImageBitmap(activity.originalBitmap);
        }else {
            // Glide delivers onResourceReady on the main thread, so the whole render and readback
            // below runs there.
            Glide.with(activity.hostActivity)
                    .asBitmap().load(Integer.valueOf(activity.allFilters.get(position).filterDrawable))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            final Bitmap resourceBitmap = (Bitmap) resource;
                            final GPUImageLookupFilter mFilter = new GPUImageLookupFilter();
                            Context context = activity.hostActivity;

                            // Devices reporting less than OpenGL ES 2.0 get an
                            // IllegalStateException here, before any EGL object exists.
                            if(!detectOpenGLES20(context)){
                                throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
                            }

                            GPUImageFilter baseFilter = new GPUImageFilter();
                            final GPUImageRenderer mGPUImage = new GPUImageRenderer(baseFilter);
                            mFilter.setBitmap(resourceBitmap);

                            final Bitmap originalPicture = activity.originalBitmap;

                            mGPUImage.setImageBitmap(originalPicture,false);

                            mGPUImage.setFilter(mFilter);

                            // Separate renderer that draws the filtered image into an off-screen buffer
                            final GPUImageRenderer mGLSurfaceRenderer = new GPUImageRenderer(mFilter);
                            // Copies the flip flags of the first renderer and crops to fill;
                            // because the pbuffer matches the bitmap size, the crop keeps the
                            // whole image.
                            mGLSurfaceRenderer.setRotation(Rotation.NORMAL,
                                    mGPUImage.isFlippedHorizontally(), mGPUImage.isFlippedVertically());
                            mGLSurfaceRenderer.setScaleType(GPUImage.ScaleType.CENTER_CROP);

                            int width = originalPicture.getWidth();
                            int height = originalPicture.getHeight();

                            final int imageWidth = width;
                            final int imageHeight = height;
                            // Pbuffer attributes are exactly the bitmap's width and height, so the
                            // readback below maps one pixel to one pixel.
                            int[] attribList = {EGL10.EGL_WIDTH, imageWidth, EGL10.EGL_HEIGHT, imageHeight, EGL10.EGL_NONE};

                            EGL10 egl = (EGL10) EGLContext.getEGL();
                            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);


                            int[] version = new int[2];
                            egl.eglInitialize(display, version);


                            // Asks for an RGBA 8888 config with no depth or stencil that can run
                            // ES 2.0, matching the 4-bytes-per-pixel readback.
                            int[] configAttribs = {
                                    EGL10.EGL_DEPTH_SIZE, 0,
                                    EGL10.EGL_STENCIL_SIZE, 0,
                                    EGL10.EGL_RED_SIZE, 8,
                                    EGL10.EGL_GREEN_SIZE, 8,
                                    EGL10.EGL_BLUE_SIZE, 8,
                                    EGL10.EGL_ALPHA_SIZE, 8,
                                    EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                                    EGL10.EGL_NONE
                            };

                            int[] numConfigs = new int[1];
                            // The first call, with a null array, only counts matching configs; the
                            // second call fills an array of that size, and the first match is
                            // used.
                            egl.eglChooseConfig(display, configAttribs, null, 0, numConfigs);

                            int numConfigAttributes = numConfigs[0];

                            EGLConfig[] configs = new EGLConfig[numConfigAttributes];
                            egl.eglChooseConfig(display, configAttribs, configs,
                                    numConfigAttributes, numConfigs);
                            // If no config matches, the array is empty and this index throws.
                            EGLConfig config = configs[0];

                            EGLContext context1 = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
                            EGLSurface surface1 = egl.eglCreatePbufferSurface(display, config, attribList);
                            // Binding the context to this thread lets the GL10 calls below act on
                            // the pbuffer.
                            egl.eglMakeCurrent(display, surface1, surface1, context1);
                            GL10 gl = (GL10) context1.getGL();

                            final String mThreadOwner = Thread.currentThread().getName();
                            if (!Thread.currentThread().getName().equals(mThreadOwner)) {
                                Log.e("PixelBuffer",
                                        "setRenderer: This thread does not own the OpenGL context.");
                            } else {
                                // Runs the renderer's setup callbacks directly, passing the
                                // pbuffer size as the surface size.
                                mGLSurfaceRenderer.onSurfaceCreated(gl, config);
                                mGLSurfaceRenderer.onSurfaceChanged(gl, width, height);
                            }
                            // The original bitmap is handed to this renderer only after
                            // onSurfaceChanged has given it the pbuffer size.
                            mGLSurfaceRenderer.setImageBitmap(originalPicture,false);
                            Bitmap bitmap;

                            if (!Thread.currentThread().getName().equals(mThreadOwner)) {
                                Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
                                bitmap = null;
                            }else{
                                mGLSurfaceRenderer.onDrawFrame(gl);
                                mGLSurfaceRenderer.onDrawFrame(gl);
                                // Two buffers of width*height ints are allocated: a 4000x3000
                                // image needs 12,000,000 ints, about 48 MB per buffer.
                                int bt[] = new int[width * height];
                                IntBuffer ib = IntBuffer.allocate(width * height);
                                gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA,
                                        GL10.GL_UNSIGNED_BYTE, ib);
                                int b[] = ib.array();
                                // Flip the rows vertically
                                for (int i = 0; i < height; i++) {
                                    for (int j = 0; j < width; j++) {
                                        // GL reads rows bottom-up, so source row i lands at row
                                        // height-i-1; with a height of 3, row 0 becomes row 2.
                                        bt[(height - i - 1) * width + j] = b[i * width + j];
                                    }
                                }
                                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                bitmap.copyPixelsFromBuffer(IntBuffer.wrap(bt));
                            }
                            // Teardown order is to release the filter and texture, unbind the
                            // context from this thread, then destroy the surface and context and
                            // terminate the display.
                            mFilter.destroy();
                            mGLSurfaceRenderer.deleteImage();
                            mGLSurfaceRenderer.onDrawFrame(gl);
                            mGLSurfaceRenderer.onDrawFrame(gl);
                            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                            egl.eglDestroySurface(display, surface1);
                            egl.eglDestroyContext(display, context1);
                            egl.eglTerminate(display);

                            mGPUImage.setFilter(mFilter);
                            mGPUImage.setImageBitmap(originalPicture,false);

                            // Replaces the shown image with the rendered bitmap; originalBitmap
                            // itself stays unfiltered for the next tap.
                            activity.originalImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }

    private boolean detectOpenGLES20(Context c) {
        ActivityManager am =
                (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in the upper 16 bits and the minor version in the
        // lower 16, so 0x20000 means 2.0.
        return (info.reqGlEsVersion >= 0x20000);
    }
}
