/*
 * Keeps a SurfaceHolder showing one document page, which SrvSealUtil draws into an offscreen
 * bitmap. Touch handling and the public methods change the scroll offset, scale or page index
 * under this object's monitor. They then post a code in reader.renderRequest and notify the thread
 * if it is parked. run() takes that code under the monitor and recomputes srcRect and dstRect.
 * Outside the monitor it then renders the bitmap for codes 1 and 4, or goes to the page and refits
 * for code 3. Pen strokes do not go through the loop: drawPenStroke and drawHistory feed points to
 * sealUtil.drawPen and copy only the returned area to the surface.
 */
package app.pageview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Message;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Timer;

import srvSeal.SrvSealUtil;

/**
 * A dedicated thread that will update the surface when
 * the page has been changed.
 */
class PageRenderer extends Thread {
	
	/**
	 * Owning view. Much of the shared state lives in its fields and is read and written both from
	 * touch handling and from this thread: renderRequest, takenRequest, currAction, the zoom
	 * limits and the handler.
	 */
	final SealView reader;
	
	/**
	 * True only while run() is parked in wait(). Every method that posts a request clears it and
	 * calls notify() under the monitor, so notify is only issued when the thread is actually
	 * waiting.
	 */
	private boolean waiting;
	/**
	 * Screen pixels per page unit. -1 means not yet fitted, and fitToView treats that value as
	 * forcing a fit even when reader.fitWidth is set.
	 */
	float scale;
	
	/** Screen position of the page's top-left corner. */
	int scrollX;
	int scrollY;
	
	/**
	 * modeIdle, modeTouch and modePinch are stored into reader.touchMode. renderBitmap reads
	 * touchMode 1 to outline the selected note and 2 to outline it with a round handle.
	 */
	private final int modeIdle;
    
    private final int modeTouch;
    
    private final int modePinch;
    
    private final int modeStylus;

    /** Current and previous touch positions. */
    float touchX;
    float touchY;
    /**
     * Holds the previous event's position, copied at the start of handleTouch before touchX and
     * touchY are overwritten.
     */
    private float prevTouchX;
    private float prevTouchY;

    /** Touch position and scroll offset at the start of a drag. */
    float startX;
    float startY;
    /**
     * scrollX and scrollY at touch-down. dragScroll adds the finger's displacement from startX and
     * startY to them.
     */
    float dragStartX;
    float dragStartY;

	/**
	 * scale starts at -1 as the marker fitToView checks. midPoint, srcRect and dstRect are created
	 * once here and afterwards only changed in place.
	 */
	public PageRenderer(SealView view, SurfaceHolder holder, SrvSealUtil sealUtil) {
		this.reader = view;
		modeIdle = 0;
        modeTouch = 1;
        modePinch = 2;
        modeStylus = 4;
		bitmapWidth = 0;
		bitmapHeight = 0;
		bitmapOffsetX = 0;
		bitmapOffsetY = 0;
		drawCount = 0;
		scale = -1.0f;
		hasBackdrop = false;
        backdropBitmap = null;
        waiting = false;
        noteFields = null;
        running = true;

		this.holder = holder;
		this.sealUtil = sealUtil;
        this.midPoint = new PointF(0, 0);
        this.srcRect = new Rect(0, 0, 0, 0);
        this.dstRect = new RectF(0, 0, 0, 0);
	}
	
	/**
	 * Clearing running ends both loops in run(). The notify is needed because a thread parked in
	 * wait() would otherwise never re-check the flag.
	 */
	public synchronized void setRunning(boolean run) {
	   this.running = run;
	   if (waiting) {
	       waiting = false;
	       notify();
	   }
	}
	
	/**
	 * Loads a page through sealUtil at the given size, then jumps to it with setPage, which queues
	 * request 3 so the render thread goes to the page and refits. clrPrevDraw true sends
	 * SET_DRAWPAGE_CLEARBK "0" and sets hasBackdrop, so renderBitmap paints backdropBitmap under
	 * the page when one exists; false sends "1". Returns loadPage's result as is and leaves
	 * reader.currAction at 4, the mode handleTouch uses for pressure-sensitive drawing.
	 */
	public int renderPage(int width, int height, int index,
            boolean clrPrevDraw) {
	    
	    sealUtil.prepare();
	    if (clrPrevDraw) {
	        sealUtil.setValue(sealUtil.handle, "SET_DRAWPAGE_CLEARBK", "0");
            hasBackdrop = true;
        }
        else {
            sealUtil.setValue(sealUtil.handle, "SET_DRAWPAGE_CLEARBK", "1");
        }
        
        int ret = sealUtil.loadPage(width, height, index);
        setPage(index);
        reader.currAction = 4;
        
        return ret;
    }
	
	/**
	 * Renders the page again as it stands, like scrollTo and zoomAt with the same refresh flag.
	 */
	public void renderPage(boolean refresh) {
		// Scroll and scale are left alone, so the next pass redraws with the current layout.
		wakeRenderer(refresh);
	}
	
	/**
     * Sets the size of the view the page is drawn into.
     */
    public void setViewSize(int width, int height) {
        // Not synchronized and does not wake the thread. The new size only takes effect at the
        // next fitToView, scrollTo or updateLayout.
        this.viewWidth = width;
        this.viewHeight = height;
    }
    
    /**
     * Moves by a relative page count. Integer.MIN_VALUE and Integer.MAX_VALUE mean first and last
     * page, and they are tested before the addition so that adding them never overflows pageIndex.
     * Example with pageCount 10 and pageIndex 8: offset 5 gives 13, which is clamped to 9, while
     * offset -20 gives -12, which is clamped to 0.
     */
    public synchronized void shiftPage(int offset) {
		
		// Request 3 makes run() call gotoPage and then fitToView. A page change therefore resets
		// the scroll, and the zoom too unless reader.fitWidth keeps the current scale.
		reader.renderRequest = 3;
		
		if(offset == Integer.MIN_VALUE) {
			pageIndex = 0;
		}
		else if(offset == Integer.MAX_VALUE) {
			pageIndex = (sealUtil.pageCount-1);  // max pages
		}
		else {
			pageIndex += offset;
			if(pageIndex < 0) pageIndex = 0;
			if(pageIndex > (sealUtil.pageCount-1)) pageIndex = (sealUtil.pageCount-1);  // max pages
		}
		
		// If the thread is in the middle of a pass it is not waiting. The request then stays in
		// renderRequest and is picked up on the next outer pass of run().
		if(waiting) {
			waiting = false;
			notify();
		}
	}
	
	/**
	 * Moves to the given page, clamped to the valid page range.
	 */
	public synchronized void setPage(int pagePos) {
		
		// Unlike shiftPage there are no sentinel values: any negative position clamps to the first
		// page and anything past the end clamps to the last.
		reader.renderRequest = 3;
		
		if(pagePos < 0) {
			pageIndex = 0;
		}
		else if(pagePos > (sealUtil.pageCount-1)) {
			pageIndex = (sealUtil.pageCount-1);
		}
		else {
			pageIndex = pagePos;
		}
		
		if(waiting) {
			waiting = false;
			notify();
		}

	}
	
