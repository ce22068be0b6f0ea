/*
 * Holds fifty private values (four ints, three Dates and forty-three Strings) behind read-only
 * getters, and gives them value semantics for equality and hashing. The no-argument constructor
 * sets nothing, so a new instance has every int at 0 and every reference at null. equals compares
 * every field in declaration order. hashCode sums a contribution from every field, so instances
 * that are equal by these rules produce the same hash. Both methods are synchronized on the
 * instance, and each uses its own flag field to notice a nested call on the same object while it
 * is still running.
 */
package com.jalroria.yyrjzyaqgl.model.domain.generated;

/**
 * Serializable with no custom hooks, so the two guard fields below are written along with the data
 * fields; both hold their resting values (null and false) whenever neither equals nor hashCode is
 * mid-run.
 */
public class Yh implements java.io.Serializable {
	private int fieldLowerA;
	private String fieldLowerB;
	private String fieldLowerC;
	private String fieldLowerD;
	private String fieldLowerE;
	private java.util.Date fieldLowerF;
	private String fieldLowerG;
	private String fieldLowerH;
	private String fieldLowerI;
	private String fieldLowerJ;
	private String fieldLowerK;
	private String fieldLowerL;
	private String fieldLowerM;
	private String fieldLowerN;
	private String fieldLowerO;
	private String fieldLowerP;
	private String fieldLowerQ;
	private String fieldLowerR;
	private String fieldLowerS;
	private String fieldLowerT;
	private String fieldLowerU;
	private String fieldLowerV;
	private String fieldLowerW;
	private int fieldLowerX;
	private String fieldLowerY;
	private java.util.Date fieldLowerZ;
	private String fieldA;
	private String fieldB;
	private String fieldC;
	private String fieldD;
	private int fieldE;
	private String fieldF;
	private String fieldG;
	private String fieldH;
	private String fieldI;
	private String fieldJ;
	private String fieldK;
	private String fieldL;
	private String fieldM;
	private String fieldN;
	private String fieldO;
	private String fieldP;
	private java.util.Date fieldQ;
	private int fieldR;
	private String fieldS;
	private String fieldT;
	private String fieldU;
	private String fieldV;
	private String fieldW;
	private String fieldX;

	// guards equals() and hashCode() against endless recursion
	private Object cachedMatch = null;
	/**
	 * True only while hashCode is summing fields. A nested hashCode call on this instance during
	 * that time sees it set and returns 0 instead of recursing.
	 */
	private boolean hashing = false;

	/**
	 * Leaves every field at its default, so two freshly built instances are equal and each hashes
	 * to 1: the starting value plus zero for every int and nothing for every null reference.
	 */
	public Yh() {
	}
	/** accessors **/
	public int getFieldLowerA() {
		return this.fieldLowerA;
	}

	public String getFieldLowerB() {
		return this.fieldLowerB;
	}

	public String getFieldLowerC() {
		return this.fieldLowerC;
	}

	public String getFieldLowerD() {
		return this.fieldLowerD;
	}

	public String getFieldLowerE() {
		return this.fieldLowerE;
	}

	/**
	 * The Date getters hand back the very Date objects this instance holds, not copies, so
	 * changing one through the returned reference changes what equals and hashCode see here.
	 */
	public java.util.Date getFieldLowerF() {
		return this.fieldLowerF;
	}

	public String getFieldLowerG() {
		return this.fieldLowerG;
	}

	public String getFieldLowerH() {
		return this.fieldLowerH;
	}

	public String getFieldLowerI() {
		return this.fieldLowerI;
	}

	public String getFieldLowerJ() {
		return this.fieldLowerJ;
	}

	public String getFieldLowerK() {
		return this.fieldLowerK;
	}

	public String getFieldLowerL() {
		return this.fieldLowerL;
	}

	public String getFieldLowerM() {
		return this.fieldLowerM;
	}

	public String getFieldLowerN() {
		return this.fieldLowerN;
	}

	public String getFieldLowerO() {
		return this.fieldLowerO;
	}

	public String getFieldLowerP() {
		return this.fieldLowerP;
	}

	public String getFieldLowerQ() {
		return this.fieldLowerQ;
	}

	public String getFieldLowerR() {
		return this.fieldLowerR;
	}

	public String getFieldLowerS() {
		return this.fieldLowerS;
	}

