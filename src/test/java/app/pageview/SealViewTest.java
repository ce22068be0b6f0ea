package app.pageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The seal view on the seal SDK stand-in: once its surface has a size the renderer thread shows the page
 * (message 10003), and a pen stroke drawn with touches changes the page shown and the document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SealViewTest {

    private HandlerThread messages;
    /** one permit per page render (message 10003) */
    private final Semaphore rendered = new Semaphore(0);

    @After
    public void tearDown() {
        if (messages != null) {
            messages.quit();
        }
    }

    /** A view of 300 x 400 on a page of 600 x 800 page units, once the renderer has shown it (message 10003). */
    private SealView showPage() throws InterruptedException {
        messages = new HandlerThread("seal-messages");
        messages.start();
        Handler handler = new Handler(messages.getLooper(), msg -> {
            if (msg.what == 10003) {
                rendered.release();
            }
            return true;
        });
        SealView view = new SealView(RuntimeEnvironment.getApplication(), false, 600, 800, 0, false, null);
        view.setMyhandler(handler);
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 300, 400);
        assertTrue("page rendered", rendered.tryAcquire(10, TimeUnit.SECONDS));
        return view;
    }

    @Test
    public void showsThePageAndAPenStrokeChangesIt() throws Exception {
        SealView view = showPage();
        try {
            // fitted at scale 0.5
            PageRenderer renderer = view.renderer;
            assertEquals(0.5f, view.getCurrZoom(), 0.001f);
            Bitmap page = renderer.pageBitmap;
            assertEquals(300, page.getWidth());
            assertEquals(400, page.getHeight());
            assertEquals(Color.WHITE, page.getPixel(150, 200));
            assertEquals(1, view.getPageCount());

            // pen mode (renderPage sets action 4): a stroke across the middle of the page, kept in page units (x2)
            long t = SystemClock.uptimeMillis();
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
            view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 200, 0));
            view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 200, 0));

            assertNotEquals(Color.WHITE, page.getPixel(150, 200));
            assertEquals(Color.WHITE, page.getPixel(150, 300));
            String doc = new String(view.getFile(), StandardCharsets.UTF_8);
            assertTrue(doc, doc.contains("STROKE 0 201.0,401.0,7.0 301.0,401.0,7.0 401.0,401.0,7.0"));
            assertEquals("0:0", view.getNodes());

            // a redraw (as after a rotation) renders the page again and keeps the stroke
            rendered.drainPermits();
            view.redraw();
            assertTrue("page rendered again", rendered.tryAcquire(10, TimeUnit.SECONDS));
            assertNotEquals(Color.WHITE, renderer.pageBitmap.getPixel(150, 200));
            assertEquals("0:0", view.getNodes());
        } finally {
            view.renderer.setRunning(false);
            view.renderer.interrupt();
        }
    }

    @Test
    public void inNoteModeATouchWithNoNoteSelectedIsTaken() throws Exception {
        SealView view = showPage();
        try {
            // note mode (11) before any note was chosen: the touch is taken, so the moves that follow reach the view
            view.setCurrAction(11);
            long t = SystemClock.uptimeMillis();
            assertTrue(view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 200, 0)));
        } finally {
            view.renderer.setRunning(false);
            view.renderer.interrupt();
        }
    }

    @Test
    public void zoomIsHeldToItsLimitsAndADragKeepsThePageOnScreen() throws Exception {
        SealView view = showPage();
        try {
            PageRenderer renderer = view.renderer;
            // fitted at 0.5, which is also the least zoom; the most is maxZoom
            assertEquals(0.5f, view.lastZoom, 0.001f);
            view.setZoom(5.0f);
            assertEquals(3.0f, view.getCurrZoom(), 0.001f);
            view.setZoom(0.2f);
            assertEquals(0.5f, view.getCurrZoom(), 0.001f);

            // at zoom 1 the page (600 x 800) is larger than the view (300 x 400): a drag scrolls it
            view.setZoom(1.0f);
            assertEquals(0, renderer.scrollX);
            view.setCurrAction(1);
            long t = SystemClock.uptimeMillis();
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 350, 0));
            view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 250, 0));
            // the page follows the finger (to the pixel: dragScroll rounds negative offsets towards 0)
            assertEquals(-100, renderer.scrollX, 1);
            assertEquals(-100, renderer.scrollY, 1);
            // dragged past the page's far edge it stops there: no margin shows
            view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, -500, -500, 0));
            assertEquals(300 - 600, renderer.scrollX);
            assertEquals(400 - 800, renderer.scrollY);
            view.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, -500, -500, 0));
            assertEquals(-300, renderer.scrollX);
        } finally {
            view.renderer.setRunning(false);
            view.renderer.interrupt();
        }
    }
}
