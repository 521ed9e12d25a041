package spectra.ee.web.common.model;

/**
 * One row of a dynamic option table (t_qna_option, t_chat_option, ...): targetTable names the
 * table, targetKey its key column and targetId the key value. setOption(index, value) fills slot
 * index (1 to 30), readable as option01 to option30; any other index is ignored.
 */
public class Option {
	private String targetTable;
	private String targetKey;
	private String targetId;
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
	private String option30;

	// Default Constructor
	public Option()	{	}

	// SETTER getter
	public String getTargetTable() {
		return this.targetTable;
	}
	public void setTargetTable(String targetTable) {
		this.targetTable = targetTable;
	}

	public String getTargetKey() {
		return this.targetKey;
	}
	public void setTargetKey(String targetKey) {
		this.targetKey = targetKey;
	}

	public String getTargetId() {
		return this.targetId;
	}
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	/**
	 * Sets slot index (1 to 30) to value. An index outside 1 to 30 changes nothing.
	 */
	public void setOption(int index, String value) {
		switch (index) {
			case 1: this.option01 = value; break;
			case 2: this.option02 = value; break;
			case 3: this.option03 = value; break;
			case 4: this.option04 = value; break;
			case 5: this.option05 = value; break;
			case 6: this.option06 = value; break;
			case 7: this.option07 = value; break;
			case 8: this.option08 = value; break;
			case 9: this.option09 = value; break;
			case 10: this.option10 = value; break;
			case 11: this.option11 = value; break;
			case 12: this.option12 = value; break;
			case 13: this.option13 = value; break;
			case 14: this.option14 = value; break;
			case 15: this.option15 = value; break;
			case 16: this.option16 = value; break;
			case 17: this.option17 = value; break;
			case 18: this.option18 = value; break;
			case 19: this.option19 = value; break;
			case 20: this.option20 = value; break;
			case 21: this.option21 = value; break;
			case 22: this.option22 = value; break;
			case 23: this.option23 = value; break;
			case 24: this.option24 = value; break;
			case 25: this.option25 = value; break;
			case 26: this.option26 = value; break;
			case 27: this.option27 = value; break;
			case 28: this.option28 = value; break;
			case 29: this.option29 = value; break;
			case 30: this.option30 = value; break;
			default: break;
		}
	}

	public String getOption01() {
		return this.option01;
	}
	public String getOption02() {
		return this.option02;
	}
	public String getOption03() {
		return this.option03;
	}
	public String getOption04() {
		return this.option04;
	}
	public String getOption05() {
		return this.option05;
	}
	public String getOption06() {
		return this.option06;
	}
	public String getOption07() {
		return this.option07;
	}
	public String getOption08() {
		return this.option08;
	}
	public String getOption09() {
		return this.option09;
	}
	public String getOption10() {
		return this.option10;
	}
	public String getOption11() {
		return this.option11;
	}
	public String getOption12() {
		return this.option12;
	}
	public String getOption13() {
		return this.option13;
	}
	public String getOption14() {
		return this.option14;
	}
	public String getOption15() {
		return this.option15;
	}
	public String getOption16() {
		return this.option16;
	}
	public String getOption17() {
		return this.option17;
	}
	public String getOption18() {
		return this.option18;
	}
	public String getOption19() {
		return this.option19;
	}
	public String getOption20() {
		return this.option20;
	}
	public String getOption21() {
		return this.option21;
	}
	public String getOption22() {
		return this.option22;
	}
	public String getOption23() {
		return this.option23;
	}
	public String getOption24() {
		return this.option24;
	}
	public String getOption25() {
		return this.option25;
	}
	public String getOption26() {
		return this.option26;
	}
	public String getOption27() {
		return this.option27;
	}
	public String getOption28() {
		return this.option28;
	}
	public String getOption29() {
		return this.option29;
	}
	public String getOption30() {
		return this.option30;
	}
}