	public String getFieldLowerT() {
		return this.fieldLowerT;
	}

	public String getFieldLowerU() {
		return this.fieldLowerU;
	}

	public String getFieldLowerV() {
		return this.fieldLowerV;
	}

	public String getFieldLowerW() {
		return this.fieldLowerW;
	}

	public int getFieldLowerX() {
		return this.fieldLowerX;
	}

	public String getFieldLowerY() {
		return this.fieldLowerY;
	}

	public java.util.Date getFieldLowerZ() {
		return this.fieldLowerZ;
	}

	public String getFieldA() {
		return this.fieldA;
	}

	public String getFieldB() {
		return this.fieldB;
	}

	public String getFieldC() {
		return this.fieldC;
	}

	public String getFieldD() {
		return this.fieldD;
	}

	public int getFieldE() {
		return this.fieldE;
	}

	public String getFieldF() {
		return this.fieldF;
	}

	public String getFieldG() {
		return this.fieldG;
	}

	public String getFieldH() {
		return this.fieldH;
	}

	public String getFieldI() {
		return this.fieldI;
	}

	public String getFieldJ() {
		return this.fieldJ;
	}

	public String getFieldK() {
		return this.fieldK;
	}

	public String getFieldL() {
		return this.fieldL;
	}

	public String getFieldM() {
		return this.fieldM;
	}

	public String getFieldN() {
		return this.fieldN;
	}

	public String getFieldO() {
		return this.fieldO;
	}

	public String getFieldP() {
		return this.fieldP;
	}

	public java.util.Date getFieldQ() {
		return this.fieldQ;
	}

	public int getFieldR() {
		return this.fieldR;
	}

	public String getFieldS() {
		return this.fieldS;
	}

	public String getFieldT() {
		return this.fieldT;
	}

	public String getFieldU() {
		return this.fieldU;
	}

	public String getFieldV() {
		return this.fieldV;
	}

	public String getFieldW() {
		return this.fieldW;
	}

	public String getFieldX() {
		return this.fieldX;
	}

