package spectra.ee.web.common.model;

import spectra.ee.commons.qna.model.QnaOption;

/**
 * One row of a dynamic option table (t_qna_option, t_chat_option, ...): targetTable names the
 * table, targetKey its key column and targetId the key value. setOption(index, value) fills slot
 * index (1 to 30), the option01 to option30 of QnaOption; any other index is ignored.
 */
public class Option extends QnaOption {
	private String targetTable;
	private String targetKey;
	private String targetId;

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
			case 1: setOption01(value); break;
			case 2: setOption02(value); break;
			case 3: setOption03(value); break;
			case 4: setOption04(value); break;
			case 5: setOption05(value); break;
			case 6: setOption06(value); break;
			case 7: setOption07(value); break;
			case 8: setOption08(value); break;
			case 9: setOption09(value); break;
			case 10: setOption10(value); break;
			case 11: setOption11(value); break;
			case 12: setOption12(value); break;
			case 13: setOption13(value); break;
			case 14: setOption14(value); break;
			case 15: setOption15(value); break;
			case 16: setOption16(value); break;
			case 17: setOption17(value); break;
			case 18: setOption18(value); break;
			case 19: setOption19(value); break;
			case 20: setOption20(value); break;
			case 21: setOption21(value); break;
			case 22: setOption22(value); break;
			case 23: setOption23(value); break;
			case 24: setOption24(value); break;
			case 25: setOption25(value); break;
			case 26: setOption26(value); break;
			case 27: setOption27(value); break;
			case 28: setOption28(value); break;
			case 29: setOption29(value); break;
			case 30: setOption30(value); break;
			default: break;
		}
	}
}