	/**
	 * Distance between the first two pointers. It is only called when at least two pointers are
	 * down: on ACTION_POINTER_DOWN, and on moves in mode 2 when touchCount is not 1.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	
	/**
	 * Pinch baseline taken at ACTION_POINTER_DOWN. Each move multiplies startScale by the ratio of
	 * the current spacing to startSpacing.
	 */
	private float startSpacing;
	private float startScale;
	/**
	 * Scratch point filled on each pinch move and then copied into lastMidPoint.
	 */
	PointF tmpMidPoint = new PointF();
    private PointF lastMidPoint = new PointF();
    /**
     * Pinch centre, set once at ACTION_POINTER_DOWN. zoomAt keeps the page point under this field
     * fixed while the scale changes.
     */
    private PointF midPoint;
	private void computeMidPoint(PointF point, MotionEvent event) {
		float x = (event.getX(0) + event.getX(1)) / 2f;
		float y = (event.getY(0) + event.getY(1)) / 2f;
		point.set(x, y);
	}
	
	/**
	 * Uses only the first pointer's pressure.
	 */
	private int pressureOf(MotionEvent event) {
        float pressure = event.getPressure(0);
        return pressureToWidth(pressure);
    }

    /**
     * Maps pressure to a stroke width in 1..1023 by multiplying by 1024 and truncating. Example:
     * 0.5 gives 512, 0.0005 gives 0 and is raised to 1, and 1.0 gives 1024 and is lowered to 1023.
     */
    private int pressureToWidth(float pressure) {
        int strokeWidth = (int) (pressure * 1024);
        if (strokeWidth < 1) {
            strokeWidth = 1;
        } else if (strokeWidth > 1023) {
            strokeWidth = 1023;
        }
        return strokeWidth;
    }
	/**
     * Wakes the idle thread.
     */
    private synchronized void wakeRenderer(boolean stylus) {
        if (waiting == true) {
            waiting = false;
            notify();
        }
        
        // true posts request 4, which renderBitmap draws with drawDraftPage; false posts 1, drawn
        // with drawAndroidPage. Any code already pending is replaced.
        if (stylus){
            reader.renderRequest = 4;
        }
        else {
            reader.renderRequest = 1;
        }
    }
	
	/**
	 * Clamps the requested top-left offset, stores it and posts a redraw. In normal mode a page
	 * wider than the view may not leave a gap at either edge, and a narrower one is centred.
	 * Example with a view 1080 wide: for a page 1500 wide scrollX is kept in -420..0, so -600
	 * becomes -420; for a page 800 wide scrollX is forced to 140.
	 */
	public synchronized void scrollTo(int scrollX, int scrollY, boolean refresh) {
        
        // If dragTurnPages has been set, the pages will slide independently
        if (!reader.dragTurnPage) {
            if (scaledWidth >= viewWidth) {
                if (scaledWidth + scrollX < viewWidth){
                    scrollX = viewWidth - scaledWidth;
                }
                if (scrollX > 0){
                    scrollX = 0;
                }
            }
            else {
                scrollX = (viewWidth - scaledWidth)/2;
            }
            if (scaledHeight >= viewHeight) {
                if (scaledHeight +scrollY < viewHeight){
                    scrollY = viewHeight - scaledHeight;
                }
                if (scrollY > 0){
                    scrollY = 0;
                }
            }
            else {
                scrollY = (viewHeight - scaledHeight)/2;
            }
        }
        else {
            // With dragTurnPage the axis across the paging direction is clamped as above. Along
            // the paging direction only the first page is held at its leading edge and the last
            // page at its trailing edge, so middle pages can be dragged past the view far enough
            // to trigger a turn below. pageOffset 0 pages vertically, 1 horizontally.
            switch (reader.pageOffset) {
                case 0:
                    if (scaledWidth >= viewWidth) {
                        if (scaledWidth + scrollX < viewWidth){
                            scrollX = viewWidth - scaledWidth;
                        }
                        if (scrollX > 0){
                            scrollX = 0;
                        }
                    }
                    else {
                        scrollX = (viewWidth - scaledWidth)/2;
                    }
                    
                    if (pageIndex == sealUtil.pageCount - 1) {
                        if (scaledHeight +scrollY < viewHeight){
                            scrollY = viewHeight - scaledHeight;
                        }
                    }
                    else if (pageIndex == 0) {
                        if (scrollY > 0){
                            scrollY = 0;
                        }
                    }
                    break;
                case 1:
                    if (scaledHeight >= viewHeight) {
                        if (scaledHeight + scrollY < viewHeight){
                            scrollY = viewHeight - scaledHeight;
                        }
                        if (scrollY > 0){
                            scrollY = 0;
                        }
                    }
                    else {
                        scrollY = (viewHeight - scaledHeight)/2;
                    }
                    
                    if (pageIndex == sealUtil.pageCount - 1) {
                        if (scaledWidth + scrollX < viewWidth){
                            scrollX = viewWidth - scaledWidth;
                        }
                    }
                    else if (pageIndex == 0) {
                        if (scrollX > 0){
                            scrollX = 0;
                        }
                    }
                    break;
            }
        }
		
		this.scrollX = scrollX;
		this.scrollY = scrollY;
		
		// shiftPage below sets the pending code to 3, replacing this one if the thread has not
		// taken it yet.
		wakeRenderer(refresh);
		
		// Turn thresholds in vertical mode: back once the page top has moved more than a quarter
		// of the view height down, forward once the page bottom rises above three quarters of it.
		// Example: a view 2000 high gives 500 and 1500. Horizontal mode uses sixths, so a view
		// 1200 wide gives 200 and 1000. Each turn posts code 10005 to the handler with the new
		// current page in arg1.
		if (!refresh && reader.dragTurnPage) {
            switch (reader.pageOffset) {
                case 0:
                    if (this.scrollY > viewHeight / 4) {
                        this.shiftPage(-1);
                        if (reader.handler != null) {
                            Message msg = reader.handler.obtainMessage();
                            msg.what = 10005;
                            msg.arg1 = reader.getCurrPage();
                            reader.handler.sendMessage(msg);
                        }
                    }
                    if (this.scrollY + scaledHeight < viewHeight * 3 / 4) {
                        this.shiftPage(1);
                        if (reader.handler != null) {
                            Message msg = reader.handler.obtainMessage();
                            msg.what = 10005;
                            msg.arg1 = reader.getCurrPage();
                            reader.handler.sendMessage(msg);
                        }
                    }
                    break;
                case 1:
                    if (this.scrollX > viewWidth / 6) {
                        this.shiftPage(-1);
                        if (reader.handler != null) {
                            Message msg = reader.handler.obtainMessage();
                            msg.what = 10005;
                            msg.arg1 = reader.getCurrPage();
                            reader.handler.sendMessage(msg);
                        }
                    }
                    if (this.scrollX + scaledWidth < viewWidth * 5 / 6) {
                        this.shiftPage(1);
                        if (reader.handler != null) {
                            Message msg = reader.handler.obtainMessage();
                            msg.what = 10005;
                            msg.arg1 = reader.getCurrPage();
                            reader.handler.sendMessage(msg);
                        }
                    }
                    break;
            }
        }
	}
	
