/*
 * Carries one timer row between DatabaseHelper and Volumeservice: start and end hour and minute, a
 * mode string, a label, and one int flag per weekday. The fields are plain mutable values with no
 * checks, so any hour, minute or flag passes through unchanged.
 */
package apps.polycatdev.smartvolumecontroller.model;

public class Contact {

	/**
	 * stH and edH are hours and stM and edM minutes; Volumeservice compares them with
	 * Calendar.HOUR_OF_DAY and MINUTE, so only 0-23 and 0-59 can ever match.
	 */
	int stH,edH,stM,edM;
	String savemode;
	String lab_name;
	/**
	 * A day flag counts as on only when it equals 1, because Volumeservice tests == 1; any other
	 * value leaves that day off.
	 */
	int checkmondayon;
	int checktuedayon;
	int checkweddayon;
	int checkthudayon;
	int checkfridayon;
	int checksatdayon;
	int checksundayon;
	
	public Contact() {
		
	} 
	
	/**
	 * Arguments take the four times first, then mode and label, then Monday to Sunday, unlike the
	 * table, which starts with label and mode.
	 */
	public Contact(int sth, int edh, int stm, int edm,
			String savemode, String label_name, int checkmanon, int checktueon,
			int checkwedon, int checkthuon, int checkfrion, int checksation,
			int checksunon) {
		this.stH=sth;
		this.edH=edh;
		this.stM=stm;
		this.edM=edm;
		this.savemode=savemode;
		this.lab_name=label_name;
		this.checkmondayon=checkmanon;
		this.checktuedayon=checktueon;
		this.checkweddayon=checkwedon;
		this.checkthudayon=checkthuon;
		this.checkfridayon=checkfrion;
		this.checksatdayon=checksation;
		this.checksundayon=checksunon;
	}
	public int getStH() {
		return stH;
	}
	public void setStH(int stH) {
		this.stH = stH;
	}
	public int getEdH() {
		return edH;
	}
	public void setEdH(int edH) {
		this.edH = edH;
	}
	public int getStM() {
		return stM;
	}
	public void setStM(int stM) {
		this.stM = stM;
	}
	public int getEdM() {
		return edM;
	}
	public void setEdM(int edM) {
		this.edM = edM;
	}
	public String getSavemode() {
		return savemode;
	}
	public void setSavemode(String savemode) {
		this.savemode = savemode;
	}
	public String getLab_name() {
		return lab_name;
	}
	public void setLab_name(String lab_name) {
		this.lab_name = lab_name;
	}
	public int getCheckmondayon() {
		return checkmondayon;
	}
	public void setCheckmondayon(int checkmandayon) {
		this.checkmondayon = checkmandayon;
	}
	public int getChecktuedayon() {
		return checktuedayon;
	}
	public void setChecktuedayon(int checktuedayon) {
		this.checktuedayon = checktuedayon;
	}
	public int getCheckweddayon() {
		return checkweddayon;
	}
	public void setCheckweddayon(int checkweddayon) {
		this.checkweddayon = checkweddayon;
	}
	public int getCheckfridayon() {
		return checkfridayon;
	}
	public void setCheckfridayon(int checkfridayon) {
		this.checkfridayon = checkfridayon;
	}
	
	public int getCheckthudayon() {
		return checkthudayon;
	}
	public void setCheckthudayon(int checkthudayon) {
		this.checkthudayon = checkthudayon;
	}
	public int getChecksatdayon() {
		return checksatdayon;
	}
	public void setChecksatdayon(int checksatdayon) {
		this.checksatdayon = checksatdayon;
	}
	public int getChecksundayon() {
		return checksundayon;
	}
	public void setChecksundayon(int checksundayon) {
		this.checksundayon = checksundayon;
	}
	
}