	/**
	 * Returns true for the same object, or for a Yh whose fifty fields all match this one's. Ints
	 * are compared with ==, and references with a null-safe equals.
	 */
	@Override
	public synchronized boolean equals(Object obj) {
		boolean matched = false;

		// A null argument fails instanceof as well, so null yields false at this point; instances
		// of subclasses of Yh pass this check.
		if (!(obj instanceof Yh)) {
			return false;
		}
		Yh target = (Yh) obj;

		if (null == obj)
			return false;
		// Identity shortcut, taken before the guard is set, so comparing an instance with itself
		// never touches cachedMatch.
		if (this == obj)
			return true;
		// Because synchronized is reentrant, a call from the same thread while a comparison is
		// running reaches this point with cachedMatch already set. It then answers true only when
		// handed the very object being compared, and false otherwise, instead of starting another
		// full comparison. Other threads block on the monitor until the running comparison
		// finishes.
		if (this.cachedMatch != null)
			return this.cachedMatch == obj ? true : false;

		// Marks the comparison with obj as in progress; it has to be set before the field checks
		// so that any nested call can see it.
		this.cachedMatch = obj;

		// A reference field matches when both sides are null, or when this side is non-null and
		// equals the other; the chain stops at the first mismatch. For example, this.fieldLowerB =
		// "x" against a target holding null fails on "x".equals(null) and returns false without
		// checking later fields. Dates compare by their millisecond time through Date.equals. The
		// target's values are read through its getters, so a subclass overriding them changes what
		// is compared.
		matched = this.fieldLowerA == target.getFieldLowerA()
				&& ((this.fieldLowerB == null
						&& target.getFieldLowerB() == null)
						|| (this.fieldLowerB != null && this.fieldLowerB
								.equals(target.getFieldLowerB())))
				&& ((this.fieldLowerC == null
						&& target.getFieldLowerC() == null)
						|| (this.fieldLowerC != null && this.fieldLowerC
								.equals(target.getFieldLowerC())))
				&& ((this.fieldLowerD == null
						&& target.getFieldLowerD() == null)
						|| (this.fieldLowerD != null && this.fieldLowerD
								.equals(target.getFieldLowerD())))
				&& ((this.fieldLowerE == null
						&& target.getFieldLowerE() == null)
						|| (this.fieldLowerE != null && this.fieldLowerE
								.equals(target.getFieldLowerE())))
				&& ((this.fieldLowerF == null
						&& target.getFieldLowerF() == null)
						|| (this.fieldLowerF != null && this.fieldLowerF
								.equals(target.getFieldLowerF())))
				&& ((this.fieldLowerG == null
						&& target.getFieldLowerG() == null)
						|| (this.fieldLowerG != null && this.fieldLowerG
								.equals(target.getFieldLowerG())))
				&& ((this.fieldLowerH == null
						&& target.getFieldLowerH() == null)
						|| (this.fieldLowerH != null && this.fieldLowerH
								.equals(target.getFieldLowerH())))
				&& ((this.fieldLowerI == null
						&& target.getFieldLowerI() == null)
						|| (this.fieldLowerI != null && this.fieldLowerI
								.equals(target.getFieldLowerI())))
				&& ((this.fieldLowerJ == null
						&& target.getFieldLowerJ() == null)
						|| (this.fieldLowerJ != null && this.fieldLowerJ
								.equals(target.getFieldLowerJ())))
				&& ((this.fieldLowerK == null
						&& target.getFieldLowerK() == null)
						|| (this.fieldLowerK != null && this.fieldLowerK
								.equals(target.getFieldLowerK())))
				&& ((this.fieldLowerL == null
						&& target.getFieldLowerL() == null)
						|| (this.fieldLowerL != null && this.fieldLowerL
								.equals(target.getFieldLowerL())))
				&& ((this.fieldLowerM == null
						&& target.getFieldLowerM() == null)
						|| (this.fieldLowerM != null && this.fieldLowerM
								.equals(target.getFieldLowerM())))
				&& ((this.fieldLowerN == null
						&& target.getFieldLowerN() == null)
						|| (this.fieldLowerN != null && this.fieldLowerN
								.equals(target.getFieldLowerN())))
				&& ((this.fieldLowerO == null
						&& target.getFieldLowerO() == null)
						|| (this.fieldLowerO != null && this.fieldLowerO
								.equals(target.getFieldLowerO())))
				&& ((this.fieldLowerP == null
						&& target.getFieldLowerP() == null)
						|| (this.fieldLowerP != null && this.fieldLowerP
								.equals(target.getFieldLowerP())))
				&& ((this.fieldLowerQ == null
						&& target.getFieldLowerQ() == null)
						|| (this.fieldLowerQ != null && this.fieldLowerQ
								.equals(target.getFieldLowerQ())))
				&& ((this.fieldLowerR == null
						&& target.getFieldLowerR() == null)
						|| (this.fieldLowerR != null && this.fieldLowerR
								.equals(target.getFieldLowerR())))
				&& ((this.fieldLowerS == null
						&& target.getFieldLowerS() == null)
						|| (this.fieldLowerS != null && this.fieldLowerS
								.equals(target.getFieldLowerS())))
				&& ((this.fieldLowerT == null
						&& target.getFieldLowerT() == null)
						|| (this.fieldLowerT != null && this.fieldLowerT
								.equals(target.getFieldLowerT())))
				&& ((this.fieldLowerU == null
						&& target.getFieldLowerU() == null)
						|| (this.fieldLowerU != null && this.fieldLowerU
								.equals(target.getFieldLowerU())))
				&& ((this.fieldLowerV == null
						&& target.getFieldLowerV() == null)
						|| (this.fieldLowerV != null && this.fieldLowerV
								.equals(target.getFieldLowerV())))
				&& ((this.fieldLowerW == null
						&& target.getFieldLowerW() == null)
						|| (this.fieldLowerW != null && this.fieldLowerW
								.equals(target.getFieldLowerW())))
				&& this.fieldLowerX == target.getFieldLowerX()
				&& ((this.fieldLowerY == null
						&& target.getFieldLowerY() == null)
						|| (this.fieldLowerY != null && this.fieldLowerY
								.equals(target.getFieldLowerY())))
				&& ((this.fieldLowerZ == null
						&& target.getFieldLowerZ() == null)
						|| (this.fieldLowerZ != null && this.fieldLowerZ
								.equals(target.getFieldLowerZ())))
				&& ((this.fieldA == null && target.getFieldA() == null) || (this.fieldA != null && this.fieldA
						.equals(target.getFieldA())))
				&& ((this.fieldB == null && target.getFieldB() == null) || (this.fieldB != null && this.fieldB
						.equals(target.getFieldB())))
				&& ((this.fieldC == null && target.getFieldC() == null) || (this.fieldC != null && this.fieldC
						.equals(target.getFieldC())))
				&& ((this.fieldD == null && target.getFieldD() == null) || (this.fieldD != null && this.fieldD
						.equals(target.getFieldD())))
				&& this.fieldE == target.getFieldE()
				&& ((this.fieldF == null && target.getFieldF() == null) || (this.fieldF != null && this.fieldF
						.equals(target.getFieldF())))
				&& ((this.fieldG == null && target.getFieldG() == null) || (this.fieldG != null && this.fieldG
						.equals(target.getFieldG())))
				&& ((this.fieldH == null && target.getFieldH() == null) || (this.fieldH != null && this.fieldH
						.equals(target.getFieldH())))
				&& ((this.fieldI == null && target.getFieldI() == null) || (this.fieldI != null && this.fieldI
						.equals(target.getFieldI())))
				&& ((this.fieldJ == null && target.getFieldJ() == null) || (this.fieldJ != null && this.fieldJ
						.equals(target.getFieldJ())))
				&& ((this.fieldK == null && target.getFieldK() == null) || (this.fieldK != null && this.fieldK
						.equals(target.getFieldK())))
				&& ((this.fieldL == null && target.getFieldL() == null) || (this.fieldL != null && this.fieldL
						.equals(target.getFieldL())))
				&& ((this.fieldM == null && target.getFieldM() == null) || (this.fieldM != null && this.fieldM
						.equals(target.getFieldM())))
				&& ((this.fieldN == null && target.getFieldN() == null) || (this.fieldN != null && this.fieldN
						.equals(target.getFieldN())))
				&& ((this.fieldO == null && target.getFieldO() == null) || (this.fieldO != null && this.fieldO
						.equals(target.getFieldO())))
				&& ((this.fieldP == null && target.getFieldP() == null) || (this.fieldP != null && this.fieldP
						.equals(target.getFieldP())))
				&& ((this.fieldQ == null && target.getFieldQ() == null) || (this.fieldQ != null && this.fieldQ
						.equals(target.getFieldQ())))
				&& this.fieldR == target.getFieldR()
				&& ((this.fieldS == null && target.getFieldS() == null) || (this.fieldS != null && this.fieldS
						.equals(target.getFieldS())))
				&& ((this.fieldT == null && target.getFieldT() == null) || (this.fieldT != null && this.fieldT
						.equals(target.getFieldT())))
				&& ((this.fieldU == null && target.getFieldU() == null) || (this.fieldU != null && this.fieldU
						.equals(target.getFieldU())))
				&& ((this.fieldV == null && target.getFieldV() == null) || (this.fieldV != null && this.fieldV
						.equals(target.getFieldV())))
				&& ((this.fieldW == null && target.getFieldW() == null) || (this.fieldW != null && this.fieldW
						.equals(target.getFieldW())))
				&& ((this.fieldX == null && target.getFieldX() == null) || (this.fieldX != null && this.fieldX
						.equals(target.getFieldX())));

		// Cleared after the comparison so the next call on this instance runs in full; left set,
		// every later equals with a different object would return false.
		this.cachedMatch = null;
		return matched;
	}

