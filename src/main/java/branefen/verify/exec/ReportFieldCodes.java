/*
 * Abstract base whose constructor fills a private list with nine fixed field code strings, in a
 * fixed order, whenever a subclass instance is built.
 */
package branefen.verify.exec;

import java.util.ArrayList;
import java.util.List;

public abstract class ReportFieldCodes {
	
	private List<String> fieldCodes= new ArrayList<String>();


	public ReportFieldCodes() {
		this.fieldCodes.add("CURRENTBGQ");
		this.fieldCodes.add("CURRENTBGQFULL");
		this.fieldCodes.add("ZZJGDM");
		this.fieldCodes.add("DCDXXTM");
		this.fieldCodes.add("TJZYDM");
		this.fieldCodes.add("GLJG");
		this.fieldCodes.add("DWMC");
		this.fieldCodes.add("CURRENTTIME");
		this.fieldCodes.add("TJYHZYDM");
	}
	
}
