package srvSeal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the seal SDK's SrvSealUtil (the vendor's seal SDK, a jar with native code, can't be had).
 * It holds a plain document: blank pages of the size given to loadPage, each with a frame and its page
 * number, and the pen strokes drawn on them (page units). It draws the current page into the attached
 * bitmap at the scale and offset of setAndroidPageInfo, and draws pen strokes as they come. It has no
 * seals, notes or other items: hit tests and item queries answer with an error code, getNextSeal with "".
 * Only the members that app/pageview calls.
 */
public class SrvSealUtil {

    private static final String NO_ITEM = "errorcode=-1";
    private static int nextHandle = 1;

    public int handle;
    public int pageCount;
    public float pageWidth;
    public float pageHeight;

    private int currentPage;
    /** strokes per page, each a list of {x, y, width} in page units */
    private final List<List<List<float[]>>> pages = new ArrayList<>();
    private List<float[]> currentStroke;
    private boolean clearBackground = true;
    private Bitmap bitmap;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private int offsetX;
    private int offsetY;

    /** Readies the engine for a document; a stand-in has nothing to load. */
    public void prepare() {
    }

    /** Opens a blank one-page document whose page is width x height, at page index; returns its handle. */
    public int loadPage(int width, int height, int index) {
        if (handle == 0) {
            handle = nextHandle++;
            pageWidth = width;
            pageHeight = height;
            pageCount = Math.max(1, index + 1);
            while (pages.size() < pageCount) {
                pages.add(new ArrayList<List<float[]>>());
            }
        }
        gotoPage(index);
        return handle;
    }

    public int gotoPage(int index) {
        if (index < 0 || index >= pageCount) {
            return -1;
        }
        currentPage = index;
        return 0;
    }

    /** SET_DRAWPAGE_CLEARBK "1": a drawn page starts white; "0": it is drawn over what the bitmap holds. */
    public int setValue(int handle, String name, String value) {
        if ("SET_DRAWPAGE_CLEARBK".equals(name)) {
            clearBackground = "1".equals(value);
            return 0;
        }
        return -1;
    }

    public int attachPageBmp(Bitmap bmp, int handle) {
        this.bitmap = bmp;
        return 0;
    }

    public int detachPageBmp(Bitmap bmp, int handle) {
        if (this.bitmap == bmp) {
            this.bitmap = null;
        }
        return 0;
    }