	/**
	 * Clamps scale to the range reader.lastZoom..reader.maxZoom, so zooming never goes below the
	 * scale last set by fitToView. dx and dy are the page point under midPoint in page units at
	 * the old scale, and the new scroll puts that point back under midPoint. Example: midPoint.x
	 * 500, scrollX 100 and old scale 2 give dx 200; a new scale of 3 gives scrollX 500 - 600 =
	 * -100, which scrollTo then clamps.
	 */
	public void zoomAt(float scale, PointF focusPoint, boolean refresh) {
		synchronized(this) {
            
		    if (scale < reader.lastZoom) {
		        scale = reader.lastZoom;
		    }
		    
		    if (scale > reader.maxZoom) {
                scale = reader.maxZoom;
            }
		    
		    // Must read this.scale before it is overwritten below; otherwise dx would be measured
		    // at the new scale and the zoom would drift away from the pinch centre.
		    float dx = (midPoint.x - scrollX) / this.scale;
			float dy = (midPoint.y - scrollY) / this.scale;
			// Adding 0.5 before the cast rounds to the nearest pixel.
			this.scaledWidth = (int)(sealUtil.pageWidth * scale + 0.5);
			this.scaledHeight = (int)(sealUtil.pageHeight * scale + 0.5);
			this.scale = scale;
			
			scrollTo((int)(midPoint.x - dx * scale), (int)(midPoint.y - dy * scale), refresh);
		}
	}
	
	/**
	 * Picks the fit scale for reader.pageScale: 0 takes the smaller of the two ratios so the whole
	 * page fits, 1 fits the width and 2 fits the height. The current scale is kept when
	 * reader.fitWidth is set and a scale already exists. In both cases lastZoom becomes the new
	 * lower bound for zoomAt.
	 */
	public void fitToView() {
		float scaleX = viewWidth / sealUtil.pageWidth;
		float scaleY = viewHeight / sealUtil.pageHeight;
		synchronized(this) {
		    if (!reader.fitWidth || scale == -1) {
    		    switch(reader.pageScale) {
    		    case 0:
    		        if (scaleX < scaleY){
    		            scale = scaleX;
                    }
    		        else {
                        scale = scaleY;
                    }
    		        break;
    		    case 1:
    		        scale = scaleX;
    		        break;
    		    case 2:
    		        scale = scaleY;
    		        break;
    		    }
    		}
		    reader.lastZoom = scale;
			this.scaledWidth = (int)(sealUtil.pageWidth * scale + 0.5);
			this.scaledHeight = (int)(sealUtil.pageHeight * scale + 0.5);

			// For pageScale 0, a page limited by height (scaleX >= scaleY) is centred horizontally
			// and one limited by width is centred vertically. Example: view 1000x2000 and page
			// 500x500 give scaleX 2 and scaleY 4, so scale 2 and scaledHeight 1000, and the page
			// sits at scrollX 0 and scrollY 500. pageScale 1 puts the page at the left edge,
			// centring it vertically only when it is shorter than the view. pageScale 2 leaves the
			// scroll unchanged.
			switch(reader.pageScale) {
			case 0:
	            if (scaleX >= scaleY) {
	                scrollX = ((viewWidth - scaledWidth)/2);
	                scrollY = 0;
	            }
	            else {
	                scrollX = 0;
	                scrollY = ((viewHeight - scaledHeight)/2);
	            }
				break;
			case 1:
				scrollX = 0;
				if (viewHeight > scaledHeight) {
					scrollY = (viewHeight - scaledHeight)/2;
				}
                else {
					scrollY = 0;
				}
				break;
			}
			
			// This is how request 3 leads to a render. run() calls fitToView outside its lock, and
			// fitToView queues request 1 for the next pass.
			wakeRenderer(false);
		}
	}
	
	/**
	 * Size of the offscreen bitmap and the page-pixel offset of its top-left corner, both set by
	 * updateLayout. The bitmap covers at most one view's worth of the scaled page.
	 */
	int bitmapWidth;
	int bitmapHeight;
	int bitmapOffsetX;
	int bitmapOffsetY;
	/**
	 * setPage and shiftPage keep it within 0..pageCount-1, and run() passes it to gotoPage.
	 */
	public  int pageIndex;  // page
	/**
	 * Counts incremental stroke copies. The first two copy the whole visible page and later ones
	 * only the touched rectangle.
	 */
	private int drawCount;
	/**
	 * Offscreen page image. renderBitmap recreates it when the size changes and attaches it to
	 * sealUtil for drawing; drawHighlight also paints on it directly.
	 */
	Bitmap pageBitmap;
	boolean hasBackdrop;
	Bitmap backdropBitmap;
	
	/**
	 * reader.hitResult split on semicolons. Fields 4..7 are parsed as the note's x1, y1, x2 and
	 * y2, and field 0 is passed to setNotePos to name the note.
	 */
	String noteFields[] = null;
	Rect srcRect;  // 显示的图片部分
	RectF dstRect;  // 图片显示到画布上的部分
	/**
	 * srcRect is in bitmap pixels and dstRect in view pixels. updateLayout keeps their widths and
	 * heights equal, so the copy is one to one.
	 */
	int viewWidth;  
	private int viewHeight;
	private SurfaceHolder holder;
	private SrvSealUtil sealUtil;
	
	/**
	 * Page size at the current scale, rounded. zoomAt and fitToView set it, and every clamp in
	 * scrollTo and updateLayout uses it.
	 */
	int scaledWidth;
	private int scaledHeight;
	
	private boolean running;
	
	/** Serialises renderBitmap between the render thread and resizeNote. */
	private final Object renderLock = new Object();
	
