/*
 * Mutable bean holding thirty free-text option slots for one Q&A, each reached only through its
 * own getter and setter. There is no array or indexed access, so code that picks a slot by number
 * must map it to the matching method name itself, for example slot 7 to getOption07. Every slot
 * starts as null and accepts any String.
 */
package spectra.ee.commons.qna.model;

/**
 * Free option values of a Q&A: qnaId plus the slots option01 to option30.
 */
public class QnaOption {
	/**
	 * Same field name as the id in Qna and QnaProcess; nothing here checks that a matching Q&A
	 * exists.
	 */
	private String qnaId;
	/**
	 * Two-digit numbers keep the names in order when sorted as text, e.g. option09 before
	 * option10, which single digits would not.
	 */
	private String option01;
	private String option02;
	private String option03;
	private String option04;
	private String option05;
	private String option06;
	private String option07;
	private String option08;
	private String option09;
	private String option10;
	private String option11;
	private String option12;
	private String option13;
	private String option14;
	private String option15;
	private String option16;
	private String option17;
	private String option18;
	private String option19;
	private String option20;
	private String option21;
	private String option22;
	private String option23;
	private String option24;
	private String option25;
	private String option26;
	private String option27;
	private String option28;
	private String option29;
	/**
	 * Last slot: a thirty-first value has no field and no accessor here.
	 */
	private String option30;

	// Default Constructor
	public QnaOption()	{	}

	// SETTER getter
	public String getQnaId() {
		return this.qnaId;
	}
	/**
	 * Changing the id leaves all thirty slots as they are, so reusing an instance for another Q&A
	 * carries the old values over.
	 */
	public void setQnaId(String qnaId) {
		this.qnaId = qnaId;
	}

	/**
	 * Under JavaBeans naming getOption01 and setOption01 form the property option01, matching the
	 * field name.
	 */
	public String getOption01() {
		return this.option01;
	}
	/**
	 * Stores the reference as given, with no trimming or length limit; passing null clears the
	 * slot.
	 */
	public void setOption01(String option01) {
		this.option01 = option01;
	}

	public String getOption02() {
		return this.option02;
	}
	public void setOption02(String option02) {
		this.option02 = option02;
	}

	public String getOption03() {
		return this.option03;
	}
	public void setOption03(String option03) {
		this.option03 = option03;
	}

	public String getOption04() {
		return this.option04;
	}
	public void setOption04(String option04) {
		this.option04 = option04;
	}

	public String getOption05() {
		return this.option05;
	}
	public void setOption05(String option05) {
		this.option05 = option05;
	}

	public String getOption06() {
		return this.option06;
	}
	public void setOption06(String option06) {
		this.option06 = option06;
	}

	public String getOption07() {
		return this.option07;
	}
	public void setOption07(String option07) {
		this.option07 = option07;
	}

	public String getOption08() {
		return this.option08;
	}
	public void setOption08(String option08) {
		this.option08 = option08;
	}

	public String getOption09() {
		return this.option09;
	}
	public void setOption09(String option09) {
		this.option09 = option09;
	}

	/**
	 * From here the numbers need no padding; callers building names from numbers must pad 1 to 9
	 * with a leading zero.
	 */
	public String getOption10() {
		return this.option10;
	}
	public void setOption10(String option10) {
		this.option10 = option10;
	}

	public String getOption11() {
		return this.option11;
	}
	public void setOption11(String option11) {
		this.option11 = option11;
	}

	public String getOption12() {
		return this.option12;
	}
	public void setOption12(String option12) {
		this.option12 = option12;
	}

	public String getOption13() {
		return this.option13;
	}
	public void setOption13(String option13) {
		this.option13 = option13;
	}

	public String getOption14() {
		return this.option14;
	}
	public void setOption14(String option14) {
		this.option14 = option14;
	}

	public String getOption15() {
		return this.option15;
	}
	public void setOption15(String option15) {
		this.option15 = option15;
	}

	public String getOption16() {
		return this.option16;
	}
	public void setOption16(String option16) {
		this.option16 = option16;
	}

	public String getOption17() {
		return this.option17;
	}
	public void setOption17(String option17) {
		this.option17 = option17;
	}

	public String getOption18() {
		return this.option18;
	}
	public void setOption18(String option18) {
		this.option18 = option18;
	}

	public String getOption19() {
		return this.option19;
	}
	public void setOption19(String option19) {
		this.option19 = option19;
	}

	public String getOption20() {
		return this.option20;
	}
	public void setOption20(String option20) {
		this.option20 = option20;
	}

	public String getOption21() {
		return this.option21;
	}
	public void setOption21(String option21) {
		this.option21 = option21;
	}

	public String getOption22() {
		return this.option22;
	}
	public void setOption22(String option22) {
		this.option22 = option22;
	}

	public String getOption23() {
		return this.option23;
	}
	public void setOption23(String option23) {
		this.option23 = option23;
	}

	public String getOption24() {
		return this.option24;
	}
	public void setOption24(String option24) {
		this.option24 = option24;
	}

	public String getOption25() {
		return this.option25;
	}
	public void setOption25(String option25) {
		this.option25 = option25;
	}

	public String getOption26() {
		return this.option26;
	}
	public void setOption26(String option26) {
		this.option26 = option26;
	}

	public String getOption27() {
		return this.option27;
	}
	public void setOption27(String option27) {
		this.option27 = option27;
	}

	public String getOption28() {
		return this.option28;
	}
	public void setOption28(String option28) {
		this.option28 = option28;
	}

	public String getOption29() {
		return this.option29;
	}
	public void setOption29(String option29) {
		this.option29 = option29;
	}

	/**
	 * Highest valid number is 30; a loop that builds option names must stop here.
	 */
	public String getOption30() {
		return this.option30;
	}
	/**
	 * Overwrites only option30; the other slots and qnaId are left as they were.
	 */
	public void setOption30(String option30) {
		this.option30 = option30;
	}
}