	/**
	 * Adds a contribution from each field compared in equals, so field values that make two
	 * instances equal also give them the same sum.
	 */
	@Override
	public synchronized int hashCode() {
		int result = 0;
		// A nested call on this instance from the same thread, made while the sum is being built,
		// finds the flag set and returns 0.
		if (hashing == false) {
			hashing = true;

			// Starts at 1 plus the first int field. For example, fieldLowerA = 5 and fieldLowerB =
			// "a", with everything else at default, gives 1 + 5 + 97 = 103, since "a".hashCode()
			// is 97.
			result = 1 + getFieldLowerA();

			// Null references add nothing, so a null field and a field whose hash is 0 contribute
			// alike. Contributions are plain sums, which wrap silently on int overflow and ignore
			// which field a value sits in: swapping the values of two String fields leaves the
			// hash unchanged.
			if (getFieldLowerB() != null) {
				result += getFieldLowerB().hashCode();
			}
			if (getFieldLowerC() != null) {
				result += getFieldLowerC().hashCode();
			}
			if (getFieldLowerD() != null) {
				result += getFieldLowerD().hashCode();
			}
			if (getFieldLowerE() != null) {
				result += getFieldLowerE().hashCode();
			}
			if (getFieldLowerF() != null) {
				result += getFieldLowerF().hashCode();
			}
			if (getFieldLowerG() != null) {
				result += getFieldLowerG().hashCode();
			}
			if (getFieldLowerH() != null) {
				result += getFieldLowerH().hashCode();
			}
			if (getFieldLowerI() != null) {
				result += getFieldLowerI().hashCode();
			}
			if (getFieldLowerJ() != null) {
				result += getFieldLowerJ().hashCode();
			}
			if (getFieldLowerK() != null) {
				result += getFieldLowerK().hashCode();
			}
			if (getFieldLowerL() != null) {
				result += getFieldLowerL().hashCode();
			}
			if (getFieldLowerM() != null) {
				result += getFieldLowerM().hashCode();
			}
			if (getFieldLowerN() != null) {
				result += getFieldLowerN().hashCode();
			}
			if (getFieldLowerO() != null) {
				result += getFieldLowerO().hashCode();
			}
			if (getFieldLowerP() != null) {
				result += getFieldLowerP().hashCode();
			}
			if (getFieldLowerQ() != null) {
				result += getFieldLowerQ().hashCode();
			}
			if (getFieldLowerR() != null) {
				result += getFieldLowerR().hashCode();
			}
			if (getFieldLowerS() != null) {
				result += getFieldLowerS().hashCode();
			}
			if (getFieldLowerT() != null) {
				result += getFieldLowerT().hashCode();
			}
			if (getFieldLowerU() != null) {
				result += getFieldLowerU().hashCode();
			}
			if (getFieldLowerV() != null) {
				result += getFieldLowerV().hashCode();
			}
			if (getFieldLowerW() != null) {
				result += getFieldLowerW().hashCode();
			}
			// The int fields are added raw, so fieldLowerX = 3 and fieldE = -3 cancel each other
			// out.
			result += getFieldLowerX();
			if (getFieldLowerY() != null) {
				result += getFieldLowerY().hashCode();
			}
			if (getFieldLowerZ() != null) {
				result += getFieldLowerZ().hashCode();
			}
			if (getFieldA() != null) {
				result += getFieldA().hashCode();
			}
			if (getFieldB() != null) {
				result += getFieldB().hashCode();
			}
			if (getFieldC() != null) {
				result += getFieldC().hashCode();
			}
			if (getFieldD() != null) {
				result += getFieldD().hashCode();
			}
			result += getFieldE();
			if (getFieldF() != null) {
				result += getFieldF().hashCode();
			}
			if (getFieldG() != null) {
				result += getFieldG().hashCode();
			}
			if (getFieldH() != null) {
				result += getFieldH().hashCode();
			}
			if (getFieldI() != null) {
				result += getFieldI().hashCode();
			}
			if (getFieldJ() != null) {
				result += getFieldJ().hashCode();
			}
			if (getFieldK() != null) {
				result += getFieldK().hashCode();
			}
			if (getFieldL() != null) {
				result += getFieldL().hashCode();
			}
			if (getFieldM() != null) {
				result += getFieldM().hashCode();
			}
			if (getFieldN() != null) {
				result += getFieldN().hashCode();
			}
			if (getFieldO() != null) {
				result += getFieldO().hashCode();
			}
			if (getFieldP() != null) {
				result += getFieldP().hashCode();
			}
			if (getFieldQ() != null) {
				result += getFieldQ().hashCode();
			}
			result += getFieldR();
			if (getFieldS() != null) {
				result += getFieldS().hashCode();
			}
			if (getFieldT() != null) {
				result += getFieldT().hashCode();
			}
			if (getFieldU() != null) {
				result += getFieldU().hashCode();
			}
			if (getFieldV() != null) {
				result += getFieldV().hashCode();
			}
			if (getFieldW() != null) {
				result += getFieldW().hashCode();
			}
			if (getFieldX() != null) {
				result += getFieldX().hashCode();
			}
			// Reset before returning so the next call recomputes from the current field values; no
			// result is kept between calls.
			hashing = false;
		}
		return result;
	}

}
