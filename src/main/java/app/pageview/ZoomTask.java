/*
 * One-shot timer task that zooms the renderer to the stored factor about its tmpMidPoint, then
 * cancels the scroll timer and clears animating.
 */
package app.pageview;

import java.util.TimerTask;

class ZoomTask extends TimerTask {
	final PageRenderer renderer;
	final float zoom;

	ZoomTask(PageRenderer renderer, float zoom) {
		this.renderer = renderer;
		this.zoom = zoom;
	}

	@Override
	public void run() {
		renderer.zoomAt(zoom, renderer.tmpMidPoint, false);
		renderer.reader.scrollTimer.cancel();
		renderer.reader.animating = false;
	}
}
