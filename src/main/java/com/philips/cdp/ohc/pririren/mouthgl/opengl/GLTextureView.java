/*
 * The view's surface callbacks drive the life of one worker thread per surface:
 * onSurfaceTextureAvailable starts it, size changes and render requests are handed to it under its
 * monitor, and onSurfaceTextureDestroyed stops it and waits for it to end. The client version and
 * config chooser are read only when the thread sets up EGL, so changing them affects the next
 * surface. The thread owns every EGL object: it creates them in initEgl, draws in a wait loop and
 * releases them in its finally block, whichever way the loop ends.
 */
package com.philips.cdp.ohc.pririren.mouthgl.opengl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import com.philips.cdp.ohc.pririren.mouthgl.ThreeDViewListener;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView rendered like a GLSurfaceView: a GL thread per surface, an EGL context of the
 * requested client version and config, and a renderer drawn continuously or on requestRender.
 * Because it is a TextureView it can be translucent and sit inside scrolling layouts. A failure to
 * set up or draw stops the thread and is reported to the exception listener on the main thread.
 * The EGL context always goes with the surface.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;
    /**
     * Key of the client-version entry in the context attribute list that initEgl builds.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final String TAG = "GLTextureView";

    public interface EGLConfigChooser {
        EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
    }

    /**
     * Zero or below means no attribute list is passed, so EGL creates a context of its default
     * version.
     */
    private int eglContextClientVersion;
    private EGLConfigChooser configChooser;
    private GLSurfaceView.Renderer renderer;
    /**
     * Continuous by default: the thread draws frame after frame without waiting.
     */
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    private ThreeDViewListener exceptionListener;
    /**
     * Null while no surface is shown, or when no renderer was set as the surface appeared.
     */
    private GLThread glThread;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(EGLConfigChooser chooser) {
        configChooser = chooser;
    }

    /**
     * Only false is honoured: the context is released with the surface either way.
     */
    public void setPreserveEGLContextOnPause(boolean preserve) {
        if (preserve) {
            PririrenLog.i(TAG, "EGL context is not kept across surfaces");
        }
    }

    /**
     * Takes effect for the next surface; a surface already shown keeps its renderer.
     */
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        // Wakes the thread so a switch to continuous mode starts drawing at once; with no thread
        // this does nothing.
        requestRender();
    }

    public void requestRender() {
        GLThread thread = glThread;
        if (thread != null) {
            thread.requestRender();
        }
    }

    public void setExceptionListener(ThreeDViewListener listener) {
        exceptionListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // No thread starts without a renderer, and setting one later does not start one until the
        // next surface appears.
        if (renderer == null) {
            return;
        }
        glThread = new GLThread(surface, renderer, width, height);
        glThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        GLThread thread = glThread;
        if (thread != null) {
            // Only records the size; onSurfaceChanged runs on the GL thread before its next frame.
            thread.resize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        GLThread thread = glThread;
        // Cleared first, so a requestRender or resize that comes during teardown finds no thread.
        glThread = null;
        if (thread != null) {
            thread.finish();
            try {
                // Returning true lets the system release the SurfaceTexture, so the join makes the
                // thread destroy its EGL surface on it first.
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the join is abandoned and the thread may still be
                // finishing.
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Runs on the GL thread. The listener is read only when the posted task runs on the main
     * thread, so a listener set after the failure still gets the call.
     */
    private void reportException(RuntimeException e) {
        PririrenLog.e(TAG, "GL thread stopped: " + e);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (exceptionListener != null) {
                exceptionListener.disable3DViewOnException();
            }
        });
    }

    /**
     * Width, height and the three flags are guarded by this thread's own monitor, which the outer
     * view's calls lock; all EGL and renderer calls happen on this thread.
     */
    private class GLThread extends Thread {
        private final SurfaceTexture surfaceTexture;
        private final GLSurfaceView.Renderer threadRenderer;
        private int width;
        private int height;
        /**
         * Both flags start true, so the first pass calls onSurfaceChanged with the initial size
         * and draws one frame even in when-dirty mode.
         */
        private boolean sizeChanged = true;
        private boolean renderRequested = true;
        /**
         * Checked only between frames, so a frame already being drawn completes before the thread
         * stops.
         */
        private boolean exit;

        private EGL10 egl;
        private EGLDisplay display = EGL10.EGL_NO_DISPLAY;
        private EGLContext eglContext = EGL10.EGL_NO_CONTEXT;
        private EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;

        GLThread(SurfaceTexture surfaceTexture, GLSurfaceView.Renderer renderer, int width, int height) {
            super("GLTextureView");
            this.surfaceTexture = surfaceTexture;
            this.threadRenderer = renderer;
            this.width = width;
            this.height = height;
        }

        synchronized void requestRender() {
            renderRequested = true;
            notifyAll();
        }

        synchronized void resize(int width, int height) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
            notifyAll();
        }

        synchronized void finish() {
            exit = true;
            notifyAll();
        }

        @Override
        public void run() {
            try {
                GL10 gl = initEgl();
                // Receives the config that initEgl actually chose, whether it came from the
                // chooser or the default spec.
                threadRenderer.onSurfaceCreated(gl, chosenConfig);
                while (true) {
                    int w, h;
                    boolean resized;
                    synchronized (this) {
                        // In when-dirty mode the thread sleeps until a resize, a render request or
                        // finish; in continuous mode it never waits.
                        while (!exit && !sizeChanged && !renderRequested && renderMode != RENDERMODE_CONTINUOUSLY) {
                            wait();
                        }
                        if (exit) {
                            return;
                        }
                        // Copied under the lock so the renderer runs without holding it; several
                        // requests made before the thread wakes give one frame, and a resize
                        // during a draw is picked up on the next pass.
                        resized = sizeChanged;
                        sizeChanged = false;
                        renderRequested = false;
                        w = width;
                        h = height;
                    }
                    if (resized) {
                        threadRenderer.onSurfaceChanged(gl, w, h);
                    }
                    threadRenderer.onDrawFrame(gl);
                    // A failed swap becomes an IllegalStateException, which the RuntimeException
                    // handler reports, ending the loop.
                    if (!egl.eglSwapBuffers(display, eglSurface)) {
                        throw new IllegalStateException("eglSwapBuffers failed: " + egl.eglGetError());
                    }
                }
            } catch (InterruptedException e) {
                // Only wait() throws this here; the thread ends without reporting anything.
                Thread.currentThread().interrupt();
            } catch (RuntimeException e) {
                // Setup failures and exceptions thrown by the renderer end up here, and no more
                // frames are drawn on this surface.
                reportException(e);
            } finally {
                releaseEgl();
            }
        }

        private EGLConfig chosenConfig;

        private GL10 initEgl() {
            egl = (EGL10) EGLContext.getEGL();
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // The int[2] receives the EGL major and minor version, which are not used.
            if (display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) {
                throw new IllegalStateException("eglInitialize failed: " + egl.eglGetError());
            }
            // A chooser that returns null fails setup in the same way as a default spec that
            // matches nothing.
            chosenConfig = configChooser != null ? configChooser.chooseConfig(egl, display) : defaultConfig();
            if (chosenConfig == null) {
                throw new IllegalStateException("no EGL config");
            }
            // With version 2, for example, the list is {key, 2, EGL_NONE}; with no list EGL uses
            // its default version.
            int[] attributes = eglContextClientVersion > 0
                    ? new int[]{EGL_CONTEXT_CLIENT_VERSION, eglContextClientVersion, EGL10.EGL_NONE}
                    : null;
            eglContext = egl.eglCreateContext(display, chosenConfig, EGL10.EGL_NO_CONTEXT, attributes);
            if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
                throw new IllegalStateException("eglCreateContext failed: " + egl.eglGetError());
            }
            // The SurfaceTexture itself is passed as the native window.
            eglSurface = egl.eglCreateWindowSurface(display, chosenConfig, surfaceTexture, null);
            if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
                throw new IllegalStateException("eglCreateWindowSurface failed: " + egl.eglGetError());
            }
            if (!egl.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)) {
                throw new IllegalStateException("eglMakeCurrent failed: " + egl.eglGetError());
            }
            return (GL10) eglContext.getGL();
        }

        private EGLConfig defaultConfig() {
            // Asks for 8-bit red, green and blue and a 16-bit depth buffer; alpha is not
            // specified, so configs with or without alpha can match.
            int[] spec = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Only the first match is kept; count[0] stays 0 when nothing matches.
            egl.eglChooseConfig(display, spec, configs, 1, count);
            return count[0] > 0 ? configs[0] : null;
        }

        private void releaseEgl() {
            // Returns at once if no display was obtained; otherwise it destroys whichever objects
            // were created.
            if (egl == null || display == EGL10.EGL_NO_DISPLAY) {
                return;
            }
            // Unbinds the context first so that the surface and context can be destroyed right
            // away.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (eglSurface != EGL10.EGL_NO_SURFACE) {
                egl.eglDestroySurface(display, eglSurface);
            }
            if (eglContext != EGL10.EGL_NO_CONTEXT) {
                egl.eglDestroyContext(display, eglContext);
            }
            egl.eglTerminate(display);
        }
    }
}