	/**
	 * Sends one pen point to sealUtil.drawPen and shows the result. The point is converted from
	 * view to bitmap pixels by removing the dstRect/srcRect offset. drawPen returns the changed
	 * area as four bitmap coordinates; any other result turns them all into -1. handleTouch passes
	 * CmdFlag 0 or 2 on down and move, and 1 on release.
	 */
	public void drawPenStroke(float startX, float startY, int CmdFlag
	        , int strokeWidth) {
	    
	    float offsetX, offsetY;
	    int mX1 = 0, mX2 = 0, mY1 = 0, mY2 = 0;
	    Canvas canvas = null;
	    // The offset maps bitmap x to view x as viewX = bitmapX + offsetX. Example: dstRect.left
	    // 140 and srcRect.left 0 give 140, so a touch at x 400 is sent as 260.5.
	    offsetX = dstRect.left - srcRect.left;
        offsetY = dstRect.top - srcRect.top;
        int[] pos = sealUtil.drawPen(sealUtil.handle, CmdFlag, (startX - offsetX + 0.5F), 
                (startY - offsetY + 0.5F), strokeWidth);
        if (pos != null && pos.length == 4) {
            mX1 = pos[0];
            mY1 = pos[1];
            mX2 = pos[2];
            mY2 = pos[3];
        }
        else {
            mX1 = -1;
            mY1 = -1;
            mX2 = -1;
            mY2 = -1;
        }
        
        Rect srcTrim = new Rect(mX1, mY1, mX2, mY2);
        Rect rect = new Rect(mX1 + (int)offsetX, mY1 + (int)offsetY, 
                mX2 + (int)offsetX, mY2 + (int)offsetY);
	    // In mode 3 the whole surface is redrawn through drawFrame instead of only the returned
	    // rectangle.
	    if (reader.currAction == 3) {  
	        try {
	            // Refresh the entire screen
                canvas = this.holder.lockCanvas(null);
                // renderBitmap draws under the same holder lock, so a stroke copy and a full frame
                // cannot interleave on the surface.
                synchronized (this.holder) {
                    drawFrame(canvas);
                }
            } finally {
                if (canvas != null) {
                    this.holder.unlockCanvasAndPost(canvas);
                }
            }
	    }
	    else {
	        try {
	            canvas = this.holder.lockCanvas(rect);
	            synchronized (this.holder) {
	                if (canvas != null) {
	                    
	                    // rect is read back after lockCanvas, which may enlarge the dirty area, so
	                    // the source rectangle is rebuilt to match the area actually locked.
	                    mX1 = rect.left;
	                    mY1 = rect.top;
	                    mX2 = rect.right;
	                    mY2 = rect.bottom;
	                    Rect bitmapRect = new Rect(mX1 - (int)offsetX, mY1 - (int)offsetY,
	                            mX2 - (int)offsetX, mY2 - (int)offsetY);
	                    drawCount++;
	                    if (drawCount > 2) {
                            // Refresh only the changed rectangle
	                        canvas.drawBitmap(pageBitmap, bitmapRect, rect, null);
                        }
                        else {
                            // The first strokes refresh the whole visible page
                            canvas.drawBitmap(pageBitmap, srcRect, dstRect, null);
                        }
	                }
	            }
	        } finally {
	            if (canvas != null) {
	                this.holder.unlockCanvasAndPost(canvas);
	            }
	        }
	    }
	}
	
	/**
	 * Replays the batched historical samples of a move event through drawPen and copies the union
	 * of their changed areas in a single lock. Only the historical samples are sent, not the
	 * event's current position. The bounds start at -1, and each returned rectangle widens them.
	 * Example: returns of (10,10,20,20) and (15,5,30,18) give (10,5,30,20).
	 */
	public void drawHistory(MotionEvent event, int CmdFlag) {

        float curX, curY, pressure;
        int strokeWidth;
        int[] pos;
        int n = event.getHistorySize(); 
        int left = -1, top = -1, right = -1, bottom = -1;
        int mX1 = 0, mX2 = 0, mY1 = 0, mY2 = 0;
        Canvas canvas = null;
        
        float offsetX = dstRect.left - srcRect.left;
        float offsetY = dstRect.top - srcRect.top;
        // A sample whose drawPen result is not four values leaves the bounds unchanged.
        for (int i = 0; i < n; i++) {
            curX = event.getHistoricalX(i);
            curY = event.getHistoricalY(i);
            pressure = event.getHistoricalPressure(i);
            strokeWidth = pressureToWidth(pressure);
            // +0.5 is to make the coordinates round
            pos = sealUtil.drawPen(sealUtil.handle, CmdFlag, (curX - offsetX + 0.5F), 
                    (curY - offsetY + 0.5F), strokeWidth);
            
            if (pos != null && pos.length == 4) {
                
                if (left == -1) {
                    left = pos[0];
                }
                else {
                    left = left > pos[0] ? pos[0] : left;
                }
                
                if (top == -1) {
                    top = pos[1];
                }
                else {
                    top = top > pos[1] ? pos[1] : top;
                }
                
                if (right == -1) {
                    right = pos[2];
                }
                else {
                    right = right < pos[2] ? pos[2] : right;
                }
                
                if (bottom == -1) {
                    bottom = pos[3];
                }
                else {
                    bottom = bottom < pos[3] ? pos[3] : bottom;
                }
            }
        }
        
        Rect srcTrim = new Rect(left, top, right, bottom);
        
        Rect rect = new Rect((int)offsetX + left, (int)offsetY + top, 
                (int)offsetX + right, (int)offsetY + bottom);
        
        try {
            canvas = this.holder.lockCanvas(rect);
            synchronized (this.holder) {
                if (canvas != null) {
 
                    mX1 = rect.left;
                    mY1 = rect.top;
                    mX2 = rect.right;
                    mY2 = rect.bottom;
                    Rect bitmapRect = new Rect(mX1 - (int)offsetX, mY1 - (int)offsetY,
                            mX2 - (int)offsetX, mY2 - (int)offsetY);
                    drawCount++;
                    if (drawCount > 2) {
                        // Refresh only the changed rectangle
                        canvas.drawBitmap(pageBitmap, bitmapRect, rect, null);    
                    }
                    else {
                        // The first strokes refresh the whole visible page
                        canvas.drawBitmap(pageBitmap, srcRect, dstRect, null);
                    }
                }
            }
        } finally {
            if (canvas != null) {
                this.holder.unlockCanvasAndPost(canvas);
            }
        }
    }
	
	/**
	 * Converts a view point to document units. It removes the dstRect/srcRect offset to reach
	 * bitmap pixels, adds bitmapOffset to reach scaled page pixels, and divides by scale to reach
	 * page units. Each axis is then mapped so the page spans 0..50000. Example: page width 1000,
	 * scale 2, bitmap x 800 and offset 0 give 800 / 2 = 400 and 400 * 50000 / 1000 = 20000.
	 */
	public void selectAtPoint (float x, float y) {
	    int docx, docy;

        docx = (int)(((x - dstRect.left + srcRect.left + bitmapOffsetX) / scale) 
                * 50000 / sealUtil.pageWidth + 0.5);
        docy = (int)(((y - dstRect.top + srcRect.top + bitmapOffsetY) / scale) 
                * 50000 / sealUtil.pageHeight + 0.5);
        // Holding the monitor keeps pageIndex from changing between the hit test and the redraw
        // request. The handler gets code 10001, with arg1 1 on a hit, after a redraw has been
        // queued, or 0 on a miss.
        synchronized (this) {
            boolean hitItem = sealUtil.selectItemAt(pageIndex, docx, docy, reader.title, 
                    reader.footer, reader.label, reader.pendingText, reader.status);
            
            Message msg = null;
            if (reader.handler != null) {
                msg = reader.handler.obtainMessage();
                msg.what = 10001;
            }
            
            if (hitItem) {
                wakeRenderer(false);
                if (msg != null && reader.handler != null) {
                    msg.arg1 = 1;
                    reader.handler.sendMessage(msg);
                }
            }
            else {
                if (reader.handler != null) {
                    msg.arg1 = 0;
                    reader.handler.sendMessage(msg);
                }
            }
        }
	}
	