    /** The bitmap shows the page at scale, its top-left pixel being page pixel (offsetX, offsetY). */
    public int setAndroidPageInfo(int handle, float scaleX, float scaleY, int offsetX, int offsetY, int width,
            int height) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return 0;
    }

    public int drawAndroidPage(int handle) {
        if (bitmap == null) {
            return -1;
        }
        Canvas canvas = new Canvas(bitmap);
        if (clearBackground) {
            canvas.drawColor(Color.WHITE);
        }
        Paint frame = new Paint();
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.LTGRAY);
        canvas.drawRect(toBmpX(0), toBmpY(0), toBmpX(pageWidth) - 1, toBmpY(pageHeight) - 1, frame);
        Paint text = new Paint();
        text.setColor(Color.GRAY);
        text.setTextSize(24 * scaleY);
        canvas.drawText((currentPage + 1) + " / " + pageCount, toBmpX(pageWidth / 2), toBmpY(pageHeight - 20), text);
        for (List<float[]> stroke : pages.get(currentPage)) {
            for (int i = 1; i < stroke.size(); i++) {
                drawSegment(canvas, stroke.get(i - 1), stroke.get(i));
            }
        }
        return 0;
    }

    /** A quick draw while the page moves: the same page. */
    public int drawDraftPage(int handle) {
        return drawAndroidPage(handle);
    }

    /**
     * A pen point at bitmap pixel (x, y): cmd 0 adds it to the stroke (starting one), 1 ends the stroke
     * there (with no stroke open it draws nothing), 2 erases the strokes through it. Draws into the attached
     * bitmap and returns the changed area (left, top, right, bottom in bitmap pixels).
     */
    public int[] drawPen(int handle, int cmd, float x, float y, int width) {
        float[] point = {(x + offsetX) / scaleX, (y + offsetY) / scaleY, 1 + width * 6f / 1023f};
        List<List<float[]>> strokes = pages.get(currentPage);
        if (cmd == 2) {
            float reach = 10 / scaleX;
            for (int i = strokes.size() - 1; i >= 0; i--) {
                for (float[] p : strokes.get(i)) {
                    if (Math.abs(p[0] - point[0]) <= reach && Math.abs(p[1] - point[1]) <= reach) {
                        strokes.remove(i);
                        break;
                    }
                }
            }
            drawAndroidPage(handle);
            return new int[]{0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight()};
        }
        if (cmd == 1 && currentStroke == null) {
            return new int[]{0, 0, 0, 0};
        }
        float[] last = point;
        if (currentStroke == null) {
            currentStroke = new ArrayList<>();
            strokes.add(currentStroke);
        } else {
            last = currentStroke.get(currentStroke.size() - 1);
            if (cmd == 1) {
                point[2] = last[2];
            }
        }
        currentStroke.add(point);
        if (cmd == 1) {
            currentStroke = null;
        }
        if (bitmap != null) {
            drawSegment(new Canvas(bitmap), last, point);
        }
        int pad = (int) (point[2] * scaleX) + 2;
        return new int[]{(int) Math.min(toBmpX(last[0]), toBmpX(point[0])) - pad,
                (int) Math.min(toBmpY(last[1]), toBmpY(point[1])) - pad,
                (int) Math.max(toBmpX(last[0]), toBmpX(point[0])) + pad,
                (int) Math.max(toBmpY(last[1]), toBmpY(point[1])) + pad};
    }

    /** Takes back the last stroke of the page. */
    public int undo(int handle) {
        List<List<float[]>> strokes = pages.get(currentPage);
        if (strokes.isEmpty()) {
            return -1;
        }
        strokes.remove(strokes.size() - 1);
        currentStroke = null;
        return 0;
    }

    /** Takes back every stroke of the page. */
    public int undoAll(int handle) {
        pages.get(currentPage).clear();
        currentStroke = null;
        return 0;
    }

    /** The document has no items to hit. */
    public String hitTest(int handle, int x, int y) {
        return NO_ITEM;
    }

    public String getValueEx(int handle, String item, int type, String value, int index, String extra) {
        return NO_ITEM;
    }

    public int setNotePos(int handle, String item, int left, int top, int right, int bottom) {
        return -1;
    }

    public int setNotePosEx(int handle, String item, int left, int top, int right, int bottom, int flag) {
        return -1;
    }

    public boolean selectItemAt(int page, int x, int y, String title, String footer, String label, String text,
            int status) {
        return false;
    }

    /** The seal after sealNo; "" when there is none (the document has no seals). */
    public String getNextSeal(int handle, String sealNo) {
        return "";
    }

    public byte[] getSealP7(int handle, String sealNo) {
        return null;
    }

    public byte[] getSealSignSHAData(int handle, String sealNo) {
        return null;
    }

    public String getSealInfo(int handle, String sealNo, int type) {
        return NO_ITEM;
    }

    /** The document: its page size and each page's strokes, one line per stroke. */
    public byte[] getData(int handle) {
        StringBuilder doc = new StringBuilder();
        doc.append("PAGE ").append(pageWidth).append(' ').append(pageHeight).append(' ').append(pageCount).append('\n');
        for (int page = 0; page < pages.size(); page++) {
            for (List<float[]> stroke : pages.get(page)) {
                doc.append("STROKE ").append(page);
                for (float[] p : stroke) {
                    doc.append(' ').append(p[0]).append(',').append(p[1]).append(',').append(p[2]);
                }
                doc.append('\n');
            }
        }
        return doc.toString().getBytes(StandardCharsets.UTF_8);
    }

    public byte[] getAIPData(int handle) {
        return getData(handle);
    }

    /** The document's nodes: one per stroke, "page:index", separated by ";". */
    public String copyNodes(int handle) {
        StringBuilder nodes = new StringBuilder();
        for (int page = 0; page < pages.size(); page++) {
            for (int i = 0; i < pages.get(page).size(); i++) {
                nodes.append(nodes.length() == 0 ? "" : ";").append(page).append(':').append(i);
            }
        }
        return nodes.toString();
    }

    /** Nothing was opened from a file, so there is no file to save to. */
    public int saveFile(int handle, String path) {
        return -1;
    }

    private float toBmpX(float x) {
        return x * scaleX - offsetX;
    }

    private float toBmpY(float y) {
        return y * scaleY - offsetY;
    }

    private void drawSegment(Canvas canvas, float[] from, float[] to) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStrokeCap(Paint.Cap.ROUND);
        pen.setStrokeWidth(to[2] * scaleX);
        if (from == to) {
            canvas.drawCircle(toBmpX(to[0]), toBmpY(to[1]), to[2] * scaleX / 2, pen);
        } else {
            canvas.drawLine(toBmpX(from[0]), toBmpY(from[1]), toBmpX(to[0]), toBmpY(to[1]), pen);
        }
    }
}
