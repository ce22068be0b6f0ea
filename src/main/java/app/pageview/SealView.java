/*
 * Surface view that shows one document page, drawn by the SrvSealUtil core into a bitmap, and
 * turns touches into note selection, moving, resizing, text editing and scrolling. A PageRenderer
 * thread, started on the first surfaceChanged, holds the bitmap, scale, scroll offsets and
 * source/destination rectangles; this view reads and writes those fields directly, and renderPage
 * also draws into the surface itself. onTouchEvent first checks pop-up areas, then branches on
 * currAction: mode 11 moves or resizes a note, modes 6 and 7 pick a note and prepare inline
 * editing, and other modes go to renderer.handleTouch. Positions pass between screen pixels and a
 * 0 to 50000 page scale through screenToDoc and docToScreen. getVerifyInfo walks every seal and
 * checks its CMS signature with Bouncy Castle.
 */
package app.pageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import srvSeal.Base64Encoder;
import srvSeal.SrvSealUtil;

public class SealView extends SurfaceView implements SurfaceHolder.Callback {
	public PageRenderer renderer = null;
	private boolean started = false;
	public boolean touchLocked = false;
	private byte[] pendingData = null;
	String pendingText = "";
	public int baseWidth = 1000;
	boolean animating = false;
	boolean messagePending = false;
	int touchCount = 0;
	private int zoomSteps = 0;
	private final int renderQuality = 3;
	boolean fingerWrite = true;
	public int pageScale = 1;
	private boolean needsRefresh = false;
	int currAction = 0;
	int lastAction = 0;
	float lastZoom = 0.0f;
	float maxZoom = 3.0f;
	private boolean screenChanged = false;
	boolean dragging = false;
	private boolean resizing = false;
	public int popAreaIndex = -1;
	Handler handler = null;
	private Rect luruRect = new Rect();
	public String selectedId = "";
	public boolean editing = false;
	public boolean released2 = true;
	boolean dragTurnPage = false;
	public int pageOffset = 0;
	boolean allowGesture = true;
	public boolean zoomEnabled = true;
	/**
	 * Takes allowGesture's value when the object is built; after that the two stay equal only
	 * through setAllowGesture, which assigns both.
	 */
	boolean gestureEnabled = allowGesture;
	int touchMode = 0;
	int toolType = 0;
	boolean noteHit = false;
	// 渲染线程取走的请求（见 PageRenderer.run）
	int takenRequest = 0;
	int status = 0;
	// 抬笔后发送刷新消息的延时（毫秒）
	static final int SCREEN_REFRESH_DELAY = 500;
	public boolean fitWidth = false;
	Rect pageRect = null;
	public int borderColor = -16776961;
	private boolean longPressed = false;
	boolean chaoxie = false;
	String chaoxieText = "";
	/**
	 * Slack in pixels around a note's right edge and vertical span where a mode-11 down starts a
	 * resize instead of a drag; for example, with a right edge at 500 the first check accepts x
	 * from 470 to 530.
	 */
	int hitMargin = 30;
	private String currentUser = "";
	String footer;
	String label;
	String title;
	public void setChaoxie(boolean chaoxie) {
		this.chaoxie = chaoxie;
	}

	public void setChaoxieContent(String chaoxieText) {
		this.chaoxieText = chaoxieText;
	}
	public Rect getLuruText(){
		return luruRect;
	}
	public void setAllowGesture(boolean allowGesture){
		this.allowGesture = allowGesture;	
		this.gestureEnabled = this.allowGesture;
	}

	int defaultWidth = 200;

	private int minSize = 100;

	private int maxSize = 280;

	private List popAreas;
	Timer scrollTimer;
	Timer messageTimer;

	public void setPopAreas(List popAreas) {
		this.popAreas = popAreas;
	}

	/**
	 * -1 is passed on to fitToView; any other value is stored and applied through zoomAt about the
	 * top-left corner (0,0).
	 */
	public void setZoom(float scale) {
		if (scale == -1) {
			renderer.scale = scale;
			renderer.fitToView();
		} else {
			renderer.scale = scale;
			renderer.zoomAt(scale, new PointF(0, 0), false);
		}
	}

	/**
	 * Only sets the field; unlike setZoom it neither zooms nor redraws.
	 */
	public void setDefaultZoom(float scale) {
		renderer.scale = scale;
	}