	/**
	 * The scroll follows the finger: the new offset is the scroll at touch-down plus the finger's
	 * displacement. Example: down at (300, 400) with scroll (0, -200) and a move to (300, 250)
	 * gives (0, -350) before clamping.
	 */
	public void dragScroll (MotionEvent event) {

        float scrollNewX = 0.0F;
        float scrollNewY = 0.0F;
        
        scrollNewX = dragStartX + event.getX() - startX;
        scrollNewY = dragStartY + event.getY() - startY;
        scrollTo((int)(scrollNewX + 0.5), (int)(scrollNewY + 0.5), true);
        
        // Each move cancels the pending ScrollTask and schedules a new one 100 ms later with the
        // unclamped offset, so only the last move of a burst reaches it.
        if (reader.animating) {
            reader.scrollTimer.cancel();
            reader.animating = false;
        }
        reader.scrollTimer =  new Timer();
        reader.scrollTimer.schedule(new ScrollTask(this, scrollNewX, scrollNewY), 100);
        reader.animating = true;
	}
	
	/**
	 * Moves the note's stored top-left corner (fields 4 and 5) by the finger displacement since
	 * startX and startY. It passes the result to setNotePos with zero for the last two arguments,
	 * then asks the view to redraw.
	 */
	public void moveNote (MotionEvent event, String[] fields) {
	    int docX1, docY1, docX2, docY2;
	    float distX = 0.0F;
        float distY = 0.0F;
	    distX = event.getX() - startX;
        distY = event.getY() - startY;
        docX1 = (int)distX + Integer.parseInt(fields[4]);
        docY1 = (int)distY + Integer.parseInt(fields[5]);
        docX2 = (int)distX + Integer.parseInt(fields[6]);
        docY2 = (int)distY + Integer.parseInt(fields[7]);
        sealUtil.setNotePos(sealUtil.handle, fields[0], docX1, 
                docY1, 0, 0);
        reader.redraw();
	}
	
	/**
	 * Keeps the top-left corner and moves the bottom-right corner by the drag displacement. The
	 * new position is only sent when width and height stay positive. Example: x1 100, x2 250 and a
	 * drag of +40 give x2 290.
	 */
	public void resizeNote (MotionEvent event, String[] fields, int hitType) {

        float distX = 0.0F, distY = 0.0F;
        int docX1 = 0, docY1 = 0, docX2 = 0, docY2 = 0;
        distX = event.getX() - startX;
        distY = event.getY() - startY;

        docX1 = Integer.parseInt(fields[4]);
        docY1 = Integer.parseInt(fields[5]);
        docX2 = Integer.parseInt(fields[6]) + (int)distX;
        docY2 = Integer.parseInt(fields[7]) + (int)distY;
        // Don't resize the view to an irregular shape
        if (docY2 > docY1 && docX2 > docX1) {
            // With hitType 10 a narrow note is widened to reader.defaultWidth. Example:
            // defaultWidth 200, x1 100 and x2 250 give a width of 150, so x2 becomes 300.
            if (hitType == 10 
                    && ((docX2 - docX1) < reader.defaultWidth)) {
                docX2 = docX1 + reader.defaultWidth;
                sealUtil.setNotePos(sealUtil.handle, fields[0], 
                        docX1, docY1, docX2, docY2);
            } else {
                sealUtil.setNotePos(sealUtil.handle, fields[0], 
                        docX1, docY1, docX2, docY2);
            }
        }
        // Renders on the calling thread, with lock order renderLock then this. run() releases this
        // before it takes renderLock, so the two threads never wait on each other in reverse
        // order. The draw mode comes from the takenRequest left by the render thread's last pass.
        synchronized (renderLock) {
            synchronized (this) {
                updateLayout();
                renderBitmap();
            }
        }
	}
	
