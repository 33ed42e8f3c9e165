/*
 * Holds the same timer data as Contact, but with boolean day switches instead of 0/1 ints, and
 * with the label and mode under different names. Nothing here converts to or from Contact, so code
 * that moves data between the two must map each day by hand, for example true to 1.
 */
package apps.polycatdev.smartvolumecontroller.model;

public class Model {

	String lableName;
	int stHour;
	int edHour;
	int stMinute;
	int edMinute;
	
	String mode;
	
	/**
	 * The fields declare Friday before Thursday, but the constructor assigns each one by name, so
	 * the order of these declarations has no effect.
	 */
	boolean mondayon;
	boolean tuedayon;
	boolean weddayon;
	boolean fridayon;
	boolean thudayon;
	boolean satdayon;
	boolean sundayon;
	
	/**
	 * Parameters run label, start hour, end hour, start minute, end minute, mode, then Monday
	 * through Sunday with Thursday before Friday; passing the day flags in field order would swap
	 * Thursday and Friday.
	 */
	public Model(String lableName,int stHour,int edHour,int stMinute,int edMinute,String mode,boolean mondayon,boolean tuedayon,boolean weddayon,boolean thudayon,boolean fridayon,boolean satdayon,boolean sundayon) {
		
		this.lableName = lableName;
		this.stHour = stHour;
		this.edHour = edHour;
		this.stMinute = stMinute;
		this.edMinute = edMinute;
		
		this.mode = mode;
		
		this.mondayon = mondayon;
		this.tuedayon = tuedayon;
		this.weddayon = weddayon;
		this.fridayon = fridayon;
		this.thudayon = thudayon;
		this.satdayon = satdayon;
		this.sundayon = sundayon;
		
	}

	public String getLableName() {
		return lableName;
	}



	public void setLableName(String lableName) {
		this.lableName = lableName;
	}



	public int getStHour() {
		return stHour;
	}



	public void setStHour(int stHour) {
		this.stHour = stHour;
	}



	public int getEdHour() {
		return edHour;
	}



	public void setEdHour(int edHour) {
		this.edHour = edHour;
	}



	public int getStMinute() {
		return stMinute;
	}



	public void setStMinute(int stMinute) {
		this.stMinute = stMinute;
	}



	public int getEdMinute() {
		return edMinute;
	}



	public void setEdMinute(int edMinute) {
		this.edMinute = edMinute;
	}



	public String getMode() {
		return mode;
	}



	public void setMode(String mode) {
		this.mode = mode;
	}



	public boolean isMondayon() {
		return mondayon;
	}



	public void setMondayon(boolean mondayon) {
		this.mondayon = mondayon;
	}



	public boolean isTuedayon() {
		return tuedayon;
	}



	public void setTuedayon(boolean tuedayon) {
		this.tuedayon = tuedayon;
	}



	public boolean isWeddayon() {
		return weddayon;
	}



	public void setWeddayon(boolean weddayon) {
		this.weddayon = weddayon;
	}



	public boolean isFridayon() {
		return fridayon;
	}



	public void setFridayon(boolean fridayon) {
		this.fridayon = fridayon;
	}



	public boolean isThudayon() {
		return thudayon;
	}



	public void setThudayon(boolean thudayon) {
		this.thudayon = thudayon;
	}



	public boolean isSatdayon() {
		return satdayon;
	}



	public void setSatdayon(boolean satdayon) {
		this.satdayon = satdayon;
	}



	public boolean isSundayon() {
		return sundayon;
	}



	public void setSundayon(boolean sundayon) {
		this.sundayon = sundayon;
	}
	
}