	public void setMaxZoom(float scale) {
		this.maxZoom = scale;
	}

	public void setMyhandler(Handler myhandler) {
		this.handler = myhandler;
	}

	public void setIsDragTurnPage(boolean bool) {
		this.dragTurnPage = bool;
	}

	private int getObjId() {

		return this.core.handle;
	}
	int viewNo;
	int renderRequest;

	public void setViewNo(int viewNo) {
		this.viewNo = viewNo;
	}
	
	String selectedItem = "";
	
	/**
	 * Returns one six-string list per seal: signature valid, data match, certificate serial
	 * number, subject name, signature algorithm and issuer name. Seals are listed by passing the
	 * previous seal number to getNextSeal, starting from an empty string, until it returns an
	 * empty string, so a document without seals gives an empty list.
	 */
	public List getVerifyInfo(){
		try {
			List retList = new ArrayList();
			String retstr = "";
			int start = this.getObjId();
			String sealno = "";
			while (true) {
				sealno = this.core.getNextSeal(start, sealno);
				if (sealno.equals("")) {
					return retList;
				}
				List subList = new ArrayList();
				byte[] p7data = this.core.getSealP7(start, sealno);
				CMSSignedData signedData = new CMSSignedData(p7data);
				// Only the first signer is checked; an empty signer or certificate set makes
				// next() throw, which the catch below passes on unchecked.
				SignerInformation signer = (SignerInformation) signedData.getSignerInfos().getSigners().iterator().next();
				X509CertificateHolder certHolder = (X509CertificateHolder) signedData.getCertificates()
						.getMatches(signer.getSID()).iterator().next();
				CertificateFactory cf = CertificateFactory.getInstance("X.509");
				// The holder's encoding is parsed again through the JCA factory so that its public
				// key and X509Certificate getters can be used.
				Certificate certificate = cf.generateCertificate(new ByteArrayInputStream(certHolder.getEncoded()));
				boolean result = signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(new BouncyCastleProvider()).build(certificate.getPublicKey()));
				retstr = String.valueOf(result);
				subList.add(retstr);
				byte[] origindata = this.core.getSealSignSHAData(start, sealno);
				// The second entry is true only when the core's stored data equals the signed
				// content and getSealInfo with 0 returns "0".
				retstr = String.valueOf(Arrays.equals(origindata, (byte[])signedData.getSignedContent().getContent()));
				String err = this.core.getSealInfo(start, sealno, 0);
				if(!err.equals("0")){
					retstr = "false";
				}
				subList.add(retstr);
				
				X509Certificate x509cert = (X509Certificate) certificate;
				subList.add(String.valueOf(x509cert.getSerialNumber()));
				subList.add(x509cert.getSubjectDN().getName());
				subList.add(x509cert.getSigAlgName());
				subList.add(x509cert.getIssuerDN().getName());
				
				retList.add(subList);
			}
		} catch (Throwable e) {
			// rethrow never returns; writing throw here lets the method end without a return
			// value.
			throw rethrow(e);
		}
	}

	public void redraw() {
		renderer.renderPage(false);
	}

	public int zoomToPage(int width, int height, int index, boolean isPop) {
		return renderer.renderPage(width, height, index, isPop);
	}

	public byte[] getFile() {
		return this.core.getData(this.core.handle);
	}

	public float getCurrZoom() {

		return renderer.scale;
	}

	/**
	 * Removes CR LF pairs first, then any lone LF or CR, so the Base64 text comes back as a single
	 * line.
	 */
	public String getFileBase64() {
		byte[] data = this.core.getData(this.core.handle);
		String encoded = Base64Encoder.encode(data);
		encoded = encoded.replaceAll("\r\n", "");
		encoded = encoded.replaceAll("\n", "");
		encoded = encoded.replaceAll("\r", "");
		return encoded;
	}
	/**
	 * Same single-line encoding as getFileBase64, applied to getAIPData instead of getData.
	 */
	public String getTempFileBase64() {
		byte[] data = this.core.getAIPData(this.core.handle);
		String encoded = Base64Encoder.encode(data);
		encoded = encoded.replaceAll("\r\n", "");
		encoded = encoded.replaceAll("\n", "");
		encoded = encoded.replaceAll("\r", "");
		return encoded;
	}

	public String getNodes() {
		return this.core.copyNodes(this.core.handle);
	}

	public void setUseFingerWrite(boolean value) {
		this.fingerWrite = value;
	}

	public int getCurrPage() {
		return renderer.pageIndex;
	}

	public int getPageCount() {
		return this.core.pageCount;
	}

	public int getCurrAction() {
		return this.currAction;
	}

	/**
	 * Changing the action resets touchMode, so a move or resize state from the previous action
	 * does not carry over.
	 */
	public void setCurrAction(int action) {
		this.currAction = action;
		this.touchMode = 0;
	}
	String hitResult;
	int hitType;

	private SrvSealUtil core;
	private SurfaceHolder holder;
	private Context context;
	private int widthHint;
	private int heightHint;
	private int mode;
	/**
	 * Undoes the last change, or all changes when flag is true, then rebuilds the page into a
	 * fresh ARGB bitmap at the renderer's size and copies the renderer's srcRect part of it to
	 * dstRect on a grey background.
	 */
	public void renderPage(boolean flag) {
		if(flag){
			this.core.undoAll(this.core.handle);
		}else{
			this.core.undo(this.core.handle);
		}
		this.renderer.pageBitmap = Bitmap.createBitmap(this.renderer.bitmapWidth, this.renderer.bitmapHeight, Bitmap.Config.ARGB_8888);
		Matrix matrix = new Matrix();
		if(this.renderer.hasBackdrop && this.renderer.backdropBitmap != null){
			// Set before attachPageBmp and drawAndroidPage below, which draw into the bitmap that
			// already holds the backdrop.
			this.core.setValue(this.core.handle, "SET_DRAWPAGE_CLEARBK", "0");
			Canvas canvas = new Canvas(renderer.pageBitmap);
			// The backdrop is scaled uniformly to the bitmap width; for example, a 600 px wide
			// backdrop on a 1200 px bitmap gets a scale of 2.0 on both axes.
			float bmscale = (float)this.renderer.bitmapWidth/(float)this.renderer.backdropBitmap.getWidth();
			matrix.setScale(bmscale, bmscale);
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(renderer.backdropBitmap, matrix, null);
			if(this.chaoxie && !this.chaoxieText.equals("")){
				Paint textPaint = new Paint(); 
				textPaint.setAlpha(100);
				textPaint.setTextSize(160f);
				// Places the text a little left of and below the centre; on a 1000 by 1400 bitmap
				// it starts at (420, 740).
				int tx = (this.renderer.pageBitmap.getWidth()/2)-80;
				int ty = (this.renderer.pageBitmap.getHeight()/2)+40;
				canvas.drawText(this.chaoxieText, tx, ty, textPaint);
			}
		}else{
			matrix.setScale(1.0f, 1.0f);
		}
		this.core.attachPageBmp(this.renderer.pageBitmap, this.core.handle);
		this.core.drawAndroidPage(this.core.handle);
		Canvas canvasCan = null;
		try{
			canvasCan = this.holder.lockCanvas(null);
			synchronized(this.holder){
				canvasCan.drawRGB(128, 128, 128);
				canvasCan.drawBitmap(this.renderer.pageBitmap, this.renderer.srcRect, this.renderer.dstRect, null);
			}
		}finally{
			if(canvasCan!=null){
				this.holder.unlockCanvasAndPost(canvasCan);
			}
		}
	}
	int dragOffsetX;
	int dragOffsetY;
	int amount;
	/**
	 * Uses the Wi-Fi MAC address when the telephony id is null or empty; returns "" when the
	 * TelephonyManager is absent and no WifiManager exists, and null when the id is null and no
	 * WifiManager exists.
	 */
	public String getserialno(){
		String serialnonum = "";
		TelephonyManager tm = (TelephonyManager)this.context.getSystemService(this.context.TELEPHONY_SERVICE);
		if(tm!=null){
			serialnonum = tm.getDeviceId();
		}
		if (null == serialnonum || "".equals(serialnonum)) {
			WifiManager wifi = (WifiManager)this.context.getSystemService(this.context.WIFI_SERVICE);
	        if (wifi != null) {
	            serialnonum = wifi.getConnectionInfo().getMacAddress();
	        }
		}
		return serialnonum;
	}
	public void setScreeanChange(boolean screenChange){
		this.screenChanged = screenChange;
	}
	/**
	 * Builds the core and renderer, registers for surface callbacks and calls zoomToPage with the
	 * size hints before any surface exists; the renderer thread itself starts only in
	 * surfaceChanged.
	 */
	public SealView(Context context, boolean flag, int widthHint, int heightHint, int mode, boolean isPop, Bitmap backdrop) {
		super(context);
		this.core = new SrvSealUtil();
		this.holder = getHolder();
		this.holder.addCallback(this);
		this.zoomSteps = 3;
		this.renderer = new PageRenderer(this, this.holder, this.core);
		this.context = context;
		this.widthHint = widthHint;
		this.heightHint = heightHint;
		this.mode = mode;
		setFocusable(true);
		this.renderer.backdropBitmap = backdrop;
		zoomToPage(this.widthHint, this.heightHint, this.mode, isPop);
	}
	/**
	 * Acts only when a page bitmap exists and the core handle is positive: it detaches the bitmap,
	 * calls saveFile with an empty second argument, recycles the bitmap and stops the renderer
	 * thread. renderer is then null, so methods that use it must not be called afterwards.
	 */
	public void destroy() {
		if (this.core != null && this.renderer.pageBitmap != null && this.core.handle > 0) {
			this.core.detachPageBmp(this.renderer.pageBitmap, this.core.handle);
			this.core.saveFile(this.core.handle, "");
			if (this.renderer.pageBitmap != null) {
				this.renderer.pageBitmap.recycle();
				this.renderer.pageBitmap = null;
			}
			this.renderer.setRunning(false);
			this.renderer.interrupt();
			this.renderer = null;
		}
		System.gc();
	}
	public String getPngBase64() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		// PNG is lossless, so the quality value 50 does not change the pixels.
		this.renderer.pageBitmap.compress(Bitmap.CompressFormat.PNG,50,baos);
		return Base64Encoder.encode(baos.toByteArray());
	}
	public SrvSealUtil getCore(){
		return this.core;
	}
	/**
	 * Adds the scroll offset back into the bitmap, divides by scale and maps the page width or
	 * height onto 0 to 50000, rounding half up. For example, x 300 with dstRect.left 0,
	 * srcRect.left 100, bitmapOffsetX 0, scale 2 and pageWidth 1000 gives (400 / 2) * 50000 / 1000
	 * = 10000.
	 */
	public int[] screenToDoc(float x,float y){
		int[] retDoc = new int[2];
		int docX = (int) (((((int) x - this.renderer.dstRect.left + this.renderer.srcRect.left)+this.renderer.bitmapOffsetX)/this.renderer.scale) * 50000f / this.core.pageWidth + 0.5);
		int docY = (int) (((((int) y - this.renderer.dstRect.top + this.renderer.srcRect.top)+this.renderer.bitmapOffsetY)/this.renderer.scale) * 50000f / this.core.pageHeight + 0.5);
		retDoc[0] = docX;
		retDoc[1] = docY;
		return retDoc;
	}
	/**
	 * Inverse of screenToDoc without rounding; 10000 maps back to 300 under the same renderer
	 * state.
	 */
	float[] docToScreen(int docX,int docY){
		float[] retScreen = new float[2];
		float retX = docX / 50000f * this.core.pageWidth * this.renderer.scale - this.renderer.bitmapOffsetX - this.renderer.srcRect.left + this.renderer.dstRect.left;
		float retY = docY / 50000f * this.core.pageHeight * this.renderer.scale - this.renderer.bitmapOffsetY - this.renderer.srcRect.top + this.renderer.dstRect.top;
		retScreen[0] = retX;
		retScreen[1] = retY;
		return retScreen;
	}
	/**
	 * Posted after the long-press timeout on a mode 6/7 down; removeCallbacks cancels it when the
	 * finger moves more than 20 px or on lift-off.
	 */
	private Runnable longPressTask = new Runnable() {
		@Override
		public void run() {
			longPressed = true;
		}
	};
	private int downX;
	private int downY;
	private boolean moved;
	private EditText editText;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			int action = event.getAction();
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Once set, every touch is consumed unchanged; this method never clears the flag, so
			// it has to be reset from outside.
			if (touchLocked) {
				return true;
			}
			boolean popFlag = false;
			if (this.popAreas != null && this.popAreas.size() > 0) {// 判断事件是否是点击在弹出区域内
				int[] doc = screenToDoc(event.getX(),event.getY());
				for (int i = 0; i < this.popAreas.size(); i++) {
					// Each area is an int array read as x, y, width and height in page units plus
					// a page index at [4]; the bounds are exclusive and the first matching area
					// wins.
					int[] area = (int[]) this.popAreas.get(i);
					int areaPage = area[4];
					if (this.getCurrPage() == areaPage) {
						if (area[0] < doc[0] && doc[0] < area[0] + area[2]
								&& area[1] < doc[1] && doc[1] < area[1] + area[3]) {
							popFlag = true;
							this.popAreaIndex = i;
							break;
						}
					}
				}
			}
			if (popFlag) {
				// A pop-area hit locks later touches and hands this event to the default
				// SurfaceView handling, with popAreaIndex set to the matching area.
				this.touchLocked = true;
				return super.onTouchEvent(event);
			}			
			if(this.currAction==11){
				switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					// In mode 11 a down does anything only when a note is already selected;
					// otherwise it falls to the return true below without a hit test.
					if (!this.selectedItem.equals("")) {
						String widthText = this.core.getValueEx(this.core.handle,
								this.selectedItem, 8, "", 0, "");
						String heightText = this.core.getValueEx(this.core.handle,
								this.selectedItem, 9, "", 0, "");
						String leftText = this.core.getValueEx(this.core.handle,
								this.selectedItem, 6, "", 0, "");
						String topText = this.core.getValueEx(this.core.handle,
								this.selectedItem, 7, "", 0, "");
						int left = Integer.parseInt(leftText);
						int top = Integer.parseInt(topText);
						int width = Integer.parseInt(widthText);
						int height = Integer.parseInt(heightText);
						float lt [] = docToScreen(left,top);
						float rb [] = docToScreen(left+width,top+height);
						int rectStartX = (int) (lt[0]);
						int startY = (int) (lt[1]);
						int rectEndX = (int) (rb[0]);
						int endY = (int) (rb[1]);

						// The hit-test point is the centre of the selected note's box, with
						// scrollX taken off when the scaled page is narrower than the view; the
						// later hitTest calls follow the same rule.
						if (this.renderer.scaledWidth < this.renderer.viewWidth) {
							this.hitResult = this.core.hitTest(this.core.handle, (rectEndX-rectStartX)/2+rectStartX-this.renderer.scrollX, ((endY-startY)/2)+startY);
						} else {
							this.hitResult = this.core.hitTest(this.core.handle, (rectEndX-rectStartX)/2+rectStartX, ((endY-startY)/2)+startY);
						}
						
						int realstartX = rectStartX;
						int realendX = rectEndX;
						
						// Only a positive scrollX shifts the box, so the bounds are compared with
						// raw touch pixels.
						if(this.renderer.scrollX>0){
							realstartX = this.renderer.scrollX + realstartX;
							realendX = this.renderer.scrollX + realendX;
						}
						
						boolean checkItem = true;
						if(this.hitType==3){
							checkItem = false;
						}
						
						// A type-3 hit never offers the resize handle; any other type does, within
						// hitMargin of the right edge and the vertical span.
						if(checkItem){
							int handleLeft = realendX-this.hitMargin;
							int handleTop = startY-this.hitMargin;
							if (x >= handleLeft && x <= realendX+this.hitMargin
									&& y >= handleTop
									&& y <= endY+this.hitMargin) {
								this.resizing = true;
								this.renderer.startX = x;
								this.renderer.startY = y;
								this.renderer.dragStartX = this.renderer.scrollX;
								this.renderer.dragStartY = this.renderer.scrollY;
								this.touchMode = 2;
								this.selectedId = this.selectedItem;
								break;
							}
						}
						// A touch inside the box drags the current selection without a new hit
						// test.
						if (x >= realstartX && x <= realendX
								&& y >= startY && y <= endY) {
							this.renderer.startX = x;
							this.renderer.startY = y;
							this.renderer.dragStartX = this.renderer.scrollX;
							this.renderer.dragStartY = this.renderer.scrollY;
							this.dragging = true;
							this.selectedId = this.selectedItem;							
							break;
						}
						// The touch missed the old selection, so the note under the finger is
						// looked up instead.
						if (this.renderer.scaledWidth < this.renderer.viewWidth) {
							this.hitResult = this.core.hitTest(this.core.handle, x-this.renderer.scrollX, y);
						} else {
							this.hitResult = this.core.hitTest(this.core.handle, x, y);
						}
						if(this.hitResult.startsWith("errorcode")){
							this.selectedId = "";
						}else{
							String fields[] = this.hitResult.split(";");
							this.selectedId = fields[0];
							this.hitType = Integer.parseInt(fields[1]);
							String creator = this.core.getValueEx(this.core.handle, this.selectedId, 21, "", 0, "");
							// A hit counts only when the value read under 21 equals currentUser;
							// otherwise the selection is cleared.
							if(!creator.equals(this.currentUser)){
								this.selectedId = "";
							}else{
								if(this.hitType == 10){
									String itemFlags = this.core.getValueEx(this.core.handle, this.selectedId, 25, "", 0, "");
									// For type 10 the flag bit decides: set keeps type 10, which
									// is then deselected, while clear turns it into type 1, which
									// stays selected.
									if((Integer.parseInt(itemFlags)&0x00800000)==0x00800000){
										this.hitType = 10;
									}else{
										this.hitType = 1;
									}
									if(this.hitType!=1){
										this.selectedId = "";
									}
								}else if(this.hitType==3){
									this.selectedId = "";
								}
							}
						}
						this.renderer.startX = x;
						this.renderer.startY = y;
						this.renderer.dragStartX = this.renderer.scrollX;
						this.renderer.dragStartY = this.renderer.scrollY;
						// Nothing selectable was hit: the previous selection is restored and the
						// down is consumed without starting a drag.
						if(this.selectedId.equals("")){
							this.selectedId = this.selectedItem;
							return true;
						}else{
							this.selectedItem = this.selectedId;
						}
						// Fields 4 to 7 of the hit result are the note's box, compared directly
						// with touch pixels in place of the docToScreen box above.
						String fields[] = this.hitResult.split(";");
						realstartX = Integer.parseInt(fields[4]);
						startY = Integer.parseInt(fields[5]);
						realendX = Integer.parseInt(fields[6]);
						endY = Integer.parseInt(fields[7]);
					
						if(this.renderer.scrollX>0){
							realstartX = this.renderer.scrollX + realstartX;
							realendX = this.renderer.scrollX + realendX;
						}	
						checkItem = this.hitType == 3 ? false:true;
						int handleLeft = realendX-this.hitMargin;
						int handleTop = startY-this.hitMargin;
						if(checkItem){
						// This second handle check reaches twice hitMargin past the right and
						// bottom edges; with a right edge of 500 and margin 30 it accepts x from
						// 470 to 560.
						if (x >= handleLeft && x <= realendX+this.hitMargin*2
								&& y >= handleTop
								&& y <= endY+this.hitMargin*2) {
							this.resizing = true;
							this.touchMode = 2;
							this.selectedItem = this.selectedId;
							break;
						}
						}
						
						if (x >= realstartX && x <= realendX
								&& y >= startY && y <= endY) {
							this.dragging = true;
							this.selectedItem = this.selectedId;
						}else{
							this.dragging = false;
						}
						break;
					}
					// Reached only when no note was selected before the down.
					return true;
				}
				case MotionEvent.ACTION_UP:
					// Lifting the finger ends any drag or resize and redraws, leaving touchMode at
					// 2.
					this.touchMode = 2;
					this.redraw();
					this.dragging = false;
					this.resizing = false;
					return true;
				case MotionEvent.ACTION_MOVE:
					// Move events go on to the shared drag, move or resize handling below.
					break;
				default:
					return true;
				}
				// down events that did not return and move events are passed on to the renderer
				if (!this.dragging && !this.resizing) {
					this.renderer.dragScroll(event);
				} else {
					if (this.dragging) {
						// Reuses the fields of the hit result stored at the last down.
						String fields[] = this.hitResult.split(";");
						this.touchMode = 1;
						this.renderer.moveNote(event, fields);
					} else {
						String fields[] = this.hitResult.split(";");
						this.touchMode = 2;
						this.renderer.resizeNote(event, fields, this.hitType);
					}
				}
				return true;
			}
			
			if(this.currAction==6||this.currAction==7){
				lastAction = this.currAction;
				switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:{
					// luruRect is read back through getLuruText; a down resets it and stores the
					// touch point as its top-left corner.
					luruRect.left = 0;
					luruRect.top = 0;
					luruRect.right = 0;
					luruRect.bottom = 0;
					luruRect.left = x;
					luruRect.top = y;
					this.editing = false;
					this.released2 = true;
					if (this.renderer.scaledWidth < this.renderer.viewWidth) {
						this.hitResult = this.core.hitTest(this.core.handle, x-this.renderer.scrollX, y);
					} else {
						this.hitResult = this.core.hitTest(this.core.handle, x, y);
					}
					if(!this.hitResult.startsWith("errorcode")){
						this.released2 = false;
						this.downX = x;
						this.downY = y;
						this.moved = false;
						String fields[] = this.hitResult.split(";");
						this.renderer.touchX = x;
						this.renderer.touchY = y;
						this.renderer.noteFields = fields;
						this.selectedId = fields[0];
						this.hitType = Integer.parseInt(fields[1]);
						if(this.hitType == 10){
							String itemFlags = this.core.getValueEx(this.core.handle, this.selectedId, 25, "", 0, "");
							if((Integer.parseInt(itemFlags)&0x00800000)==0x00800000){
								this.hitType = 10;
							}else{
								this.hitType = 1;
							}
							if(this.hitType==10){
								// Only a type-10 hit with the flag bit set arms the long-press
								// timer.
								postDelayed(this.longPressTask, ViewConfiguration.getLongPressTimeout());
							}
						}
					}else{
						this.selectedId = "";
					}
					return true;
				}
				case MotionEvent.ACTION_MOVE:{
					if(this.hitType == 10 && this.selectedId.equals("") == false &&(this.longPressed||this.moved == false)){
						// Moving more than 20 px on either axis before the long press fires
						// cancels it; for example, going from (100,100) to (125,100) sets moved.
						if(this.longPressed == false && (Math.abs(this.downX-x)>20 || Math.abs(this.downY-y)>20)){
							this.moved = true;
							removeCallbacks(this.longPressTask);
						}
					}
					return true;
				}
				case MotionEvent.ACTION_UP:{
					luruRect.right = x;
					luruRect.bottom = y;
					// A non-type-10 hit selects the note for moving (type 3) or resizing and
					// redraws. The event is consumed with false, and for the current user's own
					// note currAction becomes 8, so later touches go to renderer.handleTouch.
					if(this.hitType!=10 && this.selectedId.equals("")==false){
						String creator = this.core.getValueEx(this.core.handle, this.selectedId, 21, "", 0, "");
						if(creator.equals(this.currentUser)){
							this.currAction = 8;
						}
						String fields[] = this.hitResult.split(";");
						this.renderer.noteFields = fields;
						if(this.hitType==3){
							this.touchMode = 1;
							this.selectedItem = this.selectedId;
							this.redraw();
						}else{
							this.touchMode = 2;
							this.selectedItem = this.selectedId;
							this.redraw();
						}
						this.longPressed = false;
						this.editing = false;
						this.released2 = false;
						return false;
					}
					removeCallbacks(this.longPressTask);
					// A short tap on a type-10 note starts inline editing. A note whose creator is
					// not currentUser is allowed only when the creator is "sys_admin" and its id
					// is listed in editNodes.
					if(this.longPressed==false && this.selectedId.equals("")==false){
						String fields[] = this.hitResult.split(";");
						this.renderer.noteFields = fields;
						String creator = this.core.getValueEx(this.core.handle, this.selectedId, 21, "", 0, "");
						if(!creator.equals(this.currentUser)){
							if(!creator.equals("sys_admin")||editNodes.contains(this.selectedId)==false){
								// When refused, mode 6 only marks the touch as released, while
								// mode 7 also clears the editing and long-press state.
								if(this.currAction == 6){
									this.released2 = true;
								}else{
									this.longPressed = false;
									this.editing = false;
									this.released2 = false;
								}
								return false;
							}
						}
						String text = this.core.getValueEx(this.core.handle, this.selectedId, 2, this.currentUser, 0, "");
						if(this.hitType==10){
							String widthText = this.core.getValueEx(this.core.handle, this.selectedId, 8, "", 0, "");
							this.core.getValueEx(this.core.handle, this.selectedId, 9, "", 0, "");
							String leftText = this.core.getValueEx(this.core.handle, this.selectedId, 6, "", 0, "");
							String topText = this.core.getValueEx(this.core.handle, this.selectedId, 7, "", 0, "");
							this.core.getValueEx(this.core.handle, this.selectedId, 17, "", 0, "");
							int noteTop = Integer.parseInt(fields[5]);
							int noteBottom = Integer.parseInt(fields[7]);
							int width = Integer.parseInt(widthText);
							
							// Converts page units to pixels; for example, width 10000 on a 1000 px
							// page at scale 1.5 gives 10000 / 50000 * 1000 * 1.5 = 300 px.
							width = (int) (this.core.pageWidth*(width/50000f)*this.renderer.scale);
							
							float lt [] = docToScreen(Integer.parseInt(leftText),Integer.parseInt(topText));
							
							// The height comes from the hit result's box (fields 7 minus 5), which
							// is already in pixels, so it is not scaled.
							int height = noteBottom-noteTop;
							
							// The core returns an error string for a note without text; the editor
							// then starts empty.
							if (text.startsWith("errorcode")) {
								text = "";
							}
							
							this.editText.setText(text);
							this.editText.setWidth(width);
							this.editText.setHeight(height);
							
							// The editing rectangle takes the note's top-left corner and height,
							// while its right edge keeps the lift-off x set above.
							luruRect.left = (int) lt[0];
							luruRect.top = (int) lt[1];
							luruRect.bottom = height+((int) lt[1]);
							this.editing = true;
						}
						return false;
					}else if(this.longPressed){
						String creator = this.core.getValueEx(this.core.handle, this.selectedId, 21, "", 0, "");
						if(creator.equals(this.currentUser)){
							this.currAction = 8;
						}
						this.longPressed = false;
						this.editing = false;
						this.released2 = false;
					} else {
						this.released2 = true;
					}
					return true;
				}
				default:
					return true;
				}
			}
			// Modes other than 11, 6 and 7 are handled by the renderer, and the view's default
			// handling runs only when it declines.
			if (this.renderer != null && this.renderer.handleTouch(event)) {
				return true;
			}
		} catch (Exception e) {
			// Any failure while handling a touch is reported to the handler as what 10002 with
			// arg1 1; the event then goes to the default handling.
			e.printStackTrace();
			if(handler!=null){
				Message message = this.handler.obtainMessage();
				message.what = 10002;
				message.arg1 = 1;
				handler.sendMessage(message);
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Ids of "sys_admin" notes that a user other than the creator may still edit in modes 6 and 7.
	 */
	private List editNodes = new ArrayList();
	public void setEditNodes(List nodes){
		this.editNodes = nodes;
	}
	public void setEditTextNote(EditText et) {
		this.editText = et;
	}

	/**
	 * Shows a white placeholder with the text "加载中..." until the renderer draws the page.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas(null);
			synchronized (holder) {
				canvas.drawColor(Color.WHITE);
				Paint textPaint = new Paint();
				textPaint.setAlpha(100);
				textPaint.setTextSize(30f);
				int tx = canvas.getWidth()/2-100;
				int ty = canvas.getHeight()/2;
				canvas.drawText("加载中...", tx, ty, textPaint);
			}
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// The view size is passed on at every change, but the renderer thread starts only once.
		this.renderer.setViewSize(width, height);
		if(started==false){
			this.started = true;
			renderer.start();
		}
		// After setScreeanChange(true) the page is fitted to the new size; otherwise the first
		// change after startup does not re-render, and every later change does.
		if(screenChanged){
			screenChanged = false;
			renderer.scale = -1;
			renderer.fitToView();
		}else{
			if(this.needsRefresh){
				this.renderer.renderPage(false);
			}
			this.needsRefresh = true;	
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the unchecked cast passes and the
		// original Throwable reaches the caller unchanged.
		throw (T) thrown;
	}
}