	/**
	 * Paints a half-transparent outline in reader.borderColor straight onto pageBitmap, so it
	 * stays until sealUtil next redraws the bitmap. Coordinates are bitmap pixels. roundEnd adds a
	 * filled circle of radius reader.hitMargin on the bottom-right corner.
	 */
	public void drawHighlight (int X1, int Y1, int X2, int Y2, boolean roundEnd) {

        Canvas canvas = null;
        canvas = new Canvas(pageBitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(reader.borderColor);
        paint.setAlpha(125);
        Rect sealRect = new Rect();
        sealRect.left = X1 - 2;
        sealRect.top = Y1 - 2;
        sealRect.right = X2 + 2;
        sealRect.bottom = Y2 + 2;
        canvas.drawLine(X1, Y1, X2, Y1, paint);
        canvas.drawLine(X1, Y1, X1, Y2, paint);
        canvas.drawLine(X1, Y2, X2, Y2, paint);
        canvas.drawLine(X2, Y1, X2, Y2, paint);
        if (roundEnd) {
            RectF circle = new RectF();
            circle.left = X2 - reader.hitMargin;
            circle.top = Y2 - reader.hitMargin;
            circle.right = X2 + reader.hitMargin;
            circle.bottom = Y2 + reader.hitMargin;
            canvas.drawOval(circle, paint);
        }
        // In action 11 a further line is drawn 10 pixels to the right of the selected item's right
        // edge, from its top to its bottom. It uses getValueEx keys 6..9, read as x, y, width and
        // height, and is skipped when the lookup returns a string starting with "errorcode".
        if (reader.currAction == 11) {
            String itemInfo = sealUtil.getValueEx(sealUtil.handle, reader.selectedItem, 
                    120, "", 0, "");
            boolean getItemDone = itemInfo.startsWith("errorcode") == false;

            if (getItemDone) {
                String width, height, x, y;
                width = sealUtil.getValueEx(sealUtil.handle, itemInfo, 
                        8, "", 0, "");
                height = sealUtil.getValueEx(sealUtil.handle, itemInfo, 
                        9, "", 0, "");
                x = sealUtil.getValueEx(sealUtil.handle, itemInfo, 
                        6, "", 0, "");
                y = sealUtil.getValueEx(sealUtil.handle, itemInfo, 
                        7, "", 0, "");
                int docX1, docY1, docWidth, docHeight;
                docX1 = Integer.parseInt(x);
                docY1 = Integer.parseInt(y);
                docWidth = Integer.parseInt(width);
                docHeight = Integer.parseInt(height);
                
                float[] startPoint = reader.docToScreen(docX1 + docWidth, docY1);
                float[] endPoint = reader.docToScreen(docX1 + docWidth, docY1 + docHeight);
                canvas.drawLine(startPoint[0] + 10, startPoint[1], endPoint[0] + 10, endPoint[1], paint);
            }
        }
	}
	
	/**
	 * Reads the item's rectangle with getValueEx keys 8, 9, 6 and 7, parsed as width, height, x
	 * and y. Both corners are mapped to the screen with docToScreen and the highlight is drawn. A
	 * non-numeric value makes parseInt throw; when this runs from renderBitmap, that exception
	 * lands in its catch block.
	 */
	public void drawAnnotation (String itemId, boolean roundEnd) {

	    String width, height, x, y;
        width = sealUtil.getValueEx(sealUtil.handle, itemId, 
                8, "", 0, "");
        height = sealUtil.getValueEx(sealUtil.handle, itemId, 
                9, "", 0, "");
        x = sealUtil.getValueEx(sealUtil.handle, itemId, 
                6, "", 0, "");
        y = sealUtil.getValueEx(sealUtil.handle, itemId, 
                7, "", 0, "");
        int docX1, docY1, docWidth, docHeight;
        docX1 = Integer.parseInt(x);
        docY1 = Integer.parseInt(y);
        docWidth = Integer.parseInt(width);
        docHeight = Integer.parseInt(height);
        
        float[] startPoint = reader.docToScreen(docX1, docY1);
        float[] endPoint = reader.docToScreen(docX1 + docWidth, docY1 + docHeight);
        // Compensate for the horizontal centering of a narrow page
        if (scaledWidth < viewWidth) {
            // Example: a view 1080 wide and a page 800 wide subtract 140 from both x values.
            startPoint[0] -= (viewWidth - scaledWidth)/2;
            endPoint[0] -= (viewWidth - scaledWidth)/2;
        }
        drawHighlight((int)startPoint[0], (int)startPoint[1], 
                (int)endPoint[0], (int)endPoint[1], roundEnd);
	}
	
	/**
	 * Routes each touch event by reader.currAction, a mode code shared with the view: 1 drag or
	 * note move, 2 pinch, 3 set for the eraser tool, 4 pen, 5 select on release, 8 move note, 9
	 * resize note. Down picks the mode from the tool type, a second pointer switches to pinch,
	 * moves act on the mode, and up finishes it. Returns true for every event.
	 */
	public boolean handleTouch(MotionEvent event) {
	    
	    reader.touchCount = event.getPointerCount();
	    int action = event.getAction();
	    reader.toolType = event.getToolType(0);
	    // The previous position is saved first, because touchX and touchY are overwritten right
	    // after.
	    prevTouchX = touchX;
        prevTouchY = touchY;
        touchX = event.getX();
        touchY = event.getY();
        
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                
                reader.allowGesture = reader.gestureEnabled;
                
                // A new touch cancels the MessageTask scheduled by the previous release.
                if (reader.messagePending) {
                    reader.messageTimer.cancel();
                }
                // Pen and erase modes are saved so the release handler can return to them after a
                // temporary drag or pinch.
                if (reader.currAction == 4
                        || reader.currAction == 3) {
                    reader.lastAction = reader.currAction;
                }
                
                // The eraser forces mode 3, and a finger forces drag mode unless
                // reader.fingerWrite keeps the current mode. A stylus keeps the current mode but
                // turns gestures off.
                if (reader.toolType == MotionEvent.TOOL_TYPE_ERASER) {
                    reader.currAction = 3;
                }
                else if (reader.toolType == MotionEvent.TOOL_TYPE_FINGER) {
                    if (!reader.fingerWrite) {
                        reader.currAction = 1;
                    }
                }
                else if (reader.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                    reader.allowGesture = false;
                }
                
                switch (reader.currAction) {
                    
                    // Idle falls through into drag mode and records the drag start.
                    case 0:
                        reader.currAction = 1;
                    case 1:
                        startX = touchX;
                        startY = touchY;
                        dragStartX = scrollX;
                        dragStartY = scrollY;
                        break;
                    case 3:
                        drawPenStroke(touchX, touchY, 2, 0);
                        break;
                    case 4:
                        drawPenStroke(touchX, touchY, 0, 
                                pressureOf(event));
                        break;
                    case 8: {
                        // Hit-tests the touch against the selected note's box, parsed from
                        // hitResult and compared directly with the view coordinates of the touch.
                        noteFields = reader.hitResult.split(";");
                        int docX1 = 0, docY1 = 0, docX2 = 0, docY2 = 0;
                        
                        docX1 = Integer.parseInt(noteFields[4]);
                        docY1 = Integer.parseInt(noteFields[5]);
                        docX2 = Integer.parseInt(noteFields[6]);
                        docY2 = Integer.parseInt(noteFields[7]);
                        if (scrollX > 0) {
                            // Shift by the horizontal offset of the page
                            docX1 += scrollX;
                            docX2 += scrollX;
                        }
                        sealUtil.setNotePosEx(sealUtil.handle, reader.selectedId, docX1, docY1, docX2, docY2, 1);
                        
                        // hitType 3 rules out the resize handle. The handle band is within
                        // hitMargin of the right edge, vertically across the box plus the margin.
                        // Example: x2 400 and a margin of 20 make touches at x 380..420 start a
                        // resize.
                        boolean getItemDone = reader.hitType != 3;
                        if (getItemDone && touchX >= docX2 - reader.hitMargin 
                                && touchX <= docX2 + reader.hitMargin
                                && touchY >= docY1 - reader.hitMargin
                                && touchY <= docY2 + reader.hitMargin) {
                            // Touched the resize handle on the right edge
                            reader.currAction = 9;
                            startX = touchX;
                            startY = touchY;
                            dragStartX = scrollX;
                            dragStartY = scrollY;
                        }
                        else if (touchX >= docX1 && touchX <= docX2
                                && touchY >= docY1 && touchY <= docY2) {
                            startX = touchX;
                            startY = touchY;
                            dragStartX = scrollX;
                            dragStartY = scrollY;
                            reader.noteHit = true;
                            reader.touchMode = modeTouch;
                            reader.selectedItem = reader.selectedId;
                            moveNote(event, noteFields);
                        }
                        else {
                            reader.noteHit = false;
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
                
            }
            // A second finger starts a pinch when zoom is enabled, recording the baseline spacing,
            // scale and midPoint. Otherwise gestures are turned off until the next down or up
            // restores them.
            case MotionEvent.ACTION_POINTER_DOWN: {

                if (reader.zoomEnabled) {
                    if (reader.currAction == 4
                            || reader.currAction == 3) {
                        reader.lastAction = reader.currAction;
                    }
                    
                    startSpacing = spacing(event);
                    startScale = scale;
                    reader.currAction = 2;
                    computeMidPoint(midPoint, event);
                    lastMidPoint.x = midPoint.x;
                    lastMidPoint.y = midPoint.y;
                    break;
                }
                else {
                    reader.allowGesture = false;
                    break;
                }
            }
            // Schedules a MessageTask after reader.SCREEN_REFRESH_DELAY, replacing any pending
            // one, and then finishes the current mode.
            case MotionEvent.ACTION_UP: {
                
                reader.allowGesture = reader.gestureEnabled;
                
                if (reader.messagePending) {
                    reader.messageTimer.cancel();
                }
                reader.messageTimer = new Timer();
                reader.messageTimer.schedule(new MessageTask(this), reader.SCREEN_REFRESH_DELAY);
                reader.messagePending = true;
                
                switch (reader.currAction) {
                    case 3:
                        drawPenStroke(touchX, touchY, 1, 0);
                        break;
                    case 4:
                        drawPenStroke(touchX, touchY, 1, 0);
                        break;
                    case 5:
                        selectAtPoint(touchX, touchY);
                        // Selection fires once per release: the mode returns to 0 afterwards.
                        reader.currAction = 0;
                        break;
                    case 8:

                        noteFields = reader.hitResult.split(";");

                        reader.touchMode = modeIdle;
                        wakeRenderer(false);
                        reader.currAction = reader.lastAction;
                        reader.noteHit = false;
                        reader.released2 = false;
                        reader.pageRect = null;
                        break;
                    case 9:
                        noteFields = reader.hitResult.split(";");

                        reader.touchMode = modeIdle;
                        // The final resize uses the release position, then the outline is cleared
                        // by returning touchMode to idle.
                        resizeNote(event, noteFields, reader.hitType);
                        wakeRenderer(false);
                        reader.currAction = reader.lastAction;
                        reader.pageRect = null;
                        reader.noteHit = false;
                        reader.released2 = false;
                        break;
                    default:
                        reader.noteHit = false;
                        reader.currAction = 0;
                        break;
                }
                // A saved pen or erase mode wins over whatever the switch above set. lastAction is
                // then cleared, so the saved mode applies only once.
                switch (reader.lastAction) {
                    case 3:
                    case 4:
                        reader.currAction = reader.lastAction;
                        break;
                }
                reader.lastAction = 0;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int mode = reader.currAction;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                
                // Finger moves are ignored while gestures are off, for example after a second
                // finger lands with zoom disabled.
                if (!reader.allowGesture && reader.toolType == MotionEvent.TOOL_TYPE_FINGER) {
                    break;
                }
                // A stylus move returns to pen mode when pen was saved, so drawing resumes after a
                // pinch.
                if (reader.toolType == MotionEvent.TOOL_TYPE_STYLUS
                        && reader.lastAction == 4) {
                    reader.currAction = 4;
                }
                
                switch (reader.currAction) {
                
                    case 1: {
                        if (reader.noteHit == false) {
                            dragScroll(event);
                        } else {
                            String[] fields = reader.hitResult.split(";");
                            reader.touchMode = modeTouch;
                            reader.selectedItem = reader.selectedId;
                            moveNote(event, fields);
                        }
                        break;
                    }
                    case 2: {
                        if (reader.touchCount != 1) {
                            float newSpace = spacing(event);
                            // Example: a start spacing of 200 at scale 1.5 and a current spacing
                            // of 300 give 300 * 1.5 / 200 = 2.25, before zoomAt clamps it.
                            float newScale = newSpace * startScale / startSpacing;
                            computeMidPoint(tmpMidPoint, event);
                            zoomAt(newScale, tmpMidPoint, true);
                            
                            lastMidPoint.x = tmpMidPoint.x;
                            lastMidPoint.y = tmpMidPoint.y;
                            // As in dragScroll, the pending ZoomTask is cancelled and a new one is
                            // scheduled 100 ms later with the new scale, so only the last pinch
                            // move of a burst reaches it.
                            if (reader.animating) {
                                reader.scrollTimer.cancel();
                                reader.animating = false;
                            }
                            reader.scrollTimer = new Timer();
                            reader.scrollTimer.schedule(new ZoomTask(this, newScale), 100);
                            reader.animating = true;
                        }
                        break;
                    }
                    case 3: {
                        drawPenStroke(touchX, touchY, 2, 
                                pressureOf(event));
                        break;
                    }
                    case 4:
                        // A stylus sends the whole batched history for smoother lines; other tools
                        // send one point per event.
                        if (reader.toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                            drawHistory(event, 0);
                        }
                        else {
                            drawPenStroke(touchX, touchY, 0, 
                                    pressureOf(event));
                        }
                        break;
                    case 8: {
                        if (reader.noteHit) {
                            noteFields = reader.hitResult.split(";");
                            reader.touchMode = modeTouch;
                            reader.selectedItem = reader.selectedId;
                            moveNote(event, noteFields);
                        }
                        break;
                    }
                    case 9: {
                        noteFields = reader.hitResult.split(";");
                        // modePinch here makes renderBitmap draw the outline with its round
                        // handle.
                        reader.touchMode = modePinch;
                        reader.selectedItem = reader.selectedId;
                        resizeNote(event, noteFields, reader.hitType);
                        break;
                    }
                } // end of inner switch
                
                break;
            } // end of switch MotionEvent.ACTION_MOVE
            
        } // end of switch on the action
        
        return true;
	}

	@Override
	public void run() {
		
		// Starting with request 3 makes the first pass go to pageIndex and fit the page.
		reader.renderRequest = 3;
		// reader.renderRequest is a render request code. 0 means nothing to do, and the
		// thread parks in wait(). 1, 3 and 4 recompute the layout. 2 ends this loop, as does
		// setRunning(false).
		while (reader.renderRequest != 2 && running) {
			
			synchronized(this) {
				// While the document has no pages, a request present at the start of a pass is
				// discarded and the thread waits.
				if (sealUtil.pageCount == 0) {
                    reader.renderRequest = 0;
                }
			    while (running) {
			        if(reader.renderRequest == 0) {
			            waiting = true;
			            try {
			                // wait releases the monitor so UI calls can post requests. A wakeup
			                // that finds no request loops back into wait.
			                wait();
			            } catch (InterruptedException e) {
			                e.printStackTrace();
			            }
			            continue;
			        }
			        switch(reader.renderRequest) {
			        
                    case 1:
                    case 3:
                    case 4:
                        updateLayout();
                        break;
			        } 
		            // The request is copied into reader.takenRequest and cleared while the lock is
		            // held. The slow drawing below then runs outside the lock, and a request
		            // posted meanwhile is kept for the next pass.
		            reader.takenRequest = reader.renderRequest;
		            if (reader.renderRequest != 2) {
                        reader.renderRequest = 0;
                    }
		            break;
			    } // end of inner while(running)
			} // end of synchronized
			
			switch (reader.takenRequest) {
			case 1:
			case 4:
			    synchronized (renderLock) {
			        renderBitmap();
			    }
			    break;
			
			case 3:
				// fitToView queues request 1, so the next pass renders the newly loaded page.
				sealUtil.gotoPage(pageIndex);
				fitToView();
				break;
			}
			
		} // end of outer while(running)

	}
	
	/**
	 * Brings pageBitmap to the size set by updateLayout and has sealUtil draw the visible window
	 * into it at the current scale and offset. It overlays the note outline for touchMode 1 or 2,
	 * copies the frame to the whole surface and posts code 10003. takenRequest 1 draws with
	 * drawAndroidPage and any other value with drawDraftPage. Any exception posts code 10002 with
	 * arg1 1.
	 */
	private void renderBitmap() {
		Canvas canvas = null;
		try {
			if(pageBitmap == null || (pageBitmap.getWidth() != bitmapWidth) ||
					(pageBitmap.getHeight() != bitmapHeight)) {
				// The old bitmap is detached from sealUtil before its replacement is created and
				// attached.
				if (pageBitmap != null) {
	                sealUtil.detachPageBmp(pageBitmap, sealUtil.handle);
	            }
			    pageBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
				
				if (hasBackdrop && backdropBitmap != null) {
				    
				    // Will only complete this part the first time or the size
				    //  of page has been altered
				    canvas = new Canvas(pageBitmap);
				    Matrix matrix = new Matrix();
				    // The backdrop is scaled uniformly to the bitmap width. Example: a bitmap 1080
				    // wide and a backdrop 2160 wide give 0.5.
				    float scalePrint = (float)bitmapWidth / backdropBitmap.getWidth();
				    
				    matrix.setScale(scalePrint, scalePrint);
				    canvas.drawColor(Color.WHITE);
				    canvas.drawBitmap(backdropBitmap, matrix, null);
				    // With reader.chaoxie set and reader.chaoxieText not empty, that text is drawn
				    // at alpha 100 and size 160, placed 80 pixels left of and 40 pixels below the
				    // bitmap centre.
				    if (reader.chaoxie && !reader.chaoxieText.equals("")) {
                        Paint textPaint = new Paint();
                        textPaint.setAlpha(100);
                        textPaint.setTextSize(160.0F);
                        canvas.drawText(reader.chaoxieText,
                                pageBitmap.getWidth() / 2 - 80,
                                pageBitmap.getHeight() / 2 + 40, textPaint);
                    }
				    canvas = null;
				}
				sealUtil.attachPageBmp(pageBitmap, sealUtil.handle);	
			}
			
			// Passing bitmapOffsetX and bitmapOffsetY tells sealUtil which window of the scaled
			// page this bitmap holds.
			sealUtil.setAndroidPageInfo(sealUtil.handle, scale, scale, bitmapOffsetX, bitmapOffsetY, 
                    bitmapWidth, bitmapHeight);
			if(1 == reader.takenRequest) {
			    sealUtil.drawAndroidPage(sealUtil.handle);
			} else {
                sealUtil.drawDraftPage(sealUtil.handle);
            }
			
			// Highlight the selected note
			switch (reader.touchMode) {
			    case 1:
			        drawAnnotation(reader.selectedItem, false);
			        break;
			    case 2:
			        drawAnnotation(reader.selectedItem, true);
			        break;
			}
			
			try {
                canvas = this.holder.lockCanvas(null);
                synchronized (this.holder) {
                    drawFrame(canvas);
                    if (reader.handler != null) {
                        Message msg = reader.handler.obtainMessage();
                        msg.what = 10003;
                        reader.handler.sendMessage(msg);
                    }
                }
            } finally {
                if (canvas != null) {
                    this.holder.unlockCanvasAndPost(canvas);
                }
            }
			
		}
		catch(Exception ex) {
		    if (reader.handler != null) {
		        Message msg = reader.handler.obtainMessage();
		        msg.what = 10002;
                msg.arg1 = 1;
                reader.handler.sendMessage(msg);
            }
			ex.printStackTrace();
		}
	}
	
	/**
	 * Derives the bitmap window and the two copy rectangles from the scroll offset and the scaled
	 * size. The bitmap is the scaled page capped at the view size. Its offset is how far the page
	 * is scrolled past the view's top-left corner, or 0 when the page starts inside the view.
	 * Example: view 1080x1920, page 1500x2000 and scroll (-300, -50) give a 1080x1920 bitmap at
	 * offset (300, 50), with both rectangles at (0, 0, 1080, 1920).
	 */
	private void updateLayout () {
	    
	    bitmapWidth = scaledWidth;
        bitmapHeight = scaledHeight;
        bitmapOffsetX = -scrollX;
        bitmapOffsetY = -scrollY;
        if (bitmapOffsetX < 0) {
            bitmapOffsetX = 0;
        }
        if (bitmapWidth > viewWidth) {
            bitmapWidth = viewWidth;
        }
        
        srcRect.left = 0;
        // If the window would run past the page's right edge, it is pulled back and srcRect.left
        // takes up the excess. Example: scroll -500, page 1500 and width 1080 give 1580, an excess
        // of 80, so the offset becomes 420 and srcRect.left becomes 80.
        if ((bitmapOffsetX + bitmapWidth) > scaledWidth) {
            srcRect.left += (bitmapOffsetX + bitmapWidth - scaledWidth);
            bitmapOffsetX = scaledWidth - bitmapWidth;
        }
        
        if (bitmapOffsetY < 0) {
            bitmapOffsetY = 0;
        }
        if (bitmapHeight > viewHeight) {
            bitmapHeight = viewHeight;
        }
        
        srcRect.top = 0;
        if ((bitmapOffsetY + bitmapHeight) > scaledHeight) {
            srcRect.top += (bitmapOffsetY + bitmapHeight - scaledHeight);
            bitmapOffsetY = scaledHeight - bitmapHeight;
        }
        
        // A page scrolled right, for example when centred, lands at scrollX in the view; one
        // scrolled left is drawn from the view edge.
        dstRect.left = scrollX;
        if (dstRect.left < 0.0F) {
            dstRect.left = 0.0F;
        }
        dstRect.top = scrollY;
        if (dstRect.top < 0.0F) {
            dstRect.top = 0.0F;
        }
        
        dstRect.right = dstRect.left + bitmapWidth;
        srcRect.right = srcRect.left + bitmapWidth;
        // Both rectangles are trimmed by the same amount, first where the source passes the view
        // width and then where the destination does, so their widths stay equal.
        if (srcRect.right > viewWidth) {
            dstRect.right -= (srcRect.right - viewWidth);
            srcRect.right = viewWidth;
        }
        if (dstRect.right > viewWidth) {
            srcRect.right -= (dstRect.right - viewWidth);
            dstRect.right = viewWidth;
        }
        
        // The vertical trim follows the same rules as the horizontal one.
        dstRect.bottom = dstRect.top + bitmapHeight;
        srcRect.bottom = srcRect.top + bitmapHeight;
        if (srcRect.bottom > viewHeight) {
            dstRect.bottom -= (srcRect.bottom - viewHeight);
            srcRect.bottom = viewHeight;
        }
        if (dstRect.bottom > viewHeight) {
            srcRect.bottom -= (dstRect.bottom - viewHeight);
            dstRect.bottom = viewHeight;
        }
	}
	
	protected void drawFrame(Canvas canvas) {
		// Nothing is drawn until renderBitmap has created pageBitmap. Callers hold the holder lock
		// around this call.
		if (canvas != null && pageBitmap != null) {
		    // The margins will show up as gray color.
			canvas.drawRGB(128, 128, 128);
			canvas.drawBitmap(pageBitmap, srcRect, dstRect, null);   
		}
	}
}
